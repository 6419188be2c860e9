/*
 * Wraps the item_wastebasket layout (a RelativeLayout root) and exposes an ImageView, an inner
 * RelativeLayout and two TextViews. inflate creates the view tree and passes it to bind, which
 * checks the four ids in order and throws at the first missing one, naming its resource. The ids
 * iv_writing, tv_writing_date and tv_writing_name are also bound by ItemWritingBinding, where the
 * image is declared as PatternOnShapeImageView.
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

/**
 * Binding for layout {@code R.layout.item_wastebasket}.
 */
public final class ItemWastebasketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView writingImage;

  @NonNull
  public final RelativeLayout writingLayout;

  @NonNull
  public final TextView writingDate;

  @NonNull
  public final TextView writingName;

  private ItemWastebasketBinding(@NonNull RelativeLayout root, @NonNull ImageView writingImage,
      @NonNull RelativeLayout writingLayout, @NonNull TextView writingDate,
      @NonNull TextView writingName) {
    this.root = root;
    this.writingImage = writingImage;
    this.writingLayout = writingLayout;
    this.writingDate = writingDate;
    this.writingName = writingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWastebasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWastebasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wastebasket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWastebasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_writing;
      ImageView writingImage = ViewBindings.findChildViewById(rootView, id);
      if (writingImage == null) {
        break missingId;
      }

      // writingLayout is found the same way as the leaf views. Its declared type must match the
      // layout or the assignment throws ClassCastException.
      id = R.id.lo_writing;
      RelativeLayout writingLayout = ViewBindings.findChildViewById(rootView, id);
      if (writingLayout == null) {
        break missingId;
      }

      id = R.id.tv_writing_date;
      TextView writingDate = ViewBindings.findChildViewById(rootView, id);
      if (writingDate == null) {
        break missingId;
      }

      id = R.id.tv_writing_name;
      TextView writingName = ViewBindings.findChildViewById(rootView, id);
      if (writingName == null) {
        break missingId;
      }

      return new ItemWastebasketBinding((RelativeLayout) rootView, writingImage, writingLayout,
          writingDate, writingName);
    }
    // id is the last value assigned before the break: the first of iv_writing, lo_writing,
    // tv_writing_date and tv_writing_name that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
