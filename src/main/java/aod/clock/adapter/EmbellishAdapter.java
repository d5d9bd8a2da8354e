/*
 * Binds one toggle chip per optional display item (time, date, battery, notification, lunar) and
 * reports each toggle to a listener. A process-wide EmbellishData singleton picks the labels and
 * tags that apply to the current device, locale and mode. It mirrors their on/off values from
 * AodData into a visibility map and derives the selected positions as decimal strings. A tap flips
 * the position in that selected list and hands the view, position and tag to OnToggleListener,
 * which must be set before any tap. A tap on the UV tag first passes a service-permission check,
 * then a location-permission check on a worker thread, before the toggle runs.
 */
package aod.clock.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.chip.COUIChip;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.uiengine.UIEngineManager;
import com.oplus.aod.util.AodExternalScreenSettingUtils;
import com.oplus.aod.util.CalendarUtils;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.util.SettingsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import aod.res.DimenIds;
import aod.res.IntegerRes;
import aod.res.LayoutIds;
import aod.res.StringRes;
import aod.res.ViewIds;
import aod.res.ArrayRes;
import feature.AodSettingsUtils;
import feature.AodSettingsHolder;
import data.AodData;
import app.settings.SettingsApi;
import dialog.DialogBuilder;

public class EmbellishAdapter extends RecyclerView.Adapter {
    // Instance fields
    private LayoutInflater inflater;
    private Context context;
    /**
     * When false, taps are only logged. setShouldShowUv sets this flag, not
     * EmbellishData.shouldShowUv.
     */
    private boolean enabled = true;
    private COUIRecyclerView recyclerView;
    private OnToggleListener toggleListener;


    public EmbellishAdapter(Context context, COUIRecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.context = context;
        // Every adapter shares the one singleton. reloadData then reloads only if the locale
        // changed since the last load.
        embellishData = EmbellishData.get(context);
        reloadData();
    }

    public interface OnToggleListener {
        void onToggled(View view, int position, String tag);
    }

    /**
     * Static copy of the singleton, assigned in the constructor. setUsingOnlineAod,
     * setUsingPortraitAod and reloadData read it, so an adapter must have been built first. Other
     * methods call EmbellishData.get, which returns the same instance.
     */
    private static EmbellishData embellishData;


    public static class EmbellishData {
        /**
         * volatile so the double-checked locking in get publishes a fully built instance.
         */
        private static volatile EmbellishData instance;
        private String[] texts;
        /**
         * Tag for each position, with tags.get(i) labelling texts[i]. getCount uses texts.length,
         * while getTag bounds-checks against tags and returns "" past its end.
         */
        private final List tags = new ArrayList();
        /**
         * Maps tag to Boolean. It can hold keys no position carries: the without-time branches put
         * "supportVisiableTime" as true with no matching chip.
         */
        private final ArrayMap visibilityMap = new ArrayMap();
        /**
         * Positions stored as decimal strings, so every lookup goes through
         * String.valueOf(position). The list itself is returned and mutated by the adapter.
         */
        private final List selectedIndices = new ArrayList();
        private boolean initialized = false;
        private boolean isSpecialRegion = false;
        /**
         * Locale of the last load, compared in loadData to skip an unchanged reload.
         */
        private Locale region = Locale.getDefault();
        public boolean shouldShowUv = true;
        private final AodData settings;

        /**
         * initialized is still false here, so this first loadData always runs the full load.
         */
        private EmbellishData(Context context) {
            settings = AodData.holder.get(context);
            isSpecialRegion = AodSettingsUtils.isSpecialRegion(context);
            loadData(context, false);
        }

        /**
         * Double-checked locking: only the first caller's context feeds the kept AodData and
         * special-region flag.
         */
        public static EmbellishData get(Context context) {
            if (instance == null) {
                synchronized (EmbellishData.class) {
                    if (instance == null) {
                        instance = new EmbellishData(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Acts only on a dragonfly device outside external screen settings. It hides UV, drops
         * UV's position string from the selection and stores state 0. indexOf returns -1 when the
         * tag is absent from tags, so the removal of "-1" removes nothing.
         */
        private void disableUvForDragonfly(Context context) {
            if (CommonUtils.isDragonflyDevice() && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                this.shouldShowUv = false;
                String index = String.valueOf(tags.indexOf("supportVisibleUV"));
                selectedIndices.remove(index);
                applyItemSetting(context, "supportVisibleUV", 0);
                visibilityMap.put("supportVisibleUV", false);
                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "updateCurrentType type --- index:" + index);
            }
        }


        /**
         * Forces a reload, then joins the labels of the selected positions with the localized
         * separator. Example: texts [A, B, C] and selection ["0", "2"] give "A" + separator + "C".
         * An empty selection returns the none-selected string; entries at or past texts.length are
         * skipped.
         */
        public String buildSummary(Context context) {
            loadData(context, true);
            if (selectedIndices.size() <= 0) {
                return context.getResources().getString(StringRes.embellish_none_selected);
            }
            StringBuilder sb = new StringBuilder();
            String separator = context.getString(StringRes.embellish_separator);
            for (int i = 0; i < selectedIndices.size(); i++) {
                int index = Integer.parseInt((String) selectedIndices.get(i));
                if (i < texts.length && index < texts.length) {
                    sb.append(texts[index]);
                    if (i != selectedIndices.size() - 1) {
                        sb.append(separator);
                    }
                }
            }
            return sb.toString();
        }

        public List getSelectedIndices() {
            return selectedIndices;
        }



        /**
         * Out-of-range indexes are logged and yield "" instead of throwing.
         */
        public String getItemText(int index) {
            if (index < 0 || index >= texts.length) {
                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "getSignature index error," +
                        "position:" + index + ", total Size:" + texts.length);
                return "";
            }
            return texts[index];
        }

        public int getCount() {
            return texts.length;
        }

        public String getTag(int index) {
            if (index >= 0 && index < tags.size()) {
                return (String) tags.get(index);
            }
            LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "getSignature index error," +
                    "position:" + index + ", total Size:" + texts.length);
            return "";
        }


        /**
         * Skips work only when not forced, already loaded and the locale is unchanged. Branches
         * are tried in this order: open AOD state (not external, not special mode) gives battery
         * and notification. A dragonfly device from external settings gives time, date and
         * notification. A special region with apply type 7 gives battery and notification. After
         * that, a Chinese calendar picks the lunar lists and any other calendar the plain ones,
         * each split into dragonfly, isSupported and default. Example: a non-dragonfly
         * Chinese-calendar device where isSupported holds gets date, battery, notification and
         * lunar.
         */
        public void loadData(Context context, boolean forceInit) {
            Locale currentRegion = Locale.getDefault();
            if (!forceInit && initialized && region.equals(currentRegion)) {
                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "init data, locale not changed return,inited:"
                        + initialized + ", mRegion:" + region + ", currentRegion:" + currentRegion + ",forceinit:"
                        + forceInit);
                return;
            }
            initialized = true;
            region = currentRegion;
            // Read with a default of 1; only the value 7 changes the branch taken below.
            int applyType = SettingsApi.Companion.getSecureInt(context.getContentResolver(), "Setting_AodApplyTypeInfo", 1);
            // A stored state of 1 selects the two-item list, unless the call came from external
            // screen settings or special mode is on.
            if (SettingsUtils.getAodStateSettings(context, 0) == 1
                    && !AodExternalScreenSettingUtils.isFromExternalScreenSettings()
                    && !AodSettingsHolder.Companion.getInstance(context).isSpecialMode()) {
                this.texts = context.getResources().getStringArray(ArrayRes.embellish_open_state_items);
                this.tags.clear();
                this.tags.add("supportVisiableBattery");
                this.tags.add("supportVisiableNotification");
                this.visibilityMap.clear();
                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "initData  --- open:" + settings.isOpen());
                visibilityMap.put("supportVisiableBattery", settings.getBattery());
                visibilityMap.put("supportVisiableNotification", settings.getNotification());
            } else {
                if (CommonUtils.isDragonflyDevice() && AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                    this.texts = context.getResources().getStringArray(ArrayRes.embellish_external_screen_items);
                    this.tags.clear();
                    this.tags.add("supportVisiableTime");
                    this.tags.add("supportVisiableDate");
                    this.tags.add("supportVisiableNotification");
                    this.visibilityMap.clear();
                    visibilityMap.put("supportVisiableTime", settings.getTime());
                    LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "initData  --- open:" + settings.isOpen());
                    visibilityMap.put("supportVisiableDate", settings.getDate());
                    visibilityMap.put("supportVisiableNotification", settings.getNotification());
                } else {
                    if (isSpecialRegion && applyType == 7) {
                        this.texts = context.getResources().getStringArray(ArrayRes.embellish_special_region_items);
                        this.tags.clear();
                        this.tags.add("supportVisiableBattery");
                        this.tags.add("supportVisiableNotification");
                        this.visibilityMap.clear();
                        visibilityMap.put("supportVisiableBattery", settings.getBattery());
                        visibilityMap.put("supportVisiableNotification", settings.getNotification());
                    } else {
                        if (CalendarUtils.isChinese(context)) {
                            if (CommonUtils.isDragonflyDevice()) {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_lunar_dragonfly_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableTime");
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.tags.add("supportVisiableLunar");
                                this.visibilityMap.clear();
                                visibilityMap.put("supportVisiableTime", settings.getTime());
                                // Only time is filled in this branch; the puts after the inner if
                                // fill date, battery, notification and lunar for all three lunar
                                // cases.
                                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "initData  --- open:" + settings.isOpen());
                            } else if (AodSettingsHolder.Companion.getInstance(context).isSupported()) {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_lunar_without_time_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.tags.add("supportVisiableLunar");
                                this.visibilityMap.clear();
                                // No chip carries the time tag here, yet it is marked visible.
                                visibilityMap.put("supportVisiableTime", true);
                            } else {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_lunar_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableTime");
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.tags.add("supportVisiableLunar");
                                this.visibilityMap.clear();
                                visibilityMap.put("supportVisiableTime", settings.getTime());
                            }
                            // Shared by all three lunar branches, so each ends with the same four
                            // values from AodData.
                            visibilityMap.put("supportVisiableDate", settings.getDate());
                            visibilityMap.put("supportVisiableBattery", settings.getBattery());
                            visibilityMap.put("supportVisiableNotification", settings.getNotification());
                            visibilityMap.put("supportVisiableLunar", settings.getLunar());
                        } else {
                            if (CommonUtils.isDragonflyDevice()) {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_dragonfly_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableTime");
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.visibilityMap.clear();
                                visibilityMap.put("supportVisiableTime", settings.getTime());
                            } else if (AodSettingsHolder.Companion.getInstance(context).isSupported()) {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_without_time_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.visibilityMap.clear();
                                visibilityMap.put("supportVisiableTime", true);
                            } else {
                                this.texts = context.getResources().getStringArray(ArrayRes.embellish_default_items);
                                this.tags.clear();
                                this.tags.add("supportVisiableTime");
                                this.tags.add("supportVisiableDate");
                                this.tags.add("supportVisiableBattery");
                                this.tags.add("supportVisiableNotification");
                                this.visibilityMap.clear();
                                visibilityMap.put("supportVisiableTime", settings.getTime());
                            }
                            // Shared by all three non-lunar branches.
                            visibilityMap.put("supportVisiableDate", settings.getDate());
                            visibilityMap.put("supportVisiableBattery", settings.getBattery());
                            visibilityMap.put("supportVisiableNotification", settings.getNotification());
                        }
                    }
                }
            }
            // Rebuilds the selection from the map: position i is added when its tag maps to true,
            // and the contains check keeps duplicates out. Example: tags [time, date, battery,
            // notification] with date false give ["0", "2", "3"].
            this.selectedIndices.clear();
            for (int i = 0; i < getCount(); i++) {
                String indexTag = getTag(i);
                boolean visible = isVisible(indexTag);
                // Logs 0 for visible and 8 for hidden, the View.VISIBLE and View.GONE values.
                LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "tag=" + indexTag + ",visible=" + (visible ? 0 : 8));
                if (visible && !selectedIndices.contains(String.valueOf(i))) {
                    selectedIndices.add(String.valueOf(i));
                }
            }
        }

        /**
         * Missing keys and null values both count as hidden, so unboxing cannot fail.
         */
        public Boolean isVisible(String tag) {
            Boolean visible = (Boolean) visibilityMap.get(tag);
            return visibilityMap.containsKey(tag) && visible != null && visible;
        }

        /**
         * state 1 means on and any other value off. The map, AodData and the matching setting are
         * all updated. Time, date and notification use the external-screen setter when the call
         * came from external screen settings. An unknown tag updates only the map.
         */
        public void applyItemSetting(Context context, String tag, int state) {
            visibilityMap.put(tag, state == 1);
            switch (tag) {
                case "supportVisiableTime":
                    settings.setTime(state);
                    if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                        AodSettingsValueProxy.setExternalAdditionalTimeEnable(context, state == 1);
                        return;
                    } else {
                        AodSettingsValueProxy.setAdditionalTimeEnable(context, state == 1);
                        return;
                    }

                case "supportVisiableLunar":
                    settings.setLunar(state);
                    AodSettingsValueProxy.setAdditionalLunarEnable(context, state == 1);
                    return;
                case "supportVisiableBattery":
                    settings.setBattery(state);
                    AodSettingsValueProxy.setAdditionalBatteryEnable(context, state == 1);
                    return;
                case "supportVisiableDate":
                    settings.setDate(state);
                    if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                        AodSettingsValueProxy.setExternalAdditionalDateEnable(context, state == 1);
                        return;
                    } else {
                        AodSettingsValueProxy.setAdditionalDateEnable(context, state == 1);
                        return;
                    }

                case "supportVisibleUV":
                    settings.setUv(state);
                    AodSettingsValueProxy.setAdditionalUVEnable(context, state == 1);
                    return;
                case "supportVisiableNotification":
                    settings.setNotification(state);
                    if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                        AodSettingsValueProxy.setExternalAdditionalNotificationEnable(context, state == 1);
                        return;
                    } else {
                       AodSettingsValueProxy.setAdditionalNotificationEnable(context, state == 1);
                        return;
                    }

                default:
                    return;
            }
        }

        /**
         * Ignored when the call came from external screen settings.
         */
        public void setShouldShowUvIfAllowed(boolean shouldShow) {
            if (!AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
                this.shouldShowUv = shouldShow;
            }
        }
    }

    /**
     * Without the service permission, this shows a dialog whose confirm opens that permission
     * screen, and returns without running the action. Otherwise it builds the location dialog on
     * the calling thread and checks location permission on a new single-thread executor. The
     * executor then posts either that dialog or the action back to the item view.
     */
    private void requestPermissionThen(EmbellishViewHolder holder, int position, PendingAction action) {
        if (!UIEngineManager.getInstance().hasDeepThinkerServicePermission(context)) {
            createConfirmDialog(
                    context.getString(StringRes.deep_thinker_permission_title),
                    context.getString(StringRes.deep_thinker_permission_message),
                    StringRes.deep_thinker_permission_confirm,
                    this::gotoDeepThinkerIfConfirmed).show();
            return;
        }
        androidx.appcompat.app.AlertDialog locationDialog = createConfirmDialog(
                context.getString(StringRes.location_permission_title),
                context.getString(StringRes.location_permission_message),
                StringRes.location_permission_confirm,
                this::gotoLocationIfConfirmed);
        Executors.newSingleThreadExecutor().execute(() -> runAfterLocationCheck(holder, locationDialog, action, position));
    }

    /**
     * Outside touches cannot close the dialog, so it ends only through one of the two buttons,
     * which report true or false to the listener.
     */
    private androidx.appcompat.app.AlertDialog createConfirmDialog(
            String title,
            String message,
            int confirmTextRes,
            DialogChoiceListener listener) {
        androidx.appcompat.app.AlertDialog dialog = new DialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmTextRes, (dialogInterface, which) -> onPositiveClicked(listener, dialogInterface, which))
                .setNegativeButton(StringRes.dialog_cancel, (dialogInterface, which) -> onNegativeClicked(listener, dialogInterface, which))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }




    private void gotoDeepThinkerIfConfirmed(boolean confirmed) {
        if (confirmed) {
            UIEngineManager.getInstance().gotoDeepThinkerServiceActivity(context);
        }
    }

    private void gotoLocationIfConfirmed(boolean confirmed) {
        if (confirmed) {
            UIEngineManager.getInstance().gotoLocationPermissionActivity(context);
        }
    }

    private static void runPendingAction(PendingAction action, EmbellishViewHolder holder, int position) {
        action.perform(holder, position);
    }

    /**
     * Runs on the worker thread. The dialog and the action reach the UI only through post on the
     * item view.
     */
    private void runAfterLocationCheck(EmbellishViewHolder holder, androidx.appcompat.app.AlertDialog locationDialog, PendingAction action, int position) {
        if (!UIEngineManager.getInstance().hasLocationPermission(context.getApplicationContext())) {
            holder.itemView.post(locationDialog::show);
        } else {
            holder.itemView.post(() -> runPendingAction(action, holder, position));
        }
    }

    private static void onPositiveClicked(DialogChoiceListener listener, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        listener.choosePositiveButton(true);
    }

    private static void onNegativeClicked(DialogChoiceListener listener, DialogInterface dialogInterface, int which) {
        listener.choosePositiveButton(false);
    }

    /**
     * Ignores taps while enabled is false. The UV tag is routed through the permission flow with
     * toggleItem as the pending action; every other tag toggles at once.
     */
    private void onItemClick(int position, EmbellishViewHolder holder, View v) {
        if (!enabled) {
            LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "mAodInformationParent click and not enable");
        } else {
            String tag = EmbellishData.get(context).getTag(position);
            if (TextUtils.equals("supportVisibleUV", EmbellishData.get(context).getTag(position))) {
                if (tag != null) {
                    requestPermissionThen(holder, position, this::toggleItem);
                    return;
                }
                return;
            }
            toggleItem(holder, position);
        }
    }

    interface DialogChoiceListener {
        void choosePositiveButton(boolean confirmed);
    }

    interface PendingAction {
        void perform(EmbellishViewHolder holder, int position);
    }

    /**
     * Flips whether the position string is selected, and sets the container's selected state and
     * the chip's checked state to match. The listener is then called with the container, so
     * toggleListener must be non-null.
     */
    private void toggleItem(EmbellishViewHolder holder, int position) {
        if (!EmbellishData.get(context).getSelectedIndices().contains(String.valueOf(position))) {
            holder.container.setSelected(true);
            EmbellishData.get(context).getSelectedIndices().add(String.valueOf(position));
            holder.chip.setChecked(true);
        } else {
            holder.container.setSelected(false);
            EmbellishData.get(context).getSelectedIndices().remove(String.valueOf(position));
            holder.chip.setChecked(false);
        }
        toggleListener.onToggled(holder.container, position, EmbellishData.get(context).getTag(position));
    }

    /**
     * A true value disables UV on a dragonfly device; a false value only logs.
     */
    public void setUsingOnlineAod(boolean usingAod) {
        if (usingAod) {
            embellishData.disableUvForDragonfly(context);
        }
        LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "AodAdditionalAdapter setIsUsingOnlineAOD: " + usingAod);
    }

    /**
     * Same as setUsingOnlineAod: only true disables UV.
     */
    public void setUsingPortraitAod(boolean usePortrait) {
        if (usePortrait) {
            embellishData.disableUvForDragonfly(context);
        }
        LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "AodAdditionalAdapter setIsUsingPortraitAOD: " + usePortrait);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }

    /**
     * Reloads only if the locale changed since the last load.
     */
    public void reloadData() {
        embellishData.loadData(context, false);
    }

    @Override
    public int getItemCount() {
        return EmbellishData.get(context).getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmbellishViewHolder holder = (EmbellishViewHolder) viewHolder;
        // getTag returns "" past the end of tags, so the equals call below cannot fail on null.
        String tag = EmbellishData.get(context).getTag(position);
        LogUtil.normal("AodApk--", "AodEditorEmbellishAdapter", "onBindViewHolder --- tag: " + tag
                + " mShouldShowUV:" + embellishData.shouldShowUv);
        // The chip gets its checked state and tap handler unless it is the UV tag, the call is not
        // from external settings and shouldShowUv is false. In that one case this bind only sets
        // the text.
        if (!tag.equals("supportVisibleUV") || AodExternalScreenSettingUtils.isFromExternalScreenSettings()
                || embellishData.shouldShowUv) {
            holder.chip.setChecked(EmbellishData.get(context).getSelectedIndices().contains(String.valueOf(position)));
            holder.chip.setText(EmbellishData.get(context).getItemText(position));
            holder.chip.setOnClickListener((v) -> {
                onItemClick(position, holder, v);
            });
        } else {
            holder.chip.setText(EmbellishData.get(context).getItemText(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = inflater.inflate(LayoutIds.embellish_item,
                parent, false);
        return new EmbellishViewHolder(view);
    }

    /**
     * Each chip is widened after layout to at least one span's width and given a fixed height.
     */
    static class EmbellishViewHolder extends RecyclerView.ViewHolder {
        COUIChip chip;
        RelativeLayout container;

        public EmbellishViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ViewIds.embellish_item_container);
            chip = (COUIChip) itemView.findViewById(ViewIds.embellish_item_chip);
            chip.setSelected(true);
            Resources resources = itemView.getResources();
            final int columnCount = resources.getInteger(IntegerRes.embellish_span_count);
            final int paddingDp = resources.getDimensionPixelSize(DimenIds.aod_clock_dp_12);
            final int textSizeDp = resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24);
            // Minimum chip width, from the span count and two dimension resources.
            final int spanWidth = CommonUtils.calculateSpanWidth(itemView.getContext(), columnCount,
                    paddingDp, textSizeDp);
            final int chipHeight = resources.getDimensionPixelSize(DimenIds.aod_clock_dp_32);
            // Posted so it runs after the chip has been measured. Example: span width 300 and
            // measured width 220 give 300; a measured 340 is kept.
            chip.post(new Runnable() {
                @Override
                public void run() {
                    // Dynamically modify layout params to fix height and min width
                    int chipWidthWrap = chip.getWidth();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chip.getLayoutParams();
                    params.width = Math.max(spanWidth, chipWidthWrap);
                    params.height = chipHeight;
                    chip.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Sets the tap-enabled flag read by onItemClick, not the UV visibility flag.
     */
    public void setShouldShowUv(boolean shouldShowUv) {
        this.enabled = shouldShowUv;
    }
}
