/*
 * Panel that shows how many photos have been taken and a hint that depends on whether the user is
 * inside the task area. It also has three buttons whose taps are forwarded to an
 * InfoActionListener. The host feeds it state through updatePicCount and setInRegion and registers
 * the callback with setCallback. The right button checks the stored inRegion flag before asking
 * the host to start capturing.
 */
package lorvario.task.region.work.view.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.AppResources3;
import unnamed.ToastUtils;

public class RegionInfoView extends GGCView {
    public TextView picNumText, inspectButton, tipsText, leftButton, rightButton;
    public InfoActionListener listener;
    /**
     * Defaults to false, so until setInRegion(true) is called the right button only shows the
     * out-of-area toast.
     */
    public boolean inRegion;

    public RegionInfoView(Context context) {
        super(context);
    }

    public RegionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return AppResources3.Layout.region_work_info;
    }

    @Override
    public void onAfterInit() {
        picNumText = findViewById(AppResources3.Id.picNumTv);
        inspectButton = findViewById(AppResources3.Id.inspectPicBtn);
        tipsText = findViewById(AppResources3.Id.tipsTv);
        leftButton = findViewById(AppResources3.Id.left_button);
        rightButton = findViewById(AppResources3.Id.right_button);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        inspectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInspectRequested();
                }
            }
        });
        leftButton.setOnClickListener(this::onLeftButtonClicked);
        rightButton.setOnClickListener(this::onRightButtonClicked);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    /**
     * A count of 0 hides the inspect button and gives the right button the start label. A count of
     * 3 shows "拍摄数量 3", reveals the inspect button and switches to the continue label.
     */
    public void updatePicCount(int count) {
        picNumText.setText(String.format("拍摄数量 %d", count));
        inspectButton.setVisibility(count > 0 ? VISIBLE : GONE);
        rightButton.setText(count > 0 ? "继续拍摄" : "开始拍摄");
    }

    /**
     * Stores the flag that onRightButtonClicked checks, and swaps the right button's background
     * and the hint text to match.
     */
    public void setInRegion(boolean inRegion) {
        this.inRegion = inRegion;
        rightButton.setBackgroundResource(inRegion ? AppResources3.Drawable.shape_fd9800_ffc000_lr_40px : AppResources3.Drawable.shape_eeeeee_40px);
        tipsText.setText(inRegion ? "请将所有招牌拍摄完整，注意拍摄方向朝向建筑物" : "已离开任务区域，无法拍摄采集");
    }

    public void setCallback(InfoActionListener listener) {
        this.listener = listener;
    }

    private void onLeftButtonClicked(View view) {
        if (listener != null) {
            listener.onExitRequested();
        }
    }

    /**
     * Outside the area the toast is shown whether or not a listener is set. Inside the area
     * nothing happens without a listener.
     */
    private void onRightButtonClicked(View view) {
        if (inRegion) {
            if (listener != null) {
                listener.onCaptureRequested();
            }
        } else {
            ToastUtils.show("您不在任务区域内，无法拍照作业");
        }
    }

    public interface InfoActionListener {
        void onInspectRequested();
        void onCaptureRequested();
        void onExitRequested();
    }
}
