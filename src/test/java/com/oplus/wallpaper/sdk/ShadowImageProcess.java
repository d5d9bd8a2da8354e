// Stand-in for the wallpaper SDK's native image library liboplus_image_process, which a test machine lacks: the
// brightness the portrait page asks for, as the pixels' mean luminance (0-255).
package com.oplus.wallpaper.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ImageProcess.class, isInAndroidSdk = false)
public class ShadowImageProcess {
    /**
     * The empty body replaces the class's static initializer, so the native library is never
     * loaded.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static int getBitmapBrightnessValue(Bitmap bitmap, int left, int top, int right, int bottom) {
        long sum = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = bitmap.getPixel(x, y);
                // This uses integer weights out of 1000. White gives (299+587+114)*255/1000 = 255,
                // and each pixel's share is truncated.
                sum += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
            }
        }
        int count = (right - left) * (bottom - top);
        // An empty rectangle gives 0 instead of dividing by zero.
        return count > 0 ? (int) (sum / count) : 0;
    }
}
