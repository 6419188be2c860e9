/*
 * Identifies the user-info query by cache key, a ParamWhat code and an endpoint URL built once at
 * class load.
 */
package com.ixrenia.pay.logic;

import com.ixrenia.common.router.ServiceRouter;

/**
 * 查询用户信息
 *
 */
public class QueryUserInfoParam {

    public static final String CACHEKEY = "queryInfoUser";
    public static final String URL = ServiceRouter.getInstance().getConfigService().getDoMainApiProject() + CACHEKEY + ".action";
    public static final int WHAT = ParamWhat.UPDATEAVATARPARAM_WHAT;

}
