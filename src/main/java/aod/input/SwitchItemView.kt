/*
 * A row wrapping a switch, where tapping anywhere on the row toggles the switch. Any change to its
 * checked state, whether from the row, the switch itself or setLauncherEnable, is passed to the
 * optional SwitchChangeListener.
 */
package aod.input

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import aod.binding.SwitchLayoutBinding
import aod.res.LayoutIds

class SwitchItemView(context: Context) : BaseItemView<SwitchLayoutBinding>(context) {

    override fun getLayoutId(): Int {
        return LayoutIds.switch_item
    }

    override fun bindData() {

    }

    override fun initViews() {
        val switchView = (binding as SwitchLayoutBinding).switchView
        switchView.setTactileFeedbackEnabled(true)
        // The lambdas read switchChangeListener only when they fire, so a listener set after
        // construction is still used.
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(
                buttonView, isChecked
            )
        }
        (binding as SwitchLayoutBinding).container.setOnClickListener { v ->
            onSwitchClicked(v)
        }
    }

    private fun onSwitchCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        switchChangeListener?.onSwitchChanged(isChecked)
    }

    private fun onSwitchClicked(v: View?) {
        val switchView = (binding as SwitchLayoutBinding).switchView
        switchView.setTactileFeedbackEnabled(true)
        // Toggling through isChecked triggers the checked-change listener, the same path a direct
        // tap on the switch takes.
        switchView.isChecked = !switchView.isChecked
    }

    /**
     * If the value actually changes, this also notifies the listener, so setting state from inside
     * onSwitchChanged can cause repeated callbacks.
     */
    fun setLauncherEnable(enable: Boolean) {
        (binding as SwitchLayoutBinding).switchView.isChecked = enable
    }

    private var switchChangeListener: SwitchChangeListener? = null

    fun getSwitchChangeListener(): SwitchChangeListener? {
        return switchChangeListener
    }

    fun setSwitchChangeListener(listener: SwitchChangeListener?) {
        switchChangeListener = listener
    }

    interface SwitchChangeListener {
        fun onSwitchChanged(isChecked: Boolean)
    }
}
