/*
 * View-side holder of preformatted strings and flag ints for the shared report header, extended by
 * the captain and member detail bundles.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle;

public class DetailUiBundle {
    public TeamOverview overview;




    public static class TeamOverview {
        //大数字
        public String quality;//质量
        //数字后面的箭头
        public int qualityFlag;

        public String finishRate;
        public String taskCount;


        public String rankMolecule;//排名下面
        public String rankDenominator;//排名主标题
        public int rankFlag;
        public String yesterdayQuality;//昨日质量
    }
}
