/*
 * Classifies AOD home items from their group index and AOD type: personal, external personal, hand
 * paint and portrait. It also filters hand-paint items out of grouped lists. The list-level checks
 * judge a whole group by its first item only, and an empty or null group counts as no match.
 * removeHandPaint builds on those checks to decide, group by group, what to keep.
 */
package com.oplus.aod.util;

import android.content.Context;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.HomeItemListBean;

import java.util.ArrayList;
import java.util.List;

import aod.db.AodHomeItemDao;

public class AodTypeUtils {

    public static boolean isPersonal(HomeItemBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        // group index of personal items
        if (itemBean.getGroupIndex() == -1) {
            return true;
        }
        return false;
    }

    public static boolean isPersonal(HomeItemListBean itemListBean) {
        if (itemListBean == null) {
            return false;
        }

        List<HomeItemBean> beanList = itemListBean.getItemBeans();
        if (beanList == null || beanList.size() == 0) {
            return false;
        }

        // Only the first item decides, so a group that starts with a personal item counts as
        // personal whatever follows.
        return isPersonal(beanList.get(0));
    }

    public static boolean isHandPaint(HomeItemBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        // aod type of hand paint items
        if (itemBean.getAodType() == 6) {
            return true;
        }
        return false;
    }

    public static boolean isHandPaint(HomeItemListBean itemListBean) {
        if (itemListBean == null) {
            return false;
        }

        List<HomeItemBean> beanList = itemListBean.getItemBeans();
        if (beanList == null || beanList.size() == 0) {
            return false;
        }

        return isHandPaint(beanList.get(0));
    }

    public static boolean isHandPaint(Context context, int id) {
        // Looks the item up in the database by id; a null result yields false through the null
        // check below.
        AodHomeItemDao homeItemDao = new AodHomeItemDao(context);
        HomeItemBean itemBean = homeItemDao.selectItemById(id);
        return isHandPaint(itemBean);
    }

    public static boolean isExternalPersonal(HomeItemBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        // group index of external personal items
        if (itemBean.getGroupIndex() == -2) {
            return true;
        }
        return false;
    }

    public static boolean isPortrait(HomeItemBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        // aod type of portrait items
        if (itemBean.getAodType() == 7) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new outer list, but the personal group beans it keeps are the same objects as the
     * input, with their item lists replaced.
     */
    public static List<HomeItemListBean> removeHandPaint(List<HomeItemListBean> beans) {
        List<HomeItemListBean> beanList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            HomeItemListBean bean = beans.get(i);
            // Personal groups are filtered item by item and kept only while something remains.
            // Other groups are dropped whole when their first item is hand paint. Example: a
            // personal group holding types 6 and 7 keeps just the type-7 item.
            if (AodTypeUtils.isPersonal(bean)) {
                bean = removeHandPaintFromPersonal(bean);
                if (bean.getItemBeans() != null && bean.getItemBeans().size() > 0) {
                    beanList.add(bean);
                }
            } else if (!AodTypeUtils.isHandPaint(bean)) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    private static HomeItemListBean removeHandPaintFromPersonal(HomeItemListBean itemListBean) {
        if (AodTypeUtils.isPersonal(itemListBean)) {
            List<HomeItemBean> itemBeans = itemListBean.getItemBeans();
            List<HomeItemBean> beans = new ArrayList<>();
            for (HomeItemBean homeItemBean : itemBeans) {
                if (!AodTypeUtils.isHandPaint(homeItemBean)) {
                    beans.add(homeItemBean);
                }
            }
            // Changes the caller's bean in place rather than returning a copy.
            itemListBean.setItemBeans(beans);
        }
        return itemListBean;
    }
}
