package com.heytap.backup.sdk.compat;

/** Stand-in for the backup SDK's size estimate shown before a backup: a fixed size for each item of any type. */
public final class DataSizeUtils {
    private static final long ITEM_SIZE = 1024;

    private DataSizeUtils() {
    }

    public static long estimateSize(int type, int count) {
        return count * ITEM_SIZE;
    }
}
