package com.tornetia.prank;

public final class R {

    public static final class anim {
        public static final int dialog_sheet_enter = 2130771996;
        public static final int dialog_sheet_exit = 2130771997;
        public static final int slide_in = 2130772016;
        public static final int slide_out = 2130772017;

        private anim() {
        }
    }

    public static final class attr {
        public static final int WheelStyle = 2130968578;
        public static final int gradientStrokeEndColor = 2130969161;
        public static final int gradientStrokeStartColor = 2130969162;
        public static final int gradientStrokeWidth = 2130969163;
        public static final int gradientTextEndColor = 2130969164;
        public static final int gradientTextStartColor = 2130969165;
        public static final int strokeColor = 2130969690;
        public static final int strokeWidth = 2130969691;
        public static final int useGoldGradientText = 2130969888;
        public static final int wheel_atmosphericEnabled = 2130969907;
        public static final int wheel_curtainColor = 2130969908;
        public static final int wheel_curtainCorner = 2130969909;
        public static final int wheel_curtainEnabled = 2130969910;
        public static final int wheel_curtainRadius = 2130969911;
        public static final int wheel_curvedEnabled = 2130969912;
        public static final int wheel_curvedIndicatorSpace = 2130969913;
        public static final int wheel_curvedMaxAngle = 2130969914;
        public static final int wheel_cyclicEnabled = 2130969915;
        public static final int wheel_indicatorColor = 2130969916;
        public static final int wheel_indicatorEnabled = 2130969917;
        public static final int wheel_indicatorSize = 2130969918;
        public static final int wheel_itemSpace = 2130969919;
        public static final int wheel_itemTextAlign = 2130969920;
        public static final int wheel_itemTextBoldSelected = 2130969921;
        public static final int wheel_itemTextColor = 2130969922;
        public static final int wheel_itemTextColorSelected = 2130969923;
        public static final int wheel_itemTextSize = 2130969924;
        public static final int wheel_itemTextSizeSelected = 2130969925;
        public static final int wheel_maxWidthText = 2130969926;
        public static final int wheel_sameWidthEnabled = 2130969927;
        public static final int wheel_visibleItemCount = 2130969928;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099715;
        public static final int black10 = 2131099716;
        public static final int black21 = 2131099717;
        public static final int black_overlay = 2131099719;
        public static final int ic_launcher_background = 2131099844;
        public static final int light_blue_600 = 2131099853;
        public static final int light_blue_900 = 2131099854;
        public static final int light_blue_A200 = 2131099855;
        public static final int light_blue_A400 = 2131099856;
        public static final int loop_text = 2131099859;
        public static final int name_text = 2131100569;
        public static final int purple_200 = 2131100585;
        public static final int purple_500 = 2131100586;
        public static final int purple_700 = 2131100587;
        public static final int sound_name_textColor = 2131100602;
        public static final int switch_color = 2131100603;
        public static final int teal_200 = 2131100610;
        public static final int teal_700 = 2131100611;
        public static final int text_border = 2131100612;
        public static final int vip_default_textColor = 2131100670;
        public static final int white = 2131100671;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_padding = 2131165267;
        public static final int banner_height = 2131165372;
        public static final int banner_offset = 2131165373;
        public static final int bg_icon_marginTop = 2131165374;
        public static final int btn_padding = 2131165379;
        public static final int cancel_tv_marginStart = 2131165381;
        public static final int cancel_tv_marginTop = 2131165382;
        public static final int category_title_marginStart = 2131165386;
        public static final int close_iv_marginStart = 2131165397;
        public static final int close_iv_marginTop = 2131165398;
        public static final int countDown_tv_marginTop = 2131165422;
        public static final int done_tv_marginEnd = 2131165478;
        public static final int done_tv_marginTop = 2131165479;
        public static final int item_category_height = 2131165538;
        public static final int item_category_height_space = 2131165539;
        public static final int item_category_top_space = 2131165540;
        public static final int item_category_width = 2131165541;
        public static final int item_category_width_space = 2131165542;
        public static final int item_sound_height = 2131165543;
        public static final int item_sound_height_space = 2131165544;
        public static final int item_sound_preview_size = 2131165545;
        public static final int item_sound_preview_size1 = 2131165546;
        public static final int item_sound_preview_size2 = 2131165547;
        public static final int item_sound_width = 2131165548;
        public static final int item_sound_width_space = 2131165549;
        public static final int item_title_marginStart = 2131165550;
        public static final int item_title_marginTop = 2131165551;
        public static final int item_title_min_textSize = 2131165552;
        public static final int item_title_textSize = 2131165553;
        public static final int launch_logo_marginBottom = 2131165565;
        public static final int launch_progress_background_height = 2131165566;
        public static final int launch_progress_height = 2131165567;
        public static final int launch_progress_radius = 2131165568;
        public static final int launch_progress_stroke_width = 2131165569;
        public static final int loop_marginStart = 2131165575;
        public static final int loop_marginTop = 2131165576;
        public static final int loop_textSize = 2131165577;
        public static final int msg_textSize = 2131166008;
        public static final int name_tv_textSize = 2131166206;
        public static final int preview_iv_marginBottom = 2131166225;
        public static final int preview_iv_size = 2131166226;
        public static final int progress_bar_marginBottom = 2131166228;
        public static final int progress_bar_width = 2131166230;
        public static final int progress_thumb_marginStart = 2131166231;
        public static final int progress_thumb_width = 2131166232;
        public static final int restore_line_height = 2131166233;
        public static final int restore_line_width = 2131166234;
        public static final int restore_textSize = 2131166235;
        public static final int round_bg_radius = 2131166236;
        public static final int seekbar_bg_height = 2131166237;
        public static final int seekbar_bg_radius = 2131166238;
        public static final int sound_cardView_cornerRadius = 2131166244;
        public static final int sound_name_marginBottom = 2131166245;
        public static final int sound_name_textSize = 2131166246;
        public static final int sound_rv_marginTop = 2131166247;
        public static final int subscribe_scroll_height = 2131166248;
        public static final int subscribe_textSize = 2131166249;
        public static final int timer_dialog_height = 2131166257;
        public static final int timer_marginEnd = 2131166258;
        public static final int timer_state_textSize = 2131166259;
        public static final int timerf_tv_marginTop = 2131166260;
        public static final int title_marginStart = 2131166261;
        public static final int title_marginTop = 2131166262;
        public static final int title_strokeWidth = 2131166263;
        public static final int title_textSize = 2131166264;
        public static final int vip_msg_layout_marginTop = 2131166286;
        public static final int vip_tip_size = 2131166287;
        public static final int volume_seekbar_thumbOffset = 2131166288;
        public static final int volume_seekbar_width = 2131166289;
        public static final int weekly_height = 2131166296;
        public static final int weekly_marginTop = 2131166297;
        public static final int weekly_name_textSize = 2131166298;
        public static final int weekly_price_marginTop = 2131166299;
        public static final int weekly_price_textSize = 2131166300;
        public static final int weekly_tag_paddingBottom = 2131166301;
        public static final int weekly_tag_paddingTop = 2131166302;
        public static final int weekly_tag_textSize = 2131166303;
        public static final int weekly_width = 2131166304;
        public static final int wheel_view_itemSpace = 2131166305;
        public static final int wheel_view_itemTextSize = 2131166306;
        public static final int wheel_view_itemTextSizeSelected = 2131166307;
        public static final int wheel_view_marginBottom = 2131166308;
        public static final int wheel_view_radius = 2131166309;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231088;
        public static final int launch_loading_progress = 2131231099;
        public static final int launch_pro = 2131231100;
        public static final int launch_progress_bg = 2131231101;
        public static final int round_bg = 2131231325;
        public static final int seekbar_bg = 2131231326;
        public static final int shape_round_pink = 2131231327;

        private drawable() {
        }
    }

    public static final class font {
        public static final int titanone_regular = 2131296257;

        private font() {
        }
    }

    public static final class id {
        public static final int ad_layout = 2131361872;
        public static final int all = 2131361940;
        public static final int annual_bg = 2131361945;
        public static final int annual_layout = 2131361946;
        public static final int annual_name = 2131361947;
        public static final int annual_price = 2131361948;
        public static final int annual_tag_tv = 2131361949;
        public static final int back_iv = 2131361980;
        public static final int bg_icon = 2131361992;
        public static final int bottom = 2131361994;
        public static final int cancel_tv = 2131362018;
        public static final int center = 2131362020;
        public static final int close_iv = 2131362044;
        public static final int constraintLayout = 2131362061;
        public static final int content_bg = 2131362066;
        public static final int continue_iv = 2131362068;
        public static final int countDown_tv = 2131362073;
        public static final int dialog_bg = 2131362097;
        public static final int dialog_modal_cancel = 2131362099;
        public static final int dialog_modal_ok = 2131362100;
        public static final int dialog_modal_title = 2131362101;
        public static final int done_tv = 2131362110;
        public static final int item_bg = 2131362247;
        public static final int launch_logo = 2131362254;
        public static final int left = 2131362256;
        public static final int like_iv = 2131362260;
        public static final int loop_switch = 2131362270;
        public static final int loop_tv = 2131362271;
        public static final int name_tv = 2131362498;
        public static final int none = 2131362517;
        public static final int preview_iv = 2131362563;
        public static final int preview_layout = 2131362564;
        public static final int price_layout = 2131362565;
        public static final int privacyPolicyTV = 2131362566;
        public static final int progress_bar = 2131362569;
        public static final int progress_thumb = 2131362573;
        public static final int restoreTV = 2131362579;
        public static final int restore_layout = 2131362580;
        public static final int right = 2131362586;
        public static final int sound_name = 2131362650;
        public static final int sound_rv = 2131362651;
        public static final int subscribe_scroll = 2131362678;
        public static final int tag_iv = 2131362687;
        public static final int termsOfUseTV = 2131362697;
        public static final int timer_btn = 2131362718;
        public static final int timer_dialog = 2131362719;
        public static final int timer_state = 2131362720;
        public static final int timer_tv = 2131362721;
        public static final int title = 2131362722;
        public static final int title_layout = 2131362724;
        public static final int top = 2131362728;
        public static final int video_pag = 2131362767;
        public static final int vip_iv = 2131362774;
        public static final int vip_layout = 2131362775;
        public static final int vip_msg_layout = 2131362776;
        public static final int vip_tip_iv = 2131362777;
        public static final int volume_seekbar = 2131362780;
        public static final int weekly_bg = 2131362785;
        public static final int weekly_layout = 2131362786;
        public static final int weekly_name = 2131362787;
        public static final int weekly_price = 2131362788;
        public static final int weekly_tag = 2131362789;
        public static final int wheel_view = 2131362791;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_category = 2131558428;
        public static final int activity_launch = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_play = 2131558432;
        public static final int activity_vip = 2131558433;
        public static final int dialog_footer_style_1 = 2131558478;
        public static final int dialog_footer_style_2 = 2131558479;
        public static final int dialog_footer_style_3 = 2131558480;
        public static final int dialog_header_style_1 = 2131558481;
        public static final int dialog_header_style_2 = 2131558482;
        public static final int dialog_header_style_3 = 2131558483;
        public static final int dialog_header_style_default = 2131558484;
        public static final int item_category = 2131558497;
        public static final int item_sound = 2131558498;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_dot = 2131755008;
        public static final int bg_item_sound_1 = 2131755009;
        public static final int bg_item_sound_2 = 2131755010;
        public static final int bg_item_sound_3 = 2131755011;
        public static final int bg_item_sound_4 = 2131755012;
        public static final int bg_item_sound_5 = 2131755013;
        public static final int bg_item_sound_6 = 2131755014;
        public static final int bg_item_sound_7 = 2131755015;
        public static final int bg_item_sound_8 = 2131755016;
        public static final int bg_play_sound = 2131755017;
        public static final int btn_continue = 2131755018;
        public static final int btn_sound1 = 2131755019;
        public static final int btn_sound2 = 2131755020;
        public static final int btn_sound3 = 2131755021;
        public static final int dialog_close_icon = 2131755022;
        public static final int ic_launcher = 2131755023;
        public static final int ic_launcher_foreground = 2131755024;
        public static final int ic_launcher_round = 2131755025;
        public static final int icon_ad = 2131755026;
        public static final int icon_back = 2131755027;
        public static final int icon_close = 2131755028;
        public static final int icon_heart_default = 2131755029;
        public static final int icon_heart_selected = 2131755030;
        public static final int icon_sound_vip = 2131755031;
        public static final int icon_vip = 2131755032;
        public static final int img_default = 2131755033;
        public static final int img_frame_default = 2131755034;
        public static final int img_frame_selected = 2131755035;
        public static final int img_sound_arrow = 2131755036;
        public static final int img_sound_slider = 2131755037;
        public static final int img_tip = 2131755038;
        public static final int img_volume_add = 2131755039;
        public static final int img_volume_reduce = 2131755040;
        public static final int launch_bg = 2131755041;
        public static final int launch_logo = 2131755042;
        public static final int launch_progress_thumb = 2131755043;
        public static final int sound_gray = 2131755044;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int _3_days_free = 2131951617;
        public static final int airhorn = 2131951654;
        public static final int airhorn_1 = 2131951655;
        public static final int airhorn_10 = 2131951656;
        public static final int airhorn_11 = 2131951657;
        public static final int airhorn_12 = 2131951658;
        public static final int airhorn_2 = 2131951659;
        public static final int airhorn_3 = 2131951660;
        public static final int airhorn_4 = 2131951661;
        public static final int airhorn_5 = 2131951662;
        public static final int airhorn_6 = 2131951663;
        public static final int airhorn_7 = 2131951664;
        public static final int airhorn_8 = 2131951665;
        public static final int airhorn_9 = 2131951666;
        public static final int andis_envy_66215 = 2131951721;
        public static final int andis_envy_73000 = 2131951722;
        public static final int animal_sound = 2131951724;
        public static final int annual = 2131951725;
        public static final int app_name = 2131951726;
        public static final int baby_sneeze = 2131951739;
        public static final int baby_sneeze_1 = 2131951740;
        public static final int baby_sneeze_10 = 2131951741;
        public static final int baby_sneeze_2 = 2131951742;
        public static final int baby_sneeze_3 = 2131951743;
        public static final int baby_sneeze_4 = 2131951744;
        public static final int baby_sneeze_5 = 2131951745;
        public static final int baby_sneeze_6 = 2131951746;
        public static final int baby_sneeze_7 = 2131951747;
        public static final int baby_sneeze_8 = 2131951748;
        public static final int baby_sneeze_9 = 2131951749;
        public static final int babyliss_pro_fx870 = 2131951750;
        public static final int bank_balance = 2131951751;
        public static final int best_value = 2131951752;
        public static final int braun_series_5 = 2131951759;
        public static final int break_glass = 2131951760;
        public static final int break_glass_1 = 2131951761;
        public static final int break_glass_10 = 2131951762;
        public static final int break_glass_11 = 2131951763;
        public static final int break_glass_12 = 2131951764;
        public static final int break_glass_13 = 2131951765;
        public static final int break_glass_14 = 2131951766;
        public static final int break_glass_15 = 2131951767;
        public static final int break_glass_16 = 2131951768;
        public static final int break_glass_17 = 2131951769;
        public static final int break_glass_18 = 2131951770;
        public static final int break_glass_19 = 2131951771;
        public static final int break_glass_2 = 2131951772;
        public static final int break_glass_20 = 2131951773;
        public static final int break_glass_3 = 2131951774;
        public static final int break_glass_4 = 2131951775;
        public static final int break_glass_5 = 2131951776;
        public static final int break_glass_6 = 2131951777;
        public static final int break_glass_7 = 2131951778;
        public static final int break_glass_8 = 2131951779;
        public static final int break_glass_9 = 2131951780;
        public static final int burp = 2131951781;
        public static final int burp_1 = 2131951782;
        public static final int burp_10 = 2131951783;
        public static final int burp_11 = 2131951784;
        public static final int burp_12 = 2131951785;
        public static final int burp_13 = 2131951786;
        public static final int burp_14 = 2131951787;
        public static final int burp_15 = 2131951788;
        public static final int burp_16 = 2131951789;
        public static final int burp_2 = 2131951790;
        public static final int burp_3 = 2131951791;
        public static final int burp_4 = 2131951792;
        public static final int burp_5 = 2131951793;
        public static final int burp_6 = 2131951794;
        public static final int burp_7 = 2131951795;
        public static final int burp_8 = 2131951796;
        public static final int burp_9 = 2131951797;
        public static final int cancel = 2131951808;
        public static final int car_fine = 2131951809;
        public static final int cat = 2131951810;
        public static final int cock = 2131951815;
        public static final int containing_task_buy_fail = 2131951857;
        public static final int containing_task_buy_success = 2131951858;
        public static final int containing_task_init_fail = 2131951859;
        public static final int containing_task_restore_fail = 2131951860;
        public static final int delivery = 2131951866;
        public static final int dog = 2131951867;
        public static final int done = 2131951868;
        public static final int door_bell = 2131951869;
        public static final int door_bell_1 = 2131951870;
        public static final int door_bell_10 = 2131951871;
        public static final int door_bell_11 = 2131951872;
        public static final int door_bell_2 = 2131951873;
        public static final int door_bell_3 = 2131951874;
        public static final int door_bell_4 = 2131951875;
        public static final int door_bell_5 = 2131951876;
        public static final int door_bell_6 = 2131951877;
        public static final int door_bell_7 = 2131951878;
        public static final int door_bell_8 = 2131951879;
        public static final int door_bell_9 = 2131951880;
        public static final int duke_32507 = 2131951881;
        public static final int dummy_button = 2131951882;
        public static final int dummy_content = 2131951883;
        public static final int facebook_app_id = 2131951907;
        public static final int fart = 2131951914;
        public static final int fart_1 = 2131951915;
        public static final int fart_10 = 2131951916;
        public static final int fart_11 = 2131951917;
        public static final int fart_12 = 2131951918;
        public static final int fart_13 = 2131951919;
        public static final int fart_14 = 2131951920;
        public static final int fart_15 = 2131951921;
        public static final int fart_16 = 2131951922;
        public static final int fart_17 = 2131951923;
        public static final int fart_18 = 2131951924;
        public static final int fart_19 = 2131951925;
        public static final int fart_2 = 2131951926;
        public static final int fart_20 = 2131951927;
        public static final int fart_21 = 2131951928;
        public static final int fart_22 = 2131951929;
        public static final int fart_23 = 2131951930;
        public static final int fart_3 = 2131951931;
        public static final int fart_4 = 2131951932;
        public static final int fart_5 = 2131951933;
        public static final int fart_6 = 2131951934;
        public static final int fart_7 = 2131951935;
        public static final int fart_8 = 2131951936;
        public static final int fart_9 = 2131951937;
        public static final int funds_arrive = 2131951940;
        public static final int gama_absolute_fade = 2131951941;
        public static final int gun = 2131951943;
        public static final int gun_1 = 2131951944;
        public static final int gun_10 = 2131951945;
        public static final int gun_11 = 2131951946;
        public static final int gun_12 = 2131951947;
        public static final int gun_13 = 2131951948;
        public static final int gun_14 = 2131951949;
        public static final int gun_15 = 2131951950;
        public static final int gun_2 = 2131951951;
        public static final int gun_3 = 2131951952;
        public static final int gun_4 = 2131951953;
        public static final int gun_5 = 2131951954;
        public static final int gun_6 = 2131951955;
        public static final int gun_7 = 2131951956;
        public static final int gun_8 = 2131951957;
        public static final int gun_9 = 2131951958;
        public static final int hair_clipper = 2131951959;
        public static final int hair_dryer = 2131951960;
        public static final int hair_dryer_1 = 2131951961;
        public static final int hair_dryer_2 = 2131951962;
        public static final int hair_dryer_3 = 2131951963;
        public static final int hair_dryer_4 = 2131951964;
        public static final int hair_dryer_5 = 2131951965;
        public static final int hair_dryer_6 = 2131951966;
        public static final int jame_96v3 = 2131951976;
        public static final int kemei_km_1986 = 2131951978;
        public static final int laugh = 2131951979;
        public static final int laugh_1 = 2131951980;
        public static final int laugh_10 = 2131951981;
        public static final int laugh_11 = 2131951982;
        public static final int laugh_2 = 2131951983;
        public static final int laugh_3 = 2131951984;
        public static final int laugh_4 = 2131951985;
        public static final int laugh_5 = 2131951986;
        public static final int laugh_6 = 2131951987;
        public static final int laugh_7 = 2131951988;
        public static final int laugh_8 = 2131951989;
        public static final int laugh_9 = 2131951990;
        public static final int lion = 2131951991;
        public static final int loop = 2131951993;
        public static final int luxury_prank = 2131951994;
        public static final int man_cough = 2131952017;
        public static final int man_cough_1 = 2131952018;
        public static final int man_cough_2 = 2131952019;
        public static final int man_cough_3 = 2131952020;
        public static final int man_cough_4 = 2131952021;
        public static final int man_cough_5 = 2131952022;
        public static final int man_cough_6 = 2131952023;
        public static final int man_cough_7 = 2131952024;
        public static final int man_cough_8 = 2131952025;
        public static final int man_cough_9 = 2131952026;
        public static final int man_sneeze = 2131952027;
        public static final int man_sneeze_1 = 2131952028;
        public static final int man_sneeze_2 = 2131952029;
        public static final int man_sneeze_3 = 2131952030;
        public static final int man_sneeze_4 = 2131952031;
        public static final int man_sneeze_5 = 2131952032;
        public static final int man_sneeze_6 = 2131952033;
        public static final int minus1 = 2131952079;
        public static final int minus2 = 2131952080;
        public static final int minus5 = 2131952081;
        public static final int monkey = 2131952082;
        public static final int moser_1400 = 2131952083;
        public static final int mosquito = 2131952084;
        public static final int off = 2131952154;
        public static final int oster_classic_76 = 2131952163;
        public static final int police = 2131952170;
        public static final int police_1 = 2131952171;
        public static final int police_10 = 2131952172;
        public static final int police_2 = 2131952173;
        public static final int police_3 = 2131952174;
        public static final int police_4 = 2131952175;
        public static final int police_5 = 2131952176;
        public static final int police_6 = 2131952177;
        public static final int police_7 = 2131952178;
        public static final int police_8 = 2131952179;
        public static final int police_9 = 2131952180;
        public static final int prank_call = 2131952181;
        public static final int prank_sound = 2131952182;
        public static final int privacy_policy = 2131952183;
        public static final int rat = 2131952187;
        public static final int remington_hc4250 = 2131952192;
        public static final int remove_all_ads = 2131952193;
        public static final int restore = 2131952194;
        public static final int scary = 2131952202;
        public static final int scary_1 = 2131952203;
        public static final int scary_10 = 2131952204;
        public static final int scary_11 = 2131952205;
        public static final int scary_12 = 2131952206;
        public static final int scary_13 = 2131952207;
        public static final int scary_14 = 2131952208;
        public static final int scary_2 = 2131952209;
        public static final int scary_3 = 2131952210;
        public static final int scary_4 = 2131952211;
        public static final int scary_5 = 2131952212;
        public static final int scary_6 = 2131952213;
        public static final int scary_7 = 2131952214;
        public static final int scary_8 = 2131952215;
        public static final int scary_9 = 2131952216;
        public static final int scissor_1 = 2131952217;
        public static final int scissor_2 = 2131952218;
        public static final int scissor_3 = 2131952219;
        public static final int scissor_4 = 2131952220;
        public static final int scissor_5 = 2131952221;
        public static final int scissor_6 = 2131952222;
        public static final int scissor_7 = 2131952223;
        public static final int scissor_8 = 2131952224;
        public static final int scissors = 2131952225;
        public static final int second10 = 2131952231;
        public static final int second20 = 2131952232;
        public static final int second30 = 2131952233;
        public static final int snake = 2131952256;
        public static final int soda_can = 2131952257;
        public static final int soda_can_1 = 2131952258;
        public static final int soda_can_10 = 2131952259;
        public static final int soda_can_11 = 2131952260;
        public static final int soda_can_12 = 2131952261;
        public static final int soda_can_13 = 2131952262;
        public static final int soda_can_14 = 2131952263;
        public static final int soda_can_15 = 2131952264;
        public static final int soda_can_16 = 2131952265;
        public static final int soda_can_17 = 2131952266;
        public static final int soda_can_18 = 2131952267;
        public static final int soda_can_19 = 2131952268;
        public static final int soda_can_2 = 2131952269;
        public static final int soda_can_20 = 2131952270;
        public static final int soda_can_3 = 2131952271;
        public static final int soda_can_4 = 2131952272;
        public static final int soda_can_5 = 2131952273;
        public static final int soda_can_6 = 2131952274;
        public static final int soda_can_7 = 2131952275;
        public static final int soda_can_8 = 2131952276;
        public static final int soda_can_9 = 2131952277;
        public static final int spring = 2131952278;
        public static final int spring_1 = 2131952279;
        public static final int spring_10 = 2131952280;
        public static final int spring_11 = 2131952281;
        public static final int spring_12 = 2131952282;
        public static final int spring_2 = 2131952283;
        public static final int spring_3 = 2131952284;
        public static final int spring_4 = 2131952285;
        public static final int spring_5 = 2131952286;
        public static final int spring_6 = 2131952287;
        public static final int spring_7 = 2131952288;
        public static final int spring_8 = 2131952289;
        public static final int spring_9 = 2131952290;
        public static final int subscribe_notice = 2131952292;
        public static final int taser = 2131952293;
        public static final int taser_1 = 2131952294;
        public static final int taser_2 = 2131952295;
        public static final int taser_3 = 2131952296;
        public static final int taser_4 = 2131952297;
        public static final int taser_5 = 2131952298;
        public static final int terms_of_use = 2131952299;
        public static final int timer = 2131952300;
        public static final int toilet = 2131952302;
        public static final int toilet_1 = 2131952303;
        public static final int toilet_2 = 2131952304;
        public static final int toilet_3 = 2131952305;
        public static final int toilet_4 = 2131952306;
        public static final int toilet_5 = 2131952307;
        public static final int toilet_6 = 2131952308;
        public static final int toilet_7 = 2131952309;
        public static final int toilet_8 = 2131952310;
        public static final int unlock_all_materials = 2131952463;
        public static final int video_not_available = 2131952465;
        public static final int vomit = 2131952471;
        public static final int vomit_1 = 2131952472;
        public static final int vomit_10 = 2131952473;
        public static final int vomit_2 = 2131952474;
        public static final int vomit_3 = 2131952475;
        public static final int vomit_4 = 2131952476;
        public static final int vomit_5 = 2131952477;
        public static final int vomit_6 = 2131952478;
        public static final int vomit_7 = 2131952479;
        public static final int vomit_8 = 2131952480;
        public static final int vomit_9 = 2131952481;
        public static final int vs_sassoon = 2131952482;
        public static final int vs_sassoon_pro_50 = 2131952483;
        public static final int wahl_5_star_finale = 2131952484;
        public static final int weekly = 2131952486;
        public static final int woman_cough = 2131952487;
        public static final int woman_cough_1 = 2131952488;
        public static final int woman_cough_2 = 2131952489;
        public static final int woman_cough_3 = 2131952490;
        public static final int woman_cough_4 = 2131952491;
        public static final int woman_cough_5 = 2131952492;
        public static final int woman_cough_6 = 2131952493;
        public static final int woman_cough_7 = 2131952494;
        public static final int woman_sneeze = 2131952495;
        public static final int woman_sneeze_1 = 2131952496;
        public static final int woman_sneeze_2 = 2131952497;
        public static final int woman_sneeze_3 = 2131952498;
        public static final int woman_sneeze_4 = 2131952499;
        public static final int woman_sneeze_5 = 2131952500;
        public static final int your_premium_membership_n_is_activated = 2131952503;
        public static final int zipper = 2131952504;
        public static final int zipper_1 = 2131952505;
        public static final int zipper_10 = 2131952506;
        public static final int zipper_11 = 2131952507;
        public static final int zipper_12 = 2131952508;
        public static final int zipper_13 = 2131952509;
        public static final int zipper_14 = 2131952510;
        public static final int zipper_2 = 2131952511;
        public static final int zipper_3 = 2131952512;
        public static final int zipper_4 = 2131952513;
        public static final int zipper_5 = 2131952514;
        public static final int zipper_6 = 2131952515;
        public static final int zipper_7 = 2131952516;
        public static final int zipper_8 = 2131952517;
        public static final int zipper_9 = 2131952518;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogFadeAnimation = 2132017478;
        public static final int DialogSheetAnimation = 2132017479;
        public static final int DialogTheme_Base = 2132017480;
        public static final int DialogTheme_Fade = 2132017481;
        public static final int DialogTheme_Sheet = 2132017482;
        public static final int Theme_Prank = 2132017845;
        public static final int WheelDefault = 2132017960;
        public static final int Widget_Theme_Prank_ActionBar_Fullscreen = 2132018338;
        public static final int Widget_Theme_Prank_ButtonBar_Fullscreen = 2132018339;

        private style() {
        }
    }

    public static final class styleable {
        public static final int StrokeTextView_gradientStrokeEndColor = 0;
        public static final int StrokeTextView_gradientStrokeStartColor = 1;
        public static final int StrokeTextView_gradientStrokeWidth = 2;
        public static final int StrokeTextView_gradientTextEndColor = 3;
        public static final int StrokeTextView_gradientTextStartColor = 4;
        public static final int StrokeTextView_strokeColor = 5;
        public static final int StrokeTextView_strokeWidth = 6;
        public static final int StrokeTextView_useGoldGradientText = 7;
        public static final int WheelView_wheel_atmosphericEnabled = 0;
        public static final int WheelView_wheel_curtainColor = 1;
        public static final int WheelView_wheel_curtainCorner = 2;
        public static final int WheelView_wheel_curtainEnabled = 3;
        public static final int WheelView_wheel_curtainRadius = 4;
        public static final int WheelView_wheel_curvedEnabled = 5;
        public static final int WheelView_wheel_curvedIndicatorSpace = 6;
        public static final int WheelView_wheel_curvedMaxAngle = 7;
        public static final int WheelView_wheel_cyclicEnabled = 8;
        public static final int WheelView_wheel_indicatorColor = 9;
        public static final int WheelView_wheel_indicatorEnabled = 10;
        public static final int WheelView_wheel_indicatorSize = 11;
        public static final int WheelView_wheel_itemSpace = 12;
        public static final int WheelView_wheel_itemTextAlign = 13;
        public static final int WheelView_wheel_itemTextBoldSelected = 14;
        public static final int WheelView_wheel_itemTextColor = 15;
        public static final int WheelView_wheel_itemTextColorSelected = 16;
        public static final int WheelView_wheel_itemTextSize = 17;
        public static final int WheelView_wheel_itemTextSizeSelected = 18;
        public static final int WheelView_wheel_maxWidthText = 19;
        public static final int WheelView_wheel_sameWidthEnabled = 20;
        public static final int WheelView_wheel_visibleItemCount = 21;
        public static final int[] StrokeTextView = {R.attr.gradientStrokeEndColor, R.attr.gradientStrokeStartColor, R.attr.gradientStrokeWidth, R.attr.gradientTextEndColor, R.attr.gradientTextStartColor, R.attr.strokeColor, R.attr.strokeWidth, R.attr.useGoldGradientText};
        public static final int[] WheelView = {R.attr.wheel_atmosphericEnabled, R.attr.wheel_curtainColor, R.attr.wheel_curtainCorner, R.attr.wheel_curtainEnabled, R.attr.wheel_curtainRadius, R.attr.wheel_curvedEnabled, R.attr.wheel_curvedIndicatorSpace, R.attr.wheel_curvedMaxAngle, R.attr.wheel_cyclicEnabled, R.attr.wheel_indicatorColor, R.attr.wheel_indicatorEnabled, R.attr.wheel_indicatorSize, R.attr.wheel_itemSpace, R.attr.wheel_itemTextAlign, R.attr.wheel_itemTextBoldSelected, R.attr.wheel_itemTextColor, R.attr.wheel_itemTextColorSelected, R.attr.wheel_itemTextSize, R.attr.wheel_itemTextSizeSelected, R.attr.wheel_maxWidthText, R.attr.wheel_sameWidthEnabled, R.attr.wheel_visibleItemCount};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148227;

        private xml() {
        }
    }

    private R() {
    }
}
