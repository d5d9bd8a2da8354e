/*
 * Callback receiving media metadata together with an integer state code.
 */
package com.oplus.uxenginelib;

import android.media.MediaMetadata;

public interface IMediaObserver {
    void onDataChange(MediaMetadata mediaMetadata, int state);
}
