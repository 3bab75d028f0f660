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
}
