/*
 * Loads an image from a URL with Glide into a PatternOnShapeImageView, passing the drawable to
 * setPatternDrawable rather than to an ordinary image slot. The two shorter methods call
 * loadPatternWithSize with 0 for the placeholder and size they leave out.
 */
package com.ixrenia.writing.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrenia.writing.view.PatternOnShapeImageView;

public class ImageLoader {

    public static void loadPattern(Context context, String url, PatternOnShapeImageView target) {
        loadPatternWithSize(context, url, target, 0, 0);
    }

    public static void loadPatternWithPlaceholder(Context context, String url, PatternOnShapeImageView target, int placeholderResId) {
        loadPatternWithSize(context, url, target, placeholderResId, 0);
    }

    public static void loadPatternWithSize(Context context, String url, PatternOnShapeImageView target, int placeholderResId, int sizePx) {
        if (target == null) return;

        // A null or empty URL starts no load. It shows the placeholder resource instead, or
        // nothing when the resource id is 0.
        if (url == null || url.isEmpty()) {
            // Cleared first: clearing an earlier load sets that load's placeholder on the view.
            Glide.with(context).clear(target);
            // 恢复默认或空图
            if (placeholderResId != 0) {
                Drawable fallback = ContextCompat.getDrawable(context, placeholderResId);
                target.setPatternDrawable(fallback);
            } else {
                target.setPatternDrawable(null);
            }
            return;
        }

        Glide.with(context)
                .load(url)
                .placeholder(placeholderResId)
                .override(sizePx)
                .into(new CustomViewTarget<PatternOnShapeImageView, Drawable>(target) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        getView().setPatternDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // errorDrawable may be null, which leaves the pattern empty.
                        getView().setPatternDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setPatternDrawable(resource);
                    }
                });
    }
}
