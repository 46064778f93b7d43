package unnamed;

import com.android.volley.Response;
import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;

import org.json.JSONObject;

/**
 * The passport's answer to the password login: it becomes model 8043's result, which the screen
 * gets as a model success (or a failure when it does not parse).
 */
public class TaoTokenResponseListener implements Response.Listener<JSONObject> {

    private final CPTaoLoginActivity activity;

    public TaoTokenResponseListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ModelManagerBase model = RequestDataEngine.getInstance().findByInfo(TaoTokenModel.MODEL_TYPE);
        ModelManagerBase.ReqInfoTaskBase task = new ModelManagerBase.ReqInfoTaskBase(TaoTokenModel.MODEL_TYPE, 1,
                System.currentTimeMillis(), -1, activity.modelHandler, activity.getRequestOwner());
        task.mRespStr = response.toString();
        model.ParserData(task, false);
    }
}
