/*
 * Runtime type annotation listing table classes; being @Inherited, subclasses of an annotated
 * class also report it through reflection.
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
public @interface Database {
  Class<?>[] tables();
}
