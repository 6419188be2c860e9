/*
 * Wraps the share_app_sheet_dialog layout, exposing its LinearLayout root and two LinearLayout
 * rows. inflate hands the inflated view to bind, which fetches both rows by id and throws if
 * either is absent, so any instance that is returned has both fields non-null.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ShareAppSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareWechat;

  private ShareAppSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareWechat) {
    this.rootView = rootView;
    this.shareQq = shareQq;
    this.shareWechat = shareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAppSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the value returned here is the layout itself rather
    // than the parent. Attaching happens through addView below when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_app_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppSheetDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so if both rows are absent only the first id tried, lo_share_qq,
    // appears in the exception.
    missingId: {
      id = R.id.lo_share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.lo_share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ShareAppSheetDialogBinding((LinearLayout) rootView, shareQq, shareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
