/*
 * A row holding a wrapping chip list backed by an EmbellishAdapter. It also has a navigation-bar
 * spacer and an extra tip area whose wording switches between an online tip and a portrait tip.
 * initViews runs during construction and creates the adapter, so every public method can rely on
 * additionalAdapter being set. Listener, flags and reloads are all forwarded to that adapter,
 * which draws the chips.
 */
package aod.input

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import aod.binding.FlexboxListBinding
import aod.clock.adapter.EmbellishAdapter
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.StringRes
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.aod.FlexboxLayoutManagerNoScroll

class FlexboxListItemView(context: Context) : BaseItemView<FlexboxListBinding>(context) {

    override fun getLayoutId(): Int {
        return LayoutIds.flexbox_list_item
    }

    override fun bindData() {

    }

    override fun initViews() {
        (binding as FlexboxListBinding).additionalText.visibility = GONE
        (binding as FlexboxListBinding).additionalContainer.visibility = GONE
        // Created during construction, which gives the lateinit field a value before any caller
        // can reach it.
        additionalAdapter = EmbellishAdapter(
            context, (binding as FlexboxListBinding).recyclerView
        )
        (binding as FlexboxListBinding).recyclerView.adapter = additionalAdapter
        (binding as FlexboxListBinding).recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Both spacings are looked up again for every item the decoration measures.
                val horizontalSpacing =
                    context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_5)
                val verticalSpacing =
                    context.resources.getDimensionPixelSize(DimenIds.aod_clock_dp_8)
                // Sets left, top, right and bottom. At 15 px horizontal and 24 px vertical, two
                // side-by-side chips sit 30 px apart and two stacked rows sit 48 px apart.
                outRect[horizontalSpacing, verticalSpacing, horizontalSpacing] = verticalSpacing
            }
        })
        val flexboxLayoutManager = FlexboxLayoutManagerNoScroll(context)
        flexboxLayoutManager.setFlexDirection(0)
        (binding as FlexboxListBinding).recyclerView.layoutManager = flexboxLayoutManager
        // The spacer is shown and sized only when a navigation bar is visible; otherwise it keeps
        // whatever visibility the layout gives it.
        if (WindowInsetsUtil.hasNavigationBarShow(context)) {
            (binding as FlexboxListBinding).navigationBarSpace.visibility = VISIBLE
            (binding as FlexboxListBinding).navigationBarSpace.layoutParams.height =
                WindowInsetsUtil.getNavigationHeight(context)
        }
    }

    fun setBottomMargin(bottomMargin: Int) {
        val containerView = (binding as FlexboxListBinding).container
        val layoutParams = (binding as FlexboxListBinding).container.layoutParams
        // The margin changes only for LinearLayout params. Other params are assigned back
        // unchanged.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
        }
        (binding as FlexboxListBinding).container.layoutParams = layoutParams
    }

    fun setAdditionalEnabled(enabled: Boolean) {
        // Passes the flag straight to the adapter, which decides what the chips display.
        additionalAdapter.setShouldShowUv(enabled)
    }

    private lateinit var additionalAdapter: EmbellishAdapter

    fun showAdditionalMessage() {
        (binding as FlexboxListBinding).additionalText.text = context.getString(StringRes.additional_online_tip)
        (binding as FlexboxListBinding).additionalText.visibility = VISIBLE
        (binding as FlexboxListBinding).additionalContainer.visibility = VISIBLE
        // Switches the adapter into online mode at the same moment the online tip appears.
        additionalAdapter.setUsingOnlineAod(true)
    }

    /**
     * The tip text stays visible but now shows the portrait wording. Only the container becomes
     * INVISIBLE, so it still takes up its space.
     */
    fun hideAdditionalMessage() {
        (binding as FlexboxListBinding).additionalText.visibility = INVISIBLE
        (binding as FlexboxListBinding).additionalText.text = context.getString(StringRes.additional_portrait_tip)
        (binding as FlexboxListBinding).additionalText.visibility = VISIBLE
        (binding as FlexboxListBinding).additionalContainer.visibility = INVISIBLE
        additionalAdapter.setUsingPortraitAod(true)
    }

    fun showExtraView() {
        (binding as FlexboxListBinding).extraView.visibility = VISIBLE
    }

    fun showAdditionalText() {
        (binding as FlexboxListBinding).additionalText.visibility = VISIBLE
    }

    /**
     * Call this after construction; the adapter reports chip toggles to this listener.
     */
    fun setOnItemClickListener(clickListener: EmbellishAdapter.OnToggleListener) {
        this.clickListener = clickListener
        additionalAdapter.setOnToggleListener(clickListener)
    }

    private lateinit var clickListener: EmbellishAdapter.OnToggleListener

    /** Fills the chips from the current settings. */
    fun initItems() {
        // Data is reloaded before the notify, so every chip rebinds against the refreshed content
        // rather than the old list.
        EmbellishAdapter.EmbellishData.get(context).loadData(context, true)
        additionalAdapter.notifyDataSetChanged()
    }

    companion object
}
