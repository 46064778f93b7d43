/*
 * Router logic that sets the unable-to-enter mark for one order in the local CommunityDatabase.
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

@Logic("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.\u6570\u636e\u5e93.\u5c06\u4efb\u52a1\u7f6e\u4e3a\u65e0\u6cd5\u5165\u9662")
public class MarkUnableEnterLogic extends BaseAsynLogic {
    private String orderId;

    @NonNull
    @Override
    public void run() {
        // Returns at once; the outcome arrives through markResult after the queued markEnterUnable
        // has run.
        ThreadDispatcher.serialQueue(this::markEnterUnable);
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

    private void markEnterUnable() {
        CommunityDatabase db = CommunityDatabase.getInstance();
        db.getMarkUnableDao().markUnable(orderId);

        // Reports success code 4 only after markUnable has returned.
        markResult(4, "更新成功");
    }
}
