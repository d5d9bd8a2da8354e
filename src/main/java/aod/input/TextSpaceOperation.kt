/*
 * Two plus/minus controls for line and letter spacing. bindData shows the manager's current values
 * as strings, and the listeners attached in initViews send each changed BigDecimal to the manager
 * as a Float. The log tag comes from getLogTag, so both callbacks log under the same name.
 */
package aod.input

import android.content.Context
import aod.binding.AodAddSubBinding
import aod.res.LayoutIds
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.aod.LetterAodAddSubView
import com.oplus.aod.view.aod.LineAodAddSubView
import java.math.BigDecimal

class TextSpaceOperation(context: Context) : BaseItemView<AodAddSubBinding>(context) {
    override fun bindData() {
        val manager = dispatchBusinessManager
        manager?.let {
            // Both values are shown through toString, so the controls display whatever textual
            // form the manager's values produce.
            val lineSpace = it.lineSpace
            val letterSpace = it.letterSpace
            (binding as AodAddSubBinding).letterAddSub.setNumber(letterSpace.toString())
            (binding as AodAddSubBinding).lineAddSub.setNumber(lineSpace.toString())
        }
    }

    override fun initViews() {
        bindSpaceListeners()
    }

    override fun getLayoutId(): Int = LayoutIds.text_space_operation

    /**
     * Each listener is routed through a companion helper that receives this instance explicitly.
     */
    private fun bindSpaceListeners() {
        (binding as AodAddSubBinding).lineAddSub.setOnNumberChangeListener { view, number ->
            onLineSpaceChanged(this@TextSpaceOperation, view, number)
        }
        (binding as AodAddSubBinding).letterAddSub.setOnNumberChangeListener { view, number ->
            onLetterSpaceChanged(this@TextSpaceOperation, view, number)
        }
    }

    fun getLogTag(): String = "TextSpaceOperation"

    companion object {
        /**
         * BigDecimal.toFloat rounds to the nearest float, so a value such as 0.1 reaches the
         * manager as 0.1f rather than an exact decimal.
         */
        private fun onLineSpaceChanged(operation: TextSpaceOperation, view: LineAodAddSubView, number: BigDecimal) {
            LogUtil.normal("AodApk--", operation.getLogTag(), "On linespace changed:$number")
            operation.dispatchBusinessManager?.setLineSpace(number.toFloat())
        }

        private fun onLetterSpaceChanged(operation: TextSpaceOperation, view: LetterAodAddSubView, number: BigDecimal) {
            LogUtil.normal("AodApk--", operation.getLogTag(), "On letterspace changed:$number")
            operation.dispatchBusinessManager?.setLetterSpace(number.toFloat())
        }
    }
}
