/*
 * Holds the callback type through which requestTaskCount reports success and, on success, the
 * parsed model.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Tool;

import com.autonavi.gxdtaojin.function.TaskRecord.model.GTTaskRecordNetworkModel;

public class GTTaskRecordNetworkToolInterface {

    public interface RequestTaskCountListener {
        void requestTaskCount(boolean success, GTTaskRecordNetworkModel model);
    }
}
