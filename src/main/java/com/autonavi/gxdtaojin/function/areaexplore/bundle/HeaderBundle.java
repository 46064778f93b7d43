/*
 * Header row data plus three formatters that turn the count strings into styled SpannableStrings
 * through ColorfulString. Each shows the value bold at 24dp in black_alpha_80. The two day counts
 * add " 天" at 10dp in black_alpha_60. Colors and sizes come from the static
 * CPApplication.mContext, which must be set before any formatter runs.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import android.graphics.Typeface;
import android.text.SpannableString;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.alsavio.basic.utils.DisplayUtils;

public class HeaderBundle {

    public String areaId;
    public String contentPicUrl;
    public String areaName;
    public String picUrl;
    public String checkInDays;
    public String submitNum;
    public String unlockedDays;
    public boolean checkInToday;

    /**
     * For example, checkInDays "5" gives "5 天" with only the 5 in large bold.
     */
    public SpannableString getFormatCheckInDays() {
        return new ColorfulString(
                new ColorfulString.Part(checkInDays, CPApplication.mContext.getResources().getColor(R.color.black_alpha_80), Typeface.BOLD, DisplayUtils.dp2Px(CPApplication.mContext, 24)),
                new ColorfulString.Part(" 天", CPApplication.mContext.getResources().getColor(R.color.black_alpha_60), Typeface.NORMAL, DisplayUtils.dp2Px(CPApplication.mContext, 10)))
                .getSpannable();
    }

    public SpannableString getFormatUnlockDays() {
        return new ColorfulString(
                new ColorfulString.Part(unlockedDays, CPApplication.mContext.getResources().getColor(R.color.black_alpha_80), Typeface.BOLD, DisplayUtils.dp2Px(CPApplication.mContext, 24)),
                new ColorfulString.Part(" 天", CPApplication.mContext.getResources().getColor(R.color.black_alpha_60), Typeface.NORMAL, DisplayUtils.dp2Px(CPApplication.mContext, 10)))
                .getSpannable();
    }

    /**
     * Has a single part with no unit suffix, unlike the two day formatters.
     */
    public SpannableString getFormatSubmitNums() {
        return new ColorfulString(
                new ColorfulString.Part(submitNum, CPApplication.mContext.getResources().getColor(R.color.black_alpha_80), Typeface.BOLD, DisplayUtils.dp2Px(CPApplication.mContext, 24)))
                .getSpannable();
    }
}
