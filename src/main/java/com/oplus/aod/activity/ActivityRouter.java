/*
 * Builds the intents that open the editor, album, preview, portrait, omoji and image-picking
 * screens, and starts them from a caller's context. Most item paths go through createEditIntent,
 * which chooses between the hand-paint screen and the edit screen and attaches the item, a title
 * key from getItemTitle, the preview bean and the highlight style. jumpToDetailPageWithPreview
 * picks one of three routes: portrait preview, theme store, or the editor started for a result.
 * Several launch paths need an Activity context and throw IllegalArgumentException when given any
 * other context.
 */
package com.oplus.aod.activity;

import feature.AodSettingsUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.oplus.aod.bean.HomeAlbumListBean;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.PreviewItemBean;
import com.oplus.aod.editpage.AodEditActivity;
import com.oplus.aod.store.StoreDataManager;
import com.oplus.aod.util.AodBase64Util;
import com.oplus.aod.util.AodTypeUtils;
import com.oplus.aod.util.LogUtil;

import anim.PortraitTransition;
import app.aod2.AodInternalIdFilter;

/**
 * Declared abstract and holding only static members, so callers use it without creating instances.
 */
public abstract class ActivityRouter {

    /**
     * True only when both arguments are non-null and the package manager resolves at least one
     * activity for the intent; startPortraitPreActivity relies on it to skip launching when
     * nothing can handle the action.
     */
    public static boolean isActivityAvailable(Context context, Intent intent) {
        return context != null && intent != null && context.getPackageManager() != null &&
                context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * 构建选择图片的Intent
     */
    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        // Restricts the picker to a single package whose name is kept Base64-encoded and decoded
        // at run time, so other apps that handle ACTION_PICK are not offered.
        intent.setPackage(AodBase64Util.decode("Y29tLmNvbG9yb3MuZ2FsbGVyeTNk"));
        return intent;
    }

    /**
     * Hand-paint items get their base intent from createHandPaintIntent and all others open
     * AodEditActivity. The title set below overwrites the fixed title that createHandPaintIntent
     * wrote, because putExtra replaces any value already stored under the same key.
     */
    private static Intent createEditIntent(Context context, HomeItemBean item, PreviewItemBean previewBean, String style) {
        Intent intent;
        if (AodTypeUtils.isHandPaint(item)) {
            intent = createHandPaintIntent(context, item);
        } else {
            intent = new Intent(context, AodEditActivity.class);
            intent.putExtra("aod_home_item_bean", item);
        }
        intent.putExtra("aod_home_item_title", getItemTitle(context, item));
        intent.putExtra("aod_home_preview_bean", previewBean);
        intent.putExtra("aod_home_need_high_light", style);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the target activity
        // and removes the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private static Intent createHandPaintIntent(Context context, HomeItemBean item) {
        Intent intent;
        // Only a non-personal item at position 0 opens AodHandPaintActivity; a personal item, or
        // an item at any other position, goes to AodEditActivity.
        if (!AodTypeUtils.isPersonal(item) && item.getPosition() == 0) {
            intent = new Intent(context, AodHandPaintActivity.class);
        } else {
            intent = new Intent(context, AodEditActivity.class);
        }
        intent.putExtra("aod_home_item_bean", item);
        intent.putExtra("aod_home_item_title", "aod_info_collocation");
        return intent;
    }

    /**
     * Returns null when data is null, so callers must check the result. Otherwise it builds an
     * omoji item and copies the "aod" and "aodthumbnail" string extras from data into the edit
     * intent.
     */
    public static Intent createOmojiEditIntent(Activity activity, Intent data) {
        if (data == null) {
            LogUtil.normal("AodApk--", "ActivityRouter", "startImageTextActivity, data is null");
            return null;
        }

        HomeItemBean item = HomeItemBean.createOmojiBean();
        Intent intent = new Intent(activity, AodEditActivity.class);
        intent.putExtra("aod_home_item_bean", item);
        intent.putExtra("aod_home_item_title", "aod_home_album_omoji");
        intent.putExtra("aod_home_extra_uri", data.getStringExtra("aod"));
        intent.putExtra("aodthumbnail", data.getStringExtra("aodthumbnail"));
        return intent;
    }

    /**
     * Action-only intent with no package or component set, so the system resolves the handler;
     * actionType is always 2.
     */
    public static Intent createOmojiMainIntent() {
        Intent intent = new Intent("com.oplus.omoji.main");
        intent.putExtra("actionType", 2);
        return intent;
    }

    /**
     * Returns a title key rather than display text. Extended display types are checked before
     * aodType and take precedence over it: a special type among them yields the spark key, and any
     * other yields the yingshi key. Type 5 depends on getAllowEdit(): 0 gives the text-image key
     * and any other value gives the picture-album key. Unlisted types fall through to the personal
     * key.
     */
    public static String getItemTitle(Context context, HomeItemBean item) {
        if (AodInternalIdFilter.isExtendedDisplayType(item.getInternalId())) {
            if (AodInternalIdFilter.isSpecialDisplayType(item.getInternalId())) {
                return "aod_custom_spark";
            }
            return "aod_home_album_yingshi";
        }
        String title;
        switch(item.getAodType()) {
            case 1:
            case 2:
                title = "aod_style_digital";
                break;
            case 3:
                title = "aod_style_dial";
                break;
            case 4:
                title = "aod_home_album_text";
                break;
            case 5:
                title = item.getAllowEdit() == 0 ? "aod_style_text_image" : "aod_home_album_pic";
                break;
            case 6:
                title = "aod_hand_painted_creation";
                break;
            case 7:
                title = "aod_portrait";
                break;
            case 8:
                title = "aod_home_album_omoji";
                break;
            case 9:
                title = "aod_style_flavoroneow";
                break;
            case 16:
                title = "aod_clock_0090017";
                break;
            case 18:
                // The key is built from the item's id string, so an id string of "abc" yields
                // "aod_clock_abc".
                title = "aod_clock_" + item.getIdString();
                break;
            case 19:
                title = "aod_style_flavorone_clock";
                break;
            case 25:
                title = "aod_homeland_title";
                break;
            case 26:
                title = "aod_environmental_title";
                break;
            // Types 4 and 266 share the same title key.
            case 266:
                title = "aod_home_album_text";
                break;
            case 267:
                title = "aod_extra_hint";
                break;
            default:
                title = "aod_style_personal";
                break;
        }
        return title;
    }

    /**
     * The package is set explicitly, so only that app's activity can resolve this action.
     */
    public static Intent createPortraitPreIntent() {
        Intent intent = new Intent("com.oplus.portrait.preactivity");
        intent.setPackage("com.oplus.portrait");
        return intent;
    }

    /**
     * Passes the album instead of an item bean, and uses the album's own title as the title extra.
     */
    public static void jumpToAlbumPage(Context context, HomeAlbumListBean.Album album) {
        Intent intent = new Intent(context, AodEditActivity.class);
        intent.putExtra("aod_album", album);
        intent.putExtra("aod_home_item_title", album.getTitle());
        context.startActivity(intent);
    }

    /**
     * Same launch as jumpToAlbumPage, with the preview bean added.
     */
    public static void jumpToPreviewPage(Context context, HomeAlbumListBean.Album album, PreviewItemBean previewBean) {
        Intent intent = new Intent(context, AodEditActivity.class);
        intent.putExtra("aod_album", album);
        intent.putExtra("aod_home_item_title", album.getTitle());
        intent.putExtra("aod_home_preview_bean", previewBean);
        context.startActivity(intent);
    }

    /**
     * Reuses the shared editor intent, marks it with the external-screen flag and starts it
     * without a request code, unlike jumpToDetailPageWithPreview.
     */
    public static void startExternalScreenEdit(Context context, HomeItemBean item, PreviewItemBean previewItemBean, String needHighLight) {
        Intent intent = createEditIntent(context, item, previewItemBean, needHighLight);
        intent.putExtra("aod_external_screen_edit_key", true);
        context.startActivity(intent);
    }

    /**
     * Delegates with no preview bean and an empty highlight style.
     */
    public static void jumpToDetailPage(Context context, HomeItemBean item) {
        jumpToDetailPageWithPreview(context, item, null, "");
    }

    /**
     * The checks run in order. An aodType 7 item goes to the portrait preview only when that is
     * supported, and this is decided before the store check. Store items go to the theme store.
     * Everything else opens the editor for a result with request code aodType + 1000, so type 3
     * gives 1003.
     */
    public static void jumpToDetailPageWithPreview(Context context, HomeItemBean item, PreviewItemBean previewBean, String needHighLight) {
        LogUtil.normal("AodApk--", "ActivityRouter", "jumpToDetailPage, item: " + item + " previewBean = " + previewBean);
        if (AodSettingsUtils.isPortraitPreSupported(context) && item.getAodType() == 7) {
            startPortraitPreActivity(context);
        } else if (item.isStoreItem()) {
            // If the package checked here is not installed, an action intent aimed at a second
            // store package is fired, and a missing activity is only logged. Otherwise
            // StoreDataManager opens the item's detail page.
            if (!StoreDataManager.getInstance().isPackageInstalled(context, "com.heytap.themestore")) {
                Intent intent = new Intent();
                intent.setPackage("com.oplus.themestore");
                intent.setAction("com.oplus.themestore.action.online_aod");
                try {
                    context.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    LogUtil.error("AodApk--", "ActivityRouter", "start activity fail");
                }
            } else {
                //拉起主题商店
                StoreDataManager.jumpToStoreDetailPage(context, item);
            }
        } else {
            Intent intent = createEditIntent(context, item, previewBean, needHighLight);
            // startActivityForResult exists only on Activity, so any other context is rejected
            // with IllegalArgumentException instead of being started.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, item.getAodType() + 1000);
            } else {
                throw new IllegalArgumentException("please use context of activity");
            }
        }
    }

    public static void jumpToDetailPageWithHighlight(Context context, HomeItemBean item, String style) {
        jumpToDetailPageWithPreview(context, item, null, style);
    }

    /**
     * Adds the digital-clock position to the shared editor intent and starts it without a result.
     * A non-Activity context is rejected here even though startActivity itself is available on
     * Context.
     */
    public static void jumpToDigitalClockPage(Context context, HomeItemBean item, int position) {
        LogUtil.normal("AodApk--", "ActivityRouter", "jumpToDigitalClockPage, item: " + item);
        Intent intent = createEditIntent(context, item, null, "");
        intent.putExtra("aod_digital_clock_position", position);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            throw new IllegalArgumentException("please use context of activity");
        }
    }

    /**
     * Wraps the picked image's URI from data.getData() in a text-image item and opens the editor
     * with request code 1000; returns with only a log when data is null.
     */
    public static void startImageTextActivity(Activity activity, Intent data) {
        if (data == null) {
            LogUtil.normal("AodApk--", "ActivityRouter", "startImageTextActivity, data is null");
            return;
        }

        Uri uri = data.getData();
        HomeItemBean item = HomeItemBean.createStyleTextImage();
        Intent intent = new Intent(activity, AodEditActivity.class);
        intent.putExtra("aod_home_item_bean", item);
        intent.putExtra("aod_home_item_title", "aod_style_text_image");
        intent.putExtra("aod_home_extra_uri", uri.toString());
        Log.i("ActivityRouter", "startImageTextActivity: uri = " + uri.toString());
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Starts nothing when createOmojiEditIntent returns null because data was missing.
     */
    public static void startOmojiEditActivity(Activity activity, Intent data) {
        Intent intent = createOmojiEditIntent(activity, data);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Same omoji editor launch, with the external-screen and preview-entrance flags added.
     */
    public static void startExternalOmojiEditActivity(Activity activity, Intent data) {
        Intent intent = createOmojiEditIntent(activity, data);
        if (intent != null) {
            intent.putExtra("aod_external_screen_edit_key", true);
            intent.putExtra("is_from_preview_entrance", true);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a portrait item from info and also passes info as the extra URI, together with the
     * human-portrait flag and the line colours.
     */
    public static void startPortraitActivity(Activity activity, String info, boolean hasHumanPortrait, String[] lineColorStr) {
        HomeItemBean item = HomeItemBean.createPortraitBean(info);
        Intent intent = new Intent(activity, AodEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("aod_home_extra_uri", info);
        intent.putExtra("aod_home_item_bean", item);
        intent.putExtra("aod_home_item_title", "aod_portrait");
        intent.putExtra("whether_has_human_portrait", hasHumanPortrait);
        intent.putExtra("jump_from_portrait_pre", true);
        intent.putExtra("aod_home_line_color_str", lineColorStr);
        activity.startActivity(intent);
        // Replaces the default window animation with PortraitTransition's enter and exit
        // animations; it is called right after startActivity so that it applies to this launch.
        activity.overridePendingTransition(PortraitTransition.enter, PortraitTransition.exit);
    }

    /**
     * 拉起Portrait预览
     */
    public static void startPortraitPreActivity(Context context) {
        // Returns early with only a log when no activity resolves the portrait intent.
        Intent intent = createPortraitPreIntent();
        if (!isActivityAvailable(context, intent)) {
            LogUtil.normal("AodApk--", "ActivityRouter", "startPortraitPreActivity failed, activity not exist");
            return;
        }
        // The request code depends on the caller: 2 from AodClassicsActivity and 1 from
        // AodPersonalAcitivty; any other Activity starts the preview without a result.
        if (context instanceof AodClassicsActivity) {
            ((Activity) context).startActivityForResult(intent, 2);
        } else if (context instanceof AodClassicsActivity) {
            ((Activity) context).startActivityForResult(intent, 2);
        } else if (context instanceof AodPersonalAcitivty) {
            // Only this branch adds the new_canvas_from_recently extra.
            intent.putExtra("new_canvas_from_recently", true);
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            // A context that is not an Activity is rejected instead of being started.
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                throw new IllegalArgumentException("please use context of activity to launch Portrait");
            }
        }
    }
}
