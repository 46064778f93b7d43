/*
 * Runs its migration only for upgrades where oldVersion is at most its version and newVersion is
 * above it; for example, version 3 runs for 2 to 5.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class VersionedMigration implements DatabaseMigration{
    public int version;

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){
        if(this.version < newVersion && this.version >= oldVersion){
            runMigration(sqLiteDatabase);
        }
    }

    public abstract void runMigration(SQLiteDatabase sqLiteDatabase);

}
