/*
 * Edits the home-screen album page. A selection callback from the operation container redraws the
 * preview and remembers the chosen item's original thumbnail path. Before the base button action
 * runs, onButtonClick checks two permissions through UIEngineManager. If one is missing, it shows
 * a confirm dialog and records in mPendingAction which settings screen was opened. When the base
 * class calls handlePendingAction, that code is read and cleared, and the permissions are checked
 * again to decide between the base action, a denial toast or the next dialog. makeScreenShot
 * writes the thumbnail by copying a file, decoding a drawable resource, or falling back to the
 * base implementation.
 */
package com.oplus.aod.editpage.fragment

import aod.input.InternalOperation
import aod.binding.EditPageBinding
import dialog.DialogBuilder
import aod.res.StringRes
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.PreviewRootLayout
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class HomelandFragment : AodBaseEditFragment() {
    /**
     * Forces the next onItemSelected to re-render even when the position is unchanged. It starts
     * true so the first selection always shows, and onPageChanged sets it again.
     */
    private var mRefreshRequiredWhenSelected = true
    private var mSelectedPosition = 0
    /**
     * Colors taken from the container in onPageChanged, then applied once in onRenderFinished and
     * cleared there.
     */
    private var mItemColors: Array<String>? = null
    /**
     * Kept in a field so the positive button handler can dismiss the dialog it belongs to.
     */
    private var mConfirmDialog: AlertDialog? = null

    // 1: sent to the deep thinker service settings, 2: sent to the location permission settings
    private var mPendingAction: Int = 0
    /**
     * Thumbnail path of the last selected item; when it is empty, makeScreenShot uses the current
     * item's thumbnail instead.
     */
    private var mOriginalThumbnailResource: String? = ""
    override val logTag: String
        get() = "AodHomelandFragment"
    /**
     * Open so subclasses can supply their own preference key for the one-time save.
     */
    open val firstRunKey: String
        get() = "has_show_homeland_info"

    override fun getFlags(): Int {
        // Adds flag 0x200 only when a preview bean exists; otherwise the base flags pass through
        // unchanged.
        return if (viewModel.previewBean != null) super.getFlags() or 0x200 else super.getFlags()
    }

    override fun setupLayout() {
        operationContainer.setInternalItemClickListener(
            object : InternalOperation.ItemClickCallback {
                override fun onItemSelected(position: Int, itemBean: HomeItemBean) {
                    // A second tap on the selected position is ignored unless a refresh was
                    // requested. Example: with position 3 selected, tapping 3 again does nothing,
                    // but after onPageChanged the flag is true, so 3 is redrawn.
                    if (position != getSelectedPosition() || isRefreshRequiredWhenSelected()) {
                        updatePreview()
                        setSelectedPosition(position)
                        setOriginalThumbnailResource(itemBean.thumbnailResource)
                        showItem(itemBean)
                        // Cleared after handling, so repeated taps on the same position are
                        // skipped until the next page change.
                        setRefreshRequiredWhenSelected(false)
                    }
                }
            })
        val items: List<HomeItemBean>? = viewModel.getItemBeans()
        // A null or empty list leaves the container with no data and no selection.
        if (items == null || items.isEmpty()) {
            LogUtil.normal("AodApk--", operationContainer.getLogTag(), "album empty")
            return
        }
        operationContainer.setInternalData(viewModel.getItemBeans()!!)
        // Restores the stored position, which is 0 until an item is selected.
        operationContainer.setInternalItemSelected(mSelectedPosition, true)
    }

    override fun showHomelandInfoOnce() {
        super.showHomelandInfoOnce()
        val prefs: SharedPreferences = requireContext().getSharedPreferences("data", 0)
        // The key defaults to true, so the save runs only until false is written for this key in
        // the "data" preferences.
        if (prefs.getBoolean(firstRunKey, true)) {
            viewModel.saveWithCallback(requireContext(), viewModel.previewBean, false, null)
            requireContext().getSharedPreferences("data", 0).edit().putBoolean(firstRunKey, false).apply()
        }
    }

    override fun refreshAlbum() {
        // Makes the same save as showHomelandInfoOnce, but unconditionally and with true as the
        // third argument.
        viewModel.saveWithCallback(requireContext(), viewModel.previewBean, true, null)
    }

    fun isRefreshRequiredWhenSelected(): Boolean {
        return mRefreshRequiredWhenSelected
    }

    fun setRefreshRequiredWhenSelected(refreshRequired: Boolean) {
        mRefreshRequiredWhenSelected = refreshRequired
    }

    fun getSelectedPosition(): Int {
        return mSelectedPosition
    }

    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
    }

    fun setOriginalThumbnailResource(thumbnailResource: String?) {
        mOriginalThumbnailResource = thumbnailResource
    }

    override fun onButtonClick(button: Button) {
        // Returns without the base action when a permission is missing; the dialog handlers then
        // decide whether the base action runs.
        if (!checkDeepThinkerPermission(button)) {
            return
        } else if (currentItemBean == null || currentItemBean?.getGroupIndex() != -1) {
            if (currentItemBean != null) {
                currentItemBean?.setGroupIndex(-1)
            }
        }
        super.onButtonClick(button)
    }

    open fun checkDeepThinkerPermission(button: Button): Boolean {
        val contexts = context
        // The deep thinker permission is checked first; location is checked only once that
        // permission is granted.
        if (!UIEngineManager.getInstance().hasDeepThinkerServicePermission(contexts)) {
            showDeepThinkerDialog(button)
            return false
        } else {
            // The latch lets this synchronous method return the outcome of the location check made
            // inside the coroutine.
            val latch = CountDownLatch(1)
            var result = true

            GlobalScope.launch {
                val appContext = requireContext().applicationContext
                if (!UIEngineManager.getInstance().hasLocationPermission(appContext)) {
                    // result is set before countDown so the waiting thread reads false; the dialog
                    // is then posted to the main dispatcher.
                    result = false
                    latch.countDown()
                    withContext(Dispatchers.Main) {
                        showLocationPermissionDialog(button)
                    }
                } else {
                    latch.countDown()
                }
            }

            // Waits until the location permission has been checked
            latch.await()
            return result
        }
    }

    /**
     * On confirm, opens the service settings and records pending action 1 only if that launch
     * succeeds. On cancel, it runs the base button action anyway and shows a denial toast.
     */
    private fun showDeepThinkerDialog(view: Button) {
        val title = requireContext().getString(StringRes.deep_thinker_permission_title)
        val message = requireContext().getString(StringRes.deep_thinker_permission_message)
        showConfirmDialog(
            title,
            message,
            StringRes.deep_thinker_permission_confirm
        ) { confirmed ->
            if (confirmed) {
                if (UIEngineManager.getInstance().gotoDeepThinkerServiceActivity(context)) {
                    mPendingAction = 1
                }
            } else {
                // Calls the base implementation directly, bypassing this class's permission gate.
                super@HomelandFragment.onButtonClick(view)
                Toast.makeText(
                    requireContext().applicationContext,
                    requireContext().applicationContext.getString(StringRes.deep_thinker_permission_denied),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Follows the same pattern as the deep thinker dialog, but opens location settings and records
     * pending action 2.
     */
    private fun showLocationPermissionDialog(view: Button) {
        val title = requireContext().getString(StringRes.location_permission_title)

        val message = requireContext().getString(StringRes.location_permission_message)

        showConfirmDialog(title, message, StringRes.location_permission_confirm) { goToSetting ->
            if (goToSetting) {
                if (UIEngineManager.getInstance().gotoLocationPermissionActivity(context)) {
                    mPendingAction = 2
                }

            } else {
                LogUtil.normal("AodApk--", logTag, "time = " + System.currentTimeMillis())
                super@HomelandFragment.onButtonClick(view)
                Toast.makeText(
                    requireContext().getApplicationContext(),
                    requireContext().getApplicationContext().getString(StringRes.location_permission_denied),
                    Toast.LENGTH_LONG
                ).show()
                LogUtil.normal("AodApk--", logTag, "time = " + System.currentTimeMillis())
            }
        }
    }

    /**
     * Builds the dialog only while a context is present; otherwise mConfirmDialog becomes null and
     * nothing is shown. The listener receives true from the positive button and false from the
     * negative one.
     */
    private fun showConfirmDialog(
        title: String?, message: String?, positiveTextId: Int,
        confirmListener: (Boolean) -> Unit,
    ) {
        mConfirmDialog =
            context?.let {
                DialogBuilder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(
                        positiveTextId,
                        { _, _ ->
                            mConfirmDialog?.dismiss()
                            confirmListener(true)
                        },
                    )
                    .setNegativeButton(
                        StringRes.cancel,
                        { _, _ ->
                            LogUtil.normal("AodApk--", logTag, "time = " + System.currentTimeMillis())
                            confirmListener(false)
                        },
                    )
                    .create()
            }
        mConfirmDialog?.show()
    }

    override fun handlePendingAction() {
        super.handlePendingAction()
        // Copies the code and then clears it, so each settings visit is handled once even if this
        // method is called again.
        val pendingAction = mPendingAction
        mPendingAction = 0
        when (pendingAction) {
            // Back from location settings: the base action runs regardless, and a toast follows
            // only if location permission is still missing.
            2 -> {
                super@HomelandFragment.onButtonClick((operationContainer.binding as EditPageBinding).button)
                GlobalScope.launch {
                    val appContext = requireContext().applicationContext
                    if (!UIEngineManager.getInstance().hasLocationPermission(appContext)) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                requireContext().applicationContext,
                                requireContext().applicationContext.getString(StringRes.location_permission_denied),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }
            // Back from deep thinker settings: if permission is still denied, the base action runs
            // and a toast is shown. If it was granted, the location check runs next and either
            // shows its dialog or runs the base action on the main thread.
            1 -> {
                if (!UIEngineManager.getInstance().hasDeepThinkerServicePermission(requireContext())) {
                    super@HomelandFragment.onButtonClick((operationContainer.binding as EditPageBinding).button)
                    Toast.makeText(
                        requireContext().applicationContext,
                        requireContext().applicationContext.getString(StringRes.deep_thinker_permission_denied),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    GlobalScope.launch {
                        val appContext = requireContext().applicationContext
                        if (!UIEngineManager.getInstance().hasLocationPermission(appContext)) {
                            withContext(Dispatchers.Main) {
                                showLocationPermissionDialog((operationContainer.binding as EditPageBinding).button)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                super@HomelandFragment.onButtonClick((operationContainer.binding as EditPageBinding).button)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPageChanged(position: Int) {
        // Marks the selection as stale and saves the current colors before the base page change
        // runs.
        mRefreshRequiredWhenSelected = true
        mItemColors = operationContainer.getSelectedColors()
        super.onPageChanged(position)
        operationContainer.setInternalItemSelected(mSelectedPosition, false)
    }

    override fun needsScreenShot(itemBean: HomeItemBean?): Boolean {
        // Always true, so every item here is treated as needing a screenshot.
        return true
    }

    override fun makeScreenShotWithCallback(
        context: Context, previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean, callback: () -> Unit,
    ) {
        // Hands the screenshot and its completion callback to AodClockScreenshotUtils.
        AodClockScreenshotUtils.setClock(
            requireActivity(), previewRootLayout, currentItemBean, previewController, callback
        )
    }

    override fun onRenderFinished() {
        val clockView: View? = previewLayout.getCropOperationView()
        // The rendered crop view is passed on only when it exists.
        clockView?.let { mClockView ->
            UIEngineManager.getInstance().aodAlbumFragmentOnRenderFinished(mClockView)
        }
        // Colors saved in onPageChanged are applied once after rendering and then dropped, so
        // later renders do not apply them again.
        if (mItemColors != null) {
            operationContainer.setColor(mItemColors)
            mItemColors = null
        }
    }

    override fun makeScreenShot(
        context: Context, previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
    ): Boolean {
        // Uses the current item's thumbnail when no selection has recorded a path.
        if (TextUtils.isEmpty(mOriginalThumbnailResource)) {
            mOriginalThumbnailResource = currentItemBean.getThumbnailResource()
        }
        Log.d(
            PRINT_TAG,
            "originalThumbnailResource:$mOriginalThumbnailResource"
        )
        // For items with an extra folder, the original thumbnail file is copied to the item's
        // thumbnail path. It is also copied to the dynamic provider path unless isFromSource is
        // true.
        if (!TextUtils.isEmpty(currentItemBean.getExtraFolder())) {
            if (!AodSettingUtils.isFromSource()) {
                AodFileUtils.copy(
                    mOriginalThumbnailResource, AodFileUtils.getDynamicProviderFilePath(
                        requireContext()
                    )
                )
            }
            AodFileUtils.copy(mOriginalThumbnailResource, currentItemBean.getThumbnailResource())
            return true
        }

        // Otherwise the path is looked up as an image resource. A positive id is decoded, and the
        // bitmap is saved under the item's thumbnail file name, following the same provider-path
        // rule.
        val resId = CommonUtils.getImageResourceId(context, mOriginalThumbnailResource)
        if (resId > 0) {
            val bitmap = BitmapFactory.decodeResource(resources, resId)
            val file = File(currentItemBean.folder, currentItemBean.getThumbnailFileName())

            if (!AodSettingUtils.isFromSource()) {
                AodFileUtils.saveBitmap(
                    bitmap,
                    AodFileUtils.getDynamicProviderFilePath(requireContext())
                )
            }

            AodFileUtils.saveBitmap(file, bitmap)
            return true
        }

        // Reached only when there is no extra folder and no resource was found.
        return super.makeScreenShot(context, previewRootLayout, currentItemBean)
    }

    companion object {
        private val PRINT_TAG = "sutraMakeScreenShot"
    }
}
