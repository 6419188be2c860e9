/*
 * Binds the small layout_nb_loading_dialog layout: a RelativeLayout root holding a ProgressBar and
 * a message TextView. inflate creates the tree and passes it to bind. bind looks up both children
 * by id and throws, naming the first id it misses, unless both are found.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class LayoutNbLoadingDialogBinding implements ViewBinding {
  /**
   * This field is the root that bind received; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final TextView tvDialogMessage;

  private LayoutNbLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pgLoading, @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.pgLoading = pgLoading;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned root is the layout's own root; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.layout_nb_loading_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbLoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only two lookups: if pg_loading is missing, the block exits immediately with id still set to
    // R.id.pg_loading, and tv_dialog_message is never checked.
    missingId: {
      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // Both views were found; the root view must be a RelativeLayout for this cast to succeed.
      return new LayoutNbLoadingDialogBinding((RelativeLayout) rootView, pgLoading, tvDialogMessage);
    }
    // getResourceName returns a package:type/entry string, for example
    // com.ixrenia.writing:id/pg_loading when the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
