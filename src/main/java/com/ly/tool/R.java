package com.ly.tool;

/** The com.ly.tool library's resource ids, as the library compiled them. */
public final class R {

  /**
   * Holds the drawable resource IDs as int constants. Every value must match the resource table
   * packaged with the app, because the framework resolves these numbers, not the names. A changed
   * number makes a lookup return a different drawable or fail to find one. The fields are static
   * final ints with constant initialisers, so javac copies the values into every class that reads
   * them. Editing a value here does not change callers that are already compiled, and they must be
   * recompiled to see it.
   */
  public static final class drawable {

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE, with the package in the top
     * byte, the resource type in the next byte and the entry in the low 16 bits. For example,
     * 2131165190 is 0x7F070006: package 0x7F, type 0x07, entry 0x0006. All values in this class
     * share the 0x7F07 prefix, so the low 16 bits alone tell the entries apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_voice_search_api_material = 2131165223;

    public static final int abc_item_background_holo_dark = 2131165224;

    public static final int abc_item_background_holo_light = 2131165225;

    public static final int abc_list_divider_material = 2131165226;

    public static final int abc_list_divider_mtrl_alpha = 2131165227;

    public static final int abc_list_focused_holo = 2131165228;

    public static final int abc_list_longpressed_holo = 2131165229;

    public static final int abc_list_pressed_holo_dark = 2131165230;

    public static final int abc_list_pressed_holo_light = 2131165231;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;

    public static final int abc_list_selector_background_transition_holo_light = 2131165233;

    public static final int abc_list_selector_disabled_holo_dark = 2131165234;

    public static final int abc_list_selector_disabled_holo_light = 2131165235;

    public static final int abc_list_selector_holo_dark = 2131165236;

    public static final int abc_list_selector_holo_light = 2131165237;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;

    public static final int abc_popup_background_mtrl_mult = 2131165239;

    public static final int abc_ratingbar_indicator_material = 2131165240;

    public static final int abc_ratingbar_material = 2131165241;

    public static final int abc_ratingbar_small_material = 2131165242;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;

    public static final int abc_seekbar_thumb_material = 2131165248;

    public static final int abc_seekbar_tick_mark_material = 2131165249;

    public static final int abc_seekbar_track_material = 2131165250;

    public static final int abc_spinner_mtrl_am_alpha = 2131165251;

    public static final int abc_spinner_textfield_background_material = 2131165252;

    public static final int abc_star_black_48dp = 2131165253;

    public static final int abc_star_half_black_48dp = 2131165254;

    public static final int abc_switch_thumb_material = 2131165255;

    public static final int abc_switch_track_mtrl_alpha = 2131165256;

    public static final int abc_tab_indicator_material = 2131165257;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;

    public static final int abc_text_cursor_material = 2131165259;

    public static final int abc_text_select_handle_left_mtrl = 2131165260;

    public static final int abc_text_select_handle_middle_mtrl = 2131165261;

    public static final int abc_text_select_handle_right_mtrl = 2131165262;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;

    public static final int abc_textfield_default_mtrl_alpha = 2131165264;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;

    public static final int abc_textfield_search_material = 2131165267;

    public static final int abc_vector_test = 2131165268;

    /**
     * The values are ascending but not consecutive. This one is 2131165269 and the next is
     * 2131165271, so no code should compute an ID by adding an offset to another constant or assume
     * the fields cover a continuous range.
     */
    public static final int ad_jump_button_background = 2131165269;

    public static final int avd_hide_password = 2131165271;

    public static final int avd_show_password = 2131165272;

    public static final int background_icon = 2131165273;

    public static final int bg_black_ripple = 2131165277;

    public static final int bg_ripple = 2131165280;

    public static final int bg_ripple_boundary = 2131165281;

    public static final int bg_theme_ripple = 2131165283;

    public static final int bg_title_ripple = 2131165284;

    public static final int brvah_sample_footer_loading = 2131165285;

    public static final int brvah_sample_footer_loading_progress = 2131165286;

    public static final int btn_checkbox_checked_mtrl = 2131165287;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165288;

    public static final int btn_checkbox_unchecked_mtrl = 2131165289;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165290;

    public static final int btn_radio_off_mtrl = 2131165291;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165292;

    public static final int btn_radio_on_mtrl = 2131165293;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165294;

    public static final int checkbox_style = 2131165295;

    public static final int design_fab_background = 2131165301;

    public static final int design_ic_visibility = 2131165302;

    public static final int design_ic_visibility_off = 2131165303;

    public static final int design_password_eye = 2131165304;

    public static final int design_snackbar_background = 2131165305;

    public static final int dialog_bg = 2131165306;

    public static final int edittext_oval_back = 2131165313;

    public static final int edittext_white = 2131165315;

    public static final int first_button_selector = 2131165318;

    public static final int first_dialog_bottom = 2131165319;

    public static final int frame_theme_selector = 2131165321;

    public static final int gradient_button_selector = 2131165356;

    public static final int ic_check_off = 2131165360;

    public static final int ic_check_on = 2131165361;

    public static final int ic_click = 2131165362;

    public static final int ic_click_white = 2131165363;

    public static final int ic_clock_black_24dp = 2131165364;

    public static final int ic_close = 2131165365;

    public static final int ic_head = 2131165370;

    public static final int ic_keyboard_black_24dp = 2131165371;

    public static final int ic_mtrl_checked_circle = 2131165385;

    public static final int ic_mtrl_chip_checked_black = 2131165386;

    public static final int ic_mtrl_chip_checked_circle = 2131165387;

    public static final int ic_mtrl_chip_close_circle = 2131165388;

    public static final int ic_return = 2131165389;

    public static final int ic_return1 = 2131165390;

    public static final int ic_return_big = 2131165391;

    public static final int ic_return_big_white = 2131165392;

    public static final int ic_return_white = 2131165393;

    public static final int ic_vip_pay = 2131165399;

    public static final int item_pay_default = 2131165404;

    public static final int item_pay_selected = 2131165405;

    public static final int mapno_bg = 2131165408;

    public static final int material_cursor_drawable = 2131165409;

    public static final int material_ic_calendar_black_24dp = 2131165410;

    public static final int material_ic_clear_black_24dp = 2131165411;

    public static final int material_ic_edit_black_24dp = 2131165412;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165413;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165414;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165415;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165416;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165417;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165418;

    public static final int mtrl_dialog_background = 2131165419;

    public static final int mtrl_dropdown_arrow = 2131165420;

    public static final int mtrl_ic_arrow_drop_down = 2131165421;

    public static final int mtrl_ic_arrow_drop_up = 2131165422;

    public static final int mtrl_ic_cancel = 2131165423;

    public static final int mtrl_ic_error = 2131165424;

    public static final int mtrl_navigation_bar_item_background = 2131165425;

    public static final int mtrl_popupmenu_background = 2131165426;

    public static final int mtrl_popupmenu_background_dark = 2131165427;

    public static final int mtrl_tabs_default_indicator = 2131165428;

    public static final int navigation_empty_icon = 2131165429;

    public static final int notification_action_background = 2131165431;

    public static final int notification_bg = 2131165432;

    public static final int notification_bg_low = 2131165433;

    public static final int notification_bg_low_normal = 2131165434;

    public static final int notification_bg_low_pressed = 2131165435;

    public static final int notification_bg_normal = 2131165436;

    public static final int notification_bg_normal_pressed = 2131165437;

    public static final int notification_icon_background = 2131165438;

    public static final int notification_template_icon_bg = 2131165439;

    public static final int notification_template_icon_low_bg = 2131165440;

    public static final int notification_tile_bg = 2131165441;

    public static final int notify_panel_notification_icon_bg = 2131165442;

    public static final int oval_cancel_selector = 2131165444;

    public static final int oval_confirm_selector = 2131165447;

    public static final int oval_dialog_bottom = 2131165451;

    public static final int oval_measurement_selector1 = 2131165452;

    public static final int oval_pay_time = 2131165456;

    public static final int oval_search_confirm_selector = 2131165457;

    public static final int oval_theme_selector = 2131165458;

    public static final int oval_white8 = 2131165463;

    public static final int pay_alipay_selector = 2131165464;

    public static final int pay_background = 2131165465;

    public static final int pay_weixin_selector = 2131165466;

    public static final int test_custom_background = 2131165481;

    public static final int tooltip_frame_dark = 2131165482;

    public static final int tooltip_frame_light = 2131165483;

    public static final int translucence_round_background = 2131165484;

    /**
     * The highest value here is 2131165510, which is 0x7F070146, entry 326 of this type. Because the
     * entry field is 16 bits wide, entries of one type range from 0x0000 to 0xFFFF.
     */
    public static final int xmta_nc_oncrash_error_image = 2131165510;

    /**
     * The private constructor stops instances from being created, so the class serves only as a
     * holder for the constants.
     */
    private drawable() {}
  }

  public static final class id {
    public static final int itemRoot = 0x7f090001;

    public static final int tvMoney = 0x7f090002;

    public static final int tvTime = 0x7f090003;

    public static final int tvUnit = 0x7f090004;
  }

  public static final class layout {
    public static final int item_product = 0x7f0c0001;
  }
}
