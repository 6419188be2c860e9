/*
 * Wraps the item_image_preview layout, whose root is a RelativeLayout, and keeps a typed reference
 * to its one PhotoView so callers need not look it up again. Both inflate overloads end in bind.
 * bind finds the child by id and builds the binding only if the child is present; otherwise it
 * throws with the missing id's resource name.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixrenia.writing.R;

/**
 * Binding for layout {@code R.layout.item_image_preview}.
 */
public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PhotoView previewImage;

  private ItemImagePreviewBinding(@NonNull RelativeLayout root, @NonNull PhotoView previewImage) {
    this.root = root;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent without attaching. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path after the block can name the view that was
      // not found.
      id = R.id.iv_preview;
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, R.id.iv_preview);
      if (previewImage == null) {
        break missingId;
      }

      return new ItemImagePreviewBinding((RelativeLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
