package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model 8043: the Taobao token of a password login, from the passport token address. The answer
 * gives the access token, Taobao uid and nick of a granted login; else its code and message, and
 * for a login that needs a verify code the code image's URL and id.
 */
public class TaoTokenModel extends ModelManagerBase {

    public static final int MODEL_TYPE = 8043;

    /** The passport token address that the Taobao login screen posts its password login to. */
    public static final String TOKEN_URL = "https://passport.alipay.com/oauth2/token";

    private TaoLoginInfo result;

    /** A password login with the verify code that the last answer asked for. */
    public static class TokenTask extends ReqInfoTaskBase {
        final String account;
        final String password;
        final String vcode;
        final String vcodeId;

        public TokenTask(String account, String password, String vcode, String vcodeId, Handler handler,
                         int consumerId) {
            super(MODEL_TYPE, 1, System.currentTimeMillis(), -1, handler, consumerId);
            this.account = account;
            this.password = password;
            this.vcode = vcode;
            this.vcodeId = vcodeId;
        }
    }

    public TaoLoginInfo getResult() {
        return result;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        if (!(obj instanceof TokenTask)) {
            return null;
        }
        TokenTask task = (TokenTask) obj;
        task.mUrl = TOKEN_URL;
        task.mHttpType = "POST";
        task.mParams = new RequestParams();
        putLoginParams(task.mParams, task.account, task.password);
        task.mParams.put("checkcode", task.vcode);
        task.mParams.put("vid", task.vcodeId);
        return task;
    }

    /** The form of a password login: the grant type, the account and its password. */
    public static void putLoginParams(RequestParams params, String account, String password) {
        params.put("grant_type", "password");
        params.put("username", account);
        params.put("password", password);
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        try {
            JSONObject json = new JSONObject(obj.mRespStr);
            TaoLoginInfo info = new TaoLoginInfo();
            info.accessToken = json.optString("access_token");
            info.taoUid = json.optString("taobao_user_id");
            info.nick = json.optString("taobao_user_nick");
            info.code = json.optString("code", json.optString("error"));
            info.message = json.optString("message", json.optString("error_description"));
            info.vcodeUrl = json.optString("checkCodeUrl");
            info.vcodeId = json.optString("checkCodeId");
            result = info;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
