/*
 * Gives typed access to the layout_nb_parsing_dialog layout, whose RelativeLayout root holds a
 * nested RelativeLayout, a cancel image, a ProgressBar, a message text and a view typed only as
 * View. Both inflate methods build the tree and hand it to bind. bind resolves all five children
 * by id in order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id that could not be resolved.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class LayoutNbParsingDialogBinding implements ViewBinding {
  /**
   * The outer root returned by getRoot; it is a different view from rlDialogParsingMain, which
   * bind finds as a child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final RelativeLayout rlDialogParsingMain;

  @NonNull
  public final TextView tvDialogMessage;

  /**
   * Typed as plain View, so any kind of view with the id v_guide satisfies bind.
   */
  @NonNull
  public final View vGuide;

  private LayoutNbParsingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ProgressBar pgLoading,
      @NonNull RelativeLayout rlDialogParsingMain, @NonNull TextView tvDialogMessage,
      @NonNull View vGuide) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.pgLoading = pgLoading;
    this.rlDialogParsingMain = rlDialogParsingMain;
    this.tvDialogMessage = tvDialogMessage;
    this.vGuide = vGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbParsingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbParsingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the layout root rather than parent; the addView call
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_nb_parsing_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent causes NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbParsingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each miss breaks out with id set to the id that failed. For example, if
    // rl_dialog_parsing_main is not found, tv_dialog_message and v_guide are skipped and the
    // message names rl_dialog_parsing_main.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.rl_dialog_parsing_main;
      RelativeLayout rlDialogParsingMain = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogParsingMain == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.v_guide;
      View vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the outer root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new LayoutNbParsingDialogBinding((RelativeLayout) rootView, ivCancel, pgLoading,
          rlDialogParsingMain, tvDialogMessage, vGuide);
    }
    // The name has the form package:type/entry, e.g. com.ixrenia.writing:id/v_guide.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the order above appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
