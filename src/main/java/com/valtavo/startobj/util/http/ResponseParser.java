package com.valtavo.startobj.util.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply envelope {"errcode": int, "errmsg": string, "data": ...}.
 */
public class ResponseParser {

    /**
     * @return {message, data as JSON text ("null" for null), errcode as text}; an empty array for an empty body
     * @throws SOServertReturnErrorException with the server's message when errcode is not 0
     */
    public static String[] parse(String body) throws JSONException, SOServertReturnErrorException {
        if (body == null || body.trim().length() == 0) {
            return new String[0];
        }
        JSONObject json = new JSONObject(body);
        int code = json.getInt("errcode");
        String message = json.optString("errmsg", json.optString("msg"));
        if (code != 0) {
            throw new SOServertReturnErrorException(message);
        }
        return new String[]{message, json.optString("data", "null"), String.valueOf(code)};
    }
}
