/*
 * Declares a contract for types that expose a read-only string name.
 */
package com.bellevik.live.modules.main.live.anchor.mvp

interface IName {
    val name: String
}
