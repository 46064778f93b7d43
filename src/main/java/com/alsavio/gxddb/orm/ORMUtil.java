/*
 * Finds ORM-annotated instance fields by walking from the given class up through its superclasses,
 * stopping before Object, and accesses them by reflection. ormInsert copies field values into
 * ContentValues under each mapping column through put. ormQuery creates an object with its
 * no-argument constructor and fills its fields from the cursor through read. Both wrap reflection
 * failures in IllegalStateException.
 */
package com.alsavio.gxddb.orm;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the ORM-annotated fields of an object to and from table columns.
 */
public class ORMUtil {

	/**
	 * Holds no state, so all callers share this one instance through getInstance.
	 */
	private static final ORMUtil INSTANCE = new ORMUtil();

	public static ORMUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Puts every insertable ORM field of obj (declared in clazz or its superclasses) into values.
	 */
	public void ormInsert(Class<?> clazz, Object obj, ContentValues values) {
		// Subclass fields are put first, so a superclass field mapped to the same column
		// overwrites the subclass's value.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ORM orm = field.getAnnotation(ORM.class);
				// Skips static fields, fields marked as not inserted and fields with an empty
				// column name.
				if (orm == null || !orm.isInsert() || orm.mappingColumn().isEmpty()
						|| Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					put(values, orm.mappingColumn(), field.get(obj));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static void put(ContentValues values, String key, Object value) {
		if (value == null) {
			values.putNull(key);
		} else if (value instanceof Integer) {
			values.put(key, (Integer) value);
		} else if (value instanceof Long) {
			values.put(key, (Long) value);
		} else if (value instanceof Double) {
			values.put(key, (Double) value);
		} else if (value instanceof Float) {
			values.put(key, (Float) value);
		} else if (value instanceof Short) {
			values.put(key, (Short) value);
		} else if (value instanceof Boolean) {
			// Booleans are stored as 1 or 0, which read turns back into false for 0 and true
			// otherwise.
			values.put(key, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof byte[]) {
			values.put(key, (byte[]) value);
		} else {
			// Any other type, such as a Character or an enum, is stored as its toString text.
			values.put(key, value.toString());
		}
	}

	/**
	 * A new object of clazz with its ORM fields read from the cursor's current row; columns the
	 * cursor lacks leave the field as it is.
	 */
	public <T> T ormQuery(Class<T> clazz, Cursor cursor) {
		try {
			// The constructor may have any visibility because it is made accessible, but the class
			// must have one that takes no arguments.
			java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			T obj = constructor.newInstance();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					ORM orm = field.getAnnotation(ORM.class);
					if (orm == null || Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					int index = cursor.getColumnIndex(orm.mappingColumn());
					if (index < 0) {
						continue;
					}
					field.setAccessible(true);
					field.set(obj, read(cursor, index, field.getType()));
				}
			}
			return obj;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot map a row onto " + clazz.getName(), e);
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			// A NULL column gives null only to a boxed field such as Integer; a primitive int
			// field takes whatever getInt returns.
			return cursor.isNull(index) && type == Integer.class ? null : cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.isNull(index) && type == Long.class ? null : cursor.getLong(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.isNull(index) && type == Double.class ? null : cursor.getDouble(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.isNull(index) && type == Float.class ? null : cursor.getFloat(index);
		} else if (type == short.class || type == Short.class) {
			return cursor.isNull(index) && type == Short.class ? null : cursor.getShort(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == byte[].class) {
			return cursor.getBlob(index);
		}
		// Any other field type is read as text, which fits a String field.
		return cursor.getString(index);
	}
}
