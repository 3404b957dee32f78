/*
 * Tracks the binding to the remote service. On connect it marks the service connected, wraps the
 * binder with ServiceStubHelper.asInterface and posts message 0. On disconnect it clears both
 * fields and posts message 1, matching the codes ServiceMessageCallback handles.
 */
package com.unionpay.tsmservice.mi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionListener implements ServiceConnection {
    final TsmService service;

    ServiceConnectionListener(TsmService service) {
        this.service = service;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.service.connected = true;
        this.service.stub = ServiceStubHelper.asInterface(binder);
        this.service.handler.sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        service.connected = false;
        service.stub = null;
        service.handler.sendEmptyMessage(1);
    }
}
