package com.autonavi.gxdtaojin.database;

/**
 * 表字段接口
 */
public interface DatabaseColumn {
	/** sql count 聚合函数 */
	String COUNT = "count(1)";
}
