package unnamed;

import com.autonavi.gxdtaojin.function.map.main_map_new.base.IDataManager;

/**
 * The data side of a map page built on CPBaseFragment: what the page's createDataManager returns.
 */
public interface BaseMapModel extends IDataManager {
}
