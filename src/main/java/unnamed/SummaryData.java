package unnamed;

/**
 * The overview part of an exclusive report detail.
 */
public class SummaryData {

    /**
     * The team's overview as display texts; the flags are ArrowTypeDef values.
     */
    public static class SummaryItem {
        public String taskCount;
        public String finishRate;
        public String quality;
        public String rank;
        public String rankTotal;
        public String yesterdayQuality;
        public int rankFlag;
        public int yesterdayQualityFlag;
    }
}
