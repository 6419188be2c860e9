/*
 * Inflates the item_article layout, or wraps an existing copy, and exposes its RelativeLayout root
 * together with four child views: an image, two text views and a plain View. Inflation always goes
 * through bind, which returns a binding only when all four ids resolve and otherwise throws naming
 * the first one missing.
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

public final class ItemArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TextView tvArticleName;

  @NonNull
  public final TextView tvAuthorName;

  /**
   * Typed as plain View, so any widget class under the v_divider id satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View vDivider;

  private ItemArticleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArticle,
      @NonNull TextView tvArticleName, @NonNull TextView tvAuthorName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.tvArticleName = tvArticleName;
    this.tvAuthorName = tvAuthorName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is consulted only for the root's layout params; with attachToParent true it must be
   * non-null for the addView call.
   */
  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order iv_article, tv_article_name, tv_author_name, v_divider, with id
   * updated before each one. If tv_author_name is absent, the first two lookups succeed, the third
   * breaks out, and the message carries that resource's name.
   */
  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tv_article_name;
      TextView tvArticleName = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleName == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemArticleBinding((RelativeLayout) rootView, ivArticle, tvArticleName,
          tvAuthorName, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
