/*
 * Writes the to-do and done counts that the community module reports for pack tasks and yard POI
 * tasks into the local task-record database, using a fresh tool per call.
 */
package com.autonavi.gxdtaojin.application;

import com.autonavi.gxdtaojin.function.TaskRecord.Tool.GTTaskRecordDatabaseTool;

import lorvario.task.community.CommunityModule;

public class UpdateTaskCountDelegateImpl implements CommunityModule.UpdateTaskCountDelegate {

    @Override
    public void onCommunityPackTaskCountUpdate(int todo, int done) {
        new GTTaskRecordDatabaseTool().updateCommunityPackCheck(todo, done);
    }

    @Override
    public void onYardPoiTaskCountUpdate(int todo, int done) {
        new GTTaskRecordDatabaseTool().updateYardPoiCheck(todo, done);
    }
}
