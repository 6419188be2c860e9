/*
 * Binds deleted writings of four kinds (folder, book, article, chapter) to item_wastebasket rows.
 * bindItem tests the branches in order and takes the first whose runtime class or createType
 * matches, then sets that kind's icon, padding and name. After the branches, every row shows
 * createTime formatted by DateUtils.formatChineseDate. The ItemTouchCallback methods change
 * nothing and report every move as handled.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenia.writing.util.DateUtils;

import com.ixrenia.pluto.util.DisplayUtil;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.ItemTouchCallback;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;

import java.util.List;

public class WasteBasketAdapter extends BaseAdapter<MWriting> implements ItemTouchCallback {

    private final Context context;

    private final List<MWriting> writings;


    public WasteBasketAdapter(Context context, List<MWriting> writings) {
        super(context, writings,true);

        this.context = context;
        this.writings = writings;
    }

    /**
     * Drag callbacks do nothing: the list stays unchanged, and onItemMove always returns true.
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
        return R.layout.item_wastebasket;
    }

    /**
     * The date here comes from createTime, which must be a numeric string, because Long.parseLong
     * throws for null, empty or non-numeric text.
     */
    @Override
    protected void bindItem(ViewHolder holder, MWriting entity) {

        // createType: 1 文件夹, 2 书籍, 3 文章, 4 章节
        if (entity instanceof Fold || entity.createType == 1) {

            ((ImageView)holder.getView(R.id.iv_writing)).setImageResource(R.drawable.list_ic_bottom_create_folder);

            Fold directory = (Fold) entity;
            ((TextView)holder.getView(R.id.tv_writing_name)).setText(directory.foldName);
            ((ImageView)holder.getView(R.id.iv_writing)).setPadding(0, 0, 0,0);
        } else if (entity instanceof Book || entity.createType == 2) {


            ((ImageView)holder.getView(R.id.iv_writing)).setImageResource(R.drawable.book);
            // Books get 4dp and chapters 5dp of inner padding, while folders and articles set it
            // back to zero, so a reused row never keeps the padding of the kind it showed before.
            int padding4 = DisplayUtil.dip2px(context, 4);
            ((ImageView)holder.getView(R.id.iv_writing)).setPadding(padding4, padding4, padding4,padding4);

            Book book = (Book) entity;
            ((TextView)holder.getView(R.id.tv_writing_name)).setText(book.bookName);
        } else if (entity instanceof Article || entity.createType == 3) {


            ((ImageView)holder.getView(R.id.iv_writing)).setImageResource(R.drawable.list_ic_document);

            Article article = (Article) entity;
            ((TextView)holder.getView(R.id.tv_writing_name)).setText(article.title);
            ((ImageView)holder.getView(R.id.iv_writing)).setPadding(0, 0, 0,0);
        } else if (entity instanceof Chapter || entity.createType == 4) {


            ((ImageView)holder.getView(R.id.iv_writing)).setImageResource(R.drawable.chapter);

            int padding5 = DisplayUtil.dip2px(context, 5);
            ((ImageView)holder.getView(R.id.iv_writing)).setPadding(padding5, padding5, padding5,padding5);

            // Chapter names get the 章节· prefix, so a chapter titled "One" shows as 章节·One and
            // stands apart from articles in the mixed list.
            Chapter chapter = (Chapter) entity;
            ((TextView)holder.getView(R.id.tv_writing_name)).setText("章节·"+chapter.title);
        }

        ((TextView)holder.getView(R.id.tv_writing_date)).setText(DateUtils.formatChineseDate(Long.parseLong(entity.createTime)));

    }
}
