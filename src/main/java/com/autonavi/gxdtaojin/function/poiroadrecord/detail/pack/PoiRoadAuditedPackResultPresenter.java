/*
 * Drives the audited-pack result screen. It reads the package extras from the launching Intent,
 * sets the title on the first attached view, and requests the package detail from one of two
 * endpoints. On a successful reply it parses the JSON into a PoiRoadAuditedPackResultDetailModel
 * and pushes prices, pass rate and tips to the view. It also refills two lists: picture road
 * groups, each a header map paired with its roads, and report roads. Both adapters are built over
 * those same list objects in onAttachView before any request is sent, and the two click listeners
 * read back through the adapters to open per-road result screens.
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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.report.CPPoiRoadAuditedReportResultActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.RoadAuditResultPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.ToastUtils;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;

public class PoiRoadAuditedPackResultPresenter extends CPMVPPresent<PoiRoadAuditedPackResultContract.View2> {
    /**
     * These keys are written by start() and read back in onAttachView; changing one side alone
     * makes the read fall back to its default.
     */
    public static final String EXTRA_PACKAGE_ID = "packageId";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_TASK_NUM = "taskNum";
    public static final String EXTRA_IS_CONTRACT_TASK = "is_contract_task";
    public static final String EXTRA_IS_FROM_ROAD_PACK = "is_from_road_pack";
    public static final String EXTRA_SPACE_TYPE = "spaceType";
    public static final String EXTRA_IS_ROAD_RECORD = "isRoadRecord";


    /**
     * Values compared against the spaceType extra for the title and against the reply's space_type
     * for child clicks.
     */
    public static final String SPACE_TYPE_INNER = "inner";
    public static final String SPACE_TYPE_STREET = "street";

    public Intent intent;
    /**
     * Set on the first attach only; every later view callback, including the network reply, goes
     * to this view.
     */
    public PoiRoadAuditedPackResultContract.View2 firstAttachedView;

    public PoiRoadAuditedPackResultPictureAdapter groupAdapter;
    public PoiRoadAuditedPackResultReportAdapter eventRoadAdapter;

    public String spaceType;
    /**
     * Groups in display order: the failing-road group first when present, then the passing-road
     * group, so group 0 is the failing roads only if some exist.
     */
    public List<Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>> groups = new ArrayList<>();
    public List<PoiRoadAuditedPackResultDetailReportItemModel> eventRoads = new ArrayList<>();

    public PoiRoadAuditedPackResultPresenter(Intent intent) {
        this.intent = intent;
    }

    /**
     * Packs every argument into extras under the EXTRA_* keys and opens the result activity;
     * context must be able to start an activity.
     */
    public static void start(Context context, boolean isRoadRecord, String packageId, String packageName, int taskNum, boolean isContractTask, boolean isFromRoadPackActivity, String spaceType) {
        Intent intent = new Intent();
        intent.setClass(context, CPPoiRoadAuditedPackResultActivity.class);
        intent.putExtra(EXTRA_IS_ROAD_RECORD, isRoadRecord);
        intent.putExtra(EXTRA_PACKAGE_ID, packageId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_TASK_NUM, taskNum);
        intent.putExtra(EXTRA_IS_CONTRACT_TASK, isContractTask);
        intent.putExtra(EXTRA_SPACE_TYPE, spaceType);
        intent.putExtra(EXTRA_IS_FROM_ROAD_PACK, isFromRoadPackActivity);
        context.startActivity(intent);
    }


    @Override
    public void onAttachView(@NonNull PoiRoadAuditedPackResultContract.View2 view) {
        super.onAttachView(view);
        // A repeat attach, for example after the view is recreated, neither rebuilds the title nor
        // reloads the data.
        if (firstAttachedView != null) {
            return;
        }
        firstAttachedView = view;
        String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        int taskNum = intent.getIntExtra(EXTRA_TASK_NUM, 0);

        boolean isFromRoadPack = intent.getBooleanExtra(EXTRA_IS_FROM_ROAD_PACK, false);
        // Title prefix: the road-pack label unless opened from elsewhere with a known space type.
        // Example: isFromRoadPack false, space "inner", packageName "A1", taskNum 12 gives
        // "院内包A1(12条)". An unknown or empty space keeps the road-pack label, and a null name shows
        // "--".
        String title = "道路包";
        if (!isFromRoadPack) {
            String space = intent.getStringExtra(EXTRA_SPACE_TYPE);
            if (!TextUtils.isEmpty(space)) {
                if (space.equals(SPACE_TYPE_INNER)) {
                    title = "院内包";
                } else if (space.equals(SPACE_TYPE_STREET)) {
                    title = "街边包";
                }
            }
        }
        firstAttachedView.showTitle(title + (packageName == null ? "--" : packageName) + "(" + taskNum + "条)");

        // Adapters receive the presenter's own list objects, which onSuccess clears and refills in
        // place rather than replacing.
        groupAdapter = new PoiRoadAuditedPackResultPictureAdapter(groups);
        eventRoadAdapter = new PoiRoadAuditedPackResultReportAdapter(eventRoads);

        // A missing extra counts as a road record, so the request goes to the road-package
        // endpoint.
        boolean isRoadRecord = intent.getBooleanExtra(EXTRA_IS_ROAD_RECORD, true);
        loadPackageDetail(intent.getStringExtra(EXTRA_PACKAGE_ID), isRoadRecord);
    }

    /**
     * Uses org.json opt getters, so missing keys give 0, "" or NaN rather than errors. A
     * non-object array element makes getJSONObject throw. The catch then returns the model filled
     * up to that point: an error in the pass array leaves the fail list set and the pass and event
     * lists null.
     */
    public final PoiRoadAuditedPackResultDetailModel buildDetailModel(JSONObject jsonObject) {
        PoiRoadAuditedPackResultDetailModel detailModel = new PoiRoadAuditedPackResultDetailModel();
        try {
            detailModel.setTotalPrice((float) jsonObject.optDouble("total_price"));

            detailModel.setPicturePrice((float) jsonObject.optDouble("shoot_price"));
            detailModel.setReportPrice((float) jsonObject.optDouble("event_price"));

            detailModel.setPassRate(jsonObject.optInt("shentu_pass_ratio"));
            detailModel.setEditResult(jsonObject.optString("edit_audit_result"));

            // Defaults to 1.0 so that a reply with no discount falls into the plain-pass branch of
            // onSuccess.
            detailModel.setDiscount((float) jsonObject.optDouble("discount", 1.0));
            detailModel.setDiscountReason(jsonObject.optString("discount_reason"));
            detailModel.setFailedReason(jsonObject.optString("audit_reason"));
            detailModel.setTips(jsonObject.optString("tips"));
            detailModel.setDiscountType(jsonObject.optInt("discount_type"));
            detailModel.setSpaceType(jsonObject.optString("space_type"));

            JSONArray failArray = jsonObject.optJSONArray("audit_unpass_roads");
            // An empty array is skipped, leaving the list null; onSuccess then shows no group for
            // it.
            if (null != failArray && failArray.length() > 0) {
                List<PoiRoadAuditedPackResultDetailPictureItemModel> failRoadList = new ArrayList<>();
                for (int j = 0; j < failArray.length(); j++) {
                    JSONObject roadObj = failArray.getJSONObject(j);
                    PoiRoadAuditedPackResultDetailPictureItemModel road = parseRoad(roadObj);
                    failRoadList.add(road);
                }
                detailModel.setAuditFailRoads(failRoadList);
            }
            JSONArray passArray = jsonObject.optJSONArray("audit_pass_roads");
            if (null != passArray && passArray.length() > 0) {
                List<PoiRoadAuditedPackResultDetailPictureItemModel> passRoadList = new ArrayList<>();
                for (int j = 0; j < passArray.length(); j++) {
                    JSONObject roadObj = passArray.getJSONObject(j);
                    PoiRoadAuditedPackResultDetailPictureItemModel road = parseRoad(roadObj);
                    passRoadList.add(road);
                }
                detailModel.setAuditPassRoads(passRoadList);
            }
            JSONArray eventArray = jsonObject.optJSONArray("audit_event_roads");
            if (null != eventArray && eventArray.length() > 0) {
                List<PoiRoadAuditedPackResultDetailReportItemModel> eventRoadList = new ArrayList<>();
                for (int j = 0; j < eventArray.length(); j++) {
                    JSONObject eventRoadObj = eventArray.getJSONObject(j);
                    PoiRoadAuditedPackResultDetailReportItemModel eventRoad = parseEventRoad(eventRoadObj);
                    eventRoadList.add(eventRoad);
                }
                detailModel.setAuditReportRoads(eventRoadList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailModel;
    }

    /**
     * Maps one road object field by field. A missing int key gives 0 and a missing double key
     * gives NaN, so a road without finish_rate carries NaN.
     */
    public final PoiRoadAuditedPackResultDetailPictureItemModel parseRoad(JSONObject object) {
        PoiRoadAuditedPackResultDetailPictureItemModel road = new PoiRoadAuditedPackResultDetailPictureItemModel();
        road.setRoadId(object.optString("road_id"));
        road.setPoiNum(object.optInt("poi_num"));
        road.setPicNum(object.optInt("pic_num"));
        road.setTaskId(object.optString("task_id"));
        road.setPriceMode(object.optInt("price_mode"));
        road.setLength(object.optInt("length"));
        road.setFinishRate((float) object.optDouble("finish_rate"));
        road.setMoneyFlag(object.optInt("money_flag"));
        road.setMoney((float) object.optDouble("p_money"));
        road.setPoiValidNum(object.optInt("poi_valid_num"));
        road.setColloctType(object.optInt("caiji_type"));
        road.setAuditReason(object.optString("audit_reason"));
        road.setInvalidPicFlag(object.optInt("invalid_pic_flag", 0));
        road.setReportRate((float) object.optDouble("event_rate"));
        road.setTaskType(object.optInt("task_type"));
        road.setDiscount(object.optDouble("discount"));
        road.setRoadShape(object.optInt("road_shape"));
        return road;
    }

    /**
     * Maps one report-road object; the rate fields become NaN if absent, which the item click
     * guard does not treat as negative.
     */
    public final PoiRoadAuditedPackResultDetailReportItemModel parseEventRoad(JSONObject object) {
        PoiRoadAuditedPackResultDetailReportItemModel road = new PoiRoadAuditedPackResultDetailReportItemModel();
        road.setRoadId(object.optString("road_id"));
        road.setTaskId(object.optString("task_id"));
        road.setLength(object.optInt("length"));
        road.setReportRate((float) object.optDouble("event_rate"));
        road.setReportRateValid((float) object.optDouble("valid_event_rate"));
        road.setMoneyFlag(object.optInt("money_flag"));
        road.setMoney((float) object.optDouble("event_money"));
        return road;
    }

    public final void loadPackageDetail(String packageId, boolean isRoadRecord) {
        // With no package id no request is made, so the view keeps only its title.
        if (TextUtils.isEmpty(packageId)) {
            return;
        }

        AnyRequest requestParams = new AnyRequest();
        requestParams.setRequestType(0);
        // The same flag picks both the endpoint and the name of the id parameter, so the two
        // always change together.
        requestParams.setUrl(isRoadRecord ? Urls.dlRoadPackageDetail : Urls.dlRoadpackPackageDetail);
        requestParams.addParam(isRoadRecord ? "package_id" : "package_task_id", packageId);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // Cleared before parsing, so a reply with nonzero errno or a parse failure leaves
                // both lists empty.
                groups.clear();
                eventRoads.clear();
                try {
                    JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());
                    // getInt throws if errno is missing; that is caught below and nothing more is
                    // shown.
                    if (jsonObject.getInt("errno") == 0) {
                        PoiRoadAuditedPackResultDetailModel detailModel = buildDetailModel(jsonObject);
                        spaceType = detailModel.getSpaceType();
                        // An empty edit result is shown as "-".
                        String editResult = TextUtils.isEmpty(detailModel.getEditResult()) ? "-" : detailModel.getEditResult();
                        // Only DISCOUNT_TYPE_RATE sets the discount flag; fixed and unknown types
                        // pass false.
                        boolean rate = detailModel.getDiscountType() == PoiRoadAuditedPackResultDetailModel.DISCOUNT_TYPE_RATE;
                        firstAttachedView.showIncome(detailModel.getTotalPrice(), detailModel.getPicturePrice(), detailModel.getReportPrice());
                        firstAttachedView.showPassRate(detailModel.getPassRate(), rate, editResult);
                        firstAttachedView.showTips(detailModel.getTips());

                        // The fail-sample title is shown only when at least one failing road
                        // exists.
                        if (null != detailModel.getAuditFailRoads()) {
                            firstAttachedView.showFailSampleTitle("任务内含不合格样例");

                            Map<String, String> infoMap = new HashMap<>();
                            infoMap.put("title", "不合格道路");
                            infoMap.put("number", detailModel.getAuditFailRoads().size() + "");
                            infoMap.put("discountReason", detailModel.getFailedReason());

                            Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>> pair = new Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>(infoMap, detailModel.getAuditFailRoads());
                            groups.add(pair);
                        }
                        if (null != detailModel.getAuditPassRoads()) {

                            Map<String, String> infoMap = new HashMap<>();
                            // Header by discount: 1.5 gives a reward header with "1.5倍"; exactly
                            // 1.0 gives the pass header with no discount entries; 0.8 gives a
                            // discounted header with 0.8 × 10 = "8.0折". A NaN discount fails both
                            // comparisons and takes the discounted branch.
                            if (detailModel.getDiscount() > 1.0f) {
                                infoMap.put("title", "奖励道路");
                                infoMap.put("discount", String.format("%.1f", detailModel.getDiscount()) + "倍");
                                infoMap.put("discountReason", detailModel.getDiscountReason());
                            } else if (detailModel.getDiscount() == 1.0f) {
                                infoMap.put("title", "合格道路");
                            } else {
                                infoMap.put("title", "打折道路");
                                infoMap.put("discount", String.format("%.1f", detailModel.getDiscount() * 10) + "折");
                                infoMap.put("discountReason", detailModel.getDiscountReason());
                            }
                            // The count is the size of the road list, stored as text for the
                            // header.
                            infoMap.put("number", detailModel.getAuditPassRoads().size() + "");

                            Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>> pair = new Pair<Map<String, String>, List<PoiRoadAuditedPackResultDetailPictureItemModel>>(infoMap, detailModel.getAuditPassRoads());
                            groups.add(pair);
                        }
                        // Report roads go into the same list the report adapter was built over.
                        if (null != detailModel.getAuditReportRoads()) {
                            eventRoads.addAll(detailModel.getAuditReportRoads());
                        }

                        // The adapters are bound only after the lists are filled, on every
                        // successful reply.
                        firstAttachedView.bindGroupList(groupAdapter, childClickListener);
                        firstAttachedView.bindReportList(eventRoadAdapter, itemClickListener);

                        firstAttachedView.showSpaceType(detailModel.getSpaceType());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure shows a toast and leaves the lists and view as they were.
                ToastUtils.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
                error.printStackTrace();
            }
        });
    }

    /**
     * Resolves the tapped road through the adapter and opens its audit result, passing whether the
     * last reply's space type was "inner".
     */
    public ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            PoiRoadAuditedPackResultDetailPictureItemModel road = (PoiRoadAuditedPackResultDetailPictureItemModel) groupAdapter.getChild(groupPosition, childPosition);
            // spaceType is null until a reply arrives, and equals() on the constant then gives
            // false rather than throwing.
            boolean innerPack = SPACE_TYPE_INNER.equals(spaceType);
            RoadAuditResultPresenter.start(CPApplication.mContext, road.getRoadId(), road.getTaskId(), innerPack);
            // Returning true marks the click as handled.
            return true;
        }
    };

    /**
     * Opens the report result for a tapped report road.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            PoiRoadAuditedPackResultDetailReportItemModel eventRoad = (PoiRoadAuditedPackResultDetailReportItemModel) eventRoadAdapter.getItem(position);
            // A negative report rate or valid report rate blocks opening the detail; such a row
            // does nothing when tapped.
            if ((eventRoad.getReportRate() < 0 || eventRoad.getReportRateValid() < 0)) {
                return;
            }
            CPPoiRoadAuditedReportResultActivity.start(CPApplication.mContext, eventRoad.getRoadId(), eventRoad.getTaskId());
        }
    };

}
