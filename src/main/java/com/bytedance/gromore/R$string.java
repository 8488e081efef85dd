/*
 * Gives each named string a fixed int identifier, held in public static final fields of a class
 * that can neither be subclassed nor instantiated. Callers read the fields directly by name; there
 * are no methods and no mutable state. Every field but one has its value on its declaration,
 * making it a constant that gets copied into the code that reads it. live_in_loading_failed
 * instead gets its value in the static block, so reading it loads the field from this class at run
 * time, after the class has been initialized.
 */
package com.bytedance.gromore;

/**
 * Final, so no subclass can add or hide identifiers. Each initialized field is an int constant, so
 * its value can also serve as a switch case label in calling code.
 */
public final class R$string {
    /**
     * Values in this block rise by exactly one per line in the order shown. This entry is
     * 2131820546 and abc_toolbar_collapse_description, the last of the run, is 2131820572, so 27
     * names span 26 steps with no gaps. Nothing in this class checks that values stay unique, so a
     * hand edit can silently collide with a neighbour.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;
    /**
     * The run breaks here: app_name is 2131820687, 115 above the field before it. The fields that
     * follow also jump (2131820965, 2131821143, 2131821201), so callers must not assume that
     * fields listed next to each other differ by one.
     */
    public static final int app_name = 2131820687;
    /**
     * live_in_loading_failed is set to 2131820966 in the static block, exactly one more than this
     * value. The pair therefore keeps the ascending order of the class, even though the second
     * value is not written on its declaration.
     */
    public static final int live_in_loading = 2131820965;
    /**
     * Declared without an initializer, so the language requires the static block to assign it
     * exactly once. It is not a constant variable, so readers load the field instead of holding a
     * copied literal. A change in the static block therefore reaches callers without recompiling
     * them, and the field cannot be a switch case label.
     */
    public static final int live_in_loading_failed;
    /**
     * This value, 2131821143, and the 2131821201 of status_bar_notification_info_overflow below
     * keep the ascending order but leave 57 unused values between them.
     */
    public static final int search_menu_title = 2131821143;
    public static final int status_bar_notification_info_overflow = 2131821201;
    /**
     * From here to tt_will_play the values are consecutive again: 2131821294 here and 2131821464
     * at the end, a difference of 170 across 171 fields. A constant's value is copied into each
     * caller when the caller is compiled. If a name is inserted in the middle and every later
     * value shifts, callers that are not recompiled keep the old numbers and resolve to the wrong
     * entries.
     */
    public static final int tt_00_00 = 2131821294;
    public static final int tt_ad = 2131821295;
    public static final int tt_ad_logo_txt = 2131821296;
    public static final int tt_agg_page_close = 2131821297;
    public static final int tt_app_name = 2131821298;
    public static final int tt_app_privacy_dialog_title = 2131821299;
    /**
     * The tt_appdownloader_ names form one unbroken range, 2131821300 through 2131821348, which is
     * 49 fields. Adding a field that sorts inside this group and keeping the consecutive pattern
     * would move the upper end.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131821300;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131821301;
    public static final int tt_appdownloader_button_start_now = 2131821302;
    public static final int tt_appdownloader_download_percent = 2131821303;
    public static final int tt_appdownloader_download_remaining = 2131821304;
    public static final int tt_appdownloader_download_unknown_title = 2131821305;
    public static final int tt_appdownloader_duration_hours = 2131821306;
    public static final int tt_appdownloader_duration_minutes = 2131821307;
    public static final int tt_appdownloader_duration_seconds = 2131821308;
    public static final int tt_appdownloader_jump_unknown_source = 2131821309;
    public static final int tt_appdownloader_label_cancel = 2131821310;
    public static final int tt_appdownloader_label_cancel_directly = 2131821311;
    public static final int tt_appdownloader_label_ok = 2131821312;
    public static final int tt_appdownloader_label_reserve_wifi = 2131821313;
    public static final int tt_appdownloader_notification_download = 2131821314;
    public static final int tt_appdownloader_notification_download_complete_open = 2131821315;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131821316;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131821317;
    public static final int tt_appdownloader_notification_download_continue = 2131821318;
    public static final int tt_appdownloader_notification_download_delete = 2131821319;
    public static final int tt_appdownloader_notification_download_failed = 2131821320;
    public static final int tt_appdownloader_notification_download_install = 2131821321;
    public static final int tt_appdownloader_notification_download_open = 2131821322;
    public static final int tt_appdownloader_notification_download_pause = 2131821323;
    public static final int tt_appdownloader_notification_download_restart = 2131821324;
    public static final int tt_appdownloader_notification_download_resume = 2131821325;
    public static final int tt_appdownloader_notification_download_space_failed = 2131821326;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131821327;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131821328;
    public static final int tt_appdownloader_notification_downloading = 2131821329;
    public static final int tt_appdownloader_notification_install_finished_open = 2131821330;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131821331;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131821332;
    public static final int tt_appdownloader_notification_no_internet_error = 2131821333;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131821334;
    public static final int tt_appdownloader_notification_paused_in_background = 2131821335;
    public static final int tt_appdownloader_notification_pausing = 2131821336;
    public static final int tt_appdownloader_notification_prepare = 2131821337;
    public static final int tt_appdownloader_notification_request_btn_no = 2131821338;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131821339;
    public static final int tt_appdownloader_notification_request_message = 2131821340;
    public static final int tt_appdownloader_notification_request_title = 2131821341;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131821342;
    public static final int tt_appdownloader_resume_in_wifi = 2131821343;
    public static final int tt_appdownloader_tip = 2131821344;
    public static final int tt_appdownloader_wifi_recommended_body = 2131821345;
    public static final int tt_appdownloader_wifi_recommended_title = 2131821346;
    public static final int tt_appdownloader_wifi_required_body = 2131821347;
    public static final int tt_appdownloader_wifi_required_title = 2131821348;
    public static final int tt_application_detail = 2131821349;
    public static final int tt_auto_play_cancel_text = 2131821350;
    public static final int tt_cancel = 2131821351;
    public static final int tt_change_other = 2131821352;
    public static final int tt_click_replay = 2131821353;
    public static final int tt_comment_num = 2131821354;
    public static final int tt_comment_num_backup = 2131821355;
    public static final int tt_comment_score = 2131821356;
    public static final int tt_common_download_app_detail = 2131821357;
    public static final int tt_common_download_app_privacy = 2131821358;
    public static final int tt_common_download_cancel = 2131821359;
    public static final int tt_confirm_download = 2131821360;
    public static final int tt_confirm_download_have_app_name = 2131821361;
    public static final int tt_dislike_comment_hint = 2131821362;
    public static final int tt_dislike_feedback_repeat = 2131821363;
    public static final int tt_dislike_feedback_success = 2131821364;
    public static final int tt_dislike_header_tv_back = 2131821365;
    public static final int tt_dislike_header_tv_title = 2131821366;
    public static final int tt_dislike_other_suggest = 2131821367;
    public static final int tt_dislike_other_suggest_out = 2131821368;
    public static final int tt_dislike_submit = 2131821369;
    public static final int tt_download = 2131821370;
    public static final int tt_download_finish = 2131821371;
    public static final int tt_ecomm_page_reward_acquire = 2131821372;
    public static final int tt_ecomm_page_reward_slide_tip = 2131821373;
    public static final int tt_ecomm_page_reward_tip = 2131821374;
    public static final int tt_ensure_exit = 2131821375;
    public static final int tt_feedback = 2131821376;
    public static final int tt_full_screen_skip_tx = 2131821377;
    public static final int tt_image_download_apk = 2131821378;
    public static final int tt_install = 2131821379;
    public static final int tt_label_cancel = 2131821380;
    public static final int tt_label_ok = 2131821381;
    public static final int tt_live_back_btn = 2131821382;
    public static final int tt_live_fans_text = 2131821383;
    public static final int tt_live_feed_btn = 2131821384;
    public static final int tt_live_feed_logo = 2131821385;
    public static final int tt_live_finish = 2131821386;
    public static final int tt_live_full_reward_btn = 2131821387;
    public static final int tt_live_loading_btn = 2131821388;
    public static final int tt_live_loading_text = 2131821389;
    public static final int tt_live_watch_text = 2131821390;
    public static final int tt_logo_cn = 2131821391;
    public static final int tt_logo_en = 2131821392;
    /**
     * The tt_mediation_ labels and permission descriptions have their own values, separate from
     * tt_label_cancel, tt_label_ok and the tt_request_permission_descript_ fields further down.
     * Similar names do not make the values equal, so each group must be referenced separately.
     */
    public static final int tt_mediation_format_adapter_name = 2131821393;
    public static final int tt_mediation_format_error_msg = 2131821394;
    public static final int tt_mediation_format_no_ad_error_msg = 2131821395;
    public static final int tt_mediation_format_setting_error_msg = 2131821396;
    public static final int tt_mediation_format_show_success_msg = 2131821397;
    public static final int tt_mediation_format_success_msg = 2131821398;
    public static final int tt_mediation_label_cancel = 2131821399;
    public static final int tt_mediation_label_ok = 2131821400;
    public static final int tt_mediation_permission_denied = 2131821401;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131821402;
    public static final int tt_mediation_request_permission_descript_location = 2131821403;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131821404;
    public static final int tt_no_network = 2131821405;
    public static final int tt_open_app_detail_developer = 2131821406;
    public static final int tt_open_app_detail_privacy = 2131821407;
    public static final int tt_open_app_detail_privacy_list = 2131821408;
    public static final int tt_open_app_name = 2131821409;
    public static final int tt_open_app_version = 2131821410;
    public static final int tt_open_landing_page_app_name = 2131821411;
    public static final int tt_permission_denied = 2131821412;
    public static final int tt_permission_list = 2131821413;
    public static final int tt_privacy_back = 2131821414;
    public static final int tt_privacy_policy = 2131821415;
    public static final int tt_privacy_start_download = 2131821416;
    public static final int tt_quit = 2131821417;
    public static final int tt_request_permission_descript_external_storage = 2131821418;
    public static final int tt_request_permission_descript_location = 2131821419;
    public static final int tt_request_permission_descript_read_phone_state = 2131821420;
    public static final int tt_retain_tips_message = 2131821421;
    public static final int tt_reward_auto_jump_live = 2131821422;
    public static final int tt_reward_empty = 2131821423;
    public static final int tt_reward_feedback = 2131821424;
    public static final int tt_reward_full_skip_count_down = 2131821425;
    public static final int tt_reward_live_dialog_btn_text = 2131821426;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 2131821427;
    public static final int tt_reward_live_dialog_cancel_text = 2131821428;
    public static final int tt_reward_live_grant = 2131821429;
    public static final int tt_reward_screen_skip_tx = 2131821430;
    public static final int tt_reward_slip_up_lp_tip = 2131821431;
    public static final int tt_reward_slip_up_tip = 2131821432;
    public static final int tt_reward_slip_up_tip2 = 2131821433;
    public static final int tt_slide_up_3d = 2131821434;
    public static final int tt_splash_backup_ad_btn = 2131821435;
    public static final int tt_splash_backup_ad_title = 2131821436;
    public static final int tt_splash_brush_mask_hint = 2131821437;
    public static final int tt_splash_brush_mask_title = 2131821438;
    public static final int tt_splash_click_bar_text = 2131821439;
    public static final int tt_splash_default_click_shake = 2131821440;
    public static final int tt_splash_rock_desc = 2131821441;
    public static final int tt_splash_rock_text = 2131821442;
    public static final int tt_splash_rock_top = 2131821443;
    public static final int tt_splash_rock_top_text = 2131821444;
    public static final int tt_splash_skip_tv_text = 2131821445;
    public static final int tt_splash_wriggle_text = 2131821446;
    public static final int tt_splash_wriggle_top_text = 2131821447;
    public static final int tt_splash_wriggle_top_text_style_17 = 2131821448;
    public static final int tt_text_privacy_app_version = 2131821449;
    public static final int tt_text_privacy_development = 2131821450;
    public static final int tt_tip = 2131821451;
    public static final int tt_unlike = 2131821452;
    /**
     * These three names differ only by suffix and take three consecutive values, 2131821453 to
     * 2131821455. Every field is a plain int, so passing the wrong one compiles without complaint;
     * only the name chosen at the call site tells them apart.
     */
    public static final int tt_video_bytesize = 2131821453;
    public static final int tt_video_bytesize_M = 2131821454;
    public static final int tt_video_bytesize_MB = 2131821455;
    public static final int tt_video_continue_play = 2131821456;
    public static final int tt_video_dial_phone = 2131821457;
    public static final int tt_video_dial_replay = 2131821458;
    public static final int tt_video_download_apk = 2131821459;
    public static final int tt_video_mobile_go_detail = 2131821460;
    public static final int tt_video_retry_des_txt = 2131821461;
    public static final int tt_video_without_wifi_tips = 2131821462;
    public static final int tt_web_title_default = 2131821463;
    /**
     * This is the last and largest value in the class, 2131821464, which closes the consecutive
     * run that began at tt_00_00.
     */
    public static final int tt_will_play = 2131821464;

    /**
     * Private and empty, so no instance can be created from outside. Every member is static, so an
     * instance would carry nothing. Reading a constant field does not initialize the class.
     * Reading live_in_loading_failed does, and that runs the static block first.
     */
    private R$string() {
    }

    static {
        // The only assignment to live_in_loading_failed, run once during class initialization.
        // Other classes can read the field only after initialization completes, so they always see
        // 2131820966. Removing this line leaves a blank final field unassigned, which the language
        // rejects at compile time.
        live_in_loading_failed = 2131820966;
    }
}
