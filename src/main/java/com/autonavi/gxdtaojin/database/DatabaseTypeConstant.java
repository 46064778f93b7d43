package com.autonavi.gxdtaojin.database;

/**
 * 用于Column字段的类型设置
 */
public interface DatabaseTypeConstant {
	/** 定义字符串类型Char */
	String CHAR = "CHAR";
	/** 定义长整形Long */
	String LONG = "LONG";
	/** 定义文本类型Text */
	String TEXT = "TEXT";
	/** 定义整形int */
	String INT = "INTEGER";
	/** 定义主键索引 */
	String PRIMARY = "PRIMARY KEY";
	/** 定义唯一索引 */
	String UNIQUE = "UNIQUE";
	/** 定义BLOB文件流 */
	String BLOB = "BLOB";
}
