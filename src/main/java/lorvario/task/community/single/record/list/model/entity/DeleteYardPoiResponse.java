/*
 * Response type for deleting a yard point task; adds nothing to DeleteTaskResponse.
 */
package lorvario.task.community.single.record.list.model.entity;

import lorvario.task.community.pkg.record.list.model.entity.DeleteTaskResponse;

public class DeleteYardPoiResponse extends DeleteTaskResponse {
}
