/*
 * Builds the bar-chart dialog's binding: inflate expands R.layout.dialog_today_word_chart and
 * passes the new root to bind, which finds the close button, the BarChart and the title text by id
 * and stores them with the root. Every public field is non-null once bind returns, because any
 * failed lookup ends in an exception before the constructor runs.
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

import com.github.mikephil.charting.charts.BarChart;
import com.ixrenia.writing.R;

public final class DialogTodayWordChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final BarChart dialogBarChart;

  @NonNull
  public final TextView tvTitle;

  private DialogTodayWordChartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull BarChart dialogBarChart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogBarChart = dialogBarChart;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view bind received, typed as RelativeLayout because bind casts it to that.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodayWordChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodayWordChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_today_word_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodayWordChartBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id set.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogBarChart;
      // The btnClose and tv_title ids are also used by the line-chart dialog's binding; lookups
      // search only under this root, so equal ids in other layouts do not clash.
      BarChart dialogBarChart = ViewBindings.findChildViewById(rootView, id);
      if (dialogBarChart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout, and it runs only after
      // all three lookups succeed.
      return new DialogTodayWordChartBinding((RelativeLayout) rootView, btnClose, dialogBarChart,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
