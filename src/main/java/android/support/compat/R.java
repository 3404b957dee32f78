package android.support.compat;

public final class R {

    public R() {
    }

    public static final class anim {

        public static final int xp_ball_in_anim = 2131034112;
        public static final int xp_ball_out = 2131034113;
        public static final int xp_dialog_in = 2131034114;
        public static final int xp_dialog_out = 2131034115;
        public static final int xp_marquee_in = 2131034116;
        public static final int xp_navigate_in = 2131034117;
        public static final int xp_navigate_out = 2131034118;

        public anim() {
        }

    }

    public static final class attr {

        public static final int font = 2130771987;
        public static final int fontProviderAuthority = 2130771980;
        public static final int fontProviderCerts = 2130771983;
        public static final int fontProviderFetchStrategy = 2130771984;
        public static final int fontProviderFetchTimeout = 2130771985;
        public static final int fontProviderPackage = 2130771981;
        public static final int fontProviderQuery = 2130771982;
        public static final int fontStyle = 2130771986;
        public static final int fontWeight = 2130771988;

        public static final int mvAnimDuration = 2130771969;
        public static final int mvInterval = 2130771968;
        public static final int mvTextColor = 2130771971;
        public static final int mvTextSize = 2130771970;

        public static final int sriv_border_color = 2130771978;
        public static final int sriv_border_width = 2130771977;
        public static final int sriv_four_corner_radius = 2130771972;
        public static final int sriv_left_bottom_corner_radius = 2130771975;
        public static final int sriv_left_top_corner_radius = 2130771973;
        public static final int sriv_oval = 2130771979;
        public static final int sriv_right_bottom_corner_radius = 2130771976;
        public static final int sriv_right_top_corner_radius = 2130771974;

        public attr() {
        }

    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131492864;

        public bool() {
        }

    }

    public static final class color {

        public static final int background_light_dark = 2131165288;
        public static final int black = 2131165289;
        public static final int colorAccent = 2131165290;
        public static final int colorControlActivated = 2131165291;
        public static final int colorPrimary = 2131165307;
        public static final int colorPrimaryDark = 2131165292;
        public static final int colorSplashBackground = 2131165293;
        public static final int colorToolbarText = 2131165294;
        public static final int colorTransparent = 2131165295;
        public static final int defaultDivisionLine = 2131165296;
        public static final int defaultHintText = 2131165297;
        public static final int defaultLinkText = 2131165298;
        public static final int defaultMainText = 2131165299;
        public static final int notification_action_color_filter = 2131165284;
        public static final int notification_icon_bg_color = 2131165285;
        public static final int notification_material_background_media_default_color = 2131165281;

        public static final int primary_text_default_material_dark = 2131165282;
        public static final int ripple_material_light = 2131165286;
        public static final int secondary_text_default_material_dark = 2131165283;
        public static final int secondary_text_default_material_light = 2131165287;
        public static final int springgreen = 2131165184;

        public static final int switch_blue = 2131165300;

        public static final int w1 = 2131165301;
        public static final int w2 = 2131165302;
        public static final int w3 = 2131165303;
        public static final int w4 = 2131165304;
        public static final int w5 = 2131165305;
        public static final int white = 2131165306;
        public static final int xp_aqua = 2131165185;
        public static final int xp_aquamarine = 2131165186;
        public static final int xp_bg_marquee = 2131165187;
        public static final int xp_bg_transparent_drak = 2131165188;
        public static final int xp_bg_white = 2131165189;
        public static final int xp_black = 2131165190;
        public static final int xp_black_333333 = 2131165191;

        public static final int xp_black_btn_bg = 2131165192;
        public static final int xp_black_font = 2131165193;
        public static final int xp_blue = 2131165194;
        public static final int xp_blueviolet = 2131165195;

        public static final int xp_brown = 2131165196;
        public static final int xp_btn_gray = 2131165197;
        public static final int xp_btn_shadow_color = 2131165198;
        public static final int xp_btn_white = 2131165199;
        public static final int xp_cadetblue = 2131165200;
        public static final int xp_chartreuse = 2131165201;
        public static final int xp_cornflowerblue = 2131165202;
        public static final int xp_cyan = 2131165203;
        public static final int xp_darkblue = 2131165204;
        public static final int xp_darkcyan = 2131165205;
        public static final int xp_darkgray = 2131165206;
        public static final int xp_darkgreen = 2131165207;
        public static final int xp_darkgrey = 2131165208;
        public static final int xp_darkmagenta = 2131165209;

        public static final int xp_darkolivegreen = 2131165210;
        public static final int xp_darkorchid = 2131165211;
        public static final int xp_darkred = 2131165212;
        public static final int xp_darkseagreen = 2131165213;
        public static final int xp_darkslateblue = 2131165214;
        public static final int xp_darkslategray = 2131165215;
        public static final int xp_darkslategrey = 2131165216;
        public static final int xp_darkturquoise = 2131165217;

        public static final int xp_darkviolet = 2131165218;
        public static final int xp_deepskyblue = 2131165219;
        public static final int xp_dimgray = 2131165220;
        public static final int xp_dodgerblue = 2131165221;
        public static final int xp_forestgreen = 2131165222;
        public static final int xp_gray = 2131165223;
        public static final int xp_gray_border = 2131165224;
        public static final int xp_gray_btn_bg = 2131165225;

        public static final int xp_gray_btn_bg_shadow = 2131165226;
        public static final int xp_gray_btn_menu = 2131165227;
        public static final int xp_gray_e9e9e9 = 2131165228;
        public static final int xp_gray_font = 2131165229;
        public static final int xp_gray_font_shadow = 2131165230;
        public static final int xp_gray_hint_font = 2131165231;
        public static final int xp_green = 2131165232;
        public static final int xp_greenyellow = 2131165233;
        public static final int xp_grey = 2131165234;

        public static final int xp_indigo = 2131165235;
        public static final int xp_lawngreen = 2131165236;
        public static final int xp_layout_bg_transparent_drak = 2131165237;

        public static final int xp_lightblue = 2131165238;
        public static final int xp_lightgreen = 2131165239;
        public static final int xp_lightseagreen = 2131165240;
        public static final int xp_lightskyblue = 2131165241;
        public static final int xp_lightslategray = 2131165242;
        public static final int xp_lightslategrey = 2131165243;
        public static final int xp_lime = 2131165244;
        public static final int xp_limegreen = 2131165245;

        public static final int xp_maroon = 2131165246;
        public static final int xp_mediumaquamarine = 2131165247;
        public static final int xp_mediumblue = 2131165248;
        public static final int xp_mediumpurple = 2131165249;
        public static final int xp_mediumseagreen = 2131165250;
        public static final int xp_mediumslateblue = 2131165251;
        public static final int xp_mediumspringgreen = 2131165252;
        public static final int xp_mediumturquoise = 2131165253;

        public static final int xp_midnightblue = 2131165254;
        public static final int xp_navy = 2131165255;
        public static final int xp_olive = 2131165256;
        public static final int xp_olivedrab = 2131165257;
        public static final int xp_palegreen = 2131165258;
        public static final int xp_paleturquoise = 2131165259;
        public static final int xp_purple = 2131165260;
        public static final int xp_red = 2131165261;

        public static final int xp_red_shadow = 2131165262;
        public static final int xp_red_shadow_yw = 2131165263;
        public static final int xp_red_shallow = 2131165264;
        public static final int xp_red_shallow_yw = 2131165265;
        public static final int xp_red_yw = 2131165266;
        public static final int xp_royalblue = 2131165267;
        public static final int xp_saddlebrown = 2131165268;
        public static final int xp_seagreen = 2131165269;
        public static final int xp_sienna = 2131165270;
        public static final int xp_skyblue = 2131165271;
        public static final int xp_slateblue = 2131165272;
        public static final int xp_slategray = 2131165273;
        public static final int xp_slategrey = 2131165274;
        public static final int xp_steelblue = 2131165275;
        public static final int xp_teal = 2131165276;
        public static final int xp_transparent = 2131165277;
        public static final int xp_turquoise = 2131165278;
        public static final int xp_white = 2131165279;
        public static final int xp_yellow_eaac34 = 2131165280;

        public color() {
        }

    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131230730;
        public static final int compat_button_inset_vertical_material = 2131230731;
        public static final int compat_button_padding_horizontal_material = 2131230732;
        public static final int compat_button_padding_vertical_material = 2131230733;
        public static final int compat_control_corner_material = 2131230734;
        public static final int mohist_utility_large_pad_min_height = 2131230746;
        public static final int mohist_utility_large_pad_min_width = 2131230747;
        public static final int notification_action_icon_size = 2131230735;
        public static final int notification_action_text_size = 2131230736;
        public static final int notification_big_circle_margin = 2131230737;
        public static final int notification_content_margin_start = 2131230727;
        public static final int notification_large_icon_height = 2131230738;
        public static final int notification_large_icon_width = 2131230739;
        public static final int notification_main_column_padding_top = 2131230728;
        public static final int notification_media_narrow_margin = 2131230729;
        public static final int notification_right_icon_size = 2131230740;
        public static final int notification_right_side_padding_top = 2131230726;
        public static final int notification_small_icon_background_padding = 2131230741;
        public static final int notification_small_icon_size_as_large = 2131230742;
        public static final int notification_subtext_size = 2131230743;
        public static final int notification_top_pad = 2131230744;
        public static final int notification_top_pad_large_text = 2131230745;

        public static final int xp_font_btn = 2131230720;//凡是和字体相关的尺寸的定义
        public static final int xp_font_bubble = 2131230721;
        public static final int xp_font_dialog = 2131230722;
        public static final int xp_font_et = 2131230723;
        public static final int xp_font_title_name = 2131230724;
        public static final int xp_font_tv = 2131230725;

        public dimen() {
        }

    }

    public static final class drawable {

        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_launcher_background = 2130837506;
        public static final int ic_launcher_foreground = 2130837507;
        public static final int ic_launcher_foreground_1 = 2130837573;
        public static final int notification_action_background = 2130837508;
        public static final int notification_bg = 2130837509;
        public static final int notification_bg_low = 2130837510;
        public static final int notification_bg_low_normal = 2130837511;
        public static final int notification_bg_low_pressed = 2130837512;
        public static final int notification_bg_normal = 2130837513;
        public static final int notification_bg_normal_pressed = 2130837514;
        public static final int notification_icon_background = 2130837515;
        public static final int notification_template_icon_bg = 2130837571;
        public static final int notification_template_icon_low_bg = 2130837572;
        public static final int notification_tile_bg = 2130837516;
        public static final int notify_panel_notification_icon_bg = 2130837517;
        public static final int notify_smallicon = 2130837518;

        public static final int xp_account_list_back = 2130837519;
        public static final int xp_bg_border_tv_red = 2130837520;
        public static final int xp_bg_cb_red = 2130837521;
        public static final int xp_bg_elevation = 2130837522;
        public static final int xp_bg_forum_menu = 2130837523;
        public static final int xp_bg_icon_help = 2130837524;
        public static final int xp_bg_icon_newgame = 2130837525;
        public static final int xp_bg_list_item = 2130837526;
        public static final int xp_bg_login_but = 2130837527;
        public static final int xp_bg_login_top_view = 2130837528;
        public static final int xp_bg_marquee = 2130837529;
        public static final int xp_bg_mini_game = 2130837530;
        public static final int xp_bg_mini_game_confirm = 2130837531;
        public static final int xp_bg_mini_game_time = 2130837532;
        public static final int xp_bg_nav_inside = 2130837533;
        public static final int xp_bg_openserver_back_red = 2130837534;
        public static final int xp_bg_openserver_red = 2130837535;
        public static final int xp_bg_tv_gray = 2130837536;
        public static final int xp_bg_tv_red = 2130837537;
        public static final int xp_bg_tv_sendcode = 2130837538;
        public static final int xp_corner_dialog_bg = 2130837539;
        public static final int xp_dialog_bg = 2130837540;
        public static final int xp_font_black = 2130837541;
        public static final int xp_font_red = 2130837542;

        public static final int xp_loading = 2130837543;
        public static final int xp_marquee_list = 2130837544;
        public static final int xp_menu_left_bg = 2130837545;
        public static final int xp_menu_right_bg = 2130837546;
        public static final int xp_phone_register_bg_focus = 2130837547;
        public static final int xp_phone_register_bg_no_focus = 2130837548;
        public static final int xp_phone_register_choose = 2130837549;
        public static final int xp_policy_bg_no = 2130837550;
        public static final int xp_policy_bg_yes = 2130837551;
        public static final int xp_round_5 = 2130837552;
        public static final int xp_round_bg_white = 2130837553;
        public static final int xp_round_border_edit_gray = 2130837554;
        public static final int xp_round_border_list_gray = 2130837555;
        public static final int xp_round_border_tv_red = 2130837556;
        public static final int xp_round_border_tv_red_shadow = 2130837557;
        public static final int xp_round_newgame_back_red = 2130837558;
        public static final int xp_round_openserver_red = 2130837559;
        public static final int xp_round_title_red = 2130837560;
        public static final int xp_round_tv_gray = 2130837561;
        public static final int xp_round_tv_gray_shadow = 2130837562;
        public static final int xp_round_tv_red = 2130837563;
        public static final int xp_round_tv_red_shadow = 2130837564;
        public static final int xp_selector_arrow = 2130837565;

        public static final int xp_selector_paw = 2130837566;
        public static final int xp_selector_rule = 2130837567;
        public static final int xp_shadow_tip_ball = 2130837568;
        public static final int xp_toast_show = 2130837569;
        public static final int xp_white_radio_bottom_5 = 2130837570;

        public drawable() {
        }

    }

    public static final class id {

        public static final int action0 = 2131558414;
        public static final int action_container = 2131558411;
        public static final int action_divider = 2131558418;
        public static final int action_image = 2131558412;
        public static final int action_text = 2131558413;
        public static final int actions = 2131558428;
        public static final int async = 2131558405;
        public static final int blocking = 2131558406;

        public static final int cancel_action = 2131558415;
        public static final int chronometer = 2131558423;
        public static final int code_line = 2131558504;

        public static final int config_list_item = 2131558457;
        public static final int end_padder = 2131558430;

        public static final int forever = 2131558407;

        public static final int icon = 2131558425;
        public static final int icon_group = 2131558429;
        public static final int identity_name_line = 2131558490;
        public static final int image = 2131558444;
        public static final int info = 2131558424;
        public static final int italic = 2131558408;
        public static final int line1 = 2131558400;
        public static final int line3 = 2131558401;
        public static final int list_item = 2131558584;

        public static final int media_actions = 2131558417;

        public static final int normal = 2131558409;
        public static final int notification_background = 2131558427;
        public static final int notification_main_column = 2131558420;
        public static final int notification_main_column_container = 2131558419;
        public static final int password_line = 2131558493;

        public static final int right_icon = 2131558426;
        public static final int right_side = 2131558421;

        public static final int status_bar_latest_event_content = 2131558416;

        public static final int text = 2131558402;
        public static final int text2 = 2131558403;
        public static final int text_tip = 2131558410;
        public static final int time = 2131558422;
        public static final int title = 2131558404;

        public static final int top_line = 2131558461;

        public static final int user_identity_jump = 2131558481;
        public static final int user_service_img = 2131558485;
        public static final int user_service_root = 2131558484;
        public static final int user_service_tv = 2131558486;

        public static final int username_line = 2131558499;
        public static final int xp_btn_dialog_cancel = 2131558472;
        public static final int xp_btn_dialog_confirm = 2131558471;
        public static final int xp_bubble_rb_0 = 2131558450;
        public static final int xp_bubble_rb_1 = 2131558451;
        public static final int xp_bubble_rb_2 = 2131558452;
        public static final int xp_bubble_rb_3 = 2131558453;
        public static final int xp_bubble_rb_4 = 2131558454;
        public static final int xp_bubble_rg = 2131558449;

        public static final int xp_cb_bind_phone_remind = 2131558506;
        public static final int xp_cb_register_account_agree_protocol = 2131558545;
        public static final int xp_cb_register_phone_agree_protocol = 2131558557;

        public static final int xp_dialog_image = 2131558470;
        public static final int xp_ed_forget_phone_pwd = 2131558518;
        public static final int xp_ed_register_phonepwd = 2131558554;
        public static final int xp_ed_sure_new_paw = 2131558466;
        public static final int xp_et_bind_code = 2131558503;
        public static final int xp_et_bind_identity_card = 2131558492;
        public static final int xp_et_bind_identity_name = 2131558489;
        public static final int xp_et_bind_phone = 2131558498;

        public static final int xp_et_forget_code = 2131558516;
        public static final int xp_et_forget_code_confirm = 2131558519;
        public static final int xp_et_forget_phone = 2131558511;
        public static final int xp_et_forget_phone_line = 2131558512;
        public static final int xp_et_line_1 = 2131558463;
        public static final int xp_et_line_2 = 2131558465;
        public static final int xp_et_line_3 = 2131558467;

        public static final int xp_et_login_password = 2131558527;
        public static final int xp_et_login_username = 2131558523;
        public static final int xp_et_new_paw = 2131558464;
        public static final int xp_et_phone_line = 2131558550;
        public static final int xp_et_phone_pwd_confirm = 2131558555;

        public static final int xp_et_phone_pwd_line = 2131558517;
        public static final int xp_et_register_account = 2131558539;
        public static final int xp_et_register_code = 2131558553;
        public static final int xp_et_register_password = 2131558543;
        public static final int xp_et_register_phone = 2131558549;

        public static final int xp_et_saveaccount_password = 2131558574;
        public static final int xp_et_saveaccount_username = 2131558571;
        public static final int xp_ib_login_back_newgame_back = 2131558482;
        public static final int xp_ib_login_showpwd = 2131558526;
        public static final int xp_ib_login_title_help = 2131558564;

        public static final int xp_ib_login_title_newgame = 2131558563;
        public static final int xp_ib_login_userlist = 2131558522;
        public static final int xp_ib_title_help = 2131558579;
        public static final int xp_ib_title_newgame = 2131558578;
        public static final int xp_ib_userlist_del = 2131558586;

        public static final int xp_iv = 2131558447;
        public static final int xp_iv_login_title_cut_1 = 2131558562;
        public static final int xp_iv_login_title_logo = 2131558561;
        public static final int xp_iv_title_cut_1 = 2131558576;
        public static final int xp_iv_title_logo = 2131558575;

        public static final int xp_layout_bind_identity_card = 2131558491;
        public static final int xp_layout_bind_identity_handle = 2131558494;
        public static final int xp_layout_bind_identity_hint = 2131558487;
        public static final int xp_layout_bind_identity_name = 2131558488;
        public static final int xp_layout_bind_phone = 2131558497;

        public static final int xp_layout_bind_phone_handle = 2131558508;
        public static final int xp_layout_bind_phone_hint = 2131558496;
        public static final int xp_layout_bind_phone_remind = 2131558505;
        public static final int xp_layout_bind_phonecode = 2131558500;
        public static final int xp_layout_forget_phonecode = 2131558513;

        public static final int xp_layout_loading = 2131558583;
        public static final int xp_layout_login_back_title = 2131558460;
        public static final int xp_layout_login_bind_identity = 2131558439;
        public static final int xp_layout_login_bind_phone = 2131558438;
        public static final int xp_layout_login_content = 2131558434;

        public static final int xp_layout_login_forget_pwd = 2131558469;
        public static final int xp_layout_login_handlepwd = 2131558531;
        public static final int xp_layout_login_main = 2131558435;
        public static final int xp_layout_login_password = 2131558525;
        public static final int xp_layout_login_register_account = 2131558436;

        public static final int xp_layout_login_register_phone = 2131558437;
        public static final int xp_layout_login_root = 2131558432;
        public static final int xp_layout_login_title = 2131558433;
        public static final int xp_layout_login_user_agreement = 2131558440;
        public static final int xp_layout_login_username = 2131558521;

        public static final int xp_layout_register_account = 2131558537;
        public static final int xp_layout_register_account_agree = 2131558544;
        public static final int xp_layout_register_password = 2131558541;
        public static final int xp_layout_register_phone_agree = 2131558556;
        public static final int xp_layout_register_phonecode = 2131558551;

        public static final int xp_layout_root = 2131558565;
        public static final int xp_layout_saveaccount_content = 2131558567;
        public static final int xp_layout_saveaccount_password = 2131558572;
        public static final int xp_layout_saveaccount_tips = 2131558568;
        public static final int xp_layout_saveaccount_username = 2131558569;

        public static final int xp_layout_title = 2131558566;
        public static final int xp_layout_welcome_logo = 2131558445;
        public static final int xp_listView = 2131558479;
        public static final int xp_ll2 = 2131558446;

        public static final int xp_lv_login_list_config_root = 2131558473;
        public static final int xp_lv_login_list_root = 2131558534;
        public static final int xp_lv_login_userconfig = 2131558474;
        public static final int xp_lv_login_userlist = 2131558535;
        public static final int xp_menu_icon = 2131558455;

        public static final int xp_menu_name = 2131558456;
        public static final int xp_navigate_out_inside_view = 2131558478;
        public static final int xp_navigate_outinside = 2131558477;
        public static final int xp_navigate_webview = 2131558476;
        public static final int xp_notify_ib_close = 2131558442;

        public static final int xp_notify_iv_content = 2131558441;
        public static final int xp_notify_wv_content = 2131558443;
        public static final int xp_old_paw = 2131558462;
        public static final int xp_password_line = 2131558528;

        public static final int xp_pay_empty = 2131558480;
        public static final int xp_register_line = 2131558540;
        public static final int xp_tv = 2131558448;
        public static final int xp_tv_bind_identity_confirm = 2131558495;
        public static final int xp_tv_bind_phone_confirm = 2131558509;

        public static final int xp_tv_bind_phone_jump = 2131558510;
        public static final int xp_tv_bind_phone_remind = 2131558507;
        public static final int xp_tv_bind_sendcode = 2131558501;
        public static final int xp_tv_configlist_name = 2131558458;
        public static final int xp_tv_configlist_value = 2131558459;

        public static final int xp_tv_confirm_change_paw = 2131558468;
        public static final int xp_tv_forget_phone_confirm = 2131558520;
        public static final int xp_tv_forget_send_code_line = 2131558515;
        public static final int xp_tv_forget_sendcode = 2131558514;

        public static final int xp_tv_login_forget_password = 2131558532;
        public static final int xp_tv_login_now_login = 2131558529;
        public static final int xp_tv_login_onekey_register = 2131558533;
        public static final int xp_tv_login_phone_register = 2131558530;
        public static final int xp_tv_login_title_name = 2131558483;

        public static final int xp_tv_register_account = 2131558538;
        public static final int xp_tv_register_account_agree_protocol1 = 2131558546;
        public static final int xp_tv_register_account_agree_protocol2 = 2131558547;
        public static final int xp_tv_register_account_register = 2131558548;
        public static final int xp_tv_register_password = 2131558542;
        public static final int xp_tv_register_phone_agree_protocol1 = 2131558558;
        public static final int xp_tv_register_phone_agree_protocol2 = 2131558559;
        public static final int xp_tv_register_phone_register = 2131558560;
        public static final int xp_tv_register_sendcode = 2131558552;
        public static final int xp_tv_saveaccount_password = 2131558573;
        public static final int xp_tv_saveaccount_username = 2131558570;

        public static final int xp_tv_send_code_line = 2131558502;
        public static final int xp_tv_title_name = 2131558577;
        public static final int xp_tv_userlist_name = 2131558585;
        public static final int xp_user_agreement_close = 2131558582;

        public static final int xp_user_agreement_content = 2131558581;
        public static final int xp_user_agreement_scrollview = 2131558580;
        public static final int xp_user_config_close = 2131558475;
        public static final int xp_username_line = 2131558524;

        public static final int xp_wv_browser = 2131558431;
        public static final int xp_wv_login_newgame = 2131558536;

        public id() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131427328;
        public static final int status_bar_notification_info_maxnum = 2131427329;

        public integer() {
        }
    }

    public static final class layout {

        public static final int activity_simulate = 2130968576;
        public static final int notification_action = 2130968577;
        public static final int notification_action_tombstone = 2130968578;
        public static final int notification_media_action = 2130968579;

        public static final int notification_media_cancel_action = 2130968580;
        public static final int notification_template_big_media = 2130968581;
        public static final int notification_template_big_media_custom = 2130968582;
        public static final int notification_template_big_media_narrow = 2130968583;
        public static final int notification_template_big_media_narrow_custom = 2130968584;

        public static final int notification_template_custom_big = 2130968585;
        public static final int notification_template_icon_group = 2130968586;
        public static final int notification_template_lines_media = 2130968587;
        public static final int notification_template_media = 2130968588;
        public static final int notification_template_media_custom = 2130968589;

        public static final int notification_template_part_chronometer = 2130968590;
        public static final int notification_template_part_time = 2130968591;

        public static final int xp_activity_browser = 2130968592;
        public static final int xp_activity_login_rw = 2130968593;
        public static final int xp_activity_login_yw = 2130968594;
        public static final int xp_activity_notify_image = 2130968595;
        public static final int xp_activity_notify_web = 2130968596;

        public static final int xp_activity_permissions = 2130968597;
        public static final int xp_activity_welcome = 2130968598;
        public static final int xp_ball_item2 = 2130968599;
        public static final int xp_bubble = 2130968600;
        public static final int xp_bubble_item = 2130968601;
        public static final int xp_bubble_item2 = 2130968602;

        public static final int xp_config_listitem = 2130968603;
        public static final int xp_layout_dialog_bind_phone = 2130968604;
        public static final int xp_layout_dialog_change_paw = 2130968605;
        public static final int xp_layout_dialog_forget_pwd = 2130968606;
        public static final int xp_layout_dialog_identity = 2130968607;
        public static final int xp_layout_dialog_image = 2130968608;
        public static final int xp_layout_dialog_login = 2130968609;

        public static final int xp_layout_dialog_navigate = 2130968610;
        public static final int xp_layout_dialog_redbag_navigate = 2130968611;
        public static final int xp_layout_dialog_register = 2130968612;
        public static final int xp_layout_empty = 2130968613;
        public static final int xp_layout_login_back_title = 2130968614;
        public static final int xp_layout_login_bind_identity = 2130968615;
        public static final int xp_layout_login_bind_phone = 2130968616;

        public static final int xp_layout_login_forget_pwd = 2130968617;
        public static final int xp_layout_login_main = 2130968618;
        public static final int xp_layout_login_newgame = 2130968619;
        public static final int xp_layout_login_register_account = 2130968620;
        public static final int xp_layout_login_register_phone = 2130968621;
        public static final int xp_layout_login_title = 2130968622;
        public static final int xp_layout_login_title_rw = 2130968623;
        public static final int xp_layout_login_title_yw = 2130968624;

        public static final int xp_layout_saveaccount = 2130968625;
        public static final int xp_layout_title_saveaccount = 2130968626;
        public static final int xp_layout_user_agreement = 2130968627;
        public static final int xp_loadingprogress = 2130968628;
        public static final int xp_user_listitem = 2130968629;

        public layout() {
        }

    }

    public static final class mipmap {

        public static final int ic_launcher = 2130903040;
        public static final int ic_launcher_round = 2130903041;
        public static final int xp_bg_acc_list = 2130903042;
        public static final int xp_bubble_empty_rw = 2130903043;
        public static final int xp_bubble_empty_yw = 2130903044;

        public static final int xp_bubble_normal = 2130903045;
        public static final int xp_bubble_normal_cl = 2130903046;
        public static final int xp_bubble_normal_rw = 2130903047;
        public static final int xp_bubble_normal_yw = 2130903048;
        public static final int xp_bubble_press = 2130903049;

        public static final int xp_bubble_press_cl = 2130903050;
        public static final int xp_bubble_press_rw = 2130903051;
        public static final int xp_bubble_press_yw = 2130903052;
        public static final int xp_checkbox_empty = 2130903053;
        public static final int xp_checkbox_select = 2130903054;

        public static final int xp_cicle_red_bag = 2130903055;
        public static final int xp_icon_account = 2130903056;
        public static final int xp_icon_arrow_cancel = 2130903057;
        public static final int xp_icon_arrow_down = 2130903058;
        public static final int xp_icon_arrow_up = 2130903059;
        public static final int xp_icon_auth_code = 2130903060;

        public static final int xp_icon_back = 2130903061;
        public static final int xp_icon_back_grey = 2130903062;
        public static final int xp_icon_bubble_0 = 2130903063;
        public static final int xp_icon_bubble_1 = 2130903064;
        public static final int xp_icon_bubble_2 = 2130903065;
        public static final int xp_icon_bubble_3 = 2130903066;
        public static final int xp_icon_bubble_4 = 2130903067;
        public static final int xp_icon_bubble_5 = 2130903068;
        public static final int xp_icon_bubble_6 = 2130903069;
        public static final int xp_icon_bubble_7 = 2130903070;

        public static final int xp_icon_bubble_8 = 2130903071;
        public static final int xp_icon_bubble_normal_redbag = 2130903072;
        public static final int xp_icon_bubble_press_0 = 2130903073;
        public static final int xp_icon_bubble_press_1 = 2130903074;
        public static final int xp_icon_bubble_press_2 = 2130903075;

        public static final int xp_icon_bubble_press_3 = 2130903076;
        public static final int xp_icon_bubble_press_4 = 2130903077;
        public static final int xp_icon_bubble_press_5 = 2130903078;
        public static final int xp_icon_bubble_press_6 = 2130903079;
        public static final int xp_icon_bubble_press_7 = 2130903080;

        public static final int xp_icon_bubble_press_8 = 2130903081;
        public static final int xp_icon_but_shadow = 2130903082;
        public static final int xp_icon_clear = 2130903083;

        public static final int xp_icon_close = 2130903084;
        public static final int xp_icon_close_paw = 2130903085;
        public static final int xp_icon_forum_close = 2130903086;
        public static final int xp_icon_forum_share = 2130903087;

        public static final int xp_icon_help = 2130903088;
        public static final int xp_icon_help_pressed = 2130903089;
        public static final int xp_icon_hint = 2130903090;
        public static final int xp_icon_horn = 2130903091;
        public static final int xp_icon_identity = 2130903092;

        public static final int xp_icon_identity_jump = 2130903093;
        public static final int xp_icon_loading1 = 2130903094;
        public static final int xp_icon_loading10 = 2130903095;
        public static final int xp_icon_loading11 = 2130903096;
        public static final int xp_icon_loading12 = 2130903097;

        public static final int xp_icon_loading2 = 2130903098;
        public static final int xp_icon_loading3 = 2130903099;
        public static final int xp_icon_loading4 = 2130903100;
        public static final int xp_icon_loading5 = 2130903101;
        public static final int xp_icon_loading6 = 2130903102;

        public static final int xp_icon_loading7 = 2130903103;
        public static final int xp_icon_loading8 = 2130903104;
        public static final int xp_icon_loading9 = 2130903105;
        public static final int xp_icon_logo_title = 2130903106;
        public static final int xp_icon_logo_title_rw = 2130903107;

        public static final int xp_icon_logo_title_yw = 2130903108;
        public static final int xp_icon_mini_game_close = 2130903109;
        public static final int xp_icon_newgame = 2130903110;
        public static final int xp_icon_newgame_pressed = 2130903111;
        public static final int xp_icon_openserver = 2130903112;

        public static final int xp_icon_paw = 2130903113;
        public static final int xp_icon_phone = 2130903114;
        public static final int xp_icon_red_phone = 2130903115;
        public static final int xp_icon_register_success = 2130903116;
        public static final int xp_icon_remove = 2130903117;

        public static final int xp_icon_rule_false = 2130903118;
        public static final int xp_icon_rule_true = 2130903119;
        public static final int xp_icon_shade = 2130903120;
        public static final int xp_icon_show_paw = 2130903121;
        public static final int xp_icon_user = 2130903122;

        public static final int xp_icon_user_avatar = 2130903123;
        public static final int xp_icon_user_delete = 2130903124;
        public static final int xp_icon_user_img = 2130903125;
        public static final int xp_icon_user_service = 2130903126;
        public static final int xp_login_user_arrow_down = 2130903127;

        public static final int xp_login_user_arrow_up = 2130903128;
        public static final int xp_login_user_eye_close = 2130903129;

        public static final int xp_login_user_eye_open = 2130903130;
        public static final int xp_login_user_service = 2130903131;
        public static final int xp_marquee_close = 2130903132;
        public static final int xp_marquee_horn1 = 2130903133;
        public static final int xp_marquee_horn2 = 2130903134;

        public static final int xp_marquee_horn3 = 2130903135;
        public static final int xp_marquee_horn4 = 2130903136;
        public static final int xp_redbag = 2130903137;
        public static final int xp_right = 2130903138;
        public static final int xp_welcome = 2130903139;

        public static final int xp_welcome_rw = 2130903140;
        public static final int xp_welcome_yw = 2130903141;

        public mipmap() {
        }
    }

    public static final class string {

        public static final int AUTH_REQUIRE_TITLE = 2131296396;
        public static final int CHOOSE_IMAGE = 2131296397;
        public static final int DOWNLOAD_STARTED = 2131296398;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2131296399;
        public static final int INVALID_URL = 2131296400;
        public static final int LOADING = 2131296401;

        public static final int PASSWORD = 2131296402;
        public static final int SAVE_IMAGE = 2131296403;
        public static final int USERNAME = 2131296404;
        public static final int app_name = 2131296256;

        public static final int game_view_content_description = 2131296409;
        public static final int hours_ago = 2131296406;
        public static final int just_now = 2131296407;
        public static final int minutes_ago = 2131296408;
        public static final int status_bar_notification_info_overflow = 2131296405;
        public static final int xp_agree = 2131296257;

        public static final int xp_ask_alipay_install = 2131296258;
        public static final int xp_ask_qq_install = 2131296259;
        public static final int xp_ask_sina_install = 2131296260;
        public static final int xp_ask_unpay_install = 2131296261;
        public static final int xp_ask_wechat_install = 2131296262;

        public static final int xp_bind_identity = 2131296263;
        public static final int xp_bind_jump = 2131296264;
        public static final int xp_bind_phone = 2131296265;
        public static final int xp_bind_phone_title = 2131296266;

        public static final int xp_cancel = 2131296267;
        public static final int xp_cancel_login = 2131296268;
        public static final int xp_change_accout = 2131296269;
        public static final int xp_change_paw_success = 2131296270;
        public static final int xp_checkPolicy_failed = 2131296271;

        public static final int xp_checkupgrade_failed = 2131296272;
        public static final int xp_confirm = 2131296273;
        public static final int xp_continue_game = 2131296274;
        public static final int xp_delete = 2131296275;
        public static final int xp_delete_acc_msg = 2131296276;

        public static final int xp_delete_cancel = 2131296277;
        public static final int xp_delete_confirm = 2131296278;
        public static final int xp_dialog_tip = 2131296279;
        public static final int xp_failure_save = 2131296280;
        public static final int xp_forget_password = 2131296281;

        public static final int xp_goon_login = 2131296282;
        public static final int xp_have_account = 2131296283;
        public static final int xp_help = 2131296284;
        public static final int xp_hint_change_username = 2131296285;
        public static final int xp_hint_code = 2131296286;

        public static final int xp_hint_foorgrt_phone_pwd = 2131296287;
        public static final int xp_hint_identity_card = 2131296288;
        public static final int xp_hint_name = 2131296289;
        public static final int xp_hint_password = 2131296290;
        public static final int xp_hint_phone = 2131296291;


        public static final int xp_hint_phone_pwd = 2131296292;
        public static final int xp_hint_register_username = 2131296293;
        public static final int xp_hint_username = 2131296294;
        public static final int xp_identity_card = 2131296295;
        public static final int xp_is_delete = 2131296296;

        public static final int xp_is_exit = 2131296297;
        public static final int xp_login = 2131296298;
        public static final int xp_login_but = 2131296299;
        public static final int xp_login_now = 2131296300;
        public static final int xp_mini_game_confirm = 2131296301;

        public static final int xp_mini_game_countdown_hint = 2131296302;
        public static final int xp_mini_game_hint = 2131296303;
        public static final int xp_mini_game_title = 2131296304;
        public static final int xp_name = 2131296305;
        public static final int xp_network_failure = 2131296306;

        public static final int xp_network_failure_hint = 2131296307;
        public static final int xp_no = 2131296308;
        public static final int xp_no_callback = 2131296309;
        public static final int xp_no_pay_info = 2131296310;
        public static final int xp_notification_error_ssl_cert_invalid = 2131296311;


        public static final int xp_one_key_hint = 2131296312;
        public static final int xp_other_login = 2131296313;
        public static final int xp_password = 2131296314;
        public static final int xp_pay_wx_result = 2131296315;
        public static final int xp_pay_wx_wait = 2131296316;

        public static final int xp_permission_agree_continue = 2131296317;
        public static final int xp_permission_hint = 2131296318;
        public static final int xp_permission_prompt = 2131296319;
        public static final int xp_permission_setting1 = 2131296320;
        public static final int xp_permission_setting2 = 2131296321;

        public static final int xp_permission_to_setting = 2131296322;
        public static final int xp_pic_save = 2131296323;
        public static final int xp_pic_save_hint = 2131296324;
        public static final int xp_policy = 2131296325;
        public static final int xp_privacy_agreement = 2131296326;

        public static final int xp_protocol1 = 2131296327;
        public static final int xp_protocol2 = 2131296328;
        public static final int xp_quit = 2131296329;
        public static final int xp_quit_game = 2131296330;
        public static final int xp_register_account = 2131296331;

        public static final int xp_register_content = 2131296332;
        public static final int xp_register_now = 2131296333;
        public static final int xp_register_onekey = 2131296334;
        public static final int xp_register_phone = 2131296335;
        public static final int xp_register_success = 2131296336;

        public static final int xp_remember_password = 2131296337;
        public static final int xp_result_error = 2131296338;
        public static final int xp_rule_agree = 2131296339;
        public static final int xp_rule_and = 2131296340;
        public static final int xp_rule_no_agree = 2131296341;

        public static final int xp_send_verify_code = 2131296342;
        public static final int xp_sendcode = 2131296343;
        public static final int xp_settings = 2131296344;
        public static final int xp_space_confirm = 2131296345;
        public static final int xp_string_help_text1 = 2131296346;

        public static final int xp_string_help_text2 = 2131296347;
        public static final int xp_success_save = 2131296348;
        public static final int xp_tautology = 2131296349;
        public static final int xp_time_second = 2131296350;
        public static final int xp_tip_agree_protocol = 2131296351;


        public static final int xp_tip_bind_id_not_login = 2131296352;
        public static final int xp_tip_bind_identity = 2131296353;
        public static final int xp_tip_bind_notremind = 2131296354;
        public static final int xp_tip_bind_phone_code_empty = 2131296355;
        public static final int xp_tip_bind_phone_empty = 2131296356;

        public static final int xp_tip_change_password = 2131296357;
        public static final int xp_tip_change_username = 2131296358;
        public static final int xp_tip_changeusername_empty = 2131296359;
        public static final int xp_tip_code_empty = 2131296360;
        public static final int xp_tip_identity_card_empty = 2131296361;

        public static final int xp_tip_move_ball = 2131296362;
        public static final int xp_tip_name_empty = 2131296363;
        public static final int xp_tip_network = 2131296364;
        public static final int xp_tip_new_password_empty = 2131296365;
        public static final int xp_tip_new_password_inconsistent = 2131296366;


        public static final int xp_tip_nobind = 2131296367;
        public static final int xp_tip_old_password_empty = 2131296368;
        public static final int xp_tip_password_empty = 2131296369;
        public static final int xp_tip_phone_empty = 2131296370;
        public static final int xp_tip_phone_invalid = 2131296371;

        public static final int xp_tip_register_username_empty = 2131296372;
        public static final int xp_tip_remember_password = 2131296373;
        public static final int xp_tip_server_error = 2131296374;
        public static final int xp_tip_sure_new_password_empty = 2131296375;
        public static final int xp_tip_upgrade_again = 2131296376;

        public static final int xp_tip_user_not_login = 2131296377;
        public static final int xp_tip_username_empty = 2131296378;
        public static final int xp_title_bind_identity = 2131296379;
        public static final int xp_title_bind_phone = 2131296380;
        public static final int xp_title_change_username = 2131296381;

        public static final int xp_title_checkPolicy = 2131296382;
        public static final int xp_title_checkupgrade = 2131296383;
        public static final int xp_title_login = 2131296384;
        public static final int xp_title_newgame = 2131296385;
        public static final int xp_title_register_account = 2131296386;

        public static final int xp_title_register_phone = 2131296387;
        public static final int xp_usercenter_account = 2131296388;
        public static final int xp_usercenter_bbs = 2131296389;
        public static final int xp_usercenter_gift = 2131296390;
        public static final int xp_usercenter_guide = 2131296391;

        public static final int xp_usercenter_service = 2131296392;
        public static final int xp_userlogin = 2131296393;
        public static final int xp_username = 2131296394;
        public static final int xp_yes = 2131296395;

        public string() {
        }

    }

    public static final class style {

        public static final int BaseUnityTheme = 2131361815;
        public static final int ForumAppTheme = 2131361792;
        public static final int TextAppearance_Compat_Notification = 2131361807;
        public static final int TextAppearance_Compat_Notification_Info = 2131361808;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361802;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131361813;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131361806;
        public static final int TextAppearance_Compat_Notification_Media = 2131361803;
        public static final int TextAppearance_Compat_Notification_Time = 2131361809;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361804;
        public static final int TextAppearance_Compat_Notification_Title = 2131361810;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361805;
        public static final int UnityThemeSelector = 2131361814;
        public static final int UnityThemeSelector_Translucent = 2131361816;

        public static final int Widget_Compat_NotificationActionContainer = 2131361811;
        public static final int Widget_Compat_NotificationActionText = 2131361812;
        public static final int XpAppTheme = 2131361793;
        public static final int XpAppTheme_Permissions = 2131361794;
        public static final int XpDialog = 2131361795;

        public static final int XpProgressDialog = 2131361796;
        public static final int xp_Mask_NavigateDialog = 2131361797;
        public static final int xp_NavigateDialog = 2131361798;
        public static final int xp_ball_style = 2131361799;
        public static final int xp_dialog_animation = 2131361800;

        public static final int xp_navigate_animation = 2131361801;

        public style() {
        }

    }

    public static final class xml {

        public static final int xp_backup_descriptor = 2131099648;
        public static final int xp_provider_paths = 2131099649;

        public xml() {
        }
    }

    public static final class styleable {

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        public static final int[] FontFamily = {2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {2130771986, 2130771987, 2130771988};
        public static final int MarqueeViewStyle_mvAnimDuration = 1;
        public static final int MarqueeViewStyle_mvInterval = 0;
        public static final int MarqueeViewStyle_mvTextColor = 3;
        public static final int MarqueeViewStyle_mvTextSize = 2;
        public static final int[] MarqueeViewStyle = {2130771968, 2130771969, 2130771970, 2130771971};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_sriv_border_color = 7;
        public static final int RoundedImageView_sriv_border_width = 6;
        public static final int RoundedImageView_sriv_four_corner_radius = 1;
        public static final int RoundedImageView_sriv_left_bottom_corner_radius = 4;
        public static final int RoundedImageView_sriv_left_top_corner_radius = 2;
        public static final int RoundedImageView_sriv_oval = 8;
        public static final int RoundedImageView_sriv_right_bottom_corner_radius = 5;
        public static final int RoundedImageView_sriv_right_top_corner_radius = 3;

        public static final int[] RoundedImageView = {16843037, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};

        public styleable() {
        }
    }
}
