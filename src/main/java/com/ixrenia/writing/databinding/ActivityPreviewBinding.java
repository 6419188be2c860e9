/*
 * Binds activity_preview. inflate builds the tree, and bind resolves twelve views beneath the
 * root, including container layouts (loCardContent, loMainContent, loTitle, scMain) alongside
 * widgets such as the RichEditor and the text views. The caller gets direct handles on several
 * levels of the layout at once. bind returns only after all twelve lookups succeed; the first
 * missing id ends the call with a NullPointerException. getRoot gives back the root that bind
 * received.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binding for activity_preview. cardContent sits in the RelativeLayout loMainContent, whose layout
 * params the share capture changes.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContent;

  /**
   * Found by id like any other view; the binding applies no editor settings to it.
   */
  @NonNull
  public final RichEditor edPreviewContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivCopy;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final TextView ivShare;

  @NonNull
  public final LinearLayout loCardContent;

  @NonNull
  public final RelativeLayout loMainContent;

  @NonNull
  public final RelativeLayout loTitle;

  @NonNull
  public final ScrollView scMain;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Thirteen parameters: five are TextView, and three are RelativeLayout counting the root.
   * Arguments are positional, so swapping two of the same type compiles but binds the wrong view.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardContent,
      @NonNull RichEditor edPreviewContent, @NonNull ImageView ivBack, @NonNull TextView ivCopy,
      @NonNull TextView ivEdit, @NonNull TextView ivShare, @NonNull LinearLayout loCardContent,
      @NonNull RelativeLayout loMainContent, @NonNull RelativeLayout loTitle,
      @NonNull ScrollView scMain, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.edPreviewContent = edPreviewContent;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.loCardContent = loCardContent;
    this.loMainContent = loMainContent;
    this.loTitle = loTitle;
    this.scMain = scMain;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding, with no parent to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // Added here rather than inflated with true, because inflating with true would return the
    // parent, not the layout's root. A null parent with true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any lookup exits this block with id naming the failed view, and falls through
    // to the throw.
    missingId: {
      id = R.id.cv_content;
      // findChildViewById walks only the children of rootView, returning null if rootView is not a
      // ViewGroup, so such a root is reported as missing cv_content. A view of another class under
      // this id fails the cast with ClassCastException.
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ed_preview_content;
      RichEditor edPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (edPreviewContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      TextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      TextView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lo_card_content;
      LinearLayout loCardContent = ViewBindings.findChildViewById(rootView, id);
      if (loCardContent == null) {
        break missingId;
      }

      // Typed RelativeLayout, so if the XML changes this view to another class, bind throws
      // ClassCastException instead of NullPointerException.
      id = R.id.lo_main_content;
      RelativeLayout loMainContent = ViewBindings.findChildViewById(rootView, id);
      if (loMainContent == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout loTitle = ViewBindings.findChildViewById(rootView, id);
      if (loTitle == null) {
        break missingId;
      }

      id = R.id.sc_main;
      ScrollView scMain = ViewBindings.findChildViewById(rootView, id);
      if (scMain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a RelativeLayout.
      return new ActivityPreviewBinding((RelativeLayout) rootView, cardContent, edPreviewContent,
          ivBack, ivCopy, ivEdit, ivShare, loCardContent, loMainContent, loTitle, scMain, tvTime,
          tvTitle);
    }
    // Example: if sc_main is missing, id holds R.id.sc_main, and the message is "Missing required
    // view with ID: " followed by a name of the form package:id/sc_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
