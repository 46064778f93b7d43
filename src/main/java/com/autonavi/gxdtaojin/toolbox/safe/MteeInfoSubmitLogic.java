/*
 * Describes one request that posts a task's node record to the /mtee/submit_node_info path of the
 * new service host. setParams copies six string values from the caller's map into fields, and this
 * must happen before shouldRun and networkParams read them. shouldRun requires non-empty c_before
 * and node values, and networkParams puts the fields under the request keys. onSuccess parses the
 * JSON reply and records 4 when errno is 0 and 5 otherwise.
 */
package com.autonavi.gxdtaojin.toolbox.safe;

import android.text.TextUtils;

import lorvario.task.community.base.network.BaseNetworkLogic;
import com.autonavi.gxdtaojin.application.Urls;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@Logic("Mtee.节点信息提交")
public class MteeInfoSubmitLogic extends BaseNetworkLogic {

    /**
     * Node values; SafeUtils attaches the Wi-Fi list only for PhotoStart and PhotoEnd.
     */
    public static final String NODE_TYPE_RECEIVE = "receive";
    public static final String NODE_TYPE_LOGIN = "login";
    public static final String NODE_TYPE_SAVE = "save";
    public static final String NODE_TYPE_SUBMIT = "submit";
    public static final String NODE_TYPE_PHOTO_START = "PhotoStart";//拍照-开始
    public static final String NODE_TYPE_PHOTO_END = "PhotoEnd";//拍照-结束

    public static final String TASK_TYPE_VERIFY_POI = "verify_poi";
    public static final String TASK_TYPE_NEW_POI = "new_poi";//poi新增作业
    public static final String TASK_TYPE_AREA_BUILDING = "area_building";//面状楼块作业
    public static final String TASK_TYPE_ROAD = "road";//道路作业
    public static final String TASK_TYPE_INDOOR = "indoor";//室内地图作业
    public static final String TASK_TYPE_YARD = "yard";//园区作业

    /**
     * Set only in setParams; a key absent from the map leaves its field null.
     */
    private String toufangId;
    private String taskId;
    private String taskType;
    private String nodeType;
    private String miniMessage;
    private String wifiInfo;

    @Override
    public String host() {
        return Urls.newServiceBase;
    }

    @Override
    public String path() {
        return "/mtee/submit_node_info";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        KXLog.d("MteeInfoSubmitLogic", "networkParams");
        HashMap<String, String> params = new HashMap<>(2);
        params.put("toufang_id", toufangId);
        params.put("task_id", taskId);
        params.put("type", taskType);
        params.put("node", nodeType);
        params.put("c_before", miniMessage);
        params.put("wifi_info", wifiInfo);
        return params;
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        KXLog.d("MteeInfoSubmitLogic", "onfail");
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                markResult(5, "服务器返回失败！");
                return;
            }
            JSONObject json = new JSONObject(result);
            // optInt yields 0 when errno is missing, so a reply without errno counts as success.
            int errno = json.optInt("errno");
            if (errno != 0) {
                KXLog.d("MteeInfoSubmitLogic", "errno=" + errno);
                markResult(5, "服务器返回失败！");
                return;
            }
            KXLog.d("MteeInfoSubmitLogic", "success");
            markResult(4, null);
        } catch (Exception e) {
            // Also reached when the reply is not valid JSON; unlike the errno path, no message is
            // attached.
            e.printStackTrace();
            KXLog.d("MteeInfoSubmitLogic", "exception");
            markResult(5, null);
        }
    }

    @Override
    public void setParams(@NotNull Map params) {
        super.setParams(params);
        // Input keys differ from the request keys: toufangId and taskId become toufang_id and
        // task_id in networkParams, and the rest keep their names.
        this.toufangId = (String) params.get("toufangId");
        this.taskId = (String) params.get("taskId");
        this.taskType = (String) params.get("type");
        this.nodeType = (String) params.get("node");
        this.miniMessage = (String) params.get("c_before");
        this.wifiInfo = (String) params.get("wifi_info");
    }

    @Override
    public boolean shouldRun() {
        // Without a mini message or a node the request is skipped.
        return super.shouldRun()
                && !TextUtils.isEmpty(miniMessage)
                && !TextUtils.isEmpty(nodeType);
    }

}
