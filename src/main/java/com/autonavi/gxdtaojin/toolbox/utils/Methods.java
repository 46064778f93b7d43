/*
 * Static helpers around HTTP calls, with no shared state. Outgoing parameters are URL-encoded or
 * set into a JSON body, and a request URL can be sorted into an integer class by its prefix. An
 * incoming reply can be unwrapped by swapping it for the decrypted form of its "data" field. It
 * can then be judged by its integer "code" against the HTTPS_CODE constants, which returns true
 * only for success and shows a toast for failures unless told not to.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.alsavio.basic.utils.KxToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Methods {

    /**
     * Delegates to the AESHelper singleton. Its only caller is parseEncryptedResponse, whose try
     * block catches anything it throws.
     */
    private static String decryptData(String data) {
        return AESHelper.getInstance().decryptAndDecompress(data);
    }

    /**
     * Returns 3 for the login, taobao login, feedback and URL_NEW_TAOBAO_UCC prefixes, 1 for the
     * seven *Base prefixes, and 0 otherwise. apiUrl must be non-null, since startsWith is called
     * on it directly.
     */
    public static int getUrlEnt(String apiUrl) {
        int resultEnt;
        // This group is tested first, so a URL that starts with prefixes from both groups gets 3.
        if (apiUrl.startsWith(Urls.AUTONAVI_LOGIN_URL)
                || apiUrl.startsWith(Urls.AUTONAVI_LOGIN_TAOBAO_URL)
                || apiUrl.startsWith(Urls.AUTONAVI_FEED_BACK_URL)
                || apiUrl.startsWith(Urls.URL_NEW_TAOBAO_UCC)) {
            resultEnt = 3;
        } else if (apiUrl.startsWith(Urls.huodongBase)
                || apiUrl.startsWith(Urls.areaBase)
                || apiUrl.startsWith(Urls.daoluBase)
                || apiUrl.startsWith(Urls.indoorBase)
                || apiUrl.startsWith(Urls.subjectBase)
                || apiUrl.startsWith(Urls.scatterBase)
                || apiUrl.startsWith(Urls.editBase)) {
            resultEnt = 1;
        } else {
            resultEnt = 0;
        }
        return resultEnt;
    }

    /**
     * Result codes compared against the integer "code" field of a reply. Values are not unique:
     * VERIFICATION_CODE and UNKNOWN_ERROR are both 0, and COUNT_DOWN equals SUCCESS, so a switch
     * can name only one constant per value. ERROR_CODE is the JSON field name, not a code.
     */
    public interface HTTPS_CODE {
        /**
         * 请求成功
         */
        public static final int SUCCESS = 1;
        /**
         * 请求失败
         */
        public static final int FAILURE = 2;
        /**
         * 参数有误
         */
        public static final int PARAMETERS_ERROR = 3;
        /**
         * 签名错误
         */
        public static final int SIGNATURE_ERROR = 4;
        /**
         * licence失效
         */
        public static final int LICENSE_IS_EXPIRED = 5;
        /**
         * 未找到
         */
        public static final int NOT_FOUND = 7;
        /**
         * 未登录
         */
        public static final int NOT_LOGIN = 14;
        /**
         * 无效的密码
         */
        public static final int INVALID_PASSWORD = 35;
        /**
         * 验证码
         */
        public static final int VERIFICATION_CODE = 0;
        /**
         * 未知错误
         */
        public static final int UNKNOWN_ERROR = 0;
        /**
         * 倒计时
         */
        public static final int COUNT_DOWN = 1;
        /**
         * 错误码
         */
        public static final String ERROR_CODE = "code";
        /**
         * 用户名或密码有误
         */
        public static final int INVALID_USERNAMEORPASSWORD = 16;
        /**
         * 验证码有误
         */
        public static final int INVALID_VERIFYCODE = 17;
        /**
         * 用户名已存在
         */
        public static final int USERNAME_ALREADY_EXIST = 20;
        /**
         * 昵称已存在
         */
        public static final int NICKNAME_ALREADY_EXIST = 21;
        /**
         * 用户名或密码不正确
         */
        public static final int INCORRECT_USERNAMEORPASSWORD = 23;
        /**
         * 无效的TOKEN
         */
        public static final int INVALID_TOKEN = 24;
        /**
         * 手机已绑定
         */
        public static final int MOBILE_ALREADY_BIND = 25;
        /**
         * 邮箱已绑定
         */
        public static final int EMAIL_ALREADY_BIND = 26;
        /**
         * 手机未绑定
         */
        public static final int MOBILE_NOT_BIND = 27;
        /**
         * 邮箱未绑定
         */
        public static final int EMAIL_NOT_BIND = 28;
        /**
         * 验证码过期
         */
        public static final int VERIFYCODE_IS_EXPIRED = 52;
        /**
         * 用户名无效
         */
        public static final int INCORRECT_USERNAME = 53;
        /**
         * 邮箱无效
         */
        public static final int INCORRECT_EMAIL = 54;
        /**
         * 手机无效
         */
        public static final int INCORRECT_MOBILE = 55;
        /**
         * 密码无效
         */
        public static final int INCORRECT_PASSWORD = 56;
        /**
         * 未绑定淘宝账号
         */
        public static final int TAOBAO_NOT_BIND = 59;
        /**
         * 读取淘宝账号信息错误
         */
        public static final int QUERY_TAOBAO_INFO_FAILED = 61;
        /**
         * 未绑定qq账号
         */
        public static final int QQ_NOT_BIND = 88;
        /**
         * 已绑定qq账号
         */
        public static final int QQ_ALREADY_BIND = 89;
        /**
         * 已经绑定了qq账号
         */
        public static final int USER_HAS_QQ = 90;
        /**
         * 读取qq账号信息错误
         */
        public static final int QUERY_QQ_INFO_FAILED = 91;
        /**
         * 每分钟最大请求数
         */
        public static final int MaxTimesPerMinute = 41;
        /**
         * 每小时最大请求数
         */
        public static final int MaxTimesPerHour = 42;
        /**
         * 连续3次输入错误密码
         */
        public static final int INVALID_CONTINUOUS_PASSWORD = 10057;

    }

    /**
     * Runs the same check with toasts turned on.
     */
    public static boolean noError(JSONObject jsonObject) throws Exception{
        return noError(jsonObject, true);
    }

    /**
     * Returns true only when "code" is 1; every other value returns false, and isTips decides
     * whether a toast describing it is shown. A reply without a usable integer "code" throws
     * instead of returning false, so callers must handle the exception.
     */
    public static boolean noError(JSONObject jsonObject, boolean isTips) throws Exception {
        // getInt throws JSONException if "code" is missing or not numeric; a numeric string such
        // as "1" is accepted.
        int code = jsonObject.getInt(HTTPS_CODE.ERROR_CODE);

        switch (code) {
            case HTTPS_CODE.SUCCESS:
                return true;
            case HTTPS_CODE.MOBILE_NOT_BIND:
                /*
                 * 手机未绑定
				 */
                if (isTips == true) {
                    // Every failure case follows this pattern: it shows a toast only when isTips
                    // is true, then returns false. The toast text is fixed in this method and does
                    // not come from the reply.
                    KxToast.show("手机未绑定");
                }
                return false;
            case HTTPS_CODE.VERIFYCODE_IS_EXPIRED:
                /*
                 * 验证码过期
				 */
                if (isTips == true) {
                    KxToast.show("验证码过期");
                }
                return false;
            case HTTPS_CODE.INVALID_VERIFYCODE:
                /*
                 * 验证码无效
				 */
                if (isTips == true) {
                    KxToast.show("验证码错误");
                }
                return false;
            case HTTPS_CODE.INVALID_USERNAMEORPASSWORD:
                /*
                 * 用户名或密码无效
				 */
                if (isTips == true) {
                    KxToast.show("用户名或密码错误");
                }
                return false;
            case HTTPS_CODE.INVALID_PASSWORD:
                /*
                 * 密码无效
				 */
                if (isTips == true) {
                    KxToast.show("密码错误");
                }
                return false;
            case HTTPS_CODE.INCORRECT_USERNAMEORPASSWORD:
                /*
                 * 用户名或密码不正确
				 */
                if (isTips == true) {
                    KxToast.show("用户名或密码无效");
                }
                return false;
            case HTTPS_CODE.INVALID_TOKEN:
                /*
                 * 无效的TOKEN
				 */
                if (isTips == true) {
                    KxToast.show("无效的TOKEN");
                }
                return false;
            case HTTPS_CODE.INCORRECT_USERNAME:
                /*
                 * 用户名无效
				 */
                if (isTips == true) {
                    KxToast.show("用户名无效");
                }
                return false;
            case HTTPS_CODE.INCORRECT_MOBILE:
                /*
                 * 手机无效
				 */
                if (isTips == true) {
                    KxToast.show("手机号无效");
                }
                return false;
            case HTTPS_CODE.INCORRECT_EMAIL:
                /*
                 * 邮箱无效
				 */
                if (isTips == true) {
                    KxToast.show("邮箱无效");
                }
                return false;
            case HTTPS_CODE.INCORRECT_PASSWORD:
                /*
                 * 密码无效
				 */
                if (isTips == true) {
                    KxToast.show("密码无效");
                }
                return false;
            case HTTPS_CODE.MOBILE_ALREADY_BIND:
                /*
                 * 手机已绑定
				 */
                if (isTips == true) {
                    KxToast.show("手机已绑定");
                }
                return false;
            case HTTPS_CODE.EMAIL_ALREADY_BIND:
                /*
                 * 邮箱已绑定
				 */
                if (isTips == true) {
                    KxToast.show("邮件已绑定");
                }
                return false;
            case HTTPS_CODE.EMAIL_NOT_BIND:
                /*
                 * 邮箱未绑定
				 */
                if (isTips == true) {
                    KxToast.show("邮件未绑定");
                }
                return false;
            case HTTPS_CODE.TAOBAO_NOT_BIND:
                /*
                 * 未绑定淘宝账号
				 */
                if (isTips == true) {
                    KxToast.show("该淘宝账号尚未绑定");
                }
                return false;
            case HTTPS_CODE.QQ_NOT_BIND:
                /*
                 * 未绑定QQ账号
				 */
                if (isTips == true) {
                    KxToast.show("该QQ账号尚未绑定");
                }
                return false;
            case HTTPS_CODE.QQ_ALREADY_BIND:
                /*
                 * 已绑定的QQ账号
				 */
                if (isTips == true) {
                    KxToast.show("该QQ账号已经绑定");
                }
                return false;
            case HTTPS_CODE.USER_HAS_QQ:
                /*
                 * 如果要绑定的账户已存在关联的QQ账号
				 */
                if (isTips == true) {
                    KxToast.show("已存在绑定的QQ");
                }
                return false;
            case HTTPS_CODE.QUERY_QQ_INFO_FAILED:
                /*
                 * 读取QQ账号信息错误
				 */
                if (isTips == true) {
                    KxToast.show("读取QQ账号信息错误");
                }
                return false;
            case HTTPS_CODE.MaxTimesPerMinute:
                /*
                 * 超出每分钟最大请求数
				 */
                if (isTips == true) {
                    KxToast.show("超出每分钟最大请求数");
                }
                return false;
            case HTTPS_CODE.MaxTimesPerHour:
                /*
                 * 超出每小时最大请求数
				 */
                if (isTips == true) {
                    KxToast.show("超出每小时最大请求数");
                }
                return false;
            case HTTPS_CODE.USERNAME_ALREADY_EXIST:
                /*
                 * 用户名已存在
				 */
                if (isTips == true) {
                    KxToast.show("用户名已存在");
                }
                return false;
            case HTTPS_CODE.NICKNAME_ALREADY_EXIST:
                /*
                 * 昵称已经存在
				 */
                if (isTips == true) {
                    KxToast.show("昵称已经存在");
                }
                return false;
            case HTTPS_CODE.QUERY_TAOBAO_INFO_FAILED:
                /*
                 * 读取淘宝账号信息错误
				 */
                if (isTips == true) {
                    KxToast.show("读取淘宝账号信息错误");
                }
                return false;
            case HTTPS_CODE.SIGNATURE_ERROR:
                /*
                 * 签名错误
				 */
                if (isTips == true) {
                    KxToast.show("签名错误");
                }
                return false;
            case HTTPS_CODE.LICENSE_IS_EXPIRED:
                /*
                 * 认证过期
				 */
                if (isTips == true) {
                    KxToast.show("认证过期");
                }
                return false;
            case HTTPS_CODE.FAILURE:
                /*
                 * 请求失败
				 */
                if (isTips == true) {
                    KxToast.show("注册失败");
                }
                return false;
            case HTTPS_CODE.PARAMETERS_ERROR:
                /*
                 * 参数有误 前端提示： 参数有误
				 */
                if (isTips == true) {
                    KxToast.show("参数有误 ");
                }
                return false;

            case HTTPS_CODE.NOT_FOUND:
                /*
                 * 未找到
				 */
                if (isTips == true) {
                    KxToast.show("验证不存在");
                }
                return false;
            case HTTPS_CODE.NOT_LOGIN:
                /*
                 * 未登陆
				 */
                if (isTips == true) {
                    KxToast.show("未登录");
                }
                return false;
            // Code 0 lands here; VERIFICATION_CODE has the same value and has no case of its own.
            case HTTPS_CODE.UNKNOWN_ERROR:
                /*
                 * 未知错误
				 */
                if (isTips == true) {
                    KxToast.show("未知错误");
                }
                return false;
            case HTTPS_CODE.INVALID_CONTINUOUS_PASSWORD:
                /*
                 * 连续3次输入错误密码
				 */
                if (isTips == true) {
                    KxToast.show("连续3次输入错误密码，静默2小时");
                }
                return false;

            // Any code not named above, such as 6 or 500, gets a generic network-error toast.
            default:
                if (isTips == true) {
                    KxToast.show("网络连接错误，请重试");
                }
                return false;
        }
    }

    /**
     * Returns the decrypted, decompressed "data" field of a JSON reply. The input comes back
     * unchanged when it isn't a JSON object, has no "data" field, or decryption throws.
     */
    public static String parseEncryptedResponse(String result) {
        String data = result;
        JSONObject jsonObject;
        try {
            // Throws for input that is not a JSON object; the catch then lets result be returned
            // as given.
            jsonObject = new JSONObject(result);
            // Replies without "data" are returned as they came.
            if (jsonObject.has("data")) {
                String encryptData = jsonObject.getString("data");
                // The return value of decryptAndDecompress replaces the whole reply, so callers
                // get the inner payload and not the wrapper object.
                data = Methods.decryptData(encryptData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 对网络请求参数编码
     */
    public static String setEncodeParams(String str) {
        // TextUtils.isEmpty covers both null and "", so either is returned as given.
        if (!TextUtils.isEmpty(str)) {
            try {
                // Uses form encoding: "a b&c" becomes "a+b%26c", and non-ASCII characters become
                // UTF-8 percent escapes.
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch only satisfies the checked
                // exception.
                throw new RuntimeException("Encoding not supported: UTF-8", e);
            }
        }
        return str;
    }

    /**
     * 设置int
     *
     * @param mJSONObject JSONObject
     * @param key         key
     * @param value       value
     */
    public static void setIntValue(JSONObject mJSONObject, String key, int value) {
        // After these steps key maps to value, whether or not it existed before; mJSONObject must
        // be non-null.
        if (mJSONObject.has(key)) {
            mJSONObject.remove(key);
        }
        try {
            mJSONObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
