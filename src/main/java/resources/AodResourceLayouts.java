/*
 * Maps short field names to app layout resource ids. Several names differ from the layouts they
 * point at, so check here before renaming a layout.
 */
package resources;

/** Layouts the bindings inflate; the class is imported as resources and as aod.resources.AodResourceLayouts (one class, here). */
public abstract class AodResourceLayouts
{
    /**
     * album_item points at the style-creation item layout.
     */
    public static int album_item = com.oplus.aod.R.layout.aod_item_style_creation;
    public static int aod_include_layout_toolbar = com.oplus.aod.R.layout.aod_include_layout_toolbar;
    public static int cardSettingsLayout = com.oplus.aod.R.layout.aod_home_external_screen_settings;
    public static int editTextLayout = com.oplus.aod.R.layout.layout_aod_detail_edit;
    public static int homeAlbumLayout = com.oplus.aod.R.layout.aod_home_external_screen_style;
    public static int home_grid_item = com.oplus.aod.R.layout.aod_item_style_normal;
    public static int home_item = com.oplus.aod.R.layout.aod_internal_item;
    public static int preview = com.oplus.aod.R.layout.preview;
    /**
     * recyclerListLayout is the hand-paint selection fragment's layout.
     */
    public static int recyclerListLayout = com.oplus.aod.R.layout.aod_handpaint_selection_fragment;
    /**
     * main is the content page layout.
     */
    public static int main = com.oplus.aod.R.layout.aod_content_page;
}
