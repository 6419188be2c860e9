/*
 * Inflates the VIP-setting layout and binds its user-id field, back icon, clear button and three
 * buttons for setting a VIP type. inflate creates the view tree and hands it to bind, which
 * resolves every child by id before building the binding and throws on the first absent one. The
 * three type buttons are numbered by field name, not by the order of their ids, so their pairing
 * is fixed in bind.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_vip_set. bind fills all six children or throws, so no field is null.
 */
public final class ActivityVipSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText userIdInput;

  @NonNull
  public final Button vipType1Button;

  @NonNull
  public final Button vipType2Button;

  @NonNull
  public final Button vipType3Button;

  private ActivityVipSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull Button clearButton, @NonNull EditText userIdInput, @NonNull Button vipType1Button,
      @NonNull Button vipType2Button, @NonNull Button vipType3Button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.userIdInput = userIdInput;
    this.vipType1Button = vipType1Button;
    this.vipType2Button = vipType2Button;
    this.vipType3Button = vipType3Button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vip_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bt_clear_vip;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.bt_set_vip_forever;
      // The ids map to numbered fields as bt_set_vip_month to vipType1Button, bt_set_vip_year to
      // vipType2Button and bt_set_vip_forever to vipType3Button. Lookups run in id order, so
      // vipType3Button is fetched first.
      Button vipType3Button = ViewBindings.findChildViewById(rootView, id);
      if (vipType3Button == null) {
        break missingId;
      }

      id = R.id.bt_set_vip_month;
      Button vipType1Button = ViewBindings.findChildViewById(rootView, id);
      if (vipType1Button == null) {
        break missingId;
      }

      id = R.id.bt_set_vip_year;
      Button vipType2Button = ViewBindings.findChildViewById(rootView, id);
      if (vipType2Button == null) {
        break missingId;
      }

      id = R.id.ed_userid;
      // The EditText ed_userid is stored as userIdInput, and iv_back as backButton.
      EditText userIdInput = ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException. Arguments follow
      // the constructor order, with type buttons 1, 2, 3.
      return new ActivityVipSetBinding((RelativeLayout) rootView, backButton, clearButton,
          userIdInput, vipType1Button, vipType2Button, vipType3Button);
    }
    // id names the first lookup that returned null; if bt_clear_vip and ed_userid are both absent,
    // only bt_clear_vip is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
