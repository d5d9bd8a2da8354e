/*
 * Gathers the shared constants used when laying out AOD views: relation kinds, locations,
 * alignments, directions, gradient codes, layout sizes, background types and font size limits.
 * Several groups reuse the same small integers, so a value means something only within its own
 * group.
 */
package com.oplus.aod.util;

public class AodViewConstant {

    public static final String RELATION_BUSSINESS_TIME = "TIME";

    public static final String RELATION_BUSSINESS_TEXT = "TEXT";

    public static final String RELATION_BUSSINESS_IMAGE = "IMAGE";


    public static final int LOCATION_TOP = 0;

    public static final int LOCATION_MIDDLE = 1;

    public static final int LOCATION_BOTTOM = 2;


    /**
     * This group uses 1 to 3, while the horizontal and vertical groups below use 0 to 5; for
     * example 3 is both ALIGNMENT_RIGHT and ALIGNMENT_VERTICAL_LEFT, so values must not be mixed
     * between groups.
     */
    public static final int ALIGNMENT_LEFT = 1;

    public static final int ALIGNMENT_CENTER = 2;

    public static final int ALIGNMENT_RIGHT = 3;

    public static final int ALIGNMENT_HORIZONTAL_LEFT = 0;

    public static final int ALIGNMENT_HORIZONTAL_CENTER = 1;

    public static final int ALIGNMENT_HORIZONTAL_RIGHT = 2;

    public static final int ALIGNMENT_VERTICAL_LEFT = 3;

    public static final int ALIGNMENT_VERTICAL_CENTER = 4;

    public static final int ALIGNMENT_VERTICAL_RIGHT = 5;


    public static final int DIRECTION_HORIZONTAL = 1;

    public static final int DIRECTION_VERTICAL = 2;


    // 线性渐变
    public static final int LINEAR_GRADIENT_LT = 1;
    public static final int LINEAR_GRADIENT_RT = 2;
    public static final int LINEAR_GRADIENT_RB = 3;
    public static final int LINEAR_GRADIENT_LB = 4;
    public static final int LINEAR_GRADIENT_T = 5;
    public static final int LINEAR_GRADIENT_R = 6;
    public static final int LINEAR_GRADIENT_B = 7;
    public static final int LINEAR_GRADIENT_L = 8;

    public static final char BREAK_LINE = '\n';


    /**
     * These match the values of Android's ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
     */
    public static final int LAYOUTPARAMS_MATCH_PARENT = -1;
    public static final int LAYOUTPARAMS_WRAP_CONTENT = -2;

    public static final int BACKGROUND_TYPE_DASH = 1;
    public static final int BACKGROUND_TYPE_DEFAULT = -1;

    /**
     * An ARGB hex colour: alpha B2 (178 of 255) over white, giving about 70% opaque white.
     */
    public static final String DEFAULT_BACK_GROUND_COLOR = "#B2FFFFFF";

    /**
     * Together with MAX_FONT_SIZE this sets the allowed font size range, 22 to 98 inclusive.
     */
    public static final int MIN_FONT_SIZE = 22;
    public static final int MAX_FONT_SIZE = 98;
}
