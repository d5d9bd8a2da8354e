/*
 * Shows a button that switches always-on display to full-screen mode. A preview animation plays
 * above the button. The button sits above the navigation bar. When the external energy-saving
 * setting reads 0, a click first shows a confirmation dialog; otherwise it applies the mode at
 * once. Applying writes each setting both through AodSettingsValueProxy and into the AodData
 * singleton, saves the home item, reports statistics, broadcasts success and shows a toast. The
 * hosting activity then finishes. The context is cast to AodEditActivity, so the item must be
 * created with that activity.
 */
package aod.input

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.ConfidentialUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.ToastUtils
import aod.binding.AnimButtonBinding
import aod.db.AodHomeItemDao
import dialog.DialogBuilder
import aod.res.AodAnimRes
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import feature.AodSettingsHolder
import com.oplus.aod.util.WindowInsetsUtil
import data.AodData
import aod.statistics.AodStatistic

class FullScreenAodItem(context: Context) : BaseItemView<AnimButtonBinding>(context) {
    /**
     * Nothing to bind: the item looks the same every time, and settings are read only when the
     * button is clicked.
     */
    override fun bindData() {
    }

    override fun initViews() {
        val binding = binding as AnimButtonBinding
        updateBottomMargin()
        // Makes the animation play even when system animations are turned off, so the preview is
        // still shown.
        binding.animationView.setIgnoreDisabledSystemAnimations(true)
        binding.animationView.setAnimation(AodAnimRes.full_screen_anim)
        binding.animationView.playAnimation()
        binding.actionButton.setOnClickListener { onFullScreenClicked(it) }
    }

    override fun getLayoutId(): Int = LayoutIds.full_screen_aod_item

    private fun onFullScreenClicked(v: View) {
        // A value of 0 means the mode has not been applied yet, so the user is asked first;
        // applyFullScreenMode writes 1 or 2 here, so later clicks skip the dialog.
        if (AodSettingsValueProxy.getAodExternalUserEnergySavingSet(context) == 0) {
            DialogBuilder(
                context
            ).apply {
                // Not cancelable, so the dialog closes only through its two buttons; back and
                // outside taps do nothing.
                this.setCancelable(false)
                this.setPositiveButton(
                    StringRes.full_screen_dialog_confirm
                ) { dialog, which -> onFullScreenConfirmed(dialog, which) }
                this.setNegativeButton(
                    StringRes.full_screen_dialog_cancel
                ) { dialog, which -> onDialogCancelled(dialog, which) }
                create()
                setView(LayoutIds.full_screen_dialog_content)
                show()
            }
        } else {
            // Applies the mode without asking, then finishes the activity, just like the confirm
            // button.
            applyFullScreenMode()
            (context as AodEditActivity).finish()
        }
    }

    private fun onFullScreenConfirmed(dialog: DialogInterface, which: Int) {
        applyFullScreenMode()
        (context as AodEditActivity).finish()
    }

    /**
     * Only closes the dialog; no setting is written and the activity stays open.
     */
    private fun onDialogCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Without a navigation bar (height 0), the margin is the aod_clock_dp_32 dimension. Otherwise
     * it is the navigation height minus the aod_clock_dp_17 dimension, truncated to an int. For
     * example, a height of 120 px with that dimension at 51 px gives 69 px.
     */
    private fun updateBottomMargin() {
        val bottomHeight = WindowInsetsUtil.getNavigationHeight(context)
        val binding = binding as AnimButtonBinding
        val lp = binding.actionButton.layoutParams as LinearLayout.LayoutParams
        if (bottomHeight == 0) {
            lp.bottomMargin =
                context.resources.getDimension(DimenIds.aod_clock_dp_32).toInt()
        } else {
            lp.bottomMargin =
                (bottomHeight - context.resources.getDimension(DimenIds.aod_clock_dp_17)).toInt()
        }
        // Assigning the params back makes the button lay out again with the new margin.
        binding.actionButton.layoutParams = lp
    }

    /**
     * Each setting goes to the settings proxy and to the AodData cache, in that order, so both
     * hold the same value.
     */
    private fun applyFullScreenMode() {
        LogUtil.normal("AodApk--", "AodHomeActivityNew", "openFullScreenMode")
        // Stores 2 when the holder reports energy-saving mode, else 1; both are non-zero.
        val energySavingMode = if (AodSettingsHolder.getInstance(context).isEnergySavingMode()) 2 else 1
        AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, energySavingMode)
        AodData.getInstance(context).setExternalEnergySavingSet(energySavingMode)
        // Always-display and the timed schedule are both set to 0.
        AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, 0)
        AodData.getInstance(context).setAlwaysDisplay(0)
        AodSettingsValueProxy.setAodExternalTimingSetTime(context, 0)
        AodData.getInstance(context).setTimingSetTime(0)
        AodSettingsValueProxy.setAodExternalSwitchEnable(context, 1)
        AodData.getInstance(context).setExternalSwitchEnable(1)
        AodSettingsValueProxy.setAodEnableFromExternalOption(context, 1)
        AodData.getInstance(context).setEnableFromExternalOption(1)
        // The full-screen flag is written only through the proxy; AodData gets no copy.
        AodSettingsValueProxy.setIsFullScreenAod(context, 1)
        AodHomeItemDao(context).insertOrUpdateFullScreenAodData(context)
        AodStatistic.reportExternalFullScreen(context)
        // A local broadcast only reaches receivers in this app's own process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.oplus.aod.intent_apply_success"))
        // Stealth mode uses ToastUtils with its own message; otherwise a plain short Toast is
        // shown.
        if (ConfidentialUtils.stealthMode(context)) {
            ToastUtils(context).initToast().show(
                StringRes.full_screen_applied_stealth
            )
        } else {
            Toast.makeText(context, context.getString(StringRes.full_screen_applied), Toast.LENGTH_SHORT).show()
        }
    }

    companion object FullScreenItemCompanion {
    }
}
