package com.autonavi.gxdtaojin.database;

/**
 * Base of the statements (Query, Insert, Update, Delete): each runs on the table of its DAO.
 */
public abstract class Sql {

	protected final BaseDAO mDao;

	public Sql(BaseDAO mBaseDAO) {
		this.mDao = mBaseDAO;
	}
}
