/*
 * Marker annotation for types and parameters that hold task type Int constants.
 */
package lorvario.task.overview

@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class TaskTypeDef
