package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

/**
 * Sends the Taobao login's model requests through RequestDataEngine: the password login with a
 * verify code (8043), the ticket login with the token that 8043 gave (8044) and the submit of the
 * login info (8045). Each returns what RequestData returns: the request id, -1, or an ENGINE_
 * code when nothing was sent. The answers reach the handler as what 106 (or 104, 105).
 */
public class TaoLoginRequester {

    private static final TaoLoginRequester INSTANCE = new TaoLoginRequester();

    public static TaoLoginRequester getInstance() {
        return INSTANCE;
    }

    public int requestLogin(String account, String password, String vcode, String vcodeId, Handler handler,
                            int consumerId) {
        return RequestDataEngine.getInstance().RequestData(
                new TaoTokenModel.TokenTask(account, password, vcode, vcodeId, handler, consumerId));
    }

    /** -1 when model 8043 holds no access token. */
    public int requestTicketLogin(String nick, Handler handler, int consumerId) {
        TaoTokenModel tokenModel = (TaoTokenModel) RequestDataEngine.getInstance().findByInfo(TaoTokenModel.MODEL_TYPE);
        TaoLoginInfo token = tokenModel == null ? null : tokenModel.getResult();
        if (token == null || token.accessToken == null || token.accessToken.isEmpty()) {
            return -1;
        }
        return RequestDataEngine.getInstance().RequestData(
                new TaoLoginModel.TicketTask(token.accessToken, nick, handler, consumerId));
    }

    public int submitLoginInfo(TaoLoginInfo loginInfo, Handler handler, int consumerId) {
        if (loginInfo == null) {
            return -1;
        }
        return RequestDataEngine.getInstance().RequestData(new TaoLoginModel.SubmitTask(loginInfo, handler, consumerId));
    }
}
