/*
 * Collects int values in two forms: a lettered block of int literals written directly in the
 * source, and named fields each copied from an entry of the generated R.string class when
 * StringRes is initialised. Every field is public, static and not final, so any code can read or
 * reassign it and readers see the current value. The class is abstract and holds no instance
 * members, so it serves only as a holder for these static fields.
 */
package aod.res;

public abstract class StringRes
{
	/**
	 * The lettered fields come in groups sharing a base name: resA through resZ each have the
	 * plain name plus the suffixes 0, 1 and 2, giving four fields per letter. These values are
	 * literals, so they do not follow any change to R.string, and editing one here affects only
	 * the callers that read this field.
	 */
	public static int resA = 2131951697;
	public static int resA0 = 2131951836;
	public static int resA1 = 2131951946;
	public static int resA2 = 2131952037;
	
	public static int resB = 2131951699;
	public static int resB0 = 2131951837;
	public static int resB1 = 2131951951;
	public static int resB2 = 2131952038;
	
	public static int resC = 2131951700;
	public static int resC0 = 2131951838;
	public static int resC1 = 2131951952;
	public static int resC2 = 2131952052;
	
	public static int resD = 2131951701;
	public static int resD0 = 2131951839;
	public static int resD1 = 2131951953;
	public static int resD2 = 2131952053;
	
	public static int resE = 2131951702;
	public static int resE0 = 2131951840;
	public static int resE1 = 2131951954;
	public static int resE2 = 2131952064;
	
	public static int resF = 2131951722;
	public static int resF0 = 2131951841;
	public static int resF1 = 2131951955;
	public static int resF2 = 2131952065;
	
	public static int resG = 2131951725;
	public static int resG0 = 2131951842;
	public static int resG1 = 2131951956;
	public static int resG2 = 2131952066;
	
	public static int resH = 2131951729;
	public static int resH0 = 2131951843;
	public static int resH1 = 2131951958;
	public static int resH2 = 2131952067;
	
	public static int resI = 2131951731;
	public static int resI0 = 2131951844;
	public static int resI1 = 2131951959;
	public static int resI2 = 2131952068;
	
	public static int resJ = 2131951736;
	public static int resJ0 = 2131951846;
	public static int resJ1 = 2131951964;
	public static int resJ2 = 2131952069;
	
	public static int resK = 2131951738;
	public static int resK0 = 2131951847;
	public static int resK1 = 2131951971;
	public static int resK2 = 2131952072;
	
	public static int resL = 2131951739;
	public static int resL0 = 2131951848;
	public static int resL1 = 2131951972;
	public static int resL2 = 2131952143;
	
	public static int resM = 2131951740;
	public static int resM0 = 2131951849;
	public static int resM1 = 2131951973;
	public static int resM2 = 2131952144;
	
	public static int resN = 2131951742;
	public static int resN0 = 2131951852;
	public static int resN1 = 2131951974;
	public static int resN2 = 2131952145;
	
	public static int resO = 2131951747;
	public static int resO0 = 2131951853;
	public static int resO1 = 2131951975;
	public static int resO2 = 2131952153;
	
	public static int resP = 2131951748;
	public static int resP0 = 2131951854;
	public static int resP1 = 2131951976;
	public static int resP2 = 2131952159;
	
	public static int resQ = 2131951749;
	public static int resQ0 = 2131951855;
	public static int resQ1 = 2131951977;
	public static int resQ2 = 2131952223;
	
	public static int resR = 2131951750;
	public static int resR0 = 2131951860;
	public static int resR1 = 2131951978;
	public static int resR2 = 2131952266;
	
	public static int resS = 2131951752;
	public static int resS0 = 2131951861;
	public static int resS1 = 2131951979;
	public static int resS2 = 2131952267;
	
	public static int resT = 2131951753;
	public static int resT0 = 2131951862;
	public static int resT1 = 2131951981;
	public static int resT2 = 2131952268;
	
	public static int resU = 2131951754;
	public static int resU0 = 2131951865;
	public static int resU1 = 2131951982;
	public static int resU2 = 2131952269;
	
	public static int resV = 2131951761;
	public static int resV0 = 2131951866;
	public static int resV1 = 2131951985;
	public static int resV2 = 2131952277;
	
	public static int resW = 2131951772;
	public static int resW0 = 2131951867;
	public static int resW1 = 2131951992;
	public static int resW2 = 2131952278;
	
	public static int resX = 2131951773;
	public static int resX0 = 2131951868;
	public static int resX1 = 2131951993;
	public static int resX2 = 2131952280;
	
	public static int resY = 2131951778;
	public static int resY0 = 2131951869;
	public static int resY1 = 2131951994;
	public static int resY2 = 2131952281;
	
	/**
	 * resZ closes the single-letter run; the groups after it start over with a two-letter resL
	 * prefix instead of continuing past Z.
	 */
	public static int resZ = 2131951783;
	public static int resZ0 = 2131951874;
	public static int resZ1 = 2131951995;
	public static int resZ2 = 2131952282;
	
	/**
	 * The resL groups repeat the lettered pattern with a two-letter base, but resLa through resLe
	 * add a fifth field with suffix 3, so code that walks a group must not assume four fields.
	 */
	public static int resLa = 2131951652;
	public static int resLa0 = 2131951784;
	public static int resLa1 = 2131951877;
	public static int resLa2 = 2131951996;
	public static int resLa3 = 2131952317;
	
	public static int resLb = 2131951658;
	public static int resLb0 = 2131951785;
	public static int resLb1 = 2131951878;
	public static int resLb2 = 2131951998;
	public static int resLb3 = 2131952318;
	
	public static int resLc = 2131951659;
	public static int resLc0 = 2131951786;
	public static int resLc1 = 2131951879;
	public static int resLc2 = 2131951999;
	public static int resLc3 = 2131952319;
	
	public static int resLd = 2131951662;
	public static int resLd0 = 2131951787;
	public static int resLd1 = 2131951881;
	public static int resLd2 = 2131952000;
	public static int resLd3 = 2131952320;
	
	public static int resLe = 2131951667;
	public static int resLe0 = 2131951795;
	public static int resLe1 = 2131951883;
	public static int resLe2 = 2131952002;
	public static int resLe3 = 2131952343;
	
	/**
	 * From resLf to resLz each group is back to four fields; no suffix-3 field exists for any of
	 * them.
	 */
	public static int resLf = 2131951668;
	public static int resLf0 = 2131951796;
	public static int resLf1 = 2131951884;
	public static int resLf2 = 2131952003;
	
	public static int resLg = 2131951669;
	public static int resLg0 = 2131951797;
	public static int resLg1 = 2131951886;
	public static int resLg2 = 2131952004;
	
	public static int resLh = 2131951670;
	public static int resLh0 = 2131951798;
	public static int resLh1 = 2131951887;
	public static int resLh2 = 2131952006;
	
	public static int resLi = 2131951672;
	public static int resLi0 = 2131951799;
	public static int resLi1 = 2131951894;
	public static int resLi2 = 2131952007;
	
	public static int resLj = 2131951673;
	public static int resLj0 = 2131951801;
	public static int resLj1 = 2131951896;
	public static int resLj2 = 2131952008;
	
	public static int resLk = 2131951675;
	public static int resLk0 = 2131951802;
	public static int resLk1 = 2131951897;
	public static int resLk2 = 2131952011;
	
	public static int resLl = 2131951676;
	public static int resLl0 = 2131951804;
	public static int resLl1 = 2131951898;
	public static int resLl2 = 2131952012;
	
	public static int resLm = 2131951677;
	public static int resLm0 = 2131951810;
	public static int resLm1 = 2131951902;
	public static int resLm2 = 2131952013;
	
	public static int resLn = 2131951678;
	public static int resLn0 = 2131951811;
	public static int resLn1 = 2131951903;
	public static int resLn2 = 2131952014;
	
	public static int resLo = 2131951681;
	public static int resLo0 = 2131951813;
	public static int resLo1 = 2131951913;
	public static int resLo2 = 2131952015;
	
	public static int resLp = 2131951682;
	public static int resLp0 = 2131951814;
	public static int resLp1 = 2131951915;
	public static int resLp2 = 2131952017;
	
	public static int resLq = 2131951683;
	public static int resLq0 = 2131951818;
	public static int resLq1 = 2131951916;
	public static int resLq2 = 2131952019;
	
	public static int resLr = 2131951684;
	public static int resLr0 = 2131951823;
	public static int resLr1 = 2131951917;
	public static int resLr2 = 2131952020;
	
	public static int resLs = 2131951685;
	public static int resLs0 = 2131951824;
	public static int resLs1 = 2131951918;
	public static int resLs2 = 2131952021;
	
	public static int resLt = 2131951686;
	public static int resLt0 = 2131951825;
	public static int resLt1 = 2131951939;
	public static int resLt2 = 2131952023;
	
	public static int resLu = 2131951687;
	public static int resLu0 = 2131951828;
	public static int resLu1 = 2131951940;
	public static int resLu2 = 2131952027;
	
	public static int resLv = 2131951689;
	public static int resLv0 = 2131951829;
	public static int resLv1 = 2131951941;
	public static int resLv2 = 2131952031;
	
	public static int resLw = 2131951690;
	public static int resLw0 = 2131951830;
	public static int resLw1 = 2131951942;
	public static int resLw2 = 2131952033;
	
	public static int resLx = 2131951691;
	public static int resLx0 = 2131951831;
	public static int resLx1 = 2131951943;
	public static int resLx2 = 2131952034;
	
	public static int resLy = 2131951692;
	public static int resLy0 = 2131951832;
	public static int resLy1 = 2131951944;
	public static int resLy2 = 2131952035;
	
	public static int resLz = 2131951695;
	public static int resLz0 = 2131951835;
	public static int resLz1 = 2131951945;
	public static int resLz2 = 2131952036;
    /**
     * From here the fields copy R.string entries instead of holding literals; each is assigned
     * once during class initialisation, so it holds whatever R.string gave at that moment. Up to
     * SETTING_ALWAYS_DISPLAY_OPEN each field name matches its R.string entry exactly, case
     * included, so a search for either name finds the other.
     */
    public static int disabledAppDialogTitle = com.oplus.aod.R.string.disabledAppDialogTitle;
    public static int disabledAppDialogMessage = com.oplus.aod.R.string.disabledAppDialogMessage;
    public static int disabledAppDialogHint = com.oplus.aod.R.string.disabledAppDialogHint;
    public static int goToSettings = com.oplus.aod.R.string.goToSettings;
    public static int cancel = com.oplus.aod.R.string.cancel;
    public static int portraitAppName = com.oplus.aod.R.string.portraitAppName;
    public static int omojiAppName = com.oplus.aod.R.string.omojiAppName;
    public static int appPlatformName = com.oplus.aod.R.string.appPlatformName;
    public static int themeStoreAppName = com.oplus.aod.R.string.themeStoreAppName;
    public static int galleryAppName = com.oplus.aod.R.string.galleryAppName;
    public static int analog_watch_title = com.oplus.aod.R.string.analog_watch_title;
    public static int aod_title = com.oplus.aod.R.string.aod_title;
    public static int art_album_title = com.oplus.aod.R.string.art_album_title;
    public static int bitmoji_title = com.oplus.aod.R.string.bitmoji_title;
    /**
     * Titles and keywords pair up by prefix: an entry with a _title field may sit next to a single
     * _keywords field or to numbered _keywords_1 and _keywords_2 fields, and each of these copies
     * its own separate R.string entry.
     */
    public static int content_more_settings_keywords = com.oplus.aod.R.string.content_more_settings_keywords;
    public static int content_more_settings_title = com.oplus.aod.R.string.content_more_settings_title;
    public static int environment_title = com.oplus.aod.R.string.environment_title;
    public static int external_screen_1_title = com.oplus.aod.R.string.external_screen_1_title;
    public static int external_screen_home_title = com.oplus.aod.R.string.external_screen_home_title;
    public static int flavorone_edge_clock_title = com.oplus.aod.R.string.flavorone_edge_clock_title;
    public static int flavorone_ow_title = com.oplus.aod.R.string.flavorone_ow_title;
    public static int full_screen_aod_keywords = com.oplus.aod.R.string.full_screen_aod_keywords;
    public static int full_screen_aod_title = com.oplus.aod.R.string.full_screen_aod_title;
    public static int full_screen_omoji_title = com.oplus.aod.R.string.full_screen_omoji_title;
    public static int full_screen_switch_title = com.oplus.aod.R.string.full_screen_switch_title;
    public static int handpaint_title = com.oplus.aod.R.string.handpaint_title;
    /**
     * Each home_list group holds two numbered keyword fields followed by its title field, so the
     * three fields for one entry stay together.
     */
    public static int home_list_creation_keywords_1 = com.oplus.aod.R.string.home_list_creation_keywords_1;
    public static int home_list_creation_keywords_2 = com.oplus.aod.R.string.home_list_creation_keywords_2;
    public static int home_list_creation_title = com.oplus.aod.R.string.home_list_creation_title;
    public static int home_list_internal_keywords_1 = com.oplus.aod.R.string.home_list_internal_keywords_1;
    public static int home_list_internal_keywords_2 = com.oplus.aod.R.string.home_list_internal_keywords_2;
    public static int home_list_internal_title = com.oplus.aod.R.string.home_list_internal_title;
    public static int home_list_recent_used_keywords_1 = com.oplus.aod.R.string.home_list_recent_used_keywords_1;
    public static int home_list_recent_used_keywords_2 = com.oplus.aod.R.string.home_list_recent_used_keywords_2;
    public static int home_list_recent_used_title = com.oplus.aod.R.string.home_list_recent_used_title;
    public static int homeland_keywords_1 = com.oplus.aod.R.string.homeland_keywords_1;
    public static int homeland_keywords_2 = com.oplus.aod.R.string.homeland_keywords_2;
    public static int homeland_title = com.oplus.aod.R.string.homeland_title;
    public static int image_text_title = com.oplus.aod.R.string.image_text_title;
    public static int insight_keywords_1 = com.oplus.aod.R.string.insight_keywords_1;
    public static int insight_keywords_2 = com.oplus.aod.R.string.insight_keywords_2;
    public static int insight_title = com.oplus.aod.R.string.insight_title;
    public static int mode_more_settings_keywords = com.oplus.aod.R.string.mode_more_settings_keywords;
    public static int mode_more_settings_title = com.oplus.aod.R.string.mode_more_settings_title;
    public static int model_display_keywords = com.oplus.aod.R.string.model_display_keywords;
    public static int model_display_title = com.oplus.aod.R.string.model_display_title;
    public static int more_settings_keywords_1 = com.oplus.aod.R.string.more_settings_keywords_1;
    public static int more_settings_keywords_2 = com.oplus.aod.R.string.more_settings_keywords_2;
    public static int more_settings_title = com.oplus.aod.R.string.more_settings_title;
    /**
     * navigation_0_title to navigation_4_title form a run of five titles numbered from 0; no other
     * navigation field exists, so an index built from these names has to stay within 0 to 4.
     */
    public static int navigation_0_title = com.oplus.aod.R.string.navigation_0_title;
    public static int navigation_1_title = com.oplus.aod.R.string.navigation_1_title;
    public static int navigation_2_title = com.oplus.aod.R.string.navigation_2_title;
    public static int navigation_3_title = com.oplus.aod.R.string.navigation_3_title;
    public static int navigation_4_title = com.oplus.aod.R.string.navigation_4_title;
    public static int new_requirement_4_title = com.oplus.aod.R.string.new_requirement_4_title;
    public static int new_requirement_5_title = com.oplus.aod.R.string.new_requirement_5_title;
    public static int number_watch_title = com.oplus.aod.R.string.number_watch_title;
    public static int personalized_style_keywords_1 = com.oplus.aod.R.string.personalized_style_keywords_1;
    public static int personalized_style_keywords_2 = com.oplus.aod.R.string.personalized_style_keywords_2;
    public static int picture_album_title = com.oplus.aod.R.string.picture_album_title;
    public static int portrait_title = com.oplus.aod.R.string.portrait_title;
    public static int reveal_keywords_1 = com.oplus.aod.R.string.reveal_keywords_1;
    public static int reveal_keywords_2 = com.oplus.aod.R.string.reveal_keywords_2;
    public static int reveal_title = com.oplus.aod.R.string.reveal_title;
    public static int scene_hint_keywords_1 = com.oplus.aod.R.string.scene_hint_keywords_1;
    public static int scene_hint_keywords_2 = com.oplus.aod.R.string.scene_hint_keywords_2;
    public static int scene_hint_title = com.oplus.aod.R.string.scene_hint_title;
    public static int scene_info_fluid_title = com.oplus.aod.R.string.scene_info_fluid_title;
    public static int search_path_external_screen = com.oplus.aod.R.string.search_path_external_screen;
    public static int search_path_personalized_root = com.oplus.aod.R.string.search_path_personalized_root;
    public static int search_path_root = com.oplus.aod.R.string.search_path_root;
    public static int signature_title = com.oplus.aod.R.string.signature_title;
    public static int store_online_entry_title = com.oplus.aod.R.string.store_online_entry_title;
    public static int store_online_keywords_1 = com.oplus.aod.R.string.store_online_keywords_1;
    public static int store_online_keywords_2 = com.oplus.aod.R.string.store_online_keywords_2;
    public static int store_online_title = com.oplus.aod.R.string.store_online_title;
    public static int support_app_music_keywords_1 = com.oplus.aod.R.string.support_app_music_keywords_1;
    public static int support_app_music_keywords_2 = com.oplus.aod.R.string.support_app_music_keywords_2;
    public static int support_app_music_title = com.oplus.aod.R.string.support_app_music_title;
    /**
     * taxi_and_takeout_title_0 and taxi_and_takeout_title_1 are numbered from 0, unlike the
     * keyword pairs above, which start at 1.
     */
    public static int taxi_and_takeout_title_0 = com.oplus.aod.R.string.taxi_and_takeout_title_0;
    public static int taxi_and_takeout_title_1 = com.oplus.aod.R.string.taxi_and_takeout_title_1;
    public static int text_clock_title = com.oplus.aod.R.string.text_clock_title;
    public static int aod_sync_external_switch_title = com.oplus.aod.R.string.aod_sync_external_switch_title;
    public static int aod_sync_external_switch_confirm = com.oplus.aod.R.string.aod_sync_external_switch_confirm;
    public static int store_notice_message = com.oplus.aod.R.string.store_notice_message;
    public static int store_notice_confirm = com.oplus.aod.R.string.store_notice_confirm;
    /**
     * hand_paint_title copies a different R.string entry from handpaint_title above, so changing
     * one resource leaves the other field untouched.
     */
    public static int hand_paint_title = com.oplus.aod.R.string.hand_paint_title;
    public static int auto_draw_tip = com.oplus.aod.R.string.auto_draw_tip;
    public static int aod_classics_title = com.oplus.aod.R.string.aod_classics_title;
    public static int bitmoji_button_connect = com.oplus.aod.R.string.bitmoji_button_connect;
    public static int bitmoji_button_done = com.oplus.aod.R.string.bitmoji_button_done;
    public static int bitmoji_button_install = com.oplus.aod.R.string.bitmoji_button_install;
    public static int bitmoji_button_open = com.oplus.aod.R.string.bitmoji_button_open;
    public static int bitmoji_button_unavailable = com.oplus.aod.R.string.bitmoji_button_unavailable;
    public static int bitmoji_guide_tip = com.oplus.aod.R.string.bitmoji_guide_tip;
    public static int bitmoji_guide_title = com.oplus.aod.R.string.bitmoji_guide_title;
    public static int bitmoji_guide_title_no_avatar = com.oplus.aod.R.string.bitmoji_guide_title_no_avatar;
    public static int gallery_app_name = com.oplus.aod.R.string.gallery_app_name;
    public static int migration_dialog_title = com.oplus.aod.R.string.migration_dialog_title;
    public static int portrait_dialog_negative = com.oplus.aod.R.string.portrait_dialog_negative;
    public static int portrait_dialog_positive = com.oplus.aod.R.string.portrait_dialog_positive;
    public static int portrait_dialog_title = com.oplus.aod.R.string.portrait_dialog_title;
    public static int full_aod_not_support = com.oplus.aod.R.string.full_aod_not_support;
    public static int inspiration_aod_not_support = com.oplus.aod.R.string.inspiration_aod_not_support;
    /**
     * The upper-case fields copy upper-case entries of the same name; BASIC_DIALOG_SCENE_MUSIC and
     * BASIC_DIALOG_TIP each supply a TITLE, a CONTENT and two buttons, BTN1 and BTN2.
     */
    public static int AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH = com.oplus.aod.R.string.AOD_SMARTIPS_SWITCH_OPEN_HINT_HEATH;
    public static int BASIC_DIALOG_SCENE_MUSIC_BTN1 = com.oplus.aod.R.string.BASIC_DIALOG_SCENE_MUSIC_BTN1;
    public static int BASIC_DIALOG_SCENE_MUSIC_BTN2 = com.oplus.aod.R.string.BASIC_DIALOG_SCENE_MUSIC_BTN2;
    public static int BASIC_DIALOG_SCENE_MUSIC_CONTENT = com.oplus.aod.R.string.BASIC_DIALOG_SCENE_MUSIC_CONTENT;
    public static int BASIC_DIALOG_SCENE_MUSIC_TITLE = com.oplus.aod.R.string.BASIC_DIALOG_SCENE_MUSIC_TITLE;
    public static int BASIC_DIALOG_TIP_BTN1 = com.oplus.aod.R.string.BASIC_DIALOG_TIP_BTN1;
    public static int BASIC_DIALOG_TIP_BTN2 = com.oplus.aod.R.string.BASIC_DIALOG_TIP_BTN2;
    public static int BASIC_DIALOG_TIP_CONTENT = com.oplus.aod.R.string.BASIC_DIALOG_TIP_CONTENT;
    public static int BASIC_DIALOG_TIP_TITLE = com.oplus.aod.R.string.BASIC_DIALOG_TIP_TITLE;
    public static int SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH = com.oplus.aod.R.string.SCENE_ASSISTANT_TO_SMARTIPS_HINT_HEATH;
    public static int SCENE_MUSIC_AON_OPEN_HINT_HEALTH = com.oplus.aod.R.string.SCENE_MUSIC_AON_OPEN_HINT_HEALTH;
    public static int SCENE_MUSIC_SUPPRT_APP_COUI_STR = com.oplus.aod.R.string.SCENE_MUSIC_SUPPRT_APP_COUI_STR;
    public static int SCENE_MUSIC_SUPPRT_APP_COUI_STR_ACTION = com.oplus.aod.R.string.SCENE_MUSIC_SUPPRT_APP_COUI_STR_ACTION;
    public static int SCENE_MUSIC_SWITCH_HINT_HEALTH = com.oplus.aod.R.string.SCENE_MUSIC_SWITCH_HINT_HEALTH;
    public static int additional_online_tip = com.oplus.aod.R.string.additional_online_tip;
    public static int additional_portrait_tip = com.oplus.aod.R.string.additional_portrait_tip;
    public static int apply_from_source_text = com.oplus.aod.R.string.apply_from_source_text;
    public static int apply_text = com.oplus.aod.R.string.apply_text;
    /**
     * deep_thinker_permission and location_permission each get confirm, message and title fields
     * here, with a matching _denied field further down, so both sets share the same shape.
     */
    public static int deep_thinker_permission_confirm = com.oplus.aod.R.string.deep_thinker_permission_confirm;
    public static int deep_thinker_permission_message = com.oplus.aod.R.string.deep_thinker_permission_message;
    public static int deep_thinker_permission_title = com.oplus.aod.R.string.deep_thinker_permission_title;
    /**
     * dialog_cancel here and dialogCancel further down both copy R.string.dialog_cancel, so they
     * start equal; reassigning one does not change the other.
     */
    public static int dialog_cancel = com.oplus.aod.R.string.dialog_cancel;
    public static int embellish_none_selected = com.oplus.aod.R.string.embellish_none_selected;
    public static int embellish_separator = com.oplus.aod.R.string.embellish_separator;
    public static int full_screen_applied = com.oplus.aod.R.string.full_screen_applied;
    public static int full_screen_applied_stealth = com.oplus.aod.R.string.full_screen_applied_stealth;
    public static int full_screen_dialog_cancel = com.oplus.aod.R.string.full_screen_dialog_cancel;
    public static int full_screen_dialog_confirm = com.oplus.aod.R.string.full_screen_dialog_confirm;
    public static int location_permission_confirm = com.oplus.aod.R.string.location_permission_confirm;
    public static int location_permission_message = com.oplus.aod.R.string.location_permission_message;
    public static int location_permission_title = com.oplus.aod.R.string.location_permission_title;
    public static int text_size_format = com.oplus.aod.R.string.text_size_format;
    public static int aod_preview = com.oplus.aod.R.string.aod_preview;
    public static int aod_scene = com.oplus.aod.R.string.aod_scene;
    public static int deep_thinker_permission_denied = com.oplus.aod.R.string.deep_thinker_permission_denied;
    public static int gallery_disabled_tips = com.oplus.aod.R.string.gallery_disabled_tips;
    public static int gif_size_tips = com.oplus.aod.R.string.gif_size_tips;
    public static int guide_button_get_app = com.oplus.aod.R.string.guide_button_get_app;
    public static int guide_button_get_spotify = com.oplus.aod.R.string.guide_button_get_spotify;
    public static int guide_button_open_spotify = com.oplus.aod.R.string.guide_button_open_spotify;
    public static int guide_tips_content = com.oplus.aod.R.string.guide_tips_content;
    public static int guide_title = com.oplus.aod.R.string.guide_title;
    public static int guide_title_aon = com.oplus.aod.R.string.guide_title_aon;
    public static int guide_title_aon_no_spotify = com.oplus.aod.R.string.guide_title_aon_no_spotify;
    public static int guide_title_no_spotify = com.oplus.aod.R.string.guide_title_no_spotify;
    public static int location_permission_denied = com.oplus.aod.R.string.location_permission_denied;
    public static int ok = com.oplus.aod.R.string.ok;
    public static int pictorial_tip_title = com.oplus.aod.R.string.pictorial_tip_title;
    /**
     * The aod_clock image fields come from R.string like the rest, not from a drawable class; each
     * variant of classics, full and inspiration, with its fold, new and insight forms, has its own
     * field.
     */
    public static int aod_clock_classics_image = com.oplus.aod.R.string.aod_clock_classics_image;
    public static int aod_clock_full_image = com.oplus.aod.R.string.aod_clock_full_image;
    public static int aod_clock_full_image_fold = com.oplus.aod.R.string.aod_clock_full_image_fold;
    public static int aod_clock_full_image_fold_new = com.oplus.aod.R.string.aod_clock_full_image_fold_new;
    public static int aod_clock_full_image_new = com.oplus.aod.R.string.aod_clock_full_image_new;
    public static int aod_clock_inspiration_image = com.oplus.aod.R.string.aod_clock_inspiration_image;
    public static int aod_clock_inspiration_image_insight = com.oplus.aod.R.string.aod_clock_inspiration_image_insight;
    public static int aod_clock_inspiration_image_new = com.oplus.aod.R.string.aod_clock_inspiration_image_new;
    /**
     * switch_mode_first_option and switch_mode_second_option are two named fields rather than an
     * indexed pair, so code choosing between them must refer to each one by name.
     */
    public static int switch_mode_first_option = com.oplus.aod.R.string.switch_mode_first_option;
    public static int switch_mode_second_option = com.oplus.aod.R.string.switch_mode_second_option;
    /**
     * The SET_, QUERY_ and SETTING_ groups copy same-named upper-case entries; the three
     * SET_AOD_DISPLAY_MODE fields and the three SETTING fields are separate entries, not aliases
     * of one another.
     */
    public static int SET_AOD_LIGHT = com.oplus.aod.R.string.SET_AOD_LIGHT;
    public static int SET_AOD_CLOSE = com.oplus.aod.R.string.SET_AOD_CLOSE;
    public static int SET_AOD_DISPLAY_MODE_ENERGY_SAVING = com.oplus.aod.R.string.SET_AOD_DISPLAY_MODE_ENERGY_SAVING;
    public static int SET_AOD_DISPLAY_MODE_TIMING = com.oplus.aod.R.string.SET_AOD_DISPLAY_MODE_TIMING;
    public static int SET_AOD_DISPLAY_MODE_ALWAYS = com.oplus.aod.R.string.SET_AOD_DISPLAY_MODE_ALWAYS;
    public static int SET_NEW_NOTIFICATION_OPEN = com.oplus.aod.R.string.SET_NEW_NOTIFICATION_OPEN;
    public static int SET_NEW_NOTIFICATION_CLOSE = com.oplus.aod.R.string.SET_NEW_NOTIFICATION_CLOSE;
    public static int QUERY_AOD_DISPLAY = com.oplus.aod.R.string.QUERY_AOD_DISPLAY;
    public static int QUERY_AOD_DISPLAY_MODE = com.oplus.aod.R.string.QUERY_AOD_DISPLAY_MODE;
    public static int QUERY_NEW_NOTIFICATION = com.oplus.aod.R.string.QUERY_NEW_NOTIFICATION;
    public static int MACHINE_SPEECH_NO_AOD_STYLE = com.oplus.aod.R.string.MACHINE_SPEECH_NO_AOD_STYLE;
    public static int SETTING_ENERGY_SAVING_SET = com.oplus.aod.R.string.SETTING_ENERGY_SAVING_SET;
    public static int SETTING_TIME_DISPLAY_OPEN = com.oplus.aod.R.string.SETTING_TIME_DISPLAY_OPEN;
    public static int SETTING_ALWAYS_DISPLAY_OPEN = com.oplus.aod.R.string.SETTING_ALWAYS_DISPLAY_OPEN;
    /**
     * From here the Java names are camelCase while the entries they copy are snake_case and
     * sometimes longer, for example alwaysDisplaySummary copies always_display_mode_summary and
     * settingsTitle copies display_settings_title, so trace a resource by its R.string name.
     */
    public static int fixedTimeStartTitle = com.oplus.aod.R.string.fixed_time_start_title;
    public static int fixedTimeEndTitle = com.oplus.aod.R.string.fixed_time_end_title;
    public static int alwaysDisplaySummary = com.oplus.aod.R.string.always_display_mode_summary;
    public static int settingsTitle = com.oplus.aod.R.string.display_settings_title;
    public static int sceneMusic = com.oplus.aod.R.string.scene_music;
    public static int sceneSeparator = com.oplus.aod.R.string.scene_separator;
    public static int sceneInfo = com.oplus.aod.R.string.scene_info;
    public static int sceneNone = com.oplus.aod.R.string.scene_none;
    public static int foldSettingHint = com.oplus.aod.R.string.fold_setting_hint;
    /**
     * dialogConfirm, dialogCancel, dialogPositiveButton and dialogNegativeButton copy
     * dialog_confirm, dialog_cancel, dialog_positive_button and dialog_negative_button in that
     * order.
     */
    public static int dialogConfirm = com.oplus.aod.R.string.dialog_confirm;
    public static int dialogCancel = com.oplus.aod.R.string.dialog_cancel;
    public static int dialogPositiveButton = com.oplus.aod.R.string.dialog_positive_button;
    public static int dialogNegativeButton = com.oplus.aod.R.string.dialog_negative_button;
    public static int aodPowerMessage = com.oplus.aod.R.string.aod_power_message;
    public static int aodNotOpenMessage = com.oplus.aod.R.string.aod_not_open_message;
    public static int aodNotOpenExternalScreenMessage = com.oplus.aod.R.string.aod_not_open_external_screen_message;
    // The cover-screen settings (AodExternalSettingsActivity)
    public static int aodExternalTitle = com.oplus.aod.R.string.external_screen_home_title;
    public static int externalStatusOff = com.oplus.aod.R.string.external_status_off;
    /**
     * The energy-saving and always-on status fields copy entries without the external_ prefix,
     * energy_saving_mode and always_display_mode, while externalStatusOff copies
     * external_status_off.
     */
    public static int externalStatusEnergySaving = com.oplus.aod.R.string.energy_saving_mode;
    public static int externalStatusAlwaysOn = com.oplus.aod.R.string.always_display_mode;
    // the supported-apps page
    public static int supportAppTitle = com.oplus.aod.R.string.support_app_title;
    public static int support_app_open = com.oplus.aod.R.string.support_app_open;
    public static int support_app_install = com.oplus.aod.R.string.support_app_install;
    public static int support_app_update = com.oplus.aod.R.string.support_app_update;
    /**
     * From undo to the end of the class each field name matches its R.string entry exactly again.
     */
    public static int undo = com.oplus.aod.R.string.undo;
    public static int personal_selected_count = com.oplus.aod.R.string.personal_selected_count;
    public static int personal_select_all = com.oplus.aod.R.string.personal_select_all;
    public static int personal_delete = com.oplus.aod.R.string.personal_delete;
    public static int aodBreenoEntryTitle = com.oplus.aod.R.string.aodBreenoEntryTitle;
    public static int aodEntryTitle = com.oplus.aod.R.string.aodEntryTitle;
    public static int ramless_home_title = com.oplus.aod.R.string.ramless_home_title;
    /**
     * aod_status_off, aod_status_energy_saving and aod_status_always_on form the same off,
     * energy-saving and always-on trio as the externalStatus fields but copy their own aod_status
     * entries.
     */
    public static int aod_status_off = com.oplus.aod.R.string.aod_status_off;
    public static int aod_status_energy_saving = com.oplus.aod.R.string.aod_status_energy_saving;
    public static int aod_status_always_on = com.oplus.aod.R.string.aod_status_always_on;
}
