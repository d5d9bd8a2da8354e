/*
 * Holds reassignable static int fields valued as their names spell, all with the upper half
 * 0x7f13.
 */
package app.res2;

/**
 * 字符串资源id
 */
public abstract class StringIds {
    public static int string_7f130009 = 0x7f130009;
    public static int string_7f13000a = 0x7f13000a;
    public static int string_7f13000e = 0x7f13000e;
    public static int string_7f13000f = 0x7f13000f;
    public static int string_7f130010 = 0x7f130010;
    public static int string_7f130011 = 0x7f130011;
    public static int string_7f130012 = 0x7f130012;
    public static int string_7f130013 = 0x7f130013;
    public static int string_7f130014 = 0x7f130014;
    public static int string_7f130015 = 0x7f130015;
    public static int string_7f130016 = 0x7f130016;
    public static int string_7f130017 = 0x7f130017;
    public static int string_7f130018 = 0x7f130018;
    public static int string_7f130019 = 0x7f130019;
    /**
     * The run skips from 0x7f130019 to 0x7f13001d, so the values are not contiguous.
     */
    public static int string_7f13001d = 0x7f13001d;
}
