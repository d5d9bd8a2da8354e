/*
 * A horizontal color picker row. initViews builds a RecyclerView with a ColorAdapter and a spacing
 * decoration, and forwards every color picked in the adapter to dispatchBusinessManager as hex
 * strings. bindData reads the manager's stored integer colors and converts them to hex. It then
 * either moves the adapter selection to the matching preset or, when the colors count as custom,
 * writes them back to the manager. colorAdapter is assigned only in initViews, so setColor and
 * getSelectedColors fall back to null-safe no-ops or position 0 until then.
 */
package aod.input

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aod.binding.RecyclerBinding
import aod.clock.adapter.ColorAdapter
import aod.res.DimenIds
import aod.res.LayoutIds
import com.oplus.aod.util.AodConvertUtils

class ColorOperation(context: Context) : BaseItemView<RecyclerBinding>(context) {
    var colorAdapter: ColorAdapter? = null

    /**
     * The first item gets only a right margin of aod_clock_dp_5, and each later item gets that
     * margin on both sides, so neighbouring items end up twice that size apart.
     */
    class ColorItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val dimPixelSize = view.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_5)
            if (position == 0) {
                outRect.set(0, 0, dimPixelSize, 0)
            } else {
                outRect.set(dimPixelSize, 0, dimPixelSize, 0)
            }
        }
    }

    companion object {
        private fun applyColorsToManager(operation: ColorOperation, colors: Array<String>) {
            operation.dispatchBusinessManager?.setTextColor(colors)
        }
    }

    override fun bindData() {
        val manager = dispatchBusinessManager
        manager?.let {
            val colorIndices = it.textColor
            var colorArray = emptyArray<String>()

            // Each stored color int becomes a hex string through getHexString(index, false),
            // building a new array per element; a null textColor leaves the array empty.
            colorIndices?.forEach { index ->
                colorArray = colorArray + AodConvertUtils.getHexString(index, false)
            }

            // Non-custom hex colors select the matching preset, while custom ones are pushed back
            // to the manager unchanged; a null or empty textColor goes straight to setColor.
            if (colorArray.isNotEmpty()) {
                if (!AodConvertUtils.isCustomColor(context, colorArray)) {
                    setColor(colorIndices)
                } else {
                    it.setTextColor(colorArray)
                }
            } else {
                setColor(colorIndices)
            }
        }
    }

    override fun initViews() {
        (binding as RecyclerBinding).recyclerView.apply {
            isClickable = true
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ColorAdapter(context, this)
            colorAdapter = adapter
            setAdapter(adapter)
            // Each color chosen in the adapter reaches the manager as a string array through the
            // companion helper.
            adapter.setColorListener { colors -> applyColorsToManager(this@ColorOperation, colors) }
            addItemDecoration(ColorItemDecoration())
        }
    }

    /**
     * A null array selects position 0 without scrolling; otherwise matchClickIndexColor gives the
     * preset index, which is both selected and scrolled into view.
     */
    private fun setColor(colors: IntArray?) {
        colors?.let {
            val position = AodConvertUtils.matchClickIndexColor(context, it)
            colorAdapter?.setSelectedPosition(position)
            (binding as RecyclerBinding).recyclerView.scrollToPosition(position)
        } ?: colorAdapter?.setSelectedPosition(0)
    }

    fun setColor(colors: Array<String>?) {
        colors?.let {
            val position = AodConvertUtils.matchClickIndexColor(context, it)
            colorAdapter?.setSelectedPosition(position)
            (binding as RecyclerBinding).recyclerView.scrollToPosition(position)
        } ?: colorAdapter?.setSelectedPosition(0)
    }

    /**
     * Resolves colors from the adapter's selected position, using position 0 while no adapter
     * exists.
     */
    fun getSelectedColors(): Array<String>? = AodConvertUtils.getIndexedColors(context, colorAdapter?.getSelectedPosition() ?: 0)

    override fun getLayoutId(): Int = LayoutIds.color_operation

    fun refreshColors(context: Context) {
        colorAdapter?.applyPreviewColors(context)
    }
}
