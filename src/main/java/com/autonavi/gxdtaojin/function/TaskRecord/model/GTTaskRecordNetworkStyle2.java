package com.autonavi.gxdtaojin.function.TaskRecord.model;

public class GTTaskRecordNetworkStyle2 {
    public int todo_num;
    public int done_num;
}
