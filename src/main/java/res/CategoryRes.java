package res;

/** Icons of the settings-search rows, by category. */
public abstract class CategoryRes {
    /**
     * Not final, so callers read the value at runtime instead of inlining it.
     */
    public static int aod = com.oplus.aod.R.drawable.aod;
    public static int personalized = com.oplus.aod.R.drawable.personalized;
}
