/*
 * Non-cancellable dialog that tells the user the device is restricted, records an analytics event
 * for the reason and opens a guide page through the router. It also offers static checks that
 * cross-match a given list of package names against installed apps requesting
 * ACCESS_MOCK_LOCATION. Views are looked up and texts set in onCreate. The static helpers need no
 * dialog instance and use the application context.
 */
package com.autonavi.gxdtaojin.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.router.RouterUtils;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.alsavio.basic.App;
import com.alsavio.basic.log.KXLog;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IllegalDialog extends Dialog {

    private @IllegalType String illegalType;
    private static final  String tag = IllegalDialog.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @StringDef({ILLEGAL_ROOT, ILLEGAL_DEVELOP_MODE, ILLEGAL_MOCK_LOCATION})
    public @interface IllegalType {
    }

    private TextView reasonTextView;
    private TextView actionButton;

    public static final String ILLEGAL_ROOT = "illegal_root";
    public static final String ILLEGAL_DEVELOP_MODE = "illegal_develop_mode";
    public static final String ILLEGAL_MOCK_LOCATION = "illegal_mock_location";


    public IllegalDialog(Context context, @IllegalType String illegalType) {
        super(context, R.style.CompletedTaskDialog);
        this.illegalType = illegalType;
    }

    private void initView() {
        reasonTextView = findViewById(R.id.illegal_reason_tv);
        actionButton = findViewById(R.id.action_btn);

        // Analytics attributes shared by both reason events; they hold only the current user id.
        Map<String, String> kv = new HashMap<>();
        kv.put("user_id", UserInfoPrefHelper.getUserId());
        // ILLEGAL_ROOT and any other value fall to default: no text change and no event, so the
        // layout's own reason text shows.
        switch (illegalType) {
            case ILLEGAL_DEVELOP_MODE:
                reasonTextView.setText("您的设备开启了开发者模式，目前处于受限状态！请按引导解除风险。");
                MobclickAgent.onEvent(getContext(), "develop_mode_IlLegal_event", kv);
                break;
            case ILLEGAL_MOCK_LOCATION:
                reasonTextView.setText("您的设备安装虚拟定位软件，目前处于受限状态！请按引导解除风险。");
                MobclickAgent.onEvent(getContext(), "mockapp_IlLegal_event", kv);
                break;
            default:
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built per click; the page address goes to the router under key_url. The dialog
                // is not dismissed here, so it is still showing when the user returns.
                Map<String, String> kv = new HashMap<>();
                kv.put("key_url", "https://cache.example/activity/lowcode/h5/L3wQal2K/index.html");
                RouterUtils.startActivity("/app/WebViewActivity",kv);
            }
        });
    }

        /**
     * 获取所有安装了指定权限的app
     *
     * @param cxt        上下文
     * @param permission 指定的权限
     * @return pkgNames
     */
    @NonNull
    public static List<String> getInstalledPackageNames(@NonNull Context cxt, @NonNull String permission) {
        try {
            PackageManager pm = cxt.getPackageManager();
            List<String> packageList = null;

            try {
                // GET_PERMISSIONS fills requestedPermissions; packages requesting nothing have
                // null there and are skipped.
                List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
                if (packageInfoList == null) {
                    return new LinkedList<>();
                }
                packageList = new ArrayList<>(packageInfoList.size());
                for (PackageInfo packageInfo : packageInfoList) {
                    String[] permissions = packageInfo.requestedPermissions;
                    if (permissions == null) {
                        continue;
                    }
                    for (String per : permissions) {
                        // Exact, null-safe match; break adds each package at most once even if the
                        // permission is listed twice.
                        if (TextUtils.equals(per, permission)) {
                            packageList.add(packageInfo.packageName);
                            break;
                        }
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // After a RuntimeException inside, packageList is still null, so the caller gets null;
            // both callers below check for null.
            return packageList;
        }catch (Exception e){
            KXLog.d(tag,e.getMessage());
            return null;
        }
    }

    /**
     * 获取当前设备所有使用中的虚拟软件列表
     *
     * @param illegalPkgNames
     * @return 设备中列表
     */
    public static List<String> getMockList(List<String> illegalPkgNames) {
        // Null input or a failed lookup gives null, whereas no matches give an empty list.
        if (illegalPkgNames == null) {
            return null;
        }

        // Example: illegal list [a, b, c] against mock-capable installed [b, d] yields [b]; order
        // follows illegalPkgNames.
        List<String> figurePkgNames = getInstalledPackageNames(App.getAppContext(), Manifest.permission.ACCESS_MOCK_LOCATION);

        if (figurePkgNames == null) {
            return null;
        }

        List<String> names = new ArrayList<>();

        for (String illegalName : illegalPkgNames) {
            if (figurePkgNames.contains(illegalName)) {
                names.add(illegalName);
            }
        }
        return names;
    }

    /**
     * 校验是否安装了模拟定位软件
     * @param illegalPkgNames 违规软件名称列表
     * @return 安装了返回true，未安装返回false
     */
    public static boolean isIlLegalMock(List<String> illegalPkgNames) {
        // Same matching as getMockList but stops at the first hit; null input or a failed lookup
        // reports false.
        if (illegalPkgNames == null) {
            return  false;
        }

        List<String> figurePkgNames = getInstalledPackageNames(App.getAppContext(), Manifest.permission.ACCESS_MOCK_LOCATION);

        if (figurePkgNames == null) {
            return false;
        }

        for (String illegalName : illegalPkgNames) {
            if (figurePkgNames.contains(illegalName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_illegal);
        // With both disabled, neither back nor an outside touch closes it; it stays until dismiss
        // is called.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must follow setContentView, because findViewById finds nothing before the
        // layout is set.
        initView();
    }

    @Override
    public void show() {
        super.show();
    }
}
