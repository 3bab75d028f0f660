package co.jalrevel.wallet;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fade_in_toast = 0x7f01001c;

        public static int fade_out_toast = 0x7f01001d;

        public static int shake = 0x7f01002f;
    }

    public static final class array {
        private array() {}

        public static int countries_shipping = 0x7f030001;

        public static int times_array = 0x7f030008;
    }

    public static final class attr {
        private attr() {}

        public static int enabledDefaultColor = 0x7f0401c6;

        public static int imageUrl = 0x7f04027a;

        public static int secondaryColor = 0x7f040446;

        /**
         * colors
         */
        public static int textDefaultColor = 0x7f0404fb;

        public static int textFontActionFamilyBold = 0x7f0404fe;

        public static int textFontActionFamilyRegular = 0x7f0404ff;

        public static int textFontActionFamilySemiBold = 0x7f040500;

        public static int textFontFamilyBold = 0x7f040501;

        public static int textFontFamilyRegular = 0x7f040502;

        public static int textFontFamilySemiBold = 0x7f040503;
    }

    public static final class color {
        private color() {}

        public static int accent_color = 0x7f060019;

        public static int accent_green = 0x7f06001a;

        public static int alert_jalrevel_text_color_error = 0x7f06001d;

        public static int alpha_white = 0x7f06001e;

        public static int background = 0x7f060021;

        public static int background_blue_transparent = 0x7f060022;

        public static int background_card_bill_no_available = 0x7f060023;

        public static int background_color_gray = 0x7f060024;

        public static int background_location_details = 0x7f060027;

        public static int background_options_deeplink = 0x7f06002a;

        public static int black = 0x7f06002c;

        public static int black_semi_transparent = 0x7f06002d;

        public static int blue = 0x7f06002e;

        public static int blue_end_instructions = 0x7f06002f;

        public static int blue_init_instructions = 0x7f060030;

        public static int button_color_blue = 0x7f06003b;

        public static int button_color_disable = 0x7f06003c;

        public static int button_color_main = 0x7f06003d;

        public static int button_color_no_available = 0x7f06003e;

        public static int button_color_primary_text = 0x7f06003f;

        public static int button_color_secondary = 0x7f060040;

        public static int button_color_secondary_text = 0x7f060041;

        public static int button_color_transparent = 0x7f060042;

        public static int category_list_blue = 0x7f06004b;

        public static int colorAccent = 0x7f06004c;

        public static int colorPrimary = 0x7f06004d;

        public static int colorPrimaryDark = 0x7f06004e;

        public static int dark_background = 0x7f06006b;

        public static int dark_grey = 0x7f06006c;

        public static int darkblue = 0x7f06006d;

        public static int darkgray = 0x7f06006e;

        public static int darkred = 0x7f06006f;

        public static int divider = 0x7f06009a;

        public static int divisor_line_payment_methods = 0x7f06009b;

        public static int emphasis2 = 0x7f06009c;

        public static int enabled_default_color = 0x7f06009d;

        public static int end_dark_blue = 0x7f06009e;

        public static int error_view_text = 0x7f0600a1;

        public static int error_view_text_dark = 0x7f0600a2;

        public static int error_view_text_light = 0x7f0600a3;

        public static int fingerprint_title = 0x7f0600a4;

        public static int graphic_grey = 0x7f0600a7;

        public static int gray = 0x7f0600a8;

        public static int gray_lines = 0x7f0600a9;

        public static int gray_lines_bill_items = 0x7f0600aa;

        public static int gray_subtitle = 0x7f0600ab;

        public static int gray_text_alerts = 0x7f0600ac;

        public static int gray_title_bill_no_available = 0x7f0600ad;

        public static int green = 0x7f0600ae;

        public static int grey_button_options_list = 0x7f0600af;

        public static int grey_color_text_no_available = 0x7f0600b0;

        public static int grey_dark = 0x7f0600b1;

        public static int grey_disable = 0x7f0600b2;

        public static int grey_disable2 = 0x7f0600b3;

        public static int grey_text_bill_label_form_input = 0x7f0600b4;

        public static int header_background_light_blue = 0x7f0600b5;

        public static int helper_text = 0x7f0600b6;

        public static int hint = 0x7f0600b9;

        public static int horizontal_divider_line_color = 0x7f0600ba;

        public static int icons = 0x7f0600bb;

        public static int input_default_color = 0x7f0600bc;

        public static int input_focus_color = 0x7f0600bd;

        public static int light_gray = 0x7f0600be;

        public static int light_light_grey = 0x7f0600bf;

        public static int line_separator = 0x7f0600c0;

        public static int logo_background = 0x7f0600c1;

        public static int main_background_color = 0x7f060275;

        public static int main_text_color = 0x7f060276;

        public static int marine_blue = 0x7f060277;

        public static int material_drawer_secondary_text = 0x7f06027f;

        public static int miniapp_color = 0x7f06031d;

        public static int navigation_bar_color = 0x7f060355;

        public static int orange = 0x7f06035a;

        public static int pin_validation_default = 0x7f06035b;

        public static int pin_validation_successful = 0x7f06035c;

        public static int pink = 0x7f06035d;

        public static int primary_color = 0x7f06035e;

        public static int primary_dark_color = 0x7f06035f;

        public static int promotional_balance_value = 0x7f060368;

        public static int red = 0x7f060369;

        public static int red_expired = 0x7f06036a;

        public static int referral_amount = 0x7f06036b;

        public static int secondary_color = 0x7f06036e;

        public static int spinner_background = 0x7f060373;

        public static int spinner_title = 0x7f060374;

        public static int state_delivered = 0x7f060375;

        public static int state_pending = 0x7f060376;

        public static int state_review = 0x7f060377;

        public static int text_accent_color = 0x7f06037e;

        public static int text_category_title_color = 0x7f06037f;

        public static int text_color_2 = 0x7f060380;

        public static int text_color_darkblue = 0x7f060381;

        public static int text_color_darkgray = 0x7f060382;

        public static int text_color_gray = 0x7f060383;

        public static int text_color_link_map = 0x7f060384;

        public static int text_color_primary = 0x7f060385;

        public static int text_default_color = 0x7f060386;

        public static int text_error_color = 0x7f060387;

        public static int text_information_color = 0x7f060388;

        public static int text_tittle_color = 0x7f060389;

        public static int transparent = 0x7f06038c;

        public static int walkthrough_title_color = 0x7f06038d;

        public static int walkthrough_title_description = 0x7f06038e;

        public static int white = 0x7f06038f;

        public static int white_button = 0x7f060390;

        public static int white_color = 0x7f060391;

        public static int white_pressed = 0x7f060392;

        public static int window_background = 0x7f060393;

        /**
         * YELLOW
         */
        public static int yellow_efecty = 0x7f060394;
    }

    public static final class dimen {
        private dimen() {}

        public static int _0sdp = 0x7f070000;

        public static int accival_logo_size = 0x7f0702e6;

        public static int accival_ltitle_size = 0x7f0702e7;

        public static int account_top = 0x7f0702e8;

        public static int account_view_container_height = 0x7f0702e9;

        public static int activity_horizontal_margin = 0x7f0702ea;

        public static int activity_vertical_margin = 0x7f0702eb;

        public static int advantages_margin_bottom = 0x7f0702ec;

        public static int alert_margin_lateral = 0x7f0702ed;

        public static int alert_jalrevel_buttons_heigth = 0x7f0702ee;

        public static int alert_jalrevel_buttons_margin_bottom = 0x7f0702ef;

        public static int alert_jalrevel_buttons_margin_side_21 = 0x7f0702f0;

        public static int alert_jalrevel_buttons_margin_side_40 = 0x7f0702f1;

        public static int alert_jalrevel_buttons_margin_top = 0x7f0702f2;

        public static int alert_jalrevel_buttons_padding_side = 0x7f0702f3;

        public static int alert_jalrevel_buttons_text_size = 0x7f0702f4;

        public static int alert_jalrevel_description_margin_side = 0x7f0702f5;

        public static int alert_jalrevel_description_margin_top = 0x7f0702f6;

        public static int alert_jalrevel_description_text_size = 0x7f0702f7;

        public static int alert_jalrevel_edit_text_margin = 0x7f0702f8;

        public static int alert_jalrevel_icon_margin_side = 0x7f0702f9;

        public static int alert_jalrevel_icon_margin_top = 0x7f0702fa;

        public static int alert_jalrevel_icon_size = 0x7f0702fb;

        public static int alert_jalrevel_layout_constrain_maring = 0x7f0702fc;

        public static int alert_jalrevel_title_margin_bottom = 0x7f0702fd;

        public static int alert_jalrevel_title_margin_side = 0x7f0702fe;

        public static int alert_jalrevel_title_margin_top = 0x7f0702ff;

        public static int alert_jalrevel_title_text_size = 0x7f070300;

        public static int alert_width_buttons = 0x7f070301;

        public static int app_bar_height = 0x7f070302;

        public static int banner_size = 0x7f070306;

        public static int big_margin_intention = 0x7f070307;

        public static int button_blue_bottom_margin = 0x7f07030c;

        public static int button_blue_side_margins = 0x7f07030d;

        public static int button_blue_side_padding = 0x7f07030e;

        public static int button_blue_top_bottom_padding = 0x7f07030f;

        public static int button_blue_top_margin = 0x7f070310;

        public static int button_content_margin = 0x7f070311;

        public static int button_content_padding = 0x7f070312;

        public static int button_margin_top_contextual_permissions = 0x7f070313;

        public static int button_margin_top_sign_up = 0x7f070314;

        public static int button_margin_top_validate_line = 0x7f070315;

        public static int button_margin_walktrough = 0x7f070316;

        public static int check_logo_margin_start = 0x7f07031a;

        public static int claro_text_size_11 = 0x7f07031b;

        public static int claro_text_size_12 = 0x7f07031c;

        public static int claro_text_size_15 = 0x7f07031d;

        public static int claro_text_size_16 = 0x7f07031e;

        public static int claro_text_size_20 = 0x7f07031f;

        /**
         *     Form dimen button
         */
        public static int default_height_button = 0x7f070339;

        public static int default_margin_button = 0x7f07033a;

        public static int default_radius_button = 0x7f07033d;

        public static int default_stroke_radius_button = 0x7f07033e;

        public static int default_width_button = 0x7f07033f;

        public static int design_bottom_navigation_active_text_size = 0x7f070343;

        public static int design_bottom_navigation_text_size = 0x7f07034c;

        public static int design_snackbar_padding_horizontal = 0x7f070367;

        public static int fab_margin = 0x7f070377;

        public static int form_button_margin_top = 0x7f070384;

        public static int form_checkbox_size = 0x7f070385;

        public static int form_input_border_radius = 0x7f070386;

        public static int form_input_edit_text_padding_sides = 0x7f070387;

        public static int form_input_height = 0x7f070388;

        public static int form_input_line_separator_size = 0x7f070389;

        public static int form_input_margin_bottom = 0x7f07038a;

        public static int form_input_margin_sides = 0x7f07038b;

        public static int form_input_margin_sides_drop_down = 0x7f07038c;

        public static int form_input_margin_to_input_top = 0x7f07038d;

        public static int form_input_margin_to_sub_title_top = 0x7f07038e;

        public static int form_input_margin_top = 0x7f07038f;

        public static int form_input_padding_constrain_input = 0x7f070390;

        public static int form_input_size_image_information = 0x7f070391;

        public static int form_input_width_radius = 0x7f070392;

        public static int form_modal_margin_sides = 0x7f070393;

        public static int form_modal_margin_text = 0x7f070394;

        /**
         * Number indicators
         */
        public static int form_phone_number_indicator_height = 0x7f070395;

        public static int form_phone_number_indicator_width = 0x7f070396;

        public static int form_section_margin_end = 0x7f070397;

        public static int form_spinner_image_size = 0x7f070398;

        public static int form_spinner_padding_arrow_sides = 0x7f070399;

        public static int form_spinner_width = 0x7f07039a;

        public static int form_text_error_margin_top = 0x7f07039b;

        public static int form_text_information_margin_top = 0x7f07039c;

        public static int form_text_padding_sides = 0x7f07039d;

        public static int form_view_line_height = 0x7f07039e;

        public static int form_view_line_margin_sides = 0x7f07039f;

        public static int fragment_add_cc_margin = 0x7f0703a0;

        public static int friends_congrats_size = 0x7f0703a1;

        public static int friends_margin = 0x7f0703a2;

        public static int generic_button_height = 0x7f0703a3;

        public static int generic_dimen = 0x7f0703a4;

        public static int gray_line_divisor = 0x7f0703a5;

        public static int header_img_referral = 0x7f0703a6;

        public static int header_referral_size = 0x7f0703a7;

        public static int header_section_title = 0x7f0703a8;

        public static int horizontal_divider_line_height = 0x7f0703b0;

        public static int icon_size_arrow = 0x7f0703b1;

        public static int image_content_margin_notification_bottom = 0x7f0703b2;

        public static int image_content_margin_notification_top = 0x7f0703b3;

        public static int image_margin_sides_contextual_permissions = 0x7f0703b4;

        public static int image_margin_top = 0x7f0703b5;

        public static int image_margin_top_contextual_permissions = 0x7f0703b6;

        public static int image_size = 0x7f0703b7;

        public static int img_dimen_intention = 0x7f0703b8;

        public static int input_spinner_margin_top_sign_up = 0x7f0703bc;

        public static int intention_margin_biggest = 0x7f0703bd;

        public static int intention_margin_smallest = 0x7f0703be;

        public static int item_offset = 0x7f0703bf;

        public static int margin_bottom_button_next_fic = 0x7f070547;

        public static int margin_buttom = 0x7f070548;

        public static int margin_end_button_next_fic = 0x7f070549;

        public static int margin_start_button_next_fic = 0x7f07054a;

        public static int margin_top_button_next_fic = 0x7f07054b;

        public static int my_account_header_height = 0x7f07063a;

        public static int nav_header_height = 0x7f07063b;

        public static int nav_header_vertical_spacing = 0x7f07063c;

        public static int no_dp = 0x7f07063d;

        public static int padding_intention = 0x7f07064e;

        /**
         * Payments
         */
        public static int pay_poi_text_size = 0x7f07064f;

        public static int pin_content_layout_padding = 0x7f070650;

        public static int pin_dimen = 0x7f070651;

        public static int pin_label_margin = 0x7f070652;

        public static int progress_bar_size_sms_validate = 0x7f070653;

        public static int purchases_size = 0x7f070654;

        public static int quick_access_size = 0x7f070655;

        public static int radius_size_input_sms_validate = 0x7f070656;

        public static int share_img_referral = 0x7f070657;

        public static int size_text_size_button_next = 0x7f070658;

        public static int small_margin_intention = 0x7f070659;

        public static int small_text_margin = 0x7f07065a;

        public static int sms_dimen = 0x7f07065b;

        public static int step_dimen = 0x7f07065c;

        public static int tab_height_walkthrough = 0x7f07065d;

        public static int text_advantages_margin_start = 0x7f07065e;

        public static int text_advantages_margin_top = 0x7f07065f;

        public static int text_blue_side_padding = 0x7f070660;

        public static int text_blue_top_bottom_padding = 0x7f070661;

        public static int text_content_general_margin_sides = 0x7f070662;

        public static int text_content_high_margin = 0x7f070663;

        public static int text_content_medium_margin = 0x7f070664;

        public static int text_content_padding = 0x7f070665;

        public static int text_content_small_margin = 0x7f070666;

        public static int text_content_very_small_margin = 0x7f070667;

        public static int text_description_margin_top_sign_up = 0x7f070668;

        public static int text_description_margin_top_sms_validation = 0x7f070669;

        public static int text_intention_margin_end = 0x7f07066a;

        public static int text_margin = 0x7f07066b;

        public static int text_margin_change_phone_number_sms_validate = 0x7f07066c;

        public static int text_margin_error_sms_validate = 0x7f07066d;

        public static int text_margin_new_sms_validate = 0x7f07066e;

        public static int text_margin_sides_phone_sign_up = 0x7f07066f;

        public static int text_margin_title_bottom_validate_line = 0x7f070670;

        public static int text_margin_title_bottom_walktrough = 0x7f070671;

        public static int text_margin_title_sides_validate_line = 0x7f070672;

        public static int text_margin_title_sides_walktrough = 0x7f070673;

        public static int text_margin_title_top_validate_line = 0x7f070674;

        public static int text_margin_title_top_walktrough = 0x7f070675;

        public static int text_margin_top_description_contextual_permissions = 0x7f070676;

        public static int text_margin_top_description_walkthrough = 0x7f070677;

        public static int text_margin_top_title_contextual_permissions = 0x7f070678;

        public static int text_phone_number_margin_top_sms_validation = 0x7f070679;

        public static int text_size_advantages = 0x7f07067a;

        public static int text_size_button_blue = 0x7f07067b;

        public static int text_size_content = 0x7f07067c;

        public static int text_size_edit_text = 0x7f07067d;

        public static int text_size_h0 = 0x7f07067e;

        public static int text_size_h1 = 0x7f07067f;

        public static int text_size_h2 = 0x7f070680;

        public static int text_size_h3 = 0x7f070681;

        public static int text_size_h4 = 0x7f070682;

        public static int text_size_h5 = 0x7f070683;

        public static int text_size_h6 = 0x7f070684;

        public static int text_size_h7 = 0x7f070685;

        public static int text_size_h8 = 0x7f070686;

        public static int text_size_subtitle = 0x7f070687;

        public static int text_size_title = 0x7f070688;

        public static int text_size_values_sms_validate = 0x7f070689;

        public static int text_title_margin_sides_sign_up = 0x7f07068a;

        public static int text_title_margin_top_sign_up = 0x7f07068b;

        public static int text_title_margin_top_sms_validation = 0x7f07068c;

        public static int transfer_option_banner_size = 0x7f070695;

        public static int transfer_option_img_size = 0x7f070696;

        public static int view_divider_height = 0x7f070697;

        public static int view_divider_width = 0x7f070698;

        public static int view_pager_margin_bottom_walkthrough = 0x7f070699;

        public static int view_width_walkthrough = 0x7f07069a;

        public static int walkthrough_margin_top = 0x7f07069b;

        public static int web_view_fixed_height = 0x7f07069c;

        public static int web_view_margin = 0x7f07069d;

        public static int widget_margin = 0x7f07069e;

        public static int wrapper_nested_scroll_web_view = 0x7f07069f;
    }

    public static final class drawable {
        private drawable() {}

        public static int about_background=0x7f08007b;
        public static int about_icon=0x7f08007c;
        public static int actionbar_background=0x7f08007d;
        public static int add_cc_icon=0x7f08007e;
        public static int add_payment_method_blue_border=0x7f08007f;
        public static int alert_icon_cyan=0x7f080082;
        public static int all=0x7f080083;
        public static int all_on_press=0x7f080084;
        public static int amex=0x7f080085;
        public static int arrow_circle=0x7f080086;
        public static int arrow_tutorial=0x7f080087;
        public static int back_to_map=0x7f08008a;
        public static int background_coopcentral=0x7f08008b;
        public static int background_historic_options=0x7f08008c;
        public static int background_splash=0x7f08008d;
        public static int background_widget_qr_horizontal=0x7f08008e;
        public static int background_widget_square=0x7f08008f;
        public static int banner_accounts=0x7f080090;
        public static int banner_fdm=0x7f080091;
        public static int banner_taxistas=0x7f080092;
        public static int baseline_check_24=0x7f080093;
        public static int bill_header_background=0x7f080094;
        public static int black_checkmark=0x7f080095;
        public static int blue_border=0x7f080096;
        public static int blue_border_transparent=0x7f080097;
        public static int blue_button_background=0x7f080098;
        public static int blue_button_no_shadow=0x7f080099;
        public static int blue_button_shadow=0x7f08009a;
        public static int border_accounts=0x7f08009b;
        public static int border_button=0x7f08009c;
        public static int button_not_outlined_blue=0x7f0800a7;
        public static int button_not_outlined_grey=0x7f0800a8;
        public static int calendar=0x7f0800a9;
        public static int camera_2=0x7f0800aa;
        public static int camera_blue=0x7f0800ab;
        public static int card=0x7f0800ac;
        public static int cc_date_of_issue=0x7f0800ad;
        public static int ce_date_of_issue=0x7f0800ae;
        public static int cel_jalrevel=0x7f0800af;
        public static int check_circle=0x7f0800b0;
        public static int circle_scan=0x7f0800b9;
        public static int congrats=0x7f0800e5;
        public static int coopcentral_logo=0x7f0800e6;
        public static int custom_border=0x7f0800e7;
        public static int default_dot=0x7f0800e8;
        public static int default_dot_old=0x7f0800e9;
        public static int delivered=0x7f0800ee;
        public static int dollar_sign=0x7f0800f4;
        public static int drawablePrimaryDark=0x7f0800f5;
        public static int dropdown=0x7f0800f6;
        public static int dropup=0x7f0800f7;
        public static int edit_text_all_borders_black=0x7f0800f8;
        public static int edit_text_box_border=0x7f0800f9;
        public static int efecty_cashin_logo=0x7f0800fa;
        public static int error_icon=0x7f0800fb;
        public static int ewallet_rectangle=0x7f0800fc;
        public static int expired_card_icon=0x7f0800fd;
        public static int fab_label_background=0x7f080100;
        public static int failed_back_white=0x7f080101;
        public static int fic_payment_method=0x7f080102;
        public static int fingerprint_help_image=0x7f080105;
        public static int flecha_abajo=0x7f080106;
        public static int flecha_arriba=0x7f080107;
        public static int generic_blue_button_border=0x7f080108;
        public static int go_to_map=0x7f080109;
        public static int gps_point=0x7f08010c;
        public static int gradient_dark_blue=0x7f08010d;
        public static int gradient_white_and_blue=0x7f08010e;
        public static int gray_little_line=0x7f08010f;
        public static int green_arrow=0x7f080110;
        public static int green_button_border=0x7f080111;
        public static int grey_button_no_shadow=0x7f080112;
        public static int hand_indicator=0x7f080113;
        public static int hand_indicator_circle=0x7f080114;
        public static int hands_with_phone=0x7f080115;
        public static int help_icon=0x7f080116;
        public static int historial_unactive=0x7f080117;
        public static int history_active=0x7f080118;
        public static int history_nav_item_background_selector=0x7f080119;
        public static int home_active=0x7f08011a;
        public static int home_nav_item_background_selector=0x7f08011b;
        public static int home_unactive=0x7f08011c;
        public static int ic_activa_notificaciones=0x7f08011d;
        public static int ic_activa_ubicacion=0x7f08011e;
        public static int ic_bill_delete=0x7f080120;
        public static int ic_bill_edit=0x7f080121;
        public static int ic_bill_payment=0x7f080122;
        public static int ic_camera_for_popup=0x7f080129;
        public static int ic_check_white_24dp=0x7f08012a;
        public static int ic_checkbox_checked=0x7f08012b;
        public static int ic_checkbox_unchecked=0x7f08012c;
        public static int ic_close_black=0x7f08012f;
        public static int ic_close_white=0x7f080130;
        public static int ic_codigo_referido=0x7f080131;
        public static int ic_creacion_deposito__1=0x7f080132;
        public static int ic_creacion_deposito__2=0x7f080133;
        public static int ic_creacion_deposito__3=0x7f080134;
        public static int ic_currecny_dialog=0x7f080135;
        public static int ic_deposito_creado=0x7f080136;
        public static int ic_deposito_jalrevel=0x7f080137;
        public static int ic_depositotpaga=0x7f080138;
        public static int ic_efecty_cashin=0x7f080139;
        public static int ic_empty_balance=0x7f08013a;
        public static int ic_error_icon=0x7f08013b;
        public static int ic_error_white_24dp=0x7f08013c;
        public static int ic_expire_code_otp=0x7f08013e;
        public static int ic_fic=0x7f08013f;
        public static int ic_fingerprint_error=0x7f080140;
        public static int ic_fingerprint_success=0x7f080141;
        public static int ic_fingerprint_white_24dp=0x7f080142;
        public static int ic_fp_40px=0x7f080143;
        public static int ic_help=0x7f080144;
        public static int ic_historic_item=0x7f080145;
        public static int ic_icon_logo_widget=0x7f080146;
        public static int ic_icon_white_jalrevel=0x7f080147;
        public static int ic_info=0x7f080148;
        public static int ic_info_blue=0x7f080149;
        public static int ic_info_letter=0x7f08014a;
        public static int ic_information_cyan_blue=0x7f08014b;
        public static int ic_information_form=0x7f08014c;
        public static int ic_inter=0x7f08014d;
        public static int ic_keyboard_blue=0x7f08014f;
        public static int ic_launcher=0x7f080150;
        public static int ic_logo_white_jalrevel=0x7f080151;
        public static int ic_ne_redirection=0x7f080159;
        public static int ic_onboarding_bienvenida_1=0x7f08015a;
        public static int ic_onboarding_bienvenida_2=0x7f08015b;
        public static int ic_onboarding_bienvenida_3=0x7f08015c;
        public static int ic_online_recharge=0x7f08015d;
        public static int ic_paper_air_plane=0x7f08015e;
        public static int ic_person_black_24_px=0x7f08015f;
        public static int ic_photo_for_popup=0x7f080160;
        public static int ic_promotion_item=0x7f080161;
        public static int ic_promotions=0x7f080162;
        public static int ic_reconocimiento_facial=0x7f080163;
        public static int ic_refund_pse=0x7f080164;
        public static int ic_rigth_black_arrow=0x7f080165;
        public static int ic_save_bill_success=0x7f080166;
        public static int ic_tc_campaigns=0x7f080168;
        public static int ic_terms_conditions_item=0x7f080169;
        public static int ic_transfer=0x7f08016a;
        public static int ic_validate_line=0x7f08016b;
        public static int ic_verificador_de_identidad=0x7f08016c;
        public static int ic_walkthrough_1=0x7f08016d;
        public static int ic_walkthrough_2=0x7f08016e;
        public static int ic_zoom_barcode=0x7f08016f;
        public static int icoin_faceups=0x7f080170;
        public static int icon_amex_transparent_background=0x7f080171;
        public static int icon_amex_white_background=0x7f080172;
        public static int icon_check_mark_referral=0x7f080173;
        public static int icon_claro_pay=0x7f080174;
        public static int icon_close=0x7f080175;
        public static int icon_credit_active=0x7f080176;
        public static int icon_credit_idle=0x7f080177;
        public static int icon_creditcard_white_background=0x7f080178;
        public static int icon_debit_active=0x7f080179;
        public static int icon_debit_idle=0x7f08017a;
        public static int icon_diners_transparent_background=0x7f08017b;
        public static int icon_diners_white_background=0x7f08017c;
        public static int icon_dollar_sign=0x7f08017d;
        public static int icon_download_referral=0x7f08017e;
        public static int icon_facebook=0x7f08017f;
        public static int icon_first_step_referrals=0x7f080180;
        public static int icon_generic_tc_transparent_background=0x7f080181;
        public static int icon_google=0x7f080182;
        public static int icon_happy_face=0x7f080183;
        public static int icon_mastercard_transparent_background=0x7f080184;
        public static int icon_mastercard_white_background=0x7f080185;
        public static int icon_pay_bill=0x7f080187;
        public static int icon_pay_qr=0x7f080188;
        public static int icon_placeholder_white_background=0x7f080189;
        public static int icon_pocket_transparent_background=0x7f08018a;
        public static int icon_promocional_transparent_background=0x7f08018b;
        public static int icon_pse_white_background=0x7f08018c;
        public static int icon_question_mark=0x7f08018d;
        public static int icon_recharge_cell_phone=0x7f08018e;
        public static int icon_referral=0x7f08018f;
        public static int icon_saldo_promoicion=0x7f080190;
        public static int icon_second_step_referrals=0x7f080191;
        public static int icon_share_referral=0x7f080192;
        public static int icon_subscribe_bill=0x7f080193;
        public static int icon_third_step_referrals=0x7f080194;
        public static int icon_jalrevel_transparent_background=0x7f080195;
        public static int icon_jalrevel_white_background=0x7f080196;
        public static int icon_transfer=0x7f080197;
        public static int icon_visa_transparent_background=0x7f080198;
        public static int icon_visa_white_background=0x7f080199;
        public static int icon_write_code=0x7f08019a;
        public static int icono_copy=0x7f08019b;
        public static int icono_sms_buttom=0x7f08019c;
        public static int icono_whatsapp_buttom=0x7f08019d;
        public static int im_home_avatar=0x7f08019e;
        public static int image_line_progress=0x7f08019f;
        public static int image_permission_location=0x7f0801a0;
        public static int image_scan_qr=0x7f0801a2;
        public static int instruction_background=0x7f0801a4;
        public static int item_border_color_selector=0x7f0801a5;
        public static int line_gray=0x7f0801a6;
        public static int little_line=0x7f0801a7;
        public static int loading_line_blue=0x7f0801a8;
        public static int logo_background=0x7f0801a9;
        public static int logo_claro=0x7f0801aa;
        public static int logo_pco=0x7f0801ab;
        public static int logoaccival=0x7f0801ac;
        public static int main_button_radius_solid=0x7f0801b8;
        public static int main_button_radius_solid_gray=0x7f0801b9;
        public static int main_button_radius_solid_red=0x7f0801ba;
        public static int main_button_radius_solid_white_boder_gray=0x7f0801bb;
        public static int main_button_radius_transparent_white_border=0x7f0801bc;
        public static int master=0x7f0801bd;
        public static int mi_cuenta_unactive=0x7f0801d3;
        public static int mini_calendar=0x7f0801d4;
        public static int mini_camera=0x7f0801d5;
        public static int mini_card=0x7f0801d6;
        public static int mini_shield_green=0x7f0801d7;
        public static int mini_shield_red=0x7f0801d8;
        public static int money_referral=0x7f0801d9;
        public static int my_qr_icon=0x7f0801ff;
        public static int nav_item_color_state=0x7f080200;
        public static int navigation_bottom_shape_drawable=0x7f080201;
        public static int new_mini_shield_yellow=0x7f080203;
        public static int no_create_deposit=0x7f080204;
        public static int no_found_accounts=0x7f080205;
        public static int no_image=0x7f080206;
        public static int normal_radio_button=0x7f080207;
        public static int notification=0x7f080208;
        public static int onboarding_fic_01=0x7f080217;
        public static int onboarding_fic_02=0x7f080218;
        public static int onboarding_fic_03=0x7f080219;
        public static int only_up_rounded=0x7f08021a;
        public static int open_de_image_1=0x7f08021b;
        public static int open_de_image_2=0x7f08021c;
        public static int open_de_image_3=0x7f08021d;
        public static int oval_cats=0x7f08021e;
        public static int oval_cats_red=0x7f08021f;
        public static int oval_fic=0x7f080220;
        public static int oval_validation=0x7f080221;
        public static int pagar_unactive=0x7f080222;
        public static int paso1=0x7f080223;
        public static int paso2=0x7f080224;
        public static int paso3=0x7f080225;
        public static int payment_active=0x7f080226;
        public static int payment_nav_item_background_selector=0x7f080227;
        public static int picker=0x7f080228;
        public static int pin=0x7f080229;
        public static int pin_background=0x7f08022a;
        public static int pin_background_status_active=0x7f08022b;
        public static int pin_correct_outlined=0x7f08022c;
        public static int pin_incorrect_outlined=0x7f08022d;
        public static int pin_normal_outlined=0x7f08022e;
        public static int pin_validation_item_default_dot=0x7f08022f;
        public static int pin_validation_item_failed_fill_red_dot=0x7f080230;
        public static int pin_validation_item_successful_fill_green_dot=0x7f080231;
        public static int placeholder_promotion_purchase=0x7f080232;
        public static int popup_icon_congrats=0x7f080233;
        public static int preview_image_widget_qr_square=0x7f080234;
        public static int preview_options_deeplink_widget=0x7f080235;
        public static int preview_widget_qr_horizontal=0x7f080236;
        public static int principal_button_rounded=0x7f080237;
        public static int profile_active=0x7f080238;
        public static int profile_background=0x7f080239;
        public static int profile_nav_item_background_selector=0x7f08023a;
        public static int progress_style=0x7f08023b;
        public static int promo_4_xmil=0x7f08023c;
        public static int promotion_place_holder=0x7f08023d;
        public static int promotion_purchase_delivered=0x7f08023e;
        public static int promotion_purchase_delivered_withe=0x7f08023f;
        public static int promotion_purchase_failed=0x7f080240;
        public static int promotion_purchase_in_proces=0x7f080241;
        public static int promotion_purchase_pse_process=0x7f080242;
        public static int promotion_purchase_reverted=0x7f080243;
        public static int promotion_purchase_review=0x7f080244;
        public static int promotion_purchase_warning=0x7f080245;
        public static int quick_access_icon=0x7f080246;
        public static int rectangle_transparent_black_border=0x7f080247;
        public static int referral_backgroun_banner=0x7f080248;
        public static int referral_blue_rounded_shape=0x7f080249;
        public static int referral_btn=0x7f08024a;
        public static int referral_share_arrow=0x7f08024b;
        public static int round_corner_view_widget_deeplinks=0x7f08024c;
        public static int round_corners_button_fb=0x7f08024d;
        public static int round_corners_button_gm=0x7f08024e;
        public static int rounded_border=0x7f08024f;
        public static int rounded_red_border=0x7f080251;
        public static int rounded_select_dot_red_fill=0x7f080252;
        public static int rounded_shape=0x7f080253;
        public static int rounded_unselect_dot=0x7f080254;
        public static int scan=0x7f080255;
        public static int secundary_button_rounded=0x7f080256;
        public static int selected_dot=0x7f080257;
        public static int selected_dot_old=0x7f080258;
        public static int selected_radio_button=0x7f080259;
        public static int services_purchases_icon=0x7f08025a;
        public static int shape=0x7f08025b;
        public static int share_icon=0x7f08025c;
        public static int shops=0x7f08025d;
        public static int slide_icon=0x7f08025e;
        public static int solid_half_radius_primary_color=0x7f080276;
        public static int solid_radius_enabled=0x7f080277;
        public static int solid_radius_primary_color=0x7f080278;
        public static int start_icon_rate_w=0x7f080279;
        public static int stroke_radius_button=0x7f08027a;
        public static int stroke_radius_button_disable=0x7f08027b;
        public static int stroke_radius_button_red=0x7f08027c;
        public static int stroke_radius_button_white=0x7f08027d;
        public static int stroke_radius_button_white_solid=0x7f08027e;
        public static int stroke_radius_input_default=0x7f08027f;
        public static int stroke_radius_input_error=0x7f080280;
        public static int stroke_radius_input_focus=0x7f080281;
        public static int tab_indicator_default=0x7f080282;
        public static int tab_indicator_selected=0x7f080283;
        public static int tab_selector=0x7f080284;
        public static int tabbar_shadow=0x7f080285;
        public static int tabbar_shadow_top=0x7f080286;
        public static int thumbs_up=0x7f080288;
        public static int ticket_icon=0x7f080289;
        public static int jalrevel_logo_name=0x7f08028c;
        public static int jalrevel_splash=0x7f08028d;
        public static int transfer_active=0x7f08028e;
        public static int transfer_bkgnd=0x7f08028f;
        public static int transfer_nav_item_background_selector=0x7f080290;
        public static int transfer_unactive=0x7f080291;
        public static int transparency_gray_background=0x7f080292;
        public static int transparent_background=0x7f080293;
        public static int transparent_notification=0x7f080294;
        public static int trash=0x7f080295;
        public static int underline_text=0x7f080296;
        public static int update_icon=0x7f080297;
        public static int validacion_exitosa=0x7f080298;
        public static int validacion_fallida=0x7f080299;
        public static int visa=0x7f08029a;
        public static int wait_progress_bar=0x7f08029b;
        public static int wait_progress_bar_background=0x7f08029c;
        public static int walkthrough_tab_selector=0x7f08029d;
        public static int walkthrough_tab_selector_old=0x7f08029e;
        public static int wave_blue_background=0x7f08029f;
        public static int whatsapp_icon=0x7f0802a0;
        public static int white=0x7f0802a1;
        public static int white_alert_radius=0x7f0802a2;
        public static int white_arrow_right=0x7f0802a3;
        public static int white_background_rounded=0x7f0802a4;
        public static int white_bg_gray_border_shape=0x7f0802a5;
        public static int white_checkmark=0x7f0802a6;
    }

    public static final class font {
        private font() {}

        public static int montserrat_black=0x7f090000;
        public static int montserrat_black_italic=0x7f090001;
        public static int montserrat_bold=0x7f090002;
        public static int montserrat_bold_italic=0x7f090003;
        public static int montserrat_extra_bold=0x7f090004;
        public static int montserrat_extra_bold_italic=0x7f090005;
        public static int montserrat_extra_light=0x7f090006;
        public static int montserrat_extra_light_italic=0x7f090007;
        public static int montserrat_italic=0x7f090008;
        public static int montserrat_light=0x7f090009;
        public static int montserrat_light_italic=0x7f09000a;
        public static int montserrat_medium=0x7f09000b;
        public static int montserrat_medium_italic=0x7f09000c;
        public static int montserrat_regular=0x7f09000d;
        public static int montserrat_semi_bold=0x7f09000e;
        public static int montserrat_semi_bold_italic=0x7f09000f;
        public static int montserrat_thin=0x7f090010;
        public static int montserrat_thin_italic=0x7f090011;
        public static int nunito_black=0x7f090013;
        public static int nunito_black_italic=0x7f090014;
        public static int nunito_bold=0x7f090015;
        public static int nunito_bold_italic=0x7f090016;
        public static int nunito_extra_bold=0x7f090017;
        public static int nunito_extra_bold_italic=0x7f090018;
        public static int nunito_extra_light=0x7f090019;
        public static int nunito_extra_light_italic=0x7f09001a;
        public static int nunito_italic=0x7f09001b;
        public static int nunito_light=0x7f09001c;
        public static int nunito_light_italic=0x7f09001d;
        public static int nunito_regular=0x7f09001e;
        public static int nunito_semi_bold=0x7f09001f;
        public static int nunito_semi_bold_italic=0x7f090020;
        public static int roboto_black=0x7f090021;
        public static int roboto_black_italic=0x7f090022;
        public static int roboto_bold=0x7f090023;
        public static int roboto_bold_italic=0x7f090024;
        public static int roboto_italic=0x7f090025;
        public static int roboto_light=0x7f090026;
        public static int roboto_light_italic=0x7f090027;
        public static int roboto_medium=0x7f090028;
        public static int roboto_medium_italic=0x7f090029;
        public static int roboto_regular=0x7f09002a;
        public static int roboto_thin=0x7f09002b;
        public static int roboto_thin_italic=0x7f09002c;
    }

    public static final class id {
        public static int CreditCardLimitTvTitle=0x7f0a0004;
        public static int Message=0x7f0a0007;
        public static int accountContainer=0x7f0a0033;
        public static int accountSpinnerItem=0x7f0a0034;
        public static int accountTextView=0x7f0a0035;
        public static int account_item=0x7f0a0036;
        public static int account_spinner_item=0x7f0a0037;
        public static int account_title=0x7f0a0038;
        public static int actAccCoopAdvLyBody=0x7f0a0039;
        public static int actAccCoopAdvTly=0x7f0a003a;
        public static int actAccCoopAdvVp=0x7f0a003b;
        public static int actAccCoopCreatedIv=0x7f0a003c;
        public static int actAccCoopCreatedTvDescription=0x7f0a003d;
        public static int actPinClyContainer=0x7f0a003e;
        public static int actPinValidationItems=0x7f0a003f;
        public static int actWalkthoughCly=0x7f0a0040;
        public static int action_bar=0x7f0a0045;
        public static int action_card_view=0x7f0a004c;
        public static int action_feedback=0x7f0a0050;
        public static int action_help=0x7f0a0051;
        public static int action_tickets=0x7f0a0059;
        public static int actions_container=0x7f0a005b;
        public static int active_bottom_sheet=0x7f0a005c;
        public static int add_bill_btn=0x7f0a006e;
        public static int add_credit_card_action_bar=0x7f0a006f;
        public static int add_credit_card_option=0x7f0a0070;
        public static int address=0x7f0a0071;
        public static int agreement_number=0x7f0a0074;
        public static int alertDepositContainer=0x7f0a0075;
        public static int alert_description=0x7f0a0077;
        public static int alert_modal_information=0x7f0a0078;
        public static int alert_jalrevel_view=0x7f0a0079;
        public static int allHistoryFragmentRv=0x7f0a007c;
        public static int allHistoryFragmentSly=0x7f0a007d;
        public static int allHistoryIvEmptyData=0x7f0a007e;
        public static int allHistoryLyEmptyData=0x7f0a007f;
        public static int amount=0x7f0a0082;
        public static int amount_container=0x7f0a0083;
        public static int amount_to_transfer=0x7f0a0084;
        public static int appCompatTextView=0x7f0a0089;
        public static int app_bar_main=0x7f0a008a;
        public static int app_name=0x7f0a008b;
        public static int arrowImageView=0x7f0a0091;
    }

    public static final class string {

        public static int show_your_qr = 2131952754;
        public static int sic_text_tolink = 2131952755;
        public static int warning = 2131952997;
        public static int we_are_sorry = 2131952998;
        public static int we_will_show_you_all_shops = 2131952999;
        public static int welcome_hello = 2131953000;
        public static int whatsapp_message_suport = 2131953001;
        public static int whatsapp_new_alert_btn = 2131953002;
        public static int whatsapp_new_alert_message = 2131953003;
        public static int whatsapp_new_alert_title = 2131953004;
        public static int wire_transfer_option = 2131953005;
        public static int wire_transfer_receiver = 2131953006;
        public static int withdraw = 2131953007;
        public static int withdraw_all = 2131953008;
        public static int withdraw_detail = 2131953009;
        public static int withdrawal_fee = 2131953010;
        public static int withdrawal_successful = 2131953011;
        public static int write_contact_email = 2131953012;
        public static int write_your_names = 2131953013;
        public static int wrong_code = 2131953014;
        public static int you_agree_our = 2131953015;
        public static int your_code = 2131953016;
        public static int your_credit_card_title = 2131953017;
        public static int your_data = 2131953018;
        public static int singup_female_gender_title = 2131952784;
        public static int singup_male_gender_title = 2131952785;
        public static int skip = 2131952786;
        public static int slice_to_pay = 2131952787;
        public static int spent = 2131952788;
        public static int start = 2131952789;
        public static int sub_title_date_of_issue = 2131952791;
        public static int sub_title_email = 2131952792;
        public static int sub_title_identification = 2131952793;
        public static int sub_title_names = 2131952794;
        public static int subscribe_bill_button = 2131952795;
        public static int subscribe_bill_button_list = 2131952796;
        public static int subtitle_form_register = 2131952797;
        public static int take_fee_from_amount_withdrawal = 2131952807;
        public static int terms_and_condition_register = 2131952808;
        public static int terms_and_conditions = 2131952809;
        public static int terms_condition_underline_text = 2131952810;
        public static int terms_conditions_campaigns_end_date_text = 2131952811;
        public static int terms_conditions_campaigns_initial_date_text = 2131952812;
        public static int terms_conditions_campaigns_no_data = 2131952813;
        public static int terms_conditions_campaigns_principal_text = 2131952814;
        public static int text_alert_dialog_fee_bills = 2131952815;
        public static int text_btn_alert_dialog_fee_bills_back = 2131952816;
        public static int text_description_to_send_message = 2131952817;
        public static int text_description_validate_line = 2131952818;
        public static int text_dialog_expired_card = 2131952819;
        public static int text_expandable_row_item_expired_card = 2131952820;
        public static int text_generic_continue = 2131952821;
        public static int text_generic_invalid_value = 2131952822;
        public static int text_generic_remind_me_later = 2131952823;
        public static int text_generic_skip = 2131952824;
        public static int text_hint_in_spaces_sms = 2131952825;
        public static int text_icon_row_item_expired_card = 2131952826;
        public static int text_link_map = 2131952827;
        public static int text_link_map_buy = 2131952828;
        public static int text_phone_verify = 2131952829;
        public static int text_save_bill = 2131952830;
        public static int text_title_alert_to_send_message = 2131952831;
        public static int text_title_validate_line = 2131952832;
        public static int text_try_again = 2131952833;
        public static int the_number_does_not_yet_a_fic = 2131952834;
        public static int third_step_cashin = 2131952835;
        public static int third_step_user_cashin = 2131952836;
        public static int tiktok_APP_ID = 2131952837;
        public static int tiktok_TIKTOK_APP_ID = 2131952838;
        public static int title_access_gallery = 2131952839;
        public static int title_activity_bill_payments = 2131952840;
        public static int title_activity_create_otp = 2131952841;
        public static int title_activity_merchants_map = 2131952842;
        public static int title_additional_data = 2131952843;
        public static int title_alert_pending = 2131952844;
        public static int title_alert_try_again = 2131952845;
        public static int title_amount_not_allowed_dialog = 2131952846;
        public static int title_amount_not_available = 2131952847;
        public static int title_contact_camera = 2131952848;
        public static int title_contact_data = 2131952849;
        public static int title_contact_permission = 2131952850;
        public static int title_dialog_expired_card = 2131952851;
        public static int title_external_storage_permission = 2131952852;
        public static int title_form_register = 2131952853;
        public static int title_location_permission = 2131952854;
        public static int title_logout_dialog = 2131952855;
        public static int title_logout_dialog_underline = 2131952856;
        public static int title_no_conection = 2131952857;
        public static int title_retry_fblogin = 2131952858;
        public static int title_step_one = 2131952859;
        public static int title_step_three_login = 2131952860;
        public static int title_step_three_register = 2131952861;
        public static int title_step_two = 2131952862;
        public static int title_widget_my_qr = 2131952863;
        public static int tittle_purchase = 2131952864;
        public static int toast_alert_custom_revert = 2131952865;
        public static int toast_text_custom_revert = 2131952866;
        public static int top_up = 2131952867;
        public static int top_up_data = 2131952868;
        public static int total = 2131952869;
        public static int total_available_amount_desc = 2131952870;
        public static int total_with_selected_payment_method = 2131952871;
        public static int total_withdraw = 2131952872;
        public static int touch_sensor = 2131952873;
        public static int touch_sensor_error = 2131952874;
        public static int jalrevel_balance_label = 2131952875;
        public static int jalrevel_discount_helper = 2131952876;
        public static int jalrevel_promotional_balance = 2131952877;
        public static int jalrevel_promotional_balance_label = 2131952878;
        public static int jalrevel_public_api_key = 2131952879;
        public static int transaction_accountNumber_msg = 2131952880;
        public static int transaction_amount_purchase = 2131952881;
        public static int transaction_date_msg = 2131952882;
        public static int transaction_description_msg = 2131952883;
        public static int transaction_detail = 2131952884;
        public static int transaction_id_msg = 2131952885;
        public static int transaction_method_msg = 2131952886;
        public static int transaction_pse_state = 2131952887;
        public static int transaction_successful_origin = 2131952888;
        public static int transaction_successful_receiver = 2131952889;
        public static int transaction_value_msg = 2131952890;
        public static int transactions_amount_purchase = 2131952891;
        public static int transactions_amount_purchase_payment_method = 2131952892;
        public static int transfer = 2131952893;
        public static int transferFrom = 2131952894;
        public static int transferRecharge = 2131952895;
        public static int transferTo = 2131952896;
        public static int transfer_send = 2131952897;
        public static int trasaction_amount_title = 2131952898;
        public static int turn_off_flashlight = 2131952899;
        public static int turn_on_flashlight = 2131952900;
        public static int tutorial_add_service = 2131952901;
        public static int tutorial_home_buttom = 2131952902;
        public static int tutorial_home_cashout = 2131952903;
        public static int tutorial_home_help = 2131952904;
        public static int tutorial_home_history = 2131952905;
        public static int tutorial_home_pay = 2131952906;
        public static int tutorial_home_skip = 2131952907;
        public static int tutorial_home_title1 = 2131952908;
        public static int tutorial_home_transfer = 2131952909;
        public static int tx_credit_detail_title = 2131952910;
        public static int tx_credit_info_p2p_title = 2131952911;
        public static int tx_credit_info_title = 2131952912;
        public static int tx_credit_info_withdraw_title = 2131952913;
        public static int tx_description_lbl = 2131952914;
        public static int tx_num_lbl = 2131952915;
        public static int tx_timestamp_lbl = 2131952916;
        public static int txt_alert_cashout_debit = 2131952917;
        public static int txt_alert_cashout_withddraw_amount = 2131952918;
        public static int txt_alert_cashout_withddraw_cost = 2131952919;
        public static int txt_deeplink_metadata_app_description = 2131952920;
        public static int txt_deeplink_metadata_subtittle = 2131952921;
        public static int txt_deeplink_metadata_tittle = 2131952922;
        public static int txt_deeplink_prefix = 2131952923;
        public static int txt_error_deeplink_generation = 2131952924;
        public static int txt_loader_deeplink_generation = 2131952925;
        public static int txt_referral_fragment_tittle = 2131952926;
        public static int tyc_popup = 2131952927;
        public static int understood = 2131952928;
        public static int update = 2131952929;
        public static int update_info_document = 2131952930;
        public static int update_info_last_names = 2131952931;
        public static int update_info_names = 2131952932;
        public static int update_profile_content_desc = 2131952933;
        public static int update_profile_success = 2131952934;
        public static int updated_balance_lbl = 2131952935;
        public static int url_not_secure = 2131952936;
        public static int use_PSE = 2131952937;
        public static int use_biometry = 2131952940;
        public static int use_fingerprint_to_renew_session = 2131952945;
        public static int use_passcode = 2131952946;
        public static int used = 2131952948;
        public static int used_detail = 2131952949;
        public static int user_intention_aid = 2131952950;
        public static int user_intention_option_cats = 2131952951;
        public static int user_intention_option_disbursement = 2131952952;
        public static int user_intention_option_fic = 2131952953;
        public static int user_intention_option_merchant = 2131952954;
        public static int user_intention_option_passing_by = 2131952955;
        public static int user_intention_option_tc = 2131952956;
        public static int user_intention_question = 2131952957;
        public static int username = 2131952958;
        public static int valid_until = 2131952959;
        public static int validatePinDescription = 2131952960;
        public static int validatePinDescriptionBiometricEnable = 2131952961;
        public static int validatePinDescriptionBiometricUpdated = 2131952962;
        public static int validate_btn = 2131952963;
        public static int validate_field_amount_pay_method = 2131952964;
        public static int validate_field_pay_method = 2131952965;
        public static int validate_field_reference_number_method = 2131952966;
        public static int validate_payment_method = 2131952967;
        public static int validate_text_failure = 2131952968;
        public static int validation = 2131952969;
        public static int validation_info_ammount = 2131952970;
        public static int value_to_pay = 2131952971;
        public static int value_withdraw = 2131952972;
        public static int verify_data = 2131952973;
        public static int version = 2131952974;
        public static int voucher_link = 2131952979;
        public static int waiting_message = 2131952980;
        public static int walkthrough = 2131952981;
        public static int walkthrough_description_1 = 2131952982;
        public static int walkthrough_description_2 = 2131952983;
        public static int walkthrough_description_3 = 2131952984;
        public static int walkthrough_fic_description_1 = 2131952985;
        public static int walkthrough_fic_description_2 = 2131952986;
        public static int walkthrough_fic_description_3 = 2131952987;
        public static int walkthrough_fic_title_1 = 2131952988;
        public static int walkthrough_fic_title_2 = 2131952989;
        public static int walkthrough_fingerprint_description = 2131952990;
        public static int walkthrough_fingerprint_title = 2131952991;
        public static int walkthrough_title_1 = 2131952992;
        public static int walkthrough_title_2 = 2131952993;
        public static int walkthrough_title_3 = 2131952994;
        public static int wallet_spinner_illegal_argument_exception = 2131952995;
        public static int wallet_spinner_null_pointer_exception = 2131952996;
        public static int sign_in = 2131952758;
        public static int sign_up_button = 2131952759;
        public static int signup_fail_consecutive_empty_firstname = 2131952760;
        public static int signup_fail_consecutive_empty_lastname = 2131952761;
        public static int signup_fail_date_birth = 2131952762;
        public static int signup_fail_email = 2131952763;
        public static int signup_fail_firstname = 2131952764;
        public static int signup_fail_idnumber = 2131952765;
        public static int signup_fail_idtype = 2131952766;
        public static int signup_fail_lastname = 2131952767;
        public static int signup_fail_not_adult = 2131952768;
        public static int signup_fail_passport_number = 2131952769;
        public static int signup_fail_password = 2131952770;
        public static int signup_fail_pin = 2131952771;
        public static int signup_fail_terms = 2131952772;
        public static int signup_fail_text_empty_firstname = 2131952773;
        public static int signup_fail_text_empty_lastname = 2131952774;
        public static int signup_fail_text_length_firstname = 2131952775;
        public static int signup_fail_text_length_lastname = 2131952776;
        public static int signup_fail_validate_expedition_date = 2131952777;
        public static int signup_help_password = 2131952778;
        public static int signup_hint_confirm_password = 2131952779;
        public static int signup_hint_idnumber = 2131952780;
        public static int signup_hint_idtype = 2131952781;
        public static int signup_hint_password = 2131952782;
        public static int signup_update = 2131952783;

        private string() {
        }
    }

    public static final class style {

        public static int ActionBar = 2132017152;
        public static int ActionBarTabText = 2132017153;
        public static int ActionBarTheme = 2132017154;
        public static int ActionBarTitleText = 2132017155;
        public static int ActionBarWhiteTheme = 2132017156;
        public static int AlertDialogJalrevelButton = 2132017159;
        public static int AlertDialogJalrevelButton_Center = 2132017160;
        public static int AlertDialogJalrevelButton_Left = 2132017161;
        public static int AlertDialogJalrevelButton_Right = 2132017162;
        public static int AlertDialogJalrevelFragment_Message_Text = 2132017163;
        public static int AlertDialogJalrevelTitle = 2132017164;
        public static int App_SpinnerStyle = 2132017179;
        public static int Base_Button = 2132017185;
        public static int Base_EditText = 2132017189;
        public static int Base_TextInputLayout = 2132017246;
        public static int Base_View = 2132017366;
        public static int default_button_stroke = 2132018455;
        public static int description_text_style = 2132018461;
        public static int form_text_error = 2132018463;
        public static int form_text_information = 2132018464;
        public static int form_text_input_default = 2132018465;
        public static int form_text_input_edit_text = 2132018466;
        public static int form_text_input_label_default = 2132018467;
        public static int general_borderless_button = 2132018468;
        public static int important_content_style = 2132018469;
        public static int information_text_style = 2132018470;
        public static int light_text_roboto = 2132018471;
        public static int link_button = 2132018472;
        public static int menu_labels_style = 2132018473;
        public static int normal_text = 2132018474;
        public static int pin_style = 2132018475;
        public static int registration_form_text_style = 2132018476;
        public static int regular_text_roboto = 2132018477;
        public static int regular_text_roboto_14 = 2132018478;
        public static int regular_text_roboto_black = 2132018479;
        public static int row_button = 2132018480;
        public static int signup_button = 2132018481;
        public static int small_text = 2132018482;
        public static int sms_code_edittext_style = 2132018483;
        public static int sub_title_text_style = 2132018484;
        public static int subtitle_gray_style = 2132018485;
        public static int subtitle_style = 2132018486;
        public static int switch_wallet = 2132018487;
        public static int terms_and_policy = 2132018488;
        public static int text_style = 2132018489;
        public static int title_style = 2132018490;
        public static int title_text = 2132018491;
        public static int title_text_style = 2132018492;
        public static int voucher_section_content = 2132018494;
        public static int voucher_section_link = 2132018495;
        public static int whiteTheme = 2132018496;
        public static int whiteTheme_ActionBar = 2132018497;
        public static int whiteTheme_NoActionBar = 2132018498;
        public static int white_regular_text_roboto = 2132018499;
        public static int MyErrorText = 2132017520;
        public static int NavigationDrawerStyle = 2132017521;
        public static int Reg_Steps_Detail = 2132017536;
        public static int Reg_Steps_Step = 2132017537;
        public static int TextViewStyle = 2132017742;
        public static int Tittle = 2132017963;
        public static int WaitBarProgress = 2132017964;
        public static int WalletAlertDialogStyle = 2132017965;
        public static int WalletAlertDialogTheme = 2132017966;
        public static int WalletAlertDialogThemeMessagesJalrevel = 2132017967;
        public static int WalletAlertDialogTitle = 2132017968;
        public static int WalletAlertTextAppearance = 2132017969;
        public static int WalletBorderlessButton = 2132017970;
        public static int WalletButtonBar = 2132017971;
        public static int Widget_BottomNavigationView = 2132018047;
        public static int Widget_Slopes_TextInputLayout_Form = 2132018358;
        public static int ZendeskTheme = 2132018407;
        public static int base_container = 2132018417;
        public static int blue_regular_text_roboto = 2132018418;
        public static int bold_text = 2132018419;
        public static int borderless_gray_button = 2132018420;
        public static int borderless_white_button = 2132018421;
        public static int button_blue = 2132018422;
        public static int button_cashout_all = 2132018423;
        public static int button_darkblue = 2132018424;
        public static int button_default_blue = 2132018425;
        public static int button_default_short_blue = 2132018426;
        public static int button_grey = 2132018427;
        public static int button_red = 2132018428;
        public static int button_share_otp_default = 2132018429;
        public static int button_solid_white = 2132018430;
        public static int button_white = 2132018431;
        public static int cc_validation_edit_text = 2132018432;
        public static int claro_roboto_bold_12 = 2132018433;
        public static int claro_roboto_bold_15 = 2132018434;
        public static int claro_roboto_bold_16 = 2132018435;
        public static int claro_roboto_bold_20 = 2132018436;
        public static int claro_roboto_medium_12 = 2132018437;
        public static int claro_roboto_medium_15 = 2132018438;
        public static int claro_roboto_medium_16 = 2132018439;
        public static int claro_roboto_regular_11 = 2132018440;
        public static int claro_roboto_regular_12 = 2132018441;
        public static int claro_roboto_regular_15 = 2132018442;
        public static int claro_roboto_regular_16 = 2132018443;
        public static int content_style = 2132018452;
        public static int default_button_disable = 2132018453;
        public static int default_button_solid = 2132018454;
        public static int default_button_transparent = 2132018456;
        public static int default_edit_text_style = 2132018457;
        public static int default_edit_text_style_black_underline = 2132018458;
        public static int default_edit_text_style_white_underline = 2132018459;
        public static int default_edit_text_style_with_borders = 2132018460;
        public static int edit_text_helper = 2132018462;
        public static int MyCustomTabLayout = 2132017519;
        public static int BonificationTabStyle = 2132017460;
        public static int CardIoTheme = 2132017461;
        public static int CollapsingToolbarLayoutCollapsedTextStyle = 2132017465;
        public static int CollapsingToolbarLayoutExpandedTextStyle = 2132017466;
        public static int DialogFullScreenTheme = 2132017467;
        public static int ErrorAppearance = 2132017468;
        public static int LineDivisorPaymentMethods = 2132017484;
        public static int AppTheme_AppBarOverlay = 2132017175;
        public static int AppTheme_NoActionBar = 2132017176;
        public static int AppTheme_PopupOverlay = 2132017177;
        public static int AppTheme_Widget_TextView = 2132017178;
        public static int AppTheme = 2132017174;

        private style() {
        }
    }

    public static final class styleable {

        public static int CustomImageView_imageUrl;
        public static int[] CustomImageView = {2130969210};

        private styleable() {
        }
    }

    public static final class xml {

        public static int backup_rules = 2132148225;
        public static int file_paths = 2132148227;
        public static int options_deeplink_widget_info = 2132148230;
        public static int remote_config_defaults = 2132148231;
        public static int jalrevel_my_qrsquare_widget_info = 2132148232;
        public static int jalrevel_my_qrwidget_info = 2132148233;

        private xml() {
        }
    }

}
