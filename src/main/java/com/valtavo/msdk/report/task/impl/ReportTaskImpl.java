/*
 * Queues report requests and starts a ReportRunnable on an executor to send them; the queue and
 * the running flag are static, so all instances share them.
 */
package com.valtavo.msdk.report.task.impl;

import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.callback2.ReportCallback;
import com.valtavo.msdk.report.task.ReportTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ReportTaskImpl implements ReportTask {
    static final String TAG = "com.valtavo.msdk.d.c.c.a.a.b";

    /**
     * addRequest appends and the runnable reads and removes index 0, so the list is used first in,
     * first out.
     */
    static List<RequestModel> requestQueue = new ArrayList<>();
    static boolean running = true;

    @Override
    public void setRunning(boolean isRunning) {
        running = isRunning;
    }

    @Override
    public void addRequest(RequestModel requestModel) {
        requestQueue.add(requestModel);
    }

    @Override
    public void start(ExecutorService executor, ReportCallback callback) {
        executor.execute(new ReportRunnable(this, callback));
    }
}
