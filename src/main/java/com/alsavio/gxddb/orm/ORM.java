/*
 * Runtime field annotation whose four elements all have defaults, so it can be placed on a field
 * without giving any arguments.
 */
package com.alsavio.gxddb.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ORM {
  int columnType() default 0;

  boolean isInsert() default true;

  Class iteratorClass() default Object.class;

  String mappingColumn() default "";
}
