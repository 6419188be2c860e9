/*
 * Inflates the person-info layout and binds eleven children: three rows, two text buttons, the
 * back and avatar images and four text views. bind looks the children up one at a time and throws
 * on the first missing one, so a binding exists only with every view present. Lookups run in id
 * order, not field order, and several field names differ from their ids, so the id-to-field
 * pairing in bind is the place to check when a view is renamed.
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

import com.ixrenia.writing.R;

/**
 * Binding for activity_update_person. bind fills all eleven children or throws, so no field is
 * null.
 */
public final class ActivityUpdatePersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancelAccount;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameters are matched to fields by name; bind passes them in this order, which differs from
   * its lookup order.
   */
  private ActivityUpdatePersonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancelAccount, @NonNull TextView btnExit, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlUsername, @NonNull TextView tvGender, @NonNull TextView tvId,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnCancelAccount = btnCancelAccount;
    this.btnExit = btnExit;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rlAvatar = rlAvatar;
    this.rlGender = rlGender;
    this.rlUsername = rlUsername;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvRegisterTime = tvRegisterTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root's XML layout_ attributes are
    // then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_update_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the freshly inflated layout lacks any of the eleven ids, so a layout edit
    // that drops one fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bt_exit;
      // If both bt_exit and tv_id are absent, only bt_exit is reported, since the block is left at
      // the first null.
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.bt_zhuxiao;
      // The view with id bt_zhuxiao is stored as btnCancelAccount.
      TextView btnCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user;
      // Likewise iv_user fills ivAvatar, and below, lo_gender, lo_update_avatar and lo_username
      // fill rlGender, rlAvatar and rlUsername.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lo_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.lo_update_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.lo_username;
      RelativeLayout rlUsername = ViewBindings.findChildViewById(rootView, id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; another root type throws ClassCastException after every child
      // lookup has already succeeded.
      return new ActivityUpdatePersonBinding((RelativeLayout) rootView, btnCancelAccount, btnExit,
          ivAvatar, ivBack, rlAvatar, rlGender, rlUsername, tvGender, tvId, tvRegisterTime,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the labelled block was left by a break, with id holding the first lookup
    // that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
