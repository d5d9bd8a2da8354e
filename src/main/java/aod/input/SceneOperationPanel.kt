/*
 * Drives a card list with a scene-music row (cardOne) and a scene-info row (cardTwo on
 * non-international builds, cardThree on international ones), plus the bottom-sheet dialogs that
 * toggle them. updateUIInfo reads feature flags from AodSettingsHolder and stored values from
 * AodSettingsValueProxy, then sets which cards show, their texts and group positions, and their
 * click handlers. It runs at init and again from refreshState, updateSwitchState and
 * updateMusicState. Taps open COUIBottomSheetDialog instances that are built on first use, kept in
 * fields and reused. Each toggle writes the stored value, saves the entry state through
 * SceneSettingsHolder's repository and sends a local broadcast, while the basic dialog and
 * mIsShowBasicDialog let a tip prompt hand off to a music prompt.
 */
package aod.input

import theme.ThemeStyles
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.resource.AttrIds
import aod.binding.AodCardListBinding
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.statistics.AodStatistic
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.couiswitch.COUISwitch
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.snackbar.COUISnackBar
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.editpage.fragment.AodSceneFragment
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.util.AodSelectedFeedBackUtils
import com.oplus.aod.util.AodSupportAppUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.updateUMSAODEntryStatus
import com.oplus.aod.view.CardListSelectedItemRelativeLayout
import feature.AodSettingsHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import resources.ResourceUtil
import scene.SceneSettingsHolder
import com.oplus.aod.util.WindowInsetsUtil
import data.AodData

/**
 * Switch values are not cached in fields; handlers read them from AodSettingsValueProxy when
 * needed, so views are refreshed from stored values.
 */
class SceneOperationPanel(context: Context) : BaseItemView<AodCardListBinding>(context) {
    /**
     * Kept so a second showSnackBar call can see the bar is still shown and return, and so the
     * music dialog's close button can dismiss it too.
     */
    private var snackBar: COUISnackBar? = null
    /**
     * Shared by showSceneInfoDialog and showSceneInfoSwitchDialog, which inflate different
     * layouts; whichever runs first decides the content. cardThree opens the first and cardTwo the
     * second, and updateUIInfo never leaves both cards visible because their build conditions
     * exclude each other.
     */
    private var sceneInfoDialog: COUIBottomSheetDialog? = null
    /**
     * Built once by ensureBasicDialog and reused for both the tip and the music variant; texts and
     * listeners are reset on every showBasicDialog call.
     */
    private var basicDialog: COUIBottomSheetDialog? = null
    /**
     * Built on the first showSceneMusicDialog call; bindMusicDialogViews refreshes its switches
     * and handlers on every show.
     */
    private var sceneMusicDialog: COUIBottomSheetDialog? = null
    /**
     * Used with adviceAction as the second attempt in openDomesticAdviceSettings.
     */
    private val assistantPackageName = "com.coloros.assistantscreen"
    private val adviceAction = "oplus.intent.action.adviceSetting"
    private val openAdviceAction = "oplus.intent.action.adviceSetting.open_advice"

    /**
     * Set by onBasicDialogDismissed just before it dismisses the basic dialog; the dismiss
     * listener reads it to decide whether to chain into the music variant. Example: tip variant,
     * second button, music switch stored as 0 → flag true → dismiss → listener clears it and calls
     * showBasicDialog(true).
     */
    var mIsShowBasicDialog = false

    override fun bindData() {
    }

    override fun getLayoutId(): Int {
        return LayoutIds.SCENE_ITEM_OPERATION
    }

    /**
     * Uses the same refresh as refreshState and the update callbacks, so first display and later
     * refreshes share one path.
     */
    override fun initViews() {
        updateUIInfo()
    }

    /**
     * Tag passed to LogUtil by the launch and snack-bar paths; syncSceneInfoSwitch writes the same
     * text as a literal.
     */
    fun getLogTag(): String {
        return "SceneOperation"
    }

    /**
     * Order matters: cards are hidden first, then their visibility is read back into
     * sceneMusicVisible and sceneInfoVisible, which choose the group position. Listeners are set
     * anew on each call, replacing earlier ones, so the isAodEnabled captured for cardOne is the
     * value read on this call.
     */
    private fun updateUIInfo() {
        (binding as AodCardListBinding).apply {
            // Resets the bottom margin to the navigation-based base with no extra offset;
            // updateBottomMargin adds an offset later.
            applyBottomMargin(0)
            AodSettingsValueProxy.getAodClockSelectItem(context)
            val isAodEnabled = AodSettingsHolder.getInstance(context).isAodEnabled()
            // The hint is chosen by whether AOD is enabled, passed into getSceneMusicDesc's
            // isMusicOpen parameter.
            labelSeven.text = getSceneMusicDesc(isAodEnabled)
            // cardThree stays only on international builds that support scene info;
            // bindSceneInfoEntry applies the opposite build test to cardTwo.
            if (!AodSettingsHolder.getInstance(context).supportsSceneInfo() || !AodSettingsHolder.getInstance(context).isInternationalBuild()) {
                cardThree.visibility = View.GONE
            }
            bindSceneInfoEntry(cardTwo, labelTwo)
            // Without music search the music row is hidden, and a stored music switch of 1 is
            // turned off so the stored value, repository entry and broadcast match the missing
            // row.
            if (!AodSettingsHolder.getInstance(context).isMusicSearchEnabled()) {
                cardOne.setVisibility(View.GONE)
                if (AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 1) {
                    setSceneMusicEnabled(false, 0)
                }
            }

            setSceneMusicClick(isAodEnabled)
            val sceneMusicVisible = cardOne.visibility == View.VISIBLE
            // The scene-info card that belongs to this build decides the group position below.
            val sceneInfoVisible = if (!AodSettingsHolder.getInstance(context).isInternationalBuild()) {
                cardTwo.visibility == View.VISIBLE
            } else {
                cardThree.visibility == View.VISIBLE
            }
            updateSceneEntryGroup(sceneMusicVisible, sceneInfoVisible)
            // A gone card cannot be tapped, so this listener is reached only on builds where
            // cardThree is shown.
            cardThree.setOnClickListener {
                showSceneInfoDialog()
            }
            (binding as AodCardListBinding).labelOne.text = getSwitchSceneDesc()
        }
    }

    /**
     * Shows cardTwo only on non-international builds that support scene info, sets its hint from
     * the stored scene-info switch and opens showSceneInfoSwitchDialog on tap.
     */
    private fun bindSceneInfoEntry(
        entryContainer: CardListSelectedItemRelativeLayout,
        labelTwo: TextView
    ) {
        if (AodSettingsHolder.getInstance(context).isInternationalBuild() || !AodSettingsHolder.getInstance(context)
                .supportsSceneInfo()
        ) {
            entryContainer.visibility = View.GONE
            return
        }
        entryContainer.visibility = View.VISIBLE
        // With the music row hidden, cardTwo takes position 8, the value updateSceneEntryGroup
        // uses when only one row is visible.
        if (!AodSettingsHolder.getInstance(context).isMusicSearchEnabled()) {
            entryContainer.setPositionInGroup(8)
        }
        labelTwo.text =
            context.getText(
                if (getAodSceneInfoEnableSwitchStatus()) {
                    StringRes.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH
                } else {
                    StringRes.SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH
                }
            )
        entryContainer.setOnClickListener {
            // A tap is ignored when checkRepeatClick returns false; the key is the panel's
            // hashCode, the same key the dialog rows pass.
            if (!CommonUtils.checkRepeatClick(hashCode())) {
                return@setOnClickListener
            }
            showSceneInfoSwitchDialog()
        }
    }

    /**
     * Picks one of two hints by the flag passed in.
     */
    private fun getSceneMusicDesc(isMusicOpen: Boolean): String {
        return context.getString(if (isMusicOpen) StringRes.SCENE_MUSIC_AON_OPEN_HINT_HEALTH else StringRes.SCENE_MUSIC_SWITCH_HINT_HEALTH)
    }

    /**
     * Reads the stored scene-info switch each call, so the text follows the setting rather than
     * any switch view.
     */
    private fun getSwitchSceneDesc(): CharSequence {
        return context.getText(
            if (getAodSceneInfoEnableSwitchStatus()) {
                StringRes.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH
            } else {
                StringRes.SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH
            }
        )
    }


    /**
     * The view is not used; the tap goes to onSceneMusicToggled with the AOD state captured when
     * the listener was set.
     */
    private fun onSceneMusicRowClick(isAodEnabled: Boolean, @Suppress("UNUSED_PARAMETER") v: View) {
        onSceneMusicToggled(isAodEnabled)
    }

    /**
     * Opens the guide dialog through the scene fragment; nothing happens when another fragment is
     * current.
     */
    private fun onSceneMusicSettingsClick(@Suppress("UNUSED_PARAMETER") v: View) {
        openEditFragmentSettings()

    }

    /**
     * With AOD off it opens the music dialog at once, without the repeat-click check. With AOD on
     * and both the music switch and the AON value stored as 0, it opens the tip variant of the
     * basic dialog first; otherwise it opens the music dialog. Example: AOD on, switch 0, AON 1 →
     * music dialog.
     */
    fun onSceneMusicToggled(isAodEnabled: Boolean) {
        if (!isAodEnabled) {
            showSceneMusicDialog()
        } else if (CommonUtils.checkRepeatClick(this.hashCode())) {
            if (AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 0 && AodSettingsValueProxy.getAodSceneMusicUseAon(
                    context
                ) == 0
            ) {
                showBasicDialog(false)
            } else {
                showSceneMusicDialog()
            }
        }
    }

    /**
     * Both listeners are replaced on every updateUIInfo, so they see a changed AOD state only
     * after the next refresh.
     */
    private fun setSceneMusicClick(isAodEnabled: Boolean) {
        (binding as AodCardListBinding).cardOne.setOnClickListener { onSceneMusicRowClick(isAodEnabled, it) }
        (binding as AodCardListBinding).iconFour.setOnClickListener { onSceneMusicSettingsClick(it) }
    }

    /**
     * Sets position 8 only when exactly one of the two rows is visible; when both or neither are
     * visible no position is set here.
     */
    private fun updateSceneEntryGroup(sceneMusicVisible: Boolean, sceneInfoVisible: Boolean) {
        when {
            sceneMusicVisible && !sceneInfoVisible -> (binding as AodCardListBinding).cardOne.setPositionInGroup(
                8
            )

            !sceneMusicVisible && sceneInfoVisible -> (binding as AodCardListBinding).cardThree.setPositionInGroup(
                8
            )
        }
    }

    /**
     * True only when the stored value is exactly 1; any other value counts as off.
     */
    fun getAodSceneInfoEnableSwitchStatus(): Boolean {
        return AodSettingsValueProxy.getAodSceneInfoSwitchEnable(context) == 1
    }

    /**
     * Callers pass matching pairs, (true, 1) or (false, 0). The repository call gets second
     * argument 1 here, where the scene-info paths pass 0. ACTION_SCENE_MUSIC_CHANGED has the same
     * text as the action the scene-info paths send as a literal, so receivers cannot tell the two
     * apart by action.
     */
    private fun setSceneMusicEnabled(enabled: Boolean, switchValue: Int) {
        AodSettingsValueProxy.setAodSceneMusicSwitchEnable(context, switchValue)
        SceneSettingsHolder.repositoryFor(context).saveEntryState(enabled, 1)
        BroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SCENE_MUSIC_CHANGED))
    }

    /**
     * Fills the shared dialog with one of two text sets and rebinds both buttons, capturing
     * isMusicDialog so the handlers know which variant was answered; btnOne gets the BTN2 text and
     * btnTwo the BTN1 text. The dismiss listener may call this method again with true, which is
     * how the tip variant chains into the music variant.
     */
    private fun showBasicDialog(isMusicDialog: Boolean) {
        ensureBasicDialog()
        basicDialog?.getContentView()?.apply {
            val title = findViewById<TextView>(ViewIds.DIALOG_TITLE)
            val content = findViewById<TextView>(ViewIds.DIALOG_CONTENT)
            val btnOne = findViewById<COUIButton>(ViewIds.BTN_ONE)
            val btnTwo = findViewById<COUIButton>(ViewIds.BTN_TWO)
            if (isMusicDialog) {
                title.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_SCENE_MUSIC_TITLE)
                content.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_SCENE_MUSIC_CONTENT)
                btnOne.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_SCENE_MUSIC_BTN2)
                btnTwo.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_SCENE_MUSIC_BTN1)
            } else {
                title.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_TIP_TITLE)
                content.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_TIP_CONTENT)
                btnOne.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_TIP_BTN2)
                btnTwo.text = this@SceneOperationPanel.context.getString(StringRes.BASIC_DIALOG_TIP_BTN1)
            }
            btnOne.setOnClickListener {
                onBasicDialogConfirmed(isMusicDialog)
            }

            btnTwo.setOnClickListener {
                onBasicDialogDismissed(isMusicDialog)
            }
        }
        // Clears the flag on show, so a value left from an earlier cycle cannot trigger a chain on
        // the next dismiss.
        basicDialog?.setOnShowListener {
            if (mIsShowBasicDialog) {
                mIsShowBasicDialog = false
            }
        }
        // Dismiss also fires for back or outside taps, but with the flag false nothing more
        // happens. The flag is cleared before the call so the music variant does not chain again.
        basicDialog?.setOnDismissListener {
            if (mIsShowBasicDialog) {
                mIsShowBasicDialog = false
                showBasicDialog(true)
            }
        }
        basicDialog?.show()
    }

    /**
     * Creates the dialog once with its drag handle hidden; later calls keep the instance and its
     * inflated content.
     */
    private fun ensureBasicDialog() {
        if (basicDialog == null) {
            basicDialog = COUIBottomSheetDialog(context, ThemeStyles.dialogStyle)
            val contentView = LayoutInflater.from(context).inflate(LayoutIds.BASIC_DIALOG, null)
            basicDialog?.setContentView(contentView)
            basicDialog?.setIsShowInMaxHeight(false)
            basicDialog?.getDragableLinearLayout()?.dragView?.visibility = View.GONE
        }
    }

    /**
     * Handles btnOne. If the music switch is stored as 0, it is turned on, the music dialog opens
     * and AOD is enabled when off. AON is then stored as 1 for the tip variant and 0 for the music
     * variant. showSceneMusicDialog bound the switches before that AON write, so the sync below
     * brings the open dialog up to date.
     */
    private fun onBasicDialogConfirmed(isSceneMusicDialog: Boolean) {
        basicDialog?.dismiss()
        if (AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 0) {
            setSceneMusicEnabled(true, 1)
            showSceneMusicDialog()
            enableAodIfNeeded()
        }
        AodSettingsValueProxy.setAodSceneMusicUseAon(
            context,
            if (isSceneMusicDialog) 0 else 1
        )
        if (sceneMusicDialog?.isShowing == true) {
            syncMusicDialogSwitches()
        }
    }

    /**
     * Handles btnTwo. For the music variant AON is cleared; with the music dialog open its
     * switches are resynced, otherwise a stored music switch of 1 is also turned off. For the tip
     * variant nothing is written, and the result is whether the music switch is stored as 0.
     */
    private fun onBasicDialogDismissed(isSceneMusicDialog: Boolean) {
        val shouldShowBasicAgain = if (isSceneMusicDialog) {
            if (sceneMusicDialog?.isShowing == true) {
                AodSettingsValueProxy.setAodSceneMusicUseAon(context, 0)
                syncMusicDialogSwitches()
                false
            } else {
                if (AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 1) {
                    setSceneMusicEnabled(false, 0)
                }
                AodSettingsValueProxy.setAodSceneMusicUseAon(context, 0)
                false
            }
        } else {
            AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 0
        }
        // The flag must be set before dismiss, because the dismiss listener reads it.
        mIsShowBasicDialog = shouldShowBasicAgain
        basicDialog?.dismiss()
    }

    /**
     * Writes the switch and enable values to both AodSettingsValueProxy and AodData, then calls
     * CommonUtils.updateAodSet; it does nothing unless the stored AOD switch is 0.
     */
    private fun enableAodIfNeeded() {
        if (AodSettingsValueProxy.getAodSwitchEnable(context) == 0) {
            AodSettingsValueProxy.setAodSwitchEnable(context, 1)
            AodData.getInstance(context).setAodSwitchEnable(1)
            AodSettingsValueProxy.setAodEnable(context, 1)
            AodData.getInstance(context).setAodEnable(1)
            CommonUtils.updateAodSet(context)
        }
    }

    /**
     * The dialog and its content are inflated once; bindMusicDialogViews runs every time so the
     * switches match the stored values when it opens.
     */
    private fun showSceneMusicDialog() {
        if (sceneMusicDialog == null) {
            sceneMusicDialog = COUIBottomSheetDialog(context, ThemeStyles.dialogStyle)
            val contentView = LayoutInflater.from(context).inflate(LayoutIds.SCENE_MUSIC_DIALOG, null)
            sceneMusicDialog!!.setContentView(contentView)
            sceneMusicDialog!!.getDragableLinearLayout().dragView.visibility = View.GONE
        }
        bindMusicDialogViews()
        sceneMusicDialog?.setPanelBackgroundTintColor(ResourceUtil.getColorAttrColor(context, AttrIds.background))
        sceneMusicDialog?.setIsShowInMaxHeight(false)
        sceneMusicDialog?.show()
    }

    /**
     * Reads the music switch and AON values into the two switches and rebinds all handlers.
     * mainRow and switchLayout pass the panel's hashCode to the repeat-click check, while
     * supportApp passes its own.
     */
    private fun bindMusicDialogViews() {
        sceneMusicDialog?.getContentView()?.apply {
            val close = findViewById<ImageButton>(ViewIds.BTN_CLOSE)
            val switchRow = findViewById<LinearLayout>(ViewIds.SWITCH_ROW)
            val mainRow = findViewById<RelativeLayout>(ViewIds.SUPPORT_APP)
            val switchLayout =
                findViewById<CardListSelectedItemRelativeLayout>(ViewIds.SWITCH_LAYOUT)
            val mainSwitch = findViewById<COUISwitch>(ViewIds.SWITCH)
            val secondSwitch = findViewById<COUISwitch>(ViewIds.SWITCH2)
            val supportApp = findViewById<RelativeLayout>(ViewIds.TEXT_BUTTON)
            mainSwitch.isChecked = AodSettingsValueProxy.getAodSceneMusicSwitchEnable(this@SceneOperationPanel.context) == 1
            secondSwitch.isChecked = AodSettingsValueProxy.getAodSceneMusicUseAon(this@SceneOperationPanel.context) == 1

            // Closing the dialog also dismisses a snack bar left from onMusicSwitchClick.
            close.setOnClickListener {
                sceneMusicDialog?.dismiss()
                snackBar?.dismiss()
            }

            supportApp.setVisibility(View.VISIBLE)
            supportApp.setOnClickListener {
                if (!CommonUtils.checkRepeatClick(supportApp.hashCode())) {
                    return@setOnClickListener
                }
                openSupportAppStore()
            }

            switchLayout.setPositionInGroup(4)
            mainRow.setOnClickListener {
                if (!CommonUtils.checkRepeatClick(this@SceneOperationPanel.hashCode())) {
                    return@setOnClickListener
                }
                onMusicSwitchClick(mainSwitch, switchRow)
            }
            switchLayout.setOnClickListener {
                if (!CommonUtils.checkRepeatClick(this@SceneOperationPanel.hashCode())) {
                    return@setOnClickListener
                }
                toggleAonSwitch(secondSwitch)
            }
            if (!AodSettingsHolder.getInstance(this@SceneOperationPanel.context).isAodEnabled()) {
                switchLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Rereads both switches from the stored values without rebinding listeners, for settings that
     * change while the dialog is open.
     */
    private fun syncMusicDialogSwitches() {
        sceneMusicDialog?.getContentView()?.apply {
            val mainSwitch = findViewById<COUISwitch>(ViewIds.SWITCH)
            val secondSwitch = findViewById<COUISwitch>(ViewIds.SWITCH2)
            mainSwitch.isChecked = AodSettingsValueProxy.getAodSceneMusicSwitchEnable(this@SceneOperationPanel.context) == 1
            secondSwitch.isChecked = AodSettingsValueProxy.getAodSceneMusicUseAon(this@SceneOperationPanel.context) == 1
        }
    }

    /**
     * Flips the view first, then checks the stored value: a stored 0 means this tap turns the
     * switch on, so the snack bar is offered unless the scene fragment's isExpMode is true. That
     * check must run before setSceneMusicEnabled writes the new value.
     */
    private fun onMusicSwitchClick(mainSwitch: COUISwitch, switchRow: LinearLayout) {
        mainSwitch.setTactileFeedbackEnabled(true)
        mainSwitch.isChecked = !mainSwitch.isChecked
        if (AodSettingsValueProxy.getAodSceneMusicSwitchEnable(context) == 0 && !isEditFragmentSelected()) {
            showSnackBar(switchRow)
        }
        setSceneMusicEnabled(mainSwitch.isChecked, if (mainSwitch.isChecked) 1 else 0)
        if (mainSwitch.isChecked) {
            enableAodIfNeeded()
        }
    }

    /**
     * Turning AON on goes through the tip variant of the basic dialog, whose confirm stores 1 and
     * resyncs the switches; the view is not changed here. Turning it off needs no dialog and
     * stores 0 at once.
     */
    private fun toggleAonSwitch(secondSwitch: COUISwitch) {
        secondSwitch.setTactileFeedbackEnabled(true)
        if (!secondSwitch.isChecked) {
            showBasicDialog(false)
        } else {
            secondSwitch.isChecked = false
            AodSettingsValueProxy.setAodSceneMusicUseAon(context, 0)
        }
    }

    /**
     * The repeat-click guard comes first, so a fast second tap neither builds nor reopens the
     * dialog. Each call rereads the switch from settings and rebinds the close, switch and detail
     * rows before showing.
     */
    private fun showSceneInfoDialog() {
        if (!CommonUtils.checkRepeatClick(this.hashCode())) {
            return
        }
        if (sceneInfoDialog == null) {
            sceneInfoDialog = COUIBottomSheetDialog(context, ThemeStyles.dialogStyle)
            val contentView = LayoutInflater.from(context).inflate(LayoutIds.SCENE_INFO_DIALOG, null)
            sceneInfoDialog?.setContentView(contentView)
            sceneInfoDialog?.getDragableLinearLayout()?.dragView?.visibility = View.GONE
        }
        sceneInfoDialog?.getContentView()?.apply {
            val close = findViewById<ImageButton>(ViewIds.BTN_CLOSE)
            val switchRow = findViewById<RelativeLayout>(ViewIds.SW_CHECK)
            val sceneInfoSwitch = findViewById<COUISwitch>(ViewIds.SW_NAME_ADVICE)
            val detailRow = findViewById<RelativeLayout>(ViewIds.VIEW_ADVICE)

            sceneInfoSwitch.isChecked = getAodSceneInfoEnableSwitchStatus()
            close.setOnClickListener { sceneInfoDialog?.dismiss() }
            switchRow.setOnClickListener {
                if (!CommonUtils.checkRepeatClick(this@SceneOperationPanel.hashCode())) {
                    return@setOnClickListener
                }
                toggleSceneInfoSwitch(sceneInfoSwitch)
            }
            detailRow.setOnClickListener {
                openFluidSeedingSettings()
            }
        }
        sceneInfoDialog?.setPanelBackgroundTintColor(ResourceUtil.getColorAttrColor(context, AttrIds.background))
        sceneInfoDialog?.setIsShowInMaxHeight(false)
        sceneInfoDialog?.show()
    }

    /**
     * Tries the package-scoped action first; if no activity handles it, it falls back to
     * ACTION_FLUID_SETTINGS with no package. A second failure is only logged, so the tap has no
     * visible effect.
     */
    private fun openFluidSeedingSettings() {
        try {
            context.startActivity(Intent(ACTION_FLUID_SEEDING_SETTINGS).setPackage(PACKAGE_FLUID_SEEDING))
        } catch (e: ActivityNotFoundException) {
            LogUtil.error(
                "AodApk--",
                getLogTag(),
                "start fluid fail: e = $e"
            )
            //常规入口
            try {
                context.startActivity(Intent(ACTION_FLUID_SETTINGS))
            } catch (e: ActivityNotFoundException) {
                LogUtil.error(
                    "AodApk--",
                    getLogTag(),
                    "start fluid fail: e = $e"
                )
            }
        }
    }

    /**
     * Flips the view, stores 1 or 0, then sets labelOne from the value read back. Turning on also
     * marks scene info enabled and enables AOD. In both cases the entry state is saved with second
     * argument 0 and the scene-changed broadcast is sent.
     */
    private fun toggleSceneInfoSwitch(sceneInfoSwitch: COUISwitch) {
        sceneInfoSwitch.setTactileFeedbackEnabled(true)
        sceneInfoSwitch.isChecked = !sceneInfoSwitch.isChecked
        AodSettingsValueProxy.setAodSceneInfoSwitchEnable(
            context,
            if (sceneInfoSwitch.isChecked) 1 else 0
        )
        (binding as AodCardListBinding).labelOne.text =
            context.getText(
                if (getAodSceneInfoEnableSwitchStatus()) {
                    StringRes.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH
                } else {
                    StringRes.SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH
                }
            )
        if (sceneInfoSwitch.isChecked) {
            SceneSettingsHolder.repositoryFor(context).markSceneInfoEnabled()
            enableAodIfNeeded()
        }
        SceneSettingsHolder.repositoryFor(context).saveEntryState(sceneInfoSwitch.isChecked, 0)
        BroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.oplus.aod.scene_changed"))
    }

    /**
     * Reports the click, then calls startStoreForInstallOrUpdate when an app store is installed,
     * otherwise startSupportAppActivity.
     */
    private fun openSupportAppStore() {
        AodStatistic.reportSupportedMusicAppClicked(context)
        if (AodSupportAppUtils.getAppStoreIsInstalled(context)) {
            AodSupportAppUtils.startStoreForInstallOrUpdate(context)
        } else {
            AodSupportAppUtils.startSupportAppActivity(context)
        }
    }

    /**
     * The cast throws ClassCastException for any context that is not an AodEditActivity; the
     * result is true only for an AodSceneFragment whose isExpMode is true.
     */
    private fun isEditFragmentSelected(): Boolean {
        val fragment = (context as AodEditActivity).asFragment()
        return if (fragment is AodSceneFragment) {
            fragment.isExpMode
        } else {
            false
        }
    }

    /**
     * Shows the hint at most three times across launches: the count lives in private shared
     * preferences and is raised before each show. Example: stored 2 → bar shown, 3 written; the
     * next call returns at the check below.
     */
    private fun showSnackBar(anchorView: View) {
        val sceneSnackBarPref = context.getSharedPreferences(PREF_SCENE_SNACK_BAR, Context.MODE_PRIVATE)
        var count = sceneSnackBarPref.getInt(KEY_SCENE_SNACK_BAR_COUNT, 0)
        LogUtil.normal("AodApk--", getLogTag(), "showSnackBar  $count")
        if (count >= 3) {
            return
        }
        // An already visible bar is not replaced, and the count is not raised.
        if (snackBar?.isShown == true) {
            return
        }

        // If make throws IllegalArgumentException, the error is logged and the method returns
        // before the count is raised, so a failed attempt does not use up a showing.
        snackBar = try {
            COUISnackBar.make(
                anchorView,
                context.getString(StringRes.SCENE_MUSIC_SUPPRT_APP_COUI_STR),
                3000
            )
        } catch (e: IllegalArgumentException) {
            LogUtil.error("AodApk--", getLogTag(), "showSnackBar  error")
            return
        }
        snackBar?.let { bar ->
            bar.setOnAction(context.getString(StringRes.SCENE_MUSIC_SUPPRT_APP_COUI_STR_ACTION)) {
                openSupportAppStore()
                bar.dismiss()
            }
            // apply writes in the background; the value stored is the in-memory ++count.
            sceneSnackBarPref.edit().putInt(KEY_SCENE_SNACK_BAR_COUNT, ++count).apply()
            bar.show()
        }
    }

    /**
     * Acts only when the scene-info dialog exists and its switch differs from isOn; otherwise
     * nothing is updated, stored or broadcast. It sets labelTwo rather than labelOne, then repeats
     * toggleSceneInfoSwitch's repository, AOD and broadcast steps.
     */
    private fun syncSceneInfoSwitch(isOn: Boolean) {
        val switch = sceneInfoDialog?.getContentView()?.findViewById<COUISwitch>(ViewIds.SW_NAME_ADVICE)
        LogUtil.normal("AodApk--", "SceneOperation", "sceneInfoSwitch?.isChecked ${switch?.isChecked}")
        if (switch != null && switch.isChecked != isOn) {
            switch.setTactileFeedbackEnabled(true)
            switch.setChecked(isOn)
            (binding as AodCardListBinding).labelTwo.text =
                context.getText(
                    if (isOn) {
                        StringRes.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH
                    } else {
                        StringRes.SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH
                    }
                )
            if (isOn) {
                SceneSettingsHolder.repositoryFor(context).markSceneInfoEnabled()
                enableAodIfNeeded()
            }
            SceneSettingsHolder.repositoryFor(context).saveEntryState(isOn, 0)
            BroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.oplus.aod.scene_changed"))
        }
    }

    /**
     * A tap on the switch row goes through setSceneInfoEnabled with the negated switch state, and
     * the detail row opens openDomesticAdviceSettings. There is no repeat-click guard here because
     * the cardTwo listener applies one, and no panel tint is set.
     */
    private fun showSceneInfoSwitchDialog() {
        if (sceneInfoDialog == null) {
            sceneInfoDialog = COUIBottomSheetDialog(context, ThemeStyles.dialogStyle)
            val contentView = LayoutInflater.from(context).inflate(LayoutIds.SCENE_INFO_SWITCH_DIALOG, null)
            sceneInfoDialog?.setContentView(contentView)
            sceneInfoDialog?.getDragableLinearLayout()?.dragView?.visibility = View.GONE
        }
        sceneInfoDialog?.getContentView()?.apply {
            val close = findViewById<ImageButton>(ViewIds.BTN_CLOSE)
            val switchRow = findViewById<RelativeLayout>(ViewIds.SW_CHECK)
            val sceneInfoSwitch = findViewById<COUISwitch>(ViewIds.SW_NAME_ADVICE)
            val detailRow = findViewById<RelativeLayout>(ViewIds.VIEW_ADVICE)
            sceneInfoSwitch.isChecked = getAodSceneInfoEnableSwitchStatus()
            close.setOnClickListener { sceneInfoDialog?.dismiss() }
            switchRow.setOnClickListener {
                if (!CommonUtils.checkRepeatClick(this@SceneOperationPanel.hashCode())) {
                    return@setOnClickListener
                }
                sceneInfoSwitch.setTactileFeedbackEnabled(true)
                setSceneInfoEnabled(!sceneInfoSwitch.isChecked)
            }
            detailRow.setOnClickListener {
                openDomesticAdviceSettings()
            }
        }
        sceneInfoDialog?.setIsShowInMaxHeight(false)
        sceneInfoDialog?.show()
    }

    /**
     * The setting is written first, then syncSceneInfoSwitch flips the dialog switch and label
     * only if they differ, then updateUMSAODEntryStatus gets the same value.
     */
    private fun setSceneInfoEnabled(isChecked: Boolean) {
        LogUtil.normal(
            "AodApk--",
            getLogTag(),
            "updateSceneInfoDomesticStatus--$isChecked"
        )
        AodSettingsValueProxy.setAodSceneInfoSwitchEnable(context, if (isChecked) 1 else 0)
        syncSceneInfoSwitch(isChecked)
        updateUMSAODEntryStatus(isChecked, context)
    }

    /**
     * The first attempt matches openFluidSeedingSettings; the fallback uses adviceAction scoped to
     * assistantPackageName. Both failures are logged and swallowed.
     */
    private fun openDomesticAdviceSettings() {
        //入口1
        try {
            context.startActivity(Intent(ACTION_FLUID_SEEDING_SETTINGS).setPackage(PACKAGE_FLUID_SEEDING))
        } catch (e: ActivityNotFoundException) {
            LogUtil.error(
                "AodApk--",
                getLogTag(),
                "start domestic advice fail: $e"
            )
            //入口2
            try {
                context.startActivity(
                    Intent(adviceAction)
                        .setPackage(assistantPackageName)

                )
            } catch (e1: ActivityNotFoundException) {
                LogUtil.error(
                    "AodApk--",
                    getLogTag(),
                    "start domestic advice fail: $e1"
                )
            }
        }
    }

    /**
     * The value is added on top of the navigation-based base margin, not used in place of it.
     */
    fun updateBottomMargin(marginBottom: Int) {
        applyBottomMargin(marginBottom)
    }

    /**
     * With no navigation height, the base is the aod_clock_dp_32 dimension; otherwise it is the
     * navigation height minus aod_clock_dp_17, truncated by toInt. Example: height 120 and a
     * dimension of 40.5 give (120 - 40.5).toInt() = 79, plus marginBottom. A height below the
     * dimension makes the base negative. The root's params must be LinearLayout.LayoutParams or
     * the cast throws.
     */
    private fun applyBottomMargin(marginBottom: Int) {
        val navigationHeight = WindowInsetsUtil.getNavigationHeight(context)
        val layoutParams = (binding as AodCardListBinding).root.layoutParams as LinearLayout.LayoutParams
        if (navigationHeight == 0) {
            layoutParams.bottomMargin =
                context.resources.getDimension(DimenIds.aod_clock_dp_32).toInt() + marginBottom
        } else {
            layoutParams.bottomMargin =
                (navigationHeight - context.resources.getDimension(DimenIds.aod_clock_dp_17)).toInt() + marginBottom
        }
        (binding as AodCardListBinding).root.layoutParams = layoutParams
    }

    /**
     * Highlights cardOne when fromHealth is true; otherwise cardThree when the scene fragment's
     * isExpMode is true, else cardTwo. The chosen card's own start and end colors are passed to
     * AodSelectedFeedBackUtils.
     */
    override fun startHighLightAnimator(fromHealth: Boolean) {
        val layout = when {
            fromHealth -> {
                (binding as AodCardListBinding).cardOne
            }
            isEditFragmentSelected() -> {
                (binding as AodCardListBinding).cardThree
            }
            else -> {
                (binding as AodCardListBinding).cardTwo
            }
        }
        AodSelectedFeedBackUtils(
            context,
            layout,
            layout.startColor,
            layout.endColor
        ).startHighLight(true)
    }

    /**
     * Uses the same AodEditActivity cast as isEditFragmentSelected, so it shares its context
     * requirement.
     */
    private fun openEditFragmentSettings() {
        val fragment = (context as AodEditActivity).asFragment()
        if (fragment is AodSceneFragment) {
            fragment.showMusicGuideDialog()
        }
    }

    /** Shows the scene switches and texts from the settings again. */
    fun refreshState() = updateUIInfo()

    /** The scene-info switch changed elsewhere: its row and text follow the settings. */
    fun updateSwitchState(animate: Boolean, fromSettings: Boolean) = updateUIInfo()

    /** The scene-music switch changed elsewhere: its row and the open music dialog follow the settings. */
    fun updateMusicState(animate: Boolean) {
        // updateUIInfo refreshes only the cards; an open music dialog is resynced here because
        // bindMusicDialogViews runs only when the dialog is shown.
        updateUIInfo()
        if (sceneMusicDialog?.isShowing == true) {
            syncMusicDialogSwitches()
        }
    }

    /** Draws the eye to the scene-info row, as after arriving from the settings search. */
    fun startSceneInfoHighLight() = startHighLightAnimator(false)

    /**
     * ACTION_SCENE_MUSIC_CHANGED has the same text as the literal used by the scene-info paths.
     * The preference file and key hold the snack-bar show count read by showSnackBar.
     */
    companion object {
        private const val ACTION_FLUID_SEEDING_SETTINGS = "oplus.fluid.seeding.settings.main"
        private const val ACTION_FLUID_SETTINGS = "oplus.fluid.settings.main"
        private const val PACKAGE_FLUID_SEEDING = "com.oplus.notificationmanager"
        private const val ACTION_SCENE_MUSIC_CHANGED = "com.oplus.aod.scene_changed"
        private const val PREF_SCENE_SNACK_BAR = "scene_snack_bar"
        private const val KEY_SCENE_SNACK_BAR_COUNT = "scene_snack_bar_count"
    }
}
