/*
 * Loads package reward records from the road package endpoint, showing a loading indicator while
 * the request runs and routing the result or an error to a LoadCallback. fetchRewardRecords sends
 * the package id and tag count. When the response's errno is 0 it passes db_id, the records built
 * by parseRecordList and tips to the callback.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

public class RewardRecordLoader extends LoadingModel implements RecordModel<Pair<String,String>> {

    public RewardRecordLoader(Context context) {
        super(context);
    }

    @Override
    public void fetchRewardRecords(String packageId, int tagcount, final int type,final List<String> rewardIDs, final LoadCallback callback) {

        showLoading(CPApplication.mContext.getResources().getString(R.string.reward_record_loading));

        AnyRequest requestParams = new AnyRequest();
        requestParams.setRequestType(0);
        requestParams.setUrl(Urls.dlRoadPackage);
        // A null package id is sent as an empty string, and the tag count as its decimal text.
        requestParams.addParam("db_id", packageId != null ? packageId
                : "");
        requestParams.addParam("poi_num", tagcount+"");
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {

            @Override
            public void onSuccess(AnyResponse response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData()
                            .toString());
                    // A missing errno makes getInt throw, which ends in the catch below the same
                    // way a nonzero errno ends in the else branch.
                    if (jsonObject.getInt("errno") == 0) {
                        callback.onSuccess(jsonObject.optString("db_id"),parseRecordList(jsonObject),jsonObject.optString("tips"));

                    } else {
                        callback.onError();
                        showLoadError();
                    }
                } catch (Throwable e) {
                    // Any throwable from parsing or from callback.onSuccess lands here and reports
                    // onError together with the load error view.
                    e.printStackTrace();
                    callback.onError();
                    showLoadError();
                }

                // Runs after either branch, so here the indicator is dismissed after the error
                // view is shown, whereas onFailure dismisses first.
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                callback.onError();
                dismissLoading();
                showLoadError();
            }
        });
    }

    @Override
    public void onRecordsReady(List<Pair<String, String>> records, ActionCallback callback) {

    }

    /**
     * Builds one PackageRewardRecord per element of the list array; a missing or empty array gives
     * an empty list, and a non-object element throws JSONException, which stops the loop and
     * returns the records built so far.
     */
    public final List<RemoteRoadRecord> parseRecordList(JSONObject jsonObject) {
        List<RemoteRoadRecord> result = new ArrayList<RemoteRoadRecord>();

        try {
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    PackageRewardRecord record = new PackageRewardRecord();
                    record.setPackageId(temp.optString("package_id"));
                    record.setPackageName(temp.optString("package_name"));
                    record.setFinalTime(temp.optLong("p_final_time"));
                    record.setTaskNum(temp.optInt("task_num"));
                    // An absent total_price becomes -1, while an absent discount becomes NaN from
                    // optDouble; the other absent fields fall back to empty strings and 0.
                    record.setTotalPrice((float)temp.optDouble("total_price", -1));
                    record.setAuditType(temp.optInt("audit_type"));
                    record.setAuditReason(temp.optString("audit_reason"));
                    record.setDiscount((float)temp.optDouble("discount"));
                    record.setDiscountReason(temp.optString("discount_reason"));
                    record.setQualityLevel(temp.optInt("quality_level"));
                    record.setDiscountContent(temp.optString("discountContent"));
                    record.setSpaceType(temp.optString("space_type"));
                    record.setMtBlack(temp.optInt("is_mt_black"));

                    result.add(record);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }
}
