/*
 * Declares one method that supplies lyric lines as a list of strings.
 */
package com.bellevik.live.modules.main.live.common.widget.lrc

import java.util.ArrayList

interface ILrc {
    fun getLyricList(): ArrayList<String>
}
