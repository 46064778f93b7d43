/*
 * Runtime-visible class annotation naming a table, its DAO class and its column interface;
 * @Inherited also applies it to subclasses of an annotated class.
 */
package com.autonavi.gxdtaojin.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Table
{
	String TableName();

	Class<?> DAO();

	Class<?> TableColumns();
}
