/*
 * Loads and shows the audit results of one road task in two expandable lists, one for photo audits
 * and one for edit audits. onAttachView reads the road id, task id and inner flag from the
 * launching Intent, builds both adapters over the shared pictureGroups and editGroups lists, then
 * sends two asynchronous requests with the same task id. Each callback parses its JSON into a
 * model, pushes money text, tips and counts to the view, and fills its group list with two headed
 * groups before handing the adapter and click listener to the view. Tapping a child builds a photo
 * list from that group and opens the photo viewer at the tapped photo.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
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
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerPresenter;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModelPhotoList;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultDetailEditItemModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultDetailEditModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit.PoiRoadAuditedRoadResultEditAdapter;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultDetailPictureItemModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultDetailPictureModel;
import com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture.PoiRoadAuditedRoadResultPictureAdapter;
import com.alsavio.basic.utils.KxToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is kept in its own field as well as passed to the base class, and only the first
 * attached view is ever used.
 */
public class CPPoiRoadAuditedRoadResultPresent extends CPMVPPresent<IPoiRoadAuditedRoadResultContract.IView> {
    
    /** 由调用者传递的道路id */
    private static final String ROAD_ID_KEY = "roadId";
    
    /** 由调用者传递的任务id */
    private static final String TASK_ID_KEY = "taskId";
    
    /** 由调用者传递的是否内部 */
    private static final String IS_INNER_KEY = "isInner";
    
    /** 照片审核结果列表适配器 */
    private PoiRoadAuditedRoadResultPictureAdapter pictureAdapter;
    
    /** 照片审核结果列表需要的数据 */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailPictureItemModel>>> pictureGroups;
    
    /** 编辑审核结果列表适配器 */
    private PoiRoadAuditedRoadResultEditAdapter editAdapter;
    
    /** 编辑审核结果列表需要的数据 */
    private List<Pair<Map<String, String>, List<PoiRoadAuditedRoadResultDetailEditItemModel>>> editGroups;
    
    /**
     * Set by the first onAttachView call; the callbacks and both setup methods call it, and the
     * requests are only sent after it is set.
     */
    private IPoiRoadAuditedRoadResultContract.IView view;
    /**
     * Launching Intent whose extras are read in onAttachView under the three keys above.
     */
    private Intent intent;
    
    /**
     * The group lists are created here, before any adapter, so the adapters built in onAttachView
     * wrap the same list instances that the callbacks later fill.
     */
    public CPPoiRoadAuditedRoadResultPresent(Intent intent) {
        pictureGroups = new ArrayList<>();
        editGroups = new ArrayList<>();
        this.intent = intent;
    }
    
    /**
     * Builds the viewer's photo list from the tapped group: every item of the group for the
     * all-photos group, or the failIds of the tapped item for the failed group. Returns true so
     * the list treats the click as handled.
     */
    private ExpandableListView.OnChildClickListener pictureChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
            
            String title = pictureGroups.get(groupPosition).first.get("title");
            PoiRoadAuditedRoadResultDetailPictureItemModel item = pictureGroups.get(groupPosition).second.get(childPosition);
            
            GTPVIDataModelPhotoList photos = new GTPVIDataModelPhotoList();
            int currentIndex = 0;
            
            // 点击列表的全部照片时
            if("全部照片".equals(pictureGroups.get(groupPosition).first.get("title"))){
                
                for (PoiRoadAuditedRoadResultDetailPictureItemModel model : pictureGroups.get(groupPosition).second) {
                    
                    // 设置照片
                    StringBuffer picUrl = new StringBuffer();
                    picUrl.append("https://crowd.is.autonavi.com/showpic/");
                    picUrl.append(model.getId());
                    picUrl.append("?type=pic");
                    
                    // 设置信息内容
                    StringBuffer infoContent = new StringBuffer();
                    // An empty reason gives a null info text, so that photo gets no caption in the
                    // viewer.
                    if (TextUtils.isEmpty(model.getReason())) {
                        infoContent = null;
                    } else {
                        infoContent.append("不合格原因：").append(model.getReason());
                    }
                    photos.addPhotoInfo(new GTPhotoInfoModel(picUrl.toString(),
                            infoContent == null ? null : infoContent.toString(), null));
                }
                
                // The server order is 1-based and is shifted at setCurrentIndex below, e.g. order
                // 3 opens the third photo at index 2.
                currentIndex = item.getOrderInTotal();
            }else if("不合格照片".equals(pictureGroups.get(groupPosition).first.get("title"))){
                
                // Each pair holds a picture id and its show flag; only flagged pictures carry the
                // tapped item's reason as caption.
                for (Pair<String, Boolean> pair : item.getFailIds()) {
                    
                    // 设置照片
                    StringBuffer picUrl = new StringBuffer();
                    picUrl.append("https://crowd.is.autonavi.com/showpic/");
                    picUrl.append(pair.first);
                    picUrl.append("?type=pic");
                    
                    // 设置信息内容
                    StringBuffer infoContent = new StringBuffer();
                    if (pair.second) {
                        infoContent.append("不合格原因：").append(item.getReason());
                    } else {
                        infoContent = null;
                    }
                    
                    photos.addPhotoInfo(new GTPhotoInfoModel(picUrl.toString(),
                            infoContent == null ? null : infoContent.toString(), null));
                }
                
                // Position of the tapped item among the failed photos, also 1-based.
                currentIndex = item.getOrderInFail();
            }
            
            photos.setTitle(title);
            // Converts the 1-based order to the viewer's 0-based index; a group with neither title
            // leaves currentIndex at 0, giving -1.
            photos.setCurrentIndex(currentIndex - 1);
            
            GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
            intentModel.setOptionModel(new GTPVIOptionModel().setHasDelete(false).setHasRotate(false));
            intentModel.setDataModel(photos);
            
            // The application context is used rather than an Activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added before startActivity.
            Intent intent = GTPhotoViewerPresenter.createIntent(CPApplication.mContext, intentModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CPApplication.mContext.startActivity(intent);
            
            return true;
        }
    };
    
    /**
     * Opens every picture of the tapped edit item, each captioned with the item's reason and shop
     * name, starting at the picture whose id equals the item's own picId.
     */
    private ExpandableListView.OnChildClickListener editChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
            
            String title = editGroups.get(groupPosition).first.get("title");
            boolean isFailEdit = "不合格编辑".equals(title);
            
            PoiRoadAuditedRoadResultDetailEditItemModel item = editGroups.get(groupPosition).second.get(childPosition);
            
            GTPVIDataModelPhotoList photos = new GTPVIDataModelPhotoList();
            int currentIndex = 0;
            
            for(int index = 0; index < item.getPicIds().size(); index ++){
                
                String picId = item.getPicIds().get(index);
                // 设置照片
                StringBuffer picUrl = new StringBuffer();
                picUrl.append("https://crowd.is.autonavi.com/showpic/");
                picUrl.append(picId);
                picUrl.append("?type=pic");
                
                // 设置信息内容
                StringBuffer infoContent = new StringBuffer();
                if (TextUtils.isEmpty(item.getReason())) {
                    infoContent = null;
                } else {
                    infoContent.append("不合格原因：").append(item.getReason());
                }
                
                // 设置商铺名称
                StringBuffer shopName = new StringBuffer().append("商铺名称：").append(item.getPoiName());
                
                photos.addPhotoInfo(new GTPhotoInfoModel(picUrl.toString(),
                        infoContent == null ? null : infoContent.toString(), shopName.toString()));
                
                // Indices here are already 0-based: picIds [a, b, c] with picId b opens at 1; if
                // picId is not in the list the viewer opens at 0.
                if(item.getPicId().equals(picId)){
                    currentIndex = index;
                }
            }
            
            photos.setTitle(title);
            photos.setCurrentIndex(currentIndex);
            
            GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
            intentModel.setOptionModel(new GTPVIOptionModel().setHasDelete(false).setHasRotate(false));
            intentModel.setDataModel(photos);
            
            Intent intent = GTPhotoViewerPresenter.createIntent(CPApplication.mContext, intentModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CPApplication.mContext.startActivity(intent);
            
            return true;
        }
    };
    
    /**
     * Both outcomes end in setupPictureGroups, so even a failed request shows the two headers with
     * a count of 0.
     */
    private IAnyAsyncCallback pictureCallback = new IAnyAsyncCallback() {
        @Override
        public void onFailure(Throwable throwable) {
            
            // Only the picture request shows a network toast on failure; the edit callback fails
            // silently.
            KxToast.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
            setupPictureGroups(null, null);
            throwable.printStackTrace();
        }
        
        @Override
        public void onSuccess(AnyResponse anyResponse) {
            // Cleared before parsing because setupPictureGroups only appends; without this a
            // second response would stack four groups.
            pictureGroups.clear();
            try {
                JSONObject result = new JSONObject(anyResponse.getData().toString());
                
                // A non-zero errno leaves the list cleared and the view untouched, since no setup
                // call is made.
                if (result.getInt("errno") == 0) {
                    PoiRoadAuditedRoadResultDetailPictureModel data = parsePictureModel(result);
                    // Picture money always shows two decimals, e.g. 3.5 becomes 3.50; a negative
                    // value, including the -1 default for a missing p_money, shows as --.
                    DecimalFormat format = new DecimalFormat("0.00");
                    
                    // Tips are wrapped in parentheses only when present, e.g. tips x gives (x),
                    // otherwise an empty string.
                    String tips = TextUtils.isEmpty(data.getTips()) ? "" : String.format("(%s)", data.getTips());
                    
                    view.setTipsPicture("¥"+(data.getMoney() < 0 ? "--" : format.format(data.getMoney())) + "元", tips);
                    view.setPictureNum(data.getAllPics() != null ? data.getAllPics().size() : 0);
                    setupPictureGroups(data.getFailPics(), data.getAllPics());
                }
            } catch (Throwable e) {
                setupPictureGroups(null, null);
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Same flow as pictureCallback for the edit audit, with no toast on failure.
     */
    private IAnyAsyncCallback editCallback = new IAnyAsyncCallback() {
        @Override
        public void onFailure(Throwable throwable) {
            setupEditGroups(null, null);
            throwable.printStackTrace();
        }
        
        @Override
        public void onSuccess(AnyResponse anyResponse) {
            editGroups.clear();
            try {
                JSONObject result = new JSONObject(anyResponse.getData().toString());
                
                if (result.getInt("errno") == 0) {
                    // Edit money drops trailing zeros instead, e.g. 3.50 gives 3.5 and 3.00 gives
                    // 3.
                    DecimalFormat format = new DecimalFormat("0.##");
                    
                    PoiRoadAuditedRoadResultDetailEditModel data = parseEditModel(result);
                    String tips = TextUtils.isEmpty(data.getTips()) ? "" : String.format("(%s)", data.getTips());
                    
                    view.setTipsEdit("¥"+(data.getMoney() < 0 ? "--" : format.format(data.getMoney())) + "元", tips);
                    // The shown edit count is failed plus passed items, each absent list counting
                    // 0, e.g. 2 failed and 5 passed gives 7.
                    int failNum = data.getFailEdits() != null ? data.getFailEdits().size() : 0;
                    int passNum = data.getPassEdits() != null ? data.getPassEdits().size() : 0;
                    view.setEditNum(failNum + passNum);
                    setupEditGroups(data.getFailEdits(), data.getPassEdits());
                }
            } catch (Throwable e) {
                setupEditGroups(null, null);
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Missing number fields take optDouble's NaN, except p_money, which defaults to -1 so the
     * callback can show --. A list stays unset when its array is missing or empty. A JSONException
     * from an array element that is not an object ends parsing and returns the model as filled so
     * far.
     */
    private PoiRoadAuditedRoadResultDetailPictureModel parsePictureModel(JSONObject response) {
        PoiRoadAuditedRoadResultDetailPictureModel result = new PoiRoadAuditedRoadResultDetailPictureModel();
        
        try {
            result.setMoney((float)response.optDouble("p_money", -1));
            result.setFinishRate((float)response.optDouble("finish_rate"));
            result.setTips(response.optString("tips"));
            result.setDiscount((float)response.optDouble("discount"));
            result.setDiscountReason(response.optString("discount_reason"));
            
            JSONArray jsonFailPics = response.optJSONArray("unpass_pic_list");
            if (jsonFailPics != null && jsonFailPics.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailPictureItemModel> failPics = new ArrayList<>();
                
                for (int index = 0; index < jsonFailPics.length(); index++) {
                    PoiRoadAuditedRoadResultDetailPictureItemModel item = parsePictureItem(jsonFailPics.getJSONObject(index));
                    failPics.add(item);
                }
                result.setFailPics(failPics);
            }
            
            JSONArray jsonAllPics = response.optJSONArray("all_pic_list");
            if (jsonAllPics != null && jsonAllPics.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailPictureItemModel> allPics = new ArrayList<>();
                
                for (int index = 0; index < jsonAllPics.length(); index++) {
                    PoiRoadAuditedRoadResultDetailPictureItemModel item = parsePictureItem(jsonAllPics.getJSONObject(index));
                    allPics.add(item);
                }
                result.setAllPics(allPics);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Same rules as parsePictureModel, reading invalid_poi_list into the failed edits and
     * valid_poi_list into the passed edits.
     */
    private PoiRoadAuditedRoadResultDetailEditModel parseEditModel(JSONObject response) {
        PoiRoadAuditedRoadResultDetailEditModel result = new PoiRoadAuditedRoadResultDetailEditModel();
        
        try {
            result.setMoney((float)response.optDouble("p_money", -1));
            result.setFinishRate((float)response.optDouble("finish_rate"));
            result.setTips(response.optString("tips"));
            result.setDiscount((float)response.optDouble("discount"));
            result.setDiscountReason(response.optString("discount_reason"));
            
            JSONArray jsonFailEdits = response.optJSONArray("invalid_poi_list");
            if (jsonFailEdits != null && jsonFailEdits.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailEditItemModel> failEdits = new ArrayList<>();
                
                for (int index = 0; index < jsonFailEdits.length(); index++) {
                    PoiRoadAuditedRoadResultDetailEditItemModel item = parseEditItem(jsonFailEdits.getJSONObject(index));
                    failEdits.add(item);
                }
                result.setFailEdits(failEdits);
            }
            
            JSONArray jsonPassEdits = response.optJSONArray("valid_poi_list");
            if (jsonPassEdits != null && jsonPassEdits.length() > 0) {
                List<PoiRoadAuditedRoadResultDetailEditItemModel> passEdits = new ArrayList<>();
                
                for (int index = 0; index < jsonPassEdits.length(); index++) {
                    PoiRoadAuditedRoadResultDetailEditItemModel item = parseEditItem(jsonPassEdits.getJSONObject(index));
                    passEdits.add(item);
                }
                result.setPassEdits(passEdits);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Missing orders default to 0. Each flag-list element becomes a pair of picture id and whether
     * show_flag equals 1; any other value, or none, gives false. failIds stays unset when the list
     * is missing or empty.
     */
    private PoiRoadAuditedRoadResultDetailPictureItemModel parsePictureItem(JSONObject json) throws JSONException {
        PoiRoadAuditedRoadResultDetailPictureItemModel result = new PoiRoadAuditedRoadResultDetailPictureItemModel();
        
        result.setId(json.optString("pic_id"));
        result.setOrderInTotal(json.optInt("pic_order_total"));
        result.setOrderInFail(json.optInt("pic_order_unpass"));
        result.setReason(json.optString("pic_audit_reason"));
        
        JSONArray jsonIds = json.optJSONArray("shentu_group_pic_flag_list");
        if (jsonIds != null && jsonIds.length() > 0) {
            List<Pair<String, Boolean>> ids = new ArrayList<>();
            
            for (int index = 0; index < jsonIds.length(); index++) {
                String id = jsonIds.getJSONObject(index).optString("pic_id");
                boolean flag = jsonIds.getJSONObject(index).optInt("show_flag") == 1;
                ids.add(new Pair<>(id, flag));
            }
            
            result.setFailIds(ids);
        }
        
        return result;
    }
    
    /**
     * Missing string fields become empty strings through optString; picIds stays unset when
     * pic_id_list is missing or empty.
     */
    private PoiRoadAuditedRoadResultDetailEditItemModel parseEditItem(JSONObject json) throws JSONException {
        PoiRoadAuditedRoadResultDetailEditItemModel result = new PoiRoadAuditedRoadResultDetailEditItemModel();
        
        result.setPicId(json.optString("pic_id"));
        result.setPoiId(json.optString("poiid"));
        result.setPoiName(json.optString("poi_name"));
        result.setReason(json.optString("audit_reason"));
        result.setOriginEditName(json.optString("edit_orig_name"));
        
        JSONArray jsonPicIds = json.optJSONArray("pic_id_list");
        if (jsonPicIds != null && jsonPicIds.length() > 0) {
            List<String> picIds = new ArrayList<>();
            
            for (int index = 0; index < jsonPicIds.length(); index++) {
                picIds.add(jsonPicIds.getString(index));
            }
            
            result.setPicIds(picIds);
        }
        
        return result;
    }
    
    /**
     * An empty or null task id sends nothing, so that list gets no groups at all. The flag selects
     * both the endpoint and the callback, keeping each response paired with its own parser.
     */
    private void requestAuditDetail(String taskId, boolean isForPicture) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(isForPicture ? Urls.dlRoadPictureAuditDetail : Urls.dlRoadEditAuditDetail);
        request.addParam("task_id", taskId);
        
        AnyNetworkManager.getInstance().getGlobalAnyNetwork()
                .asyncRequest(request, isForPicture ? pictureCallback : editCallback);
    }
    
    /**
     * Appends exactly two groups, failed first and passed second, with counts as strings; null
     * item lists are stored as they are. The view is called only after both groups are added.
     */
    private void setupEditGroups(List<PoiRoadAuditedRoadResultDetailEditItemModel> failEdits,
            List<PoiRoadAuditedRoadResultDetailEditItemModel> passEdits) {
        Map<String, String> headerInfo = new HashMap<>();
        headerInfo.put("title", "不合格编辑");
        headerInfo.put("number", String.valueOf(failEdits == null ? 0 : failEdits.size()));
        editGroups.add(new Pair<>(headerInfo, failEdits));
        
        headerInfo = new HashMap<>();
        headerInfo.put("title", "合格编辑");
        headerInfo.put("number", String.valueOf(passEdits == null ? 0 : passEdits.size()));
        editGroups.add(new Pair<>(headerInfo, passEdits));
        
        view.setEditAdapterAndChildClickListener(editAdapter, editChildClickListener);
    }
    
    /**
     * The failed group always comes before the all-photos group; pictureChildClickListener tells
     * them apart by title.
     */
    private void setupPictureGroups(List<PoiRoadAuditedRoadResultDetailPictureItemModel> failPics,
            List<PoiRoadAuditedRoadResultDetailPictureItemModel> allPics) {
        Map<String, String> headerInfo = new HashMap<>();
        headerInfo.put("title", "不合格照片");
        headerInfo.put("number", String.valueOf(failPics == null ? 0 : failPics.size()));
        pictureGroups.add(new Pair<>(headerInfo, failPics));
        
        headerInfo = new HashMap<>();
        headerInfo.put("title", "全部照片");
        headerInfo.put("number", String.valueOf(allPics == null ? 0 : allPics.size()));
        pictureGroups.add(new Pair<>(headerInfo, allPics));
        
        view.setPictureAdapterAndChildClickListener(pictureAdapter, pictureChildClickListener);
    }
    
    /**
     * Puts the road id, task id and inner flag under the same keys that onAttachView reads;
     * NEW_TASK lets a non-Activity context start the screen.
     */
    public static void show(Context context, String roadId, String taskId, boolean isInner) {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setClass(context, CPPoiRoadAuditedRoadResultActivity.class);
        mIntent.putExtra(ROAD_ID_KEY, roadId);
        mIntent.putExtra(TASK_ID_KEY, taskId);
        mIntent.putExtra(IS_INNER_KEY, isInner);
        context.startActivity(mIntent);
    }
    
    /**
     * Only the first attach sets up the screen and sends the requests; a later attach returns
     * right after the base class call. Adapters are built before the requests, so they exist
     * before either callback runs.
     */
    @Override
    public void onAttachView(@NonNull IPoiRoadAuditedRoadResultContract.IView view) {
        super.onAttachView(view);
        
        if (this.view != null) {
            return;
        }
        
        this.view = view;
        
        String roadId = intent.getStringExtra(ROAD_ID_KEY);
        // A missing road id shows -- in the title.
        this.view.setTitle("道路" + (roadId == null ? "--" : roadId));
        // Tips visibility follows the inner flag, false when the extra is absent.
        this.view.setTipsVisable(intent.getBooleanExtra(IS_INNER_KEY, false));
        
        pictureAdapter = new PoiRoadAuditedRoadResultPictureAdapter(pictureGroups);
        editAdapter = new PoiRoadAuditedRoadResultEditAdapter(editGroups);
        
        String taskId = intent.getStringExtra(TASK_ID_KEY);
        requestAuditDetail(taskId, true);
        requestAuditDetail(taskId, false);
    }
}
