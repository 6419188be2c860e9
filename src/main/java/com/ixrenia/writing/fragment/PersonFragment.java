/*
 * Renders the user's profile tab: avatar, display name, VIP badge and the work, chapter and word
 * totals, plus click targets that open other screens, dialogs and the pay flow. refreshView reads
 * the stored user from UserStore and counts from WordCountManager, and it reapplies all of these
 * each time it runs. Refreshes after the first one are driven by onResume and setUserVisibleHint,
 * and both are gated by isFirstLoad so they do nothing until onViewCreated has built the binding.
 * When the tab becomes visible, queryUserInfo asks the network for a fresh user. The answer comes
 * back through handleUiMessage, which stores it and redraws.
 */
package com.ixrenia.writing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.AppInfo;
import utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.pluto.dialog.PlutoDialog;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.AboutActivity;
import com.ixrenia.writing.activity.CommonSettingActivity;
import com.ixrenia.writing.activity.ObtainAICountTaskActivity;
import com.ixrenia.writing.activity.UpdatePersonActivity;
import com.ixrenia.writing.activity.VipSetActivity;
import com.ixrenia.writing.ai.AiStreamClient;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.databinding.FragmentPersonBinding;
import com.ixrenia.writing.logic.QueryUserInfoParam;
import com.ixrenia.writing.util.DeveloperUtils;
import com.ixrenia.writing.util.DeviceUtils;
import com.ixrenia.writing.util.ShareUtils;
import com.ixrenia.writing.util.UserStore;

public class PersonFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private PlutoDialog plutoDialog;
    private FragmentPersonBinding binding;
    /**
     * Stays true until the first refreshView call reaches its end, which happens only from
     * onViewCreated. Until then the binding may not exist, so the later refresh paths have to
     * check this flag.
     */
    private boolean isFirstLoad = true;
    /**
     * Created on the first share tap and reused afterwards. shareClickListener dismisses it, and
     * it can only be non-null there because that listener is attached inside showShareDialog.
     */
    private BottomSheetDialog bottomSheetDialog;

    public PersonFragment() {
    }

    /**
     * The two values go into the arguments Bundle rather than fields, so the framework can restore
     * them when it recreates the fragment. onCreate reads them back.
     */
    public static PersonFragment newInstance(String param1, String param2) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        binding = FragmentPersonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This first refresh clears isFirstLoad at its end, which lets onResume and
        // setUserVisibleHint refresh later.
        refreshView();
    }

    @SuppressLint("SetTextI18n")
    private void refreshView() {
        // There is no else branch, so once the rating row is hidden it stays hidden for this view.
        if (AppInfo.isRatingHidden(getActivity())) {
            binding.loComment.setVisibility(View.GONE);
        }
        User user = UserStore.getUser();
        // With no stored user, the avatar, name and VIP views keep their previous content. The
        // listeners and counters below are still set.
        if (user != null) {
            // Glide loads the URL and crops it to a circle. An empty or null avatar falls back to
            // the bundled logo.
            if (!TextUtils.isEmpty(user.avatar)) {
                Glide.with(this).load(user.avatar).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).
                        into(binding.ivUser);
            } else {
                binding.ivUser.setImageResource(R.drawable.logo_tran);
            }

            if (!TextUtils.isEmpty(user.username) && !user.username.contains("@")) {
                binding.tvUserName.setText(user.username);
            } else {
                binding.tvUserName.setText(getString(R.string.app_name));
            }
            updateVipState(user);
        }

        binding.btAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        binding.btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        binding.btFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });

        binding.btComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens this package's store page through the market: scheme. If no app
                    // handles that URI, startActivity throws and the catch shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast(getString(R.string.cannot_launch_app_market));
                }
            }
        });
        binding.ivUserArr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UpdatePersonActivity.class));
            }
        });

        // Long press on the avatar toggles the AI provider
        binding.ivUser.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Any value other than "baidu" switches to "baidu". Only "baidu" switches to
                // "openAI", so repeated long presses alternate between the two.
                if (AiStreamClient.getInstance().getAiType().equals("baidu")) {
                    AiStreamClient.getInstance().setAiType("openAI");
                    ToastUtil.show(getContext(), getString(R.string.switch_openai));
                } else {
                    AiStreamClient.getInstance().setAiType("baidu");
                    ToastUtil.show(getContext(), getString(R.string.switch_baidu));
                }
                // Returning true consumes the long press, so the plain click listener on the same
                // avatar does not also open the profile editor.
                return true;
            }
        });

        binding.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UpdatePersonActivity.class));
            }
        });

        binding.btSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CommonSettingActivity.class));
            }
        });

        binding.loTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UpdatePersonActivity.class));
            }
        });

        // The totals are concatenated with "" to turn the numbers into text for setText.
        binding.tvArticleCount.setText((WordCountManager.getInstance().getWorkCount()) + "");
        binding.tvChapterCount.setText((WordCountManager.getInstance().getChapterCount()) + "");
        binding.tvWordCount.setText((WordCountManager.getInstance().getTotalWords()) + "");
        // The three counter rows only show a tip that explains how each total is made up.
        binding.loCreateCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showTip(getActivity(), getString(R.string.works_count_equals_books_plus_articles));
            }
        });
        binding.loAllChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showTip(getActivity(), getString(R.string.total_book_chapters));
            }
        });
        binding.loAllWordCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showTip(getActivity(), getString(R.string.total_words_equals_chapter_plus_article_words));
            }
        });


        binding.loVipRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu row and the VIP background both pass the source tag
                // "person_center_menu_item". The VIP icon passes "person_center_vip_icon", so the
                // pay flow can tell the entry points apart.
                UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "person_center_menu_item");
            }
        });
        binding.ivVipBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "person_center_menu_item");
            }
        });
        // The VIP settings row is visible only when DeveloperUtils.isAdmin() is true. It is
        // re-evaluated on every refresh.
        binding.loVipSet.setVisibility(DeveloperUtils.isAdmin() ? View.VISIBLE : View.GONE);

        binding.loActive.setVisibility(AiSettings.isAiEnabled() ? View.VISIBLE : View.GONE);
        binding.btActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ObtainAICountTaskActivity.class));
            }
        });

        binding.ivIsVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "person_center_vip_icon");
            }
        });

        binding.btVipSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipSetActivity.class));
            }
        });

        // This is set last so that a refresh triggered before this method has ever completed stays
        // blocked.
        isFirstLoad = false;
    }

    private void showContactDialog() {
        // The dialog is kept in a field so the listener's cancel and confirm callbacks can dismiss
        // it. Confirm dismisses it first and then opens the chat.
        plutoDialog = new PlutoDialog(getContext(),
                0, getString(R.string.notice),
                getString(R.string.qq_contact_warning),
                getString(R.string.cancel),
                getString(R.string.contact_customer_service),
                new PlutoDialog.PlutoDialogListener() {
                    @Override
                    public void cancel() {
                        plutoDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        plutoDialog.dismiss();
                        openQqChat();
                    }
                });
        plutoDialog.show();
    }

    private void openQqChat() {
        try {
            // Launches ACTION_VIEW on the chat app's URI scheme. If no installed app handles it,
            // the exception path asks the user to install the app.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1")));
        } catch (Exception e) {
            showToast(getString(R.string.please_install_qq));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is re-read after super has stored it. Work happens only when the tab is shown
        // and the first load has finished.
        if ((getUserVisibleHint()) && (!isFirstLoad)) {
            refreshView();
            // Only this visibility path fetches from the network. onResume redraws from the stored
            // user alone.
            queryUserInfo();
        }
    }

    private void queryUserInfo() {
        User user = UserStore.getUser();
        // Without a stored user there is no userId to send, so nothing is requested.
        if (user == null) {
            return;
        }
        // The request goes out as a network-only POST with the user id, the build flavor and the
        // device id. The resulting User comes back as a message on mUiHandler, which
        // handleUiMessage handles.
        new LogicManager(mUiHandler, User.class,
                LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(QueryUserInfoParam.class)
                .setParam("userId", user.userId)
                .setParam("channel", app.config2.BuildConfig.FLAVOR)
                .setParam("deviceId", DeviceUtils.getDeviceId(getContext()))
                .execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            refreshView();
        }
    }

    private void showShareDialog() {
        if (null == bottomSheetDialog) {
            bottomSheetDialog = new BottomSheetDialog(getContext());
        }
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        @SuppressLint("InflateParams") View
                dialogView = LayoutInflater.from(getContext()).inflate(R.layout.share_app_sheet_dialog,
                null);

        LinearLayout shareWechat = dialogView.findViewById(R.id.lo_share_wechat);
        LinearLayout shareQq = dialogView.findViewById(R.id.lo_share_qq);
        shareWechat.setOnClickListener(shareClickListener);
        shareQq.setOnClickListener(shareClickListener);

        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }

    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomSheetDialog.dismiss();
            int id = v.getId();
            if (id == R.id.lo_share_wechat) {
                ShareUtils.shareToWechat(getActivity(),
                        getString(R.string.writing_assistant_slogan) + "http://app.example");
            } else if (id == R.id.lo_share_qq) {
                ShareUtils.shareToQQ(getActivity(),
                        getString(R.string.writing_assistant_slogan) + "http://app.example");
            }
        }
    };

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == QueryUserInfoParam.WHAT) {
            try {
                if (msg.obj != null) {
                    User user = (User) msg.obj;
                    // The user is saved before refreshView because refreshView reads the user from
                    // UserStore, not from the message. A failed cast or save is caught and only
                    // logged.
                    UserStore.saveUser(user);
                    refreshView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateVipState(User user) {
        // Any isverify value other than 0 or -1 counts as VIP. For example, 1 hides the open-VIP
        // prompt and shows the yes badge, while 0 or -1 shows the prompt and the no badge.
        if (user.isverify != 0 && user.isverify != -1) {
            binding.tvOpenVip.setVisibility(View.GONE);
            binding.ivIsVip.setImageResource(R.drawable.ic_vip_yes);
            binding.tvVipTips.setText(getString(R.string.vip_privileges_desc));
        } else {
            binding.tvOpenVip.setVisibility(View.VISIBLE);
            binding.ivIsVip.setImageResource(R.drawable.ic_vip_no);
            binding.tvVipTips.setText(getString(R.string.vip_privileges_title));
        }
    }
}
