package com.oplus.aod;

/**
 * The data-binding variable ids, as the build tool generates them (names in sort order). The bindings' setters
 * notify these ids: Album 1 (a style album item), Item 2, album 3 (an album of the home list), item 4.
 */
public class BR {
    public static final int _all = 0;
    public static final int Album = 1;
    public static final int Item = 2;
    public static final int album = 3;
    public static final int item = 4;
}
