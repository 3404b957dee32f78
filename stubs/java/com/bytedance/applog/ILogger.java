// Stand-in for ByteDance AppLog's logger interface (com.bytedance.applog.ILogger): the SDK hands its
// own messages to it.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
