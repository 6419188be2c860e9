/*
 * Wraps the activity_obtain_aicount_task layout as a view binding. It covers a title bar with back
 * button and title, an inviter-code input, send-code and active buttons, a my-code area with user
 * code and note texts, and two plain divider views. inflate builds the tree and hands the root to
 * bind. bind resolves eleven ids in order and builds the binding only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id. The root is cast to
 * RelativeLayout without a check.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeEditText;

public final class ActivityObtainAicountTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activeButton;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as plain View and bound from id v_b_divider. Any view class under that id satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * A SafeEditText found under id ed_inviter_code. A different view class under that id would fail
   * the implicit cast with ClassCastException.
   */
  @NonNull
  public final SafeEditText inviterCodeInput;

  @NonNull
  public final RelativeLayout myCodeLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView userCodeText;

  /**
   * Bound from id v_divider. It shares its View type with bottomDivider, so only the id separates
   * the two.
   */
  @NonNull
  public final View divider;

  private ActivityObtainAicountTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activeButton, @NonNull Button sendCodeButton,
      @NonNull ImageView backButton, @NonNull View bottomDivider,
      @NonNull SafeEditText inviterCodeInput, @NonNull RelativeLayout myCodeLayout,
      @NonNull TextView noteText, @NonNull TextView titleText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView userCodeText, @NonNull View divider) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.sendCodeButton = sendCodeButton;
    this.backButton = backButton;
    this.bottomDivider = bottomDivider;
    this.inviterCodeInput = inviterCodeInput;
    this.myCodeLayout = myCodeLayout;
    this.noteText = noteText;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.userCodeText = userCodeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObtainAicountTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObtainAicountTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params during inflation. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_obtain_aicount_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObtainAicountTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name, from bt_active through v_divider. With both
      // dividers missing, for example, the error names v_b_divider.
      id = R.id.bt_active;
      Button activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.bt_send_code;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.ed_inviter_code;
      SafeEditText inviterCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (inviterCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lo_my_code;
      RelativeLayout myCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCodeLayout == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      TextView userCodeText = ViewBindings.findChildViewById(rootView, id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.v_b_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The constructor's parameter order differs from the lookup order above. Two Buttons, two
      // Views, two RelativeLayouts and three TextViews share types, so a misplaced argument
      // compiles and binds the wrong view.
      return new ActivityObtainAicountTaskBinding((RelativeLayout) rootView, activeButton,
          sendCodeButton, backButton, bottomDivider, inviterCodeInput, myCodeLayout, noteText,
          titleText, titleLayout, userCodeText, divider);
    }
    // id was last set by the failing lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
