/*
 * Decodes packed AOD integer values and matches colour strings against two preset colour arrays
 * from resources, which are read as parallel by index. getAodType and getAodItemNumber print an
 * int as hex, left-pad it to seven digits and read fixed digits through substringHex, and the two
 * tab methods switch on that type. Colour matchers first reduce their input to '#RRGGBB' with
 * getHexStringStrWithoutAlpha.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;

import aod.res.ColorArrayIds;

public class AodConvertUtils {
    private static final String TAG = "AodConvertUtils";
    public static final int LENGTH_OF_RGB_COLOR_STRING = 7;
    public static final int ARGB_INTERCEPTION_LENGTH = 3;
    /**
     * Nine position codes returned by getGroupGravity, one for each combination of horizontal and
     * vertical alignment.
     */
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_TOP = 2;
    public static final int GRAVITY_RIGHT = 3;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_LEFT_AND_TOP = 5;
    public static final int GRAVITY_RIGHT_AND_TOP = 6;
    public static final int GRAVITY_LEFT_AND_BOTTOM = 7;
    public static final int GRAVITY_RIGHT_AND_BOTTOM = 8;
    public static final int GRAVITY_CENTER = 9;

    /**
     * Takes the first three of seven padded hex digits, e.g. 0x30001 becomes '0030001' and yields
     * 3; hex strings longer than seven digits are not trimmed.
     */
    public static int getAodType(int aodValue) {
        String valueStr = Integer.toHexString(aodValue);
        return substringHex(valueStr, 0, 3);
    }

    /**
     * Reads the fourth padded hex digit, e.g. 0x1025003 gives '1025003' and yields 5.
     */
    public static int getAodItemNumber(int aodValue) {
        String valueStr = Integer.toHexString(aodValue);
        return substringHex(valueStr, 3, 4);
    }

    /**
     * Returns -1 for null or empty input, otherwise parses the whole string as hex, so 'a' gives
     * 10; non-hex text throws NumberFormatException.
     */
    public static int getAodItemNumberFromType(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        return Integer.parseInt(value, 16);
    }

    /**
     * Returns the index of the first preset pair whose parsed colours equal currentClockColors,
     * which must therefore hold exactly two values; no match returns 0, the same as a match at
     * index 0.
     */
    public static int matchClickIndexColor(Context context, int[] currentClockColors) {
        String[] first = context.getResources().getStringArray(ColorArrayIds.firstColorArray);
        String[] second = context.getResources().getStringArray(ColorArrayIds.secondColorArray);
        int[] colors = new int[2];
        for (int i = 0; i < first.length; i++) {
            colors[0] = Color.parseColor(first[i]);
            colors[1] = Color.parseColor(second[i]);
            if (compareColor(colors, currentClockColors)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Matching is exact string equality, so entries must share the normalized '#RRGGBB' form and
     * letter case. A single colour is doubled into a pair and run through this method again; null
     * input or no match returns 0.
     */
    public static int matchClickIndexColor(Context context, String[] currentColor){
        String[] colorStrings = getHexStringStrWithoutAlpha(currentColor);
        if (colorStrings == null) {
            return 0;
        }
        if (colorStrings.length == 1) {
            String[] singleColor = new String[2];
            singleColor[0] = colorStrings[0];
            singleColor[1] = colorStrings[0];
            return matchClickIndexColor(context, singleColor);
        }
        String[] first = context.getResources().getStringArray(ColorArrayIds.firstColorArray);
        String[] second = context.getResources().getStringArray(ColorArrayIds.secondColorArray);
        String[] dualColor = new String[2];
        for (int i = 0; i < first.length; i++) {
            dualColor[0] = first[i];
            dualColor[1] = second[i];
            if (TextUtils.equals(dualColor[0], colorStrings[0]) && TextUtils.equals(dualColor[1], colorStrings[1])) {
                return i;
            }
        }
        return 0;
    }

    private static boolean compareColor(int[] srcColor, int[] devColor) {
        if (srcColor == null || devColor == null) {
            LogUtil.normal("AodApk--", TAG, "srcColor == null or devColor == null");
            return false;
        }
        if (srcColor.length != devColor.length) {
            LogUtil.normal("AodApk--", TAG, "srcColor.length != devColor.length");
            return false;
        }
        for (int i = 0; i < srcColor.length; i++) {
            if (srcColor[i] != devColor[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pads before the range check, so any offset and count summing to seven or less pass it;
     * negative arguments or empty input give -1.
     */
    private static int substringHex(String value, int offset, int count) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        while (value.length() < 7) {
            value = "0" + value;
        }
        if (value.length() < (offset + count)) {
            return -1;
        }
        if (offset < 0 || count < 0) {
            return -1;
        }
        return Integer.parseInt(value.substring(offset, offset + count), 16);
    }

    /**
     * True when the normalized colours match none of the preset pairs, false on a match or null
     * input; a single colour is doubled and checked as a pair, as in the String[]
     * matchClickIndexColor.
     */
    public static boolean isCustomColor(Context context, String[] currentColor) {
        String[] colorStrings = getHexStringStrWithoutAlpha(currentColor);
        if (colorStrings == null) {
            return false;
        }
        if (colorStrings.length == 1) {
            String[] singleColor = new String[2];
            singleColor[0] = colorStrings[0];
            singleColor[1] = colorStrings[0];
            return isCustomColor(context, singleColor);
        }
        String[] first = context.getResources().getStringArray(ColorArrayIds.firstColorArray);
        String[] second = context.getResources().getStringArray(ColorArrayIds.secondColorArray);
        String[] dualColor = new String[2];
        for (int i = 0; i < first.length; i++) {
            dualColor[0] = first[i];
            dualColor[1] = second[i];
            if (TextUtils.equals(dualColor[0], colorStrings[0]) && TextUtils.equals(dualColor[1], colorStrings[1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first element's length decides: if it is not seven characters, every element loses
     * its first three characters, gets a '#' prefix and is upper-cased, e.g. '#ff112233' becomes
     * '#112233'; otherwise, or for null or empty input, the array is returned as is.
     */
    public static String[] getHexStringStrWithoutAlpha(String[] currentColor) {
        if (currentColor == null || currentColor.length < 1) {
            return currentColor;
        }
        String[] resultColors;
        if (currentColor[0] != null && currentColor[0].length() != 7) {
            resultColors =  new ArrayList<String>() {{
                for (String s : currentColor) {
                    add(("#" + s.substring(3)).toUpperCase());
                }
            }}.toArray(new String[0]);
        } else {
            resultColors = currentColor;
        }
        return resultColors;
    }

    /**
     * Maps AOD types 1 and 2 to 1, type 3 to 2 and every other type to 12.
     */
    public static int getLayoutTabById(int layoutId) {
        switch (getAodType(layoutId)) {
            case 1:
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 12;
        }
    }

    /**
     * Uses the same grouping of types as getLayoutTabById, giving 0, 1 and 2 respectively.
     */
    public static int getLayoutCurrentTab(int layoutId) {
        switch (getAodType(layoutId)) {
            case 1:
            case 2:
                return 0;
            case 3:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Horizontal 0, 1, 2 picks left, middle or right and vertical 0, 1, 2 picks top, middle or
     * bottom, e.g. (2, 0) gives GRAVITY_RIGHT_AND_TOP; any pair outside that range falls back to
     * GRAVITY_LEFT.
     */
    public static int getGroupGravity(int horizontalGravity, int verticalGravity) {
        if (horizontalGravity == 0 && verticalGravity == 0) {
            return GRAVITY_LEFT_AND_TOP;
        }else if (horizontalGravity == 0 && verticalGravity == 1) {
            return GRAVITY_LEFT;
        }else if (horizontalGravity == 0 && verticalGravity == 2) {
            return GRAVITY_LEFT_AND_BOTTOM;
        }else if (horizontalGravity == 1 && verticalGravity == 0) {
            return GRAVITY_TOP;
        }else if (horizontalGravity == 1 && verticalGravity == 1) {
            return GRAVITY_CENTER;
        }else if (horizontalGravity == 1 && verticalGravity == 2) {
            return GRAVITY_BOTTOM;
        }else if (horizontalGravity == 2 && verticalGravity == 0) {
            return GRAVITY_RIGHT_AND_TOP;
        }else if (horizontalGravity == 2 && verticalGravity == 1) {
            return GRAVITY_RIGHT;
        }else if (horizontalGravity == 2 && verticalGravity == 2) {
            return GRAVITY_RIGHT_AND_BOTTOM;
        }
        return GRAVITY_LEFT;
    }

    /**
     * The four masks together cover all 32 bits, so result equals color. Dropping the first two
     * hex digits removes alpha only when toHexString yields eight digits, as with 0xFF112233,
     * which gives '#112233', or '#FF112233' with alpha.
     */
    public static String getHexString(int color, boolean isNeedAlpha) {
        int blueValue = color & 0xFF;
        int greenValue = color & 0xFF00;
        int redValue = color & 0xFF0000;
        int alphaValue = color & 0xFF000000;
        int result = blueValue | greenValue | redValue | alphaValue;
        String resultWithAlpha = Integer.toHexString(result);
        String colorStr =  "#" + (isNeedAlpha ? resultWithAlpha : resultWithAlpha.substring(2));
        return colorStr.toUpperCase();
    }

    /**
     * Returns a two-element array; an index outside the first array leaves both entries null.
     */
    public static String[] getIndexedColors(Context context, int index) {
        String[] indexedColors = new String[2];
        String[] first = context.getResources().getStringArray(ColorArrayIds.firstColorArray);
        String[] second = context.getResources().getStringArray(ColorArrayIds.secondColorArray);
        if (index >= 0 && index < first.length) {
            indexedColors[0] = first[index];
            indexedColors[1] = second[index];
        }
        return indexedColors;
    }
}
