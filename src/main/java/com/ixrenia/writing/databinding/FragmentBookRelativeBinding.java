/*
 * Binds the twelve views of R.layout.fragment_book_relative under a LinearLayout root: four
 * RelativeLayout rows plus, for each row, a label TextView and a count TextView. inflate creates
 * the tree and passes its root to bind, which checks the ids one by one and constructs the binding
 * only after all twelve are found. Field names differ from the ids (lo_feeling becomes
 * feelingLayout, tv_book_feeling_count becomes bookFeelingCount), so code holding the binding uses
 * the field names while the layout uses the ids.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class FragmentBookRelativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four row containers, looked up from ids starting with lo_.
   */
  @NonNull
  public final RelativeLayout bookSettingLayout;

  @NonNull
  public final RelativeLayout feelingLayout;

  @NonNull
  public final RelativeLayout outlineLayout;

  @NonNull
  public final RelativeLayout roleLayout;

  /**
   * Label and count views come in pairs per row: tv_book_X is the label and tv_book_X_count the
   * count.
   */
  @NonNull
  public final TextView bookFeelingLabel;

  @NonNull
  public final TextView bookFeelingCount;

  @NonNull
  public final TextView bookOutlineLabel;

  @NonNull
  public final TextView bookOutlineCount;

  @NonNull
  public final TextView bookRoleLabel;

  @NonNull
  public final TextView bookRoleCount;

  @NonNull
  public final TextView bookSettingLabel;

  @NonNull
  public final TextView bookSettingCount;

  /**
   * Every parameter after the root shares its type with others, so bind must pass them in exactly
   * this order; swapping two TextView arguments would still compile and bind a label field to a
   * count view.
   */
  private FragmentBookRelativeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bookSettingLayout, @NonNull RelativeLayout feelingLayout,
      @NonNull RelativeLayout outlineLayout, @NonNull RelativeLayout roleLayout,
      @NonNull TextView bookFeelingLabel, @NonNull TextView bookFeelingCount,
      @NonNull TextView bookOutlineLabel, @NonNull TextView bookOutlineCount,
      @NonNull TextView bookRoleLabel, @NonNull TextView bookRoleCount,
      @NonNull TextView bookSettingLabel, @NonNull TextView bookSettingCount) {
    this.rootView = rootView;
    this.bookSettingLayout = bookSettingLayout;
    this.feelingLayout = feelingLayout;
    this.outlineLayout = outlineLayout;
    this.roleLayout = roleLayout;
    this.bookFeelingLabel = bookFeelingLabel;
    this.bookFeelingCount = bookFeelingCount;
    this.bookOutlineLabel = bookOutlineLabel;
    this.bookOutlineCount = bookOutlineCount;
    this.bookRoleLabel = bookRoleLabel;
    this.bookRoleCount = bookRoleCount;
    this.bookSettingLabel = bookSettingLabel;
    this.bookSettingCount = bookSettingCount;
  }

  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the dialog bindings, because bind
   * casts this layout's root to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given, so the call returns the new root for bind;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_book_relative, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookRelativeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id set.
    int id;
    missingId: {
      // Lookups run in id name order, which decides what the error reports: if both lo_feeling and
      // tv_book_role are absent, the break happens at lo_feeling and only that name appears in the
      // message.
      id = R.id.lo_book_setting;
      RelativeLayout bookSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSettingLayout == null) {
        break missingId;
      }

      id = R.id.lo_feeling;
      RelativeLayout feelingLayout = ViewBindings.findChildViewById(rootView, id);
      if (feelingLayout == null) {
        break missingId;
      }

      id = R.id.lo_outline;
      RelativeLayout outlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlineLayout == null) {
        break missingId;
      }

      id = R.id.lo_role;
      RelativeLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_feeling;
      TextView bookFeelingLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookFeelingLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_feeling_count;
      TextView bookFeelingCount = ViewBindings.findChildViewById(rootView, id);
      if (bookFeelingCount == null) {
        break missingId;
      }

      id = R.id.tv_book_outline;
      TextView bookOutlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookOutlineLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_outline_count;
      TextView bookOutlineCount = ViewBindings.findChildViewById(rootView, id);
      if (bookOutlineCount == null) {
        break missingId;
      }

      id = R.id.tv_book_role;
      TextView bookRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookRoleLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_role_count;
      TextView bookRoleCount = ViewBindings.findChildViewById(rootView, id);
      if (bookRoleCount == null) {
        break missingId;
      }

      id = R.id.tv_book_setting;
      TextView bookSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_setting_count;
      TextView bookSettingCount = ViewBindings.findChildViewById(rootView, id);
      if (bookSettingCount == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passed, so a non-LinearLayout root with all
      // ids present fails with ClassCastException rather than the missing-view exception.
      return new FragmentBookRelativeBinding((LinearLayout) rootView, bookSettingLayout,
          feelingLayout, outlineLayout, roleLayout, bookFeelingLabel, bookFeelingCount,
          bookOutlineLabel, bookOutlineCount, bookRoleLabel, bookRoleCount, bookSettingLabel,
          bookSettingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
