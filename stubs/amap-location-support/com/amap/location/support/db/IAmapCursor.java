// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a query's rows.
package com.amap.location.support.db;

public interface IAmapCursor {
    boolean moveToFirst();

    long getLong(int column);

    void close();
}
