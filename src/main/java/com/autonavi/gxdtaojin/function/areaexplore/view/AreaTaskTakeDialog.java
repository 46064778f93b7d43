/*
 * Shows a centered dialog for taking or unlocking an area task, in one of three layouts chosen by
 * a style number. The factory methods put the style, area name, cover image URL, distance and VIP
 * flag into the fragment arguments. onCreateView reads the style, keeps it in the style field and
 * inflates the matching layout; onViewCreated then reads the other arguments to fill the views.
 * buttonText and listener are plain fields that the caller sets on the instance before showing, so
 * they are not part of the arguments. A confirm tap calls the listener and then dismisses; a
 * cancel tap only dismisses.
 */
package com.autonavi.gxdtaojin.function.areaexplore.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

/**
 * 区域采集任务领取弹窗
 */
public class AreaTaskTakeDialog extends DialogFragment {

    /**
     * Set from the arguments in onCreateView, defaulting to 1; onViewCreated checks it afterwards
     * to decide whether to show the distance.
     */
    public int style;
    public String buttonText;
    public ConfirmListener listener;

    public AreaTaskTakeDialog() {

    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static AreaTaskTakeDialog newInstance(@IntRange(from = 1, to = 3) int style,
                                                 @NonNull String positionName, String coverUrl) {
        // Distance 0.0 and VIP false mean a style 2 dialog built here shows the in-area text from
        // formatDistance and the immediate-unlock label.
        return newInstanceWithDistance(style, positionName, coverUrl, 0.0, false);
    }

    public static AreaTaskTakeDialog newInstanceWithDistance(@IntRange(from = 1, to = 3) int style,
                                                 @NonNull String positionName,
                                                 String coverUrl,
                                                             double distance, boolean areaVip) {
        AreaTaskTakeDialog dialog = new AreaTaskTakeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("style", style);
        bundle.putString("positionName", positionName);
        bundle.putString("coverUrl", coverUrl);
        bundle.putBoolean("areaVip", areaVip);
        bundle.putDouble("distance", distance);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // With no arguments the fragment has no content view, and onViewCreated makes the same
            // null check and returns early.
            return null;
        }
        style = bundle.getInt("style", 1);
        // Style 1 picks take_1 and 2 picks take_2; 3, or any other value, picks the remove layout.
        return style == 1
                ? inflater.inflate(R.layout.dialog_area_task_take_1, container, false)
                : style == 2
                ? inflater.inflate(R.layout.dialog_area_task_take_2, container, false)
                : inflater.inflate(R.layout.dialog_area_task_remove, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setDimAmount(0.6f);// 背景的透明度
        //设置方位
        window.setGravity(Gravity.CENTER);
        //dialogFrament设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 77% of DensityUtil.scale(1080): for example, a result of 1080 gives 831.6,
        // which truncates to 831. The height keeps the window's current value.
        params.width = (int) (DensityUtil.scale(1080) * 0.77);
        window.setLayout(params.width, params.height);
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String positionName = bundle.getString("positionName");
        //区域名称
        TextView addressNameView = view.findViewById(R.id.tv_address_name);
        addressNameView.setText(positionName);

        //区域背景图
        String coverUrl = bundle.getString("coverUrl");
        ImageView ivAreaBg = view.findViewById(R.id.iv_area_bg);
        ImageLoader.load(getContext(), coverUrl, ivAreaBg,
                R.drawable.ic_home_area_explore_default);

        //确认按钮
        TextView confirmView = view.findViewById(R.id.btn_action);
        // The layout's default label is kept when buttonText is null or empty; for style 2 the
        // label is overwritten again below.
        if (!TextUtils.isEmpty(buttonText)) {
            confirmView.setText(buttonText);
        }

        if (style == 2) {
            // Reads 0.0 when the key is missing, which counts as inside the area.
            double distance = bundle.getDouble("distance");
            TextView textView = view.findViewById(R.id.tv_distance);
            // Not every layout contains tv_distance, so the view may be null; icon_vip and
            // tv_tip_1 below are checked for the same reason.
            if (textView != null) textView.setText(formatDistance(distance));
            // A positive distance selects the go-to-unlock label and zero or less selects the
            // unlock-now label; this replaces any caller buttonText.
            confirmView.setText(distance > 0 ? "去解锁" : "立即解锁！");
        }

        boolean areaVip = bundle.getBoolean("areaVip", false);
        ImageView vipIcon = view.findViewById(R.id.icon_vip);
        if (vipIcon != null) vipIcon.setVisibility(areaVip? View.VISIBLE: View.GONE);

        TextView iv = view.findViewById(R.id.tv_tip_1);
        // The tip is made of three parts that share a black color and a 12dp size, and only the
        // middle part is bold.
        if (iv != null) iv.setText(new ColorfulString(
                new ColorfulString.Part("选择", CPApplication.mContext.getResources().getColor(R.color.black), Typeface.NORMAL, DensityUtil.dp2px(CPApplication.mContext, 12)),
                new ColorfulString.Part(" 你每天都在/每天都可以前往 ", CPApplication.mContext.getResources().getColor(R.color.black), Typeface.BOLD, DensityUtil.dp2px(CPApplication.mContext, 12)),
                new ColorfulString.Part("的区域解锁，可以在探索中更轻松地完成各项任务，获得更多奖励", CPApplication.mContext.getResources().getColor(R.color.black), Typeface.NORMAL, DensityUtil.dp2px(CPApplication.mContext, 12))
        ).getSpannable());

        confirmView.setOnClickListener(this::onConfirmClick);

        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        // The listener runs before dismiss, while the dialog is still showing.
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * distance is divided by 1000 and shown as km, so it is in meters. For example, 1234 gives the
     * prefix plus "1.2km", anything above 99000 gives the prefix plus "99+ km", and zero or a
     * negative value returns the in-area message with no prefix.
     */
    public String formatDistance(double distance) {
        StringBuilder tv = new StringBuilder();
        if ( distance > 0) {
            tv.append("距您 ");
            if (distance <= 99000) {
                tv.append(String.format("%.1fkm", distance / 1000.0));
            } else {
                tv.append("99+ km");
            }
        } else {
            return "当前在区域内";
        }
        return tv.toString();
    }
}
