/*
 * Wraps the views of the activity_char_statistic layout. inflate builds the view tree and hands
 * its root to bind. bind finds three charts, four text views and one image view under that root
 * and stores them in final fields, or throws if any is absent. Callers either inflate, or call
 * bind on a root they already hold. Both paths return a binding whose getRoot is that same root,
 * and no static state is kept between calls.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ixrenia.writing.R;

/** Binding for activity_char_statistic. */
public final class ActivityCharStatisticBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart1All;

  @NonNull
  public final PieChart chartRate;

  @NonNull
  public final BarChart chartToday;

  @NonNull
  public final TextView ivAllWordScare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivTodayWordScare;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTrialCountdown;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it arrives.
   */
  private ActivityCharStatisticBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart chart1All, @NonNull PieChart chartRate, @NonNull BarChart chartToday,
      @NonNull TextView ivAllWordScare, @NonNull ImageView ivBack,
      @NonNull TextView ivTodayWordScare, @NonNull TextView tvReset,
      @NonNull TextView tvTrialCountdown) {
    this.rootView = rootView;
    this.chart1All = chart1All;
    this.chartRate = chartRate;
    this.chartToday = chartToday;
    this.ivAllWordScare = ivAllWordScare;
    this.ivBack = ivBack;
    this.ivTodayWordScare = ivTodayWordScare;
    this.tvReset = tvReset;
    this.tvTrialCountdown = tvTrialCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, and the inflater has no parent from which
    // to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_char_statistic, parent, false);
    // Attaching here, after inflating with false, keeps root as the inflated layout itself;
    // inflating with true would return the parent instead, and bind would then search the wrong
    // tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharStatisticBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block is a shared failure exit: each break skips the return and reaches the
    // throw below with id still holding the lookup that failed.
    missingId: {
      id = R.id.chart1_all;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, so a leaf root fails here with chart1_all reported. The
      // result is cast on assignment, so a view of another class under this id throws
      // ClassCastException, not NullPointerException.
      LineChart chart1All = ViewBindings.findChildViewById(rootView, id);
      if (chart1All == null) {
        break missingId;
      }

      id = R.id.chart_rate;
      PieChart chartRate = ViewBindings.findChildViewById(rootView, id);
      if (chartRate == null) {
        break missingId;
      }

      id = R.id.chart_today;
      BarChart chartToday = ViewBindings.findChildViewById(rootView, id);
      if (chartToday == null) {
        break missingId;
      }

      id = R.id.iv_all_word_scare;
      TextView ivAllWordScare = ViewBindings.findChildViewById(rootView, id);
      if (ivAllWordScare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_today_word_scare;
      TextView ivTodayWordScare = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayWordScare == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing; tvTrialCountdown is
      // checked before tvReset, while the constructor call below lists them the other way round.
      id = R.id.tvTrialCountdown;
      TextView tvTrialCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialCountdown == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityCharStatisticBinding((RelativeLayout) rootView, chart1All, chartRate,
          chartToday, ivAllWordScare, ivBack, ivTodayWordScare, tvReset, tvTrialCountdown);
    }
    // Example: if chart_rate is missing, id still holds R.id.chart_rate, and the message becomes
    // "Missing required view with ID: " followed by a name of the form package:id/chart_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
