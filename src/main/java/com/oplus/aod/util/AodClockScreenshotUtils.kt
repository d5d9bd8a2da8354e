/*
 * Builds preview images of always-on-display clocks and writes them to the file named by the item
 * bean. Each entry point (setClock, setBitmojiClock, setPortraitClock) first clears the shared
 * bitmaps and flags held in this singleton. It then walks the preview's first child view tree in
 * setClockValue, and finally calls setNotTimeSaveBitmap. The walk finds views by substrings of
 * their toString(): animated views are captured asynchronously with PixelCopy, date views are
 * drawn straight into bitmaps, and time views get a fixed 19:30 time plus a one-shot pre-draw
 * listener. If neither asynchronous path was started, setNotTimeSaveBitmap saves at once; because
 * all state is global, one capture must finish before the next entry point resets it.
 */
package com.oplus.aod.util

import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import aod.res.DimenIds
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.uiengine.DispatchBusinessManager
import com.oplus.aod.view.PreviewRootLayout
import java.io.File
import java.util.Calendar

object AodClockScreenshotUtils {
    private const val HOUR_19 = 19
    private const val MINUTE_30 = 30
    private const val PORTRAIT_WIDTH = 1080
    private const val PORTRAIT_HEIGHT = 2376
    /**
     * Number of composed saves, counted in mSaveNumber, after which saveBitmap calls mCallback,
     * provided AodSettingUtils.isFromSource() is true.
     */
    private const val SAVE_NUMBER = 2
    /**
     * Passed to savePortraitBitmap as a view number that gets past its early return, which needs a
     * value above 2.
     */
    private const val PORTRAITNUMBER = 3
    private const val TAG = "AodClockScreenshotUtils"
    /**
     * Pixels left free in the 500-pixel square by saveBitmap500, so the longer side of the image
     * is scaled to 480.
     */
    private const val WIDTH_MARGIN = 20

    var isAlert: Boolean = false
    /**
     * Set by setClockValue when any view was handed to PixelCopy; setNotTimeSaveBitmap then does
     * not save.
     */
    var isPixeCopy: Boolean = false
    var mDateBitmap: Bitmap? = null
    /**
     * Top layer in saveBitmap: the PixelCopy result, or the doubled mBmjBitmap when that is set.
     */
    var mPixeBitmap: Bitmap? = null
    var mTimeBitmap: Bitmap? = null
    var mBmjBitmap: Bitmap? = null
    var mPortraitBgBitmap: Bitmap? = null
    internal var portraitDataTimeBitmap: Bitmap? = null
    internal var portraitDataWeekBitmap: Bitmap? = null
    internal var portraitTimeViewBitmap: Bitmap? = null
    /**
     * Count of DateView children seen for aodType 7; only setPortraitClock resets it to zero.
     */
    internal var portraitDataViewNumber: Int = 0

    var mDispatchBusinessManager: DispatchBusinessManager? = null
    private var mCallback: () -> Unit = AodClockScreenshotUtilsMCallbackClosure
    /**
     * Set when a time view was found; like isPixeCopy, it stops setNotTimeSaveBitmap from saving
     * at once.
     */
    private var isTimeEnable: Boolean = false
    private var mSaveNumber: Int = 0

    @JvmStatic
    fun setRecycleBitmap() {
        // Recycles every held bitmap and then nulls the fields, so a later composition cannot draw
        // a recycled bitmap.
        setRecycleBitmap(mDateBitmap)
        setRecycleBitmap(mPixeBitmap)
        setRecycleBitmap(mTimeBitmap)
        setRecycleBitmap(mBmjBitmap)
        setRecycleBitmap(mPortraitBgBitmap)
        setRecycleBitmap(portraitDataTimeBitmap)
        setRecycleBitmap(portraitDataWeekBitmap)
        setRecycleBitmap(portraitTimeViewBitmap)
        mDateBitmap = null
        mPixeBitmap = null
        mTimeBitmap = null
        mBmjBitmap = null
        mPortraitBgBitmap = null
        portraitDataTimeBitmap = null
        portraitDataWeekBitmap = null
        portraitTimeViewBitmap = null
        // Also restarts the count that gates mCallback.
        mSaveNumber = 0
    }

    @JvmStatic
    private fun setRecycleBitmap(bitmap: Bitmap?) {
        bitmap?.apply {
            // Skipping already-recycled bitmaps matters because portraitDataTimeBitmap or
            // portraitDataWeekBitmap can point at the same object as mDateBitmap.
            if (!isRecycled) {
                recycle()
            }
        }
    }

    /**
     * 注册预绘制监听，在绘制前获取预览图
     */
    @JvmStatic
    private fun getPreviewBitmap(
        context: Context,
        view: View,
        previewScreen: PreviewRootLayout,
        itemBean: HomeItemBean,
        callback: (() -> Unit)? = null
    ) {
        // The listener is given this view's ViewTreeObserver so it can remove itself from the same
        // observer it was added to.
        view.viewTreeObserver.addOnPreDrawListener(
            AodClockScreenshotUtilsGetPreviewBitmapClosure(
                itemBean,
                view,
                context,
                previewScreen,
                callback,
                view.viewTreeObserver
            )
        )
    }

    /**
     * Pre-draw listener that unregisters itself on its first call, so its work runs for a single
     * frame.
     */
    abstract class OnceOnPreDrawListener(
        val viewTreeObserver: ViewTreeObserver
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // It is removed before the proxy runs, so a redraw started by the proxy does not call
            // it again.
            viewTreeObserver.removeOnPreDrawListener(this)
            // This result goes back to the view tree, where false cancels the current draw pass.
            return onPreDrawProxy()
        }

        abstract fun onPreDrawProxy(): Boolean
    }

    /**
     * Bitmoji variant of setClock. It sets mBmjBitmap, which saveBitmap scales by two and uses in
     * place of any PixelCopy image. It keeps mSaveNumber and mCallback from the previous call.
     */
    @JvmStatic
    fun setBitmojiClock(
        context: Context,
        preview: PreviewRootLayout,
        itemBean: HomeItemBean,
        dispatchBusinessManager: DispatchBusinessManager,
        bmjBitmap: Bitmap
    ) {
        mDispatchBusinessManager = dispatchBusinessManager
        isAlert = false
        isPixeCopy = false
        mPixeBitmap = null
        mTimeBitmap = null
        mDateBitmap = null
        mPortraitBgBitmap = null
        portraitDataTimeBitmap = null
        portraitTimeViewBitmap = null
        portraitDataWeekBitmap = null
        isTimeEnable = false
        mBmjBitmap = bmjBitmap
        val previewView = preview.getChildAt(0)
        // The preview's first child must exist, or the !! throws. The reset above must come first,
        // because setClockValue sets the flags that setNotTimeSaveBitmap reads next.
        setClockValue(context, previewView!!, preview, itemBean)
        setNotTimeSaveBitmap(context, preview, itemBean)
    }

    /**
     * Resets all capture state, including the save counter. It stores callback as mCallback so
     * saveBitmap can call it after enough composed saves.
     */
    @JvmStatic
    fun setClock(
        context: Context,
        preview: PreviewRootLayout,
        itemBean: HomeItemBean,
        dispatchBusinessManager: DispatchBusinessManager,
        callback: () -> Unit = AodClockScreenshotUtilsSetClockClosure
    ) {
        mDispatchBusinessManager = dispatchBusinessManager
        isAlert = false
        isPixeCopy = false
        mPixeBitmap = null
        mTimeBitmap = null
        mDateBitmap = null
        mBmjBitmap = null
        portraitDataTimeBitmap = null
        portraitTimeViewBitmap = null
        portraitDataWeekBitmap = null
        mPortraitBgBitmap = null
        isTimeEnable = false
        mSaveNumber = 0
        mCallback = callback
        val previewView = preview.getChildAt(0)
        setClockValue(context, previewView!!, preview, itemBean)
        setNotTimeSaveBitmap(context, preview, itemBean)
    }

    /**
     * 为每个时钟设置时间
     */
    @JvmStatic
    private fun setClockValue(
        context: Context,
        view: View,
        previewScreen: PreviewRootLayout,
        itemBean: HomeItemBean
    ) {
        // The cast requires a ViewGroup; the recursive call below only passes children that are
        // one.
        val viewGroup = view as ViewGroup
        val viewGroupChildCount: Int = viewGroup.childCount
        for (i1 in 0 until viewGroupChildCount) {
            val childAt = viewGroup.getChildAt(i1)
            LogUtil.normal("AodApk--", TAG, "childAt-start：$childAt, viewGroup:$viewGroup")
            // Testing both the child and the current group skips the music time container and
            // everything inside it.
            if (childAt.toString().contains("AodSceneMusicDefaultTimeViewGroup") ||
                viewGroup.toString().contains("AodSceneMusicDefaultTimeViewGroup")
            ) {
                //跳过音乐模式的时间容器
                continue
            }
            // Only visible children of a visible group are handled. A child group is searched
            // before the child itself is checked, so nested matches come first.
            if (childAt.visibility == View.VISIBLE && viewGroup.visibility == View.VISIBLE) {
                (childAt as? ViewGroup)?.let {
                    setClockValue(context, it, previewScreen, itemBean)
                }
                LogUtil.normal("AodApk--", TAG, "childAt：$childAt, viewGroup:$viewGroup")
                // Each of these view kinds is copied from the window by PixelCopy instead of being
                // drawn with a canvas.
                if (childAt.toString().contains("PAGView")) {
                    isPixeCopy = true
                    setPixelCopy(context, childAt, itemBean)
                } else if (childAt.toString().contains("HandPaintLayout")) {
                    isPixeCopy = true
                    setPixelCopy(context, childAt, itemBean)
                } else if (childAt.toString().contains("VFXPaintLayout")) {
                    isPixeCopy = true
                    setPixelCopy(context, childAt, itemBean)
                } else if (childAt.toString().contains("VFXTextureView")) {
                    isPixeCopy = true
                    setPixelCopy(context, childAt, itemBean)
                }
                if (childAt.toString().contains("DateView")) {
                    LogUtil.normal("AodApk--", TAG, "pixeCopy-DateView")
                    // Drawn at once into an RGB_565 bitmap of the view's current size, so the view
                    // must already be laid out with non-zero width and height.
                    mDateBitmap = Bitmap.createBitmap(childAt.getWidth(), childAt.getHeight(), Bitmap.Config.RGB_565)
                    mDateBitmap?.let {
                        val canvas = Canvas(it)
                        childAt.draw(canvas)
                    }
                    // For aodType 7 the first DateView becomes the upper date line and every later
                    // one the week line. Two date views give counts 1 and 2, and both hit
                    // savePortraitBitmap's early return.
                    if (itemBean.aodType == 7) {
                       portraitDataViewNumber++
                        if (portraitDataViewNumber == 1) {
                            portraitDataTimeBitmap = mDateBitmap
                        } else {
                            portraitDataWeekBitmap = mDateBitmap
                        }
                        savePortraitBitmap(context, itemBean, portraitDataViewNumber)
                    }
                }
                if (childAt.toString().contains("TimeView") ||
                    childAt.toString().contains("NumberClockView") ||
                    childAt.toString().contains("ImageClockView")
                ) {
                    LogUtil.normal("AodApk--", TAG, "setClockValue-------------")
                    isTimeEnable = true
                    // Keeps today's date and forces the hour and minute to 19:30; the current
                    // seconds stay as they are.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, HOUR_19)
                    calendar.set(Calendar.MINUTE, MINUTE_30)
                    // The fixed time is applied now; the callback passed to the pre-draw listener
                    // calls setTextTime with null for the same view.
                    mDispatchBusinessManager?.setTextTime(calendar, childAt)
                    getPreviewBitmap(context, childAt, previewScreen, itemBean) {
                        mDispatchBusinessManager?.setTextTime(null, childAt)
                    }
                }
            }
        }
    }

    @JvmStatic
    private fun setNotTimeSaveBitmap(
        context: Context,
        previewScreen: PreviewRootLayout,
        itemBean: HomeItemBean
    ) {
        LogUtil.normal("AodApk--", TAG, "setNotTimeSaveBitmap-isPixeCopy:$isPixeCopy,isTimeEnable:$isTimeEnable")
        // Saves at once only when the walk started no PixelCopy and no time capture.
        if (!isPixeCopy && !isTimeEnable) {
            LogUtil.normal("AodApk--", TAG, "setNotTimeSaveBitmap-itemBean.aodType:${itemBean.aodType}")
            // aodType 7 passes PORTRAITNUMBER so the portrait composer gets past its early return.
            // Types 16 and 8 call saveBitmap whichever bitmaps exist.
            if (itemBean.aodType == 7) {
                savePortraitBitmap(context, itemBean, PORTRAITNUMBER)
            } else if (itemBean.aodType == 16 || itemBean.aodType == 8) {
                saveBitmap(context, itemBean)
            } else {
                // Types 6 and 26 are composed only if a DateView was drawn. All other cases go to
                // AodFileUtils.setClassicsMakeScreen with the whole preview.
                if (mDateBitmap != null &&
                    (itemBean.aodType == 6 ||
                    itemBean.aodType == 26 ||
                    itemBean.aodType == 7)
                ) {
                    saveBitmap(context, itemBean)
                } else {
                    AodFileUtils.setClassicsMakeScreen(context, previewScreen, itemBean, true)
                }
            }
        }
    }

    /**
     * PixelCopy 预览截图
     */
    @JvmStatic
    private fun setPixelCopy(context: Context, view: View, itemBean: HomeItemBean) {
        // The bitmap size follows the part of the view visible in the window, so a partly hidden
        // view is copied only in part. An empty rect gives zero width or height, which
        // createBitmap rejects.
        val location = Rect()
        view.getGlobalVisibleRect(location)
        val bitmap = Bitmap.createBitmap(
            location.right - location.left,
            location.bottom - location.top, Bitmap.Config.RGB_565
        )
        LogUtil.normal("AodApk--", TAG, "pixeCopy_rect:$location")
        // The cast requires the context to be a FragmentActivity. The listener runs on the main
        // looper, stores the copy as mPixeBitmap and continues in an IO coroutine.
        PixelCopy.request((context as FragmentActivity).window, location, bitmap, {
            LogUtil.normal("AodApk--", TAG, "pixeCopy_request")
            mPixeBitmap = bitmap
            CoroutineScope(Dispatchers.IO).launch(
                block = AodClockScreenshotUtilsSetPixelCopyClosure1x1(context, itemBean)
            )
        }, Handler(Looper.getMainLooper()))
    }

    /**
     * Portrait variant. It also resets portraitDataViewNumber and takes a background bitmap that
     * sets the canvas size in savePortraitBitmap. The parameter shares the field's name, hence the
     * this-qualified assignment.
     */
    @JvmStatic
    fun setPortraitClock(
        context: Context,
        preview: PreviewRootLayout,
        itemBean: HomeItemBean,
        dispatchBusinessManager: DispatchBusinessManager,
        mPortraitBgBitmap: Bitmap?
    ) {
        mDispatchBusinessManager = dispatchBusinessManager
        isAlert = false
        isPixeCopy = false
        mPixeBitmap = null
        mTimeBitmap = null
        mDateBitmap = null
        mBmjBitmap = null
        portraitDataTimeBitmap = null
        portraitTimeViewBitmap = null
        portraitDataWeekBitmap = null
        isTimeEnable = false
        this.mPortraitBgBitmap = mPortraitBgBitmap
        val previewView = preview.getChildAt(0)
        portraitDataViewNumber = 0
        setClockValue(context, previewView!!, preview, itemBean)
        setNotTimeSaveBitmap(context, preview, itemBean)
    }

    @JvmStatic
    internal fun saveBitmap(context: Context, itemBean: HomeItemBean) {
        LogUtil.normal("AodApk--", TAG, "saveBitmap-aodType:${itemBean.aodType}")
        // aodType 16 writes into the dynamic provider directory, using the external screen one
        // when the settings came from there. Other types write into the item's own folder.
        val filePath = if (itemBean.aodType == 16) {
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                 AodFileUtils.getExternalScreenDynamicProviderFilePath(context, "")
            } else {
                AodFileUtils.getDynamicProviderFilePath(context, "")
            }
        } else {
            itemBean.folder
        }
        val file = File(filePath, itemBean.personlityFileName)
        // The bitmoji image is upscaled two times into ARGB_8888 and replaces mPixeBitmap, so any
        // earlier PixelCopy result is dropped.
        mBmjBitmap?.apply {
            //mBmjBitmap为预览图去掉年月日的bitmap
            val newBitmap =
                Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            val matrix = Matrix()
            matrix.postScale(2f, 2f)
            canvas.drawBitmap(mBmjBitmap!!, matrix, null)
            LogUtil.normal("AodApk--", TAG, "save->newBitmap-width:${newBitmap.width},height:${newBitmap.height}")
            mPixeBitmap = newBitmap
        }
        LogUtil.normal("AodApk--", TAG, "save->mTimeBitmap:$mTimeBitmap, mDateBitmap:$mDateBitmap, mPixeBitmap:$mPixeBitmap")
        // With no time or date image, the top image alone is scaled into the 500 square. If
        // mPixeBitmap is also null, nothing is written.
        if (mTimeBitmap == null && mDateBitmap == null) {
            //把mPixeBitmap直接保存500*500的图
            mPixeBitmap?.let {
                val bitmap500 = saveBitmap500(it)
                //去掉年月日的预览原图
                AodFileUtils.saveBitmap(file, bitmap500)
            }
        } else {
            // Layers are stacked top to bottom, each centred horizontally. For example, a 600x300
            // top image, a 400x200 time and a 300x50 date with margin m give a canvas of (600 + m)
            // by 550, with the time at y 300 and the date at y 500.
            val dataMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_80)
            val width = max(mPixeBitmap?.width?:0,
                max(mTimeBitmap?.width?:0,mDateBitmap?.width?:0)) + dataMargin
            val height = (mPixeBitmap?.height?:0)+(mTimeBitmap?.height?:0)+
                    (mDateBitmap?.height?:0)
            LogUtil.normal("AodApk--", TAG, "max->width:$width, height:$height")
            //生成时钟预览图
            val bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            //绘制背景
            mPixeBitmap?.let {
                canvas.drawBitmap(it, ((width - it.width) / 2).toFloat(), 0f, null)
            }
            //绘制时间
            mTimeBitmap?.apply {
                canvas.drawBitmap(
                    this,
                    ((width - this.width) / 2).toFloat(),
                    (mPixeBitmap?.height?:0).toFloat(),
                    null
                )
            }
            //绘制日期
            mDateBitmap?.apply {
                canvas.drawBitmap(
                    this,
                    ((width - this.width) / 2).toFloat(),
                    ((mPixeBitmap?.height?:0) + (mTimeBitmap?.height?:0)).toFloat(),
                    null
                )
            }
            //保存成500*500的图
            val bitmap500 = saveBitmap500(bitmap)
            AodFileUtils.saveBitmap(file, bitmap500)
            bitmap.recycle()
            // Because && skips the increment, the counter only advances when isFromSource() is
            // true. The single-image branch above never advances it.
            if (AodSettingUtils.isFromSource() && ++mSaveNumber >= SAVE_NUMBER) {
                mCallback()
            }
        }
    }



    /**
     * Fits the image into a black 500x500 square, keeping its aspect ratio and centring it. For
     * example, a 1000x400 image gets scale 480/1000 = 0.48, becomes 480x192 and is shifted by 10
     * and 154.
     */
    @JvmStatic
    private fun saveBitmap500(bitmap:Bitmap):Bitmap{
        //生成500*500的预览图
        val bitmap300 = Bitmap.createBitmap(500f.roundToInt(), 500f.roundToInt(), Bitmap.Config.ARGB_8888)
        bitmap300.eraseColor(Color.BLACK)
        //把原来的预览图按比例放在500*500的预览图上
        val canvas = Canvas(bitmap300)
        // Sets flag bit 1 on every paint drawn through this canvas and clears none.
        val pfd = PaintFlagsDrawFilter(0, 1)
        canvas.drawFilter = pfd
        val matrix = Matrix()
        val scale =
            (500-WIDTH_MARGIN).toFloat() / bitmap.width.coerceAtLeast(bitmap.height).toFloat()
        val transX = (500 - bitmap.width * scale) / 2
        val transY = (500 - bitmap.height * scale) / 2
        LogUtil.normal("AodApk--", TAG, "saveBitmap500 transX:$transX,transY:$transY,matrix:$matrix")
        matrix.postScale(scale.toFloat(), scale.toFloat())
        matrix.postTranslate(transX.toFloat(), transY.toFloat())
        val newPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawBitmap(bitmap, matrix, newPaint)
        canvas.save()
        return bitmap300
    }

    /**
     * 竖版时钟预览图
     */
    @JvmStatic
    internal fun savePortraitBitmap(context: Context, itemBean: HomeItemBean, viewNumber: Int) {
        // View numbers of 2 or less return without drawing or saving.
        LogUtil.normal("AodApk--", TAG, "savePortraitBitmap->number:$viewNumber")
        if (viewNumber <= 2) {
            return
        }
        val filePath = itemBean.folder
        val file = File(filePath, itemBean.personlityFileName)
        // The canvas takes the background's size, or 1080x2376 when there is no background.
        val width = mPortraitBgBitmap?.width?: PORTRAIT_WIDTH
        val height = mPortraitBgBitmap?.height?: PORTRAIT_HEIGHT
        LogUtil.normal("AodApk--", TAG, "max->width:$width, height:$height，folder:$filePath")
        //生成时钟预览图
        val bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val widthMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_20)
        val heightMargin = context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_100)
        LogUtil.normal("AodApk--", TAG, "mPortraitBgBitmap:$mPortraitBgBitmap, portraitDataTimeBitmap:$portraitDataTimeBitmap" +
                "，portraitTimeViewBitmap:$portraitTimeViewBitmap，portraitDataWeekBitmap：$portraitDataWeekBitmap")
        //绘制背景
        mPortraitBgBitmap?.let {
            canvas.drawBitmap(it, 0f,0f, null)
        }
        // The upper date sits at the margins, the time view below it and the week line below both.
        // A missing layer adds no height.
        portraitDataTimeBitmap?.let {
            canvas.drawBitmap(it,widthMargin .toFloat(), heightMargin.toFloat(), null)
        }
        portraitTimeViewBitmap?.let {
            canvas.drawBitmap(it,widthMargin.toFloat(), heightMargin + (portraitDataTimeBitmap?.height ?: 0).toFloat(),
                null)
        }
        portraitDataWeekBitmap?.apply {
            canvas.drawBitmap(
                this,
                widthMargin.toFloat(),
                (heightMargin + (portraitDataTimeBitmap?.height ?: 0) + (portraitTimeViewBitmap?.height ?: 0)).toFloat(),
                null
            )
        }
        // The composed bitmap is written and then recycled, so no reference to it is kept.
        AodFileUtils.saveBitmap(file, bitmap)
        bitmap.recycle()
    }

}
