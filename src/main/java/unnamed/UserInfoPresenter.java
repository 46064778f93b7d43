/*
 * Both requests go through RequestDataEngine with a main-looper handler. Replies land in the
 * shared handler, which on success rebuilds data from the prefs so that getUserInfo and
 * isRequiredComplete see the new profile. A save reply first passes through a per-call handler
 * that writes the sent values into the prefs and then forwards the message to the shared one. When
 * the engine refuses a request, the matching failure is posted to the view instead, so the view
 * hears of it only after the call returns.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.model.CPUserInfoRequestModeManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

/**
 * Loads the profile (model 8113, stored by its manager in UserInfoPrefHelper) and saves the edited
 * fields (model 8114, CPUserInfoSubmitModeManager). Replies come back on the main thread: a success
 * shows the content, any failure reports a failed load or save.
 */
public class UserInfoPresenter implements UserInfoContract.Presenter {

    private static final int MODEL_LOAD = 8113;
    private static final int MODEL_SAVE = 8114;

    private final Context context;
    private final UserInfoContract.View view;
    /**
     * The snapshot handed to the view; it is set by the constructor and replaced only by
     * successful replies, never by edits in progress.
     */
    private UserInfoData data;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Replies without a task object are dropped; the task's model type is what tells a
            // failed save from a failed load.
            if (!(msg.obj instanceof ModelManagerBase.ReqInfoTaskBase)) {
                return;
            }
            int model = ((ModelManagerBase.ReqInfoTaskBase) msg.obj).getModelManagerType();
            // Success is handled the same for both models: the prefs are read again, and after a
            // save they already hold the sent values.
            if (msg.what == CPConst.PARSER_SUCCESS) {
                data = UserInfoData.fromPrefs();
                view.showContent();
            } else if (model == MODEL_SAVE) {
                view.onSaveFailed();
            } else {
                view.onLoadFailed();
            }
        }
    };

    public UserInfoPresenter(Context context, UserInfoContract.View view) {
        this.context = context;
        this.view = view;
        this.data = UserInfoData.fromPrefs();
    }

    @Override
    public void loadUserInfo(int consumerId) {
        CPUserInfoRequestModeManager.UserInfoRequestTask task = new CPUserInfoRequestModeManager.UserInfoRequestTask(
                MODEL_LOAD, 1, 20, -1L, handler, consumerId, UserInfoManager.getInstance().getUserInfoId());
        if (!sent(RequestDataEngine.getInstance().RequestData(task))) {
            handler.post(view::onLoadFailed);
        }
    }

    /**
     * The address is "province city" as the picker writes it. On success the sent values are
     * stored, since the save reply carries no profile.
     */
    @Override
    public void saveUserInfo(int consumerId, final String realName, String address, final String mobile,
            final String qq, final String email) {
        // Splits at the first space only: "A B" gives province "A" and city "B", and "A B C" gives
        // "A" and "B C". "A" gives "A" with an empty city, and "" gives two empty strings.
        int space = address.indexOf(' ');
        final String province = space < 0 ? address : address.substring(0, space);
        final String city = space < 0 ? "" : address.substring(space + 1);

        ModelManagerBase.ReqInfoTaskBase task = new ModelManagerBase.ReqInfoTaskBase(MODEL_SAVE, 1, -1L, 20,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == CPConst.PARSER_SUCCESS) {
                            // This store must come before the forward, so that the shared
                            // handler's fromPrefs reads the new values; with the two steps
                            // swapped, the old profile would be shown.
                            UserInfoPrefHelper.storeUserInfo(realName, province, city, mobile, qq, email);
                        }
                        handler.handleMessage(msg);
                    }
                }, consumerId);
        task.mParams = new RequestParams();
        task.mParams.put("uid", UserInfoManager.getInstance().getUserInfoId());
        task.mParams.put("name", realName);
        task.mParams.put("province", province);
        task.mParams.put("city", city);
        task.mParams.put("mobile", mobile);
        task.mParams.put("qqnum", qq);
        task.mParams.put("email", email);
        if (!sent(RequestDataEngine.getInstance().RequestData(task))) {
            handler.post(view::onSaveFailed);
        }
    }

    /**
     * A request counts as sent unless the engine returns -1 or one of the three listed engine
     * codes; any other code passes.
     */
    private static boolean sent(int code) {
        return code != -1 && code != RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                && code != RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
                && code != RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE;
    }

    @Override
    public UserInfoData getUserInfo() {
        return data;
    }

    @Override
    public boolean isRequiredComplete() {
        // Checks the last loaded or saved snapshot, not the values currently being typed.
        return !data.getAddress().isEmpty() && !data.getMobile().isEmpty() && !data.getQq().isEmpty();
    }
}
