/*
 * Data holder that groups a community pack, one POI, the photos that POI must upload, and a list
 * of POIs.
 */
package unnamed;

import java.util.List;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 一次作业
 */
public class SubmitPoiBundle {
    public CommunityPack pack;
    public SinglePoi point;
    //点需要上传哪些照片
    public List<Photo> photos;

    public List<SinglePoi> points;
}
