/*
 * Binds the activity_pay layout. inflate builds the view tree and hands it to bind, which finds
 * every required child by id and passes them, with the root cast to RelativeLayout, to the private
 * constructor. The first child that is not found makes bind throw a NullPointerException naming
 * that id's resource, so a built binding never holds a null view. Every view field is public,
 * final and set once in the constructor.
 */
package com.ixrenia.pay.databinding;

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

/** Binding for activity_pay. */
public final class ActivityPayBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only after all 35 child lookups succeed, so a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three image fields hold the children with ids iv_back, iv_is_vip and iv_user.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final ImageView ivUser;

  /**
   * loAi and loVipRight come from lo_ai and lo_vip_right; the six item layouts come from lo_item1
   * to lo_item6.
   */
  @NonNull
  public final LinearLayout loAi;

  /**
   * Item layouts 1 to 6 share number suffixes with tvPer, tvPrice and tvRemark, but the binding
   * links them only by id name and treats each as a separate field.
   */
  @NonNull
  public final LinearLayout loItem1;

  @NonNull
  public final LinearLayout loItem2;

  @NonNull
  public final LinearLayout loItem3;

  @NonNull
  public final LinearLayout loItem4;

  @NonNull
  public final LinearLayout loItem5;

  @NonNull
  public final LinearLayout loItem6;

  @NonNull
  public final LinearLayout loVipRight;

  /**
   * tvService is declared here before tvAi, but bind looks up tv_service only after tv_remark6. So
   * when views are missing, the declaration order does not tell which id is reported.
   */
  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvAi;

  /**
   * Bound to tv_open_vip, which bind looks up right after tv_ai.
   */
  @NonNull
  public final TextView tvOpenVip;

  /**
   * tvPer1 to tvPer6 come from tv_per1 to tv_per6, looked up in ascending order.
   */
  @NonNull
  public final TextView tvPer1;

  @NonNull
  public final TextView tvPer2;

  @NonNull
  public final TextView tvPer3;

  @NonNull
  public final TextView tvPer4;

  @NonNull
  public final TextView tvPer5;

  @NonNull
  public final TextView tvPer6;

  /**
   * Declared between tvPer6 and tvPrice1, yet tv_user_name is the third-to-last lookup in bind,
   * after tv_service.
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * tvPrice1 to tvPrice6 come from tv_price1 to tv_price6, looked up in ascending order after all
   * the tv_per views.
   */
  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvPrice5;

  @NonNull
  public final TextView tvPrice6;

  /**
   * tvRemark1 to tvRemark6 come from tv_remark1 to tv_remark6, the last numbered group that bind
   * looks up.
   */
  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvRemark3;

  @NonNull
  public final TextView tvRemark4;

  @NonNull
  public final TextView tvRemark5;

  @NonNull
  public final TextView tvRemark6;

  /**
   * tvVipTips is declared and passed to the constructor before tvVip, while bind looks up tv_vip
   * first.
   */
  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so instances come only from bind, which has checked every argument for null. Most
   * arguments share the type TextView, so a swapped pair would still compile but assign the wrong
   * view; the order must stay the same as the fields.
   */
  private ActivityPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIsVip, @NonNull ImageView ivUser, @NonNull LinearLayout loAi,
      @NonNull LinearLayout loItem1, @NonNull LinearLayout loItem2, @NonNull LinearLayout loItem3,
      @NonNull LinearLayout loItem4, @NonNull LinearLayout loItem5, @NonNull LinearLayout loItem6,
      @NonNull LinearLayout loVipRight, @NonNull TextView tvService, @NonNull TextView tvAi,
      @NonNull TextView tvOpenVip, @NonNull TextView tvPer1, @NonNull TextView tvPer2,
      @NonNull TextView tvPer3, @NonNull TextView tvPer4, @NonNull TextView tvPer5,
      @NonNull TextView tvPer6, @NonNull TextView tvUserName, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvPrice4,
      @NonNull TextView tvPrice5, @NonNull TextView tvPrice6, @NonNull TextView tvRemark1,
      @NonNull TextView tvRemark2, @NonNull TextView tvRemark3, @NonNull TextView tvRemark4,
      @NonNull TextView tvRemark5, @NonNull TextView tvRemark6, @NonNull TextView tvVipTips,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIsVip = ivIsVip;
    this.ivUser = ivUser;
    this.loAi = loAi;
    this.loItem1 = loItem1;
    this.loItem2 = loItem2;
    this.loItem3 = loItem3;
    this.loItem4 = loItem4;
    this.loItem5 = loItem5;
    this.loItem6 = loItem6;
    this.loVipRight = loVipRight;
    this.tvService = tvService;
    this.tvAi = tvAi;
    this.tvOpenVip = tvOpenVip;
    this.tvPer1 = tvPer1;
    this.tvPer2 = tvPer2;
    this.tvPer3 = tvPer3;
    this.tvPer4 = tvPer4;
    this.tvPer5 = tvPer5;
    this.tvPer6 = tvPer6;
    this.tvUserName = tvUserName;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvPrice5 = tvPrice5;
    this.tvPrice6 = tvPrice6;
    this.tvRemark1 = tvRemark1;
    this.tvRemark2 = tvRemark2;
    this.tvRemark3 = tvRemark3;
    this.tvRemark4 = tvRemark4;
    this.tvRemark5 = tvRemark5;
    this.tvRemark6 = tvRemark6;
    this.tvVipTips = tvVipTips;
    this.tvVip = tvVip;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from; the
   * returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent, the root is appended to parent before bind runs. A missing child
   * therefore throws after the root has already been added to parent.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.ixrenia.writing.R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate. The lookups search the
   * children of rootView by id.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the id that failed. A full run returns from inside the block and never reaches
    // that path.
    missingId: {
      // The first lookup; the lookup order from here on decides which id is named when several
      // views are missing.
      id = com.ixrenia.writing.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_ai;
      LinearLayout loAi = ViewBindings.findChildViewById(rootView, id);
      if (loAi == null) {
        break missingId;
      }

      // Item layouts are looked up 1 to 6, so if lo_item3 and lo_item5 are both missing, the error
      // names lo_item3.
      id = com.ixrenia.writing.R.id.lo_item1;
      LinearLayout loItem1 = ViewBindings.findChildViewById(rootView, id);
      if (loItem1 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item2;
      LinearLayout loItem2 = ViewBindings.findChildViewById(rootView, id);
      if (loItem2 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item3;
      LinearLayout loItem3 = ViewBindings.findChildViewById(rootView, id);
      if (loItem3 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item4;
      LinearLayout loItem4 = ViewBindings.findChildViewById(rootView, id);
      if (loItem4 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item5;
      LinearLayout loItem5 = ViewBindings.findChildViewById(rootView, id);
      if (loItem5 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item6;
      LinearLayout loItem6 = ViewBindings.findChildViewById(rootView, id);
      if (loItem6 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_vip_right;
      LinearLayout loVipRight = ViewBindings.findChildViewById(rootView, id);
      if (loVipRight == null) {
        break missingId;
      }

      // tv_ai is checked before tv_service, unlike the field order; if both are missing, the error
      // names tv_ai.
      id = com.ixrenia.writing.R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per1;
      TextView tvPer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer1 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per2;
      TextView tvPer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer2 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per3;
      TextView tvPer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer3 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per4;
      TextView tvPer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer4 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per5;
      TextView tvPer5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer5 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per6;
      TextView tvPer6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer6 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price4;
      TextView tvPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price5;
      TextView tvPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice5 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price6;
      TextView tvPrice6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice6 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark2;
      TextView tvRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark3;
      TextView tvRemark3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark3 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark4;
      TextView tvRemark4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark4 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark5;
      TextView tvRemark5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark5 == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark6;
      TextView tvRemark6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark6 == null) {
        break missingId;
      }

      // Looked up after every remark view, so a layout missing both tv_service and tv_remark1
      // reports tv_remark1.
      id = com.ixrenia.writing.R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // tv_vip is checked before tv_vip_tips, the reverse of their order in the constructor.
      id = com.ixrenia.writing.R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the lookup order above.
      return new ActivityPayBinding((RelativeLayout) rootView, ivBack, ivIsVip, ivUser, loAi,
          loItem1, loItem2, loItem3, loItem4, loItem5, loItem6, loVipRight, tvService, tvAi,
          tvOpenVip, tvPer1, tvPer2, tvPer3, tvPer4, tvPer5, tvPer6, tvUserName, tvPrice1, tvPrice2,
          tvPrice3, tvPrice4, tvPrice5, tvPrice6, tvRemark1, tvRemark2, tvRemark3, tvRemark4,
          tvRemark5, tvRemark6, tvVipTips, tvVip);
    }
    // getResourceName gives the id's full name in the form package:id/name. It throws
    // Resources.NotFoundException if the id is not among rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it passes out of inflate to whatever called it, and the message
    // is the only place that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
