/*
 * Holds final, typed references to the layout_more_link_dialog layout. Its RelativeLayout root
 * contains a title, a SafeEditText, an image, a bottom row and a single right-hand button. inflate
 * builds the tree and calls bind. bind finds the five children by id in a fixed order, returns the
 * binding only if all of them exist, and otherwise throws naming the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeEditText;

public final class LayoutMoreLinkDialogBinding implements ViewBinding {
  /**
   * getRoot hands back this field, the view given to bind cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogRight;

  /**
   * Although it shares the edDialog naming, this field is a SafeEditText, and the lookup requires
   * that type.
   */
  @NonNull
  public final SafeEditText edDialogMessage;

  @NonNull
  public final ImageView ivMoreCancelImg;

  @NonNull
  public final LinearLayout loBottom;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutMoreLinkDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogRight, @NonNull SafeEditText edDialogMessage,
      @NonNull ImageView ivMoreCancelImg, @NonNull LinearLayout loBottom,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogRight = btDialogRight;
    this.edDialogMessage = edDialogMessage;
    this.ivMoreCancelImg = ivMoreCancelImg;
    this.loBottom = loBottom;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent, when given, only supplies layout
    // params before the optional addView below.
    View root = inflater.inflate(R.layout.layout_more_link_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreLinkDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The sequence starts at bt_dialog_right because this layout has no left button. If
    // ed_dialog_message is missing, id holds R.id.ed_dialog_message and the remaining three
    // lookups are skipped.
    missingId: {
      id = R.id.bt_dialog_right;
      Button btDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btDialogRight == null) {
        break missingId;
      }

      id = R.id.ed_dialog_message;
      SafeEditText edDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (edDialogMessage == null) {
        break missingId;
      }

      id = R.id.iv_more_cancel_img;
      ImageView ivMoreCancelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCancelImg == null) {
        break missingId;
      }

      id = R.id.lo_bottom;
      LinearLayout loBottom = ViewBindings.findChildViewById(rootView, id);
      if (loBottom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutMoreLinkDialogBinding((RelativeLayout) rootView, btDialogRight,
          edDialogMessage, ivMoreCancelImg, loBottom, tvDialogTitle);
    }
    // The name has the form package:type/entry, e.g. com.ixrenia.writing:id/iv_more_cancel_img.
    String missingId = rootView.getResources().getResourceName(id);
    // Even when several views are missing, the message names only the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
