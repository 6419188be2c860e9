/*
 * Holds named int constants in nested classes that cannot be instantiated, one class per kind of
 * entry, so other code can name each entry instead of writing a literal number. Every group except
 * StyleableRes keeps its values under its own high-order prefix, such as 0x7f01 for AnimRes and
 * 0x7f09 for IdRes. A value from one of those groups therefore never equals a value from another.
 * StyleableRes links back to AttrRes: its int arrays repeat AttrRes numbers, and its index fields
 * point into those arrays. No state changes and no logic runs here, so callers may read any
 * constant at any time and in any order.
 */
package app.config2;

/**
 * Acts only as a namespace, so a caller writes two qualifiers, as in ResourceIds.IdRes.iv_back.
 * The nested class name matters because names such as girl, logo, email, save, share and delete
 * occur in more than one group, each time with a different number. The final modifier stops
 * subclassing, which together with the private constructors leaves no way to obtain an instance.
 */
public final class ResourceIds {
    /**
     * Private and empty, and no code in this class calls it, so no instance of the outer class
     * ever exists and every member is reached statically. Each nested group repeats this same
     * guard.
     */
    private ResourceIds() {
    }

    /**
     * Nine constants, each beginning with 0x7f01. In the order listed, the names run
     * alphabetically and the values rise strictly from 0x7f01000c to 0x7f010043. The step between
     * neighbours varies, so one value cannot be derived from another by adding an offset.
     */
    public static final class AnimRes {
        /**
         * Each field in every group is a static final int set from a literal, so Java treats it as
         * a constant variable. Its value is inlined into any class that reads it, and a changed
         * number only reaches those classes once they are recompiled. Because they are constants,
         * these fields are also legal as case labels in a switch statement.
         */
        public static final int ai_creating = 0x7f01000c;

        public static final int alpha_in = 0x7f01000d;

        public static final int alpha_out = 0x7f01000e;

        /**
         * cycle_alpha is 0x7f01001d, while alpha_out just above it is 0x7f01000e. No field in this
         * class holds any value from 0x7f01000f to 0x7f01001c, so the sequence is not contiguous
         * and a loop stepping by one from ai_creating would reach numbers that no name here stands
         * for.
         */
        public static final int cycle_alpha = 0x7f01001d;

        /**
         * fold_in (0x7f010023) and fold_out (0x7f010024) are adjacent, as are index_list_in and
         * index_list_out below. They sit next to each other only because their names share a
         * prefix. The code links each pair by name alone, so any code that uses one as the other
         * plus one depends on that ordering holding.
         */
        public static final int fold_in = 0x7f010023;

        public static final int fold_out = 0x7f010024;

        public static final int index_list_in = 0x7f010026;

        public static final int index_list_out = 0x7f010027;

        public static final int shake_cycle = 0x7f010043;

        private AnimRes() {
        }
    }

    /**
     * Holds two values, 0x7f030124 and 0x7f030275. StyleableRes repeats each of them as the single
     * element of one array, as a literal rather than a reference to these fields. Changing either
     * number here therefore needs the same change in StyleableRes, or the two places stop
     * agreeing.
     */
    public static final class AttrRes {
        /**
         * Traced through StyleableRes, MergeImageView[MergeImageView_defaultImageB] is
         * MergeImageView[0], which is 0x7f030124, the same number as this field.
         */
        public static final int defaultImageB = 0x7f030124;

        /**
         * Matches StyleableRes through MaxHeightScrollView[MaxHeightScrollView_maxHeight], that is
         * MaxHeightScrollView[0], which evaluates to 0x7f030275.
         */
        public static final int maxHeight = 0x7f030275;

        private AttrRes() {
        }
    }

    /**
     * Holds the values under 0x7f05. In the order listed they rise strictly from 0x7f050000
     * (_00ff0000) to 0x7f050168 (white_gray), and the underscore-prefixed names come first. A
     * leading underscore keeps a name that would otherwise start with a digit a legal Java
     * identifier. The names are used exactly as written, and no caller can derive a name from the
     * value or a value from the name.
     */
    public static final class ColorRes2 {
        public static final int _00ff0000 = 0x7f050000;

        public static final int _282828 = 0x7f050001;

        public static final int _2c2c2c = 0x7f050002;

        /**
         * _2c2c2c_25282A (0x7f050003) is a separate constant from _2c2c2c (0x7f050002), one step
         * above it. The code relates the two only by spelling. The same holds for _E2E2E2_25282A
         * beside _E2E2E2, _F5F6F9_16181A beside _F5F6F9, and white_25282A beside white.
         */
        public static final int _2c2c2c_25282A = 0x7f050003;

        public static final int _312F36 = 0x7f050004;

        /**
         * _55F5F5F5 is 0x7f050006 and _312F36 above it is 0x7f050004. No field in ColorRes2 holds
         * 0x7f050005, so a value that lies between two neighbours in this list need not belong to
         * any name here.
         */
        public static final int _55F5F5F5 = 0x7f050006;

        public static final int _626264 = 0x7f050007;

        public static final int _727272 = 0x7f050008;

        public static final int _898989 = 0x7f050009;

        public static final int _99EBEBEB = 0x7f05000a;

        public static final int _CECDCB = 0x7f05000b;

        public static final int _D9D9D9 = 0x7f05000c;

        public static final int _E2E2E2 = 0x7f05000d;

        public static final int _E2E2E2_25282A = 0x7f05000e;

        public static final int _E7EBEA = 0x7f05000f;

        public static final int _EBEBEB = 0x7f050010;

        public static final int _F5F5F5 = 0x7f050011;

        public static final int _F5F6F8 = 0x7f050012;

        public static final int _F5F6F9 = 0x7f050013;

        public static final int _F5F6F9_16181A = 0x7f050014;

        public static final int _bb000000 = 0x7f050015;

        public static final int _cc282828 = 0x7f050016;

        public static final int _f4f4f4 = 0x7f050017;

        /**
         * StringRes also has an article_title, with the unrelated value 0x7f11004a. Both are plain
         * int, so the compiler accepts either one wherever the other is meant, and only the nested
         * class qualifier decides which number a caller actually gets.
         */
        public static final int article_title = 0x7f050035;

        public static final int bar_grey = 0x7f05003a;

        public static final int bar_grey_90 = 0x7f05003b;

        public static final int black = 0x7f05003c;

        public static final int black_3 = 0x7f05003d;

        public static final int colorAccent = 0x7f05004b;

        public static final int colorPrimary = 0x7f05004c;

        public static final int colorPrimaryDark = 0x7f05004d;

        public static final int edit_page_bg = 0x7f050078;

        public static final int edit_page_border = 0x7f050079;

        public static final int grey = 0x7f05007e;

        public static final int halfcolorPrimary = 0x7f05007f;

        public static final int lottery_bg = 0x7f050082;

        public static final int lottery_title_bg = 0x7f050083;

        public static final int lottery_yellow = 0x7f050084;

        public static final int lottery_yellow_text = 0x7f050085;

        public static final int main_status = 0x7f050086;

        public static final int main_topt = 0x7f050087;

        public static final int main_wave = 0x7f050088;

        /**
         * mi_red jumps to 0x7f0500ab after main_wave at 0x7f050088. The values from 0x7f050089
         * through 0x7f0500aa belong to no field of this class, which again shows that position in
         * the list gives no arithmetic relationship.
         */
        public static final int mi_red = 0x7f0500ab;

        public static final int purple_200 = 0x7f050116;

        public static final int purple_500 = 0x7f050117;

        public static final int purple_700 = 0x7f050118;

        public static final int recommend_card_bg = 0x7f05011a;

        public static final int red = 0x7f05011b;

        /**
         * The sharing_color values follow the order of the names as text, not the number at the
         * end of each name. sharing_color_10 (0x7f050123) and sharing_color_11 (0x7f050124)
         * therefore fall between sharing_color_1 (0x7f050122) and sharing_color_2 (0x7f050125).
         * Code that picks the Nth colour must map N to a field explicitly. Adding N to
         * sharing_color_1 would give 0x7f050124, which is sharing_color_11, for N = 2.
         */
        public static final int sharing_color_1 = 0x7f050122;

        public static final int sharing_color_10 = 0x7f050123;

        public static final int sharing_color_11 = 0x7f050124;

        public static final int sharing_color_2 = 0x7f050125;

        public static final int sharing_color_3 = 0x7f050126;

        public static final int sharing_color_4 = 0x7f050127;

        public static final int sharing_color_5 = 0x7f050128;

        public static final int sharing_color_6 = 0x7f050129;

        public static final int sharing_color_7 = 0x7f05012a;

        public static final int sharing_color_8 = 0x7f05012b;

        public static final int sharing_color_9 = 0x7f05012c;

        public static final int smart_pull = 0x7f05012d;

        public static final int teal_200 = 0x7f050134;

        public static final int teal_700 = 0x7f050135;

        public static final int transparent = 0x7f05013a;

        /**
         * vip_item_tips2_end (0x7f05015d) has a lower value than vip_item_tips2_start (0x7f05015e)
         * because "end" sorts before "start". Numeric order therefore says nothing about which of
         * a pair comes first in meaning.
         */
        public static final int vip_item_tips2_end = 0x7f05015d;

        public static final int vip_item_tips2_start = 0x7f05015e;

        public static final int wave_color = 0x7f050162;

        public static final int wechat_green = 0x7f050163;

        public static final int white = 0x7f050164;

        public static final int white_25282A = 0x7f050165;

        public static final int white_70 = 0x7f050166;

        public static final int white_black = 0x7f050167;

        public static final int white_gray = 0x7f050168;

        private ColorRes2() {
        }
    }

    /**
     * Holds the values under 0x7f06, from 0x7f060052 to 0x7f0601c8. The dp_ run covers 0x7f060094
     * to 0x7f0600b3 without gaps, fab_margin follows at 0x7f0600b4, and px_1 and text_margin sit
     * much higher.
     */
    public static final class DimenRes {
        public static final int activity_horizontal_margin = 0x7f060052;

        public static final int activity_vertical_margin = 0x7f060053;

        public static final int app_bar_height = 0x7f060054;

        public static final int dp_1 = 0x7f060094;

        public static final int dp_10 = 0x7f060095;

        public static final int dp_11 = 0x7f060096;

        public static final int dp_12 = 0x7f060097;

        /**
         * dp_120 is 0x7f060098, between dp_12 (0x7f060097) and dp_13 (0x7f060099), because the
         * names are ordered as text. The number written in a dp_ name therefore does not grow with
         * the value. Here 120 lands between 12 and 13.
         */
        public static final int dp_120 = 0x7f060098;

        public static final int dp_13 = 0x7f060099;

        public static final int dp_14 = 0x7f06009a;

        public static final int dp_15 = 0x7f06009b;

        public static final int dp_150 = 0x7f06009c;

        public static final int dp_16 = 0x7f06009d;

        public static final int dp_18 = 0x7f06009e;

        /**
         * A second case of the text ordering: dp_2 is 0x7f06009f, above dp_18 (0x7f06009e) and
         * below dp_20 (0x7f0600a0). Comparing two dp_ constants by value says nothing about the
         * numbers in their names.
         */
        public static final int dp_2 = 0x7f06009f;

        public static final int dp_20 = 0x7f0600a0;

        public static final int dp_22 = 0x7f0600a1;

        public static final int dp_24 = 0x7f0600a2;

        public static final int dp_25 = 0x7f0600a3;

        public static final int dp_28 = 0x7f0600a4;

        public static final int dp_30 = 0x7f0600a5;

        public static final int dp_32 = 0x7f0600a6;

        public static final int dp_4 = 0x7f0600a7;

        public static final int dp_40 = 0x7f0600a8;

        public static final int dp_46 = 0x7f0600a9;

        public static final int dp_48 = 0x7f0600aa;

        public static final int dp_5 = 0x7f0600ab;

        public static final int dp_50 = 0x7f0600ac;

        public static final int dp_6 = 0x7f0600ad;

        public static final int dp_60 = 0x7f0600ae;

        public static final int dp_70 = 0x7f0600af;

        public static final int dp_8 = 0x7f0600b0;

        public static final int dp_80 = 0x7f0600b1;

        public static final int dp_9 = 0x7f0600b2;

        public static final int dp_90 = 0x7f0600b3;

        public static final int fab_margin = 0x7f0600b4;

        /**
         * px_1 is 0x7f0601b7, a jump of 0x103 above fab_margin's 0x7f0600b4. text_margin then
         * follows at 0x7f0601c8. No field holds the numbers in between, so neither of these can be
         * reached from the dp_ run by counting.
         */
        public static final int px_1 = 0x7f0601b7;

        public static final int text_margin = 0x7f0601c8;

        private DimenRes() {
        }
    }

    /**
     * Holds the values under 0x7f07, rising strictly from about (0x7f070056) to zuowen
     * (0x7f0701bc) in the order listed. Many names here also occur in StringRes with different
     * numbers, among them cancel, chapter, delete, rename, report, save, send, share, move and
     * book. Both sets are int, so mixing up DrawableRes.save and StringRes.save still compiles,
     * and only the qualifier written at the call site tells them apart.
     */
    public static final class DrawableRes {
        public static final int about = 0x7f070056;

        public static final int active_user = 0x7f070057;

        public static final int add = 0x7f070058;

        public static final int add_white = 0x7f070059;

        public static final int ai_exchange = 0x7f07005a;

        public static final int align_center = 0x7f07005b;

        public static final int align_left = 0x7f07005c;

        public static final int align_right = 0x7f07005d;

        public static final int arrow_right = 0x7f07005e;

        public static final int article_list = 0x7f07005f;

        public static final int audio_file = 0x7f070060;

        public static final int back = 0x7f070063;

        public static final int bg_immersive_theme = 0x7f070064;

        public static final int bg_main_item = 0x7f070065;

        /**
         * boke_top_2_en (0x7f070067) is one step above boke_top_2 (0x7f070066). The extra suffix
         * makes a separate constant that the code relates to the first only by name, not by any
         * computed offset.
         */
        public static final int boke_top_2 = 0x7f070066;

        public static final int boke_top_2_en = 0x7f070067;

        public static final int book = 0x7f070068;

        public static final int book_black = 0x7f070069;

        public static final int book_bottom = 0x7f07006a;

        public static final int book_white = 0x7f07006b;

        public static final int boy = 0x7f07006c;

        public static final int callery = 0x7f070075;

        public static final int cancel = 0x7f070076;

        public static final int cancel_round = 0x7f070077;

        public static final int chapter = 0x7f070078;

        public static final int chapter_output = 0x7f070079;

        public static final int check = 0x7f07007a;

        public static final int chong_zuo = 0x7f07007b;

        public static final int close = 0x7f07007c;

        /**
         * collect, collect_nor and collect_selected occupy 0x7f07007d, 0x7f07007e and 0x7f07007f
         * in a row, because names sharing a prefix sort together. The like_nor and like_selected
         * pair (0x7f0700c6 and 0x7f0700c7) follows the same pattern.
         */
        public static final int collect = 0x7f07007d;

        public static final int collect_nor = 0x7f07007e;

        public static final int collect_selected = 0x7f07007f;

        public static final int copy = 0x7f070080;

        public static final int create_sort = 0x7f070081;

        public static final int default_sort = 0x7f070082;

        public static final int delete = 0x7f070083;

        public static final int douyin = 0x7f070089;

        public static final int download = 0x7f07008a;

        public static final int edit = 0x7f07008b;

        public static final int editor_ic_close_search = 0x7f07008c;

        public static final int editor_ic_title_bar_more = 0x7f07008d;

        public static final int email = 0x7f07008e;

        public static final int fade_black = 0x7f07008f;

        public static final int fan_hui = 0x7f070090;

        public static final int first_indent = 0x7f070091;

        public static final int fold_face_change = 0x7f070095;

        public static final int fold_list = 0x7f070096;

        public static final int font = 0x7f070097;

        public static final int girl = 0x7f070098;

        public static final int gzh = 0x7f070099;

        public static final int headphone = 0x7f07009a;

        public static final int help = 0x7f07009b;

        public static final int hint_search = 0x7f07009c;

        public static final int ic_baseline_add_24 = 0x7f07009d;

        public static final int ic_baseline_menu_book_64 = 0x7f07009e;

        /**
         * ic_desktop_normal and ic_desktop_selected are adjacent (0x7f0700a0 and 0x7f0700a1), as
         * are the ic_my and ic_space pairs below. Between ic_desktop_selected and
         * ic_launcher_background lies 0x7f0700a2, which no field in this class holds.
         */
        public static final int ic_desktop_normal = 0x7f0700a0;

        public static final int ic_desktop_selected = 0x7f0700a1;

        public static final int ic_launcher_background = 0x7f0700a3;

        public static final int ic_launcher_foreground = 0x7f0700a4;

        public static final int ic_make_name = 0x7f0700a5;

        public static final int ic_more_vert_black_24dp = 0x7f0700a6;

        public static final int ic_my_normal = 0x7f0700ab;

        public static final int ic_my_selected = 0x7f0700ac;

        public static final int ic_orange_arrow_down = 0x7f0700ad;

        public static final int ic_question = 0x7f0700ae;

        public static final int ic_recycle = 0x7f0700af;

        public static final int ic_space_normal = 0x7f0700b0;

        public static final int ic_space_selected = 0x7f0700b1;

        public static final int ic_stat = 0x7f0700b2;

        /**
         * ic_vip_big (0x7f0700b3) and ic_vip_no (0x7f0700b4) are adjacent, but ic_vip_yes jumps to
         * 0x7f0700be. The values 0x7f0700b5 through 0x7f0700bd belong to no field here, so a
         * yes/no pair cannot be toggled by adding or subtracting one.
         */
        public static final int ic_vip_big = 0x7f0700b3;

        public static final int ic_vip_no = 0x7f0700b4;

        public static final int ic_vip_yes = 0x7f0700be;

        public static final int img = 0x7f0700bf;

        public static final int img_find_banner_default = 0x7f0700c0;

        public static final int img_vip_bg = 0x7f0700c1;

        public static final int indent_decrease = 0x7f0700c2;

        public static final int indent_increase = 0x7f0700c3;

        public static final int jia_cu = 0x7f0700c4;

        public static final int layer_list_welcome = 0x7f0700c5;

        public static final int like_nor = 0x7f0700c6;

        public static final int like_selected = 0x7f0700c7;

        public static final int link_more = 0x7f0700c8;

        public static final int link_more_pic = 0x7f0700c9;

        public static final int list_ic_bottom_create_folder = 0x7f0700ca;

        public static final int list_ic_default_folder_cover = 0x7f0700cb;

        public static final int list_ic_document = 0x7f0700cc;

        public static final int login_qq = 0x7f0700cd;

        public static final int login_weibo = 0x7f0700ce;

        /**
         * logo appears again in MipmapRes as 0x7f0e0002, unrelated to this 0x7f0700cf. A reference
         * written as bare logo after static-importing both groups would be ambiguous, so code
         * qualifies it with its group.
         */
        public static final int logo = 0x7f0700cf;

        public static final int logo_tran = 0x7f0700d0;

        public static final int logo_welcome = 0x7f0700d1;

        public static final int man = 0x7f0700d2;

        public static final int marker2 = 0x7f0700d3;

        public static final int menu_more = 0x7f0700de;

        public static final int message = 0x7f0700df;

        public static final int move = 0x7f0700e0;

        public static final int name_sort = 0x7f0700eb;

        public static final int numlist = 0x7f0700f9;

        public static final int opened = 0x7f0700fa;

        public static final int output_book = 0x7f0700fb;

        public static final int page_down = 0x7f0700fc;

        public static final int pengyouquan = 0x7f0700fd;

        public static final int playing = 0x7f070102;

        public static final int ps_demo_preview_grey_oval_normal = 0x7f070112;

        public static final int ps_demo_white_preview_selector = 0x7f070113;

        public static final int radar_marker = 0x7f070143;

        public static final int reader = 0x7f070144;

        public static final int reader_logo = 0x7f070145;

        public static final int rename = 0x7f070146;

        public static final int report = 0x7f070147;

        public static final int ripple_common = 0x7f070148;

        public static final int ripple_common_blue = 0x7f070149;

        public static final int ripple_common_round = 0x7f07014a;

        public static final int ripple_transparent = 0x7f07014b;

        public static final int ripple_transparent_round = 0x7f07014c;

        public static final int save = 0x7f07014d;

        public static final int select_picture = 0x7f07014e;

        public static final int selector_common_button_big_black = 0x7f07014f;

        public static final int selector_create_name_gender = 0x7f070150;

        public static final int selector_dialog_left_button = 0x7f070151;

        public static final int selector_dialog_right_button = 0x7f070152;

        public static final int selector_login_btn = 0x7f070153;

        public static final int selector_qq_login_btn = 0x7f070154;

        public static final int selector_qq_login_round_btn = 0x7f070155;

        public static final int send = 0x7f070157;

        public static final int serial_num = 0x7f070158;

        public static final int setting = 0x7f070159;

        public static final int shape_add_face = 0x7f07015a;

        public static final int shape_add_record_bg = 0x7f07015b;

        public static final int shape_ai_bg = 0x7f07015c;

        public static final int shape_ai_bg_transparent = 0x7f07015d;

        public static final int shape_ai_input_bg = 0x7f07015e;

        public static final int shape_article_item_bg = 0x7f07015f;

        public static final int shape_bottom_sheet = 0x7f070160;

        public static final int shape_common_round = 0x7f070161;

        public static final int shape_create_name_item = 0x7f070162;

        public static final int shape_dialog_audio_select_bg = 0x7f070163;

        public static final int shape_dialog_bg = 0x7f070164;

        public static final int shape_dialog_parsing_main_bg = 0x7f070165;

        public static final int shape_ed_cursor = 0x7f070166;

        public static final int shape_et_cursor = 0x7f070167;

        public static final int shape_link_more_dialog_bg = 0x7f070168;

        public static final int shape_location_cancel = 0x7f070169;

        public static final int shape_location_confirml = 0x7f07016a;

        public static final int shape_open_vip = 0x7f07016b;

        public static final int shape_person_big_round = 0x7f07016e;

        public static final int shape_person_vip_bg = 0x7f07016f;

        public static final int shape_recommend_hold_img = 0x7f070170;

        public static final int shape_roud = 0x7f070171;

        public static final int shape_service_line = 0x7f070172;

        public static final int shape_shadow_bg = 0x7f070173;

        public static final int shape_short_article_shadow = 0x7f070174;

        /**
         * shape_text_color1 through shape_text_color6 run from 0x7f070175 to 0x7f07017a without
         * gaps. Because every suffix here is a single digit, text order and numeric order agree,
         * so shape_text_color1 + (n - 1) gives shape_text_colorn for n from 1 to 6. That relation
         * holds for this run only, not for the sharing_color constants in ColorRes2.
         */
        public static final int shape_text_color1 = 0x7f070175;

        public static final int shape_text_color2 = 0x7f070176;

        public static final int shape_text_color3 = 0x7f070177;

        public static final int shape_text_color4 = 0x7f070178;

        public static final int shape_text_color5 = 0x7f070179;

        public static final int shape_text_color6 = 0x7f07017a;

        public static final int shape_theme_bg_vip = 0x7f07017b;

        public static final int shape_tools_item = 0x7f07017c;

        public static final int shape_trail = 0x7f07017d;

        public static final int shape_user_avatar = 0x7f07017e;

        public static final int shape_vip_tips2_bg = 0x7f070181;

        public static final int share = 0x7f070183;

        public static final int share_center = 0x7f070184;

        public static final int share_change_color = 0x7f070185;

        public static final int share_change_picture = 0x7f070186;

        public static final int sort_menu = 0x7f070187;

        public static final int statistic_scare = 0x7f070188;

        public static final int stop = 0x7f070189;

        public static final int strikethrough = 0x7f07018a;

        public static final int textsize = 0x7f07018c;

        public static final int title_image5 = 0x7f07018d;

        public static final int tougao = 0x7f070190;

        public static final int tu_pian = 0x7f070191;

        public static final int type_card = 0x7f070192;

        public static final int type_card_top = 0x7f070193;

        /**
         * un_open is 0x7f0701ae, far above type_card_top at 0x7f070193. The values between them
         * belong to no field of this class, so the list from here to zuowen forms a separate run
         * (0x7f0701ae to 0x7f0701bc) with no gaps.
         */
        public static final int un_open = 0x7f0701ae;

        public static final int under_line = 0x7f0701af;

        public static final int update_sort = 0x7f0701b0;

        public static final int video_file = 0x7f0701b1;

        public static final int video_ok = 0x7f0701b2;

        public static final int waste_basket_empty = 0x7f0701b3;

        public static final int wave_header_select_audio = 0x7f0701b4;

        public static final int wechat = 0x7f0701b5;

        public static final int women = 0x7f0701b6;

        public static final int write = 0x7f0701b7;

        public static final int xiaohongshu = 0x7f0701b8;

        public static final int xie_tu = 0x7f0701b9;

        public static final int zan = 0x7f0701ba;

        public static final int zi_ti = 0x7f0701bb;

        public static final int zuowen = 0x7f0701bc;

        private DrawableRes() {
        }
    }

    /**
     * Holds one constant, girl, at 0x7f080000. DrawableRes.girl is 0x7f070098, so the two are
     * different numbers that share a name, and callers must write RawRes.girl or DrawableRes.girl
     * to choose between them.
     */
    public static final class RawRes {
        public static final int girl = 0x7f080000;

        private RawRes() {
        }
    }

    /**
     * Holds the values under 0x7f09, rising strictly in the order listed from 0x7f090039 to
     * 0x7f0903f0. No two IdRes fields therefore share a value, so any set of them can serve
     * together as case labels in one switch without a duplicate-label error. A value from another
     * group never lands in this range.
     */
    public static final class IdRes {
        public static final int action_align_center = 0x7f090039;

        public static final int action_align_left = 0x7f09003a;

        public static final int action_align_right = 0x7f09003b;

        public static final int action_check = 0x7f090043;

        public static final int action_color1 = 0x7f090044;

        public static final int action_color2 = 0x7f090045;

        public static final int action_color3 = 0x7f090046;

        public static final int action_color4 = 0x7f090047;

        public static final int action_color5 = 0x7f090048;

        public static final int action_color6 = 0x7f090049;

        public static final int action_font1 = 0x7f09004d;

        public static final int action_font2 = 0x7f09004e;

        public static final int action_font3 = 0x7f09004f;

        public static final int action_font4 = 0x7f090050;

        public static final int action_font5 = 0x7f090051;

        public static final int action_indent = 0x7f090053;

        public static final int action_insert_bullets = 0x7f090054;

        public static final int action_insert_numbers = 0x7f090055;

        public static final int action_outdent = 0x7f09005b;

        public static final int action_size1 = 0x7f09005c;

        public static final int action_size2 = 0x7f09005d;

        public static final int action_size3 = 0x7f09005e;

        public static final int action_strikethrough = 0x7f09005f;

        public static final int action_underline = 0x7f090061;

        public static final int activity_push_web = 0x7f090064;

        public static final int audio_player_view = 0x7f090072;

        /**
         * bt_LoginQQ (0x7f090084) and bt_LoginWeChat come before bt_about (0x7f090086) because
         * uppercase letters precede lowercase ones in character order. The values follow the same
         * order.
         */
        public static final int bt_LoginQQ = 0x7f090084;

        public static final int bt_LoginWeChat = 0x7f090085;

        public static final int bt_about = 0x7f090086;

        public static final int bt_active = 0x7f090087;

        public static final int bt_book_create = 0x7f090088;

        public static final int bt_clear_vip = 0x7f090089;

        public static final int bt_comment = 0x7f09008a;

        public static final int bt_dialog_left = 0x7f09008b;

        public static final int bt_dialog_right = 0x7f09008c;

        public static final int bt_empty_create = 0x7f09008d;

        public static final int bt_exit = 0x7f09008e;

        public static final int bt_feedback = 0x7f09008f;

        public static final int bt_fold_empty_create = 0x7f090090;

        public static final int bt_modify_password = 0x7f090091;

        public static final int bt_night = 0x7f090092;

        public static final int bt_open_password = 0x7f090093;

        public static final int bt_permission = 0x7f090094;

        public static final int bt_pic_sync = 0x7f090095;

        public static final int bt_private = 0x7f090096;

        public static final int bt_report = 0x7f090097;

        public static final int bt_send_code = 0x7f090098;

        public static final int bt_service = 0x7f090099;

        public static final int bt_set_vip_forever = 0x7f09009a;

        public static final int bt_set_vip_month = 0x7f09009b;

        public static final int bt_set_vip_year = 0x7f09009c;

        public static final int bt_setting = 0x7f09009d;

        public static final int bt_share = 0x7f09009e;

        public static final int bt_third_sdk_list = 0x7f09009f;

        public static final int bt_update_version = 0x7f0900a0;

        public static final int bt_user_id = 0x7f0900a1;

        public static final int bt_user_info_list = 0x7f0900a2;

        public static final int bt_vip_set = 0x7f0900a3;

        public static final int bt_zhuxiao = 0x7f0900a4;

        /**
         * btnClose (0x7f0900a6) and btn_close (0x7f0900a9) are two distinct constants whose names
         * differ only by an underscore and letter case. A caller that picks the wrong spelling
         * still compiles and simply gets the other number.
         */
        public static final int btnClose = 0x7f0900a6;

        public static final int btn_close = 0x7f0900a9;

        public static final int btn_play_pause = 0x7f0900ab;

        public static final int btn_read_aloud = 0x7f0900ac;

        public static final int cb_agree = 0x7f0900b5;

        public static final int chart1_all = 0x7f0900bd;

        public static final int chart_rate = 0x7f0900be;

        public static final int chart_today = 0x7f0900bf;

        public static final int cv_content = 0x7f0900e3;

        public static final int dialogBarChart = 0x7f0900f0;

        public static final int dialogLineChart = 0x7f0900f1;

        public static final int ed_article_name = 0x7f090107;

        public static final int ed_author_name = 0x7f090108;

        public static final int ed_content = 0x7f090109;

        public static final int ed_dialog_message = 0x7f09010a;

        public static final int ed_folder_name = 0x7f09010b;

        public static final int ed_input = 0x7f09010c;

        public static final int ed_inviter_code = 0x7f09010d;

        public static final int ed_preview_content = 0x7f09010e;

        public static final int ed_remark_name = 0x7f09010f;

        public static final int ed_result = 0x7f090110;

        public static final int ed_result_title = 0x7f090111;

        public static final int ed_short_article = 0x7f090112;

        public static final int ed_userid = 0x7f090113;

        public static final int ed_username = 0x7f090114;

        public static final int ed_xing = 0x7f090115;

        /**
         * email here is 0x7f090118, while DrawableRes.email is 0x7f07008e. In the same way,
         * first_indent below is 0x7f09012c here and 0x7f070091 in DrawableRes.
         */
        public static final int email = 0x7f090118;

        public static final int email_login_form = 0x7f090119;

        public static final int email_sign_in_button = 0x7f09011a;

        public static final int first_indent = 0x7f09012c;

        public static final int header_container = 0x7f090144;

        public static final int hv_menu_more = 0x7f09014b;

        public static final int hv_text_more = 0x7f09014c;

        public static final int iv_about_logo = 0x7f090165;

        public static final int iv_add_record = 0x7f090166;

        public static final int iv_all_word_scare = 0x7f090167;

        /**
         * iv_arr through iv_arr4 run from 0x7f090168 to 0x7f09016b without gaps. The bare iv_arr
         * takes the slot before iv_arr2 because a shorter name sorts ahead of longer ones that
         * extend it.
         */
        public static final int iv_arr = 0x7f090168;

        public static final int iv_arr2 = 0x7f090169;

        public static final int iv_arr3 = 0x7f09016a;

        public static final int iv_arr4 = 0x7f09016b;

        public static final int iv_article = 0x7f09016c;

        public static final int iv_article_face = 0x7f09016d;

        public static final int iv_audio_icon = 0x7f09016e;

        public static final int iv_back = 0x7f09016f;

        public static final int iv_bold = 0x7f090170;

        public static final int iv_book = 0x7f090171;

        public static final int iv_book_face = 0x7f090172;

        public static final int iv_bottom_sheet_cancel = 0x7f090173;

        public static final int iv_cancel = 0x7f090174;

        public static final int iv_card_bag = 0x7f090175;

        public static final int iv_close = 0x7f090176;

        public static final int iv_collect = 0x7f090177;

        public static final int iv_color = 0x7f090178;

        public static final int iv_copy = 0x7f090179;

        public static final int iv_cover_card_bag = 0x7f09017a;

        public static final int iv_create = 0x7f09017b;

        public static final int iv_download = 0x7f09017c;

        public static final int iv_edit = 0x7f09017d;

        public static final int iv_empty = 0x7f09017e;

        public static final int iv_exchange = 0x7f09017f;

        public static final int iv_first = 0x7f090180;

        public static final int iv_fold_empty = 0x7f090181;

        public static final int iv_font = 0x7f090182;

        public static final int iv_forward = 0x7f090183;

        public static final int iv_header_wave = 0x7f090184;

        public static final int iv_help = 0x7f090185;

        public static final int iv_is_vip = 0x7f090186;

        public static final int iv_italic = 0x7f090187;

        public static final int iv_item_more = 0x7f090188;

        public static final int iv_left_card_bag = 0x7f090189;

        public static final int iv_left_item_more = 0x7f09018a;

        public static final int iv_like = 0x7f09018b;

        public static final int iv_like_anim = 0x7f09018c;

        public static final int iv_link_more = 0x7f09018d;

        public static final int iv_list = 0x7f09018e;

        public static final int iv_logo = 0x7f09018f;

        public static final int iv_more_cancel_img = 0x7f090190;

        public static final int iv_name = 0x7f090191;

        public static final int iv_novel_card_bag = 0x7f090192;

        public static final int iv_novel_item_more = 0x7f090193;

        public static final int iv_output = 0x7f090194;

        public static final int iv_page_down = 0x7f090195;

        /**
         * iv_pic jumps to 0x7f090197 after iv_page_down at 0x7f090195, and iv_save sits at
         * 0x7f0901a3 after iv_report at 0x7f09019e. Neighbours in this list are often not one
         * apart, so no iv_ value can be computed from another.
         */
        public static final int iv_pic = 0x7f090197;

        public static final int iv_preview = 0x7f09019b;

        public static final int iv_qr = 0x7f09019c;

        public static final int iv_reader_logo = 0x7f09019d;

        public static final int iv_report = 0x7f09019e;

        public static final int iv_save = 0x7f0901a3;

        public static final int iv_selected = 0x7f0901a4;

        public static final int iv_share = 0x7f0901a5;

        public static final int iv_sort = 0x7f0901a6;

        public static final int iv_theme = 0x7f0901a7;

        public static final int iv_theme_bg = 0x7f0901a8;

        public static final int iv_today_word_scare = 0x7f0901a9;

        public static final int iv_top = 0x7f0901aa;

        public static final int iv_tougao = 0x7f0901ab;

        public static final int iv_undo = 0x7f0901ac;

        public static final int iv_user = 0x7f0901ad;

        public static final int iv_user_arr = 0x7f0901ae;

        public static final int iv_vip_bg = 0x7f0901af;

        public static final int iv_vip_guide = 0x7f0901b0;

        public static final int iv_writing = 0x7f0901b1;

        public static final int keyboard_layout = 0x7f0901b4;

        public static final int lo_2 = 0x7f0901c3;

        public static final int lo_active = 0x7f0901c4;

        public static final int lo_add_image = 0x7f0901c5;

        public static final int lo_ai = 0x7f0901c6;

        public static final int lo_all_chapter = 0x7f0901c8;

        public static final int lo_all_word_count = 0x7f0901c9;

        public static final int lo_approve = 0x7f0901ca;

        public static final int lo_book_info = 0x7f0901cb;

        public static final int lo_book_setting = 0x7f0901cc;

        public static final int lo_bottom = 0x7f0901cd;

        public static final int lo_bottom_create_book = 0x7f0901ce;

        public static final int lo_bottom_create_file = 0x7f0901cf;

        public static final int lo_bottom_create_folder = 0x7f0901d0;

        public static final int lo_card_content = 0x7f0901d1;

        public static final int lo_collect = 0x7f0901d2;

        public static final int lo_comment = 0x7f0901d3;

        public static final int lo_container = 0x7f0901d5;

        public static final int lo_create_count = 0x7f0901d6;

        public static final int lo_create_name = 0x7f0901d7;

        public static final int lo_create_title = 0x7f0901d8;

        public static final int lo_delete = 0x7f0901d9;

        public static final int lo_delete_bottom = 0x7f0901da;

        public static final int lo_edmenu = 0x7f0901db;

        public static final int lo_empty = 0x7f0901dc;

        public static final int lo_exit = 0x7f0901dd;

        public static final int lo_feeling = 0x7f0901de;

        public static final int lo_fold_empty = 0x7f0901df;

        public static final int lo_fold_in = 0x7f0901e0;

        public static final int lo_font_select = 0x7f0901e1;

        public static final int lo_gender = 0x7f0901e2;

        public static final int lo_help = 0x7f0901e3;

        public static final int lo_ind = 0x7f0901e4;

        public static final int lo_jump_reader = 0x7f0901e5;

        public static final int lo_main_content = 0x7f0901e6;

        public static final int lo_move = 0x7f0901e7;

        public static final int lo_my_code = 0x7f0901e8;

        public static final int lo_names = 0x7f0901e9;

        public static final int lo_operate_item = 0x7f0901ea;

        public static final int lo_other = 0x7f0901eb;

        public static final int lo_outline = 0x7f0901ec;

        public static final int lo_output = 0x7f0901ed;

        public static final int lo_permission = 0x7f0901ee;

        public static final int lo_pic_sync = 0x7f0901ef;

        public static final int lo_platform = 0x7f0901f0;

        public static final int lo_private = 0x7f0901f1;

        public static final int lo_publish_platform = 0x7f0901f2;

        public static final int lo_recycle = 0x7f0901f3;

        public static final int lo_register_time = 0x7f0901f4;

        public static final int lo_rename = 0x7f0901f5;

        public static final int lo_report_content = 0x7f0901f6;

        public static final int lo_role = 0x7f0901f7;

        public static final int lo_save_callery = 0x7f0901f8;

        public static final int lo_sc = 0x7f0901f9;

        public static final int lo_service = 0x7f0901fa;

        public static final int lo_set_cover = 0x7f0901fb;

        public static final int lo_share = 0x7f0901fc;

        public static final int lo_share_qq = 0x7f0901fd;

        public static final int lo_share_sina = 0x7f0901fe;

        public static final int lo_share_wechat = 0x7f0901ff;

        public static final int lo_share_wechat_pyq = 0x7f090200;

        public static final int lo_snapshot_bottom = 0x7f090201;

        public static final int lo_sr = 0x7f090202;

        public static final int lo_tab = 0x7f090203;

        public static final int lo_theme_select = 0x7f090204;

        public static final int lo_third_sdk_list = 0x7f090205;

        public static final int lo_title = 0x7f090206;

        public static final int lo_update_avatar = 0x7f090207;

        public static final int lo_update_version = 0x7f090208;

        public static final int lo_user_info_list = 0x7f09020a;

        public static final int lo_username = 0x7f09020b;

        /**
         * lo_vip_count is 0x7f09020d, and lo_vip_right jumps to 0x7f090215, then lo_vip_set to
         * 0x7f090217. Code that walks a range of lo_ values numerically would pass through numbers
         * that name nothing in IdRes.
         */
        public static final int lo_vip_count = 0x7f09020d;

        public static final int lo_vip_right = 0x7f090215;

        public static final int lo_vip_set = 0x7f090217;

        public static final int lo_waste_basket_empty = 0x7f09021a;

        public static final int lo_word_statistic = 0x7f09021b;

        public static final int lo_writing = 0x7f09021c;

        public static final int lo_zhuxiao = 0x7f09021d;

        public static final int login = 0x7f09021f;

        public static final int main = 0x7f090221;

        public static final int menu_container = 0x7f090239;

        public static final int menu_item_audio_file = 0x7f09023b;

        public static final int menu_item_douyin = 0x7f09023c;

        public static final int menu_item_gzh = 0x7f09023d;

        public static final int menu_item_pic = 0x7f09023e;

        public static final int menu_item_video_file = 0x7f09023f;

        public static final int menu_item_xiaohonshu = 0x7f090240;

        public static final int menu_item_zuowen = 0x7f090241;

        public static final int menu_save = 0x7f090243;

        public static final int nav_view = 0x7f090269;

        public static final int navigation_home = 0x7f09026f;

        public static final int navigation_notice = 0x7f090270;

        public static final int navigation_show = 0x7f090271;

        public static final int num_lock = 0x7f09027d;

        public static final int password = 0x7f09028a;

        public static final int pg_loading = 0x7f090292;

        public static final int progressBar = 0x7f090298;

        public static final int rb_female = 0x7f0902ae;

        public static final int rb_male = 0x7f0902af;

        public static final int rc_recommed = 0x7f0902b0;

        public static final int rcy_chapters = 0x7f0902b1;

        public static final int rcy_fold_history = 0x7f0902b2;

        public static final int rcy_fold_location = 0x7f0902b3;

        public static final int rcy_history = 0x7f0902b4;

        public static final int rcy_role_name = 0x7f0902b5;

        public static final int refreshLayout = 0x7f0902b9;

        public static final int rg_gender = 0x7f0902bb;

        public static final int rl_dialog_parsing_main = 0x7f0902c0;

        public static final int rl_header = 0x7f0902c1;

        public static final int rv_theme = 0x7f0902c9;

        public static final int sc_detail = 0x7f0902cd;

        public static final int sc_main = 0x7f0902ce;

        public static final int sc_text = 0x7f0902cf;

        /**
         * tl1 and tl2 are adjacent (0x7f090342 and 0x7f090343) and follow sc_text at 0x7f0902cf.
         * They begin a much higher stretch of values that the tv_ and v_ names continue.
         */
        public static final int tl1 = 0x7f090342;

        public static final int tl2 = 0x7f090343;

        /**
         * tvContent (0x7f090356) and tvTrialCountdown (0x7f090358) precede tv_ai (0x7f09035a)
         * because uppercase letters sort before the underscore. Lowercase names with an underscore
         * after "tv" come later.
         */
        public static final int tvContent = 0x7f090356;

        public static final int tvTrialCountdown = 0x7f090358;

        public static final int tv_ai = 0x7f09035a;

        public static final int tv_app_name = 0x7f09035c;

        public static final int tv_app_slogan = 0x7f09035d;

        public static final int tv_app_version = 0x7f09035e;

        public static final int tv_article_count = 0x7f09035f;

        public static final int tv_article_intro = 0x7f090360;

        public static final int tv_article_name = 0x7f090361;

        public static final int tv_audio_title = 0x7f090363;

        public static final int tv_author = 0x7f090364;

        public static final int tv_author_name = 0x7f090365;

        public static final int tv_avatar = 0x7f090366;

        public static final int tv_beian = 0x7f090367;

        public static final int tv_book = 0x7f090368;

        public static final int tv_book_detail_name = 0x7f090369;

        public static final int tv_book_feeling = 0x7f09036a;

        public static final int tv_book_feeling_count = 0x7f09036b;

        public static final int tv_book_outline = 0x7f09036c;

        public static final int tv_book_outline_count = 0x7f09036d;

        public static final int tv_book_role = 0x7f09036e;

        public static final int tv_book_role_count = 0x7f09036f;

        public static final int tv_book_setting = 0x7f090370;

        public static final int tv_book_setting_count = 0x7f090371;

        public static final int tv_cancel = 0x7f090372;

        public static final int tv_chapter_count = 0x7f090373;

        public static final int tv_chapter_menu = 0x7f090374;

        public static final int tv_chapter_name = 0x7f090375;

        public static final int tv_collect = 0x7f090376;

        public static final int tv_confirm = 0x7f090377;

        public static final int tv_copyright = 0x7f090379;

        public static final int tv_count_index = 0x7f09037a;

        public static final int tv_cover_item_title = 0x7f09037b;

        public static final int tv_create = 0x7f09037c;

        public static final int tv_dialog_message = 0x7f090380;

        public static final int tv_dialog_title = 0x7f090382;

        public static final int tv_empty = 0x7f090384;

        public static final int tv_female = 0x7f090385;

        public static final int tv_fold_empty = 0x7f090386;

        public static final int tv_folder_name = 0x7f090387;

        public static final int tv_gender = 0x7f090388;

        public static final int tv_good_tips = 0x7f090389;

        public static final int tv_id = 0x7f09038a;

        public static final int tv_left_item_title = 0x7f09038b;

        public static final int tv_like = 0x7f09038c;

        public static final int tv_main_item_title = 0x7f09038d;

        public static final int tv_male = 0x7f09038e;

        public static final int tv_no_gender = 0x7f090390;

        public static final int tv_note = 0x7f090391;

        public static final int tv_novel_item_title = 0x7f090392;

        public static final int tv_open_vip = 0x7f090393;

        public static final int tv_operate_name = 0x7f090394;

        public static final int tv_pass = 0x7f090395;

        public static final int tv_pravicy = 0x7f09039d;

        public static final int tv_pull_footer_tips = 0x7f09039e;

        public static final int tv_pull_header_tips = 0x7f09039f;

        public static final int tv_read_count = 0x7f0903a0;

        public static final int tv_reader_jump = 0x7f0903a1;

        public static final int tv_register_time = 0x7f0903a2;

        public static final int tv_relative_menu = 0x7f0903a3;

        public static final int tv_role_name = 0x7f0903a4;

        public static final int tv_service = 0x7f0903a6;

        public static final int tv_setting_password_tips = 0x7f0903a7;

        public static final int tv_slogan = 0x7f0903a8;

        public static final int tv_sort_create = 0x7f0903a9;

        public static final int tv_sort_default = 0x7f0903aa;

        public static final int tv_sort_name = 0x7f0903ab;

        public static final int tv_sort_update_mixed = 0x7f0903ac;

        public static final int tv_theme = 0x7f0903ad;

        public static final int tv_theme_name = 0x7f0903ae;

        public static final int tv_time = 0x7f0903af;

        /**
         * tv_tips1, tv_tips2 and tv_tips3 run from 0x7f0903b0 to 0x7f0903b2 without gaps, and
         * tv_title follows at 0x7f0903b3. As with shape_text_color, the single-digit suffixes keep
         * text order and numeric order in step.
         */
        public static final int tv_tips1 = 0x7f0903b0;

        public static final int tv_tips2 = 0x7f0903b1;

        public static final int tv_tips3 = 0x7f0903b2;

        public static final int tv_title = 0x7f0903b3;

        public static final int tv_user_code = 0x7f0903b5;

        public static final int tv_user_name = 0x7f0903b6;

        public static final int tv_username = 0x7f0903b7;

        public static final int tv_version = 0x7f0903b8;

        public static final int tv_vip = 0x7f0903b9;

        public static final int tv_vip_tips = 0x7f0903ca;

        public static final int tv_welcome = 0x7f0903cb;

        public static final int tv_word_count = 0x7f0903cc;

        public static final int tv_writing_date = 0x7f0903cd;

        public static final int tv_writing_name = 0x7f0903ce;

        public static final int v_b_divider = 0x7f0903d8;

        public static final int v_cover_night = 0x7f0903d9;

        public static final int v_d1 = 0x7f0903da;

        public static final int v_d2 = 0x7f0903db;

        public static final int v_divider = 0x7f0903dc;

        public static final int v_for_bg = 0x7f0903dd;

        public static final int v_guide = 0x7f0903de;

        public static final int v_menu_mask = 0x7f0903df;

        public static final int viewpager_book_detail = 0x7f0903eb;

        public static final int viewpager_main = 0x7f0903ec;

        public static final int vp_image_pre = 0x7f0903ef;

        public static final int wb_server = 0x7f0903f0;

        private IdRes() {
        }
    }

    /**
     * Holds the values under 0x7f0c, rising strictly from activity_about (0x7f0c001c) to
     * view_note_pull_header (0x7f0c00e7). After layout_with_delete_dialog at 0x7f0c006e the next
     * value is 0x7f0c00a9. Further jumps follow at share_app_sheet_dialog (0x7f0c00c5) and
     * view_audio_player_content (0x7f0c00e2), so this group does not form one unbroken run.
     */
    public static final class LayoutRes {
        public static final int activity_about = 0x7f0c001c;

        public static final int activity_application_statement_web = 0x7f0c001d;

        public static final int activity_article_boke_main = 0x7f0c001e;

        public static final int activity_article_edit = 0x7f0c001f;

        public static final int activity_book_detail = 0x7f0c0020;

        public static final int activity_book_relative_edit = 0x7f0c0021;

        public static final int activity_chapter_edit = 0x7f0c0022;

        public static final int activity_char_statistic = 0x7f0c0023;

        public static final int activity_common_setting = 0x7f0c0024;

        public static final int activity_create_name = 0x7f0c0025;

        public static final int activity_create_novel = 0x7f0c0026;

        public static final int activity_function_web = 0x7f0c0027;

        public static final int activity_image_preview = 0x7f0c0028;

        public static final int activity_login = 0x7f0c0029;

        public static final int activity_main = 0x7f0c002a;

        public static final int activity_move_location = 0x7f0c002b;

        public static final int activity_obtain_aicount_task = 0x7f0c002c;

        public static final int activity_password_lock = 0x7f0c002d;

        public static final int activity_password_lock_permission = 0x7f0c002e;

        public static final int activity_preview = 0x7f0c0030;

        public static final int activity_report = 0x7f0c0031;

        public static final int activity_short_article_list = 0x7f0c0032;

        public static final int activity_update_gender = 0x7f0c0033;

        public static final int activity_update_person = 0x7f0c0034;

        public static final int activity_update_username = 0x7f0c0035;

        public static final int activity_vip_set = 0x7f0c0037;

        public static final int activity_waste_basket = 0x7f0c0038;

        public static final int activity_welcome = 0x7f0c0039;

        /**
         * custom_marker_view is 0x7f0c003b and dialog_all_word_chart jumps to 0x7f0c004b. Those
         * two are followed by dialog_today_word_chart at 0x7f0c004e, so the three values are not
         * consecutive.
         */
        public static final int custom_marker_view = 0x7f0c003b;

        public static final int dialog_all_word_chart = 0x7f0c004b;

        public static final int dialog_today_word_chart = 0x7f0c004e;

        public static final int fragment_book_relative = 0x7f0c004f;

        public static final int fragment_chapter = 0x7f0c0050;

        public static final int fragment_index = 0x7f0c0051;

        public static final int fragment_person = 0x7f0c0052;

        public static final int fragment_tools = 0x7f0c0054;

        public static final int item_article = 0x7f0c0055;

        public static final int item_chapter = 0x7f0c0056;

        public static final int item_fold_location = 0x7f0c0057;

        public static final int item_history_foot = 0x7f0c0058;

        public static final int item_image_preview = 0x7f0c0059;

        public static final int item_name = 0x7f0c005a;

        public static final int item_recommed_short_articke_foot = 0x7f0c005b;

        public static final int item_theme_bg = 0x7f0c005c;

        public static final int item_wastebasket = 0x7f0c005d;

        public static final int item_wastebasket_foot = 0x7f0c005e;

        public static final int item_writing = 0x7f0c005f;

        public static final int layout_audio_select_dialog = 0x7f0c0060;

        public static final int layout_book_create_help_dialog = 0x7f0c0061;

        public static final int layout_dialog = 0x7f0c0062;

        public static final int layout_dialog_ai_command = 0x7f0c0063;

        public static final int layout_dialog_create_folder = 0x7f0c0064;

        public static final int layout_dialog_input = 0x7f0c0065;

        public static final int layout_dialog_rename = 0x7f0c0066;

        public static final int layout_more_link_dialog = 0x7f0c0067;

        public static final int layout_nb_loading_dialog = 0x7f0c0068;

        public static final int layout_nb_parsing_dialog = 0x7f0c0069;

        public static final int layout_night_detail_dialog = 0x7f0c006a;

        public static final int layout_obtain_ai_count_dialog = 0x7f0c006b;

        public static final int layout_update_version_dialog = 0x7f0c006c;

        public static final int layout_user_license_dialog = 0x7f0c006d;

        public static final int layout_with_delete_dialog = 0x7f0c006e;

        public static final int operation_bottom_sheet = 0x7f0c00a9;

        public static final int operation_chapter_bottom_sheet = 0x7f0c00aa;

        public static final int share_app_sheet_dialog = 0x7f0c00c5;

        public static final int share_team_sheet_dialog = 0x7f0c00c6;

        public static final int view_audio_player_content = 0x7f0c00e2;

        public static final int view_create_bottom_sheet = 0x7f0c00e3;

        public static final int view_index_fold_in = 0x7f0c00e4;

        public static final int view_item_short = 0x7f0c00e5;

        public static final int view_note_pull_footer = 0x7f0c00e6;

        public static final int view_note_pull_header = 0x7f0c00e7;

        private LayoutRes() {
        }
    }

    /**
     * Two constants, detail_menu (0x7f0d0000) and menu_main (0x7f0d0001), with adjacent values
     * under 0x7f0d.
     */
    public static final class MenuRes {
        public static final int detail_menu = 0x7f0d0000;

        public static final int menu_main = 0x7f0d0001;

        private MenuRes() {
        }
    }

    /**
     * Three adjacent values, 0x7f0e0000 to 0x7f0e0002. The logo field here is a different number
     * from DrawableRes.logo.
     */
    public static final class MipmapRes {
        public static final int ic_launcher = 0x7f0e0000;

        public static final int ic_launcher_round = 0x7f0e0001;

        public static final int logo = 0x7f0e0002;

        private MipmapRes() {
        }
    }

    /**
     * Holds the values under 0x7f11, rising strictly from about_us (0x7f11001b) to zhi
     * (0x7f1102a4) in the order listed. Several names match fields in DrawableRes or ColorRes2 but
     * carry their own numbers here. The group qualifier is the only thing that picks which value a
     * caller gets.
     */
    public static final class StringRes {
        public static final int about_us = 0x7f11001b;

        public static final int account_cancelled = 0x7f11001c;

        public static final int action_settings = 0x7f11001d;

        public static final int action_sign_in = 0x7f11001e;

        public static final int action_sign_in_register = 0x7f11001f;

        public static final int action_sign_in_short = 0x7f110020;

        public static final int action_skip = 0x7f110021;

        public static final int activate = 0x7f110022;

        public static final int activation_failed = 0x7f110023;

        public static final int activation_failed_check_network = 0x7f110024;

        public static final int activation_success_message = 0x7f110025;

        public static final int activation_successful = 0x7f110026;

        public static final int activity_instructions = 0x7f110027;

        public static final int add_link = 0x7f110028;

        public static final int add_rednote_link = 0x7f110029;

        public static final int agree = 0x7f11002a;

        public static final int agree_terms_prompt = 0x7f11002c;

        public static final int ai_auto_creation = 0x7f11002d;

        public static final int ai_creation = 0x7f11002e;

        public static final int ai_generation_description = 0x7f11002f;

        public static final int ai_generation_notice = 0x7f110030;

        public static final int ai_pay_quota = 0x7f110031;

        public static final int ai_requirement_creation = 0x7f110033;

        public static final int already_origin = 0x7f110038;

        public static final int app_lock_password = 0x7f11003c;

        public static final int app_name = 0x7f11003d;

        public static final int app_rating = 0x7f11003e;

        public static final int app_service = 0x7f110040;

        public static final int app_store_no_update = 0x7f110041;

        public static final int app_version = 0x7f110043;

        public static final int approved = 0x7f110045;

        public static final int article_bottom = 0x7f110046;

        public static final int article_details = 0x7f110047;

        public static final int article_diary = 0x7f110048;

        public static final int article_podcast = 0x7f110049;

        public static final int article_title = 0x7f11004a;

        public static final int author = 0x7f11004b;

        public static final int author_cancel = 0x7f11004c;

        public static final int author_failed = 0x7f11004d;

        public static final int author_not_empty = 0x7f11004e;

        public static final int auto_generate = 0x7f11004f;

        public static final int avatar = 0x7f110050;

        public static final int avatar_permission = 0x7f110051;

        public static final int book = 0x7f110052;

        public static final int book_ai = 0x7f110053;

        public static final int book_detail_word_count = 0x7f110054;

        public static final int book_exported_to_files = 0x7f110055;

        public static final int book_line_break = 0x7f110056;

        public static final int book_name_not_empty = 0x7f110057;

        public static final int book_not_exist = 0x7f110058;

        public static final int book_title = 0x7f110059;

        public static final int can_not_open_market = 0x7f11005c;

        public static final int cancel = 0x7f11005d;

        public static final int cannot_launch_app_market = 0x7f11005e;

        public static final int cannot_open_market = 0x7f11005f;

        public static final int change_app_lock_password = 0x7f110060;

        public static final int chapter = 0x7f110061;

        public static final int chapter_created_success = 0x7f110062;

        public static final int chapter_empty = 0x7f110063;

        public static final int chapter_exported_to_file_manager = 0x7f110064;

        public static final int chapter_unit = 0x7f110065;

        public static final int chapters_count = 0x7f110066;

        public static final int character_setting = 0x7f11006a;

        public static final int chase_jian_trend = 0x7f11006b;

        public static final int chasing_jian_trend = 0x7f11006c;

        public static final int check_new_version = 0x7f11006d;

        public static final int clear = 0x7f11006f;

        public static final int clear_cache_success = 0x7f110070;

        public static final int clear_images_redownload = 0x7f110071;

        public static final int common_tools = 0x7f110074;

        public static final int complaint = 0x7f110075;

        public static final int complete_steps = 0x7f110076;

        public static final int complete_tasks = 0x7f110077;

        public static final int confirm = 0x7f110078;

        /**
         * confirm_delete_end (0x7f110079) has a lower value than confirm_delete_start (0x7f11007a)
         * because "end" sorts first. delete_end (0x7f110099) and delete_start (0x7f11009c) follow
         * the same rule, and so do confirm_move_to_file_end and confirm_move_to_file_start. No
         * start/end meaning can be read from numeric order.
         */
        public static final int confirm_delete_end = 0x7f110079;

        public static final int confirm_delete_start = 0x7f11007a;

        public static final int confirm_empty_trash = 0x7f11007b;

        public static final int confirm_move_to_file_end = 0x7f11007c;

        public static final int confirm_move_to_file_start = 0x7f11007d;

        public static final int contact_customer_service = 0x7f110084;

        public static final int content_may_not_be_fully_downloaded = 0x7f110085;

        public static final int content_not_a_link = 0x7f110086;

        public static final int content_not_fully_downloaded = 0x7f110087;

        public static final int content_requirement_hint = 0x7f110088;

        public static final int continue_read = 0x7f110089;

        public static final int copied = 0x7f11008a;

        public static final int copied_text = 0x7f11008b;

        public static final int copy_text_empty = 0x7f11008c;

        public static final int copyright = 0x7f11008d;

        public static final int cover_limit_exceeded_msg = 0x7f11008e;

        public static final int cover_save_permission = 0x7f11008f;

        public static final int create_error = 0x7f110090;

        public static final int create_new = 0x7f110091;

        public static final int create_success = 0x7f110093;

        public static final int daily_word_count = 0x7f110094;

        public static final int day_free_1 = 0x7f110095;

        public static final int day_free_2 = 0x7f110096;

        public static final int delete = 0x7f110097;

        public static final int delete_alert = 0x7f110098;

        public static final int delete_end = 0x7f110099;

        public static final int delete_fail = 0x7f11009a;

        public static final int delete_failed = 0x7f11009b;

        public static final int delete_start = 0x7f11009c;

        public static final int delete_success = 0x7f11009d;

        public static final int deny = 0x7f11009e;

        public static final int disagree = 0x7f11009f;

        public static final int discover = 0x7f1100a0;

        public static final int download_browser = 0x7f1100a1;

        public static final int download_confirm = 0x7f1100a2;

        public static final int download_failed = 0x7f1100a3;

        public static final int download_font_failed_retry = 0x7f1100a4;

        public static final int downloaded_font_apply = 0x7f1100a5;

        public static final int downloading_font = 0x7f1100a6;

        public static final int empty_fail = 0x7f1100a8;

        public static final int empty_state = 0x7f1100a9;

        public static final int empty_success = 0x7f1100aa;

        public static final int empty_text = 0x7f1100ab;

        public static final int empty_trash = 0x7f1100ac;

        public static final int enable_album_permission = 0x7f1100ad;

        public static final int enter_author_name = 0x7f1100ae;

        public static final int enter_invite_code = 0x7f1100af;

        public static final int enter_name = 0x7f1100b0;

        public static final int enter_password = 0x7f1100b1;

        public static final int enter_tag = 0x7f1100b2;

        public static final int enter_title = 0x7f1100b3;

        public static final int enter_work_name = 0x7f1100b4;

        public static final int error_10000 = 0x7f1100ba;

        public static final int error_field_required = 0x7f1100bb;

        public static final int error_incorrect_password = 0x7f1100bd;

        public static final int error_invalid_email = 0x7f1100be;

        public static final int error_invalid_password = 0x7f1100bf;

        public static final int exit_app = 0x7f1100c1;

        public static final int exit_app_confirm = 0x7f1100c2;

        public static final int exit_app_confirm_again = 0x7f1100c3;

        public static final int exit_login = 0x7f1100c7;

        public static final int exit_notice = 0x7f1100c8;

        public static final int export_failed = 0x7f1100ca;

        public static final int export_file_permission = 0x7f1100cb;

        public static final int export_send = 0x7f1100cc;

        public static final int extract_image_text = 0x7f1100ce;

        public static final int extract_note_text = 0x7f1100cf;

        public static final int extract_video_text = 0x7f1100d0;

        public static final int extract_wechat_article = 0x7f1100d1;

        public static final int female = 0x7f1100d4;

        public static final int file_not_exist = 0x7f1100d5;

        public static final int folder = 0x7f1100d6;

        public static final int folder_limit_exceeded = 0x7f1100d7;

        public static final int follow_system = 0x7f1100d8;

        public static final int gender = 0x7f1100d9;

        public static final int general_settings = 0x7f1100da;

        public static final int generate = 0x7f1100db;

        public static final int generate_completed = 0x7f1100dc;

        public static final int generate_failed_retry = 0x7f1100dd;

        public static final int generation_failed = 0x7f1100de;

        public static final int generation_interrupted = 0x7f1100df;

        public static final int get_deleted_fail = 0x7f1100e0;

        public static final int give_it_a_try = 0x7f1100e1;

        public static final int give_positive_review_once = 0x7f1100e2;

        public static final int go_to_review = 0x7f1100e3;

        public static final int go_vip = 0x7f1100e4;

        public static final int got_it = 0x7f1100e5;

        public static final int grant = 0x7f1100e6;

        public static final int hello_blank_fragment = 0x7f1100e7;

        public static final int hello_first_fragment = 0x7f1100e8;

        public static final int hello_second_fragment = 0x7f1100e9;

        public static final int home = 0x7f1100eb;

        public static final int i_see = 0x7f1100ee;

        public static final int icp = 0x7f1100f0;

        public static final int id_copied = 0x7f1100f1;

        public static final int image_create_error = 0x7f1100f2;

        public static final int image_empty = 0x7f1100f3;

        public static final int image_generation_failed = 0x7f1100f4;

        public static final int image_save_fail = 0x7f1100f5;

        public static final int image_save_success = 0x7f1100f6;

        public static final int important = 0x7f1100f7;

        public static final int input_not_empty = 0x7f1100fa;

        public static final int input_surname_optional = 0x7f1100fb;

        public static final int input_text_holder = 0x7f1100fc;

        public static final int input_word_count = 0x7f1100fd;

        public static final int inspiration_record = 0x7f1100fe;

        public static final int inspiration_start = 0x7f1100ff;

        public static final int install_latest_app = 0x7f110100;

        public static final int interrupt_ai = 0x7f110101;

        public static final int invite_activate = 0x7f110102;

        public static final int invite_code_required = 0x7f110103;

        public static final int invite_friends_get_ai_words = 0x7f110104;

        public static final int jian_write_id = 0x7f110107;

        public static final int jianwriting_app_download = 0x7f110108;

        public static final int latest_version = 0x7f110109;

        public static final int link_cannot_be_empty = 0x7f11010a;

        public static final int load_complete = 0x7f11010b;

        public static final int login_failed = 0x7f11010c;

        public static final int login_success = 0x7f11010d;

        public static final int logout_account = 0x7f11010e;

        public static final int logout_confirm = 0x7f11010f;

        public static final int logout_fail = 0x7f110110;

        public static final int logout_success = 0x7f110111;

        public static final int logout_warning = 0x7f110112;

        public static final int male = 0x7f110113;

        public static final int mandatory_requirement = 0x7f110114;

        public static final int market_not_updated = 0x7f110115;

        public static final int maybe_later = 0x7f11012a;

        public static final int minimum_10_chars = 0x7f11012b;

        public static final int modify_fail = 0x7f11012c;

        public static final int modify_success = 0x7f11012d;

        public static final int move = 0x7f11012f;

        /**
         * move_success is 0x7f110130 and move_to_current_position 0x7f110131. The next field, my,
         * jumps to 0x7f110155, so the values 0x7f110132 through 0x7f110154 belong to no name in
         * StringRes.
         */
        public static final int move_success = 0x7f110130;

        public static final int move_to_current_position = 0x7f110131;

        public static final int my = 0x7f110155;

        public static final int my_books = 0x7f110156;

        public static final int my_creations = 0x7f110157;

        public static final int my_jianwriting_invite_code = 0x7f110158;

        public static final int name = 0x7f110159;

        public static final int name_empty = 0x7f11015a;

        public static final int name_length_hint = 0x7f11015b;

        public static final int naming_assistant = 0x7f11015c;

        public static final int need_install_qq_permission = 0x7f11015f;

        public static final int need_install_sina_permission = 0x7f110160;

        public static final int need_install_wechat_permission = 0x7f110161;

        public static final int need_storyge_permission = 0x7f110162;

        public static final int network_error = 0x7f110163;

        public static final int new_book = 0x7f110167;

        public static final int new_chapter = 0x7f110168;

        public static final int new_folder = 0x7f110169;

        public static final int next_time_for_sure = 0x7f11016a;

        public static final int night_mode = 0x7f11016b;

        public static final int night_mode_follow_system = 0x7f11016c;

        public static final int no_app_lock_set = 0x7f11016d;

        public static final int no_audio_available = 0x7f11016e;

        public static final int no_chapter = 0x7f11016f;

        public static final int no_chapter_created = 0x7f110170;

        public static final int no_content = 0x7f110171;

        public static final int no_creations_yet = 0x7f110172;

        public static final int no_data = 0x7f110173;

        public static final int no_thanks = 0x7f110174;

        public static final int not_approved = 0x7f110175;

        public static final int notes_articles = 0x7f110178;

        public static final int notice = 0x7f110179;

        public static final int novel_generated_complete = 0x7f11017a;

        public static final int novel_generation_interrupted = 0x7f11017b;

        public static final int now_playing = 0x7f11017c;

        public static final int number = 0x7f11017d;

        public static final int ok = 0x7f11017e;

        public static final int operate_work = 0x7f110181;

        public static final int operation_failed = 0x7f110182;

        public static final int optional_requirement = 0x7f110183;

        /**
         * parese_error_over (0x7f110184), parse_error (0x7f110185) and parse_error_only
         * (0x7f110186) are three separate constants. Callers must use each name exactly as it is
         * spelled. A near-identical name picks a different number rather than causing an error.
         */
        public static final int parese_error_over = 0x7f110184;

        public static final int parse_error = 0x7f110185;

        public static final int parse_error_only = 0x7f110186;

        public static final int parsing_content = 0x7f110187;

        public static final int partial_requirement_empty = 0x7f110188;

        public static final int pass_video_link = 0x7f110189;

        public static final int pass_wechat_link = 0x7f11018a;

        public static final int password_incorrect = 0x7f11018b;

        public static final int password_lock_off = 0x7f11018c;

        public static final int password_lock_on = 0x7f11018d;

        public static final int password_set_success = 0x7f11018e;

        public static final int password_setting = 0x7f11018f;

        public static final int passwords_do_not_match = 0x7f110191;

        public static final int paste_douyin_link = 0x7f110192;

        public static final int permanent_delete = 0x7f110198;

        public static final int person_center = 0x7f110199;

        public static final int personal_center = 0x7f11019a;

        public static final int personal_info_guidelines = 0x7f11019b;

        public static final int play_completed = 0x7f1101a0;

        public static final int please_check_terms = 0x7f1101a1;

        public static final int please_enter_content = 0x7f1101a2;

        public static final int please_fill_complaint = 0x7f1101a3;

        public static final int please_install_qq = 0x7f1101a4;

        public static final int please_reenter = 0x7f1101a6;

        public static final int please_set_password = 0x7f1101a7;

        public static final int positive_review_prompt = 0x7f1101a9;

        public static final int privacy_policy = 0x7f1101aa;

        public static final int privcy_and_service = 0x7f1101ab;

        public static final int privcy_and_service_title = 0x7f1101ac;

        public static final int prompt_email = 0x7f1101ad;

        /**
         * prompt_password is 0x7f1101ae and publish_books_articles_info jumps to 0x7f1101fb. The
         * large gap shows again that stepping through StringRes values one at a time does not
         * visit only named entries.
         */
        public static final int prompt_password = 0x7f1101ae;

        public static final int publish_books_articles_info = 0x7f1101fb;

        public static final int publish_platform = 0x7f1101fc;

        public static final int purchase = 0x7f1101fd;

        public static final int qq_contact_info = 0x7f1101ff;

        public static final int qq_contact_warning = 0x7f110200;

        public static final int qq_friends = 0x7f110201;

        public static final int qq_login = 0x7f110202;

        public static final int quick_export_vip_notice = 0x7f110203;

        public static final int quick_naming = 0x7f110204;

        public static final int register_time = 0x7f110205;

        public static final int related = 0x7f110206;

        public static final int rename = 0x7f110209;

        public static final int report = 0x7f11020a;

        public static final int request_help = 0x7f11020b;

        public static final int requirement_generate = 0x7f11020c;

        public static final int restore = 0x7f11020d;

        public static final int restore_deleted_articles = 0x7f11020e;

        public static final int restore_fail = 0x7f11020f;

        public static final int restore_success = 0x7f110210;

        public static final int save = 0x7f110212;

        public static final int save_fail_os_low = 0x7f110213;

        public static final int save_failed_text_error = 0x7f110214;

        public static final int save_image_permission = 0x7f110215;

        public static final int save_to_album = 0x7f110216;

        public static final int saved = 0x7f110217;

        public static final int saved_to_album = 0x7f110218;

        public static final int search = 0x7f110219;

        public static final int select_audio_tips = 0x7f11021b;

        public static final int select_cover = 0x7f11021c;

        public static final int select_for = 0x7f11021d;

        public static final int select_for_suffix = 0x7f11021e;

        public static final int select_gender = 0x7f11021f;

        public static final int select_move_location = 0x7f110220;

        public static final int send = 0x7f110221;

        public static final int send_failed = 0x7f110222;

        public static final int send_file = 0x7f110223;

        public static final int set_cover = 0x7f110224;

        public static final int share = 0x7f110225;

        public static final int share_app = 0x7f110226;

        public static final int share_select_tips = 0x7f110227;

        public static final int sina_weibo = 0x7f110228;

        public static final int slogan = 0x7f110229;

        public static final int start_creating = 0x7f11023d;

        public static final int start_parsing = 0x7f11023e;

        public static final int start_steps = 0x7f11023f;

        public static final int submit = 0x7f110241;

        public static final int submit_success = 0x7f110242;

        public static final int surname = 0x7f110244;

        public static final int switch_account = 0x7f110245;

        public static final int switch_baidu = 0x7f110246;

        public static final int switch_openai = 0x7f110247;

        public static final int sync_complete = 0x7f110248;

        public static final int synced = 0x7f110249;

        public static final int syncing_cloud_data = 0x7f11024a;

        public static final int syncing_data = 0x7f11024b;

        public static final int system_bussy = 0x7f11024c;

        public static final int system_prompt = 0x7f11024d;

        public static final int table_of_contents = 0x7f11024e;

        public static final int tag = 0x7f11024f;

        public static final int ten_thousand_unit = 0x7f110250;

        public static final int terms_and_privacy = 0x7f110251;

        public static final int thousand_unit = 0x7f110252;

        public static final int title = 0x7f110254;

        public static final int title_activity_base = 0x7f110255;

        public static final int title_cannot_be_empty = 0x7f110256;

        public static final int total_book_chapters = 0x7f110257;

        /**
         * total_word_count (0x7f110258) and total_word_count_2 (0x7f110259) are distinct adjacent
         * constants. total_words and total_words_equals_chapter_plus_article_words follow at
         * 0x7f11025a and 0x7f11025b, related to the first two only by their shared name prefix.
         */
        public static final int total_word_count = 0x7f110258;

        public static final int total_word_count_2 = 0x7f110259;

        public static final int total_words = 0x7f11025a;

        public static final int total_words_equals_chapter_plus_article_words = 0x7f11025b;

        public static final int tougao_tips = 0x7f11025c;

        public static final int trace_origin = 0x7f11025d;

        public static final int tracing_origin = 0x7f11025e;

        public static final int trash = 0x7f11025f;

        public static final int trash_empty = 0x7f110260;

        public static final int trial_3_days = 0x7f110261;

        public static final int trial_ended = 0x7f110262;

        public static final int trial_ended_vip_prompt = 0x7f110263;

        public static final int try_ai_generate_novel = 0x7f110264;

        public static final int under_review = 0x7f11026f;

        public static final int unlimited = 0x7f110270;

        public static final int update_book_info = 0x7f110274;

        public static final int update_success = 0x7f110275;

        public static final int update_tips = 0x7f110276;

        public static final int update_username = 0x7f110277;

        public static final int upgrade = 0x7f110278;

        public static final int upgrade_person = 0x7f110279;

        public static final int upgrade_vip = 0x7f11027a;

        public static final int upload_fail = 0x7f11027b;

        public static final int upload_failed_retry = 0x7f11027c;

        public static final int usage_help = 0x7f11027d;

        public static final int user_license = 0x7f11027e;

        public static final int view_location = 0x7f11027f;

        public static final int vip_privileges_desc = 0x7f110284;

        public static final int vip_privileges_title = 0x7f110285;

        public static final int vip_required_reminder = 0x7f110286;

        public static final int vip_restore_limit = 0x7f110287;

        public static final int vip_service_agreement = 0x7f110288;

        public static final int wechat_friends = 0x7f11028c;

        public static final int wechat_login = 0x7f11028d;

        public static final int wechat_moments = 0x7f11028e;

        public static final int welcome_back = 0x7f110290;

        public static final int word = 0x7f110291;

        public static final int word_count = 0x7f110292;

        public static final int word_count_distribution = 0x7f110293;

        public static final int word_count_statistic = 0x7f110294;

        public static final int word_count_trial_prompt = 0x7f110296;

        public static final int word_unit = 0x7f110297;

        public static final int work_outline = 0x7f110299;

        public static final int work_setting = 0x7f11029a;

        public static final int works_count = 0x7f11029b;

        public static final int works_count_equals_books_plus_articles = 0x7f11029c;

        public static final int writeink_podcast = 0x7f11029d;

        public static final int writing_assistant_slogan = 0x7f11029e;

        public static final int xiaojian_alert = 0x7f11029f;

        public static final int xiaojian_warning = 0x7f1102a0;

        public static final int your_account_on = 0x7f1102a2;

        public static final int your_invite_code = 0x7f1102a3;

        public static final int zhi = 0x7f1102a4;

        private StringRes() {
        }
    }

    /**
     * Fifteen constants under 0x7f12, rising strictly in the order listed. Names starting with
     * uppercase letters come before the lowercase ones. The steps are large, for instance from
     * AppTheme_NoActionBar at 0x7f12000c to BlackTitle at 0x7f1200ea.
     */
    public static final class StyleRes {
        public static final int AppCompat_Editor = 0x7f120008;

        public static final int AppCompat_White = 0x7f120009;

        public static final int AppTheme = 0x7f12000a;

        public static final int AppTheme_Launcher = 0x7f12000b;

        public static final int AppTheme_NoActionBar = 0x7f12000c;

        public static final int BlackTitle = 0x7f1200ea;

        public static final int BlackTitleStyle = 0x7f1200eb;

        public static final int FullScreenDialog = 0x7f1200f0;

        /**
         * MainActivity here is only an int in the style group, 0x7f1200f1. Nothing in this class
         * links it to any type of that name.
         */
        public static final int MainActivity = 0x7f1200f1;

        public static final int Theme_Dubbing_AppBarOverlay = 0x7f1201ba;

        public static final int Theme_Dubbing_PopupOverlay = 0x7f1201bb;

        public static final int TranslucentTheme = 0x7f12021e;

        /**
         * bottom_tab_title_active (0x7f1202ed) and bottom_tab_title_inactive (0x7f1202ee) are
         * adjacent only because "active" sorts before "inactive". picture_default_style follows at
         * 0x7f1202ef.
         */
        public static final int bottom_tab_title_active = 0x7f1202ed;

        public static final int bottom_tab_title_inactive = 0x7f1202ee;

        public static final int picture_default_style = 0x7f1202ef;

        private StyleRes() {
        }
    }

    /**
     * Mixes two kinds of member. The int fields are positions inside the arrays, not values from
     * any other group. Each array lists values copied from AttrRes. The only group outside AttrRes
     * that holds a value from its range is this one, and only inside the arrays.
     */
    public static final class StyleableRes {
        /**
         * Used as an index, not as an id: MaxHeightScrollView[MaxHeightScrollView_maxHeight]
         * evaluates as MaxHeightScrollView[0], giving 0x7f030275. Its value 0 is valid only
         * because the array has exactly one element. A second element would need its own index
         * field set to 1.
         */
        public static final int MaxHeightScrollView_maxHeight = 0;

        /**
         * Also the index 0, into MergeImageView. MergeImageView[0] yields 0x7f030124, which equals
         * AttrRes.defaultImageB. The index name and the attribute name share the suffix
         * defaultImageB.
         */
        public static final int MergeImageView_defaultImageB = 0;

        /**
         * The final modifier fixes only the array reference; the elements can still be assigned.
         * An array is never a constant variable, so unlike the int fields it is not inlined into
         * other classes, and readers see its current contents at run time. Its one element repeats
         * AttrRes.maxHeight as a literal.
         */
        public static final int[] MaxHeightScrollView = {0x7f030275};

        /**
         * Holds 0x7f030124, the same number as AttrRes.defaultImageB but written as a literal.
         * Editing AttrRes alone would leave this element unchanged.
         */
        public static final int[] MergeImageView = {0x7f030124};

        private StyleableRes() {
        }
    }

    /**
     * Two adjacent values under 0x7f14, file_paths_download_apk at 0x7f140000 and
     * file_paths_screencapture at 0x7f140001. Both follow the same constant rules as every other
     * group.
     */
    public static final class XmlRes {
        public static final int file_paths_download_apk = 0x7f140000;

        public static final int file_paths_screencapture = 0x7f140001;

        private XmlRes() {
        }
    }
}
