/*
 * Room DAO for ConfigPhoto rows, addressed by primary key, by taskId, or by taskId narrowed to a
 * fieldName or uuid.
 */
package lorvario.taskdb.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.entity.ConfigPhoto;

@Dao
public interface ConfigPhotoDao {
    /**
     * No conflict strategy is set, so inserting a row whose key already exists throws a constraint
     * exception instead of replacing it.
     */
    @Insert
    void insertPhoto(@NonNull ConfigPhoto photo);

    @Update
    void updatePhoto(@NonNull ConfigPhoto photo);

    @Delete
    void deletePhoto(@NonNull ConfigPhoto photo);

    @Query("SELECT * FROM ConfigPhoto")
    List<ConfigPhoto> selectAllPhotos();

    /**
     * Room expands the list into one bind argument per element; an empty list matches no rows.
     */
    @Query("SELECT * FROM ConfigPhoto WHERE primaryKey in (:primaryKey)")
    List<ConfigPhoto> queryWithPrimaryIDs(List<Long> primaryKey);

    @Query("DELETE FROM ConfigPhoto WHERE primaryKey in (:primaryKey)")
    void deleteWithPrimaryIDs(List<Long> primaryKey);

    @Query("SELECT * FROM ConfigPhoto WHERE taskId = :taskId")
    List<ConfigPhoto> selectPhotosByTaskId(@NonNull String taskId);

    /**
     * The parameter filed binds to the fieldName column.
     */
    @Query("SELECT * FROM ConfigPhoto WHERE taskId = :taskId AND fieldName = :filed")
    List<ConfigPhoto> selectPhotosByFieldName(@NonNull String taskId, @NonNull String filed);

    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId")
    void deletePhotoByTaskId(@NonNull String taskId);

    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId AND fieldName = :filed")
    void deletePhotoByFieldName(@NonNull String taskId, @NonNull String filed);

    /**
     * Scoping by taskId as well as uuid removes only that task's photo with the given uuid.
     */
    @Query("DELETE FROM ConfigPhoto WHERE taskId = :taskId AND uuid = :uuid")
    void deletePhotoByImageUUID(@NonNull String taskId, @NonNull String uuid);
}
