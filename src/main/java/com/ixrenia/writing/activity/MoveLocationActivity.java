/*
 * Lets the user move the article passed in the "article" extra into one of the cached folders or
 * to the root. Tapping a folder opens a confirmation dialog, and only its confirm button moves the
 * article. The confirm text moves it to the root at once. A move sets the article's rootFoldId,
 * saves it through WritingCache, toasts and goes back. With no article, nothing happens.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import utils.ToastUtil;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.LocationFoldAdapter;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityMoveLocationBinding;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.view.MessageDialog;

import java.util.List;

public class MoveLocationActivity extends BaseActivity implements OnItemClickListener<Fold> {

    private ActivityMoveLocationBinding binding;

    private LinearLayoutManager layoutManager;
    private LocationFoldAdapter adapter;

    /**
     * The same list object that WritingCache returns, handed to the adapter.
     */
    private List<Fold> folds;

    /**
     * Null if the extra is missing, which turns both move actions into no-ops.
     */
    private Article article;

    private MessageDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoveLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        article = getIntent().getParcelableExtra("article");
        initView();
    }

    private void initView() {
        folds = WritingCache.getInstance().getFolds();
        layoutManager = new LinearLayoutManager(this);
        adapter = new LocationFoldAdapter(this, folds);
        adapter.setOnItemClickListener(this);
        binding.foldLocationList.setLayoutManager(layoutManager);
        binding.foldLocationList.setAdapter(adapter);

        // 取消移动
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 确定移动到根目录
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveArticleToRoot();
            }
        });
    }

    private void moveArticleToRoot() {
        if (article != null) {
            // An empty rootFoldId marks the root rather than any folder.
            article.rootFoldId = "";
            WritingCache.getInstance().saveArticle(article, true);
            ToastUtil.show(this, getString(R.string.move_success));
            onBackPressed();
        }
    }

    /**
     * Any earlier confirmation is dismissed and replaced, so only one is open. The tapped fold is
     * captured for the confirm button.
     */
    private void confirmMove(Fold fold) {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        confirmDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.confirm_move_to_file_start)
                + fold.foldName + getString(R.string.confirm_move_to_file_end), getString(R.string.cancel), getString(R.string.confirm), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                confirmDialog.dismiss();
                moveArticleToFold(fold);
            }
        });
        confirmDialog.show();
    }

    private void moveArticleToFold(Fold fold) {
        if (article != null) {
            // Only the folder id changes; the article keeps its other fields.
            article.rootFoldId = fold.foldId;
            WritingCache.getInstance().saveArticle(article, true);
            ToastUtil.show(this, getString(R.string.move_success));
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(ViewHolder holder, Fold data, int pos) {
        confirmMove(data);
    }

}
