package com.heytap.backup.sdk.host.listener;

import android.os.Bundle;

/** Stand-in for the backup SDK's progress keys: the plug-ins report their progress and result to the host in a Bundle. */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void putMaxCount(Bundle bundle, int count) {
        bundle.putInt("max_count", count);
    }

    public static void putCompletedCount(Bundle bundle, int count) {
        bundle.putInt("completed_count", count);
    }

    public static void putBRResult(Bundle bundle, int result) {
        bundle.putInt("br_result", result);
    }

    public static void putPreviewDataSize(Bundle bundle, long size) {
        bundle.putLong("preview_data_size", size);
    }
}
