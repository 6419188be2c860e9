/*
 * Binds activity_short_article_list. inflate creates the layout, then bind finds a back image, a
 * text view, a RecyclerView and a SmartRefreshLayout under the root, throwing if any is absent.
 * The resulting binding exposes them as final fields, and exposes the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_short_article_list. bind fills all four children or throws, so no field is
 * null.
 */
public final class ActivityShortArticleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTougao;

  /**
   * Bound from id rc_recommed, which is spelled differently from this field, so search the XML by
   * the id.
   */
  @NonNull
  public final RecyclerView rcRecommend;

  /**
   * The binding only stores the refresh layout and sets no refresh listener on it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityShortArticleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView ivTougao, @NonNull RecyclerView rcRecommend,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTougao = ivTougao;
    this.rcRecommend = rcRecommend;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, without params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_short_article_list, parent, false);
    // Inflating with false and adding here keeps root as the layout itself. A null parent with
    // true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortArticleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out with id still set to it, and reaches the throw below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tougao;
      TextView ivTougao = ViewBindings.findChildViewById(rootView, id);
      if (ivTougao == null) {
        break missingId;
      }

      id = R.id.rc_recommed;
      RecyclerView rcRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcRecommend == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityShortArticleListBinding((RelativeLayout) rootView, ivBack, ivTougao,
          rcRecommend, refreshLayout);
    }
    // Example: with refreshLayout absent, the message is "Missing required view with ID: " plus a
    // name of the form package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
