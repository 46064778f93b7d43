/*
 * Defines the screen side of the pack result contract. The presenter calls setTitle on attach, and
 * calls the income, tips, info, space type and adapter setters after a successful detail load.
 * showFailTips is called only when failed roads exist.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.pack;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IPoiRoadAuditedPackResultContract {
    interface IView extends CPMVPView {
        void setTitle(String title);

        void setSpaceType(String spaceType);

        void setIncome(float total, float picture, float report);

        void setTips(int shenTuPassRatio, boolean isDoubleDiscount, String editAuditResult);

        void setInfo(String info);

        void showFailTips(String failTips);

        /**
         * The presenter passes its own adapter and listener, which both read the same backing
         * lists.
         */
        void setPictureAdapterAndChildClickListener(ExpandableListAdapter adapter, ExpandableListView
                .OnChildClickListener listener);

        void setReportAdapterAndChildClickListener(BaseAdapter adapter, AdapterView.OnItemClickListener listener);
    }
}
