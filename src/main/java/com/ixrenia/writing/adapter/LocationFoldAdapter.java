/*
 * Lists folders in item_fold_location rows, showing each folder's name and its updateTime parsed
 * as a long and formatted by DateUtils.formatChineseDate. Unlike the other list adapters here, it
 * passes false as BaseAdapter's third argument.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixrenia.writing.util.DateUtils;

import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.model.Fold;

import java.util.List;

public class LocationFoldAdapter extends BaseAdapter<Fold> {

    private List<Fold> folds;
    private Context context;

    public LocationFoldAdapter(Context context, List<Fold> folds) {
        super(context, folds, false);
        this.context = context;
        this.folds = folds;

    }


    /**
     * updateTime is a string. Long.parseLong throws NumberFormatException when it is null, empty
     * or not a number, so each folder needs a numeric timestamp.
     */
    @Override
    protected void bindItem(ViewHolder holder, Fold entity) {

        ((TextView)holder.getView(R.id.tv_writing_name)).setText(entity.foldName);



        ((TextView)holder.getView(R.id.tv_writing_date)).setText(DateUtils.formatChineseDate(Long.parseLong(entity.updateTime)));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_fold_location;
    }


}
