/*
 * Binds the mixed home list of writings (folders, books and articles, all MWriting) to
 * item_writing rows. bindItem picks a branch by createType and runtime class, then sets that
 * kind's icon, optional pattern image, padding and name. After the branches, every row shows the
 * update time as a formatted date. The ItemTouchCallback methods accept every move but leave the
 * list as it is.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixrenia.writing.util.DateUtils;

import com.ixrenia.pluto.util.DisplayUtil;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.ItemTouchCallback;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.util.ImageLoader;
import com.ixrenia.writing.view.PatternOnShapeImageView;

import java.util.List;

public class IndexWritingAdapter extends BaseAdapter<MWriting> implements ItemTouchCallback {

    private final Context context;

    private final List<MWriting> writings;

    public IndexWritingAdapter(Context context, List<MWriting> writings) {
        super(context, writings,true);

        this.context = context;
        this.writings = writings;

    }

    /**
     * Drag callbacks do nothing: swapItems and removeItem leave writings unchanged, and onItemMove
     * reports each move as handled.
     */
    @Override
    public void swapItems(int fromPosition, int toPosition) {

    }

    @Override
    public void removeItem(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_writing;
    }

    @Override
    protected void bindItem(ViewHolder holder, MWriting entity) {

        // createType: 1 文件夹, 2 书籍, 3 文章
        if (entity.createType == 1) {
            Fold fold = (Fold) entity;
            PatternOnShapeImageView ivWriting = (PatternOnShapeImageView) holder.getView(R.id.iv_writing);
            ivWriting.setImageResource(R.drawable.list_ic_bottom_create_folder);

            // A folder with no picture clears any pattern left on the view by an earlier row.
            // Otherwise the picture is loaded as the pattern, with logo_tran as the placeholder.
            if (TextUtils.isEmpty(fold.foldPic)) {
                ivWriting.setPatternDrawable(null);
            } else {
                ImageLoader.loadPatternWithPlaceholder(context, fold.foldPic, ivWriting, R.drawable.logo_tran);
            }

            ((TextView)holder.getView(R.id.tv_writing_name)).setText(fold.foldName);
            // Padding is set in every branch because the same view may earlier have shown a book
            // row padded by 4dp. Folders and articles must set it back to zero.
            ivWriting.setPadding(0, 0, 0,0);
        }else if (entity instanceof Book && entity.createType == 2) {
            PatternOnShapeImageView ivWriting = (PatternOnShapeImageView) holder.getView(R.id.iv_writing);
            ivWriting.setImageResource(R.drawable.book);

            // The pattern is cleared first, so an image from the previous row does not stay
            // visible while a book cover loads. Books pass 0 as the placeholder.
            ivWriting.setPatternDrawable(null);


            Book book = (Book) entity;

            if (TextUtils.isEmpty(book.pic)) {
                ivWriting.setPatternDrawable(null);
            } else {
                ImageLoader.loadPatternWithPlaceholder(context, book.pic, ivWriting, 0);
            }


            // Books get 4dp of inner padding on all sides, turned into pixels by
            // DisplayUtil.dip2px.
            int padding4 = DisplayUtil.dip2px(context, 4);

            ivWriting.setPadding(padding4, padding4, padding4,padding4);

            ((TextView) holder.getView(R.id.tv_writing_name)).setText(book.bookName);
        } else if (entity instanceof Article || entity.createType == 3) {
            PatternOnShapeImageView ivWriting = (PatternOnShapeImageView) holder.getView(R.id.iv_writing);
            ivWriting.setImageResource(R.drawable.list_ic_document);
            ivWriting.setPatternDrawable(null);


            Article article = (Article) entity;
            ((TextView)holder.getView(R.id.tv_writing_name)).setText(article.title);
            ivWriting.setPadding(0, 0, 0,0);
        }


        ((TextView)holder.getView(R.id.tv_writing_date)).setText(DateUtils.formatChineseDate(Long.parseLong(entity.updateTime)));

    }


}
