/*
 * A Room entity that maps each object to one row of a time value and three axis readings, every
 * column a double named after its field.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 磁强计 sample, one row of table Magnetic.
 */
@Entity(tableName = "Magnetic")
public class ImuLocationEntity {
    /**
     * The key is generated by Room on insert; a value of 0 from the constructor marks it as not
     * yet set.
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

    public ImuLocationEntity(double time, double x, double y, double z) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
