/*
 * Compound view that shows a label, a value and an optional arrow. Its three text views are bound
 * from the inflated layout in onAfterInit. setData fills them and maps an ArrowTypeDef code to the
 * arrow's text, colour and visibility.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.GGCView;

public class TitleItemView extends GGCView {

    public TextView titleView;

    public TextView contentView;

    /**
     * Holds the arrow. It is hidden for ARROW_NONE and shown for up or down.
     */
    public TextView flagView;

    //============================= Construct Functions ===========================================

    public TitleItemView(Context context) {
        super(context);
    }

    public TitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //============================= Life Cycle Handlers ===========================================

    @Override
    public int getLayoutId() {
        return R.layout.view_exclusive_report_title_item;
    }

    @Override
    public void onAfterInit() {
        // setData uses these fields, so it must not run before onAfterInit has bound them.
        titleView = findViewById(R.id.titleTextView);
        contentView = findViewById(R.id.contentTextView);
        flagView = findViewById(R.id.flag);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    //============================= Public API ====================================================

    public void setData(CharSequence title, CharSequence content, @ArrowTypeDef int type){
        titleView.setText(title);
        contentView.setText(content);
        // Up shows a red arrow and down a green one. A code outside the three cases leaves the
        // arrow view as it was, so a reused view keeps its previous arrow state.
        switch (type){
            case ArrowTypeDef.ARROW_UP:{
                flagView.setVisibility(VISIBLE);
                flagView.setText("↑");
                flagView.setTextColor(Color.RED);
                break;
            }
            case ArrowTypeDef.ARROW_DOWN:{
                flagView.setVisibility(VISIBLE);
                flagView.setText("↓");
                flagView.setTextColor(Color.GREEN);
                break;
            }
            case ArrowTypeDef.ARROW_NONE:{
                // GONE rather than INVISIBLE, so the arrow takes no space when it is absent.
                flagView.setVisibility(GONE);
                break;
            }
        }
    }
}
