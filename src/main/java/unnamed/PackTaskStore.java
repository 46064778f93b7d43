package unnamed;

import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pack tasks that have pictures in Pack_TaskDataManager's picture cache, one entry for each
 * task (its id and its area's id as the pack id), so that a page can sync them one by one.
 */
public class PackTaskStore {

    private static final PackTaskStore INSTANCE = new PackTaskStore();

    public static PackTaskStore getInstance() {
        return INSTANCE;
    }

    public ArrayList<PackTaskDataInfo> getTasks() {
        Map<String, PackTaskDataInfo> tasks = new LinkedHashMap<>();
        synchronized (Pack_TaskDataManager.gPackTaskDataInfoCache) {
            for (com.autonavi.gxdtaojin.data.PackTaskDataInfo picture : Pack_TaskDataManager.gPackTaskDataInfoCache.values()) {
                if (picture != null && picture.mTaskId != null && !tasks.containsKey(picture.mTaskId)) {
                    tasks.put(picture.mTaskId, PackTaskDataInfo.of(picture.mTaskId, picture.mAreaId));
                }
            }
        }
        return new ArrayList<>(tasks.values());
    }
}
