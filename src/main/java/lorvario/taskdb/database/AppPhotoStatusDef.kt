/*
 * Declares a marker annotation with no parameters or meta-annotations.
 */
package lorvario.taskdb.database

annotation class AppPhotoStatusDef
