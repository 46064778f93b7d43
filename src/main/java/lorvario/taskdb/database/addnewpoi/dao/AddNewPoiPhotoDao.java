package lorvario.taskdb.database.addnewpoi.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;

/**
 * Dao类: 添加新POI照片
 */
@Dao
public interface AddNewPoiPhotoDao {

    /**
     * 根据PoiIndex查询信息.
     * @param addPoiIndex POI索引
     * @return List<AddNewPoiPhoto> {@link AddNewPoiPhoto}
     */
    @Query("SELECT * FROM AddNewPoiPhoto WHERE addPoiIndex = :addPoiIndex;")
    List<AddNewPoiPhoto> queryWithAddPoiIndex(int addPoiIndex);

    /**
     * 根据序号删除数据
     * @param id 序号
     */
    @Query("DELETE FROM AddNewPoiPhoto WHERE id = :id;")
    void deleteWithPrimaryKey(long id);

    /**
     * 根据序号删除多条数据
     * @param ids 序号
     */
    @Query("DELETE FROM AddNewPoiPhoto WHERE id in (:ids)")
    void deleteWithPrimaryIDs(List<Long> ids);

    /**
     * 根据图片ID删除
     * @param picID 图片ID
     */
    @Query("DELETE FROM AddNewPoiPhoto WHERE picID = :picID;")
    void deleteWithPicID(String picID);

    /**
     * 根据多个图片ID查询
     * @param ids 图片ID
     * @return List<AddNewPoiPhoto> {@link AddNewPoiPhoto}
     */
    @Query("SELECT * FROM AddNewPoiPhoto WHERE id in (:ids)")
    List<AddNewPoiPhoto> queryWithPrimaryIDs(List<Long> ids);

    /**
     * 根据POI索引删除数据
     * @param addPoiIndex POI索引
     */
    @Query("DELETE FROM AddNewPoiPhoto WHERE addPoiIndex = :addPoiIndex;")
    void deleteWithPoiIndex(int addPoiIndex);
    
    /**
     * 查询AddNewPoiPhoto表中的指定图片ID的实例对象.
     *
     * @param picID 图片ID
     * @return 实例对象
     */
    @Query("SELECT * FROM AddNewPoiPhoto WHERE picID = :picID;")
    AddNewPoiPhoto selectedPhotoWithPicID(String picID);

    /**
     * 插入数据
     * @param addNewPoiQualification AddNewPoiPhoto {@link AddNewPoiPhoto}
     */
    @Insert
    void insert(@NonNull AddNewPoiPhoto addNewPoiQualification);

    /**
     * 删除数据
     * @param addNewPoiQualifications List<AddNewPoiPhoto> {@link AddNewPoiPhoto}
     */
    @Delete
    void delete(@NonNull List<AddNewPoiPhoto> addNewPoiQualifications);

    /**
     * 删除数据
     * @param addNewPoiQualification AddNewPoiPhoto {@link AddNewPoiPhoto}
     */
    @Delete
    void delete(@NonNull AddNewPoiPhoto addNewPoiQualification);

    /**
     * 更新实例对象.
     *
     * @param addNewPoiQualification AddNewPoiPhoto
     */
    @Update
    void update(@NonNull AddNewPoiPhoto addNewPoiQualification);

    /**
     * 删除数据
     */
    @Query("delete from AddNewPoiPhoto")
    void deletAll();
}
