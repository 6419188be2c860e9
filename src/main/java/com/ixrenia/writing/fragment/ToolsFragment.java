/*
 * Builds the tools tab: a grid of entries that open the statistics, naming, short article, recycle
 * bin and reader screens, plus a help dialog. setupViews wires every entry once, in onViewCreated.
 * Each later visible call to setUserVisibleHint reapplies the AI-dependent row and the one-time
 * highlight, but only once the binding exists. A boolean kept in MMKV records whether the short
 * article banner has been highlighted, so the highlight persists across launches and appears only
 * once.
 */
package com.ixrenia.writing.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.pluto.dialog.PlutoDialog;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.CharStatisticActivity;
import com.ixrenia.writing.activity.CreateNameActivity;
import com.ixrenia.writing.activity.ShortArticleListActivity;
import com.ixrenia.writing.activity.WasteBasketActivity;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.FragmentToolsBinding;
import com.ixrenia.writing.model.AuthorizeJumpReader;
import com.ixrenia.writing.util.ItemHighlightUtils;
import com.ixrenia.writing.util.LocaleUtils;
import com.ixrenia.writing.util.ReaderJumper;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

public class ToolsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * This is null until onCreateView runs. setUserVisibleHint can be called before that, which is
     * why it checks for null.
     */
    private FragmentToolsBinding binding;
    private PlutoDialog plutoDialog;

    public ToolsFragment() {
        // Required empty public constructor
    }

    public static ToolsFragment newInstance(String param1, String param2) {
        ToolsFragment fragment = new ToolsFragment();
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
        binding = FragmentToolsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // It covers the case where the tab is already visible when its view is created. The
        // visibility callback may have fired earlier, when there was no binding to highlight.
        if (getUserVisibleHint()) {
            showShackAudioHint();
        }
    }

    /**
     * Reapplied each time the tab is shown, because AiSettings.isAiEnabled() can change while this
     * fragment stays alive.
     */
    private void updateFeatureVisibility() {
        if (AiSettings.isAiEnabled()) {
            binding.loAiFree.setVisibility(View.VISIBLE);
        } else {
            binding.loAiFree.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        // Chinese locales get the localized banner image. All other locales get the English one.
        if (LocaleUtils.isChineseLocale()) {
            binding.ivVipGuide.setImageResource(R.drawable.boke_top_2);
        } else {
            binding.ivVipGuide.setImageResource(R.drawable.boke_top_2_en);
        }

        binding.loWordStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While WritingCache.syncPending is true, the statistics screen does not open and
                // a syncing message is shown instead.
                if (WritingCache.syncPending) {
                    showToast(getString(R.string.syncing_data));
                } else {
                    startActivity(new Intent(getActivity(), CharStatisticActivity.class));
                }
            }
        });
        binding.loCreateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CreateNameActivity.class));
            }
        });
        binding.loHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is stored in a field so its callbacks can dismiss it. Confirm
                // dismisses it and then tries to open the chat.
                plutoDialog = new PlutoDialog(getContext(),
                        0, getString(R.string.notice),
                        getString(R.string.qq_contact_info),
                        getString(R.string.cancel),
                        getString(R.string.request_help),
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
        });

        binding.ivVipGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShortArticleListActivity.class));
            }
        });

        binding.loRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WasteBasketActivity.class));
            }
        });

        binding.loOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries "writing" as the source, the stored user's id and
                // "user_center" as the turn type. Any exception raised while building or sending
                // it is logged and answered with a toast asking for the latest app.
                try {
                    AuthorizeJumpReader reader = new AuthorizeJumpReader();
                    reader.from = "writing";
                    reader.userId = UserStore.getUser().userId;
                    reader.turnType = "user_center";
                    ReaderJumper.jumpToReader(getActivity(), reader, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(getString(R.string.install_latest_app));
                }
            }
        });

        // This runs last so the AI row starts in the right state before the first visibility
        // callback.
        updateFeatureVisibility();
    }

    private void openQqChat() {
        try {
            // If no installed app handles the chat URI, startActivity throws and a toast asks the
            // user to install the app.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1")));
        } catch (Exception e) {
            showToast(getString(R.string.please_install_qq));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so this work runs only when the tab is shown
        // and the binding is not null.
        if (isVisibleToUser && binding != null) {
            updateFeatureVisibility();
            showShackAudioHint();
        }
    }

    // Highlights the short article entry only the first time
    private void showShackAudioHint() {
        // The default of true makes the first call on a fresh install highlight the banner.
        if (MMKV.defaultMMKV().decodeBool("shack_audio", true)) {
            ItemHighlightUtils.highlightNewItem(binding.ivVipGuide);
        }
        // false is written on every call, including the first one, so any call after the first
        // skips the highlight.
        MMKV.defaultMMKV().encode("shack_audio", false);
    }
}
