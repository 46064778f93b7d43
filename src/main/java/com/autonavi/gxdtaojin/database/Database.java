/*
 * Runtime-retained, inherited class annotation that lists a database's table classes, so
 * reflection can read it, also through subclasses.
 */
package com.autonavi.gxdtaojin.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Database {
	/** 数据库对应的Table */
	Class<?>[] tables();
}
