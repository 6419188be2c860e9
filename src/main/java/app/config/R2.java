/*
 * Groups plain int constants into the nested holder classes Color2, Dimen, Drawable2, Id, Layout
 * and Style, which callers read by name; nothing here has behaviour. Every field is a static final
 * int set from a literal, so Java treats it as a compile-time constant and copies the value into
 * each class that reads it. A changed value therefore reaches callers only when they are
 * recompiled. No two fields across the six classes share a value, because each class uses its own
 * separate range of numbers.
 */
package app.config;

/**
 * 应用资源常量类
 */
public final class R2 {

    /**
     * The private constructor keeps R2 from being instantiated, so it serves only as a namespace,
     * and each nested class repeats the same pattern.
     */
    private R2() {
    }

    /**
     * 颜色资源
     */
    public static final class Color2 {
        /**
         * Within Color2, values rise in the same order as the field names sort by ASCII code, so
         * digits come before uppercase letters and uppercase before lowercase; for example _282828
         * is 2131034113 and _2c2c2c is 2131034114 because '8' sorts before 'c'.
         */
        public static final int _00ff0000 = 2131034112;
        public static final int _282828 = 2131034113;
        public static final int _2c2c2c = 2131034114;
        public static final int _2c2c2c_25282A = 2131034115;
        /**
         * Values are not consecutive: _2c2c2c_25282A is 2131034115 and the next field jumps to
         * 2131034118, so code must not step from one constant to the next by adding 1 or treat the
         * set as a contiguous range.
         */
        public static final int _55F5F5F5 = 2131034118;
        public static final int _626264 = 2131034119;
        public static final int _727272 = 2131034120;
        public static final int _898989 = 2131034121;
        public static final int _99EBEBEB = 2131034122;
        public static final int _CECDCB = 2131034123;
        public static final int _D9D9D9 = 2131034124;
        public static final int _E2E2E2 = 2131034125;
        public static final int _E7EBEA = 2131034127;
        public static final int _EBEBEB = 2131034128;
        public static final int _F5F5F5 = 2131034129;
        public static final int _F5F6F8 = 2131034130;
        public static final int _F5F6F9 = 2131034131;
        public static final int _F5F6F9_16181A = 2131034132;
        /**
         * Lowercase-led names such as _bb000000 follow every uppercase-led one, and all
         * underscore-led names come before article_title, since '_' sorts before 'a'.
         */
        public static final int _bb000000 = 2131034133;
        public static final int _cc282828 = 2131034134;
        public static final int _f4f4f4 = 2131034135;
        public static final int article_title = 2131034165;
        public static final int bar_grey = 2131034170;
        public static final int bar_grey_90 = 2131034171;
        public static final int black = 2131034172;
        public static final int black_3 = 2131034173;
        public static final int colorAccent = 2131034187;
        public static final int colorPrimary = 2131034188;
        public static final int colorPrimaryDark = 2131034189;
        public static final int edit_page_bg = 2131034232;
        public static final int edit_page_border = 2131034233;
        public static final int grey = 2131034238;
        public static final int halfcolorPrimary = 2131034239;
        public static final int lottery_bg = 2131034242;
        public static final int lottery_title_bg = 2131034243;
        public static final int lottery_yellow = 2131034244;
        public static final int lottery_yellow_text = 2131034245;
        public static final int main_status = 2131034246;
        public static final int main_topt = 2131034247;
        public static final int main_wave = 2131034248;
        public static final int mi_red = 2131034283;
        public static final int purple_200 = 2131034390;
        public static final int purple_500 = 2131034391;
        public static final int purple_700 = 2131034392;
        public static final int red = 2131034395;
        public static final int sharing_color_1 = 2131034402;
        public static final int sharing_color_10 = 2131034403;
        public static final int sharing_color_11 = 2131034404;
        public static final int sharing_color_2 = 2131034405;
        public static final int sharing_color_3 = 2131034406;
        public static final int sharing_color_4 = 2131034407;
        public static final int sharing_color_5 = 2131034408;
        public static final int sharing_color_6 = 2131034409;
        public static final int sharing_color_7 = 2131034410;
        public static final int sharing_color_8 = 2131034411;
        public static final int sharing_color_9 = 2131034412;
        public static final int smart_pull = 2131034413;
        public static final int teal_200 = 2131034420;
        public static final int teal_700 = 2131034421;
        public static final int transparent = 2131034426;
        public static final int wave_color = 2131034466;
        public static final int wechat_green = 2131034467;
        public static final int white = 2131034468;
        public static final int white_25282A = 2131034469;
        public static final int white_70 = 2131034470;
        public static final int white_black = 2131034471;
        public static final int white_gray = 2131034472;

        /**
         * Private, like the other holder constructors, so Color2 cannot be instantiated from
         * outside R2.
         */
        private Color2() {
        }
    }

    /**
     * 尺寸资源
     */
    public static final class Dimen {
        /**
         * Dimen follows the same ordering rule, and dp_1 through fab_margin run without gaps from
         * 2131099796 to 2131099828.
         */
        public static final int activity_horizontal_margin = 2131099730;
        public static final int activity_vertical_margin = 2131099731;
        public static final int app_bar_height = 2131099732;
        public static final int dp_1 = 2131099796;
        public static final int dp_10 = 2131099797;
        public static final int dp_11 = 2131099798;
        public static final int dp_12 = 2131099799;
        /**
         * dp_12, dp_120 and dp_13 hold 2131099799, 2131099800 and 2131099801: names compare
         * character by character, so dp_120 lands between dp_12 and dp_13 rather than after dp_90.
         */
        public static final int dp_120 = 2131099800;
        public static final int dp_13 = 2131099801;
        public static final int dp_14 = 2131099802;
        public static final int dp_15 = 2131099803;
        public static final int dp_150 = 2131099804;
        public static final int dp_16 = 2131099805;
        public static final int dp_18 = 2131099806;
        public static final int dp_2 = 2131099807;
        public static final int dp_20 = 2131099808;
        public static final int dp_22 = 2131099809;
        public static final int dp_24 = 2131099810;
        public static final int dp_25 = 2131099811;
        public static final int dp_28 = 2131099812;
        public static final int dp_30 = 2131099813;
        public static final int dp_32 = 2131099814;
        public static final int dp_4 = 2131099815;
        public static final int dp_40 = 2131099816;
        public static final int dp_46 = 2131099817;
        public static final int dp_48 = 2131099818;
        public static final int dp_5 = 2131099819;
        public static final int dp_50 = 2131099820;
        public static final int dp_6 = 2131099821;
        public static final int dp_60 = 2131099822;
        public static final int dp_70 = 2131099823;
        public static final int dp_8 = 2131099824;
        public static final int dp_80 = 2131099825;
        public static final int dp_9 = 2131099826;
        public static final int dp_90 = 2131099827;
        public static final int fab_margin = 2131099828;
        /**
         * px_1 jumps to 2131100087 after fab_margin's 2131099828, another gap in the sequence.
         */
        public static final int px_1 = 2131100087;
        public static final int text_margin = 2131100104;

        private Dimen() {
        }
    }

    /**
     * Drawable资源
     */
    public static final class Drawable2 {
        /**
         * Drawable2 keeps the same name order; shape_dialog_bg follows the two selector_ fields
         * because 'e' sorts before 'h'.
         */
        public static final int back = 2131165283;
        public static final int selector_dialog_left_button = 2131165521;
        public static final int selector_dialog_right_button = 2131165522;
        public static final int shape_dialog_bg = 2131165540;

        private Drawable2() {
        }
    }

    /**
     * ID资源
     */
    public static final class Id {
        /**
         * Id values are 2131296395 and 2131296396, then jump to 2131296717 for lo_bottom; as
         * elsewhere, only the order follows the names, not the spacing.
         */
        public static final int bt_dialog_left = 2131296395;
        public static final int bt_dialog_right = 2131296396;
        public static final int lo_bottom = 2131296717;
        public static final int pg_loading = 2131296914;
        public static final int tv_dialog_message = 2131297152;
        public static final int tv_dialog_title = 2131297154;

        private Id() {
        }
    }

    /**
     * 布局资源
     */
    public static final class Layout {
        /**
         * Only two Layout fields; layout_dialog comes first since 'd' sorts before 'n'.
         */
        public static final int layout_dialog = 2131492962;
        public static final int layout_nb_loading_dialog = 2131492968;

        private Layout() {
        }
    }

    /**
     * 样式资源
     */
    public static final class Style {
        /**
         * In Style, uppercase-led names such as AppCompat_Editor take the lower values and
         * lowercase-led names such as picture_default_style the highest, matching ASCII order;
         * AppTheme (2131886090) precedes AppTheme_NoActionBar (2131886092) because a prefix sorts
         * before any longer name.
         */
        public static final int AppCompat_Editor = 2131886088;
        public static final int AppCompat_White = 2131886089;
        public static final int AppTheme = 2131886090;
        public static final int AppTheme_NoActionBar = 2131886092;
        public static final int BlackTitle = 2131886314;
        public static final int BlackTitleStyle = 2131886315;
        public static final int MainActivity = 2131886321;
        public static final int PayActivityTheme = 2131886332;
        public static final int Theme_Dubbing_AppBarOverlay = 2131886522;
        public static final int Theme_Dubbing_PopupOverlay = 2131886523;
        public static final int TranslucentTheme = 2131886622;
        public static final int bottom_tab_title_active = 2131886829;
        public static final int bottom_tab_title_inactive = 2131886830;
        public static final int picture_default_style = 2131886831;

        private Style() {
        }
    }
}
