/*
 * Inflates the fragment_person layout, or wraps an already inflated copy, and keeps direct
 * references to twenty-eight of its child views plus its RelativeLayout root. Both inflate
 * overloads end in bind, which looks up every child by resource id in a fixed order and calls the
 * private constructor only after all lookups succeed. An instance therefore never has a null
 * field. Every field is final and assigned once, so a binding never changes after it is built.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class FragmentPersonBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind sets it by casting the view
   * it was given, after all child lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers can use these public widget fields without null checks, because bind builds an
   * instance only after each lookup has returned a view.
   */
  @NonNull
  public final Button btAbout;

  @NonNull
  public final Button btActive;

  @NonNull
  public final Button btComment;

  @NonNull
  public final Button btFeedback;

  @NonNull
  public final Button btSetting;

  @NonNull
  public final Button btShare;

  @NonNull
  public final Button btVipSet;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivUserArr;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final LinearLayout lo2;

  @NonNull
  public final LinearLayout loActive;

  @NonNull
  public final LinearLayout loAllChapter;

  @NonNull
  public final LinearLayout loAllWordCount;

  @NonNull
  public final LinearLayout loComment;

  @NonNull
  public final LinearLayout loCreateCount;

  @NonNull
  public final ScrollView loOperateItem;

  @NonNull
  public final RelativeLayout loTitle;

  @NonNull
  public final RelativeLayout loVipCount;

  @NonNull
  public final LinearLayout loVipRight;

  @NonNull
  public final LinearLayout loVipSet;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so bind is the only way to get an instance; it stores its arguments as given and does
   * no lookups or checks, relying on bind to have rejected nulls.
   */
  private FragmentPersonBinding(@NonNull RelativeLayout rootView, @NonNull Button btAbout,
      @NonNull Button btActive, @NonNull Button btComment, @NonNull Button btFeedback,
      @NonNull Button btSetting, @NonNull Button btShare, @NonNull Button btVipSet,
      @NonNull ImageView ivIsVip, @NonNull ImageView ivUser, @NonNull ImageView ivUserArr,
      @NonNull ImageView ivVipBg, @NonNull LinearLayout lo2, @NonNull LinearLayout loActive,
      @NonNull LinearLayout loAllChapter, @NonNull LinearLayout loAllWordCount,
      @NonNull LinearLayout loComment, @NonNull LinearLayout loCreateCount,
      @NonNull ScrollView loOperateItem, @NonNull RelativeLayout loTitle,
      @NonNull RelativeLayout loVipCount, @NonNull LinearLayout loVipRight,
      @NonNull LinearLayout loVipSet, @NonNull TextView tvArticleCount,
      @NonNull TextView tvChapterCount, @NonNull TextView tvOpenVip, @NonNull TextView tvUserName,
      @NonNull TextView tvVipTips, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btAbout = btAbout;
    this.btActive = btActive;
    this.btComment = btComment;
    this.btFeedback = btFeedback;
    this.btSetting = btSetting;
    this.btShare = btShare;
    this.btVipSet = btVipSet;
    this.ivIsVip = ivIsVip;
    this.ivUser = ivUser;
    this.ivUserArr = ivUserArr;
    this.ivVipBg = ivVipBg;
    this.lo2 = lo2;
    this.loActive = loActive;
    this.loAllChapter = loAllChapter;
    this.loAllWordCount = loAllWordCount;
    this.loComment = loComment;
    this.loCreateCount = loCreateCount;
    this.loOperateItem = loOperateItem;
    this.loTitle = loTitle;
    this.loVipCount = loVipCount;
    this.loVipRight = loVipRight;
    this.loVipSet = loVipSet;
    this.tvArticleCount = tvArticleCount;
    this.tvChapterCount = tvChapterCount;
    this.tvOpenVip = tvOpenVip;
    this.tvUserName = tvUserName;
    this.tvVipTips = tvVipTips;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Returns the RelativeLayout passed to bind, typed more narrowly than the View that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against, and
   * the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent is used only to build the root's layout
   * params; attaching is done by the addView below. If attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // The root is added before bind runs, so if bind then throws, the root stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The local id is overwritten just before each lookup, so after a break it still holds the id
   * that failed. Example: if bt_about and bt_active are found but bt_comment is absent, the third
   * lookup returns null, the break leaves id equal to R.id.bt_comment, and the message names that
   * resource. Lookups run in field order, so when several ids are missing only the earliest is
   * reported. Each result is cast to its declared widget type when assigned, so a view of another
   * class under a matching id throws ClassCastException.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The normal path returns from inside this block, so execution can reach the code after it
    // only through a break, meaning only on a failed lookup.
    missingId: {
      id = R.id.bt_about;
      Button btAbout = ViewBindings.findChildViewById(rootView, id);
      if (btAbout == null) {
        break missingId;
      }

      id = R.id.bt_active;
      Button btActive = ViewBindings.findChildViewById(rootView, id);
      if (btActive == null) {
        break missingId;
      }

      id = R.id.bt_comment;
      Button btComment = ViewBindings.findChildViewById(rootView, id);
      if (btComment == null) {
        break missingId;
      }

      id = R.id.bt_feedback;
      Button btFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btFeedback == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      Button btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_vip_set;
      Button btVipSet = ViewBindings.findChildViewById(rootView, id);
      if (btVipSet == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_user_arr;
      ImageView ivUserArr = ViewBindings.findChildViewById(rootView, id);
      if (ivUserArr == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.lo_2;
      LinearLayout lo2 = ViewBindings.findChildViewById(rootView, id);
      if (lo2 == null) {
        break missingId;
      }

      id = R.id.lo_active;
      LinearLayout loActive = ViewBindings.findChildViewById(rootView, id);
      if (loActive == null) {
        break missingId;
      }

      id = R.id.lo_all_chapter;
      LinearLayout loAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (loAllChapter == null) {
        break missingId;
      }

      id = R.id.lo_all_word_count;
      LinearLayout loAllWordCount = ViewBindings.findChildViewById(rootView, id);
      if (loAllWordCount == null) {
        break missingId;
      }

      id = R.id.lo_comment;
      LinearLayout loComment = ViewBindings.findChildViewById(rootView, id);
      if (loComment == null) {
        break missingId;
      }

      id = R.id.lo_create_count;
      LinearLayout loCreateCount = ViewBindings.findChildViewById(rootView, id);
      if (loCreateCount == null) {
        break missingId;
      }

      id = R.id.lo_operate_item;
      ScrollView loOperateItem = ViewBindings.findChildViewById(rootView, id);
      if (loOperateItem == null) {
        break missingId;
      }

      id = R.id.lo_title;
      RelativeLayout loTitle = ViewBindings.findChildViewById(rootView, id);
      if (loTitle == null) {
        break missingId;
      }

      id = R.id.lo_vip_count;
      RelativeLayout loVipCount = ViewBindings.findChildViewById(rootView, id);
      if (loVipCount == null) {
        break missingId;
      }

      id = R.id.lo_vip_right;
      LinearLayout loVipRight = ViewBindings.findChildViewById(rootView, id);
      if (loVipRight == null) {
        break missingId;
      }

      id = R.id.lo_vip_set;
      LinearLayout loVipSet = ViewBindings.findChildViewById(rootView, id);
      if (loVipSet == null) {
        break missingId;
      }

      id = R.id.tv_article_count;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tv_chapter_count;
      TextView tvChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // All locals are non-null here; the cast requires the layout's root to be a RelativeLayout
      // and throws ClassCastException otherwise, even though every child was found.
      return new FragmentPersonBinding((RelativeLayout) rootView, btAbout, btActive, btComment,
          btFeedback, btSetting, btShare, btVipSet, ivIsVip, ivUser, ivUserArr, ivVipBg, lo2,
          loActive, loAllChapter, loAllWordCount, loComment, loCreateCount, loOperateItem, loTitle,
          loVipCount, loVipRight, loVipSet, tvArticleCount, tvChapterCount, tvOpenVip, tvUserName,
          tvVipTips, tvWordCount);
    }
    // Converts the numeric id into its full resource name, so the message names the view rather
    // than showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout that lacks one of these ids never produces a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
