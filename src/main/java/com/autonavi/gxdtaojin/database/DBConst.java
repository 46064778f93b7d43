/*
 * Integer table IDs kept in one place; the gold and push DAOs pass TABLE_GOLDPOI and TABLE_PUSH to
 * their query objects.
 */
package com.autonavi.gxdtaojin.database;

public class DBConst {

	// 表ID
	// 消息表
	public static final int TABLE_PUSH = 5;

	// 金币POI
	public static final int TABLE_GOLDPOI = 7;

	public static final int TABLE_MALL = 4;
	public static final int TABLE_STREETPOI = 2;
	public static final int TABLE_NEWPOI = 6;

	// poi表
	public static final int TABLE_POI = 1;

	// mall表
	public static final int TABLE_MALLPOI = 3;
	
}
