package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * GPS 对象
 */
@Entity(tableName = "GPS")
public class GpsRecord {

    /**
     * 自增数据库Id
     */
    @PrimaryKey(autoGenerate = true)
    public int gpsId;

    /**
     * 生成时间
     */
    @ColumnInfo(name = "time")
    public double time;

    /**
     * 海拔
     */
    @ColumnInfo(name = "altitude")
    public double altitude;

    /**
     * 纬度
     */
    @ColumnInfo(name = "latitude")
    public double latitude;

    /**
     * 经度
     */
    @ColumnInfo(name = "longitude")
    public double longitude;

    /**
     * GpsRecord 构造函数
     *  @param time 生成时间
     * @param altitude 海拔高度
     * @param latitude 纬度
     * @param longitude 经度
     */
    public GpsRecord(double time, double altitude, double latitude, double longitude) {
        // gpsId is left at 0 here; with autoGenerate, Room treats 0 as unset and assigns an id on
        // insert.
        this.time = time;
        this.altitude = altitude;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
