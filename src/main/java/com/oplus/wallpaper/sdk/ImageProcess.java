/*
 * Chooses white or dark text to draw over a region of a bitmap, using channel values from the
 * native oplus_image_process library loaded in the static block. calculateTextColor validates the
 * bitmap and rectangle first and falls back to WHITE when they are unusable. The brightness and
 * save methods are native entry points exposed directly.
 */
package com.oplus.wallpaper.sdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

public final class ImageProcess {
    public static final int BLACK = -13619152;
    public static final int BRIGHT_WALLPAPER_BRIGHTNESS = 600;
    /**
     * Index into the channel array returned by calculateTextColorNative.
     */
    public static final int POSITION_B = 2;
    public static final int POSITION_G = 1;
    public static final int POSITION_R = 0;
    private static final String TAG = "WS.ImageProcess";
    private static final int VALIDITY_B = 180;
    private static final int VALIDITY_G = 180;
    private static final int VALIDITY_R = 180;
    public static final int WHITE = -1;
    private static final boolean DEBUG = LogUtils.DEBUG;

    private static native int[] calculateTextColorNative(Bitmap bitmap, int left, int top, int right, int bottom, int i);

    public static native int getBitmapBrightnessValue(Bitmap bitmap);

    public static native int getBitmapBrightnessValue(Bitmap bitmap, int left, int top, int right, int bottom);

    public static native int getBitmapBrightnessValue(int[] pixels, int width, int height, int left, int top, int right, int bottom);

    protected static native boolean saveBitmap(Bitmap bitmap, String path);

    static {
        System.loadLibrary("oplus_image_process");
    }

    /**
     * Returns WHITE (-1) for invalid arguments or when checkWhite holds, else BLACK; the int i is
     * passed to the native call unchanged.
     */
    public static int calculateTextColor(Bitmap bitmap, Rect rect, int i) {
        if (!checkArguments(bitmap, rect)) {
            return -1;
        }
        if (checkWhite(calculateTextColorNative(bitmap, rect.left, rect.top, rect.right, rect.bottom, i))) {
            return -1;
        }
        return BLACK;
    }

    private static boolean checkArguments(Bitmap bitmap, Rect rect) {
        if (bitmap != null && !bitmap.isRecycled() && rect != null) {
            // The rectangle must lie wholly inside the bitmap bounds; for example 0,0,100,50
            // inside a 100x50 bitmap passes.
            if (new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(rect)) {
                return true;
            }
            if (DEBUG) {
                Log.w(TAG, "Arguments illegal, rect isn't in bitmap's region.");
            }
        } else if (DEBUG) {
            Log.w(TAG, "Arguments illegal, bitmap or rect useless.");
        }
        if (DEBUG) {
            Log.w(TAG, "Arguments illegal, do nothing about calculate, we will return Default Color.");
            return false;
        }
        return false;
    }

    private static boolean checkWhite(int[] colors) {
        // White text when red and green are both below 180, or when the three channels sum below
        // 600; 200,200,150 sums to 550 and gives white, while 200,200,250 sums to 650 and gives
        // BLACK.
        return (colors[0] < 180 && colors[1] < 180) || colors[0] + colors[1] + colors[2] < BRIGHT_WALLPAPER_BRIGHTNESS;
    }
}
