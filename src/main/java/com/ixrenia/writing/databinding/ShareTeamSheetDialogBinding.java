/*
 * Wraps share_team_sheet_dialog, which has a LinearLayout root and five LinearLayout rows:
 * saveGallery and four share rows. bind looks up the five rows by id in a fixed order and returns
 * an instance only if all of them exist. Otherwise it throws with the resource name of the first
 * id that was not found. Both inflate overloads funnel into bind, so callers get either a fully
 * populated binding or an exception.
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

public final class ShareTeamSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saveGallery;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSina;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatMoments;

  private ShareTeamSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout saveGallery, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareSina, @NonNull LinearLayout shareWechat,
      @NonNull LinearLayout shareWechatMoments) {
    this.rootView = rootView;
    this.saveGallery = saveGallery;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareWechat = shareWechat;
    this.shareWechatMoments = shareWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTeamSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTeamSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. The parent, if present, only
    // shapes layout params, and attaching via addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.share_team_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTeamSheetDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup so the code after the block can report whichever one broke
    // out. The return inside the block is the only normal exit.
    missingId: {
      // The field saveGallery is bound from the id lo_save_callery. That id, not the field name,
      // is what must exist in the layout.
      id = R.id.lo_save_callery;
      LinearLayout saveGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveGallery == null) {
        break missingId;
      }

      id = R.id.lo_share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.lo_share_sina;
      LinearLayout shareSina = ViewBindings.findChildViewById(rootView, id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.lo_share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // shareWechatMoments is bound from lo_share_wechat_pyq. Renaming that id in the layout means
      // editing this line as well.
      id = R.id.lo_share_wechat_pyq;
      LinearLayout shareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatMoments == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root class throws ClassCastException only
      // after all five rows have been found.
      return new ShareTeamSheetDialogBinding((LinearLayout) rootView, saveGallery, shareQq,
          shareSina, shareWechat, shareWechatMoments);
    }
    // Example: if lo_share_sina alone is absent, the lookups for saveGallery and shareQq succeed,
    // the third breaks out, and the message names lo_share_sina.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
