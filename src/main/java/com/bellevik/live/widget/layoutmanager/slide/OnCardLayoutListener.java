package com.bellevik.live.widget.layoutmanager.slide;

/** Reports the dragging and the state of the top card of a CardLayoutHelper. */
public interface OnCardLayoutListener {
    /**
     * @param targetPosition horizontal offset of the top card in px (negative: to the left)
     * @param ratio          that offset as a share of the list width
     */
    void onSwipe(float targetPosition, float ratio);

    void onStateChanged(CardLayoutHelper.State state);
}
