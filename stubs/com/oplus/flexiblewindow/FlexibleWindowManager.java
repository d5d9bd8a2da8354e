// Stand-in for OPlus's flexible-window manager (com.oplus.flexiblewindow.FlexibleWindowManager): this device has no
// "pocket studio" (floating window) mode.
package com.oplus.flexiblewindow;

public class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isInPocketStudio(int displayId) {
        return false;
    }
}
