/*
 * Runs the SDK's background jobs from one lazily created singleton. Each job gets its own
 * executor, created on first use and kept in a field, and a task object that is started on that
 * executor with a callback and stopped by clearing its running flag. The identity check is a loop
 * posted to the single-thread worker executor. Once a second it raises a per-user counter in
 * shared preferences, and it opens the configured verification page when the counter reaches the
 * limit. The stop methods and shutdownAll shut executors down and null their fields, so a later
 * start or getter builds fresh ones.
 */
package com.valtavo.msdk.identity;

import app.util.log.LogUtils;
import com.valtavo.msdk.heartbeat.callback.HeartbeatCallback;
import com.valtavo.msdk.heartbeat.task.HeartbeatTask;
import com.valtavo.msdk.heartbeat.task.impl.HeartbeatTaskImpl;
import com.valtavo.msdk.callback2.ReportCallback;
import com.valtavo.msdk.report.task.ReportTask;
import com.valtavo.msdk.report.task.impl.ReportTaskImpl;
import com.valtavo.msdk.timer.callback.CountdownCallback;
import com.valtavo.msdk.timer.callback.IntervalCallback;
import com.valtavo.msdk.timer.task.CountdownTask;
import com.valtavo.msdk.timer.task.IntervalTask;
import com.valtavo.msdk.timer.task.impl.CountdownTaskImpl;
import com.valtavo.msdk.timer.task.impl.IntervalTaskImpl;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IdentityJobManager {

    private static final String TAG = "com.valtavo.msdk.d.c.b";

    private static IdentityJobManager instance;
    /**
     * Double-checked lazy creation, so every caller shares one instance and, through it, the
     * static executors and runners.
     */
    public static IdentityJobManager getInstance() {
        if (instance == null) {
            synchronized (IdentityJobManager.class) {
                if (instance == null) {
                    instance = new IdentityJobManager();
                }
            }
        }
        return instance;
    }

    //执行任务线程池
    private static ExecutorService workerExecutor;
    private static ExecutorService jobExecutor;
    /**
     * Each start method owns one executor: callbackExecutor runs the report task, recordExecutor
     * the interval task, cachedPoolExecutor the countdown and fixedExecutor the heartbeat, while
     * cachedExecutor is only handed out by getCachedExecutor.
     */
    private static ExecutorService callbackExecutor;
    private static ExecutorService recordExecutor;
    private static ExecutorService cachedExecutor;
    private static ExecutorService cachedPoolExecutor;
    private static ExecutorService fixedExecutor;
    //声明线程
    private static HeartbeatTask fixedJobRunner;
    /**
     * A non-null runner field also marks its job as started: startHeartbeat, startRecord and
     * startCountdown start a job only while its field is null.
     */
    private static ReportTask reportJobRunner;
    private IntervalTask recordJobRunner;
    private CountdownTask cachedJobRunner;

    /**
     * Creates the report runner without starting it, and startReport later starts this same
     * object.
     */
    public ReportTask getReportTask(){
        if(reportJobRunner == null){
            reportJobRunner = new ReportTaskImpl();
        }
        return reportJobRunner;
    }
    public ExecutorService getWorkerExecutor() {
        if (workerExecutor == null) {
            workerExecutor = Executors.newSingleThreadExecutor();
        }
        return workerExecutor;
    }
    public ExecutorService getJobExecutor(){
        if (jobExecutor == null) {
            jobExecutor = Executors.newSingleThreadExecutor();
        }
        return jobExecutor;
    }
    /**
     * shutdownNow interrupts running threads, which throws the identity loop out of its sleep;
     * clearing the run flag before the worker goes down also ends that loop at its next check. Any
     * exception is printed and the remaining steps are skipped.
     */
    public void shutdownAll(){
        try {
            if(fixedExecutor != null){
                fixedExecutor.shutdown();
                fixedExecutor.shutdownNow();
                fixedExecutor = null;
            }
            if(fixedJobRunner != null){
                fixedJobRunner.setRunning(false);
                fixedJobRunner = null;
            }

            ParamUtil.setIsRunIdentityJob(false);
            if(workerExecutor != null){
                workerExecutor.shutdown();
                workerExecutor.shutdownNow();
                workerExecutor = null;
            }
            if(jobExecutor != null){
                jobExecutor.shutdown();
                jobExecutor.shutdownNow();
                jobExecutor = null;
            }
            if(callbackExecutor != null){
                callbackExecutor.shutdown();
                callbackExecutor.shutdownNow();
                callbackExecutor= null;
            }
            if(recordExecutor != null){
                recordExecutor.shutdown();
                recordExecutor.shutdownNow();
                recordExecutor= null;
            }
            if(cachedExecutor != null){
                cachedExecutor.shutdown();
                cachedExecutor.shutdownNow();
                cachedExecutor= null;
            }
            if(cachedPoolExecutor != null){
                cachedPoolExecutor.shutdown();
                cachedPoolExecutor.shutdownNow();
                cachedPoolExecutor= null;
            }
            if(reportJobRunner != null){
                reportJobRunner.setRunning(false);
                reportJobRunner = null;
            }
            if(recordJobRunner != null){
                recordJobRunner.setRunning(false);
                recordJobRunner = null;
            }
            if(cachedJobRunner != null){
                cachedJobRunner.setRunning(false);
                cachedJobRunner = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //开始防沉迷定时器
    public void startIdentityJob() {
        LogUtils.debug(TAG, "startIdentityTimedJob()");
        // The flag is set even without a logged-in user, but the loop is posted only with one,
        // because checkIdentity reads that user's openid. On the single-thread worker, a loop from
        // a second call waits until the running one ends.
        ParamUtil.setIsRunIdentityJob(true);
        if (ParamUtil.getUserModel() != null) {
            IdentityTimerTask timerTask = new IdentityTimerTask(this);
            IdentityJobManager.getInstance().getWorkerExecutor().execute(timerTask);
        }
    }

    //检测防沉迷
    final void checkIdentity(){
        // The counter is keyed by openid in shared preferences, so it survives restarts and reads
        // 0 for a new user.
        Integer second = (Integer) SharedPrefsHelper.getInstance().getValue("xp_show_identity_" + ParamUtil.getUserModel().getOpenid(), 0);
        // IDENTITY_TIME is 3600 checks. At one check per second, that is about an hour of total
        // running time.
        if (second >= ParamUtil.IDENTITY_TIME) {
            //弹出防沉迷链接
            XiPuUtil.openUrl(XiPuUtil.mActivity, ParamUtil.getConfigModel().getForce_identity_url(), false);
            // Clearing the flag ends the loop, so the page opens once per run; the counter stays
            // at the limit, so a later run opens it on its first check.
            ParamUtil.setIsRunIdentityJob(false);
        } else {
            // Example: a stored value one below the limit is written as the limit, and the
            // following check opens the page.
            SharedPrefsHelper.getInstance().putValue("xp_show_identity_" + ParamUtil.getUserModel().getOpenid(), (second + 1));
        }
    }


    //取消Cache线程池
    public void stopCachedJob() {
        // If the countdown was never started, the null runner throws on the first line, the
        // exception is swallowed and nothing changes. Only cachedPoolExecutor is stopped here; the
        // pool from getCachedExecutor is left to shutdownAll.
        try{
            cachedJobRunner.setRunning(false);
            cachedPoolExecutor.shutdown();
            cachedPoolExecutor.shutdownNow();
            cachedJobRunner = null;
            cachedPoolExecutor = null;
        }catch (Exception e){
        }
    }

    //取消Fixed线程池
    public void stopFixedJob() {
        try{
            fixedJobRunner.setRunning(false);
            fixedExecutor.shutdown();
            fixedExecutor.shutdownNow();
            fixedJobRunner = null;
            fixedExecutor = null;
        }catch (Exception ex){
        }
    }

    //取消记录线程池
    public void stopRecordJob() {
        try{
            recordJobRunner.setRunning(false);
            recordExecutor.shutdown();
            recordExecutor.shutdownNow();
            recordJobRunner = null;
            recordExecutor = null;
        }catch (Exception e){
        }
    }

    //创建Cache线程池
    public ExecutorService getCachedExecutor(){
        if(cachedExecutor == null){
            cachedExecutor = Executors.newCachedThreadPool();
        }
        return cachedExecutor;
    }

    /**
     * While fixedJobRunner is set, later calls and their callbacks are ignored; exceptions from
     * creating or starting the heartbeat are swallowed.
     */
    public void startHeartbeat(HeartbeatCallback callback){
        try {
            if (fixedExecutor == null) {
                fixedExecutor = Executors.newFixedThreadPool(1);
            }
            if(fixedJobRunner == null){
                fixedJobRunner = new HeartbeatTaskImpl();
                fixedJobRunner.setRunning(true);
                fixedJobRunner.start(fixedExecutor,callback);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the other starts, this one starts the runner on every call, so a second call starts
     * the same object again on callbackExecutor with the new callback.
     */
    public void startReport(ReportCallback callback){
        if (callbackExecutor == null) {
            callbackExecutor = Executors.newSingleThreadExecutor();
        }
        if (reportJobRunner == null) {
            reportJobRunner = new ReportTaskImpl();
        }
        reportJobRunner.setRunning(true);
        reportJobRunner.start(callbackExecutor,callback);
    }

    public void startRecord(IntervalCallback callback){
        if(recordExecutor == null){
            recordExecutor = Executors.newSingleThreadExecutor();
        }
        // Starts only once until stopRecordJob or shutdownAll clears the runner.
        if (recordJobRunner == null) {
            recordJobRunner = new IntervalTaskImpl();
            recordJobRunner.setRunning(true);
            recordJobRunner.start(recordExecutor,callback);
        }
    }

    public void startCountdown(CountdownCallback callback){
        if(cachedPoolExecutor == null){
            cachedPoolExecutor = Executors.newCachedThreadPool();
        }
        if (cachedJobRunner == null) {
            cachedJobRunner = new CountdownTaskImpl();
            cachedJobRunner.setRunning(true);
            cachedJobRunner.start(cachedPoolExecutor,callback);
        }
    }

}
