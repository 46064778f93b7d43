/*
 * Holds one floor's figures and turns them into display text and a badge background for a floor
 * list. The status picks the drawable and the label, while the counts and the income become short
 * strings. Every getter reads only the public fields, so callers fill those fields first and may
 * then call the formatters in any order.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import com.autonavi.gxdtaojin.R;

public class FloorInfoBundle {

    public String floorName; // 楼层名称

    public double predictIncome; // 预估收入

    public int imagesCount; // 上传图片

    public int totalShopCount; // 总店铺数

    public int workShopCount; // 已生产数

    public int status; // 楼层状态


    public boolean isNewAdd;  // 是否新增的楼层


    public int getStatusBgDrawable() {
        // Any status other than 2, including 0 or 1, gets the first shape; only 2 gets the second.
        if (status != 2) {
            return R.drawable.shape_solid_fd9800_radius_4px;
        } else {
            return R.drawable.shape_solid_00cb9b_radius_4px;
        }
    }

    public String getStatusName() {
        // A status outside 1 and 2 leaves this empty string, so the label shows blank.
        String statusName = "";
        switch (status) {
            case 1: {
                statusName = "已反馈";
                break;
            }
            case 2: { // 已完成
                statusName = "已完成";
                break;
            }

        }
        return statusName;
    }

    public String getFormatNavigationInfo() {
        final StringBuilder builder = new StringBuilder();

        // Zero or a negative count reads as not submitted; 3 gives "3张".
        if (imagesCount > 0) {
            builder.append(imagesCount).append("张");
        } else {
            builder.append("未提交");
        }
        return builder.toString();
    }

    public String getFormatFloorName() {
        return "楼层：" + floorName;
    }

    public String getFormatPredictIncome() {
        // Appending the double uses Java's default form, so 12 shows as "预估 12.0元".
        return "预估 " + predictIncome + "元";
    }

    public String getFormatShopInfo() {
        return workShopCount + "/" + totalShopCount;
    }
}
