/*
 * Holds typed references to eight children of view_index_fold_in and to its RelativeLayout root.
 * Their names cover a title area with a back icon and folder name, a RecyclerView for fold
 * history, and an empty state with an icon, text and a create button. bind finds each by id in a
 * fixed order and throws on the first one it cannot find. The class only stores references; it
 * sets no visibility, adapter or listener.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ViewIndexFoldInBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind fills it by casting the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button foldEmptyCreateButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView foldEmptyIcon;

  @NonNull
  public final RelativeLayout foldEmptyLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The binding attaches no adapter or layout manager, so callers must set these before the list
   * can show items.
   */
  @NonNull
  public final RecyclerView foldHistoryList;

  @NonNull
  public final TextView foldEmptyText;

  @NonNull
  public final TextView folderName;

  private ViewIndexFoldInBinding(@NonNull RelativeLayout rootView,
      @NonNull Button foldEmptyCreateButton, @NonNull ImageView backIcon,
      @NonNull ImageView foldEmptyIcon, @NonNull RelativeLayout foldEmptyLayout,
      @NonNull LinearLayout titleLayout, @NonNull RecyclerView foldHistoryList,
      @NonNull TextView foldEmptyText, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.foldEmptyCreateButton = foldEmptyCreateButton;
    this.backIcon = backIcon;
    this.foldEmptyIcon = foldEmptyIcon;
    this.foldEmptyLayout = foldEmptyLayout;
    this.titleLayout = titleLayout;
    this.foldHistoryList = foldHistoryList;
    this.foldEmptyText = foldEmptyText;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexFoldInBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached; the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexFoldInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than the parent;
    // attaching, if wanted, happens just below.
    View root = inflater.inflate(R.layout.view_index_fold_in, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexFoldInBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.bt_fold_empty_create;
      Button foldEmptyCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (foldEmptyCreateButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_fold_empty;
      ImageView foldEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldEmptyIcon == null) {
        break missingId;
      }

      // foldEmptyLayout is looked up on its own, separately from foldEmptyIcon and foldEmptyText.
      // Any of them can be nested anywhere under the root, and the order of these checks, not the
      // layout nesting, decides which missing id is reported.
      id = R.id.lo_fold_empty;
      RelativeLayout foldEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldEmptyLayout == null) {
        break missingId;
      }

      id = R.id.lo_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rcy_fold_history;
      RecyclerView foldHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (foldHistoryList == null) {
        break missingId;
      }

      id = R.id.tv_fold_empty;
      TextView foldEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (foldEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ViewIndexFoldInBinding((RelativeLayout) rootView, foldEmptyCreateButton, backIcon,
          foldEmptyIcon, foldEmptyLayout, titleLayout, foldHistoryList, foldEmptyText, folderName);
    }
    // Example: if rcy_fold_history is missing, the five earlier lookups succeed, id stays at
    // R.id.rcy_fold_history, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
