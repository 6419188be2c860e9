/*
 * Inflates or wraps the item_history_foot layout, whose binding holds only the RelativeLayout root
 * and no child views. Because there is nothing to look up, bind just checks for null and casts.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrenia.writing.R;

public final class ItemHistoryFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemHistoryFootBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to resolve, the only failure cases are a null rootView, rejected explicitly
   * below, and a root that is not a RelativeLayout.
   */
  @NonNull
  public static ItemHistoryFootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is some other view type.
    return new ItemHistoryFootBinding((RelativeLayout) rootView);
  }
}
