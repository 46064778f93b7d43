/*
 * The callbacks the audited-pack result presenter makes on its view: the title, income, pass rate,
 * tips, and adapters for the two result lists.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
public interface PoiRoadAuditedPackResultContract {

    interface View2 extends CPMVPView {
        void showTips(String tips);

        void bindReportList(BaseAdapter adapter, AdapterView.OnItemClickListener listener);

        void showSpaceType(String spaceType);

        void showFailSampleTitle(String title);

        void showTitle(String title);

        void showIncome(float totalPrice, float picturePrice, float reportPrice);

        /**
         * The presenter passes isDiscount as true only for the rate discount type, and passes "-"
         * as editResult when the server sent none.
         */
        void showPassRate(int rate, boolean isDiscount, String editResult);

        void bindGroupList(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener listener);
    }
}
