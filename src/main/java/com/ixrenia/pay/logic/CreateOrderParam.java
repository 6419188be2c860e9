/*
 * Holds a create-order request's product, platform and pay location, with the cache key, message
 * code and endpoint for that call.
 */
package com.ixrenia.pay.logic;

import com.ixrenia.common.router.ServiceRouter;

/**
 * 下单参数
 *
 */
public class CreateOrderParam {

    public static final String CACHEKEY = "createOderPay";
    /**
     * Built once when the class loads, as the configured API domain followed by
     * createOderPay.action.
     */
    public static final String URL = ServiceRouter.getInstance().getConfigService().getDoMainApiProject() + CACHEKEY + ".action";
    public static final int WHAT = ParamWhat.CREATEORDERPARAM_WHAT;

    public CreateOrderParam(String productId,String platform,String payLocation){
        this.productId = productId;
        this.platform = platform;
        this.payLocation = payLocation;
    }

    public String productId;

    public String platform;

    public String payLocation;
}
