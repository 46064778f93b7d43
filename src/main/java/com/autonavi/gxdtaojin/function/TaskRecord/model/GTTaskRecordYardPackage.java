/*
 * Holder for a yard-package reply: status fields, plus to-do and done counts inside data.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

public class GTTaskRecordYardPackage {

    public int		errno;
    public String	errInfo; //操作结果描述
    public Data		data;
    public boolean	success;
    public String	desc;
    public int		code;

    public static class Data {
        public int todoNum;
        public int doneNum;
    }
}
