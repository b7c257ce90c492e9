// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that tells where its text is, so an indicator can fit the text rather than the tab.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
