/*
 * Inflates the waste-basket layout and binds its back icon, clear text, empty-state layout, list
 * and the swipe-to-refresh container. inflate builds the tree and passes the root to bind, which
 * resolves each of the five children by id and throws naming the first one missing. A returned
 * binding therefore holds all five views, each from the tree getRoot returns.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_waste_basket. emptyView shows when the basket has no items.
 */
public final class ActivityWasteBasketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private; bind is the only caller and has checked each view for null.
   */
  private ActivityWasteBasketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView clearButton, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWasteBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and its XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_waste_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWasteBasketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lo_waste_basket_empty;
      // lo_waste_basket_empty fills emptyView and rcy_waste_basket fills recyclerView. tv_clear,
      // found last, fills clearButton, which is a TextView.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rcy_waste_basket;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The SwipeRefreshLayout is found by its own id, refreshLayout, among the descendants of
      // rootView, so it can sit anywhere below the root.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new ActivityWasteBasketBinding((RelativeLayout) rootView, backButton, clearButton,
          emptyView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, for example
    // com.ixrenia.writing:id/iv_back when the back icon is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
