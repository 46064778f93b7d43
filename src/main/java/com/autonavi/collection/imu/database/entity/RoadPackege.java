package com.autonavi.collection.imu.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RoadPackege")
public class RoadPackege {

    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "userID")
    public String userID;
    @ColumnInfo(name = "packageID")
    public String packageID;
    @ColumnInfo(name = "taskID")
    public String taskID;

    public RoadPackege(String userID, String packageID, String taskID) {
        this.userID = userID;
        this.packageID = packageID;
        this.taskID = taskID;
    }
}
