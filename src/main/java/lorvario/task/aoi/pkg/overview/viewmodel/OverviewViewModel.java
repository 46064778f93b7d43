/*
 * Drives the overview of one CommunityPack. init reads a stored flag and requests camera
 * distances, and queryTaskDetail loads the package with its points and publishes display data
 * through the LiveData fields. Every action goes through LogicRouter by name, and the callbacks
 * post to info, pois, submittable, update and closeEvent or show toasts. Marking and clearing the
 * cannot-enter flag both end by calling queryTaskDetail again, so the screen is rebuilt from
 * stored state. Camera distances are written to the local points by a PoiUpdateTask. pack stays
 * null until the first successful detail load.
 */
package lorvario.task.aoi.pkg.overview.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.google.gson.reflect.TypeToken;
import com.alsavio.basic.modules.SingleLiveEvent;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.SinglePoi;

import com.prinefen.router.logic.LogicRouter;
import lorvario.task.aoi.base.network.GsonUtils;
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager;
import unnamed.Logger6;
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle;
import unnamed.OptionItem;
import com.prinefen.router.logic.LogicResult;
import lorvario.task.aoi.pkg.overview.model.entity.CameraDistanceResponse;
import unnamed.ThreadDispatcher2;

public class OverviewViewModel extends BaseViewModel {
    /**
     * Both ids are set by init. pkgOrderId keys every package action, while uid is sent only with
     * the detail query.
     */
    public String uid;
    public String pkgOrderId;

    public MutableLiveData<OptionItem> info = new MutableLiveData<>();
    public MutableLiveData<List<PoiBundle>> pois = new MutableLiveData<>();
    public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    /**
     * Starts true. It is replaced by the stored flag from init when the router returns a Boolean,
     * and onMarkNoEntryResult sets it to the opposite of instantDone.
     */
    public boolean enterable = true;
    public MutableLiveData<Boolean> submittable = new MutableLiveData<>();
    public MutableLiveData<CameraDistanceResponse.Data> update = new MutableLiveData<>();
    /**
     * Set in onTaskLoaded from the first element of the detail pair; isPackChecked handles the
     * null it holds before that.
     */
    public CommunityPack pack;

    public OverviewViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(String uid, String pkgOrderId) {
        this.uid = uid;
        this.pkgOrderId = pkgOrderId;

        // The two requests are asynchronous and independent, so enterable and update may be set in
        // either order.
        LogicRouter.asynExecute("区域任务.区域包.预览.SP.获取是否需要显示无法进院对话框",
                MapCreator.singletonMap("context", getApplication()),
                this::applyEnterableFlag);

        //请求距离
        LogicRouter.asynExecute("区域任务.区域包.相机距离.网络请求", MapCreator.singletonMap("taskId",pkgOrderId),this::onDistanceLoaded);
    }

    public boolean isPackChecked() {
        return pack != null && pack.isMarkCannotEnter();
    }

    private void applyEnterableFlag(LogicResult result){
        //参数类型
        if (result.isSuccess() && result.data instanceof Boolean) {
            enterable = (boolean) result.getDataNonnull();
        }
    }

    private void onDistanceLoaded(LogicResult result){
        try {
            // Data of another class throws ClassCastException, which is caught and printed. Null
            // data or an empty distance list changes nothing.
            CameraDistanceResponse.Data data = (CameraDistanceResponse.Data)result.data;
            if (data!=null) {
                if (data.shootDistances!=null&&data.shootDistances.size()>0) {
                    // The database write is handed off concurrently while update is posted right
                    // away, so observers may see the new distances before the stored points
                    // change.
                    ThreadDispatcher2.runConcurrent(new PoiUpdateTask(OverviewViewModel.this,data.shootDistances));
                    update.postValue(data);
                }
            }
        }catch (ClassCastException e){
            e.printStackTrace();
        }

    }

    public void cancelNoEntry() {
        showLoading();
        LogicRouter.asynExecute(
                "区域任务.区域包.预览.数据库.取消任务的无法入院标记",
                MapCreator.singletonMap("pkg_order_id", pkgOrderId),
                this::onCancelNoEntryResult);
    }

    public final void onCancelNoEntryResult(LogicResult result) {
        // On failure the loading indicator is hidden here. On success it stays up: queryTaskDetail
        // shows it again and onTaskLoaded hides it.
        if (result.isFailure()) {
            showToast("取消失败");
            hideLoading();
            return;
        }
        queryTaskDetail();
        showToast("已取消\"不可进院\"标记");
    }

    public void markNoEntry(boolean instantDone) {
        showLoading();
        LogicRouter.asynExecute(
                "区域任务.区域包.预览.数据库.将任务置为无法入院",
                MapCreator.singletonMap("pkg_order_id", pkgOrderId),
                result -> onMarkResult(instantDone, result));
    }

    private void onMarkResult(boolean instantDone, LogicResult result) {
        onMarkNoEntryResult(result, instantDone);
    }

    public final void onMarkNoEntryResult(LogicResult result, boolean instantDone) {
        // Set before the failure check, so enterable changes even when marking fails; instantDone
        // true gives false.
        enterable = !instantDone;
        if (result.isFailure()) {
            showToast("标记失败");
            hideLoading();
            return;
        }
        queryTaskDetail();

        // Only an instant mark shows the reminder toast and sends the second preference action
        // with the application context.
        if (!instantDone) {
            return;
        }

        showToast("请确认已拍摄不可进门，以便通过审核哦~");
        LogicRouter.asynExecute(
                "区域任务.区域包.预览.SP.记住不再显示无法进院对话框",
                MapCreator.singletonMap("context", getApplication()));
    }

    public void queryTaskDetail() {
        showLoading();
        LogicRouter.asynExecute(
                "区域任务.区域包.预览.数据库.查询任务详情",
                MapCreator.singletonMap("pkg_order_id", pkgOrderId)
                        .and("uid", uid),
                this::onTaskDetailResult);
    }

    public final void onTaskDetailResult(LogicResult result) {
        // A failure, or data that is not a Pair, shows a toast and then closes the screen through
        // closeEvent.
        if (result.isFailure() || !(result.data instanceof Pair)) {
            showToast("无法获取任务信息");
            hideLoading();
            closeEvent.postValue(null);
            return;
        }

        // onTaskLoaded is handed to ThreadDispatcher2.runConcurrent. It publishes with postValue
        // and makes a synchronous router call for the submit check.
        ThreadDispatcher2.runConcurrent(() -> onTaskLoaded(result));
    }

    private void onTaskLoaded(LogicResult result) {
        // The pair holds the package first and its points second. The package is kept in the field
        // for isPackChecked.
        Pair<CommunityPack, List<SinglePoi>> pair = (Pair<CommunityPack, List<SinglePoi>>) result.getDataNonnull();
        pack = pair.first;
        List<SinglePoi> orders = pair.second;

        OptionItem item = buildInfo(pack, orders);
        info.postValue(item);
        pois.postValue(buildPoiItems(pack.getCannotFindDiscount(), orders));

        Map<String, Object> params = new HashMap<>();
        params.put("pack",pack);
        params.put("pois",orders);
        result = LogicRouter.syncExecute("区域任务.区域包.判断一个区域任务是否可以提交",params);
        // A failed check gives false. On success the data is cast to boolean, so it must be a
        // Boolean.
        boolean value = result.isSuccess()?(boolean)result.getDataNonnull():false;

        submittable.postValue(value);
        hideLoading();
    }

    public void openTaskPage() {
        CommunityPackSubmitManager.getInstance().pushPackageToSubmitQueue(pkgOrderId, true, false);
    }

    public final OptionItem buildInfo(CommunityPack pack, @NonNull List<SinglePoi> orders) {
        int size = orders.size();

        // Progress comes from countCompleted; for example, three completed of eight points ends in
        // 3/8.
        String process = "任务进度" + countCompleted(orders) + "/" + size;
        // Locale.CHINA fixes the number format, and the price is printed with two decimals, so
        // 12.5 becomes 12.50.
        String limit = String.format(Locale.CHINA, "限%d天，全部完成%.02f元。", pack.getExpireDay(), pack.getPrice());
        String item = parseFirstItem(pack);
        boolean cannotEnter = pack.isMarkCannotEnter();
        Logger6.debug("OverviewViewModel", "isChecked = " + cannotEnter);

        return new OptionItem(
                process,
                limit,
                item,
                cannotEnter,
                true,
                pack.getDetailGuideUrl());
    }

    public final List<PoiBundle> buildPoiItems(double discount, @NonNull List<SinglePoi> orders) {
        List<PoiBundle> pois = new ArrayList<>(orders.size());
        double price;
        for (SinglePoi order : orders) {
            // A cannot-find point is multiplied by discount, so 10.0 at 0.5 gives 5.0. Otherwise
            // status 2 or cannot-approach gives 0. The cannot-find check comes first, so a point
            // with both flags keeps the discounted price.
            price = order.getPrice();
            if (order.isCanNotFound()) {
                price *= discount;
            } else if (order.getStatus() == 2
                    || order.isCanNotApproach()) {
                price = 0;
            }

            // Task origin 2 or 3 sets the origin flag. A shoot mark code of -1 (no type chosen) gives
            // false for the last flag.
            PoiBundle item = new PoiBundle(
                    order.isNecessary(),
                    price,
                    order.getName(),
                    order.getLabel(),
                    order.getAddress(),
                    new LatLng(order.getLat(), order.getLng()),
                    getPoiStatusText(order),
                    order.getStatus(),
                    order.getOrderId(),
                    order.getPkgOrderId(),
                    order.isFinished(),
                    order.getTaskOrigin()== 2
                            || order.getTaskOrigin()==3,
                    order.getShootMarkCode()!=-1
            );
            pois.add(item);
        }
        return pois;
    }

    /**
     * Counts points in status 4 (finished), 5 (submitted) or 2 (cannot approach).
     */
    public final int countCompleted(@NonNull List<SinglePoi> orders) {
        int count = 0;
        for (SinglePoi order : orders) {
            int status = order.getStatus();
            if (status == 4
                    || status == 5
                    || status == 2) {
                count++;
            }
        }
        return count;
    }

    public final String getPoiStatusText(SinglePoi poi) {
        // Statuses other than 5, 4 and 2 keep the default unfinished text; the same three statuses
        // are the ones countCompleted counts.
        String state = "未完成";
        switch (poi.getStatus()) {
            case 5:
                state = "已提交";
                break;
            case 4:
                state = "已完成";
                break;
            case 2:
                state = "已上报无法靠近，按0元结算";
                break;
        }
        return state;
    }

    @Nullable
    public final String parseFirstItem(CommunityPack pack) {
        // An empty value gives null and a parsed array gives its first entry. Text whose parse
        // yields null or an empty list is returned whole.
        String tips = pack.getTips();
        if (TextUtils.isEmpty(tips)) {
            return null;
        }

        List<String> rules = (List<String>) GsonUtils.safeFromJson(tips, new TypeToken<List<String>>() {
        }.getType());
        if (rules == null || rules.isEmpty()) {
            return tips;
        }

        return rules.get(0);
    }

    public MutableLiveData<OptionItem> getInfo() {
        return info;
    }

    public MutableLiveData<List<PoiBundle>> getPois() {
        return pois;
    }

    public LiveData<Void> getCloseEvent() {
        return closeEvent;
    }

    public LiveData<Boolean> getSubmittable() {
        return submittable;
    }

    @Nullable
    public PoiBundle getSelectedPoi() {
        List<PoiBundle> poiList = pois.getValue();
        if (poiList == null) {
            return null;
        }

        // Returns the first necessary point in list order, not a user choice. Returns null when
        // pois is unset or no point is necessary.
        for (PoiBundle item : poiList) {
            if (item.isNecessary()) {
                return item;
            }
        }

        return null;
    }

    public MutableLiveData<CameraDistanceResponse.Data> getUpdate() {
        return update;
    }
}
