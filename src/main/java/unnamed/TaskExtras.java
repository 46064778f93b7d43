package unnamed;

/**
 * The daily-task card of the discover page: its texts and whether the reward can be claimed now.
 */
public class TaskExtras {
    public String title;
    public String tips;
    public String desc;
    public String buttonText;
    public boolean canTake;
}
