/*
 * Sets the unable-to-enter mark on a package order in the local CommunityDatabase, as the
 * counterpart of CancelMarkUnableEnterLogic. The order id comes from pkg_order_id and must be
 * present for shouldRun to pass.
 */
package lorvario.task.community.pkg.overview.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

/**
 *
 * 院内任务.院内包.预览.数据库.将任务置为无法入院
 *
 */
@Logic(value = "院内任务.院内包.预览.数据库.将任务置为无法入院")
public class MarkUnableEnterLogic extends BaseAsynLogic {
    private String pkgOrderId;

    @NonNull
    @Override
    public void run() {
        // The result is delivered from the queued task after markUnable returns, not from run
        // itself.
        ThreadDispatcher.serialQueue(this::markUnableEnter);
    }

    private void markUnableEnter() {
        CommunityDatabase.getInstance().getMarkUnableDao().markUnable(pkgOrderId);
        markResult(4, "更新成功");
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        this.pkgOrderId = stringOf(params, "pkg_order_id");
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && pkgOrderId != null;
    }
}
