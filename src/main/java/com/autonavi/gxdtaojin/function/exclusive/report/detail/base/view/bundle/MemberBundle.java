/*
 * Display-ready row for one person in a report: counts, ranks split into numerator and denominator
 * strings, and quality texts, each rank and quality figure paired with an @ArrowTypeDef int flag.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.bundle;

import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.ArrowTypeDef;

public class MemberBundle {
    public CharSequence userName;


    //任务完成数量
    public String totalCnt;//总数 大数字
    //昨日
    public String yesterdayCnt;//昨日

    //组内排名 /组内用户总数
    public String rankTeamMolecule;
    public String rankTeamDenominator;
    @ArrowTypeDef
    public int teamRankFlag;

    //专属城市排名 /甲方全部用户数量
    public String rankAllMolecule;
    public String rankAllDenominator;
    @ArrowTypeDef public int allRankFlag;


    //质量
    public String totalQuality;
    @ArrowTypeDef public int totalQualityFlag;


    public String yesterdayQuality;
    @ArrowTypeDef public int yesterdayQualityFlag;
}
