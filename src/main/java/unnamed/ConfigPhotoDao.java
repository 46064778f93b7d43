/*
 * Room data-access interface over the ConfigPhoto table, whose rows map to CommunityEntity; Room
 * generates the implementation at build time. Lookups and deletions key on taskId, optionally
 * narrowed by fieldName, uuid or filePath, or on lists of primary keys.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Description: ConfigPhoto 图片表的访问接口<p>
 */
@Dao
public interface ConfigPhotoDao {

    /**
     * Insert, delete and update take a whole entity; Room matches the rows for delete and update
     * by the entity's primary key.
     */
    @Insert
    void insertConfigPhoto(@NonNull CommunityEntity configPhoto);

    @Delete
    void deleteConfigPhoto(@NonNull CommunityEntity configPhoto);

    @Update
    void updateConfigPhoto(@NonNull CommunityEntity configPhoto);

    @Query("SELECT * FROM ConfigPhoto")
    List<CommunityEntity> queryAll();
    
    /**
     * The parameter named filed binds the :filed placeholder and is compared with the fieldName
     * column.
     */
    @Query("SELECT * FROM ConfigPhoto WHERE taskId = :taskId AND fieldName = :filed")
    List<CommunityEntity> queryByTaskIdAndFieldName(@NonNull String taskId,@NonNull String filed);

    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId AND fieldName = :filed")
    void deleteByTaskIdAndFieldName(@NonNull String taskId, @NonNull String filed);

    @Query("SELECT * FROM ConfigPhoto WHERE taskId = :taskId")
    List<CommunityEntity> queryByTaskId(@NonNull String taskId);

    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId")
    void deleteByTaskId(@NonNull String taskId);

    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId AND uuid = :uuid")
    void deleteByTaskIdAndUuid(@NonNull String taskId, @NonNull String uuid);

    /**
     * Room expands the list into one bound value per element; an empty list matches no rows.
     */
    @Query("DELETE FROM ConfigPhoto WHERE primaryKey in (:primaryKey)")
    void deleteByPrimaryKeys(List<Long> primaryKey);

    @Query("SELECT * FROM ConfigPhoto WHERE primaryKey in (:primaryKey)")
    List<CommunityEntity> queryByPrimaryKeys(List<Long> primaryKey);

    @Query("SELECT * FROM ConfigPhoto WHERE taskId = :taskId AND fieldName = :filed AND filePath = :filePath")
    List<CommunityEntity> queryByTaskIdFieldNameAndFilePath(@NonNull String taskId,@NonNull String filed, @NonNull String filePath);
}
