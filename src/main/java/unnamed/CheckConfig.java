package unnamed;

import com.autonavi.gxdtaojin.data.ConfigInfo;

/**
 * The shooting settings that the search result lists hand to the camera when a new street POI is
 * added: the door photo's accuracy limit and compression of the POI config.
 */
public class CheckConfig {

    public static class Config {
        public String accuracy;
        public String compressValue;
    }

    public final Config config = new Config();

    public CheckConfig() {
        ConfigInfo.PoiConfig door = new ConfigInfo().mDoorConfig;
        config.accuracy = door.mAccuracyLimit;
        config.compressValue = door.mCompressValue;
    }
}
