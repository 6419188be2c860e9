/*
 * Binds activity_create_name. inflate builds the layout, and bind collects eight views from
 * beneath its root into final fields: an EditText, an ImageView, a LinearLayout, a RecyclerView
 * and four text views. Either entry point returns a binding whose getRoot is the RelativeLayout at
 * the top of the layout. A missing view, or a root of another class, stops construction with an
 * exception rather than leaving a field null.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_create_name. resultLayout stays hidden until the first names arrive.
 */
public final class ActivityCreateNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anyGenderButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView femaleButton;

  @NonNull
  public final TextView generateButton;

  @NonNull
  public final TextView maleButton;

  /**
   * The binding only holds this RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView nameList;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final EditText surnameInput;

  /**
   * anyGenderButton, femaleButton, generateButton and maleButton share the type TextView, so
   * swapping them in the call from bind compiles but wires a field to the wrong view.
   */
  private ActivityCreateNameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anyGenderButton, @NonNull ImageView backButton,
      @NonNull TextView femaleButton, @NonNull TextView generateButton,
      @NonNull TextView maleButton, @NonNull RecyclerView nameList,
      @NonNull LinearLayout resultLayout, @NonNull EditText surnameInput) {
    this.rootView = rootView;
    this.anyGenderButton = anyGenderButton;
    this.backButton = backButton;
    this.femaleButton = femaleButton;
    this.generateButton = generateButton;
    this.maleButton = maleButton;
    this.nameList = nameList;
    this.resultLayout = resultLayout;
    this.surnameInput = surnameInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root whose layout params are not built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_name, parent, false);
    // The layout is inflated unattached and added here, so root stays the layout's top view and
    // not the parent. A null parent combined with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any step lands after this block with id naming the view that was not found.
    missingId: {
      id = R.id.ed_xing;
      // Only descendants of rootView are searched, and a root that is not a ViewGroup yields null,
      // so ed_xing is then reported. A view under this id that is not an EditText fails the
      // assignment cast with ClassCastException.
      EditText surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lo_names;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      // Views are found in alphabetical id order, which sets which id is reported first when
      // several are absent.
      id = R.id.rcy_role_name;
      RecyclerView nameList = ViewBindings.findChildViewById(rootView, id);
      if (nameList == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.tv_no_gender;
      TextView anyGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (anyGenderButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityCreateNameBinding((RelativeLayout) rootView, anyGenderButton, backButton,
          femaleButton, generateButton, maleButton, nameList, resultLayout, surnameInput);
    }
    // Example: without lo_names, id is R.id.lo_names, and the thrown message is "Missing required
    // view with ID: " followed by a name of the form package:id/lo_names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
