/*
 * Shows the audit results of one road task as two expandable lists, one for photo audits and one
 * for edit audits. onAttachView reads the road id, task id and inner flag from the launch Intent,
 * builds both adapters over the shared picGroups and editGroups lists, and fires two asynchronous
 * requests with the same task id. Each response callback parses the JSON into a result model,
 * pushes money, tips and counts to the view, then fills its group list through showPicGroups or
 * showEditGroups and hands the adapter to the view. Tapping a child row builds a read-only photo
 * viewer list from the group data and opens it at the tapped photo.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerPresenter;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModelPhotoList;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultDetailEditItemModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultDetailEditModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultEditAdapter;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultDetailPictureItemModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultDetailPictureModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultPictureAdapter;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.ToastUtils;

public class RoadAuditResultPresenter extends CPMVPPresent<RoadAuditResultContract.RoadAuditResultView> {

    /**
     * Photo groups, shared by reference with picAdapter and read by picClickListener by group
     * position; each Pair holds a map with "title" and "number" keys plus the item list, which may
     * be null. showPicGroups puts the fail group at position 0 and the all-photos group at 1.
     */
    public List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>> picGroups = new ArrayList<>();
    /**
     * Edit groups with the same shape; showEditGroups puts the failed edits at position 0 and the
     * passed edits at 1.
     */
    public List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>>> editGroups = new ArrayList<>();

    /**
     * Set once in onAttachView; both response callbacks write to it, which works because the
     * requests are sent only from onAttachView after this is assigned.
     */
    public RoadAuditResultContract.RoadAuditResultView view;

    /**
     * Launch Intent whose extras, written by start, are read in onAttachView.
     */
    public Intent intent;

    public RoadAuditResultPresenter(Intent intent) {
        this.intent = intent;
    }

    /**
     * Extra keys shared by start, which writes them, and onAttachView, which reads them.
     */
    public static final String ROAD_ID_KEY = "roadId";
    public static final String TASK_ID_KEY = "taskId";
    public static final String IS_INNER_KEY = "isInner";

    public PoiRoadAuditedRoadResultPictureAdapter picAdapter;

    /**
     * Builds the launch Intent for CPPoiRoadAuditedRoadResultActivity; FLAG_ACTIVITY_NEW_TASK lets
     * a Context that is not an Activity start it.
     */
    public static void start(Context context, String roadId, String taskId, boolean isInner) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CPPoiRoadAuditedRoadResultActivity.class);
        intent.putExtra(ROAD_ID_KEY, roadId);
        intent.putExtra(TASK_ID_KEY, taskId);
        intent.putExtra(IS_INNER_KEY, isInner);
        context.startActivity(intent);
    }

    @Override
    public void onAttachView(@NonNull RoadAuditResultContract.RoadAuditResultView view) {
        super.onAttachView(view);
        // A repeated attach after the view is set returns here, so the adapters are not rebuilt
        // and the requests are not sent again.
        if(this.view != null) return;
        this.view = view;

        String roadId = intent.getStringExtra(ROAD_ID_KEY);
        // A missing road id shows as "道路--".
        this.view.setTitle("道路" + ((roadId == null) ? "--" : roadId));
        // Defaults to false when the extra is absent.
        boolean isInner = intent.getBooleanExtra(IS_INNER_KEY, false);
        this.view.setInnerMode(isInner);


        // Adapters are created before the requests because the callbacks hand them to the view
        // when results arrive.
        picAdapter = new PoiRoadAuditedRoadResultPictureAdapter(picGroups);
        editAdapter = new PoiRoadAuditedRoadResultEditAdapter(editGroups);

        String taskId = intent.getStringExtra(TASK_ID_KEY);
        // Two independent requests with the same task id; each callback touches only its own group
        // list and view setters, so they may complete in either order.
        requestAuditList(taskId, true);
        requestAuditList(taskId, false);
    }

    /**
     * Opens the photo viewer for a tapped photo row. For the all-photos group the viewer gets
     * every photo of that group; for the fail group it gets the tapped item's own fail-id list,
     * where only ids flagged true get a caption, and that caption uses the tapped item's reason.
     */
    public ExpandableListView.OnChildClickListener picClickListener = new ExpandableListView.OnChildClickListener()
    {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view,
                                    int groupPosition, int childPosition, long itemId)
        {
            String title = picGroups.get(groupPosition).first.get("title");
            PoiRoadAuditedRoadResultDetailPictureItemModel aAuditPhoto = picGroups.get(groupPosition).second.get(childPosition);

            int index = 0;
            GTPVIDataModelPhotoList dataModel = new GTPVIDataModelPhotoList();
            //全部照片
            if("全部照片".equals(picGroups.get(groupPosition).first.get("title"))){
                for(PoiRoadAuditedRoadResultDetailPictureItemModel temp : picGroups.get(groupPosition).second){
                    String imgUrl = "https://crowd.is.autonavi.com/showpic/" + temp.getId() + "?type=pic";
                    String bottomText = null;
                    // The caption comes from temp, so each photo in the viewer shows its own
                    // reason.
                    if(!TextUtils.isEmpty(temp.getReason())){
                        bottomText = "不合格原因："+temp.getReason();
                    }
                    dataModel.addPhotoInfo(new GTPhotoInfoModel(imgUrl, bottomText, null));
                }
                // Server orders are 1-based, so setCurrentIndex below subtracts one: a
                // pic_order_total of 3 opens the third photo at index 2.
                index = aAuditPhoto.getOrderInTotal();
            // 不合格照片
            }else if("不合格照片".equals(picGroups.get(groupPosition).first.get("title"))){
                for(Pair<String, Boolean> op : aAuditPhoto.getFailIds()){
                    String imgUrl = "https://crowd.is.autonavi.com/showpic/" + op.first + "?type=pic";
                    String hotText = null;
                    // The flag is true only when show_flag was 1 in parsePicItem.
                    if(op.second){
                        hotText = "不合格原因："+aAuditPhoto.getReason();
                    }
                    dataModel.addPhotoInfo(new GTPhotoInfoModel(imgUrl, hotText, null));
                }
                // Position within the fail list, also 1-based.
                index = aAuditPhoto.getOrderInFail();
            }
            dataModel.setTitle(title);
            dataModel.setCurrentIndex(index-1);
            GTPhotoViewIntentModel model = new GTPhotoViewIntentModel();
            // The viewer is read-only, with delete and rotate turned off.
            GTPVIOptionModel optionModel = new GTPVIOptionModel().setHasDelete(false).setHasRotate(false);
            model.setOptionModel(optionModel);
            model.setDataModel(dataModel);
            // Started from the application context, hence FLAG_ACTIVITY_NEW_TASK on the next line.
            Intent photoViewerIntent = GTPhotoViewerPresenter.createIntent(CPApplication.mContext, model);
            photoViewerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CPApplication.mContext.startActivity(photoViewerIntent);
            // Returning true marks the click as handled.
            return true;
        }
    };

    public PoiRoadAuditedRoadResultEditAdapter editAdapter;
    
    /**
     * Opens the viewer over every picture id of the tapped edit item, each photo captioned with
     * the same reason when it is non-empty and subtitled with the POI name.
     */
    public ExpandableListView.OnChildClickListener editClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
            //合法、不合法
            String title = editGroups.get(groupPosition).first.get("title");
            boolean isGroupChecked = !"不合格编辑".equals(title);

            int index = 0;

            PoiRoadAuditedRoadResultDetailEditItemModel temp = editGroups.get(groupPosition).second.get(childPosition);
            int len = temp.getPicIds().size();
            GTPVIDataModelPhotoList dataModel = new GTPVIDataModelPhotoList();
            for(int i=0;i<len;i++){
                String id = temp.getPicIds().get(i);
                String imgUrl = "https://crowd.is.autonavi.com/showpic/" + id + "?type=pic";
                String hotText = null;
                if(!TextUtils.isEmpty(temp.getReason())){
                    hotText = "不合格原因："+temp.getReason();
                }
                dataModel.addPhotoInfo(new GTPhotoInfoModel(imgUrl, hotText, "商铺名称："+temp.getPoiName()));
                // The start position is the entry equal to the item's own pic_id; with duplicates
                // the last match wins, and with no match the viewer opens at 0. Example: picIds
                // [a, b, c] with picId b give index 1, used as is, without the minus one of the
                // photo listener.
                if(temp.getPicId().equals(id)){
                    index = i;
                }
            }

            dataModel.setTitle(title);
            dataModel.setCurrentIndex(index);
            GTPhotoViewIntentModel aGTPhotoViewIntentModel = new GTPhotoViewIntentModel();
            GTPVIOptionModel optionModel = new GTPVIOptionModel().setHasDelete(false).setHasRotate(false);
            aGTPhotoViewIntentModel.setOptionModel(optionModel);
            aGTPhotoViewIntentModel.setDataModel(dataModel);
            Intent aTargetIntent = GTPhotoViewerPresenter.createIntent(CPApplication.mContext, aGTPhotoViewIntentModel);
            aTargetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CPApplication.mContext.startActivity(aTargetIntent);
            return true;
        }
    };

    public IAnyAsyncCallback picResponseCallback = new IAnyAsyncCallback() {
        @Override
        public void onSuccess(AnyResponse response) {
            // Cleared before parsing so a reply does not stack on earlier groups, since
            // showPicGroups only appends.
            picGroups.clear();
            try {
                JSONObject obj = new JSONObject(response.getData().toString());
                int errno = obj.getInt("errno");
                // A nonzero errno leaves picGroups empty and changes nothing on the view.
                if (errno == 0) {
                    PoiRoadAuditedRoadResultDetailPictureModel result = parsePicResult(obj);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Tips "late" become "(late)"; empty tips give an empty string.
                    String tip = TextUtils.isEmpty(result.getTips()) ? "" : String.format("(%s)", result.getTips());
                    // p_money defaults to -1 in parsePicResult, so a missing amount shows "¥--元";
                    // otherwise "0.00" keeps two decimals, so 12.5 shows as "¥12.50元".
                    view.setPicSummary("¥" + (result.getMoney() < 0 ? "--" : df.format(result.getMoney())) + "元", tip);
                    // The count is the size of all_pic_list, not of the fail list.
                    view.setPicCount(result.getAllPics() != null ? result.getAllPics().size() : 0);
                    showPicGroups(result.getFailPics(), result.getAllPics());
                }
            } catch (Throwable e) {
                showPicGroups(null, null);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // Network failure is reported with a toast, then empty groups are shown.
            ToastUtils.show(CPApplication.mContext.
                    getResources().getText(R.string.record_network_failure).toString());
            showPicGroups(null, null);
            error.printStackTrace();
        }
    };

    public IAnyAsyncCallback editResponseCallback = new IAnyAsyncCallback() {
        @Override
        public void onSuccess(AnyResponse response) {
            editGroups.clear();
            try {
                JSONObject obj = new JSONObject(response.getData().toString());
                int errno = obj.getInt("errno");
                if (errno == 0) {
                    PoiRoadAuditedRoadResultDetailEditModel result = parseEditResult(obj);
                    // Unlike the photo summary, "0.##" drops trailing zeros: 12.5 shows as
                    // "¥12.5元" and 12.0 as "¥12元".
                    DecimalFormat df = new DecimalFormat("0.##");
                    String tip = TextUtils.isEmpty(result.getTips()) ? "" : String.format("(%s)", result.getTips());
                    view.setEditSummary("¥" + (result.getMoney() < 0 ? "--" : df.format(result.getMoney())) + "元", tip);
                    int len2 = result.getFailEdits() != null ? result.getFailEdits().size() : 0;
                    int len3 = result.getPassEdits() != null ? result.getPassEdits().size() : 0;
                    // The edit count is failed plus passed; 2 invalid and 5 valid show 7.
                    view.setEditCount(len2 + len3);
                    showEditGroups(result.getFailEdits(), result.getPassEdits());
                }
            } catch (Throwable e) {
                showEditGroups(null, null);
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // Unlike the photo callback, no toast is shown; only the empty groups appear.
            showEditGroups(null, null);
            error.printStackTrace();
        }
    };

    /**
     * 解析图片审核结果
     */
    public final PoiRoadAuditedRoadResultDetailPictureModel parsePicResult(JSONObject obj) {
        // On a JSONException, the fields set before the failure are kept and the rest keep the
        // defaults from new PoiRoadAuditedRoadResultDetailPictureModel().
        PoiRoadAuditedRoadResultDetailPictureModel result = new PoiRoadAuditedRoadResultDetailPictureModel();
        try {
            result.setMoney((float) obj.optDouble("p_money", -1));
            // optDouble without a default gives NaN when the key is missing, and optString gives
            // an empty string.
            result.setFinishRate((float) obj.optDouble("finish_rate"));
            result.setTips(obj.optString("tips"));
            result.setDiscount((float) obj.optDouble("discount"));
            result.setDiscountReason(obj.optString("discount_reason"));
            // unpass_pic_list and all_pic_list are read the same way; when an array is absent or
            // empty its setter is not called.
            JSONArray arrayFL1 = obj.optJSONArray("unpass_pic_list");
            if (arrayFL1 != null && arrayFL1.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailPictureItemModel> tmpList = new ArrayList<PoiRoadAuditedRoadResultDetailPictureItemModel>();
                int len1 = arrayFL1.length();
                for (int i = 0; i < len1; i++) {
                    JSONObject item = arrayFL1.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailPictureItemModel tmp = parsePicItem(item);
                    tmpList.add(tmp);
                }
                // Set only after the whole loop, so one element that is not an object drops this
                // entire list rather than part of it.
                result.setFailPics(tmpList);
            }
            JSONArray arrayFL2 = obj.optJSONArray("all_pic_list");
            if (arrayFL2 != null && arrayFL2.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailPictureItemModel> tmpList = new ArrayList<PoiRoadAuditedRoadResultDetailPictureItemModel>();
                int len2 = arrayFL2.length();
                for (int i = 0; i < len2; i++) {
                    JSONObject item = arrayFL2.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailPictureItemModel tmp = parsePicItem(item);
                    tmpList.add(tmp);
                }
                result.setAllPics(tmpList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析编辑审核结果
     */
    public final PoiRoadAuditedRoadResultDetailEditModel parseEditResult(JSONObject obj) {
        // Same rules as parsePicResult: a missing p_money becomes -1, and on a JSONException the
        // fields already set are kept.
        PoiRoadAuditedRoadResultDetailEditModel result = new PoiRoadAuditedRoadResultDetailEditModel();
        try {
            result.setMoney((float) obj.optDouble("p_money", -1));
            result.setFinishRate((float) obj.optDouble("finish_rate"));
            result.setTips(obj.optString("tips"));
            result.setDiscount((float) obj.optDouble("discount"));
            result.setDiscountReason(obj.optString("discount_reason"));
            // invalid_poi_list fills the failed edits and valid_poi_list the passed ones; either
            // is skipped when absent or empty.
            JSONArray arrayFL1 = obj.optJSONArray("invalid_poi_list");
            if (arrayFL1 != null && arrayFL1.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailEditItemModel> tmpList = new ArrayList<PoiRoadAuditedRoadResultDetailEditItemModel>();
                int len1 = arrayFL1.length();
                for (int i = 0; i < len1; i++) {
                    JSONObject item = arrayFL1.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailEditItemModel tmp = parseEditItem(item);
                    tmpList.add(tmp);
                }
                result.setFailEdits(tmpList);
            }
            JSONArray arrayFL2 = obj.optJSONArray("valid_poi_list");
            if (arrayFL2 != null && arrayFL2.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailEditItemModel> tmpList = new ArrayList<PoiRoadAuditedRoadResultDetailEditItemModel>();
                int len2 = arrayFL2.length();
                for (int i = 0; i < len2; i++) {
                    JSONObject item = arrayFL2.getJSONObject(i);
                    PoiRoadAuditedRoadResultDetailEditItemModel tmp = parseEditItem(item);
                    tmpList.add(tmp);
                }
                result.setPassEdits(tmpList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps one photo entry; missing order fields become 0 through optInt, and a JSONException from
     * the flag list is passed up to parsePicResult.
     */
    public final PoiRoadAuditedRoadResultDetailPictureItemModel parsePicItem(JSONObject item) throws JSONException {
        PoiRoadAuditedRoadResultDetailPictureItemModel tmp = new PoiRoadAuditedRoadResultDetailPictureItemModel();
        tmp.setId(item.optString("pic_id"));
        tmp.setOrderInTotal(item.optInt("pic_order_total"));
        tmp.setOrderInFail(item.optInt("pic_order_unpass"));
        tmp.setReason(item.optString("pic_audit_reason"));
        JSONArray arrayFL1 = item.optJSONArray("shentu_group_pic_flag_list");
        if (arrayFL1 != null && arrayFL1.length() > 0) {
            int len = arrayFL1.length();
            List<Pair<String, Boolean>> flagList = new ArrayList<Pair<String, Boolean>>();
            for (int i = 0; i < len; i++) {
                String picId = arrayFL1.getJSONObject(i).optString("pic_id");
                // show_flag 1 maps to true, and any other value, including a missing one, maps to
                // false.
                int flag = arrayFL1.getJSONObject(i).optInt("show_flag");
                flagList.add(new Pair<String, Boolean>(picId, flag == 1));
            }
            // Without a non-empty flag list, setFailIds is not called.
            tmp.setFailIds(flagList);
        }
        return tmp;
    }

    /**
     * Maps one edit entry; pic_id selects the start photo in editClickListener, and pic_id_list
     * supplies all the photos the viewer shows.
     */
    public final PoiRoadAuditedRoadResultDetailEditItemModel parseEditItem(JSONObject item) throws JSONException {
        PoiRoadAuditedRoadResultDetailEditItemModel tmp = new PoiRoadAuditedRoadResultDetailEditItemModel();
        tmp.setPicId(item.optString("pic_id"));
        tmp.setPoiId(item.optString("poiid"));
        tmp.setPoiName(item.optString("poi_name"));
        tmp.setReason(item.optString("audit_reason"));
        tmp.setOriginEditName(item.optString("edit_orig_name"));
        JSONArray arrayFL1 = item.optJSONArray("pic_id_list");
        if (arrayFL1 != null && arrayFL1.length() > 0) {
            int len = arrayFL1.length();
            List<String> picIdList = new ArrayList<String>();
            for (int i = 0; i < len; i++) {
                String picId = arrayFL1.getString(i);
                picIdList.add(picId);
            }
            tmp.setPicIds(picIdList);
        }
        return tmp;
    }

    /**
     * isPic picks both the URL and the callback; a null or empty task id returns without a
     * request, so neither callback runs and its group list stays empty.
     */
    public final void requestAuditList(String taskId, boolean isPic) {
        if (TextUtils.isEmpty(taskId)) return;
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(isPic ? Urls.dlRoadPictureAuditDetail : Urls.dlRoadEditAuditDetail);
        params.addParam("task_id", taskId);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, isPic ? picResponseCallback : editResponseCallback);
    }

    /**
     * 更新编辑审核结果
     */
    public final void showEditGroups(List<PoiRoadAuditedRoadResultDetailEditItemModel> invalidPois, List<PoiRoadAuditedRoadResultDetailEditItemModel> validPois) {
        // Appends two groups without clearing, so the success callback clears editGroups before
        // calling this.
        Map<String, String> params1 = new HashMap<>();
        params1.put("title", "不合格编辑");
        // A null list counts as "0" but stays null inside the pair.
        params1.put("number", String.valueOf(invalidPois == null ? 0 : invalidPois.size()));
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>> group1 =
                new Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>>(params1, invalidPois);
        editGroups.add(group1);
        Map<String, String> params2 = new HashMap<>();
        params2.put("title", "合格编辑");
        params2.put("number", String.valueOf(validPois == null ? 0 : validPois.size()));
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>> group2 =
                new Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>>(params2, validPois);
        editGroups.add(group2);

        // Hands the view the adapter, which wraps editGroups, together with the click listener,
        // after both groups are in place.
        view.setEditAdapter(editAdapter, editClickListener);
    }

    /**
     * 更新图片审核结果
     */
    public final void showPicGroups(List<PoiRoadAuditedRoadResultDetailPictureItemModel> failPics, List<PoiRoadAuditedRoadResultDetailPictureItemModel> allPics) {
        // The fail group goes first, so picClickListener sees it at group position 0 and the
        // all-photos group at 1.
        Map<String, String> params1 = new HashMap<>();
        params1.put("title", "不合格照片");
        params1.put("number", String.valueOf(failPics == null ? 0 : failPics.size()));
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>> group1 =
                new Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>(params1, failPics);
        picGroups.add(group1);
        Map<String, String> params2 = new HashMap<>();
        params2.put("title", "全部照片");
        params2.put("number", String.valueOf(allPics == null ? 0 : allPics.size()));
        Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>> group2 =
                new Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>(params2, allPics);
        picGroups.add(group2);

        // Hands the view picAdapter, which wraps picGroups, with its listener, after both groups
        // are added.
        view.setPicAdapter(picAdapter, picClickListener);
    }
}
