package res;

/** Plural resources, by name. */
public abstract class PluralRes {
    public static int deleted_items_count = com.oplus.aod.R.plurals.deleted_items_count;
}
