/*
 * Plain data holder: each of two buttons gets a label plus a skip type and its parameter.
 */
package unnamed;

/**
 * 首页图片任务卡片：规则按钮和操作按钮，各带跳转
 */
public class RewardInfo {
    public String ruleText;
    public int ruleSkipType;
    public String ruleSkipParam;
    public String actionText;
    public int actionSkipType;
    public String actionSkipParam;
}
