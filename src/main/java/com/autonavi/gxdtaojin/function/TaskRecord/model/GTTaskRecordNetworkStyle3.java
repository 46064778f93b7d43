package com.autonavi.gxdtaojin.function.TaskRecord.model;

/**
 * Plain holder of two public ints, expire_time and finish_task_num.
 */
public class GTTaskRecordNetworkStyle3 {
    public int expire_time;
    public int finish_task_num;
}
