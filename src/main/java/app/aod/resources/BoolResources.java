/*
 * Holds seven public static int resource ids for boolean values, read through these named fields
 * rather than literal numbers.
 */
package app.aod.resources;

public abstract class BoolResources {
    public static int boolA = 2131101966;
    public static int boolB = 2131101994;
    public static int boolC = 2131102437;
    public static int boolD = 2131102462;
    public static int boolE = 2131102485;
    public static int boolF = 2131102486;
    public static int boolG = 2131102489;
}
