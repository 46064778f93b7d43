/*
 * A task that sends an asynchronous request carrying taskType and turns the server's status code
 * into a boolean result for its caller. bindParams must run before execute, since execute reads
 * the activity and taskType that bindParams stores.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

@Logic("支付宝.实名认证&佩仁协议.判断")
public class RealNameCheckLogic extends BaseTask2 {
    public Activity activity;
    public int taskType;

    @Override
    public void bindParams(@NonNull Map params) {
        super.bindParams(params);
        this.activity = (Activity) params.get("activity");
        // taskType must be in the map as an Integer; a missing entry throws on unboxing.
        this.taskType = ((Integer) params.get("taskType")).intValue();
    }

    @Override
    @NonNull
    public void execute() {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setRequestType(0);
        requestParams.addParam("taskType", taskType + "");
        requestParams.setUrl(ServerConfig.realNameCheckUrl);
        // The callback runs later, so activity must still be usable when a status of 0 opens the
        // notice screen.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<RealNameCheckResponse>() {
            @Override
            public void onError(int code, String message) {
                // On error, false is passed to reportStatus and the server's message is shown as a
                // toast.
                reportStatus(false);
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(RealNameCheckResponse response) {
                // A null response reports nothing. Status 0 opens the notice screen and reports
                // true, status 1 reports false, and any other status reports true.
                if (response != null) {
                    boolean result = true;
                    if (response.status == 0) {
                        RealNameNoticeActivity.startNoticeForResult(activity, taskType + "");
                    } else if (response.status == 1) {
                        result = false;
                    }
                    reportResult(result);
                }
            }
        });
    }
}
