// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a missing table.
package com.amap.location.support.db;

public class TableNotExistException extends Exception {
    public TableNotExistException(String table) {
        super(table);
    }
}
