/*
 * Annotation allowed only on types, carrying one required string; with no retention set, Java's
 * default class-file retention applies.
 */
package com.prinefen.router.logic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Logic {
    String value();
}
