/*
 * Shows the user's writings (folds, books, articles and other MWriting items) in a two-column grid
 * and keeps them in step with the server. loadLocalWritings reads WritingCache on a new thread and
 * posts the list back as MSG_LOAD_DONE, where it is copied into writingList, sorted by the
 * persisted sort mode and followed by a sync check. Replies to that check, and to the index,
 * delete and fold-cover requests, come back through handleUiMessage keyed by each param class's
 * WHAT code. Those handlers queue uploads and downloads with the two managers, whose listeners
 * reload the list once downloads finish. writingList is one object shared with the adapter, so the
 * code changes its contents in place and then notifies the adapter.
 */
package com.ixrenia.writing.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrenia.writing.util.DateUtils;
import tools.IdGenerator;
import utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.DisplayUtil;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.ArticleEditActivity;
import com.ixrenia.writing.activity.BookDetailActivity;
import com.ixrenia.writing.activity.CreateNovelActivity;
import com.ixrenia.writing.activity.MainActivity;
import com.ixrenia.writing.activity.MoveLocationActivity;
import com.ixrenia.writing.activity.PreviewActivity;
import com.ixrenia.writing.adapter.IndexWritingAdapter;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.OnItemLongClickListener;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.data.WritingDownloadManager;
import com.ixrenia.writing.data.WritingUploadManager;
import com.ixrenia.writing.databinding.FragmentIndexBinding;
import com.ixrenia.writing.logic.DeleteMWritingParam;
import com.ixrenia.writing.logic.GetIndexMWritingParam;
import com.ixrenia.writing.logic.SynCheckAllParam;
import com.ixrenia.writing.logic.UpdateCategoryPicParam;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.CheckSyncList;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.IndexQuickShow;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.pictureselector.ImageCompressEngine;
import com.ixrenia.writing.pictureselector.ImageCropEngine;
import com.ixrenia.writing.pictureselector.MediaSandboxFileEngine;
import com.ixrenia.writing.pictureselector.PictureEngine;
import com.ixrenia.writing.util.CacheCleaner;
import com.ixrenia.writing.util.ItemHighlightUtils;
import com.ixrenia.writing.util.OssUploader;
import com.ixrenia.writing.util.RecyclerScroller;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.AudioPlayerView;
import com.ixrenia.writing.view.CreateFolderDialog;
import com.ixrenia.writing.view.FoldInListView;
import com.ixrenia.writing.view.IndexSpaceItemDecoration;
import com.ixrenia.writing.view.LoadingDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.RenameDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives item clicks and long clicks from IndexWritingAdapter and pull-to-refresh from the
 * SwipeRefreshLayout. Every network result and the local-load result arrive through
 * handleUiMessage on mUiHandler.
 */
public class IndexFragment extends BaseFragment implements OnItemClickListener<MWriting>, OnItemLongClickListener<MWriting>, SwipeRefreshLayout.OnRefreshListener {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Message code for the local-load result. It shares the switch in handleUiMessage with the
     * WHAT codes of the network params, so it must not equal any of them.
     */
    private static final int MSG_LOAD_DONE = 9981;
    /**
     * Sort modes stored under the MMKV key "index_sort_mode". SORT_GROUPED orders by item type
     * first; the other three sort the whole list with one comparator.
     */
    private static final int SORT_GROUPED = 0;
    private static final int SORT_BY_CREATE_TIME = 1;
    private static final int SORT_BY_NAME = 2;
    private static final int SORT_BY_UPDATE_TIME = 3;
    // TODO: Rename and change types of parameters
    private String param1Value;
    private String param2Value;
    private FragmentIndexBinding binding;
    private IndexWritingAdapter adapter;
    private GridLayoutManager layoutManager;
    private BottomSheetDialog createSheetDialog;
    private BottomSheetDialog operationSheetDialog;
    private CreateFolderDialog createFolderDialog;
    private boolean refreshOnStart;
    private MessageDialog deleteDialog;
    private RenameDialog renameDialog;
    private LoadingDialog syncingDialog;
    /**
     * True while the list shows server index data because the local cache was empty at sync time.
     * While true, article clicks open only downloaded files and the listeners' per-item success
     * callbacks skip list refreshes. It is cleared when the download listener's onComplete runs
     * while the fragment is alive.
     */
    private boolean downloadingMode;
    private WritingUploadManager.UploadListener uploadListener;
    private WritingDownloadManager.DownloadListener downloadListener;
    /**
     * writingId to scroll to and highlight after the next local load. It is set by createFold, by
     * a 1001 activity result and by checkNeedRefresh, and it is set to "" once a matching row has
     * been found.
     */
    public String pendingWritingId;
    private MessageDialog folderLimitDialog;
    private PictureSelectorStyle pictureStyle;
    private MessageDialog coverLimitDialog;
    /**
     * Replaced in initRecyclerView by a synchronized list that the adapter holds too. Code
     * therefore uses clear and addAll rather than assigning a new list.
     */
    private List<MWriting> writingList = new ArrayList<>();

    private boolean firstLoad = true;
    /**
     * Index in writingList of the row chosen for a cover change or a delete, or -1 for none. It is
     * checked against the list size before use because the list can change while an upload runs.
     */
    private int selectedPosition = -1;
    /**
     * Item confirmed for deletion from the main list. It stays null for deletions made inside an
     * open fold, so the delete handler then removes nothing from the main grid.
     */
    private MWriting deletingWriting;
    private boolean hasSyncChanges = false;
    /**
     * Read from MMKV when the fragment is constructed, so the mode chosen in setSortMode survives
     * recreation. SORT_GROUPED is the default when nothing is stored.
     */
    private int sortMode = MMKV.defaultMMKV().decodeInt("index_sort_mode", SORT_GROUPED);

    public IndexFragment() {
        // Required empty public constructor
    }

    /**
     * 比较函数：按更新时间降序（最新的在前）
     *
     * @param a 第一个对象
     * @param b 第二个对象
     * @return 负数表示a在前，正数表示b在前，0表示相等
     */
    private static int compareByUpdateTime(MWriting a, MWriting b) {
        // Empty or null times count as 0, so such items sort after all items with a positive time.
        // Text that is not a number makes Long.parseLong throw NumberFormatException.
        long updateTimeA = Long.parseLong(TextUtils.isEmpty(a.updateTime) ? "0" : a.updateTime);
        long updateTimeB = Long.parseLong(TextUtils.isEmpty(b.updateTime) ? "0" : b.updateTime);

        // 降序：更新时间大的在前
        return Long.compare(updateTimeB, updateTimeA);
    }

    /**
     * Compares the titles from getWritingTitle without regard to case. Types other than Fold, Book
     * and Article get "", so they come first in this mode.
     */
    private int compareByName(MWriting a, MWriting b) {
        String titleA = getWritingTitle(a);
        String titleB = getWritingTitle(b);
        return titleA.compareToIgnoreCase(titleB);
    }

    /**
     * Same parsing as the update-time comparator but on createTime, with newest first. An empty
     * createTime counts as 0.
     */
    private static int compareByCreateTimeDesc(MWriting a, MWriting b) {
        long createTimeA = Long.parseLong(TextUtils.isEmpty(a.createTime) ? "0" : a.createTime);
        long createTimeB = Long.parseLong(TextUtils.isEmpty(b.createTime) ? "0" : b.createTime);
        return Long.compare(createTimeB, createTimeA);
    }

    /**
     * Orders items inside a single type bucket of the grouped sort, newest updateTime first, with
     * empty times treated as 0.
     */
    private static int compareGroupedByUpdateTime(MWriting a, MWriting b) {
        long updateTimeA = Long.parseLong(TextUtils.isEmpty(a.updateTime) ? "0" : a.updateTime);
        long updateTimeB = Long.parseLong(TextUtils.isEmpty(b.updateTime) ? "0" : b.updateTime);
        return Long.compare(updateTimeB, updateTimeA);
    }

    /**
     * Stores both values in the arguments bundle, so they are kept when the system recreates the
     * fragment. onCreate reads them back.
     */
    public static IndexFragment newInstance(String param1, String param2) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * On an "updateBookInfo" broadcast, clears cacheReady before calling requestSyncCheck.
     * requestSyncCheck does nothing while cacheReady is true.
     */
    private final BroadcastReceiver updateInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("updateBookInfo")) {
                WritingCache.cacheReady = false;
                requestSyncCheck();
            }
        }
    };

    /**
     * 从列表中移除同步结果里标记为已删除的作品
     * @param deletedList 同步下载的作品列表
     */
    private void removeDeleted(List<MWriting> deletedList){
        // First collects the entries flagged deleted == 1. Entries not flagged are ignored here.
        List<MWriting> delWritingList = new ArrayList<>();
        for (MWriting item : deletedList) {
            if (item.deleted == 1){
                delWritingList.add(item);
            }
        }

        // Each flagged entry removes at most one local row, the first with the same writingId,
        // then stops with break. Entries with no matching local row change nothing.
        for (MWriting writing : delWritingList) {
            for (int i = 0; i < writingList.size(); i++) {
                MWriting localWriting = writingList.get(i);
                if (writing.writingId.equals(localWriting.writingId)){
                    writingList.remove(i);
                    break;
                }
            }
        }

        // A single full refresh after all removals, because several rows at different indexes may
        // have gone.
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the refresh spinner and reads the cache on a new thread, handing the result to
     * mUiHandler as MSG_LOAD_DONE. Each call starts its own thread, so the message handled last
     * decides what the list shows.
     */
    private void loadLocalWritings() {
        LogUtils.info("开始本地请求时间：" + System.currentTimeMillis());
        binding.swipeRefresh.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1. 获取所有本地写作数据
                List<MWriting> allWritings = WritingCache.getInstance().getAllWritings();
                // 2. 交给主线程显示
                mUiHandler.obtainMessage(MSG_LOAD_DONE, allWritings).sendToTarget();
            }
        }).start();
    }

    /**
     * Sends the new cover address to the server for this fold. The reply arrives as
     * UpdateCategoryPicParam.WHAT, which hides the loading view and shows a success or failure
     * toast.
     */
    private void updateFoldCover(Fold fold, String foldPic
    ) {
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(UpdateCategoryPicParam.class)
                .setParam("foldId", fold.foldId)
                .setParam("foldPic", foldPic)
                .execute();
    }

    /**
     * Opens the image gallery with a limit of one image and with compress, crop and sandbox
     * engines. Request code 188 routes the chosen file through onActivityResult to
     * uploadFoldCover.
     */
    private void openPictureSelector() {
        // The style is rebuilt on each open and resolves its colors through getContext(), so the
        // fragment must be attached here.
        buildPictureSelectorStyle();
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(pictureStyle)
                .setImageEngine(PictureEngine.createImageEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(new ImageCropEngine(getContext(),pictureStyle,true,true))
                .setSandboxFileEngine(new MediaSandboxFileEngine())

                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(-1)
                .forResult(188);
    }

    /**
     * Builds a white title bar, bottom bar and main list style for the picker, and stores the
     * result in pictureStyle for openPictureSelector and the crop engine.
     */
    private void buildPictureSelectorStyle() {
        pictureStyle = new PictureSelectorStyle();
        //标题栏样式
        TitleBarStyle ps_title_style = new TitleBarStyle();
        ps_title_style.setTitleBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        ps_title_style.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        ps_title_style.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        ps_title_style.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black));
        ps_title_style.setTitleCancelTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        ps_title_style.setDisplayTitleBarLine(true);
        //底部栏目
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        //中间主体部分
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.black));

        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));


        pictureStyle.setTitleBarStyle(ps_title_style);
        pictureStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureStyle.setSelectMainStyle(selectMainStyle);

    }

    /**
     * 如果有待定位的作品,滚动到它在列表中的位置并且高亮
     */
    private void scrollToPendingWriting() {
        // The first 300 ms delay lets the adapter lay out the rows it was just notified about
        // before the code looks for the pending row. If no row has pendingWritingId, the id is
        // kept and tried again after the next load.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(pendingWritingId)){
                    return;
                }

                for (int i = 0; i < writingList.size(); i++) {
                    if (pendingWritingId.equals(writingList.get(i).writingId)){

                        final int position = i;
                        // Scrolls first and looks for the row's view 500 ms later, because
                        // findViewByPosition returns null for rows that are not laid out yet.
                        RecyclerScroller.scrollToCentered(binding.historyList, position);

                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    View itemView = binding.historyList.getLayoutManager().findViewByPosition(position);
                                    // If the view is still missing, no highlight is shown, but the
                                    // pending id is still cleared below.
                                    if (itemView != null){
                                        ItemHighlightUtils.highlightNewItem(itemView);

                                        mUiHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A further 1000 ms after the highlight, opens the
                                                // book detail screen when the item at that index is
                                                // a Book.
                                                if (writingList.get(position) instanceof Book) {
                                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                                    intent.putExtra("bookId", ((Book) writingList.get(position)).bookId);
                                                    getActivity().startActivity(intent);
                                                }
                                            }
                                        },1000);


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Cleared after the first match, so a later load does not scroll
                                // to the same item again.
                                pendingWritingId = "";
                            }
                        },500);

                        break;
                    }
                }

            }
        },300);
    }

    //删除一项作品
    private void confirmDeleteItem(int position) {

        // Builds the confirmation text from the item's name field for its type. A type with none
        // of these fields leaves the text empty.
        MWriting writing = writingList.get(position);
        String desc = "";
        if (writing instanceof Article) {
            desc = getString(R.string.delete_start) + ((Article) writing).title + getString(R.string.delete_end);
        }
        if (writing instanceof Fold) {
            desc = getString(R.string.delete_start) + ((Fold) writing).foldName + getString(R.string.delete_end);
        } else if (writing instanceof Book) {
            desc = getString(R.string.delete_start) + ((Book) writing).bookName + getString(R.string.delete_end);
        } else if (writing instanceof Chapter) {
            desc = getString(R.string.delete_start) + ((Chapter) writing).title + getString(R.string.delete_end);
        }

        // A dialog that is already showing is closed and replaced, so the callbacks below refer to
        // the item chosen now.
        if (deleteDialog != null && deleteDialog.isShowing()){
            deleteDialog.dismiss();
            deleteDialog = null;
        }

        deleteDialog = new MessageDialog(getContext()
                , getString(R.string.delete_alert)
                , desc
                , getString(R.string.cancel)
                , getString(R.string.confirm)
                , new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                deleteDialog.dismiss();
                // Only sends the server delete. The row leaves the list when the
                // DeleteMWritingParam.WHAT reply reports success.
                deleteWriting(writing);
                // The delete-result handler removes this item from the list by its writingId.
                selectedPosition = position;
                deletingWriting = writing;

            }
        });

        deleteDialog.show();
    }

    private void showRenameDialog(int position) {

        // Captured as final, so the rename applies to this item even if rows move before the user
        // confirms.
        final MWriting writing = writingList.get(position);

        if (renameDialog != null){
            if (renameDialog.isShowing()){
                renameDialog.dismiss();
            }
            renameDialog = null;
        }

        renameDialog = new RenameDialog(getActivity()
                , getString(R.string.rename)
                , getWritingName(position)
                , getString(R.string.cancel)
                , getString(R.string.confirm)
                , new RenameDialog.RenameListener() {
            @Override
            public void onRename(String newName) {
                renameDialog.dismiss();

                // Only Fold, Book and Article can be renamed. Other types close the dialog without
                // any change.
                if (writing instanceof Fold) {
                    // An unchanged name skips saving and re-sorting.
                    if (!((Fold) writing).foldName.equals(newName)) {
                        ((Fold) writing).foldName = newName;
                        WritingCache.getInstance().saveFold((Fold) writing, true);
                        // Re-sorted because a new name can move the row when the list is sorted by
                        // name.
                        sortWritingList();
                        adapter.notifyDataSetChanged();
                    }
                } else if (writing instanceof Book) {
                    if (!((Book) writing).bookName.equals(newName)) {
                        ((Book) writing).bookName = newName;
                        WritingCache.getInstance().saveBook((Book) writing, true);
                        sortWritingList();
                        adapter.notifyDataSetChanged();
                    }
                } else if (writing instanceof Article) {
                    if (!((Article) writing).title.equals(newName)) {
                        ((Article) writing).title = newName;
                        WritingCache.getInstance().saveArticle((Article) writing, true);
                        sortWritingList();
                        adapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void leftOnClick() {
                renameDialog.dismiss();
            }
        });

        renameDialog.show();

    }

    /**
     * Refreshes the option colors on every open, so the current sort mode is shown as selected.
     */
    private void showMenu() {
        binding.menuMaskView.setVisibility(View.VISIBLE);
        binding.menuContainer.setVisibility(View.VISIBLE);
        updateSortTextColors();
    }

    private void showSyncingDialog() {
        // Created on first use and made non-cancelable so the user cannot dismiss it during the
        // initial download.
        if (syncingDialog == null && getActivity() != null) {
            syncingDialog = new LoadingDialog(getActivity(), getString(R.string.syncing_cloud_data));
            syncingDialog.setCancelable(false);
        }

        // Shown only while the activity is neither finishing nor destroyed, because showing a
        // dialog on a dead window fails.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (!syncingDialog.isShowing()){
                syncingDialog.show();
            }
        }
    }

    /**
     * Sorts writingList in place by sortMode. An empty list returns at once.
     */
    private void sortWritingList() {
        if (writingList == null || writingList.isEmpty()) {
            return;
        }
        // In grouped mode, items are split into fold, book, article and other buckets, each sorted
        // newest update first, then joined in that order. Example: [Article t5, Fold t1, Book t9,
        // Fold t3] becomes [Fold t3, Fold t1, Book t9, Article t5].
        if (sortMode == SORT_GROUPED) {
            List<MWriting> foldList = new ArrayList<>();
            List<MWriting> bookList = new ArrayList<>();
            List<MWriting> articleList = new ArrayList<>();
            List<MWriting> otherList = new ArrayList<>();
            for (MWriting writing : writingList) {
                if (writing instanceof Fold) {
                    foldList.add(writing);
                } else if (writing instanceof Book) {
                    bookList.add(writing);
                } else if (writing instanceof Article) {
                    articleList.add(writing);
                } else {
                    otherList.add(writing);
                }
            }
            Comparator<MWriting> groupedCompare = (a, b) -> compareGroupedByUpdateTime(a, b);
            Collections.sort(foldList, groupedCompare);
            Collections.sort(bookList, groupedCompare);
            Collections.sort(articleList, groupedCompare);
            Collections.sort(otherList, groupedCompare);
            // Clearing and refilling keeps the same list object, which the adapter also holds.
            writingList.clear();
            writingList.addAll(foldList);
            writingList.addAll(bookList);
            writingList.addAll(articleList);
            writingList.addAll(otherList);
            return;
        }
        // SORT_BY_UPDATE_TIME and any unknown stored value both use the update-time comparator
        // over the whole list, with no grouping by type.
        Comparator<MWriting> cmp;
        if (sortMode == SORT_BY_CREATE_TIME) {
            cmp = (a, b) -> compareByCreateTimeDesc(a, b);
        } else if (sortMode == SORT_BY_NAME) {
            cmp = (a, b) -> compareByName(a, b);
        } else {
            cmp = (a, b) -> compareByUpdateTime(a, b);
        }
        Collections.sort(writingList, cmp);
    }

    /**
     * Sends the sync-status list of every cached writing as JSON. It does nothing while cacheReady
     * is true or no user is stored. The reply, a CheckSyncList, is handled under
     * SynCheckAllParam.WHAT.
     */
    private void requestSyncCheck(){
        // 如果cacheReady为false就发送本地数据给服务端,准备发起上传下载请求
        if (!WritingCache.cacheReady) {
            User user = UserStore.getUser();
            if (user == null){
                return;
            }

            // 把最新的本地数据同步给服务端
            Gson gson = new Gson();
            String uploadStatusList = gson.toJson(WritingCache.getInstance().getAllWritingsForSync());

            new LogicManager(mUiHandler, CheckSyncList.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                    .setParamClass(SynCheckAllParam.class)
                    .setParam("userId", user.userId)
                    .setParam("uploadStatusList", uploadStatusList)
                    .execute();
        }
    }

    /**
     * 根据是否选中设置文本(textView)及图标颜色,选中mi_red,未选中#2C2C2C
     */
    private void setSortTextColor(TextView textView, boolean selected, int selectedColor, int unselectedColor) {
        // Tints the compound drawables with the same color, so each option's icon matches its
        // text.
        int color = selected ? selectedColor : unselectedColor;
        textView.setTextColor(color);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
    }

    /**
     * 同步更新4个排序选项的文本颜色（选中红色、未选灰色）
     */
    private void updateSortTextColors() {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.mi_red);
        int unselectedColor = ContextCompat.getColor(getContext(), R.color._2c2c2c);
        // Exactly one option matches any of the four known modes. An unknown stored mode leaves
        // all four unselected.
        setSortTextColor(binding.sortDefaultText, sortMode == SORT_GROUPED, selectedColor, unselectedColor);
        setSortTextColor(binding.sortCreateText, sortMode == SORT_BY_CREATE_TIME, selectedColor, unselectedColor);
        setSortTextColor(binding.sortNameText, sortMode == SORT_BY_NAME, selectedColor, unselectedColor);
        setSortTextColor(binding.sortUpdateMixedText, sortMode == SORT_BY_UPDATE_TIME, selectedColor, unselectedColor);
    }

    /**
     * 排序模式
     * @param mode 修改后的排序模式
     */
    private void setSortMode(int mode) {
        // Choosing the current mode again skips the store, the re-sort and the redraw.
        if (sortMode == mode) {
            return;
        }
        sortMode = mode;
        // Saved at once, so the next fragment instance starts with this mode.
        MMKV.defaultMMKV().encode("index_sort_mode", sortMode);
        sortWritingList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Uploads the chosen image for the fold at selectedPosition. The folder part of the upload
     * path falls back to "default" when that row is not a Fold.
     */
    private void uploadFoldCover(String filePath) {

        showLoading();
        String tempFoldId = "default";
        if(selectedPosition != -1 && selectedPosition < writingList.size()){
            MWriting writing = writingList.get(selectedPosition); // 锁定用户操作的项
            if(writing instanceof Fold){//检查是不是系列夹
                tempFoldId = writing.foldId;
            }
        }

        OssUploader ossUploader = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String ossUrl) {
                LogUtils.info("ossimg",ossUrl);

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Checked again inside the callback, because the list can be reloaded or
                        // shortened while the upload runs.
                        if(selectedPosition != -1 && selectedPosition < writingList.size()){
                            MWriting writing = writingList.get(selectedPosition); // 锁定用户操作的项
                            if(writing instanceof Fold){//检查是不是系列夹
                                ((Fold) writing).foldPic = ossUrl;
                                WritingCache.getInstance().saveFold((Fold) writing, true);
                                // Only this row is redrawn, then the new cover address is sent to
                                // the server with updateFoldCover.
                                adapter.notifyItemChanged(selectedPosition);
                                //发起网络请求修改数据
                                updateFoldCover((Fold) writing, ossUrl);

                                User user = UserStore.getUser();
                                // Counts cover changes for users whose isverify is 0 or less.
                                // showOperationSheet allows a change only while this count is
                                // below 3.
                                if (user!= null && user.isverify <= 0){
                                    int count = MMKV.defaultMMKV().decodeInt("cover_change_count",0);
                                    MMKV.defaultMMKV().encode("cover_change_count",count + 1);
                                }

                            }
                        }


                    }
                });



            }

            @Override
            public void onError(String e) {

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast(getString(R.string.upload_failed_retry));
                    }
                });

            }
        });
        // Builds the path as "foldimg/" + fold id + "/" + user id + "/" + the local file name.
        // UserStore.getUser() must return a user here.
        String pic = "foldimg/"+tempFoldId+"/"+ UserStore.getUser().userId+"/" + new File(filePath).getName();
        ossUploader.uploadFile(getContext(), pic, filePath);
    }

    /**
     * 处理本地待同步的更新状态
     */
    private void processLocalUpdates() {
        WritingCache.getInstance().processUpdateStatus();
    }

    /**
     * 注册对上传与下载的监听
     */
    private void registerSyncListeners(){

        // The listener is kept in a field, so onDestroyView can remove the same instance.
        WritingUploadManager.getInstance().addListener(uploadListener = new WritingUploadManager.UploadListener() {
            @Override
            public void onSuccess(int code, String message) {
                // While downloadingMode is true, the grid shows server data, so per-item upload
                // success does not redraw it.
                if (downloadingMode){
                    return;
                }

                if (isFragmentAlive()){
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onComplete() {

                // cacheReady is set only when no updates are left pending. Until then, each
                // requestSyncCheck call still contacts the server.
                if (!WritingCache.getInstance().hasPendingUpdates()){

                    WritingCache.cacheReady = true;
                    LogUtils.info("客户端和服务端同步完成");
                    if (isFragmentAlive()){
                        ToastUtil.show(getContext(),getString(R.string.sync_complete));
                    }
                }

                LogUtils.info("同步完成");
            }
        });

        WritingDownloadManager.getInstance().addListener(downloadListener = new WritingDownloadManager.DownloadListener() {

            @Override
            public void onSuccess(int code, String message) {
                LogUtils.info("下载同步成功:" + message);
                if (downloadingMode){
                    return;
                }
                if (isFragmentAlive()){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.info("下载同步失败:" + error);
            }

            @Override
            public void onComplete() {

                // The state below changes only while the fragment is alive. Otherwise
                // downloadingMode stays true until another completion arrives.
                if (isFragmentAlive()) {
                    downloadingMode = false;
                    if (!WritingCache.getInstance().hasPendingUpdates()){
                        WritingCache.syncPending = false;
                        WritingCache.cacheReady = true;
                        WordCountManager.getInstance().reset();
                        LogUtils.info("客户端和服务端同步完成");
                        showToast(getString(R.string.sync_complete));
                    }

                    // 重新请求本地最新数据
                    loadLocalWritings();
                    hideSyncingDialog();
                    LogUtils.info("下载全部同步完成");
                }
            }
        });

    }

    /**
     * 如果标记了需要刷新,记录要定位的作品并刷新列表
     */
    private void checkNeedRefresh() {
        // Reads a one-time flag and the writingId stored beside it in MMKV. The flag is reset
        // before refreshing, so it triggers only once.
        boolean needRefresh = MMKV.defaultMMKV().decodeBool("isNeedRefresh", false);
        if (needRefresh) {
            MMKV.defaultMMKV().encode("isNeedRefresh", false);
            String writingId = MMKV.defaultMMKV().decodeString("writingId", "");
            try {
                pendingWritingId = writingId;
                onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a local fold with a generated writingId, a foldId derived from that id, and
     * createType 1. It saves the fold through WritingCache, then reloads the list with
     * pendingWritingId set so the new fold is scrolled to and highlighted.
     */
    private void createFold(String foldName) {

        Fold fold = new Fold();
        fold.writingId = IdGenerator.generateWritingId();
        fold.foldId = IdGenerator.toLocalId(fold.writingId);
        fold.foldName = foldName;
        fold.createType = 1;
        long currentTime = System.currentTimeMillis();
        // Times are stored as millisecond text, which the comparators read back with
        // Long.parseLong.
        fold.createTime = "" + currentTime;
        fold.createDate = DateUtils.formatChineseDate(currentTime);
        fold.updateTime = "" + currentTime;
        fold.updateDate = fold.createDate;



        fold.userId = UserStore.getUser().userId;

        WritingCache.getInstance().saveFold(fold, true);
        showToast(getString(R.string.create_success));
        LogUtils.info("首页 setUserVisibleHint createFold");
        pendingWritingId = fold.writingId;

        loadLocalWritings();
    }

    private void showOperationSheet(final int position) {

        final MWriting writing = writingList.get(position);

        // A new sheet is built for each long press, so its listeners are bound to this position.
        if (operationSheetDialog != null) {
            operationSheetDialog = null;
        }

        operationSheetDialog = new BottomSheetDialog(requireActivity());
        operationSheetDialog.setCancelable(false);
        operationSheetDialog.setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.operation_bottom_sheet, null);

        View menuRename = view.findViewById(R.id.lo_rename);
        View menuMove = view.findViewById(R.id.lo_move);
        View menuDelete = view.findViewById(R.id.lo_delete);
        View setCover = view.findViewById(R.id.lo_set_cover);
        View sheetCancel = view.findViewById(R.id.iv_bottom_sheet_cancel);
        // Folds hide Move and show Set Cover. Books hide Move. All other types keep Move and leave
        // Set Cover as the layout defines it.
        if(writing instanceof Fold) {
            menuMove.setVisibility(View.GONE);
            setCover.setVisibility(View.VISIBLE);
        }else if(writing instanceof Book){
            menuMove.setVisibility(View.GONE);
        }

        TextView tvOperateName = view.findViewById(R.id.tv_operate_name);
        tvOperateName.setText(getWritingName(position));
        // 给每个菜单项设置点击事件
        menuRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheetDialog.dismiss();

                showRenameDialog(position);

            }
        });
        menuMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheetDialog.dismiss();
                Intent intent = new Intent(getActivity(), MoveLocationActivity.class);
                // Move is hidden for folds and books, so only other item types are cast to
                // Parcelable and passed on.
                intent.putExtra("article", (Parcelable) writingList.get(position));
                startActivity(intent);
            }
        });
        menuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheetDialog.dismiss();

                //删除作品
                confirmDeleteItem(position);

            }
        });
        setCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheetDialog.dismiss();
                // A cover may be changed when isverify is above 0 or fewer than 3 changes are
                // counted. For example, a count of 2 opens the picker and a count of 3 shows the
                // limit dialog.
                if (UserStore.getUser().isverify > 0 || MMKV.defaultMMKV().decodeInt("cover_change_count", 0) < 3){
                    // Remembers the row, because the picker result comes back later through
                    // onActivityResult, which calls uploadFoldCover.
                    selectedPosition = position;
                    openPictureSelector();

                }else{

                    // The limit dialog is built once and reused on later taps.
                    if (coverLimitDialog == null) {
                        coverLimitDialog = new MessageDialog(
                                requireActivity(),
                                getString(R.string.xiaojian_alert),
                                getString(R.string.cover_limit_exceeded_msg),
                                getString(R.string.cancel),
                                getString(R.string.upgrade),
                                new MessageDialog.ClickListener() {
                                    @Override
                                    public void leftOnClick() {
                                        coverLimitDialog.dismiss();
                                    }

                                    @Override
                                    public void rightOnClick() {
                                        coverLimitDialog.dismiss();
                                        if (getActivity() != null) {
                                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "index_home_change_cover");
                                        }
                                    }
                                }
                        );
                        coverLimitDialog.setCancelable(false);
                    }

                    coverLimitDialog.show();
                }

            }
        });

        sheetCancel.setOnClickListener(this::cancelOperationSheet);

        // 设置内容视图
        operationSheetDialog.setContentView(view);

        operationSheetDialog.show();

    }

    /**
     * Fills only the id field that matches the item's type and sends the others as "". A type
     * matching none of the checks sends all four ids empty. The reply arrives as
     * DeleteMWritingParam.WHAT.
     */
    private void deleteWriting(MWriting writing) {

        showLoading();
        User user = UserStore.getUser();
        String foldId = "";
        String articleId = "";
        String chapterId = "";
        String bookId = "";
        if (writing instanceof Fold) {
            foldId = ((Fold) writing).foldId;
        } else if (writing instanceof Article) {
            articleId = ((Article) writing).articleId;
        } else if (writing instanceof Book) {
            bookId = ((Book) writing).bookId;
        } else if (writing instanceof Chapter) {
            chapterId = ((Chapter) writing).chapterId;
        }

        new LogicManager(mUiHandler, Boolean.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(DeleteMWritingParam.class)
                .setParam("userId", user.userId)
                .setParam("createType", writing.createType)
                .setParam("foldId", foldId)
                .setParam("bookId", bookId)
                .setParam("articleId", articleId)
                .setParam("chapterId", chapterId)
                .execute();
    }

    /**
     * 请求首页数据
     */
    private void requestIndexQuickShow() {
        // Fetches the server's index lists. handleUiMessage uses the reply only while
        // downloadingMode is true.
        User user = UserStore.getUser();

        new LogicManager(mUiHandler, IndexQuickShow.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(GetIndexMWritingParam.class)
                .setParam("userId", user.userId)
                .execute();
    }

    /**
     * Name shown in the operation sheet and rename dialog. Types other than Fold, Book and Article
     * get a generic string resource.
     */
    private String getWritingName(int position) {
        MWriting writing = writingList.get(position);
        if (writing instanceof Fold) {
            return ((Fold) writing).foldName;
        } else if (writing instanceof Book) {
            return ((Book) writing).bookName;
        } else if (writing instanceof Article) {
            return ((Article) writing).title;
        } else {
            return getString(R.string.operate_work);
        }
    }

    /**
     * 获取作品的标题
     *
     * @param writing 作品
     * @return 作品的标题
     */
    private String getWritingTitle(MWriting writing) {
        // Same mapping as getWritingName but takes the item itself, and returns "" for other
        // types, which are then grouped first in the name sort.
        if (writing instanceof Fold) {
            return ((Fold) writing).foldName;
        } else if (writing instanceof Book) {
            return ((Book) writing).bookName;
        } else if (writing instanceof Article) {
            return ((Article) writing).title;
        }
        return "";
    }

    private void hideMenu() {
        binding.menuMaskView.setVisibility(View.GONE);
        binding.menuContainer.setVisibility(View.GONE);
    }

    private void hideSyncingDialog() {
        LogUtils.info("需要隐藏");
        // Dismisses only while the host activity is alive, and only if the dialog was created and
        // is showing.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
            if (syncingDialog != null && syncingDialog.isShowing()) {
                syncingDialog.dismiss();
            }
        }

    }

    private void initAudioPlayer() {
        binding.audioPlayerView.setAudioControlListener(new AudioPlayerView.AudioControlListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
            }

            @Override
            public void onClose() {
            }
        });
        binding.audioPlayerView.syncWithService();
    }

    /**
     * The sheet object is reused, but its content is inflated again each time so visibility and
     * listeners match the current screen.
     */
    private void showCreateSheet() {
        if (createSheetDialog == null) {
            createSheetDialog = new BottomSheetDialog(requireActivity());
        }
        createSheetDialog.setCancelable(false);
        createSheetDialog.setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.view_create_bottom_sheet, null);


        View fold = view.findViewById(R.id.lo_bottom_create_folder);
        View base = view.findViewById(R.id.lo_bottom_create_file);
        View book = view.findViewById(R.id.lo_bottom_create_book);
        View sheetCancel = view.findViewById(R.id.iv_bottom_sheet_cancel);
        TextView bookTitle = book.findViewById(R.id.tv_novel_item_title);
        if (AiSettings.isAiEnabled()) {
            bookTitle.setText(getString(R.string.book_ai));
        }
        // Inside an open fold, only article creation is offered. Folds and books can be created
        // only from the top-level grid.
        if (binding.foldInListView.getVisibility() == View.VISIBLE){//文件夹内部
            fold.setVisibility(View.GONE);
            book.setVisibility(View.GONE);
        }else{//首页
            book.setVisibility(View.VISIBLE);
            fold.setVisibility(View.VISIBLE);
        }

        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), CreateNovelActivity.class);
                // Request code 1001 makes onActivityResult take the returned writingId as the item
                // to scroll to.
                startActivityForResult(intent, 1001);
                createSheetDialog.cancel();
            }
        });

        fold.setOnClickListener(this::onCreateFolderClick);

        base.setOnClickListener(this::onCreateArticleClick);
        sheetCancel.setOnClickListener(this::cancelCreateSheet);

        // 设置内容视图
        createSheetDialog.setContentView(view);

        createSheetDialog.show();

    }

    private void bindMenuClicks() {
        binding.titleLayout.setOnClickListener(this::onSortToggle);
        binding.menuMaskView.setOnClickListener(this::onMenuMaskClick);
        binding.sortDefaultText.setOnClickListener(this::onSortGroupedClick);
        binding.sortCreateText.setOnClickListener(this::onSortCreateTimeClick);
        binding.sortNameText.setOnClickListener(this::onSortNameClick);
        binding.sortUpdateMixedText.setOnClickListener(this::onSortUpdateTimeClick);
    }


    private void initRecyclerView() {

        binding.swipeRefresh.setOnRefreshListener(this);
        //这里要用 SynchronizedList 保证线程安全
        writingList = Collections.synchronizedList(new ArrayList<>());
        layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new IndexWritingAdapter(getContext(), writingList);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setLoadEndLayout(R.layout.item_history_foot);
        // 设置间距
        binding.historyList.addItemDecoration(new IndexSpaceItemDecoration(DisplayUtil.dip2px(getActivity(), 12)));
        // Left padding plus the item decoration set the grid spacing, both at 12 dp.
        binding.historyList.setPadding(DisplayUtil.dip2px(getActivity(), 12), 0, 0, 0);
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setAdapter(adapter);

        binding.createIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSheet();
            }
        });

        binding.emptyCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSheet();
            }
        });

        binding.addRecordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSheet();
            }
        });

        // 长按清除本地缓存并关闭页面
        binding.titleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UserStore.setHasComment(false);
                WritingCache.getInstance().clearAll();
                showToast(getString(R.string.clear_cache_success));


                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                }, 3000);


                return false;
            }
        });

        bindMenuClicks();
    }



    private void cancelOperationSheet(View v) {
        operationSheetDialog.cancel();
    }

    /**
     * Runs on a background thread started from the sync handler. It records download statuses in
     * the cache before queuing the downloads with the manager.
     */
    private static void applyCheckSyncList(CheckSyncList checkList) {

        WritingCache.getInstance().addDownloadStatusList(checkList.downloadStatusList);
        WritingDownloadManager.getInstance().addDownloads(checkList.downloadStatusList);

    }

    // 绑定点击方法

    private void onCreateFolderClick(View v) {
        User user = UserStore.getUser();
        // Users whose isverify is 0 or less get the limit dialog once the cache reports the fold
        // limit. In that case the create sheet stays open.
        if (WritingCache.getInstance().isFoldLimitReached() && user.isverify <= 0) {
            if (folderLimitDialog == null) {
                folderLimitDialog = new MessageDialog(
                        requireActivity(),
                        getString(R.string.xiaojian_alert),
                        getString(R.string.folder_limit_exceeded),
                        getString(R.string.cancel),
                        getString(R.string.upgrade),
                        new MessageDialog.ClickListener() {
                            @Override
                            public void leftOnClick() {
                                folderLimitDialog.dismiss();
                            }

                            @Override
                            public void rightOnClick() {
                                folderLimitDialog.dismiss();
                                if (getActivity() != null) {
                                    UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "index_home_create_fold");
                                }
                            }
                        }
                );
                folderLimitDialog.setCancelable(false);
            }
            folderLimitDialog.show();
        } else {
            // The create dialog and its listener are built once. onConfirm creates the fold
            // through createFold and then closes the dialog.
            if (createFolderDialog == null) {
                createFolderDialog = new CreateFolderDialog(requireActivity());
                createFolderDialog.setListener(new CreateFolderDialog.FolderListener() {

                    @Override
                    public void onConfirm(String foldName) {
                        createFold(foldName);
                        createFolderDialog.dismiss();
                    }

                    @Override
                    public void leftOnClick() {
                        createFolderDialog.dismiss();
                    }
                });
            }
            createFolderDialog.setCancelable(false);
            createFolderDialog.show();
            createSheetDialog.cancel();
        }
    }

    private void onCreateArticleClick(View v) {
        Intent intent = new Intent(getActivity(), ArticleEditActivity.class);
        // Inside an open fold, the current fold is passed as the "fold" extra to the editor.
        if (binding.foldInListView.getVisibility() == View.VISIBLE){
            intent.putExtra("fold",binding.foldInListView.getCurrentFold());
        }
        startActivityForResult(intent, 1001);
        createSheetDialog.cancel();
    }

    private void cancelCreateSheet(View v) {
        createSheetDialog.cancel();
    }

    private void onSortToggle(View v) {
        if (binding.menuContainer.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    private void onMenuMaskClick(View v) {
        hideMenu();
    }

    /**
     * Each sort option applies its mode, which is a no-op if already current, and then closes the
     * menu.
     */
    private void onSortGroupedClick(View v) {
        setSortMode(SORT_GROUPED);
        hideMenu();
    }

    private void onSortCreateTimeClick(View v) {
        setSortMode(SORT_BY_CREATE_TIME);
        hideMenu();
    }

    private void onSortNameClick(View v) {
        setSortMode(SORT_BY_NAME);
        hideMenu();
    }

    private void onSortUpdateTimeClick(View v) {
        setSortMode(SORT_BY_UPDATE_TIME);
        hideMenu();
    }

    @Override
    public void onItemClick(ViewHolder holder, MWriting writing, int position) {
        if (writing instanceof Article) {
            // While downloading, an article opens only if its file is already in the cache;
            // otherwise a toast says the content is not fully downloaded.
            if (downloadingMode) {
                Article article = (Article) writing;
                if (WritingCache.getInstance().articleFileExists(article.articleId)) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    intent.putExtra("articleId", article.articleId);
                    getActivity().startActivity(intent);
                } else {
                    showToast(getString(R.string.content_not_fully_downloaded));
                }
            } else {
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtra("articleId", ((Article) writing).articleId);
                getActivity().startActivity(intent);
            }
        } else if (writing instanceof Fold) {

            if (downloadingMode) {
                showToast(getString(R.string.content_may_not_be_fully_downloaded));
            }
            // Opens the fold in place over the grid, which slides out and is hidden. The out
            // listener brings the grid back when the fold view closes.
            binding.foldInListView.setVisibility(View.VISIBLE);
            binding.foldInListView.showFold(((Fold) writing));
            binding.foldInListView.setOutListener(new FoldInListView.FoldOutListener() {
                @Override
                public void onOut() {
                    binding.historyList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.index_list_in));
                    binding.historyList.setVisibility(View.VISIBLE);
                }
            });
            // Deletions made inside the fold use the same server request. Clearing the main-list
            // state leaves the grid untouched, while the reply still triggers a new sync check.
            binding.foldInListView.setDeleteWritingListener(new FoldInListView.DeleteWritingListener() {
                @Override
                public void onDeleteWriting(MWriting writing) {
                    selectedPosition = -1; // no row of the main list goes
                    deletingWriting = null;
                    deleteWriting(writing);
                }
            });

            binding.foldInListView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fold_in));
            binding.historyList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.index_list_out));
            binding.historyList.setVisibility(View.GONE);
        } else if (writing instanceof Book) {
            // Books open even during downloading, with a warning toast first.
            if (downloadingMode) {
                showToast(getString(R.string.content_may_not_be_fully_downloaded));
            }
            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            intent.putExtra("bookId", ((Book) writing).bookId);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(ViewHolder holder, MWriting data, int position) {
        showOperationSheet(position);
    }

    //震动提示
    public void vibrate(long milliseconds) {
        // Vibrating needs the VIBRATE permission in the manifest. It uses the single-duration
        // vibrate call.
        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public void hideFoldList(){
        binding.foldInListView.hideWithAnimation();
    }

    @Override
    public void handleUiMessage(Message msg) {
        // The base class sees each message first. A return inside a case ends the whole method.
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_LOAD_DONE: {

                LogUtils.info("完成请求时间：" + System.currentTimeMillis());
                if (msg.obj != null){
                    List<MWriting> list = (List<MWriting>) msg.obj;
                    // The contents are replaced rather than the list object, keeping the adapter's
                    // reference valid. An empty result shows the empty layout instead.
                    writingList.clear();
                    if (!list.isEmpty()){
                        binding.emptyLayout.setVisibility(View.GONE);
                        writingList.addAll(list);
                        sortWritingList();
                        LogUtils.info("拿到首页缓存数据,准备检查同步已修改的作品");

                        // Pending local update statuses are processed only when the cache held
                        // writings.
                        processLocalUpdates();
                    }else{
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }




                }

                // Stopping the spinner and notifying the adapter are delayed 300 ms each in this
                // branch, so the redraw follows the spinner hiding.
                if (refreshOnStart) {
                    refreshOnStart = false;
                    binding.swipeRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.swipeRefresh.setRefreshing(false);
                            binding.swipeRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            }, 300);
                        }
                    }, 300);

                } else {
                    // 延迟关闭下拉刷新
                    binding.swipeRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                    }, 300); // 延迟关闭刷新状态
                    // Redraws at once, while the spinner stops 300 ms later.
                    adapter.notifyDataSetChanged();
                }

                // 滚动到pendingWritingId对应的item
                scrollToPendingWriting();

                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Image cleanup waits 600 ms and runs only while a context is available.
                        if (getContext() != null && getContext().getApplicationContext() != null) {
                            CacheCleaner.getInstance().cleanUnusedImages(getContext().getApplicationContext());
                        }
                    }
                }, 600);
                LogUtils.info("开始同步请求时间：" + System.currentTimeMillis());
                // Each load ends with a sync check, which is skipped while cacheReady is true.
                requestSyncCheck();
                // From now on, onResume and setUserVisibleHint reload the list as well.
                firstLoad = false;

            }
            break;

            // The syncing dialog is hidden before the checks. A null reply, or a reply after
            // downloadingMode has ended, is dropped.
            case GetIndexMWritingParam.WHAT: {
                // 首页数据返回
                try {
                    LogUtils.info("结束首页数据请求时间：" + System.currentTimeMillis());

                    hideSyncingDialog();
                    IndexQuickShow quickShow = (IndexQuickShow) msg.obj;
                    if (quickShow == null) {
                        return;
                    }
                    if (!downloadingMode) {
                        return;
                    }
                    // Filled in fold, book, article order without sorting, for display while the
                    // real download runs.
                    writingList.clear();
                    if (quickShow.foldList != null && !quickShow.foldList.isEmpty()){
                        writingList.addAll(quickShow.foldList);
                    }
                    if (quickShow.bookList != null && !quickShow.bookList.isEmpty()){
                        writingList.addAll(quickShow.bookList);
                    }
                    if (quickShow.articleList != null && !quickShow.articleList.isEmpty()){
                        writingList.addAll(quickShow.articleList);
                    }

                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.historyList.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case UpdateCategoryPicParam.WHAT: {
                hideLoading();
                try {
                    if (msg.obj != null){
                        Result updateCategoryPicLogic = (Result) msg.obj;
                        if (updateCategoryPicLogic!= null && updateCategoryPicLogic.success){
                            ToastUtil.show(getActivity(),getString(R.string.modify_success));
                        }else{
                            ToastUtil.show(getActivity(),getString(R.string.modify_fail));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(),getString(R.string.modify_fail));
                }


            }
            break;
            // A null reply shows a network-error toast and stops. No uploads or downloads are
            // queued.
            case SynCheckAllParam.WHAT:
                hideLoading();

                try {
                    LogUtils.info("结束同步请求时间：" + System.currentTimeMillis());

                    if (msg.obj == null){
                        showToast(getString(R.string.network_error));
                        return;
                    }


                    CheckSyncList checkList = (CheckSyncList) msg.obj;

                    // 有需要下载的作品且列表为空时,显示同步中并请求首页数据
                    if (checkList.downloadStatusList == null || checkList.downloadStatusList.isEmpty()) {
                        // 不需要下载
                        if (getActivity() != null){
                           ((MainActivity) getActivity()).showReviewDialog();
                        }

                    } else {
                        // With downloads due and an empty local list, the grid switches to server
                        // index data and a blocking syncing dialog is shown.
                        if (writingList!=null && writingList.isEmpty()){
                            downloadingMode = true;
                            WritingCache.syncPending = true;
                            showSyncingDialog();
                            // 请求IndexQuickShow
                            LogUtils.info("开始首页数据请求时间：" + System.currentTimeMillis());
                            requestIndexQuickShow();
                        }

                        //同步下载有需要下载的

                        new Thread(()-> applyCheckSyncList(checkList)).start();
                    }

                    // Uploads are recorded in the cache before being handed to the upload manager.
                    if (checkList.uploadStatusList != null && !checkList.uploadStatusList.isEmpty()) {
                        //有需要上传的,添加到上传队列
                        WritingCache.getInstance().addUpdateStatusList(checkList.uploadStatusList);
                        //启动上传请求
                        WritingUploadManager.getInstance().addUploads(checkList.uploadStatusList);
                    }

                    // 检查删除
                    if (checkList.downloadStatusList != null && !checkList.downloadStatusList.isEmpty()) {
                        // Rows are removed from the cache and the grid only when
                        // WritingCache.allDeleted returns true for the whole download list.
                        if (WritingCache.getInstance().allDeleted(checkList.downloadStatusList)) {
                            WritingCache.getInstance().removeDeletedWritings(checkList.downloadStatusList);
                            removeDeleted(checkList.downloadStatusList);
                        }
                    }

                    // With nothing pending, cacheReady becomes true, so later requestSyncCheck
                    // calls are skipped until something clears it.
                    if (!WritingCache.getInstance().hasPendingUpdates()){
                        WritingCache.cacheReady = true;
                        LogUtils.info("客户端和服务端无同步内容");
                        showToast(getString(R.string.synced));
                    }

                    // An open fold view reloads its own contents after the sync.
                    if (binding.foldInListView.getVisibility() == View.VISIBLE){
                        binding.foldInListView.refreshFold();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case DeleteMWritingParam.WHAT:

                hideLoading();
                try {
                    if (msg.obj != null) {

                        boolean isSuccess = (Boolean) msg.obj;

                        if (isSuccess) {//删除成功
                            // Cleared so the requestSyncCheck below reaches the server and reports
                            // the deletion.
                            if (WritingCache.cacheReady) {
                                WritingCache.cacheReady = false;
                            }
                            // The item confirmed for deletion in the main list (none inside a
                            // folder) is found by its writingId and removed, and the index is
                            // reset to -1.
                            if (deletingWriting != null) {
                                // The row is found by writingId rather than by the saved index,
                                // because a reload or re-sort can move it. For example, an item
                                // confirmed at index 4 and moved to index 2 is still found at 2.
                                for (int i = 0; i < writingList.size(); i++) {
                                    if (TextUtils.equals(deletingWriting.writingId, writingList.get(i).writingId)) {
                                        writingList.remove(i);
                                        // Only the removed row is animated out, instead of
                                        // redrawing the whole grid.
                                        adapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            }
                            deletingWriting = null;
                            selectedPosition = -1;
                            requestSyncCheck();
                            ToastUtil.show(getActivity(),getString(R.string.delete_success));
                        }else{
                            hideLoading();
                            ToastUtil.show(getActivity(),getString(R.string.delete_failed));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }


                break;
        }
    }

    /**
     * 检查当前的UI状态(文件夹是否展开)和binding是否已初始化
     *
     * @return 文件夹是展开的并且界面未销毁返回true,反之false
     */
    public boolean isFoldListShowing(){
        // binding is null before onCreateView, so this returns false then.
        return binding != null && binding.foldInListView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Code 1001 comes from the editor and the novel creator. A non-empty returned writingId
        // becomes the row to scroll to after the next load.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String writingId = data.getStringExtra("writingId");
                if (!TextUtils.isEmpty(writingId)){
                    pendingWritingId = writingId;
                }
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // Code 188 comes from the picker. Each selected image is uploaded as the cover of the
            // row saved in selectedPosition, and the picker allows one image.
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && result.size() > 0) {
                for (LocalMedia item : result) {
                    String resultPath = item.getAvailablePath();
                    LogUtils.info("图片结果路径-->" + resultPath);
                    uploadFoldCover(resultPath);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the root view to the
        // container.
        binding = FragmentIndexBinding.inflate(inflater, container, false);
        View mRootView = binding.getRoot();
        return mRootView;
    }

    @Override
    public void onRefresh() {
        // Reloads from the cache and asks the host MainActivity to run its own checks.
        loadLocalWritings();

        if (WritingCache.cacheReady){
            // cacheReady is cleared so the sync check run after this reload is not skipped.
            WritingCache.cacheReady = false;
        }


        if (getActivity() != null) {
            ((MainActivity) getActivity()).checkUpdate();
            ((MainActivity) getActivity()).fetchAppController();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Before the first load finishes, onViewCreated's own load is still pending, so nothing is
        // started here.
        if (!firstLoad){
            LogUtils.info("首页 onResume requestLocalWritingData");
            loadLocalWritings();
            if (binding.foldInListView.getVisibility() == View.VISIBLE){
                binding.foldInListView.refreshFold();
            }
        }
            
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered and the adapter set up before the first load, because its
        // result uses both.
        registerSyncListeners();
        initRecyclerView();
        initAudioPlayer();

        loadLocalWritings();
        
        // From API 26, this code passes the RECEIVER_EXPORTED flag when registering the receiver.
        if (Build.VERSION.SDK_INT >= 26) {
            getActivity().registerReceiver(updateInfoReceiver, new IntentFilter("updateBookInfo"), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(updateInfoReceiver, new IntentFilter("updateBookInfo"));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener instances saved at registration and unregisters the receiver, so
        // the singleton managers and the activity no longer call into a destroyed view.
        WritingUploadManager.getInstance().removeListener(uploadListener);
        WritingDownloadManager.getInstance().removeListener(downloadListener);
        if (getActivity() != null) {
            getActivity().unregisterReceiver(updateInfoReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 确保检查的是用户真正可见的状态
        if (this.getUserVisibleHint()) {
            if (!firstLoad){
                LogUtils.info("首页 setUserVisibleHint requestLocalWritingData");
                loadLocalWritings();
            }

            checkNeedRefresh();
        }
    }


}
