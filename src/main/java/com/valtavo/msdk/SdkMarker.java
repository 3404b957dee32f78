package com.valtavo.msdk;

/**
 * 标记接口
 */
interface SdkMarker {
}
