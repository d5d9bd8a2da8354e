/*
 * Shows a scrolling list of AOD albums and items and sends each click to a preview, detail, store,
 * gallery, portrait or bitmoji flow. initContent creates the handler and the list, and the list
 * setup then loads data and observes the view model's list. After that it either runs a migration
 * behind a progress dialog driven by a timer, or loads albums at once. Clicks go through
 * onAlbumClick, handleAlbumClick and onItemAction, and results come back through onActivityResult.
 * The bitmoji guide dialog's views are kept in fields so onResume and the avatar listener can
 * restyle them whenever the bitmoji status changes.
 */
package com.oplus.aod.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.aod.home.HomeListAdapter
import app.aod.home.HomeViewModel
import app.evsatix.EvsaTixManager
import app.res.IdResIds
import app.res.StringResIds
import app.settings.SettingsApi

import aod.binding.GestureListBinding
import aod.res.AnimResources
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.statistics.AodStatistic

import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar
import com.google.gson.Gson
import com.oplus.aod.AodApplication
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.bean.HomeItemListBean
import com.oplus.aod.bean.PreviewItemBean
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodFullScreenUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.AppEnable
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.HandPaintSaveUtil
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SPUtils
import com.oplus.aod.util.ViewUtils
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.egview.util.EgCommonHelper
import com.oplus.egview.util.OpBitmojiAodHelper
import com.oplus.themestore.dtos.AlbumDto

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import feature.AodSettingsHolder
import panel.PanelIds
import base.BaseActivity
import data.AodData
import popup.TipPopup
import dialog.DialogBuilder
import manager.ParentTypeManager

class AodClassicsActivity : BaseActivity<GestureListBinding, HomeViewModel>(), HomeListAdapter.AlbumClickListener, ParentTypeManager.Callback {
    /**
     * Built on first use and not cancelable, so the user cannot close it while migration runs;
     * onMigrationFinished dismisses it.
     */
    internal val migrationDialog: AlertDialog by lazy {
        val builder = DialogBuilder(this, StringResIds.stringRetry)
        builder.setTitle(StringRes.migration_dialog_title)
        builder.setCancelable(false)
        builder.create()
    }
    /**
     * Looked up in the migration dialog's window, so it can be null; every use goes through a safe
     * call.
     */
    internal val progressBar: COUIHorizontalProgressBar? by lazy {
        migrationDialog.getWindow()?.findViewById<COUIHorizontalProgressBar>(IdResIds.idDivider)
    }
    private val doubleTapListener = View.OnClickListener { onBackgroundDoubleTap(it) }
    /**
     * Built lazily with the application context. onResume registers the avatar observer on it and
     * onDestroy unregisters it.
     */
    internal val bitmojiHelper: OpBitmojiAodHelper by lazy { OpBitmojiAodHelper(getApplicationContext()) }

    /**
     * Assigned in initContent before the timer starts, because progressTask posts to it from the
     * timer thread.
     */
    internal lateinit var handler: Handler
    internal lateinit var homeAdapter: HomeListAdapter
    private lateinit var offsetLinearLayoutManager: OffsetLinearLayoutManager
    /**
     * Starts at 0, so the first background tap is always far more than 300 ms after it and never
     * counts as a double tap.
     */
    private var lastClickTime: Long = 0
    private var confirmDialog: AlertDialog? = null
    private var needScrollToItem: Boolean = false
    private var bitmojiGuideDialog: AlertDialog? = null
    private var tipPopup: TipPopup? = null
    internal var bitmojiButton: COUIButton? = null
    internal var bitmojiTitle: TextView? = null
    internal var bitmojiGuideImage: ImageView? = null
    internal var bitmojiContent: NestedScrollView? = null
    internal var bitmojiStatus = 0
    /**
     * Set only after the store listing opens without error; onResume reads it once to pick the
     * return animation, then clears it.
     */
    private var jumpedToPlayStore: Boolean = false
    /**
     * A single Timer, cancelled in onMigrationFinished. A cancelled Timer cannot schedule again,
     * so the migration progress can run only once per activity.
     */
    private val timer = Timer()
    private val progressTask: TimerTask = object : TimerTask() {
        override fun run() {
            // Runs on the timer's own thread, so it only posts message 1; the progress bar is
            // changed later on the main looper by HandlerCallback.
            handler.sendEmptyMessage(1)
        }
    }
    private val avatarChangedListener = object : OpBitmojiAodHelper.OnBitmojiAvatarChangedListener {
        // Reads the status again and reapplies it to the cached guide views. Each update method
        // does nothing when its view is still null because the guide dialog was never shown.
        override fun onBitmojiAvatarChanged() {
            LogUtil.normal("AodApk--", "AodHomeActivityNew", "bitmoji avatar status has been changed")
            bitmojiStatus = bitmojiHelper.getBitmojiStatus()
            updateBottomButton(bitmojiButton, getApplicationContext(), bitmojiStatus)
            updateTitle(bitmojiTitle, bitmojiContent, bitmojiStatus)
            updateGuideImageMargin(bitmojiGuideImage, bitmojiStatus)
        }
    }

    inner class HandlerCallback : Handler.Callback {
        /**
         * Lives on this callback, so it keeps counting across timer ticks for the activity's life.
         */
        private var progress = 0

        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    // Message 1 shows the current value and then increments it. After 100 ticks
                    // (about one second at a 10 ms period) the bar shows 99 and further ticks
                    // change nothing. Message 2 jumps straight to 100.
                    if (progress < 100) {
                        progressBar?.setProgress(progress++)
                    }
                }
                2 -> progressBar?.setProgress(100)
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false
        }
    }

    // Slows scrolling by speedFactor and reports the scroll offset from cached child heights.
    inner class OffsetLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        /**
         * Keyed by child index as of the last completed layout, not by adapter position. Entries
         * beyond the current child count keep their older values.
         */
        private val itemHeights = HashMap<Int, Int>()
        private var speedFactor = 0.0

        /**
         * The offset is how far the first visible child sits above the top, plus the cached
         * heights for keys 0 up to that position, with missing keys counted as 0. Example: first
         * visible position 2 at y = -30 with heights {0:100, 1:120} gives 30 + 100 + 120 = 250.
         * With no children or no view found it returns 0.
         */
        override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
            if (childCount != 0) {
                val i: Int = findFirstVisibleItemPosition()
                val findViewByPosition: View? = findViewByPosition(i)
                if (findViewByPosition != null) {
                    var scrollY: Int = (-findViewByPosition.getY()).toInt()
                    for (i2 in 0 until i) {
                        scrollY = scrollY + (itemHeights.get(i2) ?: 0)
                    }
                    return scrollY
                }
            }
            return 0
        }

        override fun scrollVerticallyBy(i: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            // Asks the base class for the scaled distance. Example: i = 100 at factor 0.8 requests
            // 80. If all 80 are consumed it reports 100, so the caller treats the whole request as
            // used. If the list hits an edge and only 50 move, it returns 50.
            val scrolled = super.scrollVerticallyBy((speedFactor * i).toInt(), recycler, state)
            return if (scrolled != (speedFactor * i).toInt()) scrolled else i
        }

        /**
         * Must be set before scrolling, because the default of 0.0 would scale every scroll to
         * zero pixels; initRecyclerView sets 0.8.
         */
        fun setSpeedFactor(d: Double) {
            speedFactor = d
        }

        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            val count: Int = childCount
            for (i in 0 until count) {
                val childAt: View? = getChildAt(i)
                itemHeights.put(i, if (childAt != null) childAt.getHeight() else 0)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val extras = getIntent().getExtras()
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs. It is false when there are no extras.
        AodExternalScreenSettingUtils.setFromExternalScreenSetting(extras != null && extras.getBoolean(":settings:aod_external_screen_key"))
        super.onCreate(bundle)
        val extras2 = getIntent().getExtras()
        // Any non-null fragment args key asks for a one-time scroll after the first list arrives;
        // updateHomeList clears the flag.
        needScrollToItem = extras2?.getString(":settings:fragment_args_key") != null
        // Reset on every creation; onRestart finishes this screen only when this application-wide
        // flag is true again.
        AodApplication.mCloseClassicsActivity = false
        // callingActivity is non-null only when this activity was started for a result. onDestroy
        // resets the source flag to false.
        AodSettingUtils.setFromSource(callingActivity != null)
    }

    override fun onStart() {
        super.onStart()
        AodFullScreenUtils.requestAodFullScreenPreviewData(this)
    }

    /**
     * Called at the end of initRecyclerView, after homeAdapter is assigned. The list observer
     * calls updateHomeList, which needs the adapter to exist.
     */
    private fun initData() {
        AodData.getInstance(this).init()
        AodData.getInstance(this).loadData()
        HandPaintSaveUtil.getInstance().init(this)
        (getViewModel() as HomeViewModel).listLiveData.observe(this) { list -> updateHomeList(list) }
    }

    private fun updateHomeList(list: kotlin.collections.MutableList<HomeAlbumListBean>) {
        // The scroll request is consumed on the first delivery only, so later list updates do not
        // scroll again. The runnable is posted 500 ms after the list is submitted.
        homeAdapter.submitList(list)
        if (needScrollToItem) {
            needScrollToItem = false
            (getBinding() as GestureListBinding).aodRvList.postDelayed(ScrollToTypeRunnable(this), 500L)
        }
    }

    /**
     * Walks every adapter position and acts on each one whose view type matches, not only the
     * first. For each match it smooth-scrolls to the next position, then after 200 ms asks the
     * adapter to scroll inside that row to the item type found for key.
     */
    internal fun scrollToType(itemType: Int, key: String?) {
        val itemCount = homeAdapter.itemCount
        for (i in 0 until itemCount) {
            if (homeAdapter.getItemViewType(i) == itemType) {
                (getBinding() as GestureListBinding).aodRvList.smoothScrollToPosition(i + 1)
                (getBinding() as GestureListBinding).aodRvList.postDelayed({
                    homeAdapter.scrollToType(i, homeAdapter.getItemTypeForSearch(key))
                }, 200L)
            }
        }
    }

    override fun initContent() {
        UIEngineManager.getInstance().attachActivityParentType(this)
        // Uses the main looper, so timer ticks posted from the background thread update the
        // progress bar on the UI thread.
        handler = Handler(getMainLooper(), HandlerCallback())
        ParentTypeManager.getInstance().register(this)
        initRecyclerView()
        // The window is adjusted only when no navigation bar is shown: a transparent navigation
        // bar without full-screen support, a fixed system UI visibility value with it.
        if (!WindowInsetsUtil.hasNavigationBarShow(this)) {
            if (!AodSettingsHolder.isFullScreenSupported) {
                WindowInsetsUtil.transparentNavigationBar(getWindow())
            } else {
                getWindow().getDecorView().setSystemUiVisibility(3840)
            }
        }
        // When the secure flag is 1, albums are not loaded here. The early return leaves that to
        // onMigrationFinished once the view model's flag turns true. Any other value, including
        // the default 0, loads albums at once.
        if (SettingsApi.getSecureInt(getContentResolver(), "flag_has_migration_aod_data", 0) == 1) {
            migrationDialog.show()
            // The first tick comes 10 ms after scheduling and then one every 10 ms.
            timer.schedule(progressTask, 10L, 10L)
            (getViewModel() as HomeViewModel).flagLiveData.observe(this) { flag -> onMigrationFinished(flag) }
            (getViewModel() as HomeViewModel).prepareDefaultDataAsync()
            return
        }
        (getViewModel() as HomeViewModel).loadAlbumsAsync(-1)
    }

    private fun onMigrationFinished(it: Boolean) {
        // A false flag is ignored, so the dialog stays up and the timer keeps ticking until a true
        // value arrives.
        if (it) {
            timer.cancel()
            progressBar?.setProgress(100)
            migrationDialog.dismiss()
            (getViewModel() as HomeViewModel).loadAlbumsAsync(-1)
        }
    }

    private fun initRecyclerView() {
        val aodRvList = (getBinding() as GestureListBinding).aodRvList
        val homeListAdapter = HomeListAdapter(aodRvList, this)
        homeListAdapter.callback = this
        // Turning the AOD switch refreshes both the recent items and the albums through the view
        // model.
        homeListAdapter.setChangeListener(object : HomeListAdapter.SwitchChangeListener {
            override fun onAodSwitchChanged() {
                (getViewModel() as HomeViewModel).refreshRecentAndAlbums()
            }
        })
        homeAdapter = homeListAdapter
        val layoutManager = OffsetLinearLayoutManager(this)
        offsetLinearLayoutManager = layoutManager
        layoutManager.setSpeedFactor(0.8)
        val list = (getBinding() as GestureListBinding).aodRvList
        list.setLayoutManager(offsetLinearLayoutManager)
        list.setAdapter(homeAdapter)
        // With no item animator, list updates are applied without change animations.
        list.setItemAnimator(null)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (getBinding() as GestureListBinding).gestureView.setVisibility(if (recyclerView.canScrollVertically(-1)) 0 else 8)
            }
        })
        list.addItemDecoration(BottomSpaceItemDecoration())
        initData()
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        // Taps on the background go to onBackgroundDoubleTap, which scrolls to the top on a quick
        // second tap.
        backgroundView.setOnClickListener(doubleTapListener)
    }

    override fun onAlbumClick(album: HomeAlbumListBean.Album) {
        // Nothing happens unless checkRepeatClick, keyed by this activity's hash code, returns
        // true.
        if (CommonUtils.checkRepeatClick(hashCode())) {
            LogUtil.normal("AodApk--", "AodHomeActivityNew", "album.type:" + album.type + "，makeType:" + album.makeType)
            try {
                val makeType: Int = album.makeType
                // Routing by makeType: 3 and 5 go to the theme store, 4 goes to a preview or album
                // page chosen by album type, and any other value goes to handleAlbumClick.
                if (makeType != 3) {
                    if (makeType == 4) {
                        // For type 18, the first album from convertToAlbums replaces the clicked
                        // one when it exists; otherwise the clicked album itself opens the insight
                        // preview.
                        if (album.type == 18) {
                            var target = album
                            val homeItemListBean: HomeItemListBean? = album.homeItemListBean
                            if (homeItemListBean != null) {
                                val albums = homeItemListBean.convertToAlbums()
                                if (albums != null) {
                                    val first: HomeAlbumListBean.Album? = albums.get(0)
                                    if (first != null) {
                                        target = first
                                    }
                                }
                            }
                            ActivityRouter.jumpToDetailPageWithPreview(this, HomeItemBean.create(target), PreviewItemBean.createInsight(), "")
                        } else if (album.type == 25) {
                            ActivityRouter.jumpToPreviewPage(this, album, PreviewItemBean.createHomeland())
                        } else if (album.type == 26) {
                            ActivityRouter.jumpToPreviewPage(this, album, PreviewItemBean.createEnvironmental())
                        } else if (album.type == 19) {
                            ActivityRouter.jumpToPreviewPage(this, album, PreviewItemBean.createFlavorOneEdgeClock())
                        } else {
                            ActivityRouter.jumpToAlbumPage(this, album)
                        }
                    } else if (makeType != 5) {
                        handleAlbumClick(album)
                    } else if (!StoreDataManager.getInstance().isPackageInstalled(this, "com.heytap.themestore")) {
                        val parse: Uri = Uri.parse("oaps://theme/page?key=12352&p=%2Fcard%2Ftheme%2Fpage%2F12352&style=1")
                        val intent: Intent = Intent("android.intent.action.VIEW", parse)
                        intent.setPackage("com.oplus.themestore")
                        startActivity(intent)
                    } else if (StoreDataManager.isThemeStoreEnabled(this, true)) {
                        val intent2: Intent = Intent()
                        intent2.setData(Uri.parse(album.folder))
                        startActivity(intent2)
                    }
                } else if (!StoreDataManager.getInstance().isPackageInstalled(this, "com.heytap.themestore")) {
                    val parse2: Uri = Uri.parse("oaps://theme/page?key=12352&p=%2Fcard%2Ftheme%2Fpage%2F12352&style=1")
                    val intent3: Intent = Intent("android.intent.action.VIEW", parse2)
                    intent3.setPackage("com.oplus.themestore")
                    startActivity(intent3)
                } else {
                    val albumDto: AlbumDto = AlbumDto()
                    albumDto.setDataUri(album.folder)
                    StoreDataManager.jumpToAlbumDetailPage(this, albumDto)
                }
            } catch (unused: ActivityNotFoundException) {
                LogUtil.error("AodApk--", "AodStoreAlbumAdapter", "start activity fail")
            }
        }
    }

    /**
     * Routing by album type: 5 opens the gallery picker, 16 the bitmoji flow, 7 the portrait flow,
     * 8 the omoji flow, and any other type the detail page.
     */
    private fun handleAlbumClick(album: HomeAlbumListBean.Album) {
        val type: Int = album.type
        if (type != 5) {
            if (type == 16) {
                val isPackageInstalled: Boolean = EgCommonHelper.isPackageInstalled(this, "com.bitstrips.imoji")
                val sharedPreferences: SharedPreferences = getSharedPreferences("data", 0)
                // The detail page opens only when all three hold: the guide was shown before, the
                // imoji package is installed, and the status is 1. The first click on a fresh
                // install therefore always shows the guide.
                if (sharedPreferences.getBoolean("bitmoji_has_show_guide", false) && isPackageInstalled && bitmojiStatus == 1) {
                    ActivityRouter.jumpToDetailPageWithPreview(this, HomeItemBean.create(album), PreviewItemBean.createBmj(), "")
                } else {
                    showBitmojiGuideDialog()
                    // The flag is written with apply right after the dialog is shown, so the next
                    // click can skip the guide once the other two conditions hold.
                    val edit: SharedPreferences.Editor? = sharedPreferences.edit()
                    if (edit != null) {
                        edit.putBoolean("bitmoji_has_show_guide", true)
                    }
                    if (edit != null) {
                        edit.apply()
                    }
                }
            } else if (type != 7) {
                if (type != 8) {
                    ActivityRouter.jumpToDetailPage(this, HomeItemBean.create(album))
                } else if (AppEnable.checkOmoji(this) == 1) {
                    startActivityForResult(ActivityRouter.createOmojiMainIntent(), 3)
                }
            } else if (AppEnable.checkPortrait(this, true) == 1) {
                ActivityRouter.startPortraitPreActivity(this)
                AodStatistic.reportCanvasEntrance(this, "new_canvas")
            }
        } else {
            openGalleryPicker(1)
        }
    }

    private fun openGalleryPicker(requestCode: Int) {
        val appEnable = AppEnable
        // Result 1 starts the pick-image intent for a result with the given request code, result 3
        // hands off to EvsaTixManager, and any other result does nothing.
        when (appEnable.checkGallery(this)) {
            1 -> {
                val pickImageIntent = ActivityRouter.createPickImageIntent()
                startActivityForResult(pickImageIntent, requestCode)
            }
            3 -> {
                val galleryPackageEncode = appEnable.galleryPackageEncode
                val string = getString(StringRes.gallery_app_name)
                EvsaTixManager.startGalleryFunction(this@AodClassicsActivity, galleryPackageEncode, string)
            }
        }
    }

    override fun getPageTitle(): String {
        val string: String = resources.getString(StringRes.aod_classics_title)
        return string
    }

    override fun onItemAction(i: Int, itemBean: HomeItemBean?, albumId: Int?) {
        when (i) {
            // A null albumId is passed on as 0. Actions other than 9 and 10 are ignored.
            9 -> ActivityRouter.jumpToDigitalClockPage(this, itemBean, albumId ?: 0)
            10 -> ActivityRouter.jumpToDetailPage(this, HomeItemBean.createFullScreenBean())
        }
    }

    override fun onItemClick(itemBean: HomeItemBean) {
        // aodType 18 gets the insight preview; every other item opens the plain detail page.
        if (itemBean.aodType == 18) {
            ActivityRouter.jumpToDetailPageWithPreview(this, itemBean, PreviewItemBean.createInsight(), "")
        } else {
            ActivityRouter.jumpToDetailPage(this, itemBean)
        }
    }

    override fun onConfidentialClosed() {
        (getViewModel() as HomeViewModel).loadAlbumsAsync(-1)
    }

    override fun onRetryClicked() {
        (getViewModel() as HomeViewModel).updateRecentUseData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result code other than -1 is dropped before the request code is looked at.
        if (resultCode != -1) {
            return
        }
        when (requestCode) {
            // Request code 1 is the one used by handleAlbumClick's gallery picker, and the
            // returned intent is passed on as is.
            1 -> ActivityRouter.startImageTextActivity(this, data)
            2 -> {
                // Portrait data is forwarded only when an intent came back; a null intent shows
                // the confirm dialog instead.
                if (data != null) {
                    val uriExtra = data.getStringExtra("aod_home_extra_uri")
                    val booleanExtra = data.getBooleanExtra("whether_has_human_portrait", false)
                    val stringArrayExtra = data.getStringArrayExtra("aod_home_line_color_str")
                    ActivityRouter.startPortraitActivity(this, uriExtra, booleanExtra, stringArrayExtra)
                } else {
                    showConfirmDialog()
                }
            }
            3 -> {
                LogUtil.normal("AodApk--", "AodHomeActivityNew", "onActivityResult uri:" + data!!.getStringExtra("aod"))
                ActivityRouter.startOmojiEditActivity(this, data)
            }
            else -> {
                // Unknown request codes only refresh the recent-use data.
                LogUtil.normal("AodApk--", "AodHomeActivityNew", "onActivityResult requestCode:$requestCode")
                (getViewModel() as HomeViewModel).updateRecentUseData()
            }
        }
    }

    private fun showConfirmDialog() {
        // Each call builds a new dialog and replaces the stored reference, so onConfirmClicked
        // dismisses the most recent one.
        val show: AlertDialog? = DialogBuilder(this).setTitle(StringRes.portrait_dialog_title)?.setPositiveButton(StringRes.portrait_dialog_positive) { dialog, which -> onConfirmClicked(dialog, which) }?.setNegativeButton(StringRes.portrait_dialog_negative) { dialog, which -> onCancelDialogClicked(dialog, which) }?.create()
        confirmDialog = show
        show?.show()
    }

    private fun onConfirmClicked(dialog: DialogInterface?, which: Int) {
        ActivityRouter.startPortraitPreActivity(this)
        val shownDialog = confirmDialog
        shownDialog?.dismiss()
    }

    private fun onCancelDialogClicked(dialog: DialogInterface?, which: Int) {
        // Declining the portrait dialog closes this whole activity, not just the dialog.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the setFromSource call from onCreate. The adapter and the bitmoji helper are
        // released after the parent-type managers are detached.
        AodSettingUtils.setFromSource(false)
        Log.d("AodEditViewModel", "aodclassics-onDestroy")
        UIEngineManager.getInstance().detachActivityParentType(this)
        ParentTypeManager.getInstance().unregister(this)
        homeAdapter.release()
        bitmojiHelper.unregisterObserver()
    }

    override fun onRestart() {
        super.onRestart()
        // A stored value that is not a String becomes null and is treated like an empty one.
        val str: Any? = SPUtils.getInstance().get(getApplicationContext(), "aod_temporarily_style", "")
        val str2 = str as? String
        LogUtil.normal("AodApk--", "AodHomeActivityNew", "onRestart-itemBeanStr：" + str2 + ", mCloseClassicsActivity:" + AodApplication.mCloseClassicsActivity)
        // Finishes only when the stored style is non-empty and the application flag is set. In
        // that case the activity returns the item's preview image to the caller instead of showing
        // again.
        if (!str2.isNullOrEmpty() && AodApplication.mCloseClassicsActivity) {
            val itemBean: HomeItemBean? = Gson().fromJson(str2, HomeItemTypeToken())
            LogUtil.normal("AodApk--", "AodHomeActivityNew", "onRestart-itemBean：$itemBean")
            if (itemBean != null) {
                val classicsInspirationUrl = AodFileUtils.getClassicsInspirationUrl(getApplicationContext(), itemBean)
                LogUtil.normal("AodApk--", "AodHomeActivityNew", "onRestart-thumbnail：$classicsInspirationUrl")
                val privateImageUri: Uri? = AodFileUtils.getPrivateImageUri(getApplicationContext(), classicsInspirationUrl)
                // Grants the wallpapers package access to the private image URI with flag 1 before
                // the URI goes into the result intent.
                getApplicationContext().grantUriPermission("com.oplus.wallpapers", privateImageUri, 1)
                val intent2: Intent = Intent()
                intent2.putExtra("key_classics", privateImageUri.toString())
                intent2.putExtra("key_classics_id", itemBean.getId())
                intent2.putExtra("aod_isStore", itemBean.isStoreItem())
                // Result code 10 carries the URI string, the item id and whether it is a store
                // item, then finish closes the screen.
                setResult(10, intent2)
                finish()
            }
        }
    }

    override fun onResume() {
        // Applies the open animations once when returning from the store listing, and before
        // super.onResume runs.
        if (jumpedToPlayStore) {
            overridePendingTransition(AnimResources.activity_open_enter, AnimResources.activity_open_exit)
            jumpedToPlayStore = false
        }
        super.onResume()
        AppEnable.checkAppPlatform(this)
        // The avatar observer is registered and the guide views refreshed only when AOD is
        // supported. The views may still be null here, which the update methods allow.
        if (AodSettingsHolder.getSettings(this).isAodSupported()) {
            bitmojiHelper.registerAvatarObserver(avatarChangedListener)
            bitmojiStatus = bitmojiHelper.getBitmojiStatus()
            LogUtil.normal("AodApk--", "AodHomeActivityNew", "onResume: $bitmojiStatus   " + bitmojiHelper.getDownloadSettings())
            updateBottomButton(bitmojiButton, getApplicationContext(), bitmojiStatus)
            updateTitle(bitmojiTitle, bitmojiContent, bitmojiStatus)
            updateGuideImageMargin(bitmojiGuideImage, bitmojiStatus)
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.activity_aod_classics
    }

    override fun getViewModelClass(): Class<*> {
        return HomeViewModel::class.java
    }

    private fun showBitmojiGuideDialog() {
        // Closes any guide dialog still showing, so only the new one stays on screen.
        val guideDialog = bitmojiGuideDialog
        if (guideDialog != null && guideDialog.isShowing) {
            guideDialog.dismiss()
        }
        // A new TipPopup replaces the stored one on every call; showTipPopup and dismissTipPopup
        // always use the latest.
        TipPopup(this, 1).apply {
            setDismissible(true)
            tipPopup = this
        }
        val builder: DialogBuilder = DialogBuilder(this, StringResIds.stringYes)
        val inflate: View = getLayoutInflater().inflate(LayoutIds.dialog_bitmoji_guide, null)
        // The button, title, content and image views are kept in fields so onResume and the avatar
        // listener can restyle this dialog later.
        bitmojiButton = inflate.findViewById<COUIButton>(ViewIds.btn_bottom)
        updateBottomButton(inflate.findViewById<COUIButton>(ViewIds.btn_bottom), this, bitmojiStatus)
        bitmojiTitle = inflate.findViewById<TextView>(ViewIds.tv_title)
        bitmojiContent = inflate.findViewById<NestedScrollView>(ViewIds.nsv_content)
        updateTitle(inflate.findViewById<TextView>(ViewIds.tv_title), bitmojiContent, bitmojiStatus)
        bitmojiGuideImage = inflate.findViewById<ImageView>(ViewIds.iv_guide_preview)
        updateGuideImageMargin(bitmojiGuideImage, bitmojiStatus)
        setupTipView(inflate.findViewById<TextView>(ViewIds.tv_tip))
        attachSwipeDismiss(inflate.findViewById<View>(ViewIds.top_drag_area))
        attachSwipeDismiss(inflate.findViewById<View>(ViewIds.content_drag_area))
        builder.setView(inflate)
        bitmojiGuideDialog = builder.show()
        // The panel container's padding is cleared after show, once the dialog's view hierarchy
        // exists. A missing container is skipped.
        val frameLayout: FrameLayout? = bitmojiGuideDialog?.findViewById<FrameLayout>(PanelIds.container)
        if (frameLayout != null) {
            frameLayout.setPadding(0, 0, 0, 0)
        }
    }

    internal fun updateTitle(tv_title: TextView?, nsv_content: NestedScrollView?, bitmojiStatus: Int) {
        // Status 2 picks the no-avatar title; every other status picks the normal title. The
        // content height follows the same split.
        tv_title?.setText(if (bitmojiStatus == 2) getString(StringRes.bitmoji_guide_title_no_avatar) else getString(StringRes.bitmoji_guide_title))
        updateContentHeight(nsv_content, bitmojiStatus)
    }

    internal fun updateGuideImageMargin(iv_guide_preview: ImageView?, bitmojiStatus: Int) {
        if (iv_guide_preview == null) {
            return
        }
        // Changes the existing layout params object in place; status 2 picks the no-avatar top
        // margin and every other status the normal one.
        val layoutParams = iv_guide_preview.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.topMargin = if (bitmojiStatus == 2) getResources().getDimensionPixelSize(
            DimenIds.aod_bmj_guide_image_top_margin_no_avatar
        ) else getResources().getDimensionPixelSize(
            DimenIds.aod_bmj_guide_image_top_margin_normal
        )
    }

    private fun updateContentHeight(nsv_content: NestedScrollView?, bitmojiStatus: Int) {
        if (nsv_content == null) {
            return
        }
        val layoutParams = nsv_content.getLayoutParams() as ConstraintLayout.LayoutParams
        // Status 2 uses the no-avatar title-area height; every other status uses the item style
        // height.
        layoutParams.height = if (bitmojiStatus == 2) getResources().getDimensionPixelSize(
            DimenIds.aod_bmj_content_title_area_height_no_avatar
        ) else getResources().getDimensionPixelSize(
            DimenIds.aod_item_style_height
        )
    }

    private fun setupTipView(tv_tip: TextView) {
        tv_tip.setOnClickListener { showTipPopup(it) }
    }

    private fun showTipPopup(view: View) {
        val popup: TipPopup? = tipPopup
        if (popup != null) {
            // Shown only when it is not already visible. It is made non-dismissible first, then
            // anchored to the tapped view with position argument 4.
            if (!popup.isShowing()) {
                tipPopup?.setDismissible(false)
                tipPopup?.setText(getString(StringRes.bitmoji_guide_tip))
                tipPopup?.showAt(view, 4)
            }
        }
    }

    private fun dismissTipPopup() {
        val popup: TipPopup? = tipPopup
        if (popup != null) {
            if (popup.isShowing()) {
                tipPopup?.dismiss()
            }
        }
    }

    // Dismisses the tip popup on release, cancel, or a downward swipe of more than 30px.
    private fun attachSwipeDismiss(view: View) {
        // Each view gets its own yStart through the lambda's closure, so the two drag areas track
        // separate gestures.
        var yStart = 0f
        view.setOnTouchListener { _, event ->
            when (event.getAction()) {
                0 -> yStart = event.getY()
                1 -> dismissTipPopup()
                2 -> {
                    // Example: a touch that starts at y = 100 and moves to y = 135 gives 35, which
                    // is more than 30 and dismisses the popup; an upward move never does.
                    if (event.getY() - yStart > 30.0f) {
                        dismissTipPopup()
                    }
                }
                3 -> dismissTipPopup()
            }
            // Returning true consumes every touch event on the drag areas.
            true
        }
    }

    /**
     * Status 0 offers install, 1 done, 2 open, 3 connect, and 4 or 5 a disabled button. Any other
     * value leaves the button as it was, and a null button is skipped.
     */
    internal fun updateBottomButton(btn: COUIButton?, ctx: Context, bitmojiStatus: Int) {
        if (btn != null) {
            when (bitmojiStatus) {
                0 -> {
                    btn.setEnabled(true)
                    ViewUtils.setBottomButtonTextStyleNotInstalled(btn, getString(StringRes.bitmoji_button_install))
                    btn.setOnClickListener { openPlayStoreForBitmoji(it) }
                }
                1 -> setButtonClose(btn)
                2 -> setButtonLaunch(btn, ctx)
                3 -> setButtonConnect(btn)
                4, 5 -> setButtonDisabled(btn)
            }
        }
    }

    private fun setButtonLaunch(btn: COUIButton, ctx: Context) {
        btn.setEnabled(true)
        btn.setText(getString(StringRes.bitmoji_button_open))
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btn.setCompoundDrawablePadding(0)
        btn.setOnClickListener(View.OnClickListener { openImojiApp(ctx, it) })
    }

    private fun openImojiApp(ctx: Context, it: View) {
        val intent3: Intent = Intent()
        intent3.setAction("android.intent.action.MAIN")
        intent3.addCategory("android.intent.category.LAUNCHER")
        intent3.setPackage("com.bitstrips.imoji")
        val packageManager: PackageManager? = ctx.getPackageManager()
        if (packageManager != null) {
            // The first launcher activity found in the imoji package is started with a fixed flag
            // value. When none is found the failure is logged, and nothing happens if there is no
            // package manager.
            val queryIntentActivities: kotlin.collections.MutableList<ResolveInfo> = packageManager.queryIntentActivities(intent3, 0)
            if (queryIntentActivities.size > 0) {
                startActivity(Intent.makeMainActivity(ComponentName("com.bitstrips.imoji", queryIntentActivities.get(0).activityInfo.name)).setFlags(335544320))
            } else {
                LogUtil.normal("AodApk--", "AodHomeActivityNew", "no activity found to lunch")
            }
        }
    }

    private fun setButtonClose(btn: COUIButton) {
        btn.setEnabled(true)
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btn.setCompoundDrawablePadding(0)
        btn.setText(getString(StringRes.bitmoji_button_done))
        btn.setOnClickListener(View.OnClickListener { onCloseClicked(it) })
    }

    private fun onCloseClicked(it: View) {
        val alertDialog = bitmojiGuideDialog
        // Closes the guide dialog only if it exists and is showing.
        if (alertDialog?.isShowing() ?: false) {
            bitmojiGuideDialog?.dismiss()
        }
    }

    private fun setButtonConnect(btn: COUIButton) {
        btn.setEnabled(true)
        btn.setText(getString(StringRes.bitmoji_button_connect))
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btn.setCompoundDrawablePadding(0)
        btn.setOnClickListener(View.OnClickListener { openBitmojiEntry(it) })
    }

    private fun openBitmojiEntry(it: View) {
        val intent2: Intent = Intent()
        // Targets an explicit component given as a flattened package/class string.
        intent2.setComponent(ComponentName.unflattenFromString("com.android.systemui/com.valberen.systemui.aod.bitmoji.OplusBitmojiConnectedEntry"))
        startActivity(intent2)
    }

    private fun setButtonDisabled(btn: COUIButton) {
        // The button's earlier click listener stays attached, but setEnabled(false) stops it from
        // firing.
        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        btn.setCompoundDrawablePadding(0)
        btn.setText(getString(StringRes.bitmoji_button_unavailable))
        btn.setEnabled(false)
    }

    private fun onBackgroundDoubleTap(it: View) {
        val ori = lastClickTime
        lastClickTime = System.currentTimeMillis()
        // Example: taps at t and t + 250 ms give 250, which is under 300, so the list jumps to
        // position 0 with offset 0. A third tap 250 ms later also counts, because each tap becomes
        // the new reference time.
        if (lastClickTime - ori < 300) {
            offsetLinearLayoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    private fun openPlayStoreForBitmoji(view: View) {
        try {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.bitstrips.imoji")))
            // Set only after startActivity returns; a missing store app is logged and leaves the
            // flag false.
            this.jumpedToPlayStore = true
        } catch (error: ActivityNotFoundException) {
            LogUtil.error("AodApk--", "Aod Bitmoji page", "try to jump to play store error ：" + error.message)
        }
    }

    companion object
}
