/*
 * Runtime, inherited type annotation that ties a type to three required values: two class
 * references and the string TableName.
 */
package com.alsavio.gxddb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
  Class DAO();

  Class TableColumns();

  String TableName();
}
