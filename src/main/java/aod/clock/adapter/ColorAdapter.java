/*
 * Shows one gradient swatch per entry of two parallel string arrays of start and end colors, and
 * tracks which swatch is selected. Either a tap or setSelectedPosition copies the chosen pair into
 * a shared two-element array, notifies the listener and rebinds every row. applyPreviewColors
 * later writes that same array to the preview text color setting. The selection lives only in
 * selectedPosition and currentColors, so both change together on every path.
 */
package aod.clock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.view.aod.AodColorInView;

import java.util.Locale;

import aod.res.ArrayRes;
import aod.res.DimenIds;
import aod.res.LayoutIds;
import aod.res.ViewIds;

public class ColorAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Read in parallel with endColors: item i uses startColors[i] and endColors[i]. The item count
     * comes from this array, so endColors needs at least as many entries.
     */
    private String[] startColors;
    private String[] endColors;
    /**
     * Always two entries, start color then end color of the current choice. The same instance goes
     * to the listener and to applyPreviewColors, and each new selection overwrites it in place.
     */
    private String[] currentColors;
    /**
     * -1 means nothing is selected, so no row shows its checkmark until setSelectedPosition or a
     * tap.
     */
    private int selectedPosition = -1;
    private int marginSmall;
    private int marginLarge;
    private COUIRecyclerView recyclerView;
    private ColorChangeListener colorListener;


    public ColorAdapter(Context context, COUIRecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        startColors = context.getResources().getStringArray(ArrayRes.color_start_values);
        endColors = context.getResources().getStringArray(ArrayRes.color_end_values);
        // Defaults the pair to the first swatch while selectedPosition is still -1; throws if
        // either array is empty.
        currentColors = new String[]{startColors[0], endColors[0]};
        marginSmall = (int) context.getResources().getDimension(DimenIds.aod_clock_dp_1);
        marginLarge = (int) context.getResources().getDimension(DimenIds.aod_clock_dp_24);
    }

    @Override
    public int getItemCount() {
        return startColors.length;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Writes whatever pair is current, which is the first swatch if nothing was picked.
     */
    public void applyPreviewColors(Context context) {
        AodSettingsValueProxy.setAodPreviewTextColor(context, currentColors);

    }

    public interface ColorChangeListener {
        void onColorsChanged(String[] colors);
    }



    /**
     * position must be inside both arrays or the copy throws. Unlike the tap handler, this fires
     * the listener and rebinds even when position is already selected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        currentColors[0] = startColors[position];
        currentColors[1] = endColors[position];
        if (colorListener != null) {
            colorListener.onColorsChanged(currentColors);
        }
        // A full rebind is what hides the checkmark on the previously selected row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder)viewHolder;
        // Each entry must be a string Color.parseColor accepts, such as "#RRGGBB"; an entry it
        // rejects throws during binding.
        holder.colorView.setColors(Color.parseColor(startColors[position]),
                Color.parseColor(endColors[position]));
        if (position == selectedPosition) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.INVISIBLE);
        }
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)
                holder.container.getLayoutParams();
        // Layout direction 1 is the right-to-left constant.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        // Only the outer side of each end item gets the large margin, and the sides swap in
        // right-to-left layouts. Example with three items, left-to-right: item 0 gets left=large,
        // right=small; item 2 gets left=small, right=large; item 1 gets small on both sides. With
        // a single item, this first branch wins.
        if (position == 0) {
            layoutParams.leftMargin = isRtl ? marginSmall : marginLarge;
            layoutParams.rightMargin = isRtl ? marginLarge : marginSmall;
        } else if (position == endColors.length - 1) {
            layoutParams.leftMargin = isRtl ? marginLarge : marginSmall;
            layoutParams.rightMargin = isRtl ? marginSmall : marginLarge;
        } else {
            layoutParams.leftMargin = marginSmall;
            layoutParams.rightMargin = marginSmall;
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the swatch that is already selected does nothing.
                if (position == selectedPosition) {
                    return;
                }
                currentColors[0] = startColors[position];
                currentColors[1] = endColors[position];
                selectedPosition = position;
                holder.image.setVisibility(View.VISIBLE);
                if (colorListener != null) {
                    colorListener.onColorsChanged(currentColors);
                }
                // Keeps the tapped swatch in view before every row is rebound.
                recyclerView.scrollToPosition(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = inflater.inflate(LayoutIds.color_item,
                parent, false);
        return new ColorViewHolder(view);

    }

    public void setColorListener(ColorChangeListener listener) {
        colorListener = listener;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        AodColorInView colorView;
        RelativeLayout container;

        public ColorViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(ViewIds.color_item_selected);
            colorView = (AodColorInView)itemView.findViewById(ViewIds.color_item_view);
            container = (RelativeLayout)itemView.findViewById(ViewIds.color_item_container);
        }

    }

}
