package unnamed;

/**
 * The profile that the compose profile page shows: the nickname and the user's fields.
 */
public class ProfileData {

    /**
     * The user's fields as the page reads them.
     */
    public static class UserInfo {
        public int realNameStatus;
        public String realName;
        public String idNumber;
        public String idCardPhoto;
        public String mobile;
        public boolean mobileVerified;
        public int signStatus;
        public String province;
        public String city;
        public String QQNum;
        public String email;
    }

    private final String userNikeName;
    private final UserInfo userInfo;

    public ProfileData(String userNikeName, UserInfo userInfo) {
        this.userNikeName = userNikeName;
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserNikeName() {
        return userNikeName;
    }
}
