/*
 * Sends a form POST on a new thread for each call. The body is read from the input stream or the
 * error stream depending on the status. Exactly one outcome is then posted to the main looper,
 * followed by onFinished: onSuccess for status 200, onCodeError for any other status, or
 * onHttpError for any exception. The callback therefore never runs on the worker thread.
 */
package com.valtavo.startobj.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a form POST off the main thread and reports the outcome on the main thread.
 */
public class HttpClient {
    /**
     * Used for both connect and read, so a server that stalls in either phase fails after about 10
     * s through onHttpError.
     */
    private static final int TIMEOUT = 10000;

    /**
     * @param ctx not used; may be null
     */
    public static void send(Context ctx, final HttpRequest request, final SOCallBack.RequestCallback<String> callback) {
        // Bound to the main looper, so send can be called from any thread and results still arrive
        // on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable outcome;
                try {
                    final int code;
                    final String body;
                    // A malformed URL or a failure to open the connection throws here and ends in
                    // onHttpError.
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    try {
                        conn.setRequestMethod("POST");
                        conn.setUseCaches(false);
                        conn.setConnectTimeout(TIMEOUT);
                        conn.setReadTimeout(TIMEOUT);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        // getBody returns null when there are no params; an empty body is then
                        // still POSTed.
                        String form = request.getBody();
                        OutputStream out = conn.getOutputStream();
                        out.write((form == null ? "" : form).getBytes("UTF-8"));
                        out.close();
                        code = conn.getResponseCode();
                        // Statuses below 400 read the normal stream, and 400 or above read the
                        // error stream. The error stream can be null, which gives a body of "".
                        InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
                        body = in == null ? "" : readAll(in);
                    } finally {
                        // Runs even when writing or reading throws; that exception then reaches
                        // the outer catch.
                        conn.disconnect();
                    }
                    // Only exactly 200 is success. A 204 has an empty body, so it reaches
                    // onCodeError with the message "HTTP 204 ".
                    if (code == HttpURLConnection.HTTP_OK) {
                        outcome = new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(body);
                            }
                        };
                    } else {
                        outcome = new Runnable() {
                            @Override
                            public void run() {
                                // The message carries the status and the raw body, for example
                                // "HTTP 500 " followed by the server's error text.
                                callback.onCodeError(new SOCallBack.CodeErrorException(code, "HTTP " + code + " " + body));
                            }
                        };
                    }
                } catch (final Exception e) {
                    outcome = new Runnable() {
                        @Override
                        public void run() {
                            callback.onHttpError(e, false);
                        }
                    };
                }
                // Copies the chosen outcome into a final local so the posted Runnable can use it.
                final Runnable result = outcome;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The finally block makes onFinished run even when the outcome callback
                        // throws; that exception still propagates on the main thread.
                        try {
                            result.run();
                        } finally {
                            callback.onFinished();
                        }
                    }
                });
            }
        }).start();
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        // Reads in 4 KB chunks and decodes only once all bytes are collected. This way a
        // multi-byte UTF-8 character split across two chunks still decodes correctly.
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
