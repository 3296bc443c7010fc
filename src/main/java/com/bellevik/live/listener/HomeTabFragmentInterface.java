/*
 * Callback contract with one no-argument method for changing a title.
 */
package com.bellevik.live.listener;

public interface HomeTabFragmentInterface {
    void changeTitle();
}
