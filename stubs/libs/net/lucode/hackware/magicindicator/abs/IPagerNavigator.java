// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/** The view a MagicIndicator shows; it follows the pager through the three onPage* calls. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
