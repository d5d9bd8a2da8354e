package com.oplus.aod;

/** The data-binding variable ids that the build tool would generate for this app's layouts. */
public class BR {
    public static final int _all = 0;
    public static final int album = 1;
    public static final int item = 2;
}
