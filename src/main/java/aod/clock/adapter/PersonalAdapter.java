/*
 * Personal clock grid with an edit mode for deleting several items at once. A long press or a tap
 * in edit mode toggles row checkboxes; checking a row records its adapter position and item in a
 * sorted map. The in-use item, or position 0 when it is not found, is dimmed and can never be
 * added. confirmDelete removes the recorded items from the list, the DAO and the view, and shows
 * an undo snackbar. Undo reinserts them at their old positions. Binds that carry a payload only
 * refresh the checkbox and listeners, and a full bind also resizes the square tiles.
 */
package aod.clock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.snackbar.COUISnackBar;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodExternalScreenSettingUtils;
import com.oplus.aod.util.AodFullScreenUtils;
import com.oplus.aod.util.AodPersonalDeleteUtils;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.DialogUtilsKt;
import com.oplus.aod.util.LogUtil;

import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import aod.db.AodHomeItemDao;
import aod.res.DimenIds;
import aod.res.IntegerRes;
import aod.res.LayoutIds;
import res.PluralRes;
import aod.res.ResourceIds;
import aod.res.StringRes;
import aod.res.ViewIds;
import undo.UndoManager;

public class PersonalAdapter extends BaseClockAdapter {
    /**
     * The snackbar is created after a delete and dismissed on undo or when setEditMode resets the
     * selection.
     */
    private COUISnackBar snackBar;
    /**
     * Maps adapter position to item. Sorted keys let confirmDelete walk from the highest position
     * down and let undoDelete walk from the lowest up.
     */
    private final TreeMap pendingDeletes;
    /**
     * The three-argument bind never reads a payload's contents: any non-empty payload list leads
     * only to updateCheckState.
     */
    private final String payloadChecked;
    private final String payloadEdit;
    private final AodHomeItemDao itemDao;
    private PersonalAdapter.PersonalActionListener actionListener;
    /**
     * Recomputed on each checkbox change as pendingDeletes.size() == lastPosition(). For example,
     * with 5 items and 4 recorded it becomes true, since the protected item can never be counted.
     */
    private boolean isAllSelected;
    /**
     * Set by a long press and reset to -1 once updateCheckState has checked that row. This lets
     * the pressed row appear checked after the edit-mode rebind.
     */
    private int longPressPosition;
    /**
     * Found once in the constructor and may stay null. isSelectedPosition then protects position
     * 0.
     */
    private HomeItemBean inUseItem;

    public class PersonalViewHolder extends BaseClockViewHolder {
        public CheckBox checkBox;
        /**
         * Holds the last span width applied. It starts at 0, so the first adjustItemSize call
         * always resizes.
         */
        public int itemWidth;

        PersonalViewHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(ViewIds.checkbox);
            // The size is set once at creation and checked again on each full bind, because the
            // span width can change between binds.
            PersonalAdapter.this.adjustItemSize(this);
        }
    }

    @Override
    protected void bindItemDetails(BaseClockAdapter.BaseClockViewHolder viewHolder, HomeItemBean item, int index) {
    }

    public interface PersonalActionListener {
        void onSelectionChanged(int selectedCount, int totalCount);

        void onEnterEditMode();

        void onDeleted();

        void onApplyItem(HomeItemBean homeItemBean);

        void onUndo();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The base bind applies the selected or normal background first. The background chosen
        // below always replaces it, so this grid never shows the base highlight.
        super.onBindViewHolder(holder, index);
        PersonalViewHolder viewHolder = (PersonalViewHolder) holder;
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            viewHolder.container.setBackgroundResource(ResourceIds.bg_item_normal);
        } else {
            viewHolder.container.setBackgroundResource(ResourceIds.bg_personal_item);
        }
        adjustItemSize(viewHolder);
        updateCheckState(viewHolder, index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index, List payloads) {
        // Payload binds from setEditMode and selectAll skip the thumbnail, background and size
        // work and refresh only the check state and listeners.
        if (payloads.size() > 0) {
            updateCheckState((PersonalViewHolder) holder, index);
        } else {
            onBindViewHolder(holder, index);
        }
    }

    public PersonalAdapter(Context context, List dataSet, int type, String aodPath, RecyclerView rv) {
        // These final fields are assigned only after super returns. setData is not overridden
        // here, so nothing reads them during the super constructor.
        super(context, dataSet, type, aodPath, rv);
        this.payloadChecked = "payload_checked";
        this.payloadEdit = "payload_edit";
        this.pendingDeletes = new TreeMap();
        this.isAllSelected = false;
        this.longPressPosition = -1;
        this.itemDao = new AodHomeItemDao(context);
        findSelectedItem(context);
    }

    /**
     * The loop does not stop at the first match, so the last matching item wins. With a theme
     * clock active, only an item with id -1 can match.
     */
    private void findSelectedItem(Context context) {
        List<HomeItemBean> list = this.dataList;
        if (list == null || list.size() == 0) {
            return;
        }
        boolean isAodWithTheme = AodSettingsValueProxy.getIsGlobalThemeClock(context);
        int selectItem;
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            selectItem = AodSettingsValueProxy.getAodExternalClockSelectItem(context);
        } else {
            selectItem = AodSettingsValueProxy.getAodClockSelectItem(context);
        }
        String clockModeFolder = AodSettingsValueProxy.getAodClockModeFolder(context);
        for (HomeItemBean item : list) {
            if (isAodWithTheme) {
                if (item.getId() == -1) {
                    this.inUseItem = item;
                }
            } else if (item.getId() == selectItem || item.getInternalId() == selectItem || TextUtils.equals(clockModeFolder, item.getFolder())) {
                this.inUseItem = item;
            }
        }
        if (this.inUseItem == null) {
            LogUtil.normal("AodApk--", "AodPersonalAdapter", "homeItemBean in used not found");
        }
    }

    /**
     * This is the number of deletable items, because one item is always protected. 5 items give 4,
     * and an empty list gives -1.
     */
    private int lastPosition() {
        return getItemCount() - 1;
    }

    // The item in use (or the first one when it is unknown) can not be selected for deletion
    private boolean isSelectedPosition(int index) {
        HomeItemBean item = this.inUseItem;
        // If the in-use item has been removed from the list, indexOf returns -1 and position 0
        // becomes the protected one.
        int i = item == null ? 0 : this.dataList.indexOf(item);
        if (i < 0) {
            i = 0;
        }
        return i == index;
    }

    private void onCheckChanged(PersonalViewHolder holder, HomeItemBean item, CompoundButton buttonView, boolean isChecked) {
        LogUtil.normal("AodApk--", "AodPersonalAdapter", "setOnCheckedChangeListener, mIsEdit:" + this.editMode + ", checked:" + isChecked);
        if (!this.editMode) {
            return;
        }
        // The holder's current position is used instead of the bound index, so rows that moved
        // after an insert or removal record the right key.
        int adapterPositon = holder.getAbsoluteAdapterPosition();
        if (!isSelectedPosition(adapterPositon)) {
            if (isChecked) {
                addSelection(adapterPositon, item);
            } else {
                removeSelection(adapterPositon, item);
            }
        }
        // The listener is told the new count even when the protected row was toggled and nothing
        // changed.
        if (this.actionListener != null) {
            this.isAllSelected = this.pendingDeletes.size() == lastPosition();
            this.actionListener.onSelectionChanged(this.pendingDeletes.size(), lastPosition());
        }
    }

    /**
     * This is reached from the dialog that onItemClick shows only while a listener is set. It
     * turns on the external or main AOD switch before applying the item.
     */
    private void onOpenAodConfirmed(PersonalViewHolder holder, HomeItemBean item, boolean confirmed) {
        if (!confirmed) {
            return;
        }
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            AodSettingsValueProxy.setAodExternalSwitchEnable(holder.itemView.getContext(), 1);
            AodSettingsValueProxy.setAodEnableFromExternalOption(holder.itemView.getContext(), 1);
        } else {
            AodSettingsValueProxy.setAodSwitchEnable(holder.itemView.getContext(), 1);
            AodSettingsValueProxy.setAodEnable(holder.itemView.getContext(), 1);
        }
        this.actionListener.onApplyItem(item);
    }

    private void onItemClick(PersonalViewHolder holder, HomeItemBean item, View view) {
        // In edit mode a tap only flips the checkbox. Selection then goes through onCheckChanged.
        if (this.editMode) {
            boolean isChecked = holder.checkBox.isChecked();
            LogUtil.normal("AodApk--", "AodPersonalAdapter", "onclick, mIsEdit:" + this.editMode + ", checked:" + isChecked);
            holder.checkBox.setChecked(!isChecked);
            return;
        }
        if (this.actionListener != null) {
            // An item is applied directly only when the AOD switch for the current screen is on.
            // Otherwise the user is asked to turn it on first.
            boolean isAodEnable = AodExternalScreenSettingUtils.isFromExternalScreenSettings() ? AodSettingsValueProxy.getAodExternalSwitchEnable(holder.itemView.getContext()) == 1 : AodSettingsValueProxy.getAodSwitchEnable(holder.itemView.getContext()) == 1;
            if (isAodEnable) {
                this.actionListener.onApplyItem(item);
            } else {
                DialogUtilsKt.showAodNotOpenDialog(holder.itemView.getContext(), isConfirmed -> onOpenAodConfirmed(holder, item, isConfirmed));
            }
        }
    }

    private boolean onItemLongClick(PersonalViewHolder holder, HomeItemBean item, View view) {
        LogUtil.normal("AodApk--", "AodPersonalAdapter", "onLongClick, mIsEdit:" + this.editMode);
        // Outside edit mode, a long press enters edit mode and preselects the pressed row unless
        // it is protected. Returning true consumes the event so the click listener does not also
        // fire.
        if (!this.editMode) {
            int clickIndex = holder.getAdapterPosition();
            this.longPressPosition = clickIndex;
            if (this.actionListener != null) {
                this.actionListener.onEnterEditMode();
                if (!isSelectedPosition(clickIndex)) {
                    addSelection(clickIndex, item);
                    // The count reported is 1, not the map size.
                    this.actionListener.onSelectionChanged(1, lastPosition());
                }
            }
        }
        return true;
    }

    private static void invokeOnDeleteDone(UndoManager.Task task) {
        task.run();
    }

    /**
     * Undo restores every recorded item, because confirmDelete leaves pendingDeletes filled for
     * this purpose.
     */
    private void onUndoClick(View view) {
        undoDelete(this.pendingDeletes);
        this.snackBar.dismiss();
    }

    private static void invokeOnUndoDone(UndoManager.Task task) {
        task.run();
    }

    private void removeSelection(int index, HomeItemBean item) {
        if (isSelectedPosition(index)) {
            LogUtil.normal("AodApk--", "AodPersonalAdapter", "position is 0, current used,can not delete");
        } else {
            this.pendingDeletes.remove(Integer.valueOf(index));
        }
    }

    /**
     * The span width comes from the column count and two spacing dimensions. The container is that
     * width minus a one-unit decoration, and the thumbnail is the full width. A span of 300 px
     * with a 3 px decoration gives a 297x297 container and a 300x300 thumbnail.
     */
    private void adjustItemSize(PersonalViewHolder holder) {
        int numColumns = holder.itemView.getResources().getInteger(IntegerRes.personal_span_count);
        int spanWidth = CommonUtils.calculateSpanWidth(holder.itemView.getContext(), numColumns, holder.itemView.getResources().getDimensionPixelSize(DimenIds.aod_clock_dp_8), holder.itemView.getResources().getDimensionPixelSize(DimenIds.aod_clock_dp_16));
        // Layout params are rewritten only when the width changed, which avoids a relayout on
        // every bind.
        if (holder.itemWidth == spanWidth) {
            return;
        }
        int spanDecoration = holder.itemView.getResources().getDimensionPixelSize(DimenIds.aod_clock_dp_1);
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
        int containerSize = spanWidth - spanDecoration;
        containerParams.width = containerSize;
        containerParams.height = containerSize;
        holder.container.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        imageParams.width = spanWidth;
        imageParams.height = spanWidth;
        holder.thumbnail.setLayoutParams(imageParams);
        holder.itemWidth = spanWidth;
    }

    private void showUndoSnackBar() {
        COUISnackBar current = this.snackBar;
        // A new snackbar is made only when none is showing. Its text uses the plural form for the
        // number of deleted items and is shown for 3000.
        if (current == null || !current.isShown()) {
            COUISnackBar undoBar = COUISnackBar.make(this.recyclerView, this.context.getResources().getQuantityString(PluralRes.deleted_items_count, this.pendingDeletes.size(), "" + this.pendingDeletes.size()), 3000);
            this.snackBar = undoBar;
            undoBar.setOnAction(this.context.getString(StringRes.undo), view -> onUndoClick(view));
            this.snackBar.show();
        }
    }

    private void addSelection(int index, HomeItemBean item) {
        if (isSelectedPosition(index)) {
            LogUtil.normal("AodApk--", "AodPersonalAdapter", "position is 0, current used,can not delete");
        } else {
            // A position already recorded is left as is, so repeated check events do not replace
            // its item.
            if (this.pendingDeletes.containsKey(Integer.valueOf(index))) {
                return;
            }
            this.pendingDeletes.put(Integer.valueOf(index), item);
        }
    }

    private void updateCheckState(PersonalViewHolder holder, int index) {
        if (this.editMode) {
            holder.checkBox.setAlpha(1.0f);
            // In edit mode a row is checked if all are selected, if it was long-pressed, or if it
            // is recorded. The protected row stays unchecked in every case.
            if (this.isAllSelected || this.longPressPosition == index || this.pendingDeletes.containsKey(index)) {
                if (isSelectedPosition(index)) {
                    holder.checkBox.setChecked(false);
                } else {
                    this.longPressPosition = -1;
                    holder.checkBox.setChecked(true);
                }
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setChecked(false);
            // Outside edit mode the checkbox is unchecked and fully transparent instead of gone,
            // so the tile layout does not shift when edit mode toggles.
            holder.checkBox.setAlpha(0.0f);
        }
        // In edit mode the protected row is dimmed and disabled and loses its click listener.
        // Every other row gets fresh listeners for its current item.
        if (this.editMode && (isSelectedPosition(index))) {
            holder.itemView.setAlpha(0.3f);
            holder.itemView.setEnabled(false);
            holder.itemView.setOnClickListener(null);
            holder.checkBox.setEnabled(false);
        } else {
            holder.itemView.setAlpha(1.0f);
            holder.itemView.setEnabled(true);
            holder.checkBox.setEnabled(true);
            bindItemListeners(holder, index);
        }
        HomeItemBean item = (HomeItemBean) this.dataList.get(index);
        // Items of AOD type 270 without a thumbnail resource show the two full-screen images
        // instead. Every other item shows the thumbnail, and both images are hidden again for
        // recycled holders.
        if (item.getAodType() == 270 && item.getThumbnailResource() == null) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.primaryImage.setVisibility(View.VISIBLE);
            holder.secondaryImage.setVisibility(View.VISIBLE);
            AodFullScreenUtils.loadImage(this.context, holder.primaryImage, holder.secondaryImage);
            return;
        }
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.primaryImage.setVisibility(View.GONE);
        holder.secondaryImage.setVisibility(View.GONE);
    }

    private void bindItemListeners(PersonalViewHolder holder, int index) {
        // Each listener captures the item bound at this moment. Rebinding after the list changes
        // keeps them in step.
        HomeItemBean item = (HomeItemBean) this.dataList.get(index);
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(holder, item, buttonView, isChecked));
        holder.itemView.setOnClickListener(clickView -> onItemClick(holder, item, clickView));
        holder.itemView.setOnLongClickListener(longClickView -> onItemLongClick(holder, item, longClickView));
    }

    /**
     * Example: with 5 items, deleting index 2 leaves 4 items and refreshes positions 2 and 3.
     * Deleting index 4 leaves 4 items, so no range refresh is needed.
     */
    private void deleteItem(HomeItemBean item, int index) {
        LogUtil.normal("AodApk--", "AodPersonalAdapter", "onDelete:" + index + ",size():" + this.dataList.size());
        this.dataList.remove(item);
        notifyItemRemoved(index);
        if (index != this.dataList.size()) {
            notifyItemRangeChanged(index, this.dataList.size() - index);
        }
        AodPersonalDeleteUtils.getInstance().markDelete(item);
        // The DAO deletes the map entry at this index, which confirmDelete passes as the same
        // item.
        this.itemDao.deleteItem((HomeItemBean) this.pendingDeletes.get(index));
    }

    public void confirmDelete() {
        // Items are removed from the highest position down, so earlier removals do not shift
        // positions still to come. With keys {1,3}, removing 1 first would move the item at 3 to
        // 2.
        for (Integer index : (Set<Integer>) this.pendingDeletes.descendingKeySet()) {
            deleteItem((HomeItemBean) this.pendingDeletes.get(index), index);
        }
        // pendingDeletes is not cleared here, so the snackbar count and a later undo both see the
        // deleted batch.
        UndoManager.getInstance().post(task -> invokeOnDeleteDone(task));
        showUndoSnackBar();
        PersonalAdapter.PersonalActionListener listener = this.actionListener;
        if (listener != null) {
            listener.onDeleted();
        }
    }

    public void onItemInserted(int index) {
        notifyItemInserted(index);
        // Every item except the last is refreshed so shown positions match the list after the
        // insert.
        notifyItemRangeChanged(0, this.dataList.size() - 1);
        this.recyclerView.scrollToPosition(index);
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean editMode, boolean resetSelection) {
        this.editMode = editMode;
        this.isAllSelected = false;
        // Resetting drops the recorded items and closes the snackbar, so an earlier delete can no
        // longer be undone.
        if (resetSelection) {
            TreeMap treeMap = this.pendingDeletes;
            if (treeMap != null) {
                treeMap.clear();
            }
            COUISnackBar current = this.snackBar;
            if (current != null) {
                current.dismiss();
            }
        }
        // The edit payload makes every bound row refresh only its check state and listeners.
        notifyItemRangeChanged(0, getItemCount(), this.payloadEdit);
    }

    public void selectAll(boolean isSelected) {
        LogUtil.normal("AodApk--", "AodPersonalAdapter", "selectAll:" + isSelected);
        // Repeating the current state does nothing, so the listener is not called twice.
        if (this.isAllSelected == isSelected) {
            return;
        }
        this.isAllSelected = isSelected;
        if (isSelected) {
            // The position counter follows list order. With 5 items and the in-use item at 0,
            // positions 1 to 4 are recorded and the listener receives (4, 4).
            int position = 0;
            for (HomeItemBean item : (List<HomeItemBean>) this.dataList) {
                if (!isSelectedPosition(position) && !this.pendingDeletes.containsKey(position)) {
                    this.pendingDeletes.put(position, item);
                }
                position++;
            }
        } else {
            this.pendingDeletes.clear();
        }
        PersonalAdapter.PersonalActionListener listener = this.actionListener;
        if (listener != null) {
            listener.onSelectionChanged(this.pendingDeletes.size(), lastPosition());
        }
        notifyItemRangeChanged(0, getItemCount(), this.payloadChecked);
    }

    public void setListener(PersonalAdapter.PersonalActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void undoDelete(TreeMap deletedItems) {
        PersonalAdapter.PersonalActionListener listener = this.actionListener;
        if (listener != null) {
            listener.onUndo();
        }
        this.isAllSelected = false;
        // Keys are walked in ascending order, so each item goes back at its original position.
        // With deleted positions {1,3}, inserting at 1 before 3 restores the old order.
        for (Integer index : (Set<Integer>) deletedItems.keySet()) {
            LogUtil.normal("AodApk--", "AodPersonalAdapter", "onUndo:" + index + ",size():" + deletedItems.size());
            HomeItemBean item = (HomeItemBean) deletedItems.get(index);
            this.dataList.add(index.intValue(), item);
            onItemInserted(index);
            AodPersonalDeleteUtils.getInstance().removeMark(item);
            this.itemDao.insertItem(item);
        }
        // The map is cleared only after the loop, because clearing the same map during iteration
        // would break it when pendingDeletes is passed in.
        notifyDataSetChanged();
        this.pendingDeletes.clear();
        UndoManager.getInstance().post(task -> invokeOnUndoDone(task));
    }

    @Override
    public void bindItemExtras(BaseClockViewHolder viewHolder, int index) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the personal clock layout, whose holder also finds the checkbox.
        View view = this.inflater.inflate(LayoutIds.item_personal_clock, parent, false);
        return new PersonalViewHolder(view);
    }
}
