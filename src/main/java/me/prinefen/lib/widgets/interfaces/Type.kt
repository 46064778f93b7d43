/*
 * Declares a marker annotation that is kept at runtime, so reflection can read it.
 */
package me.prinefen.lib.widgets.interfaces

@Retention(AnnotationRetention.RUNTIME)
annotation class Type
