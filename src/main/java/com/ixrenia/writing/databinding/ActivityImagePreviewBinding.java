/*
 * Wraps the activity_image_preview layout as a view binding. It exposes a counter text, a download
 * button, a first image and a SafeViewPager. inflate builds the tree and delegates to bind, which
 * resolves each view by id. bind returns a binding only when all four views exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countIndexText;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final SafeViewPager imagePager;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countIndexText, @NonNull ImageView downloadButton,
      @NonNull ImageView firstImage, @NonNull SafeViewPager imagePager) {
    this.rootView = rootView;
    this.countIndexText = countIndexText;
    this.downloadButton = downloadButton;
    this.firstImage = firstImage;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name: iv_download, iv_first, tv_count_index,
      // vp_image_pre. The first one missing is the one reported.
      id = R.id.iv_download;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tv_count_index;
      TextView countIndexText = ViewBindings.findChildViewById(rootView, id);
      if (countIndexText == null) {
        break missingId;
      }

      id = R.id.vp_image_pre;
      SafeViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // The root is cast only at this point, after all four lookups, so a missing view is reported
      // before a wrong root type would surface as ClassCastException. The constructor takes its
      // arguments by position in a different order from the lookups above.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, countIndexText,
          downloadButton, firstImage, imagePager);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
