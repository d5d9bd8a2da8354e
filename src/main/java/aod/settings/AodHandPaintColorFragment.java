/*
 * Configures the hand-paint color grid for the base fragment: a non-scrolling grid sized by the
 * inherited span count, item margins from a dimension resource, and a color adapter bound to the
 * binding's RecyclerView.
 */
package aod.settings;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.view.aod.GridLayoutManagerNoScroll;

import aod.clock.adapter.HandPaintColorAdapter;
import aod.binding.RecyclerViewBinding;
import aod.res.DimenIds;

public final class AodHandPaintColorFragment extends AodHandPaintBaseFragment {
    /**
     * Releases the adapter before super.onDestroy(); the cast throws ClassCastException if the
     * list holds another adapter type.
     */
    @Override
    public void onDestroy() {
        ((HandPaintColorAdapter) ((RecyclerViewBinding) getBinding()).recyclerView.getAdapter()).release();
        super.onDestroy();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManagerNoScroll(requireContext(), getSpanCount());
    }

    @Override
    public int getItemMarginPx() {
        return getResources().getDimensionPixelSize(DimenIds.aod_handpaint_color_margin);
    }

    @Override
    public HandPaintColorAdapter createPaintAdapter() {
        return new HandPaintColorAdapter(getContext(), ((RecyclerViewBinding) getBinding()).recyclerView);
    }
}
