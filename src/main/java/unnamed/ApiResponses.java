/*
 * Helpers for the server's JSON replies. checkResponseAndShow reads the integer under "code" and,
 * for anything but success, can show a Chinese toast for that code. decryptData unwraps a "data"
 * field through CipherHelper. The rest classify URLs by prefix, URL-encode values and replace an
 * int in a JSONObject. All members are static and keep no state of their own, so they can be
 * called in any order; ResultCode holds the key name and the values the switch compares against.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

public class ApiResponses {

    /**
     * 解密接口返回的加密数据
     */
    public static String decrypt(String data) {
        // Goes through CipherHelper's shared instance.
        return CipherHelper.getInstance().decrypt(data);
    }

    /**
     * Classifies a URL by prefix: 3 for the login, feedback and Taobao login addresses from Urls,
     * 1 for URLs under huodongBase, and 0 otherwise. The first group is tested first, so a URL
     * matching both groups yields 3. A null url throws NullPointerException.
     */
    public static int getUrlType(String url) {
        if (url.startsWith(Urls.AUTONAVI_LOGIN_URL) || url.startsWith(Urls.AUTONAVI_FEED_BACK_URL)
                || url.startsWith(Urls.AUTONAVI_LOGIN_TAOBAO_URL)) {
            return 3;
        }else if (url.startsWith(Urls.huodongBase)){
            return 1;
        }
        return 0;
    }

    /**
     * 通用检查返回结果，会弹一些相应的错误提示信息
     * @param json 返回的json数据
     * @return 返回是否正确
     * @throws Exception
     */
    public static boolean checkResponse(JSONObject json) throws Exception{
        // Same as checkResponseAndShow with toasts enabled; JSON errors such as a missing "code"
        // key propagate to the caller.
        return checkResponseAndShow(json, true);
    }

    /**
     * 检查结果
     * @param json  返回的json数据
     * @param isShow  是否显示提示信息
     * @return 返回是否正确
     * @throws Exception
     */
    public static boolean checkResponseAndShow(JSONObject json, boolean isShow) throws Exception{
        // getInt throws JSONException when "code" is absent or cannot be read as an int, so a
        // reply without a usable code never reaches the switch and is never treated as success.
        final int code = json.getInt(ResultCode.KEY_CODE);
        // Only CODE_SUCCESS (1) returns true; every other value returns false. Example:
        // {"code":17} shows 验证码错误 when isShow is true and returns false, while {"code":999} falls
        // to default and shows the network-error message.
        switch (code) {
            case ResultCode.CODE_SUCCESS:
                return true;
            // CODE_UNKNOWN_ERROR has the same value, 0, as CODE_FAILURE, so a reply carrying
            // CODE_FAILURE is reported as 未知错误.
            case ResultCode.CODE_UNKNOWN_ERROR:
                if (isShow) ToastUtils.show("未知错误");
                return false;
            case ResultCode.CODE_REGISTER_FAILED:
                if (isShow) ToastUtils.show("注册失败");
                return false;
            case ResultCode.CODE_PARAM_ERROR:
                if (isShow) ToastUtils.show("参数有误 ");
                return false;
            case ResultCode.CODE_SIGN_ERROR:
                if (isShow) ToastUtils.show("签名错误");
                return false;
            case ResultCode.CODE_AUTH_EXPIRED:
                if (isShow) ToastUtils.show("认证过期");
                return false;
            case ResultCode.CODE_VERIFY_NOT_FOUND:
                if (isShow) ToastUtils.show("验证不存在");
                return false;
            case ResultCode.CODE_NOT_LOGGED_IN:
                if(isShow) ToastUtils.show("未登录");
                return false;
            case ResultCode.CODE_LOGIN_FAILED:
                if (isShow) ToastUtils.show("用户名或密码错误");
                return false;
            case ResultCode.CODE_VERIFY_ERROR:
                if (isShow) ToastUtils.show("验证码错误");
                return false;
            case ResultCode.CODE_USERNAME_EXISTS:
                if (isShow) ToastUtils.show("用户名已存在");
                return false;
            case ResultCode.CODE_NICKNAME_EXISTS:
                if (isShow) ToastUtils.show("昵称已经存在");
                return false;
            case ResultCode.CODE_CREDENTIALS_INVALID:
                if (isShow) ToastUtils.show("用户名或密码无效");
                return false;
            case ResultCode.CODE_INVALID_TOKEN:
                if (isShow) ToastUtils.show("无效的TOKEN");
                return false;
            case ResultCode.CODE_PHONE_BOUND:
                if (isShow) ToastUtils.show("手机已绑定");
                return false;
            case ResultCode.CODE_EMAIL_BOUND:
                if (isShow) ToastUtils.show("邮件已绑定");
                return false;
            case ResultCode.CODE_PHONE_UNBOUND:
                if (isShow) ToastUtils.show("手机未绑定");
                return false;
            case ResultCode.CODE_EMAIL_UNBOUND:
                if (isShow) ToastUtils.show("邮件未绑定");
                return false;
            case ResultCode.CODE_PASSWORD_ERROR:
                if(isShow) ToastUtils.show("密码错误");
                return false;
            case ResultCode.CODE_LIMIT_PER_MINUTE:
                if(isShow) ToastUtils.show("超出每分钟最大请求数");
                return false;
            case ResultCode.CODE_LIMIT_PER_HOUR:
                if(isShow) ToastUtils.show("超出每小时最大请求数");
                return false;
            case ResultCode.CODE_VERIFY_CODE_EXPIRED:
                if(isShow) ToastUtils.show("验证码过期");
                return false;
            case ResultCode.CODE_USERNAME_INVALID:
                if(isShow) ToastUtils.show("用户名无效");
                return false;
            case ResultCode.CODE_EMAIL_INVALID:
                if(isShow) ToastUtils.show("邮箱无效");
                return false;
            case ResultCode.CODE_PHONE_INVALID:
                if(isShow) ToastUtils.show("手机号无效");
                return false;
            case ResultCode.CODE_PASSWORD_INVALID:
                if(isShow) ToastUtils.show("密码无效");
                return false;
            case ResultCode.CODE_TAOBAO_NOT_BOUND:
                if(isShow) ToastUtils.show("该淘宝账号尚未绑定");
                return false;
            case ResultCode.CODE_TAOBAO_READ_ERROR:
                if(isShow) ToastUtils.show("读取淘宝账号信息错误");
                return false;
            case ResultCode.CODE_PASSWORD_LOCKED:
                if(isShow) ToastUtils.show("连续3次输入错误密码，静默2小时");
                return false;
            case ResultCode.CODE_QQ_NOT_BOUND:
                if(isShow) ToastUtils.show("该QQ账号尚未绑定");
                return false;
            case ResultCode.CODE_QQ_BOUND:
                if(isShow) ToastUtils.show("该QQ账号已经绑定");
                return false;
            case ResultCode.CODE_QQ_ALREADY_BOUND:
                if(isShow) ToastUtils.show("已存在绑定的QQ");
                return false;
            case ResultCode.CODE_QQ_READ_ERROR:
                if(isShow) ToastUtils.show("读取QQ账号信息错误");
                return false;
            // Any code not listed above is reported as a connection error rather than with a
            // message of its own.
            default:
                if (isShow) ToastUtils.show("网络连接错误，请重试");
                return false;
        }
    }

    /**
     * 通用接口，该接口返回的数据可以是加密过的，这里做一次解密
     *
     * @param data 需要解密的数据
     * @return 返回解密后的数据，无法解析时返回原数据
     */
    public static String decryptData(String data) {
        //原数据
        String result = data;
        // Parses the whole reply; if it is not valid JSON the exception is printed and the
        // untouched input is returned.
        try {
            JSONObject obj = new JSONObject(data);
            // Only the "data" field is decrypted and returned, so other keys such as "code" are
            // not part of the result. Without a "data" key the original text comes back unchanged.
            if (obj.has("data")) {
                result = ApiResponses.decrypt(obj.getString("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * URL编码
     *
     * @param value 待编码的值
     * @return 返回编码后的值
     */
    public static String urlEncode(String value) {
        // Null and empty strings are returned as given rather than encoded.
        if (TextUtils.isEmpty(value))
            return value;
        try {
            // URLEncoder uses form encoding, so a space becomes '+' rather than %20: "a b&c"
            // becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this branch exists only to
            // satisfy the checked exception.
            throw new RuntimeException("Encoding not supported: UTF-8", e);
        }
    }

    /**
     * 向json添加或更新值
     */
    public static void putInt(JSONObject jo, String key, int value) {
        // Removing first and then putting leaves a single mapping of key to the int, whatever type
        // the old value had.
        if (jo.has(key)) {
            jo.remove(key);
        }
        try {
            jo.put(key, value);
        } catch (JSONException e) {
            // A failing put is only printed, and by then any old value for the key has already
            // been removed.
            e.printStackTrace();
        }
    }


    /**
     * Codes the server puts under KEY_CODE. CODE_FAILURE and CODE_SUCCESS_ALT share their values
     * with CODE_UNKNOWN_ERROR and CODE_SUCCESS, so Java would not let them stand as separate
     * labels in the same switch.
     */
    public interface ResultCode {
        String KEY_CODE = "code"; // 返回码的键名
        int CODE_UNKNOWN_ERROR = 0;
        int CODE_SUCCESS = 1;
        int CODE_FAILURE = 0;
        int CODE_SUCCESS_ALT = 1;
        int CODE_REGISTER_FAILED = 2;
        int CODE_PARAM_ERROR = 3;
        int CODE_SIGN_ERROR = 4;
        int CODE_AUTH_EXPIRED = 5;
        int CODE_VERIFY_NOT_FOUND = 7;
        int CODE_NOT_LOGGED_IN = 14;
        int CODE_LOGIN_FAILED = 16;
        int CODE_PASSWORD_LOCKED = 10057;
        int CODE_VERIFY_ERROR = 17;
        int CODE_USERNAME_EXISTS = 20;
        int CODE_NICKNAME_EXISTS = 21;
        int CODE_CREDENTIALS_INVALID = 23;
        int CODE_INVALID_TOKEN = 24;
        int CODE_PHONE_BOUND = 25;
        int CODE_EMAIL_BOUND = 26;
        int CODE_PHONE_UNBOUND = 27;
        int CODE_EMAIL_UNBOUND = 28;
        int CODE_PASSWORD_ERROR = 35;
        int CODE_LIMIT_PER_MINUTE = 41;
        int CODE_LIMIT_PER_HOUR = 42;
        int CODE_VERIFY_CODE_EXPIRED = 52;
        int CODE_USERNAME_INVALID = 53;
        int CODE_EMAIL_INVALID = 54;
        int CODE_PHONE_INVALID = 55;
        int CODE_PASSWORD_INVALID = 56;
        int CODE_TAOBAO_NOT_BOUND = 59;
        int CODE_TAOBAO_READ_ERROR = 61;

        //qq
        int CODE_QQ_NOT_BOUND = 88;
        int CODE_QQ_BOUND = 89;
        int CODE_QQ_ALREADY_BOUND = 90;
        int CODE_QQ_READ_ERROR = 91;
    }
}
