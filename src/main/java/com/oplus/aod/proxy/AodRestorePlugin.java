/*
 * Restores always-on-display state from a backup set when the backup framework calls onRestore.
 * The method first reads the device-info JSON and returns early if aod is unsupported or that info
 * asks to skip. It then parses the settings JSON into a string map for AodBackupRestoreProxy.
 * OnePExp devices stop there. Devices that are not ramless also load the home-item JSON into the
 * database, copy the recorded aod files into the app's files/aod folder and overlay portrait
 * layouts. The method ends by marking styles as edited and reloading cached data, while mIsCancel,
 * set by onCancel, picks the code that onDestroy reports.
 */
package com.oplus.aod.proxy;

import feature.AodSettingsHolder;
import app.settings.SettingsApi;
import aod.clock.adapter.EmbellishAdapter.EmbellishData;
import aod.db.AodDatabaseHelper;
import aod.db.AodHomeItemDao;
import feature.AodSettingsUtils;
import data.AodData;
import app.aod2.AodInternalIdFilter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.backup.sdk.common.host.BREngineConfig;
import com.heytap.backup.sdk.component.BRPluginHandler;
import com.heytap.backup.sdk.component.plugin.RestorePlugin;
import com.heytap.backup.sdk.host.listener.ProgressHelper;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.HomeItemListBean;
import com.oplus.aod.uiengine.UIEngineManager;
import com.oplus.aod.util.AodProviderClientCallUtils;
import com.oplus.aod.util.AodProviderPermissionUtils;
import com.oplus.aod.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AodRestorePlugin extends RestorePlugin {
    private static final String TAG = "AodRestorePlugin";
    /**
     * The restore is reported to the framework as one unit of progress, both in onPrepare and in
     * onPreview.
     */
    private static final int MAXCOUNT = 1;
    /**
     * Marker searched in each recorded path; the text after its last occurrence is the path
     * relative to the aod folder, so a recorded ".../com.oplus.aod/files/aod/dynamic/a.png" yields
     * "/dynamic/a.png".
     */
    private static final String AOD_FOLDER_PATH_STRING = "com.oplus.aod/files/aod";
    /**
     * Chunk size used by getXmlInfo when reading the recording file.
     */
    private static final int BYTE_COUNT = 512;
    /**
     * Set only by onCancel and read only by onDestroy; nothing resets it for the life of this
     * plugin instance.
     */
    private boolean mIsCancel;
    /**
     * Saved in onCreate, so every other callback relies on onCreate having run first.
     */
    private Context mContext;

    @Override
    public void onCreate(Context mContext, BRPluginHandler handler, BREngineConfig config) {
        super.onCreate(mContext, handler, config);
        this.mContext = mContext;
    }

    @Override
    public Bundle onDestroy(Bundle twilightPluginHandler) {
        Bundle result = new Bundle();
        // Result code 3 when onCancel was called, otherwise 1.
        ProgressHelper.putBRResult(result, mIsCancel ? 3 : 1);
        LogUtil.internal("AodApk--", TAG, "onDestroy =" + result);
        return result;
    }

    @Override
    public Bundle onPrepare(Bundle twilightPluginHandler) {
        LogUtil.internal("AodApk--", TAG, "onPrepare");
        Bundle result = new Bundle();
        ProgressHelper.putMaxCount(result, MAXCOUNT);
        return result;
    }

    @Override
    public Bundle onPreview(Bundle twilightPluginHandler) {
        LogUtil.normal("AodApk--", TAG, "onRestore");
        String aodDatabaseParent = mContext.getFilesDir().getAbsolutePath() + File.separator +
                "aod" + File.separator + AodDatabaseHelper.DB_NAME;
        File dbFile = new File(aodDatabaseParent);
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }
        Bundle result = new Bundle();
        // Reports the same single-unit total as onPrepare, under the literal key "max_count".
        result.putInt("max_count", MAXCOUNT);
        return result;
    }

    @Override
    public void onRestore(Bundle twilightPluginHandler) {
        LogUtil.normal("AodApk--", TAG, "onRestore");
        // When aod is unsupported nothing is restored and none of the edited flags or reloads at
        // the end run.
        if (!AodSettingsHolder.Companion.getInstance(mContext).isAodSupported()) {
            LogUtil.normal("AodApk--", TAG, "onRestore, no support aod or ramless,return");
            return;
        }
        BREngineConfig config = this.getBREngineConfig();
        String aodBackupDevInfoPath = config.getRestoreRootPath() + File.separator +
                AodBackupRestoreProxy.BACKUP_FOLDER + File.separator +
                "aodBackupDevInfo.json";
        // getBackupDevInfo never returns null, so a missing or unreadable info file still yields
        // an object to query here.
        AodBackupDevInfo aodBackupDevInfo = getBackupDevInfo(aodBackupDevInfoPath);
        if (aodBackupDevInfo.isSkipRestore(mContext)) {
            LogUtil.normal("AodApk--", TAG, "onRestore, isSkipRestore is return");
            return;
        }
        // One reader variable serves both JSON reads below; each finally block closes it, and the
        // second read reassigns it.
        InputStreamReader reader = null;
        HashMap<String, String> map = null;
        try {
            String backupSettingsPath = config.getRestoreRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER +
                    File.separator + "aodSetting.json";
            reader = new InputStreamReader(new FileInputStream(this.getFileDescriptor(backupSettingsPath)),
                    StandardCharsets.UTF_8);
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = gson.fromJson(reader, type);
        } catch (Exception e) {
            LogUtil.error("AodApk--", TAG, e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtil.error("AodApk--", TAG, "Database restore close error" + e.getMessage());
                }
            }
        }
        AodBackupRestoreProxy proxy = new AodBackupRestoreProxy();
        if (map != null) {
            LogUtil.normal("AodApk--", TAG, map.toString());
            proxy.onRestore(this.getContext(), map, aodBackupDevInfo);
        } else {
            LogUtil.normal("AodApk--", TAG, "restore settings get map null");
        }
        // OnePExp devices return here, so they also skip the style-edited flags and data reloads
        // at the end.
        if (AodSettingsHolder.Companion.getInstance(mContext).isOnePExp()) {
            LogUtil.normal("AodApk--", TAG, "OnePExp only restore settings, skip db and aod files");
            return;
        }
        // Ramless devices skip the database and file restore but still reach the final flag and
        // reload steps.
        if (!AodSettingsHolder.Companion.getInstance(mContext).isRamlessSupported()) {
            List<HomeItemListBean> mList = null;
            try {
                String backupPath = config.getRestoreRootPath() + File.separator +
                        AodBackupRestoreProxy.BACKUP_FOLDER + File.separator + "aodDatabase.json";
                reader = new InputStreamReader(new FileInputStream(this.getFileDescriptor(backupPath)),
                        StandardCharsets.UTF_8);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HomeItemListBean>>() {
                }.getType();
                mList = gson.fromJson(reader, type);
            } catch (Exception e) {
                LogUtil.error("AodApk--", TAG, e.getMessage());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        LogUtil.error("AodApk--", TAG, "Database restore close error" + e.getMessage());
                    }
                }
            }
            if (mList != null) {
                LogUtil.normal("AodApk--", TAG, mList.toString());
                AodHomeItemDao mDao = new AodHomeItemDao(mContext);
                // AodData is loaded before the insert, and insertAllData also receives the display
                // types this device offers.
                AodData.Companion.getInstance(mContext).loadData();
                mDao.insertAllData(mList, AodInternalIdFilter.getAvailableDisplayTypes(mContext));
            } else {
                LogUtil.normal("AodApk--", TAG, "onRestore mLIst == null");
            }
            String recordingFilePath = config.getRestoreRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER +
                    File.separator + "aod_folder_list_recording";
            String recordingContent = getXmlInfo(recordingFilePath);
            LogUtil.normal("AodApk--", TAG, "onRestore,recordingContent:" + recordingContent +
                    ",recordingFilePath:" + recordingFilePath);
            // A missing or unreadable recording file returns from onRestore here, so the final
            // flags and reloads are skipped too.
            if (recordingContent == null) {
                return;
            }
            // The recording is a semicolon-separated list of file paths; empty entries, such as
            // one after a trailing separator, are skipped in the loop.
            String[] filesPath = recordingContent.split(";");
            if (filesPath == null) {
                LogUtil.normal("AodApk--", TAG, "onRestore filesPath is null");
                return;
            }
            boolean isCurrentTypeSupport = AodInternalIdFilter.getAvailableDisplayTypes(mContext)
                    .contains(aodBackupDevInfo.getAodTypeApplyInfo());
            boolean isAodTypeApply = aodBackupDevInfo.backupTypeToApply();
            LogUtil.normal("AodApk--", TAG,
                    "onRestore current type from restore is supported:" + isCurrentTypeSupport);
            String tarBase = mContext.getFilesDir().getAbsolutePath() +
                    File.separator + "aod";
            String srcBase = config.getRestoreRootPath() + File.separator +
                    AodBackupRestoreProxy.BACKUP_FOLDER + File.separator + "aod";
            LogUtil.normal("AodApk--", TAG, "onRestore,srcPath:" + srcBase +
                    ",tarPath:" + tarBase);
            try {
                for (String filePath : filesPath) {
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    int startIndexOffset;
                    if ((startIndexOffset = filePath.lastIndexOf(AOD_FOLDER_PATH_STRING)) != -1) {
                        String appendStr = filePath.substring(startIndexOffset + AOD_FOLDER_PATH_STRING.length());
                        LogUtil.normal("AodApk--", TAG, "onRestore,filePath:" + filePath + ",appendStr:" + appendStr);
                        if (TextUtils.isEmpty(appendStr)) {
                            continue;
                        }
                        // Files under /dynamic/ are copied only when this device offers the
                        // backup's applied aod type and the backup info says that type should be
                        // applied.
                        if (!(isCurrentTypeSupport && isAodTypeApply) && appendStr.contains("/dynamic/")) {
                            continue;
                        }
                        File srcFile = new File(srcBase + appendStr);
                        File tarFile = new File(tarBase + appendStr);
                        // Entries whose relative part resolves outside either base folder, for
                        // example through ".." segments, are skipped instead of copied.
                        if (!isInsideFolder(new File(srcBase), srcFile)
                                || !isInsideFolder(new File(tarBase), tarFile)) {
                            LogUtil.normal("AodApk--", TAG, "onRestore skip path outside aod folder:" + appendStr);
                            continue;
                        }
                        // The copy runs only when the target has a parent folder, which is created
                        // first if missing.
                        File parentFolder = tarFile.getParentFile();
                        if (parentFolder != null) {
                            if (!parentFolder.exists()) {
                                parentFolder.mkdirs();
                            }
                            AodPluginUtils.copyFile(srcFile, tarFile, this);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Display type 7 is the same type getPersonalPortraitList selects.
            boolean isSupportPersonalPortrait = AodInternalIdFilter.getAvailableDisplayTypes(mContext).contains(7);
            boolean maList = mList != null && mList.size() > 0;
            boolean isOverlayPortrait = aodBackupDevInfo.isCrossBrand();
            LogUtil.normal("AodApk--", TAG,
                    "supportPortrait: " + isSupportPersonalPortrait + ", mList.empty: " + !maList
                            + ", isOverlayPortrait: " + isOverlayPortrait);
            // Overlay runs only for a cross-brand backup, on a device offering type 7, with a
            // non-empty restored list; each selected item's folder goes to overlayLayout.
            if (isOverlayPortrait && isSupportPersonalPortrait && maList) {
                List<HomeItemBean> homeItems = getPersonalPortraitList(mList);
                if (homeItems.size() > 0) {
                    for (HomeItemBean homeItem : homeItems) {
                        UIEngineManager.getInstance().overlayLayout(mContext, homeItem.getFolder());
                    }
                }
            }
        }
        proxy.updateFileUriMapString(mContext, map);
        final String STYLE_EDITED = "Setting_AodStyleEdited";
        SettingsApi.Companion accessor = SettingsApi.accessor;
        // Both the main and the external-screen style-edited secure settings are set to 1.
        accessor.setSecureInt(mContext.getContentResolver(), STYLE_EDITED, 1);
        accessor.setSecureInt(mContext.getContentResolver(), "Setting_AodExternalScreenStyleEdited", 1);
        AodProviderPermissionUtils.registerCopyFileResultObserver(mContext.getApplicationContext());
        // The two update flags are set before AodData and EmbellishData reload from the restored
        // state, and setChangeAodType runs last.
        AodSettingsValueProxy.setHasUpdateCurrentItem(mContext, false);
        AodSettingsValueProxy.setHasUpdateAdditionalValues(mContext, true);
        AodData.Companion.getInstance(mContext).loadData();
        EmbellishData.get(mContext).loadData(mContext, true);
        AodProviderClientCallUtils.setChangeAodType(mContext);
    }

    @Override
    public void onCancel(Bundle bundle) {
        // Only records the request; onRestore never checks it, so it changes nothing but the code
        // onDestroy returns.
        mIsCancel = true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the appended separator demands a true
     * child, so neither the base itself nor a sibling such as ".../aod2" beside ".../aod" matches.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    /**
     * Collects items of aod type 7 from list entries whose view index is -1 and skips entries with
     * any other index. An entry with index -1 but no items ends the scan and returns what was
     * found so far.
     */
    private List<HomeItemBean> getPersonalPortraitList(List<HomeItemListBean> list) {
        List<HomeItemBean> result = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return result;
        }
        for (HomeItemListBean homeItemListBean : list) {
            if (homeItemListBean.getViewIndex() != -1) {
                continue;
            }
            List<HomeItemBean> itemBeans = homeItemListBean.getItemBeans();
            if (itemBeans == null || itemBeans.size() <= 0) {
                return result;
            }
            for (HomeItemBean homeItemBean : itemBeans) {
                if (homeItemBean.getAodType() == 7) {
                    result.add(homeItemBean);
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole file through the plugin's getFileDescriptor into memory in BYTE_COUNT chunks
     * and decodes it as UTF-8. Any failure before decoding, whether an IOException, a
     * NullPointerException or an IndexOutOfBoundsException, leads to a null result, and the stream
     * is closed in every case.
     */
    private String getXmlInfo(String filePath) {
        InputStream input = null;
        String xmlInfo = null;
        try {
            input = new FileInputStream(this.getFileDescriptor(filePath));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[BYTE_COUNT];
            int n = 0;
            while ((n = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, n);
            }
            xmlInfo = output.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            LogUtil.trace("AodApk--", TAG, "Error:", e);
            return null;
        } catch (NullPointerException e) {
            LogUtil.trace("AodApk--", TAG, "Error:", e);
            return null;
        } catch (IndexOutOfBoundsException e) {
            LogUtil.trace("AodApk--", TAG, "Error:", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil.trace("AodApk--", TAG, "Error:", e);
                }
            }
        }
        return xmlInfo;
    }

    /**
     * Never returns null: a missing or malformed file, or JSON that parses to null, falls back to
     * a new object with product code 0 and exp false.
     */
    private AodBackupDevInfo getBackupDevInfo(String aodBackupDevInfoPath) {
        AodBackupDevInfo aodBackupDevInfo = null;
        try {
            try (InputStreamReader reader = new InputStreamReader(
                    new FileInputStream(this.getFileDescriptor(aodBackupDevInfoPath)), StandardCharsets.UTF_8)) {
                Gson gson = new Gson();
                Type type = new TypeToken<AodBackupDevInfo>() {
                }.getType();
                aodBackupDevInfo = gson.fromJson(reader, type);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.error("AodApk--", TAG, "getBackupBrandInfo error: " + e.getMessage());
        }
        if (aodBackupDevInfo == null) {
            LogUtil.normal("AodApk--", TAG, "getBackupBrandInfo null");
            aodBackupDevInfo = new AodBackupDevInfo();
            aodBackupDevInfo.setProductCode(0);
            aodBackupDevInfo.setExp(false);
        } else {
            LogUtil.normal("AodApk--", TAG, "the BackupDevInfo: " + aodBackupDevInfo);
        }
        LogUtil.normal("AodApk--", TAG, "the Restore BrandInfo: ProductCode=0, isExp=false");
        return aodBackupDevInfo;
    }

    /**
     * Pause and continue are not acted on, and onRestore checks no pause state.
     */
    @Override
    public void onPause(Bundle bundle) {
    }

    @Override
    public void onContinue(Bundle bundle) {
    }
}
