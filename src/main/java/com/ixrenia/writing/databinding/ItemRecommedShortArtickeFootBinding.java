/*
 * Wraps the item_recommed_short_articke_foot layout, which has no bound child views, so the
 * binding carries only its RelativeLayout root. inflate builds the view detached, attaches it when
 * asked, and passes it to bind, which null-checks and casts it.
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
 * Binding for layout {@code R.layout.item_recommed_short_articke_foot}.
 */
public final class ItemRecommedShortArtickeFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemRecommedShortArtickeFootBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommedShortArtickeFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommedShortArtickeFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the layout params suit it; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_recommed_short_articke_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommedShortArtickeFootBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a null root, this explicit check is what rejects a null view
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommedShortArtickeFootBinding((RelativeLayout) rootView);
  }
}
