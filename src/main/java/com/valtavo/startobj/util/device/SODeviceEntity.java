/*
 * Plain holder that DeviceInfoProvider fills through these package-private fields; other code
 * reads it only through the getters. Every String field starts as "", and the provider assigns
 * only non-null values, so as filled there the getters never return null.
 */
package com.valtavo.startobj.util.device;

/**
 * Device and app facts sent as common params; every String is non-null ("" when unknown).
 */
public class SODeviceEntity {
    String manufacturer = "";
    String model = "";
    String serial = "";
    /**
     * Colon-separated lowercase hex bytes, or "" when the wlan0 address could not be read.
     */
    String macAddress = "";
    String imei1 = "";
    String imei2 = "";
    String meid1 = "";
    String meid2 = "";
    String network = "";
    /**
     * Pixel width and height joined by "x", in the orientation current when the entity was built.
     */
    String screen = "";
    String androidID = "";
    String phone = "";
    /**
     * Stays 0 when the package lookup fails.
     */
    int versionCode;
    String versionName = "";
    String packageName = "";
    /**
     * "latitude,longitude" from the last network fix, or "".
     */
    String location = "";
    String osVersionName = "";
    /**
     * Build.VERSION.SDK_INT as text, for example "33". osVersionName holds the release string
     * instead.
     */
    String osVersionCode = "";
    /**
     * Holds whatever SODeviceIdFactory.getDeviceId returned, with null turned into "".
     */
    String kid = "";

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMeid1() {
        return meid1;
    }

    public String getMeid2() {
        return meid2;
    }

    public String getNetwork() {
        return network;
    }

    public String getScreen() {
        return screen;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getPhone() {
        return phone;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLocation() {
        return location;
    }

    public String getOSVersionName() {
        return osVersionName;
    }

    public String getOSVersionCode() {
        return osVersionCode;
    }

    public String getKid() {
        return kid;
    }
}
