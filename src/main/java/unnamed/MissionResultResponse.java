package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * The result of a mission (request 8037).
 */
public class MissionResultResponse extends ModelManagerBase {
    public boolean success;
}
