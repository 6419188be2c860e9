/*
 * Inflates the gender-edit layout and binds its back icon, save text, radio group and two radio
 * buttons to final fields. inflate builds the view tree and hands its root to bind, which looks up
 * each child by id. bind then either builds the binding or throws naming the first id it could not
 * find.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_update_gender. The activity compares click and check ids with iv_back,
 * iv_save, rb_male and rb_female, so these views keep those ids.
 */
public final class ActivityUpdateGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null.
   */
  private ActivityUpdateGenderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivSave, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RadioGroup rgGender) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_update_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // A null result jumps past the return with id still naming this lookup.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ActivityUpdateGenderBinding((RelativeLayout) rootView, ivBack, ivSave, rbFemale,
          rbMale, rgGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, so a missing save view reads like Missing
    // required view with ID: com.ixrenia.writing:id/iv_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
