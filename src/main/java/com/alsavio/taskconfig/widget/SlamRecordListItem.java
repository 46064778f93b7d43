/*
 * A swipeable list row for one recorded video that shows its cover, name, time, duration and an
 * optional error tip. Tapping the row plays the file at circlePath in a VideoPlayerDialog. The
 * delete button asks for confirmation before it hands circlePath to the DeleteCallback. A
 * direction button opens a popup hint. Each setter stores its value in a public field and updates
 * its view only once the view is bound, and onBeforeInit looks the views up and then replays the
 * stored values, so callers may set data before or after binding.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.bumptech.glide.Glide;
import com.alsavio.basic.views.DialogTipsView;
import com.alsavio.basic.views.SwipeMenuLayout;
import com.alsavio.basic.widget.kotlin.GGCView;

import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.ResIds;
import unnamed.VideoPlayerDialog;

/**
 * 视频采集记录列表项
 * 记录 slam 视频采集记录信息
 */
public class SlamRecordListItem extends GGCView {

    /**
     * These views stay null until onBeforeInit finds them, which is why every setter checks its
     * view for null.
     */
    public ImageView coverView;
    public TextView titleView;
    public TextView timeView;
    public TextView durationView;
    public TextView errorTipsView;
    public IconTextButton directionButton;
    public SwipeMenuLayout swipeLayout;
    /**
     * Cached values that onBeforeInit pushes into the views once they exist.
     */
    public String imageCover;
    public String videoName;
    public String videoTime;
    public String videoDuration;
    public String errorTips;
    /**
     * circlePath has no view of its own; it is the path given to both the player dialog and
     * DeleteCallback.onDelete.
     */
    public String circlePath;
    public DeleteCallback deleteCallback;
    /**
     * Only a true value has an effect on the button (it turns it visible); false never hides it.
     */
    public boolean directionError = false;
    public boolean canSwipeDelete;

    /**
     * Called by this row with the row's circlePath after the user confirms deletion; this class
     * never calls onCancel.
     */
    public interface DeleteCallback {
        void onDelete(String circlePath);

        void onCancel();
    }

    public SlamRecordListItem(Context context) {
        super(context);
    }

    public SlamRecordListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlamRecordListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.layout.page_video_record_list_item;
    }

    @Override
    public void onBeforeInit() {
        coverView = findViewById(ResIds.id.iv_cover);
        titleView = findViewById(ResIds.id.tv_title);
        timeView = findViewById(ResIds.id.tv_video_time);
        durationView = findViewById(ResIds.id.tv_video_duration);
        errorTipsView = findViewById(ResIds.id.tv_error_tips);
        directionButton = findViewById(ResIds.id.tv_error_tips_direction);
        swipeLayout = findViewById(ResIds.id.layout_swipe);

        // Replays values set before binding; each setter stores its argument again, so the fields
        // keep the same values.
        setImageCover(imageCover);
        setVideoName(videoName);
        setVideoTime(videoTime);
        setVideoDuration(videoDuration);
        setErrorTips(errorTips);
        setDirectionError(directionError);
        setCanSwipeDelete(canSwipeDelete);

        findViewById(ResIds.id.root_view).setOnClickListener(this::onRootClick);
        findViewById(ResIds.id.btn_delete).setOnClickListener(this::showDeleteConfirm);
        directionButton.setOnClickListener(this::showDirectionTips);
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

    /**
     * The URL is stored even when ImageLoader reports an invalid context, but then no Glide load
     * starts, so the old image stays until the next call.
     */
    public void setImageCover(String url) {
        imageCover = url;
        if (coverView != null) {
            Context context = getContext();
            if (ImageLoader.isContextInvalid(context)) {
                return;
            }
            Glide.with(context)
                    .load(url)
                    .placeholder(ResIds.drawable.slam_part_cover)
                    .into(coverView);
        }
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        if (titleView != null) {
            titleView.setText(videoName);
        }
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
        if (timeView != null) {
            timeView.setText(videoTime);
        }
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
        if (durationView != null) {
            durationView.setText(videoDuration);
        }
    }

    /**
     * A null or empty tip hides the tip view entirely rather than showing blank text.
     */
    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
        if (errorTipsView != null) {
            if (TextUtils.isEmpty(errorTips)) {
                errorTipsView.setVisibility(View.GONE);
            } else {
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(this.errorTips);
            }
        }
    }

    /**
     * Passing false after true leaves the button visible, because only the true branch changes
     * visibility.
     */
    public void setDirectionError(boolean error) {
        this.directionError = error;
        if (directionButton != null && error) {
            directionButton.setVisibility(View.VISIBLE);
        }
    }

    public void setCirclePath(String circlePath) {
        this.circlePath = circlePath;
    }

    private void onRootClick(View v) {
        new VideoPlayerDialog(getContext())
                .setPath(circlePath)
                .show();
    }

    /**
     * Only the positive button leads to onDeleteConfirm; the negative one has a null listener and
     * notifies no callback.
     */
    private void showDeleteConfirm(View v) {
        DialogBuilder.Companion.with(getContext())
                .setMessage("是否要删除视频?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this::onDeleteConfirm)
                .show();
    }

    private void onDeleteConfirm(View v) {
        // Without a registered callback, confirming does nothing.
        if (deleteCallback != null) {
            deleteCallback.onDelete(circlePath);
        }
    }

    /**
     * Like the other setters, this stores the flag first so onBeforeInit can apply it to
     * swipeLayout later.
     */
    public void setCanSwipeDelete(boolean canSwipeDelete) {
        this.canSwipeDelete = canSwipeDelete;
        if (swipeLayout != null) {
            swipeLayout.setSwipeEnable(canSwipeDelete);
        }
    }

    private void showDirectionTips(View v) {
        DialogTipsView tipsView = new DialogTipsView(getContext());
        tipsView.setTipsText("如逆时针拍摄\n可忽略该提醒");
        tipsView.setShowCloseIcon(true);
        tipsView.setArrowPosition(1);

        final PopupWindow popWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measures the tip content with unspecified size specs before it is shown.
        popWindow.getContentView().measure(0, 0);

        // Together these let the popup take focus and close on a touch outside it.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // Anchors the popup under the tapped button, shifted 10 dp to the left.
        popWindow.showAsDropDown(v, -DisplayUtils.dipToPx(10), 0, Gravity.BOTTOM);

        // The tip's close icon dismisses this popup.
        tipsView.setDismissListener(popWindow::dismiss);
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.deleteCallback = callback;
    }
}
