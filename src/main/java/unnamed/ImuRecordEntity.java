/*
 * A Room entity: one object is one row holding a time value and x, y, z readings as doubles, each
 * stored under a column of the same name.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 加速度（含g，即重力加速度） sample, one row of table ACC.
 */
@Entity(tableName = "ACC")
public class ImuRecordEntity {
    /**
     * Room generates this key on insert; constructed objects carry 0 until saved.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "time")
    public double time;

    @ColumnInfo(name = "x")
    public double x;

    @ColumnInfo(name = "y")
    public double y;

    @ColumnInfo(name = "z")
    public double z;

    public ImuRecordEntity(double time, double x, double y, double z) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
