/*
 * Binds R.layout.fragment_chapter: inflate expands the layout and bind pulls out an ImageView and
 * a RecyclerView by id, storing them with the RelativeLayout root. bind throws if either is
 * absent, so both fields are non-null on any returned binding.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class FragmentChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addRecordIcon;

  /**
   * Holds the view found under rcy_chapters; no adapter or layout manager is attached by this
   * class.
   */
  @NonNull
  public final RecyclerView chaptersList;

  private FragmentChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addRecordIcon, @NonNull RecyclerView chaptersList) {
    this.rootView = rootView;
    this.addRecordIcon = addRecordIcon;
    this.chaptersList = chaptersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects, even
    // when a parent is passed for layout params.
    View root = inflater.inflate(R.layout.fragment_chapter, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id set.
    int id;
    missingId: {
      id = R.id.iv_add_record;
      ImageView addRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRecordIcon == null) {
        break missingId;
      }

      // If iv_add_record exists but rcy_chapters does not, the break here leaves id at
      // rcy_chapters, and that name goes into the exception.
      id = R.id.rcy_chapters;
      RecyclerView chaptersList = ViewBindings.findChildViewById(rootView, id);
      if (chaptersList == null) {
        break missingId;
      }

      return new FragmentChapterBinding((RelativeLayout) rootView, addRecordIcon, chaptersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
