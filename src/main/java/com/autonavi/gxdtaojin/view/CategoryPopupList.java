package com.autonavi.gxdtaojin.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.autonavi.gxdtaojin.base.view.PopMenu;

/**
 * A drop-down list of categories: picking a row highlights it, closes the list and tells the
 * choice listener the row's index.
 */
public class CategoryPopupList extends PopMenu {

    public interface onChoiceListener {
        void onChoice(int index);
    }

    public CategoryPopupList(Context context) {
        super(context);
    }

    public void setOnChoiceListener(final onChoiceListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentPosition(position);
                dismiss();
                if (listener != null) {
                    listener.onChoice(position);
                }
            }
        });
    }
}
