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

/**
 * Binding for activity_pay. The activity reads the fields under short names. Header: h avatar, H
 * name, c VIP icon, Y VIP text. AI: i section, y words left. Items 1 to 6: n to s containers, A to
 * F period, I to N price, R to W remark. X and u show for items 1 to 3. Controls: b back, v VIP
 * terms, z pay.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView H;

  @NonNull
  public final TextView I;

  @NonNull
  public final TextView J;

  @NonNull
  public final TextView K;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView M;

  @NonNull
  public final TextView N;

  @NonNull
  public final TextView R;

  @NonNull
  public final TextView S;

  @NonNull
  public final TextView T;

  @NonNull
  public final TextView U;

  @NonNull
  public final TextView V;

  @NonNull
  public final TextView W;

  @NonNull
  public final TextView X;

  @NonNull
  public final TextView Y;

  private ActivityPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView b,
      @NonNull ImageView c, @NonNull ImageView h, @NonNull LinearLayout i, @NonNull LinearLayout n,
      @NonNull LinearLayout o, @NonNull LinearLayout p, @NonNull LinearLayout q,
      @NonNull LinearLayout r, @NonNull LinearLayout s, @NonNull LinearLayout u,
      @NonNull TextView v, @NonNull TextView y, @NonNull TextView z, @NonNull TextView A,
      @NonNull TextView B, @NonNull TextView C, @NonNull TextView D, @NonNull TextView E,
      @NonNull TextView F, @NonNull TextView H, @NonNull TextView I, @NonNull TextView J,
      @NonNull TextView K, @NonNull TextView L, @NonNull TextView M, @NonNull TextView N,
      @NonNull TextView R, @NonNull TextView S, @NonNull TextView T, @NonNull TextView U,
      @NonNull TextView V, @NonNull TextView W, @NonNull TextView X, @NonNull TextView Y) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.h = h;
    this.i = i;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.u = u;
    this.v = v;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
    this.H = H;
    this.I = I;
    this.J = J;
    this.K = K;
    this.L = L;
    this.M = M;
    this.N = N;
    this.R = R;
    this.S = S;
    this.T = T;
    this.U = U;
    this.V = V;
    this.W = W;
    this.X = X;
    this.Y = Y;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding c(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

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

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = com.ixrenia.writing.R.id.iv_back;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.iv_is_vip;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.iv_user;
      ImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_ai;
      LinearLayout i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item1;
      LinearLayout n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item2;
      LinearLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item3;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item4;
      LinearLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item5;
      LinearLayout r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_item6;
      LinearLayout s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.lo_vip_right;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_ai;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_open_vip;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per1;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per2;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per3;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per4;
      TextView D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per5;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_per6;
      TextView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price1;
      TextView I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price2;
      TextView J = ViewBindings.findChildViewById(rootView, id);
      if (J == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price3;
      TextView K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price4;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price5;
      TextView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_price6;
      TextView N = ViewBindings.findChildViewById(rootView, id);
      if (N == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark1;
      TextView R = ViewBindings.findChildViewById(rootView, id);
      if (R == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark2;
      TextView S = ViewBindings.findChildViewById(rootView, id);
      if (S == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark3;
      TextView T = ViewBindings.findChildViewById(rootView, id);
      if (T == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark4;
      TextView U = ViewBindings.findChildViewById(rootView, id);
      if (U == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark5;
      TextView V = ViewBindings.findChildViewById(rootView, id);
      if (V == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_remark6;
      TextView W = ViewBindings.findChildViewById(rootView, id);
      if (W == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_service;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_user_name;
      TextView H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_vip;
      TextView Y = ViewBindings.findChildViewById(rootView, id);
      if (Y == null) {
        break missingId;
      }

      id = com.ixrenia.writing.R.id.tv_vip_tips;
      TextView X = ViewBindings.findChildViewById(rootView, id);
      if (X == null) {
        break missingId;
      }

      return new ActivityPayBinding((RelativeLayout) rootView, b, c, h, i, n, o, p, q, r, s, u, v,
          y, z, A, B, C, D, E, F, H, I, J, K, L, M, N, R, S, T, U, V, W, X, Y);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
