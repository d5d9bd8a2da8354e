/*
 * Serves the always-on-display image and settings entry for the external screen through the
 * BaseImageProvider hooks. openImageFile chooses between the dynamic image file and a default file
 * based on two settings, and asks DynamicImageController to regenerate the image when the dynamic
 * file is missing or empty. buildExtras gives the caller either a built-in image id or this
 * provider's image URI. The remaining overrides supply the provider key, the settings item for the
 * personalization category and the intent that opens AodEntryActivity.
 */
package app.aod.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.aod.activity.AodEntryActivity;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodFileUtils;
import com.oplus.aod.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;

import res.ImageIds;
import res.StringIds;
import feature.AodSettingsHolder;
import settingsitem.SettingsItemBuilder;

public class AodExternalScreenProvider extends BaseImageProvider {
    private Context context;

    public AodExternalScreenProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override // app.aod.provider.BaseImageProvider
    public ParcelFileDescriptor openImageFile(Uri uri, String str) throws FileNotFoundException {
        boolean externalScreenAodEnabled = AodSettingsHolder.Companion.getInstance(this.context).isExternalScreenEnabled();
        // The dynamic image is chosen only when the external-screen feature is enabled and the AOD
        // switch reads exactly 1; any other switch value, such as 0, keeps the default.
        boolean shouldShowDefault = true;
        if (externalScreenAodEnabled && AodSettingsValueProxy.getAodSwitchEnable(this.context) == 1) {
            shouldShowDefault = false;
        }
        LogUtil.normal("AodApk--", "AodDynamicController", "openImageFile:shouldShowDefalut:" + shouldShowDefault);
        File file = new File(AodFileUtils.getExternalScreenDynamicProviderFilePath(this.context));
        // Fall back to the default image when the dynamic one should not or cannot be shown
        if (shouldShowDefault || !file.exists()) {
            // Regeneration is requested only when the dynamic file is absent or zero bytes long,
            // and the default path is opened either way. For example, with the feature enabled,
            // the switch at 1 and no dynamic file, generation is requested and the default file is
            // returned; with a 100-byte dynamic file and the switch at 1, the dynamic file is
            // opened unchanged.
            if (!file.exists() || file.length() == 0) {
                DynamicImageController.getInstance().generateImage(this.context, false);
            }
            file = new File(AodFileUtils.getExternalScreenDynamicProviderDefaultFilePath(this.context));
        }
        // The mode value is ParcelFileDescriptor.MODE_READ_ONLY; if the chosen file does not
        // exist, open throws FileNotFoundException to the caller.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override // app.aod.provider.BaseImageProvider
    public Bundle buildExtras() {
        Bundle bundle = new Bundle();
        File file = new File(AodFileUtils.getExternalScreenDynamicProviderDefaultFilePath(this.context));
        // When the default file is missing, the bundle carries a built-in image id instead of a
        // URI, and generation is requested with true rather than the false used in openImageFile.
        if (!file.exists()) {
            bundle.putInt("com.oplus.settings.dynamic_image_id", ImageIds.defaultDynamicImage);
            DynamicImageController.getInstance().generateImage(this.context, true);
        } else {
            // Only one of the two keys is ever set, so callers must check for both the id key and
            // the URI key.
            bundle.putString("com.oplus.settings.dynamic_image_uri", super.getImageUri().toString());
        }
        return bundle;
    }

    @Override // app.aod.provider.BaseImageProvider
    public String getKey() {
        return "key_external_screen_aod";
    }

    @Override // app.aod.provider.BaseImageProvider
    public SettingsItemBuilder.Builder buildSettingItem() {
        SettingsItemBuilder.Builder builder = new SettingsItemBuilder.Builder();
        builder.setCategory("com.oplus.settings.category.ia.personalization");
        // The order value sets where this item sits within the personalization category alongside
        // other items.
        builder.setOrder(25);
        builder.setTitle(this.context.getString(StringIds.externalScreenAodTitle));
        return builder;
    }

    @Override // app.aod.provider.BaseImageProvider
    public Intent createEntryIntent() {
        Intent intent = new Intent(this.context, AodEntryActivity.class);
        // The boolean extra is set to true on an explicit intent, so AodEntryActivity receives the
        // external-screen key every time this entry is launched.
        intent.putExtra(":settings:aod_external_screen_key", true);
        return intent;
    }
}
