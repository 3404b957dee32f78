/*
 * Static glue between Unity and the Android side. It converts flat JSON objects to and from string
 * maps, reads values with defaults, sends messages to Unity and shows toasts. Instance is the
 * shared activity reference through which other classes reach the activity, so it must be assigned
 * before ShowTip or any command dispatch runs.
 */
package com.cytetor.api;

import android.widget.Toast;

import com.dravonia.cardgame.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class helper {
	public static MainActivity Instance;

	/**
	 * Every value is read with getString, so numbers and booleans come back as text. If parsing
	 * fails, the exception is printed and the returned map is empty or holds only the keys copied
	 * so far.
	 */
	public static HashMap<String, String> GetMapByJson(String cmd) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject dataJson = new JSONObject(cmd);
			Iterator<?> it = dataJson.keys();
			List<String> keys = new ArrayList<String>();
			while (it.hasNext()) {
				keys.add(it.next().toString());
			}
			for (int i = 0; i < keys.size(); i++) {
				String key = keys.get(i);
				map.put(key, dataJson.getString(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * "loginname" is put first, so a map entry with the same key replaces it. Returns null if
	 * building the JSON throws.
	 */
	public static String GetJsonByMap(Map<String, String> map) {
		try {
			JSONObject json = new JSONObject();
			json.put("loginname", "zf");
			for (Map.Entry<String, String> param : map.entrySet()) {
				json.put(param.getKey(), param.getValue());
			}
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A present key is parsed with Integer.parseInt, so a non-numeric value throws instead of
	 * yielding the default. For example, {"n":"7"} with default 0 gives 7, and a missing key gives
	 * 0.
	 */
	public static int GetValue(Map<String, String> map, String key, int defvalue) {
		int value = defvalue;
		if (map.containsKey(key)) {
			value = Integer.parseInt(map.get(key));
		}
		return value;
	}

	public static String GetValue(Map<String, String> map, String key,
			String defvalue) {
		String value = defvalue;
		if (map.containsKey(key)) {
			value = map.get(key);
		}
		return value;
	}

	/**
	 * Serialises the map, with the added loginname, and delivers it to the NativeCall method of
	 * the Unity object named SDKManager.
	 */
	public static void CallNativeFun(Map<String, String> map) {
		UnityPlayer.UnitySendMessage("SDKManager", "NativeCall",
				GetJsonByMap(map));
	}

	// Toast
	public static void ShowTip(String tip) {
		Toast.makeText(helper.Instance, tip, Toast.LENGTH_SHORT).show();
	}

}
