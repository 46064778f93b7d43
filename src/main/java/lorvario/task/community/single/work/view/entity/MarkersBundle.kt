/*
 * Groups one POI marker with its photo markers for drawing together.
 */
package lorvario.task.community.single.work.view.entity

class MarkersBundle(val poi: PoiMarkerBundle, val photos: List<PhotoBundle>)
