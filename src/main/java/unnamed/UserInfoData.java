/*
 * A snapshot: the constructor reads the user name from UserInfoManager and every other field from
 * UserInfoPrefHelper exactly once. Later writes to the prefs are not seen until fromPrefs builds a
 * new instance. All fields are final, and each getter returns its field unchanged except
 * getAddress, which joins province and city.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserinfoConst;

/**
 * The stored profile as the profile screen shows it. Missing values read as "".
 */
public class UserInfoData {

    private final String userName;
    private final String realName;
    private final String province;
    private final String city;
    private final String mobile;
    private final String qq;
    private final String email;
    private final String level;
    private final String coreStatus;

    private UserInfoData() {
        userName = UserInfoManager.getInstance().getUserName();
        realName = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_NAME);
        province = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_PROVINCE);
        city = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_CITY);
        mobile = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_MOBILE);
        qq = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_QQNUM);
        email = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_EMAIL);
        level = UserInfoPrefHelper.getStringInfo(UserinfoConst.USER_INFO_LEVEL);
        coreStatus = UserInfoPrefHelper.coreStatus();
    }

    /** What UserInfoPrefHelper holds now. */
    public static UserInfoData fromPrefs() {
        // Each call reads the stores afresh and returns a new object.
        return new UserInfoData();
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    /** "province city", as the city picker writes it; "" when no province is stored. */
    public String getAddress() {
        // Province "A" with city "B" gives "A B", and province "A" with city "" gives "A". A
        // stored city with no province still gives "", because the province is checked first.
        if (province.isEmpty()) {
            return "";
        }
        return city.isEmpty() ? province : province + " " + city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getLevel() {
        return level;
    }

    public String getCoreStatus() {
        return coreStatus;
    }
}
