package com.heytap.backup.sdk.component.plugin;

import android.os.Bundle;

/** Stand-in for the backup SDK's backup plug-in: the host calls onBackup after onPrepare. */
public abstract class BackupPlugin extends AbstractPlugin {
    public abstract void onBackup(Bundle bundle);
}
