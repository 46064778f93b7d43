package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import java.util.Map;

/**
 * The password login of the Taobao login screen: the account and password posted to the passport
 * token address, without a verify code (TaoTokenModel.TokenTask sends the one with it).
 */
public class TaoTokenRequest extends JsonFormRequest {

    private final String username;
    private final String password;

    public TaoTokenRequest(Context context, int method, String url, TaoTokenResponseListener listener,
                           TaoTokenErrorListener errorListener, String username, String password) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        RequestParams login = new RequestParams();
        TaoTokenModel.putLoginParams(login, username, password);
        params.putAll(login.getmUrlParams());
    }
}
