package com.oplus.egview;

public final class R {

    private R() {}

    public static final class array {
        private array() {}

        public static int aod_show_packages = 0x7f030029;
        public static int batterymeter_bolt_points = 0x7f030030;
        public static int batterymeter_color_levels = 0x7f030031;
        public static int batterymeter_color_values = 0x7f030032;
        public static int batterymeter_plus_points = 0x7f030033;
        public static int chinese_animal_year = 0x7f030034;
        public static int chinese_day_number = 0x7f030035;
        public static int chinese_dizhi = 0x7f030036;
        public static int chinese_leap_month = 0x7f030037;
        public static int chinese_month_number = 0x7f030038;
        public static int chinese_tiangan = 0x7f030039;
        public static int lunar_holiday = 0x7f03005c;
        public static int op_aod_screenlockbar_colors = 0x7f03005e;
        public static int op_aod_screenlockbar_positions = 0x7f03005f;
        public static int solar_holiday = 0x7f030060;
        public static int term24_holiday = 0x7f030061;
        public static int type_clock_hours = 0x7f030062;
        public static int type_clock_minutes = 0x7f030063;
        public static int week_array = 0x7f030064;
    }

    public static final class attr {
        private attr() {}

        public static int barDistanceBottom = 0x7f04007f;
        public static int barDistanceTop = 0x7f040080;
        public static int barStartTime = 0x7f040083;
        public static int border = 0x7f040095;
        public static int clockMarginBottom1 = 0x7f04012b;
        public static int clockMarginBottom2 = 0x7f04012c;
        public static int clockMarginBottom3 = 0x7f04012d;
        public static int clockMarginTop1 = 0x7f04012e;
        public static int clockMarginTop2 = 0x7f04012f;
        public static int colors = 0x7f040176;
        public static int dateTimePaddingBottom = 0x7f040444;
        public static int dateTimePaddingTop = 0x7f040445;
        public static int gap = 0x7f040510;
        public static int inputType = 0x7f040567;
        public static int insightBarHeight = 0x7f040569;
        public static int insightBarWidth = 0x7f04056a;
        public static int opShadowDx = 0x7f0406be;
        public static int opShadowDy = 0x7f0406bf;
        public static int opShadowRadius = 0x7f0406c0;
        public static int opStrokeColor = 0x7f0406c1;
        public static int opStrokeWidth = 0x7f0406c2;
        public static int positions = 0x7f0406fa;
        public static int underlineHeight = 0x7f040893;
        public static int unlockMarginBottom = 0x7f040894;
        public static int unlockPadding = 0x7f040895;
        public static int view_animation_source = 0x7f0408a5;
        public static int view_bgColor = 0x7f0408a6;
        public static int view_clickable = 0x7f0408a7;
        public static int view_gif_loop = 0x7f0408a8;
        public static int view_gif_source = 0x7f0408a9;
        public static int view_selectTextColor = 0x7f0408aa;
        public static int view_selectbgcolor = 0x7f0408ab;
        public static int view_showLunar = 0x7f0408ac;
        public static int view_showLunarHoliday = 0x7f0408ad;
        public static int view_showOtherMonthView = 0x7f0408ae;
        public static int view_showSolarHoliday = 0x7f0408af;
        public static int view_showTerm = 0x7f0408b0;
        public static int week_color = 0x7f0408ba;
        public static int week_size = 0x7f0408bb;
        public static int week_str = 0x7f0408bc;
    }

    public static final class color {
        private color() {}

        public static int aod_battery_in_color = 0x7f06009f;
        public static int aod_battery_out_color = 0x7f0600a0;
        public static int aod_black_alpha_percent_90 = 0x7f0600a2;
        public static int aod_image_text_dash_color = 0x7f0600c7;
        public static int aod_white_alpha_percent_10 = 0x7f0600e8;
        public static int aod_white_alpha_percent_15 = 0x7f0600ea;
        public static int aod_white_alpha_percent_30 = 0x7f0600ec;
        public static int battery_power_save_color = 0x7f0600f7;
        public static int batterymeter_frame_color = 0x7f0600f8;
        public static int op_brand_yellow = 0x7f060b1d;
        public static int op_canvas_aod_mask_color = 0x7f060b21;
        public static int op_control_accent_color_amber_light = 0x7f060b22;
        public static int op_control_accent_color_red_light = 0x7f060b23;
        public static int op_control_text_color_primary_dark = 0x7f060b25;
        public static int op_turquoise = 0x7f060b27;
        public static int oplus_contorl_text_color_secondary_dark = 0x7f060b28;
    }

    public static final class dimen {
        private dimen() {}

        public static int aod_album_list_bg_size = 0x7f07006d;
        public static int aod_album_list_corner = 0x7f07006e;
        public static int aod_album_list_image_size = 0x7f07006f;
        public static int aod_battery_charging_icon_height = 0x7f07007b;
        public static int aod_battery_charging_icon_width = 0x7f07007c;
        public static int aod_battery_head_height = 0x7f07007d;
        public static int aod_battery_head_radius = 0x7f07007e;
        public static int aod_battery_head_width = 0x7f07007f;
        public static int aod_battery_header_distance = 0x7f070080;
        public static int aod_battery_icon_left_margin = 0x7f070081;
        public static int aod_battery_inline_outline_distance = 0x7f070082;
        public static int aod_battery_inline_radius = 0x7f070083;
        public static int aod_battery_layout_side_margin = 0x7f070084;
        public static int aod_battery_layout_top_margin = 0x7f070085;
        public static int aod_battery_outline_height = 0x7f070086;
        public static int aod_battery_outline_radius = 0x7f070087;
        public static int aod_battery_outline_stroke_width = 0x7f070088;
        public static int aod_battery_outline_width = 0x7f070089;
        public static int aod_battery_overall_height = 0x7f07008a;
        public static int aod_battery_text_for_rm_mm = 0x7f07008b;
        public static int aod_battery_view_and_text_margin = 0x7f07008c;
        public static int aod_battery_view_left_margin = 0x7f07008d;
        public static int aod_battery_view_margin = 0x7f07008e;
        public static int aod_crop_border_width = 0x7f070121;
        public static int aod_crop_preview_max_expand = 0x7f070126;
        public static int aod_crop_view_size = 0x7f070127;
        public static int aod_full_screen_layout_height = 0x7f070149;
        public static int aod_preview_avatar_top = 0x7f0701b3;
        public static int aod_slice_icon_size = 0x7f0701ca;
        public static int aod_slice_layout_primary_margin_bottom = 0x7f0701cb;
        public static int aod_slice_smart_aod_min_height = 0x7f0701cc;
        public static int aod_slice_text_margin_start = 0x7f0701cd;
        public static int aod_slice_text_size_primary = 0x7f0701ce;
        public static int aod_slice_text_size_secondary = 0x7f0701cf;
        public static int aod_slice_view_primary_padding_end = 0x7f0701d0;
        public static int battery_height = 0x7f07020a;
        public static int battery_powersave_outline_thickness = 0x7f07020b;
        public static int battery_width = 0x7f07020c;
        public static int dp_1 = 0x7f070762;
        public static int dp_10 = 0x7f070763;
        public static int dp_11 = 0x7f070764;
        public static int dp_12 = 0x7f070765;
        public static int dp_16 = 0x7f070766;
        public static int dp_18 = 0x7f070767;
        public static int dp_2 = 0x7f070768;
        public static int dp_24 = 0x7f070769;
        public static int dp_28 = 0x7f07076a;
        public static int dp_3 = 0x7f07076b;
        public static int dp_30 = 0x7f07076c;
        public static int dp_32 = 0x7f07076d;
        public static int dp_36 = 0x7f07076e;
        public static int dp_4 = 0x7f07076f;
        public static int dp_5 = 0x7f070770;
        public static int dp_52 = 0x7f070771;
        public static int dp_6 = 0x7f070772;
        public static int dp_7 = 0x7f070773;
        public static int dp_8 = 0x7f070774;
        public static int dp_9 = 0x7f070775;
        public static int max_vertial_text_view_height = 0x7f070864;
        public static int notification_large_icon_width = 0x7f07092c;
        public static int op_aod_daydream_margin_bottom = 0x7f07093f;
        public static int op_aod_daydream_margin_top = 0x7f070940;
        public static int op_aod_parsons_barHeight = 0x7f070944;
        public static int op_aod_parsons_barWidth = 0x7f070945;
        public static int op_aod_parsons_bar_distance_bottom = 0x7f070946;
        public static int op_aod_parsons_bar_distance_top = 0x7f070947;
        public static int op_aod_parsons_border = 0x7f070948;
        public static int op_aod_parsons_clock_bar_margin_bottom1 = 0x7f070949;
        public static int op_aod_parsons_clock_bar_margin_bottom2 = 0x7f07094a;
        public static int op_aod_parsons_clock_bar_margin_bottom3 = 0x7f07094b;
        public static int op_aod_parsons_clock_burnin_gap = 0x7f07094c;
        public static int op_aod_parsons_clock_burnin_max_gap = 0x7f07094d;
        public static int op_aod_parsons_clock_systeminfo_bottom = 0x7f07094e;
        public static int op_aod_parsons_clock_top1 = 0x7f07094f;
        public static int op_aod_parsons_clock_top2 = 0x7f070950;
        public static int op_aod_parsons_date_time_padding_bottom = 0x7f070951;
        public static int op_aod_parsons_date_time_padding_top = 0x7f070952;
        public static int op_aod_parsons_gap = 0x7f070953;
        public static int op_aod_parsons_unlocks_margin_bottom = 0x7f070954;
        public static int op_cb_lockscreen_clock_date_shadow_dx = 0x7f070957;
        public static int op_cb_lockscreen_clock_date_shadow_dy = 0x7f070958;
        public static int op_cb_lockscreen_clock_date_shadow_radius = 0x7f070959;
        public static int op_cb_lockscreen_clock_shadow_dx = 0x7f07095a;
        public static int op_cb_lockscreen_clock_shadow_dy = 0x7f07095b;
        public static int op_cb_lockscreen_clock_shadow_radius = 0x7f07095c;
        public static int op_cb_lockscreen_clock_stroke_width = 0x7f07095d;
        public static int op_cb_lockscreen_media_control_stroke_radius = 0x7f07095e;
        public static int op_cb_notification_panel_stroke_offset = 0x7f07095f;
        public static int op_cb_notification_panel_stroke_scale_offset = 0x7f070960;
        public static int op_cb_notification_panel_stroke_width = 0x7f070961;
        public static int op_cb_notification_section_combined_gap = 0x7f070962;
        public static int op_control_margin_space1 = 0x7f070964;
        public static int op_control_margin_space2 = 0x7f070965;
        public static int op_control_margin_width = 0x7f070967;
        public static int op_keyguard_clock_info_view_content_padding = 0x7f070968;
        public static int op_keyguard_clock_info_view_smart_space_height = 0x7f070969;
        public static int op_keyguard_clock_info_view_smart_space_line = 0x7f07096a;
        public static int op_keyguard_clock_info_view_smart_space_line_y_padding = 0x7f07096b;
        public static int op_mask_blur_range = 0x7f07096c;
        public static int op_mask_padding = 0x7f07096d;
        public static int op_parsons_fod_min_y = 0x7f07096e;
        public static int op_parsons_timeline_min_gap = 0x7f07096f;
        public static int op_parsons_underlineHeight = 0x7f070970;
        public static int op_smart_space_in_slice_manager_padding = 0x7f070971;
    }

    public static final class drawable {
        private drawable() {}

        public static int aod_bmj_default_avatar = com.oplus.aod.R.drawable.aod_bmj_default_avatar;
        public static int aod_scene_background = 0x7f0803ac;
        public static int aod_scene_music_playing = 0x7f0803ad;
        public static int exp_notification_facebook = 0x7f0804f6;
        public static int exp_notification_message = 0x7f0804f7;
        public static int exp_notification_phone = 0x7f0804f8;
        public static int exp_notification_twitter = 0x7f0804f9;
        public static int notification_message = 0x7f080555;
        public static int notification_qq = 0x7f080556;
        public static int notification_tel = 0x7f080558;
        public static int notification_wechat = 0x7f08055c;
        public static int op_aod_slice_calendar = 0x7f08055f;
        public static int op_aod_slice_music = 0x7f080560;
        public static int op_bmj_default_avatar = 0x7f080561;
        public static int op_ic_weather_cloudy = 0x7f080565;
        public static int op_ic_weather_fog = 0x7f080566;
        public static int op_ic_weather_hail = 0x7f080567;
        public static int op_ic_weather_haze = 0x7f080568;
        public static int op_ic_weather_overcast = 0x7f080569;
        public static int op_ic_weather_rain = 0x7f08056a;
        public static int op_ic_weather_sandstorm = 0x7f08056b;
        public static int op_ic_weather_sleet = 0x7f08056c;
        public static int op_ic_weather_snow = 0x7f08056d;
        public static int op_ic_weather_sunny = 0x7f08056e;
        public static int op_ic_weather_typhoon = 0x7f08056f;
    }

    public static final class font {
        private font() {}

        public static int nhg_text_45lt = 0x7f090000;
        public static int oplus_font_regular_text = 0x7f090001;
        public static int oplus_font_text_45lt = 0x7f090002;
        public static int red_font_display_400we_45lt = 0x7f090003;
        public static int red_font_display_45lt = 0x7f090004;
        public static int red_font_text_45lt = 0x7f090005;
    }

    public static final class fraction {
        private fraction() {}

        public static int battery_button_height_fraction = 0x7f0a0000;
        public static int battery_subpixel_smoothing_left = 0x7f0a0001;
        public static int battery_subpixel_smoothing_right = 0x7f0a0002;
    }

    public static final class id {
        private id() {}

        public static int ambient_assistant_container = 0x7f0b0060;
        public static int aod = 0x7f0b0069;
        public static int aodCanvas = 0x7f0b006a;
        public static int aodRed = 0x7f0b006b;
        public static int custom_clock = 0x7f0b01d0;
    }

    public static final class integer {
        private integer() {}

        public static int config_criticalBatteryWarningLevel = 0x7f0c0010;
    }

    public static final class plurals {
        private plurals() {}

        public static int smart_aod_calendar_remain_time = 0x7f110004;
    }

    public static final class string {
        private string() {}

        public static int abbrev_chinese_ug_date_month_day = 0x7f130000;
        public static int abbrev_chinese_ug_date_week = 0x7f130001;
        public static int abbrev_current_12time = 0x7f130002;
        public static int abbrev_current_12time_2 = 0x7f130003;
        public static int abbrev_current_24time = 0x7f130004;
        public static int abbrev_day_month_day_no_year_alarm = 0x7f130005;
        public static int abbrev_week = 0x7f130006;
        public static int aod_abbrev_day_month_day = 0x7f130028;
        public static int aod_abbrev_day_week = 0x7f130029;
        public static int battery_meter_very_low_overlay_symbol = 0x7f1301ca;
        public static int chinese_day_format = 0x7f1301d4;
        public static int chinese_month_format = 0x7f1301d5;
        public static int chinese_ug_date = 0x7f1301d6;
        public static int chinese_year_format = 0x7f1301d7;
        public static int op_aod_parsons_unlock_one = 0x7f13028f;
        public static int op_aod_parsons_unlock_other = 0x7f130290;
    }

    public static final class style {
        private style() {}

        public static int keyguard_info_view_day_of_month = 0x7f1406e1;
        public static int op_control_text_style_h6_local = 0x7f1406e6;
        public static int op_parsons_clock_subtitle = 0x7f1406e7;
        public static int op_parsons_clock_title = 0x7f1406e8;
        public static int op_parsons_unlock_msg2 = 0x7f1406e9;
        public static int oplus_contorl_text_style_base = 0x7f1406ea;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] AnimationView = {0x7f0408a5};
        public static int AnimationView_view_animation_source = 0;
        public static int[] GifView = {0x7f0408a8, 0x7f0408a9};
        public static int GifView_view_gif_loop = 0;
        public static int GifView_view_gif_source = 1;
        public static int[] MonthView = {0x7f0408a6, 0x7f0408a7, 0x7f0408aa, 0x7f0408ab, 0x7f0408ac, 0x7f0408ad, 0x7f0408ae, 0x7f0408af, 0x7f0408b0};
        public static int MonthView_view_bgColor = 0;
        public static int MonthView_view_clickable = 1;
        public static int MonthView_view_selectTextColor = 2;
        public static int MonthView_view_selectbgcolor = 3;
        public static int MonthView_view_showLunar = 4;
        public static int MonthView_view_showLunarHoliday = 5;
        public static int MonthView_view_showOtherMonthView = 6;
        public static int MonthView_view_showSolarHoliday = 7;
        public static int MonthView_view_showTerm = 8;
        public static int[] OpKeyguardClockInfoView = {0x7f040567};
        public static int OpKeyguardClockInfoView_inputType = 0;
        public static int[] OpParsonsClock = {0x7f04007f, 0x7f040080, 0x7f040083, 0x7f040095, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f04012f, 0x7f040176, 0x7f040444, 0x7f040445, 0x7f040510, 0x7f040569, 0x7f04056a, 0x7f0406fa, 0x7f040894};
        public static int OpParsonsClock_barDistanceBottom = 0;
        public static int OpParsonsClock_barDistanceTop = 1;
        public static int OpParsonsClock_barStartTime = 2;
        public static int OpParsonsClock_border = 3;
        public static int OpParsonsClock_clockMarginBottom1 = 4;
        public static int OpParsonsClock_clockMarginBottom2 = 5;
        public static int OpParsonsClock_clockMarginBottom3 = 6;
        public static int OpParsonsClock_clockMarginTop1 = 7;
        public static int OpParsonsClock_clockMarginTop2 = 8;
        public static int OpParsonsClock_colors = 9;
        public static int OpParsonsClock_dateTimePaddingBottom = 10;
        public static int OpParsonsClock_dateTimePaddingTop = 11;
        public static int OpParsonsClock_gap = 12;
        public static int OpParsonsClock_insightBarHeight = 13;
        public static int OpParsonsClock_insightBarWidth = 14;
        public static int OpParsonsClock_positions = 15;
        public static int OpParsonsClock_unlockMarginBottom = 16;
        public static int[] OpParsonsUnlockLabel = {0x7f040893, 0x7f040895};
        public static int OpParsonsUnlockLabel_underlineHeight = 0;
        public static int OpParsonsUnlockLabel_unlockPadding = 1;
        public static int[] OpShadowTextView = {0x7f0406be, 0x7f0406bf, 0x7f0406c0, 0x7f0406c1, 0x7f0406c2};
        public static int OpShadowTextView_opShadowDx = 0;
        public static int OpShadowTextView_opShadowDy = 1;
        public static int OpShadowTextView_opShadowRadius = 2;
        public static int OpShadowTextView_opStrokeColor = 3;
        public static int OpShadowTextView_opStrokeWidth = 4;
        public static int[] WeekView = {0x7f0408ba, 0x7f0408bb, 0x7f0408bc};
        public static int WeekView_week_color = 0;
        public static int WeekView_week_size = 1;
        public static int WeekView_week_str = 2;
    }
}
