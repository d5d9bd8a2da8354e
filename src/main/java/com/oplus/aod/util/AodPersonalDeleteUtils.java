/*
 * Keeps a process-wide list of personal AOD items marked for deletion, and later removes their
 * files on the shared worker thread. Callers add or withdraw marks with markDelete and removeMark,
 * then call delete. For each item, delete lets the UI engine clean up hand-paint data read from
 * the item's layout.xml before removing its folder. Store items also lose their preview thumbnail.
 * After the pass the list is emptied.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.text.TextUtils;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.uiengine.UIEngineManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import data.AodData;

public class AodPersonalDeleteUtils {
    private static final String TAG = "AodPersonalDeleteUtils";
    private static final String VIEW_TYPE_HANDPAINT_LAYOUT = "HandPaintLayout";
    private List<HomeItemBean> mHomeItemBeans;
    private boolean mDeleteFinish;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same pending list.
     */
    private static final AodPersonalDeleteUtils ourInstance = new AodPersonalDeleteUtils();

    public static AodPersonalDeleteUtils getInstance() {
        return ourInstance;
    }

    private AodPersonalDeleteUtils() {
        mHomeItemBeans = new ArrayList<>();
        mDeleteFinish = false;
    }

    public void delete(final Context context) {
        // The pass is queued to the worker thread, so delete normally returns before any file is
        // gone; when already on that thread it runs inline.
        AodThreadUtil.runOnWorkThread(() -> {
            if (mHomeItemBeans.size() == 0) {
                return;
            }
            for (int i = 0; i < mHomeItemBeans.size(); i++) {
                mDeleteFinish = false;
                HomeItemBean homeItemBean = mHomeItemBeans.get(i);
                if (AodData.Companion.getInstance(context).getSelectedItemId() == homeItemBean.getId()) {
                    // the aod to be deleted is now applied, skip
                    continue;
                }
                String folder = homeItemBean.getFolder();
                if (!TextUtils.isEmpty(folder)) {
                    File file = new File(folder);
                    // Hand-paint cleanup must run first, because it reads layout.xml from the
                    // folder that deleteFolder removes next.
                    deleteHandPaint(context, file);
                    AodFileUtils.deleteFolder(file);
                }
                if (homeItemBean.isStoreItem()) {
                    // The thumbnail is removed only when its path starts with the store preview
                    // folder, so images stored anywhere else are left alone.
                    if (!TextUtils.isEmpty(homeItemBean.getThumbnailResource())
                            && !TextUtils.isEmpty(AodFileUtils.getStorePreviewFolderPath(context))
                            && homeItemBean.getThumbnailResource().startsWith(AodFileUtils.getStorePreviewFolderPath(context))) {
                        AodFileUtils.deleteFile(homeItemBean.getThumbnailResource());
                    }
                }
                LogUtil.normal("AodApk--", TAG, "delete save file :" + folder);
            }
            // Every mark is dropped here, including items skipped because they were applied, so
            // those must be marked again to be deleted later.
            mHomeItemBeans.clear();
        });
    }


    /**
     * Passes the item's layout.xml to the UI engine when the folder exists on disk; otherwise it
     * opens an asset at the folder's absolute path instead.
     */
    private void deleteHandPaint(Context context, File file) {
        InputStream inputStream = null;
        try {
            if (file.exists()) {
                File layoutFile = new File(file, "layout.xml");
                inputStream = new FileInputStream(layoutFile);
            } else {
                inputStream = context.getAssets().open(file.getAbsolutePath());
            }

            if (inputStream == null) {
                LogUtil.normal("AodApk--", TAG, "delete handPaint InputStream is emnpt.");
                return;
            }
            UIEngineManager.getInstance().aodPersonalDelete(context, inputStream, file);
        } catch (Exception e) {
            LogUtil.normal("AodApk--", TAG, "delete handPaint folder error:" + e.getMessage());
        }
    }

    public void markDelete(HomeItemBean bean) {
        // Duplicates are detected with equals, so marking the same bean twice leaves a single
        // entry.
        if (!mHomeItemBeans.contains(bean)) {
            mHomeItemBeans.add(bean);
        }
    }

    public void removeMark(HomeItemBean bean) {
        // Removing a bean that was never marked does nothing.
        mHomeItemBeans.remove(bean);
    }
}
