package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

/**
 * The sign-up for a mission (request 8038).
 */
public class MissionSignUpResponse extends ModelManagerBase {
    public boolean success;
}
