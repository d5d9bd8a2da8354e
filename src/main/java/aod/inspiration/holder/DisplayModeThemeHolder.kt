/*
 * Drives a list card where the user picks one of three AOD display types (classic, inspiration,
 * full screen) for the first album of an adapter item, and taps a first card to open a display
 * settings screen. init looks up the footer views, reads device support flags, sets margins and
 * registers this holder for clicks. bind stores the album, loads the three thumbnails, and then
 * paints each option through setItemStatus. bindPartial only repaints the state. A click runs
 * switchAodType, which writes the setting and notifies the provider and the adapter callback; only
 * when it returns true are all three options repainted with the clicked one selected. mAlbum and
 * mAodType link bind to the click path, so before a successful bind switchAodType always refuses.
 */
package aod.inspiration.holder

import app.aod.home.HomeListAdapter

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.AodInspirationUtils
import com.oplus.aod.util.AodProviderClientCallUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SettingsUtils

import java.io.File
import java.util.Locale

import aod.binding.AodBottomPanelBinding
import aod.binding.CardDetailBinding
import aod.res.AodColorRes
import aod.res.DimenIds
import aod.res.StringRes
import aod.res.ViewIds
import aod.statistics.AodStatistic

import app.resource.AttrIds
import app.resource.ColorIds

import base.BaseViewHolder

import com.bumptech.glide.load.engine.DiskCacheStrategy

import ui.ColorUtils

/**
 * Holds no album of its own until bind runs. The adapter supplies the AOD on/off state, the album
 * data and the click callback, and its isAodOpened value is read again on every paint and every
 * click.
 */
class DisplayModeThemeHolder(
    private val mDataBinding: CardDetailBinding,
    private val mActivity: AppCompatActivity,
    private val mAdapter: HomeListAdapter
) :
    BaseViewHolder(
        mDataBinding.root
    ), View.OnClickListener {
    /**
     * The display type currently applied, compared in switchAodType so that choosing the current
     * type again does nothing. It is null until bind, and bind maps a null album type to 0.
     */
    private var mAodType: Int? = null
    /**
     * The first album of the bound item. It is kept across bindPartial and clicks, and
     * switchAodType changes its type in place.
     */
    private var mAlbum: HomeAlbumListBean.Album? = null
    /**
     * True only outside unfolded fold mode when the album's lock template type equals 6. It
     * decides which inspiration thumbnail and layout bind uses.
     */
    private var mIsBigClock: Boolean = false
    /**
     * Both support flags default to true and are overwritten in init before updateMargins reads
     * them.
     */
    private var mSupportFullAod: Boolean = true
    private var mSupportInspirationAod: Boolean = true
    private val TAG: String = "DisplayModeThemeHolder"
    private var fullAodLayout: RelativeLayout? = null
    private var fullAodRadioButton: RadioButton? = null
    private var inspirationAodLayout: RelativeLayout? = null
    private var inspirationAodRadioButton: RadioButton? = null
    private var classicsAodLayout: RelativeLayout? = null
    private var classicsAodRadioButton: RadioButton? = null

    private var fullAodImageView: ImageView? = null
    private var inspirationAodImageView: ImageView? = null
    private var classicsAodImageView: ImageView? = null
    private var fullAodTitleTextView: TextView? = null
    private var inspirationAodTitleTextView: TextView? = null
    private var classicsAodTitleTextView: TextView? = null
    /**
     * These image views get the stroke-only shape from setItemStatus. The two background layouts
     * below get a filled shape, and the full screen option has no background layout.
     */
    private var mFullAodLayout: ImageView? = null
    private var mInspirationAodLayout: ImageView? = null
    private var mInspirationLayout: RelativeLayout? = null
    private var mClassicsAodLayout: ImageView? = null
    private var mClassicsLayout: RelativeLayout? = null

    /**
     * The views must be found before updateMargins runs, since it casts the layout params of the
     * full and inspiration layouts to LinearLayout.LayoutParams without a null check.
     */
    init {
        fullAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.full_aod_item)
        fullAodRadioButton = mDataBinding.footerLayout.findViewById(ViewIds.full_aod_radio)
        inspirationAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_item)
        inspirationAodRadioButton = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_radio)
        classicsAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_item)
        classicsAodRadioButton = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_radio)

        fullAodImageView = mDataBinding.footerLayout.findViewById(ViewIds.full_aod_image)
        inspirationAodImageView = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_image)
        classicsAodImageView = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_image)
        fullAodTitleTextView = mDataBinding.footerLayout.findViewById(ViewIds.full_aod_title)
        inspirationAodTitleTextView = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_title)
        classicsAodTitleTextView = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_title)
        mFullAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.full_aod_frame)
        mInspirationAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_frame)
        mInspirationLayout = mDataBinding.footerLayout.findViewById(ViewIds.inspiration_aod_background)
        mClassicsAodLayout = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_frame)
        mClassicsLayout = mDataBinding.footerLayout.findViewById(ViewIds.classics_aod_background)
        // Reading the support flags must come before updateMargins, which uses them for both
        // visibility and the end margin.
        mSupportFullAod = CommonUtils.isSupportFullAod(itemView.context)
        mSupportInspirationAod = CommonUtils.isSupportInspirationAod(itemView.context)
        LogUtil.normal("AodApk--", TAG, "isSupFull " + mSupportFullAod)

        updateMargins()

        // Each option registers three targets (item, option row, radio) that onClick routes to the
        // same branch, so any of them triggers the same switch.
        fullAodLayout?.setOnClickListener(this)
        mDataBinding.footerLayout.findViewById<View>(ViewIds.full_aod_option).setOnClickListener(this)
        fullAodRadioButton?.setOnClickListener(this)

        inspirationAodLayout?.setOnClickListener(this)
        mDataBinding.footerLayout.findViewById<View>(ViewIds.inspiration_aod_option).setOnClickListener(this)
        inspirationAodRadioButton?.setOnClickListener(this)

        classicsAodLayout?.setOnClickListener(this)
        mDataBinding.footerLayout.findViewById<View>(ViewIds.classics_aod_option).setOnClickListener(this)
        classicsAodRadioButton?.setOnClickListener(this)

        mDataBinding.firstCard.setOnClickListener(this)
        // The adapter receives the full screen radio button when full AOD is supported, and
        // otherwise the inspiration one.
        mAdapter.setRadioButton(if (mSupportFullAod) fullAodRadioButton else inspirationAodRadioButton)
    }

    /**
     * Resolves the classic thumbnail from one string in four ways. A null or empty value shows the
     * default classic clock. A non-http path that exists on disk is decoded directly. Any other
     * non-http value is treated as a resource name. A value starting with http goes to Glide as a
     * URL. Both Glide paths fall back to the default classic clock on error.
     */
    private fun bindStyleThumbnail(context: Context, imageView: ImageView?, url: String?) {
        if (imageView == null) {
            return
        }

        LogUtil.normal("AodApk--", TAG, "bindStyleThumbnail url：$url")
        if (url == null || url.isEmpty() == true) {
            imageView.setImageResource(
                    AodInspirationUtils.getAocClassicsClock(
                    itemView.context
                )
            )
        } else {
            if (!url.lowercase(Locale.ENGLISH).startsWith("http")) {
                val file = File(url)
                if (file.exists()) {
                    val newBitmap = BitmapFactory.decodeFile(url)
                    var bitmap: Bitmap? = null
                    val drawable = imageView.drawable
                    if (drawable is BitmapDrawable) {
                        bitmap = drawable.bitmap
                    }
                    LogUtil.normal(
                        "AodApk--",
                        TAG,
                        "bindStyleThumbnail newBitmap：$newBitmap,currentBitmap:$bitmap"
                    )
                    // A failed decode returns null and leaves the previous image in place. A
                    // bitmap equal to the one already shown is not set again, which avoids a
                    // redundant redraw.
                    if (newBitmap == null || (bitmap != null && newBitmap == bitmap)) {
                        return
                    }
                    imageView.setImageBitmap(newBitmap)
                } else {
                    // A value that is not a remote URL and not an existing file is looked up by
                    // name as an image resource.
                    val resId = CommonUtils.getImageResourceId(context, url)
                    LogUtil.normal("AodApk--", TAG, "bindStyleThumbnail resId：$resId")
                    Glide.with(context).load(resId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(AodInspirationUtils.getAocClassicsClock(itemView.context))
                        .into(imageView)
                }
            } else {
                Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AodInspirationUtils.getAocClassicsClock(itemView.context))
                    .into(imageView)
            }
        }
    }

    /**
     * Returns true only when it actually applied the new type; the callers repaint the options
     * only in that case. The enabled check reads each radio's isEnabled, which setItemStatus last
     * set to isAodOpened && isEnable, so the result depends on the most recent paint.
     */
    private fun switchAodType(aodType: Int): Boolean {
        val isSwitchEnable: Boolean
        when(aodType) {
            AOD_TYPE_INSPIRE -> {
                isSwitchEnable = mAlbum != null && mAlbum!!.isEnable && inspirationAodRadioButton != null && inspirationAodRadioButton!!.isEnabled
            }
            AOD_TYPE_CLASSIC -> {
                isSwitchEnable = mAlbum != null && mAlbum!!.isEnable && classicsAodRadioButton != null && classicsAodRadioButton!!.isEnabled
            }
            AOD_TYPE_FULL_SCREEN -> {
                isSwitchEnable = mAlbum != null && mAlbum!!.isEnable && fullAodRadioButton != null && fullAodRadioButton!!.isEnabled
            }
            else -> {
                isSwitchEnable = false
            }
        }
        LogUtil.normal(
            "AodApk--",
            TAG,
            "isAodOpened： ${mAdapter.isAodOpened}，mAodType：$mAodType,type:$aodType,isSwitchEnable:$isSwitchEnable}"
        )
        // Refuses when AOD is off, when the type is already current, or when the option is
        // disabled. For example, with AOD on, mAodType 1 and a tap on inspiration, it returns
        // false with no toast.
        if (!mAdapter.isAodOpened || ((aodType == mAodType) || !isSwitchEnable)) {
            // A toast appears only when AOD is on and a disabled option other than classic was
            // tapped. A disabled classic option fails silently.
            if (mAdapter.isAodOpened && aodType != AOD_TYPE_CLASSIC && !isSwitchEnable) {
                Toast.makeText(
                    mActivity,
                    mActivity.resources.getString(
                        if (aodType == AOD_TYPE_FULL_SCREEN) StringRes.full_aod_not_support else StringRes.inspiration_aod_not_support
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }
        // The album's type is updated in place so that a later bindPartial marks the new option as
        // selected without a fresh bind.
        mAlbum?.type = aodType
        mAodType = aodType
        SettingsUtils.setAodStateSettings(itemView.context, aodType)
        updateAllDayVisibility(aodType)
        val wallpaperAodType: Int
        // The settings type is mapped to a provider type: 2 becomes 12 and 1 becomes 11. Every
        // other value becomes 10, after a clock template is stored.
        when (aodType) {
            AOD_TYPE_FULL_SCREEN -> wallpaperAodType = AOD_TYPE_WALLPAPER_DEFAULT
            AOD_TYPE_INSPIRE -> wallpaperAodType = AOD_TYPE_WALLPAPER_STYLE
            else -> {
                // Prefer the first clock the user is using, otherwise the first one of the list
                var modelHZ = mAlbum?.homeItemListBean?.itemBeans
                // The hasDefaultItemBean guard keeps the first in-use item even though the loop
                // goes on to the end. If none is in use, item 0 is chosen. A null or empty list
                // stores a null template id.
                val templateId = if (modelHZ != null) {
                    var defaultItemBean: HomeItemBean? = null
                    val count = modelHZ.size
                    var hasDefaultItemBean = false
                    for (i in 0..<count) {
                        val item = modelHZ[i]
                        if (AodInspirationUtils.isInUser(itemView.context, item) && !hasDefaultItemBean) {
                            hasDefaultItemBean = true
                            defaultItemBean = item
                        }
                    }
                    if (!hasDefaultItemBean && count > 0) {
                        defaultItemBean = modelHZ[0]
                    }
                    defaultItemBean?.internalId
                } else {
                    null
                }
                AodInspirationUtils.setSettingAodClockModelHZ(
                    itemView.context,
                    templateId
                )
                wallpaperAodType = AOD_TYPE_WALLPAPER_CLASSIC
            }
        }

        // The album is copied to a local val so it can be smart-cast, because mAlbum is a mutable
        // property.
        val album = mAlbum
        if (album != null) {
            mAdapter.callback?.onAlbumClick(album)
        }
        // The provider receives the wallpaper type (10 to 12), not the settings type written
        // above.
        AodProviderClientCallUtils.changeAodType(itemView.context, wallpaperAodType)
        // The statistic records the settings type as text, plus a flag that is "1" only for
        // classic.
        AodStatistic.reportDisplaySetting(
                itemView.context,
            aodType.toString(),
            if (aodType == AOD_TYPE_CLASSIC) "1" else "0"
        )
        LogUtil.normal(
            "AodApk--",
            TAG,
            "uploadDisplaySettingOperation wallpaperAodType： $wallpaperAodType "
        )
        return true
    }

    /**
     * Loads a remote or cached thumbnail with Glide and shows defaultId immediately for a null or
     * empty url, or when loading fails. Unlike bindStyleThumbnail, it has no local file or
     * resource name branch.
     */
    private fun loadThumbnail(
        url: String?,
        imageView: ImageView?,
        defaultId: Int
    ) {
        if (imageView == null) {
            return
        }
        if (url == null || url.isEmpty() == true) {
            imageView.setImageResource(defaultId)
        } else {
            Glide.with(itemView.context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(defaultId)
                .into(imageView)
        }
    }

    /**
     * Callers pass isAodOpened, so the first card's clickability and summary color follow the AOD
     * master switch.
     */
    private fun setClassicEnabled(isEnable: Boolean) {
        mDataBinding.firstCard.isEnabled = isEnable
        if (!isEnable) {
            mDataBinding.summaryView.setTextColor(mActivity.resources.getColor(ColorIds.text_color_disabled))
        } else {
            mDataBinding.summaryView.setTextColor(mActivity.resources.getColor(ColorIds.text_color_enabled))
        }
    }

    /**
     * Paints one option from isEnable and isSelect. Its border is accent when selected with AOD
     * on, the disabled color when selected with AOD off, and the item background color otherwise,
     * so an unselected border blends in. New drawables are built on every call, so views never
     * share one.
     */
    private fun setItemStatus(aodType: Int, isEnable: Boolean, isSelect: Boolean) {
        var accentColor = ColorUtils.getAttrColor(itemView.context, AttrIds.accentColor)
        val useColor = ColorUtils.getAttrColor(itemView.context, AttrIds.disabledColor)
        val shape = GradientDrawable()
        shape.setColor(Color.TRANSPARENT)
        shape.setStroke(
            itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_2),
            if (isSelect) {
                if (mAdapter.isAodOpened) accentColor else useColor
            } else {
                ColorUtils.getAttrColor(itemView.context, AodColorRes.item_background)
            }
        )
        shape.cornerRadius =
            itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_12).toFloat()
        val shapeFull = GradientDrawable()
        shapeFull.setColor(itemView.context.resources.getColor(AodColorRes.item_background))
        shapeFull.cornerRadius =
            itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_12).toFloat()

        // The radio is enabled only when AOD is on and the option itself is enabled. switchAodType
        // and onClick later read this state back.
        var isSwitchEnable = mAdapter.isAodOpened && isEnable
        LogUtil.normal(
            "AodApk--",
            TAG,
            "InspirationThemeHolder setItemStatus aodType: " + aodType + ", isEnable:" + isEnable + ", isSelect:" + isSelect + " "
        )
        val bottomPanel: AodBottomPanelBinding = mDataBinding.helper

        // Any aodType other than the three constants leaves every view unchanged.
        when(aodType) {
            AOD_TYPE_INSPIRE -> {
                mInspirationAodLayout?.background = shape
                mInspirationLayout?.background = shapeFull
                inspirationAodRadioButton?.isChecked = isSelect
                inspirationAodRadioButton?.isEnabled = isSwitchEnable
                setTitleStyle(mAdapter.isAodOpened, isEnable, isSelect, inspirationAodTitleTextView)
            }
            AOD_TYPE_CLASSIC -> {
                mClassicsAodLayout?.background = shape
                mClassicsLayout?.background = shapeFull
                classicsAodRadioButton?.isChecked = isSelect
                classicsAodRadioButton?.isEnabled = isSwitchEnable
                setTitleStyle(mAdapter.isAodOpened, isEnable, isSelect, classicsAodTitleTextView)
            }
            AOD_TYPE_FULL_SCREEN -> {
                mFullAodLayout?.background = shape
                fullAodRadioButton?.isChecked = isSelect
                fullAodRadioButton?.isEnabled = isSwitchEnable
                setTitleStyle(mAdapter.isAodOpened, isEnable, isSelect, fullAodTitleTextView)
            }
        }
    }

    /**
     * Picks the fold dimensions only when the device is a fold display with folding mode open. It
     * only ever sets the option layouts to VISIBLE, so an unsupported option keeps the visibility
     * it has in the layout file.
     */
    private fun updateMargins() {

        val leftMargin = if (CommonUtils.isFoldDisplay(
                mActivity
            ) && CommonUtils.isFoldingModeOpen(
                mActivity
            )
        ) {
            itemView.context.resources.getDimensionPixelSize(DimenIds.aod_inspiration_item_person_left_fold)
        } else {
            itemView.context.resources.getDimensionPixelSize(DimenIds.aod_inspiration_item_person_left)
        }
        if (mSupportFullAod) {
            fullAodLayout?.visibility = View.VISIBLE
        }
        if (mSupportInspirationAod) {
            inspirationAodLayout?.visibility = View.VISIBLE
        }

        // When both full and inspiration AOD are supported, the end margin uses the full item
        // dimension; otherwise it reuses leftMargin.
        val rightMargin = if (mSupportInspirationAod && mSupportFullAod) {
            if (CommonUtils.isFoldDisplay(
                    mActivity
                ) && CommonUtils.isFoldingModeOpen(
                    mActivity
                )
            ) {
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_full_item_person_left_fold)
            } else {
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_full_item_person_left)
            }
        } else {
            leftMargin
        }
        // Only the full and inspiration layouts get the end margin; the classic layout's params
        // are left untouched.
        val layoutParams = fullAodLayout?.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginEnd = rightMargin
        fullAodLayout?.layoutParams = layoutParams

        val params = inspirationAodLayout?.layoutParams as LinearLayout.LayoutParams
        params.marginEnd = rightMargin
        inspirationAodLayout?.layoutParams = params
    }

    /**
     * With AOD on, a selected title is accent at alpha 1, and an unselected one uses the enabled
     * or disabled text color according to isEnable. With AOD off, a selected title is accent at
     * alpha 0.3 and an unselected one uses the disabled color. Alpha is set only on the selected
     * branches.
     */
    private fun setTitleStyle(
        isOpen: Boolean,
        isEnable: Boolean,
        isSelect: Boolean,
        titleView: TextView?
    ) {
        if (titleView == null) {
            return
        }
        val accentColor = ColorUtils.getAttrColor(itemView.context, AttrIds.accentColor)
        if (isOpen) {
            if (!isSelect) {
                if (!isEnable) {
                    titleView.setTextColor(itemView.context.resources.getColor(ColorIds.text_color_disabled))
                } else {
                    titleView.setTextColor(itemView.context.resources.getColor(ColorIds.text_color_enabled))
                }
            } else {
                titleView.setTextColor(accentColor)
                titleView.alpha = 1.0f
            }
        } else {
            if (!isSelect) {
                titleView.setTextColor(itemView.context.resources.getColor(ColorIds.text_color_disabled))
            } else {
                titleView.setTextColor(accentColor)
                titleView.alpha = 0.3f
            }
        }
    }

    /**
     * Shows the header and hides the first card and divider only when the type is full screen and
     * the all-day setting is 0. With type 2 and a setting of 1, or a null or classic type, the
     * first card and divider are shown.
     */
    private fun updateAllDayVisibility(currentAodType: Int?) {
        val isShowAllDay = SettingsUtils.getKeyAodAllDaySupportSettings(
            itemView.context
        )
        if (currentAodType == null || currentAodType != AOD_TYPE_FULL_SCREEN || isShowAllDay != 0) {
            mDataBinding.headerLayout.visibility = View.GONE
            mDataBinding.firstCard.visibility = View.VISIBLE
            mDataBinding.divider.visibility = View.VISIBLE
        } else {
            mDataBinding.headerLayout.visibility = View.VISIBLE
            mDataBinding.firstCard.visibility = View.GONE
            mDataBinding.divider.visibility = View.GONE
        }
    }

    /**
     * Expects the item's album list to hold at least one entry. If getAlbumAt returns null, mAlbum
     * keeps whatever an earlier bind stored, and bind stops only if it is still null.
     */
    override fun bind(position: Int) {
        val imageData = mAdapter.getAlbumAt(position)

        if (imageData != null) {
            mAlbum = imageData.albums[0]
        }
        if (mAlbum == null) {
            return
        }
        // A null album type becomes 0, the classic type.
        mAodType = mAlbum?.type ?: 0

        mIsBigClock = if (CommonUtils.isFoldDisplay(
                mActivity
            ) && CommonUtils.isFoldingModeOpen(
                mActivity
            )
        ) {
            false
        } else {
            mAlbum != null && mAlbum?.aodLockTemplateType == 6
        }
        LogUtil.normal(
            "AodApk--",
            TAG,
            "InspirationThemeHolder bindData mAlbum: " + mAlbum?.type + ",inspirationTimeThumbnail:" + mAlbum?.inspirationTimeThumbnail + "，thumbnail:" + mAlbum?.thumbnail + ",mIsBigClock:" + mIsBigClock
        )
        // The fullscreen inspiration thumbnail is used only when it is non-empty and mIsBigClock
        // is true. In that case the image fills its parent with no margins. Otherwise it gets a
        // fixed width, side and top margins, and the inspiration time thumbnail.
        val inspirationImageUrl = if (mAlbum?.fullscreenInspirationTimeThumbnail != null
            && mIsBigClock
            && mAlbum?.fullscreenInspirationTimeThumbnail?.length as Int > 0) {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            inspirationAodImageView?.layoutParams = layoutParams
            inspirationAodImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            mAlbum?.fullscreenInspirationTimeThumbnail
        } else {
            val imageWidth =
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_inspiration_width)
            val layoutParams = RelativeLayout.LayoutParams(
                imageWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val leftMarginRight =
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_12)
            val thumbnailHeight =
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_70)
            val topMargin =
                itemView.context.resources.getDimensionPixelSize(DimenIds.aod_inspiration_margin_top)
            // In unfolded fold mode the bottom margin equals the top margin; otherwise it uses the
            // dp_4 dimension.
            val bottomMargin =
                if (CommonUtils.isFoldDisplay(
                        mActivity
                    ) && CommonUtils.isFoldingModeOpen(
                        mActivity
                    )
                ) topMargin else itemView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_4)
            inspirationAodImageView?.maxWidth = thumbnailHeight
            layoutParams.setMargins(
                leftMarginRight,
                topMargin,
                leftMarginRight,
                bottomMargin
            )
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            inspirationAodImageView?.layoutParams = layoutParams
            inspirationAodImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            mAlbum?.inspirationTimeThumbnail
        }

        // The full screen option shows the square preview only in unfolded fold mode, and the
        // fullscreen time thumbnail otherwise.
        val url = if (CommonUtils.isFoldDisplay(mActivity) && CommonUtils.isFoldingModeOpen(mActivity)) {
            mAlbum?.fullSquarePreviewThumbnail
        } else {
            mAlbum?.fullscreenTimeThumbnail
        }


        loadThumbnail(
                url,
            fullAodImageView,
            AodInspirationUtils.getAodFullClock(itemView.context)
        )
        loadThumbnail(
                inspirationImageUrl,
            inspirationAodImageView,
            AodInspirationUtils.getAocInspirationClock(itemView.context)
        )
        bindStyleThumbnail(itemView.context, classicsAodImageView, mAlbum?.thumbnail)
        setClassicEnabled(mAdapter.isAodOpened)
        // Visibility follows the type stored on the album at bind time, not the radio state.
        updateAllDayVisibility(mAodType)

        // An album from the theme store in store mode only offers full screen AOD with a square preview
        var isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
                && (mAlbum?.themeStoreMode != APP_STORE_MODE || mAlbum?.aodFromThemeStore != true
                || mAlbum?.fullSquarePreviewThumbnail?.isEmpty() != true)

        // Only the full screen option carries the store-mode condition; inspiration and classic
        // need only an enabled album.
        setItemStatus(AOD_TYPE_FULL_SCREEN, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_FULL_SCREEN))
        isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
        setItemStatus(AOD_TYPE_INSPIRE, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_INSPIRE))
        isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
        setItemStatus(AOD_TYPE_CLASSIC, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_CLASSIC))
    }

    /**
     * Repaints only the enabled and selected state from the stored mAlbum, without reloading
     * thumbnails or the all-day layout. With no album, all three options are painted disabled and
     * unselected.
     */
    override fun bindPartial(position: Int) {
        setClassicEnabled(mAdapter.isAodOpened)
        var isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
                && (mAlbum?.themeStoreMode != APP_STORE_MODE || mAlbum?.aodFromThemeStore != true
                || mAlbum?.fullSquarePreviewThumbnail?.isEmpty() != true)
        setItemStatus(AOD_TYPE_FULL_SCREEN, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_FULL_SCREEN))
        isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
        setItemStatus(AOD_TYPE_INSPIRE, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_INSPIRE))
        isSwitchEnable = mAlbum != null && mAlbum!!.isEnable
        setItemStatus(AOD_TYPE_CLASSIC, isSwitchEnable, (mAlbum != null && mAlbum!!.type == AOD_TYPE_CLASSIC))
    }

    /**
     * On a successful switch, all three options are repainted and the clicked one is selected.
     * Each option's enable input is read from its radio's current isEnabled, so a radio that was
     * disabled stays disabled. When AOD is off, switchAodType returns false and nothing is
     * repainted.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id = view.id

        var isSwitchEnable = false

        when (id) {
            ViewIds.full_aod_item,
            ViewIds.full_aod_option,
            ViewIds.full_aod_radio -> {
                if (switchAodType(AOD_TYPE_FULL_SCREEN)) {
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && fullAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_FULL_SCREEN, isSwitchEnable, true)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && inspirationAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_INSPIRE, isSwitchEnable, false)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && classicsAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_CLASSIC, isSwitchEnable, false)
                }
            }

            ViewIds.inspiration_aod_item,
            ViewIds.inspiration_aod_option,
            ViewIds.inspiration_aod_radio -> {
                if (switchAodType(AOD_TYPE_INSPIRE)) {
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && fullAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_FULL_SCREEN, isSwitchEnable, false)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && inspirationAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_INSPIRE, isSwitchEnable, true)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && classicsAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_CLASSIC, isSwitchEnable, false)
                }
            }

            ViewIds.classics_aod_item,
            ViewIds.classics_aod_option,
            ViewIds.classics_aod_radio -> {
                if (switchAodType(AOD_TYPE_CLASSIC)) {
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && fullAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_FULL_SCREEN, isSwitchEnable, false)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && inspirationAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_INSPIRE, isSwitchEnable, false)
                    isSwitchEnable = (mAlbum != null && mAlbum!!.isEnable) && classicsAodRadioButton?.isEnabled == true
                    setItemStatus(AOD_TYPE_CLASSIC, isSwitchEnable, true)
                }
            }

            // Opens the display settings activity only when AOD is on and the holder's context is
            // an Activity. CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the
            // task instead of stacking a new one.
            ViewIds.first_card -> {
                if (!mAdapter.isAodOpened) {
                    return
                }
                if (itemView.context is Activity) {
                    val mIntent = Intent()
                    // In the flattened form, a class name starting with "." is taken relative to
                    // the package before the slash.
                    val cn = ComponentName
                        .unflattenFromString("com.oplus.aod/.activity.AodSettingsDisplayActivity")
                    mIntent.component = cn
                    mIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    (itemView.context as Activity).startActivity(mIntent)
                }
            }
        }
    }

    /**
     * switchAodType maps the settings types 0 to 2 onto the provider types 10 to 12. The full
     * screen enable check compares APP_STORE_MODE with the album's themeStoreMode.
     */
    private companion object {
        // AOD display types as stored in the settings
        const val AOD_TYPE_CLASSIC = 0
        const val AOD_TYPE_INSPIRE = 1
        const val AOD_TYPE_FULL_SCREEN = 2

        // AOD types passed to the provider
        const val AOD_TYPE_WALLPAPER_CLASSIC = 10
        const val AOD_TYPE_WALLPAPER_STYLE = 11
        const val AOD_TYPE_WALLPAPER_DEFAULT = 12

        const val APP_STORE_MODE = 2
    }

}
