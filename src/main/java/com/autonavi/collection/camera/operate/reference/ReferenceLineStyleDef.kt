/*
 * Runtime-retained marker annotation for reference line style values.
 */
package com.autonavi.collection.camera.operate.reference

@Retention(AnnotationRetention.RUNTIME)
annotation class ReferenceLineStyleDef
