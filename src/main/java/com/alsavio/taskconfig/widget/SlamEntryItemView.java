/*
 * Card for one floor's SLAM capture step: a floor-guide photo task plus indoor and outdoor video
 * tasks, whose progress is read back from SPUtils under keys built from taskId and each page
 * token. refreshStatus reads counts and finish markers, sets button texts and icons, dims the
 * indoor and outdoor entries until the floor step is done, and notifies an optional
 * UpdateChildListener. Settings arrive through setProperty, and a refresh before "taskId" and the
 * tokens are set builds keys from their defaults. Expand state lives in the parent
 * DynamicLayoutWidget2, keyed by the view's widgetUuid tag, and page tokens stay registered with
 * TaskConfigWidgetHelper only while the view is shown.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget2;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;
import unnamed.ConfigWidget;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ImagePreviewer;
import unnamed.ResIds;
import com.alsavio.basic.utils.SPUtils;
import unnamed.TaskConfigWidgetHelper;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;

public class SlamEntryItemView extends GGCView implements ConfigWidget {
    /**
     * Stored finishCount value that marks a step finished; refreshStatus treats any other count,
     * including the default 0 for a missing key, as unfinished.
     */
    public static final int FINISHED_FLAG = Integer.MAX_VALUE;

    /**
     * Null means required-ness comes from the parent LinearLayoutWidget; the "required" property
     * sets an override.
     */
    public Boolean requiredOverride = null;
    public TextView titleView;
    /**
     * Starts expanded; toggleExpand and restoreExpandState change it together with the UI.
     */
    public boolean expanded = true;

    public String taskId = "";

    public String floorClickEvent;
    public String indoorClickEvent;
    public String outdoorClickEvent;

    /**
     * Page tokens for the floor, indoor and outdoor capture pages; with taskId they form storage
     * keys and the ids registered with TaskConfigWidgetHelper.
     */
    public String floorPageToken;
    public String indoorPageToken;
    public String outdoorPageToken;

    public IconTextButton floorButton;
    public IconTextButton indoorButton;
    public IconTextButton outdoorButton;

    public ImageView floorIcon;
    public ImageView doorIcon;

    public TextView doorInfoView;
    public TextView indoorInfoView;
    public TextView outdoorInfoView;
    public TextView closeIndoorView;

    public View subContainer;
    public ImageView closeIcon;

    public View actionButton;
    /**
     * Action run on a confirmed delete; setDeleteAction shows the delete button only when it is
     * non-empty.
     */
    public String deleteAction;
    /**
     * When non-empty, tapping delete only shows this text instead of the confirm dialog.
     */
    public String deleteErrorTips;

    public TextView finishIcon;

    public String errorTips;

    /**
     * Set only in refreshStatus, from stored finish markers.
     */
    public boolean floorFinished = false;
    public boolean indoorFinished = false;
    public boolean outdoorFinished = false;

    /**
     * Set by "floor_num_invalid": the floor has no guide, so the capture entries are locked and
     * the item counts as complete.
     */
    public boolean floorNumInvalid = false;

    /**
     * Last value passed to updateExpandBubble: "floor" shows the floor bubble, any other non-empty
     * value shows the door bubble.
     */
    public String expandType = "";

    @Nullable
    public UpdateChildListener updateChildListener = null;

    public SlamEntryItemView(Context context) {
        super(context);
    }

    public SlamEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlamEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.view_slam_entry_item;
    }

    @Override
    public void onBeforeInit() {
        titleView = findViewById(ResIds.ViewIds.tv_title);

        floorButton = findViewById(ResIds.ViewIds.tv_finish_state_floor);
        indoorButton = findViewById(ResIds.ViewIds.tv_finish_state_indoor);
        outdoorButton = findViewById(ResIds.ViewIds.tv_finish_state_outdoor);

        floorIcon = findViewById(ResIds.ViewIds.icon_finish_state_floor);
        doorIcon = findViewById(ResIds.ViewIds.icon_finish_state_door);

        doorInfoView = findViewById(ResIds.ViewIds.tv_info_door);
        indoorInfoView = findViewById(ResIds.ViewIds.tv_info_indoor);
        outdoorInfoView = findViewById(ResIds.ViewIds.tv_info_outdoor);
        closeIndoorView = findViewById(ResIds.ViewIds.tv_close_indoor);

        actionButton = findViewById(ResIds.ViewIds.btn_action);
        finishIcon = findViewById(ResIds.ViewIds.icon_finish);
        subContainer = findViewById(ResIds.ViewIds.layout_sub_container);
        closeIcon = findViewById(ResIds.ViewIds.icon_close);

        findViewById(ResIds.ViewIds.btn_floor_info).setOnClickListener(this::onFloorInfoClick);
        findViewById(ResIds.ViewIds.btn_indoor).setOnClickListener(this::onIndoorClick);
        findViewById(ResIds.ViewIds.btn_outdoor).setOnClickListener(this::onOutdoorClick);
        findViewById(ResIds.ViewIds.layout_main_title).setOnClickListener(this::onTitleClick);

        actionButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initListeners() {
        // Full width, wrap-content height, and a 12dp top margin converted to pixels for the
        // screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtils.dipToPx(12);
        setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    private void onFloorInfoClick(View v) {
        // Ignores rapid repeat taps so the event does not run twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ImagePreviewer.getInstance().build(floorClickEvent).run();
    }

    private void onIndoorClick(View v) {
        // With no floor guide these entries do nothing; refreshStatus already labels them as not
        // needed.
        if (floorNumInvalid) {
            return;
        }

        // Alpha doubles as the lock state: updateIndoorStyle sets 0.6 until the floor step is
        // finished and 1 after, so below 0.9 the user is told to finish the floor photos first.
        if (indoorInfoView.getAlpha() < 0.9f) {
            ToastUtils.showTip("请先完成楼层水牌/导览图拍摄");
            return;
        }

        if (ClickUtil.isFastClick()) {
            return;
        }
        ImagePreviewer.getInstance().build(indoorClickEvent).run();
    }

    private void onOutdoorClick(View v) {
        if (floorNumInvalid) {
            return;
        }

        // Same alpha-based lock as the indoor entry.
        if (outdoorInfoView.getAlpha() < 0.9f) {
            ToastUtils.showTip("请先完成楼层水牌/导览图拍摄");
            return;
        }

        if (ClickUtil.isFastClick()) {
            return;
        }
        ImagePreviewer.getInstance().build(outdoorClickEvent).run();
    }

    private void onTitleClick(View v) {
        toggleExpand();
    }

    private boolean getRequired() {
        if (requiredOverride == null) {
            // With no override, the parent must be a LinearLayoutWidget or this cast throws.
            return ((LinearLayoutWidget) getParent()).isRequired();
        } else {
            return requiredOverride;
        }
    }

    @Nullable
    private String getSaveKey() {
        // Key for the expand state; null when the widgetUuid tag was never set.
        return (String) getTag(ResIds.ViewIds.widgetUuid);
    }

    private void onDeleteConfirmed(View v) {
        ImagePreviewer.getInstance().build(deleteAction).run();
        ToastUtils.show("楼层删除成功～");
    }

    private void onDeleteClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // A non-empty deleteErrorTips blocks deletion: the tip is shown and no dialog opens.
        if (!TextUtils.isEmpty(deleteErrorTips)) {
            ToastUtils.show(deleteErrorTips);
            return;
        }

        // Only the positive button has a listener, and it runs onDeleteConfirmed.
        DialogBuilder.Companion.create(getContext())
                .setMessage("确认删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", this::onDeleteConfirmed)
                .show();
    }

    private void setDeleteAction(String deleteAction) {
        this.deleteAction = deleteAction;
        // The value from setProperty is non-null; an empty one hides the button.
        if (!deleteAction.isEmpty()) {
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    private void setExpandUI(boolean expanded) {
        if (expanded) {
            closeIcon.setImageResource(ResIds.DrawableIds.ic_triangle_top);
            subContainer.setVisibility(VISIBLE);
            // Expanding re-applies the remembered bubble type, while collapsing hides both
            // bubbles.
            updateExpandBubble(expandType);
        } else {
            closeIcon.setImageResource(ResIds.DrawableIds.ic_triangle_down);
            subContainer.setVisibility(GONE);
            hideBubbleTips();
        }
        DynamicLayoutWidget2 parent = (DynamicLayoutWidget2) getParent();
        // Every change is written to the parent's recorder so restoreExpandState can bring it
        // back; the parent must be a DynamicLayoutWidget2.
        parent.getExpandStateRecorder().put(getSaveKey(), expanded);
    }

    private void setFinishState(boolean finished) {
        if (finished) {
            finishIcon.setVisibility(VISIBLE);
        } else {
            finishIcon.setVisibility(GONE);
        }
    }

    /**
     * Registers all three pages under taskId, passing each token as it is, null if never set.
     */
    public final void registerPageTokens() {
        TaskConfigWidgetHelper instance = TaskConfigWidgetHelper.INSTANCE;
        instance.addPage(taskId, floorPageToken);
        instance.addPage(taskId, indoorPageToken);
        instance.addPage(taskId, outdoorPageToken);
    }

    public final void unregisterPageTokens() {
        TaskConfigWidgetHelper instance = TaskConfigWidgetHelper.INSTANCE;
        instance.removePage(taskId, floorPageToken);
        instance.removePage(taskId, indoorPageToken);
        instance.removePage(taskId, outdoorPageToken);
    }

    public void hideBubbleTips() {
        findViewById(ResIds.ViewIds.bubble_newer_tips_door).setVisibility(GONE);
        findViewById(ResIds.ViewIds.bubble_newer_tips_floor).setVisibility(GONE);
    }

    public final void restoreExpandState() {
        DynamicLayoutWidget2 parent = (DynamicLayoutWidget2) getParent();
        Boolean expandValue = parent.getExpandStateRecorder().get(getSaveKey());
        // A missing entry defaults to expanded; a stored false collapses the item.
        expanded = expandValue == null || expandValue;
        setExpandUI(expanded);
    }

    public boolean hasSlamFinished() {
        // True once either indoor or outdoor capture is finished; the floor step is not checked
        // here.
        return indoorFinished || outdoorFinished;
    }

    @Override
    public void saveState(String taskId) {
        // Only an item shown in the view tree keeps its pages registered; a hidden one removes
        // them.
        if (ViewTraverser.isShownInTree(this)) {
            registerPageTokens();
        } else {
            unregisterPageTokens();
        }
    }

    @Override
    public void clearValue(String taskId) {
        // Pages are unregistered and their caches cleared under this view's own taskId field.
        unregisterPageTokens();

        // 清除缓存
        TaskConfigWidgetHelper instance = TaskConfigWidgetHelper.INSTANCE;
        instance.clearPageCache(this.taskId, floorPageToken);
        instance.clearPageCache(this.taskId, indoorPageToken);
        instance.clearPageCache(this.taskId, outdoorPageToken);
    }

    @Override
    public void restoreState(String taskId) {
        // Re-registers pages only when shown, but refreshes the displayed status either way.
        if (ViewTraverser.isShownInTree(this)) {
            registerPageTokens();
        }

        refreshStatus();
    }

    @Override
    public boolean isValid() {
        // An item that is not required is always valid; a required one must be complete.
        if (!getRequired()) {
            return true;
        }

        return isComplete();
    }

    public final boolean isComplete() {
        // No floor guide means nothing to capture, so the item is complete. Otherwise floor plus
        // indoor or outdoor is needed: floor and outdoor done gives true, floor alone gives false.
        if (floorNumInvalid) {
            return true;
        }

        return floorFinished && (indoorFinished || outdoorFinished);
    }

    @Override
    public boolean isConfigured() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness mirrors validity, so only a required, incomplete item reports empty.
        return !isValid();
    }

    public void updateExpandBubble(String expandStr) {
        this.expandType = expandStr;
        // Empty input only records the type and leaves both bubbles as they are.
        if (expandStr.isEmpty()) {
            return;
        }

        if (expandStr.equals("floor")) {
            findViewById(ResIds.ViewIds.bubble_newer_tips_floor).setVisibility(VISIBLE);
            findViewById(ResIds.ViewIds.bubble_newer_tips_door).setVisibility(GONE);
        } else {
            findViewById(ResIds.ViewIds.bubble_newer_tips_door).setVisibility(VISIBLE);
            findViewById(ResIds.ViewIds.bubble_newer_tips_floor).setVisibility(GONE);
        }
    }

    public final void toggleExpand() {
        // Applying the flipped flag also saves it in the parent's recorder.
        expanded = !expanded;
        setExpandUI(expanded);

    }

    public boolean isFloorFinished() {
        return floorFinished;
    }

    public void refreshStatus() {
        if (floorNumInvalid) {
            // No-guide floors get fixed texts, finished icons and dimmed entries without reading
            // storage; the finished flags keep whatever they held.
            floorButton.setTextView("无导览");
            indoorButton.setTextView("无需拍");
            outdoorButton.setTextView("无需拍");
            setFinishIcon(floorIcon, true);
            setFinishIcon(doorIcon, true);
            indoorInfoView.setAlpha(0.6f);
            outdoorInfoView.setAlpha(0.6f);
            doorInfoView.setAlpha(0.6f);
            doorIcon.setImageResource(ResIds.DrawableIds.ic_task_finish);
        } else {
            // 楼层拍摄
            String floorKey = taskId + ":" + floorPageToken;
            // Keys are taskId, a colon, the token and a bracketed suffix; taskId "t1" and token
            // "p" read "t1:p[photoCount]" from the "ConfigWidget" store, defaulting to 0.
            int floorImageCount = SPUtils.getInt("ConfigWidget", floorKey + "[photoCount]", 0);
            if (floorImageCount > 0) {
                floorButton.setTextView(floorImageCount + "张");
            } else {
                floorButton.setTextView("未完成");
            }

            int finishCount = SPUtils.getInt("ConfigWidget", floorKey + "[finishCount]", 0);
            // Finished only when the stored count equals FINISHED_FLAG exactly; a count of 3 still
            // means unfinished.
            floorFinished = finishCount == FINISHED_FLAG;
            setFinishIcon(floorIcon, floorFinished);

            {
                // indoor拍摄
                String indoorKey = taskId + ":" + indoorPageToken;
                // Indoor keys end in [true] and outdoor keys in [false], so the two pages keep
                // separate values even when their tokens match.
                int indoorVideoCount = SPUtils.getInt("ConfigWidget", indoorKey + "[videoCount][true]", 0);
                if (indoorVideoCount > 0) {
                    indoorButton.setTextView(indoorVideoCount + "段");
                } else {
                    // No recorded video leaves the label empty, unlike the floor's unfinished
                    // label.
                    indoorButton.setTextView("");
                }

                finishCount = SPUtils.getInt("ConfigWidget", indoorKey + "[finishCountSlam][true]", 0);
                indoorFinished = finishCount == FINISHED_FLAG;

                // A stored failure flag shows closeIndoorView; the outdoor page has no such flag
                // here.
                boolean slamFail = SPUtils.getBoolean("ConfigWidget", indoorKey + "[slamCircleFail][true]", false);
                setSlamFailVisible(slamFail);
            }

            {
                // outdoor拍摄
                String outdoorKey = taskId + ":" + outdoorPageToken;
                int outdoorVideoCount = SPUtils.getInt("ConfigWidget", outdoorKey + "[videoCount][false]", 0);
                if (outdoorVideoCount > 0) {
                    outdoorButton.setTextView(outdoorVideoCount + "段");
                } else {
                    outdoorButton.setTextView("");
                }

                finishCount = SPUtils.getInt("ConfigWidget", outdoorKey + "[finishCountSlam][false]", 0);
                outdoorFinished = finishCount == FINISHED_FLAG;

                // One door icon covers both capture kinds and shows finished when either is done.
                setFinishIcon(doorIcon, indoorFinished || outdoorFinished);
            }

            // Runs last, so when the floor is unfinished its disabled door icon replaces the icon
            // set just above.
            updateIndoorStyle();
        }

        // Runs in both branches, so a no-guide floor shows the finish mark because isComplete
        // returns true.
        setFinishState(isComplete());

        // Notifies the container after every refresh, in either branch.
        if (updateChildListener != null) {
            updateChildListener.onChildUpdated();
        }
    }

    public final void updateIndoorStyle() {
        // onIndoorClick and onOutdoorClick read alpha below 0.9 as locked, so these values gate
        // both entries.
        if (!floorFinished) {
            indoorInfoView.setAlpha(0.6f);
            outdoorInfoView.setAlpha(0.6f);
            doorInfoView.setAlpha(0.6f);

            doorIcon.setImageResource(ResIds.DrawableIds.ic_task_disable);
        } else {
            indoorInfoView.setAlpha(1f);
            outdoorInfoView.setAlpha(1f);
            doorInfoView.setAlpha(1f);
        }
    }

    public final void setFinishIcon(ImageView imageView, boolean finished) {
        if (finished) {
            imageView.setImageResource(ResIds.DrawableIds.ic_task_finish);
        } else {
            imageView.setImageResource(ResIds.DrawableIds.ic_task_unfinish);
        }
    }

    public final void setSlamFailVisible(boolean visible) {
        if (visible) {
            closeIndoorView.setVisibility(VISIBLE);
        } else {
            closeIndoorView.setVisibility(GONE);
        }
    }

    public void setRequired(boolean required) {
        // Takes precedence over the parent's required flag in getRequired.
        this.requiredOverride = required;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // An empty title hides the whole title row, which also removes the tap target for
        // toggleExpand.
        if (title.isEmpty()) {
            titleView.setVisibility(GONE);
            findViewById(ResIds.ViewIds.layout_main_title).setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            findViewById(ResIds.ViewIds.layout_main_title).setVisibility(VISIBLE);
        }
    }

    public void setUpdateChildListener(@Nullable UpdateChildListener listener) {
        this.updateChildListener = listener;
    }

    public interface UpdateChildListener {
        void onChildUpdated();
    }

    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {

        // Keys that AttributeHelper handles stop here, so the switch only sees the rest.
        if (AttributeHelper.handlerCommonAttribute(this, key, value)) {
            return;
        }

        switch (key) {
            case "title":
                setTitle(value);
                break;
            case "required":
                setRequired(Boolean.parseBoolean(value));
                break;
            case "error_tips":
                errorTips = value;
                break;
            case "deleteAction":
                setDeleteAction(value);
                break;
            case "delete_error_tips":
                deleteErrorTips = value;
                break;
            case "floor_num_invalid":
                // Refreshes at once, using taskId and the page tokens as already set, so property
                // order matters.
                floorNumInvalid = Boolean.parseBoolean(value);
                refreshStatus();
                break;
            case "record_expand":
                // Only "true" restores the recorded state; any other value keeps the current
                // expand state.
                if (Boolean.parseBoolean(value)) {
                    restoreExpandState();
                }
                break;
            case "click_floor":
                floorClickEvent = value;
                break;
            case "click_indoor":
                indoorClickEvent = value;
                break;
            case "click_outdoor":
                outdoorClickEvent = value;
                break;
            case "taskId":
                taskId = value;
                break;
            case "show_page_token_floor":
                floorPageToken = value;
                break;
            case "show_page_token_indoor":
                indoorPageToken = value;
                break;
            case "show_page_token_outdoor":
                outdoorPageToken = value;
                break;
            case "guide_title_id":
                // Stores the id as a tag on the guide title view under the widgetGuideAnchor key.
                findViewById(ResIds.ViewIds.view_guide_title).setTag(ResIds.ViewIds.widgetGuideAnchor, value);
                break;
            default:
                break;
        }
    }
}
