/*
 * Wraps a card holding a switch. getDownloadSettings reports the switch as 1 when checked and 2
 * otherwise. setDownloadSettings sets or flips it, and a click listener can be attached to the
 * whole card.
 */
package aod.input

import android.content.Context
import android.view.View
import aod.binding.CardSwitchBinding
import aod.res.LayoutIds

class DownloadSettingsOperation(context: Context) : BaseItemView<CardSwitchBinding>(context) {
    override fun bindData() {}

    override fun initViews() {
        binding as CardSwitchBinding
    }

    override fun getLayoutId(): Int = LayoutIds.download_settings_operation

    fun getDownloadSettings(): Int = if ((binding as CardSwitchBinding).switchView.isChecked) 1 else 2

    /**
     * A non-null status sets the checked state directly; null instead enables tactile feedback and
     * toggles, so each null call flips the current state.
     */
    fun setDownloadSettings(status: Boolean?) {
        status?.let { (binding as CardSwitchBinding).switchView.setChecked(it) }
            ?: (binding as CardSwitchBinding).switchView.apply {
                setTactileFeedbackEnabled(true)
                toggle()
            }
    }

    fun setTactileFeedbackEnabled(enabled: Boolean) {
        (binding as CardSwitchBinding).switchView.setTactileFeedbackEnabled(enabled)
    }

    fun setDownloadClickListener(listener: View.OnClickListener) {
        (binding as CardSwitchBinding).cardLayout.setOnClickListener(listener)
    }
}
