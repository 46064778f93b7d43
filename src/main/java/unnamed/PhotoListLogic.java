/*
 * Reads an order_id parameter, fails validation without it, and answers with the data that the
 * migration DAO's getRegionDao returns for that order.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("区域任务.区域包.区域单点.获取所有照片")
public class PhotoListLogic extends BaseLogic {

    public String orderId;

    @Override
    public void readParams(@NonNull Map data) {
        super.readParams(data);
        // Stays null when order_id is absent, which makes isValid return false.
        orderId = getParam(data, "order_id");
    }

    @Override
    public boolean isValid() {
        return super.isValid() && orderId != null;
    }

    @Override
    @NonNull
    public NetworkResult buildResult() {
        return makeResult(4, CommunityDatabase.getInstance().getMigrationDao().getRegionDao(orderId));
    }
}
