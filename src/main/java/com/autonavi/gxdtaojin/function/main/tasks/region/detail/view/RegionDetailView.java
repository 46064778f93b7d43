/*
 * Region task card that renders a RegionDetailBundle as price, progress, distance and a tips line,
 * and switches its buttons by claim status. An unclaimed task shows one button that claims it; any
 * other status shows release and complete buttons. Taps go to RegionDetailCallBack, which is read
 * at tap time, and the right button's action follows the bundle passed to the latest
 * updateUIWithBundle call. Child views are found in onFinishInflate, so updates need the view to
 * have come from XML.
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
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.model.RegionDetailBundle;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Locale;

public class RegionDetailView extends ConstraintLayout {

    /**
     * Which method fires depends on the status in the last bundle shown; onReleaseTask comes only
     * from the left button, which is hidden while the task is unclaimed.
     */
    public interface RegionDetailCallBack {

        void onReleaseTask();

        void onGetTask();

        void onCompleteTask();

    }

    private TextView priceText;
    private TextView progressText;
    private TextView progressTagText;
    private TextView distanceText;
    private TextView tipsText;
    private TextView leftButton;
    private TextView rightButton;

    private RegionDetailCallBack callBack;


    public RegionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_region_detail, this);

    }

    public void findViews() {
        priceText = findViewById(R.id.price_text_view);
        progressText = findViewById(R.id.progress_text_view);
        progressTagText = findViewById(R.id.progress_text_tag_view);
        distanceText = findViewById(R.id.distance_text_view);
        tipsText = findViewById(R.id.tips_text_view);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    public void setCallBack(RegionDetailCallBack callBack) {
        this.callBack = callBack;
    }

    public void updateUIWithBundle(RegionDetailBundle bundle) {

        // A price of 8 renders as a bold "8.00" followed by a smaller "元".
        priceText.setText(new ColorfulString(
                createBigPart(this, String.format(Locale.CHINA, "%.02f", bundle.price), Colors.parseColor("#FF5E33")),
                createSmallPart(this, "元", Colors.parseColor("#FF5E33"))).getSpannable());

        // Only STATUS_UN_GET counts as unclaimed; every other value takes the claimed branch. The
        // left button is set back to VISIBLE there because an earlier unclaimed update may have
        // hidden it.
        if (bundle.status == RegionDetailBundle.STATUS_UN_GET) {
            progressTagText.setText("任务");
            leftButton.setVisibility(GONE);
            rightButton.setText("认领任务");
        } else {
            progressTagText.setText("进度");
            leftButton.setVisibility(VISIBLE);
            leftButton.setText("释放任务");
            rightButton.setText("完成任务");
        }
        // Unclaimed with totalCount 10 shows "10个"; claimed with completeCount 3 and totalCount 10
        // shows "3/10".
        progressText.setText(new ColorfulString(
                createBigPart(this, String.valueOf(bundle.status == RegionDetailBundle.STATUS_UN_GET ? bundle.totalCount : bundle.completeCount), Colors.parseColor("#000000")),
                createSmallPart(this, bundle.status == RegionDetailBundle.STATUS_UN_GET ? "个" : "/" + bundle.totalCount, Colors.parseColor("#000000"))).getSpannable());

        double distance = bundle.distance;
        // Metres above 1000 switch to kilometres: 2400 gives "2.4" with "公里", and 800 gives
        // "800.0" with "米".
        String distanceStr = distance > 1000 ? String.format(Locale.CHINA, "%.1f", distance / 1000.0) : String.format(Locale.CHINA, "%.1f", distance);
        distanceText.setText(new ColorfulString(
                createBigPart(this, distanceStr, Colors.parseColor("#000000")),
                createSmallPart(this, bundle.distance > 1000 ? "公里" : "米", Colors.parseColor("#000000"))).getSpannable());

        showTips(bundle);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onReleaseTask();
                }
            }
        });

        // Each update installs a new listener holding this call's bundle, so the choice between
        // claiming and completing follows the bundle most recently shown.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    if (bundle.status == RegionDetailBundle.STATUS_UN_GET) {
                        callBack.onGetTask();
                    } else {
                        callBack.onCompleteTask();
                    }
                }
            }
        });

    }

    /**
     * Unclaimed tasks show the time limit in hours from time_yps_wtj; claimed ones show the
     * remaining time until expireTimeSeconds, or an expired notice.
     */
    private void showTips(RegionDetailBundle bundle) {

        StringBuilder builder = new StringBuilder();
        if (bundle.status == RegionDetailBundle.STATUS_UN_GET) {
            builder.append("领取后请在").append(bundle.time_yps_wtj).append("小时内完成任务并提交");
        } else {
            // Compares in whole seconds: current milliseconds are divided by 1000, and an expiry
            // equal to the current second already counts as expired.
            if (bundle.expireTimeSeconds > System.currentTimeMillis() / 1000) {
                builder.append("剩余时间 ").append(TimeUtil.getRegionExpireTime(bundle.expireTimeSeconds));
            } else {
                builder.append("任务已过期，无法继续作业！");
            }
        }

        tipsText.setText(builder.toString());


    }


    /**
     * 创建大写的字体部分
     *
     * @param mView 当前View
     * @param text  显示的文字
     * @param color 颜色
     * @return 创建好的部分
     */
    public static ColorfulString.Part createBigPart(View mView, String text, int color) {
        // The last argument is 20dp turned into pixels for this view's display, so the size tracks
        // screen density.
        return new ColorfulString.Part(text, color, Typeface.BOLD, DisplayUtils.dp2Px(mView.getContext(), 20));
    }

    /**
     * 创建小写部分
     *
     * @param mView 当前View
     * @param text  显示的文字
     * @param color 颜色
     * @return 创建好的部分
     */
    public static ColorfulString.Part createSmallPart(View mView, String text, int color) {
        return new ColorfulString.Part(text, color, Typeface.NORMAL, DisplayUtils.dp2Px(mView.getContext(), 14));
    }
}
