/*
 * Entry point for the SDK's HTTP calls: each public request method builds a parameter map, wraps
 * it in an HttpRequest for a fixed or given URL, and hands it to HttpClient.send with a dedicated
 * callback object that handles the response. Some calls show the shared loading dialog first, and
 * the callbacks shown here close it when the request finishes. Several requests start from
 * ParamUtil.getCommonParams and add app_id. The tuia report reads the stored tuia id from
 * SharedPrefsHelper, and its callback can write a new one.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import app.util.log.LogUtils;
import app.util.network.NetworkUtils;
import app.util.toast.ToastUtils;

import com.valtavo.msdk.callback.ResultCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public class PayApi {

    /**
     * Lazily created singleton, built under the class lock on the first getInstance call.
     */
    private static PayApi instance;
    /**
     * Log tag shared with the callback classes in this package.
     */
    static final String TAG = "com.valtavo.msdk.util.F";

    public static PayApi getInstance() {
        if (instance == null) {
            synchronized (PayApi.class) {
                if (instance == null) {
                    instance = new PayApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取升级信息
     *
     * @param context 实例
     * @param handler handler
     */
    public void fetchUpgradeInfo(final Activity context, final Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(ParamUtil.getCommonParams(context));
        // Put after the common params, so this app_id replaces any app_id the common map already
        // held.
        params.put("app_id", ParamUtil.getAppID());
        HttpRequest request = new HttpRequest(XiPuConfigInfo.APP_UPGRADE_URL, params);
        HttpClient.send(context, request, new UpgradeCallback(PayApi.this, handler));
    }

    /**
     * 获取配置信息
     *
     * @param context 实例
     * @param handler handler
     */
    public void fetchAppConfig(final Activity context, final Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(ParamUtil.getCommonParams(context));
        params.put("app_id", ParamUtil.getAppID());
        HttpRequest request = new HttpRequest(XiPuConfigInfo.APP_CONFIG_URL, params);
        HttpClient.send(context, request, new ConfigCallback(PayApi.this, handler));
    }

    /**
     * 上报UC充值信息
     *
     * @param context 实例
     * @param params  参数
     */
    public void reportUcTrade(final Activity context, HashMap<String, String> params) {
        // The caller supplies the whole parameter map; nothing is added here.
        HttpRequest request = new HttpRequest("http://rd.report.example/uc/uc_trade_log.php", params);
        HttpClient.send(context, request, new UcReportCallback(PayApi.this));
    }

    /**
     * 制作充值订单
     *
     * @param context 上下文
     * @param params  参数
     */
    public void makePayOrder(final Activity context, HashMap<String, String> params) {
        LogUtils.debug(TAG, "makePayOrder()");
        // The loading dialog is shown before sending; closing it is left to the response handling.
        SharedDialogs.getInstance().showLoadingDialog(context, false, 0L);

        HttpRequest request = new HttpRequest(XiPuConfigInfo.H5_MAKE_ORDER_URL, params);
        HttpClient.send(context, request, new PayOrderCallback(PayApi.this, context, params));
    }

    /**
     * 获取隐私协议配置
     *
     * @param context 实例
     * @param handler handler
     */
    public void fetchPolicyConfig(final Activity context, final Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the upgrade and config requests, only app_id is sent, without the common params.
        params.put("app_id", ParamUtil.getAppID());
        HttpRequest request = new HttpRequest(XiPuConfigInfo.PRIVACY_POLICY_URL, params);
        HttpClient.send(context, request, new PolicyCallback(PayApi.this, handler));
    }

    /**
     * 上报推啊效果
     *
     * @param activity 实例
     * @param subType  类型
     */
    public void reportTuiaEffect(final Activity activity, String subType) {
        // With tuia disabled, no report is sent for any subtype.
        if (!ParamUtil.isUseTuia()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String a_oId = SharedPrefsHelper.getTuiaId(activity);
        params.put("a_oId", a_oId);
        params.put("advertKey", ParamUtil.getTuiaAdvertKey());
        // 触发点
        params.put("subType", subType);

        // Without a stored tuia id, the WebView user agent and the cached IP are sent instead;
        // Android requires a WebView to be created on the main thread, so this method must run
        // there.
        if (TextUtils.isEmpty(a_oId)) {
            WebView webView = new WebView(activity);
            String userAgent = webView.getSettings().getUserAgentString();
            params.put("ua", userAgent);
            params.put("ip", ParamUtil.getIP());
        }

        HttpRequest request = new HttpRequest("https://activity.tuia.cn/log/effect/v2", params);
        HttpClient.send(activity, request, new TuiaEffectCallback(PayApi.this, activity));
    }

    /**
     * 从服务器上查询支付结果
     *
     * @param out_trade_no 订单号
     */
    public void queryPayOrder(final String out_trade_no) {
        LogUtils.debug(TAG, "queryPayOrder");

        // Uses the activity held in XiPuUtil.mActivity rather than a parameter, so it relies on
        // that field holding the current activity.
        SharedDialogs.getInstance().showLoadingDialog(XiPuUtil.mActivity, false, 0L);

        HashMap<String, String> params = new HashMap<>();
        // The media type and order number are the only parameters; QueryPayOrderCallback decides
        // success from the returned status.
        params.put("media_type", ParamUtil.getCurrentMediaType());
        params.put("out_trade_no", out_trade_no);

        HttpRequest request = new HttpRequest(XiPuConfigInfo.H5_QUERY_ORDER_URL, params);
        LogUtils.debug(TAG, "params: " + request.getQueryString());
        HttpClient.send(XiPuUtil.mActivity, request, new QueryPayOrderCallback(PayApi.this, out_trade_no));
    }

    /**
     * 上报广点通注册信息
     *
     * @param context 实例
     * @param params  参数
     */
    public void reportGdtRegister(final Activity context, HashMap<String, String> params) {
        HttpRequest request = new HttpRequest("http://rd.report.example/gdt/gdt_register_log.php", params);
        HttpClient.send(context, request, new GdtReportCallback(PayApi.this));
    }

    /**
     * 上报今日头条的注册或者充值信息
     *
     * @param context   实例
     * @param params    参数
     * @param actionUrl 要上报的URL
     */
    public void reportJrtt(final Activity context, HashMap<String, String> params, String actionUrl) {
        HttpRequest request = new HttpRequest(actionUrl, params);
        // Only an exact match of the register URL yields "register"; any other URL is labeled
        // "pay" in the callback's logs.
        String reportType = actionUrl.equals("http://rd.report.example/jrtt/jrtt_register_log.php") ? "register" : "pay";
        HttpClient.send(context, request, new JrttReportCallback(PayApi.this, reportType));
    }

    /**
     * 获取随机账号信息
     *
     * @param context  上下文
     * @param callback 回调函数
     */
    public void fetchUserInfo(final Activity context, final ResultCallback callback) {
        // Without a network, only a toast is shown; no request is sent and the callback is not
        // called here.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showShort(context.getString(
                    XiPuUtil.selectFindRes(context, "string", "xp_tip_network")));
        } else {
            SharedDialogs.getInstance().showLoadingDialog(context, false, 0L);

            HashMap<String, String> params = new HashMap<>();
            params.putAll(ParamUtil.getCommonParams(context));
            params.put("app_id", ParamUtil.getAppID());
            HttpRequest request = new HttpRequest(XiPuConfigInfo.ANONYMOUS_ACCOUNT_URL, params);
            HttpClient.send(context, request, new RandomAccountCallback(PayApi.this, callback, context));
        }
    }

    /**
     * Downloads an image with a GET request and decodes it, returning null on any exception;
     * BitmapFactory also returns null when the bytes are not an image.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bit = null;
        try {
            URL myFileURL;
            myFileURL = new URL(url);
            HttpURLConnection conn;
            if (url.contains("http")) {
                conn = (HttpURLConnection) myFileURL.openConnection();
            } else if (url.contains("https")) {
                conn = (HttpsURLConnection) myFileURL.openConnection();
            } else {
                conn = null;
            }
            conn.setRequestMethod("GET");
            // Only the connect timeout is set, 6 * 1000 = 6000 ms; reads use the connection's
            // default.
            conn.setConnectTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream input = conn.getInputStream();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies the body into memory in 1024-byte chunks until read returns -1 at the end of
            // the stream.
            while ((len = input.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }

            byte[] data = outStream.toByteArray();
            outStream.close();
            input.close();
            return BitmapFactory.decodeByteArray(data, 0, data.length);//网络图片
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bit;
    }
}
