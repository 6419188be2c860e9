/*
 * Wraps the layout_audio_select_dialog layout, rooted in a RelativeLayout, and exposes nine
 * children: five TextViews (two bound as left and right buttons), two RelativeLayouts, an
 * ImageView and a ScrollView. bind resolves them one by one in a fixed order and stops at the
 * first missing id, throwing with its resource name. Several ids (bt_dialog_left, bt_dialog_right,
 * lo_bottom, tv_dialog_message, tv_dialog_title) are also bound by
 * LayoutBookCreateHelpDialogBinding, with different types for some of them there.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for layout {@code R.layout.layout_audio_select_dialog}.
 */
public final class LayoutAudioSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView headerWave;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollView textScroll;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView goodTipsText;

  private LayoutAudioSelectDialogBinding(@NonNull RelativeLayout root,
      @NonNull TextView leftButton, @NonNull TextView rightButton,
      @NonNull RelativeLayout headerContainer, @NonNull ImageView headerWave,
      @NonNull RelativeLayout bottomLayout, @NonNull ScrollView textScroll,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull TextView goodTipsText) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.headerContainer = headerContainer;
    this.headerWave = headerWave;
    this.bottomLayout = bottomLayout;
    this.textScroll = textScroll;
    this.messageText = messageText;
    this.titleText = titleText;
    this.goodTipsText = goodTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAudioSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both buttons are typed TextView, so the layout may use any TextView subclass under
      // bt_dialog_left and bt_dialog_right, including Button.
      id = R.id.bt_dialog_left;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.bt_dialog_right;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // headerContainer and headerWave are both searched from rootView, so how they nest in the
      // layout does not affect bind.
      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_header_wave;
      ImageView headerWave = ViewBindings.findChildViewById(rootView, id);
      if (headerWave == null) {
        break missingId;
      }

      // lo_bottom must be a RelativeLayout here, while LayoutBookCreateHelpDialogBinding binds the
      // same id as a LinearLayout; each binding's type has to match its own layout file.
      id = R.id.lo_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sc_text;
      ScrollView textScroll = ViewBindings.findChildViewById(rootView, id);
      if (textScroll == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The last lookup, reached only when all eight earlier ones succeed. For example, a layout
      // missing both sc_text and tv_good_tips reports only sc_text.
      id = R.id.tv_good_tips;
      TextView goodTipsText = ViewBindings.findChildViewById(rootView, id);
      if (goodTipsText == null) {
        break missingId;
      }

      return new LayoutAudioSelectDialogBinding((RelativeLayout) rootView, leftButton, rightButton,
          headerContainer, headerWave, bottomLayout, textScroll, messageText, titleText,
          goodTipsText);
    }
    // id holds the first absent id in lookup order; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
