/*
 * JSONObject subclass whose string getter returns a fallback instead of throwing: a missing key,
 * an empty string value or a JSONException all yield the fallback, which is the empty string when
 * none is given.
 */
package com.valtavo.msdk.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {

    public SafeJsonObject(String json) throws JSONException {
        super(json);
    }

    public String getStringOrDefault(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String fallback) {
        try {
            if (!has(key) || TextUtils.isEmpty(getString(key))) {
                return fallback;
            }
            return getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fallback;
    }
}
