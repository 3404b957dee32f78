/*
 * Dispatches JSON commands to the activity and its SDK agent by their "type" value. It also keeps
 * a table of pending activity launches so each result can be routed back to its own callback.
 * Function parses the command with helper.GetMapByJson and calls through helper.Instance, so the
 * activity must have set that static first. StartActivity stores a callback under a fresh request
 * code, and onActivityResult runs and removes it when that code comes back.
 */
package com.cytetor.api;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ActivityPacket {

	/**
	 * The type is matched case-insensitively, so "login" and "LOGIN" both reach login. A missing
	 * or unrecognised type does nothing. Most branches hand the whole raw JSON string to the agent
	 * rather than the parsed map.
	 */
	public void Function(String json) {
		Map<String, String> cmd = helper.GetMapByJson(json);
		if (cmd.containsKey("type")) {
			String funtype = cmd.get("type");
			Log.d("12", funtype);
			if (funtype.equalsIgnoreCase("ReStartApp")) {
				helper.Instance.ReStartApp();
			} else if (funtype.equalsIgnoreCase("QuitApp")) {
				helper.Instance.GetSdkAgent().onDestroy();
			} else if (funtype.equalsIgnoreCase("Login")) {
				helper.Instance.GetSdkAgent().login(json);
			} else if (funtype.equalsIgnoreCase("LoginOut")) {
				helper.Instance.GetSdkAgent().loginout(json);
			} else if (funtype.equalsIgnoreCase("Recharge")) {
				helper.Instance.GetSdkAgent().recharge(json);
			} else if (funtype.equalsIgnoreCase("SwitchuserListen")) {
				helper.Instance.GetSdkAgent().regswitchUserListen(json);
			} else if (funtype.equalsIgnoreCase("SessionFailListen")) {
				helper.Instance.GetSdkAgent().regSessionfailListen(json);
			} else if (funtype.equalsIgnoreCase("LoginOutListen")) {
				helper.Instance.GetSdkAgent().regloginoutListen(json);
			} else if (funtype.equalsIgnoreCase("getplatform")) {
				helper.Instance.GetSdkAgent().getplatform(json);
			} else if (funtype.equalsIgnoreCase("reportdata")) {
				helper.Instance.GetSdkAgent().ReportData(json);
			} else if (funtype.equalsIgnoreCase("identityUser")) {
				helper.Instance.GetSdkAgent().identityUser(json);
			} else if (funtype.equalsIgnoreCase("AntiAddictionListen")) {
				helper.Instance.GetSdkAgent().regAntiAddiction(json);
			} else if (funtype.equalsIgnoreCase("getGetUniqueID")) {
				helper.Instance.GetSdkAgent().getGetUniqueID(json);
			} else if (funtype.equalsIgnoreCase("HideBall")){
				helper.Instance.GetSdkAgent().HideBall();
			} else if (funtype.equalsIgnoreCase("ShowBall")){
				helper.Instance.GetSdkAgent().ShowBall();
			} else if (funtype.equalsIgnoreCase("OpenForum")){
				helper.Instance.GetSdkAgent().OpenForum(json);
			}
		}
	};

	String _gameExitFun = ""; // 游戏退出回调方法名
	/*
	 * 以下代码用于支持startActivityForResult
	 */

	int getslot() {
		slot++;
		return slot;
	}

	/**
	 * Pending callbacks keyed by request code; an entry lives from StartActivity until its result
	 * arrives.
	 */
	HashMap<Integer, WinCallBack> winlist = new HashMap<Integer, WinCallBack>();
	int slot = 10001;

	interface WinCallBack {
		public void run(int requestCode, int resultCode, Intent data);
	}

	public void StartActivity(Intent intent, WinCallBack callback) {
		int id = getslot();
		helper.Instance.startActivityForResult(intent, id);
		// The callback is registered after the launch call; the result only comes back later
		// through onActivityResult.
		winlist.put(id, callback);
	}

	/**
	 * Returns true only for codes issued by StartActivity, which lets the caller pass other codes
	 * on. The entry is removed even when its callback is null, so each code is handled at most
	 * once.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handle = false;
		Integer id = requestCode;
		if (winlist.containsKey(id)) {
			WinCallBack fun = winlist.get(id);
			if (fun != null) {
				fun.run(requestCode, resultCode, data);
			}
			winlist.remove(id);
			handle = true;
		}
		return handle;
	}

	String channel_id = "xxmxn";
	String channel_name = "xxmxn";
	String description = "xxmxn notify channel";
	Bitmap bmIcon;
	Timer notifyTimer;
	NotificationManager notificationManager;

}
