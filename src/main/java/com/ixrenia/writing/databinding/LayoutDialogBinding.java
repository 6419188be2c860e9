/*
 * Wraps the layout_dialog layout, a RelativeLayout root with a title, a message text, a bottom row
 * and two buttons, in typed, final references. The inflate overloads inflate the layout and hand
 * the root to bind. bind resolves the five children by id in a fixed order and builds the binding
 * only if it finds all of them. Otherwise it throws a NullPointerException naming the first id
 * that was missing.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class LayoutDialogBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogLeft;

  @NonNull
  public final Button btDialogRight;

  @NonNull
  public final LinearLayout loBottom;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btDialogLeft,
      @NonNull Button btDialogRight, @NonNull LinearLayout loBottom,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogLeft = btDialogLeft;
    this.btDialogRight = btDialogRight;
    this.loBottom = loBottom;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout params come from parent while the return value
    // stays the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null breaks out of the block. id is left
    // holding the missing id, for example R.id.lo_bottom when both buttons were found but the
    // bottom row was not.
    missingId: {
      id = R.id.bt_dialog_left;
      Button btDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btDialogLeft == null) {
        break missingId;
      }

      id = R.id.bt_dialog_right;
      Button btDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btDialogRight == null) {
        break missingId;
      }

      id = R.id.lo_bottom;
      LinearLayout loBottom = ViewBindings.findChildViewById(rootView, id);
      if (loBottom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all five children are found; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutDialogBinding((RelativeLayout) rootView, btDialogLeft, btDialogRight,
          loBottom, tvDialogMessage, tvDialogTitle);
    }
    // The name has the form package:type/entry, e.g. com.ixrenia.writing:id/tv_dialog_message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only one view, the first one missing in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
