/*
 * Groups HomeItemBean entries into one titled section of the home list, keyed by a title resource
 * name and ordered by view index. Factories create header, switch and personal sections.
 * Predicates identify a section by its title name, or, for store sections, by view index 1000 or
 * 1001, the same values HomeItemBean treats as store groups. convertToAlbums and findItemBean walk
 * the item list and treat a null list as empty.
 */
package com.oplus.aod.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UI layout type bean
 */
public class HomeItemListBean implements Comparable<HomeItemListBean>, Serializable {
    public static final String ATTR_VIEW_INDEX = "viewIndex";
    public static final String ATTR_TITLE_RESOURCE = "titleResource";
    private static final int DEFAULT_VIEW_INDEX = -1;
    private static final String HEADER_TITLE_RESOURCE_NAME = "header_view";
    private static final String SWITCH_TITLE_RESOURCE_NAME = "switch_view";
    private static final String STYLE_VERTICAL_TITLE_RESOURCE_NAME = "aod_display_style_vertical";
    private static final String STYLE_HORIZONTAL_TITLE_RESOURCE_NAME = "aod_display_style_horizontal";
    private static final String PERSONAL_TITLE_RESOURCE_NAME = "aod_style_personal";
    /**
     * Same string as PERSONAL_TITLE_RESOURCE_NAME, so a bean from createPersonalBean also passes
     * isPersonalityItem.
     */
    private static final String PERSONALITY_TITLE_RESOURCE_NAME = "aod_style_personal";
    protected String mTitleResource;
    protected List<HomeItemBean> mItemBeans;
    protected int mViewIndex;

    public static HomeItemListBean createHeaderBean() {
        HomeItemListBean bean = new HomeItemListBean();
        // Header and switch sections keep view index 0 and a null item list.
        bean.setTitleResource(HEADER_TITLE_RESOURCE_NAME);

        return bean;
    }

    public static HomeItemListBean createSwitchBean() {
        HomeItemListBean bean = new HomeItemListBean();
        bean.setTitleResource(SWITCH_TITLE_RESOURCE_NAME);

        return bean;
    }

    public static HomeItemListBean createPersonalBean() {
        HomeItemListBean bean = new HomeItemListBean();
        bean.setTitleResource(PERSONAL_TITLE_RESOURCE_NAME);
        bean.setViewIndex(DEFAULT_VIEW_INDEX);
        bean.setItemBeans(new ArrayList<HomeItemBean>());
        return bean;
    }

    @Override
    public int compareTo(HomeItemListBean o) {
        // Sorts sections by ascending view index, so index 2 comes before index 5.
        if (getViewIndex() == o.getViewIndex()) {
            return 0;
        }
        return Integer.compare(getViewIndex(), o.getViewIndex());
    }

    public ArrayList<HomeAlbumListBean.Album> convertToAlbums() {
        ArrayList<HomeAlbumListBean.Album> albumList = new ArrayList<>();
        if (mItemBeans != null) {
            for (HomeItemBean itemBean : mItemBeans) {
                albumList.add(itemBean.convertToAlbum());
            }
        }
        return albumList;
    }

    public HomeItemBean findItemBean(String folder) {
        // Returns the first item whose folder equals the argument. TextUtils.equals treats two
        // nulls as equal, so a null argument matches the first item without a folder.
        if (mItemBeans != null && mItemBeans.size() > 0) {
            for (HomeItemBean itemBean : mItemBeans) {
                if (TextUtils.equals(folder, itemBean.getFolder())) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    public List<HomeItemBean> getItemBeans() {
        return mItemBeans;
    }

    public String getTitleResource() {
        return mTitleResource;
    }

    public int getViewIndex() {
        return mViewIndex;
    }

    public void indexAutoincrement() {
        // Stops at Integer.MAX_VALUE so repeated increments cannot wrap around to a negative
        // index.
        if (mViewIndex != Integer.MAX_VALUE) {
            mViewIndex++;
        }
    }

    public boolean isHeaderBean() {
        return HEADER_TITLE_RESOURCE_NAME.equals(mTitleResource);
    }

    public boolean isHorizontalDiaitalBean() {
        return STYLE_HORIZONTAL_TITLE_RESOURCE_NAME.equals(mTitleResource);
    }

    public boolean isPersonalityItem() {
        return PERSONALITY_TITLE_RESOURCE_NAME.equals(mTitleResource);
    }

    public boolean isStoreBean() {
        return getViewIndex() == 1000 || getViewIndex() == 1001;
    }

    public boolean isSwitchBean() {
        return SWITCH_TITLE_RESOURCE_NAME.equals(mTitleResource);
    }

    public boolean isVertialDiaitalBean() {
        return STYLE_VERTICAL_TITLE_RESOURCE_NAME.equals(mTitleResource);
    }

    public void setItemBeans(List<HomeItemBean> itemBeans) {
        this.mItemBeans = itemBeans;
    }

    public void setTitleResource(String titleResource) {
        this.mTitleResource = titleResource;
    }

    public void setViewIndex(int viewIndex) {
        this.mViewIndex = viewIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "HomeItemListBean{" +
                "mViewIndex=" + mViewIndex +
                ", mTitleResource='" + mTitleResource + '\'' +
                ", mItemBeans=" + mItemBeans +
                '}';
    }
}
