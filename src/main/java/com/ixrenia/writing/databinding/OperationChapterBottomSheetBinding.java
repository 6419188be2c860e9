/*
 * Holds typed references to the twelve named child views of the operation_chapter_bottom_sheet
 * layout and to its RelativeLayout root, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by id in a fixed order and builds an
 * instance only when every lookup succeeds. If any lookup fails, bind throws an exception naming
 * the first id that failed. All fields are final and set once in the private constructor, and
 * getRoot returns the same view that bind was given.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class OperationChapterBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomSheetCancel;

  @NonNull
  public final ImageView cardBag;

  @NonNull
  public final ImageView leftCardBag;

  @NonNull
  public final ImageView output;

  @NonNull
  public final RelativeLayout createTitle;

  @NonNull
  public final LinearLayout deleteItem;

  @NonNull
  public final LinearLayout outputItem;

  @NonNull
  public final LinearLayout renameItem;

  @NonNull
  public final TextView leftItemTitle;

  @NonNull
  public final TextView mainItemTitle;

  @NonNull
  public final TextView novelItemTitle;

  @NonNull
  public final TextView operateName;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling here.
   */
  private OperationChapterBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomSheetCancel, @NonNull ImageView cardBag,
      @NonNull ImageView leftCardBag, @NonNull ImageView output,
      @NonNull RelativeLayout createTitle, @NonNull LinearLayout deleteItem,
      @NonNull LinearLayout outputItem, @NonNull LinearLayout renameItem,
      @NonNull TextView leftItemTitle, @NonNull TextView mainItemTitle,
      @NonNull TextView novelItemTitle, @NonNull TextView operateName) {
    this.rootView = rootView;
    this.bottomSheetCancel = bottomSheetCancel;
    this.cardBag = cardBag;
    this.leftCardBag = leftCardBag;
    this.output = output;
    this.createTitle = createTitle;
    this.deleteItem = deleteItem;
    this.outputItem = outputItem;
    this.renameItem = renameItem;
    this.leftItemTitle = leftItemTitle;
    this.mainItemTitle = mainItemTitle;
    this.novelItemTitle = novelItemTitle;
    this.operateName = operateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationChapterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container, and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationChapterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the layout's own root. A given parent only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.operation_chapter_bottom_sheet, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationChapterBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump past the constructor call. Because id is assigned just
    // before each lookup, after a break it still holds the id of the view that was not found.
    missingId: {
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

      id = R.id.iv_left_card_bag;
      ImageView leftCardBag = ViewBindings.findChildViewById(rootView, id);
      if (leftCardBag == null) {
        break missingId;
      }

      id = R.id.iv_output;
      ImageView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = R.id.lo_create_title;
      RelativeLayout createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.lo_delete;
      LinearLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.lo_output;
      LinearLayout outputItem = ViewBindings.findChildViewById(rootView, id);
      if (outputItem == null) {
        break missingId;
      }

      id = R.id.lo_rename;
      LinearLayout renameItem = ViewBindings.findChildViewById(rootView, id);
      if (renameItem == null) {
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

      id = R.id.tv_operate_name;
      TextView operateName = ViewBindings.findChildViewById(rootView, id);
      if (operateName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A rootView of another class throws
      // ClassCastException here, and only after all twelve lookups have passed.
      return new OperationChapterBottomSheetBinding((RelativeLayout) rootView, bottomSheetCancel,
          cardBag, leftCardBag, output, createTitle, deleteItem, outputItem, renameItem,
          leftItemTitle, mainItemTitle, novelItemTitle, operateName);
    }
    // Example: if iv_card_bag is absent, the break leaves id at R.id.iv_card_bag, and
    // getResourceName turns it into a "package:id/iv_card_bag" style string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
