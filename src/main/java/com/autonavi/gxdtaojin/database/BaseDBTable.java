package com.autonavi.gxdtaojin.database;

import com.alsavio.gxddb.Column;

import java.lang.reflect.Field;

/**
 * One table of a BaseDB, described by its Table annotation: name, DAO class and the interface
 * listing its columns.
 */
public class BaseDBTable {

	private final BaseDB mBaseDB;
	private final Table mTable;

	public BaseDBTable(BaseDB mBaseDB) {
		this.mBaseDB = mBaseDB;
		this.mTable = getClass().getAnnotation(Table.class);
	}

	public BaseDB getDatabase() {
		return mBaseDB;
	}

	public String getTableName() {
		return mTable.TableName();
	}

	public Class<?> getDAOClass() {
		return mTable.DAO();
	}

	/**
	 * CREATE TABLE IF NOT EXISTS with every annotated column of the column interface.
	 */
	public String getCreateSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
		boolean first = true;
		for (Field field : mTable.TableColumns().getFields()) {
			Column column = field.getAnnotation(Column.class);
			if (column == null) {
				continue;
			}
			try {
				if (!first) {
					sql.append(", ");
				}
				sql.append(field.get(null)).append(' ').append(column.defineType());
				first = false;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return sql.append(')').toString();
	}
}
