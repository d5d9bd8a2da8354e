/*
 * Base RecyclerView adapter for clock-choice grids. It holds the item list and clock type given to
 * setData, loads each row's thumbnail, and highlights the row whose id matches the stored selected
 * item while edit mode is off. Subclasses supply the view holders and the bindItemDetails and
 * bindItemExtras hooks, which onBindViewHolder calls around the highlight. A tap on a row stores a
 * value built from the clock type and the row position in the secure setting
 * Setting_AodPreviewClockMode.
 */
package aod.clock.adapter;

import app.aod.home.AlbumViewBinder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.util.AodAnimationUtils;
import com.oplus.aod.view.RoundRectImageView;

import java.util.List;

import app.settings.SettingsApi;
import aod.res.DimenIds;
import aod.res.ResourceIds;
import aod.res.ViewIds;
import data.AodData;

public abstract class BaseClockAdapter extends RecyclerView.Adapter {

    private int itemSpacing;

    /**
     * Subclasses switch this flag. While it is true, onBindViewHolder never applies the selected
     * background.
     */
    protected boolean editMode = false;

    protected RecyclerView recyclerView;

    protected Context context;

    protected LayoutInflater inflater;
    protected List dataList;
    private int clockType;
    private int groupIndex = -1;

    /**
     * The views are looked up once per holder and reused on every rebind. A layout without one of
     * these ids leaves that field null.
     */
    public abstract class BaseClockViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        ImageView thumbnail;
        RelativeLayout container;
        RoundRectImageView primaryImage, secondaryImage;

        BaseClockViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnail = view.findViewById(ViewIds.clock_thumbnail);
            this.container = this.rootView.findViewById(ViewIds.clock_container);
            this.titleView = this.rootView.findViewById(ViewIds.clock_title);
            this.primaryImage = this.rootView.findViewById(ViewIds.full_screen_image_primary);
            this.secondaryImage = this.rootView.findViewById(ViewIds.full_screen_image_secondary);
            AodAnimationUtils.setScaleTouchAnim(this.rootView, 0.92f, 200L);
        }
    }

    public interface ClockItemCallback {
    }

    /**
     * setData runs last, after the inflater and spacing are ready, so dataList and clockType are
     * set by the time the constructor returns.
     */
    public BaseClockAdapter(Context context, List dataSet, int type, String aodPath, RecyclerView rv) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = rv;
        this.itemSpacing = (int) this.context.getResources().getDimension(DimenIds.aod_clock_dp_7);
        setData(dataSet, type, aodPath);
    }

    /**
     * Only the clock type and the position reach the stored value. The bean and the view are not
     * used.
     */
    private void onClockItemClick(int position, HomeItemBean item, View v) {
        saveClockSetting(this.clockType, position);
    }

    // Encodes the clock type in the upper bits and the item index in the lower bits
    private void saveClockSetting(int type, int index) {
        // Types other than 3 and 4 store -100. For type 3, index 2 gives 3*65536+2+1 = 196611. For
        // type 4, index 5 gives 65541 and index 7 gives 7+131066 = 131073, so from index 6 onward
        // the values continue from 2*65536.
        int id = -100;
        if (type == 3) {
            id = (type * 65536) + index + 1;
        } else if (type == 4) {
            if (index < 6) {
                id = 65536 + index;
            } else {
                id = index - -131066;
            }
        }
        SettingsApi.accessor.setSecureInt(this.context.getContentResolver(), "Setting_AodPreviewClockMode", id);
        Log.e("SetValue", "Clock Id: " + id);
    }

    protected abstract void bindItemExtras(BaseClockViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onItemCallback(ClockItemCallback callback) {
    }

    protected abstract void bindItemDetails(BaseClockViewHolder viewHolder, HomeItemBean item, int index);

    /**
     * The group index is read from the first item. On a null or empty list the method returns
     * early and groupIndex keeps its earlier value, which is -1 until a non-empty list arrives.
     */
    public void setData(List dataSet, int type, String aodPath) {
        this.dataList = dataSet;
        this.clockType = type;
        if (this.dataList == null || dataSet.size() == 0) {
            return;
        }
        this.groupIndex = ((HomeItemBean) this.dataList.get(0)).getGroupIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        BaseClockViewHolder viewHolder = (BaseClockViewHolder) holder;
        HomeItemBean item = (HomeItemBean) this.dataList.get(index);
        AlbumViewBinder.loadImage(viewHolder.thumbnail, item.getThumbnailResource());
        // bindItemDetails runs after the thumbnail load and before the background is chosen, so
        // any background it sets is replaced just below.
        bindItemDetails(viewHolder, item, index);
        // A row is highlighted only outside edit mode and only when the stored selected id equals
        // this item's id. Every other case resets the background to normal, which recycled holders
        // need.
        if (AodData.holder.get(this.context).getSelectedItemId() == item.getId() && !this.editMode) {
            viewHolder.container.setBackgroundResource(ResourceIds.bg_item_selected);
        } else {
            viewHolder.container.setBackgroundResource(ResourceIds.bg_item_normal);
        }
        // The listener captures the index this row was bound at, so rows must be rebound after
        // items shift for taps to report the current position.
        viewHolder.rootView.setOnClickListener(view -> onClockItemClick(index, item, view));
        bindItemExtras(viewHolder, index);
    }

}
