/*
 * Runs HttpClient.send against a local JDK HttpServer with three paths: a success envelope, an
 * envelope carrying a nonzero errcode, and an HTTP 500. send posts a form holding one value that
 * needs encoding, then polls, draining the main looper, until the Recorder sees onFinished or ten
 * seconds pass. Recorder logs each callback in order and parses success bodies with
 * ResponseParser, turning its exceptions into events. Each handler stores the request body in
 * postedBody so the form encoding can be checked.
 */
package com.valtavo.startobj.util.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Created before each test on port 0 so the system picks a free port; url() reads that port
     * back.
     */
    private HttpServer server;
    /**
     * Written on the server's handler thread and read only after send returns, once the events
     * show the exchange has ended.
     */
    private String postedBody;

    /** Records the outcomes in order; like the SDK's callbacks it parses the body on success. */
    private static class Recorder implements SOCallBack.RequestCallback<String> {
        /**
         * Events in arrival order; the tests compare the whole list, so an extra or missing
         * callback fails.
         */
        final List<String> events = new ArrayList<>();
        String[] parsed;

        @Override
        public void onSuccess(String body) {
            // Success must arrive on the main thread, which is why send keeps idling the main
            // looper.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            try {
                parsed = ResponseParser.parse(body);
                events.add("success");
            } catch (SOServertReturnErrorException e) {
                // A nonzero errcode surfaces here with the server's errmsg as the message, e.g.
                // 1002 gives "server error: wrong password".
                events.add("server error: " + e.getMessage());
            } catch (Exception e) {
                events.add("parse failed");
            }
        }

        @Override
        public void onHttpError(Throwable ex, boolean isOnCallback) {
            events.add("network error");
        }

        @Override
        public void onCodeError(SOCallBack.CodeErrorException ex) {
            events.add("code error " + ex.getCode());
        }

        @Override
        public void onFinished() {
            events.add("finished");
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ok", 200, "{\"errcode\":0,\"errmsg\":\"done\",\"data\":{\"id\":7}}");
        reply("/refused", 200, "{\"errcode\":1002,\"errmsg\":\"wrong password\",\"data\":null}");
        reply("/broken", 500, "oops");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void reply(String path, final int status, final String body) {
        server.createContext(path, exchange -> {
            // The \A delimiter makes next() return the whole body as a single token.
            postedBody = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] bytes = body.getBytes("UTF-8");
            // The exact byte length is sent as the content length, so the client reads a
            // fixed-length body.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
    }

    private Recorder send(String url) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        // The space and the ampersand must be encoded, giving a+b%26c, or the form would split
        // into two fields.
        params.put("username", "a b&c");
        Recorder recorder = new Recorder();
        HttpClient.send(null, new HttpRequest(url, params), recorder);
        long end = System.currentTimeMillis() + 10000;
        // Real sleeps let the network thread work, and idling then runs the callbacks it posted to
        // the main looper.
        while (!recorder.events.contains("finished") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void successPostsTheFormAndParsesTheEnvelope() throws Exception {
        Recorder r = send(url("/ok"));
        assertEquals("username=a+b%26c", postedBody);
        assertEquals(List.of("success", "finished"), r.events);
        // The parser returns errmsg, then data as raw JSON, then errcode as text.
        assertArrayEquals(new String[]{"done", "{\"id\":7}", "0"}, r.parsed);
    }

    @Test
    public void serverErrcodeThrowsWithTheServerMessage() throws Exception {
        assertEquals(List.of("server error: wrong password", "finished"), send(url("/refused")).events);
    }

    @Test
    public void httpStatusAndNetworkFailuresReachTheirOwnBranch() throws Exception {
        assertEquals(List.of("code error 500", "finished"), send(url("/broken")).events);
        // Binding port 0 and closing the socket again gives a port that is very likely unused, so
        // the connection is refused and ends in onHttpError.
        ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = free.getLocalPort();
        free.close();
        assertEquals(List.of("network error", "finished"), send("http://127.0.0.1:" + port + "/ok").events);
    }

    @Test
    public void emptyBodyParsesToAnEmptyArray() throws Exception {
        // A blank body yields an empty array instead of an exception.
        assertEquals(0, ResponseParser.parse(" ").length);
    }
}
