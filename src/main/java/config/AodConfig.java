/*
 * One shared instance parses a list in a single forward pass. parseXml tracks the current group
 * and hands each style element to parseItem, which fills a bean and records its version in a
 * concurrent map that getVersion reads later. A parse error is logged and stops the pass, keeping
 * the groups read so far. The number helpers never throw: they return the given default, or -1 for
 * ids, on null or malformed text.
 */
package config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.HomeItemListBean;
import com.oplus.aod.util.LogUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the style lists that ship with the styles: an element with a "titleResource" attribute opens a group
 * ({@link HomeItemListBean}); each element inside it with an "id" attribute (seven hex digits, as in the folder
 * names) is one style ({@link HomeItemBean}) of that group, in order. Folder and image paths are relative to the
 * list's folder.
 */
public class AodConfig {
    private static final String TAG = "AodConfig";
    private static final AodConfig INSTANCE = new AodConfig();
    // Versions of the styles read so far, by id
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();

    public static AodConfig getInstance() {
        return INSTANCE;
    }

    public List<HomeItemListBean> parseXml(InputStream in, Context context, String folder) {
        List<HomeItemListBean> lists = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            HomeItemListBean list = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String title = parser.getAttributeValue(null, HomeItemListBean.ATTR_TITLE_RESOURCE);
                String id = parser.getAttributeValue(null, HomeItemBean.ATTR_ID);
                // An element with both attributes becomes a group. Style elements before the first
                // group are skipped, because list is still null.
                if (title != null) {
                    list = new HomeItemListBean();
                    list.setTitleResource(title);
                    // A missing or bad value gives -1, which each item of the group then copies as
                    // its group index.
                    list.setViewIndex(getInt(parser.getAttributeValue(null, HomeItemListBean.ATTR_VIEW_INDEX), -1));
                    list.setItemBeans(new ArrayList<>());
                    lists.add(list);
                } else if (id != null && list != null) {
                    HomeItemBean item = parseItem(parser, id, folder);
                    item.setGroupIndex(list.getViewIndex());
                    // The position is the item's index within its group, so the third style of a
                    // group gets 2.
                    item.setPosition(list.getItemBeans().size());
                    list.getItemBeans().add(item);
                }
            }
        } catch (Exception e) {
            LogUtil.error("AodApk--", TAG, "parseXml " + folder + ": " + e);
        }
        return lists;
    }

    private HomeItemBean parseItem(XmlPullParser parser, String id, String folder) {
        HomeItemBean item = new HomeItemBean();
        item.setId(parseDefaultId(id));
        item.setAodType(getInt(parser.getAttributeValue(null, HomeItemBean.ATTR_AOD_TYPE), 0));
        item.setFolder(inFolder(folder, parser.getAttributeValue(null, HomeItemBean.ATTR_FOLDER)));
        item.setThumbnailResource(inFolder(folder, parser.getAttributeValue(null, HomeItemBean.ATTR_IMAGE_RESOURCE)));
        item.setVersion(parseVersionCode(parser.getAttributeValue(null, HomeItemBean.ATTR_VERSION), 0));
        // Keyed by the raw id text, not the parsed number, so getVersion needs that same string; a
        // repeated id overwrites the earlier version.
        versions.put(id, item.getVersion());
        item.setFeatureFlag(getInt(parser.getAttributeValue(null, HomeItemBean.ATTR_FEATURE_FLAG), -1));
        item.setUpdateTime(parser.getAttributeValue(null, HomeItemBean.ATTR_UPDATE_TIME));
        item.setDynamicThumbnail(parser.getAttributeValue(null, HomeItemBean.ATTR_DYNAMIC_THUMBNAIL));
        return item;
    }

    private static String inFolder(String folder, String name) {
        // For example, folder a/b and name c.png give a/b/c.png; an empty or null folder or name
        // returns name unchanged.
        return TextUtils.isEmpty(folder) || TextUtils.isEmpty(name) ? name : new File(folder, name).getPath();
    }

    public int getInt(String value, int defaultValue) {
        try {
            // Catching RuntimeException covers both a missing attribute (null) and bad text: " 12
            // " gives 12, "x" gives the default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int parseVersionCode(String value, int defaultValue) {
        return getInt(value, defaultValue);
    }

    public int getVersion(String id) {
        Integer version = versions.get(id);
        return version == null ? 0 : version;
    }

    public int parseDefaultId(String value) {
        try {
            // Base 16, so "0000010" gives 16; null or any non-hex text gives -1.
            return Integer.parseInt(value.trim(), 16);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
