package unnamed;

import com.autonavi.gxdtaojin.model.ModelManagerBase;

import java.util.ArrayList;

/**
 * The latest gold mines (request 8036).
 */
public class LatestMineInfoResponse extends ModelManagerBase {
    public ArrayList<MineInfo> mineList = new ArrayList<>();
}
