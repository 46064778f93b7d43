/*
 * A vertical LinearLayout on a grey background that inflates a layout with two labels and fills
 * them with a name and a count.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 查看poi来源页面
 * 
 */
public class ComplaintPoiUserInfoView extends LinearLayout {

    public ComplaintPoiUserInfoView(Context context) {
        super(context);        
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_complaint_userinfo, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.gary_frame);

    }

    /**
     * The name is written into the view with id tv_time. The count is turned into decimal text by
     * string concatenation. Both views are looked up again on every call.
     */
    public void setUserInfo(String userName, int userCount){
        TextView tv_time = (TextView)findViewById(R.id.tv_time);
        tv_time.setText(userName);
        
        TextView tv_num = (TextView)findViewById(R.id.tv_num);
        tv_num.setText("" + userCount);
    }
}
