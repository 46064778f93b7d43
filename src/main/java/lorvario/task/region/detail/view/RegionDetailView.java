/*
 * A panel that renders one region task from a SavedState and reports button clicks through
 * DetailCallback. onFinishInflate looks up the child views, so bindData works only after
 * inflation. Every bindData call rewrites all texts and re-attaches the click listeners, which
 * capture that call's state. Claim status 1 shows one "claim" button; any other value shows
 * "release" and "complete". The activity that hosts it sets the callback.
 */
package lorvario.task.region.detail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.widget.IconTextButton;

import java.util.Locale;

import unnamed.AppContext;
import unnamed.AppResources3;
import unnamed.ColorUtil;
import unnamed.DateUtils;
import unnamed.DisplayUtils;
import unnamed.SavedState;

public class RegionDetailView extends ConstraintLayout {


    public IconTextButton guideButton;  //拿到控件
    //回调接口：告诉外部发生了什么事
    public interface DetailCallback {
        void onClaim();

        void onRelease();

        void onSubmit();
    }

    //文本框控件
    public TextView nameText;
    public TextView addressText;
    public TextView distanceText;
    public TextView incomeText;
    public TextView progressText;
    public TextView tipsText;

    //按钮控件
    public TextView leftButton;
    public TextView rightButton;

    public TextView shopPriceText;
    public TextView shopNumText;
    //自定义控件，加载布局
    public RegionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the panel layout into this view; the child lookups happen afterwards in
        // onFinishInflate.
        View.inflate(getContext(), AppResources3.layout.view_region_detail, this);
    }


    /**
     * Builds a 20dp text part with style flag 1; createSmallColorText below builds a 14dp part
     * with flag 0.
     */
    public static ColorfulString.Part createBigColorText(View view, String text, int color) {
        return new ColorfulString.Part(text, color, 1, DisplayUtils.dipToPxTyped(view.getContext(), 20));
    }

    public static DetailCallback getCallback(RegionDetailView view) {
        return view.callback;
    }

    public static ColorfulString.Part createSmallColorText(View view, String text, int color) {
        return new ColorfulString.Part(text, color, 0, DisplayUtils.dipToPxTyped(view.getContext(), 14));
    }

    public void bindViews() {

         nameText = findViewById(AppResources3.id.name_tv);
        addressText = findViewById(AppResources3.id.address_tv);
         distanceText = findViewById(AppResources3.id.distance_tv);
         incomeText = findViewById(AppResources3.id.predict_income_tv);
         progressText = findViewById(AppResources3.id.progress_tv);

         tipsText = findViewById(AppResources3.id.tips_tv);

         leftButton = findViewById(AppResources3.id.left_button);
         rightButton = findViewById(AppResources3.id.right_button);

        shopPriceText = findViewById(AppResources3.id.shop_price_tv);
         shopNumText = findViewById(AppResources3.id.predict_shop_num_tv);

        guideButton = findViewById(AppResources3.id.btn_go_map_guide);
    }

    public final void updateTipsText(SavedState state) {
        StringBuilder builder = new StringBuilder();
        // Claim status 1 shows the work-hours rule. Otherwise expireTime, in seconds, is compared
        // with the current time. For example, an expiry 3600 seconds ahead shows the remaining
        // time, and an expiry of 0 or any past time shows the expired message.
        if (state.claimStatus == 1) {
            builder.append("领取后请在");
            builder.append(state.workHours);
            builder.append("小时内完成任务并提交");
        } else if (state.expireTime > System.currentTimeMillis() / 1000) {
            builder.append("剩余时间 ");
            builder.append(DateUtils.formatRemaining(state.expireTime));
        } else {
            builder.append("任务已过期，无法继续作业！");
        }

        tipsText.setText(builder.toString());
    }

    public void bindData(SavedState state) {
        nameText.setText(state.getNameText());

        addressText.setText(state.address);

        distanceText.setText(state.getDistanceText());

        // Price is formatted with two decimals, so 12.5 shows as 12.50, followed by the currency
        // unit.
        incomeText.setText(new ColorfulString(
                new ColorfulString.Part("预估收益 ", ColorUtil.parseColor("#e6000000"), 1, DisplayUtils.dipToPxTyped(getContext(), 14)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", state.taskPrice), ColorUtil.parseColor("#FF5E33"), 1, DisplayUtils.dipToPxTyped(getContext(), 24)),

                new ColorfulString.Part(" 元", ColorUtil.parseColor("#FF5E33"), 1, DisplayUtils.dipToPxTyped(getContext(), 14))).getSpannable()
        );
        progressText.setText(new ColorfulString(
                new ColorfulString.Part("任务进度： ", this.getResources().getColor(AppResources3.color.black_alpha_90), 1, DisplayUtils.dipToPxTyped(getContext(), 14)),
                new ColorfulString.Part(state.getProgressText(), this.getResources().getColor(AppResources3.color.black_alpha_90), 1, DisplayUtils.dipToPxTyped(getContext(), 24))).getSpannable()
        );

        // 根据任务状态显示不同的tips
        updateTipsText(state);

        // 根据领取状态更新按钮显示
        if (state.claimStatus == 1) {
            // 未领取：隐藏释放任务，显示领取任务
            leftButton.setVisibility(View.GONE);
            rightButton.setText("领取任务");
        } else {
            // 已领取：显示释放任务和完成任务
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("释放任务");
            rightButton.setText("完成任务");
        }
        //====================================================================售价展示===================================================================================
        shopPriceText.setText(new ColorfulString(
                new ColorfulString.Part("店铺单价：新增", this.getResources().getColor(AppResources3.color.black_alpha_87), 0, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f元/招牌", state.newShopPrice), this.getResources().getColor(AppResources3.color.color_FF5E33), 0, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part("，已有数据更新 ", this.getResources().getColor(AppResources3.color.black_alpha_87), 0, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%.02f元/招牌", state.updateShopPrice), this.getResources().getColor(AppResources3.color.color_FF5E33), 0, DisplayUtils.dipToPxTyped(getContext(), 12))
        ).getSpannable());

        shopNumText.setText(new ColorfulString(
                new ColorfulString.Part("预估店铺数：", this.getResources().getColor(AppResources3.color.black_alpha_87), 0, DisplayUtils.dipToPxTyped(getContext(), 12)),
                new ColorfulString.Part(String.format(Locale.CHINA, "%d个", state.predictPoiNum), this.getResources().getColor(AppResources3.color.color_FF5E33), 0, DisplayUtils.dipToPxTyped(getContext(), 12))
        ).getSpannable());

        // Replaced on every bind, so only the latest state's listeners stay active.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知外部释放任务
                if (callback != null) {
                    callback.onRelease();
                }
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // 根据领取状态决定调用哪个回调
                    if (state.claimStatus == 1) {
                        // 未领取：领取任务
                        callback.onClaim();
                    } else {
                        // 已领取：完成任务
                        callback.onSubmit();
                    }
                }
            }
        });
        guideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the view's context to Activity, so this panel must be inflated with an
                // activity context.
                AppContext.notifyMapPointSelected((Activity) getContext(), new LatLng(state.lat, state.lng), state.placeName);
            }
        });

    }
    //表示布局加载完成
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so the lookups happen here and not in
        // the constructor.
        bindViews();
    }

    //绑定回调接口，设置监听
    public DetailCallback callback;
    public void setCallBack(DetailCallback callback){
        this.callback=callback;
    }
}
