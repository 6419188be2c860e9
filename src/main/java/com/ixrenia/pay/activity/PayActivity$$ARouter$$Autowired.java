/*
 * Copies two Intent extras, isShowAIPay and payLocation, into the matching PayActivity fields, and
 * leaves each field at its current value when the extra is absent.
 */
package com.ixrenia.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    substitute.isShowAIPay = substitute.getIntent().getBooleanExtra("isShowAIPay", substitute.isShowAIPay);
    // getExtras() can return null when the Intent carries no extras, and in that case payLocation
    // keeps its current value.
    substitute.payLocation = substitute.getIntent().getExtras() == null ? substitute.payLocation : substitute.getIntent().getExtras().getString("payLocation", substitute.payLocation);
  }
}
