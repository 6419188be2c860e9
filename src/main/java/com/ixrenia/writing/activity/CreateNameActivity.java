/*
 * Generates candidate names from a chosen gender and an optional surname and lists them in a
 * three-column grid, where tapping a name copies it to the clipboard. selectGender keeps the
 * gender field and the selected state of the three buttons in step. generateNames sends that
 * gender, the surname and the user id through LogicManager, and handleUiMessage replaces the shown
 * names when a non-empty list comes back. onCreate must inflate the binding before initView wires
 * the views.
 */
package com.ixrenia.writing.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import utils.ToastUtil;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.CreateNameAdapter;
import com.ixrenia.writing.adapter.baseadapter.ViewHolder;
import com.ixrenia.writing.adapter.baseadapter.OnItemClickListener;
import com.ixrenia.writing.databinding.ActivityCreateNameBinding;
import com.ixrenia.writing.logic.CreateRoleNameParam;
import com.ixrenia.writing.util.UserStore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CreateNameActivity extends BaseActivity {
    private ActivityCreateNameBinding binding;
    private GridLayoutManager layoutManager;
    private CreateNameAdapter adapter;
    /**
     * -1 means any gender, 1 male and 2 female, matching the buttons in initView; the value is
     * sent to the server unchanged.
     */
    private int gender = -1;

    /**
     * The list handed to the adapter. Replies refill it in place instead of replacing it, then
     * notify the adapter.
     */
    private List<String> names = new ArrayList<>();

    /**
     * An empty surname field is sent as an empty string. The surname is URL-encoded as UTF-8, so a
     * Chinese surname goes out as percent-encoded bytes. count asks for 24 names, which fill eight
     * rows of the three-column grid.
     */
    private void generateNames() {
        hideSoftInput(this);
        showLoading();
        User user = UserStore.getUser();
        String name = TextUtils.isEmpty(binding.surnameInput.getText().toString()) ?  "" : binding.surnameInput.getText().toString();

        try {
            new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                    .setParamClass(CreateRoleNameParam.class)
                    .setParam("userId", user.userId)
                    .setParam("gender", gender)
                    .setParam("count", 24)
                    .setParam("xing", URLEncoder.encode(name, "utf-8"))
                    .execute();
        } catch (Exception e) {
            // encode declares a checked encoding exception, so the whole request sits in the try;
            // when an exception is caught it is printed, and no request is sent.
            e.printStackTrace();
        }
    }

    private void initView() {
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new CreateNameAdapter(this, names);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewHolder vh, String data, int position) {
                // The tapped name becomes the clipboard's primary clip under the label text, and a
                // toast then confirms the copy.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", data);
                clipboard.setPrimaryClip(clip);
                showToast(data + getString(R.string.copied));
            }
        });

        binding.nameList.setLayoutManager(layoutManager);
        binding.nameList.setAdapter(adapter);

        // Draws the starting any-gender selection, matching the field's default of -1.
        selectGender(-1);

        binding.generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateNames();
            }
        });

        binding.femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender(2);
            }
        });

        binding.maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender(1);
            }
        });

        binding.anyGenderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender(-1);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * For the values used here (-1, 1 and 2), exactly one of the three buttons ends up selected
     * with white text, and the other two get the _2c2c2c color. For example, selectGender(2)
     * selects only the female button.
     */
    private void selectGender(int gender) {
        this.gender = gender;

        binding.maleButton.setSelected(gender == 1);
        binding.maleButton.setTextColor(gender == 1 ? getColor(R.color.white) : getColor(R.color._2c2c2c));
        binding.femaleButton.setSelected(gender == 2);
        binding.femaleButton.setTextColor(gender == 2 ? getColor(R.color.white) : getColor(R.color._2c2c2c));
        binding.anyGenderButton.setSelected(gender == -1);
        binding.anyGenderButton.setTextColor(gender == -1 ? getColor(R.color.white) : getColor(R.color._2c2c2c));
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        // Runs for every message, so the loading indicator closes before the reply is checked.
        hideLoading();
        switch (message.what) {
            case CreateRoleNameParam.WHAT:
                if(message.obj != null) {
                    Result result = (Result) message.obj;
                    // The result area is shown once any content arrives, even an empty list; an
                    // empty list keeps the previous names and shows the retry toast.
                    if(result.content != null) {
                        binding.resultLayout.setVisibility(View.VISIBLE);
                        // Treats content as a list of strings; the cast is unchecked.
                        List<String> temp = (List<String>) result.content;
                        if(!temp.isEmpty()) {
                            names.clear();
                            names.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(this, getString(R.string.generate_failed_retry));
                        }
                    } else {
                        ToastUtil.show(this, getString(R.string.generate_failed_retry));
                    }
                } else {
                    ToastUtil.show(this, getString(R.string.generate_failed_retry));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses binding for every view, so the binding is inflated and set as the content
        // first.
        binding = ActivityCreateNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
