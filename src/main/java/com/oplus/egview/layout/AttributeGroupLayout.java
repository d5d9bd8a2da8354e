package com.oplus.egview.layout;

/**
 * Attribute group layout
 */
public abstract class AttributeGroupLayout {

    /**
     * Gravity and group layout values share one number range (GRAVITY_RIGHT and
     * GROUP_LAYOUT_OVERLAY are both 3), so a value only means something to the setter it is passed
     * to. The GRAVITY_* values cover 1 to 11 with no gaps.
     */
    protected static final String TAG = "AttributeRootLayout";

    /**
     * Text line break flag
     */
    public static final char BREAK_LINE = 0xfeff;

    /**
     * Horizontal direction
     */
    public static final int GROUP_LAYOUT_HORIZONTAL = 1;

    /**
     * Vertical direction
     */
    public static final int GROUP_LAYOUT_VERTICAL = 2;

    /**
     * Overlay
     */
    public static final int GROUP_LAYOUT_OVERLAY = 3;

    /**
     * Content is to the right
     */
    public static final int GRAVITY_RIGHT = 3;

    /**
     * Content is to the bottom
     */
    public static final int GRAVITY_BOTTOM = 4;

    /**
     * Content is to the left-top
     */
    public static final int GRAVITY_LEFT_AND_TOP = 5;

    /**
     * Content is to the right-top
     */
    public static final int GRAVITY_RIGHT_AND_TOP = 6;

    /**
     * Content is to the left-bottom
     */
    public static final int GRAVITY_LEFT_AND_BOTTOM = 7;

    /**
     * Content is to the right-bottom
     */
    public static final int GRAVITY_RIGHT_AND_BOTTOM = 8;

    /**
     * Content is to center
     */
    public static final int GRAVITY_CENTER = 9;

    /**
     * Content is to start
     */
    public static final int GRAVITY_START = 10;

    /**
     * Content is to end
     */
    public static final int GRAVITY_END = 11;

    /**
     * Content is to the top
     */
    public static final int GRAVITY_TOP = 2;

    /**
     * Content is to the left
     */
    public static final int GRAVITY_LEFT = 1;

}
