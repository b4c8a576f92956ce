package com.vellalor.djlby;

public final class R {

    
    public static final class dimen {

        public static final int abc_action_bar_content_inset_material = 0x7f0d0000;

        public static final int abc_action_bar_content_inset_with_nav = 0x7f0d0001;

        public static final int abc_action_bar_default_height_material = 0x7f0d0002;

        public static final int abc_action_bar_default_padding_end_material = 0x7f0d0003;

        public static final int abc_action_bar_default_padding_start_material = 0x7f0d0004;

        public static final int abc_action_bar_elevation_material = 0x7f0d0005;

        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0d0006;

        public static final int abc_action_bar_overflow_padding_end_material = 0x7f0d0007;

        public static final int abc_action_bar_overflow_padding_start_material = 0x7f0d0008;

        public static final int abc_action_bar_stacked_max_height = 0x7f0d0009;

        public static final int abc_action_bar_stacked_tab_max_width = 0x7f0d000a;

        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0d000b;

        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0d000c;

        public static final int abc_action_button_min_height_material = 0x7f0d000d;

        public static final int abc_action_button_min_width_material = 0x7f0d000e;

        public static final int abc_action_button_min_width_overflow_material = 0x7f0d000f;

        public static final int abc_alert_dialog_button_bar_height = 0x7f0d0010;

        public static final int abc_alert_dialog_button_dimen = 0x7f0d0011;

        public static final int abc_button_inset_horizontal_material = 0x7f0d0012;

        public static final int abc_button_inset_vertical_material = 0x7f0d0013;

        public static final int abc_button_padding_horizontal_material = 0x7f0d0014;

        public static final int abc_button_padding_vertical_material = 0x7f0d0015;

        public static final int abc_cascading_menus_min_smallest_width = 0x7f0d0016;

        public static final int abc_config_prefDialogWidth = 0x7f0d0017;

        public static final int abc_control_corner_material = 0x7f0d0018;

        public static final int abc_control_inset_material = 0x7f0d0019;

        public static final int abc_control_padding_material = 0x7f0d001a;

        public static final int abc_dialog_corner_radius_material = 0x7f0d001b;

        public static final int abc_dialog_fixed_height_major = 0x7f0d001c;

        public static final int abc_dialog_fixed_height_minor = 0x7f0d001d;

        public static final int abc_dialog_fixed_width_major = 0x7f0d001e;

        public static final int abc_dialog_fixed_width_minor = 0x7f0d001f;

        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0d0020;

        public static final int abc_dialog_list_padding_top_no_title = 0x7f0d0021;

        public static final int abc_dialog_min_width_major = 0x7f0d0022;

        public static final int abc_dialog_min_width_minor = 0x7f0d0023;

        public static final int abc_dialog_padding_material = 0x7f0d0024;

        public static final int abc_dialog_padding_top_material = 0x7f0d0025;

        public static final int abc_dialog_title_divider_material = 0x7f0d0026;

        public static final int abc_disabled_alpha_material_dark = 0x7f0d0027;

        public static final int abc_disabled_alpha_material_light = 0x7f0d0028;

        public static final int abc_dropdownitem_icon_width = 0x7f0d0029;

        public static final int abc_dropdownitem_text_padding_left = 0x7f0d002a;

        public static final int abc_dropdownitem_text_padding_right = 0x7f0d002b;

        public static final int abc_edit_text_inset_bottom_material = 0x7f0d002c;

        public static final int abc_edit_text_inset_horizontal_material = 0x7f0d002d;

        public static final int abc_edit_text_inset_top_material = 0x7f0d002e;

        public static final int abc_floating_window_z = 0x7f0d002f;

        public static final int abc_list_item_padding_horizontal_material = 0x7f0d0030;

        public static final int abc_panel_menu_list_width = 0x7f0d0031;

        public static final int abc_progress_bar_height_material = 0x7f0d0032;

        public static final int abc_search_view_preferred_height = 0x7f0d0033;

        public static final int abc_search_view_preferred_width = 0x7f0d0034;

        public static final int abc_seekbar_track_background_height_material = 0x7f0d0035;

        public static final int abc_seekbar_track_progress_height_material = 0x7f0d0036;

        public static final int abc_select_dialog_padding_start_material = 0x7f0d0037;

        public static final int abc_switch_padding = 0x7f0d0038;

        public static final int abc_text_size_body_1_material = 0x7f0d0039;

        public static final int abc_text_size_body_2_material = 0x7f0d003a;

        public static final int abc_text_size_button_material = 0x7f0d003b;

        public static final int abc_text_size_caption_material = 0x7f0d003c;

        public static final int abc_text_size_display_1_material = 0x7f0d003d;

        public static final int abc_text_size_display_2_material = 0x7f0d003e;

        public static final int abc_text_size_display_3_material = 0x7f0d003f;

        public static final int abc_text_size_display_4_material = 0x7f0d0040;

        public static final int abc_text_size_headline_material = 0x7f0d0041;

        public static final int abc_text_size_large_material = 0x7f0d0042;

        public static final int abc_text_size_medium_material = 0x7f0d0043;

        public static final int abc_text_size_menu_header_material = 0x7f0d0044;

        public static final int abc_text_size_menu_material = 0x7f0d0045;

        public static final int abc_text_size_small_material = 0x7f0d0046;

        public static final int abc_text_size_subhead_material = 0x7f0d0047;

        public static final int abc_text_size_subtitle_material_toolbar = 0x7f0d0048;

        public static final int abc_text_size_title_material = 0x7f0d0049;

        public static final int abc_text_size_title_material_toolbar = 0x7f0d004a;

        public static final int weltania_font_10sp = 0x7f0d00ed;

        public static final int weltania_font_12sp = 0x7f0d00ec;

        public static final int weltania_font_14sp = 0x7f0d00eb;

        public static final int weltania_font_16sp = 0x7f0d00ea;

        public static final int weltania_font_18sp = 0x7f0d00e9;

        public static final int weltania_font_20sp = 0x7f0d00e8;

        public static final int weltania_space_12dp = 0x7f0d00e4;

        public static final int weltania_space_16dp = 0x7f0d00e3;

        public static final int weltania_space_1dp = 0x7f0d00e7;

        public static final int weltania_space_4dp = 0x7f0d00e6;

        public static final int weltania_space_8dp = 0x7f0d00e5;

        public static final int cardview_compat_inset_shadow = 0x7f0d004b;

        public static final int cardview_default_elevation = 0x7f0d004c;

        public static final int cardview_default_radius = 0x7f0d004d;

        public static final int compat_button_inset_horizontal_material = 0x7f0d004e;

        public static final int compat_button_inset_vertical_material = 0x7f0d004f;

        public static final int compat_button_padding_horizontal_material = 0x7f0d0050;

        public static final int compat_button_padding_vertical_material = 0x7f0d0051;

        public static final int compat_control_corner_material = 0x7f0d0052;

        public static final int compat_notification_large_icon_max_height = 0x7f0d0053;

        public static final int compat_notification_large_icon_max_width = 0x7f0d0054;

        public static final int design_appbar_elevation = 0x7f0d0055;

        public static final int design_bottom_navigation_active_item_max_width = 0x7f0d0056;

        public static final int design_bottom_navigation_active_item_min_width = 0x7f0d0057;

        public static final int design_bottom_navigation_active_text_size = 0x7f0d0058;

        public static final int design_bottom_navigation_elevation = 0x7f0d0059;

        public static final int design_bottom_navigation_height = 0x7f0d005a;

        public static final int design_bottom_navigation_icon_size = 0x7f0d005b;

        public static final int design_bottom_navigation_item_max_width = 0x7f0d005c;

        public static final int design_bottom_navigation_item_min_width = 0x7f0d005d;

        public static final int design_bottom_navigation_margin = 0x7f0d005e;

        public static final int design_bottom_navigation_shadow_height = 0x7f0d005f;

        public static final int design_bottom_navigation_text_size = 0x7f0d0060;

        public static final int design_bottom_sheet_modal_elevation = 0x7f0d0061;

        public static final int design_bottom_sheet_peek_height_min = 0x7f0d0062;

        public static final int design_fab_border_width = 0x7f0d0063;

        public static final int design_fab_elevation = 0x7f0d0064;

        public static final int design_fab_image_size = 0x7f0d0065;

        public static final int design_fab_size_mini = 0x7f0d0066;

        public static final int design_fab_size_normal = 0x7f0d0067;

        public static final int design_fab_translation_z_hovered_focused = 0x7f0d0068;

        public static final int design_fab_translation_z_pressed = 0x7f0d0069;

        public static final int design_navigation_elevation = 0x7f0d006a;

        public static final int design_navigation_icon_padding = 0x7f0d006b;

        public static final int design_navigation_icon_size = 0x7f0d006c;

        public static final int design_navigation_item_horizontal_padding = 0x7f0d006d;

        public static final int design_navigation_item_icon_padding = 0x7f0d006e;

        public static final int design_navigation_max_width = 0x7f0d006f;

        public static final int design_navigation_padding_bottom = 0x7f0d0070;

        public static final int design_navigation_separator_vertical_padding = 0x7f0d0071;

        public static final int design_snackbar_action_inline_max_width = 0x7f0d0072;

        public static final int design_snackbar_background_corner_radius = 0x7f0d0073;

        public static final int design_snackbar_elevation = 0x7f0d0074;

        public static final int design_snackbar_extra_spacing_horizontal = 0x7f0d0075;

        public static final int design_snackbar_max_width = 0x7f0d0076;

        public static final int design_snackbar_min_width = 0x7f0d0077;

        public static final int design_snackbar_padding_horizontal = 0x7f0d0078;

        public static final int design_snackbar_padding_vertical = 0x7f0d0079;

        public static final int design_snackbar_padding_vertical_2lines = 0x7f0d007a;

        public static final int design_snackbar_text_size = 0x7f0d007b;

        public static final int design_tab_max_width = 0x7f0d007c;

        public static final int design_tab_scrollable_min_width = 0x7f0d007d;

        public static final int design_tab_text_size = 0x7f0d007e;

        public static final int design_tab_text_size_2line = 0x7f0d007f;

        public static final int design_textinput_caption_translate_y = 0x7f0d0080;

        public static final int disabled_alpha_material_dark = 0x7f0d0081;

        public static final int disabled_alpha_material_light = 0x7f0d0082;

        public static final int fastscroll_default_thickness = 0x7f0d0083;

        public static final int fastscroll_margin = 0x7f0d0084;

        public static final int fastscroll_minimum_range = 0x7f0d0085;

        public static final int highlight_alpha_material_colored = 0x7f0d0086;

        public static final int highlight_alpha_material_dark = 0x7f0d0087;

        public static final int highlight_alpha_material_light = 0x7f0d0088;

        public static final int hint_alpha_material_dark = 0x7f0d0089;

        public static final int hint_alpha_material_light = 0x7f0d008a;

        public static final int hint_pressed_alpha_material_dark = 0x7f0d008b;

        public static final int hint_pressed_alpha_material_light = 0x7f0d008c;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0d008d;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0d008e;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0d008f;

        public static final int kyzh_10dp = 0x7f0d00ee;

        public static final int kyzh_116dp = 0x7f0d00ef;

        public static final int kyzh_12dp = 0x7f0d00f0;

        public static final int kyzh_144dp = 0x7f0d00f1;

        public static final int kyzh_14dp = 0x7f0d00f2;

        public static final int kyzh_15dp = 0x7f0d00f3;

        public static final int kyzh_16dp = 0x7f0d00f4;

        public static final int kyzh_18dp = 0x7f0d00f5;

        public static final int kyzh_1dp = 0x7f0d00f6;

        public static final int kyzh_20dp = 0x7f0d00f7;

        public static final int kyzh_22dp = 0x7f0d00f8;

        public static final int kyzh_280dp = 0x7f0d00f9;

        public static final int kyzh_30dp = 0x7f0d00fa;

        public static final int kyzh_36dp = 0x7f0d00fb;

        public static final int kyzh_3dp = 0x7f0d00fc;

        public static final int kyzh_40dp = 0x7f0d00fd;

        public static final int kyzh_44dp = 0x7f0d00fe;

        public static final int kyzh_45dp = 0x7f0d00ff;

        public static final int kyzh_4dp = 0x7f0d0100;

        public static final int kyzh_50dp = 0x7f0d0101;

        public static final int kyzh_57dp = 0x7f0d0102;

        public static final int kyzh_5dp = 0x7f0d0103;

        public static final int kyzh_60dp = 0x7f0d0104;

        public static final int kyzh_65dp = 0x7f0d0105;

        public static final int kyzh_6dp = 0x7f0d0106;

        public static final int kyzh_70dp = 0x7f0d0107;

        public static final int kyzh_78dp = 0x7f0d0108;

        public static final int kyzh_80dp = 0x7f0d0109;

        public static final int kyzh_82dp = 0x7f0d010a;

        public static final int kyzh_84dp = 0x7f0d010b;

        public static final int kyzh_8dp = 0x7f0d010c;

        public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0d0090;

        public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0d0091;

        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0d0092;

        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0d0093;

        public static final int mtrl_bottomappbar_height = 0x7f0d0094;

        public static final int mtrl_btn_corner_radius = 0x7f0d0095;

        public static final int mtrl_btn_dialog_btn_min_width = 0x7f0d0096;

        public static final int mtrl_btn_disabled_elevation = 0x7f0d0097;

        public static final int mtrl_btn_disabled_z = 0x7f0d0098;

        public static final int mtrl_btn_elevation = 0x7f0d0099;

        public static final int mtrl_btn_focused_z = 0x7f0d009a;

        public static final int mtrl_btn_hovered_z = 0x7f0d009b;

        public static final int mtrl_btn_icon_btn_padding_left = 0x7f0d009c;

        public static final int mtrl_btn_icon_padding = 0x7f0d009d;

        public static final int mtrl_btn_inset = 0x7f0d009e;

        public static final int mtrl_btn_letter_spacing = 0x7f0d009f;

        public static final int mtrl_btn_padding_bottom = 0x7f0d00a0;

        public static final int mtrl_btn_padding_left = 0x7f0d00a1;

        public static final int mtrl_btn_padding_right = 0x7f0d00a2;

        public static final int mtrl_btn_padding_top = 0x7f0d00a3;

        public static final int mtrl_btn_pressed_z = 0x7f0d00a4;

        public static final int mtrl_btn_stroke_size = 0x7f0d00a5;

        public static final int mtrl_btn_text_btn_icon_padding = 0x7f0d00a6;

        public static final int mtrl_btn_text_btn_padding_left = 0x7f0d00a7;

        public static final int mtrl_btn_text_btn_padding_right = 0x7f0d00a8;

        public static final int mtrl_btn_text_size = 0x7f0d00a9;

        public static final int mtrl_btn_z = 0x7f0d00aa;

        public static final int mtrl_card_elevation = 0x7f0d00ab;

        public static final int mtrl_card_spacing = 0x7f0d00ac;

        public static final int mtrl_chip_pressed_translation_z = 0x7f0d00ad;

        public static final int mtrl_chip_text_size = 0x7f0d00ae;

        public static final int mtrl_fab_elevation = 0x7f0d00af;

        public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0d00b0;

        public static final int mtrl_fab_translation_z_pressed = 0x7f0d00b1;

        public static final int mtrl_navigation_elevation = 0x7f0d00b2;

        public static final int mtrl_navigation_item_horizontal_padding = 0x7f0d00b3;

        public static final int mtrl_navigation_item_icon_padding = 0x7f0d00b4;

        public static final int mtrl_snackbar_background_corner_radius = 0x7f0d00b5;

        public static final int mtrl_snackbar_margin = 0x7f0d00b6;

        public static final int mtrl_textinput_box_bottom_offset = 0x7f0d00b7;

        public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0d00b8;

        public static final int mtrl_textinput_box_corner_radius_small = 0x7f0d00b9;

        public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0d00ba;

        public static final int mtrl_textinput_box_padding_end = 0x7f0d00bb;

        public static final int mtrl_textinput_box_stroke_width_default = 0x7f0d00bc;

        public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0d00bd;

        public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0d00be;

        public static final int mtrl_toolbar_default_height = 0x7f0d00bf;

        public static final int notification_action_icon_size = 0x7f0d00c0;

        public static final int notification_action_text_size = 0x7f0d00c1;

        public static final int notification_big_circle_margin = 0x7f0d00c2;

        public static final int notification_content_margin_start = 0x7f0d00c3;

        public static final int notification_large_icon_height = 0x7f0d00c4;

        public static final int notification_large_icon_width = 0x7f0d00c5;

        public static final int notification_main_column_padding_top = 0x7f0d00c6;

        public static final int notification_media_narrow_margin = 0x7f0d00c7;

        public static final int notification_right_icon_size = 0x7f0d00c8;

        public static final int notification_right_side_padding_top = 0x7f0d00c9;

        public static final int notification_small_icon_background_padding = 0x7f0d00ca;

        public static final int notification_small_icon_size_as_large = 0x7f0d00cb;

        public static final int notification_subtext_size = 0x7f0d00cc;

        public static final int notification_top_pad = 0x7f0d00cd;

        public static final int notification_top_pad_large_text = 0x7f0d00ce;

        public static final int vellalor_cardview_compat_inset_shadow = 0x7f0d00cf;

        public static final int vellalor_cardview_default_elevation = 0x7f0d00d0;

        public static final int vellalor_cardview_default_radius = 0x7f0d00d1;

        public static final int vellalor_layout_dimens_text_big = 0x7f0d00d2;

        public static final int vellalor_layout_dimens_text_middle = 0x7f0d00d3;

        public static final int vellalor_layout_dimens_text_smali = 0x7f0d00d4;

        public static final int vellalor_layout_login_dp_top_20 = 0x7f0d00d5;

        public static final int vellalor_pickerview_textsize = 0x7f0d00d6;

        public static final int vellalor_pickerview_topbar_btn_textsize = 0x7f0d00d7;

        public static final int vellalor_pickerview_topbar_height = 0x7f0d00d8;

        public static final int vellalor_pickerview_topbar_padding = 0x7f0d00d9;

        public static final int vellalor_vellalor_pickerview_topbar_title_textsize = 0x7f0d00da;

        public static final int tooltip_corner_radius = 0x7f0d00db;

        public static final int tooltip_horizontal_padding = 0x7f0d00dc;

        public static final int tooltip_margin = 0x7f0d00dd;

        public static final int tooltip_precise_anchor_extra_offset = 0x7f0d00de;

        public static final int tooltip_precise_anchor_threshold = 0x7f0d00df;

        public static final int tooltip_vertical_padding = 0x7f0d00e0;

        public static final int tooltip_y_offset_non_touch = 0x7f0d00e1;

        public static final int tooltip_y_offset_touch = 0x7f0d00e2;
    }
}
