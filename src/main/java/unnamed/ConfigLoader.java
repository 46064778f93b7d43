package unnamed;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * Reads the app's stored server config (search size and radius and the like) into
 * ConfigDataManager before the home map asks for tasks.
 */
public class ConfigLoader {
    public static void load() {
        new ConfigDataManager(CPApplication.mContext).initConfig();
    }
}
