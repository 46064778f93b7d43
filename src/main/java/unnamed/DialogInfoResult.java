/*
 * Gson model of the home dialog response: one risk dialog and two lists of dialog configs. Each
 * field is filled from the JSON key in its @SerializedName and stays null when that key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页弹窗（dialog/get_dialog_info）：风控弹窗、按队列依次展示的弹窗、普通弹窗（只展示第一个）
 */
public class DialogInfoResult {
    @SerializedName("risk_dialog")
    private BaseConfig riskDialog;

    @SerializedName("dialog_queue")
    private List<BaseConfig> remoteDialogs;

    @SerializedName("dialog_list")
    private List<BaseConfig> dialogs;

    public BaseConfig getRiskDialog() {
        return riskDialog;
    }

    public List<BaseConfig> getRemoteDialogs() {
        return remoteDialogs;
    }

    public List<BaseConfig> getDialogs() {
        return dialogs;
    }
}
