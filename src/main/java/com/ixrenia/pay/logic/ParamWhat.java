/*
 * Distinct integer codes that the request parameter classes take as their WHAT values.
 */
package com.ixrenia.pay.logic;

public interface ParamWhat {

    int AI_CONTENT_SOCKET_BACK = 88888;//获取aic内容搜索回馈

    int QUERYORDERSUCCESSPARAM_WHAT = 888881;//查询支付是否成功参数

    int CREATEORDERPARAM_WHAT = 888882;//下单参数

    int GETPAYITEMSPARAM_WHAT = 888883;//获取价格商品目录参数

    int UPDATEAVATARPARAM_WHAT = 888884;//更新用户信息

}
