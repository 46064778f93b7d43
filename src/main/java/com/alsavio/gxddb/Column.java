/*
 * Runtime-visible field annotation carrying one required string element, defineType, which
 * reflection on annotated fields can read.
 */
package com.alsavio.gxddb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
  String defineType();
}
