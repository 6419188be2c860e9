/*
 * Wraps the item_wastebasket_foot layout, which has no bound children, keeping only its
 * RelativeLayout root. inflate creates the view detached, adds it to parent when attachToParent is
 * true, and then bind null-checks and casts it.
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

/**
 * Binding for layout {@code R.layout.item_wastebasket_foot}.
 */
public final class ItemWastebasketFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemWastebasketFootBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWastebasketFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWastebasketFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params; the actual attach is the addView call below.
    View root = inflater.inflate(R.layout.item_wastebasket_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWastebasketFootBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would reject null, so this check throws
    // NullPointerException with message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWastebasketFootBinding((RelativeLayout) rootView);
  }
}
