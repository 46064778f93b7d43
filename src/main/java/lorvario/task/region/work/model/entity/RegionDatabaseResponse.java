/*
 * Plain public-field holder that groups a region pack, one single POI, that pack's POI list and a
 * photo list, so they travel as one result object.
 */
package lorvario.task.region.work.model.entity;

import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class RegionDatabaseResponse {
    public List<RegionPhoto> photoList;
    public RegionPack regionPack;
    public RegionSinglePoi singlePoi;
    public List<RegionSinglePoi> singlePois;
}
