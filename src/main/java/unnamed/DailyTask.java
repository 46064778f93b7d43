/*
 * Plain public fields; unset ones stay null, and skipType stays 0.
 */
package unnamed;

/**
 * 首页日常任务的一行
 */
public class DailyTask {
    public String title;
    public String iconUrl;
    public String buttonText;
    public int skipType;
    public String skipParam;
}
