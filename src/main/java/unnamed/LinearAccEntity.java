package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "LinearAcc")

public class LinearAccEntity {
    @PrimaryKey(autoGenerate = true)
    public int rowId;

    @ColumnInfo(name = "time")
    public double time;

    @ColumnInfo(name = "x")
    public double x;

    @ColumnInfo(name = "y")
    public double y;

    @ColumnInfo(name = "z")
    public double z;

    /**
     * rowId stays zero here, which Room's autoGenerate treats as unset and fills in on insert.
     */
    public LinearAccEntity(double time, double x, double y, double z) {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
