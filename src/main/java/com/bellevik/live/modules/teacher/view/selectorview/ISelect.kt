/*
 * Contract for a selector entry: getName supplies its display text.
 */
package com.bellevik.live.modules.teacher.view.selectorview

interface ISelect {
    fun getName(): String
}
