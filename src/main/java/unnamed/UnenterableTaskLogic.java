/*
 * Reads a package order id from the parameters. On a serial dispatcher it marks that order unable
 * in the community database, then finishes with code 4 and a success message.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

/**
 * 将区域包任务置为无法入院
 */
@Logic(value = "区域任务.区域包.预览.数据库.将任务置为无法入院")
public class UnenterableTaskLogic extends BaseLogic {
    /**
     * 区域包订单id
     */
    public String packageOrderId;

    private void markUnenterable() {
        // Finishing comes after the database call returns, on the dispatcher thread rather than
        // the caller's.
        CommunityDatabase.getInstance().getMarkUnableDao().markUnable(this.packageOrderId);
        this.finishWithMessage(4, "更新成功");
    }

    @Override
    public void parseParams(@NonNull Map params) {
        super.parseParams(params);
        // Read from the pkg_order_id key; isValid rejects the logic when this is null.
        packageOrderId = this.getStringParam(params, "pkg_order_id");
    }

    @Override
    public boolean isValid() {
        return super.isValid() && packageOrderId != null;
    }

    @NonNull
    @Override
    public void execute() {
        ThreadDispatcher2.runSerial(() -> {
            this.markUnenterable();
        });
    }
}
