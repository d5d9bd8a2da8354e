package com.heytap.backup.sdk.common.host;

/** Stand-in for the backup SDK's engine config: where the host keeps the backup, and the other phone's OS version. */
public class BREngineConfig {
    private final String backupRootPath;
    private final String restoreRootPath;
    private final int oldPhoneOSVersion;

    public BREngineConfig(String backupRootPath, String restoreRootPath, int oldPhoneOSVersion) {
        this.backupRootPath = backupRootPath;
        this.restoreRootPath = restoreRootPath;
        this.oldPhoneOSVersion = oldPhoneOSVersion;
    }

    public String getBackupRootPath() {
        return backupRootPath;
    }

    public String getRestoreRootPath() {
        return restoreRootPath;
    }

    public int getOldPhoneOSVersion() {
        return oldPhoneOSVersion;
    }
}
