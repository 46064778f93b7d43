/*
 * Keeps one shared Room database for the AddNewPoiPhoto table, stored in the file
 * add_new_poi_task.sqlite. init records the context and builds the instance if none exists yet.
 * getInstance returns that instance, building it lazily from the recorded context.
 */
package lorvario.taskdb.database.addnewpoi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;
import lorvario.taskdb.database.addnewpoi.dao.AddNewPoiPhotoDao;

@Database(entities = {AddNewPoiPhoto.class}, version = 1, exportSchema = false)
public abstract class AddNewPoiDatabase extends RoomDatabase {

    public static AddNewPoiDatabase instance;
    public static Context appContext;

    public static synchronized AddNewPoiDatabase getInstance(){
        // Returns null if init has not yet supplied a context.
        if(instance == null && appContext != null) {
            instance = Room.databaseBuilder(appContext, AddNewPoiDatabase.class, "add_new_poi_task.sqlite").build();
        }
        return instance;
    }

    public abstract AddNewPoiPhotoDao getPhotoDao();

    public static synchronized void init(@NonNull Context context){
        // The context is recorded even when an instance already exists.
        appContext = context;
        if(instance != null) {
            return;
        }
        instance = Room.databaseBuilder(context, AddNewPoiDatabase.class, "add_new_poi_task.sqlite").build();
    }
}
