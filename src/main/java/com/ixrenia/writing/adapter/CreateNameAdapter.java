/*
 * Shows a list of plain name strings in item_name rows, with one string per row in tv_role_name.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.baseadapter.BaseAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;

import java.util.List;

public class CreateNameAdapter extends BaseAdapter<String> {

    private final Context context;

    private final List<String> names;

    public CreateNameAdapter(Context context, List<String> names) {
        super(context, names,true);

        this.context = context;
        this.names = names;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_name;
    }

    /**
     * Each string is shown exactly as given, so an empty string gives a blank row.
     */
    @Override
    protected void bindItem(ViewHolder holder, String entity) {
        ((TextView) holder.getView(R.id.tv_role_name)).setText(entity);
    }
}
