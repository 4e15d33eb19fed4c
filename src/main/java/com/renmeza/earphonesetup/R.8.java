package com.renmeza.earphonesetup;

public final class R {

    public static final class styleable {

        public static int[] anc_seekbar = {2130968647};
        public static int anc_seekbar_anc_min;

        public static int[] BottomSheetBehavior_Layout = {16843039, 16843040, 16843840, 2130968682, 2130968715,
                2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724,
                2130968725, 2130968726, 2130968727, 2130969474, 2130969731, 2130969732, 2130969733, 2130969909,
                2130969911, 2130969912, 2130969915, 2130970100, 2130970108, 2130970112};
        public static int BottomSheetBehavior_Layout_android_elevation = 2;
        public static int BottomSheetBehavior_Layout_android_maxHeight = 1;
        public static int BottomSheetBehavior_Layout_android_maxWidth = 0;
        public static int BottomSheetBehavior_Layout_backgroundTint = 3;
        public static int BottomSheetBehavior_Layout_behavior_draggable = 4;
        public static int BottomSheetBehavior_Layout_behavior_expandedOffset = 5;
        public static int BottomSheetBehavior_Layout_behavior_fitToContents = 6;
        public static int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7;
        public static int BottomSheetBehavior_Layout_behavior_hideAble = 8;
        public static int BottomSheetBehavior_Layout_behavior_hideable = 9;
        public static int BottomSheetBehavior_Layout_behavior_middleHeight = 10;
        public static int BottomSheetBehavior_Layout_behavior_peekHeight = 11;
        public static int BottomSheetBehavior_Layout_behavior_saveFlags = 12;
        public static int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 13;
        public static int BottomSheetBehavior_Layout_behavior_skipCollapse = 14;
        public static int BottomSheetBehavior_Layout_behavior_skipCollapsed = 15;
        public static int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 16;
        public static int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 17;
        public static int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 18;
        public static int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 19;
        public static int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 20;
        public static int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 21;
        public static int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 22;
        public static int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 23;
        public static int BottomSheetBehavior_Layout_shapeAppearance = 24;
        public static int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 25;
        public static int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 26;

        public static int[] CircleProgressBar = {2130968648, 2130968656, 2130968658, 2130968728, 2130968729, 2130969096,
                2130969292, 2130969493, 2130969495, 2130969497, 2130970221, 2130970266, 2130970484, 2130970485,
                2130970486, 2130970494, 2130970495, 2130970496, 2130970497, 2130970498, 2130970499};
        public static int CircleProgressBar_animTime = 0;
        public static int CircleProgressBar_arcColors = 1;
        public static int CircleProgressBar_arcWidth = 2;
        public static int CircleProgressBar_bgArcColor = 3;
        public static int CircleProgressBar_bgArcWidth = 4;
        public static int CircleProgressBar_circleColor = 5;
        public static int CircleProgressBar_defaultSize = 6;
        public static int CircleProgressBar_hint = 7;
        public static int CircleProgressBar_hintColor = 8;
        public static int CircleProgressBar_hintSize = 9;
        public static int CircleProgressBar_startAngle = 10;
        public static int CircleProgressBar_sweepAngle = 11;
        public static int CircleProgressBar_unit = 12;
        public static int CircleProgressBar_unitColor = 13;
        public static int CircleProgressBar_unitSize = 14;
        public static int CircleProgressBar_value = 15;
        public static int CircleProgressBar_valueColor = 16;
        public static int CircleProgressBar_valueSize = 17;
        public static int CircleProgressBar_valueTip = 18;
        public static int CircleProgressBar_valueTipColor = 19;
        public static int CircleProgressBar_valueTipSize = 20;

        public static int[] DropIndicator = {2130969104, 2130969132, 2130969133, 2130969134, 2130969135, 2130969345,
                2130969531, 2130970002, 2130970064};
        public static int DropIndicator_circle_color = 0;
        public static int DropIndicator_color1 = 1;
        public static int DropIndicator_color2 = 2;
        public static int DropIndicator_color3 = 3;
        public static int DropIndicator_color4 = 4;
        public static int DropIndicator_duration = 5;
        public static int DropIndicator_indicator_color = 6;
        public static int DropIndicator_radius = 7;
        public static int DropIndicator_scale = 8;

        public static int[] FallingView = {2130969410, 2130969419, 2130969420, 2130969421};
        public static int FallingView_fallingDelay = 0;
        public static int FallingView_flakeDensity = 1;
        public static int FallingView_flakeScale = 2;
        public static int FallingView_flakeSrc = 3;

        public static int[] FlowLayout = {16843091, 2130969456, 2130969548, 2130969566, 2130969574, 2130969682,
                2130969784};
        public static int FlowLayout_android_maxLines = 0;
        public static int FlowLayout_flowlayout_line_vertical_gravity = 1;
        public static int FlowLayout_itemHorizontalSpacing = 2;
        public static int FlowLayout_itemSpacing = 3;
        public static int FlowLayout_itemVerticalSpacing = 4;
        public static int FlowLayout_lineSpacing = 5;
        public static int FlowLayout_maxCount = 6;

        public static int[] MarqueeViewStyle = {2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868,
                2130969869, 2130969870};
        public static int MarqueeViewStyle_mvAnimDuration = 0;
        public static int MarqueeViewStyle_mvDirection = 1;
        public static int MarqueeViewStyle_mvFont = 2;
        public static int MarqueeViewStyle_mvGravity = 3;
        public static int MarqueeViewStyle_mvInterval = 4;
        public static int MarqueeViewStyle_mvSingleLine = 5;
        public static int MarqueeViewStyle_mvTextColor = 6;
        public static int MarqueeViewStyle_mvTextSize = 7;

        public static int[] MyRefreshHeader = {2130970008};
        public static int MyRefreshHeader_refresh_txt = 0;

        public static int[] mCircleProgress = {2130969023, 2130969028, 2130969029, 2130969030, 2130969032};
        public static int mCircleProgress_cBackColor = 0;
        public static int mCircleProgress_cLength = 1;
        public static int mCircleProgress_cProgressColor = 2;
        public static int mCircleProgress_cProgressDensity = 3;
        public static int mCircleProgress_cStrokeWidth = 4;

        public static int[] mRippleView = {2130969024, 2130969025, 2130969026, 2130969027, 2130969031};
        public static int mRippleView_cColor = 0;
        public static int mRippleView_cDensity = 1;
        public static int mRippleView_cIsAlpha = 2;
        public static int mRippleView_cIsFill = 3;
        public static int mRippleView_cSpeed = 4;

        public static int[] waveView = {2130969022, 2130969105, 2130969178, 2130969734, 2130970355, 2130970558};
        public static int waveView_button_color = 0;
        public static int waveView_circle_r = 1;
        public static int waveView_color_text_select = 2;
        public static int waveView_mark_color = 3;
        public static int waveView_text_color = 4;
        public static int waveView_wave_type = 5;

        public static int[] circleProgress = {2130969861};
        public static int circleProgress_msg = 0;

        public static int[] CirclePercentView = {2130969095, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103};
        public static int CirclePercentView_circleBgColor = 0;
        public static int CirclePercentView_circleEndColor = 1;
        public static int CirclePercentView_circleIsGradient = 2;
        public static int CirclePercentView_circleProgressColor = 3;
        public static int CirclePercentView_circleRadiusValue = 4;
        public static int CirclePercentView_circleStartColor = 5;

        public static int[] VolumeProgressView = {2130970508, 2130970509, 2130970510, 2130970511, 2130970512,
                2130970513};
        public static int VolumeProgressView_volumeColor = 0;
        public static int VolumeProgressView_volumeInterval = 1;
        public static int VolumeProgressView_volumeMax = 2;
        public static int VolumeProgressView_volumeProgressColor = 3;
        public static int VolumeProgressView_volumeRadius = 4;
        public static int VolumeProgressView_volumeWidth = 5;

        public static int[] SectorMenuButton = {2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623,
                2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631,
                2130968632, 2130968633, 2130968634, 2130968635, 2130968636};
        public static int SectorMenuButton_aebAnimDurationMillis = 0;
        public static int SectorMenuButton_aebBlurBackground = 1;
        public static int SectorMenuButton_aebBlurRadius = 2;
        public static int SectorMenuButton_aebButtonElevation = 3;
        public static int SectorMenuButton_aebButtonGapDp = 4;
        public static int SectorMenuButton_aebEndAngleDegree = 5;
        public static int SectorMenuButton_aebIsSelectionMode = 6;
        public static int SectorMenuButton_aebMainButtonRotateAnimDurationMillis = 7;
        public static int SectorMenuButton_aebMainButtonRotateDegree = 8;
        public static int SectorMenuButton_aebMainButtonSizeDp = 9;
        public static int SectorMenuButton_aebMainButtonTextColor = 10;
        public static int SectorMenuButton_aebMainButtonTextSizeSp = 11;
        public static int SectorMenuButton_aebMaskBackgroundColor = 12;
        public static int SectorMenuButton_aebRippleColor = 13;
        public static int SectorMenuButton_aebRippleEffect = 14;
        public static int SectorMenuButton_aebStartAngleDegree = 15;
        public static int SectorMenuButton_aebSubButtonSizeDp = 16;
        public static int SectorMenuButton_aebSubButtonTextColor = 17;
        public static int SectorMenuButton_aebSubButtonTextSizeSp = 18;

        public static int[] RatingBar = {2130970216, 2130970217, 2130970218, 2130970219, 2130970220};
        public static int RatingBar_starCount = 0;
        public static int RatingBar_starDistance = 1;
        public static int RatingBar_starEmpty = 2;
        public static int RatingBar_starFill = 3;
        public static int RatingBar_starSize = 4;

        public static int[] RoundLayout = {2130970047, 2130970048};
        public static int RoundLayout_rlClipBackground = 0;
        public static int RoundLayout_rlRadius = 1;

        public static int[] RoundLineLayout = {2130970049, 2130970050};
        public static int RoundLineLayout_rllClipBackground = 0;
        public static int RoundLineLayout_rllRadius = 1;

        public static int[] ShadowRelativeLayout = {2130970095, 2130970096, 2130970097, 2130970098, 2130970099};
        public static int ShadowRelativeLayout_shadow_blur = 0;
        public static int ShadowRelativeLayout_shadow_color = 1;
        public static int ShadowRelativeLayout_shadow_dx = 2;
        public static int ShadowRelativeLayout_shadow_dy = 3;
        public static int ShadowRelativeLayout_shadow_radius = 4;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082688;

        private xml() {
        }
    }
}
