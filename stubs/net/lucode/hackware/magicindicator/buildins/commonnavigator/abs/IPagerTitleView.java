package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: one tab
 * title of a CommonNavigator.
 */
public interface IPagerTitleView {
    /** The title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** The title's page stopped being the selected one. */
    void onDeselected(int index, int totalCount);

    /** While the pager scrolls: how far (0..1) this title has left the selected state. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While the pager scrolls: how far (0..1) this title has entered the selected state. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
