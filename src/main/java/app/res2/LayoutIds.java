/*
 * Holds static, non-final int fields whose values equal the hex in their names, all with the upper
 * half 0x7f0e, so they stay apart from the values in the other classes of this package.
 */
package app.res2;

/**
 * 资源文件布局类
 */
public abstract class LayoutIds {
    public static int layout_7f0e0000 = 0x7f0e0000;
    public static int layout_7f0e0002 = 0x7f0e0002;
    public static int layout_7f0e0003 = 0x7f0e0003;
    public static int layout_7f0e0005 = 0x7f0e0005;
    public static int layout_7f0e000b = 0x7f0e000b;
    public static int layout_7f0e000c = 0x7f0e000c;
    public static int layout_7f0e000d = 0x7f0e000d;
    public static int layout_7f0e000e = 0x7f0e000e;
    public static int layout_7f0e000f = 0x7f0e000f;
    public static int layout_7f0e0010 = 0x7f0e0010;
    public static int layout_7f0e0011 = 0x7f0e0011;
    public static int layout_7f0e0012 = 0x7f0e0012;
    public static int layout_7f0e0013 = 0x7f0e0013;
    public static int layout_7f0e0015 = 0x7f0e0015;
    public static int layout_7f0e0016 = 0x7f0e0016;
    public static int layout_7f0e0017 = 0x7f0e0017;
    public static int layout_7f0e0018 = 0x7f0e0018;
    public static int layout_7f0e0019 = 0x7f0e0019;
    /**
     * This value stands far above the others, which end at 0x7f0e0019.
     */
    public static int layout_7f0e017d = 0x7f0e017d;
}
