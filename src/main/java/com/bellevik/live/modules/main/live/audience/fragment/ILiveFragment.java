/*
 * Optional hooks with defaults: picture-in-picture changes are ignored, and getName returns an
 * empty string.
 */
package com.bellevik.live.modules.main.live.audience.fragment;

public interface ILiveFragment {
    default void onPictureInPictureChanged(boolean isPiP) {
    }

    default String getName(){
        return "";
    }
}
