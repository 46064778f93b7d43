/*
 * Count query response for yard point tasks, reusing every field of QueryTaskCountResponse.
 */
package lorvario.task.community.single.record.list.model.entity;

import lorvario.task.community.pkg.record.list.model.entity.QueryTaskCountResponse;

public class QueryYardPoiCountResponse extends QueryTaskCountResponse {

}
