/*
 * Wraps the item_writing layout, rooted in a ConstraintLayout, and exposes a
 * PatternOnShapeImageView and two TextViews. The flow is inflate, then an optional attach, then
 * bind, which checks the three ids in order and reports the first missing one by resource name.
 * Field names differ from the ids: dateText comes from tv_writing_date and nameText from
 * tv_writing_name.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.ixrenia.writing.view.PatternOnShapeImageView;

/**
 * Binding for layout {@code R.layout.item_writing}.
 */
public final class ItemWritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PatternOnShapeImageView writingImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  private ItemWritingBinding(@NonNull ConstraintLayout root,
      @NonNull PatternOnShapeImageView writingImage, @NonNull TextView dateText,
      @NonNull TextView nameText) {
    this.root = root;
    this.writingImage = writingImage;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true and parent null, addView
    // throws.
    View root = inflater.inflate(R.layout.item_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWritingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_writing;
      // The assignment casts the lookup result to PatternOnShapeImageView, so the layout must
      // declare that class or a subclass under iv_writing; a plain ImageView there throws
      // ClassCastException.
      PatternOnShapeImageView writingImage = ViewBindings.findChildViewById(rootView, id);
      if (writingImage == null) {
        break missingId;
      }

      id = R.id.tv_writing_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_writing_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemWritingBinding((ConstraintLayout) rootView, writingImage, dateText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
