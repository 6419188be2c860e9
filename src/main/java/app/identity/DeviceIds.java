/*
 * Static lookups for two identifiers: the device ID comes from the DeviceInfo held by
 * DeviceInfoCache, which builds it on first use, and the OAID comes from PrefsProvider. Either one
 * falls back to FALLBACK_DEVICE_ID when missing or empty, and the deprecated methods just forward.
 */
package app.identity;

import android.content.Context;

import com.ixrenia.pluto.util.StringUtils;

/**
 * 设备ID获取类
 */
public class DeviceIds {
    private static final String FALLBACK_DEVICE_ID = "ffffffffffffffffffffffff";

    /**
     * 获取设备ID
     * @param context 应用上下文
     * @return 设备ID，如果无法获取则返回fallback值
     */
    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoCache.getCachedInfo(context);
        // deviceInfo is null when the context is null or PrefsProvider holds no raw info; that
        // null is not cached, so a later call tries again.
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getDeviceId())) {
            return FALLBACK_DEVICE_ID;
        }
        return deviceInfo.getDeviceId();
    }

    /**
     * 获取OAID
     * @param context 应用上下文
     * @return OAID，如果无法获取则返回fallback值
     */
    public static String getOaid(Context context) {
        String oaid = PrefsProvider.getInstance(context).getOaid();
        if (oaid == null || StringUtils.isEmpty(oaid)) {
            return FALLBACK_DEVICE_ID;
        }
        return oaid;
    }

    /**
     * @deprecated 等同于getDeviceId
     */
    @Deprecated
    public static String getLegacyDeviceId(Context context) {
        return getDeviceId(context);
    }

    /**
     * @deprecated 等同于getOaid
     */
    @Deprecated
    public static String getLegacyOaid(Context context) {
        return getOaid(context);
    }
}
