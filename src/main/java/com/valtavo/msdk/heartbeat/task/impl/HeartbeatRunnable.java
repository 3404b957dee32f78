/*
 * Runs the heartbeat loop on an executor thread. While the task's running flag is true, it waits
 * until ParamUtil reports a started session with an access token and a config. It then POSTs the
 * common parameters, plus the app id and token, to the configured heartbeat URL. A 200 reply is
 * read, parsed by ResponseParser and handed to the callback; other codes are ignored and
 * exceptions are logged. After each attempt the thread sleeps for the configured status interval,
 * which is read anew on every pass.
 */
package com.valtavo.msdk.heartbeat.task.impl;

import android.text.TextUtils;

import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.heartbeat.callback.HeartbeatCallback;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.HttpRequest;
import com.valtavo.startobj.util.http.ResponseParser;

import app.util.log.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds the task only to read its running flag, so each runnable is tied to one HeartbeatTaskImpl.
 */
class HeartbeatRunnable implements Runnable {
    final HeartbeatTaskImpl task;
    final HeartbeatCallback callback;

    HeartbeatRunnable(HeartbeatTaskImpl task, HeartbeatCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The flag is checked only here, so a stop takes effect after the current request and
        // sleep finish.
        while (task.running) {
            // Each unmet precondition sleeps one second and rechecks, so no request is built until
            // the session is started, a token exists and a config is loaded.
            if (!ParamUtil.isIsStart()) {
                pause();
                continue;
            }

            if (TextUtils.isEmpty(ParamUtil.getAccessToken())) {
                pause();
                continue;
            }

            if (ParamUtil.getConfigModel() == null) {
                pause();
                continue;
            }

            LogUtils.error(XiPuUtil.TAG, "sending");

            URL url;
            HttpURLConnection conn = null;

            try {
                HashMap<String, String> params = new HashMap<>();
                params.putAll(ParamUtil.getCommonParams(XiPuUtil.mActivity));
                params.put("app_id", ParamUtil.getAppID());
                params.put("accesstoken", ParamUtil.getAccessToken());

                // The tag, timestamp and count are fixed here; only the URL and params are used
                // below.
                RequestModel requestModel = new RequestModel(
                        ParamUtil.getConfigModel().getHeartbeat_url(),
                        params,
                        "loginRole",
                        System.currentTimeMillis(),
                        0
                );

                HttpRequest httpRequest = new HttpRequest(requestModel.getUrl(), requestModel.getParams());
                url = new URL(httpRequest.getUrl());

                // An https URL also contains "http", so this branch opens both kinds;
                // HttpsURLConnection extends HttpURLConnection, so the cast fits either. A URL
                // with neither leaves conn null, and the NullPointerException on the next line is
                // caught below.
                if (httpRequest.getUrl().contains("http")) {
                    conn = (HttpURLConnection) url.openConnection();
                } else if (httpRequest.getUrl().contains("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                }

                conn.setRequestMethod("POST");// 提交模式
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setConnectTimeout(8000);// 连接超时时间
                conn.setReadTimeout(8000);// 读取结果超时时间

                // 发送请求参数
                if (httpRequest.getBody() != null) {
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(httpRequest.getBody().getBytes());
                    outputStream.flush();
                    outputStream.close();
                }
                // Only HTTP 200 reaches the callback; any other code ends the pass without a call.
                int responseCode = conn.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    LogUtils.debug(HeartbeatTaskImpl.TAG, "200");
                    InputStream in = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuffer buffer = new StringBuffer();
                    String str;
                    // Lines are joined without separators, so a reply of "a\nb" is parsed as "ab".
                    while ((str = bufferedReader.readLine()) != null) {
                        buffer.append(str);
                    }
                    in.close();


                    callback.onResponse(ResponseParser.parse(buffer.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(HeartbeatTaskImpl.TAG, "Exception: " + e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            try {
                // The config is read again here; if it has become null, the wait falls back to 10
                // seconds. An interval of 30 sleeps 30 * 1000 = 30000 ms.
                if (ParamUtil.getConfigModel() != null) {
                    LogUtils.debug(HeartbeatTaskImpl.TAG, "interval: " + ParamUtil.getConfigModel().getStatus_interval());
                    Thread.sleep(ParamUtil.getConfigModel().getStatus_interval() * 1000);
                } else {
                    Thread.sleep(10000);
                    LogUtils.debug(HeartbeatTaskImpl.TAG, "interval: 10");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                // After an interrupted or failed sleep the loop waits a further 100 seconds; a
                // second failure is only logged.
                try {
                    Thread.sleep(100000);
                    LogUtils.error(HeartbeatTaskImpl.TAG, "Exception: " + e2.getMessage());
                } catch (Exception e3) {
                    e3.printStackTrace();
                    LogUtils.error(HeartbeatTaskImpl.TAG, "Exception: " + e2.getMessage());
                }
            }
        }
    }

    /** Waits a second before looking again, so the loop does not spin while it has nothing to do. */
    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // stopped: the loop looks at task.running next
        }
    }
}
