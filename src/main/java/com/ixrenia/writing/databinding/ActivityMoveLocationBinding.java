/*
 * Wraps the activity_move_location layout as a view binding. It holds the title and bottom bars, a
 * RecyclerView for fold locations, and the cancel and confirm texts. inflate builds the tree and
 * delegates to bind, which finds each of the five views by id. The binding is created only if all
 * five are present; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ActivityMoveLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final RecyclerView foldLocationList;

  /**
   * Bound from id lo_title, the same id name used for the title bar field in the other bindings
   * shown.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityMoveLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull RecyclerView foldLocationList,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.foldLocationList = foldLocationList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching is done by hand, and this requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_move_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id name: lo_bottom, lo_title, rcy_fold_location,
      // tv_cancel, tv_confirm. The first absent one is reported.
      id = R.id.lo_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rcy_fold_location;
      // The lookup's generic return type is inferred from this declaration. A view of another type
      // under rcy_fold_location would therefore fail with ClassCastException, not a null result.
      RecyclerView foldLocationList = ViewBindings.findChildViewById(rootView, id);
      if (foldLocationList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // cancelText and confirmText are both TextViews, and bottomLayout and titleLayout are both
      // RelativeLayouts. Swapping either pair here would compile unnoticed.
      return new ActivityMoveLocationBinding((RelativeLayout) rootView, bottomLayout, cancelText,
          confirmText, foldLocationList, titleLayout);
    }
    // id holds the value from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
