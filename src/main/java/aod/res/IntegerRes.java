package aod.res;

/** Integer resources of the edit page, by name. */
public abstract class IntegerRes
{
    public static int embellish_span_count = com.oplus.aod.R.integer.embellish_span_count;
    public static int personal_span_count = com.oplus.aod.R.integer.personal_span_count;
}
