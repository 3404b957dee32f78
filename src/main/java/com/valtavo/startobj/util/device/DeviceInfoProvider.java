package com.valtavo.startobj.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dravonia.deviceinfo.DeviceBridge;
import com.ixtano.util.device.SODeviceIdFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Reads the device facts; telephony identifiers are best-effort and "" without permission.
 */
public class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();
    private static volatile String sIp;

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    /** Looks up this device's address (blocking; call off the main thread). */
    public static void init() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        sIp = addr.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /** @return the first non-loopback IPv4 address found by {@link #init()}, or null */
    public static String getIp() {
        return sIp;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public SODeviceEntity getDeviceEntity(Context ctx) {
        SODeviceEntity e = new SODeviceEntity();
        e.manufacturer = nn(Build.MANUFACTURER);
        e.model = nn(Build.MODEL);
        e.serial = nn(Build.SERIAL);
        e.osVersionName = nn(Build.VERSION.RELEASE);
        e.osVersionCode = String.valueOf(Build.VERSION.SDK_INT);
        e.screen = DeviceUtil.getScreenWidth(ctx) + "x" + DeviceUtil.getScreenHeight(ctx);
        e.packageName = nn(ctx.getPackageName());
        e.imei1 = nn(DeviceBridge.GetIMEI(ctx));
        e.kid = nn(SODeviceIdFactory.getDeviceId(ctx));
        try {
            e.androidID = nn(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception ignored) {
        }
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            e.versionCode = info.versionCode;
            e.versionName = nn(info.versionName);
        } catch (Exception ignored) {
        }
        try {
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            e.macAddress = sb.toString();
        } catch (Exception ignored) {
        }
        try {
            NetworkInfo ni = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            e.network = ni == null ? "" : nn(ni.getTypeName());
        } catch (Exception ignored) {
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            e.imei2 = nn(tm.getImei(1));
        } catch (Exception ignored) {
        }
        try {
            e.meid1 = nn(tm.getMeid(0));
            e.meid2 = nn(tm.getMeid(1));
        } catch (Exception ignored) {
        }
        try {
            e.phone = nn(tm.getLine1Number());
        } catch (Exception ignored) {
        }
        try {
            Location l = ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            e.location = l == null ? "" : l.getLatitude() + "," + l.getLongitude();
        } catch (Exception ignored) {
        }
        return e;
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
