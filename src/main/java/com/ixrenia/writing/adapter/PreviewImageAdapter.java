/*
 * Drives a ViewPager that shows one image per URL. instantiateItem inflates item_image_preview and
 * loads the URL into it with Glide behind a placeholder. It also passes taps to the optional
 * OnImageClickListener with the page position, then adds the view to the container. destroyItem
 * removes that view again, isViewFromObject matches it against the returned key, and
 * getItemPosition always reports positions as unchanged.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrenia.writing.R;

import java.util.List;

public class PreviewImageAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private OnImageClickListener listener;

    public PreviewImageAdapter(Context context, List<String> imageUrls, OnImageClickListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    /**
     * The object is the view returned by instantiateItem, so removing it undoes the addView made
     * there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 置为 POSITION_UNCHANGED，表示 item 位置不变。
        return POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.item_image_preview, container, false);
        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.shape_recommend_hold_img))
                .into( ((ImageView)itemView.findViewById(R.id.iv_preview)));
        // The listener is checked when the tap happens, so a null listener simply ignores taps.
        // position is the page index captured when the page was created.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });

        // Page 0 gets a transition name of its own on its image, while every other page shares a
        // single other name.
        if (position == 0) {
            itemView.findViewById(R.id.iv_preview).setTransitionName("3");
        } else {
            itemView.findViewById(R.id.iv_preview).setTransitionName("0");
        }


        // The view must be added to the container and also returned, because isViewFromObject
        // compares the page view with this return value by identity.
        container.addView(itemView);
        return itemView;
    }



    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
