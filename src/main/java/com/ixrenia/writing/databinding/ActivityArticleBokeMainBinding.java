/*
 * View binding for one layout. inflate inflates it, optionally attaches it to a parent, and passes
 * the root to bind. bind looks up each child by id, one at a time, and builds an immutable holder
 * only when every lookup succeeds. The first id that is not found ends the lookup and is reported
 * by its resource name in a NullPointerException. The root is cast to RelativeLayout, so a layout
 * with another root type fails with ClassCastException.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binding for activity_article_boke_main. loShareContent is the part captured for the share image;
 * loShareFooter is shown only while it is captured.
 */
public final class ActivityArticleBokeMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the inflated layout itself, not one of its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from iv_back.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * A TextView bound from iv_share.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  /**
   * Bound from lo_audio_icon.
   */
  @NonNull
  public final FrameLayout loAudioIcon;

  /**
   * Bound from btn_read_aloud.
   */
  @NonNull
  public final LinearLayout loAudioPlay;

  /**
   * Bound from lo_jump_reader.
   */
  @NonNull
  public final LinearLayout loAuthorizeReader;

  /**
   * Bound from lo_main_content.
   */
  @NonNull
  public final LinearLayout loShareContent;

  /**
   * Bound from lo_snapshot_bottom.
   */
  @NonNull
  public final LinearLayout loShareFooter;

  /**
   * Bound from ed_short_article.
   */
  @NonNull
  public final RichEditor richEditor;

  /**
   * Bound from refreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bound from tv_like.
   */
  @NonNull
  public final TextView tvApproveCount;

  /**
   * Bound from tv_collect.
   */
  @NonNull
  public final TextView tvCollectionCount;

  /**
   * Bound from v_cover_night; it is a plain View, so any view type under that id is accepted.
   */
  @NonNull
  public final View viewNightMask;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityArticleBokeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnShare, @NonNull ImageView ivCollect,
      @NonNull ImageView ivLike, @NonNull FrameLayout loAudioIcon,
      @NonNull LinearLayout loAudioPlay, @NonNull LinearLayout loAuthorizeReader,
      @NonNull LinearLayout loShareContent, @NonNull LinearLayout loShareFooter,
      @NonNull RichEditor richEditor, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvApproveCount, @NonNull TextView tvCollectionCount,
      @NonNull View viewNightMask) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.loAudioIcon = loAudioIcon;
    this.loAudioPlay = loAudioPlay;
    this.loAuthorizeReader = loAuthorizeReader;
    this.loShareContent = loShareContent;
    this.loShareFooter = loShareFooter;
    this.richEditor = richEditor;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvApproveCount = tvApproveCount;
    this.tvCollectionCount = tvCollectionCount;
    this.viewNightMask = viewNightMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBokeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBokeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_article_boke_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBokeMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each lookup searches below rootView. A view found under the right id but of another class
      // fails at the assignment with ClassCastException, not with the not-found error.
      id = R.id.btn_read_aloud;
      LinearLayout loAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (loAudioPlay == null) {
        break missingId;
      }

      id = R.id.ed_short_article;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.lo_audio_icon;
      FrameLayout loAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (loAudioIcon == null) {
        break missingId;
      }

      id = R.id.lo_jump_reader;
      LinearLayout loAuthorizeReader = ViewBindings.findChildViewById(rootView, id);
      if (loAuthorizeReader == null) {
        break missingId;
      }

      id = R.id.lo_main_content;
      LinearLayout loShareContent = ViewBindings.findChildViewById(rootView, id);
      if (loShareContent == null) {
        break missingId;
      }

      id = R.id.lo_snapshot_bottom;
      LinearLayout loShareFooter = ViewBindings.findChildViewById(rootView, id);
      if (loShareFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCount == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvApproveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveCount == null) {
        break missingId;
      }

      id = R.id.v_cover_night;
      View viewNightMask = ViewBindings.findChildViewById(rootView, id);
      if (viewNightMask == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups.
      return new ActivityArticleBokeMainBinding((RelativeLayout) rootView, btnBack, btnShare,
          ivCollect, ivLike, loAudioIcon, loAudioPlay, loAuthorizeReader, loShareContent,
          loShareFooter, richEditor, swipeRefreshLayout, tvApproveCount, tvCollectionCount,
          viewNightMask);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
