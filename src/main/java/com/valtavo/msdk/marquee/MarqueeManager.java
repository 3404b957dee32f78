/*
 * Schedules and counts the marquee announcement. startMarqueeTimedJob checks the end date, seeds
 * the wait from today's stored cycle count and submits a loop that calls checkMarqueeRule once a
 * second on a background thread. Each tick checks the date and time window and the daily cycle
 * limit, counts intervalTime down and, at zero, posts a MarqueeShowRunnable to the UI thread. The
 * listeners call hideMarquee when the banner is closed, tapped or stops scrolling, which bumps the
 * per-day counter in shared preferences and restarts the wait.
 */
package com.valtavo.msdk.marquee;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.valtavo.msdk.custom.view.MarqueeView;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.model.MarqueeModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;

import app.util.log.LogUtils;
import app.util.date.DateUtils;

public class MarqueeManager {

    static final String TAG = "com.valtavo.msdk.d.a.g";
    private static MarqueeManager instance;
    //默认配置一分钟
    private static int minuteMillis = 60 * 1000;

    //跑马灯运行标志
    static volatile boolean running = true;

    //上次跑马灯播放间隔
    private static long intervalTime;

    //跑马灯
    LinearLayout marqueeLayout;
    /**
     * Set by MarqueeShowRunnable on the UI thread and read by hideMarquee and onDestroy; null
     * until the first showing.
     */
    MarqueeView marqueeView;
    Animation inAnimation;
    AnimationDrawable iconAnimation;

    /**
     * Seeds the countdown on start: if a showing was already counted today, the first display
     * waits a full interval, so interval 5 gives 5 * 60000 = 300000 ms, or 300 one-second ticks;
     * otherwise it shows on the first tick.
     */
    private void initMarqueeParam() {
        LogUtils.debug(TAG, "initMarqueeParam()");

        running = true;
        try {
            // The counter key holds today's formatted date, so each day starts from a count of 0
            // with no explicit reset.
            int mMarqueeCycles = (Integer) SharedPrefsHelper.getInstance().getValue(
                    "xp_marquee_" + DateUtils.formatDate(System.currentTimeMillis()) + "_cycles", 0);
            //根据执行次数初始化间隔时间
            if (mMarqueeCycles > 0) {
                intervalTime = ParamUtil.getMarqueeModel().getInterval() * minuteMillis;
            } else {
                intervalTime = 0;
            }
        } catch (Exception e) {
            // Any failure here, such as a missing model, falls back to showing at once.
            e.printStackTrace();
            //初始化间隔时间
            intervalTime = 0;
        }
    }

    /**
     * 启动公告计划任务
     */
    public void startMarqueeTimedJob() {
        LogUtils.debug(TAG, "startMarqueeTimedJob()");
        try {
            //如果配置对象非空并且截至日期未过时
            if (ParamUtil.getMarqueeModel() != null && DateUtils.isNotBefore(
                    ParamUtil.getMarqueeModel().getEnd_date(), DateUtils.formatDate(System.currentTimeMillis()), "yyyy-MM-dd")) {
                //初始化公告参数
                initMarqueeParam();
                //启动定时任务
                MarqueeLoopRunnable task = new MarqueeLoopRunnable(this);
                // The loop runs on IdentityJobManager's executor, off the UI thread.
                IdentityJobManager.getInstance().getJobExecutor().execute(task);
            } else {
                LogUtils.debug(TAG, "startMarqueeTimedJob() 配置为null或截止日期已过");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "startMarqueeTimedJob() Exception: " + e.getMessage());
        }
    }

    /**
     * 停止公告计划任务线程
     */
    public void stopMarqueeThread() {
        LogUtils.debug(TAG, "stopMarqueeThread()");
        //停止循环
        running = false;
        try {
            // Shutdown only blocks new submissions; the running loop ends through the flag check
            // after its current sleep.
            IdentityJobManager.getInstance().getJobExecutor().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single manager; hideMarquee and the listeners reach the same object
     * through it.
     */
    public static MarqueeManager getInstance() {
        if (instance == null) {
            synchronized (MarqueeManager.class) {
                if (instance == null) {
                    instance = new MarqueeManager();
                }
            }
        }

        return instance;
    }

    /**
     * 用于activity的onDestroy方法释放引用
     */
    public void onDestroy() {
        LogUtils.debug(TAG, "onDestroy()");
        try {
            //stop thread
            stopMarqueeThread();

            // removeAllViews empties the layout but keeps marqueeLayout non-null, so nulling
            // marqueeView is what makes the next show task rebuild; if nothing was shown yet, the
            // null fields throw and the catch swallows it after the thread was already stopped.
            marqueeLayout.removeAllViews();
            marqueeView.stopScroll();
            inAnimation = null;
            iconAnimation = null;
            marqueeView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRunning(boolean isRunning) {
        running = isRunning;
    }

    /**
     * Acts only while visible, so when several triggers fire for one showing, such as scroll end
     * and a close tap, the cycle is counted once.
     */
    void hideMarquee(int interval) {
        if (marqueeLayout != null && marqueeLayout.getVisibility() == View.VISIBLE) {
            marqueeLayout.setVisibility(View.GONE);
            marqueeView.stopScroll();
            iconAnimation.stop();

            //设置下次公告执行方案参数
            MarqueeManager.getInstance().updateNextPlayParam(interval);
        }
    }

    /**
     * 检查公告配置规则，根据规则确认是否执行公告显示
     * @param marqueeModel
     */
    void checkMarqueeRule(final MarqueeModel marqueeModel) {
        // Called once per tick from the loop thread.
        LogUtils.debug(TAG, "checkMarqueeRule()");

        long currentTimestamp = System.currentTimeMillis();
        //判断当前时间是否在配置时间内
        if (DateUtils.isNotBefore(DateUtils
                        .formatDate(currentTimestamp), marqueeModel.getStart_date(), "yyyy-MM-dd")
                && DateUtils.isNotBefore(
                marqueeModel.getEnd_date(), DateUtils.formatDate(currentTimestamp), "yyyy-MM-dd")) {
            // The day check alone would accept the whole start and end days; this narrows it to
            // the exact start and end times, start inclusive and end exclusive.
            if (currentTimestamp < DateUtils.parseDateTime(marqueeModel.getStart_date() + " " + marqueeModel.getStart_time()) ||
                    currentTimestamp >= DateUtils.parseDateTime(marqueeModel.getEnd_date() + " " + marqueeModel.getEnd_time())) {
                // Outside the window nothing counts down, so a pending wait resumes where it
                // stopped.
                return;
            }

            int mMarqueeCycles = (Integer) SharedPrefsHelper.getInstance().getValue(
                    "xp_marquee_" + DateUtils.formatDate(currentTimestamp) + "_cycles", 0);
            // After midnight the new date's key reads 0, so any wait left from the previous day is
            // dropped and the day's first showing is immediate.
            if (mMarqueeCycles == 0 && intervalTime > 0) {
                //恢复至初始值
                intervalTime = 0;
                LogUtils.debug(TAG, "marquee circle_times done init interval");
            }

            LogUtils.debug(TAG, "mMarqueeCycles: " + mMarqueeCycles
                    + "; marqueeModel.getCircle_times(): " + marqueeModel.getCircle_times());
            //判断是否有执行次数
            if (mMarqueeCycles < marqueeModel.getCircle_times()) {
                if (intervalTime > 0) {
                    // With interval 2 the wait of 120000 ms lasts 120 ticks of 1000 ms.
                    intervalTime -= 1000;
                }

                LogUtils.debug(TAG, "mMarqueeIntervalTime: " + intervalTime);
                if (intervalTime <= 0) {
                    try {
                        // While intervalTime stays at or below zero this runs every tick;
                        // MarqueeShowRunnable does nothing while the banner is visible, so the
                        // wait only restarts when hideMarquee runs.
                        showMarquee(marqueeModel.getDistance_x(), marqueeModel.getDistance_y(),
                                marqueeModel.getInterval(), marqueeModel.getContent(), marqueeModel.getLink());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtils.debug(TAG, "marquee circle_times done");
                // Reaching circle_times ends the loop, and it does not resume on a new day until
                // startMarqueeTimedJob runs again.
                running = false;
            }
        }
    }

    /**
     * 显示公告
     * @param link
     */
    private void showMarquee(int distanceX, int distanceY,
                             int interval, String content, String link) {
        // Posts the view work to the UI thread because this is called from the loop thread.
        XiPuUtil.mActivity.runOnUiThread(new MarqueeShowRunnable(
                this, distanceX, distanceY, content, interval, link));
    }

    /**
     * 设置下次公告执行方案参数
     */
    public void updateNextPlayParam(int interval) {
        LogUtils.debug(TAG, "setMarqueeNextPlayParam()");
        long currentTimestamp = System.currentTimeMillis();
        // Reads today's count, adds one and writes it back under the same date key.
        int mMarqueeCycles = (Integer) SharedPrefsHelper.getInstance().getValue(
                "xp_marquee_" + DateUtils.formatDate(currentTimestamp) + "_cycles", 0) + 1;
        SharedPrefsHelper.getInstance().putValue(
                "xp_marquee_" + DateUtils.formatDate(currentTimestamp) + "_cycles",
                mMarqueeCycles);

        // Restarts the countdown in milliseconds: 3 minutes gives 3 * 60000 = 180000 ms.
        intervalTime = minuteMillis * interval;
    }

}
