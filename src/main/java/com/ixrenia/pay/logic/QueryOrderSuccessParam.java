/*
 * Identifies the payment-success query by cache key querySuccessPay, its ParamWhat code and an
 * endpoint URL built at class load.
 */
package com.ixrenia.pay.logic;

import com.ixrenia.common.router.ServiceRouter;

/**
 * 查询是否支付成功的订单参数
 *
 */
public class QueryOrderSuccessParam {

    public static final String CACHEKEY = "querySuccessPay";
    public static final String URL = ServiceRouter.getInstance().getConfigService().getDoMainApiProject() + CACHEKEY + ".action";
    public static final int WHAT = ParamWhat.QUERYORDERSUCCESSPARAM_WHAT;

}
