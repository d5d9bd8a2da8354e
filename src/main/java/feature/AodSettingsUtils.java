package feature;

import android.content.Context;
import android.content.res.Resources;

import com.oplus.aod.store.StoreDataManager;
import com.oplus.aod.util.AppEnable;
import com.oplus.content.OplusFeatureConfigManager;

/** Product variants of the AOD app, from the device's features and screen. */
public class AodSettingsUtils {
    private AodSettingsUtils() {
    }

    public static boolean isLiteVersion(Context context) {
        return context.getPackageManager().hasSystemFeature("oplus.software.aod.lite");
    }

    public static boolean isFlavorOneEnabled() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.flavor_one");
    }

    public static boolean isInspirationBlocked() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.inspiration_blocked");
    }

    public static boolean isLargeScreenLayout() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isStoreDataNeeded(Context context) {
        return StoreDataManager.getInstance().needRequestStoreData(context);
    }

    /** Whether the scene page shows the default AOD preview rather than the applied style. */
    public static boolean useDefaultPreview(Context context) {
        return context.getPackageManager().hasSystemFeature("oplus.software.aod.default_preview");
    }

    /** A region whose AOD offers only battery and notifications among the embellish items. */
    public static boolean isSpecialRegion(Context context) {
        return context.getPackageManager().hasSystemFeature("oplus.software.aod.special_region");
    }

    // The portrait app can pick the photo before the edit page opens
    public static boolean isPortraitPreSupported(Context context) {
        return AppEnable.checkPortrait(context, false) == AppEnable.STATUS_ENABLE;
    }

    /** A fold whose AOD shows the text of new messages: its notification switch is the message switch. */
    public static boolean isSupportNotificationInfoText() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.notification_info_text");
    }

    // The notification wake switch is the AOD's own message switch rather than the system's notification wake
    public static boolean isNewNotificationWake() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.new_notification_wake");
    }
}
