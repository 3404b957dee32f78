/*
 * Routes connection messages to the static TsmService handlers and returns false for any other
 * message code.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class ServiceMessageCallback implements Handler.Callback
{
  final TsmService service;

  ServiceMessageCallback(TsmService service)
  {
    this.service = service;
  }

  // 0: service connected, 1: service disconnected
  @Override
  public final synchronized boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
      default:
        return false;

      case 0:
        TsmService.handleConnected();
        return true;

      // Case 1 has no statements, so it leaves the switch and reaches the disconnect handling.
      case 1:
    }
    TsmService.handleDisconnected();
    return true;
  }
}
