package unnamed;

import java.util.List;

/**
 * The "tips_banner" attribute of the recording list page: one list of banner items for indoor and
 * one for outdoor recording.
 */
public class TipsBannerData {
    private List<ShootTipsBanner.Item> indoorTips;
    private List<ShootTipsBanner.Item> outdoorTips;

    public List<ShootTipsBanner.Item> getIndoorTips() {
        return indoorTips;
    }

    public List<ShootTipsBanner.Item> getOutdoorTips() {
        return outdoorTips;
    }
}
