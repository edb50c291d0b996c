package com.garnolio.fj;

public final class R {
  private R() {}

  public static final class attr {
    public static int defaultColor=0x7f04019c;

    public static int flowBackground=0x7f040243;

    public static int flowLineMargin=0x7f040244;

    public static int flowSelectType=0x7f040245;

    public static int flowTextColor=0x7f040246;

    public static int flowTextPaddingBottom=0x7f040247;

    public static int flowTextPaddingLeft=0x7f040248;

    public static int flowTextPaddingRight=0x7f040249;

    public static int flowTextPaddingTop=0x7f04024a;

    public static int flowTextSize=0x7f04024b;

    public static int flowWordMargin=0x7f04024c;

    public static int rating=0x7f04051f;

    public static int selectedColor=0x7f04054e;

    public static int starCount=0x7f0405d2;

    private attr() {}
  }

  public static final class color {
    public static int black=0x7f06004a;

    public static int blue=0x7f06004b;

    public static int color_1=0x7f06005b;

    public static int color_3=0x7f06005c;

    public static int color_4=0x7f06005d;

    public static int color_41b=0x7f06005e;

    public static int color_5=0x7f06005f;

    public static int color_6=0x7f060060;

    public static int color_7=0x7f060061;

    public static int color_8=0x7f060062;

    public static int color_84=0x7f060063;

    public static int color_9=0x7f060064;

    public static int color_96=0x7f060065;

    public static int color_a=0x7f060066;

    public static int color_af=0x7f060067;

    public static int color_b=0x7f060068;

    public static int color_c=0x7f060069;

    public static int color_cd=0x7f06006a;

    public static int color_d3=0x7f06006b;

    public static int color_dc9=0x7f06006c;

    public static int color_e=0x7f06006d;

    public static int color_f3=0x7f06006e;

    public static int color_f4=0x7f06006f;

    public static int color_f5=0x7f060070;

    public static int color_f55=0x7f060071;

    public static int color_ffe=0x7f060072;

    public static int green=0x7f0600ac;

    public static int menu_txt_color_selector=0x7f060339;

    public static int pink=0x7f06037a;

    public static int purple_200=0x7f060383;

    public static int purple_500=0x7f060384;

    public static int purple_700=0x7f060385;

    public static int red=0x7f060386;

    public static int selector_change_cancel_text=0x7f0603a2;

    public static int selector_class_label_text_color=0x7f0603a3;

    public static int selector_vip_item_title_text_color=0x7f0603a4;

    public static int selector_vip_tab_text_color=0x7f0603a5;

    public static int teal_200=0x7f0603ad;

    public static int teal_700=0x7f0603ae;

    public static int transparent=0x7f0603b1;

    public static int white=0x7f0603b3;

    private color() {}
  }

  public static final class dimen {
    public static int dp_100=0x7f0700cc;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_change_icon_item_checked=0x7f0801a9;

    public static int bg_change_icon_item_normal=0x7f0801aa;

    public static int bg_fuli_dialog=0x7f0801ab;

    public static int bg_fuzhu_dialog=0x7f0801ac;

    public static int bg_game_txt=0x7f0801ad;

    public static int bg_get_reward=0x7f0801ae;

    public static int bg_guang=0x7f0801af;

    public static int bg_home_remmend=0x7f0801b0;

    public static int bg_img1=0x7f0801b1;

    public static int bg_img2=0x7f0801b2;

    public static int bg_main_menu=0x7f0801b3;

    public static int bg_new_user_fuli_dialog=0x7f0801b4;

    public static int bg_pay_method_confirm=0x7f0801b6;

    public static int bg_pay_method_dialog=0x7f0801b7;

    public static int bg_qiuyouxi_dialog=0x7f0801b8;

    public static int bg_search_retain_dialog=0x7f0801b9;

    public static int bg_search_unlock_dialog=0x7f0801ba;

    public static int bg_sign_in=0x7f0801bb;

    public static int bg_simi_dialog=0x7f0801bc;

    public static int bg_splash=0x7f0801bd;

    public static int bg_sreach_unlock=0x7f0801be;

    public static int bg_time_item=0x7f0801bf;

    public static int bg_unlock_again=0x7f0801c0;

    public static int bg_unlock_btn=0x7f0801c1;

    public static int bg_unlock_game=0x7f0801c2;

    public static int bg_unlock_home=0x7f0801c3;

    public static int bg_unlock_over=0x7f0801c4;

    public static int bg_update_top=0x7f0801c5;

    public static int bg_usage_badge=0x7f0801c6;

    public static int bg_vip_center_top=0x7f0801c7;

    public static int bg_vip_item=0x7f0801c8;

    public static int bg_vip_item_badge=0x7f0801c9;

    public static int bg_vip_item_footer=0x7f0801ca;

    public static int bg_vip_signin=0x7f0801cb;

    public static int bg_vip_tab_indicator=0x7f0801cc;

    public static int bg_xinyou_dialog=0x7f0801cd;

    public static int ic_ads_jinggao=0x7f080283;

    public static int ic_ads_wancheng=0x7f080284;

    public static int ic_alipay=0x7f080285;

    public static int ic_all_game_title=0x7f080286;

    public static int ic_back=0x7f080288;

    public static int ic_back_black=0x7f080289;

    public static int ic_back_white=0x7f08028a;

    public static int ic_bg=0x7f08028b;

    public static int ic_class_false=0x7f080293;

    public static int ic_class_more=0x7f080294;

    public static int ic_class_sreach=0x7f080295;

    public static int ic_class_true=0x7f080296;

    public static int ic_close=0x7f080299;

    public static int ic_customer=0x7f08029a;

    public static int ic_details=0x7f08029b;

    public static int ic_dian=0x7f08029c;

    public static int ic_dryx=0x7f08029e;

    public static int ic_fuzhu_hot=0x7f0802a1;

    public static int ic_fuzhu_lock=0x7f0802a2;

    public static int ic_fuzhu_title=0x7f0802a3;

    public static int ic_get_game=0x7f0802a4;

    public static int ic_head_img=0x7f0802a5;

    public static int ic_head_img_k=0x7f0802a6;

    public static int ic_home_discount=0x7f0802a7;

    public static int ic_home_discount_title=0x7f0802a8;

    public static int ic_home_false=0x7f0802a9;

    public static int ic_home_fuli=0x7f0802aa;

    public static int ic_home_fuzhu=0x7f0802ab;

    public static int ic_home_game_m1=0x7f0802ac;

    public static int ic_home_game_m2=0x7f0802ad;

    public static int ic_home_game_m3=0x7f0802ae;

    public static int ic_home_game_m4=0x7f0802af;

    public static int ic_home_game_m5=0x7f0802b0;

    public static int ic_home_game_m6=0x7f0802b1;

    public static int ic_home_horror_ranking=0x7f0802b2;

    public static int ic_home_love_ranking=0x7f0802b3;

    public static int ic_home_rank1=0x7f0802b4;

    public static int ic_home_rank2=0x7f0802b5;

    public static int ic_home_search=0x7f0802b6;

    public static int ic_home_simi=0x7f0802b7;

    public static int ic_home_true=0x7f0802b8;

    public static int ic_home_xinyou=0x7f0802b9;

    public static int ic_jsxl=0x7f0802ba;

    public static int ic_kaihuiyuan=0x7f0802bb;

    public static int ic_kanguanggao=0x7f0802bc;

    public static int ic_llzm=0x7f0802be;

    public static int ic_lock=0x7f0802bf;

    public static int ic_lock_red=0x7f0802c0;

    public static int ic_mine_false=0x7f0802c4;

    public static int ic_mine_mode=0x7f0802c5;

    public static int ic_mine_next=0x7f0802c6;

    public static int ic_mine_true=0x7f0802c7;

    public static int ic_mine_vip=0x7f0802c8;

    public static int ic_mine_vip_top=0x7f0802c9;

    public static int ic_mine_vip_txt=0x7f0802ca;

    public static int ic_new_line=0x7f0802cf;

    public static int ic_pay_select_false=0x7f0802d1;

    public static int ic_pay_select_true=0x7f0802d2;

    public static int ic_play_white=0x7f0802d4;

    public static int ic_r18=0x7f0802d5;

    public static int ic_ranking1=0x7f0802d6;

    public static int ic_ranking2=0x7f0802d7;

    public static int ic_ranking3=0x7f0802d8;

    public static int ic_renzheng=0x7f0802d9;

    public static int ic_renzheng_txt=0x7f0802da;

    public static int ic_search_remmend=0x7f0802dc;

    public static int ic_search_simi=0x7f0802dd;

    public static int ic_search_welfare=0x7f0802de;

    public static int ic_setting=0x7f0802df;

    public static int ic_sign_in_txt=0x7f0802e0;

    public static int ic_sign_in_txt2=0x7f0802e1;

    public static int ic_signin_btn=0x7f0802e2;

    public static int ic_simi_menu=0x7f0802e3;

    public static int ic_slyz=0x7f0802e4;

    public static int ic_star=0x7f0802e5;

    public static int ic_time_card=0x7f0802e7;

    public static int ic_tip_btn=0x7f0802e9;

    public static int ic_tip_title=0x7f0802ea;

    public static int ic_tip_title1=0x7f0802eb;

    public static int ic_tip_title2=0x7f0802ec;

    public static int ic_tip_title3=0x7f0802ed;

    public static int ic_tip_title4=0x7f0802ee;

    public static int ic_tzdx=0x7f0802ef;

    public static int ic_unlock=0x7f0802f0;

    public static int ic_up_vip=0x7f0802f1;

    public static int ic_vip_center_txt=0x7f0802f2;

    public static int ic_vip_center_txt2=0x7f0802f3;

    public static int ic_vip_game=0x7f0802f4;

    public static int ic_vip_hd=0x7f0802f5;

    public static int ic_vip_phone=0x7f0802f6;

    public static int ic_vip_play=0x7f0802f7;

    public static int ic_vip_queue=0x7f0802f8;

    public static int ic_vip_sign_in_txt=0x7f0802f9;

    public static int ic_vip_sign_in_txt2=0x7f0802fa;

    public static int ic_vip_signin=0x7f0802fb;

    public static int ic_vip_time=0x7f0802fc;

    public static int ic_vip_zuan=0x7f0802fd;

    public static int ic_wechat=0x7f0802fe;

    public static int ic_welfare_false=0x7f0802ff;

    public static int ic_welfare_true=0x7f080300;

    public static int icon_startgame=0x7f080304;

    public static int progressbar_ads=0x7f0804db;

    public static int progressbar_h=0x7f0804dc;

    public static int radius_100_000=0x7f0804de;

    public static int radius_100_222=0x7f0804df;

    public static int radius_100_232=0x7f0804e0;

    public static int radius_100_333_line=0x7f0804e1;

    public static int radius_100_4a5=0x7f0804e2;

    public static int radius_100_5f6=0x7f0804e3;

    public static int radius_100_b5_line=0x7f0804e4;

    public static int radius_100_black_a90=0x7f0804e5;

    public static int radius_100_cf7_ef3=0x7f0804e7;

    public static int radius_100_f55=0x7f0804e8;

    public static int radius_100_f55_right=0x7f0804e9;

    public static int radius_100_f80_f33=0x7f0804ea;

    public static int radius_100_fd4_f41_f1e_line_ffc=0x7f0804eb;

    public static int radius_100_ffe=0x7f0804ec;

    public static int radius_100_ffe_left=0x7f0804ed;

    public static int radius_100_fffb=0x7f0804ee;

    public static int radius_100_gray=0x7f0804ef;

    public static int radius_100_line_f52=0x7f0804f0;

    public static int radius_100_white=0x7f0804f1;

    public static int radius_100_white_a80=0x7f0804f2;

    public static int radius_10_blue=0x7f0804f3;

    public static int radius_10_white=0x7f0804f4;

    public static int radius_12_111=0x7f0804f5;

    public static int radius_12_131_021_line=0x7f0804f6;

    public static int radius_12_222=0x7f0804f7;

    public static int radius_12_232=0x7f0804f8;

    public static int radius_12_25=0x7f0804f9;

    public static int radius_15_black_a60=0x7f0804fa;

    public static int radius_15_white=0x7f0804fb;

    public static int radius_15_white_top=0x7f0804fc;

    public static int radius_16_222=0x7f0804fd;

    public static int radius_16_f00=0x7f0804fe;

    public static int radius_16_white_line_bottom=0x7f0804ff;

    public static int radius_20_white=0x7f080500;

    public static int radius_40_ef8=0x7f080501;

    public static int radius_40_white=0x7f080502;

    public static int radius_5_white=0x7f080503;

    public static int radius_8_222=0x7f080504;

    public static int radius_8_2f=0x7f080505;

    public static int radius_8_364=0x7f080506;

    public static int radius_8_f4=0x7f080507;

    public static int radius_8_white_ffe=0x7f080508;

    public static int radius_ff6_000=0x7f080509;

    public static int selector_change_cancel_bg=0x7f08059a;

    public static int selector_change_icon_item=0x7f08059b;

    public static int selector_change_sure_bg=0x7f08059c;

    public static int selector_class_label_bg=0x7f08059d;

    public static int selector_menu_class=0x7f08059e;

    public static int selector_menu_home=0x7f08059f;

    public static int selector_menu_mine=0x7f0805a0;

    public static int selector_menu_welfare=0x7f0805a1;

    public static int selector_vip_tab_indicator=0x7f0805a2;

    public static int shadow_bottom=0x7f0805a3;

    public static int shadow_bottom_12=0x7f0805a4;

    public static int shadow_search_bar=0x7f0805a5;

    public static int shape_item_drainage=0x7f0805a7;

    public static int shape_ljgx=0x7f0805a8;

    private drawable() {}
  }

  public static final class font {
    public static int sourcehansanscn_bold=0x7f090001;

    public static int sourcehansanscn_medium=0x7f090002;

    public static int sourcehansanscn_regular=0x7f090003;

    public static int zihunxingmouhei=0x7f090004;

    private font() {}
  }

  public static final class id {
    public static int adContainer=0x7f0a0056;

    public static int adView=0x7f0a0058;

    public static int ad_cover_layout=0x7f0a0060;

    public static int back=0x7f0a01c6;

    public static int banner_view_pager=0x7f0a01c9;

    public static int bg=0x7f0a0260;

    public static int bgImg=0x7f0a0261;

    public static int bottomNavigation=0x7f0a0267;

    public static int bottomTip=0x7f0a026a;

    public static int btnUnlock=0x7f0a0273;

    public static int btn_confirm=0x7f0a0276;

    public static int button=0x7f0a027b;

    public static int button_layout=0x7f0a0280;

    public static int cancel=0x7f0a0294;

    public static int classics=0x7f0a02b1;

    public static int classicsFooter=0x7f0a02b2;

    public static int classicsHeader=0x7f0a02b3;

    public static int close=0x7f0a02b8;

    public static int content=0x7f0a02df;

    public static int contentLayout=0x7f0a02e0;

    public static int customer=0x7f0a02f1;

    public static int desc=0x7f0a02fc;

    public static int details=0x7f0a0302;

    public static int dialogBody=0x7f0a0304;

    public static int dialog_body=0x7f0a0305;

    public static int et_idcard=0x7f0a0346;

    public static int et_name=0x7f0a0347;

    public static int et_search=0x7f0a0348;

    public static int fragmentContainer=0x7f0a03cb;

    public static int frame_layout=0x7f0a03ce;

    public static int free_duration=0x7f0a03cf;

    public static int fuli_mode=0x7f0a03d1;

    public static int fuzhu_mode=0x7f0a03d4;

    public static int getGame=0x7f0a03d6;

    public static int go_vip=0x7f0a03da;

    public static int headFrame=0x7f0a03e3;

    public static int img=0x7f0a0411;

    public static int img1=0x7f0a0412;

    public static int img2=0x7f0a0413;

    public static int img_lock=0x7f0a0417;

    public static int indicator_black_gold=0x7f0a041e;

    public static int indicator_gold=0x7f0a041f;

    public static int input_content=0x7f0a0422;

    public static int ivHot=0x7f0a042e;

    public static int ivLock=0x7f0a0430;

    public static int iv_ad_cover=0x7f0a0434;

    public static int iv_back=0x7f0a043b;

    public static int iv_banner=0x7f0a043c;

    public static int iv_card=0x7f0a0440;

    public static int iv_close=0x7f0a0442;

    public static int iv_details=0x7f0a0445;

    public static int iv_icon=0x7f0a0449;

    public static int iv_logo=0x7f0a044d;

    public static int iv_play=0x7f0a0450;

    public static int iv_search=0x7f0a0451;

    public static int iv_search_simi=0x7f0a0452;

    public static int iv_search_welfare=0x7f0a0453;

    public static int iv_select=0x7f0a0454;

    public static int iv_vip_txt=0x7f0a0457;

    public static int label=0x7f0a0766;

    public static int labelRecyclerView=0x7f0a0767;

    public static int labels_view=0x7f0a0769;

    public static int layout_hot_search=0x7f0a0778;

    public static int ll_contact_us=0x7f0a0794;

    public static int ll_container=0x7f0a0795;

    public static int ll_content=0x7f0a0796;

    public static int ll_real_name=0x7f0a0798;

    public static int loadImg=0x7f0a079f;

    public static int lock=0x7f0a07a0;

    public static int logo=0x7f0a07a1;

    public static int lookAds=0x7f0a07a4;

    public static int lookAll=0x7f0a07a5;

    public static int lookOne=0x7f0a07a6;

    public static int main_layout=0x7f0a07bb;

    public static int member_duration=0x7f0a07de;

    public static int member_end_time=0x7f0a07df;

    public static int mineBanner=0x7f0a07e4;

    public static int multi=0x7f0a0901;

    public static int name=0x7f0a0905;

    public static int nativeAdView=0x7f0a0906;

    public static int nativeView=0x7f0a0907;

    public static int navigation_class=0x7f0a0937;

    public static int navigation_home=0x7f0a0939;

    public static int navigation_mine=0x7f0a093a;

    public static int navigation_simi=0x7f0a093b;

    public static int navigation_welfare=0x7f0a093c;

    public static int nested_scroll_view=0x7f0a093d;

    public static int none=0x7f0a0943;

    public static int openAds=0x7f0a095a;

    public static int openVip=0x7f0a095c;

    public static int pay_recycler_view=0x7f0a0978;

    public static int peopleNum=0x7f0a097c;

    public static int peopleNum2=0x7f0a097d;

    public static int play=0x7f0a0981;

    public static int playCount=0x7f0a0983;

    public static int progressBar=0x7f0a098c;

    public static int progressText=0x7f0a098d;

    public static int pureMode=0x7f0a09e9;

    public static int pureModeStatusTv=0x7f0a09ea;

    public static int ranking1=0x7f0a09ee;

    public static int ranking2=0x7f0a09ef;

    public static int rating=0x7f0a09f0;

    public static int recommend_recycler_view=0x7f0a09f5;

    public static int recommend_refresh_layout=0x7f0a09f6;

    public static int record=0x7f0a09f7;

    public static int record_footer=0x7f0a09f8;

    public static int recyclerView=0x7f0a09fb;

    public static int recycler_view=0x7f0a09fc;

    public static int recycler_view_rights=0x7f0a09fd;

    public static int refreshLayout=0x7f0a09fe;

    public static int refresh_layout=0x7f0a09ff;

    public static int root_layout=0x7f0a0a1d;

    public static int rv_hot_search=0x7f0a0a28;

    public static int rv_pay_method=0x7f0a0a29;

    public static int rv_sign_in_reward=0x7f0a0a2a;

    public static int rv_vip_sign_in_reward=0x7f0a0a2b;

    public static int search=0x7f0a0b6a;

    public static int searchText=0x7f0a0b6b;

    public static int setting=0x7f0a0b7a;

    public static int signIn=0x7f0a0bc8;

    public static int sign_in=0x7f0a0bc9;

    public static int sign_in_tip=0x7f0a0bca;

    public static int simiMode=0x7f0a0bcb;

    public static int simiModeStatusTv=0x7f0a0bcc;

    public static int simi_mode=0x7f0a0bcd;

    public static int single=0x7f0a0bcf;

    public static int subtitle=0x7f0a0c13;

    public static int sure=0x7f0a0c16;

    public static int sureTxt=0x7f0a0c17;

    public static int sure_text=0x7f0a0c18;

    public static int tab_black_gold=0x7f0a0c1c;

    public static int tab_gold=0x7f0a0c1d;

    public static int text=0x7f0a0c2f;

    public static int time=0x7f0a0c44;

    public static int tip=0x7f0a0c46;

    public static int title=0x7f0a0c48;

    public static int top=0x7f0a0c4d;

    public static int top_img=0x7f0a0c54;

    public static int tvDesc=0x7f0a0c77;

    public static int tvName=0x7f0a0c7a;

    public static int tvUnlockText=0x7f0a0c7e;

    public static int tvUsage=0x7f0a0c7f;

    public static int tv_benefit=0x7f0a0c86;

    public static int tv_content=0x7f0a0c8b;

    public static int tv_day=0x7f0a0c8d;

    public static int tv_discount_badge=0x7f0a0c8f;

    public static int tv_duration=0x7f0a0c92;

    public static int tv_empty=0x7f0a0c93;

    public static int tv_label=0x7f0a0c9c;

    public static int tv_last_time=0x7f0a0c9d;

    public static int tv_loading=0x7f0a0c9e;

    public static int tv_name=0x7f0a0c9f;

    public static int tv_open_vip=0x7f0a0ca2;

    public static int tv_original_price=0x7f0a0ca3;

    public static int tv_price=0x7f0a0ca4;

    public static int tv_reward=0x7f0a0ca9;

    public static int tv_rights_desc=0x7f0a0cab;

    public static int tv_search=0x7f0a0cac;

    public static int tv_status=0x7f0a0cb2;

    public static int tv_submit=0x7f0a0cb3;

    public static int tv_tab_black_gold=0x7f0a0cb4;

    public static int tv_tab_gold=0x7f0a0cb5;

    public static int tv_time=0x7f0a0cb6;

    public static int tv_title=0x7f0a0cb7;

    public static int tv_total_time=0x7f0a0cb8;

    public static int tv_vip_unlock=0x7f0a0cb9;

    public static int type=0x7f0a0ccf;

    public static int unlock=0x7f0a0d23;

    public static int unlock_rank=0x7f0a0d24;

    public static int user_id=0x7f0a0d27;

    public static int version=0x7f0a0d36;

    public static int view_mask=0x7f0a0d40;

    public static int vipIcon=0x7f0a0d4a;

    public static int vip_bg=0x7f0a0d4b;

    public static int webView=0x7f0a0d4f;

    public static int web_view=0x7f0a0d50;

    public static int xinyou_mode=0x7f0a0d5e;

    private id() {}
  }

  public static final class layout {
    public static int activity_auxiliary_tool=0x7f0d001c;

    public static int activity_game=0x7f0d0020;

    public static int activity_guidance=0x7f0d0021;

    public static int activity_main=0x7f0d0023;

    public static int activity_record=0x7f0d0024;

    public static int activity_search=0x7f0d0025;

    public static int activity_setting=0x7f0d0026;

    public static int activity_simi=0x7f0d0027;

    public static int activity_simi_game=0x7f0d0028;

    public static int activity_splash=0x7f0d0029;

    public static int activity_splash_ads=0x7f0d002a;

    public static int activity_time=0x7f0d002b;

    public static int activity_vip_center=0x7f0d002c;

    public static int activity_web=0x7f0d002d;

    public static int dialog_certification=0x7f0d00b6;

    public static int dialog_change_icon=0x7f0d00b7;

    public static int dialog_drainage=0x7f0d00b8;

    public static int dialog_get_reward=0x7f0d00b9;

    public static int dialog_loading=0x7f0d00ba;

    public static int dialog_new_user_fuli=0x7f0d00bb;

    public static int dialog_pay_method=0x7f0d00bc;

    public static int dialog_qiuyouxi=0x7f0d00bd;

    public static int dialog_sign_in=0x7f0d00be;

    public static int dialog_sreach_retain=0x7f0d00bf;

    public static int dialog_sreach_unlock=0x7f0d00c0;

    public static int dialog_time_details=0x7f0d00c1;

    public static int dialog_tip=0x7f0d00c2;

    public static int dialog_tip2=0x7f0d00c3;

    public static int dialog_unlock=0x7f0d00c4;

    public static int dialog_unlock_game=0x7f0d00c5;

    public static int dialog_unlock_mode=0x7f0d00c6;

    public static int dialog_unlock_tip=0x7f0d00c7;

    public static int dialog_updata=0x7f0d00c8;

    public static int dialog_vip_sign_in=0x7f0d00c9;

    public static int fragment_class=0x7f0d0104;

    public static int fragment_home=0x7f0d0105;

    public static int fragment_mine=0x7f0d0106;

    public static int item_auxiliary_tool=0x7f0d0129;

    public static int item_banner_image=0x7f0d012a;

    public static int item_change_icon=0x7f0d012b;

    public static int item_class=0x7f0d012c;

    public static int item_class_ad=0x7f0d012d;

    public static int item_class_label=0x7f0d012e;

    public static int item_drainage=0x7f0d012f;

    public static int item_game_label=0x7f0d0130;

    public static int item_game_list=0x7f0d0131;

    public static int item_home_header=0x7f0d0132;

    public static int item_home_remmend=0x7f0d0133;

    public static int item_home_section=0x7f0d0134;

    public static int item_home_section_item=0x7f0d0135;

    public static int item_hot_search=0x7f0d0136;

    public static int item_mine_recent=0x7f0d0137;

    public static int item_record=0x7f0d0138;

    public static int item_search_result=0x7f0d0139;

    public static int item_sign_in_day=0x7f0d013a;

    public static int item_sign_in_lock=0x7f0d013b;

    public static int item_time=0x7f0d013c;

    public static int item_vip_package=0x7f0d013d;

    public static int item_vip_pay_method=0x7f0d013e;

    public static int item_vip_right=0x7f0d013f;

    public static int view_reward_cancel=0x7f0d0338;

    public static int view_reward_complete=0x7f0d0339;

    public static int view_reward_start=0x7f0d033a;

    public static int view_toast=0x7f0d033c;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_navigation_menu=0x7f0f0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_collect_true=0x7f100022;

    public static int ic_launcher=0x7f100023;

    public static int ic_up=0x7f100024;

    private mipmap() {}
  }

  public static final class raw {
    public static int game_data=0x7f120001;

    private raw() {}
  }

  public static final class string {
    public static int ads=0x7f13002f;

    public static int ads_advertiser=0x7f130030;

    public static int ads_app_id=0x7f130031;

    public static int ads_taku_key=0x7f130032;

    public static int aliyun_appkey=0x7f13005f;

    public static int app_name=0x7f130083;

    public static int app_name_dryx=0x7f130084;

    public static int app_name_jsxl=0x7f130085;

    public static int app_name_llzm=0x7f130086;

    public static int app_name_slyz=0x7f130087;

    public static int app_name_tzdx=0x7f130088;

    public static int banner_id=0x7f13008a;

    public static int channel=0x7f13009d;

    public static int feed_id=0x7f1300dc;

    public static int interstitial_id=0x7f130114;

    public static int product_id=0x7f1301c5;

    public static int reward_id=0x7f1301c6;

    public static int service_key=0x7f130276;

    public static int sm_appid=0x7f130284;

    public static int sm_key=0x7f130285;

    public static int splash_id=0x7f130286;

    public static int sub_channel_id=0x7f130299;

    public static int um_appkey=0x7f13029a;

    public static int url=0x7f1302ba;

    private string() {}
  }

  public static final class style {
    public static int BottomNavTextAppearance=0x7f140124;

    public static int FullScreenDialog=0x7f140159;

    public static int Theme_Chat=0x7f140273;

    public static int Theme_Splash=0x7f1402c5;

    public static int Theme_Tangram=0x7f1402c6;

    public static int UpdataDialog=0x7f14033b;

    private style() {}
  }

  public static final class styleable {
    public static int[] FlowLabelsView={0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c};

    public static int FlowLabelsView_flowBackground=0;

    public static int FlowLabelsView_flowLineMargin=1;

    public static int FlowLabelsView_flowSelectType=2;

    public static int FlowLabelsView_flowTextColor=3;

    public static int FlowLabelsView_flowTextPaddingBottom=4;

    public static int FlowLabelsView_flowTextPaddingLeft=5;

    public static int FlowLabelsView_flowTextPaddingRight=6;

    public static int FlowLabelsView_flowTextPaddingTop=7;

    public static int FlowLabelsView_flowTextSize=8;

    public static int FlowLabelsView_flowWordMargin=9;

    public static int[] StarRatingView={0x7f04019c, 0x7f04051f, 0x7f04054e, 0x7f0405d2};

    public static int StarRatingView_defaultColor=0;

    public static int StarRatingView_rating=1;

    public static int StarRatingView_selectedColor=2;

    public static int StarRatingView_starCount=3;

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f160004;

    public static int data_extraction_rules=0x7f160008;

    public static int file_paths=0x7f160009;

    public static int gdt_file_path=0x7f16000a;

    public static int network_security_config=0x7f160011;

    public static int sigmob_provider_paths=0x7f160014;

    private xml() {}
  }
}
