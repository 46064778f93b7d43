package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model 8044: the app server's login with a Taobao token (the ticket login), whose answer gives
 * the user's profile and its Taobao provider (TaoLoginInfo: userId, taoUid, account name); and
 * model 8045: the submit of the login info of such a sign-in, whose answer only says whether it
 * was taken.
 */
public class TaoLoginModel extends ModelManagerBase {

    public static final int MODEL_TYPE = 8044;
    public static final int SUBMIT_MODEL_TYPE = 8045;

    /** The mode of a login with a Taobao token, as the server's Taobao login takes it. */
    private static final String MODE_TAOBAO = "31";

    private TaoLoginInfo result;

    /** The ticket login: the access token of model 8043 and the Taobao nick. */
    public static class TicketTask extends ReqInfoTaskBase {
        final String accessToken;
        final String nick;

        public TicketTask(String accessToken, String nick, Handler handler, int consumerId) {
            super(MODEL_TYPE, 1, System.currentTimeMillis(), -1, handler, consumerId);
            this.accessToken = accessToken;
            this.nick = nick;
        }
    }

    /** The submit of a sign-in's login info. */
    public static class SubmitTask extends ReqInfoTaskBase {
        final TaoLoginInfo loginInfo;

        public SubmitTask(TaoLoginInfo loginInfo, Handler handler, int consumerId) {
            super(SUBMIT_MODEL_TYPE, 1, System.currentTimeMillis(), -1, handler, consumerId);
            this.loginInfo = loginInfo;
        }
    }

    public TaoLoginInfo getResult() {
        return result;
    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
        if (obj instanceof TicketTask) {
            TicketTask task = (TicketTask) obj;
            task.mUrl = Urls.AUTONAVI_LOGIN_TAOBAO_URL;
            task.mHttpType = "POST";
            task.mParams = new RequestParams();
            task.mParams.put("channel", "amap_lorvario");
            task.mParams.put("code", task.accessToken);
            task.mParams.put("nick", task.nick);
            task.mParams.put("mode", MODE_TAOBAO);
            task.mParams.put("sign", RequestUtils.buildSignature(task.accessToken, MODE_TAOBAO));
            return task;
        }
        if (obj instanceof SubmitTask) {
            SubmitTask task = (SubmitTask) obj;
            task.mUrl = ApiConstants.TAOBAO_LOGIN_SUBMIT;
            task.mHttpType = "POST";
            task.mParams = new RequestParams();
            task.mParams.put("uid", task.loginInfo.userId);
            task.mParams.put("tbid", task.loginInfo.taoUid);
            task.mParams.put("account", task.loginInfo.account);
            task.mParams.put("login_type", String.valueOf(task.loginInfo.loginType));
            setCommonParam(task);
            return task;
        }
        return null;
    }

    @Override
    public boolean parseJSON(ReqInfoTaskBase obj) {
        try {
            JSONObject json = new JSONObject(obj.mRespStr);
            if (obj.getModelManagerType() == SUBMIT_MODEL_TYPE) {
                return ApiResponses.checkResponseAndShow(json, false);
            }
            // An answer that is no sign-in still parses: a result without taoUid, which the screen
            // takes as a failed login.
            TaoLoginInfo info = new TaoLoginInfo();
            JSONObject profile = ApiResponses.checkResponseAndShow(json, false) ? json.optJSONObject("profile") : null;
            if (profile != null) {
                info.userId = profile.optString("uid");
                info.nick = profile.optString("nickname");
                JSONArray providers = profile.optJSONArray("providers");
                for (int i = 0; providers != null && i < providers.length(); i++) {
                    JSONObject provider = providers.optJSONObject(i);
                    // provider 2 is Taobao
                    if (provider != null && provider.optLong("provider") == 2) {
                        info.taoUid = provider.optString("auth_id");
                        info.account = provider.optString("auth_username");
                        break;
                    }
                }
            }
            result = info;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
