package app.aod.resources;

/**
 * Holds twenty-five public static int resource ids for colors, so other code refers to them by
 * field instead of repeating the literal numbers.
 */
public abstract class ColorResources {
    /**
     * The fields are public, static and not final, so any code can reassign them at runtime, and
     * every reader sees whatever value is current.
     */
    public static int colorA = 2131624187;
    public static int colorB = 2131624188;
    public static int colorC = 2131624194;
    public static int colorD = 2131624195;
    public static int colorE = 2131624196;
    public static int colorF = 2131624197;
    public static int colorG = 2131624198;
    public static int colorH = 2131624199;
    public static int colorI = 2131624200;
    public static int colorJ = 2131624201;
    public static int colorK = 2131624246;
    public static int colorL = 2131624247;
    public static int colorM = 2131624248;
    public static int colorN = 2131624250;
    public static int colorO = 2131624251;
    public static int colorP = 2131624252;
    public static int colorQ = 2131624263;
    public static int colorR = 2131624264;
    public static int colorS = 2131624265;
    public static int colorT = 2131624267;
    public static int colorU = 2131624269;
    public static int colorV = 2131624272;
    public static int colorW = 2131624273;
    public static int colorX = 2131624278;
    public static int colorY = 2131624279;
}
