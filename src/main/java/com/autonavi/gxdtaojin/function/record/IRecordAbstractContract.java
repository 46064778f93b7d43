/*
 * Contract between a record list screen and its presenter: the view receives deletions and
 * submissions as sets of ids, an update signal, its list adapter, an empty-list tip and
 * refresh/load toggles, and the presenter adds resume and pause hooks.
 */
package com.autonavi.gxdtaojin.function.record;

import android.widget.ListAdapter;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

import java.util.Set;

/**
 * 道路记录MVP接口
 */

public interface IRecordAbstractContract {

    interface IView extends CPMVPView {
        void onRecordDelete(Set<String> mIds);//根据标识删除

        void onRecordUpdate();

        void onRecordSubmit(Set<String> mIds);//根据标识修改

        void setAdapter(ListAdapter listAdapter);//传listAdapter

        void setTips(String tips);//设置空的时候给出提示语

        void setRefreshAndLoad(boolean isFresh, boolean isLoad);//设置是否需要刷新和加载
    }

    interface IPresenter extends IMVPPresent<IRecordAbstractContract.IView> {
        void onResume();

        void onPause();
    }
}
