/*
 * Inflates the fragment_tools layout, or wraps an existing copy of it, and holds its
 * RelativeLayout root plus ten child views: one ImageView, one LinearLayout and eight
 * RelativeLayouts. Each inflate path hands the root to bind, which finds every child by id and
 * builds the binding only when none is missing; otherwise it throws with the missing resource's
 * name. The fields are final, so the object is fixed once returned.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVipGuide;

  @NonNull
  public final RelativeLayout loAiFree;

  @NonNull
  public final RelativeLayout loCreateName;

  @NonNull
  public final RelativeLayout loHelp;

  @NonNull
  public final RelativeLayout loOther;

  @NonNull
  public final LinearLayout loPlatform;

  @NonNull
  public final RelativeLayout loPublishPlatform;

  @NonNull
  public final RelativeLayout loRecycle;

  @NonNull
  public final RelativeLayout loTitle;

  @NonNull
  public final RelativeLayout loWordStatistic;

  /**
   * Only bind calls this, after checking that every argument is non-null; the constructor just
   * stores them.
   */
  private FragmentToolsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVipGuide,
      @NonNull RelativeLayout loAiFree, @NonNull RelativeLayout loCreateName, @NonNull RelativeLayout loHelp,
      @NonNull RelativeLayout loOther, @NonNull LinearLayout loPlatform,
      @NonNull RelativeLayout loPublishPlatform, @NonNull RelativeLayout loRecycle,
      @NonNull RelativeLayout loTitle, @NonNull RelativeLayout loWordStatistic) {
    this.rootView = rootView;
    this.ivVipGuide = ivVipGuide;
    this.loAiFree = loAiFree;
    this.loCreateName = loCreateName;
    this.loHelp = loHelp;
    this.loOther = loOther;
    this.loPlatform = loPlatform;
    this.loPublishPlatform = loPublishPlatform;
    this.loRecycle = loRecycle;
    this.loTitle = loTitle;
    this.loWordStatistic = loWordStatistic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only provides layout params during inflation; the explicit addView attaches it when
   * requested. Passing attachToParent true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup and read again after the labeled block, so the error names
   * the first missing id in this order. Example: if iv_vip_guide is present but lo_ai_free is not,
   * the second lookup breaks out with id equal to R.id.lo_ai_free. A view whose class differs from
   * the declared local type triggers ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_vip_guide;
      ImageView ivVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGuide == null) {
        break missingId;
      }

      id = R.id.lo_ai_free;
      RelativeLayout loAiFree = ViewBindings.findChildViewById(rootView, id);
      if (loAiFree == null) {
        break missingId;
      }

      id = R.id.lo_create_name;
      RelativeLayout loCreateName = ViewBindings.findChildViewById(rootView, id);
      if (loCreateName == null) {
        break missingId;
      }

      id = R.id.lo_help;
      RelativeLayout loHelp = ViewBindings.findChildViewById(rootView, id);
      if (loHelp == null) {
        break missingId;
      }

      id = R.id.lo_other;
      RelativeLayout loOther = ViewBindings.findChildViewById(rootView, id);
      if (loOther == null) {
        break missingId;
      }

      id = R.id.lo_platform;
      LinearLayout loPlatform = ViewBindings.findChildViewById(rootView, id);
      if (loPlatform == null) {
        break missingId;
      }

      id = R.id.lo_publish_platform;
      RelativeLayout loPublishPlatform = ViewBindings.findChildViewById(rootView, id);
      if (loPublishPlatform == null) {
        break missingId;
      }

      id = R.id.lo_recycle;
      RelativeLayout loRecycle = ViewBindings.findChildViewById(rootView, id);
      if (loRecycle == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout loTitle = ViewBindings.findChildViewById(rootView, id);
      if (loTitle == null) {
        break missingId;
      }

      id = R.id.lo_word_statistic;
      RelativeLayout loWordStatistic = ViewBindings.findChildViewById(rootView, id);
      if (loWordStatistic == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root view is not a RelativeLayout.
      return new FragmentToolsBinding((RelativeLayout) rootView, ivVipGuide, loAiFree, loCreateName, loHelp,
          loOther, loPlatform, loPublishPlatform, loRecycle, loTitle, loWordStatistic);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
