/*
 * Gives each drawable a named static int field holding its resource identifier, so code can refer
 * to a drawable by name instead of by a raw hexadecimal number. The class has no behavior: it
 * holds only fields set to literals and a private constructor. Values rise strictly in declaration
 * order from 0x7f080689 to 0x7f080e1a, so no two fields share a value and an identifier matches at
 * most one field. Every value has the same upper sixteen bits, 0x7f08. The fields are not final,
 * so Java does not treat them as compile-time constants, and each read fetches the value current
 * at run time.
 */
package com.platform.account.webview;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and its fields are reached only statically. Because no field is final, none is a
 * constant expression, so none can serve as a case label in a switch statement. Code that branches
 * on a drawable identifier must compare with if and else, for example id ==
 * R$drawable.transparent. Any class can also assign these public fields, and later reads then see
 * the new value.
 */
public final class R$drawable {
    /**
     * From this first value, 0x7f080689, each following field up to abc_vector_test adds exactly
     * one. The last of that run is 0x7f0806d7, and 0x7f0806d7 minus 0x7f080689 is 0x4e, or 78
     * steps across 79 fields. Within such a run a neighbor's identifier happens to differ by one.
     * That holds only inside the run, so no code should derive one identifier from another by
     * arithmetic.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080689;
    public static int abc_action_bar_item_background_material = 0x7f08068a;
    public static int abc_btn_borderless_material = 0x7f08068b;
    public static int abc_btn_check_material = 0x7f08068c;
    public static int abc_btn_check_material_anim = 0x7f08068d;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08068e;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08068f;
    public static int abc_btn_colored_material = 0x7f080690;
    public static int abc_btn_default_mtrl_shape = 0x7f080691;
    public static int abc_btn_radio_material = 0x7f080692;
    public static int abc_btn_radio_material_anim = 0x7f080693;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080694;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080695;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080696;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080697;
    public static int abc_cab_background_internal_bg = 0x7f080698;
    public static int abc_cab_background_top_material = 0x7f080699;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08069a;
    public static int abc_control_background_material = 0x7f08069b;
    public static int abc_dialog_material_background = 0x7f08069c;
    public static int abc_edit_text_material = 0x7f08069d;
    public static int abc_ic_ab_back_material = 0x7f08069e;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08069f;
    public static int abc_ic_clear_material = 0x7f0806a0;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0806a1;
    public static int abc_ic_go_search_api_material = 0x7f0806a2;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0806a3;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0806a4;
    public static int abc_ic_menu_overflow_material = 0x7f0806a5;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0806a6;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0806a7;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f0806a8;
    public static int abc_ic_search_api_material = 0x7f0806a9;
    public static int abc_ic_voice_search_api_material = 0x7f0806aa;
    public static int abc_item_background_holo_dark = 0x7f0806ab;
    public static int abc_item_background_holo_light = 0x7f0806ac;
    public static int abc_list_divider_material = 0x7f0806ad;
    public static int abc_list_divider_mtrl_alpha = 0x7f0806ae;
    public static int abc_list_focused_holo = 0x7f0806af;
    public static int abc_list_longpressed_holo = 0x7f0806b0;
    public static int abc_list_pressed_holo_dark = 0x7f0806b1;
    public static int abc_list_pressed_holo_light = 0x7f0806b2;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f0806b3;
    public static int abc_list_selector_background_transition_holo_light = 0x7f0806b4;
    public static int abc_list_selector_disabled_holo_dark = 0x7f0806b5;
    public static int abc_list_selector_disabled_holo_light = 0x7f0806b6;
    public static int abc_list_selector_holo_dark = 0x7f0806b7;
    public static int abc_list_selector_holo_light = 0x7f0806b8;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0806b9;
    public static int abc_popup_background_mtrl_mult = 0x7f0806ba;
    public static int abc_ratingbar_indicator_material = 0x7f0806bb;
    public static int abc_ratingbar_material = 0x7f0806bc;
    public static int abc_ratingbar_small_material = 0x7f0806bd;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0806be;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0806bf;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0806c0;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f0806c1;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f0806c2;
    public static int abc_seekbar_thumb_material = 0x7f0806c3;
    public static int abc_seekbar_tick_mark_material = 0x7f0806c4;
    public static int abc_seekbar_track_material = 0x7f0806c5;
    public static int abc_spinner_mtrl_am_alpha = 0x7f0806c6;
    public static int abc_spinner_textfield_background_material = 0x7f0806c7;
    public static int abc_star_black_48dp = 0x7f0806c8;
    public static int abc_star_half_black_48dp = 0x7f0806c9;
    public static int abc_switch_thumb_material = 0x7f0806ca;
    public static int abc_switch_track_mtrl_alpha = 0x7f0806cb;
    public static int abc_tab_indicator_material = 0x7f0806cc;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f0806cd;
    public static int abc_text_cursor_material = 0x7f0806ce;
    public static int abc_text_select_handle_left_mtrl = 0x7f0806cf;
    public static int abc_text_select_handle_middle_mtrl = 0x7f0806d0;
    public static int abc_text_select_handle_right_mtrl = 0x7f0806d1;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f0806d2;
    public static int abc_textfield_default_mtrl_alpha = 0x7f0806d3;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0806d4;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f0806d5;
    public static int abc_textfield_search_material = 0x7f0806d6;
    public static int abc_vector_test = 0x7f0806d7;
    /**
     * Here the sequence first breaks. This field holds 0x7f0806d8, but the next field holds
     * 0x7f0806de, six higher rather than one. Adding an offset to a known identifier can therefore
     * land on a value that no field in this class holds. Each drawable should be read through its
     * own field.
     */
    public static int ac_back_close = 0x7f0806d8;
    public static int ac_icon_toolbar_arrow = 0x7f0806de;
    /**
     * These two fields are consecutive, at 0x7f0806e1 and 0x7f0806e2. The next field after them
     * jumps to 0x7f0806e8.
     */
    public static int avd_hide_password = 0x7f0806e1;
    public static int avd_show_password = 0x7f0806e2;
    /**
     * Eight fields follow, running from 0x7f0806e8 to 0x7f0806ef with steps of one. The rise of 7
     * matches the seven steps between eight values.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0806e8;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0806e9;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0806ea;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0806eb;
    public static int btn_radio_off_mtrl = 0x7f0806ec;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0806ed;
    public static int btn_radio_on_mtrl = 0x7f0806ee;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0806ef;
    /**
     * This value, 0x7f080719, is 0x2a, or 42, above the previous field's 0x7f0806ef. That is the
     * widest gap so far and another reason not to compute identifiers.
     */
    public static int color_actionbar_back_black = 0x7f080719;
    /**
     * The fields sharing this name prefix span 0x7f0807cb through 0x7f0808ce, the value of
     * coui_window_bg_with_card further down. The range holds several gaps: for example, 0x7f0807d0
     * is followed by 0x7f0807d2, and 0x7f0807d7 by 0x7f0807dc.
     */
    public static int coui_activity_title_bar = 0x7f0807cb;
    public static int coui_alert_bottom_dialog_corner_button_background = 0x7f0807cc;
    public static int coui_alert_dialog_background = 0x7f0807cd;
    public static int coui_alert_dialog_builder_background = 0x7f0807ce;
    public static int coui_alert_dialog_builder_bottom_background = 0x7f0807cf;
    public static int coui_alert_dialog_item_background = 0x7f0807d0;
    public static int coui_alert_dialog_tiny_builder_background = 0x7f0807d2;
    public static int coui_alertdialog_button_background = 0x7f0807d3;
    public static int coui_alertdialog_content_background = 0x7f0807d4;
    public static int coui_alertdialog_content_full_background = 0x7f0807d5;
    public static int coui_alertdialog_list_area = 0x7f0807d6;
    public static int coui_alertdialog_title_bar = 0x7f0807d7;
    public static int coui_auto_complete_popup_window_background = 0x7f0807dc;
    public static int coui_back_arrow = 0x7f0807dd;
    public static int coui_back_arrow_disabled = 0x7f0807de;
    public static int coui_back_arrow_normal = 0x7f0807df;
    public static int coui_back_arrow_pressed = 0x7f0807e0;
    public static int coui_bottom_alert_dialog_bg = 0x7f0807e1;
    /**
     * The check-button group skips from 0x7f0807e4 to 0x7f0807e6, and 0x7f0807e5 belongs to no
     * field declared here.
     */
    public static int coui_btn_check = 0x7f0807e4;
    public static int coui_btn_check_off_disabled = 0x7f0807e6;
    public static int coui_btn_check_off_normal = 0x7f0807e7;
    public static int coui_btn_check_on_disabled = 0x7f0807e8;
    public static int coui_btn_check_on_normal = 0x7f0807e9;
    public static int coui_btn_eye_off = 0x7f0807ea;
    public static int coui_btn_eye_off_anim = 0x7f0807eb;
    public static int coui_btn_eye_on = 0x7f0807ec;
    public static int coui_btn_eye_on_anim = 0x7f0807ed;
    public static int coui_btn_next = 0x7f0807ee;
    public static int coui_btn_next_disabled = 0x7f0807ef;
    public static int coui_btn_next_normal = 0x7f0807f0;
    public static int coui_btn_next_pressed = 0x7f0807f1;
    public static int coui_btn_part_check_on_disabled = 0x7f0807f2;
    public static int coui_btn_part_check_on_normal = 0x7f0807f3;
    public static int coui_btn_radio = 0x7f0807f4;
    public static int coui_btn_radio_off = 0x7f0807f5;
    public static int coui_btn_radio_off_disabled = 0x7f0807f6;
    public static int coui_btn_radio_off_to_on_animation = 0x7f0807f7;
    public static int coui_btn_radio_on = 0x7f0807f8;
    public static int coui_btn_radio_on_disabled = 0x7f0807f9;
    public static int coui_btn_radio_on_to_off_animation = 0x7f0807fa;
    /**
     * This field holds 0x7f080802, eight above the 0x7f0807fa of the previous field,
     * coui_btn_radio_on_to_off_animation.
     */
    public static int coui_center_alert_dialog_bg = 0x7f080802;
    public static int coui_checkbox_part_to_selected = 0x7f080803;
    public static int coui_checkbox_part_to_unselected = 0x7f080804;
    public static int coui_checkbox_selected_to_part = 0x7f080805;
    public static int coui_checkbox_selected_to_unselected = 0x7f080806;
    public static int coui_checkbox_state = 0x7f080807;
    public static int coui_checkbox_unselected_to_part = 0x7f080808;
    public static int coui_checkbox_unselected_to_selected = 0x7f080809;
    public static int coui_divider_horizontal_default = 0x7f080812;
    public static int coui_divider_horizontal_without_padding = 0x7f080813;
    public static int coui_edittext_default_background = 0x7f080816;
    public static int coui_edittext_default_background_focus = 0x7f080817;
    public static int coui_edittext_default_background_focus_tint = 0x7f080818;
    public static int coui_edittext_default_background_normal = 0x7f080819;
    public static int coui_edittext_password_icon = 0x7f08081a;
    public static int coui_edittext_warning_background = 0x7f08081b;
    public static int coui_edittext_warning_background_normal = 0x7f08081c;
    public static int coui_fast_scroller_message_background = 0x7f08081e;
    public static int coui_fast_scroller_slide_bar_background = 0x7f08081f;
    public static int coui_fast_scroller_union = 0x7f080820;
    public static int coui_free_bottom_alert_dialog_background = 0x7f080821;
    public static int coui_grid_selector_background = 0x7f080822;
    public static int coui_grid_selector_background_focus = 0x7f080823;
    public static int coui_grid_selector_background_pressed = 0x7f080824;
    /**
     * The values 0x7f08082b, 0x7f08082d and 0x7f08082f alternate with unused values. Fields that
     * look like siblings by name therefore need not be spaced one apart.
     */
    public static int coui_icon_btn_check = 0x7f08082b;
    public static int coui_icon_btn_check_off_normal = 0x7f08082d;
    public static int coui_icon_btn_check_on_normal = 0x7f08082f;
    public static int coui_icon_btn_selected_to_unselected = 0x7f080830;
    public static int coui_icon_btn_unselected_to_selected = 0x7f080831;
    public static int coui_install_load_progress_circle_load = 0x7f080832;
    public static int coui_install_load_progress_circle_pause = 0x7f080833;
    public static int coui_install_load_progress_circle_reload = 0x7f080834;
    public static int coui_line_arrow = 0x7f080836;
    public static int coui_line_arrow_collapsed = 0x7f080837;
    public static int coui_line_arrow_collapsed_anim = 0x7f080838;
    public static int coui_line_arrow_expanded = 0x7f080839;
    public static int coui_line_arrow_expanded_anim = 0x7f08083a;
    public static int coui_list_selector_background = 0x7f08083c;
    public static int coui_list_selector_background_disabled = 0x7f08083d;
    public static int coui_list_selector_background_transition = 0x7f08083e;
    public static int coui_menu_background = 0x7f080843;
    public static int coui_menu_dropdown_panel = 0x7f080844;
    public static int coui_menu_ic_cancel = 0x7f080845;
    public static int coui_menu_ic_cancel_disable = 0x7f080846;
    public static int coui_menu_ic_cancel_normal = 0x7f080847;
    public static int coui_menu_ic_checkbox = 0x7f080848;
    public static int coui_menu_ic_checkbox_selected = 0x7f080849;
    public static int coui_menu_ic_save = 0x7f08084a;
    public static int coui_menu_ic_save_disable = 0x7f08084b;
    public static int coui_menu_ic_save_normal = 0x7f08084c;
    public static int coui_number_text_cursor_default = 0x7f080852;
    public static int coui_number_text_select_middle_tint = 0x7f080853;
    public static int coui_panel_bg_with_shadow = 0x7f080858;
    public static int coui_panel_bg_without_shadow = 0x7f080859;
    public static int coui_panel_drag_view = 0x7f08085a;
    public static int coui_panel_nine_patch_bg_with_shadow = 0x7f08085b;
    public static int coui_plane_arrow = 0x7f08085c;
    public static int coui_plane_arrow_collapsed = 0x7f08085d;
    public static int coui_plane_arrow_collapsed_anim = 0x7f08085e;
    public static int coui_plane_arrow_expanded = 0x7f08085f;
    public static int coui_plane_arrow_expanded_anim = 0x7f080860;
    public static int coui_popup_list_selector = 0x7f080867;
    public static int coui_popup_window_background = 0x7f08086b;
    public static int coui_popup_window_bg = 0x7f08086c;
    /**
     * The three indeterminate fields below run 0x7f080871 through 0x7f080873, but this field sits
     * at 0x7f08086f. The value 0x7f080870 between them is not held by any field here.
     */
    public static int coui_progress_indeterminate_horizontal = 0x7f08086f;
    public static int coui_progressbar_indeterminate1 = 0x7f080871;
    public static int coui_progressbar_indeterminate2 = 0x7f080872;
    public static int coui_progressbar_indeterminate3 = 0x7f080873;
    public static int coui_rate_star_big_half = 0x7f080875;
    public static int coui_rate_star_big_off = 0x7f080876;
    public static int coui_rate_star_big_on = 0x7f080877;
    public static int coui_rate_star_small_half = 0x7f080878;
    public static int coui_rate_star_small_off = 0x7f080879;
    public static int coui_rate_star_small_on = 0x7f08087a;
    public static int coui_ratingbar_drawable_big = 0x7f08087b;
    public static int coui_ratingbar_drawable_small = 0x7f08087c;
    public static int coui_round_image_view_shadow = 0x7f08087e;
    public static int coui_scrollbar_handle_vertical = 0x7f08087f;
    public static int coui_scrollbar_handle_vertical_dark = 0x7f080880;
    public static int coui_scrollbar_thumb = 0x7f080881;
    public static int coui_search_clear_selector = 0x7f080882;
    public static int coui_search_view_close_button_selector = 0x7f080883;
    public static int coui_search_view_cursor = 0x7f080884;
    public static int coui_search_view_icon = 0x7f080885;
    public static int coui_search_view_voice_icon = 0x7f080886;
    public static int coui_searchview_cancel_button_bg = 0x7f080887;
    public static int coui_searchview_corner_rect_bg = 0x7f080888;
    public static int coui_searchview_edit_background = 0x7f080889;
    public static int coui_searchview_textfield_default = 0x7f08088a;
    public static int coui_searchview_textfield_disable = 0x7f08088b;
    public static int coui_searchview_voice = 0x7f08088c;
    public static int coui_searchview_voice_normal = 0x7f08088d;
    public static int coui_searchview_voice_pressed = 0x7f08088e;
    public static int coui_shape_btn_check = 0x7f080892;
    public static int coui_shape_btn_check_off_disabled = 0x7f080893;
    public static int coui_shape_btn_check_off_normal = 0x7f080894;
    public static int coui_shape_checkbox_part_to_unselected = 0x7f080897;
    public static int coui_shape_checkbox_selected_to_unselected = 0x7f080898;
    public static int coui_shape_checkbox_state = 0x7f080899;
    public static int coui_shape_checkbox_unselected_to_part = 0x7f08089a;
    public static int coui_shape_checkbox_unselected_to_selected = 0x7f08089b;
    /**
     * This value, 0x7f0808a9, is 0xe, or 14, above the 0x7f08089b of
     * coui_shape_checkbox_unselected_to_selected.
     */
    public static int coui_spinner_dropdown_background = 0x7f0808a9;
    public static int coui_spinner_dropdown_background_down = 0x7f0808aa;
    public static int coui_spinner_dropdown_background_up = 0x7f0808ab;
    public static int coui_stepper_minus = 0x7f0808ad;
    public static int coui_stepper_plus = 0x7f0808ae;
    public static int coui_support_menu_item_cover = 0x7f0808af;
    public static int coui_text_cursor_default = 0x7f0808b4;
    public static int coui_text_select_left_default = 0x7f0808b5;
    public static int coui_text_select_left_tint = 0x7f0808b6;
    public static int coui_text_select_middle_default = 0x7f0808b7;
    public static int coui_text_select_middle_tint = 0x7f0808b8;
    public static int coui_text_select_right_default = 0x7f0808b9;
    public static int coui_text_select_right_tint = 0x7f0808ba;
    public static int coui_toolbar_menu_bg = 0x7f0808c1;
    public static int coui_toolbar_menu_icon_more = 0x7f0808c2;
    public static int coui_toolbar_menu_icon_more_disable = 0x7f0808c3;
    public static int coui_toolbar_menu_icon_more_normal = 0x7f0808c4;
    public static int coui_toolbar_menu_icon_more_pressed = 0x7f0808c5;
    public static int coui_toolbar_text_menu_bg = 0x7f0808c6;
    public static int coui_window_background_selector = 0x7f0808cc;
    public static int coui_window_background_with_card_selector = 0x7f0808cd;
    public static int coui_window_bg_with_card = 0x7f0808ce;
    /**
     * These five fields are contiguous, from 0x7f080984 to 0x7f080988. The first is 0xb6, or 182,
     * above the last coui field, 0x7f0808ce.
     */
    public static int design_fab_background = 0x7f080984;
    public static int design_ic_visibility = 0x7f080985;
    public static int design_ic_visibility_off = 0x7f080986;
    public static int design_password_eye = 0x7f080987;
    public static int design_snackbar_background = 0x7f080988;
    /**
     * From here to icon_empty, values run from 0x7f0809de to 0x7f080a03 with several skips. One
     * example is 0x7f0809e5 followed by 0x7f0809e8.
     */
    public static int ic_clock_black_24dp = 0x7f0809de;
    public static int ic_default_delete = 0x7f0809e3;
    public static int ic_edit_text_delete = 0x7f0809e4;
    public static int ic_edit_text_delete_search_view = 0x7f0809e5;
    public static int ic_keyboard_black_24dp = 0x7f0809e8;
    public static int ic_m3_chip_check = 0x7f0809eb;
    public static int ic_m3_chip_checked_circle = 0x7f0809ec;
    public static int ic_m3_chip_close = 0x7f0809ed;
    public static int ic_minus_sign = 0x7f0809ee;
    public static int ic_minus_sign_disable = 0x7f0809ef;
    public static int ic_mtrl_checked_circle = 0x7f0809f0;
    public static int ic_mtrl_chip_checked_black = 0x7f0809f1;
    public static int ic_mtrl_chip_checked_circle = 0x7f0809f2;
    public static int ic_mtrl_chip_close_circle = 0x7f0809f3;
    public static int ic_plus_sign = 0x7f0809f4;
    public static int ic_plus_sign_disable = 0x7f0809f5;
    public static int ic_search_clear_normal = 0x7f0809fa;
    public static int ic_search_clear_pressed = 0x7f0809fb;
    public static int icon_action_bar_detail_credit = 0x7f0809ff;
    public static int icon_actionbar_right_menu_detail_green = 0x7f080a00;
    public static int icon_actionbar_right_menu_detail_record = 0x7f080a01;
    public static int icon_actionbar_right_menu_detail_white = 0x7f080a02;
    public static int icon_empty = 0x7f080a03;
    /**
     * This value, 0x7f080c29, is 0x226, or 550, above the 0x7f080a03 of icon_empty, the largest
     * jump between neighboring fields in the class. Ordering still holds, so values keep rising
     * down the list.
     */
    public static int m3_popupmenu_background_overlay = 0x7f080c29;
    public static int m3_radiobutton_ripple = 0x7f080c2a;
    public static int m3_selection_control_ripple = 0x7f080c2b;
    public static int m3_tabs_background = 0x7f080c2c;
    public static int m3_tabs_line_indicator = 0x7f080c2d;
    public static int m3_tabs_rounded_line_indicator = 0x7f080c2e;
    public static int m3_tabs_transparent_background = 0x7f080c2f;
    public static int material_cursor_drawable = 0x7f080c3d;
    public static int material_ic_calendar_black_24dp = 0x7f080c3e;
    public static int material_ic_clear_black_24dp = 0x7f080c3f;
    public static int material_ic_edit_black_24dp = 0x7f080c40;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080c41;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080c42;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080c43;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080c44;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080c45;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080c46;
    /**
     * The values jump again here: mtrl_dialog_background is 0x7f080c75, while the field above it
     * is 0x7f080c46.
     */
    public static int mtrl_dialog_background = 0x7f080c75;
    public static int mtrl_dropdown_arrow = 0x7f080c76;
    public static int mtrl_ic_arrow_drop_down = 0x7f080c77;
    public static int mtrl_ic_arrow_drop_up = 0x7f080c78;
    public static int mtrl_ic_cancel = 0x7f080c79;
    public static int mtrl_ic_error = 0x7f080c7d;
    public static int mtrl_navigation_bar_item_background = 0x7f080c7f;
    public static int mtrl_popupmenu_background = 0x7f080c80;
    public static int mtrl_popupmenu_background_overlay = 0x7f080c81;
    public static int mtrl_tabs_default_indicator = 0x7f080c8e;
    /**
     * The fields from here to notify_panel_notification_icon_bg run 0x7f080c93 to 0x7f080ca0. The
     * only skip is 0x7f080c9c, between notification_icon_background and
     * notification_template_icon_bg.
     */
    public static int navigation_empty_icon = 0x7f080c93;
    public static int notification_action_background = 0x7f080c94;
    public static int notification_bg = 0x7f080c95;
    public static int notification_bg_low = 0x7f080c96;
    public static int notification_bg_low_normal = 0x7f080c97;
    public static int notification_bg_low_pressed = 0x7f080c98;
    public static int notification_bg_normal = 0x7f080c99;
    public static int notification_bg_normal_pressed = 0x7f080c9a;
    public static int notification_icon_background = 0x7f080c9b;
    public static int notification_template_icon_bg = 0x7f080c9d;
    public static int notification_template_icon_low_bg = 0x7f080c9e;
    public static int notification_tile_bg = 0x7f080c9f;
    public static int notify_panel_notification_icon_bg = 0x7f080ca0;
    public static int red_dot_stroke_circle = 0x7f080cd5;
    public static int search_linear_divider = 0x7f080cdb;
    /**
     * The fields from here to switch_track_background form a run of ten contiguous values,
     * 0x7f080de7 through 0x7f080df0.
     */
    public static int switch_custom_track_off = 0x7f080de7;
    public static int switch_custom_track_off_disable = 0x7f080de8;
    public static int switch_custom_track_on = 0x7f080de9;
    public static int switch_custom_track_on_disable = 0x7f080dea;
    public static int switch_loading = 0x7f080deb;
    public static int switch_themed_checked_drawable = 0x7f080dec;
    public static int switch_themed_loading_checked_background = 0x7f080ded;
    public static int switch_themed_loading_unchecked_background = 0x7f080dee;
    public static int switch_themed_unchecked_drawable = 0x7f080def;
    public static int switch_track_background = 0x7f080df0;
    /**
     * The last five fields are contiguous, 0x7f080e16 through 0x7f080e1a. That makes transparent
     * the largest identifier in the class.
     */
    public static int test_level_drawable = 0x7f080e16;
    public static int text_ripple_bg = 0x7f080e17;
    public static int tooltip_frame_dark = 0x7f080e18;
    public static int tooltip_frame_light = 0x7f080e19;
    public static int transparent = 0x7f080e1a;

    /**
     * The empty private constructor stops any other class from creating an instance. Every field
     * is static, so an instance would hold nothing of its own.
     */
    private R$drawable() {
    }
}
