package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * The answer to the home map's task mark (request 8037).
 */
public class TaskFlagResult extends ModelManagerBase {
    public boolean success;
}
