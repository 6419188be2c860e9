/*
 * Inflates the item_fold_location layout, or wraps an existing copy, and holds its RelativeLayout
 * root with one image and two text views. Every path leads through bind, which builds the binding
 * only when all three ids resolve. Otherwise it throws a NullPointerException naming the first
 * missing resource.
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

public final class ItemFoldLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWriting;

  @NonNull
  public final TextView tvWritingDate;

  @NonNull
  public final TextView tvWritingName;

  private ItemFoldLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWriting,
      @NonNull TextView tvWritingDate, @NonNull TextView tvWritingName) {
    this.rootView = rootView;
    this.ivWriting = ivWriting;
    this.tvWritingDate = tvWritingDate;
    this.tvWritingName = tvWritingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoldLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only; attaching happens through addView when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ItemFoldLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fold_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go iv_writing, tv_writing_date, tv_writing_name, and id is updated before each one. If
   * only tv_writing_date is missing, the second lookup breaks out and the message names it, so
   * tv_writing_name is never checked.
   */
  @NonNull
  public static ItemFoldLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_writing;
      ImageView ivWriting = ViewBindings.findChildViewById(rootView, id);
      if (ivWriting == null) {
        break missingId;
      }

      id = R.id.tv_writing_date;
      TextView tvWritingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWritingDate == null) {
        break missingId;
      }

      id = R.id.tv_writing_name;
      TextView tvWritingName = ViewBindings.findChildViewById(rootView, id);
      if (tvWritingName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemFoldLocationBinding((RelativeLayout) rootView, ivWriting, tvWritingDate,
          tvWritingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
