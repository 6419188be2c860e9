/*
 * Holds direct typed references to the views of the chapter-editing screen so callers look each
 * one up only once. Either inflate overload builds the activity_chapter_edit layout and hands its
 * root to bind. bind finds 52 views by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. If all are found, it passes them, with the root,
 * to the private constructor, so every public field of a returned instance is a non-null, final
 * reference set exactly once. getRoot gives back the same root view that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.android.keyboardlayout.KeyboardLayout;
import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeEditText;

import jp.wasabeef.richeditor.RichEditor;

/**
 * A binding instance is valid only for the view tree it was bound to; inflating the layout again
 * needs a new instance from inflate or bind.
 */
public final class ActivityChapterEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming root to RelativeLayout,
   * so a layout whose top-level view is another class fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The 52 public fields, the constructor parameters and the lookups in bind all follow the same
   * order, so adding a view means inserting it at the matching place in all three.
   */
  @NonNull
  public final ImageView alignCenterButton;

  @NonNull
  public final ImageView alignLeftButton;

  @NonNull
  public final ImageView alignRightButton;

  @NonNull
  public final ImageView checkButton;

  /**
   * First of six colour buttons, color1Button to color6Button, each found under its own
   * action_colorN id.
   */
  @NonNull
  public final ImageView color1Button;

  @NonNull
  public final ImageView color2Button;

  @NonNull
  public final ImageView color3Button;

  @NonNull
  public final ImageView color4Button;

  @NonNull
  public final ImageView color5Button;

  @NonNull
  public final ImageView color6Button;

  /**
   * Unlike font2Button to font5Button, this entry is typed TextView, so code that treats the five
   * font entries alike must allow for this one.
   */
  @NonNull
  public final TextView font1Text;

  @NonNull
  public final ImageView font2Button;

  @NonNull
  public final ImageView font3Button;

  @NonNull
  public final ImageView font4Button;

  @NonNull
  public final ImageView font5Button;

  @NonNull
  public final ImageView indentButton;

  @NonNull
  public final ImageView insertBulletsButton;

  @NonNull
  public final ImageView insertNumbersButton;

  @NonNull
  public final ImageView outdentButton;

  /**
   * First of three size buttons, each found under its own action_sizeN id.
   */
  @NonNull
  public final ImageView size1Button;

  @NonNull
  public final ImageView size2Button;

  @NonNull
  public final ImageView size3Button;

  @NonNull
  public final ImageView strikethroughButton;

  @NonNull
  public final ImageView underlineButton;

  /**
   * A RichEditor view from the jp.wasabeef richeditor library, found under ed_result.
   */
  @NonNull
  public final RichEditor resultEditor;

  @NonNull
  public final SafeEditText resultTitleEdit;

  @NonNull
  public final HorizontalScrollView menuMoreScroll;

  @NonNull
  public final HorizontalScrollView textMoreScroll;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView boldButton;

  @NonNull
  public final ImageView colorButton;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView fontButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView italicButton;

  @NonNull
  public final ImageView listButton;

  @NonNull
  public final ImageView pageDownButton;

  @NonNull
  public final ImageView picButton;

  /**
   * Typed TextView although its id, iv_report, is named like the ImageView entries. If the view
   * under that id has a different class, the typed assignment in bind throws ClassCastException
   * rather than reporting a missing view.
   */
  @NonNull
  public final TextView reportText;

  @NonNull
  public final ImageView themeButton;

  @NonNull
  public final ImageView undoButton;

  /**
   * A KeyboardLayout from the com.hz.android.keyboardlayout library, found under keyboard_layout.
   */
  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final RelativeLayout aiLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout editMenuLayout;

  @NonNull
  public final LinearLayout fontSelectLayout;

  @NonNull
  public final LinearLayout themeSelectLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Only the view reference is stored here; nothing in this class sets an adapter or layout
   * manager on it, so the caller must do that before it shows items.
   */
  @NonNull
  public final RecyclerView themeRecyclerView;

  @NonNull
  public final TextView aiText;

  @NonNull
  public final TextView wordCountText;

  /**
   * Found under v_for_bg and typed RelativeLayout, so it can hold child views as well as a
   * background.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * argument for null. The constructor just copies the 53 arguments into fields and does no checks
   * of its own.
   */
  private ActivityChapterEditBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView alignCenterButton, @NonNull ImageView alignLeftButton,
      @NonNull ImageView alignRightButton, @NonNull ImageView checkButton,
      @NonNull ImageView color1Button, @NonNull ImageView color2Button,
      @NonNull ImageView color3Button, @NonNull ImageView color4Button,
      @NonNull ImageView color5Button, @NonNull ImageView color6Button,
      @NonNull TextView font1Text, @NonNull ImageView font2Button, @NonNull ImageView font3Button,
      @NonNull ImageView font4Button, @NonNull ImageView font5Button,
      @NonNull ImageView indentButton, @NonNull ImageView insertBulletsButton,
      @NonNull ImageView insertNumbersButton, @NonNull ImageView outdentButton,
      @NonNull ImageView size1Button, @NonNull ImageView size2Button, @NonNull ImageView size3Button,
      @NonNull ImageView strikethroughButton, @NonNull ImageView underlineButton,
      @NonNull RichEditor resultEditor, @NonNull SafeEditText resultTitleEdit,
      @NonNull HorizontalScrollView menuMoreScroll, @NonNull HorizontalScrollView textMoreScroll,
      @NonNull ImageView backButton, @NonNull ImageView boldButton, @NonNull ImageView colorButton,
      @NonNull ImageView copyButton, @NonNull ImageView fontButton, @NonNull ImageView forwardButton,
      @NonNull ImageView italicButton, @NonNull ImageView listButton,
      @NonNull ImageView pageDownButton, @NonNull ImageView picButton, @NonNull TextView reportText,
      @NonNull ImageView themeButton, @NonNull ImageView undoButton,
      @NonNull KeyboardLayout keyboardLayout, @NonNull RelativeLayout aiLayout,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout editMenuLayout,
      @NonNull LinearLayout fontSelectLayout, @NonNull LinearLayout themeSelectLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView themeRecyclerView,
      @NonNull TextView aiText, @NonNull TextView wordCountText,
      @NonNull RelativeLayout backgroundLayout) {
    this.rootLayout = rootLayout;
    this.alignCenterButton = alignCenterButton;
    this.alignLeftButton = alignLeftButton;
    this.alignRightButton = alignRightButton;
    this.checkButton = checkButton;
    this.color1Button = color1Button;
    this.color2Button = color2Button;
    this.color3Button = color3Button;
    this.color4Button = color4Button;
    this.color5Button = color5Button;
    this.color6Button = color6Button;
    this.font1Text = font1Text;
    this.font2Button = font2Button;
    this.font3Button = font3Button;
    this.font4Button = font4Button;
    this.font5Button = font5Button;
    this.indentButton = indentButton;
    this.insertBulletsButton = insertBulletsButton;
    this.insertNumbersButton = insertNumbersButton;
    this.outdentButton = outdentButton;
    this.size1Button = size1Button;
    this.size2Button = size2Button;
    this.size3Button = size3Button;
    this.strikethroughButton = strikethroughButton;
    this.underlineButton = underlineButton;
    this.resultEditor = resultEditor;
    this.resultTitleEdit = resultTitleEdit;
    this.menuMoreScroll = menuMoreScroll;
    this.textMoreScroll = textMoreScroll;
    this.backButton = backButton;
    this.boldButton = boldButton;
    this.colorButton = colorButton;
    this.copyButton = copyButton;
    this.fontButton = fontButton;
    this.forwardButton = forwardButton;
    this.italicButton = italicButton;
    this.listButton = listButton;
    this.pageDownButton = pageDownButton;
    this.picButton = picButton;
    this.reportText = reportText;
    this.themeButton = themeButton;
    this.undoButton = undoButton;
    this.keyboardLayout = keyboardLayout;
    this.aiLayout = aiLayout;
    this.containerLayout = containerLayout;
    this.editMenuLayout = editMenuLayout;
    this.fontSelectLayout = fontSelectLayout;
    this.themeSelectLayout = themeSelectLayout;
    this.headerLayout = headerLayout;
    this.themeRecyclerView = themeRecyclerView;
    this.aiText = aiText;
    this.wordCountText = wordCountText;
    this.backgroundLayout = backgroundLayout;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so sizing falls to whatever container later
   * takes the view.
   */
  @NonNull
  public static ActivityChapterEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by LayoutInflater to build LayoutParams for the root, even
   * when attachToParent is false.
   */
  @NonNull
  public static ActivityChapterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root view. With true it would
    // return the parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_chapter_edit, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, has the same effect as letting the inflater attach. A
      // caller that passes true must also pass a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    // The returned binding's root is the inflated view, not the parent, even when attachToParent
    // is true.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, for example by setContentView, as long as the view is the
   * root of this layout and is a RelativeLayout.
   */
  @NonNull
  public static ActivityChapterEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block to the error path below, with id still
    // holding the id that failed. Only a complete run reaches the return inside the block.
    missingId: {
      // Lookups run in field order, and only the first absent id is reported. For example, if both
      // action_color3 and iv_back are missing, the exception names action_color3, and iv_back is
      // never looked up.
      id = R.id.action_align_center;
      ImageView alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.action_align_left;
      ImageView alignLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      ImageView alignRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignRightButton == null) {
        break missingId;
      }

      id = R.id.action_check;
      ImageView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.action_color1;
      ImageView color1Button = ViewBindings.findChildViewById(rootView, id);
      if (color1Button == null) {
        break missingId;
      }

      id = R.id.action_color2;
      ImageView color2Button = ViewBindings.findChildViewById(rootView, id);
      if (color2Button == null) {
        break missingId;
      }

      id = R.id.action_color3;
      ImageView color3Button = ViewBindings.findChildViewById(rootView, id);
      if (color3Button == null) {
        break missingId;
      }

      id = R.id.action_color4;
      ImageView color4Button = ViewBindings.findChildViewById(rootView, id);
      if (color4Button == null) {
        break missingId;
      }

      id = R.id.action_color5;
      ImageView color5Button = ViewBindings.findChildViewById(rootView, id);
      if (color5Button == null) {
        break missingId;
      }

      id = R.id.action_color6;
      ImageView color6Button = ViewBindings.findChildViewById(rootView, id);
      if (color6Button == null) {
        break missingId;
      }

      id = R.id.action_font1;
      TextView font1Text = ViewBindings.findChildViewById(rootView, id);
      if (font1Text == null) {
        break missingId;
      }

      id = R.id.action_font2;
      ImageView font2Button = ViewBindings.findChildViewById(rootView, id);
      if (font2Button == null) {
        break missingId;
      }

      id = R.id.action_font3;
      ImageView font3Button = ViewBindings.findChildViewById(rootView, id);
      if (font3Button == null) {
        break missingId;
      }

      id = R.id.action_font4;
      ImageView font4Button = ViewBindings.findChildViewById(rootView, id);
      if (font4Button == null) {
        break missingId;
      }

      id = R.id.action_font5;
      ImageView font5Button = ViewBindings.findChildViewById(rootView, id);
      if (font5Button == null) {
        break missingId;
      }

      id = R.id.action_indent;
      ImageView indentButton = ViewBindings.findChildViewById(rootView, id);
      if (indentButton == null) {
        break missingId;
      }

      id = R.id.action_insert_bullets;
      ImageView insertBulletsButton = ViewBindings.findChildViewById(rootView, id);
      if (insertBulletsButton == null) {
        break missingId;
      }

      id = R.id.action_insert_numbers;
      ImageView insertNumbersButton = ViewBindings.findChildViewById(rootView, id);
      if (insertNumbersButton == null) {
        break missingId;
      }

      id = R.id.action_outdent;
      ImageView outdentButton = ViewBindings.findChildViewById(rootView, id);
      if (outdentButton == null) {
        break missingId;
      }

      id = R.id.action_size1;
      ImageView size1Button = ViewBindings.findChildViewById(rootView, id);
      if (size1Button == null) {
        break missingId;
      }

      id = R.id.action_size2;
      ImageView size2Button = ViewBindings.findChildViewById(rootView, id);
      if (size2Button == null) {
        break missingId;
      }

      id = R.id.action_size3;
      ImageView size3Button = ViewBindings.findChildViewById(rootView, id);
      if (size3Button == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      ImageView strikethroughButton = ViewBindings.findChildViewById(rootView, id);
      if (strikethroughButton == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageView underlineButton = ViewBindings.findChildViewById(rootView, id);
      if (underlineButton == null) {
        break missingId;
      }

      // The generic result of findChildViewById is assigned to RichEditor here, so a view of
      // another class under ed_result fails on this line with ClassCastException.
      id = R.id.ed_result;
      RichEditor resultEditor = ViewBindings.findChildViewById(rootView, id);
      if (resultEditor == null) {
        break missingId;
      }

      id = R.id.ed_result_title;
      SafeEditText resultTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleEdit == null) {
        break missingId;
      }

      id = R.id.hv_menu_more;
      HorizontalScrollView menuMoreScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuMoreScroll == null) {
        break missingId;
      }

      id = R.id.hv_text_more;
      HorizontalScrollView textMoreScroll = ViewBindings.findChildViewById(rootView, id);
      if (textMoreScroll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView boldButton = ViewBindings.findChildViewById(rootView, id);
      if (boldButton == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView fontButton = ViewBindings.findChildViewById(rootView, id);
      if (fontButton == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.iv_italic;
      ImageView italicButton = ViewBindings.findChildViewById(rootView, id);
      if (italicButton == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.iv_page_down;
      ImageView pageDownButton = ViewBindings.findChildViewById(rootView, id);
      if (pageDownButton == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picButton = ViewBindings.findChildViewById(rootView, id);
      if (picButton == null) {
        break missingId;
      }

      id = R.id.iv_report;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView themeButton = ViewBindings.findChildViewById(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.lo_ai;
      RelativeLayout aiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiLayout == null) {
        break missingId;
      }

      id = R.id.lo_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.lo_edmenu;
      LinearLayout editMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMenuLayout == null) {
        break missingId;
      }

      id = R.id.lo_font_select;
      LinearLayout fontSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSelectLayout == null) {
        break missingId;
      }

      id = R.id.lo_theme_select;
      LinearLayout themeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView aiText = ViewBindings.findChildViewById(rootView, id);
      if (aiText == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordCountText == null) {
        break missingId;
      }

      // The last of the 52 lookups; getting past this check means every required view was found.
      id = R.id.v_for_bg;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; it is checked only here,
      // after all the child lookups have succeeded.
      return new ActivityChapterEditBinding((RelativeLayout) rootView, alignCenterButton,
          alignLeftButton, alignRightButton, checkButton, color1Button, color2Button, color3Button,
          color4Button, color5Button, color6Button, font1Text, font2Button, font3Button, font4Button,
          font5Button, indentButton, insertBulletsButton, insertNumbersButton, outdentButton,
          size1Button, size2Button, size3Button, strikethroughButton, underlineButton, resultEditor,
          resultTitleEdit, menuMoreScroll, textMoreScroll, backButton, boldButton, colorButton,
          copyButton, fontButton, forwardButton, italicButton, listButton, pageDownButton, picButton,
          reportText, themeButton, undoButton, keyboardLayout, aiLayout, containerLayout,
          editMenuLayout, fontSelectLayout, themeSelectLayout, headerLayout, themeRecyclerView,
          aiText, wordCountText, backgroundLayout);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_back yields a name such
    // as com.ixrenia.writing:id/iv_back. That is easier to trace in a crash log than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to survive a layout without one of
    // these views must catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
