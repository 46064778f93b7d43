package com.autonavi.collection.imu.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.collection.imu.database.ImuDatabase;
import com.autonavi.collection.imu.database.Task2FileMapDatabase;

import unnamed.MapRecord;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinefenImuControllerTest {

    /** A recording stopped within moments of its start (the camera closed at once): its file, as the upload zips it, holds the samples' tables. */
    @Test
    public void recordingStoppedAtOnceLeavesAWholeFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrinefenImuController imu = PrinefenImuController.Companion.getInstance();
        int checked = Executors.newSingleThreadExecutor().submit(() -> { // the camera starts and stops it off the main thread
            int files = 0;
            for (int i = 0; i < 12; i++) {
                imu.prepareRecord(context, 60, 20, "u1", "t" + i, true);
                String path = ImuDatabase.Companion.getDatabaseFilePath(context);
                Thread.sleep(i % 6 * 5);
                imu.stopRecord(context);
                Thread.sleep(200); // a sample that was under way has landed
                if (!new File(path).isFile()) continue; // stopped before the first sample: nothing to upload
                File copy = File.createTempFile("imu", ".sqlite"); // only the file itself, as ZipUtils takes it
                Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                    DatabaseUtils.queryNumEntries(db, "ACC");
                }
                files++;
            }
            return files;
        }).get();
        assertTrue(checked > 0);
    }

    /** A config without maxSize gives a limit of 0, raised to 60 MB: a task with no IMU data yet is still recorded. */
    @Test
    public void limitBelowSixtyMbStillRecordsAnEmptyTask() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrinefenImuController imu = PrinefenImuController.Companion.getInstance();
        boolean prepared = Executors.newSingleThreadExecutor().submit(() -> { // off the main thread, as the camera does
            boolean started = imu.prepareRecord(context, 0, 20, "u1", "empty", true);
            imu.stopRecord(context);
            return started;
        }).get();
        assertTrue(prepared);
    }

    /** A stopped recording's file row, whose times name the uploaded zip, ends no earlier than it starts. */
    @Test
    public void stoppedRecordingEndsAfterItStarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrinefenImuController imu = PrinefenImuController.Companion.getInstance();
        List<MapRecord> rows = Executors.newSingleThreadExecutor().submit(() -> { // off the main thread, as the camera does
            imu.prepareRecord(context, 60, 20, "u1", "span", true);
            imu.stopRecord(context);
            return Task2FileMapDatabase.Companion.requireInstance().getFileMapDao().queryPathWithUserID("u1", "span");
        }).get();
        assertEquals(1, rows.size());
        MapRecord row = rows.get(0);
        assertTrue(row.toString(), Long.parseLong(row.endTime) >= Long.parseLong(row.startTime));
        assertTrue(row.toString(), Long.parseLong(row.endTime1970) >= Long.parseLong(row.startTime1970));
    }
}
