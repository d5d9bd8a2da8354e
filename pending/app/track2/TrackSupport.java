/*
 * Answers whether the given context supports tracking by passing the check straight to
 * SupportUtil.isSupported.
 */
package app.track2;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import support.SupportUtil;

public abstract class TrackSupport {

    /**
     * Decoded from Base64 once, when the class loads, and read as UTF-8 text.
     */
    private static final String decodedValue =
            new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbQ==", Base64.DEFAULT), StandardCharsets.UTF_8);

    public static boolean isSupported(Context context) {
        return SupportUtil.isSupported(context);
    }
}
