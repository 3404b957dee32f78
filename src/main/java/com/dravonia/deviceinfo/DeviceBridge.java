/*
 * Reads the phone's device ID through TelephonyManager and returns an empty string whenever the
 * lookup throws, for example when the permission is not granted.
 */
package com.dravonia.deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceBridge {

	// 获取手机IMEI
	public static String GetIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			imei = "";
		}
		return imei;
	}

}
