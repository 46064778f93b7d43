/*
 * Record list response for yard POIs that adds nothing to RecordListResponse.
 */
package lorvario.task.community.single.record.list.model.entity

import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse

class RecordYardPoiListResponse : RecordListResponse() {

}
