package aod.settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aod.clock.adapter.LineStyleAdapter;
import aod.res.DimenIds;

/** The brush panel of the hand-paint screen: the line styles in a row, the art line with its width slider. */
public final class AodHandPaintBrushFragment extends AodHandPaintBaseFragment {
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public int getItemMarginPx() {
        return getResources().getDimensionPixelSize(DimenIds.aod_handpaint_line_margin);
    }

    @Override
    public LineStyleAdapter createPaintAdapter() {
        return new LineStyleAdapter(requireContext());
    }
}
