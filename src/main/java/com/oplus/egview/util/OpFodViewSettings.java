/*
 * A lazily created singleton that works out where the on-screen fingerprint icon sits and how
 * large it is. The constructor reads two system properties with fallbacks. It measures the window
 * and normalizes it to portrait. It then scales the property values when the stable display is
 * wider than both 1080 and the base display. The getters derive the icon size and vertical
 * positions from these fields. destroyInstance clears the instance, so the next getInstance
 * recomputes everything.
 */
package com.oplus.egview.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.SystemProperties;
import android.view.IWindowManager;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.oplus.aod.util.LogUtil;

public class OpFodViewSettings {
    private static final int ON_SCREEN_FINGERPRINT_ANIM_ICON_SIZE = 1080;
    private static final int ON_SCREEN_FINGERPRINT_ICON_MARGIN_BOTTOM_DEFAULT = 278;
    private static final int ON_SCREEN_FINGERPRINT_ICON_SIZE = 174;
    private static final String TAG = "OpFodViewSettings";
    public static final int ON_SCREEN_FINGERPRINT_PRESSED_ICON_SIZE = 196;
    /**
     * volatile makes double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OpFodViewSettings sInstance;
    private Context mContext;
    private int mIconMarginBottom;
    private int mIconMarginBottomProp;
    private int mPressedIconSize;
    private int mPressedIconSizeProp;
    private int mScreenHeight;
    private int mScreenWidth;

    private OpFodViewSettings(Context context) {
        this.mContext = context;
        loadDefaultProp();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService("window");
        this.mScreenWidth = windowManager.getCurrentWindowMetrics().getBounds().width();
        this.mScreenHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
        // In landscape (orientation 2) the sides are swapped so width is the shorter side and
        // height the longer, as in portrait.
        if (this.mContext.getResources().getConfiguration().orientation == 2) {
            int min = Math.min(this.mScreenWidth, this.mScreenHeight);
            this.mScreenHeight = Math.max(this.mScreenWidth, this.mScreenHeight);
            this.mScreenWidth = min;
        }
        // Must follow loadDefaultProp, because it scales the *Prop values that call fills.
        loadFodSettings(context);
    }

    public static void destroyInstance() {
        synchronized (OpFodViewSettings.class) {
            sInstance = null;
        }
    }

    /**
     * Only the context of the first call after creation or destroyInstance is used; later contexts
     * are ignored.
     */
    public static OpFodViewSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OpFodViewSettings.class) {
                if (sInstance == null) {
                    sInstance = new OpFodViewSettings(context);
                }
            }
        }
        return sInstance;
    }

    private void loadDefaultProp() {
        // An unset or non-numeric property makes parseInt throw, so the fallbacks 278 and 196
        // apply.
        try {
            this.mIconMarginBottomProp = Integer.parseInt(SystemProperties.get("persist.vendor.fingerprint.optical.iconlocation"));
        } catch (Exception e) {
            this.mIconMarginBottomProp = ON_SCREEN_FINGERPRINT_ICON_MARGIN_BOTTOM_DEFAULT;
        }
        try {
            this.mPressedIconSizeProp = Integer.parseInt(SystemProperties.get("persist.vendor.fingerprint.optical.iconsize"));
        } catch (Exception e2) {
            this.mPressedIconSizeProp = 196;
        }
        LogUtil.normal("aod", TAG, "loadDefaultProp: marginBottomProp= " + this.mIconMarginBottomProp + ", pressedIconSizeProp= " + this.mPressedIconSizeProp);
    }

    private void loadFodSettings(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getApplicationContext().getSystemService("display");
        IWindowManager windowManagerService = WindowManagerGlobal.getWindowManagerService();
        int i2 = displayManager.getStableDisplaySize().x;
        Point point = new Point(-1, -1);
        try {
            windowManagerService.getBaseDisplaySize(0, point);
        } catch (Exception e) {
            LogUtil.trace("aod", TAG, "getBaseDisplaySize error", e);
        }
        int i3 = point.x;
        // Example: stable width 1440 and base width 1080 give f = 0.75, so margin 278 becomes 208
        // and size 196 becomes 147; otherwise the values are used unscaled.
        if (i2 > ON_SCREEN_FINGERPRINT_ANIM_ICON_SIZE && i2 > i3) {
            float f = ((float) i3) / ((float) i2);
            this.mIconMarginBottom = (int) (((float) this.mIconMarginBottomProp) * f);
            this.mPressedIconSize = (int) (((float) this.mPressedIconSizeProp) * f);
            LogUtil.normal("aod", TAG, "loadFodSettings: zoomScaleRate= " + f);
        } else {
            this.mIconMarginBottom = this.mIconMarginBottomProp;
            this.mPressedIconSize = this.mPressedIconSizeProp;
        }
        LogUtil.normal("aod", TAG, "loadFodSettings: marginBottom= " + this.mIconMarginBottom + ", pressedIconSize= " + this.mPressedIconSize);
    }

    public int getFodBottomY() {
        // Integer division halves the size; with the defaults, 278 - 98 = 180.
        return this.mIconMarginBottom - (this.mPressedIconSize / 2);
    }

    public int getFodIconSize() {
        return this.mPressedIconSize;
    }

    public int getFodY() {
        // Counts from the top edge; with height 2400 and the defaults, 2400 - 180 - 196 = 2024.
        return (this.mScreenHeight - getFodBottomY()) - this.mPressedIconSize;
    }
}
