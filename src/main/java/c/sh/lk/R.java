package c.sh.lk;

public final class R {

    public static final class color {
        public static final int black = 2131034152;
        public static final int purple_200 = 2131034773;
        public static final int purple_500 = 2131034774;
        public static final int purple_700 = 2131034775;
        public static final int teal_200 = 2131034789;
        public static final int teal_700 = 2131034790;
        public static final int white = 2131034824;

        private color() {
        }
    }

    public static final class drawable {
        public static final int banner1 = 2131165273;
        public static final int bannner2 = 2131165274;
        public static final int black_return = 2131165278;
        public static final int denglu_icon_guanbi = 2131165289;
        public static final int denglu_icon_yanjing_bi = 2131165290;
        public static final int denglu_icon_yanjing_kai = 2131165291;
        public static final int denglu_logo = 2131165292;
        public static final int gongju_icon__chachu = 2131165298;
        public static final int gongju_icon_fangda = 2131165299;
        public static final int gongju_icon_lashenxiufu = 2131165300;
        public static final int gongju_icon_secaizengqiang = 2131165301;
        public static final int gongju_icon_shangse = 2131165302;
        public static final int gongju_icon_tupianxiufu = 2131165303;
        public static final int gongju_icon_yinsizhengce = 2131165304;
        public static final int gongju_icon_yonghuxieyi = 2131165305;
        public static final int green_bottom_5dp_shape = 2131165306;
        public static final int ic_huawei = 2131165308;
        public static final int ic_icon_weixianzhong = 2131165311;
        public static final int ic_icon_xuanzhong = 2131165312;
        public static final int ic_launcher_background = 2131165314;
        public static final int ic_launcher_foreground = 2131165315;
        public static final int ic_mi = 2131165319;
        public static final int ic_oppo = 2131165324;
        public static final int ic_vivo = 2131165325;
        public static final int icon_login_bg = 2131165326;
        public static final int icon_sr = 2131165327;
        public static final int rectangle_sol1678fe_rad25 = 2131165438;
        public static final int rectangle_sol5896ff_rad15 = 2131165439;
        public static final int rectangle_sol5896ff_rad8 = 2131165440;
        public static final int rectangle_sol5896ff_tlrad15_blrad15 = 2131165441;
        public static final int rectangle_sol5896ff_trrad15_brrad15 = 2131165442;
        public static final int rectangle_sold2c6cc_tlrad15_blrad15 = 2131165443;
        public static final int rectangle_sold2c6cc_trrad15_brrad15 = 2131165444;
        public static final int rectangle_solf2f7ff_rad4 = 2131165445;
        public static final int rectangle_solffffff_rad8 = 2131165447;
        public static final int shouye_hello = 2131165449;
        public static final int tab_icon_gongju_weixuanzhong = 2131165454;
        public static final int tab_icon_gongju_xuanzhong = 2131165455;
        public static final int tab_icon_shouye_weixuanzhong = 2131165456;
        public static final int tab_icon_shouye_xuanzhong = 2131165457;
        public static final int white_bg_5dp_shape = 2131165483;

        private drawable() {
        }
    }

    public static final class id {
        public static final int banner = 2131230830;
        public static final int cl_1 = 2131230880;
        public static final int ed_password = 2131230946;
        public static final int ed_phones = 2131230947;
        public static final int fl_change = 2131230975;
        public static final int fl_content = 2131230976;
        public static final int iv_back = 2131231034;
        public static final int iv_img = 2131231036;
        public static final int iv_x = 2131231045;
        public static final int iv_xuanze = 2131231046;
        public static final int ll_am1 = 2131231063;
        public static final int ll_am2 = 2131231064;
        public static final int ll_bg = 2131231065;
        public static final int ll_cc = 2131231066;
        public static final int ll_em1 = 2131231067;
        public static final int ll_em2 = 2131231068;
        public static final int ll_fd = 2131231069;
        public static final int ll_hb = 2131231070;
        public static final int ll_lc = 2131231071;
        public static final int ll_sc = 2131231073;
        public static final int ll_xf = 2131231075;
        public static final int ll_xy = 2131231076;
        public static final int ll_ys = 2131231077;
        public static final int ll_zhong = 2131231078;
        public static final int main_tab = 2131231089;
        public static final int recyclerView = 2131231225;
        public static final int smr = 2131231278;
        public static final int tv_chu = 2131231385;
        public static final int tv_desc = 2131231391;
        public static final int tv_go = 2131231394;
        public static final int tv_guanyu_title = 2131231395;
        public static final int tv_ilogo = 2131231396;
        public static final int tv_msg = 2131231398;
        public static final int tv_name = 2131231399;
        public static final int tv_ok = 2131231400;
        public static final int tv_phone_title = 2131231402;
        public static final int tv_pwd_title = 2131231404;
        public static final int tv_queding = 2131231405;
        public static final int tv_quxiao = 2131231406;
        public static final int tv_tag = 2131231410;
        public static final int tv_title = 2131231412;
        public static final int tv_tuijian_title = 2131231414;
        public static final int tv_yh = 2131231416;
        public static final int tv_yhxy = 2131231417;
        public static final int tv_yszc = 2131231418;
        public static final int tv_yuan = 2131231419;
        public static final int vi_title_up = 2131231431;
        public static final int webview = 2131231445;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_della = 2131427373;
        public static final int activity_image = 2131427374;
        public static final int activity_login = 2131427375;
        public static final int activity_main = 2131427376;
        public static final int activity_splash = 2131427377;
        public static final int activity_web_view = 2131427378;
        public static final int dialog_splash_prompt = 2131427397;
        public static final int frag_home = 2131427399;
        public static final int frag_tool = 2131427400;
        public static final int item_home = 2131427401;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int logo = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755041;
        public static final int qdts1 = 2131755323;
        public static final int qdts2 = 2131755324;
        public static final int yhxy = 2131755409;
        public static final int yszc = 2131755410;

        private string() {
        }
    }

    public static final class style {
        public static final int CusLoadingDialog = 2131820817;
        public static final int Theme_LightningKing = 2131821091;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;
        public static final int network_security_config = 2131951619;

        private xml() {
        }
    }

    private R() {
    }
}
