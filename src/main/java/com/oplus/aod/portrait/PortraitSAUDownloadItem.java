/*
 * Keeps the portrait package download state, progress and size in static fields behind one shared
 * INSTANCE, so every caller reads and writes the same values. The getters and setters just read or
 * replace those values.
 */
package com.oplus.aod.portrait;

public final class PortraitSAUDownloadItem {
    public static final PortraitSAUDownloadItem INSTANCE;
    public static final long DEFAULT_PORTRAIT_PKG_SIZE = 74357291L;
    private static long packageSize;
    private static int downloadState;
    private static int downloadingProgress;

    private PortraitSAUDownloadItem() {
    }

    public final int getDownloadState() {
        return downloadState;
    }

    public final int getDownloadingProgress() {
        return downloadingProgress;
    }

    public final long getPackageSize() {
        return packageSize;
    }

    public final void setDownloadState(int state) {
        downloadState = state;
    }

    public final void setDownloadingProgress(int progress) {
        downloadingProgress = progress;
    }

    public final void setPackageSize(long size) {
        packageSize = size;
    }

    static {
        INSTANCE = new PortraitSAUDownloadItem();
        // packageSize starts at the default until setPackageSize is called, while state and
        // progress start at 0.
        packageSize = DEFAULT_PORTRAIT_PKG_SIZE;
    }
}
