package com.autonavi.gxdtaojin.function.record;

/**
 * 提交列表数据模型，具体的model需要实现此接口
 */

public interface IRecordAuditModel {

}
