/*
 * Inflates R.layout.dialog_all_word_chart and holds its close button, LineChart and title text as
 * final fields next to the root. Both inflate overloads end in bind, and bind can also be called
 * alone on a tree inflated elsewhere. A caller keeps the returned instance and reaches the tree
 * through getRoot; a missing view makes bind throw rather than return a binding with a null field.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrenia.writing.R;

public final class DialogAllWordChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LineChart dialogLineChart;

  @NonNull
  public final TextView tvTitle;

  private DialogAllWordChartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LineChart dialogLineChart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogLineChart = dialogLineChart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllWordChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllWordChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout params from it while returning the root itself; with attach true it would return the
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.dialog_all_word_chart, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllWordChartBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id set.
    int id;
    missingId: {
      id = R.id.btnClose;
      // The generic result is cast to ImageButton on assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogLineChart;
      LineChart dialogLineChart = ViewBindings.findChildViewById(rootView, id);
      if (dialogLineChart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAllWordChartBinding((RelativeLayout) rootView, btnClose, dialogLineChart,
          tvTitle);
    }
    // Only the first missing id in lookup order is reported, for example
    // "com.ixrenia.writing:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
