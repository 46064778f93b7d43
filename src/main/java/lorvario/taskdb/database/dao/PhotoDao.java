/*
 * Room data access for Photo rows, each tied to a SinglePoi task by orderID: it lists photos of a
 * task, finds one by picID, reads or deletes by primary ids, and clears all photos of a task in
 * one statement. Room supplies the implementation and every method runs on the calling thread.
 */
package lorvario.taskdb.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.entity.Photo;

@Dao
public interface PhotoDao {

    @Query("SELECT * FROM Photo WHERE orderID = :orderID;")
    List<Photo> queryWithSinglePoiOrderID(String orderID);

    /**
     * Only photos of the task with isSubmitted still 0.
     */
    @Query("SELECT * FROM Photo WHERE orderID = :orderID and isSubmitted == 0")
    List<Photo> querySurplusWithSinglePoiOrderID(String orderID);

    @Query("SELECT * FROM Photo WHERE picID = :picID;")
    Photo selectedPhotoWithPicID(String picID);

    /**
     * Room expands the list into one placeholder per id.
     */
    @Query("SELECT * FROM Photo WHERE id in (:ids)")
    List<Photo> queryWithPrimaryIDs(List<Long> ids);

    @Delete
    void delete(@NonNull Photo photo);

    @Delete
    void delete(@NonNull List<Photo> photoList);

    /**
     * Default conflict handling aborts and throws if the key already exists.
     */
    @Insert
    void insert(@NonNull Photo photo);

    @Query("DELETE FROM Photo WHERE picID = :picID;")
    void deleteWithPicID(String picID);

    @Query("DELETE FROM Photo WHERE id = :id;")
    void deleteWithPrimaryKey(long id);

    @Query("DELETE FROM Photo WHERE id in (:ids)")
    void deleteWithPrimaryIDs(List<Long> ids);

    /**
     * Removes every photo of the task at once; a task with none is a no-op.
     */
    @Query("DELETE FROM Photo WHERE orderID = :orderID;")
    void deleteWithSinglePoiOrderID(String orderID);

    /**
     * Overwrites all columns of the row with the same primary key.
     */
    @Update
    void update(@NonNull Photo photo);
}
