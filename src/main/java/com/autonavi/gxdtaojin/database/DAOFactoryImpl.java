package com.autonavi.gxdtaojin.database;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one DAO per table of this package's databases, keyed by DAO class. The first DAO asked
 * for opens TaskDataDB, whose tables register their DAOs here.
 */
public class DAOFactoryImpl {

	private static final DAOFactoryImpl INSTANCE = new DAOFactoryImpl();

	private final Map<Class<?>, BaseDAO> mDaos = new HashMap<Class<?>, BaseDAO>();
	private boolean mOpened;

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
	 * The DAO of that class, or null when none of the databases holds its table.
	 */
	public synchronized <T> T buildDAO(Class<T> daoClass) {
		if (!mOpened && !mDaos.containsKey(daoClass)) {
			mOpened = true;
			new TaskDataDB(CPApplication.getmContext());
		}
		return daoClass.cast(mDaos.get(daoClass));
	}
}
