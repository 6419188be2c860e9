/*
 * Shows the contents of one Fold as a two-column grid, loaded from WritingCache by showFold into
 * the synchronized writings list that the adapter is given. Tapping an Article opens
 * PreviewActivity, and a long press opens a bottom sheet with rename, move and delete for the item
 * at that position. Rename writes the new name into the item and saves it through WritingCache.
 * Delete only asks for confirmation and hands the item to DeleteWritingListener, leaving removal
 * to the host, which can then call refreshFold to reload. The back button plays the fold_out
 * animation, calling FoldOutListener when it starts and hiding this view when it ends.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrenia.pluto.util.DisplayUtil;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.MoveLocationActivity;
import com.ixrenia.writing.activity.PreviewActivity;
import com.ixrenia.writing.adapter.IndexWritingAdapter;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.OnItemLongClickListener;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件夹内部视图，继承自RelativeLayout，实现了OnItemClickListener和OnItemLongClickListener接口
 *
 * 该视图用于展示文件夹（Fold）内部的内容列表，包括文章、书籍等。
 * 它支持点击打开文章、长按显示操作菜单（重命名、删除、移动）等功能。
 * 视图使用GridLayoutManager布局，每行显示2列内容。
 * 包含一个RecyclerView用于显示内容列表，一个空视图用于在文件夹为空时显示，以及相关的操作对话框。
 * 通过FoldOutListener接口通知父视图文件夹内部视图退出事件。
 * 通过DeleteWritingListener接口通知父视图删除写作内容事件。
 */
public class FoldInListView extends RelativeLayout implements OnItemClickListener<MWriting>,
        OnItemLongClickListener<MWriting> {

    private FoldOutListener outListener;
    private View rootView;
    private RecyclerView historyList;
    private ImageView backButton;
    private TextView folderNameView;
    /**
     * bottomSheetDialog is rebuilt on every long press.
     */
    private BottomSheetDialog actionDialog, bottomSheetDialog;
    private MessageDialog deleteDialog;
    private RenameDialog renameDialog;
    private IndexWritingAdapter adapter;
    private GridLayoutManager layoutManager;
    private View emptyView;
    /**
     * Replaced in initView by a synchronized list; that list is passed to the adapter, and
     * showFold edits it in place before notifying.
     */
    private List<MWriting> writings = new ArrayList<>();
    /**
     * Null until showFold runs; refreshFold reloads from it.
     */
    private Fold currentFold;
    /**
     * Optional; without it, confirming a delete only closes the dialog.
     */
    private DeleteWritingListener deleteWritingListener;

    public FoldInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FoldInListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FoldInListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    public FoldInListView(Context context){
        super(context);
        initView(context);
    }

    /**
     * Only Article items react to a tap; every other type is ignored.
     */
    @Override
    public void onItemClick(ViewHolder holder, MWriting data, int position) {
        //如果点击的是文章，就进入预览
        if (data instanceof Article){
            Intent intent = new Intent(getContext(), PreviewActivity.class);
            // Only the id is sent; PreviewActivity works from that id.
            intent.putExtra("articleId", ((Article) data).articleId);
            getContext().startActivity(intent);
        }
    }

    /**
     * Each action re-reads writings at this position when it fires, so the list must keep the same
     * order while the sheet or a follow-up dialog is open.
     */
    private void showOperationSheet(int position){
        MWriting data = writings.get(position);
        View view;
        if (bottomSheetDialog != null){
            bottomSheetDialog = null;
        }
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(getContext()).inflate(R.layout.operation_bottom_sheet, null);
        View renameView = view.findViewById(R.id.lo_rename);
        View  moveView = view.findViewById(R.id.lo_move);
        View  deleteView = view.findViewById(R.id.lo_delete);
        View closeView = view.findViewById(R.id.iv_bottom_sheet_cancel);
        // Move is offered only for items that are neither Fold nor Book.
        if (data instanceof Fold){
            moveView.setVisibility(GONE);
        } else if (data instanceof Book) {
            moveView.setVisibility(GONE);
        }
        TextView operateNameTextView = view.findViewById(R.id.tv_operate_name);
        operateNameTextView.setText(getWritingName(position));
        renameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the rename dialog opens, so the two never overlap.
                bottomSheetDialog.dismiss();
                showRenameDialog(position);
            }
        });
        moveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(getContext(), MoveLocationActivity.class);
                // The item is cast to Parcelable, so any type that reaches Move must implement it
                // or the cast throws.
                intent.putExtra("article", (Parcelable) writings.get(position));
                getContext().startActivity(intent);
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                confirmDelete(position);
            }
        });
        // The close icon cancels the sheet without starting any action.
        closeView.setOnClickListener(this::cancelOperation);

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Any type other than Fold, Book or Article gets the fixed generic label.
     */
    private String getWritingName(int position){
        MWriting writing = writings.get(position);
        if (writing instanceof Fold){
            return ((Fold) writing).foldName;
        } else if(writing instanceof Book){
            return ((Book) writing).bookName;
        } else if(writing instanceof Article){
            return ((Article) writing).title;
        } else {
            return "操作作品";
        }
    }

    private void initView(Context context){
        // With attachToRoot true, inflate returns this view, so rootView is this and lookups
        // search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_index_fold_in, this, true);
        emptyView = rootView.findViewById(R.id.lo_fold_empty);
        historyList = rootView.findViewById(R.id.rcy_fold_history);
        backButton = rootView.findViewById(R.id.iv_back);
        folderNameView = rootView.findViewById(R.id.tv_folder_name);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation();
            }
        });
        // Collections.synchronizedList wraps the list so each single call is synchronized; clear
        // followed by addAll in showFold is still two separate calls.
        writings = Collections.synchronizedList(new ArrayList<>());
        // Two columns per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new IndexWritingAdapter(getContext(), writings);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setLoadEndLayout(R.layout.item_history_foot);
        // The 12 dp spacing decoration together with the 12 dp left padding sets the gaps around
        // the grid cells.
        historyList.addItemDecoration(new IndexSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 12)));
        historyList.setPadding(DisplayUtil.dip2px(getContext(), 12), 0, 0, 0);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);
    }

    private void cancelOperation(View v){
        bottomSheetDialog.cancel();
    }

    private void confirmDelete(int position){
        MWriting writing = writings.get(position);
        // Stays empty for a type none of the checks match, so the dialog then shows no item name.
        String message = "";
        if (writing instanceof Article) {
            message = getContext().getString(R.string.confirm_delete_start) + ((Article) writing).title + getContext().getString(R.string.confirm_delete_end);
        }
        if (writing instanceof Fold) {
            message = getContext().getString(R.string.confirm_delete_start) + ((Fold) writing).foldName + getContext().getString(R.string.confirm_delete_end);
        } else if (writing instanceof Book) {
            message = getContext().getString(R.string.confirm_delete_start) + ((Book) writing).bookName + getContext().getString(R.string.confirm_delete_end);
        } else if (writing instanceof Chapter) {
            message = getContext().getString(R.string.confirm_delete_start) + ((Chapter) writing).title + getContext().getString(R.string.confirm_delete_end);
        }
        // A previous dialog is dismissed only if it is still showing; either way a new one
        // replaces it.
        if(deleteDialog != null && deleteDialog.isShowing()){
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new MessageDialog(getContext(), getContext().getString(R.string.delete_start), message,
                getContext().getString(R.string.cancel), getContext().getString(R.string.confirm), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                deleteDialog.dismiss();
                if (deleteWritingListener != null) {
                    // Passes the item read when the dialog was built, not a fresh lookup at this
                    // position.
                    deleteWritingListener.onDeleteWriting(writing);
                }
            }
        });
        deleteDialog.show();
    }

    private void showRenameDialog(int position){
        // The item is taken once here; onRename changes this object, then redraws the cell at the
        // same position.
        MWriting target = writings.get(position);
        if(renameDialog != null ){
            if(renameDialog.isShowing()){
                renameDialog.dismiss();
            }
            renameDialog = null;
        }
        renameDialog = new RenameDialog(getContext(), getContext().getString(R.string.rename), getWritingName(position),
                getContext().getString(R.string.cancel), getContext().getString(R.string.confirm),
                new RenameDialog.RenameListener(){

                    @Override
                    public void onRename(String newName){
                        renameDialog.dismiss();

                        if (target instanceof Fold){
                            // An unchanged name skips saving and redrawing; the old name must be
                            // non-null, as equals is called on it.
                            if (!((Fold) target).foldName.equals(newName)) {
                                ((Fold) target).foldName = newName;
                                WritingCache.getInstance().saveFold(((Fold) target), true);
                                // Only the renamed cell is rebound, not the whole grid.
                                adapter.notifyItemChanged(position);
                            }
                        } else if (target instanceof Book) {
                            if (!((Book) target).bookName.equals(newName)){
                                ((Book) target).bookName = newName;
                                WritingCache.getInstance().saveBook(((Book) target), true);
                                adapter.notifyItemChanged(position);
                            }
                        } else if (target instanceof Article) {
                            if (!((Article) target).title.equals(newName)){
                                ((Article) target).title = newName;
                                WritingCache.getInstance().saveArticle(((Article) target), true);
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void leftOnClick() {
                        // Cancel closes the dialog and changes nothing.
                        renameDialog.dismiss();
                    }
                });
        renameDialog.show();
    }

    @Override
    public void onItemLongClick(ViewHolder holder, MWriting data, int position) {
        // The holder and data are unused; the sheet works from the position alone.
        showOperationSheet(position);
    }

    public Fold getCurrentFold(){
        return currentFold;
    }

    public void hideWithAnimation() {
        Animation shrinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fold_out);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Fires when the animation starts, while this view is still visible.
                if (outListener != null) {
                    outListener.onOut();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the shrink has finished playing.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(shrinkAnimation);
    }

    /**
     * fold must be non-null, as its name is read at once.
     */
    public void showFold(Fold fold){
        this.currentFold = fold;
        folderNameView.setText(fold.foldName);
        // Whatever the cache returns becomes the whole list; nothing is merged with the old
        // contents.
        List<MWriting> showData = WritingCache.getInstance().getArticlesInFold(fold);
        // An empty result empties the list and shows the empty view.
        if (!showData.isEmpty()){
            writings.clear();
            writings.addAll(showData);
            emptyView.setVisibility(GONE);
            adapter.notifyDataSetChanged();
        } else {
            writings.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(VISIBLE);
        }
    }
    public void setDeleteWritingListener(DeleteWritingListener deleteWritingListener) {
        this.deleteWritingListener = deleteWritingListener;
    }

    public void setOutListener(FoldOutListener outListener){
        this.outListener = outListener;
    }

    /**
     * adapter is set by every constructor, so this always reloads; showFold must already have set
     * currentFold, since it dereferences the fold.
     */
    public void refreshFold() {
        if (adapter != null){
            showFold(currentFold);
        }
    }

    public interface FoldOutListener {
        /**
         * Called when the exit animation starts, not when it ends.
         */
        void onOut();
    }

    public interface DeleteWritingListener {
        /**
         * Receives the confirmed item; removing it and refreshing the list are up to the
         * implementer.
         */
        void onDeleteWriting(MWriting writing);
    }
}
