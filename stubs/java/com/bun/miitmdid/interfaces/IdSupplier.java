// Stand-in for the device identifier SDK's id holder (com.bun.miitmdid.interfaces.IdSupplier), which
// the device's OAID service fills.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
