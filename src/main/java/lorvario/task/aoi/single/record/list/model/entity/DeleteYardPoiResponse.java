/*
 * Parsed from the order/delete reply. It adds no fields to DeleteTaskResponse, whose code is
 * checked against 200.
 */
package lorvario.task.aoi.single.record.list.model.entity;

import lorvario.task.aoi.pkg.record.list.model.entity.DeleteTaskResponse;

public class DeleteYardPoiResponse extends DeleteTaskResponse{
}
