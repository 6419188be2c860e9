/*
 * Inflates the item_chapter layout, or wraps an existing copy, and holds its RelativeLayout root
 * plus two text views. Both inflate overloads defer to bind, which fails with a
 * NullPointerException naming the resource if either id is not found.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvChapterName;

  private ItemChapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChapterCount,
      @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.tvChapterCount = tvChapterCount;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does it here only when asked, so a null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so the failure path can name it. Example: if tv_chapter_count
   * resolves but tv_chapter_name does not, id is left at R.id.tv_chapter_name when the block is
   * exited.
   */
  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_chapter_count;
      TextView tvChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemChapterBinding((RelativeLayout) rootView, tvChapterCount, tvChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
