/*
 * Query logic that supplies audit type "1" to AbstractQueryLogic to fetch the user's pending-audit
 * tasks.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.AbstractQueryLogic;
import com.prinefen.router.logic.annotation.Logic;

import org.jetbrains.annotations.NotNull;

@Logic(value = "精细化室内.记录.网络请求.获取用户的待审核任务")
public final class PendingAuditTaskQuery extends AbstractQueryLogic {
    @NotNull
    @Override
    public String getAuditType() {
        return "1";
    }
}
