/*
 * Wraps one inflated view_item_short layout and exposes its title, author, time, theme, read
 * count, pass, intro text, top image and card containers as typed fields. Both inflate overloads
 * inflate the layout and pass the result to bind, which looks up each required child by id and
 * builds the binding only when all ten are found. If any lookup comes back empty, bind stops at
 * that id and throws with the id's resource name, so callers get either a fully populated binding
 * or an exception.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ViewItemShortBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvContent;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final RelativeLayout loCardContent;

    @NonNull
    public final TextView tvArticleIntro;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvPass;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvTheme;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind is the only way to create an instance, which guarantees every field was
     * found before construction.
     */
    private ViewItemShortBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvContent,
            @NonNull ImageView ivTop, @NonNull RelativeLayout loCardContent,
            @NonNull TextView tvArticleIntro, @NonNull TextView tvAuthor, @NonNull TextView tvPass,
            @NonNull TextView tvReadCount, @NonNull TextView tvTheme, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvContent = cvContent;
        this.ivTop = ivTop;
        this.loCardContent = loCardContent;
        this.tvArticleIntro = tvArticleIntro;
        this.tvAuthor = tvAuthor;
        this.tvPass = tvPass;
        this.tvReadCount = tvReadCount;
        this.tvTheme = tvTheme;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemShortBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no layout params from a container and is left
        // unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemShortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while leaving the adding to the branch below.
        View root = inflater.inflate(R.layout.view_item_short, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemShortBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any break leaves this block with id still holding the failed lookup, so the code after
        // the block names exactly that view; a successful run returns from inside the block and
        // never reaches the throw.
        missingId: {
            id = R.id.cv_content;
            CardView cvContent = ViewBindings.findChildViewById(rootView, id);
            if (cvContent == null) {
                break missingId;
            }

            // Lookups run in a fixed order, and only the first missing id is reported: if
            // cv_content exists but iv_top does not, the message names iv_top even if later views
            // are also absent.
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.lo_card_content;
            RelativeLayout loCardContent = ViewBindings.findChildViewById(rootView, id);
            if (loCardContent == null) {
                break missingId;
            }

            id = R.id.tv_article_intro;
            TextView tvArticleIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleIntro == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_pass;
            TextView tvPass = ViewBindings.findChildViewById(rootView, id);
            if (tvPass == null) {
                break missingId;
            }

            id = R.id.tv_read_count;
            TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCount == null) {
                break missingId;
            }

            id = R.id.tv_theme;
            TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvTheme == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's RelativeLayout root; a different
            // root type fails here with a ClassCastException after all lookups succeed.
            return new ViewItemShortBinding((RelativeLayout) rootView, cvContent, ivTop,
                    loCardContent, tvArticleIntro, tvAuthor, tvPass, tvReadCount, tvTheme, tvTime,
                    tvTitle);
        }
        // The numeric id is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
