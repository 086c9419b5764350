package com.qualator.share;

public final class R {

    public static final class anim {
        public static final int cycle = 2131034124;
        public static final int pop_in = 2131034155;
        public static final int pop_out = 2131034156;
        public static final int sm_dialog_push_bottom_in = 2131034164;
        public static final int sm_dialog_push_bottom_out = 2131034165;
        public static final int sm_dialog_push_bottom_out_share = 2131034166;
        public static final int sm_push_bottom_in = 2131034167;
        public static final int sm_push_bottom_out = 2131034168;
    }

    public static final class attr {
        public static final int sharecolumns = 2130772440;
        public static final int sharegridSpaceDrawable = 2130772443;
        public static final int sharehorizontalSpace = 2130772442;
        public static final int shareverticalSpace = 2130772441;
        public static final int shareview_icon = 2130772330;
        public static final int shareview_name = 2130772331;
    }

    public static final class color {
        public static final int share_dailog_background = 2131558599;
        public static final int share_dialog_transparent = 2131558600;
        public static final int share_dialog_white = 2131558601;
        public static final int share_image_bg = 2131558602;
        public static final int share_item_color = 2131558603;
        public static final int share_toast_bg_color = 2131558604;
        public static final int share_white = 2131558605;
    }

    public static final class drawable {
        public static final int share_cancel = 2130837812;
        public static final int share_copy_url = 2130837813;
        public static final int share_icon_copyurl_add_title = 2130837815;
        public static final int share_icon_report = 2130837818;
        public static final int share_qq = 2130837823;
        public static final int share_qqzone = 2130837824;
        public static final int share_qrcode = 2130837825;
        public static final int share_save_pic = 2130837826;
        public static final int share_toast_bg = 2130837827;
        public static final int share_transparent = 2130837828;
        public static final int share_type_friend_group_gray = 2130837829;
        public static final int share_type_qq_gray = 2130837830;
        public static final int share_type_qzone_gray = 2130837831;
        public static final int share_type_sina_gray = 2130837832;
        public static final int share_type_weixin_gray = 2130837833;
        public static final int share_wb = 2130837834;
        public static final int share_white_round_top = 2130837835;
        public static final int share_wx = 2130837836;
        public static final int share_wxfriend = 2130837837;
        public static final int share_icon_sina = 2130837820;
        public static final int share_icon_qq = 2130837816;
        public static final int module_share_ic_loading = 2130837773;
        public static final int share_icon_save_pic = 2130837819;
        public static final int share_icon_qzone = 2130837817;
        public static final int share_icon_copy_link = 2130837814;
        public static final int share_icon_weixin_friend = 2130837822;
        public static final int share_icon_weixin = 2130837821;
    }

    public static final class id {
        public static final int cancel = 2131624691;
        public static final int gridLayout = 2131624690;
        public static final int icon = 2131624065;
        public static final int name = 2131624692;
        public static final int title = 2131624066;
        public static final int wording = 2131624184;
    }

    public static final class layout {
        public static final int activity_share = 2130968610;
        public static final int custom_toast = 2130968613;
        public static final int share_dialog = 2130968792;
        public static final int share_dialog_wdb = 2130968793;
        public static final int share_view = 2130968794;
        public static final int share_view_wdb = 2130968795;
    }

    public static final class string {
        public static final int app_name = 2131165228;
    }

    public static final class style {
        public static final int Dialog = 2131361989;
        public static final int ShareDialogStyle = 2131362043;
        public static final int dialog_anim = 2131362241;
    }

    public static final class styleable {
        public static final int ShareView_shareview_icon = 0;
        public static final int ShareView_shareview_name = 1;
        public static final int sm_GridLayout_sharecolumns = 0;
        public static final int sm_GridLayout_sharegridSpaceDrawable = 3;
        public static final int sm_GridLayout_sharehorizontalSpace = 2;
        public static final int sm_GridLayout_shareverticalSpace = 1;
        public static final int[] ShareView = {2130772330, 2130772331};
        public static final int[] sm_GridLayout = {2130772440, 2130772441, 2130772442, 2130772443};
    }
}
