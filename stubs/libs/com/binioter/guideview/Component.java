// Stand-in for GuideView (com.binioter.guideview), which no registry serves: the one interface the app implements.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A layer of a guide overlay: its view and where it sits relative to the highlighted target. */
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
