package res;

/** The edit page's animation curves, by speed: the framework's material curves. */
public abstract class InterpolatorIds
{
    public static int fast = android.R.interpolator.fast_out_linear_in;
    public static int medium = android.R.interpolator.fast_out_slow_in;
    public static int slow = android.R.interpolator.linear_out_slow_in;
}
