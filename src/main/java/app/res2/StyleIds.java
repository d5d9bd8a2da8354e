/*
 * Holds four reassignable static int fields valued as their names, upper half 0x7f14.
 */
package app.res2;

/**
 * 样式资源类
 */
public abstract class StyleIds {
    public static int style_7f14035d = 0x7f14035d;
    public static int style_7f1403d0 = 0x7f1403d0;
    public static int style_7f1403dc = 0x7f1403dc;
    public static int style_7f1403dd = 0x7f1403dd;
}
