// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served): what the indicator
// hands the page position on to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
