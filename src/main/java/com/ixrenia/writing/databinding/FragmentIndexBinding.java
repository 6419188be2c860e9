/*
 * Binds the nineteen child views of R.layout.fragment_index, among them an AudioPlayerView, a
 * FoldInListView, a SwipeRefreshLayout, a RecyclerView and a CardView, to public final fields next
 * to a RelativeLayout root. inflate expands the layout and hands the root to bind, which looks up
 * each id in a fixed sequence, stops at the first one absent, and otherwise passes all nineteen
 * views to the constructor in the same sequence. The ids iv_add_record and tv_title also appear in
 * other bindings here; each lookup is scoped to this root, so they map to this layout's views.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import com.ixrenia.writing.view.AudioPlayerView;
import com.ixrenia.writing.view.FoldInListView;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed with the AudioPlayerView class imported from com.ixrenia.writing.view, so the view under
   * audio_player_view must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AudioPlayerView audioPlayerView;

  @NonNull
  public final Button emptyCreateButton;

  @NonNull
  public final ImageView addRecordIcon;

  @NonNull
  public final ImageView createIcon;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView sortIcon;

  /**
   * emptyLayout, emptyIcon, emptyText and emptyCreateButton come from lo_empty, iv_empty, tv_empty
   * and bt_empty_create; the binding only holds them and changes none of their state.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FoldInListView foldInListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CardView menuContainer;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView emptyText;

  /**
   * The four sort text views map from tv_sort_create, tv_sort_default, tv_sort_name and
   * tv_sort_update_mixed, while sortIcon comes from iv_sort.
   */
  @NonNull
  public final TextView sortCreateText;

  @NonNull
  public final TextView sortDefaultText;

  @NonNull
  public final TextView sortNameText;

  @NonNull
  public final TextView sortUpdateMixedText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so v_menu_mask may be any widget type without a cast failure in bind.
   */
  @NonNull
  public final View menuMaskView;

  /**
   * Several parameters share types (four ImageViews, six TextViews, two RelativeLayouts), so only
   * the position in the call from bind decides which view lands in which field.
   */
  private FragmentIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioPlayerView audioPlayerView, @NonNull Button emptyCreateButton,
      @NonNull ImageView addRecordIcon, @NonNull ImageView createIcon,
      @NonNull ImageView emptyIcon, @NonNull ImageView sortIcon,
      @NonNull RelativeLayout emptyLayout, @NonNull FoldInListView foldInListView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout titleLayout,
      @NonNull CardView menuContainer, @NonNull RecyclerView historyList,
      @NonNull TextView emptyText, @NonNull TextView sortCreateText,
      @NonNull TextView sortDefaultText, @NonNull TextView sortNameText,
      @NonNull TextView sortUpdateMixedText, @NonNull TextView titleText, @NonNull View menuMaskView) {
    this.rootView = rootView;
    this.audioPlayerView = audioPlayerView;
    this.emptyCreateButton = emptyCreateButton;
    this.addRecordIcon = addRecordIcon;
    this.createIcon = createIcon;
    this.emptyIcon = emptyIcon;
    this.sortIcon = sortIcon;
    this.emptyLayout = emptyLayout;
    this.foldInListView = foldInListView;
    this.swipeRefresh = swipeRefresh;
    this.titleLayout = titleLayout;
    this.menuContainer = menuContainer;
    this.historyList = historyList;
    this.emptyText = emptyText;
    this.sortCreateText = sortCreateText;
    this.sortDefaultText = sortDefaultText;
    this.sortNameText = sortNameText;
    this.sortUpdateMixedText = sortUpdateMixedText;
    this.titleText = titleText;
    this.menuMaskView = menuMaskView;
  }

  /**
   * Returns the exact view given to bind, typed as RelativeLayout after the cast there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root, not the parent, reaches bind; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id set.
    int id;
    missingId: {
      id = R.id.audio_player_view;
      // The generic lookup is cast to AudioPlayerView at this assignment, so a same-id view of
      // another class throws ClassCastException here instead of taking the missing-view path.
      AudioPlayerView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      id = R.id.bt_empty_create;
      Button emptyCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCreateButton == null) {
        break missingId;
      }

      id = R.id.iv_add_record;
      ImageView addRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView createIcon = ViewBindings.findChildViewById(rootView, id);
      if (createIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.lo_empty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.lo_fold_in;
      FoldInListView foldInListView = ViewBindings.findChildViewById(rootView, id);
      if (foldInListView == null) {
        break missingId;
      }

      // If everything before lo_sr is present but lo_sr is missing, id holds R.id.lo_sr at the
      // break and later ids such as rcy_history are never checked.
      id = R.id.lo_sr;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.menu_container;
      CardView menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.rcy_history;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_sort_create;
      TextView sortCreateText = ViewBindings.findChildViewById(rootView, id);
      if (sortCreateText == null) {
        break missingId;
      }

      id = R.id.tv_sort_default;
      TextView sortDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (sortDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView sortNameText = ViewBindings.findChildViewById(rootView, id);
      if (sortNameText == null) {
        break missingId;
      }

      id = R.id.tv_sort_update_mixed;
      TextView sortUpdateMixedText = ViewBindings.findChildViewById(rootView, id);
      if (sortUpdateMixedText == null) {
        break missingId;
      }

      // tv_title is also looked up by both dialog bindings; here it fills titleText, where the
      // dialogs name their field tvTitle.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_menu_mask;
      View menuMaskView = ViewBindings.findChildViewById(rootView, id);
      if (menuMaskView == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups found a view; the RelativeLayout cast happens here,
      // so a root of another type fails with ClassCastException.
      return new FragmentIndexBinding((RelativeLayout) rootView, audioPlayerView, emptyCreateButton,
          addRecordIcon, createIcon, emptyIcon, sortIcon, emptyLayout, foldInListView, swipeRefresh,
          titleLayout, menuContainer, historyList, emptyText, sortCreateText, sortDefaultText,
          sortNameText, sortUpdateMixedText, titleText, menuMaskView);
    }
    // The message names the first missing id in lookup order, for example
    // "com.ixrenia.writing:id/audio_player_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only by a break, because the labeled block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
