/*
 * Gathers the app's array resource ids under short names, so other packages can refer to them
 * without importing the app's R class.
 */
package aod.res;

/** Array resources of the edit page, by name. */
public abstract class ArrayRes
{
    /**
     * Each field is a non-final static copy of an R id, set when the class loads; the
     * embellish_*_items fields are nine separate item lists.
     */
    public static int embellish_open_state_items = com.oplus.aod.R.array.embellish_open_state_items;
    public static int embellish_external_screen_items = com.oplus.aod.R.array.embellish_external_screen_items;
    public static int embellish_special_region_items = com.oplus.aod.R.array.embellish_special_region_items;
    public static int embellish_lunar_dragonfly_items = com.oplus.aod.R.array.embellish_lunar_dragonfly_items;
    public static int embellish_lunar_without_time_items = com.oplus.aod.R.array.embellish_lunar_without_time_items;
    public static int embellish_lunar_items = com.oplus.aod.R.array.embellish_lunar_items;
    public static int embellish_dragonfly_items = com.oplus.aod.R.array.embellish_dragonfly_items;
    public static int embellish_without_time_items = com.oplus.aod.R.array.embellish_without_time_items;
    public static int embellish_default_items = com.oplus.aod.R.array.embellish_default_items;
    /**
     * The start and end colour values are two separate arrays.
     */
    public static int color_start_values = com.oplus.aod.R.array.color_start_values;
    public static int color_end_values = com.oplus.aod.R.array.color_end_values;
    public static int time_type_titles = com.oplus.aod.R.array.time_type_titles;
}
