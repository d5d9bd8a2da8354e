/*
 * Holds a flat table of int fields, each set to the hex number written in its own name, so callers
 * read a value by field name instead of repeating the literal. Every value here has the upper half
 * 0x7f04, which no field in the sibling classes of this package uses, so no value here collides
 * with one from those classes.
 */
package app.res2;

/**
 * 资源文件属性类
 */
public abstract class AttrIds {
    /**
     * These fields are static but not final, so they are not compile-time constants. javac does
     * not inline them into callers, any code may reassign one at run time, and none can be used as
     * a switch case label.
     */
    public static int attr_7f040550 = 0x7f040550;
    public static int attr_7f040616 = 0x7f040616;
    public static int attr_7f040617 = 0x7f040617;
    public static int attr_7f0406de = 0x7f0406de;
    public static int attr_7f0406f7 = 0x7f0406f7;
    public static int attr_7f0406f9 = 0x7f0406f9;
    public static int attr_7f04071a = 0x7f04071a;
    public static int attr_7f04071c = 0x7f04071c;
    public static int attr_7f04073f = 0x7f04073f;
    public static int attr_7f040744 = 0x7f040744;
    public static int attr_7f04077e = 0x7f04077e;
    public static int attr_7f0407d2 = 0x7f0407d2;
    public static int attr_7f040822 = 0x7f040822;
    public static int attr_7f04086b = 0x7f04086b;
    public static int attr_7f04086c = 0x7f04086c;
    /**
     * The fields are not in numeric order: one ascending run ends at 0x7f04086c and a second run
     * starts here at 0x7f040009. Each initializer stands alone, so this order has no effect on any
     * value.
     */
    public static int attr_7f040009 = 0x7f040009;
    public static int attr_7f04000a = 0x7f04000a;
    public static int attr_7f04000c = 0x7f04000c;
    public static int attr_7f040010 = 0x7f040010;
    public static int attr_7f040011 = 0x7f040011;
    public static int attr_7f04001f = 0x7f04001f;
    public static int attr_7f040023 = 0x7f040023;
    public static int attr_7f040026 = 0x7f040026;
    public static int attr_7f040027 = 0x7f040027;
    public static int attr_7f040032 = 0x7f040032;
    public static int attr_7f040033 = 0x7f040033;
    public static int attr_7f040034 = 0x7f040034;
    public static int attr_7f040066 = 0x7f040066;
    public static int attr_7f0400c2 = 0x7f0400c2;
    public static int attr_7f0400e8 = 0x7f0400e8;
    public static int attr_7f0400fa = 0x7f0400fa;
    public static int attr_7f04014a = 0x7f04014a;
    public static int attr_7f04014c = 0x7f04014c;
    public static int attr_7f04014e = 0x7f04014e;
    public static int attr_7f04014f = 0x7f04014f;
    public static int attr_7f040150 = 0x7f040150;
    public static int attr_7f040162 = 0x7f040162;
    public static int attr_7f04016e = 0x7f04016e;
    public static int attr_7f04045d = 0x7f04045d;
    public static int attr_7f04048f = 0x7f04048f;
    public static int attr_7f040497 = 0x7f040497;
}
