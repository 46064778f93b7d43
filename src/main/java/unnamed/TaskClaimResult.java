package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * The answer to the home map's task claim (request 8038).
 */
public class TaskClaimResult extends ModelManagerBase {
    public boolean success;
}
