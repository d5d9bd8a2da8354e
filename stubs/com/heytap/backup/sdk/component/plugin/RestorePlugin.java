package com.heytap.backup.sdk.component.plugin;

import android.os.Bundle;

/** Stand-in for the backup SDK's restore plug-in: the host calls onRestore after onPrepare. */
public abstract class RestorePlugin extends AbstractPlugin {
    public abstract void onRestore(Bundle bundle);
}
