package app.aod.resources;

/**
 * Holds twenty-three public static int resource ids for styles, referenced by field name instead
 * of literal numbers.
 */
public abstract class StyleResources {
    public static int styleA = 2132017985;
    public static int styleB = 2132018058;
    public static int styleC = 2132018102;
    public static int styleD = 2132018194;
    public static int styleE = 2132018387;
    public static int styleF = 2132018592;
    public static int styleG = 2132018594;
    public static int styleH = 2132018595;
    public static int styleI = 2132018598;
    public static int styleJ = 2132018601;
    public static int styleK = 2132018602;
    public static int styleL = 2132018751;
    public static int styleM = 2132018752;
    public static int styleN = 2132018760;
    public static int styleO = 2132018778;
    /**
     * The values are not in ascending order against the field letters, since styleP holds a
     * smaller id than styleO, so no code should rely on field order matching id order.
     */
    public static int styleP = 2132018774;
    public static int styleQ = 2132018784;
    public static int styleR = 2132018785;
    public static int styleS = 2132018788;
    public static int styleT = 2132018792;
    public static int styleU = 2132018793;
    public static int styleV = 2132018851;
    public static int styleW = 2132018859;
}
