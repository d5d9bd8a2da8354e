/*
 * Describes one always-on-display style entry: its id, type, group and list position, layout
 * folder, thumbnails, version and feature flags. Static factories build the fixed built-in
 * entries. Some of them pick the aod-external-screen folder when settings were opened from the
 * external screen. create and convertToAlbum translate to and from HomeAlbumListBean.Album. Items
 * sort newest first by the millisecond update time stamped at construction, and StyleDiffCallBack
 * lets DiffUtil compare lists of them.
 */
package com.oplus.aod.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.oplus.aod.util.AodExternalScreenSettingUtils;
import com.oplus.aod.util.AodFileUtils;

import java.io.File;
import java.io.Serializable;

import app.aod.AodCustomDataManager;

public class HomeItemBean implements Cloneable, Serializable, Comparable {
    public static final String ATTR_ID = "id";
    public static final String ATTR_AOD_TYPE = "aodType";
    public static final String ATTR_IMAGE_PATH = "imagePath";
    public static final String ATTR_IMAGE_RESOURCE = "imageResource";
    public static final String ATTR_IMAGE_EXPORT_RESOURCE = "imageExpResource";
    public static final String ATTR_FOLDER = "folder";
    public static final String ATTR_EXPORT_FOLDER = "folderExp";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_FEATURE_FLAG = "featureFlag";
    public static final String ATTR_UPDATE_TIME = "updateTime";
    public static final String ATTR_DYNAMIC_THUMBNAIL = "dynamicThumbnail";
    private int mId;
    private int mAodType;
    private int mGroupIndex;
    private int mPosition;
    private String mUpdateTime;
    private String mThumbnailResource;
    private String mFolder;
    private int mVersion;
    private String mCustomFolder;
    private int mAllowEdit = 0;
    private int mInternalId = -1;
    /**
     * -1 means no feature restriction, so isFilterOut never filters such an item.
     */
    private int mFeatureFlag = -1;
    private int mLastPosition = -1;
    private boolean mIsPersonal = false;
    private boolean mIisImageP3 = false;
    /**
     * Absolute file path; getThumbnailResource prefers it over mThumbnailResource, but only while
     * the file exists.
     */
    private String mDynamicThumbnail;
    private int mTextAlignment = 1;

    public HomeItemBean() {
        // Stored as decimal epoch milliseconds so compareTo can parse it back with Long.parseLong.
        mUpdateTime = String.valueOf(System.currentTimeMillis());
    }

    public HomeItemBean(int iId, int iAodType, int iGroup, int iPosition, String iconSouce, String folder) {
        mId = iId;
        mAodType = iAodType;
        mGroupIndex = iGroup;
        mPosition = iPosition;
        mThumbnailResource = iconSouce;
        mFolder = folder;
        mUpdateTime = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Copies id, type, thumbnail, folder and dynamic thumbnail from the album; group index and
     * position start at 0.
     */
    public static HomeItemBean create(HomeAlbumListBean.Album object) {
        HomeItemBean bean = new HomeItemBean(object.getId(), object.getType(), 0, 0, object.getThumbnail(),
                object.getFolder());
        bean.setDynamicThumbnail(object.getDynamicThumbnail());
        return bean;
    }

    public static HomeItemBean createOmojiBean() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(524288);
        bean.setAodType(8);

        // The external-screen settings flow uses the aod-external-screen folder instead of aod, so
        // the layout path depends on where settings were opened.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            bean.setFolder("aod-external-screen/aod_layout_omoji.xml");
        } else {
            bean.setFolder("aod/aod_layout_omoji.xml");
        }

        return bean;
    }

    public static HomeItemBean createSceneBean() {
        HomeItemBean bean = new HomeItemBean();
        // Only the type is set; id stays 0 and no folder or thumbnail is given.
        bean.setAodType(269);

        return bean;
    }

    public static HomeItemBean createAdditionalBean() {
        HomeItemBean bean = new HomeItemBean();
        bean.setAodType(267);

        return bean;
    }

    public static HomeItemBean createSignaturePersonal() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(262144);
        bean.setAodType(4);
        bean.setThumbnailResource("aod_clock_personality_text_preview1");
        bean.setFolder("aod/aod_layout_0040000.xml");

        return bean;
    }

    public static HomeItemBean createStyleTextImage() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(327680);
        bean.setAodType(5);
        bean.setThumbnailResource("aod_clock_personality_photosign_bg_1");
        bean.setFolder("aod/aod_layout_0050000.xml");
        bean.setAllowEdit(0);
        return bean;
    }

    public static HomeItemBean createHandPaintCreationBean() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(393217);
        bean.setAodType(6);
        bean.setFolder("aod/aod_layout_0060001.xml");

        return bean;
    }

    public static HomeItemBean createCanvasAodBean() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(589846);
        bean.setAodType(7);
        bean.setThumbnailResource("aod_clock_0090016");
        bean.setFolder("aod/aod_layout_portrait_exp.xml");

        return bean;
    }

    public static HomeItemBean createPortraitBean(String uri) {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(458752);
        bean.setAodType(7);
        // The caller's uri is stored as the folder in place of a fixed layout path.
        bean.setFolder(uri);

        return bean;
    }

    public static HomeItemBean createFullScreenBean() {
        HomeItemBean bean = new HomeItemBean();
        bean.setId(629145);
        bean.setAodType(270);

        return bean;
    }

    public static HomeItemBean createBitmojiBean(Context context) {
        HomeItemBean bean = new HomeItemBean();
        bean.setAodType(16);
        // Both branches look up the dynamic thumbnail for the same clock id string; only the path
        // helper and the layout folder differ.
        if (AodExternalScreenSettingUtils.isFromExternalScreenSettings()) {
            bean.setDynamicThumbnail(
                    AodFileUtils.getExternalScreenDynamicProviderFilePath(context, "589847"));
            bean.setFolder("aod-external-screen/aod_layout_0090017.xml");
        } else {
            bean.setDynamicThumbnail(
                    AodFileUtils.getDynamicProviderFilePath(context, "589847"));
            bean.setFolder("aod/aod_layout_0090017.xml");
        }
        return bean;
    }

    @Override
    public Object clone() {
        HomeItemBean o = null;
        try {
            // The class implements Cloneable, so Object.clone copies every field and the catch
            // branch does not run. All fields are primitives or immutable strings, so the copy
            // shares nothing mutable.
            o = (HomeItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getAllowEdit() {
        return mAllowEdit;
    }

    public int getAodType() {
        return mAodType;
    }

    public String getExtraFolder() {
        return mCustomFolder;
    }

    public String getFolder() {
        return mFolder;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public int getId() {
        return mId;
    }

    public String getIdString() {
        // Formatting is delegated to AodFileUtils.getClockId; convertToAlbum prefixes this result
        // with aod_clock_.
        return AodFileUtils.getClockId(mId);
    }

    public int getInternalId() {
        return mInternalId;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    public String getPersonlityFileName() {
        return "personality.png";
    }

    public int getPosition() {
        return mPosition;
    }

    public int getTextAlignment() {
        return mTextAlignment;
    }

    public String getThumbnailFileName() {
        return "thumbnail.png";
    }

    public String getThumbnailResource() {
        // The dynamic thumbnail is returned only when its path is non-empty and the file exists on
        // disk. Otherwise the static resource name is returned, which may be null.
        if (!TextUtils.isEmpty(mDynamicThumbnail) && new File(mDynamicThumbnail).exists()) {
            return mDynamicThumbnail;
        }
        return mThumbnailResource;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public int getVersion() {
        return mVersion;
    }

    public boolean isAodStore() {
        // True for store or VIP groups, for type 100, or for an id of -1.
        return isStoreItem() || mId == -1;
    }

    public boolean isFilterOut(int flag) {
        // An item with feature flag 5 is filtered out for flag 2 (5 & 2 = 0) but kept for flag 4
        // (5 & 4 = 4).
        return mFeatureFlag != -1 && (mFeatureFlag & flag) == 0;
    }

    public boolean isImageP3() {
        return mIisImageP3;
    }

    public boolean isIsCustomStyle() {
        // Counts as custom when an extra folder is set, or when AodCustomDataManager recognises
        // mFolder as a company path.
        return (!TextUtils.isEmpty(mCustomFolder))
                || AodCustomDataManager.Companion.getInstance().isCompanyPath(mFolder);
    }

    public boolean isPersonal() {
        return mIsPersonal;
    }

    public boolean isStoreItem() {
        // Group 1000 or 1001, or type 100; isVipItem checks only the 1001 group.
        return mGroupIndex == 1000 || mGroupIndex == 1001 || mAodType == 100;
    }

    public boolean isTobeDelete() {
        // Any negative version marks the item for deletion.
        return mVersion < 0;
    }

    public boolean isVipItem() {
        return mGroupIndex == 1001;
    }

    public void setAllowEdit(int allowEdit) {
        this.mAllowEdit = allowEdit;
    }

    public void setAodType(int aodType) {
        this.mAodType = aodType;
    }

    public void setDynamicThumbnail(String dynamicThumbnail) {
        mDynamicThumbnail = dynamicThumbnail;
    }

    public void setExtraFolder(String extraFolder) {
        this.mCustomFolder = extraFolder;
    }

    public void setFeatureFlag(int featureFlag) {
        mFeatureFlag = featureFlag;
    }

    public void setFolder(String iFolder) {
        mFolder = iFolder;
    }

    public void setGroupIndex(int groupIndex) {
        this.mGroupIndex = groupIndex;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setImageP3(boolean imageP3) {
        mIisImageP3 = imageP3;
    }

    public void setInternalId(int internalId) {
        mInternalId = internalId;
    }

    public void setLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }

    public void setPersonal(boolean personal) {
        mIsPersonal = personal;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setTextAlignment(int textAlignment) {
        this.mTextAlignment = textAlignment;
    }

    public void setThumbnailResource(String thumbnailResource) {
        this.mThumbnailResource = thumbnailResource;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }

    @NonNull
    @Override
    public String toString() {
        return "HomeItemBean{" +
                "mId=" + mId +
                ", mAodType=" + mAodType +
                ", mGroupIndex=" + mGroupIndex +
                ", mPosition=" + mPosition +
                ", mUpdateTime='" + mUpdateTime +
                ", mThumbnailResource='" + mThumbnailResource +
                ", mFolder='" + mFolder +
                ", mVersion=" + mVersion +
                ", mCustomFolder='" + mCustomFolder +
                ", mAllowEdit=" + mAllowEdit +
                ", mInternalId=" + mInternalId +
                ", mFeatureFlag=" + mFeatureFlag + '}';
    }

    @Override
    public int compareTo(Object o) {
        long delta;
        try {
            // Subtracts this item's time from the other's, so a newer item sorts first: this 200
            // against other 100 gives -100, which becomes -1. Any exception yields 1 and places
            // this item after o. That covers an unparsable time in either item and an argument
            // that is not a HomeItemBean.
            delta = (Long.parseLong(((HomeItemBean) o).getUpdateTime())
                    - Long.parseLong(getUpdateTime()));
        } catch (Exception e) {
            e.getMessage();
            delta = 1;
        }

        // signum gives -1, 0 or 1 without narrowing a large long difference to int.
        return Long.signum(delta);
    }

    public HomeAlbumListBean.Album convertToAlbum() {
        HomeAlbumListBean.Album album = new HomeAlbumListBean.Album();
        // The title is derived from the id string rather than stored on the bean.
        album.setTitle("aod_clock_" + getIdString());
        // Uses the raw static thumbnail, not getThumbnailResource, so this field never receives
        // the dynamic path.
        album.setThumbnail(mThumbnailResource);
        album.setCount(0);
        album.setType(mAodType);
        album.setFolder(mFolder);
        album.setId(mId);
        // An empty path is not copied, so the album keeps its own value for it.
        if (!TextUtils.isEmpty(mDynamicThumbnail)) {
            album.setDynamicThumbnail(mDynamicThumbnail);
        }
        return album;
    }

    /**
     * Item callback that DiffUtil uses to compare two lists of HomeItemBean.
     */
    public static class StyleDiffCallBack extends DiffUtil.ItemCallback<HomeItemBean> {
        @Override
        public boolean areItemsTheSame(HomeItemBean oldItem, HomeItemBean newItem) {
            // Identity comparison: a new instance with identical data still counts as a different
            // item.
            return oldItem == newItem;
        }

        @Override
        @SuppressLint("DiffUtilEquals")
        public boolean areContentsTheSame(HomeItemBean oldItem, HomeItemBean newItem) {
            // Contents match whenever ids match, so changes to thumbnail, folder or other fields
            // are not seen as a content change.
            return oldItem.getId() == newItem.getId();
        }
    }
}
