/*
 * Holds typed references to the views of the activity_book_relative_edit layout, so callers reach
 * them as fields instead of looking each one up by id. Either inflate method builds the layout
 * from that resource and passes its root to bind. bind finds every required child by id, checks
 * that it exists, and stores it through the private constructor in a final field next to the root.
 * bind can also be called directly on a view tree that is already inflated, as long as its root is
 * a RelativeLayout. If any required id is absent, no binding is created and bind throws a
 * NullPointerException naming the first missing id.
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
 * Implements ViewBinding, whose only method here is getRoot. The class is final and its only
 * constructor is private, so every instance comes from bind, either called directly or through one
 * of the inflate methods. Once built, an instance holds nothing but these final view references.
 */
public final class ActivityBookRelativeEditBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept private and exposed through getRoot, which returns the
     * concrete RelativeLayout type rather than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView actionAlignCenter;

    @NonNull
    public final ImageView actionAlignLeft;

    @NonNull
    public final ImageView actionAlignRight;

    @NonNull
    public final ImageView actionCheck;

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
     * Unlike actionFont2 to actionFont5, this one is typed TextView. bind assigns the lookup
     * result to that type, so the view with this id in the layout must be a TextView or a
     * subclass, or bind fails with a ClassCastException.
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
     * The only field typed as the RichEditor widget from the jp.wasabeef.richeditor library. Its
     * id must name a RichEditor in the layout for bind's typed assignment to succeed.
     */
    @NonNull
    public final RichEditor edResult;

    /**
     * Typed as the app's own SafeEditText rather than a plain EditText, so the layout must declare
     * that exact class (or a subclass) under this id.
     */
    @NonNull
    public final SafeEditText edResultTitle;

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
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivFont;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivItalic;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ImageView ivPageDown;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivTheme;

    @NonNull
    public final ImageView ivUndo;

    /**
     * Typed as the KeyboardLayout class from the com.hz.android.keyboardlayout package. The
     * binding only stores the reference and configures nothing on it.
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

    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * Only the RecyclerView reference is stored. This class sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvTheme;

    @NonNull
    public final TextView tvAi;

    @NonNull
    public final TextView tvWordCount;

    @NonNull
    public final RelativeLayout vForBg;

    /**
     * Only assigns. It does no lookups or null checks and relies on bind to pass views that were
     * all found. Parameters are positional and most share the ImageView type, so the argument
     * order in bind must match this list exactly. Otherwise views land in the wrong fields with no
     * error at compile time or run time.
     */
    private ActivityBookRelativeEditBinding(@NonNull RelativeLayout rootView,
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
            @NonNull HorizontalScrollView hvMenuMore, @NonNull HorizontalScrollView hvTextMore,
            @NonNull ImageView ivBack, @NonNull ImageView ivBold, @NonNull ImageView ivColor,
            @NonNull ImageView ivCopy, @NonNull ImageView ivFont, @NonNull ImageView ivForward,
            @NonNull ImageView ivItalic, @NonNull ImageView ivList, @NonNull ImageView ivPageDown,
            @NonNull ImageView ivPic, @NonNull ImageView ivTheme, @NonNull ImageView ivUndo,
            @NonNull KeyboardLayout keyboardLayout, @NonNull RelativeLayout loAi,
            @NonNull LinearLayout loContainer, @NonNull LinearLayout loEdmenu,
            @NonNull LinearLayout loFontSelect, @NonNull LinearLayout loThemeSelect,
            @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvTheme,
            @NonNull TextView tvAi, @NonNull TextView tvWordCount,
            @NonNull RelativeLayout vForBg) {
        // Fields are final and set once here, so the references never change for the life of the
        // binding, even if the view tree is later modified.
        this.rootView = rootView;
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
        this.hvMenuMore = hvMenuMore;
        this.hvTextMore = hvTextMore;
        this.ivBack = ivBack;
        this.ivBold = ivBold;
        this.ivColor = ivColor;
        this.ivCopy = ivCopy;
        this.ivFont = ivFont;
        this.ivForward = ivForward;
        this.ivItalic = ivItalic;
        this.ivList = ivList;
        this.ivPageDown = ivPageDown;
        this.ivPic = ivPic;
        this.ivTheme = ivTheme;
        this.ivUndo = ivUndo;
        this.keyboardLayout = keyboardLayout;
        this.loAi = loAi;
        this.loContainer = loContainer;
        this.loEdmenu = loEdmenu;
        this.loFontSelect = loFontSelect;
        this.loThemeSelect = loThemeSelect;
        this.rlHeader = rlHeader;
        this.rvTheme = rvTheme;
        this.tvAi = tvAi;
        this.tvWordCount = tvWordCount;
        this.vForBg = vForBg;
    }

    /**
     * Returns the same view object that was handed to bind, already cast to RelativeLayout. For
     * the inflate paths this is the layout's own root, not the parent passed in.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Because no parent is given, LayoutInflater does
     * not turn the root element's layout_ attributes into LayoutParams. The caller is left to
     * place the returned root somewhere, for example through getRoot.
     */
    @NonNull
    public static ActivityBookRelativeEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly. When it is false, parent may be null or non-null; a non-null parent only supplies
     * LayoutParams for the root.
     */
    @NonNull
    public static ActivityBookRelativeEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind would then
        // search and cast the wrong view. Passing parent still lets the root get
        // parent-appropriate LayoutParams.
        View root = inflater.inflate(R.layout.activity_book_relative_edit, parent, false);
        // Attaching is done by hand after inflation so that root stays the layout's own top view.
        // addView appends it as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound straight away. If the layout lacks a required id, bind
        // throws, and with attachToParent true the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException, but
     * only after every lookup has succeeded. Lookups run in field order, and each one that
     * succeeds is kept only in a local variable until the constructor call. A missing view
     * therefore leaves nothing half-built behind. The method keeps no state between calls, so
     * binding the same tree twice gives two independent objects holding the same view references.
     */
    @NonNull
    public static ActivityBookRelativeEditBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // A labelled block lets every failed check leave through one exit. break missingId skips
        // the return and continues after the block. id is declared outside the block so it still
        // holds the last id tried. Example: if action_color3 is absent, the first six lookups
        // succeed, id is set to R.id.action_color3, its lookup returns null, and control reaches
        // the error path with that id.
        missingId: {
            // Each step writes id before its lookup. That is what makes the value left in id at a
            // break always the id that was missing, never the previous one.
            id = R.id.action_align_center;
            // ViewBindings.findChildViewById searches the children of rootView for the id and
            // returns null if none matches. The result is cast to the declared local type at this
            // assignment, so a view of another class under the same id throws ClassCastException
            // rather than breaking out.
            ImageView actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
            if (actionAlignCenter == null) {
                break missingId;
            }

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

            // Looked up as a TextView to match the field type. Any other lookup type here would
            // have to change together with the field and the constructor parameter.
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

            // Typed lookup for the RichEditor. A plain WebView or other view under this id would
            // fail the cast rather than report a missing id.
            id = R.id.ed_result;
            RichEditor edResult = ViewBindings.findChildViewById(rootView, id);
            if (edResult == null) {
                break missingId;
            }

            // Typed as SafeEditText. An ordinary EditText under this id would not satisfy the
            // assignment.
            id = R.id.ed_result_title;
            SafeEditText edResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (edResultTitle == null) {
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

            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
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

            // The KeyboardLayout lookup follows the same rule. A missing view breaks out, while a
            // view of the wrong class throws ClassCastException instead.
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

            // Last of the required lookups. Reaching the return below means every one of the
            // required views was found, so the constructor receives no nulls.
            id = R.id.v_for_bg;
            RelativeLayout vForBg = ViewBindings.findChildViewById(rootView, id);
            if (vForBg == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups. A root of another
            // type passes every check above and then fails with ClassCastException at this point,
            // not with the missing-id error.
            return new ActivityBookRelativeEditBinding((RelativeLayout) rootView,
                    actionAlignCenter, actionAlignLeft, actionAlignRight, actionCheck, actionColor1,
                    actionColor2, actionColor3, actionColor4, actionColor5, actionColor6,
                    actionFont1, actionFont2, actionFont3, actionFont4, actionFont5, actionIndent,
                    actionInsertBullets, actionInsertNumbers, actionOutdent, actionSize1,
                    actionSize2, actionSize3, actionStrikethrough, actionUnderline, edResult,
                    edResultTitle, hvMenuMore, hvTextMore, ivBack, ivBold, ivColor, ivCopy, ivFont,
                    ivForward, ivItalic, ivList, ivPageDown, ivPic, ivTheme, ivUndo, keyboardLayout,
                    loAi, loContainer, loEdmenu, loFontSelect, loThemeSelect, rlHeader, rvTheme,
                    tvAi, tvWordCount, vForBg);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name of the form package:id/entry, for example ending in id/action_color3 in the trace
        // above, so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the name of the first missing id only. Any
        // later ids that are also absent are not checked or reported, so fixing one may reveal the
        // next on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
