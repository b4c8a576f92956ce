package com.weltania.android.tmpl;

public final class R {

    public static final class mipmap {
        public static final int icon = 0x7f0f0000;
    }

    public static final class layout {
        public static final int abc_action_bar_title_item = 0x7f030002;

        public static final int abc_action_bar_up_container = 0x7f030003;

        public static final int abc_action_menu_item_layout = 0x7f030004;

        public static final int abc_action_menu_layout = 0x7f030005;

        public static final int abc_action_mode_bar = 0x7f030006;

        public static final int abc_action_mode_close_item_material = 0x7f030007;

        public static final int abc_activity_chooser_view = 0x7f030008;

        public static final int abc_activity_chooser_view_list_item = 0x7f030009;

        public static final int abc_alert_dialog_button_bar_material = 0x7f03000a;

        public static final int abc_alert_dialog_material = 0x7f03000b;

        public static final int abc_alert_dialog_title_material = 0x7f03000c;

        public static final int abc_cascading_menu_item_layout = 0x7f03000d;

        public static final int abc_dialog_title_material = 0x7f03000e;

        public static final int abc_expanded_menu_layout = 0x7f03000f;

        public static final int abc_list_menu_item_checkbox = 0x7f030010;

        public static final int abc_list_menu_item_icon = 0x7f030011;

        public static final int abc_list_menu_item_layout = 0x7f030012;

        public static final int abc_list_menu_item_radio = 0x7f030013;

        public static final int abc_popup_menu_header_item_layout = 0x7f030014;

        public static final int abc_popup_menu_item_layout = 0x7f030015;

        public static final int abc_screen_content_include = 0x7f030016;

        public static final int abc_screen_simple = 0x7f030017;

        public static final int abc_screen_simple_overlay_action_mode = 0x7f030018;

        public static final int abc_screen_toolbar = 0x7f030019;

        public static final int abc_search_dropdown_item_icons_2line = 0x7f03001a;

        public static final int abc_search_view = 0x7f03001b;

        public static final int abc_select_dialog_material = 0x7f03001c;

        public static final int abc_tooltip = 0x7f03001d;

        public static final int activity_main = 0x7f030000;

        public static final int applog_activity_simulate = 0x7f03001e;

        public static final int base_fragment_progress_dialog = 0x7f03001f;

        public static final int weltania_automatic = 0x7f0300ab;

        public static final int weltania_bind_phone = 0x7f0300ac;

        public static final int weltania_bulletin = 0x7f0300ad;

        public static final int weltania_confirm = 0x7f0300ae;

        public static final int weltania_control = 0x7f0300af;

        public static final int weltania_identify = 0x7f0300b0;

        public static final int weltania_item_account = 0x7f0300b1;

        public static final int weltania_item_trumpet = 0x7f0300b2;

        public static final int weltania_loading = 0x7f0300b3;

        public static final int weltania_login = 0x7f0300b4;

        public static final int weltania_navigation = 0x7f0300b5;

        public static final int weltania_phone_verify = 0x7f0300b6;

        public static final int weltania_protocol = 0x7f0300b7;

        public static final int weltania_reg_account = 0x7f0300b8;

        public static final int weltania_reg_phone = 0x7f0300b9;

        public static final int weltania_register = 0x7f0300ba;

        public static final int weltania_trumpets = 0x7f0300bb;

        public static final int weltania_webview = 0x7f0300bc;

        public static final int custom_dialog = 0x7f030020;

        public static final int design_bottom_navigation_item = 0x7f030021;

        public static final int design_bottom_sheet_dialog = 0x7f030022;

        public static final int design_layout_snackbar = 0x7f030023;

        public static final int design_layout_snackbar_include = 0x7f030024;

        public static final int design_layout_tab_icon = 0x7f030025;

        public static final int design_layout_tab_text = 0x7f030026;

        public static final int design_menu_item_action_area = 0x7f030027;

        public static final int design_navigation_item = 0x7f030028;

        public static final int design_navigation_item_header = 0x7f030029;

        public static final int design_navigation_item_separator = 0x7f03002a;

        public static final int design_navigation_item_subheader = 0x7f03002b;

        public static final int design_navigation_menu = 0x7f03002c;

        public static final int design_navigation_menu_item = 0x7f03002d;

        public static final int design_text_input_password_icon = 0x7f03002e;

        public static final int fragment_viewpager_base_h = 0x7f03002f;

        public static final int hongbao_classics_footer = 0x7f030030;

        public static final int hongbao_classics_header = 0x7f030031;

        public static final int hongbao_fragment_hongbao_center = 0x7f030032;

        public static final int hongbao_fragment_hongbao_center_embedded = 0x7f030033;

        public static final int hongbao_fragment_hongbao_detail = 0x7f030034;

        public static final int hongbao_fragment_invite_hongbao = 0x7f030035;

        public static final int hongbao_fragment_invite_user_detail = 0x7f030036;

        public static final int hongbao_fragment_level_hongbao = 0x7f030037;

        public static final int hongbao_fragment_lightning_hongbao = 0x7f030038;

        public static final int hongbao_fragment_my_hongbao = 0x7f030039;

        public static final int hongbao_fragment_my_withdraw = 0x7f03003a;

        public static final int hongbao_fragment_normal_hongbao = 0x7f03003b;

        public static final int hongbao_fragment_recharge_hongbao = 0x7f03003c;

        public static final int hongbao_fragment_rule = 0x7f03003d;

        public static final int hongbao_fragment_withdraw = 0x7f03003e;

        public static final int hongbao_layout_dialog_invite = 0x7f03003f;

        public static final int hongbao_layout_dialog_normal = 0x7f030040;

        public static final int hongbao_layout_dialog_receive_hongbao = 0x7f030041;

        public static final int hongbao_layout_item_hongbao_detail = 0x7f030042;

        public static final int hongbao_layout_item_invite_hongbao = 0x7f030043;

        public static final int hongbao_layout_item_invite_user_detail = 0x7f030044;

        public static final int hongbao_layout_item_money = 0x7f030045;

        public static final int hongbao_layout_item_my_withdraw = 0x7f030046;

        public static final int hongbao_layout_item_recharge_hongbao = 0x7f030047;

        public static final int hongbao_layout_item_task_hongbao = 0x7f030048;

        public static final int hongbao_layout_tab_title = 0x7f030049;

        public static final int hongbao_menu_item_main = 0x7f03004a;

        public static final int hongbao_menu_item_main_port = 0x7f03004b;

        public static final int hongbao_pager_navigator_layout = 0x7f03004c;

        public static final int hongbao_pager_navigator_layout_no_scroll = 0x7f03004d;

        public static final int hongbao_view_tab_layout = 0x7f03004e;

        public static final int include_pickerview_topbar = 0x7f03004f;

        public static final int layout_basepickerview = 0x7f030050;

        public static final int library_pager_navigator_layout = 0x7f030051;

        public static final int library_pager_navigator_layout_no_scroll = 0x7f030052;

        public static final int mtrl_layout_snackbar = 0x7f030053;

        public static final int mtrl_layout_snackbar_include = 0x7f030054;

        public static final int notification_action = 0x7f030055;

        public static final int notification_action_tombstone = 0x7f030056;

        public static final int notification_template_custom_big = 0x7f030057;

        public static final int notification_template_icon_group = 0x7f030058;

        public static final int notification_template_part_chronometer = 0x7f030059;

        public static final int notification_template_part_time = 0x7f03005a;

        public static final int pickerview_options = 0x7f03005b;

        public static final int pickerview_time = 0x7f03005c;

        public static final int vellalor_activity_float_main_land = 0x7f03005d;

        public static final int vellalor_activity_float_main_port = 0x7f03005e;

        public static final int vellalor_include_pickerview_topbar = 0x7f03005f;

        public static final int vellalor_layout_activity_sdkmain = 0x7f030060;

        public static final int vellalor_layout_activity_splash = 0x7f030061;

        public static final int vellalor_layout_activity_web = 0x7f030062;

        public static final int vellalor_layout_dialog_agreement_policy = 0x7f030063;

        public static final int vellalor_layout_dialog_captcha = 0x7f030064;

        public static final int vellalor_layout_dialog_exit = 0x7f030065;

        public static final int vellalor_layout_dialog_exit_game = 0x7f030066;

        public static final int vellalor_layout_dialog_install = 0x7f030067;

        public static final int vellalor_layout_dialog_logout = 0x7f030068;

        public static final int vellalor_layout_dialog_normal = 0x7f030069;

        public static final int vellalor_layout_dialog_user_list = 0x7f03006a;

        public static final int vellalor_layout_dialog_voucher_convert = 0x7f03006b;

        public static final int vellalor_layout_fragment_agreement = 0x7f03006c;

        public static final int vellalor_layout_fragment_agreement_details = 0x7f03006d;

        public static final int vellalor_layout_fragment_bind_phone = 0x7f03006e;

        public static final int vellalor_layout_fragment_certifcation = 0x7f03006f;

        public static final int vellalor_layout_fragment_certification_show = 0x7f030070;

        public static final int vellalor_layout_fragment_common_web = 0x7f030071;

        public static final int vellalor_layout_fragment_float_bind_phone = 0x7f030072;

        public static final int vellalor_layout_fragment_forget_password = 0x7f030073;

        public static final int vellalor_layout_fragment_gift_center = 0x7f030074;

        public static final int vellalor_layout_fragment_login_dialog = 0x7f030075;

        public static final int vellalor_layout_fragment_message = 0x7f030076;

        public static final int vellalor_layout_fragment_message_details = 0x7f030077;

        public static final int vellalor_layout_fragment_my_agreement = 0x7f030078;

        public static final int vellalor_layout_fragment_my_center = 0x7f030079;

        public static final int vellalor_layout_fragment_my_gift = 0x7f03007a;

        public static final int vellalor_layout_fragment_my_gift_child = 0x7f03007b;

        public static final int vellalor_layout_fragment_my_voucher = 0x7f03007c;

        public static final int vellalor_layout_fragment_my_voucher_child = 0x7f03007d;

        public static final int vellalor_layout_fragment_notify = 0x7f03007e;

        public static final int vellalor_layout_fragment_pay_center = 0x7f03007f;

        public static final int vellalor_layout_fragment_pay_details = 0x7f030080;

        public static final int vellalor_layout_fragment_pay_new = 0x7f030081;

        public static final int vellalor_layout_fragment_phone_register = 0x7f030082;

        public static final int vellalor_layout_fragment_rebind_phone = 0x7f030083;

        public static final int vellalor_layout_fragment_service = 0x7f030084;

        public static final int vellalor_layout_fragment_setting_new_password = 0x7f030085;

        public static final int vellalor_layout_fragment_setting_password = 0x7f030086;

        public static final int vellalor_layout_fragment_update_password = 0x7f030087;

        public static final int vellalor_layout_fragment_username_register = 0x7f030088;

        public static final int vellalor_layout_fragment_usernamelogin_login = 0x7f030089;

        public static final int vellalor_layout_fragment_voucher_center = 0x7f03008a;

        public static final int vellalor_layout_fragment_water_center = 0x7f03008b;

        public static final int vellalor_layout_fragment_water_details = 0x7f03008c;

        public static final int vellalor_layout_gridview_paytype_item = 0x7f03008d;

        public static final int vellalor_layout_item_download_list = 0x7f03008e;

        public static final int vellalor_layout_item_game_pay_type = 0x7f03008f;

        public static final int vellalor_layout_item_gift = 0x7f030090;

        public static final int vellalor_layout_item_issue = 0x7f030091;

        public static final int vellalor_layout_item_message = 0x7f030092;

        public static final int vellalor_layout_item_money = 0x7f030093;

        public static final int vellalor_layout_item_my_gift = 0x7f030094;

        public static final int vellalor_layout_item_my_voucher = 0x7f030095;

        public static final int vellalor_layout_item_name = 0x7f030096;

        public static final int vellalor_layout_item_order = 0x7f030097;

        public static final int vellalor_layout_item_pay_details = 0x7f030098;

        public static final int vellalor_layout_item_pay_type = 0x7f030099;

        public static final int vellalor_layout_item_pay_voucher = 0x7f03009a;

        public static final int vellalor_layout_item_service = 0x7f03009b;

        public static final int vellalor_layout_item_voucher = 0x7f03009c;

        public static final int vellalor_layout_userselect_list = 0x7f03009d;

        public static final int vellalor_layout_view_float = 0x7f03009e;

        public static final int vellalor_menu_item_main = 0x7f03009f;

        public static final int vellalor_menu_item_main_port = 0x7f0300a0;

        public static final int vellalor_normal_item = 0x7f0300a1;

        public static final int vellalor_pickerview_options = 0x7f0300a2;

        public static final int vellalor_pickerview_time = 0x7f0300a3;

        public static final int vellalor_view_tab_layout = 0x7f0300a4;

        public static final int qk_game_view_loading = 0x7f030001;

        public static final int select_dialog_item_material = 0x7f0300a5;

        public static final int select_dialog_multichoice_material = 0x7f0300a6;

        public static final int select_dialog_singlechoice_material = 0x7f0300a7;

        public static final int srl_classics_footer = 0x7f0300a8;

        public static final int srl_classics_header = 0x7f0300a9;

        public static final int support_simple_spinner_dropdown_item = 0x7f0300aa;

    }

    public static final class interpolator {
        public static final int mtrl_fast_out_linear_in = 0x7f090000;

        public static final int mtrl_fast_out_slow_in = 0x7f090001;

        public static final int mtrl_linear = 0x7f090002;

        public static final int mtrl_linear_out_slow_in = 0x7f090003;

    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur = 0x7f0e0000;

        public static final int abc_config_activityShortDur = 0x7f0e0001;

        public static final int app_bar_elevation_anim_duration = 0x7f0e0002;

        public static final int bottom_sheet_slide_duration = 0x7f0e0003;

        public static final int cancel_button_image_alpha = 0x7f0e0004;

        public static final int config_tooltipAnimTime = 0x7f0e0005;

        public static final int design_snackbar_text_max_lines = 0x7f0e0006;

        public static final int design_tab_indicator_anim_duration_ms = 0x7f0e0007;

        public static final int hide_password_duration = 0x7f0e0008;

        public static final int mtrl_btn_anim_delay_ms = 0x7f0e0009;

        public static final int mtrl_btn_anim_duration_ms = 0x7f0e000a;

        public static final int mtrl_chip_anim_duration = 0x7f0e000b;

        public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0e000c;

        public static final int vellalor_animation_default_duration = 0x7f0e000d;

        public static final int show_password_duration = 0x7f0e000e;

        public static final int status_bar_notification_info_maxnum = 0x7f0e000f;

    }

    public static final class id {
        public static final int ALT = 0x7f060255;

        public static final int CTRL = 0x7f060256;

        public static final int FUNCTION = 0x7f060257;

        public static final int FixedBehind = 0x7f06027c;

        public static final int FixedFront = 0x7f06028a;

        public static final int META = 0x7f060258;

        public static final int MatchLayout = 0x7f06028b;

        public static final int SHIFT = 0x7f060259;

        public static final int SYM = 0x7f06025a;

        public static final int Scale = 0x7f06027d;

        public static final int Translate = 0x7f06027e;

        public static final int accessibility_action_clickable_span = 0x7f060004;

        public static final int accessibility_custom_action_0 = 0x7f060005;

        public static final int accessibility_custom_action_1 = 0x7f060006;

        public static final int accessibility_custom_action_10 = 0x7f060007;

        public static final int accessibility_custom_action_11 = 0x7f060008;

        public static final int accessibility_custom_action_12 = 0x7f060009;

        public static final int accessibility_custom_action_13 = 0x7f06000a;

        public static final int accessibility_custom_action_14 = 0x7f06000b;

        public static final int accessibility_custom_action_15 = 0x7f06000c;

        public static final int accessibility_custom_action_16 = 0x7f06000d;

        public static final int accessibility_custom_action_17 = 0x7f06000e;

        public static final int accessibility_custom_action_18 = 0x7f06000f;

        public static final int accessibility_custom_action_19 = 0x7f060010;

        public static final int accessibility_custom_action_2 = 0x7f060011;

        public static final int accessibility_custom_action_20 = 0x7f060012;

        public static final int accessibility_custom_action_21 = 0x7f060013;

        public static final int accessibility_custom_action_22 = 0x7f060014;

        public static final int accessibility_custom_action_23 = 0x7f060015;

        public static final int accessibility_custom_action_24 = 0x7f060016;

        public static final int accessibility_custom_action_25 = 0x7f060017;

        public static final int accessibility_custom_action_26 = 0x7f060018;

        public static final int accessibility_custom_action_27 = 0x7f060019;

        public static final int accessibility_custom_action_28 = 0x7f06001a;

        public static final int accessibility_custom_action_29 = 0x7f06001b;

        public static final int accessibility_custom_action_3 = 0x7f06001c;

        public static final int accessibility_custom_action_30 = 0x7f06001d;

        public static final int accessibility_custom_action_31 = 0x7f06001e;

        public static final int accessibility_custom_action_4 = 0x7f06001f;

        public static final int accessibility_custom_action_5 = 0x7f060020;

        public static final int accessibility_custom_action_6 = 0x7f060021;

        public static final int accessibility_custom_action_7 = 0x7f060022;

        public static final int accessibility_custom_action_8 = 0x7f060023;

        public static final int accessibility_custom_action_9 = 0x7f060024;

        public static final int action_bar = 0x7f060025;

        public static final int action_bar_activity_content = 0x7f060026;

        public static final int action_bar_container = 0x7f060027;

        public static final int action_bar_root = 0x7f060028;

        public static final int action_bar_spinner = 0x7f060029;

        public static final int action_bar_subtitle = 0x7f06002a;

        public static final int action_bar_title = 0x7f06002b;

        public static final int action_container = 0x7f06002c;

        public static final int action_context_bar = 0x7f06002d;

        public static final int action_divider = 0x7f06002e;

        public static final int action_image = 0x7f06002f;

        public static final int action_menu_divider = 0x7f060030;

        public static final int action_menu_presenter = 0x7f060031;

        public static final int action_mode_bar = 0x7f060032;

        public static final int action_mode_bar_stub = 0x7f060033;

        public static final int action_mode_close_button = 0x7f060034;

        public static final int action_text = 0x7f060035;

        public static final int actions = 0x7f060036;

        public static final int activityRuleView = 0x7f060037;

        public static final int activity_chooser_view_content = 0x7f060038;

        public static final int add = 0x7f06025d;

        public static final int alertTitle = 0x7f060039;

        public static final int all = 0x7f060289;

        public static final int always = 0x7f060294;

        public static final int applog_tag_ignore = 0x7f06003a;

        public static final int applog_tag_view_id = 0x7f06003b;

        public static final int applog_tag_view_name = 0x7f06003c;

        public static final int articleLayout = 0x7f06003d;

        public static final int articleView = 0x7f06003e;

        public static final int async = 0x7f060278;

        public static final int auto = 0x7f060263;

        public static final int backView = 0x7f06003f;

        public static final int balanceView = 0x7f060040;

        public static final int beginning = 0x7f060299;

        public static final int bindXwHint = 0x7f060041;

        public static final int bindXwLayout = 0x7f060042;

        public static final int blocking = 0x7f060279;

        public static final int bonusHint = 0x7f060043;

        public static final int bonusView = 0x7f060044;

        public static final int bottom = 0x7f060266;

        public static final int brAccount = 0x7f06029e;

        public static final int brClose = 0x7f06029f;

        public static final int brCountry = 0x7f0602a0;

        public static final int brDelete = 0x7f0602a1;

        public static final int brDescribe = 0x7f0602a2;

        public static final int brDialogNavigation = 0x7f0602a3;

        public static final int brEditor = 0x7f0602a4;

        public static final int brForgot = 0x7f0602a5;

        public static final int brFullName = 0x7f0602a6;

        public static final int brIDCode = 0x7f0602a7;

        public static final int brIndicator = 0x7f0602a8;

        public static final int brLibrary = 0x7f0602a9;

        public static final int brLoading = 0x7f0602aa;

        public static final int brLogo = 0x7f0602ab;

        public static final int brMessage = 0x7f0602ac;

        public static final int brNegative = 0x7f0602ad;

        public static final int brPassword = 0x7f0602ae;

        public static final int brPassword2 = 0x7f0602af;

        public static final int brPositive = 0x7f0602b0;

        public static final int brProAdult = 0x7f0602b1;

        public static final int brProtocol = 0x7f0602b2;

        public static final int brRecord = 0x7f0602b3;

        public static final int brRegAccount = 0x7f0602b4;

        public static final int brRegPhone = 0x7f0602b5;

        public static final int brRegQuick = 0x7f0602b6;

        public static final int brRegister = 0x7f0602b7;

        public static final int brRequest = 0x7f0602b8;

        public static final int brSafety = 0x7f0602b9;

        public static final int brSubjoin = 0x7f0602ba;

        public static final int brSubmit = 0x7f0602bb;

        public static final int brSwitch = 0x7f0602bc;

        public static final int brTitle = 0x7f0602bd;

        public static final int brTptCancel = 0x7f0602be;

        public static final int brTptDelay = 0x7f0602bf;

        public static final int brTptEditor = 0x7f0602c0;

        public static final int brTptEnter = 0x7f0602c1;

        public static final int brTptInput = 0x7f0602c2;

        public static final int brTptName = 0x7f0602c3;

        public static final int brTptSubmit = 0x7f0602c4;

        public static final int brTptView = 0x7f0602c5;

        public static final int brTptWrite = 0x7f0602c6;

        public static final int brTrumpet = 0x7f0602c7;

        public static final int brTrumpets = 0x7f0602c8;

        public static final int brViewPage = 0x7f0602c9;

        public static final int brWebView = 0x7f0602ca;

        public static final int btnCancel = 0x7f060045;

        public static final int btnSubmit = 0x7f060046;

        public static final int btn_logout = 0x7f060047;

        public static final int buttonPanel = 0x7f060048;

        public static final int cancelView = 0x7f060049;

        public static final int center = 0x7f060268;

        public static final int center_horizontal = 0x7f060269;

        public static final int center_vertical = 0x7f06026a;

        public static final int checkbox = 0x7f06004a;

        public static final int checkedView = 0x7f06004b;

        public static final int chronometer = 0x7f06004c;

        public static final int clip_horizontal = 0x7f060283;

        public static final int clip_vertical = 0x7f060284;

        public static final int closeView = 0x7f06004d;

        public static final int collapseActionView = 0x7f060295;

        public static final int confirmView = 0x7f06004e;

        public static final int container = 0x7f06004f;

        public static final int content = 0x7f060050;

        public static final int contentPanel = 0x7f060051;

    }
}
