package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbstractDbHelper extends SQLiteOpenHelper {
    protected AbstractDbHelper() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

    /**
     * Each subclass names its own database file.
     */
    public abstract String getDbFileName();
}
