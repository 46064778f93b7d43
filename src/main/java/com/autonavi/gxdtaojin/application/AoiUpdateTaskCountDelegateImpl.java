/*
 * Records the Aoi module's undone and done task counts in the task record database, one method for
 * community packages and one for yard POIs.
 */
package com.autonavi.gxdtaojin.application;

import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;

import lorvario.task.aoi.AoiCommunityModule;

public class AoiUpdateTaskCountDelegateImpl implements AoiCommunityModule.UpdateTaskCountDelegate {

    /**
     * Each call builds a new database tool; none is kept between updates.
     */
    @Override
    public void onCommunityPackTaskCountUpdate(int undone, int done) {
        //院内任务
        new GTTaskRecordDatabaseTool().updateCommunityPackCheck(undone, done);
    }

    @Override
    public void onYardPoiTaskCountUpdate(int undone, int done) {
        //单点任务
        new GTTaskRecordDatabaseTool().updateYardPoiCheck(undone, done);
    }

}
