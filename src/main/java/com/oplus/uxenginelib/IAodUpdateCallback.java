/*
 * Declares a single callback that passes an area code and an array of boxed integers; area codes 0
 * to 4 are defined twice, on the interface and on Companion.
 */
package com.oplus.uxenginelib;

public interface IAodUpdateCallback {
    public static final Companion companion = Companion.INSTANCE;
    public static final int UPDATE_AREA = 0;
    public static final int CLOCK_AREA = 1;
    public static final int DATE_AREA = 2;
    public static final int BATTERY_AREA = 3;
    public static final int NOTIFICATION_AREA = 4;

    void updateAodAreaByType(int type, Integer[] values);

    /**
     * Values here must stay equal to the interface's own constants.
     */
    public static final class Companion {
        public static final int BATTERY_AREA = 3;
        public static final int CLOCK_AREA = 1;
        public static final int DATE_AREA = 2;
        static final Companion INSTANCE = new Companion();
        public static final int NOTIFICATION_AREA = 4;
        public static final int UPDATE_AREA = 0;

        private Companion() {
        }
    }
}
