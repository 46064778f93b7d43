/*
 * Backs the SLAM check screen. Each fetch method sends one asynchronous request and posts the
 * result, or null on failure, to its own LiveData, so observers see errors as null values. Asset
 * loading reports through progressLiveData by changing the one shared checkState and posting it:
 * code 3 when a download starts, 0 with a progress value while it runs, 1 when ready and 2 with a
 * message on failure. fetchSlamConfig stores the model path and MD5 and then calls loadAssets.
 * startSlam runs the local model check; a pass posts (true, null) to submitResultLiveData, and a
 * failure sends the error text on through submitCheckData, which posts (false, response).
 */
package com.autonavi.gxdtaojin.taskconfig.check;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.mvvm.BaseViewModel;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.alsavio.slam.data.CheckModelResponse;
import com.alsavio.slam.data.CheckStateData;
import com.alsavio.slam.data.SlamConfigResponse;
import com.alsavio.slam.utils.AssetLoadingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.CheckCallback;
import unnamed.BaseResponseCallback;
import unnamed.DeviceHardware;
import unnamed.ParameterStore;
import unnamed.ResultStatus;
import unnamed.ThreadDispatcher2;
import unnamed.SlamApi;
import unnamed.SlamModelLoader;
import unnamed.StorageUtils;
import unnamed.TaskConfigResponse;

public class TaskTakeCheckViewModel extends BaseViewModel {
    /**
     * A shared singleton from getInstance; onCleared releases it when this view model is cleared.
     */
    public final SlamModelLoader slamManager = SlamModelLoader.getInstance();
    /**
     * A single mutable instance reused for every progress post; because postValue hands over the
     * same object, an observer reads whatever fields it holds at delivery time, and posts made
     * before the main thread runs may be merged into one.
     */
    public final ResultStatus checkState = new ResultStatus();

    public MutableLiveData<List<TaskConfigResponse.TaskItem>> taskList = new MutableLiveData<>();
    public MutableLiveData<CheckStateData> checkStateData = new MutableLiveData<>();
    public MutableLiveData<CheckModelResponse> modelResponse = new MutableLiveData<>();
    public MutableLiveData<ResultStatus> progressLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<Boolean, CheckModelResponse>> submitResultLiveData = new MutableLiveData<>();

    public void fetchTaskList(String taskType) {
        ApiClient.getInstance().getService().checkTaskConfig(taskType)
                .enqueue(new BaseResponseCallback<TaskConfigResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        // Code -1 yields an empty list and any other error yields null, so
                        // observers can tell the two outcomes apart.
                        if (code == -1) {
                            taskList.postValue(Collections.emptyList());
                        } else {
                            taskList.postValue(null);
                        }
                    }

                    @Override
                    public void onSuccess(TaskConfigResponse response) {
                        if (response == null) {
                            taskList.postValue(Collections.emptyList());
                            return;
                        }

                        List<TaskConfigResponse.TaskItem> responseTaskList = response.getTaskList();
                        if (responseTaskList == null || responseTaskList.isEmpty()) {
                            taskList.postValue(Collections.emptyList());
                            return;
                        }

                        List<TaskConfigResponse.TaskItem> filterList = new ArrayList<>();
                        responseTaskList.forEach(taskItem -> {
                            filterTasks(filterList, taskItem);
                        });
                        // filterList is used only for its size: when every task matches, observers
                        // get an empty list; otherwise they get responseTaskList as received,
                        // matching items included. Example: 3 tasks with 2 matches posts all 3,
                        // while 3 matches posts an empty list.
                        if (filterList.size() == responseTaskList.size()) {
                            taskList.postValue(Collections.emptyList());
                        } else {
                            taskList.postValue(responseTaskList);
                        }
                    }

                    private void filterTasks(List<TaskConfigResponse.TaskItem> filterList,
                                             TaskConfigResponse.TaskItem taskItem) {
                        int conditionState = SharedPrefrenceUtils.getConditionState(CPApplication.getmContext(),
                                taskItem.getTaskId());
                        Boolean flag = taskItem.getFlag();
                        // A task matches when its stored condition state is 2, or when it is 3 and
                        // the flag is explicitly false; a null flag with state 3 does not match.
                        if (conditionState == 2 || ((flag != null && !flag && conditionState == 3))) {
                            filterList.add(taskItem);
                        }
                    }
                });
    }

    public void fetchCheckModel() {
        String modelName = DeviceHardware.getHardwareName();
        // An empty hardware name is sent as unknown, so the request never carries an empty name.
        if (TextUtils.isEmpty(modelName)) {
            modelName = "unknown";
        }
        DeviceHardware deviceHardware = DeviceHardware.INSTANCE;
        String gpuRenderer = deviceHardware.getGpuRenderer();
        RetrofitManager.getInstance().getRetrofit()
                .create(SlamApi.class)
                .checkModel(Build.MODEL,
                        Build.MANUFACTURER,
                        modelName,
                        gpuRenderer)
                .enqueue(new BaseResponseCallback<CheckModelResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        // Any failure posts null, so a null modelResponse means the request
                        // failed.
                        modelResponse.postValue(null);
                    }

                    @Override
                    public void onSuccess(CheckModelResponse response) {
                        modelResponse.postValue(response);
                    }
                });
    }

    public void fetchCheckState() {
        RetrofitManager.getInstance().getRetrofit()
                .create(SlamApi.class)
                .getCheckState()
                .enqueue(new BaseResponseCallback<CheckStateData>() {
                    @Override
                    public void onError(int code, String message) {
                        checkStateData.postValue(null);
                    }

                    @Override
                    public void onSuccess(CheckStateData response) {
                        checkStateData.postValue(response);
                    }
                });
    }

    public final void submitCheckData(String status) {
        String modelName = DeviceHardware.getHardwareName();
        if (TextUtils.isEmpty(modelName)) {
            modelName = "unknown";
        }
        DeviceHardware deviceHardware = DeviceHardware.INSTANCE;
        String gpuRenderer = deviceHardware.getGpuRenderer();
        RetrofitManager.getInstance().getRetrofit()
                .create(SlamApi.class)
                .submitCheckData(Build.MODEL,
                        Build.MANUFACTURER,
                        modelName,
                        gpuRenderer,
                        status)
                .enqueue(new BaseResponseCallback<CheckModelResponse>() {
                    @Override
                    public void onError(int code, String message) {
                        // Null marks a failed submit; success posts false paired with the server
                        // response, which sets it apart from the (true, null) that startSlam posts
                        // when the local check passes.
                        submitResultLiveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(CheckModelResponse response) {
                        submitResultLiveData.postValue(new Pair<>(false, response));
                    }
                });
    }

    public final void loadAssets() {
        // The model is already ready, so code 1 is reported and the download is skipped.
        if (slamManager.isModelReady()) {
            checkState.setCode(1);
            progressLiveData.postValue(checkState);
            return;
        }
        // Code 3 is posted before the download starts; the callbacks then overwrite the code on
        // the same object.
        checkState.setCode(3);
        progressLiveData.postValue(checkState);

        AssetLoadingManager.INSTANCE.startDownload(AppContext.getAppContext(), new AssetLoadingManager.Callback2() {
            @Override
            public void onSuccess() {
                checkState.setCode(1);
                progressLiveData.postValue(checkState);
            }

            @Override
            public void onProgress(float v) {
                checkState.setCode(0);
                checkState.setProgress(v);
                progressLiveData.postValue(checkState);
            }

            @Override
            public void onError(@NotNull String error) {
                checkState.setCode(2);
                checkState.setMessage(error);
                progressLiveData.postValue(checkState);
            }
        });
    }

    public void startSlam() {
        // checkModel reports back through the callback; the text of a failure is passed on
        // unchanged as the status for submitCheckData.
        slamManager.checkModel(new CheckCallback() {
            @Override
            public void onSuccess(int i) {
                submitResultLiveData.postValue(new Pair<>(true, null));
            }

            @Override
            public void onError(String string) {
                submitCheckData(string);
            }
        });
        // Runs on the serial queue and is queued after checkModel has been started above.
        ThreadDispatcher2.runSerial(this::initSlamConfig);
    }

    /**
     * Points the loader at the model directory from StorageUtils; startSlam queues this on the
     * serial dispatcher.
     */
    private void initSlamConfig() {
        slamManager.setModelDir(StorageUtils.getModelDir());
    }

    public void fetchSlamConfig() {
        RetrofitManager.getInstance().getRetrofit()
                .create(SlamApi.class)
                .getSlamConfig()
                .enqueue(new BaseResponseCallback<SlamConfigResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        // A config failure reuses error code 2, so progress observers see it the
                        // same way as a failed download.
                        checkState.setCode(2);
                        checkState.setMessage(msg);
                        progressLiveData.postValue(checkState);
                    }

                    @Override
                    public void onSuccess(SlamConfigResponse slamConfigResponse) {
                        // The model path and MD5 are saved first, and then loadAssets checks
                        // whether the model is ready and may start a download.
                        ParameterStore.saveModel(slamConfigResponse.getSlamModelOssPath(), slamConfigResponse.getSlamModelMD5());
                        loadAssets();
                    }
                });
    }

    @Override
    public void onCleared() {
        // Releases the model loader singleton after the base cleanup.
        super.onCleared();
        slamManager.release();
    }
}
