package unnamed;

import java.util.Locale;

/**
 * The treasure card of the discover page: the user's treasure, its money value and the withdraw
 * label.
 */
public class TaskStatusInfo {
    public long treasureNum;
    public double money;
    public String withdrawLabel;

    /**
     * The money with two decimals, e.g. 1.5 gives "1.50元".
     */
    public String formatMoney() {
        return String.format(Locale.getDefault(), "%.2f元", money);
    }
}
