package com.zenralix.imsdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099699;
        public static int purple_200 = 2131100024;
        public static int purple_500 = 2131100025;
        public static int purple_700 = 2131100026;
        public static int teal_200 = 2131100065;
        public static int teal_700 = 2131100066;
        public static int white = 2131100102;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int back = 2131230817;
        public static int close = 2131230829;
        public static int cs = 2131230850;
        public static int cs_avatar = 2131230851;
        public static int default_cs_avatar = 2131231109;
        public static int default_user_avatar = 2131231114;
        public static int expanded = 2131231233;
        public static int faq_default_icon = 2131231234;
        public static int ic_launcher_background = 2131231255;
        public static int ic_launcher_foreground = 2131231256;
        public static int loading_small = 2131231273;
        public static int loding = 2131231274;
        public static int loding_new = 2131231275;
        public static int media_close = 2131231286;
        public static int network_unavailable = 2131231298;
        public static int no_read = 2131231299;
        public static int open_file = 2131231313;
        public static int pending = 2131231314;
        public static int play = 2131231321;
        public static int readed = 2131231388;
        public static int robots_avatar = 2131231389;
        public static int send = 2131231423;
        public static int send_fail = 2131231424;
        public static int to_bottom = 2131231434;
        public static int video_fial_send = 2131231456;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689569;
        public static int ic_launcher_round = 2131689571;
    }

    public static final class string {
        private string() {
        }

        public static int chat_session_status_1 = 2131886189;
        public static int chat_session_status_10 = 2131886190;
        public static int chat_session_status_11 = 2131886191;
        public static int chat_session_status_12 = 2131886192;
        public static int chat_session_status_13 = 2131886193;
        public static int chat_session_status_14 = 2131886194;
        public static int chat_session_status_15 = 2131886195;
        public static int chat_session_status_16 = 2131886196;
        public static int chat_session_status_18 = 2131886197;
        public static int chat_session_status_2 = 2131886198;
        public static int chat_session_status_23 = 2131886199;
        public static int chat_session_status_24 = 2131886200;
        public static int chat_session_status_25 = 2131886201;
        public static int chat_session_status_27 = 2131886202;
        public static int chat_session_status_28 = 2131886203;
        public static int chat_session_status_3 = 2131886204;
        public static int chat_session_status_4 = 2131886205;
        public static int chat_session_status_5 = 2131886206;
        public static int chat_session_status_6 = 2131886207;
        public static int chat_session_status_7 = 2131886208;
        public static int chat_session_status_8 = 2131886209;
        public static int chat_session_status_9 = 2131886210;
        public static int content_description_back = 2131886242;
        public static int content_description_close = 2131886243;
        public static int content_description_read = 2131886244;
        public static int content_description_send_fail = 2131886245;
        public static int faq_default_greeting = 2131886491;
        public static int not_implemented = 2131886651;
        public static int save_success = 2131886757;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_ChatApp = 2131952176;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148225;
        public static int data_extraction_rules = 2132148226;
    }
}
