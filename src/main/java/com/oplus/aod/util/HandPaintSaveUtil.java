/*
 * Keeps one shared instance holding the hand-paint configuration read from resources, plus static
 * helpers for the painting folders. initConfig, also run by init, must be called before the
 * getters are useful; until then they return empty arrays. saveHandPaint writes a painting's files
 * into the folder named by its index. updateHandPaintIndex copies folder 0 to the index after the
 * stored one and stores that new index in the Secure setting.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.oplus.aod.R;
import com.oplus.aod.bean.HandPaintBean;
import com.oplus.aod.bean.HandPaintShape;
import com.oplus.aod.bean.HomeItemBean;

import java.io.File;

import app.settings.SettingsApi;

/**
 * The hand-paint configuration (brush gradients, shapes) and the store of finished paintings:
 * each painting is a folder {@code <filesDir>/handpaint/<index>/} with the finished picture, the start picture
 * and the stroke animation (json), which the AOD style reads through Secure {@code Setting_AodHandPaintIndex}.
 */
public class HandPaintSaveUtil {
    private static final String TAG = "HandPaintSaveUtil";
    private static final String KEY_HAND_PAINT_INDEX = "Setting_AodHandPaintIndex";
    private static final int DEFAULT_COLOR_INDEX = 4;
    private static final HandPaintSaveUtil INSTANCE = new HandPaintSaveUtil();

    /**
     * All six arrays start empty, so getters and defaults give empties or fallbacks rather than
     * failing before initConfig runs.
     */
    private String[] gradientColorsStart = new String[0];
    private String[] gradientColorsEnd = new String[0];
    private int[] handShapeStyle = new int[0];
    private int[] handShapeMirrors = new int[0];
    private int[] handShapeSpirals = new int[0];
    private int[] handShapeRotations = new int[0];

    public static HandPaintSaveUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initConfig(context);
        AodFileUtils.getHandPaintFolderPath(context);
    }

    public void initConfig(Context context) {
        Resources res = context.getResources();
        gradientColorsStart = res.getStringArray(R.array.hand_paint_gradient_colors_start);
        gradientColorsEnd = res.getStringArray(R.array.hand_paint_gradient_colors_end);
        // Each entry is read as a resource id, or 0 when an entry is not a reference. The typed
        // array is recycled once read, as TypedArray requires.
        TypedArray styles = res.obtainTypedArray(R.array.hand_paint_shape_styles);
        handShapeStyle = new int[styles.length()];
        for (int i = 0; i < handShapeStyle.length; i++) {
            handShapeStyle[i] = styles.getResourceId(i, 0);
        }
        styles.recycle();
        handShapeMirrors = res.getIntArray(R.array.hand_paint_shape_mirrors);
        handShapeSpirals = res.getIntArray(R.array.hand_paint_shape_spirals);
        handShapeRotations = res.getIntArray(R.array.hand_paint_shape_rotations);
    }

    public String[] getGradientColorsStart() {
        // Returns the stored array itself, so a caller writing into it changes the shared
        // configuration. The same holds for every getter here.
        return gradientColorsStart;
    }

    public String[] getGradientColorsEnd() {
        return gradientColorsEnd;
    }

    public String[] getDefaultColor() {
        // The fifth pair (index 4) is the default. If either array holds 4 entries or fewer, a
        // white-to-white pair is returned instead; with 5 start and 5 end colours the result is
        // {start[4], end[4]}.
        if (gradientColorsStart.length <= DEFAULT_COLOR_INDEX || gradientColorsEnd.length <= DEFAULT_COLOR_INDEX) {
            return new String[]{"#FFFFFF", "#FFFFFF"};
        }
        return new String[]{gradientColorsStart[DEFAULT_COLOR_INDEX], gradientColorsEnd[DEFAULT_COLOR_INDEX]};
    }

    public HandPaintShape getDefaultShape() {
        HandPaintShape shape = new HandPaintShape();
        // Only handShapeStyle's length is checked, so the mirror, rotation and spiral arrays must
        // each hold an entry whenever it does. A mirror value of 1 means mirrored and any other
        // does not; with no config the shape keeps HandPaintShape's own defaults.
        if (handShapeStyle.length > 0) {
            shape.setMirror(handShapeMirrors[0] == 1);
            shape.setRotations(handShapeRotations[0]);
            shape.setSpirals(handShapeSpirals[0]);
        }
        return shape;
    }

    public int[] getHandShapeStyle() {
        return handShapeStyle;
    }

    public int[] getHandShapeMirrors() {
        return handShapeMirrors;
    }

    public int[] getHandShapeSpirals() {
        return handShapeSpirals;
    }

    public int[] getHandShapeRotations() {
        return handShapeRotations;
    }

    /** Writes the painting into its index folder: finished picture, start picture (the finished one when the engine gives none) and stroke animation. */
    public static boolean saveHandPaint(Context context, HandPaintBean bean) {
        String root = AodFileUtils.getHandPaintFolderPath(context);
        // Nothing is written unless there is a folder root, a bean and a finished bitmap.
        if (root == null || bean == null || bean.getBitmapFinished() == null) {
            LogUtil.error("AodApk--", TAG, "saveHandPaint: nothing to save, " + bean);
            return false;
        }
        File folder = new File(root, String.valueOf(bean.getPaintIndex()));
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtil.error("AodApk--", TAG, "saveHandPaint: mkdirs failed " + folder);
            return false;
        }
        String path = folder.getAbsolutePath() + File.separator;
        // Every &= step runs even after an earlier one fails, so the result is true only if every
        // attempted write succeeded.
        boolean saved = AodFileUtils.saveBitmap(bean.getBitmapFinished(), path + AodFileUtils.HANDPAINT_FINISH_BITMAP);
        Bitmap started = bean.getBitmapStarted() != null ? bean.getBitmapStarted() : bean.getBitmapFinished();
        saved &= AodFileUtils.saveBitmap(started, path + AodFileUtils.HANDPAINT_START_BITMAP);
        // With no animation path the json step is skipped and saved keeps its value. A json
        // already in the folder from an earlier save of this index is not removed.
        if (!TextUtils.isEmpty(bean.getAnimationPath())) {
            saved &= AodFileUtils.copy(bean.getAnimationPath(), path + AodFileUtils.HANDPAINT_JSON_TXT);
        }
        LogUtil.normal("AodApk--", TAG, "saveHandPaint: " + path + ", saved: " + saved);
        return saved;
    }

    /** Copies the painting just made (folder 0) to the next index, stores that index and returns it. */
    public static int updateHandPaintIndex(Context context, HomeItemBean currentStyle) {
        String root = AodFileUtils.getHandPaintFolderPath(context);
        // The stored index defaults to 0, so the first call yields 1. For example, stored 3 copies
        // folder 0 into folder 4, writes 4 back and returns 4.
        int index = SettingsApi.accessor.getSecureInt(context.getContentResolver(), KEY_HAND_PAINT_INDEX, 0) + 1;
        if (root != null) {
            // Without a folder root the copy is skipped, but the index is still advanced and
            // stored. currentStyle is only logged.
            AodFileUtils.copyFolder(root + File.separator + 0, root + File.separator + index);
        }
        SettingsApi.accessor.setSecureInt(context.getContentResolver(), KEY_HAND_PAINT_INDEX, index);
        LogUtil.normal("AodApk--", TAG, "updateHandPaintIndex: " + index + ", style: " + currentStyle);
        return index;
    }
}
