package app.aod.resources;

/**
 * Holds three public static int resource ids for raw resources.
 */
public abstract class RawResources {
    public static int rawA = 2131492877;
    public static int rawB = 2131492944;
    public static int rawC = 2131492956;
}
