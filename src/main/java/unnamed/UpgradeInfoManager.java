package unnamed;

public class UpgradeInfoManager {
}
