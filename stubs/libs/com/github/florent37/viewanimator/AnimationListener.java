// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves: only the members the app calls.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
