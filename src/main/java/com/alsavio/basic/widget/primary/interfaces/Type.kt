/*
 * Member-less marker annotation, retained at runtime for reflective lookup.
 */
package com.alsavio.basic.widget.primary.interfaces

@Retention(AnnotationRetention.RUNTIME)
annotation class Type
