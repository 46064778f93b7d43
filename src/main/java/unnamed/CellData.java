package unnamed;

/**
 * One team member's row of an exclusive report detail, as display texts; the flags are
 * ArrowTypeDef values.
 */
public class CellData {
    public String userName;
    public String yesterdayTaskCount;
    public String sumTaskCount;
    public String yesterdayQualify;
    public String sumQualify;
    public String teamRank;
    public String teamUserCount;
    public String allRank;
    public String allUserCount;
    public int yesterdayQualifyFlag;
    public int teamRankFlag;
    public int allRankFlag;
}
