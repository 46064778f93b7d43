/*
 * Abstract base for the face verification network calls (init, validate, OCR, SMS send and check),
 * with upload hooks that do nothing by default and settings for context, remote URL and
 * environment name. getRpcService creates a shared instance on first use, always asking for the
 * p0.MPAAS case. That case tries to load an implementation class by name through reflection and
 * falls back to constructing r0 when loading fails. The shared instance sits in a public static
 * field, so it can also be assigned directly.
 */
package com.veldavan.face.network.mpass.biz.rpc;

import android.content.Context;

import com.veldavan.face.network.mpass.biz.model.ZimInitGwRequest;
import com.veldavan.face.network.mpass.biz.model.ZimInitGwResponse;
import com.veldavan.face.network.mpass.biz.model.ZimOcrMobileRequest;
import com.veldavan.face.network.mpass.biz.model.ZimOcrMobileResponse;
import com.veldavan.face.network.mpass.biz.model.ZimSMSMobileRequest;
import com.veldavan.face.network.mpass.biz.model.ZimSMSMobileResponse;
import com.veldavan.face.network.mpass.biz.model.ZimValidateGwResponse;
import com.veldavan.face.network.mpass.biz.model.ZimValidateJsonGwRequest;

import faceverify.p0;
import faceverify.r0;

public abstract class FaceVerifyRpcService {

    /**
     * Public and writable; getRpcService only creates an instance while this is null, so a value
     * assigned beforehand is kept.
     */
    public static FaceVerifyRpcService rpcService;

    public Context context;

    public String remoteUrl;

    /**
     * Stays "online" until setEnvName changes it.
     */
    public String envName = "online";

    public abstract ZimInitGwResponse faceVerifyInit(ZimInitGwRequest request);

    public abstract ZimValidateGwResponse faceVerifyValidate(ZimValidateJsonGwRequest request);

    public abstract ZimOcrMobileResponse ocrIdentify(ZimOcrMobileRequest request);

    public abstract ZimSMSMobileResponse sendSMSCode(ZimSMSMobileRequest smsMobileRequest);

    public abstract ZimSMSMobileResponse checkSMSCode(ZimSMSMobileRequest smsMobileRequest);

    /**
     * Does nothing here; a subclass has to override it for the upload to happen.
     */
    public void verifyOSSPhotinus(String fileName, byte[] bestBitmap, byte[] completedPhotinusData) {
    }

    public void verifyOSSCertificateVideo(String fileName, byte[] bytes) {
    }

    public void verifyOSSBitmap(String fileName, byte[] optimizeBestPhoto) {
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String mRemoteUrl) {
        this.remoteUrl = mRemoteUrl;
    }

    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String mEnvName) {
        this.envName = mEnvName;
    }

    public static FaceVerifyRpcService getRpcService() {
        // The lookup runs only while the field is null; if it ever returns null, the next call
        // tries again.
        if(rpcService == null){
            rpcService = getRpcServiceImpl(p0.MPAAS);
        }
        return rpcService;
    }

    private static FaceVerifyRpcService getRpcServiceImpl(p0 i) {
        FaceVerifyRpcService faceVerifyRpcService = null;
        try {
            switch (i) {
                case ANT:
                    // If this class can't be loaded or created, the outer catch swallows the error
                    // and the result stays null.
                    faceVerifyRpcService = (FaceVerifyRpcService) Class.forName("com.veldavan.zoloz.android.fintech.net.impl.FinTechNetImpl").newInstance();
                    break;
                case MPAAS:
                    // Catching Throwable here also covers linkage errors such as a missing class,
                    // which the outer catch of Exception would not catch.
                    try {
                        faceVerifyRpcService = (FaceVerifyRpcService) Class.forName("com.veldavan.face.facenet.biz.network.DtfFaceRpcServiceImpl").newInstance();
                    } catch (Throwable th) {
                    }
                    // Fall back to the bundled implementation when the optional one is unavailable
                    if (faceVerifyRpcService == null) {
                        faceVerifyRpcService = new r0();
                    }
                    break;
            }
        } catch (Exception e) {
        }
        // Null when the ANT lookup fails or for any constant the switch doesn't handle; the MPAAS
        // case always yields an instance.
        return faceVerifyRpcService;
    }
}
