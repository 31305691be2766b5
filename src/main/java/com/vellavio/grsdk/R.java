package com.vellavio.grsdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_gr_hobby_tag = 2131099954;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_add_vehicle_btn = 2131230862;
        public static final int bg_add_vehicle_tip = 2131230863;
        public static final int bg_avatar_border_gr = 2131230865;
        public static final int bg_blue_btn = 2131230866;
        public static final int bg_border_gray_btn = 2131230867;
        public static final int bg_border_red_btn = 2131230868;
        public static final int bg_border_white_btn = 2131230869;
        public static final int bg_btn_disable_gr = 2131230874;
        public static final int bg_camera_avatar = 2131230875;
        public static final int bg_choose_image = 2131230877;
        public static final int bg_current_user = 2131230885;
        public static final int bg_delete_vehicle_btn = 2131230886;
        public static final int bg_f6_5 = 2131230890;
        public static final int bg_gold_border = 2131230891;
        public static final int bg_gr_hobby = 2131230892;
        public static final int bg_permission_gr = 2131230899;
        public static final int bg_personal_item_gr = 2131230900;
        public static final int bg_personal_section_gr = 2131230901;
        public static final int bg_personal_section_gradient_gr = 2131230902;
        public static final int bg_personal_section_white_gr = 2131230903;
        public static final int bg_red_10 = 2131230907;
        public static final int bg_red_5_border = 2131230908;
        public static final int bg_red_border_10 = 2131230909;
        public static final int bg_red_dash = 2131230910;
        public static final int bg_select_picture = 2131230912;
        public static final int bg_tag_red = 2131230916;
        public static final int bg_white_10 = 2131230922;
        public static final int bg_white_5 = 2131230923;
        public static final int bg_white_border_12 = 2131230924;
        public static final int bg_white_circle_gr = 2131230925;
        public static final int gr_bg_dialog_center = 2131231474;
        public static final int gr_bg_login_register = 2131231475;
        public static final int gr_bg_medal_enter = 2131231476;
        public static final int gr_bg_mine_personal_info = 2131231477;
        public static final int gr_flow_tv_select_shape = 2131231478;
        public static final int gr_flow_tv_unselect_shape = 2131231479;
        public static final int gr_switch_thumb_color = 2131231480;
        public static final int gr_switch_track_color = 2131231481;
        public static final int shape_red_cursor_gr = 2131233708;

        private drawable() {
        }

    }

    public static final class id {
        public static final int btn_cancel = 2131297642;
        public static final int btn_confirm = 2131297649;
        public static final int btn_ok = 2131297663;
        public static final int cl_root = 2131297857;
        public static final int et_buyer_name = 2131298185;
        public static final int et_buyer_phone = 2131298186;
        public static final int et_company_name = 2131298188;
        public static final int et_content = 2131298189;
        public static final int et_detail_address = 2131298190;
        public static final int et_idcard = 2131298191;
        public static final int et_name = 2131298192;
        public static final int et_nick_name = 2131298193;
        public static final int et_phone = 2131298195;
        public static final int et_plate = 2131298196;
        public static final int et_reason = 2131298200;
        public static final int et_recommend_phone = 2131298201;
        public static final int et_sms = 2131298202;
        public static final int et_user_name = 2131298203;
        public static final int et_vin = 2131298205;
        public static final int et_vin5 = 2131298206;
        public static final int guid_left = 2131298377;
        public static final int guid_right = 2131298378;
        public static final int indicatorItem = 2131298561;
        public static final int iv_avatar = 2131298630;
        public static final int iv_back = 2131298631;
        public static final int iv_bg = 2131298633;
        public static final int iv_check = 2131298637;
        public static final int iv_default_vehicle = 2131298654;
        public static final int iv_delete = 2131298655;
        public static final int iv_flag = 2131298663;
        public static final int iv_left = 2131298669;
        public static final int iv_location = 2131298671;
        public static final int iv_manage = 2131298672;
        public static final int iv_message = 2131298673;
        public static final int iv_race_logo = 2131298682;
        public static final int iv_right = 2131298686;
        public static final int iv_set_user = 2131298688;
        public static final int iv_vehicle = 2131298709;
        public static final int line_buyer_name = 2131298826;
        public static final int line_buyer_phone = 2131298827;
        public static final int line_company_name = 2131298828;
        public static final int line_plate = 2131298832;
        public static final int line_race = 2131298833;
        public static final int line_recommend = 2131298834;
        public static final int line_sms = 2131298835;
        public static final int line_user_name = 2131298838;
        public static final int line_vehicle_type = 2131298839;
        public static final int line_vin = 2131298840;
        public static final int line_vin5 = 2131298841;
        public static final int ll_add = 2131298864;
        public static final int ll_avatar = 2131298865;
        public static final int ll_basic = 2131298866;
        public static final int ll_birth = 2131298867;
        public static final int ll_car_oprator = 2131298875;
        public static final int ll_check = 2131298876;
        public static final int ll_child = 2131298877;
        public static final int ll_city = 2131298878;
        public static final int ll_gender = 2131298881;
        public static final int ll_hobby = 2131298882;
        public static final int ll_info = 2131298883;
        public static final int ll_input = 2131298884;
        public static final int ll_jsz = 2131298885;
        public static final int ll_license = 2131298886;
        public static final int ll_location = 2131298888;
        public static final int ll_marry = 2131298889;
        public static final int ll_message = 2131298890;
        public static final int ll_nav = 2131298891;
        public static final int ll_phone = 2131298895;
        public static final int ll_race = 2131298898;
        public static final int ll_relation_not = 2131298900;
        public static final int ll_relations = 2131298901;
        public static final int ll_remote = 2131298902;
        public static final int ll_sms = 2131298904;
        public static final int ll_tags = 2131298906;
        public static final int ll_top_car_info = 2131298908;
        public static final int ll_vehicle = 2131298910;
        public static final int ll_xsz = 2131298915;
        public static final int ll_zw = 2131298916;
        public static final int ll_zy = 2131298917;
        public static final int loading_progress = 2131298934;
        public static final int np_picker = 2131299443;
        public static final int overlay_bottom = 2131299656;
        public static final int overlay_top = 2131299657;
        public static final int photo_view_crop = 2131299744;
        public static final int rb_select = 2131299824;
        public static final int rv_dialog_relation = 2131300034;
        public static final int rv_relation = 2131300036;
        public static final int rv_relation_not = 2131300037;
        public static final int switch_race = 2131300305;
        public static final int tfl_hobby_dialog = 2131300470;
        public static final int tv_add_user = 2131300703;
        public static final int tv_add_vehicle = 2131300704;
        public static final int tv_approval = 2131300713;
        public static final int tv_birth = 2131300719;
        public static final int tv_buy_type = 2131300721;
        public static final int tv_cancel = 2131300722;
        public static final int tv_center = 2131300723;
        public static final int tv_child = 2131300732;
        public static final int tv_city = 2131300733;
        public static final int tv_company = 2131300744;
        public static final int tv_confirm = 2131300745;
        public static final int tv_content = 2131300746;
        public static final int tv_default_vehicle = 2131300764;
        public static final int tv_gender = 2131300779;
        public static final int tv_hobby = 2131300782;
        public static final int tv_hobby_tag = 2131300783;
        public static final int tv_info = 2131300784;
        public static final int tv_marry = 2131300789;
        public static final int tv_modify_phone = 2131300791;
        public static final int tv_name = 2131300794;
        public static final int tv_owner_name = 2131300795;
        public static final int tv_person = 2131300796;
        public static final int tv_phone = 2131300797;
        public static final int tv_plate = 2131300801;
        public static final int tv_race = 2131300812;
        public static final int tv_reason = 2131300816;
        public static final int tv_rule_tip = 2131300821;
        public static final int tv_save = 2131300822;
        public static final int tv_section_0 = 2131300823;
        public static final int tv_section_1 = 2131300824;
        public static final int tv_select_picture = 2131300825;
        public static final int tv_send_sms = 2131300826;
        public static final int tv_status = 2131300830;
        public static final int tv_subtitle = 2131300832;
        public static final int tv_tag_actual = 2131300836;
        public static final int tv_tag_owner = 2131300837;
        public static final int tv_take_photo = 2131300838;
        public static final int tv_tips = 2131300842;
        public static final int tv_title = 2131300843;
        public static final int tv_vehicle = 2131300854;
        public static final int tv_vehicle_name = 2131300866;
        public static final int tv_vehicle_type = 2131300868;
        public static final int tv_vin = 2131300870;
        public static final int tv_zw = 2131300879;
        public static final int tv_zy = 2131300880;
        public static final int viewPager = 2131301121;
        public static final int view_crop = 2131301130;
        public static final int view_helper = 2131301134;
        public static final int view_line = 2131301136;
        public static final int view_line_bottom = 2131301138;
        public static final int view_top = 2131301148;
        public static final int view_top_helper = 2131301149;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_gr_add_user = 2131492909;
        public static final int activity_gr_add_vehicle = 2131492910;
        public static final int activity_gr_crop = 2131492911;
        public static final int activity_gr_modify_phone = 2131492912;
        public static final int activity_gr_personal = 2131492913;
        public static final int activity_gr_vehicle = 2131492914;
        public static final int activity_gr_vehicle_permission = 2131492915;
        public static final int dialog_select_picture = 2131493109;
        public static final int fragment_gr_before_add_vehicle = 2131493162;
        public static final int fragment_gr_vehicle_detail = 2131493163;
        public static final int gr_pop_menu = 2131493167;
        public static final int item_address_list = 2131493180;
        public static final int item_gr_manage_relation = 2131493190;
        public static final int item_gr_relation = 2131493191;
        public static final int item_gr_relation_dialog = 2131493192;
        public static final int item_gr_relation_not = 2131493193;
        public static final int item_gr_relation_old = 2131493194;
        public static final int item_hobby_tag = 2131493195;
        public static final int layout_change_actual_dialog = 2131493213;
        public static final int layout_change_name_dialog = 2131493214;
        public static final int layout_choose = 2131493215;
        public static final int layout_gr_common_tip = 2131493227;
        public static final int layout_gr_delete_vehicle_tip = 2131493228;
        public static final int layout_gr_normal_picker = 2131493229;
        public static final int layout_hobby_dialog = 2131493230;
        public static final int layout_indicator = 2131493231;
        public static final int layout_manage_user_dialog = 2131493236;
        public static final int layout_open_setting_dialog = 2131493242;
        public static final int layout_permission_explain = 2131493247;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_add_user_gr = 2131623936;
        public static final int bg_add_vehicel = 2131623937;
        public static final int bg_camera_license = 2131623938;
        public static final int bg_car_light_gr = 2131623939;
        public static final int bg_flag_gr = 2131623940;
        public static final int bg_modify_phone_gr = 2131623941;
        public static final int bg_personal_page = 2131623942;
        public static final int car = 2131623943;
        public static final int gr_way_phone = 2131623979;
        public static final int gr_way_phone_white = 2131623980;
        public static final int gr_way_zj = 2131623981;
        public static final int gr_way_zj_white = 2131623982;
        public static final int ic_add_gr = 2131623986;
        public static final int ic_add_user_phone_gr = 2131623987;
        public static final int ic_add_user_sms_gr = 2131623988;
        public static final int ic_arrow_down_red_gr = 2131623989;
        public static final int ic_avatar = 2131623990;
        public static final int ic_avatar_camera_gr = 2131623991;
        public static final int ic_camera_red_gr = 2131623994;
        public static final int ic_car_detail_left_gr = 2131623996;
        public static final int ic_car_detail_right_gr = 2131623997;
        public static final int ic_car_error_gr = 2131623998;
        public static final int ic_car_loading_gr = 2131623999;
        public static final int ic_check_gray_gr = 2131624001;
        public static final int ic_check_red_gr = 2131624002;
        public static final int ic_checkbox_gr = 2131624003;
        public static final int ic_default_avatar = 2131624004;
        public static final int ic_delete_gr = 2131624007;
        public static final int ic_delete_vehicel_gr = 2131624008;
        public static final int ic_flag_hd_gr = 2131624016;
        public static final int ic_gr_check = 2131624018;
        public static final int ic_gr_default_car_img = 2131624019;
        public static final int ic_gr_uncheck = 2131624020;
        public static final int ic_left_arrow = 2131624026;
        public static final int ic_manager_gr = 2131624031;
        public static final int ic_personal_header_gr = 2131624045;
        public static final int ic_race_logo_gr = 2131624048;
        public static final int ic_right_arrow = 2131624050;
        public static final int ic_section_prefix = 2131624053;
        public static final int ic_setting_gr = 2131624058;
        public static final int ic_uncheck_gray_gr = 2131624073;
        public static final int ic_uncheck_red_gr = 2131624074;
        public static final int ic_uncheckbox_gr = 2131624075;
        public static final int icon1 = 2131624081;
        public static final int icon2 = 2131624082;
        public static final int icon3 = 2131624083;
        public static final int photo = 2131624100;
        public static final int white_star = 2131624104;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int http_data_explain_error = 2131822663;
        public static final int http_loading = 2131822664;
        public static final int http_network_error = 2131822665;
        public static final int http_request_cancel = 2131822666;
        public static final int http_response_error = 2131822667;
        public static final int http_response_md5_error = 2131822668;
        public static final int http_response_null_body = 2131822669;
        public static final int http_server_error = 2131822670;
        public static final int http_server_out_time = 2131822671;
        public static final int http_token_error = 2131822672;
        public static final int http_unknown_error = 2131822673;
        public static final int mine_icon_flag = 2131822839;
        public static final int mine_icon_heart = 2131822840;
        public static final int mine_icon_list1 = 2131822841;
        public static final int mine_icon_list2 = 2131822842;
        public static final int mine_icon_lock = 2131822843;
        public static final int mine_icon_message = 2131822844;
        public static final int mine_icon_package = 2131822845;
        public static final int mine_icon_phone = 2131822846;
        public static final int mine_icon_phone_service = 2131822847;
        public static final int mine_icon_plist = 2131822848;
        public static final int mine_icon_question = 2131822849;
        public static final int mine_icon_search = 2131822850;
        public static final int mine_icon_star = 2131822851;
        public static final int mine_icon_store = 2131822852;
        public static final int mine_icon_time = 2131822853;
        public static final int right_arrow = 2131824444;

        private string() {
        }
    }

    public static final class xml {
        public static final int gr_file_paths = 2132017154;
        public static final int network_security_config = 2132017155;

        private xml() {
        }
    }
}
