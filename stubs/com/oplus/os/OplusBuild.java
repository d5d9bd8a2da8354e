package com.oplus.os;

import android.os.Build;

/** Stand-in for the OPlus OS build info: the OS version follows the Android API level it is built on. */
public class OplusBuild {
    private OplusBuild() {
    }

    public static int getOplusOSVERSION() {
        return Build.VERSION.SDK_INT;
    }

    public static class VERSION {
        public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    }
}
