package com.open.androidtvwidget;

public final class R {
    public static final class attr {
        public static final int animationType       = 0x7f010184;
        public static final int cursorHeight        = 0x7f010189;
        public static final int cursorMarginBottom  = 0x7f01018d;
        public static final int cursorMarginLeft    = 0x7f01018a;
        public static final int cursorMarginRight   = 0x7f01018c;
        public static final int cursorMarginTop     = 0x7f01018b;
        public static final int cursorRes           = 0x7f010179;
        public static final int cursorWidth         = 0x7f010188;
        public static final int delay               = 0x7f010187;
        public static final int dividerHeight       = 0x7f010180;
        public static final int durationLarge       = 0x7f010185;
        public static final int durationScroll      = 0x7f010181;
        public static final int durationSmall       = 0x7f010186;
        public static final int isReflect           = 0x7f0101c3;
        public static final int isShape             = 0x7f0101c4;
        public static final int layoutManager       = 0x7f01014b;
        public static final int lv_background_color = 0x7f0100ba;
        public static final int lv_fill_triangle    = 0x7f0100be;
        public static final int lv_gravity          = 0x7f0100bd;
        public static final int lv_min_size         = 0x7f0100bb;
        public static final int lv_padding          = 0x7f0100bc;
        public static final int lv_text             = 0x7f0100b5;
        public static final int lv_text_all_caps    = 0x7f0100b9;
        public static final int lv_text_bold        = 0x7f0100b8;
        public static final int lv_text_color       = 0x7f0100b6;
        public static final int lv_text_size        = 0x7f0100b7;
        public static final int radius              = 0x7f0101c6;
        public static final int reflect_height      = 0x7f0101c5;
        public static final int reverseLayout       = 0x7f01014d;
        public static final int scalable            = 0x7f010182;
        public static final int scale               = 0x7f010183;
        public static final int shadowImageRes      = 0x7f01013c;
        public static final int spanCount           = 0x7f01014c;
        public static final int stackFromEnd        = 0x7f01014e;
        public static final int textColorDefault    = 0x7f01017a;
        public static final int textColorSelected   = 0x7f01017b;
        public static final int textSize            = 0x7f01017f;
        public static final int titleHeight         = 0x7f01017d;
        public static final int titleSpace          = 0x7f01017e;
        public static final int titleWidth          = 0x7f01017c;
        public static final int ttf_name            = 0x7f010167;
        public static final int upImageRes          = 0x7f01013b;
    }
    public static final class dimen {
        public static final int fading_edge                               = 0x7f090050;
        public static final int item_touch_helper_max_drag_scroll_per_frame        = 0x7f090070;
        public static final int item_touch_helper_swipe_escape_max_velocity        = 0x7f090071;
        public static final int item_touch_helper_swipe_escape_velocity   = 0x7f090072;
    }
    public static final class drawable {
        public static final int ic_bg_setting = 0x7f020070;
        public static final int ic_launcher   = 0x7f020071;
    }
    public static final class id {
        public static final int BOTTOM_LEFT                                = 0x7f100034;
        public static final int BOTTOM_RIGHT                               = 0x7f100035;
        public static final int DEFAULT                                    = 0x7f100040;
        public static final int TOP_LEFT                                   = 0x7f100036;
        public static final int TOP_RIGHT                                  = 0x7f100037;
        public static final int TRANSLATE                                  = 0x7f100041;
        public static final int icon                                       = 0x7f10005a;
        public static final int item_touch_helper_previous_elevation       = 0x7f100007;
        public static final int menu_listview                              = 0x7f100177;
        public static final int menu_rlayt                                 = 0x7f100176;
        public static final int popup_keyboardview                         = 0x7f100179;
        public static final int softKeyboardView                           = 0x7f100178;
        public static final int title_tv                                   = 0x7f100168;
    }
    public static final class layout {
        public static final int list_menu_item_icon    = 0x7f030091;
        public static final int list_menu_item_layout  = 0x7f030092;
        public static final int open_listview_view     = 0x7f03009c;
        public static final int softkey_layout_view    = 0x7f0300a0;
        public static final int tabhost_title_head     = 0x7f0300a2;
    }
    public static final class string {
        public static final int app_name           = 0x7f080046;
        public static final int fzlt_cu_hei        = 0x7f08004a;
        public static final int fzlt_zhun_hei      = 0x7f08004b;
        public static final int nav_tab_focus_ttf  = 0x7f080060;
        public static final int nav_tab_normal_ttf = 0x7f080061;
    }
    public static final class style {
        public static final int HomePoster = 0x7f0a00ce;
    }
    public static final class styleable {
        public static final int                LabelView_lv_background_color = 5;
        public static final int                LabelView_lv_fill_triangle = 9;
        public static final int                LabelView_lv_gravity       = 8;
        public static final int                LabelView_lv_min_size      = 6;
        public static final int                LabelView_lv_padding       = 7;
        public static final int                LabelView_lv_text          = 0;
        public static final int                LabelView_lv_text_all_caps = 4;
        public static final int                LabelView_lv_text_bold     = 3;
        public static final int                LabelView_lv_text_color    = 1;
        public static final int                LabelView_lv_text_size     = 2;
        public static final int[]              LabelView                  = { 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
            0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be };
        public static final int                MainUpView_shadowImageRes  = 1;
        public static final int                MainUpView_upImageRes      = 0;
        public static final int[]              MainUpView                 = { 0x7f01013b, 0x7f01013c };
        public static final int                RecyclerView_android_descendantFocusability = 1;
        public static final int                RecyclerView_android_orientation   = 0;
        public static final int                RecyclerView_layoutManager = 2;
        public static final int                RecyclerView_reverseLayout = 4;
        public static final int                RecyclerView_spanCount     = 3;
        public static final int                RecyclerView_stackFromEnd  = 5;
        public static final int[]              RecyclerView               = { 0x010100c4, 0x010100f1, 0x7f01014b, 0x7f01014c,
            0x7f01014d, 0x7f01014e };
        public static final int                TextViewWithTTF_ttf_name   = 0;
        public static final int[]              TextViewWithTTF            = { 0x7f010167 };
        public static final int                TvTabHost_animationType    = 11;
        public static final int                TvTabHost_cursorHeight     = 16;
        public static final int                TvTabHost_cursorMarginBottom = 20;
        public static final int                TvTabHost_cursorMarginLeft = 17;
        public static final int                TvTabHost_cursorMarginRight = 19;
        public static final int                TvTabHost_cursorMarginTop  = 18;
        public static final int                TvTabHost_cursorRes        = 0;
        public static final int                TvTabHost_cursorWidth      = 15;
        public static final int                TvTabHost_delay            = 14;
        public static final int                TvTabHost_dividerHeight    = 7;
        public static final int                TvTabHost_durationLarge    = 12;
        public static final int                TvTabHost_durationScroll   = 8;
        public static final int                TvTabHost_durationSmall    = 13;
        public static final int                TvTabHost_scalable         = 9;
        public static final int                TvTabHost_scale            = 10;
        public static final int                TvTabHost_textColorDefault = 1;
        public static final int                TvTabHost_textColorSelected = 2;
        public static final int                TvTabHost_textSize         = 6;
        public static final int                TvTabHost_titleHeight      = 4;
        public static final int                TvTabHost_titleSpace       = 5;
        public static final int                TvTabHost_titleWidth       = 3;
        public static final int[]              TvTabHost                  = { 0x7f010179, 0x7f01017a, 0x7f01017b, 0x7f01017c,
            0x7f01017d, 0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181, 0x7f010182, 0x7f010183, 0x7f010184, 0x7f010185,
            0x7f010186, 0x7f010187, 0x7f010188, 0x7f010189, 0x7f01018a, 0x7f01018b, 0x7f01018c, 0x7f01018d };
        public static final int                reflectItemView_isReflect  = 0;
        public static final int                reflectItemView_isShape    = 1;
        public static final int                reflectItemView_radius     = 3;
        public static final int                reflectItemView_reflect_height = 2;
        public static final int[]              reflectItemView            = { 0x7f0101c3, 0x7f0101c4, 0x7f0101c5, 0x7f0101c6 };
    }
}
