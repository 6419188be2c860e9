/*
 * Wraps the activity_password_lock layout as a view binding. It holds a title bar with back button
 * and title text, a PasswordLockView, and a tips text. inflate builds the view tree and delegates
 * to bind, which requires all five views by id. If any view is absent, bind throws a
 * NullPointerException naming the first missing id.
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
import com.ixrenia.writing.view.PasswordLockView;

public final class ActivityPasswordLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A PasswordLockView found under id num_lock. A view of another class under that id makes the
   * lookup's implicit cast throw ClassCastException.
   */
  @NonNull
  public final PasswordLockView numLockView;

  @NonNull
  public final TextView passwordTipsText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ActivityPasswordLockBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull PasswordLockView numLockView,
      @NonNull TextView passwordTipsText, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.numLockView = numLockView;
    this.passwordTipsText = passwordTipsText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only. Attaching is done by hand
    // afterwards, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_password_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Order follows the id names alphabetically: iv_back, lo_title, num_lock,
      // tv_setting_password_tips, tv_title. If both texts are missing, the tips text is the one
      // reported.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.num_lock;
      PasswordLockView numLockView = ViewBindings.findChildViewById(rootView, id);
      if (numLockView == null) {
        break missingId;
      }

      id = R.id.tv_setting_password_tips;
      TextView passwordTipsText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // passwordTipsText and titleText are both TextViews, so swapping them in this positional
      // call would compile unnoticed. The root cast happens only after all lookups succeed.
      return new ActivityPasswordLockBinding((RelativeLayout) rootView, backButton, numLockView,
          passwordTipsText, titleLayout, titleText);
    }
    // The compiler treats id as assigned here, because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
