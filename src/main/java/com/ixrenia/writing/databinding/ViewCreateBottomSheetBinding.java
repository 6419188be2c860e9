/*
 * Holds typed references to the fourteen named children of view_create_bottom_sheet and to its
 * RelativeLayout root. Callers obtain an instance from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind directly on an already inflated view. bind checks
 * seven image views, four relative layouts and three text views in declaration order and
 * constructs the binding only if none is missing. Several ids here, such as iv_card_bag and
 * tv_main_item_title, also appear in OperationChapterBottomSheetBinding. Each binding searches
 * only the root it is given, so the shared names do not interfere.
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

public final class ViewCreateBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomSheetCancel;

  @NonNull
  public final ImageView cardBag;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView leftCardBag;

  @NonNull
  public final ImageView leftItemMore;

  @NonNull
  public final ImageView novelCardBag;

  @NonNull
  public final ImageView novelItemMore;

  @NonNull
  public final RelativeLayout bottomCreateBook;

  @NonNull
  public final RelativeLayout bottomCreateFile;

  @NonNull
  public final RelativeLayout bottomCreateFolder;

  @NonNull
  public final RelativeLayout createTitle;

  @NonNull
  public final TextView leftItemTitle;

  @NonNull
  public final TextView mainItemTitle;

  @NonNull
  public final TextView novelItemTitle;

  /**
   * The constructor only stores references. Every argument has already been null-checked by bind,
   * which is the sole caller.
   */
  private ViewCreateBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomSheetCancel, @NonNull ImageView cardBag, @NonNull ImageView itemMore,
      @NonNull ImageView leftCardBag, @NonNull ImageView leftItemMore,
      @NonNull ImageView novelCardBag, @NonNull ImageView novelItemMore,
      @NonNull RelativeLayout bottomCreateBook, @NonNull RelativeLayout bottomCreateFile,
      @NonNull RelativeLayout bottomCreateFolder, @NonNull RelativeLayout createTitle,
      @NonNull TextView leftItemTitle, @NonNull TextView mainItemTitle,
      @NonNull TextView novelItemTitle) {
    this.rootView = rootView;
    this.bottomSheetCancel = bottomSheetCancel;
    this.cardBag = cardBag;
    this.itemMore = itemMore;
    this.leftCardBag = leftCardBag;
    this.leftItemMore = leftItemMore;
    this.novelCardBag = novelCardBag;
    this.novelItemMore = novelItemMore;
    this.bottomCreateBook = bottomCreateBook;
    this.bottomCreateFile = bottomCreateFile;
    this.bottomCreateFolder = bottomCreateFolder;
    this.createTitle = createTitle;
    this.leftItemTitle = leftItemTitle;
    this.mainItemTitle = mainItemTitle;
    this.novelItemTitle = novelItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params and
    // is not placed in any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind then
    // expects. A parent passed here only provides layout params.
    View root = inflater.inflate(R.layout.view_create_bottom_sheet, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The block exits normally only through its return. Each failed check breaks out with id set
    // to the view just looked up, and that id feeds the exception after the block.
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches the views below
      // rootView, so only views inside this sheet count.
      id = R.id.iv_bottom_sheet_cancel;
      ImageView bottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCancel == null) {
        break missingId;
      }

      id = R.id.iv_card_bag;
      ImageView cardBag = ViewBindings.findChildViewById(rootView, id);
      if (cardBag == null) {
        break missingId;
      }

      id = R.id.iv_item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.iv_left_card_bag;
      ImageView leftCardBag = ViewBindings.findChildViewById(rootView, id);
      if (leftCardBag == null) {
        break missingId;
      }

      id = R.id.iv_left_item_more;
      ImageView leftItemMore = ViewBindings.findChildViewById(rootView, id);
      if (leftItemMore == null) {
        break missingId;
      }

      id = R.id.iv_novel_card_bag;
      ImageView novelCardBag = ViewBindings.findChildViewById(rootView, id);
      if (novelCardBag == null) {
        break missingId;
      }

      id = R.id.iv_novel_item_more;
      ImageView novelItemMore = ViewBindings.findChildViewById(rootView, id);
      if (novelItemMore == null) {
        break missingId;
      }

      // The three bottomCreate* containers are checked after all seven image views. A layout
      // lacking both iv_novel_item_more and lo_bottom_create_book is therefore reported as missing
      // iv_novel_item_more.
      id = R.id.lo_bottom_create_book;
      RelativeLayout bottomCreateBook = ViewBindings.findChildViewById(rootView, id);
      if (bottomCreateBook == null) {
        break missingId;
      }

      id = R.id.lo_bottom_create_file;
      RelativeLayout bottomCreateFile = ViewBindings.findChildViewById(rootView, id);
      if (bottomCreateFile == null) {
        break missingId;
      }

      id = R.id.lo_bottom_create_folder;
      RelativeLayout bottomCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomCreateFolder == null) {
        break missingId;
      }

      id = R.id.lo_create_title;
      RelativeLayout createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_item_title;
      TextView leftItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_item_title;
      TextView mainItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_novel_item_title;
      TextView novelItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (novelItemTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all fourteen children are found. A different
      // root class throws ClassCastException here instead of the missing-view exception.
      return new ViewCreateBottomSheetBinding((RelativeLayout) rootView, bottomSheetCancel, cardBag,
          itemMore, leftCardBag, leftItemMore, novelCardBag, novelItemMore, bottomCreateBook,
          bottomCreateFile, bottomCreateFolder, createTitle, leftItemTitle, mainItemTitle,
          novelItemTitle);
    }
    // Example: if only tv_left_item_title is absent, the first eleven lookups succeed, id ends as
    // R.id.tv_left_item_title, and that resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
