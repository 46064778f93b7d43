/*
 * Holds one explore task and builds its display text. getTaskTypeName maps taskType to a label.
 * getFormatPriceSpannableString chooses which price to show and styles it through ColorfulString.
 * Both methods read only fields, so taskType, indoorMapType and the prices must be set first. The
 * price method also needs the static CPApplication.mContext to be set before it runs, since it
 * reads colors and dp sizes from it.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import android.graphics.Typeface;
import android.text.SpannableString;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Locale;

public class ExploreTaskBundle {

    /**
     * The two taskType values both methods recognise. Any other value gets an empty label and the
     * predicted-price format.
     */
    public static final String TASK_TYPE_FINE_DOOR = "indoor_map";
    public static final String TASK_TYPE_INDOOR = "indoor";

    /**
     * Values for indoorMapType. Only INDOOR_MAP_TYPE_BOTTOM changes output in this class.
     */
    public static final int INDOOR_MAP_TYPE_UPDATE = 1;
    public static final int INDOOR_MAP_TYPE_BOTTOM = 2;
    public static final int INDOOR_MAP_TYPE_SPECIAL = 3;

    //场内探路任务
    public double guidePrice;	    // 数	指导价格
    public double lat;			    // 数	显示位置纬度
    public double lng;			    // 数	显示位置经度
    public double predictPrice;	    // 数	预计价格
    public String tag;			    // 字符串	任务tag
    public String taskType;		    // 字符串	任务类型
    public String title;		    // 字符串	任务标题
    public String zhudianId;	    // 字符串	主店ID
    public int indoorMapType;


    public String getTaskTypeName() {
        // Checked before the switch because a string switch on null throws.
        if (this.taskType == null){
            return "";
        }
        switch (this.taskType){
            case TASK_TYPE_INDOOR:
                return "商厦连拍";
            case TASK_TYPE_FINE_DOOR:
                return "室内验店";
            default:
                return "";
        }
    }

    /**
     * Returns null when taskType is null. Otherwise the number is formatted with two decimals
     * under Locale.CHINA, so the separator is always '.', drawn bold at 24dp with units at 10dp.
     * For example, "indoor_map" with type 2 and guidePrice 12.5 gives "12.50 元/层", and "indoor"
     * with predictPrice 8 gives "预计 8.00 元".
     */
    public SpannableString getFormatPriceSpannableString() {
        if (this.taskType == null){
            return null;
        }
        // Both conditions must hold. "indoor_map" with indoorMapType 1 or 3 falls through to the
        // predicted-price branch.
        if (this.taskType.equals(TASK_TYPE_FINE_DOOR) && this.indoorMapType == INDOOR_MAP_TYPE_BOTTOM) {
            //室内验店 单层
            return new ColorfulString(
                            new ColorfulString.Part( String.format(Locale.CHINA,"%.2f",this.guidePrice), CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.BOLD, DisplayUtils.dp2Px(CPApplication.mContext, 24)),
                            new ColorfulString.Part( " 元/层", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DisplayUtils.dp2Px(CPApplication.mContext, 10))
            ).getSpannable();
        }
        else{
            //预计价格
            return new ColorfulString(
                            new ColorfulString.Part( "预计 ", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DisplayUtils.dp2Px(CPApplication.mContext, 10)),
                            new ColorfulString.Part( String.format(Locale.CHINA,"%.2f",this.predictPrice), CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.BOLD, DisplayUtils.dp2Px(CPApplication.mContext, 24)),
                            new ColorfulString.Part( " 元", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DisplayUtils.dp2Px(CPApplication.mContext, 10))
            ).getSpannable();
        }
    }

}
