/*
 * Converts attribute values from an XML layout description, given as strings, into boxed int
 * codes, booleans, numbers, colors and Android view constants, and converts those codes back into
 * their XML spellings. The private converters each take one string and fall back to a fixed
 * default code when the input is empty or unrecognised, so callers always get a value, with null
 * only where a color fails to parse. The public getXml methods reverse the int codes, so writing
 * out a parsed value gives back a recognised spelling. A lazily created shared instance also holds
 * an id and a style type, and getMethodName builds a setter name from an attribute key.
 */
package com.oplus.egview.parse;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.egview.util.EgCommonHelper;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public class XmlAttributeImpl {

    private static final String TAG = "XmlAttributeImp";
    /**
     * Attribute key strings, compared exactly and case-sensitively; getMethodName derives a setter
     * name from such a key, so KEY_MAX_WIDTH, "maxWidth", becomes "setMaxWidth".
     */
    public static final String KEY_IGNORE_IN_PREVIEW_MODE = "ignoreInPreviewMode";
    public static final String KEY_ID = "id";
    public static final String KEY_ASPECT_RATIO = "aspectRatio";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_MAX_WIDTH = "maxWidth";
    public static final String KEY_MAX_HEIGHT = "maxHeight";
    public static final String KEY_EXTRA_LINE_GAP = "extraLineGap";
    public static final String KEY_VISIABLE = "visibility";
    public static final String KEY_GRAVITY = "gravity";
    public static final String KEY_MARGIN_START = "marginStart";
    public static final String KEY_MARGIN_END = "marginEnd";
    public static final String KEY_MARGIN_LEFT = "marginLeft";
    public static final String KEY_MARGIN_TOP = "marginTop";
    public static final String KEY_MARGIN_RIGHT = "marginRight";
    public static final String KEY_MARGIN_BOTTOM = "marginBottom";
    public static final String KEY_PADDING_LEFT = "paddingLeft";
    public static final String KEY_PADDING_TOP = "paddingTop";
    public static final String KEY_PADDING_RIGHT = "paddingRight";
    public static final String KEY_PADDING_BOTTOM = "paddingBottom";
    public static final String KEY_INDEX = "index";
    public static final String KEY_STYLE_TYPE = "styleType";

    //Group
    public static final String KEY_GROUP_LAYOUT = "groupLayout";
    public static final String KEY_SUPPORT_GROUP_LAYOUT = "supportChangeLayout";
    public static final String KEY_SUPPORT_GROUP_REVERSE_PARENT = "supportReverseParent";
    public static final String KEY_SUPPORT_GROUP_SHOW_TIME = "supportGroupShowTime";
    public static final String KEY_SUPPORT_GROUP_SHOW_MEDIA = "supportGroupShowMedia";
    public static final String KEY_SUPPORT_GROUP_SHOW_LUNAR = "supportGroupShowLunar";
    public static final String KEY_SUPPORT_GROUP_SHOW_DATE = "supportGroupShowDate";
    public static final String KEY_SUPPORT_GROUP_SHOW_BATTERY = "supportGroupShowBattery";
    public static final String KEY_SUPPORT_GROUP_SHOW_NOTIFICATION = "supportGroupShowNotification";
    public static final String KEY_SUPPORT_GROUP_CHANGE_GRAVITY = "supportGroupChangeGravity";
    public static final String KEY_SUPPORT_GROUP_HOR_REVERSE = "supportHorReverse";

    //AnimalText
    public static final String KEY_ANIMAL_NAME = "animalName";

    public static final String KEY_FILL_ALPHA = "fillAlpha";

    //ImageView
    public static final String KEY_SUPPORT_IMAGE_ROUND = "supportImageRound";
    public static final String KEY_IMAGE_ROUND_RADIUS = "roundRadius";
    public static final String KEY_SUPPORT_IMAGE_BLUR = "supportImageBlur";
    public static final String KEY_IMAGE_EDGE_BLUR = "edgeBlur";
    public static final String KEY_IMAGE_ROTATION = "rotation";
    public static final String KEY_ZOOM_X = "zoomX";
    public static final String KEY_ZOOM_Y = "zoomY";

    //Text
    public static final String KEY_TEXT = "text";
    public static final String KEY_MINE_TEXT_SIZE = "minTextSize";
    public static final String KEY_TEXT_WIDGET = "textWidget";
    public static final String KEY_SUPPORT_TEXT_SIZE = "supportTextSize";
    public static final String KEY_SUPPORT_TEXT_THICKNESS = "supportTextThickness";
    public static final String KEY_DATE_TYPE = "dateType";
    public static final String KEY_SUPPORT_TEXT = "supportText";
    public static final String KEY_SUPPORT_TEXT_EMPTY = "supportTextEmpty";

    public static final String KEY_SUPPORT_VISIABLE_POINT = "supportVisiablePoint";
    public static final String KEY_SUPPORT_VISIABLE_BATTERY = "supportVisiableBattery";
    public static final String KEY_SUPPORT_VISIABLE_NOTIFICATION = "supportVisiableNotification";
    public static final String KEY_SUPPORT_VISIABLE_MEDIA = "supportVisiableMedia";
    public static final String KEY_SUPPORT_VISIABLE_LUNAR = "supportVisiableLunar";
    public static final String KEY_SUPPORT_VISIABLE_DATE = "supportVisiableDate";
    public static final String KEY_SUPPORT_VISIABLE_TIME = "supportVisiableTime";
    public static final String KEY_SUPPORT_VISIBLE_UV = "supportVisibleUV";
    public static final String KEY_TEXT_STROKE = "textStroke";
    //TextAttributes
    public static final String KEY_TEXT_SIZE = "textSize";
    public static final String KEY_TEXT_ALIGNMENT = "alignment";
    public static final String KEY_TEXT_STROKE_WIDTH = "textStrokeWidth";
    public static final String KEY_TEXT_COLOR = "textColor";
    public static final String KEY_TEXT_LINEAR_GRADIENT_END = "linearGradientEnd";
    public static final String KEY_TEXT_LINEAR_GRADIENT_START = "linearGradientStart";
    public static final String KEY_TEXT_RADIAL_GRADIENT_COLORS = "radialGradientColors";
    public static final String KEY_TEXT_LINEAR_GRADIENT_START_COLORS = "linearGradientColors";
    public static final String KEY_TEXT_DIRECTION = "direction";
    public static final String KEY_TEXT_MAX_LINES = "maxLines";
    public static final String KEY_TEXT_LETTER_SPACING = "letterSpacing";
    public static final String KEY_TEXT_SINGLE_LINE = "singleLine";
    public static final String KEY_TEXT_SCALE_X = "textScaleX";
    public static final String KEY_TEXT_TYPEFACE = "typeface";
    public static final String KEY_TEXT_TYPEFACE_ASSET = "typefaceAsset";
    public static final String KEY_TEXT_TYPEFACE_PATH = "typefacePath";
    public static final String KEY_TEXT_SHADOW_LAYER = "textShadowLayer";
    public static final String KEY_DATE_FORMAT = "dateFormat";

    //CustomizeImage
    public static final String KEY_BACKGROUND_TYPE = "backgroundType";
    public static final String KEY_IS_CUTOMIZE_AREA = "supportCustomize";
    public static final String KEY_SUPPORT_SET_LAUNCHER_WALLPAPER = "supportSetLauncherWallpaper";
    public static final String KEY_SUPPORT_SET_LOCK_WALLPAPER = "supportSetToLockWallpaper";

    //Render animation
    public static final String KEY_CLOCK_IMAGE_DELAY = "delay";
    public static final String KEY_CLOCK_IMAGE_DURATION = "duration";

    public static final String KEY_SUPPORT_GRADIENT_COLORS = "supportGradientColors";
    public static final String KEY_LAYOUT_BACKGROUND = "layoutBackground";
    public static final String KEY_SUPPORT_DIRECTION = "supportDirection";
    public static final String KEY_LAYOUT_TAG = "layoutTag";
    private static final String KEY_CUSTOM_LAYOUT = "layout";
    public static final String KEY_TEXT_LINE_SPACING = "lineSpacing";

    //ClockComp Image
    public static final String KEY_CLOCK_BACKGROUND = "backgroundName";
    public static final String KEY_CLOCK_IMAGE_ORDER = "imageOrder";
    public static final String KEY_CLOCK_MIN_HAND_NAME = "minuteHandName";
    public static final String KEY_CLOCK_HOUR_HAND_NAME = "hourHandName";
    public static final String KEY_CLOCK_CENTER_NAME = "centerName";
    public static final String KEY_BATTERY_VISIABLE_PERCENT = "showPercent";
    public static final String KEY_IMAGE_NAME = "imageName";
    public static final String KEY_SUPPORT_CROP_MASK = "supportMaskCrop";
    public static final String KEY_SUPPORT_CROP_TOUCH = "supportTouchCrop";
    public static final String KEY_IS_ROOT_GRADIENT = "isRootGradient";

    public static final String KEY_MASK_CROP_HEIGHT = "cropHeight";
    public static final String KEY_MASK_CROP_WIDTH = "cropWidth";
    public static final String KEY_MASK_CROP_TOP_MARGIN = "cropTopMargin";
    public static final String KEY_MASK_CROP_BLUR_RAIDUS = "blurCropRadius";
    public static final String KEY_MASK_CROP_ROUND_RADIUS = "roundCropRadius";

    public static final String KEY_SUPPORT_ALIGNMENT = "supportAlignment";


    public static final String KEY_CANCEL_START_MARGIN = "cancelLinearStartMargin";
    public static final String KEY_LOCALE = "locale";

    //Clock
    public static final String KEY_TIME_HOUR_PARAMS = "hourParams";
    public static final String KEY_TIME_MINUTE_PARAMS = "minuteParams";
    public static final String KEY_TIME_HOUR_RED_ONE = "hourRedOne";

    public static final String KEY_TIME_HOUR_DIGIT = "hourDigit";
    public static final String KEY_TIME_IMAGE_PREFIX = "numberImagePrefix";
    public static final String KEY_TIME_IMAGE_DIGITS = "numberDigits";
    private static final String KEY_TIME_TEXT_TYPE = "timeType";
    public static final String KEY_TIME_TEXT_DEFAULT_TYPE = "defaultTextType";
    public static final String KEY_TIME_SHOW_COLON = "showColon";
    public static final String KEY_SUPPORT_CHANGE_WITH_ADDITIONAL = "supportChangeWithAdditional";

    public static final String KEY_NEED_RESET_GROUP_LAYOUT = "needResetGroupLayout";
    public static final String KEY_NEED_RESET_GRAVITY = "needResetGravity";
    public static final String KEY_NEED_RESET_SIZE = "needResetSize";
    public static final String KEY_SUPPORT_HANDPAINT_INDEX = "supportIndex";
    public static final String KEY_SUPPORT_LETTER_SPACE = "supportLetterSpace";
    public static final String KEY_SUPPORT_LINE_SPACE = "supportLineSpace";
    public static final String KEY_SUPPORT_SKIP_ANIMATION = "supportSkipAnimation";

    /**
     * The exact visibility spellings that getVisiable accepts and getXmlVisiable writes; any other
     * text parses to View.GONE.
     */
    public static final String VISIABLE = "visiable";
    public static final String INVISIABLE = "invisiable";
    public static final String GONE = "gone";

    /**
     * Gravity spellings shared by getGravity and getXmlGravity; the alignment converters use only
     * left, right and center from this set.
     */
    public static final String GRAVITY_TOP = "top";
    public static final String GRAVITY_BOTTOM ="bottom";
    public static final String GRAVITY_LEFT = "left";
    public static final String GRAVITY_RIGHT = "right";
    public static final String GRAVITY_RIGHT_AND_TOP = "rt";
    public static final String GRAVITY_RIGHT_AND_BOTTOM = "rb";
    public static final String GRAVITY_LEFT_AND_TOP = "lt";
    public static final String GRAVITY_LEFT_AND_BOTTOM = "lb";
    public static final String GRAVITY_CENTER = "center";
    public static final String GRAVITY_START = "start";
    public static final String GRAVITY_END = "end";

    /**
     * Only portrait and text have their own case in getStyleType(String); standard, like any
     * unknown value, ends at code 0.
     */
    private static final String STYLE_TYPE_PORTRAIT = "portrait";
    private static final String STYLE_TYPE_STANDARD = "standard";
    private static final String STYLE_TYPE_TEXT_STYLE = "text";

    private static final String TYPE_FACE_NORMAL = "normal";
    private static final String TYPE_FACE_BOLD = "bold";
    private static final String TYPE_FACE_THIN = "thin";


    /**
     * getDirection tests only horizontal and overlay, so vertical, like anything else, ends in the
     * else branch with code 2.
     */
    private static final String DIRECTION_VERTICAL = "vertical";
    private static final String DIRECTION_HORIZONTAL = "horizontal";
    private static final String DIRECTION_OVERLAY = "overlay";


    /**
     * getDateType matches week and month_day only; month_day_week, like any other value, yields 0.
     */
    private static final String DATE_TYPE_WEEK = "week";
    private static final String DATE_TYPE_MONTH_DAY = "month_day";
    private static final String DATE_TYPE_MONTH_DAY_WEEK= "month_day_week";

    /**
     * getSize turns these into the ViewGroup.LayoutParams constants, and getXmlSize turns those
     * constants back into these strings.
     */
    private static final String SIZE_MATCH_PARENT = "match_parent";
    private static final String SIZE_WRAP_CONTENT = "wrap_content";

    /**
     * Side and corner names for getLinearGradientPosition; LINEAR_GRADIENT_L has no case there, so
     * "l" gives 8, the same code as empty or unknown input.
     */
    private static final String LINEAR_GRADIENT_LT = "lt";
    private static final String LINEAR_GRADIENT_RT = "rt";
    private static final String LINEAR_GRADIENT_LB = "lb";
    private static final String LINEAR_GRADIENT_RB = "rb";
    private static final String LINEAR_GRADIENT_T = "t";
    private static final String LINEAR_GRADIENT_B = "b";
    private static final String LINEAR_GRADIENT_L = "l";
    private static final String LINEAR_GRADIENT_R = "r";
    /**
     * These group layout spellings equal the direction spellings, but empty or unknown input gets
     * a different default: 3 here against 2 in getDirection.
     */
    private static final String GROUP_LAYOUT_HORIZONTAL = "horizontal";
    private static final String GROUP_LAYOUT_VERTICAL = "vertical";
    private static final String GROUP_LAYOUT_OVERLAY = "overlay";
    /**
     * The pipe is escaped because String.split takes a regular expression, and a bare "|" would
     * split between every character.
     */
    public static final String SPLITE = "\\|";

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static volatile XmlAttributeImpl sInstance;
    /**
     * Starts as an empty string and is returned as it stands by getId.
     */
    private String mId = "";
    /**
     * Starts at 0, the same code getStyleType(String) gives for standard, empty or unknown types.
     */
    private int mStyleType = 0;

    /**
     * Builds the shared instance only when none exists yet, then returns the same object on every
     * later call.
     */
    public static XmlAttributeImpl getInstance() {
        if (sInstance == null) {
            sInstance = new XmlAttributeImpl();
        }
        return sInstance;
    }

    public int getStyleType() {
        return mStyleType;
    }

    /**
     * Maps a style type string to a code: portrait gives 1 and text gives 2. Null, empty, standard
     * or any other value gives 0.
     */
    private int getStyleType(String xmlType) {
        if (TextUtils.isEmpty(xmlType)) {
            return 0;
        }
        switch (xmlType) {
            case STYLE_TYPE_PORTRAIT:
                return 1;
            case STYLE_TYPE_TEXT_STYLE:
                return 2;
            default:
                break;
        }
        return 0;
    }

    public String getId() {
        return mId;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; every other string, null
     * included, gives false.
     */
    private Object convertBoolean(String xmlValue) {
        try {
            return Boolean.parseBoolean(xmlValue);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Accepts only plain unsigned decimals. "1.5", ".5" and "3." parse, while "-1.5" and "1e3"
     * fail the pattern and give 0f.
     */
    private Object convertFloat(String xmlValue) {
        try {
            // The pattern also matches "" and ".". Float.parseFloat throws on both, so they reach
            // the catch and yield zero.
            if (Pattern.matches("[0-9]*(\\.?)[0-9]*", xmlValue)) {
                return Float.parseFloat(xmlValue);
            }
            return 0f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Accepts only unsigned digit strings. "48" gives 48, while "-5", "12.5" and " 7" fail the
     * pattern and give 0.
     */
    private Object convertInt(String xmlValue) {
        try {
            // Digits too many for an int, such as "99999999999", pass the pattern but make
            // parseInt throw, so they also give 0 through the catch.
            if (Pattern.matches("[0-9]+", xmlValue)) {
                return Integer.parseInt(xmlValue);
            }
            return 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Matching is exact and case-sensitive: only the VISIABLE and INVISIABLE spellings map to
     * VISIBLE and INVISIBLE. Empty input and every other string give View.GONE.
     */
    private Object getVisiable(String xmlValue) {
        if (TextUtils.isEmpty(xmlValue)) {
            return View.GONE;
        }
        switch (xmlValue) {
            case VISIABLE:
                return View.VISIBLE;
            case INVISIABLE:
                return View.INVISIBLE;
            default:
                break;
        }
        return View.GONE;
    }

    /**
     * The inverse of getVisiable: every int other than View.VISIBLE or View.INVISIBLE, GONE
     * included, is written as the GONE string.
     */
    public Object getXmlVisiable(int value) {
        switch (value) {
            case View.VISIBLE:
                return VISIABLE;
            case View.INVISIBLE:
                return INVISIABLE;
            default:
                break;
        }
        return GONE;
    }

    // Gravity codes: 1 left, 2 top, 3 right, 4 bottom, 5 lt, 6 rt, 7 lb, 8 rb, 9 center, 10 start, 11 end
    private Object getGravity(String xmlValue) {
        // Empty input gives 9, center. "center" has no case of its own and also reaches 9 through
        // the default below.
        if (TextUtils.isEmpty(xmlValue)) {
            return 9;
        }
        switch (xmlValue) {
            case GRAVITY_TOP:
                return 2;
            case GRAVITY_LEFT:
                return 1;
            case GRAVITY_RIGHT:
                return 3;
            case GRAVITY_BOTTOM:
                return 4;
            case GRAVITY_RIGHT_AND_TOP:
                return 6;
            case GRAVITY_RIGHT_AND_BOTTOM:
                return 8;
            case GRAVITY_LEFT_AND_TOP:
                return 5;
            case GRAVITY_LEFT_AND_BOTTOM:
                return 7;
            case GRAVITY_START:
                return 10;
            case GRAVITY_END:
                return 11;
            default:
                break;
        }
        return 9 ;
    }

    /**
     * The inverse of getGravity, so parsing and then writing returns the same spelling: "rb" gives
     * 8 and 8 gives "rb". An unknown string such as "foo" gives 9, which is written back as
     * "center".
     */
    public Object getXmlGravity(int value) {
        switch (value) {
            case 2:
                return GRAVITY_TOP;
            case 1:
                return GRAVITY_LEFT;
            case 3:
                return GRAVITY_RIGHT;
            case 4:
                return GRAVITY_BOTTOM;
            case 6:
                return GRAVITY_RIGHT_AND_TOP;
            case 8:
                return GRAVITY_RIGHT_AND_BOTTOM;
            case 5:
                return GRAVITY_LEFT_AND_TOP;
            case 7:
                return GRAVITY_LEFT_AND_BOTTOM;
            case 10:
                return GRAVITY_START;
            case 11:
                return GRAVITY_END;
            default:
                break;
        }

        return GRAVITY_CENTER;
    }

    // Alignment codes: 1 left, 2 center, 3 right
    private Object getAlignment(String xmlValue) {
        // Only left and right have cases; "center", "start", "end" and unknown text all give 2,
        // center.
        if (TextUtils.isEmpty(xmlValue)) {
            return 2;
        }
        switch (xmlValue) {
            case GRAVITY_LEFT:
                return 1;
            case GRAVITY_RIGHT:
                return 3;
            default:
                break;
        }
        return 2;
    }

    /**
     * Codes 1 and 3 map back to left and right, and any other int is written as center.
     */
    public Object getXmlAlignment(int value) {
        switch (value) {
            case 1:
                return GRAVITY_LEFT;
            case 3:
                return GRAVITY_RIGHT;
            default:
                break;
        }
        return GRAVITY_CENTER;
    }


    /**
     * Empty input gives 0. The two keywords give the layout-param constants, and anything else is
     * handled by convertInt, so "120" gives 120 while "-1" gives 0.
     */
    private Object getSize(String xmlValue) {
        if (TextUtils.isEmpty(xmlValue)) {
            return 0;
        }
        switch (xmlValue) {
            case SIZE_MATCH_PARENT:
                return ViewGroup.LayoutParams.MATCH_PARENT;
            case SIZE_WRAP_CONTENT:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            default:
                break;
        }
        // The number is returned as written; no unit conversion happens here.
        return convertInt(xmlValue);
    }

    /**
     * The constants MATCH_PARENT (-1) and WRAP_CONTENT (-2) become their keywords. Any other size
     * is passed through EgCommonHelper.pixelsToDp and cut to an int by the cast, which drops any
     * fraction.
     */
    public Object getXmlSize(Context context, int size) {
        switch (size) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return SIZE_MATCH_PARENT;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return SIZE_WRAP_CONTENT;
            default:
                return (int) EgCommonHelper.INSTANCE.pixelsToDp(context, size);
        }
    }

    private Object getTypefacePath(String xmlValue) {
        return null;
    }

    /**
     * week gives 2 and month_day gives 1; null, empty and every other string give 0.
     */
    private Object getDateType(String xmlValue) {
        if (TextUtils.isEmpty(xmlValue)) {
            return 0;
        }
        switch (xmlValue) {
            case DATE_TYPE_WEEK:
                return 2;
            case DATE_TYPE_MONTH_DAY:
                return 1;
            default:
                break;
        }
        return 0;
    }

    // Direction codes: 1 horizontal, 2 vertical, 3 overlay
    private Object getDirection(String xmlValue) {
        // The comparison is called on the constant, so a null value causes no exception and gives
        // 2, like any other unmatched value.
        if (DIRECTION_HORIZONTAL.equals(xmlValue)) {
            return 1;
        } else if (DIRECTION_OVERLAY.equals(xmlValue)) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A malformed or missing
     * value throws, and the catch turns that into null, so callers must check for null.
     */
    private Object getColor(String xmlValue) {
        try {
            return Color.parseColor(xmlValue);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Parses a "|"-separated list of colors; returns null if any entry is invalid.
     */
    private Object getColorList(String xmlValue) {
        // For example, "#FF0000|#00FF00" gives a two-element int array in the same order. A single
        // bad entry makes the whole call return null, not a shorter array.
        try {
            return Arrays.stream(xmlValue.split(SPLITE))
                    .mapToInt(Color::parseColor)
                    .toArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins color strings with "|" in the format getColorList splits, so {"#FF0000", "#00FF00"}
     * becomes "#FF0000|#00FF00". A null array gives "", and an empty array also gives "", because
     * the loop never runs.
     */
    public Object getXmlColor(String[] colors) {
        if (colors ==null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < colors.length; i++) {
            String colorHex = colors[i];
            // The last entry gets no trailing separator, so splitting the result gives no empty
            // final element.
            if (i == colors.length - 1) {
                result.append(colorHex);
            } else {
                result.append(colorHex + "|");
            }
        }
        return result.toString();
    }


    /**
     * Codes: lt 1, rt 2, rb 3, lb 4, t 5, r 6, b 7. Empty input, "l" and any unknown value all
     * give 8.
     */
    private Object getLinearGradientPosition(String xmlValue) {
        if (TextUtils.isEmpty(xmlValue)) {
            return 8;
        }
        switch (xmlValue) {
            case LINEAR_GRADIENT_LT:
                return 1;
            case LINEAR_GRADIENT_RT:
                return 2;
            case LINEAR_GRADIENT_LB:
                return 4;
            case LINEAR_GRADIENT_RB:
                return 3;
            case LINEAR_GRADIENT_T:
                return 5;
            case LINEAR_GRADIENT_B:
                return 7;
            case LINEAR_GRADIENT_R:
                return 6;
            default:
                break;
        }
        return 8;
    }

    /**
     * The inverse of getDirection: 1 gives horizontal, 3 gives overlay, and every other int gives
     * vertical, matching the parser's else branch.
     */
    public Object getXmlDirection(int value) {
        if (1 == value) {
            return DIRECTION_HORIZONTAL;
        } else if (3 == value) {
            return DIRECTION_OVERLAY;
        } else {
            return DIRECTION_VERTICAL;
        }
    }

    // Group layout codes: 1 horizontal, 2 vertical, 3 overlay
    private Object getGroupLayout(String xmlValue) {
        // Empty or unknown input gives 3, overlay, so only the exact horizontal and vertical
        // spellings select another layout.
        if (TextUtils.isEmpty(xmlValue)) {
            return 3;
        }
        switch (xmlValue) {
            case GROUP_LAYOUT_HORIZONTAL:
                return 1;
            case GROUP_LAYOUT_VERTICAL:
                return 2;
            default:
                break;
        }
        return 3;
    }

    /**
     * Every int other than 1 or 2 is written as overlay, which getGroupLayout reads back as 3.
     */
    public Object getXmlGroupLayout(int value) {
        switch (value) {
            case 1:
                return GROUP_LAYOUT_HORIZONTAL;
            case 2:
                return GROUP_LAYOUT_VERTICAL;
            default:
                break;
        }
        return GROUP_LAYOUT_OVERLAY;
    }

    /**
     * Builds a setter name from an attribute key: "textSize" becomes "setTextSize" and "id"
     * becomes "setId". Null or empty keys give null.
     */
    private String getMethodName(String xmlKey) {
        if (TextUtils.isEmpty(xmlKey)) {
            return null;
        }
        String first = xmlKey.substring(0, 1);
        String residue = xmlKey.substring(1);
        // Locale.ENGLISH keeps the upper-casing the same on every device; under a Turkish locale
        // "index" would otherwise begin with a dotted capital I, not "setIndex".
        return "set" + first.toUpperCase(Locale.ENGLISH) + residue;
    }
}
