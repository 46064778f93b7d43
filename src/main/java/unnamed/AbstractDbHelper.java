/*
 * Base for SQLite open helpers that pass no cursor factory to the platform helper and must report
 * their database file name.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbstractDbHelper extends SQLiteOpenHelper {
    protected AbstractDbHelper(Context context, String name, int version) {
        super(context, name, (SQLiteDatabase.CursorFactory) null, version);
    }

    public abstract String getDbFileName();
}
