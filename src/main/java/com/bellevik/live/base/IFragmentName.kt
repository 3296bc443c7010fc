/*
 * Lets a fragment supply a name, which ViewPager2Adapter.getFragmentName reads.
 */
package com.bellevik.live.base

interface IFragmentName {

    fun getName(): String
}
