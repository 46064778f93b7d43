/*
 * Callback that hands one chosen TaskExplore entry to its implementer.
 */
package lorvario.task.aoi.pkg.work.view.subviews.tasktype;

import lorvario.taskdb.database.entity.TaskExplore;

public interface TaskTypeChoose {

    void chooseTaskType(TaskExplore taskExplore);
}
