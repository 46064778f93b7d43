package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.model.CPMyTaskGetTaskModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * Sends a task-centre claim (model 8038) for one task id.
 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns what RequestDataEngine.RequestData returns: the request id, or -1 / an ENGINE_ code
     * when nothing was sent. The reply goes to the handler as message 106 or 105.
     */
    public int submit(Handler handler, int consumerId, String taskId) {
        CPMyTaskGetTaskModelManager model = (CPMyTaskGetTaskModelManager) RequestDataEngine.getInstance().findByInfo(8038);
        model.mInput.put(taskId);
        return RequestDataEngine.getInstance().RequestData(
                new CPMyTaskGetTaskModelManager.MyTaskSubmitNoGetReqInfoTask(8038, 1, -1L, 20, handler, consumerId));
    }
}
