/*
 * Returns the tracker id for a context, taken unchanged from DeviceIdProvider.getId.
 */
package app.track2;

import android.content.Context;

import device.DeviceIdProvider;

public abstract class TrackUtils {
    public static String getTrackerId(Context context) {
        return DeviceIdProvider.getId(context);
    }
}
