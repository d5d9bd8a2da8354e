/*
 * Holds twelve single attribute ids in non-final static ints. Each value also appears, in the same
 * relative order, in StyleableIds.attrsP1; for example, attrA equals attrsP1[0].
 */
package app.preference;

public abstract class AttrIds {

    public static int attrA = 2130968803;

    public static int attrB = 2130969691;

    public static int attrC = 2130969745;

    public static int attrD = 2130969750;

    public static int attrE = 2130970364;

    public static int attrF = 2130970366;

    public static int attrG = 2130970370;

    public static int attrH = 2130970371;

    public static int attrI = 2130970372;

    public static int attrJ = 2130970435;

    public static int attrK = 2130970576;

    public static int attrL = 2130970577;

}
