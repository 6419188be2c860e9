/*
 * Wraps the layout_book_create_help_dialog layout, rooted in a RelativeLayout, and exposes two
 * Buttons, a LinearLayout, a ScrollView and two TextViews. inflate feeds bind, which checks the
 * six ids in declaration order and throws NullPointerException naming the first absent one. Most
 * ids match those of LayoutAudioSelectDialogBinding, but here the buttons must be Buttons,
 * lo_bottom must be a LinearLayout, and the scroll view uses lo_sc instead of sc_text.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for layout {@code R.layout.layout_book_create_help_dialog}.
 */
public final class LayoutBookCreateHelpDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private LayoutBookCreateHelpDialogBinding(@NonNull RelativeLayout root,
      @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull LinearLayout bottomLayout, @NonNull ScrollView contentScroll,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.bottomLayout = bottomLayout;
    this.contentScroll = contentScroll;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBookCreateHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookCreateHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_book_create_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookCreateHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_dialog_left;
      // Typed as Button, unlike the TextView buttons of the audio dialog binding, so a plain
      // TextView under bt_dialog_left here makes the assignment throw ClassCastException.
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.bt_dialog_right;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.lo_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // contentScroll is read from id lo_sc; the field name does not follow the id.
      id = R.id.lo_sc;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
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

      return new LayoutBookCreateHelpDialogBinding((RelativeLayout) rootView, leftButton,
          rightButton, bottomLayout, contentScroll, messageText, titleText);
    }
    // For example, if tv_dialog_message is missing, id holds R.id.tv_dialog_message and the
    // message ends in id/tv_dialog_message; tv_dialog_title is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
