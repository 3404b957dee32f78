/*
 * Connects a host game's JSON commands to XiPuSDK and answers them later. Each request arrives as
 * a JSON string that helper.GetMapByJson turns into a map; the agent stores the string, calls the
 * SDK, and replies by adding result keys to a fresh parse of that stored command and passing it to
 * helper.CallNativeFun. Replies to asynchronous work come from the callback registered in
 * onCreate, so onCreate must run first, and login or recharge must be called before their
 * callbacks fire. ReportData fills the role model that recharge hands to pay; until it runs, pay
 * gets null.
 */
package com.sdk.agent;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.cytetor.api.helper;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.util.ParamUtil;

import java.util.HashMap;
import java.util.Map;

public class sdkagent {
	
	/**
	 * Sent as "sdk" by getplatform, as "platform" in the login ext, and prefixed to the username,
	 * so openid "abc" yields username "30001abc".
	 */
	public String sdk = "30001";
	
	/**
	 * Stored command strings serve as reply templates; the listener ones stay null until
	 * registered, and each reply path checks for null before using them.
	 */
	String logincmd = null;// 登录的cmd
	String regloginoutListencmd = null; // 注册登出的cmd
	String loginoutcmd = null;
	String getUniqueIDCmd = null;// 获取唯一场游戏中唯一的用户ID(通用)
	String rechargecmd   = null;
	
	String regswitchUserListencmd = null; // 注册切换账号的cmd
	
	String regSessionfailListencmd = null; // 注册会话失效的cmd
	private RoleModel mRoleEntity;
	
	/**
	 * Set to "2" on every login success and overwritten by the identityStatus callback.
	 */
	private String mIdentity_status;
	String regAntiAddictioncmd = null;
	String identityUsercmd = null;
	
	//得到平台标识
	public void getplatform(String json) {
		Map<String,String> cmd = helper.GetMapByJson(json);
    	// The reply is the incoming command echoed back with these two keys added.
    	cmd.put("platform", "android");
    	cmd.put("sdk", sdk);
	    helper.CallNativeFun(cmd);	
	}
	
	/**
	 * 登录
	 * @param cmd
	 */
	public void login(String cmd) {
		logincmd = cmd;
		// The result returns later through loginSuccess in the callback registered by onCreate.
		XiPuSDK.getInstance().login(helper.Instance);
	}
	
	public void regloginoutListen(String cmd) {
		regloginoutListencmd = cmd;
	}
	
	/**
	 * 注销登录
	 * @param cmd
	 */
	public void loginout(String cmd) {
		loginoutcmd = cmd;
		XiPuSDK.getInstance().hideBallMenu();
		// The reply goes to the registered logout listener with res "0", the same reply
		// changeAccount sends; with no listener nothing is sent.
		if (regloginoutListencmd != null) {
			Map<String,String> reply = helper.GetMapByJson(regloginoutListencmd);
			reply.put("res", "0");
			helper.CallNativeFun(reply);
		}
	}
	
	/**获取唯一场游戏中唯一的用户ID(通用)
	 * @param cmd
	 */
	public void getGetUniqueID(String cmd) {
		getUniqueIDCmd = cmd;
		final Map<String,String> reply = helper.GetMapByJson(getUniqueIDCmd);
        // The "sdk" key here carries the OAID from ParamUtil, not the sdk field.
        reply.put("sdk", ParamUtil.getOaid());
        helper.CallNativeFun(reply);
	}
	
	/**
	 * 充值
	 * @param json
	 */
	public void recharge(String json) {
		rechargecmd = json;
		Map<String,String> cmd = helper.GetMapByJson(rechargecmd);
		// Defaults are 0 for itemrmb and "" for callback; the role is whatever the latest
		// ReportData stored, and the outcome arrives via paySuccess or payFailure.
		XiPuSDK.getInstance().pay(helper.Instance, mRoleEntity,helper.GetValue(cmd, "itemrmb",0),
				helper.GetValue(cmd, "callback",""));
	}

	public void regswitchUserListen(String cmd) {
		regswitchUserListencmd = cmd;
	}

	public void regSessionfailListen(String cmd) {
		regSessionfailListencmd = cmd;
	}

	public void regAntiAddiction(String cmd) {
		regAntiAddictioncmd = cmd;
	}

	public void identityUser(String cmd) {
		identityUsercmd = cmd;
	}
	
	public void HideBall() {
		XiPuSDK.getInstance().hideBallMenu();
	}
	
	public void ShowBall() {
		XiPuSDK.getInstance().showBallMenu(helper.Instance,XiPuSDK.RIGHT_CENTER);
	}
	
	public void OpenForum(String forumJson) {
		Map<String,String> cmd = helper.GetMapByJson(forumJson);
		// Only a "url" key produces a bundle; otherwise the forum opens with a null bundle.
		if(cmd.containsKey("url")) {
			Bundle bundle = new Bundle();
			bundle.putString("url", cmd.get("url"));
			XiPuSDK.getInstance().openForumView(helper.Instance,bundle);
		}else {
			XiPuSDK.getInstance().openForumView(helper.Instance,null);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
	    // The welcome screen is shown before init, both in sensor landscape.
	    XiPuSDK.getInstance().welcome(helper.Instance,ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    XiPuSDK.getInstance().init(helper.Instance,new XiPuSDKCallback(){
	        @Override
	        public void loginSuccess(HashMap<String, Object> resMaps) {
	            String sign = (String)resMaps.get("sign");
	            String openid = (String) resMaps.get("openid");
	            String timestamp = (String)resMaps.get("timestamp");
	            // The boxed value is unboxed and later sent as "1" or "0".
	            boolean is_newuser = (boolean)resMaps.get("is_newuser");
	            mIdentity_status = "2";
				XiPuSDK.getInstance().showBallMenu(helper.Instance,XiPuSDK.RIGHT_CENTER);
				// The reply reuses the stored login command with res "0" and a fixed password; ext
				// carries the session fields as JSON, with openid doubling as token, userid and
				// accountname.
				Map<String,String> cmd = helper.GetMapByJson(logincmd);
				cmd.put("res", "0");
				cmd.put("username", sdk + openid);
				cmd.put("password", "123");
				
				HashMap<String, String> map = new HashMap<>();
		        map.put("token", openid);
		        map.put("sign",sign);
		        map.put("openid",openid);
		        map.put("timestamp",timestamp);
		        map.put("platform", sdk);
		        map.put("userid",openid);
		        map.put("accountname",openid);
		        map.put("identity_status",mIdentity_status);

				if(is_newuser) {
					map.put("is_newuser", "1");
				}else {
					map.put("is_newuser", "0");
				}
				
				cmd.put("ext", helper.GetJsonByMap(map));
				helper.CallNativeFun(cmd);
	        }

	        @Override
	        public void payFailure(String result) {
				// Failure answers the stored recharge command with res "1" and the SDK's result
				// text; success answers it with res "0".
				Map<String,String> cmd = helper.GetMapByJson(rechargecmd);
				cmd.put("res", "1");
				cmd.put("result", result);
				helper.CallNativeFun(cmd);
	        }

	        @Override
	        public void paySuccess() {
				Map<String,String> cmd = helper.GetMapByJson(rechargecmd);
				cmd.put("res", "0");
				helper.CallNativeFun(cmd);
	        }

	        @Override
	        public void exit() {
				// Exiting closes the host activity.
				helper.Instance.finish();
	        }

	        @Override
	        public void changeAccount() {
		    	//也就是切换账号
		    	//回到登陆界面，用户此时需要重新登陆
				XiPuSDK.getInstance().hideBallMenu();
				if(regloginoutListencmd != null) {
					Map<String,String> cmd = helper.GetMapByJson(regloginoutListencmd);
					cmd.put("res", "0");
					helper.CallNativeFun(cmd);
				}
	        }

	        public void initFinish() {
	        }

	        public void identityStatus(int identity_status) {
				// The status is kept as a string and forwarded to the identityUser listener when
				// one is registered.
				mIdentity_status = String.valueOf(identity_status);
				if(identityUsercmd != null) {
					Map<String,String> cmd = helper.GetMapByJson(identityUsercmd);
					cmd.put("identity_status", mIdentity_status);
					helper.CallNativeFun(cmd);
				}
	        }

	        public void identityInfo(int count, String msg) {
	        }

	        public void antiAddiction(String msg) {
	        	if (regAntiAddictioncmd !=null) {
	        		Map<String,String> cmd = helper.GetMapByJson(regAntiAddictioncmd);
					// The SDK message is passed on under the key "hour".
					cmd.put("hour", msg);
					helper.CallNativeFun(cmd);	
				}
			}
	    }, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, null);
	}
	
	public void ReportData(String json) {
		// The model is created once and reused; every call overwrites all seven fields, so keys
		// missing from the JSON become null.
		if(mRoleEntity == null) {
			mRoleEntity = new RoleModel();
		}
		Map<String,String> cmd = helper.GetMapByJson(json);
	    mRoleEntity.setServerid(cmd.get("serverid"));
	    mRoleEntity.setServername(cmd.get("servername"));
	    mRoleEntity.setRoleid(cmd.get("roleid"));
	    mRoleEntity.setRolename(cmd.get("rolename"));
	    mRoleEntity.setRolelevel(cmd.get("rolelevel"));
	    mRoleEntity.setViplevel(cmd.get("viplevel"));
	    mRoleEntity.setRemainder(cmd.get("remainder"));
		String funtype = cmd.get("reportType");
		// 创建角色 在创建角色成功后调用
		if(funtype.equalsIgnoreCase("createRole")) {
			XiPuSDK.getInstance().createRole(helper.Instance, mRoleEntity);
		}
		// 登录角色 在登录成功进入游戏后调用
		else if(funtype.equalsIgnoreCase("loginRole")) {
			XiPuSDK.getInstance().loginRole(helper.Instance, mRoleEntity);
		}
		// 升级角色 角色升级后调用
		else if(funtype.equalsIgnoreCase("upgradeRole")) {
			XiPuSDK.getInstance().upgradeRole(helper.Instance, mRoleEntity);
		}
	}
	
	
	/**
	 * These forwarders must be called from the host activity's matching lifecycle callbacks.
	 */
	public void onStart() {
		XiPuSDK.getInstance().onStart();
	}
	
	public void onRestart() {
		XiPuSDK.getInstance().onRestart(helper.Instance);
	}
	
	public void onResume() {
		XiPuSDK.getInstance().onResume(helper.Instance);
	}

	public void onNewIntent(Intent intent) { XiPuSDK.getInstance().onNewIntent(intent); }
	
	public void onPause() {
		XiPuSDK.getInstance().onPause(helper.Instance);
	}
	
	public void onStop() {
		XiPuSDK.getInstance().onStop(helper.Instance);
	}
	
	public void onDestroy() {
		XiPuSDK.getInstance().onDestroy(helper.Instance);
	}
	
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        XiPuSDK.getInstance().onActivityResult(requestCode, resultCode, data);
			// Always reports the result as not handled, whatever the SDK did with it.
			return false;
	}
	
}
