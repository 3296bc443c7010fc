/*
 * A TransitionSet that runs ChangeImageTransform and, once it finishes, ChangeBounds, because its
 * ordering is sequential.
 */
package com.bellevik.live.modules.main.live.audience.fragment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.TransitionSet;

public class LiveTransition extends TransitionSet {

    public LiveTransition() {
        init();
    }

    /**
     * Lets the set be inflated from a transition resource; init runs after super, so the same two
     * children are added whichever constructor is used.
     */
    public LiveTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new ChangeImageTransform())
                .addTransition(new ChangeBounds());
    }
}
