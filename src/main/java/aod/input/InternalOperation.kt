/*
 * A horizontal, single-selection strip of thumbnail items. setDatas hands lists to a ListAdapter,
 * and the selected index lives in that adapter. Both selectItem and each item's click handler move
 * the index, then rebind the old and new rows so bind repaints their backgrounds. initViews has to
 * run first, because internalAdapter is lateinit and setDatas, selectItem and setItemClickListener
 * all read it. Item clicks always notify the callback, while selectItem notifies it only when
 * isClick is true.
 */
package aod.input

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.aod.home.SpacingDecoration
import aod.binding.HomeItemBinding
import aod.binding.StyleRecycleBinding
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.ResourceIds
import base.BaseViewHolder
import com.oplus.aod.bean.HomeItemBean
import com.oplus.egview.R
import com.oplus.egview.glide.loadCornerGeneric
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

class InternalOperation(context: Context) : BaseItemView<StyleRecycleBinding>(context) {
    /**
     * Reading this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var internalAdapter: AlbumAdapter

    override fun getLayoutId() = LayoutIds.style_recycle

    override fun initViews() {
        val mRecyclerView = binding.recyclerView
        internalAdapter = AlbumAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.adapter = internalAdapter
        // Without an item animator, notifyItemChanged swaps the selected background at once
        // instead of running a change animation.
        mRecyclerView.itemAnimator = null
        val mPadding = mRecyclerView.context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_6)
        // The Rect puts the aod_clock_dp_6 size in its left and right values and zero in top and
        // bottom.
        val spacingDecoration = SpacingDecoration.EdgeSpacingDecoration(Rect(mPadding, 0, mPadding, 0))
        mRecyclerView.addItemDecoration(spacingDecoration)
    }

    override fun bindData() {

    }

    fun setDatas(datas: List<HomeItemBean>) {
        // The diff uses StyleDiffCallBack, and selectedPosition is kept unchanged across new
        // lists.
        internalAdapter.submitList(datas)
    }

    /**
     * Selects a position by index. For example, with 5 items a position of 7 or -1 becomes 0.
     * currentList is the last committed list, so a call right after setDatas may still see the
     * previous one.
     */
    fun selectItem(position: Int, isClick: Boolean) {
        var pos = position
        // Out-of-range positions fall back to the first item
        if (pos < 0 || pos >= internalAdapter.currentList.size) {
            pos = 0
        }
        // This check comes after clamping because an empty list also clamps to 0, and
        // currentList[0] would then throw.
        if (internalAdapter.itemCount == 0) {
            return
        }
        val item = internalAdapter.currentList[pos]
        // The callback runs before the selection moves, so it can still read the old index through
        // getSelectedPosition.
        if (isClick) {
            val clickListener = internalAdapter.getItemClickListener()
            clickListener?.onItemSelected(pos, item)
        }
        val preIndex = internalAdapter.getSelectedPosition()
        internalAdapter.setSelectedPosition(pos)
        // Rebinding both rows clears the old background and paints the new one; when pos equals
        // preIndex, the same row is simply notified twice.
        internalAdapter.notifyItemChanged(preIndex)
        internalAdapter.notifyItemChanged(pos)
        // Unlike an item click, a programmatic selection also scrolls the chosen item into view.
        binding.recyclerView.scrollToPosition(pos)
    }

    interface ItemClickCallback {
        fun onItemSelected(position: Int, itemData: HomeItemBean)
    }

    fun setItemClickListener(listener: ItemClickCallback) {
        internalAdapter.setItemClickListener(listener)
    }

    /**
     * Keeps the selected index and the click callback, and each holder reads both through its
     * adapter reference.
     */
    class AlbumAdapter : ListAdapter<HomeItemBean, AlbumAdapter.AlbumViewHolder>(HomeItemBean.StyleDiffCallBack()) {

        /**
         * Starts at 0 and is never bounds-checked, so the first item shows as selected before any
         * selection call.
         */
        private var selectedPosition = 0
        private var itemClickListener: ItemClickCallback? = null

        fun getItemClickListener(): ItemClickCallback? {
            return itemClickListener
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            val binding = HomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AlbumViewHolder(binding, this)
        }
        fun setItemClickListener(listener: ItemClickCallback?) {
            itemClickListener = listener
        }

        fun setSelectedPosition(index: Int) {
            selectedPosition = index
        }

        class AlbumViewHolder(
            private val binding: HomeItemBinding,
            private val adapter: AlbumAdapter
        ) : BaseViewHolder(binding.root) {

            override fun bind(position: Int) {
                val album: HomeItemBean = adapter.getItem(position)
                binding.setItem(album)
                binding.executePendingBindings()
                // Holders are recycled, so the else branch has to clear a background left over
                // from an earlier selected item.
                if (position == adapter.getSelectedPosition()) {
                    binding.container.background = ContextCompat.getDrawable(binding.container.context, ResourceIds.bg_item_selected)
                } else {
                    binding.container.background = null
                }
                var mCornerRadius = itemView.context.resources.getDimensionPixelSize(R.dimen.aod_album_list_corner).toFloat()
                // All four corners share the single aod_album_list_corner radius.
                val radii = GranularRoundedCorners(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius)
                loadCornerGeneric(album.thumbnailResource, radii, binding.thumbnailView)
                // The listener captures the position and album at bind time and is replaced on
                // each rebind.
                itemView.setOnClickListener { view ->
                    // A single item cannot change the selection
                    if (adapter.itemCount == 1) {
                        return@setOnClickListener
                    }
                    val preIndex = adapter.getSelectedPosition()
                    // Here the selection changes before the callback fires, and there is no
                    // scroll.
                    adapter.setSelectedPosition(position)
                    adapter.notifyItemChanged(preIndex)
                    adapter.notifyItemChanged(position)
                    val clickListener = adapter.getItemClickListener()
                    clickListener?.onItemSelected(position, album)
                }
            }

            init {
                initView()
            }
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            holder.bind(position)
        }
    }
}
