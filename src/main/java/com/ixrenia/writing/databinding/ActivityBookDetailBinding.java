/*
 * View binding for a layout whose root must be a RelativeLayout. Both inflate overloads end in
 * bind. bind walks the child ids in a fixed sequence and stops at the first one not found, naming
 * it in a NullPointerException. Only a complete lookup reaches the private constructor, so every
 * public field of a returned binding refers to a view that was found.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixrenia.writing.R;

/**
 * Binding for activity_book_detail. The two tabs page viewPager; each tab line shows under the
 * selected tab.
 */
public final class ActivityBookDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the root view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from tv_ai.
   */
  @NonNull
  public final TextView aiButton;

  /**
   * Bound from tv_author.
   */
  @NonNull
  public final TextView authorText;

  /**
   * Bound from iv_back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from tv_chapter_count.
   */
  @NonNull
  public final TextView chapterCountText;

  /**
   * Bound from tv_chapter_menu.
   */
  @NonNull
  public final TextView chapterTab;

  /**
   * Bound from v_d1.
   */
  @NonNull
  public final View chapterTabLine;

  /**
   * Bound from iv_book_face.
   */
  @NonNull
  public final ImageView coverImage;

  /**
   * A TextView bound from iv_edit.
   */
  @NonNull
  public final TextView createButton;

  /**
   * A TextView bound from iv_output.
   */
  @NonNull
  public final TextView exportButton;

  /**
   * Bound from tv_relative_menu.
   */
  @NonNull
  public final TextView relativeTab;

  /**
   * Bound from v_d2.
   */
  @NonNull
  public final View relativeTabLine;

  /**
   * Bound from tv_book_detail_name.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound from viewpager_book_detail.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Bound from tv_word_count.
   */
  @NonNull
  public final TextView wordCountText;

  /**
   * Private; callers obtain instances only through inflate or bind.
   */
  private ActivityBookDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiButton,
      @NonNull TextView authorText, @NonNull ImageView backButton,
      @NonNull TextView chapterCountText, @NonNull TextView chapterTab,
      @NonNull View chapterTabLine, @NonNull ImageView coverImage, @NonNull TextView createButton,
      @NonNull TextView exportButton, @NonNull TextView relativeTab, @NonNull View relativeTabLine,
      @NonNull TextView titleText, @NonNull ViewPager viewPager, @NonNull TextView wordCountText) {
    this.rootView = rootView;
    this.aiButton = aiButton;
    this.authorText = authorText;
    this.backButton = backButton;
    this.chapterCountText = chapterCountText;
    this.chapterTab = chapterTab;
    this.chapterTabLine = chapterTabLine;
    this.coverImage = coverImage;
    this.createButton = createButton;
    this.exportButton = exportButton;
    this.relativeTab = relativeTab;
    this.relativeTabLine = relativeTabLine;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.wordCountText = wordCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is neither given a parent's layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookups run in this fixed sequence, so when several ids are absent, only the first one
      // in the sequence is reported.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A view with the right id but of an incompatible class fails at this assignment with
      // ClassCastException.
      id = R.id.iv_book_face;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.iv_output;
      TextView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView chapterCountText = ViewBindings.findChildViewById(rootView, id);
      if (chapterCountText == null) {
        break missingId;
      }

      id = R.id.tv_chapter_menu;
      TextView chapterTab = ViewBindings.findChildViewById(rootView, id);
      if (chapterTab == null) {
        break missingId;
      }

      id = R.id.tv_relative_menu;
      TextView relativeTab = ViewBindings.findChildViewById(rootView, id);
      if (relativeTab == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordCountText == null) {
        break missingId;
      }

      id = R.id.v_d1;
      View chapterTabLine = ViewBindings.findChildViewById(rootView, id);
      if (chapterTabLine == null) {
        break missingId;
      }

      id = R.id.v_d2;
      View relativeTabLine = ViewBindings.findChildViewById(rootView, id);
      if (relativeTabLine == null) {
        break missingId;
      }

      id = R.id.viewpager_book_detail;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout fails only after every child
      // was found.
      return new ActivityBookDetailBinding((RelativeLayout) rootView, aiButton, authorText,
          backButton, chapterCountText, chapterTab, chapterTabLine, coverImage, createButton,
          exportButton, relativeTab, relativeTabLine, titleText, viewPager, wordCountText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
