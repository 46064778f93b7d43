/*
 * Marker annotation for types, parameters and fields that hold filter option Int constants.
 */
package lorvario.task.overview

@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD
)
annotation class FilterOptionDef
