/*
 * Holds 33 mutable static int fields, each a resource id for a chip or chip group dimension.
 * Together they use every value from 2131165925 to 2131165957 exactly once. Numeric order follows
 * the alphabetical order of the field names, not the order of declaration.
 */
package app.ui.resources;

public abstract class ChipResIds {

    public static int coui_chip_group_default_spacing_horizontal = 2131165929;

    public static int coui_chip_group_default_spacing_vertical = 2131165930;

    public static int coui_chip_default_min_height = 2131165926;

    public static int coui_chip_default_min_width = 2131165927;

    /**
     * The five selection-style ids run from 2131165944 for chip_horizontal_padding to 2131165948
     * for height, matching that alphabetical order.
     */
    public static int coui_chip_selection_style_height = 2131165948;

    public static int coui_chip_selection_style_chip_icon_size = 2131165946;

    public static int coui_chip_selection_style_chip_icon_start_padding = 2131165947;

    public static int coui_chip_selection_style_chip_icon_end_padding = 2131165945;

    public static int coui_chip_selection_style_chip_horizontal_padding = 2131165944;

    public static int coui_chip_icon_style_chip_horizontal_padding = 2131165931;

    public static int coui_chip_icon_style_chip_icon_size = 2131165933;

    public static int coui_chip_icon_style_chip_icon_horizontal_padding = 2131165932;

    /**
     * Input-style ids take 2131165934 through 2131165941, with height last at 2131165941.
     */
    public static int coui_chip_input_style_height = 2131165941;

    public static int coui_chip_input_style_chip_icon_size = 2131165936;

    public static int coui_chip_input_style_chip_horizontal_padding = 2131165934;

    public static int coui_chip_input_style_chip_icon_horizontal_padding = 2131165935;

    public static int coui_chip_input_style_close_icon_size = 2131165938;

    public static int coui_chip_input_style_close_icon_start_padding = 2131165939;

    public static int coui_chip_input_style_close_icon_end_padding = 2131165937;

    public static int coui_chip_input_style_close_icon_touch_bounds_size = 2131165940;

    /**
     * Suggest-style ids take 2131165949 through 2131165957, the top of the range, again with
     * height last.
     */
    public static int coui_chip_suggest_style_height = 2131165957;

    public static int coui_chip_suggest_style_chip_icon_size = 2131165951;

    public static int coui_chip_suggest_style_chip_icon_start_padding = 2131165952;

    public static int coui_chip_suggest_style_chip_icon_end_padding = 2131165950;

    public static int coui_chip_suggest_style_chip_horizontal_padding = 2131165949;

    public static int coui_chip_suggest_style_close_icon_size = 2131165954;

    public static int coui_chip_suggest_style_close_icon_start_padding = 2131165955;

    public static int coui_chip_suggest_style_close_icon_end_padding = 2131165953;

    public static int coui_chip_suggest_style_close_icon_touch_bounds_size = 2131165956;

    /**
     * The two red-dot offsets sit between the input and selection styles, at 2131165942 and
     * 2131165943.
     */
    public static int coui_chip_red_dot_offset_horizontal = 2131165942;

    public static int coui_chip_red_dot_offset_vertical = 2131165943;

    /**
     * Lowest value in the range, since default_max_width sorts first by name.
     */
    public static int coui_chip_default_max_width = 2131165925;

    public static int coui_chip_group_collapsable_button_size = 2131165928;
}
