package uikit;

/** Integer resources of the edit page's animations. */
public abstract class IntegerRes
{
    /**
     * Not final, so callers read the value at runtime instead of inlining it.
     */
    public static int animation_duration = com.oplus.aod.R.integer.animation_duration;
}
