package app.res.ids;

/**
 * 资源尺寸Id
 */
public abstract class DimenIds {

    /** coui_action_bar_menu_max_width 资源ID */
    public static int coui_action_bar_menu_max_width = 2131165746;

    /** coui_action_bar_navigation_padding_end_material 资源ID */
    public static int coui_action_bar_navigation_padding_end_material = 2131165747;

    /** coui_action_bar_navigation_padding_start_material 资源ID */
    public static int coui_action_bar_navigation_padding_start_material = 2131165748;

    /** coui_action_bar_text_menu_item_max_width 资源ID */
    public static int coui_action_bar_text_menu_item_max_width = 2131165749;

    /** coui_action_bar_title_max_width 资源ID */
    public static int coui_action_bar_title_max_width = 2131165750;

    /** coui_action_menu_item_min_width 资源ID */
    public static int coui_action_menu_item_min_width = 2131165751;

    /** coui_action_menu_item_view_margin_end 资源ID */
    public static int coui_action_menu_item_view_margin_end = 2131165752;

    /** coui_action_menu_text_extra_padding 资源ID */
    public static int coui_action_menu_text_extra_padding = 2131165753;

    /** coui_actionbar_menuitemview_item_spacing 资源ID */
    public static int coui_actionbar_menuitemview_item_spacing = 2131165754;

    /** coui_actionbar_menuview_padding 资源ID */
    public static int coui_actionbar_menuview_padding = 2131165755;

    /** coui_appbar_divider_collapsed_margin_horizontal 资源ID */
    public static int coui_appbar_divider_collapsed_margin_horizontal = 2131165814;

    /** coui_appbar_divider_expanded_margin_horizontal 资源ID */
    public static int coui_appbar_divider_expanded_margin_horizontal = 2131165815;

    /** coui_appbar_end_padding_bottom 资源ID */
    public static int coui_appbar_end_padding_bottom = 2131165816;

    /** coui_appbar_start_padding_bottom 资源ID */
    public static int coui_appbar_start_padding_bottom = 2131165817;

    /** coui_appbar_subtitle_collapsed_margin_top 资源ID */
    public static int coui_appbar_subtitle_collapsed_margin_top = 2131165818;

    /** coui_appbar_subtitle_text_size 资源ID */
    public static int coui_appbar_subtitle_text_size = 2131165819;

    /** coui_appbar_tiny_title_collapsed_margin_top 资源ID */
    public static int coui_appbar_tiny_title_collapsed_margin_top = 2131165820;

    /** coui_appbar_title_collapsed_margin_bottom 资源ID */
    public static int coui_appbar_title_collapsed_margin_bottom = 2131165821;

    /** coui_appbar_title_collapsed_margin_end 资源ID */
    public static int coui_appbar_title_collapsed_margin_end = 2131165822;

    /** coui_appbar_title_collapsed_margin_start 资源ID */
    public static int coui_appbar_title_collapsed_margin_start = 2131165823;

    /** coui_appbar_title_collapsed_margin_top 资源ID */
    public static int coui_appbar_title_collapsed_margin_top = 2131165824;

    /** coui_appbar_title_collapsed_text_size 资源ID */
    public static int coui_appbar_title_collapsed_text_size = 2131165825;

    /** coui_appbar_title_expanded_height 资源ID */
    public static int coui_appbar_title_expanded_height = 2131165826;

    /** coui_appbar_title_expanded_margin_bottom 资源ID */
    public static int coui_appbar_title_expanded_margin_bottom = 2131165827;

    /** coui_appbar_title_expanded_margin_end 资源ID */
    public static int coui_appbar_title_expanded_margin_end = 2131165828;

    /** coui_appbar_title_expanded_margin_end_compat 资源ID */
    public static int coui_appbar_title_expanded_margin_end_compat = 2131165829;

    /** coui_appbar_title_expanded_margin_end_expanded 资源ID */
    public static int coui_appbar_title_expanded_margin_end_expanded = 2131165830;

    /** coui_appbar_title_expanded_margin_end_medium 资源ID */
    public static int coui_appbar_title_expanded_margin_end_medium = 2131165831;

    /** coui_appbar_title_expanded_margin_start 资源ID */
    public static int coui_appbar_title_expanded_margin_start = 2131165832;

    /** coui_appbar_title_expanded_margin_start_compat 资源ID */
    public static int coui_appbar_title_expanded_margin_start_compat = 2131165833;

    /** coui_appbar_title_expanded_margin_start_expanded 资源ID */
    public static int coui_appbar_title_expanded_margin_start_expanded = 2131165834;

    /** coui_appbar_title_expanded_margin_start_medium 资源ID */
    public static int coui_appbar_title_expanded_margin_start_medium = 2131165835;

    /** coui_appbar_title_expanded_margin_top 资源ID */
    public static int coui_appbar_title_expanded_margin_top = 2131165836;

    /** coui_appbar_title_expanded_text_size 资源ID */
    public static int coui_appbar_title_expanded_text_size = 2131165837;

    /** coui_appbar_title_icon_margin 资源ID */
    public static int coui_appbar_title_icon_margin = 2131165838;

    /** coui_appbar_title_icon_size 资源ID */
    public static int coui_appbar_title_icon_size = 2131165839;

    /** coui_appbar_title_margin_start 资源ID */
    public static int coui_appbar_title_margin_start = 2131165840;

    /** coui_appbar_title_toolbar_height 资源ID */
    public static int coui_appbar_title_toolbar_height = 2131165841;

    /** coui_search_bar_animation_translate_extra 资源ID */
    public static int coui_search_bar_animation_translate_extra = 2131166600;

    /** coui_search_bar_functional_button_divider_height 资源ID */
    public static int coui_search_bar_functional_button_divider_height = 2131166601;

    /** coui_search_bar_functional_button_divider_width 资源ID */
    public static int coui_search_bar_functional_button_divider_width = 2131166602;

    /** coui_search_bar_functional_button_end_gap_compat 资源ID */
    public static int coui_search_bar_functional_button_end_gap_compat = 2131166603;

    /** coui_search_bar_functional_button_end_gap_expanded 资源ID */
    public static int coui_search_bar_functional_button_end_gap_expanded = 2131166604;

    /** coui_search_bar_functional_button_end_gap_medium 资源ID */
    public static int coui_search_bar_functional_button_end_gap_medium = 2131166605;

    /** coui_search_bar_functional_button_max_width 资源ID */
    public static int coui_search_bar_functional_button_max_width = 2131166606;

    /** coui_search_bar_functional_button_offset_distance 资源ID */
    public static int coui_search_bar_functional_button_offset_distance = 2131166607;

    /** coui_search_bar_functional_button_start_gap 资源ID */
    public static int coui_search_bar_functional_button_start_gap = 2131166608;

    /** coui_search_bar_height 资源ID */
    public static int coui_search_bar_height = 2131166609;

    /** coui_search_bar_inner_search_icon_size 资源ID */
    public static int coui_search_bar_inner_search_icon_size = 2131166610;

    /** coui_search_bar_inner_search_icon_start_gap 资源ID */
    public static int coui_search_bar_inner_search_icon_start_gap = 2131166611;

    /** coui_search_bar_navigation_button_start_gap_compat 资源ID */
    public static int coui_search_bar_navigation_button_start_gap_compat = 2131166612;

    /** coui_search_bar_navigation_button_start_gap_expanded 资源ID */
    public static int coui_search_bar_navigation_button_start_gap_expanded = 2131166613;

    /** coui_search_bar_navigation_button_start_gap_medium 资源ID */
    public static int coui_search_bar_navigation_button_start_gap_medium = 2131166614;

    /** coui_search_bar_navigation_button_width 资源ID */
    public static int coui_search_bar_navigation_button_width = 2131166615;

    /** coui_search_bar_non_instant_search_inner_gap 资源ID */
    public static int coui_search_bar_non_instant_search_inner_gap = 2131166616;

    /** coui_search_bar_normal_background_height 资源ID */
    public static int coui_search_bar_normal_background_height = 2131166617;

    /** coui_search_bar_outer_button_end_gap_compat 资源ID */
    public static int coui_search_bar_outer_button_end_gap_compat = 2131166618;

    /** coui_search_bar_outer_button_end_gap_expanded 资源ID */
    public static int coui_search_bar_outer_button_end_gap_expanded = 2131166619;

    /** coui_search_bar_outer_button_end_gap_medium 资源ID */
    public static int coui_search_bar_outer_button_end_gap_medium = 2131166620;

    /** coui_search_bar_outer_button_gap_between_background 资源ID */
    public static int coui_search_bar_outer_button_gap_between_background = 2131166621;

    /** coui_search_bar_outer_button_width 资源ID */
    public static int coui_search_bar_outer_button_width = 2131166622;

    /** coui_search_bar_responsive_horizontal_padding_compat 资源ID */
    public static int coui_search_bar_responsive_horizontal_padding_compat = 2131166623;

    /** coui_search_bar_responsive_horizontal_padding_expanded 资源ID */
    public static int coui_search_bar_responsive_horizontal_padding_expanded = 2131166624;

    /** coui_search_bar_responsive_horizontal_padding_medium 资源ID */
    public static int coui_search_bar_responsive_horizontal_padding_medium = 2131166625;

    /** coui_search_cancel_button_bg_padding_horizontal 资源ID */
    public static int coui_search_cancel_button_bg_padding_horizontal = 2131166626;

    /** coui_search_cancel_button_bg_padding_vertical 资源ID */
    public static int coui_search_cancel_button_bg_padding_vertical = 2131166627;

    /** coui_search_cancel_button_bg_radius 资源ID */
    public static int coui_search_cancel_button_bg_radius = 2131166628;

    /** coui_search_function_button_max_width 资源ID */
    public static int coui_search_function_button_max_width = 2131166629;

    /** coui_search_linear_divider_width 资源ID */
    public static int coui_search_linear_divider_width = 2131166630;

    /** coui_search_view_active_state_inside_panel_top_margin 资源ID */
    public static int coui_search_view_active_state_inside_panel_top_margin = 2131166631;

    /** coui_search_view_active_state_top_margin 资源ID */
    public static int coui_search_view_active_state_top_margin = 2131166632;

    /** coui_search_view_anim_margin_normal 资源ID */
    public static int coui_search_view_anim_margin_normal = 2131166633;

    /** coui_search_view_animate_height 资源ID */
    public static int coui_search_view_animate_height = 2131166634;

    /** coui_search_view_auto_complete_padding_end 资源ID */
    public static int coui_search_view_auto_complete_padding_end = 2131166635;

    /** coui_search_view_background_end_gap 资源ID */
    public static int coui_search_view_background_end_gap = 2131166636;

    /** coui_search_view_background_start_gap 资源ID */
    public static int coui_search_view_background_start_gap = 2131166637;

    /** coui_search_view_button_divider_margin_start 资源ID */
    public static int coui_search_view_button_divider_margin_start = 2131166638;

    /** coui_search_view_cancel_btn_margin 资源ID */
    public static int coui_search_view_cancel_btn_margin = 2131166639;

    /** coui_search_view_cancel_margin_end 资源ID */
    public static int coui_search_view_cancel_margin_end = 2131166640;

    /** coui_search_view_cancel_margin_large 资源ID */
    public static int coui_search_view_cancel_margin_large = 2131166641;

    /** coui_search_view_cancel_margin_small 资源ID */
    public static int coui_search_view_cancel_margin_small = 2131166642;

    /** coui_search_view_cancel_text_size 资源ID */
    public static int coui_search_view_cancel_text_size = 2131166643;

    /** coui_search_view_collapsed_min_height 资源ID */
    public static int coui_search_view_collapsed_min_height = 2131166644;

    /** coui_search_view_corner 资源ID */
    public static int coui_search_view_corner = 2131166645;

    /** coui_search_view_cursor_width 资源ID */
    public static int coui_search_view_cursor_width = 2131166646;

    /** coui_search_view_height 资源ID */
    public static int coui_search_view_height = 2131166647;

    /** coui_search_view_hint_padding_end 资源ID */
    public static int coui_search_view_hint_padding_end = 2131166648;

    /** coui_search_view_hint_padding_start 资源ID */
    public static int coui_search_view_hint_padding_start = 2131166649;

    /** coui_search_view_hint_text_paddding_right 资源ID */
    public static int coui_search_view_hint_text_paddding_right = 2131166650;

    /** coui_search_view_icon_size 资源ID */
    public static int coui_search_view_icon_size = 2131166651;

    /** coui_search_view_input_text_size 资源ID */
    public static int coui_search_view_input_text_size = 2131166652;

    /** coui_search_view_limit_padding_right 资源ID */
    public static int coui_search_view_limit_padding_right = 2131166653;

    /** coui_search_view_margin_left 资源ID */
    public static int coui_search_view_margin_left = 2131166654;

    /** coui_search_view_margin_right 资源ID */
    public static int coui_search_view_margin_right = 2131166655;

    /** coui_search_view_min_height 资源ID */
    public static int coui_search_view_min_height = 2131166656;

    /** coui_search_view_padding_end_in_toolbar 资源ID */
    public static int coui_search_view_padding_end_in_toolbar = 2131166657;

    /** coui_search_view_padding_end_in_toolbar_with_navigation 资源ID */
    public static int coui_search_view_padding_end_in_toolbar_with_navigation = 2131166658;

    /** coui_search_view_padding_start_in_toolbar 资源ID */
    public static int coui_search_view_padding_start_in_toolbar = 2131166659;

    /** coui_search_view_padding_start_in_toolbar_with_navigation 资源ID */
    public static int coui_search_view_padding_start_in_toolbar_with_navigation = 2131166660;

    /** coui_search_view_search_icon_margin 资源ID */
    public static int coui_search_view_search_icon_margin = 2131166661;

    /** coui_search_view_text_hint_size 资源ID */
    public static int coui_search_view_text_hint_size = 2131166662;

    /** coui_search_view_text_size 资源ID */
    public static int coui_search_view_text_size = 2131166663;

    /** coui_search_view_wrapper_height 资源ID */
    public static int coui_search_view_wrapper_height = 2131166664;

    /** coui_searchview_cancel_button_bg_radius 资源ID */
    public static int coui_searchview_cancel_button_bg_radius = 2131166665;

    /** coui_searchview_text_hint_size 资源ID */
    public static int coui_searchview_text_hint_size = 2131166666;

    /** coui_searchview_text_size 资源ID */
    public static int coui_searchview_text_size = 2131166667;

    /** coui_toolbar_action_menu_inner_padding 资源ID */
    public static int coui_toolbar_action_menu_inner_padding = 2131166947;

    /** coui_toolbar_back_view_tiny_width 资源ID */
    public static int coui_toolbar_back_view_tiny_width = 2131166948;

    /** coui_toolbar_gap_between_navigation_and_title 资源ID */
    public static int coui_toolbar_gap_between_navigation_and_title = 2131166949;

    /** coui_toolbar_gap_between_search_and_menu 资源ID */
    public static int coui_toolbar_gap_between_search_and_menu = 2131166950;

    /** coui_toolbar_menu_bg_padding_horizontal 资源ID */
    public static int coui_toolbar_menu_bg_padding_horizontal = 2131166951;

    /** coui_toolbar_menu_bg_padding_vertical 资源ID */
    public static int coui_toolbar_menu_bg_padding_vertical = 2131166952;

    /** coui_toolbar_menu_bg_radius 资源ID */
    public static int coui_toolbar_menu_bg_radius = 2131166953;

    /** coui_toolbar_menu_icon_size 资源ID */
    public static int coui_toolbar_menu_icon_size = 2131166954;

    /** coui_toolbar_menu_icon_top_padding 资源ID */
    public static int coui_toolbar_menu_icon_top_padding = 2131166955;

    /** coui_toolbar_menu_red_dot_horizontal_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_horizontal_offset = 2131166956;

    /** coui_toolbar_menu_red_dot_vertical_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_vertical_offset = 2131166957;

    /** coui_toolbar_menu_red_dot_with_big_number_horizontal_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 2131166958;

    /** coui_toolbar_menu_red_dot_with_number_horizontal_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 2131166959;

    /** coui_toolbar_menu_red_dot_with_number_vertical_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_with_number_vertical_offset = 2131166960;

    /** coui_toolbar_menu_red_dot_with_small_number_horizontal_offset 资源ID */
    public static int coui_toolbar_menu_red_dot_with_small_number_horizontal_offset = 2131166961;

    /** coui_toolbar_segment_button_max_width 资源ID */
    public static int coui_toolbar_segment_button_max_width = 2131166962;

    /** coui_toolbar_segment_button_min_width 资源ID */
    public static int coui_toolbar_segment_button_min_width = 2131166963;

    /** coui_toolbar_subtitle_offset_top 资源ID */
    public static int coui_toolbar_subtitle_offset_top = 2131166964;

    /** coui_toolbar_subtitle_text_size 资源ID */
    public static int coui_toolbar_subtitle_text_size = 2131166965;

    /** coui_toolbar_support_margin_start 资源ID */
    public static int coui_toolbar_support_margin_start = 2131166966;

    /** coui_toolbar_text_menu_bg_padding_horizontal 资源ID */
    public static int coui_toolbar_text_menu_bg_padding_horizontal = 2131166967;

    /** coui_toolbar_text_menu_bg_padding_vertical 资源ID */
    public static int coui_toolbar_text_menu_bg_padding_vertical = 2131166968;

    /** coui_toolbar_text_menu_bg_radius 资源ID */
    public static int coui_toolbar_text_menu_bg_radius = 2131166969;

    /** coui_toolbar_title_min_width 资源ID */
    public static int coui_toolbar_title_min_width = 2131166970;

    /** coui_toolbar_title_text_size 资源ID */
    public static int coui_toolbar_title_text_size = 2131166971;

    /** overflow_button_padding_horizontal 资源ID */
    public static int overflow_button_padding_horizontal = 2131167604;

    /** pane_item_diff_height 资源ID */
    public static int pane_item_diff_height = 2131167605;

    /** pane_item_text_size_padding_horizontal 资源ID */
    public static int pane_item_text_size_padding_horizontal = 2131167606;

    /** pane_item_text_size_padding_top 资源ID */
    public static int pane_item_text_size_padding_top = 2131167607;

    /** pane_open_item_height 资源ID */
    public static int pane_open_item_height = 2131167608;

    /** pane_open_item_padding_bottom 资源ID */
    public static int pane_open_item_padding_bottom = 2131167609;

    /** pane_recycler_translate_y_height 资源ID */
    public static int pane_recycler_translate_y_height = 2131167610;

    /** segment_button_height 资源ID */
    public static int segment_button_height = 2131167661;

    /** support_abc_action_bar_navigation_padding_start_material 资源ID */
    public static int support_abc_action_bar_navigation_padding_start_material = 2131167668;

    /** support_abc_dropdownitem_text_padding_left 资源ID */
    public static int support_abc_dropdownitem_text_padding_left = 2131167670;

    /** support_abc_dropdownitem_text_padding_right 资源ID */
    public static int support_abc_dropdownitem_text_padding_right = 2131167671;

    /** toolBarHeight 资源ID */
    public static int toolBarHeight = 2131167794;

    /** toolBarHeightLarge 资源ID */
    public static int toolBarHeightLarge = 2131167795;

    /** toolbar_bottom_padding 资源ID */
    public static int toolbar_bottom_padding = 2131167802;

    /** toolbar_center_menu_padding_horizontal_compat 资源ID */
    public static int toolbar_center_menu_padding_horizontal_compat = 2131167803;

    /** toolbar_center_menu_padding_horizontal_expanded 资源ID */
    public static int toolbar_center_menu_padding_horizontal_expanded = 2131167804;

    /** toolbar_center_menu_padding_horizontal_medium 资源ID */
    public static int toolbar_center_menu_padding_horizontal_medium = 2131167805;

    /** toolbar_center_title_padding_left 资源ID */
    public static int toolbar_center_title_padding_left = 2131167806;

    /** toolbar_center_title_padding_right 资源ID */
    public static int toolbar_center_title_padding_right = 2131167807;

    /** toolbar_divider_height 资源ID */
    public static int toolbar_divider_height = 2131167808;

    /** toolbar_edge_icon_menu_item_margin 资源ID */
    public static int toolbar_edge_icon_menu_item_margin = 2131167809;

    /** toolbar_edge_text_menu_item_margin 资源ID */
    public static int toolbar_edge_text_menu_item_margin = 2131167810;

    /** toolbar_horizontal_padding 资源ID */
    public static int toolbar_horizontal_padding = 2131167811;

    /** toolbar_icon_item_horizontal_offset 资源ID */
    public static int toolbar_icon_item_horizontal_offset = 2131167812;

    /** toolbar_item_vertical_offset 资源ID */
    public static int toolbar_item_vertical_offset = 2131167813;

    /** toolbar_menu_overflow_button_padding 资源ID */
    public static int toolbar_menu_overflow_button_padding = 2131167814;

    /** toolbar_min_height 资源ID */
    public static int toolbar_min_height = 2131167815;

    /** toolbar_normal_menu_padding_left 资源ID */
    public static int toolbar_normal_menu_padding_left = 2131167816;

    /** toolbar_normal_menu_padding_left_compat 资源ID */
    public static int toolbar_normal_menu_padding_left_compat = 2131167817;

    /** toolbar_normal_menu_padding_left_expanded 资源ID */
    public static int toolbar_normal_menu_padding_left_expanded = 2131167818;

    /** toolbar_normal_menu_padding_left_medium 资源ID */
    public static int toolbar_normal_menu_padding_left_medium = 2131167819;

    /** toolbar_normal_menu_padding_right 资源ID */
    public static int toolbar_normal_menu_padding_right = 2131167820;

    /** toolbar_normal_menu_padding_right_compat 资源ID */
    public static int toolbar_normal_menu_padding_right_compat = 2131167821;

    /** toolbar_normal_menu_padding_right_expanded 资源ID */
    public static int toolbar_normal_menu_padding_right_expanded = 2131167822;

    /** toolbar_normal_menu_padding_right_medium 资源ID */
    public static int toolbar_normal_menu_padding_right_medium = 2131167823;

    /** toolbar_normal_menu_padding_tiny_left 资源ID */
    public static int toolbar_normal_menu_padding_tiny_left = 2131167824;

    /** toolbar_normal_menu_padding_tiny_right 资源ID */
    public static int toolbar_normal_menu_padding_tiny_right = 2131167825;

    /** toolbar_normal_padding_left_compat 资源ID */
    public static int toolbar_normal_padding_left_compat = 2131167826;

    /** toolbar_normal_padding_left_expanded 资源ID */
    public static int toolbar_normal_padding_left_expanded = 2131167827;

    /** toolbar_normal_padding_left_medium 资源ID */
    public static int toolbar_normal_padding_left_medium = 2131167828;

    /** toolbar_normal_padding_right_compat 资源ID */
    public static int toolbar_normal_padding_right_compat = 2131167829;

    /** toolbar_normal_padding_right_expanded 资源ID */
    public static int toolbar_normal_padding_right_expanded = 2131167830;

    /** toolbar_normal_padding_right_medium 资源ID */
    public static int toolbar_normal_padding_right_medium = 2131167831;

    /** toolbar_overflow_menu_padding 资源ID */
    public static int toolbar_overflow_menu_padding = 2131167832;

    /** toolbar_top_padding 资源ID */
    public static int toolbar_top_padding = 2131167833;

}
