/*
 * Lists hand-paint shape icons and sends the chosen shape to the event bus. Four parallel arrays
 * loaded from the saved settings are indexed by the same position: tapping an item copies that
 * index's mirror, rotation and spiral values into one shared HandPaintShape, dispatches it with
 * the icon resource and index, and then rebinds so only the selected item gets the selected
 * background. Its HandPaintListener methods have empty bodies, so events from the bus change
 * nothing here. The spacing decoration is always built but is attached only on an open fold
 * display.
 */
package aod.clock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.bean.HandPaintShape;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.HandPaintSaveUtil;
import com.oplus.aod.util.LogUtil;

import aod.res.DimenIds;
import aod.res.LayoutIds;
import aod.res.ResourceIds;
import aod.res.ViewIds;

import decoration.ItemSpacingDecoration;

import handpaint.HandPaintEventBus;
import handpaint.HandPaintListener;

public class HandPaintShapeAdapter extends RecyclerView.Adapter implements HandPaintListener {
    /**
     * One instance is changed in place on each selection and handed to listeners, so every
     * dispatch passes the same object.
     */
    private HandPaintShape shape;
    /**
     * The four arrays are parallel and indexed by selectedPosition, so mirrors, spirals and
     * rotations need at least shapeStyles.length entries each.
     */
    private int[] shapeStyles;
    private int[] mirrors;
    private int[] spirals;
    private int[] rotations;
    private Context context;
    /**
     * Item 0 starts selected, but nothing is dispatched at construction; listeners first hear
     * about a shape when a different item is tapped.
     */
    private int selectedPosition = 0;
    private ItemSpacingDecoration decoration;
    private LayoutInflater inflater;

    public HandPaintShapeAdapter(Context context, RecyclerView contentView) {
        this.context = context;
        shape = new HandPaintShape();
        inflater = LayoutInflater.from(context);
        shapeStyles = HandPaintSaveUtil.getInstance().getHandShapeStyle();
        mirrors = HandPaintSaveUtil.getInstance().getHandShapeMirrors();
        spirals = HandPaintSaveUtil.getInstance().getHandShapeSpirals();
        rotations = HandPaintSaveUtil.getInstance().getHandShapeRotations();
        decoration = new ItemSpacingDecoration(10, context.getResources().getDimensionPixelSize(DimenIds.aod_hand_paint_shape_select_gutter_in_fold));
        if (CommonUtils.isFoldDisplay(context) && CommonUtils.isFoldingModeOpen(context)) {
            contentView.addItemDecoration(decoration);
        }
    }

    /**
     * The bodies are empty, so gradient, shape and line events coming back from the bus are
     * ignored by this adapter.
     */
    @Override
    public void setGradientColors(boolean customized, String[] colors) {

    }

    @Override
    public void setShape(HandPaintShape shape, int shapeStyle, int selected) {

    }

    @Override
    public void setLineWidth(int style, float width) {

    }

    @Override
    public void setLineStyle(int style) {

    }

    /**
     * Has nothing to free, since this adapter opens no picker or animation.
     */
    public void release() {

    }

    public ItemSpacingDecoration getDecoration() {
        return decoration;
    }

    private void updateShape() {
        // A stored mirror value of 1 turns mirroring on, and any other value turns it off.
        shape.setMirror(mirrors[selectedPosition] == 1);
        shape.setRotations(rotations[selectedPosition]);
        shape.setSpirals(spirals[selectedPosition]);
        // The lambda calls applyShape with the listener the event bus supplies, sending the shape
        // already filled in above.
        HandPaintEventBus.getInstance()
                .dispatch(listener -> applyShape(listener));
    }

    @Override
    public int getItemCount() {
        // The item count comes from shapeStyles alone, and the other three arrays are read at the
        // same indexes.
        return shapeStyles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.shapeItem, parent, false);
        HandPaintShapeViewHolder viewHolder = new HandPaintShapeViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HandPaintShapeViewHolder viewHolder = (HandPaintShapeViewHolder) holder;
        // The background is set on every bind in both branches, so recycled holders never keep a
        // stale selected background.
        if (position == selectedPosition)
            viewHolder.selectionBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.shapeItemBackgroundSelected));
        else
            viewHolder.selectionBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.shapeItemBackground));
        // shapeStyles holds drawable resource ids, which serve both as the icon here and as the
        // style value sent to listeners.
        viewHolder.iconView.setImageResource(shapeStyles[position]);
        viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShapeClick(position, v);
            }
        });
    }

    private void onShapeClick(int position, View v) {
        // Tapping the current shape is ignored, so no repeat dispatch happens.
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        LogUtil.normal("AodApk--", "HandPaintShapeAdapter", "onClick:" + position);
        // The shared shape is updated and dispatched first, then every item is rebound to move the
        // selected background.
        updateShape();
        notifyDataSetChanged();
    }

    private void applyShape(HandPaintListener listener) {
        // Listeners receive the shared shape, the icon resource of the selection and its index.
        listener.setShape(shape, shapeStyles[selectedPosition], selectedPosition);
    }

    /**
     * Holds the views of one shape item: the selection background, the shape icon and the
     * clickable root.
     */
    class HandPaintShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView selectionBackground;
        ImageView iconView;
        RelativeLayout itemRoot;

        public HandPaintShapeViewHolder(View itemView) {
            super(itemView);
            selectionBackground = itemView.findViewById(ViewIds.shapeItemSelection);
            iconView = itemView.findViewById(ViewIds.shapeItemIcon);
            itemRoot = itemView.findViewById(ViewIds.itemContainer);
        }
    }
}
