package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper的实现类
 */
public final class SchemaOpenHelper extends SQLiteOpenHelper
{
    public static boolean sEnabled = true;
    public static boolean sVerbose = false;

    public SqlSchema mSchema;

    public SchemaOpenHelper(Context context, String name, int version, SqlSchema schema)
    {
        // A null factory gives SQLite's default cursors.
        super(context, name, null, version);

        mSchema = schema;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // Runs only when the database file does not exist yet.
        mSchema.onCreate(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only the old version is passed to the schema; newVersion is not forwarded.
        mSchema.onUpgrade(db, oldVersion);
    }

}
