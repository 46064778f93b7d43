/*
 * Bundle that SinglePoiDatabaseLogic fills for one point: the point, points sharing its package
 * order ID, its photos and the community pack.
 */
package lorvario.task.aoi.pkg.work.model.entity;

import java.util.List;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class DatabaseResponse {
    public List<Photo> photoList;
    public CommunityPack communityPack;
    public SinglePoi singlePoi;
    public List<SinglePoi> singlePois;
}
