/*
 * Binds the activity_common_setting layout. inflate creates the view tree, then bind finds eleven
 * views under its root, ten text views and one image view, and keeps them in public final fields
 * next to the private root. Field names do not match the layout ids; for example,
 * changePasswordLockItem comes from bt_modify_password and backButton from iv_back, so tracing a
 * field to the XML means reading bind. A missing view aborts binding with a NullPointerException
 * that names the first absent id in lookup order.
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
 * Binding for activity_common_setting. The two switches are text rows whose right drawable shows
 * the on or off state.
 */
public final class ActivityCommonSettingBinding implements ViewBinding {
  /**
   * Not looked up like the other views: it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applicationStatementItem;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView changePasswordLockItem;

  @NonNull
  public final TextView checkUpdateItem;

  @NonNull
  public final TextView infoCollectionItem;

  @NonNull
  public final TextView nightModeSwitch;

  @NonNull
  public final TextView passwordLockSwitch;

  @NonNull
  public final TextView permissionItem;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView sdkListItem;

  @NonNull
  public final TextView serviceItem;

  /**
   * Parameters follow alphabetical field order, while bind looks views up in alphabetical id
   * order. Ten of the eleven are TextView, so swapping two arguments in the call below would still
   * compile but bind each field to the wrong row.
   */
  private ActivityCommonSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applicationStatementItem, @NonNull ImageView backButton,
      @NonNull TextView changePasswordLockItem, @NonNull TextView checkUpdateItem,
      @NonNull TextView infoCollectionItem, @NonNull TextView nightModeSwitch,
      @NonNull TextView passwordLockSwitch, @NonNull TextView permissionItem,
      @NonNull TextView privacyItem, @NonNull TextView sdkListItem, @NonNull TextView serviceItem) {
    this.rootView = rootView;
    this.applicationStatementItem = applicationStatementItem;
    this.backButton = backButton;
    this.changePasswordLockItem = changePasswordLockItem;
    this.checkUpdateItem = checkUpdateItem;
    this.infoCollectionItem = infoCollectionItem;
    this.nightModeSwitch = nightModeSwitch;
    this.passwordLockSwitch = passwordLockSwitch;
    this.permissionItem = permissionItem;
    this.privacyItem = privacyItem;
    this.sdkListItem = sdkListItem;
    this.serviceItem = serviceItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is left unattached; any attaching is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_common_setting, parent, false);
    // Inflating with false and adding the root here keeps root as the layout's own top view.
    // Inflating with true would return the parent instead. A null parent with attachToParent true
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves the block with id set to the lookup that just failed, so the code after
    // the block needs no separate record of which view was missing.
    missingId: {
      id = R.id.bt_modify_password;
      // findChildViewById looks only beneath rootView and returns null for a non-ViewGroup root,
      // so such a root is reported as missing bt_modify_password. The found view is cast to
      // TextView on assignment, so a view of another class under this id throws
      // ClassCastException.
      TextView changePasswordLockItem = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLockItem == null) {
        break missingId;
      }

      id = R.id.bt_night;
      TextView nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.bt_open_password;
      TextView passwordLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordLockSwitch == null) {
        break missingId;
      }

      id = R.id.bt_permission;
      TextView permissionItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionItem == null) {
        break missingId;
      }

      id = R.id.bt_private;
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.bt_service;
      TextView serviceItem = ViewBindings.findChildViewById(rootView, id);
      if (serviceItem == null) {
        break missingId;
      }

      id = R.id.bt_statement;
      TextView applicationStatementItem = ViewBindings.findChildViewById(rootView, id);
      if (applicationStatementItem == null) {
        break missingId;
      }

      id = R.id.bt_third_sdk_list;
      TextView sdkListItem = ViewBindings.findChildViewById(rootView, id);
      if (sdkListItem == null) {
        break missingId;
      }

      id = R.id.bt_update_version;
      TextView checkUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateItem == null) {
        break missingId;
      }

      id = R.id.bt_user_info_list;
      TextView infoCollectionItem = ViewBindings.findChildViewById(rootView, id);
      if (infoCollectionItem == null) {
        break missingId;
      }

      // iv_back is checked last, so a layout missing both a settings row and the back button
      // reports the row.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityCommonSettingBinding((RelativeLayout) rootView, applicationStatementItem,
          backButton, changePasswordLockItem, checkUpdateItem, infoCollectionItem, nightModeSwitch,
          passwordLockSwitch, permissionItem, privacyItem, sdkListItem, serviceItem);
    }
    // Example: with bt_night absent, id is R.id.bt_night here, and the exception text is "Missing
    // required view with ID: " plus a name of the form package:id/bt_night.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
