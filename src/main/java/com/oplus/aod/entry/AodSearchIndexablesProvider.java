/*
 * Serves search-index data for the always-on display settings to the system settings search
 * through a content provider. queryIndexables rebuilds a list of SearchRow objects in
 * initSearchData and copies each row's column array into a cursor. query runs fillCursor, which
 * checks each key in SEARCH_KEYS against device capabilities, writes a "key;enable" or
 * "key;disable" row per check, and collects disabled keys into the shared nonIndexKeys string.
 * That string is stored in shared preferences, and syncSettingsIntelligence pushes it to the
 * settings search provider only when it differs from the stored copy.
 */
package com.oplus.aod.entry;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;

import com.oplus.aod.activity.AodEntryActivity;
import com.oplus.aod.store.StoreDataManager;
import com.oplus.aod.util.AodThreadUtil;
import com.oplus.aod.util.AppEnable;
import com.oplus.aod.util.CommonUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.aod.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feature.AodSettingsUtils;
import app.aod2.AodInternalIdFilter;
import res.CategoryRes;
import aod.res.StringRes;
import searchindex.BaseSearchIndexablesProvider;
import searchindex.SearchIndexablesColumns;
import feature.AodSettingsHolder;

/**
 * Cursor-producing overrides build fresh cursors on every call, and the two instance fields act as
 * per-call scratch state that is reset at the start of each query path.
 */
public class AodSearchIndexablesProvider extends BaseSearchIndexablesProvider {
    /**
     * Fixed set of keys whose enabled state query reports; fillCursor walks it in insertion order,
     * so row order in the non-indexable cursor follows this list.
     */
    private static final List SEARCH_KEYS = new ArrayList<>();
    /**
     * Rows for queryIndexables; cleared and refilled on every such query so results do not pile up
     * across calls.
     */
    private List indexItems = new ArrayList<>();
    // Keys reported as disabled, joined by commas
    private StringBuilder nonIndexKeys = new StringBuilder();

    /**
     * Breadcrumb of three string ids: the search root, the display title, then the given entry,
     * for example root;title;entry once resolved.
     */
    private static int[] singleResIds(int i) {
        return new int[]{StringRes.search_path_root, StringRes.aod_title, i};
    }

    /**
     * Four-level breadcrumb used when an entry sits one screen deeper than the display title,
     * ending in the parent i and then the child i2.
     */
    private static int[] pairResIds(int i, int i2) {
        return new int[]{StringRes.search_path_root, StringRes.aod_title, i, i2};
    }

    /**
     * One row of the raw indexables table, built with chained setters that each write a fixed
     * column index and return the same row.
     */
    private static class SearchRow {
        /**
         * Sized to the raw column list, so any column no setter touches stays null in the emitted
         * row.
         */
        Object[] values = new Object[SearchIndexablesColumns.INDEXABLES_RAW_COLUMNS.length];

        /**
         * Returns the live array, not a copy, so the cursor row shares it with this object.
         */
        public Object[] getRow() {
            return this.values;
        }

        public SearchRow setTargetClass(String str) {
            this.values[7] = str;
            return this;
        }

        public SearchRow setCategory(int i) {
            this.values[8] = Integer.valueOf(i);
            return this;
        }

        public SearchRow setAction(String str) {
            this.values[9] = str;
            return this;
        }

        public SearchRow setReceiverClass(String str) {
            this.values[11] = str;
            return this;
        }

        public SearchRow setPackageName(String str) {
            this.values[10] = str;
            return this;
        }

        public SearchRow setKey(String str) {
            this.values[12] = str;
            return this;
        }

        public SearchRow setExtraKeywords(String str) {
            this.values[5] = str;
            return this;
        }

        public SearchRow setRowType(int i) {
            this.values[0] = Integer.valueOf(i);
            return this;
        }

        /**
         * The value written here is the joined breadcrumb string from resolveStrings, not an icon
         * id.
         */
        public SearchRow setIconResources(String str) {
            this.values[6] = str;
            return this;
        }

        public SearchRow setScreenTitle(String str) {
            this.values[3] = str;
            return this;
        }

        public SearchRow setKeywords(String str) {
            this.values[2] = str;
            return this;
        }

        public SearchRow setTitle(String str) {
            this.values[1] = str;
            return this;
        }

        public SearchRow setOrder(int i) {
            this.values[13] = Integer.valueOf(i);
            return this;
        }

        public abstract static class SearchRowFactory {
            /**
             * Takes resource ids for title, keywords and screen title, and each id of -1 becomes a
             * null column through getStringOrNull. The id array is resolved into one
             * semicolon-joined path. Every builder in the provider passes -1 for keywords, screen
             * title and order.
             */
            public static SearchRow create(Context context, int i, int i2, String str, int i3, int i4, int i5, int[] iArr, String str2, String str3, String str4, String str5, int i6) {
                return new SearchRow().setRowType(i).setCategory(i2).setKey(str).setTitle(AodSearchIndexablesProvider.getStringOrNull(context, i3)).setKeywords(AodSearchIndexablesProvider.getStringOrNull(context, i4)).setScreenTitle(AodSearchIndexablesProvider.getStringOrNull(context, i5)).setIconResources(AodSearchIndexablesProvider.resolveStrings(context, iArr)).setTargetClass(str2).setAction(str3).setPackageName(str4).setReceiverClass(str5).setOrder(i6);
            }
        }
    }

    static {
        // Keys checked by fillCursor; some are matched by name in fillCursor, the others only
        // through membership in the AodInternalIdFilter sets.
        SEARCH_KEYS.add("aod_model_search_AOD_display");
        SEARCH_KEYS.add("aod_search_for_art_album");
        SEARCH_KEYS.add("aod_search_for_store_online");
        SEARCH_KEYS.add("aod_search_for_portrait");
        SEARCH_KEYS.add("aod_search_taxi_and_takeout0");
        SEARCH_KEYS.add("aod_search_taxi_and_takeout1");
        SEARCH_KEYS.add("setting_search_AOD_scene_hint");
        SEARCH_KEYS.add("setting_search_AOD_support_app_music");
        SEARCH_KEYS.add("setting_content_search_AOD_more_settings");
        SEARCH_KEYS.add("setting_mode_search_AOD_more_settings");
        SEARCH_KEYS.add("aod_search_new_requirement_4");
        SEARCH_KEYS.add("aod_search_new_requirement_5");
        SEARCH_KEYS.add("aod_search_new_requirement_for_navigation_0");
        SEARCH_KEYS.add("aod_search_new_requirement_for_navigation_1");
        SEARCH_KEYS.add("aod_search_new_requirement_for_navigation_2");
        SEARCH_KEYS.add("aod_search_new_requirement_for_navigation_3");
        SEARCH_KEYS.add("aod_search_new_requirement_for_navigation_4");
        SEARCH_KEYS.add("aod_search_for_aod_sreen");
        SEARCH_KEYS.add("aod_search_for_external_screen_1");
        SEARCH_KEYS.add("aod_search_for_aod_external_screen_home");
        SEARCH_KEYS.add("aod_search_scene_info_fluid");
        SEARCH_KEYS.add("aod_search_for_aod_sreen_from_personalized");
        SEARCH_KEYS.add("aod_search_for_external_screen_from_personalized_1");
        SEARCH_KEYS.add("aod_search_for_aod_external_screen_home_from_personalized");
        SEARCH_KEYS.add("aod_search_for_full_screen_aod");
        SEARCH_KEYS.add("aod_search_for_bitmoji");
        SEARCH_KEYS.add("aod_search_for_full_screen_switch");
        SEARCH_KEYS.add("aod_search_for_full_screen_text");
        SEARCH_KEYS.add("aod_search_for_full_screen_omoji");
        SEARCH_KEYS.add("aod_search_for_full_screen_digital");
        SEARCH_KEYS.add("aod_flavorone_ow");
        SEARCH_KEYS.add("aod_search_for_flavoroneedgeclock");
    }

    /**
     * Every call adds exactly one cursor row, so a key that passes several checks in fillCursor
     * yields several rows. Only disabled keys are also recorded.
     */
    private void addCursorRow(MatrixCursor matrixCursor, String str, boolean z) {
        matrixCursor.addRow(new Object[]{formatKeyState(str, z)});
        // The text containment test keeps a key that is disabled by more than one check from being
        // listed twice; the first key goes in bare and later ones after a comma, giving for
        // example "a,b".
        if (!z && !this.nonIndexKeys.toString().contains(str)) {
            if (TextUtils.isEmpty(this.nonIndexKeys.toString())) {
                this.nonIndexKeys.append(str);
                return;
            }
            StringBuilder sb = this.nonIndexKeys;
            sb.append(",");
            sb.append(str);
        }
    }

    private void addItem(SearchRow searchRow) {
        this.indexItems.add(searchRow);
    }

    /**
     * Builds a row filed under the personalized category, whose path starts at the personalized
     * root and ends with the external-screen home title twice; the given title id i is used only
     * for the row title, not in the path.
     */
    private static SearchRow buildLaunchEntry(Context context, String str, int i) {
        return SearchRow.SearchRowFactory.create(context, 2, CategoryRes.personalized, str, i, -1, -1, new int[]{StringRes.search_path_personalized_root, StringRes.search_path_external_screen, StringRes.external_screen_home_title, StringRes.external_screen_home_title}, AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
    }

    /**
     * Row under the display category whose path runs root, external screen, external screen home,
     * then the entry's own title i.
     */
    private static SearchRow buildAodEntry(Context context, String str, int i) {
        return SearchRow.SearchRowFactory.create(context, 2, CategoryRes.aod, str, i, -1, -1, new int[]{StringRes.search_path_root, StringRes.search_path_external_screen, StringRes.external_screen_home_title, i}, AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
    }

    /**
     * Same as buildAodEntry but with the creation list title inserted before the entry title,
     * giving a five-part path.
     */
    private static SearchRow buildAodEntryWithExtra(Context context, String str, int i) {
        return SearchRow.SearchRowFactory.create(context, 2, CategoryRes.aod, str, i, -1, -1, new int[]{StringRes.search_path_root, StringRes.search_path_external_screen, StringRes.external_screen_home_title, StringRes.home_list_creation_title, i}, AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
    }

    /**
     * Row placed directly under the display title, with a three-part path ending in i.
     */
    private static SearchRow buildHomelandEntry(Context context, String str, int i) {
        SearchRow create = SearchRow.SearchRowFactory.create(context, 2, CategoryRes.aod, str, i, -1, -1, new int[]{StringRes.search_path_root, StringRes.aod_title, i}, AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
        StringBuilder sb = new StringBuilder();
        // Only these two keys get extra keywords, two resource strings joined by a comma; every
        // other key leaves the column null.
        if (str.equals("aod_homeland_search")) {
            create.setExtraKeywords(sb.append(getStringOrNull(context, StringRes.homeland_keywords_1)).append(",").append(getStringOrNull(context, StringRes.homeland_keywords_2)).toString());
        } else if (str.equals("aod_search_for_insight")) {
            create.setExtraKeywords(sb.append(getStringOrNull(context, StringRes.insight_keywords_1)).append(",").append(getStringOrNull(context, StringRes.insight_keywords_2)).toString());
        }
        return create;
    }

    /**
     * Parameter i2 picks the layout: when i2 is -1 the row title is i under a three-part path,
     * otherwise the title is i2 under the four-part path i then i2. Parameters i3 and i4 are
     * optional keyword ids merged into extra keywords.
     */
    private static SearchRow buildTextEntry(Context context, String str, int i, int i2, int i3, int i4) {
        // Example: for the scene hint key, i is the more-settings title and i2 the scene hint
        // title, so the row is titled with the scene hint and its path is root, display title,
        // more settings, scene hint.
        SearchRow create = SearchRow.SearchRowFactory.create(context, 2, CategoryRes.aod, str, i2 != -1 ? i2 : i, -1, -1, i2 != -1 ? pairResIds(i, i2) : singleResIds(i), AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
        // Keyword merge: both ids give "k1,k2", only one gives that string alone, and neither (or
        // empty strings) leaves the extra keywords column unset.
        String stringOrNull = i3 != -1 ? getStringOrNull(context, i3) : null;
        if (i4 != -1) {
            if (TextUtils.isEmpty(stringOrNull)) {
                stringOrNull = getStringOrNull(context, i4);
            } else {
                stringOrNull = stringOrNull + "," + getStringOrNull(context, i4);
            }
        }
        if (!TextUtils.isEmpty(stringOrNull)) {
            create.setExtraKeywords(stringOrNull);
        }
        return create;
    }

    /**
     * Unlike buildTextEntry the row title i3 is separate from the path pair i and i2, so the entry
     * can appear under a screen whose title is not its own.
     */
    private static SearchRow buildSummaryEntry(Context context, String str, int i, int i2, int i3, int i4, int i5) {
        SearchRow create = SearchRow.SearchRowFactory.create(context, 2, CategoryRes.aod, str, i3, -1, -1, pairResIds(i, i2), AodEntryActivity.class.getName(), "com.oplus.aod.action.AOD_CLOCK_ENTRY", "com.oplus.aod", AodEntryActivity.class.getName(), -1);
        String stringOrNull = i4 != -1 ? getStringOrNull(context, i4) : null;
        if (i5 != -1) {
            if (TextUtils.isEmpty(stringOrNull)) {
                stringOrNull = getStringOrNull(context, i5);
            } else {
                stringOrNull = stringOrNull + "," + getStringOrNull(context, i5);
            }
        }
        if (!TextUtils.isEmpty(stringOrNull)) {
            create.setExtraKeywords(stringOrNull);
        }
        return create;
    }

    /**
     * Resolves each id in order and joins them with semicolons and no trailing separator, for
     * example three ids giving "A;B;C"; an empty array gives an empty string.
     */
    private static String resolveStrings(Context context, int[] iArr) {
        StringBuilder sb = new StringBuilder();
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            sb.append(context.getString(iArr[i]));
            if (i != length - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Produces the single cell of a non-indexable row and logs the decision; for example key "x"
     * with false gives "x;disable".
     */
    private static String formatKeyState(String str, boolean z) {
        StringBuilder sb = new StringBuilder(str);
        LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "key=" + str + ",enable=" + z);
        sb.append(";");
        sb.append(z ? "enable" : "disable");
        return sb.toString();
    }

    /**
     * Uses -1 as the "no string" marker throughout the builders, returning null instead of looking
     * it up.
     */
    private static String getStringOrNull(Context context, int i) {
        return i == -1 ? null : context.getString(i);
    }

    /**
     * Each key is tested against every check below in turn, not an if-else chain, so a key
     * matching several rules or sets gets a row per match.
     */
    private void fillCursor(MatrixCursor matrixCursor, Context context) {
        // Clearing first makes nonIndexKeys reflect only this pass; without it, keys disabled in
        // an earlier query would stay listed.
        this.nonIndexKeys.setLength(0);
        for (String str : (List<String>) SEARCH_KEYS) {
            if (str.equals("aod_search_for_art_album")) {
                // Both album and online store keys depend on store data being requested and on
                // isSupportedFor, with ids 3 and 5 respectively.
                addCursorRow(matrixCursor, str, StoreDataManager.getInstance().needRequestStoreData(context) && isSupportedFor(context, 3).booleanValue());
            }
            if (str.equals("aod_search_for_store_online")) {
                addCursorRow(matrixCursor, str, StoreDataManager.getInstance().needRequestStoreData(context) && isSupportedFor(context, 5).booleanValue());
            }
            if (str.equals("aod_search_for_portrait")) {
                // Portrait is enabled only when the display is not foldable and checkPortrait
                // returns a non-zero value.
                addCursorRow(matrixCursor, str, (CommonUtils.isFoldDisplay(context) || AppEnable.checkPortrait(context, false) == 0) ? false : true);
            }
            // The following rules read capability flags from the shared settings accessor, fetched
            // again for each check.
            if (AodInternalIdFilter.fluidKeys.contains(str)) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsExternalScreen());
            }
            if (AodInternalIdFilter.styleKeys.contains(str)) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsAodScenes());
            }
            if (AodInternalIdFilter.screenKeys.contains(str)) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsSceneInfo() && AodSettingsHolder.accessor.get(context).supportsBitmoji());
            }
            if (AodInternalIdFilter.eitherKeys.contains(str)) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsSceneInfo() || AodSettingsHolder.accessor.get(context).supportsAodScenes());
            }
            if (AodInternalIdFilter.mapKeys.contains(str)) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsSceneInfo() && AppEnable.checkMapEnabled(context) && AodSettingsHolder.accessor.get(context).supportsBitmoji());
            }
            if (str.equals("aod_search_for_bitmoji")) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsBitmoji());
            }
            if (str.equals("aod_search_scene_info_fluid")) {
                addCursorRow(matrixCursor, str, AodSettingsHolder.accessor.get(context).supportsSceneInfo());
            }
        }
    }

    /**
     * Looks up package str with its providers and metadata, and answers true only when the
     * provider whose authority equals str2 declares metadata key str3.
     */
    private boolean isMetaDataConfigured(Context context, String str, String str2, String str3) {
        boolean z = false;
        try {
            // 136 = GET_PROVIDERS | GET_META_DATA
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 136);
            if (!(packageInfo == null || packageInfo.providers == null)) {
                for (ProviderInfo providerInfo : packageInfo.providers) {
                    // The first provider with the matching authority decides the result; later
                    // providers in the package are not checked.
                    if (str2.equals(providerInfo.authority)) {
                        if (providerInfo.metaData != null && providerInfo.metaData.containsKey(str3)) {
                            z = true;
                        }
                        return z;
                    }
                }
            }
            // Reached when the package has no providers or none carries the authority.
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("AodApk--", "AodSearchIndexablesProvider", "isMetaDataConfigured error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Compares str with the copy stored under a fixed preference key and, when missing or
     * different, overwrites it and returns true, so the call both checks and records.
     */
    private boolean isIndexChanged(Context context, String str) {
        if (SPUtils.Companion.getInstance().contains(context, "aod_search_non_index", "share_data")) {
            Object obj = SPUtils.Companion.getInstance().get(context, "aod_search_non_index", "", "share_data");
            Objects.requireNonNull(obj);
            // The stored value defaults to an empty string, so a missing entry cannot reach this
            // comparison as null once contains returned true.
            if (!TextUtils.equals(obj.toString(), str)) {
                LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "isNeedCallSettingsIntelligence: Changes written to SP!");
                SPUtils.Companion.getInstance().put(context, "aod_search_non_index", str, "share_data");
                return true;
            }
        } else {
            LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "isNeedCallSettingsIntelligence: First write to SP!");
            SPUtils.Companion.getInstance().put(context, "aod_search_non_index", str, "share_data");
            return true;
        }
        // Same string as stored: nothing is written and the caller treats the index as unchanged.
        return false;
    }

    /**
     * Calls isIndexChanged only for its side effect of storing the string; the change result is
     * dropped and nothing is sent to the settings search.
     */
    private void saveNonIndexKeys(Context context) {
        isIndexChanged(context, this.nonIndexKeys.toString());
    }

    /**
     * Returns a fixed table by id: on the full version every id except 6 and 7 is supported, while
     * on the lite version 2, 3, 4, 5 and 6 are not. Example: id 3 gives true on full and false on
     * lite.
     */
    private Boolean isSupportedFor(Context context, int i) {
        if (!AodSettingsUtils.isLiteVersion(context)) {
            boolean z = true;
            if (i == 6 || i == 7) {
                z = false;
            }
            return Boolean.valueOf(z);
        } else if (i == 6 || i == 3 || i == 5 || i == 4 || i == 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Recomputes the disabled keys and notifies the settings search only if the string changed
     * since it was last stored; returns the provider's reported result or false.
     */
    public boolean syncSettingsIntelligence(Context context) {
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexablesColumns.NON_INDEXABLES_KEYS_COLUMNS);
        fillCursor(matrixCursor, context);
        String sb = this.nonIndexKeys.toString();
        // The comparison also stores the new string, so the next sync with the same state returns
        // false here. Because query stores it too, a sync right after a query with unchanged
        // capabilities sends nothing.
        if (!isIndexChanged(context, sb)) {
            LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "No changes, not call settings intelligence!");
            return false;
        }
        return notifyUpdateSettingsIntelligence(context, sb);
    }

    @Override
    public Cursor query(String[] strArr) {
        // Each row holds one "key;state" string built by fillCursor.
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexablesColumns.NON_INDEXABLES_KEYS_COLUMNS);
        Context context = getContext();
        fillCursor(matrixCursor, context);
        // Storing is moved to a worker thread; the lambda reads the shared nonIndexKeys builder
        // when it runs, so it stores whatever the latest fillCursor left there.
        AodThreadUtil.runOnWorkThread(() -> saveNonIndexKeys(context));
        return matrixCursor;
    }

    @Override
    public Cursor queryIndexables(String[] strArr) {
        // Clearing before rebuilding keeps each result free of rows from earlier calls;
        // initSearchData only appends.
        clearItems();
        initSearchData(getContext());
        MatrixCursor matrixCursor = new MatrixCursor(SearchIndexablesColumns.INDEXABLES_RAW_COLUMNS);
        // Rows keep the order of addItem calls, and addItem does not remove duplicates, so a key
        // added twice appears twice.
        for (SearchRow searchRow : (List<SearchRow>) this.indexItems) {
            matrixCursor.addRow(searchRow.getRow());
        }
        return matrixCursor;
    }

    @Override
    public Cursor queryRaw(String[] strArr) {
        return null;
    }

    /**
     * Sends the disabled-key list to the settings search provider via a provider call and returns
     * its boolean result. Any missing piece (metadata flag absent, no client, null reply) or any
     * exception gives false.
     */
    public boolean notifyUpdateSettingsIntelligence(Context context, String str) {
        ContentProviderClient contentProviderClient = null;
        try {
            // The call is made only when the settings search package declares the expected
            // metadata on its provider, so older providers are never called.
            if (isMetaDataConfigured(context, "com.android.settings.intelligence", "com.android.settings.intelligence.OplusSearchProvider", "search_mode_v2")) {
                // An empty list is replaced by a fixed marker string before sending, rather than
                // sending an empty value.
                if (TextUtils.isEmpty(str)) {
                    str = "nonindexkey_null";
                }
                Uri uri = Uri.parse("content://com.android.settings.intelligence.OplusSearchProvider");
                Bundle bundle = new Bundle();
                bundle.putString("update_authority", "com.oplus.aod.entry.AodSearchIndexablesProvider");
                bundle.putString("nonindex_keys", str);
                // An unstable client is used, so a crash of the remote process raises an exception
                // here, which the catch turns into false, instead of affecting this process.
                contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {
                    Bundle call = contentProviderClient.call("update_nonindex", null, bundle);
                    // Only a non-null reply yields a result; a null reply falls through to false.
                    if (call != null) {
                        boolean z = call.getBoolean("update_nonindex_result");
                        LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "notifyToUpdateSettingsIntelligence: keys = " + str + ", isSuccess = " + z);
                        return z;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "Calling the provider error: " + e.getMessage());
            return false;
        } finally {
            // The client is closed on every path once acquired, including after exceptions and
            // early returns.
            if (contentProviderClient != null) {
                contentProviderClient.close();
            }
        }
    }

    /**
     * The null check guards a field that is otherwise always initialized.
     */
    public void clearItems() {
        List list = this.indexItems;
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Appends index rows in a fixed order, and only for the system user on devices where the
     * display feature is supported. Style entries are skipped when the accessor asks to hide them,
     * and external-screen entries depend only on external-screen support.
     */
    public void initSearchData(Context context) {
        UserManager userManager = (UserManager) context.getSystemService("user");
        LogUtil.normal("AodApk--", "AodSearchIndexablesProvider", "initSearchData isSystemUser:" + userManager.isSystemUser());
        // The user check is evaluated again after logging; secondary users get an empty index.
        if (userManager.isSystemUser()) {
            if (AodSettingsHolder.accessor.get(context).isAodSupported()) {
                addItem(buildTextEntry(context, "aod_personalized_style", StringRes.aod_title, -1, StringRes.personalized_style_keywords_1, StringRes.personalized_style_keywords_2));
                // Everything up to the scene info entry belongs to this branch; several entries
                // inside it are further gated by full-display support, mode-settings visibility,
                // portrait, lite version and a flavor flag.
                if (!AodSettingsHolder.accessor.get(context).hidesStyleEntries()) {
                    addItem(buildHomelandEntry(context, "aod_search_for_handpaint", StringRes.handpaint_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_signature", StringRes.signature_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_image_text", StringRes.image_text_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_art_album", StringRes.art_album_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_number_watch", StringRes.number_watch_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_analog_watch", StringRes.analog_watch_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_picture_album", StringRes.picture_album_title));
                    addItem(buildTextEntry(context, "setting_search_AOD_reveal", StringRes.reveal_title, -1, StringRes.reveal_keywords_1, StringRes.reveal_keywords_2));
                    if (CommonUtils.isSupportFullOrInspirationAod(context)) {
                        addItem(buildTextEntry(context, "aod_model_search_AOD_display", StringRes.model_display_title, -1, StringRes.model_display_title, StringRes.model_display_keywords));
                    }
                    if (CommonUtils.isSupportFullAod(context)) {
                        addItem(buildTextEntry(context, "setting_search_AOD_reveal", StringRes.full_screen_aod_title, -1, StringRes.full_screen_aod_keywords, -1));
                    }
                    addItem(buildTextEntry(context, "setting_search_AOD_scene_hint", StringRes.more_settings_title, StringRes.scene_hint_title, StringRes.scene_hint_keywords_1, StringRes.scene_hint_keywords_2));
                    if (!AodSettingsHolder.accessor.get(context).hidesModeSettings()) {
                        addItem(buildTextEntry(context, "setting_mode_search_AOD_more_settings", StringRes.more_settings_title, StringRes.mode_more_settings_title, StringRes.mode_more_settings_title, StringRes.mode_more_settings_keywords));
                    }
                    addItem(buildSummaryEntry(context, "setting_search_AOD_support_app_music", StringRes.more_settings_title, StringRes.scene_hint_title, StringRes.support_app_music_title, StringRes.support_app_music_keywords_1, StringRes.support_app_music_keywords_2));
                    addItem(buildTextEntry(context, "setting_content_search_AOD_more_settings", StringRes.more_settings_title, StringRes.content_more_settings_title, StringRes.content_more_settings_title, StringRes.content_more_settings_keywords));
                    addItem(buildTextEntry(context, "setting_search_AOD_more_settings", StringRes.more_settings_title, -1, StringRes.more_settings_keywords_1, StringRes.more_settings_keywords_2));
                    addItem(buildTextEntry(context, "setting_search_AOD_home_list_recent_used", StringRes.home_list_recent_used_title, -1, StringRes.home_list_recent_used_keywords_1, StringRes.home_list_recent_used_keywords_2));
                    addItem(buildTextEntry(context, "setting_search_AOD_home_list_creation", StringRes.home_list_creation_title, -1, StringRes.home_list_creation_keywords_1, StringRes.home_list_creation_keywords_2));
                    addItem(buildTextEntry(context, "setting_search_AOD_home_list_internal", StringRes.home_list_internal_title, -1, StringRes.home_list_internal_keywords_1, StringRes.home_list_internal_keywords_2));
                    addItem(buildTextEntry(context, "aod_search_for_store_online", StringRes.store_online_title, -1, StringRes.store_online_keywords_1, StringRes.store_online_keywords_2));
                    addItem(buildHomelandEntry(context, "aod_search_for_store_online", StringRes.store_online_entry_title));
                    if (AodSettingsHolder.accessor.get(context).supportsPortrait()) {
                        addItem(buildHomelandEntry(context, "aod_search_for_portrait", StringRes.portrait_title));
                    }
                    addItem(buildHomelandEntry(context, "aod_search_for_insight", StringRes.insight_title));
                    addItem(buildHomelandEntry(context, "aod_search_for_bitmoji", StringRes.bitmoji_title));
                    if (AodSettingsUtils.isLiteVersion(context)) {
                        addItem(buildHomelandEntry(context, "aod_search_for_text_clock", StringRes.text_clock_title));
                    }
                    addItem(buildHomelandEntry(context, "aod_search_taxi_and_takeout0", StringRes.taxi_and_takeout_title_0));
                    addItem(buildHomelandEntry(context, "aod_search_taxi_and_takeout1", StringRes.taxi_and_takeout_title_1));
                    addItem(buildHomelandEntry(context, "aod_environment_search", StringRes.environment_title));
                    if (AodSettingsUtils.isFlavorOneEnabled()) {
                        addItem(buildHomelandEntry(context, "aod_flavorone_ow", StringRes.flavorone_ow_title));
                        addItem(buildHomelandEntry(context, "aod_search_for_flavoroneedgeclock", StringRes.flavorone_edge_clock_title));
                    }
                    addItem(buildHomelandEntry(context, "aod_homeland_search", StringRes.homeland_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_4", StringRes.new_requirement_4_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_5", StringRes.new_requirement_5_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_for_navigation_0", StringRes.navigation_0_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_for_navigation_1", StringRes.navigation_1_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_for_navigation_2", StringRes.navigation_2_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_for_navigation_3", StringRes.navigation_3_title));
                    addItem(buildHomelandEntry(context, "aod_search_new_requirement_for_navigation_4", StringRes.navigation_4_title));
                    addItem(buildSummaryEntry(context, "aod_search_scene_info_fluid", StringRes.more_settings_title, StringRes.scene_hint_title, StringRes.scene_info_fluid_title, StringRes.scene_info_fluid_title, -1));
                }
                // External-screen rows are added regardless of hidesStyleEntries; the four "from
                // personalized" keys use buildLaunchEntry so they are filed under the personalized
                // category instead.
                if (AodSettingsHolder.accessor.get(context).supportsExternalScreen()) {
                    addItem(buildAodEntry(context, "aod_search_for_aod_sreen", StringRes.aod_title));
                    addItem(buildAodEntry(context, "aod_search_for_external_screen_1", StringRes.external_screen_1_title));
                    addItem(buildAodEntry(context, "aod_search_for_aod_external_screen_home", StringRes.external_screen_home_title));
                    addItem(buildAodEntry(context, "aod_search_for_full_screen_aod", StringRes.full_screen_aod_title));
                    addItem(buildLaunchEntry(context, "aod_search_for_aod_sreen_from_personalized", StringRes.aod_title));
                    addItem(buildLaunchEntry(context, "aod_search_for_external_screen_from_personalized_1", StringRes.external_screen_1_title));
                    addItem(buildLaunchEntry(context, "aod_search_for_aod_external_screen_home_from_personalized", StringRes.external_screen_home_title));
                    addItem(buildLaunchEntry(context, "aod_search_for_full_screen_aod_from_personalized", StringRes.full_screen_aod_title));
                    addItem(buildAodEntry(context, "aod_search_for_full_screen_switch", StringRes.full_screen_switch_title));
                    addItem(buildAodEntry(context, "aod_search_for_full_screen_aod", StringRes.full_screen_aod_title));
                    addItem(buildAodEntryWithExtra(context, "aod_search_for_full_screen_text", StringRes.signature_title));
                    // The omoji full-screen row is the only entry in this group with its own
                    // capability check.
                    if (AodSettingsHolder.accessor.get(context).supportsOmoji()) {
                        addItem(buildAodEntryWithExtra(context, "aod_search_for_full_screen_omoji", StringRes.full_screen_omoji_title));
                    }
                    addItem(buildAodEntry(context, "aod_search_for_full_screen_digital", StringRes.number_watch_title));
                }
            }
        }
    }
}
