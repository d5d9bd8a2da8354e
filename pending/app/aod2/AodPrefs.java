/*
 * Holds the preference keys for portrait and face-detect flags and a version code as static
 * constants. A single shared instance exposes two of these keys through getters.
 */
package app.aod2;

import prefs.PrefKeyFactory;
import prefs.PrefKeys;

public final class AodPrefs {
    private static final PrefKeys.PrefKey firstInPortraitKey = PrefKeyFactory.create("first_in_portrait_activity");
    private static final PrefKeys.PrefKey noMoreFaceDetectKey = PrefKeyFactory.create("no_more_show_face_detect");
    private static final PrefKeys.PrefKey portraitUnselectKey = PrefKeyFactory.create("portrait_unSelect_wallpapers");
    private static final PrefKeys.PrefKey additionalTipsShownKey = PrefKeyFactory.create("has_show_additional_tips");
    /**
     * Unlike the other keys, this one comes from createVersion rather than create.
     */
    private static final PrefKeys.PrefKey versionCodeKey = PrefKeyFactory.createVersion("version_code");
    /**
     * The private constructor below means this is the only instance, so callers reach the keys
     * through it.
     */
    public static final AodPrefs instance = new AodPrefs();

    private AodPrefs() {
    }

    public final PrefKeys.PrefKey getVersionCodeKey() {
        return versionCodeKey;
    }

    public final PrefKeys.PrefKey getPortraitUnselectWallpapers() {
        return portraitUnselectKey;
    }
}
