package com.renmeza.earphonesetup;

public final class R {

    private R() {}

    public static final class anim {
        public static int alpha_hide_200 = 0x7f01000c;
        public static int alpha_show_200 = 0x7f01000d;
        public static int alpha_show_3000 = 0x7f01000e;
        public static int anim_scale_device_down = 0x7f01000f;
        public static int anim_scale_device_up = 0x7f010010;
        public static int anim_scale_watch_down = 0x7f010011;
        public static int anim_scale_watch_up = 0x7f010012;
        public static int delete_first = 0x7f01001f;
        public static int delete_second = 0x7f010020;
        public static int item_delete = 0x7f010028;
        public static int keyfunclist_hide = 0x7f010029;
        public static int keyfunclist_show = 0x7f01002a;
        public static int marquee_anim_bottom_in = 0x7f010035;
        public static int marquee_anim_bottom_out = 0x7f010036;
        public static int marquee_anim_left_in = 0x7f010037;
        public static int marquee_anim_left_out = 0x7f010038;
        public static int marquee_anim_right_in = 0x7f010039;
        public static int marquee_anim_right_out = 0x7f01003a;
        public static int marquee_anim_top_in = 0x7f01003b;
        public static int marquee_anim_top_out = 0x7f01003c;
        public static int sound_like_anim = 0x7f010042;
        public static int toolbar_hide = 0x7f010043;
        public static int toolbar_show = 0x7f010044;
        public static int topbar_hide = 0x7f010045;
        public static int topbar_show = 0x7f010046;
        public static int view_bigger = 0x7f010049;
        public static int view_bigger2 = 0x7f01004a;
        public static int view_fatein = 0x7f01004b;
        public static int view_fatein_500 = 0x7f01004c;
        public static int view_fateout = 0x7f01004d;
        public static int view_fateout_200 = 0x7f01004e;
        public static int view_hide = 0x7f01004f;
        public static int view_normal = 0x7f010050;
        public static int view_preview_take = 0x7f010051;
        public static int view_show = 0x7f010052;
        public static int view_smaller = 0x7f010053;
        public static int window_bottom_in = 0x7f010054;
        public static int window_bottom_out = 0x7f010055;
        public static int window_hide = 0x7f010056;
        public static int window_left_in = 0x7f010057;
        public static int window_left_out = 0x7f010058;
        public static int window_right_in = 0x7f010059;
        public static int window_right_out = 0x7f01005a;
        public static int window_scale_in = 0x7f01005b;
        public static int window_scale_out = 0x7f01005c;
        public static int window_show = 0x7f01005d;
        public static int window_top_in = 0x7f01005e;
        public static int window_top_out = 0x7f01005f;

        private anim() {}
    }

    public static final class array {
        public static int blood_gradient = 0x7f030001;
        public static int blood_ox_gradient = 0x7f030002;
        public static int breathe_gradient = 0x7f030005;
        public static int colorPickerList = 0x7f030007;
        public static int month_plan = 0x7f030017;
        public static int peaceful_measure = 0x7f03001a;
        public static int phone_select = 0x7f03001b;
        public static int phone_tips = 0x7f03001c;
        public static int pressure_measure = 0x7f03001e;
        public static int quick_reply = 0x7f030020;
        public static int remind_method = 0x7f030021;
        public static int schedule_category = 0x7f030024;
        public static int weight_decimal = 0x7f030049;
        public static int year_plan = 0x7f03004a;

        private array() {}
    }

    public static final class attr {
        public static int aebAnimDurationMillis = 0x7f04002a;
        public static int aebBlurBackground = 0x7f04002b;
        public static int aebBlurRadius = 0x7f04002c;
        public static int aebButtonElevation = 0x7f04002d;
        public static int aebButtonGapDp = 0x7f04002e;
        public static int aebEndAngleDegree = 0x7f04002f;
        public static int aebIsSelectionMode = 0x7f040030;
        public static int aebMainButtonRotateAnimDurationMillis = 0x7f040031;
        public static int aebMainButtonRotateDegree = 0x7f040032;
        public static int aebMainButtonSizeDp = 0x7f040033;
        public static int aebMainButtonTextColor = 0x7f040034;
        public static int aebMainButtonTextSizeSp = 0x7f040035;
        public static int aebMaskBackgroundColor = 0x7f040036;
        public static int aebRippleColor = 0x7f040037;
        public static int aebRippleEffect = 0x7f040038;
        public static int aebStartAngleDegree = 0x7f040039;
        public static int aebSubButtonSizeDp = 0x7f04003a;
        public static int aebSubButtonTextColor = 0x7f04003b;
        public static int aebSubButtonTextSizeSp = 0x7f04003c;
        public static int anc_min = 0x7f040047;
        public static int animTime = 0x7f040048;
        public static int arcColors = 0x7f040050;
        public static int arcWidth = 0x7f040052;
        public static int behavior_fitToContents = 0x7f04008d;
        public static int behavior_hideAble = 0x7f04008f;
        public static int behavior_middleHeight = 0x7f040091;
        public static int behavior_peekHeight = 0x7f040093;
        public static int behavior_skipCollapse = 0x7f040096;
        public static int bgArcColor = 0x7f040098;
        public static int bgArcWidth = 0x7f040099;
        public static int button_color = 0x7f0401be;
        public static int cBackColor = 0x7f0401bf;
        public static int cColor = 0x7f0401c0;
        public static int cDensity = 0x7f0401c1;
        public static int cIsAlpha = 0x7f0401c2;
        public static int cIsFill = 0x7f0401c3;
        public static int cLength = 0x7f0401c4;
        public static int cProgressColor = 0x7f0401c5;
        public static int cProgressDensity = 0x7f0401c6;
        public static int cSpeed = 0x7f0401c7;
        public static int cStrokeWidth = 0x7f0401c8;
        public static int circleBgColor = 0x7f040207;
        public static int circleColor = 0x7f040208;
        public static int circleEndColor = 0x7f04020a;
        public static int circleIsGradient = 0x7f04020b;
        public static int circleProgressColor = 0x7f04020c;
        public static int circleRadiusValue = 0x7f04020e;
        public static int circleStartColor = 0x7f04020f;
        public static int circle_color = 0x7f040210;
        public static int circle_r = 0x7f040211;
        public static int color1 = 0x7f04022c;
        public static int color2 = 0x7f04022d;
        public static int color3 = 0x7f04022e;
        public static int color4 = 0x7f04022f;
        public static int color_text_select = 0x7f04025a;
        public static int defaultSize = 0x7f0402cc;
        public static int duration = 0x7f040301;
        public static int fallingDelay = 0x7f040342;
        public static int flakeDensity = 0x7f04034b;
        public static int flakeScale = 0x7f04034c;
        public static int flakeSrc = 0x7f04034d;
        public static int flowlayout_line_vertical_gravity = 0x7f040370;
        public static int hint = 0x7f040395;
        public static int hintColor = 0x7f040397;
        public static int hintSize = 0x7f040399;
        public static int indicator_color = 0x7f0403bb;
        public static int itemHorizontalSpacing = 0x7f0403cc;
        public static int itemVerticalSpacing = 0x7f0403e6;
        public static int mark_color = 0x7f040486;
        public static int maxCount = 0x7f0404b8;
        public static int msg = 0x7f040505;
        public static int mvAnimDuration = 0x7f040507;
        public static int mvDirection = 0x7f040508;
        public static int mvFont = 0x7f040509;
        public static int mvGravity = 0x7f04050a;
        public static int mvInterval = 0x7f04050b;
        public static int mvSingleLine = 0x7f04050c;
        public static int mvTextColor = 0x7f04050d;
        public static int mvTextSize = 0x7f04050e;
        public static int radius = 0x7f040592;
        public static int refresh_txt = 0x7f040598;
        public static int rlClipBackground = 0x7f0405bf;
        public static int rlRadius = 0x7f0405c0;
        public static int rllClipBackground = 0x7f0405c1;
        public static int rllRadius = 0x7f0405c2;
        public static int scale = 0x7f0405d0;
        public static int shadow_blur = 0x7f0405ef;
        public static int shadow_color = 0x7f0405f0;
        public static int shadow_dx = 0x7f0405f1;
        public static int shadow_dy = 0x7f0405f2;
        public static int shadow_radius = 0x7f0405f3;
        public static int starCount = 0x7f040668;
        public static int starDistance = 0x7f040669;
        public static int starEmpty = 0x7f04066a;
        public static int starFill = 0x7f04066b;
        public static int starSize = 0x7f04066c;
        public static int startAngle = 0x7f04066d;
        public static int sweepAngle = 0x7f04069a;
        public static int text_color = 0x7f0406f3;
        public static int unit = 0x7f040774;
        public static int unitColor = 0x7f040775;
        public static int unitSize = 0x7f040776;
        public static int value = 0x7f04077e;
        public static int valueColor = 0x7f04077f;
        public static int valueSize = 0x7f040780;
        public static int valueTip = 0x7f040781;
        public static int valueTipColor = 0x7f040782;
        public static int valueTipSize = 0x7f040783;
        public static int volumeColor = 0x7f04078c;
        public static int volumeInterval = 0x7f04078d;
        public static int volumeMax = 0x7f04078e;
        public static int volumeProgressColor = 0x7f04078f;
        public static int volumeRadius = 0x7f040790;
        public static int volumeWidth = 0x7f040791;
        public static int wave_type = 0x7f0407be;

        private attr() {}
    }

    public static final class animator {
        public static int view_deleteitem = 0x7f020022;
        public static int view_show = 0x7f020023;

        private animator() {}
    }
}
