/*
 * Under a GridLayoutManager, items in the first and last column get edge on their outer side and
 * spacing/2 on their inner side, and every item gets spacing below. Other layout managers get only
 * spacing/2 on each side.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps in a grid: {@code spacing} px between items, {@code edge} px at the outer sides of a grid. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edge;

    public ItemSpacingDecoration(int spacing, int edge) {
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // The column is derived from the adapter position, which holds when each item takes one
        // span: with 3 spans, position 5 is column 2, the last. With one span, column 0 is both
        // first and last, so both sides get edge.
        int column = position % spanCount;
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == spanCount - 1 ? edge : spacing / 2;
        outRect.bottom = spacing;
    }
}
