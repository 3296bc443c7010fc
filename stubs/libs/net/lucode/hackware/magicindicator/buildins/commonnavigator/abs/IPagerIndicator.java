// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The marker under the titles; implementations are Views laid out across the whole title strip. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after layout with the title views, whose bounds the indicator follows. */
    void onPositionDataProvide(List<View> titleViews);
}
