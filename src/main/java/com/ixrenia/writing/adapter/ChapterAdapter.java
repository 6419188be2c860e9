/*
 * Binds Chapter entries to item_chapter rows, one per chapter, showing its title and word count.
 * getLayoutId and bindItem are the overrides through which BaseAdapter gets the row layout and
 * fills each row.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.model.Chapter;

import java.util.List;

public class ChapterAdapter extends BaseAdapter<Chapter> {

    private final Context context;

    private final List<Chapter> chapters;

    public ChapterAdapter(Context context, List<Chapter> list) {
        super(context, list,true);

        this.context = context;
        this.chapters = list;

    }


    /**
     * wordCount is joined directly to the resource string with no separator, so a count of 1200
     * shows as "1200" followed at once by the unit text.
     */
    @Override
    protected void bindItem(ViewHolder holder, Chapter entity) {
        ((TextView)holder.getView(R.id.tv_chapter_name)).setText(entity.title);
        ((TextView)holder.getView(R.id.tv_chapter_count)).setText(entity.wordCount + context.getString(R.string.word));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.item_chapter;
    }


}
