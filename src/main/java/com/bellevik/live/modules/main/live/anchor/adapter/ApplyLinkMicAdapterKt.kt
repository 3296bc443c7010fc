/*
 * Declares ApplyLinkMicAdapterKt, an empty class with no members or behaviour.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

class ApplyLinkMicAdapterKt
