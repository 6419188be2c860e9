/*
 * Identifies the price-items request by cache key, message code and an endpoint URL built once at
 * class load.
 */
package com.ixrenia.pay.logic;

import com.ixrenia.common.router.ServiceRouter;

/**
 * 获取价格商品目录参数
 *
 */
public class GetPayItemsParam {

    public static final String CACHEKEY = "getPriceItemsPay";
    public static final String URL = ServiceRouter.getInstance().getConfigService().getDoMainApiProject() + CACHEKEY + ".action";
    public static final int WHAT = ParamWhat.GETPAYITEMSPARAM_WHAT;

}
