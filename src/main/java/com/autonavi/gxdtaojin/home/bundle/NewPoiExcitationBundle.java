/*
 * Holds the data for one incentive card (progress, titles, button text, completion, items) and
 * static helpers built on three device checks: the cached illegal flag from AppSecurityUtils, the
 * root result and development mode. buildItems and isAllClear read the same three checks, so if
 * the checks don't change between calls, the item list is empty exactly when isAllClear returns
 * true. buildLegalBundle copies only the root and development-mode checks into an IlLegalBundle.
 */
package com.autonavi.gxdtaojin.home.bundle;

import com.alsavio.basic.utils.AppSecurityUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.toolbox.utils.CheckRootUtil;

public class NewPoiExcitationBundle {

    public static final int FLAG_OFF=0;

    public static final int FLAG_ON=1;

    /**
     * With SOURCE retention and no members, this marker is dropped at compile time and has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD})
    public @interface TaskType {}

    //状态完成度
    public int progress;

    //激励标题
    public String title;

    //激励副标题
    public String subtitle;

    //按钮名称
    public String buttonText;

    //是否完成
    public boolean completed;

    public String extra;

    public String source;

    //激励项
    public List<ExcitationItem> items = new ArrayList<>();

    /**
     * Takes a snapshot at call time, so a later change in root or development mode needs a new
     * call. The cached illegal flag is left out.
     */
    public static IlLegalBundle buildLegalBundle(){
        IlLegalBundle bundle = new IlLegalBundle();
        bundle.isRoot = CheckRootUtil.getRootResult().rooted;
        bundle.isDevelopModeOpen = AppSecurityUtils.isDevelopmentEnabled();
        return bundle;
    }

    /**
     * Checks run in a fixed order, and each one that is true adds one non-dismissible item that
     * only its key tells apart. For example, a rooted device with development mode on gives two
     * items, illegal_root and then illegal_develop_mode.
     */
    public static List<ExcitationItem> buildItems(){

        List<ExcitationItem> excitationItems = new ArrayList<>();

        //虚拟定位
        if(AppSecurityUtils.isIllegalCached()){
            ExcitationItem unMockLocation = new ExcitationItem();
            unMockLocation.title = "卸载虚拟定位软件";
            unMockLocation.description = "防止位置恶意篡改给你带来账号风险";
            unMockLocation.buttonText = "去解决";
            unMockLocation.dismissible = false;
            unMockLocation.key = "illegal_mock_location";
            excitationItems.add(unMockLocation);
        }

        //root
        if(CheckRootUtil.getRootResult().rooted){
            ExcitationItem rootItem = new ExcitationItem();
            rootItem.title = "root权限还原";
            rootItem.description = "防止位置恶意篡改给你带来账号风险";
            rootItem.buttonText = "去解决";
            rootItem.dismissible = false;
            rootItem.key = "illegal_root";
            excitationItems.add(rootItem);
        }

        //开发者模式
        if(AppSecurityUtils.isDevelopmentEnabled()){
            ExcitationItem developMode = new ExcitationItem();
            developMode.title = "关闭开发者模式";
            developMode.description = "防止位置恶意篡改给你带来账号风险";
            developMode.buttonText = "去解决";
            developMode.dismissible = false;
            developMode.key = "illegal_develop_mode";
            excitationItems.add(developMode);
        }
        return excitationItems;
    }

    /**
     * There is no clamping, so a progress of 75 gives "75%" and 150 gives "150%".
     */
    public String getProgressText(){
        return progress + "%";
    }

    public static boolean isAllClear(){
        //未开启开发者模式
        //未执行root
        //无虚拟定位应用
        return !AppSecurityUtils.isDevelopmentEnabled() && !CheckRootUtil.getRootResult().rooted && !AppSecurityUtils.isIllegalCached();
    }

    /**
     * buildItems leaves level, enabled and detail at their defaults of 0, false and null.
     */
    public static class ExcitationItem{
        public int level;

        //标题
        public String title;

        //描述
        public String description;

        //按钮名称
        public String buttonText;

        public boolean enabled;

        //客户端标记，区分不同的异常项
        public String key;

        //详细描述
        public String detail;

        public boolean dismissible;
    }
}
