/*
 * Sends activation, login and payment reports over HTTP, each gated on a non-null
 * ParamUtil.getConfigModel() with isHio_report() set. Every request starts from the common device
 * parameters of XiPuUtil.mActivity, copies four of them under second names and adds the app id.
 * Login and payment also add the access token. Results go to the matching Hio*Callback, which only
 * logs.
 */
package com.valtavo.msdk.util;

import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

public class HioReporter {
    /**
     * Package-visible so the three callbacks log under the same tag.
     */
    static final String TAG = "com.valtavo.msdk.util.q";
    private static HioReporter instance;

    public static HioReporter getInstance() {
        if (instance == null) {
            synchronized (HioReporter.class) {
                if (instance == null) {
                    instance = new HioReporter();
                }
            }
        }
        return instance;
    }

    public void reportActivate() {
        // A null config model skips the report without logging.
        if (ParamUtil.getConfigModel() != null && ParamUtil.getConfigModel().isHio_report()) {
            HashMap hashMap = new HashMap();
            hashMap.putAll(ParamUtil.getCommonParams(XiPuUtil.mActivity));
            hashMap.put("app_id", ParamUtil.getAppID());
            // These aliases read from the map that putAll just filled, so they must come after it.
            // A key absent from the common parameters gives a null alias value.
            hashMap.put("brand", hashMap.get("manufacturer"));
            hashMap.put("client_app_version", hashMap.get("app_version_code"));
            hashMap.put("net", hashMap.get("network"));
            hashMap.put("version", hashMap.get("os_version"));
            HttpClient.send(XiPuUtil.mActivity, new HttpRequest(XiPuConfigInfo.HIO_REPORT_ACTIVATE_URL, hashMap), new HioActivateCallback(this));
        }
    }

    public void reportLogin() {
        if (ParamUtil.getConfigModel() != null && ParamUtil.getConfigModel().isHio_report()) {
            HashMap hashMap = new HashMap();
            hashMap.putAll(ParamUtil.getCommonParams(XiPuUtil.mActivity));
            hashMap.put("app_id", ParamUtil.getAppID());
            // Login and payment send the current access token, and activation does not.
            hashMap.put("access_token", ParamUtil.getAccessToken());
            hashMap.put("brand", hashMap.get("manufacturer"));
            hashMap.put("client_app_version", hashMap.get("app_version_code"));
            hashMap.put("net", hashMap.get("network"));
            hashMap.put("version", hashMap.get("os_version"));
            HttpClient.send(XiPuUtil.mActivity, new HttpRequest(XiPuConfigInfo.HIO_REPORT_LOGIN_URL, hashMap), new HioLoginCallback(this));
        }
    }

    public void reportPayment(String orderNo, int amount) {
        if (ParamUtil.getConfigModel() != null && ParamUtil.getConfigModel().isHio_report()) {
            HashMap hashMap = new HashMap();
            hashMap.putAll(ParamUtil.getCommonParams(XiPuUtil.mActivity));
            hashMap.put("app_id", ParamUtil.getAppID());
            hashMap.put("access_token", ParamUtil.getAccessToken());
            hashMap.put("brand", hashMap.get("manufacturer"));
            hashMap.put("client_app_version", hashMap.get("app_version_code"));
            hashMap.put("net", hashMap.get("network"));
            hashMap.put("version", hashMap.get("os_version"));
            hashMap.put("order_no", orderNo);
            // amount is divided by 100 into a decimal string, so 1999 gives "19.99" and 600 gives
            // "6.0".
            hashMap.put("pay_amount", "" + (amount / 100.0d));
            HttpClient.send(XiPuUtil.mActivity, new HttpRequest(XiPuConfigInfo.HIO_REPORT_PAY_URL, hashMap), new HioPayCallback(this));
        }
    }
}
