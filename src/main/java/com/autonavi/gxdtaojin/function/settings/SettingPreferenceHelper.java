/*
 * Lets other code read and change setting switches without the settings screen. Each method builds
 * a new operator of the matching type from the given context and queries or changes it. Every
 * result is whatever that operator reports at the moment of the call.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import com.autonavi.gxdtaojin.function.Config.GTPictureConfigTools;
import com.autonavi.gxdtaojin.function.settings.module.AreaRoadSubmitRemindOperator;
import com.autonavi.gxdtaojin.function.settings.module.BaseRemindStringOperator;
import com.autonavi.gxdtaojin.function.settings.module.IndoorSubmitRemindOperator;
import com.autonavi.gxdtaojin.function.settings.module.TakePhotoSettingOperator;
import com.autonavi.gxdtaojin.function.settings.module.WebPOperator;
import com.autonavi.gxdtaojin.function.settings.module.WifiFlowRemindOperator;

/**
 * 用于其他地方读取setting状态的类
 */
public class SettingPreferenceHelper {

    private SettingPreferenceHelper(){}

    /**
     * 拍照后自动保存到相册
     */
    public static boolean isTakePhotoAutoStore(Context context){
        return new TakePhotoSettingOperator(context)
                .isOpen();
    }

    /**
     * 使用无线的提醒
     */
    public static boolean isWifiRemindOpen(Context context){
        return new WifiFlowRemindOperator(context)
                .isOpen();
    }

    public static void wifiRemind(Context context, boolean open){

        // Both directions pass null to the operator's change methods.
        BaseRemindStringOperator baseRemindStringOperator = new WifiFlowRemindOperator(context);
        if(open){
            baseRemindStringOperator.changeToOpen(null);
        }else{
            baseRemindStringOperator.changeToClose(null);
        }
    }

    /**
     * Indoor提交数据前是否检查图片清晰度
     */
    public static boolean isIndoorRemindOpen(Context context){
        return new IndoorSubmitRemindOperator(context)
                .isOpen();
    }

    /**
     * AreaRoad提交前是否检查视频清晰读
     * @param context 上下文
     * @return true:检查；false:不检查
     */
    public static boolean isAreaRoadRemindOpen(Context context){
        return new AreaRoadSubmitRemindOperator(context).isOpen();
    }

    /**
     * 是否读取webp
     * @param context 上下文
     * @return true:用；false:不用
     */
    public static boolean isWebPOpen(Context context) {
        // WebP counts as on only when the setting's switch is open and
        // GTPictureConfigTools.useWebp() also returns true; if either is false, the result is
        // false.
        return new WebPOperator(context).isOpen() && GTPictureConfigTools.useWebp();
    }
}
