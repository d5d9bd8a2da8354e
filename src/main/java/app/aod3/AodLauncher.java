/*
 * Static helpers that find and open theme-store pages for always-on display content. To check
 * availability, they ask the package manager whether any activity handles a given action inside
 * one of two Base64-encoded package names. The first package is tried first and the second is the
 * fallback. Album pages open through ThemeStoreRouter with a tagged URI, while product details and
 * style lists open through explicit intents.
 */
package app.aod3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.oplus.themestore.dtos.AlbumDto;
import com.oplus.themestore.dtos.ProductInfoDto;

import java.util.List;

import com.oplus.aod.util.AodBase64Util;
import app.router.ThemeStoreRouter;

public abstract class AodLauncher {

    /**
     * 获取在线的二级页面专辑
     *
     * @param context context
     * @return list
     */
    public static List<AlbumDto> loadAlbums(Context context) {
        // Returns null, not an empty list, when context is null.
        if (null == context) {
            return null;
        }
        return ThemeStoreRouter.queryData(context, AlbumDto.class);
    }

    public static boolean isThemeStoreInstalled(Context context) {
        // True if either package has an activity for the online action; the second package is
        // checked only when the first is not.
        boolean isInstalled = isPackageInstalled(context, "Y29tLmhleXRhcC50aGVtZXN0b3Jl")
                || isPackageInstalled(context, "Y29tLm9wbHVzLnRoZW1lc3RvcmU=");
        return isInstalled;
    }

    private static boolean canResolveIntent(Context context, Intent intent) {
        if (null == context || null == intent) {
            return false;
        }
        // True only when at least one activity matches the action and package; a null or empty
        // result means no activity can handle the intent.
        List<ResolveInfo> resolveInfos = context.getPackageManager().
                queryIntentActivities(intent, 0);
        if (null != resolveInfos && resolveInfos.size() > 0) {
            return true;
        }
        return false;
    }

    private static boolean isPackageInstalled(Context context, String pkgNameB64) {
        // If decoding yields null, an empty package name is used instead.
        String pkgName = AodBase64Util.decode(pkgNameB64) != null ?
                AodBase64Util.decode(pkgNameB64) : "";
        Intent intent = new Intent();
        intent.setAction("com.oplus.themestore.action.online_aod");
        intent.setPackage(pkgName);
        return canResolveIntent(context, intent);
    }

    /**
     * 打开在线的二级页面专辑
     *
     * @param context    context
     * @param albumDto   专辑
     */
    public static void openAlbum(Context context, AlbumDto albumDto) {
        if (null == albumDto || null == context) {
            return;
        }
        if (TextUtils.isEmpty(albumDto.getDataUri())) {
            return;
        }
        // Keeps the album's own URI and query, and appends three parameters that mark the entry
        // point before routing.
        Uri uri = Uri.parse(albumDto.getDataUri()).buildUpon()
                .appendQueryParameter("origin", "directReturn")
                .appendQueryParameter("enterId", "100032")
                .appendQueryParameter("enterMod", "aod_style_online_album").build();
        ThemeStoreRouter.startByUri(context, uri.toString(), null);
    }

    /**
     * 打开在线aod 的二级页面
     *
     * @param context context
     * @param info 作品
     */
    public static void openProductDetail(Context context, ProductInfoDto info) {
        if (info == null || TextUtils.isEmpty(info.getDataUri())) {
            return;
        }
        // Targets the first encoded package; if no activity there handles the detail action with
        // this data URI, the intent is moved to the second package.
        String themeStorePkn = AodBase64Util.decode("Y29tLmhleXRhcC50aGVtZXN0b3Jl");
        if (themeStorePkn == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.oplus.themestore.action.aod_detail");
        intent.setPackage(themeStorePkn);
        intent.setData(Uri.parse(info.getDataUri()));
        if (!canResolveIntent(context, intent)) {
            String oplusPkg = AodBase64Util.decode("Y29tLm9wbHVzLnRoZW1lc3RvcmU=");
            if (oplusPkg == null) {
                return;
            }
            intent.setPackage(oplusPkg);
        }
        context.startActivity(intent);
    }

    /**
     * @param aodStyle 1 -> vip aod, otherwise online aod
     */
    public static void openAodStyle(Context context, int aodStyle) {
        // Only 1 selects the VIP action; every other value, 0 and negatives included, opens the
        // online list.
        String action = aodStyle == 1 ? "com.oplus.themestore.action.vip_choiceness_aod"
                : "com.oplus.themestore.action.online_aod";
        String themeStorePkn = AodBase64Util.decode("Y29tLmhleXRhcC50aGVtZXN0b3Jl");
        if (themeStorePkn == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(themeStorePkn);
        // Same fallback as for product details: the second package is used when the first cannot
        // resolve the action.
        if (!canResolveIntent(context, intent)) {
            String oplusPkg = AodBase64Util.decode("Y29tLm9wbHVzLnRoZW1lc3RvcmU=");
            if (oplusPkg == null) {
                return;
            }
            intent.setPackage(oplusPkg);
        }
        context.startActivity(intent);
    }
}
