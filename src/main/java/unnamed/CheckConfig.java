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

    /** One photo kind's distance, compression and accuracy limits, as the check-config screen lists them. */
    public static class ShootItem {
        public final String distance;
        public final String compressRatio;
        public final String precisionLimit;

        ShootItem(ConfigInfo.PoiConfig poiConfig) {
            distance = poiConfig.mDistance;
            compressRatio = poiConfig.mCompressValue;
            precisionLimit = poiConfig.mAccuracyLimit;
        }
    }

    public final Config config = new Config();
    public final ShootItem storefront, phone, address, businessHours, bank, oilNumber, waterSign, scenicArea,
            parkingEntrance, parkingFeeSign;

    public CheckConfig() {
        ConfigInfo info = new ConfigInfo();
        ConfigInfo.PoiConfig door = info.mDoorConfig;
        config.accuracy = door.mAccuracyLimit;
        config.compressValue = door.mCompressValue;
        storefront = new ShootItem(door);
        phone = new ShootItem(info.mPhoneConfig);
        address = new ShootItem(info.mAddrConfig);
        businessHours = new ShootItem(info.mBTConfig);
        bank = new ShootItem(info.mBankConfig);
        oilNumber = new ShootItem(info.mOilConfig);
        waterSign = new ShootItem(info.mWateryConfig);
        scenicArea = new ShootItem(info.mScenicGateConfig);
        parkingEntrance = new ShootItem(info.mParkEntranceConfig);
        parkingFeeSign = new ShootItem(info.mParkFeesConfig);
    }
}
