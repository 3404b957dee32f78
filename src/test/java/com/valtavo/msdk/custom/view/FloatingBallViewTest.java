/*
 * Touch and sensor tests of the floating views. A FloatingBallView, sized to the laid-out root, is
 * dragged from near the right edge to the centre, which must hide its wrapper and call onRetry but
 * not onConfirm. Two accelerometer readings through the ShakeDetector singleton must then call
 * onConfirm once. In two fresh activities in turn, a tap on a FloatingRedBagView must open a
 * dialog built on that same activity.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valtavo.msdk.callback.ActionCallback;
import com.valtavo.msdk.keyboard.ShakeDetector;
import com.valtavo.msdk.util.XiPuUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallViewTest {

    /**
     * Counted in fields because the anonymous callback cannot change local variables.
     */
    private int confirms;
    private int retries;

    @Test
    public void dragToCentreHidesTheBallAndAShakeRestoresIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiPuUtil.mActivity = activity;
        // A shadow accelerometer is added so that a sensor of this type exists for the detector
        // and for the events built below.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Runs the layout pass so the root has a real width and height before they are passed to
        // the ball.
        shadowOf(Looper.getMainLooper()).idle();
        int w = root.getWidth();
        int h = root.getHeight();
        RelativeLayout wrapper = new RelativeLayout(activity);
        root.addView(wrapper);
        FloatingBallView ball = new FloatingBallView(activity, 104, w, h, new ActionCallback() {
            @Override
            public void onConfirm() {
                confirms++;
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onRetry() {
                retries++;
            }
        });
        wrapper.addView(ball);
        shadowOf(Looper.getMainLooper()).idle();

        long t = SystemClock.uptimeMillis();
        // Goes down 10 px in from the right edge and 40 px below the middle, then moves to the
        // exact centre; for example, with a 400 by 800 root the finger goes from (390, 440) to
        // (200, 400).
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, h / 2 + 40, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        assertEquals(View.GONE, wrapper.getVisibility());
        assertTrue(retries > 0);
        assertEquals(0, confirms);

        // to the SDK's one detector, which an earlier run in this JVM may have bound to another sensor manager
        ShakeDetector.getInstance(activity).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.8f}).build());
        // The first reading is gravity alone on z and the second is large on every axis; the 60 ms
        // sleep puts real time between the two samples.
        Thread.sleep(60);
        ShakeDetector.getInstance(activity).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30f, 30f, -30f}).build());
        assertEquals(1, confirms);
    }

    @Test
    public void aTapOnTheRedBagOpensItsPageInTheActivityThatHoldsIt() {
        // Two passes, each with a new activity in XiPuUtil.mActivity; on the second pass the
        // dialog must use the second activity, not the one from the first.
        for (int i = 0; i < 2; i++) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            XiPuUtil.mActivity = activity;
            RelativeLayout wrapper = new RelativeLayout(activity);
            activity.setContentView(wrapper);
            FloatingRedBagView bag = new FloatingRedBagView(activity, 104, 1000, 1000, null);
            wrapper.addView(bag);
            shadowOf(Looper.getMainLooper()).idle();

            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart make a tap rather than a drag.
            bag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            bag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog's context wraps the activity, so its base context is compared by
            // identity; the cast fails if the context is not a ContextWrapper.
            assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        }
    }
}
