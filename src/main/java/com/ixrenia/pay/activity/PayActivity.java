/*
 * Runs the membership purchase screen. It loads pay items from the server and shows them in six
 * fixed tabs, lets the user pick one, creates an order, hands that order to Alipay or WeChat, and
 * then polls the server until the order is reported paid. Requests go through LogicManager with
 * mUiHandler, and handleUiMessage branches on the message code, so the flow is chained. An order
 * result starts startPay, a payment success leads to queryOrderStatus, and a confirmed order
 * triggers queryUserInfo and the success dialog. orderInfo and countRecycle are shared across
 * these steps, and WeChat reports back through wechatPayReceiver while Alipay posts SDK_PAY_FLAG
 * from a worker thread.
 */
package com.ixrenia.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.config2.BuildConfig;
import com.ixrenia.writing.util.DateUtils;
import com.ixrenia.writing.util.LocaleUtils;
import utils.ToastUtil;

import com.ixrenia.writing.R;

import currency.PriceFormatter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.ServiceRouter;
import com.ixrenia.common.view.MBookDialog;
import com.ixrenia.common.view.MLoadingDialog;
import com.ixrenia.pay.databinding.ActivityPayBinding;
import com.ixrenia.pay.logic.CreateOrderParam;
import com.ixrenia.pay.logic.GetPayItemsParam;
import com.ixrenia.pay.logic.QueryOrderSuccessParam;
import com.ixrenia.pay.logic.QueryUserInfoParam;
import com.ixrenia.pay.model.OrderInfo;
import com.ixrenia.pay.model.PayItem;
import com.ixrenia.pay.model.PayResult;
import com.ixrenia.pay.model.WechatPayOrderInfo;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * Callers may pass isShowAIPay and payLocation as extras, and ARouter injection copies them into
 * the two fields below.
 */
@Route(path = "/pay/PayActivity")
public class PayActivity extends BaseActivity {
    // 如果从AI跳转过来，是否要开通AI服务?
    @Autowired
    boolean isShowAIPay;
    // 支付入口位置
    @Autowired
    String payLocation;

    /**
     * Inflated in onCreate, and every view access in this class goes through it, so nothing may
     * touch the views before onCreate sets it.
     */
    private ActivityPayBinding binding;
    /**
     * Index of the highlighted tab, from 0 to 5, matching loItem1 to loItem6. It starts at 0 and
     * is also the index into payItems when payItemSelected is chosen.
     */
    private int payItemIndex;
    /**
     * Stays null until the pay item list arrives, and the pay button will not create an order
     * while it is null.
     */
    private PayItem payItemSelected;
    /**
     * Set from the create-order result. startPay, queryOrderStatus and showSuccessDialog each read
     * its payPlatform to pick the Alipay or WeChat sub-object.
     */
    private OrderInfo orderInfo;
    private List<PayItem> payItems;
    /**
     * Each dialog field holds the latest instance, so that a new call can dismiss the one already
     * on screen before it builds a replacement.
     */
    private MBookDialog payFailedDialog;
    private MBookDialog paySuccessDialog;

    /**
     * Message code the Alipay worker thread uses when it posts its result map to mUiHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * With 20 retries spaced 3 seconds apart, one order is queried at most 21 times, which is
     * about 60 seconds of waiting, before the slow-network failure dialog appears.
     */
    private static final int DEFAULT_RECYCLE_COUNT = 20;     // 查询订单状态的最大次数
    /**
     * Reset to 0 when a new order arrives and after a confirmed payment, so each order gets its
     * own retry budget.
     */
    private int countRecycle = 0;                            // 请求定时器次数计数

    // 是否用测试立即支付商品
    private boolean isSandbox = false;

    // 加载动画
    private MLoadingDialog loadingMDialog;

    /**
     * Receives the WeChat payment outcome as a broadcast. A reported success is still confirmed
     * through queryOrderStatus rather than shown directly, and a failure ends the wait with the
     * failure dialog.
     */
    private BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action that registerWechatPayReceiver uses for its IntentFilter.
            if (intent.getAction().equals("com.example.wechat.pay")) {
                // A missing extra counts as failure, because the default passed here is false.
                boolean success = intent.getBooleanExtra("wechat_pay_result", false);
                if (success) {
                    queryOrderStatus();
                } else {
                    dismissLoadingDialog();
                    showFailed(getString(R.string.unpaid_contact_support));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The loading dialog must exist before queryPayItems calls showLoadingDialog, which
        // dereferences loadingMDialog.
        initLoadingDialog();

        // 自动注入参数
        ARouter.getInstance().inject(this);

        // Runs after injection because initView reads isShowAIPay to decide whether the AI views
        // are visible.
        initView();
        // Registered before any payment can start, so the receiver is already listening when a
        // WeChat result broadcast comes in.
        registerWechatPayReceiver();
        // The two requests are independent, and their results are handled in handleUiMessage in
        // whatever order they return.
        queryPayItems();
        queryUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Calling unregisterReceiver for a receiver that
        // is not registered throws IllegalArgumentException.
        unRegisterWechatPayReceiver();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);

        // Each numeric code matches one request started in this class through LogicManager, and
        // SDK_PAY_FLAG comes from the Alipay thread.
        switch (msg.what) {
            case 888883:
                // 获取支付项目
                dismissLoadingDialog();
                try {
                    if (msg.obj != null) {
                        Result result = (Result) msg.obj;
                        if (result.content != null) {
                            // Round-trips content through JSON so that Gson can rebuild it as a
                            // typed List<PayItem>, whatever object type content holds after the
                            // first parse.
                            String jsonPayItems = new Gson().toJson(result.content);
                            payItems = new Gson().fromJson(jsonPayItems, new TypeToken<List<PayItem>>() {
                            }.getType());

                            refreshPayItems();
                        } else {
                            // A result with no content closes the screen, the same as a null
                            // result, since there is nothing to buy.
                            ToastUtil.show(this, getString(R.string.network_error_try_again));
                            finish();
                        }
                    } else {
                        ToastUtil.show(this, getString(R.string.network_error_try_again));
                        finish();
                    }
                } catch (Exception e) {
                    // A parse or cast failure is only printed. The loading dialog was already
                    // dismissed above, so the screen stays open with no items loaded.
                    e.printStackTrace();
                }
                break;
            case 888882:
                // 创建订单
                if (msg.obj != null) {
                    // The loading dialog is deliberately left showing here and stays up through
                    // startPay until a payment or polling outcome dismisses it.
                    orderInfo = (OrderInfo) msg.obj;
                    countRecycle = 0;
                    // 开始支付
                    startPay();
                } else {
                    dismissLoadingDialog();
                    showToast(getString(R.string.create_order_failed));
                }
                break;
            case 888881:
                // 查询订单状态
                if (msg.obj != null) {
                    // On true, the user record is fetched again so that the VIP label and AI word
                    // count refresh, and then the success dialog is shown. On false, the query is
                    // retried.
                    if ((Boolean) msg.obj) {
                        // 查询支付订单状态成功，则查询用户个人信息
                        queryUserInfo();
                        dismissLoadingDialog();

                        countRecycle = 0;

                        // 显示支付成功弹窗
                        showSuccessDialog();
                    } else {
                        // Example: the first query runs with countRecycle 0. Each false result
                        // below 20 schedules another query, so the 21st false result, with
                        // countRecycle at 20, ends polling with a failure.
                        if (countRecycle < DEFAULT_RECYCLE_COUNT) {
                            // The retry is posted on mUiHandler, so it runs on the main thread
                            // after 3 seconds. The counter is incremented inside the runnable,
                            // just before the next query.
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    countRecycle += 1;
                                    queryOrderStatus();
                                }
                            }, 3 * 1000L);  // 延时3秒
                        } else {
                            // 超过最大查询次数
                            dismissLoadingDialog();
                            // 显示支付失败弹窗
                            showFailed(getString(R.string.slow_network_contact_support));
                        }
                    }
                } else {
                    // A null result means the query itself failed, and this ends polling at once
                    // with no further retries.
                    dismissLoadingDialog();
                    // 显示支付失败弹窗
                    showFailed(getString(R.string.network_fail_contact_support));
                }
                break;
            case 888884:
                // 查询用户信息
                try {
                    if (msg.obj != null) {
                        // A null User is ignored. Otherwise the user is stored through the user
                        // service before refreshUserVIP updates the views.
                        User user = (User) msg.obj;

                        // 保存用户
                        ServiceRouter.getInstance().getUserService().saveUser(user);

                        // 刷新用户VIP信息
                        refreshUserVIP(user);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SDK_PAY_FLAG:
                // The Alipay thread posts the raw payV2 result map, and PayResult wraps it so the
                // result status can be read.
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                PayResult result = new PayResult(payResult);
                // 同步返回需要验证的信息
                String resultInfo = result.getResult();
                String resultStatus = result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功，开始查询订单信息
                    queryOrderStatus();
                } else {
                    // 通知用户支付失败
                    hideLoading();
                    // 显示支付失败弹窗
                    showFailed(getString(R.string.unpaid_contact_support));
                }
                break;
        }
    }

    /**
     * Both helpers check isDestroyed and isFinishing because network callbacks and delayed
     * runnables can arrive after the screen has closed, and showing or dismissing a dialog on a
     * dead window fails.
     */
    protected void showLoadingDialog() {
        if (!isDestroyed() && !isFinishing()) {
            // The isShowing check makes repeated calls harmless, which matters because several
            // steps of the flow call show in a row.
            if (!loadingMDialog.isShowing()) {
                loadingMDialog.show();
            }
        }
    }

    protected void dismissLoadingDialog() {
        if (!isDestroyed() && !isFinishing()) {
            if (loadingMDialog.isShowing()) {
                loadingMDialog.dismiss();
            }
        }
    }

    private void initLoadingDialog() {
        // Not cancelable, so the user cannot dismiss the spinner and tap pay again while an order
        // or payment is in progress.
        loadingMDialog = new MLoadingDialog(this, getString(R.string.please_wait));
        loadingMDialog.setCancelable(false);
        loadingMDialog.setProgressVisible(true);
    }

    private void registerWechatPayReceiver() {
        // The three-argument registerReceiver overload with flags exists from API 26, so older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(wechatPayReceiver, new IntentFilter("com.example.wechat.pay"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatPayReceiver, new IntentFilter("com.example.wechat.pay"));
        }
    }

    private void unRegisterWechatPayReceiver() {
        unregisterReceiver(wechatPayReceiver);
    }

    private void initView() {
        // The avatar falls back to the bundled logo when there is no stored user or the avatar URL
        // is empty.
        User user = ServiceRouter.getInstance().getUserService().getUser();
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            Glide.with(this).load(user.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivUser);
        } else {
            binding.ivUser.setImageResource(R.drawable.logo_tran);
        }
        // A username that is empty or contains @ is replaced by the app name.
        if (!TextUtils.isEmpty(user.username) && !user.username.contains("@")) {
            binding.tvUserName.setText(user.username);
        } else {
            binding.tvUserName.setText(getString(R.string.app_name));
        }
        // Shows the VIP state from the locally stored user. The queryUserInfo result later
        // refreshes it with server data.
        refreshUserVIP(user);

        // 如果从AI跳转过来，展示AI服务的开通按钮，否则隐藏
        binding.loAi.setVisibility(isShowAIPay ? View.VISIBLE : View.GONE);
        binding.tvAi.setVisibility(isShowAIPay ? View.VISIBLE : View.GONE);

        // Item标签
        binding.loItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the six tabs passes its zero-based index, which selectItem also uses to
                // index payItems.
                selectItem(0);
            }
        });
        binding.loItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(1);
            }
        });
        binding.loItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(2);
            }
        });
        binding.loItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(3);
            }
        });
        binding.loItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(4);
            }
        });
        binding.loItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(5);
            }
        });

        // 支付按钮
        binding.tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button always creates a WeChat order. Taps before the items arrive only
                // show a toast, because payItemSelected is still null.
                if (payItemSelected != null) {
                    createOrder("wechat");
                } else {
                    showToast(getString(R.string.payment_item_not_received));
                }
            }
        });

        // 返回按钮
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 会员服务链接
        binding.tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web page that holds the membership service terms.
                startActivity(new Intent(PayActivity.this, VipServiceActivity.class));
            }
        });

        // 初始选中
        selectItem(payItemIndex);
    }

    /**
     * 刷新支付项目
     * 目前只显示6个选项，0到5位
     */
    private void refreshPayItems() {
        // Fills the six fixed tabs from indices 0 to 5, so a non-empty list needs at least six
        // entries. Prices are formatted through PriceFormatter.
        if (payItems != null && !payItems.isEmpty()) {
            binding.tvPer1.setText(payItems.get(0).per);
            binding.tvPer2.setText(payItems.get(1).per);
            binding.tvPer3.setText(payItems.get(2).per);
            binding.tvPer4.setText(payItems.get(3).per);
            binding.tvPer5.setText(payItems.get(4).per);
            binding.tvPer6.setText(payItems.get(5).per);

            binding.tvRemark1.setText(payItems.get(0).remark);
            binding.tvRemark2.setText(payItems.get(1).remark);
            binding.tvRemark3.setText(payItems.get(2).remark);
            binding.tvRemark4.setText(payItems.get(3).remark);
            binding.tvRemark5.setText(payItems.get(4).remark);
            binding.tvRemark6.setText(payItems.get(5).remark);

            binding.tvPrice1.setText(PriceFormatter.formatPrice(payItems.get(0).price));
            binding.tvPrice2.setText(PriceFormatter.formatPrice(payItems.get(1).price));
            binding.tvPrice3.setText(PriceFormatter.formatPrice(payItems.get(2).price));
            binding.tvPrice4.setText(PriceFormatter.formatPrice(payItems.get(3).price));
            binding.tvPrice5.setText(PriceFormatter.formatPrice(payItems.get(4).price));
            binding.tvPrice6.setText(PriceFormatter.formatPrice(payItems.get(5).price));

            // 默认选中第一个
            payItemSelected = payItems.get(0);
        } else {
            // An empty or null list closes the screen, matching the null-content case in
            // handleUiMessage.
            ToastUtil.show(this, getString(R.string.network_error_try_again));
            finish();
        }
    }

    private void selectItem(int position) {
        // The index is stored first so that the later payItems lookup and the tab styling refer to
        // the same position.
        payItemIndex = position;

        // 当前选项字体变色
        binding.tvPer1.setTextColor(position == 0 ? Color.WHITE : Color.BLACK);
        binding.tvPer2.setTextColor(position == 1 ? Color.WHITE : Color.BLACK);
        binding.tvPer3.setTextColor(position == 2 ? Color.WHITE : Color.BLACK);
        binding.tvPer4.setTextColor(position == 3 ? Color.WHITE : Color.BLACK);
        binding.tvPer5.setTextColor(position == 4 ? Color.WHITE : Color.BLACK);
        binding.tvPer6.setTextColor(position == 5 ? Color.WHITE : Color.BLACK);

        // 设置当前选项卡选中状态
        binding.loItem1.setSelected(position == 0);
        binding.loItem2.setSelected(position == 1);
        binding.loItem3.setSelected(position == 2);
        binding.loItem4.setSelected(position == 3);
        binding.loItem5.setSelected(position == 4);
        binding.loItem6.setSelected(position == 5);

        // Price colors come from color resources through getColor, while the tab labels above use
        // plain white and black.
        binding.tvPrice1.setTextColor(getColor(position == 0 ? R.color.vip_item_text_select : R.color.vip_item_text));
        binding.tvPrice2.setTextColor(getColor(position == 1 ? R.color.vip_item_text_select : R.color.vip_item_text));
        binding.tvPrice3.setTextColor(getColor(position == 2 ? R.color.vip_item_text_select : R.color.vip_item_text));
        binding.tvPrice4.setTextColor(getColor(position == 3 ? R.color.vip_item_text_select : R.color.vip_item_text));
        binding.tvPrice5.setTextColor(getColor(position == 4 ? R.color.vip_item_text_select : R.color.vip_item_text));
        binding.tvPrice6.setTextColor(getColor(position == 5 ? R.color.vip_item_text_select : R.color.vip_item_text));

        // Positions 0 to 2 show tvVipTips and loVipRight; 3 to 5 hide them.
        if (position == 0 || position == 1 || position == 2) {
            binding.tvVipTips.setVisibility(View.VISIBLE);
            binding.loVipRight.setVisibility(View.VISIBLE);
        } else {
            binding.tvVipTips.setVisibility(View.GONE);
            binding.loVipRight.setVisibility(View.GONE);
        }

        // Before the items arrive, only the styling changes. Once payItems is filled, a tap
        // replaces whatever refreshPayItems chose.
        if (payItems != null && !payItems.isEmpty()) {
            payItemSelected = payItems.get(payItemIndex);
        }
    }

    /**
     * 刷新用户VIP状态
     * @param user
     */
    public void refreshUserVIP(User user) {
        // A value of 0 or below means a regular user, and 1, 2 and 5 map to the month, year and
        // three-year labels. Any other positive value leaves the VIP label empty but still shows
        // the VIP icon. For example, isverify 3 gives an empty tvVip with ic_vip_yes.
        int vipType = user.isverify;
        if (vipType <= 0) {
            binding.tvVip.setText(getString(R.string.not_vip_member));   // 普通用户
            binding.ivIsVip.setImageResource(R.drawable.ic_vip_no);
            // Both branches show the AI word count from usercount, placed between two string
            // resources.
            binding.tvAi.setText(getString(R.string.ai_remaining) + user.usercount + getString(R.string.words));   // AI剩余字数
        } else {
            String vipInfo = "";
            if (vipType == 1) {
                vipInfo = getString(R.string.vip_month);   // vip月
            } else if (vipType == 2) {
                vipInfo = getString(R.string.vip_year);  // vip年
            } else if (vipType == 5) {
                vipInfo = getString(R.string.vip_3year);   // vip三年
            }
            binding.tvVip.setText(vipInfo);
            binding.ivIsVip.setImageResource(R.drawable.ic_vip_yes);
            binding.tvAi.setText(getString(R.string.ai_remaining) + user.usercount + getString(R.string.words));   // AI剩余字数
        }
    }

    private void queryPayItems() {
        showLoadingDialog();

        // Pay items are requested in Chinese only for a Chinese locale, and in English for every
        // other locale.
        String language = LocaleUtils.isChineseLocale() ? "zh" : "en";
        User user = ServiceRouter.getInstance().getUserService().getUser();

        // The response is read as a Result, and handleUiMessage converts its content into
        // List<PayItem>.
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(GetPayItemsParam.class)
                .setParam("userId", user.userId)
                .setParam("language", language)
                .execute();
    }

    private void queryUserInfo() {
        User user = ServiceRouter.getInstance().getUserService().getUser();
        // The returned User is saved and applied to the VIP views in handleUiMessage, both on
        // screen open and after a confirmed payment.
        new LogicManager(mUiHandler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(QueryUserInfoParam.class)
                .setParam("userId", user.userId)
                .execute();
    }

    private void createOrder(String payPlatform) {
        showLoadingDialog();

        User user = ServiceRouter.getInstance().getUserService().getUser();

        // Sends the selected item's type, not its price, along with the user, build flavor and
        // payLocation. type_pay is 1 unless isSandbox is set. The returned OrderInfo drives
        // startPay.
        new LogicManager(mUiHandler, OrderInfo.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(CreateOrderParam.class)
                .setParam("pay_platform", payPlatform)  // 微信支付-wechat，支付宝支付-alipay
                .setParam("type_pay", isSandbox ? 0 : 1) // 1-正式支付环境，0-测试支付环境
                .setParam("subject_type", payItemSelected.type)  // 支付项目类型
                .setParam("userId", user.userId)  // 用户userId
                .setParam("channel", BuildConfig.FLAVOR)   // 支付渠道
                .setParam("payLocation", payLocation)   // 操作位置
                .execute();
    }

    private void queryOrderStatus() {
        // Shows the spinner again for each poll, and showLoadingDialog ignores the call when the
        // spinner is already visible.
        showLoadingDialog();

        User user = ServiceRouter.getInstance().getUserService().getUser();
        // orderNo stays empty when payPlatform is neither alipay nor wechat, and no request is
        // sent at all when orderInfo is null.
        String orderNo = "";
        if (orderInfo != null) {
            if (orderInfo.payPlatform.equals("alipay")) {
                orderNo = orderInfo.alipayOrderInfo.orderNo;
            } else if (orderInfo.payPlatform.equals("wechat")) {
                orderNo = orderInfo.wechatPayOrderInfo.orderNo;
            }

            new LogicManager(mUiHandler, Boolean.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                    .setParamClass(QueryOrderSuccessParam.class)
                    .setParam("userId", user.userId)
                    .setParam("orderNo", orderNo)   // 订单号
                    .execute();
        }
    }

    /**
     * 显示支付失败弹窗
     */
    private void showFailed(String msg) {
        // The previous dialog is dismissed only while the window is alive, and is then replaced so
        // the field points at the newest dialog.
        if (!isDestroyed() && !isFinishing()) {
            if (payFailedDialog != null && payFailedDialog.isShowing()) {
                payFailedDialog.dismiss();
            }
        }
        payFailedDialog = null;
        // Both buttons only close the dialog, and nothing else happens after a failed payment.
        payFailedDialog = new MBookDialog(this, getString(R.string.important_notice), msg, getString(R.string.cancel),
                getString(R.string.got_it), new MBookDialog.OnclickListener() {
            @Override
            public void leftOnClick() {
                payFailedDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                payFailedDialog.dismiss();
            }
        });

        // Skips showing when the screen is closing, since callbacks can reach here after finish().
        if (isDestroyed() || isFinishing() || payFailedDialog.isShowing()) {
            return;
        }

        payFailedDialog.show();
        // Set after show, so the dialog stays open until one of its buttons is tapped.
        payFailedDialog.setCancelable(false);
    }
    /**
     * 显示支付成功弹窗
     */
    private void showSuccessDialog() {
        String msg = getString(R.string.congrats_vip);
        if (orderInfo != null) {
            int subjectType = 0;    // 默认
            if (orderInfo.payPlatform.equals("alipay")) {
                subjectType = orderInfo.alipayOrderInfo.subjectType;
            } else if (orderInfo.payPlatform.equals("wechat")) {
                subjectType = orderInfo.wechatPayOrderInfo.subjectType;
            }
            // 1 adds the end of the current month, 2 and 5 add the end of next year, and 6 to 8
            // share the AI service text. 0 or any other value keeps the generic text. For example,
            // subjectType 5 shows congrats_vip_year followed by formatNextYearEnd() and
            // return_continue.
            if (subjectType == 0) {
                msg = getString(R.string.congrats_vip);
            } else if (subjectType == 1) {
                msg = getString(R.string.congrats_vip_month) + DateUtils.formatChineseDate(DateUtils.getMonthEnd()) + getString(R.string.return_continue);
            } else if (subjectType == 2) {
                msg = getString(R.string.congrats_vip_year) + DateUtils.formatNextYearEnd() + getString(R.string.return_continue);
            } else if (subjectType == 5) {
                msg = getString(R.string.congrats_vip_year) + DateUtils.formatNextYearEnd() + getString(R.string.return_continue);
            } else if (subjectType == 6) {
                msg = getString(R.string.congrats_ai_service);
            } else if (subjectType == 7) {
                msg = getString(R.string.congrats_ai_service);
            } else if (subjectType == 8) {
                msg = getString(R.string.congrats_ai_service);
            }
        }

        if (!isDestroyed() && !isFinishing()) {
            if (paySuccessDialog != null && paySuccessDialog.isShowing()) {
                paySuccessDialog.dismiss();
            }
        }

        paySuccessDialog = null;
        // The left label is null here, unlike the failure dialog, and both listeners only dismiss.
        paySuccessDialog = new MBookDialog(this, getString(R.string.congrats), msg, null,
                getString(R.string.got_it), new MBookDialog.OnclickListener() {
            @Override
            public void leftOnClick() {
                paySuccessDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                paySuccessDialog.dismiss();
            }
        });

        // Checks the window again before showing, since this runs from a network callback that may
        // arrive after the screen closes.
        if (!isFinishing() && !isDestroyed() && !paySuccessDialog.isShowing()) {
            paySuccessDialog.show();
            paySuccessDialog.setCancelable(false);
        }
    }

    private void startPay() {
        // Does nothing when orderInfo is null or payPlatform matches neither branch.
        if (orderInfo != null) {
            if (orderInfo.payPlatform.equals("alipay")) {
                // payV2 blocks until the Alipay flow returns, so it runs on its own thread, and
                // the result map is handed back to the main thread as an SDK_PAY_FLAG message.
                Runnable alipayRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        // The second argument asks the Alipay SDK to show its own loading
                        // indicator.
                        Map<String,String> result = alipay.payV2(orderInfo.alipayOrderInfo.orderInfoString, true);
                        String str = result.toString();
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mUiHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调用
                Thread payThread = new Thread(alipayRunnable);
                payThread.start();

            } else if (orderInfo.payPlatform.equals("wechat")) {
                // sendReq only launches WeChat and returns no payment result. The flow continues
                // only when wechatPayReceiver gets its broadcast.
                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                // When WeChat is not installed, no request is sent and the user only sees a toast.
                if (api.isWXAppInstalled()){
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    WechatPayOrderInfo wechatPayOrderInfo = orderInfo.wechatPayOrderInfo;
                    req.partnerId = wechatPayOrderInfo.partnerId;
                    req.prepayId = wechatPayOrderInfo.prepayId;
                    req.packageValue = wechatPayOrderInfo.packageValue;
                    req.nonceStr = wechatPayOrderInfo.nonceStr;
                    req.timeStamp = wechatPayOrderInfo.timeStamp;
                    req.sign = wechatPayOrderInfo.sign;
                    req.signType = "MD5";
                    api.sendReq(req);
                } else {
                    showToast(getString(R.string.please_install_wechat));
                }
            }
        }
    }

}
