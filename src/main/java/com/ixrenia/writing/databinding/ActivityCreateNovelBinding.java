/*
 * Binds activity_create_novel. inflate creates the tree, then bind looks up eight views under the
 * root and stores them in final fields: three EditText inputs, two ImageViews, a RelativeLayout,
 * and two text views. It either returns a fully filled binding or throws a NullPointerException
 * naming the first id it could not find. getRoot hands back the RelativeLayout that bind received.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for activity_create_novel. coverImage stays hidden until a cover is picked.
 */
public final class ActivityCreateNovelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText authorInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText bookNameInput;

  @NonNull
  public final ImageView coverImage;

  /**
   * A RelativeLayout container, not a button widget; the binding attaches no listener to it.
   */
  @NonNull
  public final RelativeLayout coverPicker;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleText;

  /**
   * authorInput, bookNameInput and remarkInput are all EditText, so reordering them in the call
   * from bind still compiles but sends text to the wrong field.
   */
  private ActivityCreateNovelBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText authorInput, @NonNull ImageView backButton, @NonNull EditText bookNameInput,
      @NonNull ImageView coverImage, @NonNull RelativeLayout coverPicker,
      @NonNull EditText remarkInput, @NonNull TextView saveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authorInput = authorInput;
    this.backButton = backButton;
    this.bookNameInput = bookNameInput;
    this.coverImage = coverImage;
    this.coverPicker = coverPicker;
    this.remarkInput = remarkInput;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_novel, parent, false);
    // Attaching by hand after inflating with false keeps root as the inflated layout, so bind
    // searches the right tree. A null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break carries control past the return to the throw, with id left at the failed lookup.
    missingId: {
      id = R.id.ed_article_name;
      // The search covers the children of rootView only; a non-ViewGroup root returns null and is
      // reported as missing ed_article_name. A view of another class under this id throws
      // ClassCastException on assignment.
      EditText bookNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bookNameInput == null) {
        break missingId;
      }

      id = R.id.ed_author_name;
      EditText authorInput = ViewBindings.findChildViewById(rootView, id);
      if (authorInput == null) {
        break missingId;
      }

      id = R.id.ed_remark_name;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_book_face;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.lo_set_cover;
      RelativeLayout coverPicker = ViewBindings.findChildViewById(rootView, id);
      if (coverPicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a RelativeLayout.
      return new ActivityCreateNovelBinding((RelativeLayout) rootView, authorInput, backButton,
          bookNameInput, coverImage, coverPicker, remarkInput, saveButton, titleText);
    }
    // Example: when lo_set_cover is absent, id is R.id.lo_set_cover, and the message reads
    // "Missing required view with ID: " plus a name of the form package:id/lo_set_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
