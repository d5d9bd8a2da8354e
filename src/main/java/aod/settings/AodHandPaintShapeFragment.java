/*
 * Configures the hand-paint shape grid like the color grid: a non-scrolling grid with the
 * inherited span count, margins from the shape dimension resource, and a shape adapter on the
 * binding's RecyclerView.
 */
package aod.settings;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.view.aod.GridLayoutManagerNoScroll;

import aod.clock.adapter.HandPaintShapeAdapter;
import aod.binding.RecyclerViewBinding;
import aod.res.DimenIds;

public final class AodHandPaintShapeFragment extends AodHandPaintBaseFragment {
    @Override
    public void onDestroy() {
        ((HandPaintShapeAdapter) ((RecyclerViewBinding) getBinding()).recyclerView.getAdapter()).release();
        super.onDestroy();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManagerNoScroll(requireContext(), getSpanCount());
    }

    @Override
    public int getItemMarginPx() {
        return getResources().getDimensionPixelSize(DimenIds.aod_handpaint_shape_margin);
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached, instead of
     * handing the adapter a null context.
     */
    @Override
    public HandPaintShapeAdapter createPaintAdapter() {
        return new HandPaintShapeAdapter(requireContext(), ((RecyclerViewBinding) getBinding()).recyclerView);
    }
}
