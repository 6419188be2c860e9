/*
 * Shows a paged, pull-to-refresh list of short articles. initView connects the refresh layout and
 * a RecyclerView adapter over the shared articles list, then starts an automatic refresh. The
 * refresh listener resets page to 1 and the load-more listener increments it, and both then call
 * requestData. requestData asks LogicManager for that page, and the result comes back through
 * handleUiMessage to showArticles. showArticles replaces the list on page 1 and merges later pages
 * by articleId, and each time compares item counts with pageSize to decide whether load-more stays
 * enabled.
 */
package com.ixrenia.writing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.ToastUtil;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.ShortArticleAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.OnItemLongClickListener;
import com.ixrenia.writing.databinding.ActivityShortArticleListBinding;
import com.ixrenia.writing.logic.GetShortArticleListParam;
import com.ixrenia.writing.model.ShortArticle;
import com.ixrenia.writing.util.DeveloperUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.NotePullFooter;
import com.ixrenia.writing.view.NotePullHeader;
import com.ixrenia.writing.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The activity is its own item click and long-click listener for the adapter: a tap opens the
 * article screen and a long press does nothing.
 */
public class ShortArticleListActivity extends BaseActivity implements OnItemClickListener<ShortArticle>, OnItemLongClickListener<ShortArticle> {

    private ActivityShortArticleListBinding binding;
    /**
     * One-based page number shared by requestData, which sends it as pn and in the cache key, and
     * by showArticles, where 1 means replace and higher means merge; the listeners set it before
     * each request.
     */
    private int page = 1;
    /**
     * Sent as ps and also used as the end-of-data threshold: a page with fewer items than this
     * turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Owned by this activity and handed to the adapter in initView; it is changed in place and
     * followed by notifyDataSetChanged, so it must stay the same list object.
     */
    private List<ShortArticle> articles;
    private ShortArticleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created on first use in showSubmitTips and reused after that.
     */
    private MessageDialog tipDialog;

    private TextView footer;

    private void initView() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShortArticleListActivity.this.onBackPressed();
            }
        });
        binding.ivTougao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出投稿提示
                showSubmitTips();
            }
        });
        // Created empty here; showArticles passes it to the adapter as the load-end view on every
        // page-1 result.
        footer = new TextView(this);

        binding.refreshLayout.setEnableAutoLoadMore(true);
        NotePullHeader hp = new NotePullHeader(this);
        binding.refreshLayout.setRefreshHeader(hp);
        NotePullFooter fp = new NotePullFooter(this);

        binding.refreshLayout.setRefreshFooter(fp);

        binding.refreshLayout.setEnableOverScrollDrag(false);
        // With this off, a first page that does not fill the screen cannot start load-more by
        // dragging.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);


        // The list, layout manager and adapter must exist before autoRefresh below, because the
        // first result writes into articles and notifies this adapter.
        articles = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new ShortArticleAdapter(this, articles);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        binding.rcRecommend.setLayoutManager(layoutManager);
        binding.rcRecommend.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so showArticles clears and
                // replaces the list instead of merging.
                page = 1;
                requestData();
            }
        });
        //刷新加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request so requestData and showArticles both see
                // the new number; after page 1, a pull-up requests pn=2.
                page++;
                requestData();
            }
        });


        // Starts the first load through the refresh listener, which sets page to 1 and calls
        // requestData.
        binding.refreshLayout.autoRefresh();

    }


    /**
     * Merges a later page by articleId: an incoming article whose id is already present replaces
     * that entry in place, and the others are appended in incoming order. For example, [A,B]
     * merged with [B',C] gives [A,B',C]. New items wait in lastData until the end, so they are
     * matched only against the list as it was before the call. Null or empty input, or an empty
     * current list, leaves articles unchanged.
     */
    private void mergeArticles(List<ShortArticle> newArticles) {
        if (newArticles != null && !newArticles.isEmpty()) {
            if (!articles.isEmpty()) {
                List<ShortArticle> lastData = new ArrayList<>();
                for (int i = 0; i < newArticles.size(); i++) {
                    boolean needInsert = true;
                    for (int k = 0; k < articles.size(); k++) {
                        // A linear scan for each incoming article, so the work grows with the new
                        // count times the current count.
                        if (articles.get(k).articleId.equals(newArticles.get(i).articleId)) {
                            articles.set(k, newArticles.get(i));
                            needInsert = false;
                            break;
                        }
                    }
                    if (needInsert) {
                        lastData.add(newArticles.get(i));
                    }
                }
                if (!lastData.isEmpty()) {
                    articles.addAll(lastData);
                }
            }
        }
    }


    private void showArticles(List<ShortArticle> list) {


        // A page-1 result comes from a refresh. It resets the load-end view and the no-more-data
        // state, stops the refresh animation and re-enables load-more before the new data decides
        // whether more pages exist.
        if (page == 1) {
            adapter.setLoadEndView(footer);
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.resetNoMoreData();
            binding.refreshLayout.setEnableLoadMore(true);
            if (list != null && !list.isEmpty()) {
                articles.clear();
                articles.addAll(list);
                // On the first page the list size equals the page size, so 7 items with pageSize
                // 10 means everything fitted in one page: load-more is switched off and the end
                // layout is shown.
                if (articles.size() < pageSize) {
                    //显示已加载全部数据
                    adapter.setLoadEndLayout(R.layout.item_recommed_short_articke_foot);
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty first page only shows a toast; the old articles stay in the list
                // and load-more stays enabled.
                ToastUtil.show(this, getString(R.string.no_data));
            }

        } else {

            // Later pages come from load-more, and each of the three branches below ends its
            // animation.
            if (list != null && !list.isEmpty()) {
                mergeArticles(list);
                adapter.notifyDataSetChanged();
                // This compares the size of this page against pageSize. A later page with fewer
                // than pageSize items means there is nothing more to load.
                if (list.size() < pageSize) {
                    //显示已加载全部数据
                    adapter.setLoadEndLayout(R.layout.item_recommed_short_articke_foot);
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // A null or empty later page means the previous page was the last one; for
                // example, 20 items with pageSize 10 end when the third request returns nothing.
                adapter.setLoadEndLayout(R.layout.item_recommed_short_articke_foot);
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                binding.refreshLayout.setEnableLoadMore(false);
            }
        }
    }


    /**
     * No left label is passed and the left handler is empty. The dialog is not cancelable, so the
     * right button, which dismisses it, is the way to close it.
     */
    private void showSubmitTips() {
        if (tipDialog == null) {
            tipDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.tougao_tips), null, getString(R.string.ok), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {

                }

                @Override
                public void rightOnClick() {
                    tipDialog.dismiss();
                }
            });
            tipDialog.setCancelable(false);
        }
        tipDialog.show();
    }


    /**
     * Builds a new LogicManager on each call from the current page. The result arrives later as a
     * message on mUiHandler and is read in handleUiMessage. The cache key includes the page, so
     * each page is cached separately; page 2 uses queryShortEssay2. role is admin when
     * DeveloperUtils.isAdmin() is true and others otherwise.
     */
    private void requestData() {
        LogicManager manager = new LogicManager(mUiHandler, ShortArticle.class, LogicManager.LogicManagerType.GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN);
        manager.setParamClass(GetShortArticleListParam.class)
                .setCacheKey("queryShortEssay" + page)
                .setParam("pn", page)
                .setParam("ps", pageSize)
                .setParam("user_id", UserStore.getUser().userId)
                .setParam("role", DeveloperUtils.isAdmin() ? "admin" : "others")
                .execute();
    }


    @Override
    public void handleUiMessage(Message msg) {
        // Only messages with the list request's WHAT are handled. A null obj is passed on as null,
        // so showArticles takes its empty-result branches.
        if (msg.what == GetShortArticleListParam.WHAT) {
            if (msg.obj != null) {
                showArticles((List<ShortArticle>) msg.obj);
            } else {
                showArticles(null);
            }
        }
    }


    @Override
    public void onItemClick(ViewHolder holder, ShortArticle data, int position) {
        Intent intent = new Intent(this, ArticleBokeMainActivity.class);
        // The tapped article goes to ArticleBokeMainActivity as the shortArticle extra.
        intent.putExtra("shortArticle", data);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(ViewHolder holder, ShortArticle data, int position) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView, which reads its views.
        binding = ActivityShortArticleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

    }
}
