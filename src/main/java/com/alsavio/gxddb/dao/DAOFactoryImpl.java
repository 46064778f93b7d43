package com.alsavio.gxddb.dao;

import com.alsavio.gxddb.BaseDBTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one DAO per table of the opened databases, keyed by DAO class.
 */
public class DAOFactoryImpl {

	private static final DAOFactoryImpl INSTANCE = new DAOFactoryImpl();

	private final Map<Class<?>, BaseDAO> mDaos = new HashMap<>();

	public static DAOFactoryImpl getInstance() {
		return INSTANCE;
	}

	public synchronized void register(BaseDBTable table) {
		Class<?> daoClass = table.getDAOClass();
		try {
			mDaos.put(daoClass, (BaseDAO) daoClass.getConstructor(BaseDBTable.class).newInstance(table));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + daoClass.getName(), e);
		}
	}

	/**
	 * The DAO of that class, or null while no database holding its table has been opened.
	 */
	public synchronized <T> T buildDAO(Class<T> daoClass) {
		return daoClass.cast(mDaos.get(daoClass));
	}
}
