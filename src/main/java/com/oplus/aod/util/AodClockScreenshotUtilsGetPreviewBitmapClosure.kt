/*
 * Pre-draw callback that captures a preview view into shared static state on
 * AodClockScreenshotUtils. A shared isAlert flag lets only the first capture run until other code
 * clears it. aodType 6, 7, 16 and 26 get a direct RGB_565 draw of the view; every other type goes
 * to AodFileUtils. The optional endAction runs after either path, and false is returned on both.
 */
package com.oplus.aod.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.view.PreviewRootLayout

internal class AodClockScreenshotUtilsGetPreviewBitmapClosure(
    private val itemBean: HomeItemBean,
    private val view: View,
    private val context: Context,
    private val preview: PreviewRootLayout?,
    private val endAction: (() -> Unit)?,
    viewTreeObserver: ViewTreeObserver
) : AodClockScreenshotUtils.OnceOnPreDrawListener(viewTreeObserver) {

    override fun onPreDrawProxy(): Boolean {
        // Later callbacks return at once without capturing while isAlert stays set.
        if (AodClockScreenshotUtils.isAlert) return false
        AodClockScreenshotUtils.isAlert = true
        LogUtil.normal("AodApk--", "AodClockScreenshotUtils", "itemBean.aodType：${itemBean.aodType}" + ", isPixeCopy:" + AodClockScreenshotUtils.isPixeCopy)
        if (itemBean.aodType == 7 || itemBean.aodType == 26 || itemBean.aodType == 16 || itemBean.aodType == 6) {
            // Sized to the view's current size; a zero width or height makes createBitmap throw.
            AodClockScreenshotUtils.mTimeBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            AodClockScreenshotUtils.mTimeBitmap?.apply {
                val canvas = Canvas(this)
                view.draw(canvas)
            }
            if (itemBean.aodType != 7) {
                AodClockScreenshotUtils.saveBitmap(context, itemBean)
            } else {
                AodClockScreenshotUtils.portraitDataViewNumber += 1
                AodClockScreenshotUtils.portraitTimeViewBitmap = AodClockScreenshotUtils.mTimeBitmap
                // The count passed is portraitDataViewNumber only when both the data time and week
                // bitmaps already exist; otherwise it is 3.
                AodClockScreenshotUtils.savePortraitBitmap(context, itemBean, if (AodClockScreenshotUtils.portraitDataTimeBitmap != null && AodClockScreenshotUtils.portraitDataWeekBitmap != null) AodClockScreenshotUtils.portraitDataViewNumber else 3)
            }
        } else {
            AodFileUtils.setClassicsMakeScreen(context, preview, itemBean, true)
        }
        endAction?.invoke()
        return false
    }

}
