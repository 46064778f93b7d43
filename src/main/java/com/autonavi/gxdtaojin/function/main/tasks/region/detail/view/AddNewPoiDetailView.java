/*
 * Card view for a new POI. It inflates its own layout, fills name, address, an expected-income
 * label and a distance label from a NewPoiBundle, and routes the work button to a callback. Child
 * views are looked up once inflation from XML finishes, so updateUIWithBundle depends on that
 * having happened. The callback can be set before or after the update, since the click handler
 * reads it only when tapped.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.floor.android.ui.Colors;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Locale;

public class AddNewPoiDetailView extends ConstraintLayout {

    public interface AddNewPoiDetailCallBack{

        void goWorkPage();

    }

    private TextView nameText;
    private TextView addressText;
    private TextView incomeText;
    private TextView distanceText;
    private TextView goWorkButton;

    private AddNewPoiDetailCallBack callBack;

    public AddNewPoiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this view itself, which is why findViewById on this
        // view finds them.
        inflate(getContext(), R.layout.view_add_new_poi_detail,this);
    }

    public void findViews(){
        incomeText = findViewById(R.id.expect_income_tv);
        nameText = findViewById(R.id.tv_title);
        addressText = findViewById(R.id.poi_address_view);
        distanceText = findViewById(R.id.distance_tv);
        goWorkButton = findViewById(R.id.go_work_btn);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    public void setCallBack(AddNewPoiDetailCallBack callBack) {
        this.callBack = callBack;
    }

    public void updateUIWithBundle(NewPoiBundle bundle){
        nameText.setText(bundle.name);
        addressText.setText(bundle.addr);

        // A price of 12.5 becomes a 14dp "¥" followed by a bold 20dp "12.50", both in the same
        // orange.
        ColorfulString colorfulString = new ColorfulString(
                createSmallPart(this,"¥", Colors.parseColor("#FF5E33")),
                createBigPart(this,String.format(Locale.CHINA,"%.02f",bundle.price), Colors.parseColor("#FF5E33"))
        );
        incomeText.setText(colorfulString.getSpannable());

        double distance = bundle.distance;
        // Distance is in metres: 1500 shows "距你1.5公里", while exactly 1000 stays "距你1000.0米"
        // because the test is strictly greater than 1000.
        String distanceStr = distance > 1000 ? String.format(Locale.CHINA, "%.1f", distance / 1000.0) : String.format(Locale.CHINA, "%.1f",distance);
        distanceText.setText("距你" + distanceStr + (bundle.distance > 1000 ? "公里" : "米"));


        // A fresh listener replaces the old one on each update; a null callback makes the tap do
        // nothing.
        goWorkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.goWorkPage();
                }
            }
        });

    }



    /**
     * 创建大写的字体部分
     * @param mView 当前View
     * @param text 显示的文字
     * @param color 颜色
     * @return 创建好的部分
     */
    public static ColorfulString.Part createBigPart(View mView, String text, int color){
        return new ColorfulString.Part(text, color, Typeface.BOLD, DisplayUtils.dp2Px(mView.getContext(),20));
    }

    /**
     * 创建小写部分
     * @param mView 当前View
     * @param text 显示的文字
     * @param color 颜色
     * @return 创建好的部分
     */
    public static ColorfulString.Part createSmallPart( View mView, String text, int color){
        return new ColorfulString.Part(text, color, Typeface.NORMAL, DisplayUtils.dp2Px(mView.getContext(),14));
    }
}
