package unnamed;

import com.alsavio.slam.jni.AlgorithmCheckJNI;

import java.io.File;

/**
 * Holds the SLAM model the device check runs on (unpacked by AssetLoadingManager under the model
 * folder, named after its zip) and runs the native check (AlgorithmCheckJNI) over it. Check
 * results go to the listener set with listen, or to the callback given to checkModel.
 */
public class SlamModelLoader {

    private static final SlamModelLoader INSTANCE = new SlamModelLoader();

    private volatile CheckCallback listener;
    private String modelDir = StorageUtils.getModelDir();

    public static SlamModelLoader getInstance() {
        return INSTANCE;
    }

    public void setModelDir(String modelDir) {
        this.modelDir = modelDir;
    }

    /** True when the unpacked model's checksum is the one the SLAM config names. */
    public boolean isModelReady() {
        String ossPath = ParameterStore.getOssPath();
        String modelMd5 = ParameterStore.getModelMd5();
        if (StringUtils.isEmpty(ossPath) || StringUtils.isEmpty(modelMd5)) {
            return false;
        }
        String fileName = ossPath.substring(ossPath.lastIndexOf('/') + 1).replace(".zip", "");
        return modelMd5.equals(Md5Util.directoryMd5(new File(modelDir, fileName)));
    }

    public void listen(CheckCallback callback) {
        listener = callback;
    }

    /**
     * Runs the native check over the data set at datasetPath. State changes go to the listener's
     * onCheckStateUpdate and the result text to onUploadData; when the native library cannot be
     * loaded, onUploadError gets -1.
     */
    public void uploadModelData(String datasetPath) {
        AlgorithmCheckJNI checkJNI;
        try {
            checkJNI = new AlgorithmCheckJNI();
        } catch (LinkageError e) {
            CheckCallback callback = listener;
            if (callback != null) {
                callback.onUploadError(-1);
            }
            return;
        }
        checkJNI.setCallback(new CheckCallback() {
            @Override
            public void onCheckStateUpdate(int state) {
                CheckCallback callback = listener;
                if (callback != null) {
                    callback.onCheckStateUpdate(state);
                }
            }

            @Override
            public void onCheckFinish(String result) {
                CheckCallback callback = listener;
                if (callback != null) {
                    callback.onUploadData(result);
                }
            }
        });
        checkJNI.modelCheck(datasetPath);
    }

    /**
     * Runs the native check over the model folder. An empty result is a pass (onSuccess(0)); any
     * other result text, or a native library that cannot be loaded, goes to onError.
     */
    public void checkModel(CheckCallback callback) {
        AlgorithmCheckJNI checkJNI;
        try {
            checkJNI = new AlgorithmCheckJNI();
        } catch (LinkageError e) {
            callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        checkJNI.setCallback(new CheckCallback() {
            @Override
            public void onCheckStateUpdate(int state) {
                callback.onCheckStateUpdate(state);
            }

            @Override
            public void onCheckFinish(String result) {
                if (StringUtils.isEmpty(result)) {
                    callback.onSuccess(0);
                } else {
                    callback.onError(result);
                }
            }
        });
        checkJNI.modelCheck(modelDir);
    }

    public void release() {
        listener = null;
    }
}
