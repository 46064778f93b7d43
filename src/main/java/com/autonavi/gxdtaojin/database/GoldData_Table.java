/*
 * Binds the gold_data_list table to its DAO and column interface through @Table; TABLE_NAME
 * repeats that name.
 */
package com.autonavi.gxdtaojin.database;

@Table(DAO = GoldDataDAO.class, TableColumns = GoldData_Column.class, TableName = "gold_data_list")
public class GoldData_Table extends BaseDBTable {
	
	public static final String TABLE_NAME = "gold_data_list";
	
	public GoldData_Table(BaseDB database) {
		super(database);
	}

}
