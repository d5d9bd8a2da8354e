/*
 * Maps field names to the int values spelled in them, all with the upper half 0x7f08, which keeps
 * them apart from the values in the sibling classes. The class is abstract but declares no
 * abstract members, so it cannot be created with new, and callers reach the fields through the
 * class name only.
 */
package app.res2;

/**
 * 资源文件图形Id类
 */
public abstract class DrawableIds {
    /**
     * Static and not final, so a write to any of these from anywhere changes the value every later
     * reader sees. Reads are not inlined into other classes at compile time.
     */
    public static int drawable_7f0801fb = 0x7f0801fb;
    public static int drawable_7f0801fc = 0x7f0801fc;
    public static int drawable_7f0801fd = 0x7f0801fd;
    public static int drawable_7f0801fe = 0x7f0801fe;
    public static int drawable_7f0801ff = 0x7f0801ff;
    public static int drawable_7f080200 = 0x7f080200;
    public static int drawable_7f080201 = 0x7f080201;
    public static int drawable_7f080202 = 0x7f080202;
    public static int drawable_7f080203 = 0x7f080203;
    public static int drawable_7f080204 = 0x7f080204;
    /**
     * The values are not contiguous: no field holds 0x7f080205. An entry therefore cannot be found
     * by adding an offset to the first value of the run.
     */
    public static int drawable_7f080206 = 0x7f080206;
    public static int drawable_7f080207 = 0x7f080207;
    public static int drawable_7f080208 = 0x7f080208;
    public static int drawable_7f080209 = 0x7f080209;
    public static int drawable_7f08020a = 0x7f08020a;
    public static int drawable_7f08020b = 0x7f08020b;
    public static int drawable_7f08020c = 0x7f08020c;
    public static int drawable_7f08020d = 0x7f08020d;
    public static int drawable_7f08020e = 0x7f08020e;
    /**
     * A second ascending run begins here at 0x7f0801c1, below the first run's values. Each field
     * is still found by its name, never by its position in the class.
     */
    public static int drawable_7f0801c1 = 0x7f0801c1;
    public static int drawable_7f0801c3 = 0x7f0801c3;
    public static int drawable_7f0801c4 = 0x7f0801c4;
    public static int drawable_7f0801c5 = 0x7f0801c5;
    public static int drawable_7f0801c8 = 0x7f0801c8;
    public static int drawable_7f0801c9 = 0x7f0801c9;
    public static int drawable_7f0801ca = 0x7f0801ca;
    public static int drawable_7f0801cb = 0x7f0801cb;
    public static int drawable_7f0801d0 = 0x7f0801d0;
    public static int drawable_7f0801d1 = 0x7f0801d1;
    public static int drawable_7f0801d2 = 0x7f0801d2;
    public static int drawable_7f0801d4 = 0x7f0801d4;
    public static int drawable_7f0801d5 = 0x7f0801d5;
    public static int drawable_7f0801d6 = 0x7f0801d6;
    public static int drawable_7f0801d9 = 0x7f0801d9;
    public static int drawable_7f0801db = 0x7f0801db;
    public static int drawable_7f0801dc = 0x7f0801dc;
    public static int drawable_7f0801de = 0x7f0801de;
    public static int drawable_7f0801df = 0x7f0801df;
    public static int drawable_7f0801e0 = 0x7f0801e0;
    public static int drawable_7f0801e6 = 0x7f0801e6;
    public static int drawable_7f0801f1 = 0x7f0801f1;
    public static int drawable_7f0801f2 = 0x7f0801f2;
    public static int drawable_7f0801f3 = 0x7f0801f3;
    public static int drawable_7f0801f4 = 0x7f0801f4;
    public static int drawable_7f0801f5 = 0x7f0801f5;
}
