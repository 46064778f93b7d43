/*
 * Fills indoor result rows with title, address, valid floor and shop counts, and an earnings block
 * whose content depends on two audit flags of the item. The first flag chooses between showing
 * total income, unit price and reward, or an invalid-audit notice with the status text. The second
 * flag, checked afterward, can override the block with the status text alone.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.indoor;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordResultAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import unnamed.RecordItem;

public class IndoorRecordResultAdapter extends CommonRecordResultAdapter {

    public IndoorRecordResultAdapter() {
        super(R.layout.item_record_list_result_indoor);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {
        helper.setText(R.id.tv_title, item.getTaskName());
        helper.setText(R.id.tv_address, item.getAddress());

        // Boolean.TRUE.equals treats a null flag the same as false, so an item without an audit
        // result takes the invalid branch instead of failing on unboxing.
        if (Boolean.TRUE.equals(item.getAuditValid())) {
            helper.setText(R.id.tv_price,"总收益：" + String.format(Locale.CHINA, " % .02f元", item.getIncome()));
            helper.setText(R.id.tv_unit_price,"单价：" + item.getUnitPrice()+"元/招牌");
            helper.setText(R.id.tv_reward,"奖励：" + item.getReward()+"元/招牌");
        } else {
            helper.setText(R.id.tv_price, "审核无效");
            helper.setText(R.id.tv_unit_price, item.getStatusText());
            // Clearing the reward text keeps a recycled row from showing the previous item's
            // reward.
            helper.setText(R.id.tv_reward, "");
        }

        // Runs after the branch above and overwrites all three views, so an item with
        // isAuditInvalid true shows only its status text whatever getAuditValid returned.
        if (item.isAuditInvalid()) {
            helper.setText(R.id.tv_price, item.getStatusText());
            helper.setText(R.id.tv_unit_price,"");
            helper.setText(R.id.tv_reward,"");
        }

        helper.setText(R.id.tv_valid_floor,"有效楼层数：" + item.getValidFloorCount() + "层");
        helper.setText(R.id.tv_valid_shop,"有效店铺数：" + item.getValidShopCount() + "个");
    }
}
