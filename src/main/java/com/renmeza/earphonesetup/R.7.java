package com.renmeza.earphonesetup;

// This file is an excerpt of the generated R class. It holds a run of the nested
// string resource identifiers, from average_heart_rate_month through peidai_close.
public final class R {
    public static final class string {
        public static int average_heart_rate_month = 0x7f1200c6;
        public static int average_heart_rate_week = 0x7f1200c7;

        public static int average_light_sleep_rate = 0x7f1200c8;
        public static int average_light_sleep_rate_reference = 0x7f1200c9;
        public static int average_sleep_duration_reference = 0x7f1200ca;
        public static int average_sleep_time = 0x7f1200cb;
        public static int average_sleep_time_reference = 0x7f1200cc;
        public static int average_wake_up_time = 0x7f1200cd;
        public static int average_wake_up_time_reference = 0x7f1200ce;
        public static int avg = 0x7f1200cf;
        public static int awake = 0x7f1200d0;
        public static int awake_avg = 0x7f1200d1;
        public static int awake_sleep = 0x7f1200d2;
        public static int awake_sleep_rate = 0x7f1200d3;
        public static int back = 0x7f1200d4;
        public static int background_operation_permission_settings = 0x7f1200d5;
        public static int backset_closebattery = 0x7f1200d6;
        public static int backset_goto = 0x7f1200d7;
        public static int backset_lookstep = 0x7f1200d8;
        public static int backset_permission = 0x7f1200d9;
        public static int backset_skip = 0x7f1200da;
        public static int backset_step1 = 0x7f1200db;
        public static int backset_step2 = 0x7f1200dc;
        public static int backset_step3 = 0x7f1200dd;
        public static int backset_step5 = 0x7f1200de;
        public static int balance_reset = 0x7f1200df;

        public static int battery_info_tip = 0x7f1200e1;
        public static int beep_square = 0x7f1200e2;
        public static int beep_square_tips = 0x7f1200e3;
        public static int bind = 0x7f1200e4;
        public static int bind_email = 0x7f1200e5;
        public static int bind_phone = 0x7f1200e6;
        public static int binding = 0x7f1200e7;
        public static int binding_close_phone = 0x7f1200e8;
        public static int blood_ox = 0x7f1200e9;
        public static int blood_oxygen = 0x7f1200ea;
        public static int blood_oxygen_test = 0x7f1200eb;
        public static int blood_pressure = 0x7f1200ec;
        public static int blood_pressure_test = 0x7f1200ed;
        public static int bluetooth53 = 0x7f1200ee;
        public static int bmi = 0x7f1200ef;

        public static int bpm = 0x7f1200f9;
        public static int breathe = 0x7f1200fa;
        public static int breathe_analysis_high_range = 0x7f1200fb;
        public static int breathe_analysis_light_range = 0x7f1200fc;
        public static int breathe_analysis_month = 0x7f1200fd;
        public static int breathe_analysis_normal_range = 0x7f1200fe;
        public static int breathe_analysis_today = 0x7f1200ff;
        public static int breathe_analysis_week = 0x7f120100;
        public static int breathe_auto_detail_title = 0x7f120101;
        public static int breathe_avg_month = 0x7f120102;
        public static int breathe_avg_today = 0x7f120103;
        public static int breathe_avg_week = 0x7f120104;
        public static int breathe_range_month = 0x7f120105;
        public static int breathe_range_today = 0x7f120106;
        public static int breathe_range_week = 0x7f120107;
        public static int browse = 0x7f120108;
        public static int button_ok = 0x7f12010d;

        public static int calories = 0x7f120115;
        public static int calories_tip = 0x7f120116;
        public static int camera = 0x7f120117;

        public static int card_management = 0x7f120121;
        public static int cardiac_abnormalities_detected = 0x7f120122;
        public static int cardiopulmonary_explain = 0x7f120123;
        public static int cardiopulmonary_state = 0x7f120124;
        public static int cardiopulmonary_state_value = 0x7f120125;

        public static int channel_adjustment = 0x7f120126;

        public static int check_new_version = 0x7f12012a;
        public static int check_un_use = 0x7f12012b;
        public static int check_use = 0x7f12012c;
        public static int classification_label_symbol = 0x7f12012d;
        public static int clear_dialog_title = 0x7f12012e;

        public static int cm = 0x7f120131;

        public static int color_of_text = 0x7f12018b;
        public static int commit = 0x7f12018d;
        public static int commit_success = 0x7f12018e;
        public static int common_connect = 0x7f12018f;
        public static int common_delete = 0x7f120190;
        public static int common_finish = 0x7f120191;

        public static int common_hour = 0x7f1201a1;
        public static int common_min = 0x7f1201a2;
        public static int common_more = 0x7f1201a3;
        public static int common_next = 0x7f1201a4;

        public static int common_openbluetooth = 0x7f1201a6;
        public static int common_openbluetooth_tip = 0x7f1201a7;

        public static int common_problem = 0x7f1201a8;

        public static int common_tip = 0x7f1201ab;
        public static int common_tomorrow = 0x7f1201ac;
        public static int complete = 0x7f1201ae;

        public static int completed = 0x7f1201b1;
        public static int confirm_delete_device = 0x7f1201b2;
        public static int confirm_pairing = 0x7f1201b3;
        public static int congratulations = 0x7f1201b4;
        public static int connect_step_infotitle = 0x7f1201b5;
        public static int consume = 0x7f1201b6;
        public static int contact_information = 0x7f1201b7;
        public static int content_faceback = 0x7f1201b8;
        public static int content_faq = 0x7f1201b9;
        public static int content_help = 0x7f1201ba;

        public static int controlpan_earphoneinfo = 0x7f1201bc;
        public static int controlpan_voicetype = 0x7f1201bd;
        public static int create_time_symbol = 0x7f1201be;

        public static int custom_popwindow = 0x7f120220;
        public static int customer_service_reply = 0x7f120221;
        public static int daily = 0x7f120223;
        public static int data_is_being_synced = 0x7f120225;
        public static int data_sync_succes = 0x7f120226;
        public static int date_of_birth = 0x7f120227;
        public static int day = 0x7f120228;

        public static int debug_model_symbol = 0x7f120282;
        public static int december = 0x7f120283;
        public static int december_short = 0x7f120284;
        public static int decompressed_explain = 0x7f120285;
        public static int decompressed_state = 0x7f120286;
        public static int decompressed_state_value = 0x7f120287;
        public static int deep_sleep_rate = 0x7f120288;
        public static int delete_user = 0x7f12028a;
        public static int device_adddevicecount = 0x7f12028b;
        public static int device_battery_too_low = 0x7f12028c;
        public static int device_ble_disconnected = 0x7f12028d;
        public static int device_connect_failure = 0x7f12028e;
        public static int device_connected_successfully = 0x7f12028f;
        public static int device_eq_save_name_tip = 0x7f120290;
        public static int device_func_btn = 0x7f120291;
        public static int device_function_select_title = 0x7f120292;
        public static int device_noadddevice = 0x7f120293;
        public static int device_not_support_function = 0x7f120294;
        public static int device_ota_upgrade_success = 0x7f120295;
        public static int device_reset = 0x7f120296;
        public static int device_sync_data = 0x7f120297;
        public static int device_username = 0x7f120298;
        public static int deviceinfo_id = 0x7f120299;
        public static int deviceinfo_mac = 0x7f12029a;
        public static int deviceinfo_manufactor = 0x7f12029b;
        public static int deviceinfo_name = 0x7f12029c;
        public static int deviceinfo_version = 0x7f12029d;
        public static int devices = 0x7f12029e;
        public static int dia_min_max = 0x7f12029f;
        public static int dial_too_large = 0x7f1202a0;
        public static int dialog_agree = 0x7f1202a1;
        public static int dialog_alarm = 0x7f1202a2;
        public static int dialog_bluetooth_opening = 0x7f1202a3;
        public static int dialog_button_title = 0x7f1202a4;
        public static int dialog_cancel = 0x7f1202a5;
        public static int dialog_close_ldac = 0x7f1202a6;
        public static int dialog_connect_fail = 0x7f1202a7;
        public static int dialog_connect_fail_tip = 0x7f1202a8;
        public static int dialog_connecting = 0x7f1202a9;
        public static int dialog_continue = 0x7f1202aa;
        public static int dialog_default_text = 0x7f1202ab;
        public static int dialog_delete_eq = 0x7f1202ac;
        public static int dialog_delete_user_msg = 0x7f1202ad;
        public static int dialog_disagree = 0x7f1202ae;
        public static int dialog_done = 0x7f1202af;
        public static int dialog_error_net = 0x7f1202b0;
        public static int dialog_loading = 0x7f1202b1;
        public static int dialog_msg_single_tip = 0x7f1202b2;
        public static int dialog_noearphoneconnected = 0x7f1202b3;
        public static int dialog_nonetwork = 0x7f1202b4;
        public static int dialog_ok = 0x7f1202b5;
        public static int dialog_permission_go = 0x7f1202b6;
        public static int dialog_premission_ditalmsg = 0x7f1202b7;
        public static int dialog_premission_title = 0x7f1202b8;
        public static int dialog_same_name = 0x7f1202b9;
        public static int dialog_save_eq = 0x7f1202ba;
        public static int dialog_single_tip = 0x7f1202bb;
        public static int dialog_tip_ldac = 0x7f1202bc;
        public static int dialog_tip_title = 0x7f1202bd;
        public static int dialog_title_colorselect = 0x7f1202be;
        public static int dialog_voicechange = 0x7f1202bf;
        public static int dialog_voicechange_ok = 0x7f1202c0;
        public static int dialog_voicechange_tip = 0x7f1202c1;
        public static int dialog_waitpair = 0x7f1202c2;
        public static int dias = 0x7f1202c3;
        public static int disconnected = 0x7f1202c4;
        public static int distance = 0x7f1202c5;
        public static int distance_tip = 0x7f1202c6;
        public static int distance_tip_replace = 0x7f1202c7;
        public static int distance_unit = 0x7f1202c8;
        public static int distance_unit_mi = 0x7f1202c9;
        public static int do_it_later = 0x7f1202ca;
        public static int do_not_disturb_info = 0x7f1202cb;
        public static int done = 0x7f1202cc;
        public static int dont_show_me_again = 0x7f1202cd;
        public static int downloads = 0x7f1202ce;
        public static int dream = 0x7f1202cf;
        public static int dream_avg = 0x7f1202d0;
        public static int dream_sleep = 0x7f1202d1;
        public static int duration_tip = 0x7f1202d2;

        public static int earbuds = 0x7f1202d4;
        public static int earphone = 0x7f1202d5;
        public static int earphone_popup_setting = 0x7f1202d6;
        public static int earphone_symbol = 0x7f1202d7;
        public static int edit_nickname = 0x7f1202d8;
        public static int editpair_errorinput = 0x7f1202d9;
        public static int email_name = 0x7f1202da;
        public static int emailaddress_error = 0x7f1202db;
        public static int emotion_analysis_month = 0x7f1202dc;
        public static int emotion_analysis_today = 0x7f1202dd;
        public static int emotion_analysis_week = 0x7f1202de;
        public static int emotion_measure = 0x7f1202df;
        public static int emotion_negative = 0x7f1202e0;
        public static int emotion_normal = 0x7f1202e1;
        public static int emotion_positive = 0x7f1202e2;
        public static int empty_data_symbol = 0x7f1202e3;
        public static int empty_date_symbol = 0x7f1202e4;
        public static int empty_pressure_symbol = 0x7f1202e5;
        public static int empty_string = 0x7f1202e6;
        public static int end = 0x7f120340;
        public static int end_the_movement = 0x7f120341;

        public static int eq_detail = 0x7f120343;
        public static int eq_list = 0x7f120344;
        public static int eq_same_name = 0x7f120345;
        public static int eq_unit = 0x7f120346;
        public static int equalizer_more = 0x7f120347;

        public static int exercise = 0x7f1203a3;
        public static int exercise_now = 0x7f1203a4;
        public static int exercise_results = 0x7f1203a5;
        public static int exercise_setting = 0x7f1203a6;
        public static int exercise_settings_btn = 0x7f1203a7;
        public static int exercise_time_is_too_short = 0x7f1203a8;
        public static int exit_login = 0x7f1203a9;
        public static int exittouchmode = 0x7f1203aa;

        public static int family = 0x7f1203ce;
        public static int fat_burning_explain = 0x7f1203cf;
        public static int fat_burning_state = 0x7f1203d0;
        public static int fat_burning_state_value = 0x7f1203d1;
        public static int february = 0x7f1203d3;
        public static int february_short = 0x7f1203d4;
        public static int feedback_content = 0x7f1203d5;
        public static int female = 0x7f1203d6;
        public static int finish = 0x7f1203d7;
        public static int firststart_dialoginfo = 0x7f1203dd;
        public static int flowwindow_dialog_tip = 0x7f1203de;
        public static int flowwindow_tip = 0x7f1203df;
        public static int forget_button = 0x7f1203e0;
        public static int forget_set_succect = 0x7f1203e1;
        public static int forget_title = 0x7f1203e2;

        public static int frequency = 0x7f12043c;
        public static int fri = 0x7f12043d;
        public static int friday = 0x7f12043e;
        public static int friday_single = 0x7f12043f;
        public static int func_select = 0x7f120440;
        public static int funcname_cleft = 0x7f120441;
        public static int funcname_cright = 0x7f120442;
        public static int funcname_dleft = 0x7f120443;
        public static int funcname_dright = 0x7f120444;
        public static int funcname_fleft = 0x7f120445;
        public static int funcname_fright = 0x7f120446;
        public static int funcname_lleft = 0x7f120447;
        public static int funcname_lright = 0x7f120448;
        public static int funcname_sleft = 0x7f120449;
        public static int funcname_sright = 0x7f12044a;
        public static int function_needs_connected_watch = 0x7f12044b;
        public static int geat_job = 0x7f12044c;
        public static int gender = 0x7f12044d;
        public static int get_up = 0x7f12044e;
        public static int give_us_some_your_basic_information = 0x7f12044f;
        public static int go_user_information_page_set_the_height = 0x7f120450;
        public static int goal = 0x7f120451;
        public static int goal_setting = 0x7f120452;
        public static int gps_close = 0x7f120453;
        public static int guest_mode_data = 0x7f120454;

        public static int headphone_evaluation = 0x7f120455;
        public static int health = 0x7f120456;
        public static int heart = 0x7f120457;
        public static int heart_health_test = 0x7f120458;
        public static int heart_rate = 0x7f120459;
        public static int heart_rate_avg = 0x7f12045a;
        public static int heart_rate_interval = 0x7f12045b;
        public static int heart_rate_range_day = 0x7f12045c;
        public static int heart_rate_range_month = 0x7f12045d;
        public static int heart_rate_range_week = 0x7f12045e;
        public static int heart_rate_tip = 0x7f12045f;
        public static int heart_rate_warning = 0x7f120460;
        public static int heart_rate_warning_tip = 0x7f120461;
        public static int height = 0x7f120462;


        public static int hidden2 = 0x7f1204bc;

        public static int high_blood_pressure = 0x7f1204be;
        public static int high_value = 0x7f1204bf;
        public static int highest_temperature = 0x7f1204c0;
        public static int history = 0x7f1204c1;
        public static int history_dial = 0x7f1204c2;

        public static int hold_right_side_drag_up_down = 0x7f120525;
        public static int homepage = 0x7f120526;
        public static int hottest = 0x7f120527;
        public static int hour = 0x7f120528;
        public static int hour_minutes = 0x7f120529;

        public static int i_got_it = 0x7f120593;

        public static int inch = 0x7f1205ee;
        public static int inear_anc_title = 0x7f1205ef;
        public static int inear_music_title = 0x7f1205f0;
        public static int inear_title = 0x7f1205f1;
        public static int install_client = 0x7f1205f2;
        public static int is_using_symbol = 0x7f1205f3;

        public static int january = 0x7f120700;
        public static int january_short = 0x7f120701;
        public static int july = 0x7f120702;
        public static int july_short = 0x7f120703;
        public static int june = 0x7f120704;
        public static int june_short = 0x7f120705;

        public static int kilogram = 0x7f120706;

        public static int label = 0x7f120760;

        public static int language_ar = 0x7f120761;
        public static int language_bn = 0x7f120762;
        public static int language_cn = 0x7f120763;
        public static int language_cs = 0x7f120764;

        public static int language_de = 0x7f120765;
        public static int language_el = 0x7f120766;
        public static int language_en = 0x7f120767;
        public static int language_es = 0x7f120768;
        public static int language_fa = 0x7f120769;
        public static int language_fr = 0x7f12076a;
        public static int language_hi = 0x7f12076b;
        public static int language_hk = 0x7f12076c;
        public static int language_in = 0x7f12076d;
        public static int language_it = 0x7f12076e;
        public static int language_iw = 0x7f12076f;
        public static int language_ja = 0x7f120770;
        public static int language_ko = 0x7f120771;
        public static int language_ms = 0x7f120772;
        public static int language_nl = 0x7f120773;
        public static int language_pl = 0x7f120774;
        public static int language_pt = 0x7f120775;
        public static int language_ru = 0x7f120776;
        public static int language_sv = 0x7f120777;

        public static int language_system = 0x7f120778;
        public static int language_th = 0x7f120779;
        public static int language_tr = 0x7f12077a;
        public static int language_uk = 0x7f12077b;
        public static int language_vi = 0x7f12077c;

        public static int last_4_hours = 0x7f12077d;
        public static int last_4_months = 0x7f12077e;
        public static int last_7_days = 0x7f12077f;
        public static int light_sleep_rate = 0x7f120789;
        public static int like = 0x7f12078a;
        public static int like_people = 0x7f12078b;
        public static int like_yourself = 0x7f12078c;
        public static int limit_explain = 0x7f12078d;
        public static int limit_state = 0x7f12078e;
        public static int limit_state_value = 0x7f12078f;
        public static int loading = 0x7f120790;
        public static int localmap_earphone = 0x7f120791;
        public static int location_request = 0x7f120792;
        public static int login_as_guest = 0x7f120793;
        public static int login_code_hint = 0x7f120794;
        public static int login_forget = 0x7f120795;
        public static int login_invalid_code = 0x7f120796;
        public static int login_logintitle = 0x7f120797;
        public static int login_phone_hint = 0x7f120798;
        public static int login_pwd_hint = 0x7f120799;
        public static int login_registering = 0x7f12079a;
        public static int login_uinfo = 0x7f12079b;

        public static int low_blood_pressure = 0x7f12079c;
        public static int low_value = 0x7f12079d;
        public static int lowest_temperature = 0x7f12079e;

        public static int main_ble_disconnected = 0x7f1207aa;
        public static int main_music_opening = 0x7f1207ab;
        public static int main_openbluetooth = 0x7f1207ac;
        public static int main_openbluetooth_tip = 0x7f1207ad;
        public static int make_all_read = 0x7f1207ae;

        public static int male = 0x7f1207af;

        public static int malfunctioning_device = 0x7f1207b0;
        public static int manage = 0x7f1207b1;
        public static int map_duration = 0x7f1207b2;
        public static int map_goal = 0x7f1207b3;
        public static int map_heart_rate = 0x7f1207b4;
        public static int map_lock = 0x7f1207b5;
        public static int map_long_press_end = 0x7f1207b6;
        public static int map_pause = 0x7f1207b7;
        public static int map_slide_unlock = 0x7f1207b8;
        public static int map_sound_off = 0x7f1207b9;
        public static int map_sound_on = 0x7f1207ba;
        public static int map_speed = 0x7f1207bb;
        public static int map_start = 0x7f1207bc;
        public static int march = 0x7f1207bd;
        public static int march_short = 0x7f1207be;

        public static int max = 0x7f1207d6;
        public static int may = 0x7f1207d7;
        public static int may_short = 0x7f1207d8;
        public static int measuring_breathe = 0x7f1207d9;
        public static int menstrualCycle = 0x7f1207da;
        public static int min = 0x7f1207db;

        public static int minutes = 0x7f1207dd;
        public static int minutes2 = 0x7f1207de;
        public static int mmhg = 0x7f1207df;

        public static int modify_password = 0x7f1207e6;
        public static int mon = 0x7f1207e7;
        public static int monday = 0x7f1207e8;
        public static int monday_single = 0x7f1207e9;
        public static int monthly = 0x7f1207ea;
        public static int more = 0x7f1207eb;
        public static int more_about = 0x7f1207ec;
        public static int more_tutorials = 0x7f1207ed;
        public static int moresetting_fangdiu = 0x7f1207ee;
        public static int mpf_auto_detail_title = 0x7f1207ef;
        public static int music = 0x7f12082e;
        public static int music_control_suspension = 0x7f12082f;
        public static int music_symbol = 0x7f120830;
        public static int my_exercise = 0x7f120831;
        public static int my_feedback = 0x7f120832;
        public static int my_sport = 0x7f120833;
        public static int my_watch_face = 0x7f120834;
        public static int network_abnormal = 0x7f120835;
        public static int network_error = 0x7f120836;
        public static int never_pop_up = 0x7f120837;
        public static int new_header_more = 0x7f120838;
        public static int newest = 0x7f120839;
        public static int newly_added = 0x7f12083a;
        public static int news = 0x7f12083b;
        public static int next_video = 0x7f12083c;
        public static int nickename = 0x7f12083d;
        public static int nickname_long = 0x7f12083e;

        public static int no_data = 0x7f120898;
        public static int no_data_for_the_past_seven_days = 0x7f120899;
        public static int no_equipment = 0x7f12089a;
        public static int no_feedback = 0x7f12089b;
        public static int no_more = 0x7f12089c;
        public static int no_news = 0x7f12089d;
        public static int no_record = 0x7f12089e;
        public static int noconnectlist = 0x7f1208a0;
        public static int normal = 0x7f1208a1;
        public static int normal_value = 0x7f1208a2;
        public static int not_set_yet = 0x7f1208a3;
        public static int noti_close = 0x7f1208a4;
        public static int noti_view_details = 0x7f1208a5;
        public static int notification_showinfo = 0x7f1208a6;
        public static int notification_showwindow = 0x7f1208a7;
        public static int november = 0x7f1208a8;
        public static int november_short = 0x7f1208a9;
        public static int number_of_like_symbol = 0x7f1208aa;
        public static int number_of_use_symbol = 0x7f1208ab;

        public static int obesity = 0x7f1208ac;
        public static int october = 0x7f1208ad;
        public static int october_short = 0x7f1208ae;

        public static int openmusic = 0x7f1208af;
        public static int ota_airoha_batterylow = 0x7f1208b0;
        public static int ota_airoha_reset = 0x7f1208b1;
        public static int ota_airoha_success = 0x7f1208b2;

        public static int ota_checkerror = 0x7f1208b3;
        public static int ota_connect_bluetooth = 0x7f1208b4;
        public static int ota_connect_fail = 0x7f1208b5;

        public static int ota_connectfail = 0x7f1208b6;
        public static int ota_download = 0x7f1208b7;
        public static int ota_fail_l = 0x7f1208b8;
        public static int ota_fail_l_ok_r_fail = 0x7f1208b9;
        public static int ota_fail_lr = 0x7f1208ba;
        public static int ota_fail_r = 0x7f1208bb;
        public static int ota_fail_r_ok_l_fail = 0x7f1208bc;
        public static int ota_handover_error = 0x7f1208bd;
        public static int ota_loading_tip = 0x7f1208be;
        public static int ota_lowbattery = 0x7f1208bf;
        public static int ota_musicplay = 0x7f1208c0;
        public static int ota_network_bad = 0x7f1208c1;
        public static int ota_noconnect = 0x7f1208c2;
        public static int ota_noimage = 0x7f1208c3;
        public static int ota_notback = 0x7f1208c4;
        public static int ota_notback_voice = 0x7f1208c5;
        public static int ota_notwo = 0x7f1208c6;
        public static int ota_ok = 0x7f1208c7;
        public static int ota_ok_l = 0x7f1208c8;
        public static int ota_ok_r = 0x7f1208c9;
        public static int ota_repower = 0x7f1208ca;
        public static int ota_single_use = 0x7f1208cb;
        public static int ota_success_backbtn = 0x7f1208cc;
        public static int ota_success_backtimeout = 0x7f1208cd;
        public static int ota_timeout = 0x7f1208ce;
        public static int ota_title = 0x7f1208cf;
        public static int ota_upgrade_success = 0x7f1208d0;
        public static int overspeed = 0x7f1208d1;
        public static int overweight = 0x7f1208d2;
        public static int pace = 0x7f1208d3;
        public static int paidai_open = 0x7f1208d4;
        public static int paired_failed = 0x7f1208d5;
        public static int paired_success_tip1 = 0x7f1208d6;
        public static int paired_successfully = 0x7f1208d7;
        public static int pairname_tip = 0x7f1208d8;
        public static int password_tips = 0x7f1208d9;

        public static int peidai_close = 0x7f1208df;
    }
}
