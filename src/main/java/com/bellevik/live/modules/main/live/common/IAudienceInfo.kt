/*
 * Defines the identity and display data the code needs for one audience member.
 */
package com.bellevik.live.modules.main.live.common

interface IAudienceInfo {
    val userId: String
    val name: String
    val avatar: String
}
