// Stand-in, under Robolectric, for the SLAM library "NativeLib"'s device check (AlgorithmCheckJNI), which the
// project does not hold: a Robolectric shadow registered for every run (robolectric.properties).
package com.alsavio.slam.jni;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import unnamed.Md5Util;
import unnamed.ParameterStore;
import unnamed.StorageUtils;

/**
 * Stand-in, under Robolectric, for the SLAM engine's native library "NativeLib" (its self-check), which
 * the project does not hold and which needs the device's camera and IMU; not the real thing. It
 * "runs" over the model that the app downloaded and unpacked, and hands back, as the engine does through
 * onCheckFinish, a result naming the model's checksum and the data set, for the app to upload.
 */
@Implements(AlgorithmCheckJNI.class)
public class ShadowAlgorithmCheckJNI {
    @RealObject
    private AlgorithmCheckJNI real;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void modelCheck(String datasetPath) {
        real.onCheckStateUpdate(1);
        String ossPath = String.valueOf(ParameterStore.getOssPath());
        File model = new File(StorageUtils.getModelDir(),
                ossPath.substring(ossPath.lastIndexOf('/') + 1).replace(".zip", ""));
        String md5 = model.isDirectory() ? Md5Util.directoryMd5(model) : "";
        real.onCheckFinish("{\"model_md5\":\"" + md5 + "\",\"dataset\":\"" + new File(datasetPath).getName() + "\"}");
    }
}
