/*
 * Wraps the item_theme_bg layout, rooted in a CardView, and exposes four children: two ImageViews
 * and two TextViews. bind looks them up in a fixed order, recording each id just before its
 * lookup. It leaves the labelled block at the first missing view, so the exception names only that
 * first gap and later views go unchecked. Both inflate overloads reach bind after the optional
 * attach to a parent.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for layout {@code R.layout.item_theme_bg}.
 */
public final class ItemThemeBgBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView themeBgImage;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final TextView vipTag;

  private ItemThemeBgBinding(@NonNull CardView root, @NonNull ImageView selectedIcon,
      @NonNull ImageView themeBgImage, @NonNull TextView themeName, @NonNull TextView vipTag) {
    this.root = root;
    this.selectedIcon = selectedIcon;
    this.themeBgImage = themeBgImage;
    this.themeName = themeName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on break, id still holds the one that
      // failed. For example, if tv_theme_name is absent, the first two lookups succeed and the
      // message names tv_theme_name.
      id = R.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme_bg;
      ImageView themeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (themeBgImage == null) {
        break missingId;
      }

      id = R.id.tv_theme_name;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      // The result is assigned to a TextView; if a view with this id exists but has another type,
      // the assignment throws ClassCastException instead of taking the missing-id path.
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new ItemThemeBgBinding((CardView) rootView, selectedIcon, themeBgImage, themeName,
          vipTag);
    }
    // Reached only through a break; the resource name makes the message readable where the raw
    // integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
