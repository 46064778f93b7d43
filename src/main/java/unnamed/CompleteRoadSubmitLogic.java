/*
 * Sends a request to the "/daolu/finish" path on ApiConfig.apiHost with one parameter, task_id,
 * and reports the outcome through notifyResult. It reports 4 when the response's errno is 0. It
 * reports 5 on an empty body, a non-zero errno or a parse error. initParams must run first so that
 * taskId is read from the map's "taskId" entry, and isActive stays false while taskId is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.collection.realname.network.BaseNetworkLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 完成道路提交接口
 */
@Logic("道路.单条.提交.网络请求.完成道路提交")
public class CompleteRoadSubmitLogic extends BaseNetworkLogic {

    public String taskId;

    @Override
    public Map getParams() {
        Map<String, String> params = new HashMap<>(2);
        params.put("task_id", taskId);
        return params;
    }

    @Override
    public String getBaseUrl() {
        return ApiConfig.apiHost;
    }

    @Override
    public String getPath() {
        return "/daolu/finish";
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                notifyResult(5, "服务器返回失败！");
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("errno") != 0) {
                // The server's errinfo text is shown to the user before failure is reported.
                ToastUtils.show(jsonObject.optString("errinfo"));
                notifyResult(5, "服务器返回失败！");
                return;
            }
            notifyResult(4, null);

        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure still reports 5, but with a null message, unlike the two other
            // failure paths.
            notifyResult(5, null);
        }
    }

    @Override
    public void initParams(@NotNull Map map) {
        super.initParams(map);
        taskId = (String) map.get("taskId");
    }

    @Override
    public boolean isActive() {
        return super.isActive()
                && !TextUtils.isEmpty(taskId);
    }
}
