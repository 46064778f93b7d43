/*
 * Query logic registered under its @Logic route name; it only fixes the status that
 * AbstractQueryLogic uses, returning "5".
 */
package unnamed;

import com.prinefen.router.logic.annotation.Logic;

import org.jetbrains.annotations.NotNull;

import lorvario.task.aoi.pkg.record.list.model.logic.AbstractQueryLogic;

/**
 * 获取用户的审核结果任务
 */
@Logic(value = "区域任务.区域包.记录.网络请求.获取用户的审核结果任务")
public final class RecordAuditQuery extends AbstractQueryLogic {
    @NotNull
    @Override
    public String getStatus() {
        return "5";
    }
}
