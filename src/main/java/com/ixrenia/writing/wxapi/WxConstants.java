/*
 * Holds shared WeChat constants: the app id used to create the SDK handle and the message type
 * that the auth result handler switches on.
 */
package com.ixrenia.writing.wxapi;

public class WxConstants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	public static final int MSG_AUTH_RESULT = 1;
    public static class ShowMessageExtras {
	    public static final String EXTRA_TITLE = "showmsg_title";
	    public static final String EXTRA_MESSAGE = "showmsg_message";
	    public static final String EXTRA_THUMB_DATA = "showmsg_thumb_data";
    }

}
