/*
 * Gives dimension resources int ids through public static fields that any code can read or
 * reassign, since none is final. Because the fields are not compile-time constants, each read
 * fetches the current value at runtime and none can serve as a switch case label. Declarations
 * follow ascending name order, and the ids rise with that order in two runs without gaps, so a
 * field added by name would need an id that keeps both orders in step. The class is abstract and
 * declares only static fields, so it carries no instance state.
 */
package coui.statement.res;

/**
 * Dimension resource ids.
 */
public abstract class DimenIds
{
    /**
     * First of a run of seventy fields whose ids rise by exactly one per declaration, from
     * 2131165997 here to 2131166066 at coui_component_statement_title_vertical_margin. A field's
     * position therefore gives its value: the tenth field,
     * coui_component_statement_confirm_margin_top_min_land, is 2131165997 + 9 = 2131166006.
     */
    public static int coui_component_bottom_sheet_margin = 2131165997;

    /**
     * This field and the next differ only by the with_checkbox suffix and hold adjacent ids,
     * 2131165998 and 2131165999, so reading the wrong name still compiles and yields the
     * neighbouring resource rather than an error. The same holds for the two padding_top fields
     * below.
     */
    public static int coui_component_individual_padding_bottom = 2131165998;

    public static int coui_component_individual_padding_bottom_with_checkbox = 2131165999;

    public static int coui_component_individual_padding_top = 2131166000;

    public static int coui_component_individual_padding_top_with_checkbox = 2131166001;

    public static int coui_component_scrollview_padding_bottom = 2131166002;

    /**
     * The two button width fields, this one and coui_component_statement_large_button_width, are
     * far apart in the run because name order places large_button among the land_panel entries, at
     * 2131166022 against 2131166003 here.
     */
    public static int coui_component_statement_button_width = 2131166003;

    public static int coui_component_statement_cancel_margin_top = 2131166004;

    public static int coui_component_statement_confirm_margin_top = 2131166005;

    public static int coui_component_statement_confirm_margin_top_min_land = 2131166006;

    public static int coui_component_statement_custom_layout_min_height = 2131166007;

    public static int coui_component_statement_custom_margin_top = 2131166008;

    public static int coui_component_statement_custom_padding_top = 2131166009;

    public static int coui_component_statement_expand_scroll_padding = 2131166010;

    /**
     * Eleven land_panel fields start here; they sort together by name and hold consecutive ids,
     * 2131166011 through 2131166021 at coui_component_statement_land_panel_top_padding.
     */
    public static int coui_component_statement_land_panel_bottom_sheet_margin = 2131166011;

    public static int coui_component_statement_land_panel_button_max_width = 2131166012;

    public static int coui_component_statement_land_panel_left_scroll_view_end_margin = 2131166013;

    public static int coui_component_statement_land_panel_left_scroll_view_start_margin = 2131166014;

    public static int coui_component_statement_land_panel_left_view_bottom_margin = 2131166015;

    public static int coui_component_statement_land_panel_left_view_end_margin = 2131166016;

    public static int coui_component_statement_land_panel_left_view_layout_width = 2131166017;

    public static int coui_component_statement_land_panel_left_view_scrollbar_padding_left = 2131166018;

    public static int coui_component_statement_land_panel_left_view_start_margin = 2131166019;

    public static int coui_component_statement_land_panel_left_view_top_margin = 2131166020;

    public static int coui_component_statement_land_panel_top_padding = 2131166021;

    public static int coui_component_statement_large_button_width = 2131166022;

    /**
     * Eleven list fields start here, with consecutive ids 2131166023 through 2131166033 at
     * coui_component_statement_list_title_text_size.
     */
    public static int coui_component_statement_list_icon_height = 2131166023;

    public static int coui_component_statement_list_icon_width = 2131166024;

    public static int coui_component_statement_list_layout_height = 2131166025;

    public static int coui_component_statement_list_layout_margin_end = 2131166026;

    public static int coui_component_statement_list_layout_margin_start = 2131166027;

    public static int coui_component_statement_list_message_margin_top = 2131166028;

    public static int coui_component_statement_list_message_text_size = 2131166029;

    public static int coui_component_statement_list_text_layout_margin_bottom = 2131166030;

    public static int coui_component_statement_list_text_layout_margin_start = 2131166031;

    public static int coui_component_statement_list_text_layout_margin_top = 2131166032;

    public static int coui_component_statement_list_title_text_size = 2131166033;

    /**
     * Six logo fields start here, with ids 2131166034 through 2131166039.
     */
    public static int coui_component_statement_logo_height = 2131166034;

    public static int coui_component_statement_logo_message_margin_top = 2131166035;

    public static int coui_component_statement_logo_message_text_size = 2131166036;

    public static int coui_component_statement_logo_name_margin_top = 2131166037;

    public static int coui_component_statement_logo_subtitle_margin = 2131166038;

    public static int coui_component_statement_logo_width = 2131166039;

    /**
     * These three margin_top variants hold 2131166040, 2131166041 and 2131166042. Name order puts
     * min between big_screen_max and small_screen_max, so id order says nothing about which
     * dimension is larger.
     */
    public static int coui_component_statement_margin_top_big_screen_max = 2131166040;

    public static int coui_component_statement_margin_top_min = 2131166041;

    public static int coui_component_statement_margin_top_small_screen_max = 2131166042;

    public static int coui_component_statement_max_height = 2131166043;

    public static int coui_component_statement_message_text_size = 2131166044;

    public static int coui_component_statement_name_text_size = 2131166045;

    public static int coui_component_statement_panel_content_item_end_padding = 2131166046;

    public static int coui_component_statement_panel_end_padding = 2131166047;

    public static int coui_component_statement_panel_land_end_padding = 2131166048;

    public static int coui_component_statement_panel_land_start_padding = 2131166049;

    public static int coui_component_statement_panel_start_padding = 2131166050;

    public static int coui_component_statement_protocol_text_size = 2131166051;

    /**
     * The three scroll_text_height fields, max, min_land and normal, take 2131166052 through
     * 2131166054 in name order, which again does not rank the sizes they name.
     */
    public static int coui_component_statement_scroll_text_height_max = 2131166052;

    public static int coui_component_statement_scroll_text_height_min_land = 2131166053;

    public static int coui_component_statement_scroll_text_height_normal = 2131166054;

    public static int coui_component_statement_scroll_text_margin_bottom = 2131166055;

    public static int coui_component_statement_scroll_text_margin_top = 2131166056;

    public static int coui_component_statement_scroll_text_statement_protocol_max_height = 2131166057;

    public static int coui_component_statement_small_land_confirm_margin_top = 2131166058;

    public static int coui_component_statement_subtitle_text_size = 2131166059;

    /**
     * Six tiny fields start here, with ids 2131166060 through 2131166065.
     */
    public static int coui_component_statement_tiny_btn_confirm_tiny_margin_bottom = 2131166060;

    public static int coui_component_statement_tiny_custom_functional_area_padding_top = 2131166061;

    public static int coui_component_statement_tiny_custom_functional_area_wrapper_padding_top = 2131166062;

    public static int coui_component_statement_tiny_scroll_button_tiny_margin_top = 2131166063;

    public static int coui_component_statement_tiny_scrollview_margin_top = 2131166064;

    public static int coui_component_statement_tiny_txt_exit_tiny_margin_bottom = 2131166065;

    /**
     * Last field of the first run at 2131166066; the next declaration jumps by 99 to 2131166165,
     * so arithmetic on ids across the two runs does not follow field position.
     */
    public static int coui_component_statement_title_vertical_margin = 2131166066;

    /**
     * Starts the second run of thirty-seven fields, 2131166165 through 2131166201. The landlong
     * fields sit among the others in name order rather than as a block, at 2131166165, 2131166167,
     * 2131166168, 2131166169 and 2131166171.
     */
    public static int coui_full_page_statement_button_button_width_landlong = 2131166165;

    public static int coui_full_page_statement_button_margin = 2131166166;

    public static int coui_full_page_statement_button_margin_bottom_landlong = 2131166167;

    public static int coui_full_page_statement_button_margin_center_landlong = 2131166168;

    public static int coui_full_page_statement_button_margin_horizontal_landlong = 2131166169;

    public static int coui_full_page_statement_button_margin_top = 2131166170;

    public static int coui_full_page_statement_button_margin_top_landlong = 2131166171;

    public static int coui_full_page_statement_button_scrollview_height = 2131166172;

    public static int coui_full_page_statement_button_text_size = 2131166173;

    public static int coui_full_page_statement_button_width = 2131166174;

    public static int coui_full_page_statement_content_margin = 2131166175;

    public static int coui_full_page_statement_content_padding = 2131166176;

    public static int coui_full_page_statement_exit_button_margin_bottom = 2131166177;

    public static int coui_full_page_statement_exit_min_height = 2131166178;

    public static int coui_full_page_statement_icon_margin_bottom = 2131166179;

    public static int coui_full_page_statement_icon_size = 2131166180;

    public static int coui_full_page_statement_margin_bottom = 2131166181;

    public static int coui_full_page_statement_margin_top = 2131166182;

    public static int coui_full_page_statement_padding_bottom = 2131166183;

    public static int coui_full_page_statement_padding_horizontal = 2131166184;

    public static int coui_full_page_statement_padding_top = 2131166185;

    public static int coui_full_page_statement_scroll_fade_length = 2131166186;

    public static int coui_full_page_statement_scroll_max_height = 2131166187;

    public static int coui_full_page_statement_scroll_padding = 2131166188;

    public static int coui_full_page_statement_text_button_height = 2131166189;

    public static int coui_full_page_statement_text_button_padding = 2131166190;

    public static int coui_full_page_statement_text_button_padding_horizontal = 2131166191;

    public static int coui_full_page_statement_text_size = 2131166192;

    /**
     * Eight tiny fields of the full page group start here, with ids 2131166193 through 2131166200.
     */
    public static int coui_full_page_statement_tiny_button_margin_top = 2131166193;

    public static int coui_full_page_statement_tiny_content_margin_top = 2131166194;

    public static int coui_full_page_statement_tiny_functional_area_max_height = 2131166195;

    public static int coui_full_page_statement_tiny_padding_horizontal = 2131166196;

    public static int coui_full_page_statement_tiny_padding_top = 2131166197;

    public static int coui_full_page_statement_tiny_scroll_fade_length = 2131166198;

    public static int coui_full_page_statement_tiny_text_size = 2131166199;

    public static int coui_full_page_statement_tiny_title_text_size = 2131166200;

    /**
     * Last field. Its name lacks the statement segment, yet name order still puts it after every
     * coui_full_page_statement field, ending the run at 2131166165 + 36 = 2131166201.
     */
    public static int coui_full_page_title_text_size = 2131166201;
}
