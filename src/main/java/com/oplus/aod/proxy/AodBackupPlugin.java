/*
 * Backup plugin that saves always-on-display data for a backup engine. onCreate stores the context
 * and engine config. onPrepare and onPreview check the OS versions and load the home item rows
 * into mLIst. onBackup writes a settings map, those rows, a folder listing, a copy of the
 * files/aod folder and device info, all under the backup root's BACKUP_FOLDER. onCancel sets a
 * flag that onDestroy turns into the reported result code.
 */
package com.oplus.aod.proxy;

import app.settings.SettingsApi;

import aod.db.AodHomeItemDao;

import feature.AodSettingsHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.backup.sdk.common.host.BREngineConfig;
import com.heytap.backup.sdk.compat.DataSizeUtils;
import com.heytap.backup.sdk.component.BRPluginHandler;
import com.heytap.backup.sdk.component.plugin.BackupPlugin;
import com.heytap.backup.sdk.host.listener.ProgressHelper;
import com.oplus.aod.bean.HomeItemListBean;
import com.oplus.aod.util.AodFileUtils;
import com.oplus.aod.util.LogUtil;
import com.oplus.os.OplusBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : BR备份恢复插件
 */
public class AodBackupPlugin extends BackupPlugin {
    private static final String TAG = "AodBackupPlugin";
    /**
     * Data type passed to DataSizeUtils.estimateSize when onPreview reports an estimated size.
     */
    private static final int TYPE_FILE_INFO = 8111;
    /**
     * The whole backup is reported to the engine as one item.
     */
    private static final int MAXCOUNT = 1;
    private Context mContext;
    private BREngineConfig mBackupConfig;
    /**
     * Filled by initData. onBackup serializes whatever it holds at that point, which is an empty
     * list if neither onPrepare nor onPreview loaded it.
     */
    private List<HomeItemListBean> mLIst = new ArrayList<>();
    /**
     * Set by onCancel and read only by onDestroy to choose result code 3 instead of 1.
     */
    private boolean mBpCancel = false;

    @Override
    public void onCreate(Context context, BRPluginHandler brPluginHandler, BREngineConfig breEngineConfig) {
        super.onCreate(context, brPluginHandler, breEngineConfig);
        mContext = context;
        mBackupConfig = breEngineConfig;
        LogUtil.normal("AodApk--", TAG, "onCreate");
    }

    @Override
    public void onPause(Bundle bundle) {
    }

    @Override
    public void onContinue(Bundle bundle) {
    }

    @Override
    public void onCancel(Bundle bundle) {
        mBpCancel = true;
    }

    @Override
    public Bundle onPrepare(Bundle bundle) {
        Bundle bRResult = new Bundle();
        LogUtil.internal("AodApk--", TAG, "onPrepare");
        // When no clone is needed, the result bundle is returned empty, without even a max count.
        if (checkNeedClone()) {
            initData();
            // This path is built only so it can be logged here.
            String backupRootPath = mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER;
            LogUtil.internal("AodApk--", TAG, "getBackupRootPath = " + backupRootPath);
            ProgressHelper.putMaxCount(bRResult, MAXCOUNT);
            LogUtil.internal("AodApk--", TAG, "onPrepare end=" + bRResult);
        } else {
            LogUtil.internal("AodApk--", TAG, "onPrepare, do not need");
        }
        return bRResult;
    }

    @Override
    public Bundle onPreview(Bundle bundle) {
        Bundle bRResult = new Bundle();
        // Unlike onPrepare, the max count is put before the version check, so it is present in
        // both cases.
        ProgressHelper.putMaxCount(bRResult, MAXCOUNT);
        if (checkNeedClone()) {
            initData();
            // The estimate uses a count of 1 no matter how many rows mLIst holds.
            ProgressHelper.putPreviewDataSize(bRResult, DataSizeUtils.estimateSize(TYPE_FILE_INFO, 1));
            LogUtil.internal("AodApk--", TAG, "onPreview end =" + bRResult);
        } else {
            LogUtil.internal("AodApk--", TAG, "onPreview, do not need");
        }
        return bRResult;
    }

    @Override
    public void onBackup(Bundle bundle) {
        LogUtil.internal("AodApk--", TAG, "onBackup");
        if (!checkNeedClone()) {
            LogUtil.internal("AodApk--", TAG, "onBackup, do not need");
            return;
        }
        SettingsApi.Companion accessor = SettingsApi.accessor;
        // A migration flag of 1 is changed to 3 before backing up; any other value is left as it
        // is.
        if (accessor.getSecureInt(mContext.getContentResolver(), "flag_has_migration_aod_data", 0) == 1) {
            accessor.setSecureInt(mContext.getContentResolver(), "flag_has_migration_aod_data", 3);
        }
        AodBackupRestoreProxy aodBackupRestoreProxy = new AodBackupRestoreProxy();
        HashMap settingMap = aodBackupRestoreProxy.onBackup(getContext());
        LogUtil.normal("AodApk--", TAG, "Map=" + settingMap);
        // 写平台参数Map
        OutputStreamWriter setWriter = null;
        try {
            // getFileDescriptor comes from the BackupPlugin base and opens the target path for the
            // engine.
            setWriter = new OutputStreamWriter(new FileOutputStream(getFileDescriptor(mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER + File.separator + "aodSetting.json")), StandardCharsets.UTF_8);
            new Gson().toJson(settingMap, setWriter);
        } catch (Exception e) {
            LogUtil.trace("AodApk--", TAG,"save aodSettings.json error: " + e.getMessage(), null);
        } finally {
            if (setWriter != null) {
                try {
                    setWriter.close();
                } catch (Exception e) {
                    LogUtil.trace("AodApk--", TAG,"write settings json close error: " + e.getMessage(), null);
                }
            }
        }
        // 写数据库数据
        OutputStreamWriter dbWriter = null;
        try {
            dbWriter = new OutputStreamWriter(new FileOutputStream(getFileDescriptor(mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER + File.separator + "aodDatabase.json")), StandardCharsets.UTF_8);
            // Rows loaded earlier by initData are written here, not queried again.
            new Gson().toJson(mLIst, dbWriter);
        } catch (Exception e) {
            LogUtil.trace("AodApk--", TAG,"save aodSettings.json error: " + e.getMessage(), null);
        } finally {
            if (dbWriter != null) {
                try {
                    dbWriter.close();
                } catch (Exception e) {
                    LogUtil.trace("AodApk--", TAG,"write settings json close error: " + e.getMessage(), null);
                }
            }
        }
        // The source is the aod folder under the app's internal files directory.
        String srcPath = mContext.getFilesDir().getAbsolutePath() + File.separator + "aod";
        String tarPath = mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER;
        LogUtil.normal("AodApk--", TAG, "onBackup,srcPath:" + srcPath + ",tarPath:" + tarPath);
        // type stays 0 if the setting is empty, is not valid JSON, or has no "type" field (optInt
        // then returns 0).
        int type = 0;
        String aodStyleInfoJson = accessor.getSecureString(mContext.getContentResolver(), "Setting_AodStyleInfo");
        if (!TextUtils.isEmpty(aodStyleInfoJson)) {
            try {
                JSONObject aodStyleInfoObj = new JSONObject(aodStyleInfoJson);
                type = aodStyleInfoObj.optInt("type");
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        // Names handed to listFiles: always preview and store, the two external screen folders
        // only when the device does not support an external screen, and dynamic only when type is
        // nonzero. For example, no external screen support and type 2 give five names.
        ArrayList<String> listFileArr = new ArrayList<>();
        listFileArr.add("preview");
        listFileArr.add("store");
        if (!AodSettingsHolder.Companion.getInstance(mContext).supportsExternalScreen()) {
            listFileArr.add("external_screen_dynamic");
            listFileArr.add(AodFileUtils.EXTERNAL_SCREEN_AOD_FOLDER);
        }
        if (type != 0) {
            listFileArr.add("dynamic");
        }
        String folderRecordingString = AodPluginUtils.listFiles(Paths.get(srcPath), listFileArr);
        LogUtil.normal("AodApk--", TAG, "onBackup,folderRecordingString:" + folderRecordingString);
        // The listing file is written only when listFiles returns text.
        if (!TextUtils.isEmpty(folderRecordingString)) {
            writeToFile(mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER + File.separator + "aod_folder_list_recording", folderRecordingString.getBytes(StandardCharsets.UTF_8));
        }
        try {
            // A copy failure is only logged, so the device info below is still written.
            AodPluginUtils.copyFolder(srcPath, tarPath, this);
        } catch (Exception e) {
            LogUtil.error("AodApk--", TAG, "copy folder error: " + e.getMessage());
        }
        AodBackupDevInfo devInfo = aodBackupRestoreProxy.getBackupDevInfo(mContext);
        String path = mBackupConfig.getBackupRootPath() + File.separator + AodBackupRestoreProxy.BACKUP_FOLDER
                + File.separator + "aodBackupDevInfo.json";
        // try-with-resources closes the writer even when toJson fails.
        try (OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(getFileDescriptor(path)), StandardCharsets.UTF_8)) {
            final Gson gson = new Gson();
            gson.toJson(devInfo, writer);
        } catch (Exception e) {
            LogUtil.trace("AodApk--", TAG,"save aodBrandInfo.json error: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the bytes through the engine's descriptor for filePath. IOException is logged and not
     * rethrown, so callers cannot tell whether the write succeeded.
     */
    private void writeToFile(String filePath, byte[] content) {
        LogUtil.internal("AodApk--", TAG, "writeToFile" + filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getFileDescriptor(filePath));
            fos.write(content, 0, content.length);
            fos.flush();
        } catch (IOException e) {
            LogUtil.trace("AodApk--", TAG, "Error:", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LogUtil.trace("AodApk--", TAG, "Error:", e);
                }
            }
        }
    }

    @Override
    public Bundle onDestroy(Bundle bundle) {
        Bundle bRResult = new Bundle();
        int rCode = 1; // success 1, cancel 3
        if (mBpCancel) {
            rCode = 3; // cancel
        }
        // The completed count is set equal to the max, so progress reads as complete even when the
        // result is a cancel.
        ProgressHelper.putBRResult(bRResult, rCode);
        ProgressHelper.putMaxCount(bRResult, MAXCOUNT);
        ProgressHelper.putCompletedCount(bRResult, MAXCOUNT);
        return bRResult;
    }

    /**
     * Returns false only when the old phone's version is known (above 0) and this device's version
     * is newer. For example, paired 20 and current 22 gives false, while paired 0 or an equal
     * version gives true.
     */
    private boolean checkNeedClone() {
        final int pairedHostVersion = mBackupConfig.getOldPhoneOSVersion();
        final int myHostVersion = OplusBuild.getOplusOSVERSION();
        LogUtil.normal("AodApk--", TAG, "pairedVersion:" + pairedHostVersion + ",currentVersion:" + myHostVersion);
        if (pairedHostVersion > 0 && myHostVersion > pairedHostVersion) {
            return false;
        }
        return true;
    }

    private void initData() {
        // clear empties the previous list object, and the field is then replaced by the list the
        // DAO returns.
        mLIst.clear();
        mLIst = new AodHomeItemDao(mContext).selectAllDataList2();
        LogUtil.normal("AodApk--", TAG, "onBackup:mList=" + mLIst.toString());
    }
}
