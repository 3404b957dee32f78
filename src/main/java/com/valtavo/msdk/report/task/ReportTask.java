/*
 * Contract for a report sender: requests added with addRequest are sent by a loop started on an
 * executor and stopped with setRunning.
 */
package com.valtavo.msdk.report.task;

import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.callback2.ReportCallback;

import java.util.concurrent.ExecutorService;

public interface ReportTask {

    void start(ExecutorService service, ReportCallback callback);

    void setRunning(boolean isRunning);

    void addRequest(RequestModel requestModel);
}
