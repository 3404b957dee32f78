// Stand-in for the store interface of UnionPay's statistics SDK (com.unionpay.stats), which
// StatsDatabase implements.
package com.unionpay.stats;

import java.util.List;

abstract class DataStore {

    abstract long getLastActivityId(List sessions);

    abstract List getErrorReports(long maxId);

    abstract List getActivities(String sessionId);

    abstract long getLastEventId(List sessions);

    abstract List getEvents(String sessionId);

    abstract void close();

    abstract long getMaxId(String tableName);

    abstract List getSessions();

    abstract void open();
}
