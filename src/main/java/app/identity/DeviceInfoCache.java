/*
 * Lazily builds a DeviceInfo and keeps it in the static cachedInfo: getCachedInfo returns the
 * stored object or calls buildInfo under the class monitor, and buildInfo takes the separate lock
 * while it reads the raw OAID from PrefsProvider and adds Android ID, brand and current time.
 * computeChecksum runs after every setter, so the checksum covers that timestamp.
 */
package app.identity;

import android.content.Context;

import java.util.zip.Adler32;

import com.ixrenia.writing.util.DeviceUtils;
import com.ixrenia.pluto.util.StringUtils;

/**
 * DeviceInfo缓存类
 */
public class DeviceInfoCache {

    public static DeviceInfo cachedInfo;
    public static final Object lock = new Object();

    public static DeviceInfo getCachedInfo(Context context) {
        synchronized (DeviceInfoCache.class){
            if (cachedInfo != null) {
                return cachedInfo;
            }

            if (context != null) {
                // A null result leaves cachedInfo null, so the next call builds again.
                cachedInfo = buildInfo(context);
            }
            return cachedInfo;
        }
    }

    public static DeviceInfo buildInfo(Context context) {
        if (context == null) {
            return null;
        }

        synchronized (lock) {
            String oaid = PrefsProvider.getInstance(context).getRawInfo();
            if (StringUtils.isEmpty(oaid)) {
                return null;
            }

            //去除末尾的\n
            if (oaid.endsWith("\n")) {
                // Only one newline is dropped: "id\n\n" becomes "id\n".
                oaid = oaid.substring(0, oaid.length() - 1);
            }

            DeviceInfo info = new DeviceInfo();
            long timestamp = System.currentTimeMillis();
            String deviceId = DeviceUtils.getAndroidId(context);
            String brand = DeviceUtils.getBrand(context);

            info.setDeviceId(deviceId);
            info.setLegacyDeviceId(deviceId);
            info.setTimestamp(timestamp);
            info.setBrand(brand);
            info.setOaid(oaid);
            info.setChecksum(computeChecksum(info));
            return info;
        }
    }

    public static long computeChecksum(DeviceInfo info) {
        if (info == null) return 0L;
        // %s turns the long timestamp into digits, so the checksum changes with each build;
        // Adler32 yields 0 to 2^32-1.
        String check = String.format("%s%s%s%s%s", info.getDeviceId(), info.getOaid(), info.getTimestamp(), info.getModel(), info.getBrand());
        if (StringUtils.isEmpty(check)) return 0L;
        Adler32 adler32 = new Adler32();
        adler32.reset();
        adler32.update(check.getBytes());
        return adler32.getValue();
    }
}
