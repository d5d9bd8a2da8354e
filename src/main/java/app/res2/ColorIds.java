/*
 * Holds reassignable static int fields whose values equal the hex in their names, all with the
 * upper half 0x7f06, read by name like the package's other tables.
 */
package app.res2;

/**
 * 资源文件颜色id类
 */
public abstract class ColorIds {
    public static int color_7f060080 = 0x7f060080;
    public static int color_7f060081 = 0x7f060081;
    public static int color_7f06008e = 0x7f06008e;
    public static int color_7f06008f = 0x7f06008f;
    public static int color_7f060090 = 0x7f060090;
    public static int color_7f060091 = 0x7f060091;
    public static int color_7f060092 = 0x7f060092;
    public static int color_7f060093 = 0x7f060093;
}
