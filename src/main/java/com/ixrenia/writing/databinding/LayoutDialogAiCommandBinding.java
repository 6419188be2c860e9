/*
 * Holds typed references to the views of the layout_dialog_ai_command layout, whose root is a
 * RelativeLayout. Both inflate methods build the view tree and pass its root to bind. bind finds
 * each required child by id and either returns a binding with every field filled or throws an
 * exception naming the first id it could not find. Callers that inflated the tree themselves can
 * call bind directly. Every field is final and is set once, in the private constructor, which only
 * bind calls.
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

public final class LayoutDialogAiCommandBinding implements ViewBinding {
  /**
   * This is the tree root that getRoot returns; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogLeft;

  @NonNull
  public final Button btDialogRight;

  @NonNull
  public final SafeEditText edFolderName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final LinearLayout loBottom;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutDialogAiCommandBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogLeft, @NonNull Button btDialogRight,
      @NonNull SafeEditText edFolderName, @NonNull ImageView ivClose, @NonNull ImageView ivExchange,
      @NonNull LinearLayout loBottom, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btDialogLeft = btDialogLeft;
    this.btDialogRight = btDialogRight;
    this.edFolderName = edFolderName;
    this.ivClose = ivClose;
    this.ivExchange = ivExchange;
    this.loBottom = loBottom;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAiCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAiCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params. Attaching by hand below
    // keeps the returned view the layout's own root, because inflating with attachToRoot true
    // would return parent instead.
    View root = inflater.inflate(R.layout.layout_dialog_ai_command, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAiCommandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that
    // failed, and the later lookups are skipped. For example, if bt_dialog_left is found but
    // bt_dialog_right is not, id equals R.id.bt_dialog_right when the block exits, and that name
    // goes into the exception message.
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

      id = R.id.ed_folder_name;
      SafeEditText edFolderName = ViewBindings.findChildViewById(rootView, id);
      if (edFolderName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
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

      // Reached only when all seven lookups succeed; rootView must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new LayoutDialogAiCommandBinding((RelativeLayout) rootView, btDialogLeft,
          btDialogRight, edFolderName, ivClose, ivExchange, loBottom, tvDialogTitle);
    }
    // The name has the form package:type/entry, e.g. com.ixrenia.writing:id/iv_exchange.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order is reported, even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
