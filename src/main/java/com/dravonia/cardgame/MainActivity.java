/*
 * Unity host activity that owns the SDK agent and the command packet, and forwards each lifecycle
 * callback to the agent after the superclass handles it. Unity sends command JSON to Function,
 * which hops to the UI thread before ActivityPacket dispatches it. Activity results go to the
 * packet first and reach the agent only when the packet did not issue that request code.
 */
package com.dravonia.cardgame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cytetor.api.ActivityPacket;
import com.cytetor.api.helper;
import com.sdk.agent.sdkagent;
import com.unity3d.player.UnityPlayerActivity;

public  class MainActivity extends UnityPlayerActivity {
    sdkagent     m_sdkagent = null;
    ActivityPacket m_packet = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which the superclass onCreate
        // does.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Set before the packet and agent exist, so anything they reach through helper.Instance
        // already sees this activity.
        helper.Instance = this;
        m_packet = new ActivityPacket();
        m_sdkagent = new sdkagent();
        m_sdkagent.onCreate(savedInstanceState);
    }

    // 在UI线程上执行命令
    public void Function(final String json) {
        // Posting to the UI thread lets callers on other threads send commands, while the packet
        // and agent run on the UI thread.
        this.runOnUiThread(new Runnable() {
            public void run() {
                m_packet.Function(json);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_sdkagent.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        m_sdkagent.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_sdkagent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        m_sdkagent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_sdkagent.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        m_sdkagent.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_sdkagent.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The packet claims only its own request codes; the agent sees the rest.
        boolean handle = m_packet.onActivityResult(requestCode, resultCode, data);
        if (!handle) {
            m_sdkagent.onActivityResult(requestCode, resultCode, data);
        }
    }

    public sdkagent GetSdkAgent() {
        return m_sdkagent;
    }

    /**
     * Tears down the agent, then schedules the app's launch intent to fire 3000 ms after the
     * current wall-clock time. For example, if called at time t ms, the alarm fires at t + 3000.
     * FLAG_ONE_SHOT lets the pending intent be sent only once. The activity itself is not finished
     * here.
     */
    public void ReStartApp() {
        m_sdkagent.onDestroy();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, restartIntent);
    }
}
