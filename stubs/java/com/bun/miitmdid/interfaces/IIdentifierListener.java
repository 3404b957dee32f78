// Stand-in for the device identifier SDK's answer callback (com.bun.miitmdid.interfaces.IIdentifierListener).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
