/*
 * Inflates the username-edit layout and binds its text field, back icon and save text. inflate
 * builds the tree and passes its root to bind, which fetches the three children by id and throws
 * naming the first one absent. A returned binding therefore never has a null field.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_update_username. The activity compares click ids with iv_back and iv_save,
 * so these views keep those ids.
 */
public final class ActivityUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivSave;

  /**
   * Only bind calls this, after each view was found.
   */
  private ActivityUpdateUsernameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etUsername, @NonNull ImageView ivBack, @NonNull TextView ivSave) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_update_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ed_username;
      // Searched among rootView's descendants; the EditText with id ed_username is stored as
      // etUsername.
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ActivityUpdateUsernameBinding((RelativeLayout) rootView, etUsername, ivBack,
          ivSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without iv_save gives the message Missing required view with ID:
    // com.ixrenia.writing:id/iv_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
