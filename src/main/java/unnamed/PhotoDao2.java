/*
 * Declares the data operations on fine indoor task photos. They are keyed mostly by zhudianId and
 * narrowed by floor name, photo type or shop id. Deletes, finds and counts come in these
 * combinations. There are also single-row operations by row id or picId, and bulk ones over lists
 * of row ids.
 */
package unnamed;

import java.util.List;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * Room access to the photos of fine indoor tasks (see FineIndoorPhotoDaoImpl).
 */
public interface PhotoDao2 {
    void insert(FineIndoorPhoto photo);

    void delete(List<FineIndoorPhoto> photos);

    void update(FineIndoorPhoto photo);

    void updateAll(List<FineIndoorPhoto> photoList);

    void deleteById(long id);

    void deleteByPicId(String picId);

    void deleteByZhudianId(String zhudianId);

    void deleteByZhudianIdAndPhotoType(String zhudianId, int fineIndoorPhotoType);

    void deleteByZhudianIdFloorNameAndPhotoType(String zhudianId, String floorName, int fineIndoorPhotoType);

    void deleteByZhudianIdAndShopId(String zhudianId, String shopId);

    FineIndoorPhoto findByPicId(String picId);

    List<FineIndoorPhoto> findByZhudianIdAndPhotoType(String zhudianId, int fineIndoorPhotoType);

    List<FineIndoorPhoto> findByZhudianIdFloorNameAndPhotoType(String zhudianId, String floorName, int fineIndoorPhotoType);

    List<FineIndoorPhoto> findByZhudianIdAndShopId(String zhudianId, String shopId);

    List<FineIndoorPhoto> findByZhudianId(String zhudianId);

    /**
     * These return only photos not yet submitted, either for a whole zhudianId or for one of its
     * floors.
     */
    List<FineIndoorPhoto> findUnsubmittedByZhudianId(String zhudianId);

    List<FineIndoorPhoto> findUnsubmittedByZhudianIdAndFloorName(String zhudianId, String floorName);

    void deleteOne(FineIndoorPhoto photo);

    /**
     * deleteByIds and findByPicIds both take long row ids, not the String picIds that the
     * single-photo methods use.
     */
    void deleteByIds(List<Long> photoRowIds);

    List<FineIndoorPhoto> findByPicIds(List<Long> photoRowIds);

    int countByZhudianId(String zhudianId);

    int countByZhudianIdAndPhotoType(String zhudianId, int fineIndoorPhotoType);

    int countByZhudianIdAndFloorName(String zhudianId, String floorName);

    int countByZhudianIdFloorNameAndPhotoType(String zhudianId, String floorName, int fineIndoorPhotoType);

    /**
     * The only count that is not scoped to a zhudianId.
     */
    int countByShopId(String shopId);

    int countUnsubmittedByZhudianId(String zhudianId);

    int countByZhudianIdAndShopId(String zhudianId, String shopId);
}
