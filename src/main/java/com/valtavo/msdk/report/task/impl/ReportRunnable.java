/*
 * Drains the shared request queue of ReportTaskImpl one item at a time, resending failed items on
 * a growing schedule. Each pass waits for network and for a queued item, then looks only at the
 * head. The head's count and age decide whether to send now, wait a second, or drop it after seven
 * sends. send POSTs the item; on 200 it fires the enabled onResult reports, passes parsed activate
 * or bindIdStatus replies on and removes the item. Any other code moves the item to the tail, and
 * every send raises its count.
 */
package com.valtavo.msdk.report.task.impl;

import android.app.Activity;

import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.callback2.ReportCallback;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.HttpRequest;
import com.valtavo.startobj.util.http.ResponseParser;

import app.util.log.LogUtils;
import app.util.network.NetworkUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

class ReportRunnable implements Runnable {
    final ReportTaskImpl task;
    final ReportCallback callback;

    /**
     * Kept as fields across send calls, so each call overwrites the previous URL and connection.
     */
    URL url;
    HttpURLConnection connection;

    ReportRunnable(ReportTaskImpl task, ReportCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * Polls once per second until the queue has an entry, or until the executor is shut down.
     */
    private void waitForQueue() {
        while (ReportTaskImpl.requestQueue.isEmpty()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Interrupts are printed and ignored here, so only a reachable network ends this wait.
     */
    private void waitForNetwork(Activity activity) {
        while (!NetworkUtils.isNetworkAvailable(activity)) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // The flag is static, so setRunning on any ReportTaskImpl stops every runnable at its next
        // pass.
        while (ReportTaskImpl.running) {
            waitForNetwork(XiPuUtil.mActivity);
            waitForQueue();
            // The queue can still be empty only when waitForQueue returned on interrupt, so an
            // interrupt ends this runnable.
            if (ReportTaskImpl.requestQueue.isEmpty()) {
                return;
            }
            // Only the head is considered; items behind it wait until it is sent successfully,
            // moved to the tail or dropped.
            RequestModel requestModel = ReportTaskImpl.requestQueue.get(0);
            long endTime = System.currentTimeMillis();

            // Each count has its own minimum age, measured with Math.abs from getTimes rather than
            // from the last try: count 1 needs 15 s, 2 needs 30 s, 3 one minute, 4 five, 5 thirty,
            // 6 two hours. For example, count 2 with getTimes 20 s ago fails the 30 s test and
            // falls to the one-second sleep.
            if (requestModel.getCount() == 0) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 0");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 15 * 1000 && requestModel.getCount() == 1) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 1");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 30 * 1000 && requestModel.getCount() == 2) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 2");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 60 * 1000 && requestModel.getCount() == 3) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 3");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 5 * 60 * 1000 && requestModel.getCount() == 4) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 4");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 30 * 60 * 1000 && requestModel.getCount() == 5) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 5");
                send(requestModel);
            } else if (Math.abs(requestModel.getTimes() - endTime) >= 120 * 60 * 1000 && requestModel.getCount() == 6) {
                LogUtils.debug(ReportTaskImpl.TAG, "run: 6");
                send(requestModel);
            } else if (requestModel.getCount() > 6) {
                // No try is left: the item goes, so the ones behind it are sent.
                ReportTaskImpl.requestQueue.remove(0);
            } else {
                // Not yet time for the next try.
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * 发送请求
     */
    private void send(RequestModel requestModel) {
        HttpRequest httpRequest = new HttpRequest(requestModel.getUrl(), requestModel.getParams());
        String[] params;
        try {
            url = new URL(httpRequest.getUrl());
            // An https URL also contains "http", so this branch opens both kinds;
            // HttpsURLConnection is a subclass, so the cast fits.
            if (httpRequest.getUrl().contains("http")) {
                connection = (HttpURLConnection) url.openConnection();
            } else if (httpRequest.getUrl().contains("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            }
            connection.setRequestMethod("POST");// 提交模式
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(8000);// 连接超时时间
            connection.setReadTimeout(8000);// 读取结果超时时间

            // 发送请求参数
            if (httpRequest.getBody() != null) {
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(httpRequest.getBody().getBytes());
                outputStream.flush();
                outputStream.close();
            }
            int responseCode = connection.getResponseCode();
            // The onResult reports fire before the body is read, so they happen even if reading
            // then throws and the item stays at the head for another try.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                if (ParamUtil.isUseKS()) {
                    callback.onResult("report_ks", requestModel);
                }
                if (ParamUtil.isUseJrtt()) {
                    callback.onResult("report_jrtt", requestModel);
                }
                if (ParamUtil.isUseUC()) {
                    callback.onResult("report_uc", requestModel);
                }
                LogUtils.debug(ReportTaskImpl.TAG, requestModel.getTag() + " send success");
                InputStream in = connection.getInputStream();
                // 得到应答的文本内容
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String str;
                // Lines are joined without separators before parsing.
                while ((str = bufferedReader.readLine()) != null) {
                    buffer.append(str);
                }
                in.close();

                // 格式化返回信息
                params = ResponseParser.parse(buffer.toString());

                // activate replies go to onActivateReply and bindIdStatus replies to
                // onIdentityStatusReply. Other tags get no parsed callback.
                if ("activate".equals(requestModel.getTag())) {
                    callback.onActivateReply(params);
                } else if ("bindIdStatus".equals(requestModel.getTag())) {
                    callback.onIdentityStatusReply(params);
                }

                // The head is removed only after the reply is read and passed on; an exception
                // before this keeps it at the head.
                ReportTaskImpl.requestQueue.remove(0);

            } else {
                // 发送失败，转移到队尾
                ReportTaskImpl.requestQueue.remove(0);
                // The same object is re-added, so the count raised in finally goes with it to the
                // tail.
                ReportTaskImpl.requestQueue.add(requestModel);
            }

        } catch (Exception e) {
            // On an exception, such as a timeout, nothing is removed, so the head is retried once
            // its count's delay has passed.
            e.printStackTrace();
            LogUtils.error(ReportTaskImpl.TAG, "Exception: " + e.getMessage());
        } finally {
            try {
                // The count is raised before disconnect, so it still grows if connection is null
                // and disconnect throws. A head that keeps failing reaches count 7 after seven
                // sends, and run drops it.
                requestModel.setCount(requestModel.getCount() + 1);
                connection.disconnect();
            } catch (Exception e2) {
                e2.printStackTrace();
                LogUtils.error(ReportTaskImpl.TAG, "Exception: " + e2.getMessage());
            }
        }
    }
}
