/*
 * Base presenter for record lists: the constructor asks the subclass for its request logic, and
 * the first attached view makes the subclass build an adapter over mList, which is then handed to
 * every view that attaches. Resume and pause do nothing here.
 */
package com.autonavi.gxdtaojin.function.record;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路记录Base presenter
 */

public abstract class RecordAbstractPresenter<T> extends CPMVPPresent<IRecordAbstractContract.IView> implements
        IRecordAbstractContract.IPresenter {
    public static final String EVENT_BUS_REFRESH_AUDITING_LIST_ROAD = "EVENT_BUS_REFRESH_AUDITING_LIST_ROAD"; // 更新审核列表，道路
    public static final String EVENT_BUS_REFRESH_AUDITING_LIST_ROADPACK = "EVENT_BUS_REFRESH_AUDITING_LIST_ROADPACK"; // 更新审核列表，扫街

    public Context mContext;
    public RecordAbstractAdapter mAdapter;
    public IRecordRequestBizLogic mIRecordRequestBizLogic;
    public List<T> mList = new ArrayList<T>();

    public RecordAbstractPresenter(Context context) {
        mContext = context;
        // This abstract call runs during construction, before the subclass's own field
        // initializers, so implementations can rely only on the context and the fields set above.
        mIRecordRequestBizLogic = createRecordRequestBizLogic(context);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onAttachView(@NonNull IRecordAbstractContract.IView view) {
        super.onAttachView(view);
        // Built once over the same mList instance, so later attachments reuse the adapter and its
        // data.
        if (null == mAdapter) {
            mAdapter = getAdapter(mContext, mList);
        }
        view.setAdapter(mAdapter);
    }

    /**
     * 创建具体的请求业务逻辑交给子类来完成
     *
     * @return IRecordRequestBizLogic
     */
    public abstract IRecordRequestBizLogic createRecordRequestBizLogic(Context context);

    /**
     * 获取Adapter
     *
     * @return RecordAbstractAdapter
     */
    public abstract RecordAbstractAdapter getAdapter(Context context, List<T> list);

}
