/*
 * A record list response with nothing added to its parent.
 */
package lorvario.task.aoi.single.record.list.model.entity

import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse

class RecordYardPoiListResponse : RecordListResponse()
