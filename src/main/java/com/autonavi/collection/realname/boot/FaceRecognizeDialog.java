/*
 * Shows a center dialog that runs a face liveness check and cannot be closed by touching outside
 * it. Title and content travel through the fragment arguments set in show and are read in
 * onCreateView, which also installs the face SDK. A button click asks the server through
 * LogicRouter for a certify id, sending the SDK meta info. A valid id starts SDK verification, and
 * the SDK callback either shows a toast or asks the server for the final result. Only a successful
 * final query dismisses the dialog, and onDismiss then forwards to the caller's listener.
 */
package com.autonavi.collection.realname.boot;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.autonavi.collection.realname.R;
import com.autonavi.collection.realname.logic.GetCertifyIdResponse;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdtaojin.widget.CenterDialog;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.ILogicHandler;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.util.HashMap;

public class FaceRecognizeDialog extends CenterDialog {
    /**
     * Bundle keys that carry the title and content from show to onCreateView.
     */
    private static final String KEY_FLAG_TITLE = "flag_title";
    private static final String KEY_FLAG_CONTENT = "flag_content";
    private static final String LOG_TAG = "FaceRecognizeDialog";

    private TextView titleTv;
    private TextView contentTv;
    private TextView liveCheckBtn;//开启活体验证
    private String title;
    private String content;

    /**
     * Optional caller callback, null until setOnDismissListener is called; onDismiss runs it after
     * the base dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public FaceRecognizeDialog() {

    }


    /**
     * Static entry used by the button's click listener; it starts the flow by requesting a certify
     * id for the given dialog.
     */
    public static void onLiveCheckClick(FaceRecognizeDialog dialog) {
        dialog.requestCertifyId();
    }

    /**
     *再次查询可信实人认证的状态
     */
    private void queryVerifyResult(){
        // The query sends an empty map. dismissAllowingStateLoss lets the dismissal go through
        // even if the host has already saved its state, because this reply arrives asynchronously.
        HashMap map = new HashMap();
        LogicRouter.asynExecute("人脸识别.查询可信实人认证结果", map, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult logicResult) {
                //判断是否成功
                if(logicResult.isSuccess()){
                    KxToast.showShort("认证通过");
                    FaceRecognizeDialog.this.dismissAllowingStateLoss();
                }else {
                    //展示错误
                    if(!TextUtils.isEmpty((CharSequence) logicResult.getData()))
                        KxToast.showShort((CharSequence) logicResult.getData());
                    else
                        KxToast.showShort("网络错误");
                }
            }
        });
    }

    /**
     * 服务端获取认证id
     */
    private void requestCertifyId() {
        HashMap map = new HashMap<>();
        //加入metainfo
        map.put("meta_info", ZIMFacade.getMetaInfos(getContext()));
        LogicRouter.asynExecute("人脸识别.获取可信实人认证唯一标识", map, new ILogicHandler() {
            @Override
            public void onResponse(@NonNull LogicResult result) {
                handleCertifyIdResult(result);
            }
        });
    }

    /**
     * 处理获取到的认证id结果
     */
    private void handleCertifyIdResult(LogicResult result) {
        //判断是否成功
        if (result.isSuccess()) {
            // A successful result carries a GetCertifyIdResponse. For example, errno 0 with an
            // empty certifyId does not start verification; it shows errinfo, or the network error
            // text when errinfo is empty or the response is null.
            GetCertifyIdResponse response = (GetCertifyIdResponse) result.getData();
            //判断错误码为0而且认证id不为空
            if (response != null && response.errno == 0 && !TextUtils.isEmpty(response.certifyId)) {
                startVerify(response.certifyId);
            } else {
                //展示错误
                if (response != null && !TextUtils.isEmpty(response.errinfo))
                    KxToast.showShort(response.errinfo);
                else
                    KxToast.showShort("网络错误");
            }
        } else {
            //展示错误
            if(!TextUtils.isEmpty((CharSequence) result.getData()))
                KxToast.showShort((CharSequence) result.getData());
            else
                KxToast.showShort("网络错误");
        }
    }

    /**
     * 处理认证回调结果
     * 根据认证返回的code展示对应的提示
     */
    private boolean handleVerifyResponse(ZIMResponse response) {
        // Codes 1000 and 2006 both defer to the server query instead of acting on the SDK outcome.
        // 1003, 1001 and 2002 map to fixed toasts, and any other code shows the SDK's reason text.
        // Every branch returns true.
        switch (response.code) {
            case 1000:{
                queryVerifyResult();
                KxLog.d(LOG_TAG, "verify callback 认证通过  videoFilePath=" + response.videoFilePath);
                break;
            }
            case 2006: {
                //认证失败时不展示错误，向后台查询一遍结果
                queryVerifyResult();
                KxLog.d(LOG_TAG, "verify callback 认证失败  " + response.code + ":" + response.reason);
                break;
            }
            case 1003:
                KxToast.showShort("验证中断");
                break;
            case 1001:
                KxToast.showShort("系统错误");
                break;
            case 2002:
                KxToast.showShort("网络错误");
                break;
            default:
                //直接展示错误
                KxToast.showShort(response.reason);
                KxLog.d(LOG_TAG, "verify callback 认证通过  reason=" + response.reason);
                KxLog.d(LOG_TAG, "verify callback 认证通过  msg=" + response.msg);
                break;
        }
        return true;
    }

    /**
     * 开启检测
     *
     * @param certifyID 后台申请的检测Id
     */
    private void startVerify(String certifyID) {
        HashMap extInfo = new HashMap<>();
        // The use_video flag is passed as the string false; the two colour keys accept only colour
        // values.
        extInfo.put("ext_params_key_use_video", "false");
        // 自定义OCR界面前景色,仅限色值参数。
        extInfo.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        // 自定义人脸识别界面前景色,仅限色值参数。
        extInfo.put("ext_params_key_face_progress_color", "#FF0000");
        // The second verify argument is true, and the callback hands each SDK response to
        // handleVerifyResponse and returns its result.
        ZIMFacadeBuilder.create(getContext()).verify(certifyID, true, extInfo, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                return handleVerifyResponse(response);
            }
        });
    }

    @Override
    public void bindView(View inflate) {
        titleTv = inflate.findViewById(R.id.title_tv);
        contentTv = inflate.findViewById(R.id.content_tv);
        liveCheckBtn = inflate.findViewById(R.id.live_check_btn);
        // The listener is bound each time the view is built and goes through the static helper.
        liveCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceRecognizeDialog.onLiveCheckClick(FaceRecognizeDialog.this);
            }
        });
        titleTv.setText(title);
        contentTv.setText(content);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_face_recognize;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Nullable
    @Override
    public String getTAG() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The face SDK is installed here, before any click can start verification. Title and
        // content come from the arguments bundle set by show and must be in place before bindView
        // copies them into the text views.
        ZIMFacade.install(getContext());
        title = getArguments().getString(KEY_FLAG_TITLE);
        content = getArguments().getString(KEY_FLAG_CONTENT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal handling runs first, then the optional caller listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(FragmentManager manager, String title, String content) {
        // Arguments are set before the base show so that onCreateView can read them and they
        // survive fragment recreation.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FLAG_TITLE, title);
        bundle.putString(KEY_FLAG_CONTENT, content);
        setArguments(bundle);
        super.show(manager);
    }

}
