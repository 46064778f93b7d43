package com.autonavi.gxdtaojin.toolbox.engine;

import android.util.SparseArray;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.model.CPAPPlyCoreUserModelManager;
import com.autonavi.gxdtaojin.model.CPCheckPoiRemoveBindingModelManager;
import com.autonavi.gxdtaojin.model.CPGetCoreUserInfoModelManager;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.RewardRegisterModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPGetIndoorTaskModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorMainPointSearchModelManager;
import com.autonavi.gxdtaojin.model.indoortask.CPIndoorSubPointSearchModelManager;
import com.autonavi.gxdtaojin.model.indoortask.IndoorFeedbackModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorBuildSubmitModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorRecListModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.CPIndoorSubmitModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecNumModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecPoiDetailModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecUnbindingModelManager;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecInvalidModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardActivitySignupModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaInvalidModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaNumModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaUnbindingModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardSignupDetailModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaCheckModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaGetRoadModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPBindAreaTaskModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.map.addRoad.CPAreaAddRoadCheckModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiNumModelManager;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the model managers' requests: one manager per model type, created on first use, sends each
 * task over the global AnyNetwork and hands the reply to the manager's ParserData. Network
 * failures reach the task's Handler as what 104.
 */
public class RequestDataEngine {

	public static final int ENGINE_HAVE_THE_REQUEST = -2;
	public static final int ENGINE_CREATE_MODEL_FAILURE = -3;
	public static final int ENGINE_MODEL_REQEUESTDATA_FAILURE = -4;

	/** Managers that callers look up by type before their first request. */
	private static final SparseArray<Class<? extends ModelManagerBase>> MODEL_CLASSES = new SparseArray<>();

	static {
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, CPSubmitPOIModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL, CPCheckPoiRemoveBindingModelManager.class);
		MODEL_CLASSES.put(8022, CPSavePoiModelManager.class);
		MODEL_CLASSES.put(8049, CPGetCoreUserInfoModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_GET_ROAD_MODEL, CPAreaGetRoadModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL, CPAreaCheckModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_BIND_TASK_MODEL, CPBindAreaTaskModelManager.class);
		MODEL_CLASSES.put(8055, CPAPPlyCoreUserModelManager.class);
		MODEL_CLASSES.put(8056, RewardRecAreaNumModelManager.class);
		MODEL_CLASSES.put(8060, RewardRecPoiNumModelManager.class);
		MODEL_CLASSES.put(8065, RewardRecAreaInvalidModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL, CPRewardAreaSubmitModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL, CPRewardAreaSubmitFinishedModelManager.class);
		MODEL_CLASSES.put(8068, RewardRecAreaUnbindingModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL, CPIndoorMainPointSearchModelManager.class);
		MODEL_CLASSES.put(8073, CPIndoorSubPointSearchModelManager.class);
		MODEL_CLASSES.put(8074, CPGetIndoorTaskModelManager.class);
		MODEL_CLASSES.put(8075, IndoorRecNumModelManager.class);
		MODEL_CLASSES.put(8076, CPIndoorSubmitModelManager.class);
		MODEL_CLASSES.put(8077, CPIndoorSubmitFinishedModelManager.class);
		MODEL_CLASSES.put(8078, CPIndoorRecListModelManager.class);
		MODEL_CLASSES.put(8079, CPIndoorRecListModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL, IndoorRecPoiDetailModelManager.class);
		MODEL_CLASSES.put(8083, IndoorRecUnbindingModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL, CPAreaAddRoadCheckModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL, CPPOIRoadCheckModelManager.class);
		MODEL_CLASSES.put(8100, CPGetMapPoiModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL, CPPoiRoadSubmitModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL, CPPoiRoadSubmitFinishedModelManager.class);
		MODEL_CLASSES.put(CPModelTypeDefine.AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL, PoiRoadRecInvalidModelManager.class);
		MODEL_CLASSES.put(8109, CPGetMapPoiZoomModelManager.class);
		MODEL_CLASSES.put(8111, IndoorFeedbackModelManager.class);
		MODEL_CLASSES.put(8112, CPIndoorBuildSubmitModelManager.class);
		MODEL_CLASSES.put(8116, RewardRegisterModelManager.class);
		MODEL_CLASSES.put(8117, RewardSignupDetailModelManager.class);
		MODEL_CLASSES.put(8118, RewardActivitySignupModelManager.class);
	}

	private static final RequestDataEngine INSTANCE = new RequestDataEngine();

	private final SparseArray<ModelManagerBase> mManagers = new SparseArray<>();
	private final List<ModelManagerBase.ReqInfoTaskBase> mRunning = new ArrayList<>();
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
		if (task == null) {
			return -1;
		}
		final ModelManagerBase manager;
		synchronized (this) {
			for (ModelManagerBase.ReqInfoTaskBase running : mRunning) {
				if (running.isEqure(task)) {
					return ENGINE_HAVE_THE_REQUEST;
				}
			}
			ModelManagerBase found = findByInfo(task.getModelManagerType());
			if (found == null) {
				// A task class nested in its manager names the manager.
				Class<?> outer = task.getClass().getEnclosingClass();
				if (outer != null && ModelManagerBase.class.isAssignableFrom(outer)) {
					found = create(outer.asSubclass(ModelManagerBase.class));
				}
				if (found == null) {
					return ENGINE_CREATE_MODEL_FAILURE;
				}
				mManagers.put(task.getModelManagerType(), found);
			}
			manager = found;
		}
		if (manager.requestData(task) == null || task.mUrl == null) {
			return ENGINE_MODEL_REQEUESTDATA_FAILURE;
		}
		AnyRequest request = new AnyRequest();
		request.setUrl(task.mUrl);
		request.setRequestType("POST".equalsIgnoreCase(task.mHttpType) ? AnyRequest.Method.POST : AnyRequest.Method.GET);
		RequestParams params = task.mParams;
		if (params != null) {
			request.addParams(params.getmUrlParams());
			request.addParams(params.getmFileParams());
		}
		synchronized (this) {
			mRunning.add(task);
		}
		try {
			AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
				@Override
				public void onSuccess(AnyResponse response) {
					finish(task);
					if (task.isCancel()) {
						return;
					}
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
			finish(task);
			return ENGINE_MODEL_REQEUESTDATA_FAILURE;
		}
		synchronized (this) {
			return ++mRequestId;
		}
	}

	private synchronized void finish(ModelManagerBase.ReqInfoTaskBase task) {
		mRunning.remove(task);
	}

	private static void failed(ModelManagerBase.ReqInfoTaskBase task) {
		if (task.getHandle() != null) {
			task.getHandle().obtainMessage(104, task.getReqType(), 0, task).sendToTarget();
		}
	}

	private static ModelManagerBase create(Class<? extends ModelManagerBase> cls) {
		if (cls == null) {
			return null;
		}
		try {
			return cls.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
