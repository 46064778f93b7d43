/*
 * Declares the storage operations for fine indoor tasks and their floor and shop rows, with every
 * body left to an implementation. Tasks are found by task id, by zhudian id, by uid, or by uid and
 * zhudian id together. The three update methods and deleteByZhudianId pick a task only by its
 * zhudian id.
 */
package unnamed;

import java.util.List;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

/**
 * Room access to fine indoor tasks with their floors and shops (see FineIndoorTaskRoomDao).
 */
public abstract class TaskDao {
    public abstract int deleteTask(FineIndoorTask fineIndoorTask);

    public abstract int deleteByZhudianId(String zhudianId);

    /**
     * Takes the task and its floors in one call; insertTaskWithFloorsAndShops also takes the
     * shops.
     */
    public abstract void insertTaskWithFloors(FineIndoorTask task, List<FineIndoorFloorInfo> floorInfos);

    public abstract void insertTaskWithFloorsAndShops(FineIndoorTask task, List<FineIndoorFloorInfo> floorInfos, List<FineIndoorShopInfo> shopInfos);

    public abstract List<FineIndoorTask> getAllTasks();

    public abstract List<FineIndoorTask> getTasksByUid(String uid);

    public abstract FineIndoorTask getTaskByUidAndZhudianId(String uid, String zhudianId);

    public abstract FineIndoorTask getTaskByTaskId(String taskId);

    public abstract FineIndoorTask getTaskByZhudianId(String zhudianId);

    /**
     * Gives only the zhudian ids of a uid's tasks, not the whole task rows.
     */
    public abstract List<String> getZhudianIdsByUid(String uid);

    public abstract void updateExpireTimeSeconds(String zhudianId, long expireTimeSeconds);

    public abstract void updateFailReason(String zhudianId, String failReason);

    public abstract void updateTaskStatus(String zhudianId, int taskStatus);
}
