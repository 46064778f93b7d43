/*
 * Yard-specific name for QueryTaskCountResponse. It declares no fields or behaviour of its own.
 */
package lorvario.task.aoi.single.record.list.model.entity;

import lorvario.task.aoi.pkg.record.list.model.entity.QueryTaskCountResponse;

public class QueryYardPoiCountResponse extends QueryTaskCountResponse {
}
