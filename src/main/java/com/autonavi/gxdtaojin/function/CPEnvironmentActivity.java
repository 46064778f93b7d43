/*
 * A developer settings screen that switches test behaviour on and off, sets a log-submission
 * threshold and shows diagnostic information in a dialog. Each checkbox starts from its
 * EnvironmentPrefs value and writes back to it on change, with a toast naming the new state. The
 * threshold field saves on every edit whose text parses as a positive whole number. Two buttons
 * call showInfoDialog, with type 0 for environment values and type 1 for capture limits and
 * location, and it builds the text line by line. EnvironmentPrefs keeps most settings in a private
 * SharedPreferences file, but the distance-check flag lives only in a static field.
 */
package com.autonavi.gxdtaojin.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.ta.utdid2.device.UTDevice;

import unnamed.AssetCopier;
import unnamed.ConfigDataManager;
import unnamed.DeviceInfoUtils;
import unnamed.DivInfoUtil;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.SlamHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * The ARouter path lets this screen be opened by its route string as well as through
 * startEnvironmentActivity.
 */
@Route(path = "/app/CPEnvironmentActivity")
public class CPEnvironmentActivity extends CPBaseActivity {

    public Button environmentParamButton;
    public Button limitParamButton;
    public CheckBox simulatePicCheckBox;
    public CheckBox orientSwitcherCheckBox;
    public CheckBox distanceCheckBox;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_environment_layout);

        simulatePicCheckBox = (CheckBox) findViewById(R.id.cbSimulatePicData);
        // The state is set before the listener is attached, so this first setChecked shows no
        // toast and writes nothing.
        simulatePicCheckBox.setChecked(EnvironmentPrefs.isSimulateShot(this));
        simulatePicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show("已开启模拟拍照");
                } else {
                    ToastUtils.show("已关闭模拟拍照");
                }
                // The toast comes first, then the value is saved with apply, which writes to disk
                // in the background.
                EnvironmentPrefs.setSimulateShot(CPEnvironmentActivity.this, isChecked);
            }
        });

        findViewById(R.id.btnExportDb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The export runs with the application context rather than this activity.
                AssetCopier.getInstance().exportDatabase(CPApplication.mContext);
            }
        });

        orientSwitcherCheckBox = (CheckBox) findViewById(R.id.cb_orient_switcher);
        orientSwitcherCheckBox.setChecked(EnvironmentPrefs.isSimulateShotOrientation(this));
        orientSwitcherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show("已开启方向角拍摄标识");
                } else {
                    ToastUtils.show("已关闭方向角拍摄标识");
                }
                EnvironmentPrefs.setSimulateShotOrientation(CPEnvironmentActivity.this, isChecked);
            }
        });

        distanceCheckBox = (CheckBox) findViewById(R.id.distance_check_switcher);
        distanceCheckBox.setChecked(EnvironmentPrefs.isDistanceCheckEnabled(this));
        // Same order as above: load the stored state first, then attach the listener.
        distanceCheckBox.setOnCheckedChangeListener(this::onDistanceCheckChanged);

        EditText logSubmitNumEdit = findViewById(R.id.etLogSubmitNum);
        // The hint shows the current threshold, 500 when none was ever saved.
        logSubmitNumEdit.setHint(getString(R.string.log_sugmit_hint_num, EnvironmentPrefs.getLogSubmitNum(this)));
        logSubmitNumEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            // Runs on every edit, so typing "120" saves 1, then 12, then 120. Text that fails the
            // check, including an emptied field, only shows a toast and keeps the last saved
            // value.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (isPositiveNumber(s)) {
                    EnvironmentPrefs.setLogSubmitNum(CPEnvironmentActivity.this, Long.parseLong(String.valueOf(s)));
                } else {
                    Toast.makeText(CPEnvironmentActivity.this, "log提交条数阈值格式有误",Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView networkAddressTextView = findViewById(R.id.db_network_address);
        String netWorkAddress = getNetworkAddress();
        // Hidden when the address is empty, so no blank row is left.
        networkAddressTextView.setVisibility(TextUtils.isEmpty(netWorkAddress) ? View.GONE : View.VISIBLE);
        networkAddressTextView.setText(netWorkAddress);

        environmentParamButton=findViewById(R.id.app_environment_parameter_btn);
        environmentParamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(0);
            }
        });
        limitParamButton=findViewById(R.id.app_limit_parameter_btn);
        limitParamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(1);
            }
        });
    }


    /**
     * Only changes the in-memory flag in EnvironmentPrefs, so the choice lasts until the process
     * ends.
     */
    private void onDistanceCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ToastUtils.show("已开启距离检查");
        } else {
            ToastUtils.show("已关闭距离检查");
        }
        EnvironmentPrefs.setDistanceCheckEnabled(this, isChecked);
    }

    /**
     * True only for text that parses as a long above zero: "15" passes, while "0", "-3", "", "abc"
     * and numbers too large for a long fail, the last three by a caught exception.
     */
    public final boolean isPositiveNumber(CharSequence s) {
        try {
            long value = Long.parseLong(String.valueOf(s));
            return value > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final String getNetworkAddress() {
        return "";
    }


    /**
     * A null context is ignored. A context that is not an Activity has no task to launch into, so
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void startEnvironmentActivity(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, CPEnvironmentActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Appends three lines, for distance, compression value and accuracy limit, each ending in
     * CRLF; the caller supplies the labels for each photo type.
     */
    public final void appendPoiConfig(StringBuffer tidSb, String distanceLabel, String compressLabel,
            String accuracyLabel, ConfigInfo.PoiConfig poiConfig) {
        tidSb.append(distanceLabel+poiConfig.mDistance+"\r\n");
        tidSb.append(compressLabel+poiConfig.mCompressValue+"\r\n");
        tidSb.append(accuracyLabel+poiConfig.mAccuracyLimit+"\r\n");
    }

    /**
     * Type 0 lists the device id, the account and login endpoints, the channel, the user id, the
     * version, the div info and the SLAM commit. Type 1 lists request and distance limits and the
     * settings for each photo type. Any other type shows a dialog with an empty message.
     */
    public final void showInfoDialog(int type){
        StringBuffer tidSb = new StringBuffer();
        if(type==0){
            //环境参数
            tidSb.append("tid："+UTDevice.getUtdid(this) +"\r\n");
            tidSb.append("AMAP账户环境："+ Urls.aosBase+"\r\n");
            tidSb.append("淘宝登陆环境："+ Urls.uccBase+"\r\n");
            tidSb.append("渠道："+DeviceInfoUtils.getChannel()+"--"+DeviceInfoUtils.getChannelName()+"\r\n");
            tidSb.append("用户名："+ UserInfoManager.getInstance().getUserInfoId()+"\r\n");
            tidSb.append("版本号：9.9.3.1\r\n");
            tidSb.append("div："+ DivInfoUtil.getDivInfo("9.9.3.1")+"\r\n");
            tidSb.append("slam gitID："+ SlamHelper.INSTANCE.getGitCommit() +"\r\n");
        }else if(type==1){
            //限制参数
            ConfigInfo configInfo=new ConfigInfo();
            tidSb.append("客户端建议请求半径："+ConfigDataManager.suggestRadius+"\r\n");
            tidSb.append("验证不存在距离："+ConfigDataManager.wrongDistance+"\r\n");
            appendPoiConfig(tidSb, "拍门脸距离：", "拍门脸压缩比：", "拍门脸精度限制：", configInfo.mDoorConfig);

            appendPoiConfig(tidSb, "拍电话距离：", "拍电话压缩比：", "拍电话精度限制：", configInfo.mPhoneConfig);

            appendPoiConfig(tidSb, "拍地址距离：", "拍地址压缩比：", "拍地址精度限制：", configInfo.mAddrConfig);

            appendPoiConfig(tidSb, "拍营业时间距离：", "拍营业时间压缩比：", "拍营业时间精度限制：", configInfo.mBTConfig);

            appendPoiConfig(tidSb, "拍银行距离：", "拍银行压缩比：", "拍银行精度限制：", configInfo.mBankConfig);

            appendPoiConfig(tidSb, "拍油号距离：", "拍油号压缩比：", "拍油号精度限制：", configInfo.mOilConfig);

            appendPoiConfig(tidSb, "拍水牌距离：", "拍水牌压缩比：", "拍水牌精度限制：", configInfo.mWateryConfig);

            appendPoiConfig(tidSb, "拍景区距离：", "拍景区压缩比：", "拍景区精度限制：", configInfo.mNaviConfig);

            appendPoiConfig(tidSb, "拍停车场入口距离：", "拍停车场入口压缩比：", "拍停车场入口精度限制：",
                    configInfo.mParkEntranceConfig);

            appendPoiConfig(tidSb, "拍停车场收费信息牌距离：", "拍停车场收费信息牌压缩比：", "拍停车场收费信息牌精度限制：",
                    configInfo.mParkFeesConfig);

            // The location line is added only when a best location exists, with longitude printed
            // before latitude.
            LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
            if (locationInfo != null) {
                tidSb.append("当前经纬度：" + locationInfo.longitude + " | " + locationInfo.latitude + "\r\n");
            }
            tidSb.append("客户端建议请求数："+ConfigDataManager.suggestNum+"\r\n");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.setMessage(tidSb.toString()).create();
        dialog.show();
    }

    /**
     * Static helpers; each preference call opens PREF_FILE_NAME in private mode. Defaults are
     * false for both simulate flags, 500 for the threshold and true for the root check.
     */
    public static class EnvironmentPrefs {
        public static final String PREF_FILE_NAME = "environment_prefrence_file";
        public static final String KEY_SIMULATE_SHOT = "simulate_shot";
        public static final String KEY_ROOT_CHECK = "root_check_key";
        public static final String KEY_SIMULATE_SHOT_ORIENTATION = "simulate_shot_orientation";
        public static final String KEY_LOG_SUBMIT_NUM = "log_submit_num";

        public static final String KEY_DISTANCE_CHECK = "distance_check";
        /**
         * Read and written only by isDistanceCheckEnabled and setDistanceCheckEnabled, never
         * stored in the file, so it is true again each time the class is loaded.
         */
        public static boolean distanceCheckEnabled = true;


        public static boolean isSimulateShotOrientation(Context context) {
            return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SIMULATE_SHOT_ORIENTATION, false);
        }

        public static boolean isSimulateShot(Context context) {
            return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SIMULATE_SHOT, false);
        }

        public static long getLogSubmitNum(Context context) {
            return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getLong(KEY_LOG_SUBMIT_NUM, 500);
        }

        /** Root checking stays on unless switched off here. */
        public static boolean isRootCheck(Context context) {
            return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ROOT_CHECK, true);
        }

        public static boolean isDistanceCheckEnabled(Context context) {
            return distanceCheckEnabled;
        }

        public static void setDistanceCheckEnabled(Context context, boolean isSimulate) {
            distanceCheckEnabled = isSimulate;
        }

        public static void setLogSubmitNum(Context context, long logSubmitNum) {
            // apply updates the in-memory preferences at once, so a getLogSubmitNum right after
            // sees the new value even before the disk write finishes.
            context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LOG_SUBMIT_NUM,logSubmitNum).apply();
        }

        public static void setSimulateShotOrientation(Context context, boolean isSimulate) {
            context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SIMULATE_SHOT_ORIENTATION, isSimulate).apply();
        }

        public static void setSimulateShot(Context context, boolean isSimulate) {
            context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SIMULATE_SHOT, isSimulate).apply();
        }
    }
}
