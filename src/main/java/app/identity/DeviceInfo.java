/*
 * Holds one device's identity values, filled in through setters. model is read from Build.MODEL
 * when the object is created and has no setter. legacyDeviceId and checksum can be set but have no
 * getter here.
 */
package app.identity;

import android.os.Build;

/**
 * 设备信息：设备ID、OAID、品牌、型号、生成时间与校验值（见 DeviceInfoCache.computeChecksum）
 */
public class DeviceInfo {

    private String deviceId;
    private String legacyDeviceId;
    private String oaid;
    private String brand;
    /**
     * Read once per instance at construction, so it always describes the running device, whatever
     * the other fields were set from.
     */
    private final String model = Build.MODEL;
    private long timestamp;
    private long checksum;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLegacyDeviceId(String legacyDeviceId) {
        this.legacyDeviceId = legacyDeviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
