/*
 * Room entity for one row of the Attitude table, holding a time, roll, pitch and yaw angles, a
 * quaternion, a rotation and a frame value; Room fills and reads the public fields, and the
 * getters and setters only expose them.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Attitude")
public class AttitudeRecord {

    /**
     * With autoGenerate, an id left at 0 makes Room assign the next row id on insert, so new
     * records should not set it.
     */
    @PrimaryKey (autoGenerate = true)
    public int attitudeId;

    @ColumnInfo(name = "time")
    public  double time;

    @ColumnInfo(name = "roll")
    public  double roll;

    @ColumnInfo(name = "pitch")
    public  double pitch;

    @ColumnInfo(name = "yaw")
    public  double yaw;

    /**
     * The four quaternion fields are stored under the one-letter columns w, x, y and z, so raw SQL
     * against this table must use those column names rather than the field names.
     */
    @ColumnInfo(name = "w")
    public  double quaternionW;

    @ColumnInfo(name = "x")
    public  double quaternionX;

    @ColumnInfo(name = "y")
    public  double quaternionY;

    @ColumnInfo(name = "z")
    public  double quaternionZ;

    @ColumnInfo(name = "rotation")
    public  double rotation;

    @ColumnInfo(name = "frame")
    public double frame;

    /**
     * Room needs this accessible no-argument constructor to build records when it reads rows back.
     */
    public AttitudeRecord() {
    }

    public double getFrame() {
        return frame;
    }

    public int getAttitudeId() {
        return this.attitudeId;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getRotation() {
        return rotation;
    }

    public double getTime() {
        return time;
    }

    public double getQuaternionW() {
        return quaternionW;
    }

    public double getQuaternionX() {
        return quaternionX;
    }

    public double getQuaternionY() {
        return quaternionY;
    }

    public double getYaw() {
        return yaw;
    }

    public double getQuaternionZ() {
        return quaternionZ;
    }

    public void setFrame(double frame) {
        this.frame = frame;
    }

    public void setAttitudeId(int attitudeId) {
        this.attitudeId = attitudeId;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setQuaternionW(double quaternionW) {
        this.quaternionW = quaternionW;
    }

    public void setQuaternionX(double quaternionX) {
        this.quaternionX = quaternionX;
    }

    public void setQuaternionY(double quaternionY) {
        this.quaternionY = quaternionY;
    }

    public void setYaw(double yaw) {
        this.yaw = yaw;
    }

    public void setQuaternionZ(double quaternionZ) {
        this.quaternionZ = quaternionZ;
    }
}
