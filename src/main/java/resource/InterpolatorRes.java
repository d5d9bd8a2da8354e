package resource;

/** Interpolators of the edit page's fades: the framework's quadratic curves. */
public abstract class InterpolatorRes
{
    public static int fade_in = android.R.interpolator.decelerate_quad;
    public static int fade_out = android.R.interpolator.accelerate_quad;
}
