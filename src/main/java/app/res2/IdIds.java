/*
 * Holds int fields whose values match the hex in their names, all with the upper half 0x7f0b. The
 * class is abstract with no abstract members, so it serves only as a holder that is reached by
 * class name. The values are distinct from one another and from those of the sibling classes.
 */
package app.res2;

/**
 * 资源文件视图id类
 */
public abstract class IdIds {
    /**
     * Not final, so these are ordinary static variables, set when the class is initialized and
     * open to reassignment by any code afterward.
     */
    public static int id_7f0b03cd = 0x7f0b03cd;
    public static int id_7f0b03cf = 0x7f0b03cf;
    public static int id_7f0b03d0 = 0x7f0b03d0;
    public static int id_7f0b03d2 = 0x7f0b03d2;
    public static int id_7f0b03e5 = 0x7f0b03e5;
    public static int id_7f0b0409 = 0x7f0b0409;
    public static int id_7f0b040f = 0x7f0b040f;
    public static int id_7f0b0428 = 0x7f0b0428;
    public static int id_7f0b0429 = 0x7f0b0429;
    public static int id_7f0b044f = 0x7f0b044f;
    public static int id_7f0b0450 = 0x7f0b0450;
    public static int id_7f0b0470 = 0x7f0b0470;
    public static int id_7f0b0471 = 0x7f0b0471;
    public static int id_7f0b0474 = 0x7f0b0474;
    public static int id_7f0b047a = 0x7f0b047a;
    /**
     * The order drops back here from 0x7f0b047a to 0x7f0b003f, and then climbs again up to
     * 0x7f0b03cc, just below this class's first value.
     */
    public static int id_7f0b003f = 0x7f0b003f;
    public static int id_7f0b0040 = 0x7f0b0040;
    public static int id_7f0b0041 = 0x7f0b0041;
    public static int id_7f0b0044 = 0x7f0b0044;
    public static int id_7f0b0045 = 0x7f0b0045;
    public static int id_7f0b0047 = 0x7f0b0047;
    public static int id_7f0b004b = 0x7f0b004b;
    public static int id_7f0b004d = 0x7f0b004d;
    public static int id_7f0b004e = 0x7f0b004e;
    public static int id_7f0b0055 = 0x7f0b0055;
    public static int id_7f0b0157 = 0x7f0b0157;
    public static int id_7f0b0198 = 0x7f0b0198;
    public static int id_7f0b0199 = 0x7f0b0199;
    public static int id_7f0b01ca = 0x7f0b01ca;
    public static int id_7f0b01ce = 0x7f0b01ce;
    public static int id_7f0b01d9 = 0x7f0b01d9;
    public static int id_7f0b020a = 0x7f0b020a;
    public static int id_7f0b0248 = 0x7f0b0248;
    public static int id_7f0b0366 = 0x7f0b0366;
    public static int id_7f0b03bd = 0x7f0b03bd;
    public static int id_7f0b03be = 0x7f0b03be;
    public static int id_7f0b03bf = 0x7f0b03bf;
    public static int id_7f0b03c9 = 0x7f0b03c9;
    public static int id_7f0b03ca = 0x7f0b03ca;
    public static int id_7f0b03cb = 0x7f0b03cb;
    public static int id_7f0b03cc = 0x7f0b03cc;
}
