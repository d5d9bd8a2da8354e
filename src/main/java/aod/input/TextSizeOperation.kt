/*
 * Two seek bars: seekTextTwo sets the text size with progress offset by 14, and seekTextOne sets a
 * widget value offset by 100 with a maximum of 900, shown only in en or zh locales. bindData waits
 * 100 ms, then onRendered normalises the manager's size, loads both bars and attaches listeners
 * only after the values are in place. The class is open, and ExternalScreenTextSizeOperation
 * overrides its bindData, initViews and refreshTextSize.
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

open class TextSizeOperation(context: Context) : BaseItemView<SeekBarTextBinding2>(context) {
    companion object {
        /**
         * Only the language code is compared, so any region of English or Chinese, such as en-GB,
         * qualifies.
         */
        private val supportedLanguages: List<String> = ArrayList(listOf("en", "zh"))

        val isLocaleSupported: Boolean
            get() {
                val locale = Locale.getDefault()
                return locale != null && supportedLanguages.contains(locale.language)
            }
    }

    override fun bindData() {
        val self = this
        postDelayed({ onRendered(self) }, 100L)
    }

    override fun initViews() {
        hideSubTitle()
        setupWidgetVisibility()
    }

    override fun getLayoutId(): Int = LayoutIds.text_size_operation

    private fun onRendered(self: TextSizeOperation) {
        val manager = dispatchBusinessManager
        manager?.let {
            val fontSize = it.textSize.toInt()
            LogUtil.normal("AodApk--", "TextOperation", "afterRendered:$fontSize")

            // Writes the truncated integer back with isTouching false, so a stored 20.6 becomes 20
            // in both the manager and the bar.
            it.setTextSize(fontSize, false)
            // The bar shows size − 14, so 20 becomes progress 6; the widget bar then gets
            // textWidget − 100, with anything below 100 treated as 100.
            self.updateTextSize(fontSize)
            self.bindFontSizeListener()

            // Widget values start at 100; the seek bar progress is the offset from it
            val widgetValue = it.textWidget.let { v -> if (v < 100) 100 else v }
            (self.binding as SeekBarTextBinding2).seekTextOne.getCOUISeekBar().isHapticFeedbackEnabled = false
            (self.binding as SeekBarTextBinding2).seekTextOne.setProgress(widgetValue - 100)
            (self.binding as SeekBarTextBinding2).seekTextOne.post { (self.binding as SeekBarTextBinding2).seekTextOne.getCOUISeekBar().isHapticFeedbackEnabled = true }

            self.bindWidgetListener()
        }
    }

    /**
     * Reloads the manager's size into the bar without writing anything back to the manager.
     */
    open fun refreshTextSize() {
        val manager = dispatchBusinessManager
        manager?.let { updateTextSize(it.textSize.toInt()) }
    }

    private fun bindFontSizeListener() {
        // Progress 0 corresponds to a text size of 14
        (binding as SeekBarTextBinding2).seekTextTwo.setOnSeekBarChangeListener(object : AodSeekBarTextView.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: AodSeekBarTextView?, progress: Int, isTouching: Boolean) {
                LogUtil.normal("AodApk--", "TextOperation", "On font size changed:$progress")
                // Progress 6 shows "20" in the subtitle and sends 20 to the manager.
                seekBar?.setSubTitle(context.getString(StringRes.text_size_format).format((progress + 14).toString()))
                dispatchBusinessManager?.setTextSize(progress + 14, isTouching)
            }

            override fun onStartTrackingTouch(seekBar: AodSeekBarTextView?, start: Boolean) {}
            override fun onStopTrackingTouch(seekBar: AodSeekBarTextView?) {}
            override fun onRelease(seekBar: AodSeekBarTextView?) {}
        })
    }

    private fun bindWidgetListener() {
        (binding as SeekBarTextBinding2).seekTextOne.setOnSeekBarChangeListener(object : AodSeekBarTextView.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: AodSeekBarTextView?, progress: Int, isTouching: Boolean) {
                LogUtil.normal("AodApk--", "TextOperation", "On widget changed:$progress")
                // Adds back the 100 offset, so progress 0 stores 100 and progress 900 stores 1000.
                dispatchBusinessManager?.setTextWidget(progress + 100)
            }

            override fun onStartTrackingTouch(seekBar: AodSeekBarTextView?, start: Boolean) {}
            override fun onStopTrackingTouch(seekBar: AodSeekBarTextView?) {}
            override fun onRelease(seekBar: AodSeekBarTextView?) {}
        })
    }

    private fun hideSubTitle() {
        (binding as SeekBarTextBinding2).seekTextTwo.setShowSubTitle(false)
    }

    private fun setupWidgetVisibility() {
        (binding as SeekBarTextBinding2).seekTextOne.apply {
            visibility = if (isLocaleSupported) View.VISIBLE else View.GONE
            setMax(900)
        }
    }

    private fun updateTextSize(size: Int) {
        (binding as SeekBarTextBinding2).seekTextTwo.setProgress(size - 14)
        (binding as SeekBarTextBinding2).seekTextTwo.setSubTitle(context.getString(StringRes.text_size_format).format(size.toString()))
    }
}
