/*
 * Gathers device, app and telephony facts into an SODeviceEntity, turning each null into "". Each
 * lookup that can throw has its own try, so one failure leaves only that field at its default. The
 * IP is handled separately: init walks the network interfaces and caches an address in a static
 * field that getIp reads. getDeviceEntity does not use that address.
 */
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
    /**
     * volatile, so an address written by init on a background thread is seen by readers on other
     * threads. The field stays null until init finds a match.
     */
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
        SODeviceEntity entity = new SODeviceEntity();
        entity.manufacturer = orEmpty(Build.MANUFACTURER);
        entity.model = orEmpty(Build.MODEL);
        entity.serial = orEmpty(Build.SERIAL);
        entity.osVersionName = orEmpty(Build.VERSION.RELEASE);
        entity.osVersionCode = String.valueOf(Build.VERSION.SDK_INT);
        // Width comes first, for example "1080x2340" in portrait; in landscape the two numbers
        // swap.
        entity.screen = DeviceUtil.getScreenWidth(ctx) + "x" + DeviceUtil.getScreenHeight(ctx);
        entity.packageName = orEmpty(ctx.getPackageName());
        entity.imei1 = orEmpty(DeviceBridge.GetIMEI(ctx));
        entity.kid = orEmpty(SODeviceIdFactory.getDeviceId(ctx));
        try {
            entity.androidID = orEmpty(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception ignored) {
        }
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // versionCode stays 0 when the package lookup fails.
            entity.versionCode = info.versionCode;
            entity.versionName = orEmpty(info.versionName);
        } catch (Exception ignored) {
        }
        try {
            // A missing wlan0 interface or a null address throws inside this try, leaving
            // macAddress as "".
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte becomes two lowercase hex digits, with a colon before every byte after
                // the first; bytes 0x0A, 0xFF give "0a:ff".
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            entity.macAddress = sb.toString();
        } catch (Exception ignored) {
        }
        try {
            NetworkInfo ni = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // With no active network the field is "". Otherwise it is the type name reported by
            // ConnectivityManager.
            entity.network = ni == null ? "" : orEmpty(ni.getTypeName());
        } catch (Exception ignored) {
        }
        // The TelephonyManager is fetched outside any try, but every use below has its own catch.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Slot index 1 is the second SIM. The first IMEI comes from DeviceBridge instead.
            entity.imei2 = orEmpty(tm.getImei(1));
        } catch (Exception ignored) {
        }
        try {
            // Both MEIDs share one try. A failure on slot 1 keeps slot 0's value, but a failure on
            // slot 0 leaves both as "".
            entity.meid1 = orEmpty(tm.getMeid(0));
            entity.meid2 = orEmpty(tm.getMeid(1));
        } catch (Exception ignored) {
        }
        try {
            entity.phone = orEmpty(tm.getLine1Number());
        } catch (Exception ignored) {
        }
        try {
            Location location = ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Uses the network provider's last cached fix and requests no new one. A fix at
            // latitude 31.2 and longitude 121.5 is stored as "31.2,121.5".
            entity.location = location == null ? "" : location.getLatitude() + "," + location.getLongitude();
        } catch (Exception ignored) {
        }
        return entity;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
