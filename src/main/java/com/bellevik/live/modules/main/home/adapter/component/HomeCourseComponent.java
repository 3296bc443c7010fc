/*
 * A guideview component: getView inflates a new home course layer binding on each call and returns
 * its root, while the other overrides return fixed anchor, fit and offset values.
 */
package com.bellevik.live.modules.main.home.adapter.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.bellevik.live.databinding.LayerHomeCourseBinding;

public class HomeCourseComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return LayerHomeCourseBinding.inflate(inflater).getRoot();
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return 40;
    }
}
