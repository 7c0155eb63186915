package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: the line
 * of a title that a badge is placed against (the anchors this app uses).
 */
public enum BadgeAnchor {
    /** The top of the title's text. */
    CONTENT_TOP,
    /** The right end of the title's text. */
    CONTENT_RIGHT
}
