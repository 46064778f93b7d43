/*
 * Shared helpers for the road submission screens: status and progress constants, a single static
 * loading dialog and a reused Toast. showDialog stores its dialog in a static field that
 * dismissDialog dismisses and clears, so each showDialog call pairs with one dismissDialog.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public final class CPPoiRoadSubmitConst {
    // 悬赏点提交状态参数
    public final static int REWARD_SUBMIT_SUCCESS       =   0;  // 提交成功
    public final static int REWARD_SUBMIT_FAILED        =   1;  // 提交失败
    public final static int REWARD_SUBMIT_INTERRUPT     =   2;  // 中断提交
    public final static int REWARD_SUBMIT_DEL_PIC       =   3;  // 删除照片
    /**
     * A separate group of load-step codes. Its values 0 and 1 overlap the status codes above, so
     * codes from the two groups must not be compared with each other.
     */
    public final static int REWARD_SUBMIT_LOAD_DATA     =   0;  // 读取关键数据
    public final static int REWARD_SUBMIT_LOAD_DATA_AFTER_SCAN = 1; // 扫比后读取数据
    public final static int REWARD_SUBMIT_PERCENT_MAX   =   100;   // 总进度
    
    /**
     * One Toast is reused, so a new message replaces the text shown rather than queueing. The
     * application context from the first call is kept.
     */
    private static Toast toast = null;
    
    /**
     * Static, so a dialog built for one context is held until dismissDialog runs.
     */
    private static CPCommonDialog loadingDialog;
    
    /**
     * Exceptions from dismiss are printed and swallowed. The field is cleared only when dismiss
     * returns normally.
     */
    public static void dismissDialog() {
        try {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void showDialog(String tip, Context mAttachContext, DialogInterface.OnCancelListener listener) {
        loadingDialog = new CPCommonDialog(mAttachContext, R.style.custom_chry_dlg, -2, 70);
        loadingDialog.prepareLoadingDialog(tip, null);
        loadingDialog.setCanceledOnTouchOutside(false);
        
        // show
        loadingDialog.showDelay();
        
        loadingDialog.setOnCancelListener(listener);
    }


    public static void showToast(Context mAttachContext, String msg){
        if(toast == null){
            toast = Toast.makeText(mAttachContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
   
    /**
     * Ignores the context and returns true for every caller.
     */
    public static boolean checkCoreUser(final Context mAttachContext) {
        return true;
    }
}
