/*
 * Single-method callback that hands back one string result.
 */
package com.valtavo.msdk.callback;

public interface StringCallback {
    void onStringResult(String result);
}
