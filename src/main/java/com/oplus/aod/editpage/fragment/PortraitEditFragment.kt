/*
 * Drives the portrait always-on-display edit page. It loads the portrait canvas image into the
 * engine-built preview, tracks the lock-wallpaper switch, and on save writes a cropped square
 * thumbnail before handing the item folder to applyWallpaper. initData loads portrait data on the
 * IO dispatcher before the base initialization runs. setupViews starts a DataStore observer whose
 * value decides whether the pictorial tip dialog may still appear. The companion object handles
 * the wallpaper side: it copies canvas files into normal and device-protected storage, sets the
 * PortraitWallpaper component, shares the thumbnail URI and then resets related system settings.
 */
package com.oplus.aod.editpage.fragment

import android.app.OplusWallpaperManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import aod.binding.AodIconsBinding
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.OperationContainerLayout
import com.oplus.aod.portrait.wallpaper.PortraitWallpaper
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodClockScreenshotUtils
import com.oplus.aod.util.AodConvertUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodProviderClientCallUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.PreviewRootLayout
import dialog.DialogBuilder
import app.aod.edit.AodEditViewModel
import aod.input.SwitchItemView
import prefs.dataStore
import aod.res.StringRes
import aod.res.ViewIds
import app.settings.SettingsApi
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 人像息屏编辑页
 */
class PortraitEditFragment : AodPortraitBaseFragment(), View.OnClickListener,
    AodEditViewModel.EditCallback {
    /**
     * Built on the first tip request and reused for later ones.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Holds the Boolean collected from the DataStore flow in observePictorialSetting; while it is
     * true, showPictorialDialog returns without showing anything.
     */
    private var mIsAutoPlayerOn = false
    private var mBitmap: Bitmap? = null
    /**
     * These defaults apply only until initViews finds the portrait hint view and replaces them
     * with the UI engine's answers.
     */
    private var mIsLockWpChecked = true
    private var mIsLauncherWpChecked = false
    /**
     * This value is passed as the lock-wallpaper flag to applyWallpaper, so it decides whether
     * that call does any work at all.
     */
    private fun isAnimated(): Boolean {
        return isLockWallpaperSelected()
    }

    /**
     * Prefers a cached bitmap that is still usable. Otherwise it decodes canvas_aod.png from the
     * view model's portrait image folder, falling back to the current item's folder. Returns null
     * when neither source exists or decoding fails, so callers must check the result.
     */
    private fun loadPortraitBitmap(): Bitmap? {
        val isBitmapValid = isBitmapValid(mBitmap)
        if (isBitmapValid) {
            return mBitmap
        }
        var bitmap: Bitmap? = null
        if (!viewModel.portraitImagePath.isNullOrEmpty()) {
            bitmap =
                BitmapFactory.decodeFile(viewModel.portraitImagePath + File.separator + "canvas_aod.png")
        } else if (viewModel.currentItemBean != null) {
            val item = viewModel.currentItemBean
            bitmap = BitmapFactory.decodeFile(item!!.folder + File.separator + "canvas_aod.png")
        }
        return bitmap
    }

    /**
     * Suspends for as long as the collecting coroutine lives, copying each emitted Boolean into
     * mIsAutoPlayerOn. The catch operator hands DataStore read errors to IoErrorRecovery.
     */
    private suspend fun observePictorialSetting() {
        val applicationContext = requireContext().applicationContext
        EditPageFlowWrapper(
            applicationContext.dataStore.data
                .catch(IoErrorRecovery())
        )
            .collect { isAutoPlayerOn ->
                mIsAutoPlayerOn = isAutoPlayerOn
            }
    }

    /**
     * A recycled bitmap can no longer be drawn or copied, so it is treated as invalid, the same as
     * null.
     */
    private fun isBitmapValid(bitmap: Bitmap?): Boolean {
        return bitmap != null && !bitmap.isRecycled
    }

    /**
     * 显示提示框并记录已显示状态
     */
    private fun showPictorialDialog() {
        // Once the flag is true, whether it came from DataStore or was set below, the tip is not
        // shown again.
        if (mIsAutoPlayerOn) {
            return
        }
        if (mDialog == null) {
            mDialog = DialogBuilder(requireContext())
                .setTitle(StringRes.pictorial_tip_title)
                .setPositiveButton(StringRes.ok, null)
                .create()
        }
        mDialog!!.show()
        // Set in memory right away so that switching off again before the DataStore write
        // completes does not reopen the dialog.
        mIsAutoPlayerOn = true
        // The persisted edit, performed by MarkSavedAction, runs on the IO dispatcher within the
        // fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            requireContext().applicationContext.dataStore
                .edit(MarkSavedAction())
        }
    }

    override fun initViews() {
        // Views are looked up by name in the preview. Any of them may be null, which is why later
        // code null-checks them.
        hintView = (previewLayout.findViewByName("id_portrait_layout"))
        if (hintView != null) {
            // The lock-wallpaper answer also sets animated and decides whether the operation bar
            // enables the launcher option.
            mIsLockWpChecked = UIEngineManager.getInstance().setToLockWallpaper(hintView)
            mIsLauncherWpChecked = UIEngineManager.getInstance().setToLauncherWallpaper(hintView)
            animated = (mIsLockWpChecked)
            operationContainer.setPortraitLauncherEnabled(mIsLockWpChecked)
        }
        shadeView = (previewLayout.findViewByName("id_portrait_image"))
        backgroundView = (previewLayout.findViewByName("clock_layout"))
        clockView = (previewLayout.findViewByName("portrait_battery_view"))
        toolbarView = (previewLayout.findViewByName("portrait_notification_view"))

        shadeView?.setTag("portrait_image_tag")
        backgroundView?.setTag("clock_layout_tag")
        val portraitImagePath = viewModel.portraitImagePath
        // The canvas image is pushed into the preview only when a portrait image path is set, even
        // though loadPortraitBitmap could fall back to the item folder.
        if (!portraitImagePath.isNullOrEmpty() && shadeView != null) {
            UIEngineManager.getInstance().setImageBitmap(shadeView, loadPortraitBitmap())
        }
        val lineColors = viewModel.lineColors
        if (null != lineColors) {
            // 非自定义配色时才同步到操作栏
            if (!AodConvertUtils.isCustomColor(context, lineColors)) {
                operationContainer.setColor(lineColors)
            }
            // The clock text always takes the line color, whether that color is custom or not.
            clockTextView().setTextColor(lineColors)
        }
    }

    override fun initData(bean: HomeItemBean?) {
        // The lifecycle scope runs on the main thread. PortraitLoadTask executes on IO first, and
        // only after it returns do the base initData and loadWallpapers run, so both see the
        // loaded portrait data.
        lifecycleScope.launch {
            withContext(
                Dispatchers.IO,
                PortraitLoadTask(
                    this@PortraitEditFragment,
                    bean
                )
            )
            super.initData(bean)
            loadWallpapers()
            LogUtil.normal(
                "AodApk--",
                TAG,
                "initData:" + viewModel.portraitImagePath
            )
        }
    }

    override fun onDestroyView2() {
        super.onDestroyView2()
        // Drops the view model's reference to this fragment so it cannot call back into a
        // destroyed view.
        viewModel.callback = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): AodIconsBinding {
        return AodIconsBinding.inflate(inflater, parent, false)
    }

    override fun createFolder(): String {
        // The folder name is the current epoch-millisecond timestamp, which gives each saved item
        // its own directory.
        return AodFileUtils.createFolder(context, System.currentTimeMillis().toString())
    }

    override fun setFolder(folder: String) {
        // For non-personal items, the portrait image folder is copied into the new folder;
        // personal items skip the copy.
        if (!viewModel.isPersonal) {
            AodFileUtils.copyFolder(viewModel.portraitImagePath, folder)
        }

        if (shadeView != null) {
            // Points the saved layout at canvas_aod.png, the same file loadPortraitBitmap decodes.
            UIEngineManager.getInstance().updateViewBean(
                shadeView,
                "imageName",
                "canvas_aod.png"
            )
        }

        if (hintView != null) {
            // The saved layout never offers the launcher wallpaper option, while the lock option
            // follows the current switch state.
            UIEngineManager.getInstance().updateViewBean(
                hintView,
                "supportSetLauncherWallpaper",
                false
            )
            UIEngineManager.getInstance().updateViewBean(
                hintView,
                "supportSetToLockWallpaper",
                isLockWallpaperSelected()
            )
        }
    }

    override fun makeScreenShot(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean
    ): Boolean {
        // Returns false without writing anything when no usable bitmap exists.
        val bitmap = loadPortraitBitmap()

        if (isBitmapValid(bitmap)) {
            val thumbnail = cropSquareBitmap(bitmap!!)
            val file = File(currentItemBean.folder, currentItemBean.thumbnailFileName)

            // Unless the source check says otherwise, the thumbnail is also written to the dynamic
            // provider path.
            if (!AodSettingUtils.isFromSource()) {
                AodFileUtils.saveBitmap(
                    thumbnail,
                    AodFileUtils.getDynamicProviderFilePath(context)
                )
            }
            AodFileUtils.saveBitmap(file, thumbnail)

            // The activity is captured before launching because the work runs in a scope not tied
            // to the fragment and may finish after the fragment is detached.
            val activity = requireActivity()
            // A standalone IO scope means leaving the page does not cancel wallpaper application;
            // IncrementCounterAction then runs on the main thread. The method returns true before
            // this work finishes.
            CoroutineScope(Dispatchers.IO).launch {
                applyWallpaper(
                    activity,
                    isAnimated(),
                    currentItemBean.folder,
                    true
                )
                withContext(Dispatchers.Main, IncrementCounterAction(this@PortraitEditFragment))
            }
            return true
        }

        LogUtil.normal("AodApk--", TAG, "makeScreenShot, thumbnail is invalid")
        return false
    }

    override fun setUseCustom(useCustom: Boolean) {
    }

    override fun getStatsParams(): HashMap<String, String> {
        val params = super.getStatsParams()
        // Stats values are the strings ON or OFF.
        params["aod_portrait_locksceen"] = if (isLockWallpaperSelected()) {
            "ON"
        } else {
            "OFF"
        }
        params["aod_portrait_has_human"] = if (viewModel.hasHumanPortrait) {
            "ON"
        } else {
            "OFF"
        }
        return params
    }

    override fun addOperationListener() {
        operationContainer.setPortraitSwitchChangeListener(
            object : SwitchItemView.SwitchChangeListener {
                override fun onSwitchChanged(isChecked: Boolean) {
                    // Switching off shows the pictorial tip, subject to the once-only flag;
                    // switching on shows nothing.
                    animated = (isChecked)
                    if (!isChecked) {
                        showPictorialDialog()
                    }
                }
            }
        )
    }

    override fun ensureFolder(currentItemBean: HomeItemBean) {
        // Removes the old layout and thumbnail so the next save writes fresh copies.
        AodFileUtils.deleteFile(File(currentItemBean.folder + File.separator + "layout.xml"))
        AodFileUtils.deleteFile(File(currentItemBean.folder + File.separator + "thumbnail.png"))
    }

    override fun needsScreenShot(item: HomeItemBean?): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        if (v?.id == ViewIds.layout_preview) {
            toggleEditMode()
        }
    }

    override fun makeScreenShotWithCallback(
        context: Context,
        previewRootLayout: PreviewRootLayout,
        currentItemBean: HomeItemBean,
        callback: () -> Unit
    ) {
        // Falls back to canvas_aod.png in the old file path when no portrait bitmap is available.
        // If that also fails, null is logged and passed on to the clock screenshot.
        var background = loadPortraitBitmap()

        if (background == null) {
            background =
                BitmapFactory.decodeFile(AodSettingUtils.getOldFilePath() + File.separator + "canvas_aod.png")
        }
        LogUtil.normal("AodApk--", TAG, "background: $background")
        AodClockScreenshotUtils.setPortraitClock(
            context, previewRootLayout, currentItemBean,
            clockTextView(), background
        )
        LogUtil.normal(
            "AodApk--",
            TAG,
            "makeScreenShot-mPortraitImagePath, " + viewModel.portraitImagePath
        )
        // The temporary portrait folder is deleted only after the clock screenshot has used the
        // decoded bitmap; the callback then runs synchronously on the same thread.
        if (!viewModel.portraitImagePath.isNullOrEmpty() && !AodSettingUtils.isFromSource()) {
            AodFileUtils.deleteFolder(File(viewModel.portraitImagePath))
        }
        callback()
    }

    override val operationContainer: OperationContainerLayout
        get() = (binding as AodIconsBinding).operationLayout

    override fun getModeFlags(): Int {
        // Adds bit value 2 to the base class's mode flags.
        return super.getModeFlags() or 2
    }

    override val previewLayout: PreviewRootLayout
        get() = (binding as AodIconsBinding).previewLayout

    override fun setupViews() {
        // Collection lasts for the lifetime of the lifecycle scope. The click listener lets a tap
        // on the preview toggle edit mode.
        lifecycleScope.launch {
            observePictorialSetting()
        }

        (binding as AodIconsBinding).previewLayout.setOnClickListener(this)
    }

    companion object {
        const val TAG = "AodPortraitEditFragment"
        /**
         * Written to the pictorial auto-play setting by resetWallpaperState.
         */
        private const val DISABLED_VALUE = 0
        private const val SYSTEM_UI_PACKAGE: String = "com.android.systemui"
        private const val KEYGUARD_PACKAGE: String = "com.android.keyguard"
        private const val UNLOCK_CHANGE_PKG_KEY: String = "oplus_customize_unlock_change_pkg"

        private const val PICTORIAL_AUTO_PLAY_KEY: String = "oplus_customize_pictorial_auto_play"

        /**
         * Does nothing unless isLockWpChecked is true. In that case it copies the home-screen
         * canvas to files/wallpaper/thumbnail and shares it. When isFromLayout is also true, it
         * copies the home and lock canvases into device-protected storage and sets
         * PortraitWallpaper as the live wallpaper. It always finishes by normalising the
         * unlock-change package and calling resetWallpaperState.
         */
        fun applyWallpaper(
            context: Context,
            isLockWpChecked: Boolean,
            folder: String?,
            isFromLayout: Boolean
        ) {
            LogUtil.normal(
                "AodApk--",
                TAG,
                "applyToWallpaperOrLock, checkLockWallpaperSelected: " + isLockWpChecked + ", applyToComponent: " + isFromLayout
            )

            if (isLockWpChecked) {
                // Device-protected storage is readable before the user first unlocks the device,
                // so the wallpaper copies are kept there too.
                val dfsContext = context.createDeviceProtectedStorageContext()
                val mFilePath = folder + File.separator
                val dfsWallPaperFolder =
                    dfsContext.filesDir.absolutePath + File.separator + "wallpaper" + File.separator

                val file = File(dfsWallPaperFolder)
                // Directories are created first because copyFileSafely creates the target file,
                // which fails if its parent directory is missing.
                if (!file.exists()) {
                    file.mkdirs()
                }
                val pathDir =
                    context.filesDir.absolutePath + File.separator + "wallpaper" + File.separator
                val file1 = File(pathDir)
                if (!file1.exists()) {
                    file1.mkdirs()
                }

                copyFileSafely(
                    mFilePath + "canvas_wallpaper_homescreen.png",
                    pathDir + "thumbnail"
                )

                shareThumbnail(context)

                if (isFromLayout) {
                    copyFileSafely(
                        mFilePath + "canvas_wallpaper_homescreen.png",
                        dfsWallPaperFolder + "home_wallpaper"
                    )
                    copyFileSafely(
                        mFilePath + "canvas_wallpaper_lockscreen.png",
                        dfsWallPaperFolder + "lock_wallpaper"
                    )

                    // set wallpapers
                    try {
                        // On the OS 15 path, the component is set for both the system and lock
                        // flags through the vendor manager, and the wallpaper provider is
                        // notified; otherwise the platform call is used. Failures are only logged,
                        // so the settings steps below still run.
                        if (CommonUtils.isOs15()) {
                            OplusWallpaperManager.setWallpaperComponent(
                                context,
                                ComponentName(context, PortraitWallpaper::class.java),
                                WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                            )
                            AodProviderClientCallUtils.upProviderClientResult(
                                context,
                                "com.oplus.wallpapers.InspirationThemeProvider",
                                "aod_notify_portrait_wallpaper",
                                null,
                                null
                            )
                        } else {
                            WallpaperManager.getInstance(context).setWallpaperComponent(
                                ComponentName(
                                    context,
                                    PortraitWallpaper::class.java
                                )
                            )
                        }
                    } catch (e: Exception) {
                        LogUtil.normal(
                            "AodApk--",
                            TAG,
                            "setWallPaperComponent exception:" + e.message
                        )
                    }
                }

                restoreUnlockChangePkg(context)

                if (isLockWpChecked) {
                    resetWallpaperState(context)
                }
            }
        }

        /**
         * 恢复部分设置：Pictorial
         */
        fun resetWallpaperState(context: Context) {
            // Turns off pictorial auto-play and clears the separate lock-screen wallpaper, after
            // which the lock screen falls back to the system wallpaper.
            val contentResolver = context.contentResolver
            // 关闭 Pictorial 自动播放
            SettingsApi.setSystemInt(
                contentResolver,
                PICTORIAL_AUTO_PLAY_KEY,
                DISABLED_VALUE
            )
            // 清除锁屏壁纸
            val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
            wallpaperManager.clear(WallpaperManager.FLAG_LOCK)
        }

        /**
         * 判断改变主题的包是否修改为systemUI包，
         * 若没有，需要将值改为systemui
         *
         * @param context
         */
        fun restoreUnlockChangePkg(context: Context) {
            val settingContentResolver = context.contentResolver
            val unlockChangeFlag = Settings.System.getString(
                settingContentResolver,
                UNLOCK_CHANGE_PKG_KEY
            )
            // Null or empty values are left alone, and the systemui and keyguard packages are both
            // accepted; any other package name is replaced with the systemui package.
            if (!TextUtils.isEmpty(unlockChangeFlag)) {
                if (SYSTEM_UI_PACKAGE != unlockChangeFlag && KEYGUARD_PACKAGE != unlockChangeFlag
                ) {
                    Settings.System.putString(
                        settingContentResolver,
                        UNLOCK_CHANGE_PKG_KEY,
                        SYSTEM_UI_PACKAGE
                    )
                }
            }
        }

        /**
         * Cuts a square whose side equals the original width and whose bottom edge sits at
         * min(1.2407408 × width, height), then scales it to 500 px wide. For 1080×2400, the bottom
         * is 1340 and the top is 260, so rows 260 to 1340 become a 500×500 bitmap. For 1080×1200,
         * the square is bottom-aligned, starting at row 120. The height must be at least the
         * width; otherwise the top offset would be negative.
         */
        fun cropSquareBitmap(original: Bitmap): Bitmap {
            // 获取原始图片的宽度和高度
            val originalWidth = original.width
            val originalHeight = original.height

            // 计算缩放比例
            val scaleFactor = 500f / originalWidth

            // 创建一个Matrix用于缩放图片
            val matrix = Matrix()
            matrix.postScale(scaleFactor, scaleFactor)

            // 计算裁切位置
            val startY = kotlin.math.min((1.2407408f * originalWidth).toInt(), originalHeight)

            // 创建缩放后的图片
            return Bitmap.createBitmap(
                original,
                0,
                startY - originalWidth,
                originalWidth,
                originalWidth,
                matrix,
                true
            )
        }

        private fun copyFileSafely(from: String, to: String) {
            val file = File(to)
            if (!file.exists()) {
                // Creating an empty target first gives the copy an existing destination; this
                // needs the parent directory to exist already.
                file.createNewFile()
            }
            AodFileUtils.copy(from, to)
        }

        fun shareThumbnail(context: Context) {
            // Reads the thumbnail that applyWallpaper wrote; if the file is missing, it only logs
            // and returns.
            val dir =
                File(context.filesDir, "wallpaper")
            val file = File(dir, "thumbnail")
            if (!file.exists()) {
                Log.e(TAG, "shareThumbnail(): the pic file is not exist.")
                return
            }

            var thumbnailFileUri: Uri? = null
            try {
                // Throws IllegalArgumentException when the file lies outside the provider's
                // configured paths. That is logged, the URI stays null, and nothing is shared.
                thumbnailFileUri = FileProvider.getUriForFile(
                    context,
                    "com.oplus.aod",
                    file
                )
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "shareThumbnail: $e")
            }
            if (thumbnailFileUri != null) {
                try {
                    Log.d(TAG, "thumbnailFileUri = $thumbnailFileUri")
                    // The URI is stored on PortraitWallpaper, and read access is granted to each
                    // package in its GRANT_PKG_LIST. An exception partway through stops the
                    // remaining grants.
                    PortraitWallpaper.mFileUri = thumbnailFileUri

                    for (pkg in PortraitWallpaper.GRANT_PKG_LIST) {
                        context.grantUriPermission(
                            pkg,
                            thumbnailFileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "shareThumbnail: $e")
                }
            }
        }
    }
}
