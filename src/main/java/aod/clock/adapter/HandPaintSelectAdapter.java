/*
 * Adapter for a fixed three-tab selector. Each row shows one title from TITLES; the tab at
 * selectedPosition is drawn selected at full alpha and the others at half alpha. A tap on another
 * tab updates selectedPosition, tells the listener the new index and redraws every row, so only
 * one tab looks selected at a time.
 */
package aod.clock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.R;

/** The panel selector of the hand-paint screen: colour, brush and shape tabs; a tap asks for that panel. */
public class HandPaintSelectAdapter extends RecyclerView.Adapter<HandPaintSelectAdapter.SelectViewHolder> {
    /**
     * The array order fixes the indices passed to onFragmentSelected: 0 is colour, 1 is brush and
     * 2 is shape.
     */
    private static final int[] TITLES = {R.string.hand_paint_tab_color, R.string.hand_paint_tab_brush, R.string.hand_paint_tab_shape};

    public interface Listener {
        void onFragmentSelected(int position);
    }

    private final LayoutInflater inflater;
    private Listener listener;
    /**
     * Starts at 0, so the first tab shows as selected before any tap, without the listener being
     * told.
     */
    private int selectedPosition = 0;

    public HandPaintSelectAdapter(Context context, RecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so later taps change only the highlighted tab.
     */
    public void release() {
        listener = null;
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(inflater.inflate(R.layout.hand_paint_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        holder.title.setText(TITLES[position]);
        holder.title.setSelected(position == selectedPosition);
        holder.title.setAlpha(position == selectedPosition ? 1.0f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, since rows can move
            // after binding; NO_POSITION means the row is no longer bound.
            int clicked = holder.getBindingAdapterPosition();
            // Tapping the tab that is already selected does nothing, so the listener is not told
            // twice about the same panel.
            if (clicked == selectedPosition || clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            if (listener != null) {
                listener.onFragmentSelected(clicked);
            }
            // Rebinds all three rows so the old tab loses and the new tab gains the selected state
            // and the full alpha.
            notifyDataSetChanged();
        });
    }

    static class SelectViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.hand_paint_select_title);
        }
    }
}
