/*
 * Shows a row of gradient swatches loaded from the saved hand-paint settings, followed by one
 * extra item that opens a color picker. Tapping a swatch or picking a color updates selectedIndex
 * and selectedColor, sends a start and end color pair to the hand-paint event bus, and then
 * rebinds every item so only the chosen one shows its indicator. A selectedColor of -1 means no
 * custom color is active, and choosing a swatch resets it to -1. The spacing decoration is always
 * built but is attached only on an open fold display.
 */
package aod.clock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.util.AodConvertUtils;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.HandPaintSaveUtil;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.view.aod.AodColorPickThumbView;
import com.oplus.aod.view.aod.AodHandPaintColorInView;
import com.oplus.egview.R;

import aod.res.LayoutIds;
import aod.res.ViewIds;

import decoration.ItemSpacingDecoration;

import handpaint.ColorPickerHost;
import handpaint.HandPaintEventBus;
import handpaint.HandPaintListener;

public class HandPaintColorAdapter extends RecyclerView.Adapter {
    /**
     * The -1 value means no color has been picked, so the picker item binds with a cleared thumb
     * and a hidden indicator.
     */
    private int selectedColor = -1;
    /**
     * This is the index of the highlighted item, and a value equal to gradientStarts.length means
     * the picker item. The constructor overwrites it with 4, so swatch 4 starts highlighted.
     */
    private int selectedIndex = 1;
    /**
     * Both arrays are read by the same position in onBindViewHolder, so gradientEnds needs at
     * least as many entries as gradientStarts.
     */
    private String[] gradientStarts;
    private String[] gradientEnds;
    private Context context;
    private int spacing = 10;
    private ItemSpacingDecoration decoration;
    private COUIRecyclerView recyclerView;
    private LayoutInflater inflater;

    public HandPaintColorAdapter(Context context, COUIRecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        gradientStarts = HandPaintSaveUtil.getInstance().getGradientColorsStart();
        gradientEnds = HandPaintSaveUtil.getInstance().getGradientColorsEnd();
        selectedIndex = 4;
        // The decoration is built even when it is not attached here, so getDecoration can still
        // hand it to callers.
        decoration = new ItemSpacingDecoration(spacing, context.getResources().getDimensionPixelSize(R.dimen.dp_18));
        if (CommonUtils.isFoldDisplay(context) && CommonUtils.isFoldingModeOpen(context)) {
            this.recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Hides the picker through the static host, which closes any picker opened by
        // onPickerClick.
        ColorPickerHost.picker.hidePicker();
    }

    public ItemSpacingDecoration getDecoration() {
        return decoration;
    }

    @Override
    public int getItemCount() {
        // One slot is added after the swatches for the picker item. For example, 8 gradients give
        // 9 items: positions 0 to 7 are swatches and position 8 is the picker.
        return gradientStarts.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot after the last swatch gets view type 1, the picker layout.
        if (position == gradientStarts.length) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ColorPickViewHolder(inflater.inflate(LayoutIds.colorPickItem, parent, false));
        }
        return new HandPaintColorViewHolder(inflater.inflate(LayoutIds.colorItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            HandPaintColorViewHolder viewHolder = (HandPaintColorViewHolder) holder;
            // Color.parseColor throws IllegalArgumentException when a saved string cannot be
            // parsed, so every entry must be a valid color string.
            viewHolder.colorView.setColors(Color.parseColor(gradientStarts[position]), Color.parseColor(gradientEnds[position]));
            viewHolder.indicator.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            // The listener captures the position at bind time, and the full rebind after each
            // selection keeps these captured positions current.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onColorClick(position, viewHolder, view);
                }
            });
        }
        if (viewType == 1) {
            ColorPickViewHolder viewHolder = (ColorPickViewHolder) holder;
            // A picked color is shown on the thumb with the indicator visible; otherwise the
            // picker item looks unselected.
            if (selectedColor == -1) {
                viewHolder.pickerThumb.clearColor();
                viewHolder.indicator.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.pickerThumb.setColor(selectedColor, true);
                viewHolder.indicator.setVisibility(View.VISIBLE);
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPickerClick(position, v);
                }
            });
        }
    }

    /**
     * 调色板点击
     *
     * @param position 当前位置
     * @param v        当前view
     */
    private void onPickerClick(int position, View v) {
        // Opens the picker seeded with the current custom color, and the callback later routes the
        // result to onColorPicked with the picker item's position. The rebind here runs right
        // away, before any color is picked.
        ColorPickerHost.picker.showPicker(context, selectedColor, pickedColor -> onColorPicked(position, pickedColor));
        notifyDataSetChanged();
    }

    /**
     * 渐变色回调
     */
    private void notifyGradientChanged(boolean customized, String[] args) {
        // The event bus receives a lambda that forwards the flag and the two colors to whatever
        // HandPaintListener it passes in.
        HandPaintEventBus.getInstance()
                .dispatch(listener -> applyGradientColors(customized, args, listener));
    }

    /**
     * 点击了调色板修改了颜色
     *
     * @param position    当前位置
     * @param pickedColor 获取颜色
     */
    private void onColorPicked(int position, int pickedColor) {
        // The picker position becomes the selected index, so on rebind every swatch hides its
        // indicator.
        selectedIndex = position;
        selectedColor = pickedColor;
        // The same hex string is sent as both start and end, so listeners get a flat color, and
        // customized=true marks it as a picked color rather than a swatch.
        notifyGradientChanged(true,
                new String[]{AodConvertUtils.getHexString(selectedColor, true),
                        AodConvertUtils.getHexString(selectedColor, true)});
        notifyDataSetChanged();
    }

    /**
     * 点击了渐变色
     *
     * @param position     当前位置
     * @param holder       当前holder
     * @param buttonView   当前点击view
     */
    private void onColorClick(int position, final HandPaintColorViewHolder holder, View buttonView) {
        // Tapping the swatch that is already selected does nothing, which avoids a second dispatch
        // of the same colors.
        if (position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        // The indicator is shown at once on the tapped holder, and the rebind below then sets
        // every indicator from selectedIndex.
        holder.indicator.setVisibility(View.VISIBLE);
        notifyGradientChanged(false, new String[]{gradientStarts[position], gradientEnds[position]});
        // Clearing the custom color before the rebind makes the picker item show a cleared thumb
        // again.
        selectedColor = -1;
        notifyDataSetChanged();
        LogUtil.normal("AodApk--", "HandPaintColorAdapter", "onClick:" + position);
    }

    /**
     * Holds the views of one gradient swatch: the selection indicator, the two-color swatch view
     * and the clickable container.
     */
    class HandPaintColorViewHolder extends RecyclerView.ViewHolder {
        ImageView indicator;
        AodHandPaintColorInView colorView;
        RelativeLayout container;

        public HandPaintColorViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(ViewIds.colorItemSelected);
            colorView = itemView.findViewById(ViewIds.colorItemView);
            container = itemView.findViewById(ViewIds.itemContainer);
        }
    }

    /**
     * Holds the views of the picker item: the selection indicator, the thumb that shows the picked
     * color and the clickable container.
     */
    class ColorPickViewHolder extends RecyclerView.ViewHolder {
        ImageView indicator;
        AodColorPickThumbView pickerThumb;
        RelativeLayout container;

        public ColorPickViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(ViewIds.colorPickSelected);
            pickerThumb = itemView.findViewById(ViewIds.colorPickThumb);
            container = itemView.findViewById(ViewIds.itemContainer);
        }
    }

    /**
     * Static bridge used by the dispatch lambda in notifyGradientChanged.
     */
    private static void applyGradientColors(boolean customized, String[] colors, HandPaintListener listener) {
        listener.setGradientColors(customized, colors);
    }
}
