/*
 * Router logic that clears the unable-to-enter mark for one order in the local CommunityDatabase.
 * setParams reads the order id from "pkg_order_id", shouldRun refuses to run while it is null, and
 * run queues the database write on the serial queue. The result is reported only after the write
 * returns.
 */
package lorvario.task.aoi.pkg.overview.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.\u6570\u636e\u5e93.\u53d6\u6d88\u4efb\u52a1\u7684\u65e0\u6cd5\u5165\u9662\u6807\u8bb0")
public class CancelMarkUnableEnterLogic extends BaseAsynLogic {
    private String orderId;

    @NonNull
    @Override
    public void run() {
        // Returns at once; callers get the outcome through markResult once the queued
        // cancelEnterUnableMark has run.
        ThreadDispatcher.serialQueue(this::cancelEnterUnableMark);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        orderId = stringOf(params, "pkg_order_id");
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && orderId != null;
    }

    private void cancelEnterUnableMark() {
        CommunityDatabase db = CommunityDatabase.getInstance();
        db.getMarkUnableDao().cancelMark(orderId);

        // 4 is the code these logics report on success, as QueryCamreaDistanceLogic pairs 5 with
        // its failures.
        markResult(4, "更新成功");
    }
}
