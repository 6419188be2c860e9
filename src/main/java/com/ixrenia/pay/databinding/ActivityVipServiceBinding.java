/*
 * Binds the activity_vip_service layout in the same way as the pay binding. inflate creates the
 * tree, and bind finds iv_back, progressBar and wb_server under the root in that order before
 * building the instance. The first id not found is reported through a NullPointerException. The
 * root must be a RelativeLayout, because bind casts it once all three views are found.
 */
package com.ixrenia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/** Binding for activity_vip_service. */
public final class ActivityVipServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wbServer;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private ActivityVipServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull WebView wbServer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.wbServer = wbServer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The root's layout_ attributes then
    // get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vip_service, parent, false);
    // addView runs before bind, so a missing child throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view in lookup order is named; with progressBar and wb_server both
   * absent, the message names progressBar.
   */
  @NonNull
  public static ActivityVipServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wb_server;
      WebView wbServer = ViewBindings.findChildViewById(rootView, id);
      if (wbServer == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after all three children are found, so a wrong
      // root class fails here with ClassCastException rather than with the missing-view message.
      return new ActivityVipServiceBinding((RelativeLayout) rootView, ivBack, progressBar,
          wbServer);
    }
    // Runs only on failure. If the failing id is not in rootView's resources, getResourceName
    // throws NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
