/*
 * Turns a model manager's request task into an asynchronous network call and routes the reply back
 * to that manager. MODEL_CLASSES maps each model type to a manager class name, and findByInfo
 * builds that class by reflection on first use and caches it in mManagers. RequestData rejects a
 * task equal to one still running, has the manager fill in URL, method and parameters, records the
 * task in mRunning and sends it. Each callback first removes the task, then drops the result if
 * the task was cancelled, and otherwise passes the text to ParserData or reports the failure.
 * mManagers, mRunning and mRequestId are guarded by the engine's own lock.
 */
package com.autonavi.gxdtaojin.toolbox.engine;

import android.util.SparseArray;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the model managers' requests: one manager per model type, created on first use, sends each
 * task over the global AnyNetwork and hands the reply to the manager's ParserData. Network
 * failures reach the task's Handler as what 104.
 */
public class RequestDataEngine {

	/**
	 * Negative codes that RequestData returns when it sends nothing. A null task gives -1 and
	 * successful calls return ids counted up from 1, so callers can tell these codes apart from
	 * request ids.
	 */
	public static final int ENGINE_HAVE_THE_REQUEST = -2;
	/**
	 * Returned when neither MODEL_CLASSES nor the task's enclosing class yields a manager
	 * instance.
	 */
	public static final int ENGINE_CREATE_MODEL_FAILURE = -3;
	/**
	 * Returned when the manager's requestData gives null, when it leaves mUrl null, or when the
	 * send itself throws.
	 */
	public static final int ENGINE_MODEL_REQEUESTDATA_FAILURE = -4;

	/** Managers (class names) that callers look up by type before their first request. */
	private static final SparseArray<String> MODEL_CLASSES = new SparseArray<>();

	static {
		// Keys are model types and values are fully qualified class names, which are resolved only
		// when findByInfo first needs them. If two puts use the same type, SparseArray keeps the
		// later one.
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_ALLMYTASK_MODEL, "com.autonavi.gxdtaojin.model.CPAllMyTaskModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_UNCHECKED_MODEL, "com.autonavi.gxdtaojin.model.CPUncheckedTaskListModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_VALIDTASK_MODEL, "com.autonavi.gxdtaojin.model.CPValidTaskListModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_INVALIDTASK_MODEL, "com.autonavi.gxdtaojin.model.CPInvalidTaskListModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_FEED_BACK_MODEL, "com.autonavi.gxdtaojin.model.CPFeedBackModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, "com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL, "com.autonavi.gxdtaojin.model.CPCheckPoiRemoveBindingModelManager");
		MODEL_CLASSES.put(8005, "com.autonavi.gxdtaojin.model.CPGetCityPoiTaskModelManager");
		MODEL_CLASSES.put(8004, "com.autonavi.gxdtaojin.model.CPSavePoiJudgeModelManager");
		MODEL_CLASSES.put(8006, "com.autonavi.gxdtaojin.model.CPGetDistrictPoiModelManager");
		MODEL_CLASSES.put(8017, "com.autonavi.gxdtaojin.model.CPGetRewardInfoModelManager");
		MODEL_CLASSES.put(8022, "com.autonavi.gxdtaojin.model.CPSavePoiModelManager");
		MODEL_CLASSES.put(8050, "com.autonavi.gxdtaojin.model.CPSuggestPoiNameModelManager");
		MODEL_CLASSES.put(8051, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaDistributionModelManager");
		MODEL_CLASSES.put(8034, "unnamed.PoiSearchTask");
		MODEL_CLASSES.put(8038, "com.autonavi.gxdtaojin.model.CPMyTaskGetTaskModelManager");
		MODEL_CLASSES.put(8039, "unnamed.SugSearchTask");
		MODEL_CLASSES.put(8049, "com.autonavi.gxdtaojin.model.CPGetCoreUserInfoModelManager");
		MODEL_CLASSES.put(8042, "com.autonavi.gxdtaojin.model.CPPoisPreviewModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_GET_ROAD_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaGetRoadModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaCheckModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_BIND_TASK_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPBindAreaTaskModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_ROAD_REPORT_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaRoadReportModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaRoadForceRemoveModelManager");
		MODEL_CLASSES.put(8055, "com.autonavi.gxdtaojin.model.CPAPPlyCoreUserModelManager");
		MODEL_CLASSES.put(8056, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaNumModelManager");
		MODEL_CLASSES.put(8057, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaSubmitModelManager");
		MODEL_CLASSES.put(8058, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaAuditModelManager");
		MODEL_CLASSES.put(8059, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaAuditedModelManager");
		MODEL_CLASSES.put(8069, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaClearModelManager");
		MODEL_CLASSES.put(8060, "com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiNumModelManager");
		MODEL_CLASSES.put(8061, "com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiValidModelManager");
		MODEL_CLASSES.put(8062, "com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiInvalidModelManager");
		MODEL_CLASSES.put(8064, "com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiMilesModelManager");
		MODEL_CLASSES.put(8065, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaInvalidModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitFinishedModelManager");
		MODEL_CLASSES.put(8068, "com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaUnbindingModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL, "unnamed.IndoorPoiModel");
		MODEL_CLASSES.put(8073, "com.autonavi.gxdtaojin.model.indoortask.CPIndoorSubPointSearchModelManager");
		MODEL_CLASSES.put(8074, "com.autonavi.gxdtaojin.model.indoortask.CPGetIndoorTaskModelManager");
		MODEL_CLASSES.put(8075, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecNumModelManager");
		MODEL_CLASSES.put(8076, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitModelManager");
		MODEL_CLASSES.put(8077, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitFinishedModelManager");
		MODEL_CLASSES.put(8078, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager");
		// Types 8078 and 8079 name the same class, yet each type gets its own instance, because
		// mManagers caches by type rather than by class name.
		MODEL_CLASSES.put(8079, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecPoiDetailModelManager");
		MODEL_CLASSES.put(8083, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecUnbindingModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPAreaAddRoadCheckModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADRELATION_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadRelateModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadSaveModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADDELETED_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadDeleteModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPAddRoadForceRemoveModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL, "com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPRoadSaveUpdateModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_GET_MODEL, "com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadGetModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL, "com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL, "com.autonavi.gxdtaojin.model.poiroad.CPPoiRoadForceRemoveModelManager");
		MODEL_CLASSES.put(8100, "com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager");
		MODEL_CLASSES.put(8092, "unnamed.TaskDataManager");
		MODEL_CLASSES.put(8096, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecNumModelManager");
		MODEL_CLASSES.put(8097, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecUnbindingModelManager");
		MODEL_CLASSES.put(8098, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecSubmitModelManager");
		MODEL_CLASSES.put(8099, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecAuditModelManager");
		MODEL_CLASSES.put(8101, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecAuditModelManager");
		MODEL_CLASSES.put(8013, "com.autonavi.gxdtaojin.model.CPGetNearPoiModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL, "com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL, "com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitFinishedModelManager");
		MODEL_CLASSES.put(8104, "com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiNumModelManager");
		MODEL_CLASSES.put(8105, "com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiValidModelManager");
		MODEL_CLASSES.put(8106, "com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiInvalidModelManager");
		MODEL_CLASSES.put(8107, "com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiPicModelManager");
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL, "com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecInvalidModelManager");
		MODEL_CLASSES.put(8109, "com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager");
		MODEL_CLASSES.put(8111, "com.autonavi.gxdtaojin.model.indoortask.IndoorFeedbackModelManager");
		MODEL_CLASSES.put(8112, "com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorBuildSubmitModelManager");
		MODEL_CLASSES.put(8114, "com.autonavi.gxdtaojin.model.CPUserInfoSubmitModeManager");
		MODEL_CLASSES.put(8116, "com.autonavi.gxdtaojin.model.RewardRegisterModelManager");
		MODEL_CLASSES.put(8117, "com.autonavi.gxdtaojin.model.rewardrecord.RewardSignupDetailModelManager");
		MODEL_CLASSES.put(8118, "com.autonavi.gxdtaojin.model.rewardrecord.RewardActivitySignupModelManager");
		MODEL_CLASSES.put(8043, "unnamed.TaoTokenModel");
		MODEL_CLASSES.put(8044, "unnamed.TaoLoginModel");
		MODEL_CLASSES.put(8045, "unnamed.TaoLoginModel");
	}

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final RequestDataEngine INSTANCE = new RequestDataEngine();

	/**
	 * Holds one manager per model type, filled by findByInfo and by the enclosing-class fallback
	 * in RequestData. Nothing here removes entries, so each manager lives as long as the engine.
	 */
	private final SparseArray<ModelManagerBase> mManagers = new SparseArray<>();
	/**
	 * Tasks that were sent and not yet answered, in send order. A task enters just before
	 * asyncRequest and leaves through finish, either in a callback or when sending throws. The
	 * duplicate check, isBusy and cancelConsumer all read this list.
	 */
	private final List<ModelManagerBase.ReqInfoTaskBase> mRunning = new ArrayList<>();
	/**
	 * Last id handed out. It is incremented only after a send was accepted, so the first request
	 * gets 1.
	 */
	private int mRequestId;

	public static RequestDataEngine getInstance() {
		return INSTANCE;
	}

	/**
	 * The manager of the model type, created on first use; null when the type is unknown.
	 */
	public synchronized ModelManagerBase findByInfo(int nModelType) {
		ModelManagerBase manager = mManagers.get(nModelType);
		if (manager == null) {
			// For an unknown type, MODEL_CLASSES.get gives null and create(String) returns null.
			// Nothing is cached, so the next call tries again, and RequestData then falls back to
			// the task's enclosing class.
			manager = create(MODEL_CLASSES.get(nModelType));
			if (manager != null) {
				mManagers.put(nModelType, manager);
			}
		}
		return manager;
	}

	/**
	 * Sends the task. Returns the request id, -1 for no task, or one of the ENGINE_ codes when
	 * nothing was sent.
	 */
	public int RequestData(final ModelManagerBase.ReqInfoTaskBase task) {
		// A null task returns -1 before any state is touched.
		if (task == null) {
			return -1;
		}
		final ModelManagerBase manager;
		// The duplicate check and the manager lookup share one lock. The task itself joins
		// mRunning only later, after the manager has built the request.
		synchronized (this) {
			for (ModelManagerBase.ReqInfoTaskBase running : mRunning) {
				// Cancelled tasks are skipped, so after cancelConsumer the same request can be
				// sent again while the old reply is still outstanding. isEqure decides what counts
				// as the same request.
				if (!running.isCancel() && running.isEqure(task)) {
					return ENGINE_HAVE_THE_REQUEST;
				}
			}
			// findByInfo also synchronizes on this object; the monitor is reentrant, so calling it
			// here does not block.
			ModelManagerBase found = findByInfo(task.getModelManagerType());
			if (found == null) {
				// A task class nested in its manager names the manager.
				Class<?> outer = task.getClass().getEnclosingClass();
				// Example: a task class declared inside a ModelManagerBase subclass, whose type
				// has no MODEL_CLASSES entry, gets a new instance of that subclass built through
				// its no-argument constructor.
				if (outer != null && ModelManagerBase.class.isAssignableFrom(outer)) {
					found = create(outer.asSubclass(ModelManagerBase.class));
				}
				if (found == null) {
					return ENGINE_CREATE_MODEL_FAILURE;
				}
				// Cached under the task's type, so findByInfo finds the next task of that type
				// without reflection.
				mManagers.put(task.getModelManagerType(), found);
			}
			manager = found;
		}
		// requestData runs outside the lock and is expected to fill mUrl, mHttpType and mParams on
		// the task. On failure the task never enters mRunning, so there is nothing to undo.
		if (manager.requestData(task) == null || task.mUrl == null) {
			return ENGINE_MODEL_REQEUESTDATA_FAILURE;
		}
		AnyRequest request = new AnyRequest();
		request.setUrl(task.mUrl);
		// Only "POST", in any letter case, gives POST. Any other value, including null, sends a
		// GET, because equalsIgnoreCase called on the literal accepts null.
		request.setRequestType("POST".equalsIgnoreCase(task.mHttpType) ? AnyRequest.Method.POST : AnyRequest.Method.GET);
		RequestParams params = task.mParams;
		// Text and file parameters both go on the request; a task without params sends just the
		// URL.
		if (params != null) {
			request.addParams(params.getmUrlParams());
			request.addParams(params.getmFileParams());
		}
		// Added before sending, so a callback that arrives at once finds the task to remove, and
		// isBusy reports true for the whole flight.
		synchronized (this) {
			mRunning.add(task);
		}
		try {
			// The callbacks may run on another thread; they touch engine state only through the
			// synchronized finish.
			AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
				@Override
				public void onSuccess(AnyResponse response) {
					// Removed first, even for a cancelled task, so that as soon as any reply
					// arrives the task stops blocking equal requests and stops keeping isBusy
					// true.
					finish(task);
					if (task.isCancel()) {
						return;
					}
					// A null response or null data leaves mRespStr null, and ParserData is still
					// called, so the manager sees an empty reply rather than a failure.
					Object data = response == null ? null : response.getData();
					task.mRespStr = data == null ? null : data.toString();
					manager.ParserData(task, false);
				}

				@Override
				public void onFailure(Throwable t) {
					finish(task);
					if (!task.isCancel()) {
						failed(task);
					}
				}
			});
		} catch (RuntimeException e) {
			// If asyncRequest throws, the task is taken out of mRunning again and no id is used
			// up.
			finish(task);
			return ENGINE_MODEL_REQEUESTDATA_FAILURE;
		}
		synchronized (this) {
			// The id is assigned after the send, so a fast callback may run before the caller has
			// it.
			return ++mRequestId;
		}
	}

	/** True while a sent task has not come back. */
	public synchronized boolean isBusy() {
		return !mRunning.isEmpty();
	}

	/**
	 * Cancels the running tasks of the consumer: their replies are dropped.
	 */
	public synchronized void cancelConsumer(int nConsumerId) {
		// Only marks the matching tasks. They stay in mRunning until their callback runs, so
		// isBusy remains true, and the callbacks then discard the result.
		for (ModelManagerBase.ReqInfoTaskBase running : mRunning) {
			if (running.getConsumerId() == nConsumerId) {
				running.cancel();
			}
		}
	}

	private synchronized void finish(ModelManagerBase.ReqInfoTaskBase task) {
		// List.remove drops the first element equal to the task, using the task's equals.
		mRunning.remove(task);
	}

	private static void failed(ModelManagerBase.ReqInfoTaskBase task) {
		// With no Handler the failure is not reported anywhere. Otherwise the message carries
		// CPConst.NETWORK_FAILURE as what, the request type as arg1 and the task as obj.
		if (task.getHandle() != null) {
			task.getHandle().obtainMessage(CPConst.NETWORK_FAILURE, task.getReqType(), 0, task).sendToTarget();
		}
	}

	private static ModelManagerBase create(String className) {
		if (className == null) {
			return null;
		}
		try {
			// A class name that cannot be loaded gives null, which findByInfo treats like an
			// unknown type.
			return create(Class.forName(className).asSubclass(ModelManagerBase.class));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static ModelManagerBase create(Class<? extends ModelManagerBase> cls) {
		try {
			// Needs a no-argument constructor the engine can call. Any exception from the lookup
			// or from construction, including one thrown by the constructor itself, yields null.
			return cls.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
