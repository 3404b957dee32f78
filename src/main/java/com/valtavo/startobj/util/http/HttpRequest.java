package com.valtavo.startobj.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A URL and its form parameters.
 */
public class HttpRequest {
    private final String url;
    private final Map<String, String> params;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return url;
    }

    /**
     * @return the params as k=v&amp;k2=v2, URL-encoded in UTF-8; null values are sent as "".
     */
    public String getQueryString() {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = e.getValue() == null ? "" : e.getValue();
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }

    /**
     * @return the POST body, or null when there are no params
     */
    public String getBody() {
        if (params == null || params.isEmpty()) {
            return null;
        }
        return getQueryString();
    }
}
