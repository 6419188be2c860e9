/*
 * Receives WeChat SDK callbacks, turns a payment response into an app-wide broadcast and closes
 * itself. onCreate builds the API handle and passes the launching intent to handleIntent, which
 * calls back onReq or onResp, and onNewIntent repeats this for later intents. Every callback path
 * ends in finish, so the activity stays open only while a callback is handled.
 */
package com.ixrenia.writing.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private static String LOG_TAG = "WritingMsg.WXEntryActivity";
	
	private IWXAPI wxApi;
	private WeChatResultHandler resultHandler;
	public static final String ACTION_WECHAT_PAY = "com.example.wechat.pay";
	public static final String EXTRA_PAY_RESULT = "wechat_pay_result";

	private void closeActivity() {
       this.finish();
	}

	private void logMessageDetails(ShowMessageFromWX.Req req) {
		WXMediaMessage wxMsg = req.message;		
		// The cast expects the shown message to carry an app-extend object; any other media type
		// throws ClassCastException here.
		WXAppExtendObject obj = (WXAppExtendObject)wxMsg.mediaObject;
		
		StringBuffer msg = new StringBuffer();
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
		this.finish();
	}

	 @Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		wxApi = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID, false);
		resultHandler = new WeChatResultHandler(this);
		
		// Exceptions from handleIntent are only printed, and with no callback reached the activity
		// is not finished.
		try {
            Intent intent = getIntent();
			wxApi.handleIntent(intent, this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	 @Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this newer intent rather than the original
		// launch intent.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			closeActivity();
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			logMessageDetails((ShowMessageFromWX.Req)req);
			break;
		default:
			break;
		}
		this.finish();
	}

	// 收到微信的响应后，广播支付结果
	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK counts as success; cancel and every error code become false. Receivers
		// registered for ACTION_WECHAT_PAY read the boolean under EXTRA_PAY_RESULT.
		boolean result = resp.errCode == BaseResp.ErrCode.ERR_OK;
		Intent intent = new Intent(ACTION_WECHAT_PAY);
		intent.putExtra(EXTRA_PAY_RESULT, result);
		sendBroadcast(intent);
		this.finish();
	}
	
	/*
	 * 微信认证相关类
	 */
	private static class WeChatResultHandler extends Handler {

        /**
         * A weak reference lets the activity be collected even while messages for this handler are
         * still queued.
         */
        private final WeakReference<WXPayEntryActivity> activityRef;

        public WeChatResultHandler(WXPayEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
			case WxConstants.MSG_AUTH_RESULT:
				// The JSON string is read under the result key, the same key NetworkUtil's text
				// fetch uses, so this case expects such a reply sent with MSG_AUTH_RESULT as its
				// type.
				Bundle data = msg.getData();
                try {
                    JSONObject json = new JSONObject(data.getString("result"));
                    String openId = json.getString("openid");
                    String token = json.getString("access_token");
                    String refreshToken = json.getString("refresh_token");
                    String scope = json.getString("scope");
                } catch (JSONException e) {
                    String tag = LOG_TAG;
                    e.getMessage();
                }
				break;
			default:
                break;
			}
        }
	}
}
