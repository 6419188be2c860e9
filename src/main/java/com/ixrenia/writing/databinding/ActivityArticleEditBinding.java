/*
 * Gives typed, non-null access to the views of the article editing layout. Callers get an instance
 * from inflate, which builds the view tree from the layout resource and can add it to a parent, or
 * from bind, which works on a view tree that already exists. bind looks up each child by resource
 * id in a fixed order, stops at the first lookup that returns null, and throws with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor. As a result
 * each instance holds a full set of non-null references, and getRoot hands back the top
 * RelativeLayout.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.android.keyboardlayout.KeyboardLayout;
import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeEditText;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements ViewBinding, so getRoot is the one method callers can use generically. All other
 * views are reached through the public final fields, which cannot be reassigned once the
 * constructor has run.
 */
public final class ActivityArticleEditBinding implements ViewBinding {
  /**
   * The top of the bound tree. It is private and reachable only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The alignment, check, indent, list, size, style and color controls are all held as ImageView,
   * so only ImageView and View methods are available on them without a cast.
   */
  @NonNull
  public final ImageView actionAlignCenter;

  @NonNull
  public final ImageView actionAlignLeft;

  @NonNull
  public final ImageView actionAlignRight;

  @NonNull
  public final ImageView actionCheck;

  /**
   * The color entries run from actionColor1 to actionColor6 and are looked up one after another in
   * bind; if any one is absent from the layout, bind is aborted.
   */
  @NonNull
  public final ImageView actionColor1;

  @NonNull
  public final ImageView actionColor2;

  @NonNull
  public final ImageView actionColor3;

  @NonNull
  public final ImageView actionColor4;

  @NonNull
  public final ImageView actionColor5;

  @NonNull
  public final ImageView actionColor6;

  /**
   * Unlike actionFont2 to actionFont5, this entry is typed TextView. The lookup in bind is cast to
   * that type, so if the layout puts a different view class under action_font1, the assignment
   * fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final TextView actionFont1;

  @NonNull
  public final ImageView actionFont2;

  @NonNull
  public final ImageView actionFont3;

  @NonNull
  public final ImageView actionFont4;

  @NonNull
  public final ImageView actionFont5;

  @NonNull
  public final ImageView actionIndent;

  @NonNull
  public final ImageView actionInsertBullets;

  @NonNull
  public final ImageView actionInsertNumbers;

  @NonNull
  public final ImageView actionOutdent;

  @NonNull
  public final ImageView actionSize1;

  @NonNull
  public final ImageView actionSize2;

  @NonNull
  public final ImageView actionSize3;

  @NonNull
  public final ImageView actionStrikethrough;

  @NonNull
  public final ImageView actionUnderline;

  /**
   * A RichEditor from the jp.wasabeef.richeditor library rather than a platform text view, so its
   * content is handled through that library's own API.
   */
  @NonNull
  public final RichEditor edResult;

  /**
   * Typed as the program's own SafeEditText rather than a platform class; the lookup in bind fails
   * with ClassCastException if the layout places another class under ed_result_title.
   */
  @NonNull
  public final SafeEditText edResultTitle;

  @NonNull
  public final ImageView firstIndent;

  /**
   * Holds only the scroll container itself; any view inside it that has an id listed here is bound
   * separately to its own field, not reached through this one.
   */
  @NonNull
  public final HorizontalScrollView hvMenuMore;

  @NonNull
  public final HorizontalScrollView hvTextMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivLinkMore;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivPageDown;

  @NonNull
  public final ImageView ivPic;

  /**
   * Despite the iv prefix it shares with the ImageView fields around it, ivReport is a TextView,
   * so text methods apply to it and ImageView methods do not.
   */
  @NonNull
  public final TextView ivReport;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final ImageView ivUndo;

  /**
   * KeyboardLayout comes from the com.hz.android.keyboardlayout package, not the platform, so any
   * behavior beyond View is defined by that library.
   */
  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final RelativeLayout loAi;

  @NonNull
  public final LinearLayout loContainer;

  @NonNull
  public final LinearLayout loEdmenu;

  @NonNull
  public final LinearLayout loFontSelect;

  @NonNull
  public final LinearLayout loThemeSelect;

  /**
   * A CardView from androidx.cardview; the binding keeps only the card reference, and its children
   * are looked up as their own fields.
   */
  @NonNull
  public final CardView menuContainer;

  @NonNull
  public final TextView menuItemAudioFile;

  @NonNull
  public final TextView menuItemDouyin;

  @NonNull
  public final TextView menuItemGzh;

  @NonNull
  public final TextView menuItemPic;

  @NonNull
  public final TextView menuItemVideoFile;

  @NonNull
  public final TextView menuItemXiaohonshu;

  @NonNull
  public final TextView menuItemZuowen;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Bound only as a RecyclerView; no adapter or layout manager is set here, so the caller must
   * attach both before any items can appear.
   */
  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final TextView tvAi;

  /**
   * A plain TextView that nothing in this class writes to, so it shows whatever text the layout
   * gives it until other code sets it.
   */
  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final RelativeLayout vForBg;

  private ActivityArticleEditBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView actionAlignCenter, @NonNull ImageView actionAlignLeft,
      @NonNull ImageView actionAlignRight, @NonNull ImageView actionCheck,
      @NonNull ImageView actionColor1, @NonNull ImageView actionColor2,
      @NonNull ImageView actionColor3, @NonNull ImageView actionColor4,
      @NonNull ImageView actionColor5, @NonNull ImageView actionColor6,
      @NonNull TextView actionFont1, @NonNull ImageView actionFont2,
      @NonNull ImageView actionFont3, @NonNull ImageView actionFont4,
      @NonNull ImageView actionFont5, @NonNull ImageView actionIndent,
      @NonNull ImageView actionInsertBullets, @NonNull ImageView actionInsertNumbers,
      @NonNull ImageView actionOutdent, @NonNull ImageView actionSize1,
      @NonNull ImageView actionSize2, @NonNull ImageView actionSize3,
      @NonNull ImageView actionStrikethrough, @NonNull ImageView actionUnderline,
      @NonNull RichEditor edResult, @NonNull SafeEditText edResultTitle,
      @NonNull ImageView firstIndent, @NonNull HorizontalScrollView hvMenuMore,
      @NonNull HorizontalScrollView hvTextMore, @NonNull ImageView ivBack, @NonNull ImageView ivBold,
      @NonNull ImageView ivColor, @NonNull ImageView ivFont, @NonNull ImageView ivForward,
      @NonNull ImageView ivItalic, @NonNull ImageView ivLinkMore, @NonNull ImageView ivList,
      @NonNull ImageView ivPageDown, @NonNull ImageView ivPic, @NonNull TextView ivReport,
      @NonNull ImageView ivTheme, @NonNull ImageView ivUndo,
      @NonNull KeyboardLayout keyboardLayout, @NonNull RelativeLayout loAi,
      @NonNull LinearLayout loContainer, @NonNull LinearLayout loEdmenu,
      @NonNull LinearLayout loFontSelect, @NonNull LinearLayout loThemeSelect,
      @NonNull CardView menuContainer, @NonNull TextView menuItemAudioFile,
      @NonNull TextView menuItemDouyin, @NonNull TextView menuItemGzh, @NonNull TextView menuItemPic,
      @NonNull TextView menuItemVideoFile, @NonNull TextView menuItemXiaohonshu,
      @NonNull TextView menuItemZuowen, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvTheme, @NonNull TextView tvAi, @NonNull TextView tvWordCount,
      @NonNull RelativeLayout vForBg) {
    // Plain assignments with no checks. The fields refer to the same view objects that live in the
    // tree, so anything changed through a field shows on screen.
    this.rootLayout = rootLayout;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionCheck = actionCheck;
    this.actionColor1 = actionColor1;
    this.actionColor2 = actionColor2;
    this.actionColor3 = actionColor3;
    this.actionColor4 = actionColor4;
    this.actionColor5 = actionColor5;
    this.actionColor6 = actionColor6;
    this.actionFont1 = actionFont1;
    this.actionFont2 = actionFont2;
    this.actionFont3 = actionFont3;
    this.actionFont4 = actionFont4;
    this.actionFont5 = actionFont5;
    this.actionIndent = actionIndent;
    this.actionInsertBullets = actionInsertBullets;
    this.actionInsertNumbers = actionInsertNumbers;
    this.actionOutdent = actionOutdent;
    this.actionSize1 = actionSize1;
    this.actionSize2 = actionSize2;
    this.actionSize3 = actionSize3;
    this.actionStrikethrough = actionStrikethrough;
    this.actionUnderline = actionUnderline;
    this.edResult = edResult;
    this.edResultTitle = edResultTitle;
    this.firstIndent = firstIndent;
    this.hvMenuMore = hvMenuMore;
    this.hvTextMore = hvTextMore;
    this.ivBack = ivBack;
    this.ivBold = ivBold;
    this.ivColor = ivColor;
    this.ivFont = ivFont;
    this.ivForward = ivForward;
    this.ivItalic = ivItalic;
    this.ivLinkMore = ivLinkMore;
    this.ivList = ivList;
    this.ivPageDown = ivPageDown;
    this.ivPic = ivPic;
    this.ivReport = ivReport;
    this.ivTheme = ivTheme;
    this.ivUndo = ivUndo;
    this.keyboardLayout = keyboardLayout;
    this.loAi = loAi;
    this.loContainer = loContainer;
    this.loEdmenu = loEdmenu;
    this.loFontSelect = loFontSelect;
    this.loThemeSelect = loThemeSelect;
    this.menuContainer = menuContainer;
    this.menuItemAudioFile = menuItemAudioFile;
    this.menuItemDouyin = menuItemDouyin;
    this.menuItemGzh = menuItemGzh;
    this.menuItemPic = menuItemPic;
    this.menuItemVideoFile = menuItemVideoFile;
    this.menuItemXiaohonshu = menuItemXiaohonshu;
    this.menuItemZuowen = menuItemZuowen;
    this.rlHeader = rlHeader;
    this.rvTheme = rvTheme;
    this.tvAi = tvAi;
    this.tvWordCount = tvWordCount;
    this.vForBg = vForBg;
  }

  /**
   * Returns the RelativeLayout that bind received as rootView, after its cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent. LayoutInflater then has no parent from which to build LayoutParams
   * for the root, and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the view is added by
   * calling parent.addView directly.
   */
  @NonNull
  public static ActivityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because, with true, LayoutInflater returns parent instead of
    // the inflated root, and bind needs the layout's own root. Passing parent still lets the
    // inflater build the root's LayoutParams from the layout_ attributes.
    View root = inflater.inflate(R.layout.activity_article_edit, parent, false);
    // Attaching is done by hand so that the returned value is always the layout root, whatever
    // attachToParent says.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout containing every id below. If it is some other class,
   * the cast in the final return throws ClassCastException, but only after all the lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityArticleEditBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup exit through a single break instead of its own
    // throw. id is declared outside the block because the locals inside go out of scope on break,
    // and only id survives to name the failure.
    missingId: {
      // id is set before each lookup, so on a break it holds the id that was just searched for.
      // Lookups run in alphabetical order of resource name; reordering them would change which
      // view is named when several are absent at once.
      id = R.id.action_align_center;
      // findChildViewById searches below rootView and returns null when no view has this id; if
      // two views share the id, the first one met in the tree is returned. The result is cast to
      // the declared local type, so a view of the wrong class throws ClassCastException here
      // instead of breaking out.
      ImageView actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      // Worked case: if action_align_center is found but action_align_left is not, this lookup
      // returns null and the break fires with id equal to R.id.action_align_left. The message then
      // ends with a name of the form package:id/action_align_left.
      id = R.id.action_align_left;
      ImageView actionAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      ImageView actionAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.action_check;
      ImageView actionCheck = ViewBindings.findChildViewById(rootView, id);
      if (actionCheck == null) {
        break missingId;
      }

      id = R.id.action_color1;
      ImageView actionColor1 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor1 == null) {
        break missingId;
      }

      id = R.id.action_color2;
      ImageView actionColor2 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor2 == null) {
        break missingId;
      }

      id = R.id.action_color3;
      ImageView actionColor3 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor3 == null) {
        break missingId;
      }

      id = R.id.action_color4;
      ImageView actionColor4 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor4 == null) {
        break missingId;
      }

      id = R.id.action_color5;
      ImageView actionColor5 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor5 == null) {
        break missingId;
      }

      id = R.id.action_color6;
      ImageView actionColor6 = ViewBindings.findChildViewById(rootView, id);
      if (actionColor6 == null) {
        break missingId;
      }

      id = R.id.action_font1;
      TextView actionFont1 = ViewBindings.findChildViewById(rootView, id);
      if (actionFont1 == null) {
        break missingId;
      }

      id = R.id.action_font2;
      ImageView actionFont2 = ViewBindings.findChildViewById(rootView, id);
      if (actionFont2 == null) {
        break missingId;
      }

      id = R.id.action_font3;
      ImageView actionFont3 = ViewBindings.findChildViewById(rootView, id);
      if (actionFont3 == null) {
        break missingId;
      }

      id = R.id.action_font4;
      ImageView actionFont4 = ViewBindings.findChildViewById(rootView, id);
      if (actionFont4 == null) {
        break missingId;
      }

      id = R.id.action_font5;
      ImageView actionFont5 = ViewBindings.findChildViewById(rootView, id);
      if (actionFont5 == null) {
        break missingId;
      }

      id = R.id.action_indent;
      ImageView actionIndent = ViewBindings.findChildViewById(rootView, id);
      if (actionIndent == null) {
        break missingId;
      }

      id = R.id.action_insert_bullets;
      ImageView actionInsertBullets = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertBullets == null) {
        break missingId;
      }

      id = R.id.action_insert_numbers;
      ImageView actionInsertNumbers = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertNumbers == null) {
        break missingId;
      }

      id = R.id.action_outdent;
      ImageView actionOutdent = ViewBindings.findChildViewById(rootView, id);
      if (actionOutdent == null) {
        break missingId;
      }

      id = R.id.action_size1;
      ImageView actionSize1 = ViewBindings.findChildViewById(rootView, id);
      if (actionSize1 == null) {
        break missingId;
      }

      id = R.id.action_size2;
      ImageView actionSize2 = ViewBindings.findChildViewById(rootView, id);
      if (actionSize2 == null) {
        break missingId;
      }

      id = R.id.action_size3;
      ImageView actionSize3 = ViewBindings.findChildViewById(rootView, id);
      if (actionSize3 == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      ImageView actionStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageView actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      // ed_result must resolve to a RichEditor or a subclass of it; any other view under that id
      // fails the cast rather than the null check.
      id = R.id.ed_result;
      RichEditor edResult = ViewBindings.findChildViewById(rootView, id);
      if (edResult == null) {
        break missingId;
      }

      id = R.id.ed_result_title;
      SafeEditText edResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (edResultTitle == null) {
        break missingId;
      }

      id = R.id.first_indent;
      ImageView firstIndent = ViewBindings.findChildViewById(rootView, id);
      if (firstIndent == null) {
        break missingId;
      }

      id = R.id.hv_menu_more;
      HorizontalScrollView hvMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (hvMenuMore == null) {
        break missingId;
      }

      id = R.id.hv_text_more;
      HorizontalScrollView hvTextMore = ViewBindings.findChildViewById(rootView, id);
      if (hvTextMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_italic;
      ImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = R.id.iv_link_more;
      ImageView ivLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkMore == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_page_down;
      ImageView ivPageDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPageDown == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // iv_report is looked up as a TextView, matching the field's type; the iv_ prefix plays no
      // part in the check.
      id = R.id.iv_report;
      TextView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.lo_ai;
      RelativeLayout loAi = ViewBindings.findChildViewById(rootView, id);
      if (loAi == null) {
        break missingId;
      }

      id = R.id.lo_container;
      LinearLayout loContainer = ViewBindings.findChildViewById(rootView, id);
      if (loContainer == null) {
        break missingId;
      }

      id = R.id.lo_edmenu;
      LinearLayout loEdmenu = ViewBindings.findChildViewById(rootView, id);
      if (loEdmenu == null) {
        break missingId;
      }

      id = R.id.lo_font_select;
      LinearLayout loFontSelect = ViewBindings.findChildViewById(rootView, id);
      if (loFontSelect == null) {
        break missingId;
      }

      id = R.id.lo_theme_select;
      LinearLayout loThemeSelect = ViewBindings.findChildViewById(rootView, id);
      if (loThemeSelect == null) {
        break missingId;
      }

      id = R.id.menu_container;
      CardView menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The menu_item_ views are searched from rootView, not from menuContainer, so they bind
      // wherever they sit in the tree, as long as their ids exist.
      id = R.id.menu_item_audio_file;
      TextView menuItemAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAudioFile == null) {
        break missingId;
      }

      id = R.id.menu_item_douyin;
      TextView menuItemDouyin = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDouyin == null) {
        break missingId;
      }

      id = R.id.menu_item_gzh;
      TextView menuItemGzh = ViewBindings.findChildViewById(rootView, id);
      if (menuItemGzh == null) {
        break missingId;
      }

      id = R.id.menu_item_pic;
      TextView menuItemPic = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPic == null) {
        break missingId;
      }

      id = R.id.menu_item_video_file;
      TextView menuItemVideoFile = ViewBindings.findChildViewById(rootView, id);
      if (menuItemVideoFile == null) {
        break missingId;
      }

      id = R.id.menu_item_xiaohonshu;
      TextView menuItemXiaohonshu = ViewBindings.findChildViewById(rootView, id);
      if (menuItemXiaohonshu == null) {
        break missingId;
      }

      id = R.id.menu_item_zuowen;
      TextView menuItemZuowen = ViewBindings.findChildViewById(rootView, id);
      if (menuItemZuowen == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The last lookup; getting past it means every earlier lookup returned non-null.
      id = R.id.v_for_bg;
      RelativeLayout vForBg = ViewBindings.findChildViewById(rootView, id);
      if (vForBg == null) {
        break missingId;
      }

      // Reached only when no break fired. The arguments repeat the constructor's parameter order
      // and must stay aligned with it.
      return new ActivityArticleEditBinding((RelativeLayout) rootView, actionAlignCenter,
          actionAlignLeft, actionAlignRight, actionCheck, actionColor1, actionColor2, actionColor3,
          actionColor4, actionColor5, actionColor6, actionFont1, actionFont2, actionFont3,
          actionFont4, actionFont5, actionIndent, actionInsertBullets, actionInsertNumbers,
          actionOutdent, actionSize1, actionSize2, actionSize3, actionStrikethrough, actionUnderline,
          edResult, edResultTitle, firstIndent, hvMenuMore, hvTextMore, ivBack, ivBold, ivColor,
          ivFont, ivForward, ivItalic, ivLinkMore, ivList, ivPageDown, ivPic, ivReport, ivTheme,
          ivUndo, keyboardLayout, loAi, loContainer, loEdmenu, loFontSelect, loThemeSelect,
          menuContainer, menuItemAudioFile, menuItemDouyin, menuItemGzh, menuItemPic,
          menuItemVideoFile, menuItemXiaohonshu, menuItemZuowen, rlHeader, rvTheme, tvAi,
          tvWordCount, vForBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException thrown from bind, or from inflate through
    // bind, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
