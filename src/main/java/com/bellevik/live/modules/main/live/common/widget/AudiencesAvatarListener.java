/*
 * Callback pair marking the start and end of an animation.
 */
package com.bellevik.live.modules.main.live.common.widget;

public interface AudiencesAvatarListener {
    void onAnimationStart();

    void onAnimationEnd();
}
