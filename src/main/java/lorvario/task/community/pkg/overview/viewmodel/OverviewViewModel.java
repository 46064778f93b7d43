/*
 * Loads one community package and its POIs, turns them into header text, per-POI display bundles
 * and a submit flag, and exposes them as LiveData for the overview screen. init stores the uid and
 * package order id that the router calls use, so it must run first; it also loads the saved choice
 * for the cannot-enter dialog. queryTaskDetail calls LogicRouter asynchronously.
 * onTaskDetailResult then either reports failure or moves the Pair result onto a ThreadDispatcher
 * concurrent queue, where onTaskDetailLoaded builds and posts every value. Marking or unmarking
 * the package as cannot-enter reloads the details on success.
 */
package lorvario.task.community.pkg.overview.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.extention.SingleLiveEvent;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.google.gson.reflect.TypeToken;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lorvario.task.community.base.network.GsonUtils;
import lorvario.task.community.pkg.base.ui.bundle.HeaderBundle;
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle;
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.SinglePoi;

public class OverviewViewModel extends BaseViewModel {
  private String uid;
  private String pkgOrderID;
  private CommunityPack communityPack;
  /**
   * Whether the cannot-enter dialog should appear. It starts true, is replaced by the saved
   * preference once that loads, and is set to the opposite of dontShowAgain after each mark
   * attempt.
   */
  public boolean shouldShowDialog = true;
  private MutableLiveData<HeaderBundle> headerViewBundle = new MutableLiveData<>();
  private MutableLiveData<List<PoiBundle>> poiBundles = new MutableLiveData<>();
  /**
   * Fires once per failed detail query and carries no payload, so it is posted as null.
   */
  private SingleLiveEvent<Void> queryTaskDetailFailed = new SingleLiveEvent<>();
  private MutableLiveData<Boolean> canSubmit = new MutableLiveData<>();

  public OverviewViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Uses the same status split as countDoneStatus: 2, 4 and 5 each get their own text, and every
   * other value gets the unfinished label.
   */
  private String getStatusText(SinglePoi poi) {
    switch (poi.getStatus()) {
      case 2: {
        return "已上报无法靠近，按0元结算";
      }
      case 4: {
        return "已完成";
      }
      case 5: {
        return "已提交";
      }
      default: {
        return "未完成";
      }
    }
  }

  /**
   * Counts statuses 2, 4 and 5 as done; for example, statuses [4, 1, 2] give 2, and an empty list
   * gives 0.
   */
  private int countDoneStatus(@NonNull List<SinglePoi> pois) {
    int doneCount = 0;
    for (SinglePoi poi : pois) {
      int status = poi.getStatus();
      switch (status) {
        case 2:
        case 5:
        case 4: {
          doneCount++;
          break;
        }
        default:
          break;
      }
    }
    return doneCount;
  }

  /**
   * tips is stored as a JSON string array, and only its first element is shown. If parsing yields
   * null or an empty list, the raw string is used as-is; null or empty tips give null.
   */
  @Nullable private String getTipText(CommunityPack pkgModel) {
    final String tips = pkgModel.getTips();
    if (TextUtils.isEmpty(tips)) {
      return null;
    }
    Type type = new TypeToken<List<String>>() {}.getType();
    List<String> tipList = (List<String>) GsonUtils.safeFromJson(tips, type);
    return tipList == null || tipList.isEmpty() ? tips : tipList.get(0);
  }

  private HeaderBundle buildHeader(CommunityPack pkgModel, @NonNull List<SinglePoi> pois) {
    final int poiCount = pois.size();
    // For example, 3 POIs with statuses 4, 2 and 0 give 任务进度2/3.
    String taskDetail = "任务进度" + countDoneStatus(pois) + "/" + poiCount;
    // Locale.CHINA fixes the formatting locale, and %.02f prints two decimals, so 7 days with a
    // price of 12.5 gives 限7天，全部完成12.50元。
    String reward = String.format(Locale.CHINA, "限%d天，全部完成%.02f元。", pkgModel.getExpireDay(),
        pkgModel.getPrice());
    String tips = getTipText(pkgModel);
    boolean isMarkCannotEnter = pkgModel.isMarkCannotEnter();
    KxLog.i("OverviewViewModel", "isChecked = " + isMarkCannotEnter);
    return new HeaderBundle(taskDetail, reward, tips, isMarkCannotEnter, true);
  }

  private List<PoiBundle> buildPoiBundles(double cannotFindDiscount, @NonNull List<SinglePoi> pois) {
    List<PoiBundle> result = new ArrayList<>(pois.size());
    for (SinglePoi poi : pois) {
      double price = poi.getPrice();
      // Cannot-found is checked first, so a POI that is both cannot-found and status 2 keeps the
      // discounted price instead of 0. For example, a price of 10 with a discount of 0.5 becomes
      // 5.0.
      if (poi.isCanNotFound()) {
        price *= cannotFindDiscount;
      } else if (poi.getStatus() == 2 || poi.isCanNotApproach()) {
        price = 0;
      }
      PoiBundle bundle = new PoiBundle(poi.isNecessary(), price, poi.getName(), poi.getLabel(),
          poi.getAddress(),
          new LatLng(poi.getLat(), poi.getLng()), getStatusText(poi), poi.getStatus(),
          poi.getOrderID(), poi.getPkgOrderID(), poi.isSubmitted());
      result.add(bundle);
    }
    return result;
  }

  private void onShowDialogConfigLoaded(LogicResult result) {
    // A failed call or non-Boolean data leaves shouldShowDialog at its current value.
    if (result.isSuccess() && result.data instanceof Boolean) {
      shouldShowDialog = (Boolean) result.getDataNonnull();
    }
  }

  private void onMarkResult(LogicResult result, boolean dontShowAgain) {
    // This is set before the result is checked, so it changes even when marking fails.
    this.shouldShowDialog = !dontShowAgain;
    if (result.isFailure()) {
      postOnceHintMsg("标记失败");
      // Only the failure path hides loading here; on success, queryTaskDetail shows loading again
      // and its own handlers hide it.
      hideLoading();
    } else {
      queryTaskDetail();
      if (dontShowAgain) {
        postOnceHintMsg("请确认已拍摄不可进门，以便通过审核哦~");
        // The preference write passes no callback, so its outcome isn't observed.
        LogicRouter.asynExecute("院内任务.院内包.预览.SP.记住不再显示无法进院对话框",
            MapCreator.mapOf("context", getApplication()));
      }
    }
  }

  private void onCancelMarkResult(LogicResult result) {
    if (result.isFailure()) {
      postOnceHintMsg("取消失败");
      hideLoading();
    } else {
      queryTaskDetail();
      postOnceHintMsg("已取消\"不可进院\"标记");
    }
  }

  private void onMarkCannotEnterResult(boolean dontShowAgain, LogicResult result) {
    onMarkResult(result, dontShowAgain);
  }

  /**
   * Runs on a ThreadDispatcher concurrent queue, so values go out with postValue. The submit check
   * runs through syncExecute inside this worker, and loading is hidden only after canSubmit is
   * posted.
   */
  private void onTaskDetailLoaded(LogicResult result) {
    final Pair<CommunityPack, List<SinglePoi>> pair =
        (Pair<CommunityPack, List<SinglePoi>>) result.getDataNonnull();
    // Cached for isMarkedAsUnableEnter and written from the worker thread.
    communityPack = pair.first;
    List<SinglePoi> pois = pair.second;
    HeaderBundle header = buildHeader(communityPack, pois);
    headerViewBundle.postValue(header);
    poiBundles.postValue(buildPoiBundles(communityPack.getCannotFindDiscount(), pois));
    Map<String, Object> param = new HashMap<>();
    param.put("pack", communityPack);
    param.put("pois", pois);
    final LogicResult canFitResult =
        LogicRouter.syncExecute("院内任务.院内包.判断一个院内任务是否可以提交", param);
    final boolean canSubmit;
    // A failed check counts as not submittable.
    if (canFitResult.isSuccess()) {
      canSubmit = (boolean) canFitResult.getDataNonnull();
    } else {
      canSubmit = false;
    }
    this.canSubmit.postValue(canSubmit);
    hideLoading();
  }

  private void onTaskDetailResult(LogicResult result) {
    // A failure and data that isn't a Pair both count as a failed query; the cast in
    // onTaskDetailLoaded depends on this check.
    if (result.isFailure() || !(result.data instanceof Pair)) {
      postOnceHintMsg("无法获取任务信息");
      hideLoading();
      queryTaskDetailFailed.postValue(null);
    } else {
      ThreadDispatcher.concurrentQueue(() -> onTaskDetailLoaded(result));
    }
  }

  public LiveData<Boolean> getCanSubmit() {
    return canSubmit;
  }

  public MutableLiveData<HeaderBundle> getHeaderViewBundle() {
    return headerViewBundle;
  }

  public MutableLiveData<List<PoiBundle>> getPoiBundles() {
    return poiBundles;
  }

  public LiveData<Void> getQueryTaskDetailFailed() {
    return queryTaskDetailFailed;
  }

  /**
   * Must run before the query, mark and submit methods, which read uid and pkgOrderID.
   */
  public void init(String uid, String pkgOrderID) {
    this.uid = uid;
    this.pkgOrderID = pkgOrderID;
    LogicRouter.asynExecute("院内任务.院内包.预览.SP.获取是否需要显示无法进院对话框",
        MapCreator.mapOf("context", getApplication()), result -> onShowDialogConfigLoaded(result));
  }

  @Nullable public PoiBundle findNecessaryBundle() {
    // getValue can lag behind a postValue that hasn't been delivered yet. Returns the first
    // necessary bundle, or null when nothing is loaded or no bundle is necessary.
    List<PoiBundle> data = poiBundles.getValue();
    if (data == null) {
      return null;
    }
    for (PoiBundle bundle : data) {
      if (bundle.isNecessary()) {
        return bundle;
      }
    }
    return null;
  }

  public boolean isMarkedAsUnableEnter() {
    CommunityPack pack = communityPack;
    // Stays false until the details have loaded at least once.
    return pack != null && pack.isMarkCannotEnter();
  }

  public void onCancelMarkCannotEnter() {
    showLoading();
    LogicRouter.asynExecute("院内任务.院内包.预览.数据库.取消任务的无法入院标记",
        MapCreator.mapOf("pkg_order_id", pkgOrderID), result -> onCancelMarkResult(result));
  }

  public void onMarkCannotEnter(boolean dontShowAgain) {
    showLoading();
    LogicRouter.asynExecute("院内任务.院内包.预览.数据库.将任务置为无法入院",
        MapCreator.mapOf("pkg_order_id", pkgOrderID),
        result -> onMarkCannotEnterResult(dontShowAgain, result));
  }

  public void queryTaskDetail() {
    showLoading();
    LogicRouter.asynExecute("院内任务.院内包.预览.数据库.查询任务详情",
        MapCreator.mapOf("pkg_order_id", pkgOrderID).and("uid", uid),
        result -> onTaskDetailResult(result));

  }

  /**
   * Queues the package order id with the submit manager; the outcome isn't observed here.
   */
  public void trySubmitTask() {
    CommunityPackSubmitManager.getInstance().pushPackageToSubmitQueue(pkgOrderID, true, false);
  }
}
