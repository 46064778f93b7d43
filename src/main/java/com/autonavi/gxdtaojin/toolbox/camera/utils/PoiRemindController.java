/*
 * Shows the newest special-POI record as a reminder and hides it once it has been shown at least
 * SHOW_INTERVAL ms without being marked handled. On every fifth OPR_STOP event it runs a four-step
 * Workflow. The steps find the latest record not yet shown, show it with a time stamp or carry the
 * previous record forward, test whether that record is unhandled and old enough, and hide the view
 * if so. lastShownInfo and lastShowTime link one run to the next.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinefen.thread.workflow.Workflow;

import java.util.LinkedList;

import unnamed.SpecialPoiRecord;
import unnamed.SpecialPoiRecordManager;

public class PoiRemindController implements CPCameraOprCycleDelegate.OprCycleListener {
    public interface PoiRemindView {
        void showPoiRemind(@Nullable String name, @Nullable String text);

        void onHidden();
    }

    public static class ShownRecord {
        public SpecialPoiRecord info;
        public long showTime;

        public ShownRecord(SpecialPoiRecord info, long showTime) {
            this.info = info;
            this.showTime = showTime;
        }
    }

    /**
     * Minimum age in milliseconds before a shown, unhandled record is hidden.
     */
    public static final int SHOW_INTERVAL = 5000;

    public PoiRemindView view;
    public SpecialPoiRecord lastShownInfo = null;
    public long lastShowTime = 0;
    /**
     * Counts OPR_STOP events; the check runs when the value before incrementing is a multiple of
     * 5, that is on the 1st, 6th and 11th stop.
     */
    public int checkCounter = 0;

    public PoiRemindController(@NonNull PoiRemindView view) {
        this.view = view;
    }

    private SpecialPoiRecord findLatestInfo(Void handleRecord) {
        LinkedList<SpecialPoiRecord> records = SpecialPoiRecordManager.getInstance().getRecords();
        // Compares by reference, so a different object with equal content counts as new; returns
        // null when the list is empty or its last record is the one on screen.
        if (records.size() > 0 && records.getLast() != lastShownInfo) {
            return records.getLast();
        }
        return null;
    }

    /**
     * A new record is shown immediately and timed from now; a null carries the current record and
     * its original time forward, so its age keeps growing across runs.
     */
    private ShownRecord buildShownRecord(SpecialPoiRecord next) {
        if (next != null) {
            long showTime = System.currentTimeMillis();
            showInfo(next, showTime);
            return new ShownRecord(next, showTime);
        } else {
            return new ShownRecord(lastShownInfo, lastShowTime);
        }
    }

    public static Boolean shouldShowAgain(ShownRecord record) {
        // Null info means nothing is on screen and never triggers a hide. For example, a record
        // shown at t=0 and checked at t=3000 gives false, and at t=6000 gives true if still
        // unhandled.
        if (record.info != null) {
            boolean handle = SpecialPoiRecordManager.getInstance().isHandled(record.info);
            long gap = System.currentTimeMillis() - record.showTime;
            return !handle && gap >= SHOW_INTERVAL;
        } else {
            return false;
        }
    }

    private Void onWorkflowDone(Boolean done) {
        if (done) {
            hideInfo();
        }
        return null;
    }

    @Override
    public boolean onOpr(int opr, @Nullable Object data) {
        // 每 5 次事件检查一次
        if (opr == CPCameraOprCycleDelegate.OPR_STOP && (checkCounter++) % 5 == 0) {
            // Each step receives the previous step's result as Object, hence the casts; the first
            // step's input is unused.
            new Workflow()
                    .appendSerial(v -> findLatestInfo((Void) v))
                    .appendMain(next -> buildShownRecord((SpecialPoiRecord) next))
                    .appendSerial(record -> shouldShowAgain((ShownRecord) record))
                    .appendMain(done -> onWorkflowDone((Boolean) done))
                    .start();
        }
        return false;
    }

    public final void showInfo(SpecialPoiRecord info, long showTime) {
        lastShownInfo = info;
        lastShowTime = showTime;
        view.showPoiRemind(info.name, info.text);
    }

    public final void hideInfo() {
        lastShownInfo = null;
        view.onHidden();
    }
}
