/*
 * Shows the always-on-display preview on the edit page and keeps it in step with the chosen style
 * and the additional-info toggles. The preview root, the folder to render and several layout
 * details depend on whether the page was opened from external-screen settings. The aodState field
 * is read once in onViewReady and is then reused by applyBean and adjustPreviewTopMargin, where a
 * value of 1 switches both to the inspiration handling. The albumType field comes from
 * resolveAodType.
 */
package com.oplus.aod.editpage.fragment

import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import aod.binding.AodPreviewBinding
import aod.binding.ToolbarContainerBinding
import aod.clock.adapter.EmbellishAdapter
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.PreviewRootLayout
import app.aod.AodCustomDataManager
import data.AodData
import com.oplus.aod.proxy.AodSettingsValueProxy
import app.aod2.AodInternalIdFilter
import org.json.JSONObject
import res.AodFolderResolver
import aod.res.DimenIds
import app.settings.SettingsApi

class AodPreviewFragment : BaseEditFragment() {

    /**
     * Type from resolveAodType; in external-screen mode, a value of 8 clears the preview's top
     * margin.
     */
    private var albumType = 0

    /**
     * Stored AOD state setting; only the value 1 turns on the inspiration paths in applyBean and
     * adjustPreviewTopMargin.
     */
    private var aodState = 0

    /**
     * Checks the sources in order: the view model's aodType, then the album's type, then 0. For
     * example, a null aodType with an album type of 8 gives 8.
     */
    private fun resolveAodType(): Int {
        return if (editViewModel.aodType != null) {
            editViewModel.aodType!!
        } else if (editViewModel.album?.type != null) {
            editViewModel.album?.type!!
        } else {
            0
        }
    }

    override fun disableCropOperation() {
        super.disableCropOperation()
        // The crop view comes from previewLayout, so it belongs to whichever preview root the
        // current mode selects.
        val editText = previewLayout.getCropOperationView()
        UIEngineManager.getInstance().setAllowOperation(editText, false)
    }

    override fun applyBean(bean: HomeItemBean?) {
        if (bean != null) {
            // External-screen mode reads its own clock-mode folder and uses an empty custom
            // folder; other modes use the stored folder and the style UUID.
            val currentFolder = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                AodSettingsValueProxy.getAodExternalScreenClockModeFolder(requireContext())
            } else {
                AodData.getInstance(requireContext()).folder
            }
            val customFolder = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                ""
            } else {
                AodCustomDataManager.getInstance().getAodStyleUuid(requireContext())
            }
            // When the resolver is enabled, its folder replaces the mode's folder. Inspiration can
            // still override the result below.
            var resolvedFolder = if (AodFolderResolver.isEnabled()) {
                AodFolderResolver.folderFor(requireContext())
            } else {
                currentFolder
            }
            // The inspiration folder is used only when the state is 1, the version check passes
            // and the page is not in external-screen mode. In every other case the info layout is
            // hidden.
            if (aodState == 1 && CommonUtils.isValbeRenVersionV() && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                resolvedFolder = AodInspirationUtils.getInspirationCurrentFolder(
                    requireContext(),
                    (getBinding<AodPreviewBinding>() as AodPreviewBinding).infoLayout,
                    (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewImage,
                    previewLayout
                )
            } else {
                (getBinding<AodPreviewBinding>() as AodPreviewBinding).infoLayout.visibility = View.GONE
            }
            LogUtil.normal(
                "AodApk--",
                "AodAdditionalFragment",
                "currentFolder\uff1a" + resolvedFolder + ", customFolder:" + customFolder
            )
            showPreview(previewLayout, resolvedFolder, customFolder, true, true)
        } else {
            LogUtil.normal("AodApk--", "AodEditActivity", "itembean is null")
        }
        // These two calls run even when the bean is null, so the operation container is always
        // reset and cropping is always disabled.
        operationContainer.reset()
        disableCropOperation()
    }

    override fun releaseResources() {
    }

    /** A tap on an additional-info chip writes its setting and shows or hides that part of the preview. */
    override fun addOperationListener() {
        // An empty tag is ignored. Otherwise the chip's selected state after the tap decides both
        // values: selected gives VISIBLE and a setting of 1, unselected gives GONE and 0.
        operationContainer.setAdditionClickListener(EmbellishAdapter.OnToggleListener { view, _, tag ->
            if (TextUtils.isEmpty(tag)) return@OnToggleListener
            businessManager.setViewVisible(tag, if (view.isSelected) View.VISIBLE else View.GONE)
            EmbellishAdapter.EmbellishData.get(requireContext()).applyItemSetting(requireContext(), tag, if (view.isSelected) 1 else 0)
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewReady() {
        // Read before super.onViewReady(), so that applyBean and adjustPreviewTopMargin, which
        // both test this value, see the current state if the base call reaches them.
        aodState = SettingsUtils.getAodStateSettings(requireContext())
        super.onViewReady()
        albumType = resolveAodType()
        // In external-screen mode, both the frame and the external preview root are made visible,
        // and the wallpaper border width is taken from a dimension, falling back to 0 without a
        // context.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            (getBinding<AodPreviewBinding>() as AodPreviewBinding).frameContainer.visibility = View.VISIBLE
            (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewLayout.visibility = View.VISIBLE
            if (albumType == 8) {
                val layoutParams = (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = 0
                (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewLayout.layoutParams = layoutParams
            }
            (getBinding<AodPreviewBinding>() as AodPreviewBinding).wallpaperImage.setBorderWidth(
                context?.resources?.getDimensionPixelSize(DimenIds.aod_external_screen_preview_phone_background_width) ?: 0
            )
        }
    }

    override fun adjustPreviewTopMargin(bean: HomeItemBean?) {
        // When the state is 1 outside external-screen mode, the inspiration code places the image
        // and the style settings below are skipped.
        if (aodState == 1 && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            AodInspirationUtils.setInspirationImageTop(
                requireActivity(),
                (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewImage
            )
            return
        }
        val styleInfo = SettingsApi.getSecureString(requireContext().contentResolver, "Setting_AodStyleInfo")
        // The style is the JSON "type" of the stored style info. Empty or unparsable info gives 0.
        val style = if (!TextUtils.isEmpty(styleInfo)) {
            try {
                JSONObject(styleInfo).optInt("type")
            } catch (e: Exception) {
                LogUtil.normal("AodApk--", "AodEditActivity", "adapterPreview:" + e.message)
                0
            }
        } else {
            0
        }
        val screenSize = CommonUtils.getRealScreenSize(requireContext())
        // Style 1 gets a fixed dimension margin plus the status bar height. Every other style
        // depends on the apply type.
        if (style != 1) {
            val type = SettingsApi.getSecureInt(requireContext().contentResolver, "Setting_AodApplyTypeInfo", 1)
            val clockModeFolder = SettingsApi.getSecureString(requireContext().contentResolver, "Setting_AodClockModeFolder")
            // Because && binds tighter than ||, type 18 always matches. Type 7 matches only with a
            // non-default folder outside external-screen mode.
            if (type == 7 && clockModeFolder != AodInternalIdFilter.getDefaultAodFolder2(requireContext()) && !AodExternalScreenSettingUtils.isFromExternalScreenSettings() || type == 18) {
                val layoutParams = (getBinding<AodPreviewBinding>() as AodPreviewBinding).secondPreview.layoutParams as RelativeLayout.LayoutParams
                // Index 0 of the real screen size is used as the width and index 1 as the height,
                // so the preview fills the screen.
                layoutParams.width = screenSize[0]
                layoutParams.height = screenSize[1]
            } else {
                val preview = (getBinding<AodPreviewBinding>() as AodPreviewBinding).secondPreview
                val layoutParams = preview.layoutParams as RelativeLayout.LayoutParams
                val toolbarHeight = (requireActivity() as AodEditActivity).binding.toolbarLayout.root.layoutParams.height
                // This places the preview just below the activity's toolbar and the status bar.
                layoutParams.topMargin = toolbarHeight + WindowInsetsUtil.getStatusBarHeight(preview.context)
            }
        } else {
            val preview = (getBinding<AodPreviewBinding>() as AodPreviewBinding).secondPreview
            val layoutParams = preview.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = preview.resources.getDimensionPixelSize(DimenIds.aod_preview_margin_top) + WindowInsetsUtil.getStatusBarHeight(preview.context)
        }
    }

    /**
     * Clears the operation container, then disables both its operations and cropping.
     */
    override fun resetPreview() {
        operationContainer.reset()
        operationContainer.setOperationEnabled(false, true)
        operationContainer.setCropEnabled(false)
    }

    override fun getWindowFlags(): Int {
        return Window.FEATURE_NO_TITLE
    }

    /**
     * Evaluated on each access, so callers always get the root for the current mode: previewLayout
     * for external-screen settings, secondPreview otherwise.
     */
    override val previewLayout: PreviewRootLayout
        get() = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) (getBinding<AodPreviewBinding>() as AodPreviewBinding).previewLayout else (getBinding<AodPreviewBinding>() as AodPreviewBinding).secondPreview

    companion object {
    }
}
