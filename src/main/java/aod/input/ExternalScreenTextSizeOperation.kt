/*
 * A variant of TextSizeOperation with two seek bars. seekTextTwo holds the font size, where
 * progress equals the size with a maximum of 100. seekTextOne holds a widget value offset by 100,
 * with a maximum of 900. initViews loads the stored size, hides the font bar's subtitle and shows
 * the widget bar only for "en" or "zh" locales. bindData waits 100 ms, then onRendered loads the
 * manager's values into both bars and only afterwards attaches the listeners that report changes
 * back.
 */
package aod.input

import android.content.Context
import android.view.View
import aod.binding.SeekBarTextBinding2
import aod.res.LayoutIds
import aod.res.StringRes
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.aod.AodSeekBarTextView
import java.util.Locale

class ExternalScreenTextSizeOperation(context: Context) : TextSizeOperation(context) {
    /**
     * Sets the font bar's range to 0–100 in bindFontSizeListener and is exposed through
     * getMAX_PROGRESS.
     */
    private val MAX_PROGRESS = 50 + 50

    companion object {
        /**
         * Inside this class, this companion's isLocaleSupported shadows the parent's, though both
         * check the same two language codes.
         */
        private val supportedLanguages2: List<String> = ArrayList(listOf("en", "zh"))

        val isLocaleSupported: Boolean
            get() {
                val locale = Locale.getDefault()
                return locale != null && supportedLanguages2.contains(locale.language)
            }
    }

    override fun bindData() {
        val self = this
        // The manager is read 100 ms after binding rather than at once, with this instance
        // captured for the posted lambda.
        postDelayed({ onRendered(self) }, 100L)
    }

    override fun initViews() {
        hideSubTitle()
        setupWidgetVisibility()
    }

    override fun getLayoutId(): Int = LayoutIds.text_size_operation

    fun getMAX_PROGRESS(): Int = MAX_PROGRESS

    /**
     * Size loading and the font listener come first, then the widget bar; for example, a stored
     * textWidget of 250 gives progress 150, and 40 is raised to 100 and gives progress 0. Haptics
     * are off while progress is set in code and are turned back on in a posted runnable.
     */
    private fun onRendered(self: ExternalScreenTextSizeOperation) {
        val manager = dispatchBusinessManager
        manager?.let {
            val fontSize = it.textSize.toInt()
            LogUtil.normal("AodApk--", "ExternalScreenTextSizeOperation", "afterRendered:$fontSize")

            self.refreshTextSize()
            self.bindFontSizeListener()

            // Widget values start at 100; the seek bar progress is the offset from it
            val widgetValue = it.textWidget.let { v -> if (v < 100) 100 else v }
            (self.binding as SeekBarTextBinding2).seekTextOne.getCOUISeekBar().isHapticFeedbackEnabled = false
            (self.binding as SeekBarTextBinding2).seekTextOne.setProgress(widgetValue - 100)
            (self.binding as SeekBarTextBinding2).seekTextOne.post { (self.binding as SeekBarTextBinding2).seekTextOne.getCOUISeekBar().isHapticFeedbackEnabled = true }

            self.bindWidgetListener()
        }
    }

    override fun refreshTextSize() {
        val manager = dispatchBusinessManager
        manager?.let { updateTextSize(it.textSize.toInt()) }
    }

    private fun bindFontSizeListener() {
        (binding as SeekBarTextBinding2).seekTextTwo.let { seekBar ->
            seekBar.setMax(MAX_PROGRESS)
            seekBar.setOnSeekBarChangeListener(object : AodSeekBarTextView.OnSeekBarChangeListener {
                override fun onProgressChanged(view: AodSeekBarTextView?, progress: Int, isTouching: Boolean) {
                    LogUtil.normal("AodApk--", "ExternalScreenTextSizeOperation", "On font size changed:$progress")
                    // Unlike the parent, the progress is used as the size itself with no offset,
                    // so progress 30 shows and sends 30.
                    view?.setSubTitle(context.getString(StringRes.text_size_format).format(progress))
                    dispatchBusinessManager?.setTextSize(progress, isTouching)
                }

                override fun onStartTrackingTouch(view: AodSeekBarTextView?, start: Boolean) {}
                override fun onStopTrackingTouch(view: AodSeekBarTextView?) {}
                override fun onRelease(view: AodSeekBarTextView?) {}
            })
        }
    }

    private fun bindWidgetListener() {
        (binding as SeekBarTextBinding2).seekTextOne.setOnSeekBarChangeListener(object : AodSeekBarTextView.OnSeekBarChangeListener {
            override fun onProgressChanged(view: AodSeekBarTextView?, progress: Int, isTouching: Boolean) {
                LogUtil.normal("AodApk--", "ExternalScreenTextSizeOperation", "On widget changed:$progress")
                // Adds back the 100 offset, so progress 150 stores 250.
                dispatchBusinessManager?.setTextWidget(progress + 100)
            }

            override fun onStartTrackingTouch(view: AodSeekBarTextView?, start: Boolean) {}
            override fun onStopTrackingTouch(view: AodSeekBarTextView?) {}
            override fun onRelease(view: AodSeekBarTextView?) {}
        })
    }

    private fun hideSubTitle() {
        // Loads the stored size into the font bar during initViews, before the delayed onRendered
        // runs.
        refreshTextSize()
        (binding as SeekBarTextBinding2).seekTextTwo.setShowSubTitle(false)
    }

    private fun setupWidgetVisibility() {
        (binding as SeekBarTextBinding2).seekTextOne.apply {
            visibility = if (isLocaleSupported) View.VISIBLE else View.GONE
            setMax(900)
        }
    }

    /**
     * The size is used unchanged as progress and subtitle, so a textSize of 36.7 truncated by
     * toInt shows as 36.
     */
    private fun updateTextSize(size: Int) {
        (binding as SeekBarTextBinding2).seekTextTwo.setProgress(size)
        (binding as SeekBarTextBinding2).seekTextTwo.setSubTitle(context.getString(StringRes.text_size_format).format(size.toString()))
    }
}
