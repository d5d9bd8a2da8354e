package app.aod.provider;

import android.content.Context;

import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodFileUtils;

import java.io.File;

import res.ImageIds;

/** Writes the images of the cover-screen tile in Settings: the default one and the current cover-screen style's. */
public class DynamicImageController {
    private static final DynamicImageController INSTANCE = new DynamicImageController();

    public static DynamicImageController getInstance() {
        return INSTANCE;
    }

    /** The default image if it is missing; unless {@code defaultOnly}, the current cover-screen style's picture too. */
    public void generateImage(Context context, boolean defaultOnly) {
        File defaultFile = new File(AodFileUtils.getExternalScreenDynamicProviderDefaultFilePath(context));
        if (!defaultFile.exists() || defaultFile.length() == 0) {
            AodFileUtils.copy(context, ImageIds.defaultDynamicImage, defaultFile);
        }
        if (defaultOnly) {
            return;
        }
        // the picture the edit page saved for the cover-screen style, else the style folder's thumbnail
        String source = AodFileUtils.getExternalScreenDynamicBitThumbnailPath(context);
        if (!new File(source).exists()) {
            source = AodSettingsValueProxy.getAodExternalScreenClockModeFolder(context)
                    + File.separator + AodFileUtils.THUMBNAIL_FILE_NAME;
        }
        if (new File(source).exists()) {
            AodFileUtils.copy(source, AodFileUtils.getExternalScreenDynamicProviderFilePath(context));
        }
    }
}
