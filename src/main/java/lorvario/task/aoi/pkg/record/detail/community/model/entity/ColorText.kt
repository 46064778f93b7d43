/*
 * Pairs a display name with a color string, which may be null.
 */
package lorvario.task.aoi.pkg.record.detail.community.model.entity

data class ColorText(val name: String, val color: String?)
