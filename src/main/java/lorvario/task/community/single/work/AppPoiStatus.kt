/*
 * Memberless marker annotation kept at runtime so reflection can see it.
 */
package lorvario.task.community.single.work

@Retention(AnnotationRetention.RUNTIME)
annotation class AppPoiStatus
