/*
 * Shows a book's chapters in a list and lets the user add, open, rename, export, share and delete
 * them. Chapters are read from the WritingCache singleton for the book id passed through
 * newInstance, sorted by chapter number, and held in one list that ChapterAdapter also uses, so
 * each reload changes that same list and then notifies the adapter. A tap opens
 * ChapterEditActivity, and a long press opens a bottom sheet that leads to the rename, export and
 * delete flows. Deletion first posts a network request and changes the cache only when the result
 * message reports success, while export waits on the base fragment's permission callback. Several
 * steps cast the host activity to BookDetailActivity, so the fragment must be hosted by that
 * activity.
 */
package com.ixrenia.writing.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrenia.writing.util.DateUtils;
import tools.IdGenerator;
import utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.BookDetailActivity;
import com.ixrenia.writing.activity.ChapterEditActivity;
import com.ixrenia.writing.adapter.ChapterAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.OnItemLongClickListener;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.FragmentChapterBinding;
import com.ixrenia.writing.logic.DeleteMWritingParam;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.InputDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.RenameDialog;

import app.novel.NovelGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 章节列表片段
 * 展示和管理书籍的章节列表
 */
public class ChapterFragment extends BaseFragment implements OnItemClickListener<Chapter>,
        OnItemLongClickListener<Chapter> {

    /**
     * Argument key under which newInstance stores the book id and onCreate reads it back.
     */
    private static final String ARG_BOOK_ID = "bookId";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and used by initViews and createChapter to reach the chapter list and
     * the add button.
     */
    private FragmentChapterBinding binding;

    // 布局
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Holds the same chapters list object, so changes to that list only show once one of the
     * adapter's notify calls runs.
     */
    private ChapterAdapter chapterAdapter;
    private LinearLayoutManager layoutManager;

    //数据
    private String bookId;
    private String placeholder;
    /**
     * True until the first onResume. That resume skips reloading because initViews has just filled
     * the list, and later resumes, such as returning from the editor, reload from the cache.
     */
    private boolean firstResume = true;

    // 新建章节弹窗
    private InputDialog newChapterDialog;
    // 操作菜单
    private BottomSheetDialog operationSheet;
    // 重命名弹窗
    private RenameDialog renameDialog;
    // 删除弹窗
    private MessageDialog deleteDialog;
    /**
     * Chapter whose delete request is pending. handleUiMessage reads it when the network result
     * arrives, so it is set before the request is executed.
     */
    private Chapter chapterToDelete;
    // 导出弹窗
    private MessageDialog exportDialog;
    // 分享文件地址
    private String exportFilePath;
    /**
     * Chapter picked in the sheet for export. It is set before checkFilePermission so that
     * hasFilePermission knows which chapter to write out.
     */
    private Chapter chapterToExport;

    /**
     * Public no-argument constructor for the framework to use when it recreates the fragment. The
     * book id comes from the arguments set by newInstance.
     */
    public ChapterFragment() {
    }

    /**
     * Stores the book id in the arguments bundle, so it survives fragment recreation and is read
     * back in onCreate.
     */
    public static ChapterFragment newInstance(String param1) {
        ChapterFragment fragment = new ChapterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bookId stays null and is passed as is to every cache lookup below.
        if (getArguments() != null) {
            bookId = getArguments().getString(ARG_BOOK_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentChapterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            reloadChapters();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    /**
     * Rebuilds the shared list from the cache. It clears the list, sorts the cached chapters by
     * chapterNo in ascending order, copies them in and notifies the adapter. A null or empty cache
     * result leaves the list empty but still refreshes the view.
     */
    private void reloadChapters() {
        List<Chapter> sp_chapters = WritingCache.getInstance().getChapters(bookId);
        chapters.clear();
        if (sp_chapters != null && !sp_chapters.isEmpty()) {
            Collections.sort(sp_chapters, new Comparator<Chapter>() {
                @Override
                public int compare(Chapter o1, Chapter o2) {
                    return Integer.compare(o1.chapterNo, o2.chapterNo);
                }
            });
            // The list was cleared just above, so this comparison is true whenever the cache
            // returned chapters. The book's chapterCount is then set to the cached size and saved
            // on each such reload.
            if (sp_chapters.size() != chapters.size()) {
                Book book = WritingCache.getInstance().getBook(bookId);
                book.chapterCount = sp_chapters.size();
                WritingCache.getInstance().saveBook(book, true);
            }
            chapters.addAll(sp_chapters);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the initial sorted list, then wires up the layout manager, adapter and listeners.
     * Unlike reloadChapters, it does not write the book's chapterCount. It must run before any
     * reload, because reloadChapters uses the adapter created here.
     */
    private void initViews() {
        List<Chapter> sp_chapters = WritingCache.getInstance().getChapters(bookId);
        if (sp_chapters != null && !sp_chapters.isEmpty()) {
            Collections.sort(sp_chapters, new Comparator<Chapter>() {
                @Override
                public int compare(Chapter o1, Chapter o2) {
                    return Integer.compare(o1.chapterNo, o2.chapterNo);
                }
            });
            chapters.clear();
            chapters.addAll(sp_chapters);
        }
        layoutManager = new LinearLayoutManager(getContext());
        chapterAdapter = new ChapterAdapter(getContext(), chapters);
        chapterAdapter.setOnItemClickListener(this);
        chapterAdapter.setOnItemLongClickListener(this);
        binding.chaptersList.setLayoutManager(layoutManager);
        binding.chaptersList.setAdapter(chapterAdapter);

        // 设置添加章节按钮点击
        binding.addRecordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewChapterDialog();
            }
        });
    }

    /**
     * Builds a fresh input dialog each time, dismissing any earlier one first. The hint joins the
     * number string, the cached chapter count plus one and the chapter string. For example, with 2
     * chapters the hint names chapter 3, followed by a full-width colon and a generated name when
     * one exists.
     */
    private void showNewChapterDialog() {
        if (newChapterDialog != null) {
            if (newChapterDialog.isShowing()) {
                newChapterDialog.dismiss();
            }
            newChapterDialog = null;
        }

        List<String> aiChapterNames = WritingCache.getInstance().getAiChapterNames(bookId);
        String chapterHint = getString(R.string.number) + (WritingCache.getInstance().getChapterCount(bookId) + 1) + getString(R.string.no_chapter);

        if (aiChapterNames != null && !aiChapterNames.isEmpty()) {
            // The current count also serves as the zero-based index of the next generated name.
            // With 2 chapters the name at index 2 is used, and once the count reaches the list
            // size no name is appended.
            int aiIdx = WritingCache.getInstance().getChapterCount(bookId);
            if (aiIdx < aiChapterNames.size()) {
                String word = aiChapterNames.get(aiIdx);
                chapterHint += "：" + word;
            }
        }

        // The text returned by onConfirm is passed straight to createChapter as the new chapter's
        // title.
        newChapterDialog = new InputDialog(getContext(), getString(R.string.new_chapter), chapterHint, getString(R.string.cancel), getString(R.string.confirm), new InputDialog.InputListener() {
            @Override
            public void onConfirm(String input) {
                newChapterDialog.dismiss();
                // 新建章节
                createChapter(input);
            }

            @Override
            public void leftOnClick() {
                newChapterDialog.dismiss();
            }
        });

        newChapterDialog.show();
    }

    // 删除对话框显示
    private void showDeleteDialog(int position) {
        // The chapter at the pressed position is captured now, so confirming deletes this object
        // even if the list is reloaded while the dialog is open.
        Chapter chapter = chapters.get(position);
        String message = getString(R.string.confirm_delete_start) + chapter.title + getString(R.string.confirm_delete_end);
        // Only a dialog that is still showing is dismissed, and either way the field is replaced
        // by the new instance below.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new MessageDialog(getContext(), getString(R.string.delete_alert), message, getString(R.string.cancel), getString(R.string.confirm),
                new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void rightOnClick() {
                        deleteDialog.dismiss();
                        deleteChapter(chapter);
                    }
                });
        deleteDialog.show();
    }

    // 显示重命名对话框
    private void showRenameDialog(int position) {
        // The captured chapter is the same object held in the list, so setting its title in
        // onRename changes the list entry directly. It is then saved to the cache, and only that
        // row is refreshed by its position.
        Chapter chapter = chapters.get(position);
        if (renameDialog != null) {
            if (renameDialog.isShowing()) {
                renameDialog.dismiss();
            }
            renameDialog = null;
        }

        renameDialog = new RenameDialog(getActivity(), getString(R.string.rename), chapter.title, getString(R.string.cancel), getString(R.string.confirm), new RenameDialog.RenameListener() {
            @Override
            public void onRename(String newName) {
                renameDialog.dismiss();
                chapter.title = newName;
                WritingCache.getInstance().saveChapter(chapter, true);
                chapterAdapter.notifyItemChanged(position);
            }

            @Override
            public void leftOnClick() {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }

    /**
     * Builds a new chapter for this book with fresh ids, zero words and current timestamps. It
     * then saves it, reloads the list, refreshes the host's book info, scrolls to the end after a
     * delay and shows a toast. generateChapters calls it repeatedly, so each call rereads the
     * cache when choosing the chapter number.
     */
    private void createChapter(String title) {
        Chapter chapter = new Chapter();
        chapter.userId = UserStore.getUser().userId;
        // writingId is generated first and assigned inside the call, and chapterId is then derived
        // from that same value by toLocalId.
        chapter.chapterId = IdGenerator.toLocalId(chapter.writingId = IdGenerator.generateWritingId());
        chapter.title = title;
        // Numbering follows the highest cached chapter number, so chapters numbered up to 3 make the new one number 4.
        int maxChapterNo = 0;
        List<Chapter> existingChapters = WritingCache.getInstance().getChapters(bookId);
        if (existingChapters != null) {
            for (Chapter existing : existingChapters) {
                maxChapterNo = Math.max(maxChapterNo, existing.chapterNo);
            }
        }
        chapter.chapterNo = maxChapterNo + 1;
        chapter.bookId = bookId;
        chapter.wordCount = 0;
        chapter.createType = 4;
        // Dates are kept both as formatted text and as epoch milliseconds stored as strings. Each
        // field reads the clock separately.
        chapter.createDate = DateUtils.formatChineseDate(System.currentTimeMillis());
        chapter.createTime = System.currentTimeMillis() + "";
        chapter.updateTime = System.currentTimeMillis() + "";
        chapter.updateDate = DateUtils.formatChineseDate(System.currentTimeMillis());

        // 保存章节
        WritingCache.getInstance().saveChapter(chapter, true);

        // Reloading before refreshBookDetail matters because reloadChapters saves the new
        // chapterCount to the book, so the host then reads the updated count.
        reloadChapters();

        // 更新书籍详情
        refreshBookDetail();

        // 列表滚动到最后
        binding.chaptersList.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.chaptersList.smoothScrollToPosition(chapters.size() - 1);
            }
        }, 1000);

        // The host is told twice: through loadBookInfo in refreshBookDetail and through
        // notifyBookUpdated here. Both casts assume the host is BookDetailActivity.
        if (getActivity() != null) {
            BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
            bookDetailActivity.notifyBookUpdated();
        }

        ToastUtil.showShort(getContext(), getString(R.string.chapter_created_success));
    }

    @Override
    public void onItemClick(ViewHolder holder, Chapter chapter, int position) {
        openChapterEditor(position);
    }

    @Override
    public void onItemLongClick(ViewHolder holder, Chapter chapter, int position) {
        showChapterMenu(position);
    }

    /**
     * Shows a bottom sheet for the long-pressed row with rename, export, delete and close actions.
     * Each action dismisses the sheet before starting its own flow, and the chapter and position
     * are captured when the sheet is built.
     */
    private void showChapterMenu(int position) {
        Chapter chapter = chapters.get(position);
        if (operationSheet != null) {
            operationSheet = null;
        }
        operationSheet = new BottomSheetDialog(requireActivity());
        // Back press does not close the sheet, but a touch outside it does. The close icon cancels
        // it through cancelSheet.
        operationSheet.setCancelable(false);
        operationSheet.setCanceledOnTouchOutside(true);
        View sheetView = LayoutInflater.from(requireActivity()).inflate(R.layout.operation_chapter_bottom_sheet, null);
        View rename_container = sheetView.findViewById(R.id.lo_rename);
        View output_container = sheetView.findViewById(R.id.lo_output);
        View delete_container = sheetView.findViewById(R.id.lo_delete);
        View iv_sheet_cancel = sheetView.findViewById(R.id.iv_bottom_sheet_cancel);
        TextView tv_name = sheetView.findViewById(R.id.tv_operate_name);
        tv_name.setText(chapter.title);

        // 重命名
        rename_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheet.dismiss();
                showRenameDialog(position);
            }
        });

        // 导出文档
        output_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationSheet.dismiss();
                chapterToExport = chapter;
                checkFilePermission();
            }
        });

        // 设置删除选项
        delete_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationSheet.dismiss();
                showDeleteDialog(position);
            }
        });

        iv_sheet_cancel.setOnClickListener(this::cancelSheet);
        operationSheet.setContentView(sheetView);
        operationSheet.show();
    }

    /**
     * Starts a delete by posting userId, createType and chapterId through LogicManager in
     * network-only mode, without touching the cache here. The result comes back on mUiHandler and
     * is handled in handleUiMessage, which hides the loading view shown here.
     */
    private void deleteChapter(Chapter chapter) {
        showLoading();
        chapterToDelete = chapter;
        User user = UserStore.getUser();
        String chapterId = chapter.chapterId;
        // 先删除网络记录 删除成功后再删除本地
        LogicManager logicManager = new LogicManager(mUiHandler, Boolean.class,
                LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK);
        logicManager.setParamClass(DeleteMWritingParam.class)
                .setParam("userId", user.userId)
                .setParam("createType", chapter.createType)
                .setParam("chapterId", chapterId)
                .execute();
    }

    /**
     * Has the click-listener signature so it can be passed as a method reference to the sheet's
     * close icon.
     */
    private void cancelSheet(View view) {
        operationSheet.cancel();
    }

    /**
     * Handles the delete result. A Boolean true subtracts the chapter's word count from the book,
     * saves the book, removes the chapter from the cache, reloads the list and asks the host to
     * reload the book info. False shows a failure toast, and a null result only hides the loading
     * view. Any exception is logged and the loading view is hidden again.
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == DeleteMWritingParam.WHAT) {
            hideLoading();
            try {
                Object object = msg.obj;
                if (object != null) {
                    boolean success = (boolean) object;
                    if (success) {
                        Book book = WritingCache.getInstance().getBook(bookId);
                        // Example: a book at 5000 words that loses a 1200-word chapter is saved
                        // with 3800 words, before the chapter itself is removed.
                        book.wordCount -= chapterToDelete.wordCount;
                        WritingCache.getInstance().saveBook(book, true);
                        // Removal must come before reloadChapters, so the reload reads a cache
                        // without this chapter and saves the lower chapterCount to the book.
                        WritingCache.getInstance().removeChapter(bookId, chapterToDelete.chapterId);
                        // 刷新列表
                        reloadChapters();
                        if (getActivity() != null) {
                            BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
                            bookDetailActivity.loadBookInfo(bookId);
                        }
                        ToastUtil.showShort(getActivity(), getString(R.string.delete_success));
                    } else {
                        ToastUtil.showShort(getActivity(), getString(R.string.delete_failed));
                    }
                }

            } catch (Exception error) {
                error.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * Callback from the base fragment's permission check, started by the sheet's export action.
     * With permission, the cache writes out the chosen chapter and returns a path. A non-empty
     * path opens a dialog that can browse the documents folder or send the file, and an empty one
     * shows an export-failed toast. Without permission, a long toast explains that file access is
     * needed.
     */
    @Override
    protected void hasFilePermission(boolean hasPermission) {
        super.hasFilePermission(hasPermission);

        if (hasPermission) {
            String share_title = WritingCache.getInstance().exportChapter(bookId, chapterToExport.chapterId);
            // An earlier export dialog is dismissed only while the host activity is neither
            // finishing nor destroyed.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                if (exportDialog != null && exportDialog.isShowing()) {
                    exportDialog.dismiss();
                }
            }

            if (!TextUtils.isEmpty(share_title)) {
                exportDialog = new MessageDialog(getContext(), getString(R.string.notice), getString(R.string.chapter_exported_to_file_manager) + "[/Documents/0_简写作/*.txt]!", getString(R.string.view_location), getString(R.string.send_file),
                        new MessageDialog.ClickListener() {
                            @Override
                            public void leftOnClick() {
                                // On API 26 and later, the document picker opens at the primary
                                // storage Documents folder through EXTRA_INITIAL_URI, which that
                                // API level introduced. Older versions open a plain-text content
                                // picker with no starting location.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Android 8.0 及以上版本
                                    Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Documents");
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("*/*");
                                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                                    startActivity(intent);
                                } else {
                                    // Android 8.0 以下版本
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("text/plain");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void rightOnClick() {
                                exportDialog.dismiss();
                                // The returned path is stored in exportFilePath and then handed to
                                // shareFile.
                                exportFilePath = share_title;
                                shareFile(exportFilePath);
                            }
                        });
                exportDialog.show();
            } else {
                showToast(getString(R.string.export_failed));
            }
        } else {
            ToastUtil.showLong(getContext(), getString(R.string.export_file_permission));
        }
    }

    /**
     * bookName is treated as a file path. FileProvider turns it into a content URI under the
     * package name plus ".fileprovider" authority. If getUriForFile or starting the send intent
     * throws, the error is logged and a send-failed toast is shown while a context exists.
     */
    public void shareFile(String bookName) {
        try {
            if (getActivity() != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(bookName));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null) {
                ToastUtil.showLong(getContext(), getString(R.string.send_failed));
            }
        }
    }

    /**
     * Asks the host BookDetailActivity to reload this book's info, and does nothing while the
     * fragment is detached.
     */
    public void refreshBookDetail() {
        if (getActivity() != null) {
            BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
            bookDetailActivity.loadBookInfo(bookId);
        }
    }

    /**
     * Creates one chapter per generated name, then marks the generator's current step complete.
     * With no names, the generator is cancelled instead. Each pass rebuilds the title from the
     * cache's current chapter count, so the title for a given pass depends on the count the cache
     * reports after the previous createChapter save.
     */
    public void generateChapters() {
        List<String> aiChapterNames = WritingCache.getInstance().getAiChapterNames(bookId);
        if (aiChapterNames == null || aiChapterNames.isEmpty()) {
            NovelGenerator.getInstance().cancel();
        } else {
            // 循环
            for (int loop = 0; loop < aiChapterNames.size(); loop++) {
                String chapterHint = getString(R.string.number) + (WritingCache.getInstance().getChapterCount(bookId) + 1) + getString(R.string.no_chapter);

                if (!aiChapterNames.isEmpty()) {
                    int aiIdx = WritingCache.getInstance().getChapterCount(bookId);
                    if (aiIdx < aiChapterNames.size()) {
                        String word = aiChapterNames.get(aiIdx);
                        chapterHint += "：" + word;
                    }
                }
                createChapter(chapterHint);
            }
            NovelGenerator.getInstance().completeCurrentStep();
        }
    }

    /**
     * Only the row's chapterId is passed to the editor. When the user returns, onResume reloads
     * the list from the cache, so edits made there appear here.
     */
    public void openChapterEditor(int position) {
        Intent editIntent = new Intent(getActivity(), ChapterEditActivity.class);
        editIntent.putExtra("chapterId", chapters.get(position).chapterId);
        startActivity(editIntent);
    }
}
