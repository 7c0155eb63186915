package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: the
 * indicator drawn by a CommonNavigator under (or over) its titles.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The navigator hands over the titles' bounds after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
