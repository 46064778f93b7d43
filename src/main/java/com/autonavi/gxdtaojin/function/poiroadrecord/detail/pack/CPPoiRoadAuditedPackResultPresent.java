/*
 * Loads the audited result of one task package and hands it to a view. show() packs the caller's
 * arguments into an Intent that starts CPPoiRoadAuditedPackResultActivity, and the presenter is
 * built with that Intent. On first attach it builds the title, creates two adapters over its own
 * lists, and sends one asynchronous detail request. On success the response is parsed into a
 * detail model and the lists are refilled in place: the failed-road group, the passed-road group
 * and the report roads. The adapters and click listeners are then passed to the view, and clicks
 * open per-road result screens using the space type stored from the response.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.report.CPPoiRoadAuditedReportResultActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.CPPoiRoadAuditedRoadResultPresent;
import com.alsavio.basic.utils.KxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPPoiRoadAuditedPackResultPresent extends CPMVPPresent<IPoiRoadAuditedPackResultContract.IView> {
    /**
     * Public, unlike the other keys. In this class only show() uses it, and only to write it into
     * the Intent.
     */
    public static final String INTENT_KEY_IS_CONTRACT_TASK = "is_contract_task";
    /**
     * Extra keys written by show() and read back in onAttachView, so both sides must keep using
     * the same constants.
     */
    private static final String KEY_PACKAGE_ID = "packageId";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_TASK_NUM = "taskNum";
    private static final String KEY_IS_ROAD_RECORD = "isRoadRecord";
    private static final String KEY_SPACE_TYPE = "spaceType";
    private static final String KEY_IS_FROM_ROAD_PACK = "is_from_road_pack";

    /**
     * Captured in the constructor and read only during the first onAttachView.
     */
    private Intent intent;
    /**
     * Set on the first attach and never cleared here. The title code and the network callback both
     * call it, and the request is sent only after it is set.
     */
    private IPoiRoadAuditedPackResultContract.IView view;

    private PoiRoadAuditedPackResultPictureAdapter pictureAdapter;
    private PoiRoadAuditedPackResultReportAdapter reportAdapter;

    /**
     * Backing list for the picture adapter. Each pair holds a group header map (keys "title",
     * "number", "discount", "discountReason") and that group's roads. The same list object is
     * given to the adapter and is cleared and refilled on each response.
     */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>> pictureGroups = new
            ArrayList<>();
    /**
     * Backing list for the report adapter, refilled in place like pictureGroups.
     */
    private List<PoiRoadAuditedPackResultDetailReportItemModel> reportRoads = new ArrayList<>();

    /**
     * Comes from the response, not the Intent. It stays null until a response succeeds, so an
     * earlier child click passes false for the inner flag.
     */
    private String spaceType;
    /**
     * Compared with the Intent's space type for the title and with the response's space type for
     * the child click.
     */
    private static final String VALUE_SPACE_TYPE_STREET = "street";
    private static final String VALUE_SPACE_TYPE_INNER = "inner";

    public CPPoiRoadAuditedPackResultPresent(Intent intent) {
        this.intent = intent;
    }

    /**
     * Runs its setup only once per presenter. A later attach still reaches super, but then returns
     * before the title, adapters or request are redone.
     */
    @Override
    public void onAttachView(@NonNull IPoiRoadAuditedPackResultContract.IView iView) {
                super.onAttachView(iView);
        if (view != null) {
            return;
        }
        view = iView;

        String packageName = intent.getStringExtra(KEY_PACKAGE_NAME);
        int taskNum = intent.getIntExtra(KEY_TASK_NUM, 0);
        // The title prefix defaults to the road-pack label and is forced to it when the road-pack
        // flag is set. Otherwise "inner" or "street" picks another label, and a missing or unknown
        // value keeps the default.
        String space_name = "道路包";
        boolean is_from_road_pack = intent.getBooleanExtra(KEY_IS_FROM_ROAD_PACK, false);
        if (!is_from_road_pack) {
            String space_type = intent.getStringExtra(KEY_SPACE_TYPE);
            if (!TextUtils.isEmpty(space_type)) {
                if (space_type.equals(VALUE_SPACE_TYPE_INNER)) {
                    space_name = "院内包";
                } else if (space_type.equals(VALUE_SPACE_TYPE_STREET)) {
                    space_name = "街边包";
                }
            }
        }
        // Example: street type, name "A", 12 tasks gives "街边包A(12条)". A null name shows as "--",
        // and a missing count shows as 0.
        view.setTitle(space_name + (packageName == null ? "--" : packageName) + "(" + taskNum + "条)");


        // Created before the request so they already exist when the callback passes them to the
        // view.
        pictureAdapter = new PoiRoadAuditedPackResultPictureAdapter(pictureGroups);
        reportAdapter = new PoiRoadAuditedPackResultReportAdapter(reportRoads);

        // A missing flag counts as true. The flag selects both the URL and the name of the id
        // parameter.
        boolean isRoadRecord = intent.getBooleanExtra(KEY_IS_ROAD_RECORD, true);
        requestPackDetail(intent.getStringExtra(KEY_PACKAGE_ID), isRoadRecord);
    }

    /**
     * Builds the detail model using org.json opt getters. A missing numeric key gives NaN for
     * optDouble and 0 for optInt, and a missing string gives "". The discount defaults to 1.0,
     * which makes a plain pass group. If a road array holds a non-object element, getJSONObject
     * throws. The exception is logged, and the model is returned with only the fields set before
     * that point.
     */
    private PoiRoadAuditedPackResultDetailModel parseDetail(JSONObject json) {
        PoiRoadAuditedPackResultDetailModel detail = new PoiRoadAuditedPackResultDetailModel();
        try {
            detail.setTotalPrice((float) json.optDouble("total_price"));
            detail.setPicturePrice((float) json.optDouble("shoot_price"));
            detail.setReportPrice((float) json.optDouble("event_price"));
            detail.setPassRate(json.optInt("shentu_pass_ratio"));
            detail.setEditResult(json.optString("edit_audit_result"));
            detail.setDiscount((float) json.optDouble("discount", 1.0));
            detail.setDiscountReason(json.optString("discount_reason"));
            detail.setFailedReason(json.optString("audit_reason"));
            detail.setTips(json.optString("tips"));
            detail.setDiscountType(json.optInt("discount_type"));
            detail.setSpaceType(json.optString("space_type"));

            // A road list is set only when its array is present and non-empty. Otherwise the
            // setter is never called, and the callback checks each getter against null.
            JSONArray array = json.optJSONArray("audit_unpass_roads");
            if (array != null && array.length() > 0) {
                List<PoiRoadAuditedPackResultDetailPictureItemModel> roads = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    roads.add(parsePictureRoad(array.getJSONObject(i)));
                }
                detail.setAuditFailRoads(roads);
            }

            array = json.optJSONArray("audit_pass_roads");
            if (array != null && array.length() > 0) {
                List<PoiRoadAuditedPackResultDetailPictureItemModel> roads = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    roads.add(parsePictureRoad(array.getJSONObject(i)));
                }
                detail.setAuditPassRoads(roads);
            }

            array = json.optJSONArray("audit_event_roads");
            if (array != null && array.length() > 0) {
                List<PoiRoadAuditedPackResultDetailReportItemModel> roads = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    roads.add(parseReportRoad(array.getJSONObject(i)));
                }
                detail.setAuditReportRoads(roads);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Maps one road object from the pass or fail arrays. Missing ints become 0 and missing doubles
     * become NaN. The discount is kept as a double and is not narrowed to float like the other
     * rates.
     */
    private PoiRoadAuditedPackResultDetailPictureItemModel parsePictureRoad(JSONObject json) {
        PoiRoadAuditedPackResultDetailPictureItemModel roadDetail = new PoiRoadAuditedPackResultDetailPictureItemModel();
        roadDetail.setRoadId(json.optString("road_id"));
        roadDetail.setPoiNum(json.optInt("poi_num"));
        roadDetail.setPicNum(json.optInt("pic_num"));
        roadDetail.setTaskId(json.optString("task_id"));
        roadDetail.setPriceMode(json.optInt("price_mode"));
        roadDetail.setLength(json.optInt("length"));
        roadDetail.setFinishRate((float) json.optDouble("finish_rate"));
        roadDetail.setMoneyFlag(json.optInt("money_flag"));
        roadDetail.setMoney((float) json.optDouble("p_money"));
        roadDetail.setPoiValidNum(json.optInt("poi_valid_num"));
        roadDetail.setColloctType(json.optInt("caiji_type"));
        roadDetail.setAuditReason(json.optString("audit_reason"));
        roadDetail.setInvalidPicFlag(json.optInt("invalid_pic_flag", 0));
        roadDetail.setReportRate((float) json.optDouble("event_rate"));
        roadDetail.setTaskType(json.optInt("task_type"));
        roadDetail.setDiscount(json.optDouble("discount"));
        roadDetail.setRoadShape(json.optInt("road_shape"));
        return roadDetail;
    }

    /**
     * Maps one road from audit_event_roads. A missing rate becomes NaN, and NaN is not below 0, so
     * the report click check lets such a row through.
     */
    private PoiRoadAuditedPackResultDetailReportItemModel parseReportRoad(JSONObject json) {
        PoiRoadAuditedPackResultDetailReportItemModel reportDetail = new
                PoiRoadAuditedPackResultDetailReportItemModel();
        reportDetail.setRoadId(json.optString("road_id"));
        reportDetail.setTaskId(json.optString("task_id"));
        reportDetail.setLength(json.optInt("length"));
        reportDetail.setReportRate((float) json.optDouble("event_rate"));
        reportDetail.setReportRateValid((float) json.optDouble("valid_event_rate"));
        reportDetail.setMoneyFlag(json.optInt("money_flag"));
        reportDetail.setMoney((float) json.optDouble("event_money"));
        return reportDetail;
    }

    /**
     * With a null or empty id no request is sent, and the screen keeps only its title.
     */
    private void requestPackDetail(String packId, boolean isRoadRecord) {
        if (TextUtils.isEmpty(packId)) {
            return;
        }

        final AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        // The URL and the parameter name must agree: "package_id" for road records and
        // "package_task_id" for the other endpoint.
        request.setUrl(isRoadRecord ? Urls.dlRoadPackageDetail : Urls.dlRoadpackPackageDetail);
        request.addParam(isRoadRecord ? "package_id" : "package_task_id", packId);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // Cleared before parsing so each response replaces the old rows. If errno is
                // non-zero or parsing throws, the lists stay empty and the view is not given the
                // adapters on that response.
                pictureGroups.clear();
                reportRoads.clear();

                try {
                    // getInt throws if "errno" is missing. The catch below swallows that without
                    // showing a toast.
                    JSONObject res = new JSONObject(anyResponse.getData().toString());
                    if (res.getInt("errno") == 0) {
                        PoiRoadAuditedPackResultDetailModel detail = parseDetail(res);
                        // Stored for childClickListener, which runs later on the main list.
                        spaceType = detail.getSpaceType();

                        // An empty edit result is shown as "-".
                        String editResult = TextUtils.isEmpty(detail.getEditResult()) ? "-" : detail.getEditResult();
                        // Only discount_type 2 sets the flag. A missing value parses as 0 and
                        // gives false.
                        boolean isDoubleDiscount = detail.getDiscountType() == 2;
                        view.setIncome(detail.getTotalPrice(), detail.getPicturePrice(), detail.getReportPrice());
                        view.setTips(detail.getPassRate(), isDoubleDiscount, editResult);
                        view.setInfo(detail.getTips());

                        Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>> pair;
                        // The fail group is added first, so when it exists it is group 0 and the
                        // passed group is group 1. Group indexes therefore depend on which lists
                        // came back.
                        if (detail.getAuditFailRoads() != null) {
                            view.showFailTips("任务内含不合格样例");
                            Map<String, String> group = new HashMap<>();
                            group.put("title", "不合格道路");
                            group.put("number", "" + detail.getAuditFailRoads().size());
                            group.put("discountReason", detail.getFailedReason());
                            // The fail header reuses audit_reason under the "discountReason" key
                            // and has no "discount" key.
                            pair = new Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>
                                    (group, detail.getAuditFailRoads());
                            pictureGroups.add(pair);
                        }

                        if (detail.getAuditPassRoads() != null) {
                            Map<String, String> group = new HashMap<>();
                            // Over 1 is a reward multiplier, for example 1.5 gives "1.5倍". Exactly
                            // 1 adds no discount keys. Anything else is shown in tenths, for
                            // example 0.8 gives "8.0折". A missing discount is read as 1.
                            if (detail.getDiscount() > 1f) {
                                group.put("title", "奖励道路");
                                group.put("discount", String.format("%.1f", detail.getDiscount()) + "倍");
                                group.put("discountReason", detail.getDiscountReason());
                            } else if (detail.getDiscount() == 1f) {
                                group.put("title", "合格道路");
                            } else {
                                group.put("title", "打折道路");
                                group.put("discount", String.format("%.1f", detail.getDiscount() * 10f) + "折");
                                group.put("discountReason", detail.getDiscountReason());
                            }
                            // The header count is the size of the passed list, for example "5" for
                            // five roads.
                            group.put("number", "" + detail.getAuditPassRoads().size());
                            pair = new Pair<>(group, detail.getAuditPassRoads());
                            pictureGroups.add(pair);
                        }

                        if (detail.getAuditReportRoads() != null) {
                            // The list object stays the same and only its contents change.
                            reportRoads.addAll(detail.getAuditReportRoads());
                        }

                        // The same two adapter instances are handed over again on every successful
                        // response.
                        view.setPictureAdapterAndChildClickListener(pictureAdapter, childClickListener);
                        view.setReportAdapterAndChildClickListener(reportAdapter, reportItemClickListener);
                        view.setSpaceType(detail.getSpaceType());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Only transport failures show a toast. The lists are left as they were.
                KxToast.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Reads the clicked road from the picture adapter by group and child index, then opens the
     * road result screen through the application context. The inner flag is true only when the
     * stored response space type is exactly "inner". Returning true marks the click as handled.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int group, int child, long id) {
            PoiRoadAuditedPackResultDetailPictureItemModel childData =
                    (PoiRoadAuditedPackResultDetailPictureItemModel) pictureAdapter.getChild(group, child);
            CPPoiRoadAuditedRoadResultPresent.show(CPApplication.mContext, childData.getRoadId(), childData
                    .getTaskId(), VALUE_SPACE_TYPE_INNER.equals(spaceType));
            return true;
        }
    };

    /**
     * Uses the list position directly as the adapter index. If either rate is negative, no screen
     * is opened and the click does nothing.
     */
    private AdapterView.OnItemClickListener reportItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            PoiRoadAuditedPackResultDetailReportItemModel data =
                    (PoiRoadAuditedPackResultDetailReportItemModel) reportAdapter.getItem(i);
            if (data.getReportRate() < 0 || data.getReportRateValid() < 0) {
                return;
            }
            CPPoiRoadAuditedReportResultActivity.start(CPApplication.mContext, data.getRoadId(), data.getTaskId());
        }
    };

    /**
     * Builds and starts the launching Intent. The spaceType passed here only affects the title.
     * The road screen's inner flag comes from the response.
     */
    public static void show(Context context, boolean isRoadRecord, String packId, String packName, int taskNum,
                                            boolean
            isContractTask, boolean isFromRoadPack, String spaceType) {
        Intent intent = new Intent();
        intent.setClass(context, CPPoiRoadAuditedPackResultActivity.class);
        intent.putExtra(KEY_IS_ROAD_RECORD, isRoadRecord);
        intent.putExtra(KEY_PACKAGE_ID, packId);
        intent.putExtra(KEY_PACKAGE_NAME, packName);
        intent.putExtra(KEY_TASK_NUM, taskNum);
        intent.putExtra(INTENT_KEY_IS_CONTRACT_TASK, isContractTask);
        intent.putExtra(KEY_SPACE_TYPE, spaceType);
        intent.putExtra(KEY_IS_FROM_ROAD_PACK, isFromRoadPack);
        context.startActivity(intent);
    }
}
