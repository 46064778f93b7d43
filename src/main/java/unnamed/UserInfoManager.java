/*
 * Stores the signed-in user's identity in shared preferences through one eagerly created instance,
 * and mirrors the user id to a global cache and a tracking property. saveLoginInfo, saveUserInfo
 * and clearUserInfo write several keys, commit, then call reportUserId, so the id is published
 * after it is committed. The single-value setters write without commit or report. Two static
 * helpers turn server JSON into the filtered-user list and user info objects.
 */
package unnamed;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.ConstDefine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DONE = 2;
    public static final int MODE_NONE = 0;
    public static final int MODE_LOGIN = 1;
    public static final int MODE_REGISTER = 2;

    public interface PrefKeys {
        String USER_INFO_ID = "user_info_id";
        String SIGN = "sign";
        String USERINFO_USERNAME = "userinfo_username";
        String USERINFO_NICKNAME = "userinfo_nickname";
        String IS_ABANDON_USER = "is_abandon_user";
        String CORE_STATUS = "core_status";
        String ABANDON_TEXT = "abandon_text";
        String NONEWITHDAW = "nonewithdaw";
        String LOGIN_NAME = "login_name";
        String LOGIN_STYLE = "login_style";
        String TBID = "tbid";
        String SESSION_ID = "session_id";
        String AVATAR = "avatar";
    }

    public static UserInfoManager instance = new UserInfoManager();
    /**
     * A static list shared by all callers, emptied and refilled by parseFilteredUsers.
     */
    public static ArrayList<FilterItem> filteredUsers = new ArrayList<>();
    public CPSharedPreferences prefs;

    public UserInfoManager() {
        // Runs at class initialization, because instance is created eagerly, so
        // AppContext.getApplication() is called the first time this class is used.
        prefs = new CPSharedPreferences(AppContext.getApplication());
    }

    public static UserInfoManager getInstance() {
        return instance;
    }

    public static String getDisplayName() {
        // Returns the first non-empty value of nickname, username and login name, e.g. an empty
        // nickname and username u1 give u1. The login name is returned even if it is empty.
        String name = getInstance().getNickname();
        if (!name.isEmpty()) {
            return name;
        }
        name = getInstance().getUsername();
        if (!name.isEmpty()) {
            return name;
        }
        return getInstance().getLoginName();
    }

    public void clearUserInfo() {
        prefs.putStringValue(PrefKeys.USER_INFO_ID, "");
        prefs.putStringValue(PrefKeys.TBID, "");
        // SIGN is reset to getSign's default, and the int keys get 0, -1 and -1 rather than their
        // getter defaults. SESSION_ID, AVATAR, ABANDON_TEXT and NONEWITHDAW are not touched.
        prefs.putStringValue(PrefKeys.SIGN, "|||||");
        prefs.putStringValue(PrefKeys.USERINFO_USERNAME, "");
        prefs.putStringValue(PrefKeys.USERINFO_NICKNAME, "");
        prefs.putStringValue(PrefKeys.LOGIN_NAME, "");
        prefs.putIntValue(PrefKeys.LOGIN_STYLE, 0);
        prefs.putIntValue(PrefKeys.CORE_STATUS, -1);
        prefs.putIntValue(PrefKeys.IS_ABANDON_USER, -1);
        prefs.commit();
        // Runs after commit, so the now empty user id is what gets published.
        reportUserId();
    }

    public void setCoreStatus(int status) {
        // Unlike the save methods, this and the other single setters do not call commit or
        // reportUserId.
        prefs.putIntValue(PrefKeys.CORE_STATUS, status);
    }

    public int getCoreStatus() {
        return prefs.getIntValue(PrefKeys.CORE_STATUS, 0);
    }

    public void setTbid(String tbid) {
        prefs.putStringValue(PrefKeys.TBID, tbid);
    }

    public String getTbid() {
        return prefs.getStringValue(PrefKeys.TBID, "");
    }

    public void setNoNewWithdraw(String value) {
        prefs.putStringValue(PrefKeys.NONEWITHDAW, value);
    }

    public String getNoNewWithdraw() {
        return prefs.getStringValue(PrefKeys.NONEWITHDAW, "");
    }

    public void setAbandonUser(int isAbandon) {
        prefs.putIntValue(PrefKeys.IS_ABANDON_USER, isAbandon);
    }

    public int getAbandonUser() {
        return prefs.getIntValue(PrefKeys.IS_ABANDON_USER, 0);
    }

    public int getAbandonState() {
        return getAbandonUser();
    }

    public void setAbandonText(String text) {
        prefs.putStringValue(PrefKeys.ABANDON_TEXT, text);
    }

    public String getAbandonText() {
        return prefs.getStringValue(PrefKeys.ABANDON_TEXT, "");
    }

    public void saveUserInfo(AbandonUserInfo userInfo) {
        // Writes only profile fields and the abandon state; the user id stays, but reportUserId
        // publishes it again.
        prefs.putStringValue(PrefKeys.USERINFO_USERNAME, userInfo.username);
        prefs.putStringValue(PrefKeys.USERINFO_NICKNAME, userInfo.nickname);
        prefs.putIntValue(PrefKeys.IS_ABANDON_USER, userInfo.abandonUser);
        prefs.putStringValue(PrefKeys.ABANDON_TEXT, userInfo.abandonText);
        prefs.commit();
        reportUserId();
    }

    public void saveLoginInfo(AbandonUserInfo userInfo) {
        prefs.putStringValue(PrefKeys.USER_INFO_ID, userInfo.userInfoId);
        // SIGN is the user id followed by the fixed suffix, e.g. id 42 gives 42|||||.
        prefs.putStringValue(PrefKeys.SIGN, userInfo.userInfoId + "|||||");
        prefs.putStringValue(PrefKeys.LOGIN_NAME, userInfo.loginName);
        prefs.putIntValue(PrefKeys.LOGIN_STYLE, userInfo.loginStyle);
        prefs.putStringValue(PrefKeys.SESSION_ID, userInfo.sessionId);
        prefs.putStringValue(PrefKeys.USERINFO_USERNAME, userInfo.username);
        prefs.putStringValue(PrefKeys.AVATAR, userInfo.avatar);
        prefs.putStringValue(PrefKeys.USERINFO_NICKNAME, userInfo.nickname);
        prefs.commit();
        reportUserId();
    }

    public int getLoginStyle() {
        // With no stored style this returns the Login_Taobao value of ConstDefine.LoginMode.
        return prefs.getIntValue(PrefKeys.LOGIN_STYLE, ConstDefine.LoginMode.Login_Taobao.value);
    }

    public boolean hasLoginName() {
        return !TextUtils.isEmpty(getLoginName());
    }

    public boolean hasUserId() {
        return !TextUtils.isEmpty(prefs.getStringValue(PrefKeys.USER_INFO_ID, ""));
    }

    /** Logged in when a user id is stored. */
    public boolean checkLoginState() {
        return hasUserId();
    }

    public String getLoginName() {
        return prefs.getStringValue(PrefKeys.LOGIN_NAME, "");
    }

    public String getNickname() {
        return prefs.getStringValue(PrefKeys.USERINFO_NICKNAME, "");
    }

    public String getSessionId() {
        return prefs.getStringValue(PrefKeys.SESSION_ID, "");
    }

    public String getSign() {
        return prefs.getStringValue(PrefKeys.SIGN, "|||||");
    }

    public String getAvatar() {
        return prefs.getStringValue(PrefKeys.AVATAR, "");
    }

    public String getUserInfoId() {
        return prefs.getStringValue(PrefKeys.USER_INFO_ID, "");
    }

    public String getUsername() {
        return prefs.getStringValue(PrefKeys.USERINFO_USERNAME, "");
    }

    public void refresh() {
        reportUserId();
    }

    public static void parseFilteredUsers(JSONObject json) {
        // Cleared before parsing, so an empty result leaves no users; null entries and ones
        // failing isValid are skipped.
        filteredUsers.clear();
        ArrayList<FilterItem> list = FilterItem.fromJson(json);
        for (int i = 0; i < list.size(); i++) {
            FilterItem id = list.get(i);
            if (id != null && id.isValid()) {
                filteredUsers.add(id);
            }
        }
    }

    public static ArrayList<AbandonUserInfo> parseUserInfo(JSONObject json) {
        ArrayList<AbandonUserInfo> userInfos = new ArrayList<>();
        // At most one item is returned. The list is empty when json is null or userinfo has no
        // keys, and also when userinfo is missing, since getJSONObject then throws a JSONException
        // that is caught and printed.
        AbandonUserInfo userInfo = new AbandonUserInfo();

        try {
            if (null != json) {
                JSONObject userInfoObj = json.getJSONObject("userinfo");

                if (userInfoObj.length() > 0) {
                    userInfo.username = userInfoObj.optString("username");
                    userInfo.nickname = userInfoObj.optString("nickname");

                    // show is set only when the key is present; otherwise it keeps the value it
                    // had from the AbandonUserInfo constructor.
                    if (userInfoObj.has("show")) {
                        userInfo.show = userInfoObj.optInt("show");
                    }

                    userInfos.add(userInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userInfos;
    }

    public final void reportUserId() {
        // Copies the stored id into the global cache's user object and sets it as the userid
        // global property of UtManager.
        GlobalCacheKt.getUserInfo().mUserId = getUserInfoId();
        UtManager.setGlobalProperty("userid", getUserInfoId());
    }

}
