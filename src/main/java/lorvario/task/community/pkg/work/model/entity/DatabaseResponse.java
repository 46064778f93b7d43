/*
 * Plain holder that carries the query results for one point back through a logic result; any of
 * its fields may be null.
 */
package lorvario.task.community.pkg.work.model.entity;

import java.util.List;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class DatabaseResponse {

    public CommunityPack communityPack;
    public SinglePoi singlePoi;
    public List<Photo> photoList;
    public List<SinglePoi> singlePois;

}
