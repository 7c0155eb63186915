package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: the
 * navigator that a MagicIndicator holds and forwards the pager's page events to.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of a MagicIndicator. */
    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
