/*
 * Wraps the view_note_pull_header layout, whose single required child is the header tips text.
 * Both inflate paths end in bind, which returns a binding only when that TextView is present and
 * otherwise throws with its resource name.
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

public final class ViewNotePullHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvPullHeaderTips;

    private ViewNotePullHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvPullHeaderTips) {
        this.rootView = rootView;
        this.tvPullHeaderTips = tvPullHeaderTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNotePullHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the header is returned detached and the caller decides where to add
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotePullHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach set to false keeps the parent's layout params; the
        // later addView needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_note_pull_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotePullHeaderBinding bind(@NonNull View rootView) {
        // Only children of the root are searched for the tips id.
        TextView tvPullHeaderTips = ViewBindings.findChildViewById(rootView, R.id.tv_pull_header_tips);
        if (tvPullHeaderTips == null) {
            // A missing view is reported by resource name, not by its raw integer id.
            String missingId = rootView.getResources().getResourceName(R.id.tv_pull_header_tips);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting to RelativeLayout assumes the layout root type; any other root throws here.
        return new ViewNotePullHeaderBinding((RelativeLayout) rootView, tvPullHeaderTips);
    }
}
