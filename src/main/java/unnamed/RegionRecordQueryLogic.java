/*
 * Query logic registered under a routing annotation key; its only override returns the fixed
 * status string "1", and all other behaviour comes from AbstractQueryLogic.
 */
package unnamed;

import com.prinefen.router.logic.annotation.Logic;

import org.jetbrains.annotations.NotNull;

import lorvario.task.region.record.model.logic.AbstractQueryLogic;

@Logic("区域包任务.记录.网络请求.获取用户的待审核任务")
public final class RegionRecordQueryLogic extends AbstractQueryLogic {
    @Override
    @NotNull
    public String getStatus() {
        return "1";
    }
}
