/*
 * Trash screen that lists deleted folders, books, chapters and articles and lets the user restore
 * an item, delete it permanently, or empty the whole basket. Each action sends an asynchronous
 * LogicManager request. The replies come back through handleUiMessage, keyed by each param class's
 * WHAT, and are applied there to the shared wasteList and its adapter. selectedPosition and
 * selectedWriting hold the state between an item tap and the server's reply. Restoring is limited
 * for non-VIP users to items updated within three days.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.ToastUtil;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.WasteBasketAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.OnItemLongClickListener;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.databinding.ActivityWasteBasketBinding;
import com.ixrenia.writing.logic.ClearWasteBasketParam;
import com.ixrenia.writing.logic.DeletedForeverWritingParam;
import com.ixrenia.writing.logic.GetWasteBasketParam;
import com.ixrenia.writing.logic.RecoverWasteBasketParam;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.model.WasteBasketData;
import com.ixrenia.writing.util.DateUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.ConfirmDeleteDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class WasteBasketActivity extends BaseActivity {
    private ActivityWasteBasketBinding binding;

    private WasteBasketAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Filled and changed in place (clear, addAll, remove) and never reassigned. The adapter is
     * notified after each change.
     */
    private List<MWriting> wasteList = new ArrayList<>();

    private ConfirmDeleteDialog deleteDialog;
    private ConfirmDeleteDialog emptyDialog;
    private MessageDialog vipDialog;
    /**
     * Index of the item the open dialog acts on, or -1 after a successful restore or delete. Reply
     * handlers remove this row, so it must still match the list when the reply arrives.
     */
    private int selectedPosition = -1;
    /**
     * Supplies the ids that deleteForever and restoreWriting send.
     */
    private MWriting selectedWriting;


    private void initView() {
        // The spinner is shown at once because onCreate calls requestData right after initView.
        // The GetWasteBasketParam reply turns it off.
        binding.refreshLayout.setRefreshing(true);

        binding.backButton.setOnClickListener(view -> onBackClick(view));

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        adapter = new WasteBasketAdapter(this, wasteList);
        adapter.setOnItemClickListener(new OnItemClickListener<MWriting>() {
            @Override
            public void onItemClick(ViewHolder holder, MWriting wasteBasket, int position) {
                WasteBasketActivity.this.onItemClick(wasteBasket, position);
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener<MWriting>() {
            @Override
            public void onItemLongClick(ViewHolder holder, MWriting wasteBasket, int position) {
                // A long press goes through the same dialog path as a tap.
                onItemClick(wasteBasket, position);
            }
        });

        adapter.setLoadEndLayout(R.layout.item_wastebasket_foot);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.clearButton.setOnClickListener(view -> onEmptyClick(view));
    }

    /**
     * Builds the display name by subtype: chapters get a fixed prefix before their title, articles
     * use their title, books bookName and folders foldName. Any other MWriting subtype leaves the
     * name empty.
     */
    private void onItemClick(MWriting wasteBasket, int position) {
        selectedPosition = position;
        String name = "";
        if(wasteBasket instanceof Chapter) {
            Chapter chapter = (Chapter) wasteBasket;
            name = "章节·" + chapter.title;
        } else if(wasteBasket instanceof Article) {
            Article article = (Article) wasteBasket;
            name = article.title;
        } else if(wasteBasket instanceof Book) {
            Book book = (Book) wasteBasket;
            name = book.bookName;
        } else if(wasteBasket instanceof Fold) {
            Fold fold = (Fold) wasteBasket;
            name = fold.foldName;
        }
        selectedWriting = wasteBasket;

        // 非会员且不满足时间条件时提示升级
        if (! (UserStore.getUser().isverify > 0 || DateUtils.isWithinThreeDays(Long.parseLong(wasteBasket.updateTime)))) {
            // Built once and reused, since its text does not depend on the tapped item.
            if (vipDialog == null) {
                String content = getString(R.string.vip_restore_limit);
                vipDialog = new MessageDialog(this, getString(R.string.xiaojian_warning), content, getString(R.string.cancel), getString(R.string.upgrade),
                        new MessageDialog.ClickListener() {
                            @Override
                            public void leftOnClick() {
                                vipDialog.dismiss();
                            }

                            @Override
                            public void rightOnClick() {
                                vipDialog.dismiss();
                                // Opens the payment route, tagged with the "waste_basket_recover"
                                // source and the current AI setting.
                                UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "waste_basket_recover");
                            }
                        });
                vipDialog.setCancelable(false);
            }
            vipDialog.show();
        } else {
            // Built once. On reuse only the title and message are refreshed. The listeners read
            // selectedWriting when clicked, so they act on the item tapped most recently.
            if (deleteDialog == null) {
                String content = getString(R.string.select_for) + name + getString(R.string.select_for_suffix);
                deleteDialog = new ConfirmDeleteDialog(this, getString(R.string.xiaojian_warning), content, getString(R.string.permanent_delete), getString(R.string.restore),
                        new ConfirmDeleteDialog.DeleteActionListener() {
                            @Override
                            public void leftOnClick() {
                                deleteDialog.dismiss();
                                deleteForever();
                            }

                            @Override
                            public void rightOnClick() {
                                deleteDialog.dismiss();
                                restoreWriting();
                            }
                        });
                deleteDialog.setCancelable(false);
            } else {
                deleteDialog.setTitle(getString(R.string.xiaojian_warning));
                deleteDialog.setMessage(getString(R.string.select_for) + name + getString(R.string.select_for_suffix));
            }
            deleteDialog.show();
        }
    }

    /**
     * The reply is handled under GetWasteBasketParam.WHAT, which also stops the refresh spinner.
     */
    private void requestData() {
        new LogicManager(mUiHandler, WasteBasketData.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(GetWasteBasketParam.class)
                .setParam("userId", UserStore.getUser().userId)
                .setParam("vip", UserStore.getUser().isverify > 0)
                .execute();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onEmptyClick(View view) {
        // With nothing listed, a toast replaces the confirmation dialog and no request is sent.
        if(wasteList.isEmpty()) {
            ToastUtil.show(this, getString(R.string.no_content));

            return;
        }
        if(emptyDialog == null) {
            emptyDialog = new ConfirmDeleteDialog(this, getString(R.string.xiaojian_warning), getString(R.string.confirm_empty_trash), getString(R.string.cancel), getString(R.string.clear), new ConfirmDeleteDialog.DeleteActionListener() {
                @Override
                public void leftOnClick() {
                    emptyDialog.dismiss();
                }

                @Override
                public void rightOnClick() {
                    emptyDialog.dismiss();
                    emptyWasteBasket();
                }
            });
            emptyDialog.setCancelable(false);
        }

        emptyDialog.show();
    }

    /**
     * Asks the server to clear everything for this user. The local list is wiped only when the
     * reply's code is 0.
     */
    private void emptyWasteBasket() {
        showLoading();
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(ClearWasteBasketParam.class)
                .setParam("userId", UserStore.getUser().userId)
                .execute();
    }

    /**
     * Sends the shared fields plus only the id that matches the item's subtype, with an empty
     * string for the others. For example, an Article sends articleId and rootFoldId, while foldId,
     * bookId and chapterId go as "".
     */
    private void deleteForever() {
        showLoading();
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(DeletedForeverWritingParam.class)
                .setParam("userId", UserStore.getUser().userId)
                .setParam("vip", UserStore.getUser().isverify > 0)
                .setParam("createType", selectedWriting.createType)
                .setParam("writingId", selectedWriting.writingId)
                .setParam("foldId", selectedWriting instanceof Fold ? selectedWriting.foldId : "")
                .setParam("bookId", selectedWriting instanceof Book ? ((Book) selectedWriting).bookId : "")
                .setParam("articleId", selectedWriting instanceof Article ? ((Article) selectedWriting).articleId : "")
                .setParam("rootFoldId", selectedWriting instanceof Article ? ((Article) selectedWriting).rootFoldId : "")
                .setParam("chapterId", selectedWriting instanceof Chapter ? ((Chapter) selectedWriting).chapterId : "")
                .execute();
    }

    /**
     * Uses the same parameter set as deleteForever, sent to the recover endpoint. Its reply counts
     * as success by code == 0, not by the success flag.
     */
    private void restoreWriting() {
        showLoading();
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(RecoverWasteBasketParam.class)
                .setParam("userId", UserStore.getUser().userId)
                .setParam("vip", UserStore.getUser().isverify > 0)
                .setParam("createType", selectedWriting.createType)
                .setParam("writingId", selectedWriting.writingId)
                .setParam("foldId", selectedWriting instanceof Fold ? selectedWriting.foldId : "")
                .setParam("bookId", selectedWriting instanceof Book ? ((Book) selectedWriting).bookId : "")
                .setParam("articleId", selectedWriting instanceof Article ? ((Article) selectedWriting).articleId : "")
                .setParam("rootFoldId", selectedWriting instanceof Article ? ((Article) selectedWriting).rootFoldId : "")
                .setParam("chapterId", selectedWriting instanceof Chapter ? ((Chapter) selectedWriting).chapterId : "")
                .execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case GetWasteBasketParam.WHAT:

                // The spinner is stopped before parsing, so it also stops when the reply cannot be
                // read.
                binding.refreshLayout.setRefreshing(false);
                try {
                    // A null payload passes the cast but throws at the first field access below.
                    // The catch then shows the empty view and a failure toast.
                    WasteBasketData wasteBasketData = (WasteBasketData) msg.obj;
                    // The list is rebuilt in the order folders, books, chapters, articles,
                    // skipping null or empty sublists. For example, two folders and one article
                    // give positions 0 and 1 for the folders and 2 for the article.
                    wasteList.clear();
                    if (wasteBasketData.foldList != null && !wasteBasketData.foldList.isEmpty()) {
                        wasteList.addAll(wasteBasketData.foldList);
                    }
                    if (wasteBasketData.bookList != null && !wasteBasketData.bookList.isEmpty()) {
                        wasteList.addAll(wasteBasketData.bookList);
                    }
                    if (wasteBasketData.chapterList != null && !wasteBasketData.chapterList.isEmpty()) {
                        wasteList.addAll(wasteBasketData.chapterList);
                    }
                    if (wasteBasketData.articleList != null && !wasteBasketData.articleList.isEmpty()) {
                        wasteList.addAll(wasteBasketData.articleList);
                    }
                    if(wasteList.isEmpty()) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(this, getString(R.string.load_complete));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.show(this, getString(R.string.get_deleted_fail));
                }
                break;

            case RecoverWasteBasketParam.WHAT:
                hideLoading();
                try {
                    Result result = (Result) msg.obj;
                    if(result != null && result.code == 0) {
                        // The id is read before the row is removed, so it can be stored in MMKV
                        // below together with isNeedRefresh = true.
                        String writingId = wasteList.get(selectedPosition).writingId;
                        wasteList.remove(selectedPosition);
                        // Animates the removal. The full refresh 300 ms later rebinds the
                        // remaining rows, so positions passed to the click listeners match the
                        // shorter list.
                        adapter.notifyItemRemoved(selectedPosition);

                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);

                        ToastUtil.show(this, getString(R.string.restore_success));
                        // Cleared only on success. After a failure the same row stays selected for
                        // a retry.
                        selectedPosition = -1;

                        MMKV.defaultMMKV().encode("isNeedRefresh", true);
                        MMKV.defaultMMKV().encode("writingId", writingId);

                        if(wasteList.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(this, getString(R.string.restore_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.restore_fail));
                }

                break;

            case DeletedForeverWritingParam.WHAT:
                hideLoading();
                try {
                    Result result = (Result) msg.obj;
                    // Permanent delete is judged by the success flag, unlike restore and clear,
                    // which check code == 0.
                    if (result != null && result.success) {
                        wasteList.remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);

                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);

                        selectedPosition = -1;

                        if(wasteList.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }

                        ToastUtil.show(this, getString(R.string.delete_success));
                    } else {
                        ToastUtil.show(this, getString(R.string.delete_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.delete_fail));
                }
                break;

            case ClearWasteBasketParam.WHAT:
                hideLoading();
                try {
                    Result result = (Result) msg.obj;
                    if (result != null && result.code == 0) {
                        // Every row is dropped locally and the empty view is shown without another
                        // fetch.
                        wasteList.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(this, getString(R.string.empty_success));
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(this, getString(R.string.empty_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.empty_fail));
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWasteBasketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView runs before requestData so the adapter and refresh layout exist when the reply
        // arrives.
        initView();
        requestData();
    }
}
