/*
 * Drives the home screen of the always-on-display settings as a RecyclerView adapter: each
 * HomeAlbumListBean row is mapped by its type to one of the nested view holders, most of which
 * host their own horizontal or grid RecyclerView fed by a fresh child adapter on every bind. The
 * internal and external on/off switches write their state through AodSettingsValueProxy and
 * AodData, then tell the change listener and repaint the first item of innerAdapter with a
 * "payload_in_use" payload. Holders publish their switches and child adapters back into the
 * adapter's public fields, so those fields are null until the matching row has been bound. The
 * host must call release when done, which dismisses any store notice panel and cancels the
 * coroutine scope.
 */
package app.aod.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.couiswitch.COUISwitch
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.oplus.aod.activity.AodClassicsActivity
import com.oplus.aod.activity.AodPersonalAcitivty
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.proxy.AodSettingsValueProxy
import com.oplus.aod.store.StoreDataManager
import com.oplus.aod.util.AodAnimationUtils
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.AodFullScreenUtils
import com.oplus.aod.util.AodProviderClientCallUtils
import com.oplus.aod.util.AodSettingUtils
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.SPUtils
import com.oplus.aod.util.SettingsUtils
import com.oplus.egview.R
import aod.binding.CardDetailBinding
import aod.binding.CardListItemBinding3
import aod.binding.CardSettingsBinding
import aod.binding.CardSwitchItemBinding
import aod.binding.AodTitleBinding
import aod.binding.AlbumRecycleBinding
import aod.binding.HomeAlbumBinding
import aod.binding.HomeAlbumStyleBinding
import aod.binding.RoundImagesBinding
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import aod.statistics.AodStatistic
import aod.inspiration.holder.DisplayModeThemeHolder
import base.BaseViewHolder
import data.AodData
import dialog.DialogBuilder
import feature.AodSettingsHolder
import aod.notice.StoreNoticeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.io.File

/**
 * Rows are diffed by HomeListDiffCallBack, and every holder it creates is a BaseViewHolder, which
 * the bind methods cast to without a check.
 */
class HomeListAdapter(
    private val recyclerView: RecyclerView,
    private val activity: AppCompatActivity
) : ListAdapter<HomeAlbumListBean, RecyclerView.ViewHolder>(
    HomeAlbumListBean.HomeListDiffCallBack()
) {
    /**
     * Passed into every child adapter when a row binds, so it must be set before binding; a later
     * change reaches only rows bound after it.
     */
    var callback: AlbumClickListener? = null
    /**
     * Told after each internal or external switch change, once the new state has been written to
     * settings.
     */
    private var changeListener: SwitchChangeListener? = null

    /**
     * Rewritten from settings on every bind, reading the external switch when the screen was
     * opened from external-screen settings and the internal switch otherwise; holders read it to
     * set their switches without firing listeners.
     */
    var isAodOpened: Boolean = false

    /**
     * Holds the most recently created store holder so release can dismiss a notice panel it has
     * open.
     */
    private var storeHolder: StoreViewHolder? = null

    // When set, the next switch animation runs without duration
    var skipSwitchAnimation: Boolean = false
    /**
     * Set only by bindPersonalList for a type 1 row; the switch methods use it to repaint its
     * first item.
     */
    var innerAdapter: ItemAdapter? = null
    private var radioButton: RadioButton? = null
    /**
     * Replaced with a new ItemAdapter on every bindPersonalList call, so it always points at the
     * last personal-type row bound.
     */
    var secondAdapter: ItemAdapter? = null

    /**
     * Published by InternalSwitchViewHolder.bind; null until that row has been bound.
     */
    var internalSwitch: COUISwitch? = null
    /**
     * Published by AodSwitchViewHolder.bind; null until that row has been bound.
     */
    var externalSwitch: COUISwitch? = null

    private val aodManager: AodData = AodData.getInstance(activity)

    /**
     * Cancelled in release, after which it cannot be reused.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    fun setRadioButton(radioButton: RadioButton?) {
        this.radioButton = radioButton
    }

    fun setChangeListener(listener: SwitchChangeListener?) {
        this.changeListener = listener
    }

    /**
     * Enabling writes 1 to both the external switch and the enable-from-external option, in the
     * settings proxy and in AodData; disabling writes 0 to both in the proxy but only the switch
     * in AodData.
     */
    fun setExternalAodEnabled(enabled: Boolean) {
        this.isAodOpened = enabled
        LogUtil.normal("AodApk--", "HomeListAdapter", "onOpenAodSwitch")
        if (enabled) {
            AodSettingsValueProxy.setAodExternalSwitchEnable(this.activity, 1)
            this.aodManager.setExternalSwitchEnable(1)
            AodSettingsValueProxy.setAodEnableFromExternalOption(this.activity, 1)
            this.aodManager.setEnableFromExternalOption(1)
        } else {
            AodSettingsValueProxy.setAodExternalSwitchEnable(this.activity, 0)
            AodSettingsValueProxy.setAodEnableFromExternalOption(this.activity, 0)
            this.aodManager.setExternalSwitchEnable(0)
        }
        // Runs after the settings writes, so a listener reading the proxy sees the new value.
        val listener = this.changeListener
        if (listener != null) {
            listener.onAodSwitchChanged()
        }
        // Only the first child item is repainted, with a payload so its holder can do a partial
        // bind; an empty or not yet bound personal row is skipped.
        val adapter = this.innerAdapter
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0, "payload_in_use")
        }
        AodStatistic.reportExternalSwitch(this.activity)
    }

    /**
     * Called by the external switch row; after turning the switch on it picks a default
     * energy-saving mode if the user has none.
     */
    fun onExternalSwitchChanged(isOpen: Boolean) {
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "openAodSwitch, isOpen：" + isOpen
        )
        this.setExternalAodEnabled(isOpen)
        // The default is applied only if the switch persisted as on, no energy-saving mode is set
        // yet (0), and neither always-display nor timing is 1.
        if (isOpen && AodSettingsValueProxy.getAodExternalSwitchEnable(this.activity) != 0
            && AodSettingsValueProxy.getAodExternalUserEnergySavingSet(this.activity) == 0
        ) {
            val alwaysDisplay = AodSettingsValueProxy.getAodExternalAlwaysDisplay(this.activity)
            if (alwaysDisplay != 1 && AodSettingsValueProxy.getAodExternalTimingSet(this.activity) != 1) {
                // Example: with the new energy-saving mode supported the value 2 is stored,
                // otherwise 1; it goes to both the proxy and AodData so they agree.
                val newMode = if (AodSettingsHolder.getInstance(this.activity).isNewEnergySavingMode()) 2 else 1
                AodSettingsValueProxy.setAodExternalUserEnergySavingSet(
                    this.activity,
                    newMode
                )
                AodData.getInstance(this.activity).setExternalUserEnergySavingSet(newMode)
            }
        }
    }

    /**
     * Entry point for the internal switch row: settings are written first, and only turning it on
     * refreshes the display set and may offer to sync the external switch.
     */
    fun setAodOpen(isOpen: Boolean) {
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "openAodSwitch, isOpen：" + isOpen
        )
        this.setInternalAodOpen(isOpen)

        if (isOpen) {
            CommonUtils.updateAodSet(this.activity)
            this.showSyncDialog()
        }
    }

    /**
     * Mirrors setExternalAodEnabled for the internal switch: on writes both switch and enable
     * flags, off clears only the switch flag.
     */
    fun setInternalAodOpen(isOpen: Boolean) {
        this.isAodOpened = isOpen
        LogUtil.normal("AodApk--", "HomeListAdapter", "onOpenAodSwitch")
        if (isOpen) {
            AodSettingsValueProxy.setAodSwitchEnable(this.activity, 1)
            this.aodManager.setSwitchEnable(1)

            AodSettingsValueProxy.setAodEnable(this.activity, 1)
            this.aodManager.setAodEnable(1)
        } else {
            AodSettingsValueProxy.setAodSwitchEnable(this.activity, 0)
            this.aodManager.setSwitchEnable(0)
        }
        val listener = this.changeListener
        if (listener != null) {
            listener.onAodSwitchChanged()
        }
        val adapter = this.innerAdapter
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0, "payload_in_use")
        }
        // Both the switch state and a display-setting event are reported on every change,
        // whichever way it went.
        val reporter = AodStatistic
        reporter.reportMainSwitch(this.activity)

        reporter.reportDisplaySetting(this.activity, "0", "0")
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "uploadDisplaySettingOperation"
        )
    }

    /**
     * Scrolls the nested list of the row at position to the first child whose view type equals
     * type; a type of -1, as returned for unknown search keys, does nothing.
     */
    fun scrollToType(position: Int, type: Int) {
        if (type == -1) {
            return
        }
        LogUtil.normal("AodApk--", "HomeListAdapter", "type=" + type + ",index=" + position)
        // Only rows of type 2 or 4 are searched; position must be a valid index, since getItem
        // throws otherwise.
        if (getItem(position).type == 2 || getItem(position).type == 4) {
            // The holder is null when the row is not laid out on screen, in which case the item
            // count is 0 and nothing scrolls.
            val holder = recyclerView.findViewHolderForAdapterPosition(position) as? AlbumListViewHolder
            // Example: key "aod_search_for_signature" maps to row type 2 and item type 4, so the
            // loop scrolls to the first child of view type 4 in that row's list.
            val itemCount = (holder?.binding as AlbumRecycleBinding?)?.recycler?.adapter?.itemCount ?: 0
            for (index in 0 until itemCount) {
                if (holder != null) {
                    val gridAdapter = (holder.binding as AlbumRecycleBinding?)?.recycler?.adapter
                    // The scroll target is the matched index plus one, and the method returns on
                    // the first match so later matches are ignored.
                    if (gridAdapter != null && gridAdapter.getItemViewType(index) == type) {
                        (holder.binding as AlbumRecycleBinding).recycler.smoothScrollToPosition(index + 1)
                        return
                    }
                }
            }
        }
    }

    /**
     * Offers at most once, per the "data" preferences flag, to turn on the external switch after
     * the internal one was turned on; it needs the external switch off and external-screen
     * support.
     */
    fun showSyncDialog() {
        val sp = this.activity.getSharedPreferences("data", 0)
        val hasSyncDialogShown = sp.getBoolean("has_sync_on_external_aod_switch", false)
        if (!hasSyncDialogShown && AodSettingsValueProxy.getAodExternalSwitchEnable(
                this.activity
            ) == 0 && AodSettingsHolder.getInstance(this.activity).supportsExternalScreen()
        ) {
            val builder = DialogBuilder(this.activity)
            builder.setTitle(StringRes.aod_sync_external_switch_title)
            builder.setCancelable(false)
            // Confirming enables the external switch and applies the same default energy-saving
            // rule as onExternalSwitchChanged.
            builder.setPositiveButton(StringRes.aod_sync_external_switch_confirm) { _, _ ->
                setExternalAodEnabled(true)
                if (AodSettingsValueProxy.getAodExternalSwitchEnable(this.activity) != 0
                    && AodSettingsValueProxy.getAodExternalUserEnergySavingSet(this.activity) == 0
                    && AodSettingsValueProxy.getAodExternalAlwaysDisplay(this.activity) != 1
                    && AodSettingsValueProxy.getAodExternalTimingSet(this.activity) != 1
                ) {
                    val holder = AodSettingsHolder.getInstance(activity)
                    val newMode = if (holder.isNewEnergySavingMode()) 2 else 1
                    AodSettingsValueProxy.setAodExternalUserEnergySavingSet(this.activity, newMode)
                    AodData.getInstance(this.activity).setExternalUserEnergySavingSet(newMode)
                }
            }.setNegativeButton(
                StringRes.cancel
            ) { dialog, _ -> dialog.dismiss() }
            builder.create()
            builder.show()
            // The flag is written right after the dialog is shown, not in a button handler, so
            // cancelling also stops it from being offered again.
            val editor = sp.edit()
            editor.putBoolean("has_sync_on_external_aod_switch", true)
            editor.apply()
        }
    }

    /**
     * Full bind: refreshes isAodOpened from settings before the holder binds, so a holder always
     * sees the current switch state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.isAodOpened =
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) AodSettingsValueProxy.getAodExternalSwitchEnable(
                this.activity
            ) == 1 else AodSettingsValueProxy.getAodSwitchEnable(this.activity) == 1
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "onBindViewHolder isAodOpened:" + this.isAodOpened
        )
        (holder as BaseViewHolder).bind(position)
    }

    /**
     * Payload bind: a payload list holding "inspiration_status" routes to bindPartial, while any
     * other payload, or none, falls back to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        this.isAodOpened =
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) AodSettingsValueProxy.getAodExternalSwitchEnable(
                this.activity
            ) == 1 else AodSettingsValueProxy.getAodSwitchEnable(this.activity) == 1
        if (payloads.contains("inspiration_status")) {
            (holder as BaseViewHolder).bindPartial(position)
        } else {
            (holder as BaseViewHolder).bind(position)
        }
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "onBindViewHolder " + position + ", type=" + holder.itemViewType + ", isAodOpened:" + this.isAodOpened
        )
    }

    /**
     * Partially rebinds child index inside the nested list of row position; it does nothing unless
     * both the outer row and the child holder are attached and the child is an InternalItemAdapter
     * holder.
     */
    fun refreshItem(position: Int, index: Int) {
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: return
        if (viewHolder is AlbumListViewHolder) {
            val item = viewHolder.recyclerView.findViewHolderForAdapterPosition(index)
            if (item is InternalItemAdapter.ItemViewHolder) {
                item.bindPartial(index)
            }
        }
    }

    /**
     * Must be called when the host goes away; only a panel that is showing is dismissed.
     */
    fun release() {
        val holder = this.storeHolder
        if (holder != null) {
            val dialog: Dialog? = holder.dialog
            if (dialog != null && dialog.isShowing) {
                holder.dialog?.dismiss()
            }
        }
        coroutineScope.cancel()
    }

    /**
     * Exposes ListAdapter's protected getItem to callers outside the adapter; an out-of-range
     * position throws.
     */
    fun getAlbumAt(position: Int): HomeAlbumListBean {
        return getItem(position)
    }

    /**
     * Maps a search key to the row type that holds the matching entry, used together with
     * getItemTypeForSearch and scrollToType; null and unknown keys give -1.
     */
    fun getAlbumTypeForSearch(key: String?): Int {
        if (key == null) {
            return -1
        }
        return when (key) {
            "aod_search_for_text_clock" -> 4
            "aod_environment_search" -> 4
            "aod_search_for_number_watch" -> 4
            "aod_search_for_signature" -> 2
            "aod_search_for_image_text" -> 2
            "aod_search_for_bitmoji" -> 2
            "setting_search_AOD_home_list_creation" -> 2
            "aod_search_for_portrait" -> 2
            "aod_search_for_flavoroneedgeclock" -> 4
            "aod_search_for_picture_album" -> 4
            "aod_search_for_insight" -> 4
            "aod_search_for_analog_watch" -> 4
            "aod_flavorone_ow" -> 4
            "aod_search_for_handpaint" -> 2
            "aod_search_for_art_album" -> 3
            "setting_search_AOD_home_list_internal" -> 4
            "aod_homeland_search" -> 4
            "aod_search_for_store_online" -> 5
            else -> -1
        }
    }

    /**
     * Maps a search key to the child view type inside that row; keys absent from this table, such
     * as "aod_search_for_art_album", give -1, which makes scrollToType return at once.
     */
    fun getItemTypeForSearch(key: String?): Int {
        if (key != null) {
            when (key) {
                "aod_search_for_text_clock" -> return 0
                "aod_search_for_number_watch" -> return 2
                "aod_search_for_signature" -> return 4
                "aod_search_for_image_text" -> return 5
                "aod_search_for_bitmoji" -> return 16
                "aod_search_for_portrait" -> return 7
                "aod_search_for_flavoroneedgeclock" -> return 19
                "aod_search_for_picture_album" -> return 5
                "aod_search_for_insight" -> return 18
                "aod_search_for_analog_watch" -> return 3
                "aod_flavorone_ow" -> return 9
                "aod_search_for_handpaint" -> return 6
            }
        }
        return -1
    }

    /**
     * Implemented by the host and shared with all child adapters; only onAlbumMoreClick has a
     * default, which does nothing.
     */
    interface AlbumClickListener {
        fun onAlbumClick(album: HomeAlbumListBean.Album)

        fun onAlbumMoreClick(album: HomeAlbumListBean.Album) {}

        fun onItemAction(action: Int, item: HomeItemBean?, position: Int?)

        fun onItemClick(item: HomeItemBean)

        fun onConfidentialClosed()
    }

    /**
     * The row's bean type doubles as its view type, so the same numbers select the holder in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Picks a holder by view type; types with no case here, such as 1, 2 and 4, get an
     * AlbumListViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogUtil.normal(
            "AodApk--",
            "HomeListAdapter",
            "onCreateViewHolder,viewType:$viewType ,itemCount:$itemCount"
        )
        val viewHolder: BaseViewHolder
        when (viewType) {
            0 -> {
                viewHolder = InternalSwitchViewHolder(
                    CardSwitchItemBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), activity, this
                )
            }

            3 -> {
                viewHolder = InternalItemViewHolder(
                    AlbumRecycleBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this
                )
            }

            // The created store holder is remembered so release can reach its dialog; with several
            // store rows only the last one created is kept.
            5 -> {
                val holder = StoreViewHolder(
                    HomeAlbumStyleBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this
                )
                viewHolder = holder
                this.storeHolder = holder
            }

            6 -> {
                viewHolder = StaticPreviewViewHolder(
                    AodTitleBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this.activity, this
                )
            }

            8 -> {
                viewHolder = AodSwitchViewHolder(
                    CardSettingsBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this.activity, this
                )
            }

            // The activity is cast to AodClassicsActivity, so this view type may only appear when
            // the adapter is hosted by that activity, or the cast throws.
            9 -> {
                viewHolder = AlbumGridViewHolder(
                    HomeAlbumBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this, this.activity as AodClassicsActivity
                )
            }

            10 -> {
                viewHolder = MyWindowViewHolder(
                    RoundImagesBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this.activity, this
                )
            }

            // The footer layout is chosen once, at creation, from the fold display and
            // folding-mode state; a recycled holder keeps the footer it was built with.
            12 -> {
                val binding = CardDetailBinding.inflate(
                    LayoutInflater.from(
                        this.activity
                    ), parent, false
                )
                // Removes any footer views that come with the inflated card before adding the
                // chosen one, so exactly one footer is shown.
                binding.footerLayout.removeAllViews()
                val layout = LayoutInflater.from(this.activity)
                if (CommonUtils.isFoldDisplay(this.activity) && CommonUtils.isFoldingModeOpen(
                        this.activity
                    )
                ) {
                    binding.footerLayout.addView(
                        layout.inflate(
                            LayoutIds.layout_display_mode_fold,
                            binding.footerLayout,
                            false
                        )
                    )
                } else {
                    binding.footerLayout.addView(
                        layout.inflate(
                            LayoutIds.layout_display_mode,
                            binding.footerLayout,
                            false
                        )
                    )
                }
                viewHolder = DisplayModeThemeHolder(
                    binding, this.activity, this
                )
            }

            // Type 11 is handled after 12, but when cases do not overlap so the order does not
            // matter.
            11 -> {
                viewHolder = ConfidentialViewHolder(
                    CardListItemBinding3.inflate(
                        LayoutInflater.from(this.activity),
                        parent,
                        false
                    ), activity, this
                )
            }

            else -> {
                viewHolder = AlbumListViewHolder(
                    AlbumRecycleBinding.inflate(
                        LayoutInflater.from(
                            this.activity
                        ), parent, false
                    ), this
                )
            }
        }
        return viewHolder
    }

    /**
     * Row with a titled header and a nested horizontal list; subclasses may replace its layout
     * manager in their own init.
     */
    private open class AlbumListViewHolder(
        binding: AlbumRecycleBinding,
        private val adapter: HomeListAdapter
    ) : BindingViewHolder(binding, binding.recycler) {
        init {
            val view = recyclerView
            // Prefetching ten children keeps the nested list populated as it scrolls into view
            // from the outer list.
            val layoutManager = LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false)
            layoutManager.setInitialPrefetchItemCount(10)
            view.setLayoutManager(layoutManager)
        }

        /**
         * Binds the header through data binding, then fills the nested list according to the row
         * type.
         */
        override fun bind(position: Int) {
            val album = adapter.getItem(position)
            val albumBinding = binding as AlbumRecycleBinding
            albumBinding.setAlbum(album)
            albumBinding.executePendingBindings()
            // The header's more button is shown only for types 1 and 3, and never when the screen
            // was opened from a source, where it is always GONE.
            val moreVisibility = if (album.type != 1 && album.type != 3) View.GONE else View.VISIBLE
            albumBinding.title.button.setVisibility(if (AodSettingUtils.isFromSource()) View.GONE else moreVisibility)
            if (album.type == 2 && AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                albumBinding.title.subtitle.setVisibility(View.GONE)
            }
            this.bindByType(album)
            // Only a type 1 row opened without a source makes the header open the personal screen;
            // its accessibility text is title and subtitle joined by a space.
            if (album.type == 1 && !AodSettingUtils.isFromSource()) {
                val openPersonal: (View) -> Unit = {
                    AodPersonalAcitivty.start(itemView.getContext())
                }
                albumBinding.title.container.setOnClickListener(openPersonal)
                val title = albumBinding.title.title.getText()?.toString() ?: ""
                val more = albumBinding.title.subtitle.getText()?.toString() ?: ""
                val contentDesc = StringBuilder().append(title).append(' ').append(more).toString()
                albumBinding.title.container.setContentDescription(contentDesc)
            }
        }

        /**
         * Types 2, 3 and 4 have their own fillers; every other type, including 1, goes to
         * bindPersonalList.
         */
        private fun bindByType(albumItem: HomeAlbumListBean) {
            when (albumItem.type) {
                2 -> this.bindSubList(albumItem)
                3 -> this.bindSearchList(albumItem)
                4 -> this.bindGridList(albumItem)
                else -> this.bindPersonalList(albumItem)
            }
        }

        /**
         * A new child adapter is created on every bind, external or internal by the settings
         * source, so old child state is not carried over.
         */
        private fun bindSubList(albumItem: HomeAlbumListBean) {
            val albumListAdapter = if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                ExternalItemAdapter(adapter.callback)
            } else {
                InternalItemAdapter(adapter.callback)
            }
            val recycler = (binding as AlbumRecycleBinding).recycler
            recycler.setAdapter(albumListAdapter)
            recycler.setItemViewCacheSize(10)

            // In external mode the first decoration, the row decoration added by
            // BindingViewHolder, is swapped for a symmetric one, so the count stays the same on
            // repeated binds.
            if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                recycler.removeItemDecoration(recycler.getItemDecorationAt(0))
                recycler.addItemDecoration(
                    SpacingDecoration.createSymmetricDecoration(
                        itemView.getContext()
                    )
                )
                // The cast requires the nested list's parent to be a LinearLayout; the margins
                // apply at the next layout pass.
                val params =
                    recycler.getLayoutParams() as LinearLayout.LayoutParams
                params.setMarginStart(
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12)
                )
                params.setMarginEnd(
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12)
                )
            }
            // An empty or null album list leaves the new child adapter empty.
            val albums = albumItem.albums
            if (albums != null && !albums.isEmpty()) {
                albumListAdapter.submitList(albums)
            }
        }

        /**
         * Builds a new ItemAdapter and stores it in secondAdapter, so the outer adapter's
         * reference always follows the last personal-type row bound.
         */
        private fun bindPersonalList(albumItem: HomeAlbumListBean) {
            adapter.secondAdapter = ItemAdapter(adapter.callback)
            val recycler = (binding as AlbumRecycleBinding).recycler
            recycler.setAdapter(adapter.secondAdapter)
            recycler.setItemViewCacheSize(10)
            if (albumItem.type == 1) {
                // Only a type 1 row is published as innerAdapter, the adapter the switch methods
                // repaint.
                adapter.innerAdapter = adapter.secondAdapter

                if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                    recycler.removeItemDecoration(recycler.getItemDecorationAt(0))
                    recycler.addItemDecoration(
                        SpacingDecoration.createSymmetricDecoration(
                            itemView.getContext()
                        )
                    )
                    val params =
                        recycler.getLayoutParams() as LinearLayout.LayoutParams
                    params.setMarginStart(
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12)
                    )
                    params.setMarginEnd(
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_12)
                    )
                }
            }
            // Only the first album's item list is shown; the others in the row are ignored.
            val albums = albumItem.albums
            if (albums != null && !albums.isEmpty()) {
                val itemAdapter = adapter.secondAdapter
                if (itemAdapter != null) {
                    val homeItemListBean = albums[0].homeItemListBean
                    itemAdapter.submitList(homeItemListBean?.itemBeans)
                }
            }
        }

        /**
         * Type 3 rows show their albums through ItemAdapter2.
         */
        private fun bindSearchList(albumItem: HomeAlbumListBean) {
            val albumListAdapter = ItemAdapter2(adapter.callback)
            val recycler = (binding as AlbumRecycleBinding).recycler
            recycler.setAdapter(albumListAdapter)
            recycler.setItemViewCacheSize(10)
            val albums = albumItem.albums
            if (albums != null && !albums.isEmpty()) {
                // An exposure event is reported on every bind that has albums, so rebinding the
                // row reports again.
                AodStatistic.reportArtExposure(recycler.getContext())
                albumListAdapter.submitList(albums)
            }
        }

        /**
         * Type 4 rows show albums through AlbumAdapter with the shared callback.
         */
        private fun bindGridList(albumItem: HomeAlbumListBean) {
            val albumListAdapter = AlbumAdapter(adapter.callback)
            val recycler = (binding as AlbumRecycleBinding).recycler
            recycler.setAdapter(albumListAdapter)
            recycler.setItemViewCacheSize(10)
            val albums = albumItem.albums
            if (albums != null && !albums.isEmpty()) {
                albumListAdapter.submitList(albums)
            }
        }
    }

    /**
     * Header with a three-column vertical grid of previews taken from the row's first album.
     */
    private class AlbumGridViewHolder(
        private val binding: HomeAlbumBinding, private val adapter: HomeListAdapter,
        private val activity: AodClassicsActivity
    ) :
        BaseViewHolder(binding.root) {
        private val spanCount = 3

        init {
            binding.recyclerView.addItemDecoration(
                SpacingDecoration.createHorizontalDecoration(
                    itemView.context
                )
            )
            // The column count is fixed at 3 here, separate from the spanCount field.
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        }

        override fun bind(position: Int) {
            val album = adapter.getItem(position)
            val binding = this.binding
            binding.setAlbum(album)
            binding.executePendingBindings()
            // A new grid adapter per bind means a recycled holder never shows the previous row's
            // items.
            val recyclerAdapter = PreviewGridAdapter(adapter.callback)
            binding.recyclerView.setAdapter(recyclerAdapter)
            // Nested scrolling is enabled so the grid's scroll is coordinated with the outer list.
            binding.recyclerView.setNestedScrollingEnabled(true)
            val albums = album.albums
            if (albums != null && !albums.isEmpty()) {
                val itemListBean = albums[0].homeItemListBean
                recyclerAdapter.submitList(itemListBean?.itemBeans)
            }

            val contentDesc = binding.title.getText()?.toString() ?: ""
            binding.container.setContentDescription(contentDesc)
        }
    }

    /**
     * Store row: a two-row horizontal grid of albums, or a cover image when there is nothing to
     * show; both the cover and the header lead to the store.
     */
    class StoreViewHolder(
        binding: HomeAlbumStyleBinding, private val adapter: HomeListAdapter
    ) :
        BindingViewHolder(binding, binding.recycler) {
        /**
         * Kept so a second tap reuses the state of an open panel and so release can dismiss it.
         */
        var dialog: COUIBottomSheetDialog? = null

        init {
            AodAnimationUtils.setScaleTouchAnim(binding.cover)
            recyclerView.setItemViewCacheSize(10)

            val view = recyclerView
            // A GridLayoutManager with a span count of 2 laid out horizontally gives two rows that
            // scroll sideways.
            val layoutManager: LinearLayoutManager =
                GridLayoutManager(this.recyclerView.getContext(), 2, RecyclerView.HORIZONTAL, false)
            layoutManager.setInitialPrefetchItemCount(10)

            view.setLayoutManager(layoutManager)
            // No item animator, so submitting a new list swaps items without change animations.
            recyclerView.setItemAnimator(null)
            recyclerView.addItemDecoration(SpacingDecoration.EvenRowSpacingDecoration())
        }

        /**
         * Opens the store: when the named package is not installed it fires an intent with the
         * fixed URI and logs any failure to start it, such as no handler; otherwise it calls
         * jumpToStorePartPage with 2.
         */
        private fun jumpToStore() {
            if (!StoreDataManager.getInstance().isPackageInstalled(
                    itemView.getContext(),
                    "com.heytap.themestore"
                )
            ) {
                try {
                    val intent = Intent()
                    val uri = Uri.parse("oaps://theme/aod/beauty")
                    intent.setData(uri)
                    itemView.getContext().startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.error(
                        "AodApk--",
                        "HomeListAdapter",
                        "jumpToStoreDetailPage:" + e.message
                    )
                }
            } else {
                StoreDataManager.jumpToStorePartPage(
                    itemView.getContext(),
                    2
                )
            }
        }

        /**
         * Binds the album and sets the cover or grid visibility, then wires the header and cover
         * to the same store action.
         */
        override fun bind(position: Int) {
            val album = adapter.getItem(position)
            val binding = this.binding as HomeAlbumStyleBinding
            binding.setAlbum(album)
            binding.executePendingBindings()
            binding.title.button.setVisibility(View.VISIBLE)
            val albums = album.albums
            // If a notice must be shown and no panel is open, a panel is created whose action
            // leads to jumpToStore and is stored in dialog; with a panel already open, or no
            // notice needed, the tap goes straight to the store.
            val showDialogAndJump: (View) -> Unit = {
                val helper = StoreNoticeHelper
                if (helper.shouldShowNotice(this.itemView.getContext())) {
                    if (this.dialog == null || !this.dialog!!.isShowing) {
                        val createdDialog = helper.createNoticePanel(
                            itemView.getContext()
                        ) { jumpToStore() }
                        createdDialog.show()
                        dialog = createdDialog
                    } else {
                        this.jumpToStore()
                    }
                } else {
                    this.jumpToStore()
                }
            }
            // With no albums, or a first album whose title is empty, the cover replaces the grid;
            // otherwise an exposure event is reported on each bind.
            if (albums.isEmpty() || albums[0].title.length <= 0) {
                binding.recycler.setVisibility(View.GONE)
                binding.cover.setVisibility(View.VISIBLE)
                binding.cover.setOnClickListener(showDialogAndJump)
            } else {
                binding.cover.setVisibility(View.GONE)
                binding.recycler.setVisibility(View.VISIBLE)
                AodStatistic.reportAnimalExposure(itemView.getContext())
            }
            binding.title.container.setOnClickListener(showDialogAndJump)
            val title = binding.title.title.getText()?.toString() ?: ""
            val more = binding.title.subtitle.getText()?.toString() ?: ""
            val contentDesc = StringBuilder().append(title).append(' ').append(more).toString()
            binding.title.container.setContentDescription(contentDesc)

            this.bindAlbums(album)
        }

        /**
         * Attaches a new StoreAlbumAdapter on every bind; null or empty albums leave it empty.
         */
        private fun bindAlbums(albumItem: HomeAlbumListBean) {
            val albumListAdapter = StoreAlbumAdapter(adapter.callback)
            (this.binding as HomeAlbumStyleBinding).recycler.setAdapter(albumListAdapter)
            val albums = albumItem.albums
            if (albums != null && !albums.isEmpty()) {
                albumListAdapter.submitList(albums)
            }
        }
    }

    /**
     * Base for holders built around a nested RecyclerView; adds the row decoration once, at
     * creation.
     */
    abstract class BindingViewHolder(
        val binding: ViewDataBinding,
        val recyclerView: RecyclerView
    ) :
        BaseViewHolder(binding.root) {
        init {
            // This is the decoration at index 0 that bindSubList and bindPersonalList remove in
            // external mode.
            recyclerView.addItemDecoration(SpacingDecoration.createRowDecoration(this.itemView.getContext()))
        }
    }

    /**
     * Internal variant of the album row that lays its items out in two sideways-scrolling rows and
     * never shows a more button.
     */
    private class InternalItemViewHolder(binding: AlbumRecycleBinding, adapter: HomeListAdapter) :
        AlbumListViewHolder(binding, adapter) {
        init {
            val internalRecyclerView = this.recyclerView
            // Runs after the parent init, so this two-row grid replaces the parent's single-row
            // linear layout.
            val layoutManager: LinearLayoutManager = GridLayoutManager(
                this.recyclerView.getContext(),
                2, LinearLayoutManager.HORIZONTAL, false
            )
            layoutManager.setInitialPrefetchItemCount(10)

            internalRecyclerView.setLayoutManager(layoutManager)
            internalRecyclerView.setItemAnimator(null)
            internalRecyclerView.setItemViewCacheSize(10)

            internalRecyclerView.addItemDecoration(SpacingDecoration.EvenRowSpacingDecoration())
        }

        /**
         * The parent bind may show the more button for types 1 and 3; it is hidden again here
         * afterwards.
         */
        override fun bind(position: Int) {
            super.bind(position)
            val binding = binding as AlbumRecycleBinding
            binding.title.button.setVisibility(View.GONE)
        }
    }

    /**
     * Card holding the internal on/off switch plus a row linking to display settings that is
     * dimmed while the switch is off.
     */
    class InternalSwitchViewHolder(
        private val binding: CardSwitchItemBinding,
        private val activity: AppCompatActivity,
        private val adapter: HomeListAdapter
    ) :
        BaseViewHolder(binding.root) {
        /**
         * Publishes the switch to adapter.internalSwitch and sets it from isAodOpened before the
         * change listener is attached.
         */
        override fun bind(position: Int) {
            val binding = this.binding
            adapter.internalSwitch = binding.switchView

            // Clearing the listener first keeps setChecked from writing settings again while
            // binding a recycled holder.
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.setChecked(adapter.isAodOpened)
            val showFirstItem = AodSettingsHolder.getInstance(activity).isSwitchSummaryVisible()
            if (showFirstItem) {
                binding.switchSummary.setVisibility(View.VISIBLE)
            }
            updateSettingsAlpha(binding.switchView.isChecked())

            // The listener is attached only after the initial state is set, so only user or
            // programmatic toggles afterwards reach onSwitchChanged.
            binding.switchView.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                this.onSwitchChanged(
                    binding,
                    buttonView,
                    isChecked
                )
            }

            binding.switchCard.setOnClickListener { view: View -> this.onRowClick(binding, view) }

            // The footer row and its divider are shown only when the device supports neither
            // full-screen nor inspiration mode.
            val showFooter = !CommonUtils.isSupportFullOrInspirationAod(this.itemView.getContext())
            binding.firstCard.visibility = if (showFooter) View.VISIBLE else View.GONE
            binding.divider.visibility = if (showFooter) View.VISIBLE else View.GONE

            binding.firstCard.setOnClickListener { view: View ->
                this.openDisplaySettings(
                    view
                )
            }
        }

        /**
         * Example: off gives the first card an alpha of 0.3, on gives 1.
         */
        private fun updateSettingsAlpha(isOpen: Boolean) {
            binding.firstCard.setAlpha(if (isOpen) 1f else 0.3f)
        }

        /**
         * Writes the new state through setAodOpen, then repaints each type 12 row with the
         * "inspiration_status" payload so it takes the partial bind path.
         */
        private fun onSwitchChanged(binding: CardSwitchItemBinding, buttonView: CompoundButton, isChecked: Boolean) {
            binding.switchView.setTactileFeedbackEnabled(true)
            this.updateSettingsAlpha(isChecked)
            adapter.setAodOpen(isChecked)
            val itemCount = adapter.getItemCount()
            for (i in 0 until itemCount) {
                if (adapter.getItem(i).type == 12) {
                    adapter.notifyItemChanged(i, "inspiration_status")
                }
            }
            // When turning on and the state setting reads 1, the display type is changed through
            // the provider with value 11.
            if (isChecked) {
                if (SettingsUtils.getAodStateSettings(this.itemView.getContext()) == 1) {
                    AodProviderClientCallUtils.changeAodType(this.itemView.getContext(), 11)
                }
            }
        }

        /**
         * Tapping anywhere on the card flips the switch, which runs onSwitchChanged through the
         * listener; repeated taps are filtered by the binding's hash.
         */
        private fun onRowClick(binding: CardSwitchItemBinding, view: View) {
            // 防误触，同一时间只允许处理一个View
            if (CommonUtils.checkRepeatClick(binding.hashCode())) {
                val switchView = this.binding.switchView
                switchView.setChecked(!switchView.isChecked())
            }
        }

        /**
         * Does nothing while the switch is off; the flags bring an existing instance of the target
         * activity to the top instead of stacking a new one.
         */
        private fun openDisplaySettings(view: View) {
            if (!adapter.isAodOpened) {
                return
            }
            if (this.itemView.getContext() is Activity) {
                val intent = Intent()
                intent.setComponent(
                    ComponentName.unflattenFromString(
                        "com.oplus.aod/.activity.AodSettingsDisplayActivity"
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (this.itemView.getContext() as Activity).startActivity(intent)
            }
        }
    }

    /**
     * Shows the static preview image, preferring a saved file over the bundled resource.
     */
    private class StaticPreviewViewHolder(
        private val binding: AodTitleBinding,
        private val activity: AppCompatActivity,
        private val adapter: HomeListAdapter
    ) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val binding = this.binding
            // Exists-check first: a missing file falls back to the resource from
            // getAodStaticPreview.
            val file = File(AodFileUtils.getAodStaticPreviewFilePath(itemView.context))
            if (file.exists()) {
                binding.icon.setImageDrawable(Drawable.createFromPath(file.toString()))
            } else {
                binding.icon.setImageResource(
                    AodFileUtils.getAodStaticPreview(
                        itemView.context
                    )
                )
            }
        }
    }

    /**
     * Card with two image panels whose left panel reports an action to the shared callback.
     */
    class MyWindowViewHolder(
        private val binding: RoundImagesBinding,
        private val activity: AppCompatActivity,
        private val adapter: HomeListAdapter
    ) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Clicks send action 10 with no item and position 0; with no callback set the click is
            // ignored.
            binding.leftPanel.setOnClickListener { v: View ->
                val callback = adapter.callback
                if (callback != null) {
                    callback.onItemAction(10, null, 0)
                }
            }
            AodFullScreenUtils.loadImage(
                activity,
                binding.imageFirst, binding.imageSecond
            )
            val binding = this.binding
            AodAnimationUtils.setScaleTouchAnim(
                binding.leftPanel, binding.rightPanel
            )
        }
    }

    /**
     * External on/off switch card with a second row, linking to external settings, that expands or
     * collapses with the switch.
     */
    class AodSwitchViewHolder(
        private val binding: CardSettingsBinding,
        private val activity: AppCompatActivity,
        private val adapter: HomeListAdapter
    ) :
        BaseViewHolder(binding.root) {
        /**
         * Measured once when the holder is created and used as the full height the second row
         * animates to and from.
         */
        private var secondItemHeight = CommonUtils.getDisplayViewSize(binding.secondItem)[1]

        /**
         * Publishes the switch to adapter.externalSwitch and restores it from isAodOpened with the
         * listener detached, as the internal card does.
         */
        override fun bind(position: Int) {
            val binding = this.binding
            adapter.externalSwitch = binding.switchView
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.setChecked(adapter.isAodOpened)

            // The second row shows only when the switch is on and full-screen mode reads 0.
            if (adapter.isAodOpened && AodSettingsValueProxy.getIsFullScreenAod(this.binding.root.context) == 0) {
                binding.secondItem.setVisibility(View.VISIBLE)
            } else {
                binding.secondItem.setVisibility(View.GONE)
            }
            this.updateTitlePosition()
            this.applyLayoutMargins(this.binding.root.context)

            // Resets any pixel height left by an earlier animation so the row sizes to its
            // content.
            this.binding.secondItem.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT

            binding.switchView.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                this.onSwitchChanged(
                    binding,
                    buttonView, isChecked
                )
            }
            binding.firstItem.setOnClickListener { view: View -> this.onRowClick(binding, view) }
            binding.secondItem.setOnClickListener { view: View -> this.openExternalSettings(view) }
        }

        /**
         * Writes the external state first, then animates the second row only outside full-screen
         * mode, then re-applies the summary layout.
         */
        private fun onSwitchChanged(
            binding: CardSettingsBinding,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            binding.switchView.setTactileFeedbackEnabled(true)
            adapter.onExternalSwitchChanged(isChecked)
            if (AodSettingsValueProxy.getIsFullScreenAod(this.binding.root.context) == 0) {
                animateSwitch(isChecked)
            }
            this.applyLayoutMargins(this.binding.root.context)
        }

        /**
         * Always hides the title and pins the summary to the vertical center with a fixed bottom
         * margin; the summary's params must be RelativeLayout params.
         */
        private fun applyLayoutMargins(context: Context) {
            val binding = this.binding

            val params =
                binding.summary.getLayoutParams() as RelativeLayout.LayoutParams
            if (AodSettingsValueProxy.getIsFullScreenAod(context) != 0) {
                AodSettingsValueProxy.getAodExternalSwitchEnable(context)
            }

            binding.title.setVisibility(View.GONE)
            val margin =
                context.getResources().getDimensionPixelOffset(DimenIds.aod_clock_dp_15)
            params.bottomMargin = margin
            params.addRule(RelativeLayout.CENTER_VERTICAL)
        }

        /**
         * Card taps flip the switch through the same listener path as a direct toggle, filtered by
         * the binding's hash.
         */
        private fun onRowClick(binding: CardSettingsBinding, view: View) {
            // 防误触，同一时间只允许处理一个View
            if (CommonUtils.checkRepeatClick(binding.hashCode())) {
                val switchView = this.binding.switchView
                switchView.setChecked(!switchView.isChecked())
            }
        }

        /**
         * Launches the external settings activity from an Activity context only; other contexts
         * are ignored.
         */
        private fun openExternalSettings(view: View) {
            if (this.itemView.getContext() is Activity) {
                val intent = Intent()
                intent.setComponent(
                    ComponentName.unflattenFromString(
                        "com.oplus.aod/.activity.AodExternalSettingsActivity"
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (this.itemView.getContext() as Activity).startActivity(intent)
            }
        }

        /**
         * Animates the second row's height between 0 and its measured height: opening goes from 0
         * to 1, closing from 1 to 0.
         */
        private fun animateSwitch(isOpen: Boolean) {
            val binding = this.binding
            LogUtil.normal(
                "AodApk--",
                "HomeListAdapter",
                "addAnimator,switchViewHolder != null"
            )
            val animator =
                ValueAnimator.ofFloat(
                    if (isOpen) 0f else 1f,
                    if (!isOpen) 0f else 1f
                )
            val duration: Long
            // skipSwitchAnimation is cleared when read, so it skips only the next animation, which
            // then runs with 0 ms instead of 350 ms.
            if (adapter.skipSwitchAnimation) {
                adapter.skipSwitchAnimation = false
                duration = 0L
            } else {
                duration = 350L
            }
            animator.setDuration(duration)
            // Making the row visible at start lets a collapse be seen shrinking, and the group
            // positions follow that visibility.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.secondItem.setVisibility(View.VISIBLE)
                    updateTitlePosition()
                }
            })
            // At the end the row is GONE after closing and VISIBLE after opening, with the group
            // positions updated to match.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.secondItem.setVisibility(if (isOpen) View.VISIBLE else View.GONE)
                    updateTitlePosition()
                }
            })
            animator.addUpdateListener { animation: ValueAnimator ->
                this.onAnimationUpdate(
                    binding,
                    animation
                )
            }
            animator.start()
        }

        /**
         * Example: with a measured height of 120 px, an animated value of 0.5 sets the row to 60
         * px, and requestLayout applies it on each frame.
         */
        private fun onAnimationUpdate(binding: CardSettingsBinding, animation: ValueAnimator) {
            val animatedValue = animation.getAnimatedValue() as Float
            binding.secondItem.getLayoutParams().height = (secondItemHeight * animatedValue).toInt()
            binding.secondItem.requestLayout() // 请求重新布局
        }

        /**
         * Chooses the group positions of the first and second rows from the second row's current
         * visibility.
         */
        private fun updateTitlePosition() {
            val binding = this.binding
            if (binding.secondItem.getVisibility() == View.VISIBLE) {
                binding.firstItem.setPositionInGroup(1)
                binding.secondItem.setPositionInGroup(5)
            } else {
                binding.firstItem.setPositionInGroup(8)
            }
        }
    }

    /**
     * Dismissible notice card; closing it stores false under "CONFIDENTIAL_KEY" and then tells the
     * callback.
     */
    class ConfidentialViewHolder(
        private val binding: CardListItemBinding3,
        private val activity: AppCompatActivity,
        private val adapter: HomeListAdapter
    ) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // The preference is written before the callback runs, so a callback that rebuilds the
            // list can already read the new value.
            binding.ivCheck.setOnClickListener { v ->
                SPUtils.getInstance()
                    .put(itemView.context, "CONFIDENTIAL_KEY", false)
                adapter.callback?.onConfidentialClosed()
            }
        }
    }

    /**
     * Lets the host react after either switch has been written to settings.
     */
    interface SwitchChangeListener {
        fun onAodSwitchChanged()
    }

    companion object {
    }
}
