package com.autonavi.gxdtaojin.function.TaskRecord.model;

public class GTTaskRecordNetworkStyle1 {
    public int todo_num;
    public int pass_num;
    public int unpass_num;
}
