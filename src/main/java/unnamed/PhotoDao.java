/*
 * Declares the data operations on region-task photos: insert, update and several deletes, lookups
 * by picture id or order id (including only unsubmitted ones), and a count per order id.
 */
package unnamed;

import java.util.List;
import lorvario.taskdb.database.region.entity.RegionPhoto;

/**
 * Room access to the photos of region tasks (see RegionPhotoDaoImpl).
 */
public interface PhotoDao {
    void insert(RegionPhoto regionPhoto);

    void delete(List<RegionPhoto> regionPhotoList);

    void deletePhoto(RegionPhoto regionPhoto);

    void update(RegionPhoto regionPhoto);

    void deleteByIds(List<Long> ids);

    void deleteById(long id);

    void deleteByPicId(String id);

    RegionPhoto findByPicId(String id);

    List<RegionPhoto> findByPicIds(List<Long> picIdList);

    List<RegionPhoto> findByOrderId(String id);

    List<RegionPhoto> findUnsubmittedByOrderId(String id);

    int countByOrderId(String orderId);
}
