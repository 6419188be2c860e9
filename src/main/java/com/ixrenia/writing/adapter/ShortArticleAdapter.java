/*
 * Fills view_item_short rows for short articles. Title, author, theme and intro each appear only
 * when non-empty, and the top image is loaded with Glide. Read count and creation time are
 * formatted by CountFormatter and RelativeDateFormatter. A review-status label appears only when
 * DeveloperUtils.isAdmin() is true.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.model.ShortArticle;
import com.ixrenia.writing.util.CountFormatter;
import com.ixrenia.writing.util.RelativeDateFormatter;
import com.ixrenia.writing.util.DeveloperUtils;

import java.util.List;

public class ShortArticleAdapter extends BaseAdapter<ShortArticle> {

    private Context context;

    private List<ShortArticle> articles;

    public ShortArticleAdapter(Context context, List<ShortArticle> articles) {
        super(context, articles,true);
        this.articles = articles;
        this.context = context;

    }

    @Override
    protected void bindItem(ViewHolder holder, ShortArticle entity) {

        // Empty fields are hidden with INVISIBLE rather than GONE, so they keep their space and
        // the row keeps its shape. Each branch also sets VISIBLE again, because a row can be bound
        // a second time with other data.
        if (TextUtils.isEmpty(entity.title)) {
            holder.getView(R.id.tv_title).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_title)).setText(entity.title);

        }

        Glide.with(context)
                .load(entity.pic)
                .into((ImageView) holder.getView(R.id.iv_top));

        // A non-empty author is shown after the 文/ prefix.
        if (TextUtils.isEmpty(entity.author)) {
            holder.getView(R.id.tv_author).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_author).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_author)).setText("文/"+entity.author);
        }



        if (TextUtils.isEmpty(entity.theme)) {
            holder.getView(R.id.tv_theme).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_theme).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_theme)).setText(entity.theme);
        }


        if (TextUtils.isEmpty(entity.intro)) {
            holder.getView(R.id.tv_article_intro).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_article_intro).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_article_intro)).setText(entity.intro);
        }

        // Unlike the other optional fields, the status label uses GONE for non-admins, so it takes
        // no space at all.
        if (DeveloperUtils.isAdmin()) {

            holder.getView(R.id.tv_pass).setVisibility(View.VISIBLE);

            // A pass value other than 0, 1 or 2 leaves the label visible but showing an empty
            // string.
            String result = "";
            // 0 审核中 1审核通过 2审核不通过
            if (entity.pass == 0) {
                result = context.getString(R.string.under_review);
            } else if (entity.pass == 1) {
                result = context.getString(R.string.approved);
            } else if (entity.pass == 2) {
                result = context.getString(R.string.not_approved);
            }

            ((TextView)holder.getView(R.id.tv_pass)).setText(result);

        } else {
            holder.getView(R.id.tv_pass).setVisibility(View.GONE);
        }



        ((TextView)holder.getView(R.id.tv_read_count)).setText(CountFormatter.formatReadCount(entity.readCount));

        ((TextView)holder.getView(R.id.tv_time)).setText(RelativeDateFormatter.formatRelativeDate(Long.parseLong(entity.createTime)));


    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_item_short;
    }
}
