/*
 * Lookup table from LoadMoreStatus ordinal to a switch case number, filled once when the class
 * loads.
 */
package unnamed;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * LoadMoreStatus 取值到 switch 分支号的映射表
 */
public final class LoadMoreStatusSwitchMap {
    /**
     * Sized to the enum's value count; Complete, Loading, Fail and End map to 1 through 4, and any
     * other status stays 0.
     */
    public static final int[] $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus = new int[LoadMoreStatus.values().length];

    static {
        $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus[LoadMoreStatus.Complete.ordinal()] = 1;
        $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus[LoadMoreStatus.Loading.ordinal()] = 2;
        $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus[LoadMoreStatus.Fail.ordinal()] = 3;
        $SwitchMap$com$chad$library$adapter$base$loadmore$LoadMoreStatus[LoadMoreStatus.End.ordinal()] = 4;
    }
}
