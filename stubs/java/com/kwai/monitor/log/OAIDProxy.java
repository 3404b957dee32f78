// Stand-in for the Kuaishou monitor SDK's OAID source (com.kwai.monitor.log.OAIDProxy).
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
