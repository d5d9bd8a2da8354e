/*
 * Horizontal row of toggles that choose which time elements are shown. The number of items comes
 * from a string-array resource. Each position maps to a key in typeKeys, and selected positions
 * are stored as strings. A tap flips a position, scrolls to it, reports the position and key to
 * the listener, and rebinds that row so its icon and text color animate to the new state.
 * syncVisibility adds any position whose key the manager reports visible and never removes one.
 * setListener must be called before the first tap, because toggleSelection calls the listener
 * without a null check.
 */
package aod.clock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.aod.uiengine.DispatchBusinessManager;
import com.oplus.aod.util.AodAnimationUtils;
import com.oplus.aod.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import aod.res.ArrayRes;
import aod.res.DimenIds;
import aod.res.LayoutIds;
import aod.res.ResourceIds;
import aod.res.ViewIds;

public class TimeTypeEditAdapter extends RecyclerView.Adapter {

    private TimeTypeEditAdapter.OnTypeClickListener listener;
    private LayoutInflater inflater;
    private COUIRecyclerView recyclerView;
    private Context context;
    /**
     * The number of titles sets getItemCount. The array must have no more entries than typeKeys,
     * because a tap looks up typeKeys at the same position.
     */
    private String[] titles;
    private List typeKeys = new ArrayList();
    /**
     * Positions are stored as String values. remove therefore takes the object overload, not
     * List.remove(int), which would treat the position as an index.
     */
    private List selectedPositions = new ArrayList();
    private int innerMargin;
    private int outerMargin;

    public TimeTypeEditAdapter(Context context, COUIRecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.context = context;
        this.innerMargin = (int) context.getResources().getDimension(DimenIds.aod_clock_dp_9);
        this.outerMargin = (int) context.getResources().getDimension(DimenIds.aod_clock_dp_24);
        initData();
    }

    private void toggleSelection(int position, TimeTypeEditAdapter.TypeViewHolder typeViewHolder, View view) {
        // The selected state is set on the container immediately. notifyItemChanged below then
        // rebinds the row to run the icon animations.
        if (!this.selectedPositions.contains(String.valueOf(position))) {
            typeViewHolder.itemContainer.setSelected(true);
            this.selectedPositions.add(String.valueOf(position));
        } else {
            typeViewHolder.itemContainer.setSelected(false);
            this.selectedPositions.remove(String.valueOf(position));
        }
        this.recyclerView.scrollToPosition(position);
        this.listener.onTypeClick(typeViewHolder.itemContainer, position, (String) this.typeKeys.get(position));
        notifyItemChanged(position);
        LogUtil.normal("AodApk--", "AodEditTimeTypeAdapter", "onClick:" + position);
    }

    /**
     * Titles are reloaded from resources each call, and the key list is rebuilt so repeated calls
     * do not add duplicates.
     */
    public void initData() {
        this.titles = this.context.getResources().getStringArray(ArrayRes.time_type_titles);
        this.typeKeys.clear();
        this.typeKeys.add("supportVisiableTime");
        this.typeKeys.add("supportVisiablePoint");
    }

    public void syncVisibility(DispatchBusinessManager manager) {
        for (int i = 0; i < this.typeKeys.size(); i++) {
            // Already selected positions are skipped so the list holds no duplicates. Positions
            // whose key is no longer visible stay selected.
            if (manager.isViewVisible((String) this.typeKeys.get(i)) && !this.selectedPositions.contains(String.valueOf(i))) {
                this.selectedPositions.add(String.valueOf(i));
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.titles.length;
    }

    public void setListener(TimeTypeEditAdapter.OnTypeClickListener onTypeClickListener) {
        this.listener = onTypeClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeTypeEditAdapter.TypeViewHolder typeViewHolder = (TimeTypeEditAdapter.TypeViewHolder) holder;
        if (this.selectedPositions.contains(String.valueOf(position))) {
            AodAnimationUtils.startAlphaInParent(typeViewHolder.itemContainer, typeViewHolder.selectedIcon);
            // -1 is the ARGB int for opaque white. Selected titles are white and unselected ones
            // are gray.
            typeViewHolder.titleView.setTextColor(-1);
            typeViewHolder.selectedIcon.setImageResource(ResourceIds.ic_time_type_selected);
            AodAnimationUtils.startAlphaOutGoneParent(typeViewHolder.itemContainer, typeViewHolder.unselectedIcon);
        } else {
            AodAnimationUtils.startAlphaInParent(typeViewHolder.itemContainer, typeViewHolder.unselectedIcon);
            AodAnimationUtils.startAlphaOutGoneParent(typeViewHolder.itemContainer, typeViewHolder.selectedIcon);
            typeViewHolder.titleView.setTextColor(Color.parseColor("#FF808080"));
            typeViewHolder.unselectedIcon.setImageResource(ResourceIds.ic_time_type_unselected);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) typeViewHolder.itemContainer.getLayoutParams();
        // 1 is the right-to-left layout direction
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        // The first item gets the outer margin on its leading side and the last item on its
        // trailing side. In left-to-right layouts position 0 gets left = outer (dp_24) and right =
        // inner (dp_9), and right-to-left swaps them. With two keys, every item is first or last.
        if (position == 0) {
            layoutParams.leftMargin = isRtl ? this.innerMargin : this.outerMargin;
            layoutParams.rightMargin = isRtl ? this.outerMargin : this.innerMargin;
        } else if (position == this.typeKeys.size() - 1) {
            layoutParams.leftMargin = isRtl ? this.outerMargin : this.innerMargin;
            layoutParams.rightMargin = isRtl ? this.innerMargin : this.outerMargin;
        } else {
            int margin = this.innerMargin;
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
        }
        typeViewHolder.titleView.setText(this.titles[position]);
        // The listener captures this bind's position and holder. notifyItemChanged in
        // toggleSelection rebinds it with the new state.
        typeViewHolder.itemContainer.setOnClickListener(view -> toggleSelection(position, typeViewHolder, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TimeTypeEditAdapter.TypeViewHolder(this.inflater.inflate(LayoutIds.item_time_type, viewGroup, false));
    }

    public interface OnTypeClickListener {
        void onTypeClick(View view, int position, String key);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        COUIRoundImageView selectedIcon;
        COUIRoundImageView unselectedIcon;
        RelativeLayout itemContainer;
        TextView titleView;

        public TypeViewHolder(View view) {
            super(view);
            this.selectedIcon = (COUIRoundImageView) view.findViewById(ViewIds.time_type_selected_icon);
            this.unselectedIcon = (COUIRoundImageView) view.findViewById(ViewIds.time_type_unselected_icon);
            this.titleView = (TextView) view.findViewById(ViewIds.time_type_title);
            this.itemContainer = (RelativeLayout) view.findViewById(ViewIds.time_type_container);
        }
    }
}
