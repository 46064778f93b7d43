package com.autonavi.gxdtaojin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A database whose tables are listed by its Database annotation. Each table is created with its
 * DAO, which the factory then hands out; onCreate creates the tables that are missing.
 */
public abstract class BaseDB extends SQLiteOpenHelper {

	private final List<BaseDBTable> mTables = new ArrayList<BaseDBTable>();

	public BaseDB(Context context, String name, int version, DAOFactoryImpl factory) {
		super(context, name, null, version);
		Database database = getClass().getAnnotation(Database.class);
		if (database == null) {
			return;
		}
		for (Class<?> tableClass : database.tables()) {
			try {
				BaseDBTable table = (BaseDBTable) tableClass.getConstructor(BaseDB.class).newInstance(this);
				mTables.add(table);
				factory.register(table);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create table " + tableClass.getName(), e);
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (BaseDBTable table : mTables) {
			db.execSQL(table.getCreateSql());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
