/*
 * Base presenter for record list pages. It builds its model in the constructor through
 * createModel. On the first view attach it builds one adapter over the items list through
 * createAdapter, and every later attach hands that same adapter to the new view.
 */
package com.autonavi.gxdtaojin.function.record;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListAdapterBase;

/***
 * 记录相关界面的抽象Presenter
 */
public abstract class RecordPresenter<T> extends CPMVPPresent<RecordContract.View2> implements RecordContract.Presenter {

    public IRecordRequestBizLogic model;

    public static final String REFRESH_AUDITING_ROAD_EVENT = "EVENT_BUS_REFRESH_AUDITING_LIST_ROAD";
    public static final String REFRESH_AUDITING_ROADPACK_EVENT = "EVENT_BUS_REFRESH_AUDITING_LIST_ROADPACK";

    public List<T> items = new ArrayList<>();
    public ListAdapterBase adapter;
    public Context context;


    public RecordPresenter(Context context) {
        this.context = context;
        // createModel runs from this constructor, before any subclass constructor body or field
        // initializer, so an override must not depend on subclass fields.
        this.model = createModel(context);
    }


    @Override
    public void onAttachView(@NonNull RecordContract.View2 view) {
        super.onAttachView(view);
        if (adapter == null) {
            adapter = createAdapter(context, items);
        }
        view.setAdapter(adapter);
    }

    public abstract IRecordRequestBizLogic createModel(Context context);

    public abstract ListAdapterBase createAdapter(Context context, List<T> items);

    /**
     * Empty defaults; subclasses override them to react to the page's onResume and onPause.
     */
    @Override
    public void onResume() {
    }


    @Override
    public void onPause() {
    }
}
