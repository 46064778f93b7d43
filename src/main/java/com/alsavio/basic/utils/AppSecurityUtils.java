/*
 * Checks the device for signs of tampering: whether developer options are on, and whether any app
 * with a launcher entry appears in a configurable list of package names. setMockList stores the
 * list in SPUtils under AppConfig/mock_list as a comma-separated string, and getMockList reads it
 * back. checkIllegal intersects that list with queryLauncherPackages. isIllegalCached keeps the
 * first result in cachedIllegal until clearCache or setMockList resets it.
 */
package com.alsavio.basic.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppContext;
import unnamed.Logger6;
import com.alsavio.basic.utils.SPUtils;

public class AppSecurityUtils {
    public static final String ILLEGAL_MOCK_LOCATION="illegal_mock_location";
    public static final String ILLEGAL_ROOT="illegal_root";
    public static final String ILLEGAL_DEVELOP_MODE="illegal_develop_mode";
    @StringDef({ILLEGAL_MOCK_LOCATION,ILLEGAL_ROOT,ILLEGAL_DEVELOP_MODE})
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IllegalType {
    }

    public static void clearCache(){
        cachedIllegal=null;
    }

    /**
     * 查询手机中的启动页
     */
    @Nullable
    public static Set<String> queryLauncherPackages() {
        // Any exception, including a null list from the proxy call failing on size(), makes this
        // return null instead of propagating.
        try {
            final PackageManager pm = AppContext.getAppContext().getPackageManager();
            Set<String> result = new HashSet<>();
            // The query goes through PrivacyProxyCall rather than pm directly; MATCH_ALL asks for
            // every matching launcher activity, and the set makes an app with several launcher
            // activities count once.
            List<ResolveInfo> resolveInfoList = PrivacyProxyCall.queryIntentActivities(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), PackageManager.MATCH_ALL);
            Logger6.info("AppSecurityUtils", "resolveInfoList size = "+resolveInfoList.size());


            for (ResolveInfo resolveInfo : resolveInfoList) {
                result.add(resolveInfo.activityInfo.applicationInfo.packageName);
            }
            return result;
        } catch (Exception e) {
            return null;
        }



    }

    @NonNull
    public static List<String> getMockList(){
        String mockList=SPUtils.getString("AppConfig","mock_list");
        // A null or empty stored value gives an empty immutable list.
        if(TextUtils.isEmpty(mockList)){
            return Collections.emptyList();
        }else{
            // Entries are split on commas without trimming, so "a, b" yields "a" and " b", and the
            // second will not equal a package name; trailing empty entries are dropped by split.
            String[] strings=mockList.split(",");
            return new ArrayList<>(Arrays.asList(strings));
        }
    }


    /**
     * 是否开启开发者模式
     */
    public static boolean isDevelopmentEnabled() {
        // A missing setting reads as the default 0, so it reports false.
        return Settings.Secure.getInt(AppContext.getAppContext().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    @Nullable
    public static Boolean cachedIllegal; // 缓存查找记录
    public static boolean isIllegalCached(){
        // The first call runs checkIllegal and stores the Boolean; later calls return it until
        // cachedIllegal is reset to null.
        return cachedIllegal !=null?cachedIllegal:(cachedIllegal=checkIllegal());
    }

    public static boolean checkIllegal() {
        List<String> mockList= getMockList();
        Set<String> launcherPackages=AppSecurityUtils.queryLauncherPackages();
        // When the launcher query fails and returns null, the check reports false. Example: with
        // mock list [x, y] and launcher packages {a, y}, it returns true on y.
        if(launcherPackages!=null){
            for(String mock:mockList){
                if(launcherPackages.contains(mock)){
                    return true;
                }
            }
        }
        return false;
    }

    public static void setMockList(@Nullable String mockList){
        // A null list is ignored and leaves the cached result in place; any non-null value, even
        // an empty one, resets the cache and replaces the stored list.
        if(mockList==null){
            return;
        }
        cachedIllegal=null;
        SPUtils.putString("AppConfig","mock_list",mockList);
    }
}
