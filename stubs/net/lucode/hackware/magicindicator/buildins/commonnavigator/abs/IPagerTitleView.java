// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. While the pager scrolls, the title being scrolled to "enters" and the one being
 * left "leaves", each with a fraction from 0 to 1.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
