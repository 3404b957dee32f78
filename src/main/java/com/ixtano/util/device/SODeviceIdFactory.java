/*
 * Builds a device identifier string from the telephony device ID, SIM serial number and
 * ANDROID_ID, replacing an empty or failing source with build properties. The three values are
 * hashed into one UUID, so equal inputs give the same string.
 */
package com.ixtano.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Objects;
import java.util.UUID;

public class SODeviceIdFactory {

    public static final String TAG = "DeviceIdFactory";

    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // 设备号
        String tmDevice = "";
        try {
            // Any exception here, such as a missing permission, leaves the empty string, and a
            // null result also becomes empty, so the fallback below applies.
            tmDevice = Objects.toString(tm.getDeviceId(), "");
        } catch (Exception e) {

        }

        // 获取不到设备号时使用Build.DEVICE
        if (TextUtils.isEmpty(tmDevice)) tmDevice = Build.DEVICE;


        // SIM卡序列号
        String tmSerial = "";
        try {
            tmSerial = Objects.toString(tm.getSimSerialNumber(), "");
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(tmSerial)) {
            tmSerial = Build.SERIAL;
            // The literal "unknown" counts as empty, so model plus product name is used instead.
            if (TextUtils.isEmpty(tmSerial) || "unknown".equals(tmSerial)) {
                tmSerial = "serial" + Build.MODEL + Build.PRODUCT;
            }
        }

        String androidId = "";
        try {
            androidId = Objects.toString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), "");
        } catch (Exception e) {

        }

        // 去掉androidId中的字符'0'，用于判断其是否有效
        String filterAndroidID = "";
        if (!TextUtils.isEmpty(androidId)) {
            // An ID made only of zeros becomes empty and fails the check below, though the
            // unfiltered value is still what gets hashed.
            filterAndroidID = androidId.replaceAll("0", "");
        }

        // 使用UUID来获得一个唯一的设备识别码
        UUID deviceUuid;
        // Since tmDevice was already replaced by Build.DEVICE, this branch is skipped only when
        // that value and the filtered ID are both empty.
        if (!TextUtils.isEmpty(filterAndroidID) || !TextUtils.isEmpty(tmDevice)) {
            // The high half is the ANDROID_ID hash, and the low half ORs the device hash (shifted
            // left 32) with the serial hash's 32 bits.
            deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        } else {
            // Random, so this result differs on each call.
            deviceUuid = UUID.randomUUID();
        }
        return deviceUuid.toString();
    }
}
