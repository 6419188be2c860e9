/*
 * Wraps the item_name layout (a RelativeLayout root) and exposes its single TextView, roleName.
 * The inflate overloads inflate the view detached, optionally add it to a parent, then hand it to
 * bind. bind fails fast with a NullPointerException whose message ends in id/tv_role_name when
 * that child is absent.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

/**
 * Binding for layout {@code R.layout.item_name}.
 */
public final class ItemNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView roleName;

  private ItemNameBinding(@NonNull RelativeLayout root, @NonNull TextView roleName) {
    this.root = root;
    this.roleName = roleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, R.id.tv_role_name);
      if (roleName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type makes
      // it throw ClassCastException.
      return new ItemNameBinding((RelativeLayout) rootView, roleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
