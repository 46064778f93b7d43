/*
 * Marker annotation with no members, retained at runtime so reflection can find it.
 */
package lorvario.task.aoi.pkg.album

@Retention(AnnotationRetention.RUNTIME)
annotation class TypeDefine
