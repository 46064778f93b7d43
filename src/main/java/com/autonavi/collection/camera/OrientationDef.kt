/*
 * Declares a marker annotation that is kept at runtime and has no parameters.
 */
package com.autonavi.collection.camera

@Retention(AnnotationRetention.RUNTIME)
annotation class OrientationDef
