/*
 * A member-less annotation kept at runtime for type uses, fields and parameters.
 */
package com.autonavi.collection.camera.extension

/**
 * 功能：行为的注解
 */
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CameraActionDef
