/*
 * Builds the app's custom dialogs on one reusable content view and controls when dialogs appear
 * through two static schedulers. Each show or prepare method inflates a layout into contentView on
 * its first call, stores the looked-up child views in a holder set as the view's tag, fills texts
 * and click handlers, and returns this for chaining; onCreate then sizes the window from width and
 * height given in dp. The FIFO scheduler keeps dialogQueue with the shown dialog at its head, and
 * dismiss listeners, dismiss and pollAndShowNext move on to the next entry while queueEnabled is
 * true. The typed scheduler keeps one slot per type in dialogStates, waits 1500 ms after the
 * latest request, then shows the first pending slot in dialogTypes order. All static state is
 * shared by every instance and has no locking.
 */
package com.autonavi.gxdtaojin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import com.autonavi.gxdtaojin.data.GTCommonDialogModel;
import unnamed.HtmlImageGetter;
import unnamed.RouterHelper;
import unnamed.ScreenUtils;
import unnamed.StringResources;

public class CPCommonDialog extends Dialog {

    /**
     * Screen density read once by each constructor; onCreate multiplies the dp sizes by it.
     */
    public float density;

    /**
     * Inflated by the first show method called on this instance and reused by every later one;
     * later methods cast the tag to their own holder type, so the cast only works when the same
     * layout family inflated the view.
     */
    public View contentView;
    /**
     * Sizes in dp, or the MATCH_PARENT and WRAP_CONTENT values that onCreate passes through
     * unchanged; they are read in onCreate, so they must be set before the first show.
     */
    public int width, height;

    /**
     * Set by showLoadingDialog, then stopped and set to null by dismiss.
     */
    public AnimationDrawable loadingAnimation;
    /**
     * When non-null, this listener replaces the default back handling in onBackPressed.
     */
    public BackPressedListener backPressedListener;

    /**
     * While false, enqueueDialog does not show anything at once and queue dismiss listeners do not
     * advance; dismissFirstInQueue clears it and resumeQueue sets it again.
     */
    public static boolean queueEnabled = true;

    /**
     * FIFO shared by all dialogs. The head is the dialog on screen or the next to show; entries
     * leave through poll in pollAndShowNext, remove in dismiss, or dismissAllDialogs.
     */
    public static LinkedList<Dialog> dialogQueue = new LinkedList<Dialog>();

    public static boolean isQueueEnabled() {
        return queueEnabled;
    }

    /**
     * Re-enables the queue and posts a show of the current head on uiHandler; if that show throws,
     * advanceDialogQueue drops the head and tries the next one.
     */
    public static void resumeQueue() {
        queueEnabled = true;
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getDialogQueue() != null && getDialogQueue().size() > 0) {
                            ((Dialog) getDialogQueue().peek()).show();
                        }
                    } catch (Exception e) {
                        advanceDialogQueue();
                    }
                }
            });
        }
    }

    /**
     * Drops the head and shows the new head. Trace with [A, B, C]: A is dismissed, A is polled and
     * B shown; if B.show() throws, the recursion polls B and shows C; it stops once a show
     * succeeds or the queue is empty.
     */
    public static void pollAndShowNext() {
        if (dialogQueue != null) {
            // poll on an empty list returns null, so a call with an empty queue changes nothing.
            dialogQueue.poll();
            if (dialogQueue.size() > 0) {
                try {
                    dialogQueue.peek().show();
                } catch (Exception e) {
                    pollAndShowNext();
                }
            }
        }
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that initializes this class, so that
     * thread must have a Looper or class initialization throws.
     */
    public static final Handler uiHandler = new Handler();

    public static LinkedList getDialogQueue() {
        return dialogQueue;
    }

    /**
     * Views of the image dialog layout, cached as the content view's tag by showHazyDialog.
     */
    public static class HazyViews {
        public FrameLayout closeLayout;
        public ImageView messageImage;
        public Button confirmButton;

        private HazyViews() {}
    }
    
    /**
     * Views of the common layout. Only showCommonDialog fills every field; showTwoButtonDialog
     * leaves buttonDivider, messageDivider and buttonLayout null, and the other common-layout
     * methods leave messageDivider and buttonLayout null.
     */
    public static class CommonViews {

        public TextView titleView;
        public TextView messageView;
        public Button leftButton;
        public Button rightButton;
        public ImageView titleDivider;
        public ImageView buttonDivider;
        public ImageView messageDivider;
        public LinearLayout buttonLayout;

        private CommonViews() {}
    }
    
    /**
     * Views of the area-working info layout, cached by showInfoDialog.
     */
    public static class InfoViews {
        public TextView titleView;
        public FrameLayout closeLayout;
        public TextView contentView;
        public View takeView;
        public Button confirmButton;
        public Button forceRemoveButton;

        private InfoViews() {}
    }
    
    /**
     * Read at click time by the handlers of the image, spannable, one-button, loading and
     * bind-phone dialogs, so the last show call on this instance decides what every one of those
     * buttons does.
     */
    public DialogClickListener clickListener;
    /**
     * Read at click time by both buttons of showTwoButtonDialog.
     */
    public ConfirmCallback confirmCallback;
    /**
     * Read at click time, so a later showInfoDialog call redirects the handlers bound on the first
     * inflation to its new callback.
     */
    public InfoDialogCallback infoCallback;
    
    /**
     * Uses the CustomDialog style, a width of DEFAULT_WIDTH dp and a wrap-content height.
     */
    public CPCommonDialog(Context context) {
        super(context, StringResources.style.CustomDialog);

        width = DEFAULT_WIDTH;
        height = WRAP_CONTENT_HEIGHT;

        density = ScreenUtils.getDensity(getContext());
    }

    /**
     * width and height are dp values, or -1/-2 to keep match-parent or wrap-content.
     */
    public CPCommonDialog(Context context, int width, int height) {
        super(context, StringResources.style.CustomDialog);

        this.width = width;
        this.height = height;

        density = ScreenUtils.getDensity(getContext());
    }
    
    /**
     * Same as the sized constructor but with a caller-chosen theme instead of CustomDialog.
     */
    public CPCommonDialog(Context context, int themeResId, int width,
                          int height) {
        super(context, themeResId);

        this.width = width;
        this.height = height;

        density = ScreenUtils.getDensity(getContext());
    }
    
    /**
     * 设置弹框是否可取消
     */
    public CPCommonDialog withCancelable(boolean cancelable) {
        // With false, the back key and cancel calls no longer close the dialog through cancel;
        // dismiss still works.
        super.setCancelable(cancelable);
        return this;
    }
    
    /**
     * 显示网络图片和一个按钮的弹框，按钮文字为空时隐藏按钮
     */
    public CPCommonDialog showHazyDialog(Activity activity, String text, String btnText, DialogClickListener onClickListener) {
        // Stored before the views are bound, since the confirm handler reads this field and not
        // the parameter.
        this.clickListener = onClickListener;
        HazyViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_hazy_window, null);
            viewCache = new HazyViews();
            viewCache.confirmButton = contentView.findViewById(StringResources.id.btn);
            viewCache.closeLayout = contentView.findViewById(StringResources.id.fl_close);
            viewCache.messageImage = contentView.findViewById(StringResources.id.iv_message);
            contentView.setTag(viewCache);
        } else {
            viewCache = (HazyViews) contentView.getTag();
        }
        // An empty or null button text hides the confirm button, leaving the close area as the
        // only control.
        if(!TextUtils.isEmpty(btnText)) {
            viewCache.confirmButton.setVisibility(View.VISIBLE);
        } else {
            viewCache.confirmButton.setVisibility(View.GONE);
        }
        viewCache.confirmButton.setText(btnText);

        // The text argument is loaded as an image source by Glide into messageImage;
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(text).into(viewCache.messageImage);


        // The close area always calls the overridden dismiss, so a queued dialog also leaves the
        // queue this way.
        viewCache.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPCommonDialog.this.dismiss();
            }
        });

        viewCache.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPCommonDialog.this.clickListener.onClick();
            }
        });
        // The same view is set as content on every call, so a second show call updates the views
        // already attached.
        setContentView(contentView);
        return this;
    }

    /**
     * 统一Dialog，不显示按钮
     */
    public CPCommonDialog showCommonDialog(String title, String message) {
        CommonViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_custom, null);
            // Only the fields used here are looked up. A holder created by another method may
            // leave messageDivider and buttonLayout null, so a reused holder looks them up again.
            viewCache = new CommonViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_title);
            viewCache.messageView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_message);

            viewCache.leftButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_left);
            viewCache.rightButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_right);

            viewCache.titleDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_title_message);
            viewCache.buttonDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_twobutton);
            viewCache.messageDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_message_button);
            viewCache.buttonLayout = (LinearLayout) contentView.findViewById(StringResources.id.layout_dialog_button);
            contentView.setTag(viewCache);
        } else {
            viewCache = (CommonViews) contentView.getTag();
            viewCache.messageDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_message_button);
            viewCache.buttonLayout = (LinearLayout) contentView.findViewById(StringResources.id.layout_dialog_button);
        }
        if (!TextUtils.isEmpty(title)) {
            viewCache.titleView.setText(title);
        } else {
            viewCache.titleView.setVisibility(View.GONE);
            viewCache.titleDivider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            // Replaces the message view's width and height with wrap-content, whatever the layout
            // file gave it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewCache.messageView.setLayoutParams(lp);
            viewCache.messageView.setText(message);
        }else {
            viewCache.messageView.setVisibility(View.GONE);
        }


        // With both buttons and their dividers and row gone, the dialog closes only through cancel
        // (back) or a caller calling dismiss.
        viewCache.buttonDivider.setVisibility(View.GONE);
        viewCache.rightButton.setVisibility(View.GONE);
        viewCache.leftButton.setVisibility(View.GONE);
        viewCache.messageDivider.setVisibility(View.GONE);
        viewCache.buttonLayout.setVisibility(View.GONE);
        setContentView(contentView);
        return this;
    }

    public CPCommonDialog showSpannableDialog(String title, SpannableStringBuilder spannableStringBuilder, String btnText,
                                         DialogClickListener onClickListener) {
        // Stored before binding, since the button handler reads this field at click time.
        this.clickListener = onClickListener;
        CommonViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_custom, null);
            viewCache = new CommonViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_title);
            viewCache.messageView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_message);

            viewCache.leftButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_left);
            viewCache.rightButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_right);

            viewCache.titleDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_title_message);
            viewCache.buttonDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_twobutton);
            contentView.setTag(viewCache);
        } else {
            viewCache = (CommonViews) contentView.getTag();
        }
        if (!TextUtils.isEmpty(title)) {
            viewCache.titleView.setText(title);
        } else {
            viewCache.titleView.setVisibility(View.GONE);
            viewCache.titleDivider.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty takes any CharSequence; LinkMovementMethod is what makes
        // ClickableSpans inside the builder react to taps.
        if(!TextUtils.isEmpty(spannableStringBuilder)) {
            viewCache.messageView.setText(spannableStringBuilder);
            viewCache.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            viewCache.messageView.setVisibility(View.GONE);
        }

        viewCache.buttonDivider.setVisibility(View.GONE);
        viewCache.leftButton.setVisibility(View.GONE);
        // The right button serves as the single button and gets the one-button background.
        viewCache.rightButton.setText(btnText);
        viewCache.rightButton.setBackgroundResource(StringResources.drawable.common_dialog_one_btn_selector);
        viewCache.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPCommonDialog.this.clickListener.onClick();
            }
        });
        setContentView(contentView);
        return this;
    }
    
    
    /**
     * -2 equals the platform's WRAP_CONTENT value, which onCreate leaves unconverted.
     */
    public static final int WRAP_CONTENT = -2;
    public static final int WRAP_CONTENT_HEIGHT = -2;
    public static final boolean DEFAULT_CANCELABLE = true;


    public static final int DEFAULT_GAP = 70;


    /**
     * In dp; at density 2.0 onCreate turns 261 into 522 px.
     */
    public static final int DEFAULT_WIDTH = 261;
    @Override
    public void dismiss() {
        // True only for a dialog waiting behind the head, which is not on screen, so it is just
        // removed without super.dismiss and without firing a dismiss listener. Otherwise the real
        // dismiss runs; for the head, the listener set in enqueueDialog polls it and shows the
        // next. Trace with [A, B]: B.dismiss() removes B; A.dismiss() closes A and the listener
        // polls it.
        if (dialogQueue.size() > 0 && !dialogQueue.peek().equals(this) && dialogQueue.contains(this)) {
            dialogQueue.remove(this);
        }
        else{
            super.dismiss();
        }
        // Runs on both paths, so a loading dialog removed from the queue also releases its
        // animation.
        if(loadingAnimation != null){
            if(loadingAnimation.isRunning()){
                loadingAnimation.stop();
            }
            loadingAnimation = null;
        }
    }


            
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        
        // 宽高以dp给出，按屏幕密度换算，MATCH_PARENT/WRAP_CONTENT 保持原样
        if(width != WindowManager.LayoutParams.MATCH_PARENT && width != WindowManager.LayoutParams.WRAP_CONTENT){
            // The cast truncates: 261 dp at density 2.75 gives 717.75, so 717 px.
            lp.width = (int) (width * density);
        }
        
        if(height != WindowManager.LayoutParams.MATCH_PARENT && height != WindowManager.LayoutParams.WRAP_CONTENT){
            lp.height =  (int) (height * density);
        }

        // Applying the edited attributes is what resizes the window; editing lp alone has no
        // effect.
        window.setAttributes(lp);
    }
    
    /**
     * 只包含一个按钮的Dialog
     */
    public CPCommonDialog showOneButtonDialog(String title, CharSequence message, String btnText,
            final DialogClickListener onClickListener) {
        // Stored before binding, since the single button reads this field at click time.
        this.clickListener = onClickListener;
        CommonViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_custom, null);
            viewCache = new CommonViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_title);
            viewCache.messageView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_message);

            viewCache.leftButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_left);
            viewCache.rightButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_right);

            viewCache.titleDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_title_message);
            viewCache.buttonDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_twobutton);
            contentView.setTag(viewCache);
        } else {
            viewCache = (CommonViews) contentView.getTag();
        }
        if (!TextUtils.isEmpty(title)) {
            viewCache.titleView.setText(title);
        }
        else {
            viewCache.titleView.setVisibility(View.GONE);
            viewCache.titleDivider.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(message)) {
            viewCache.messageView.setText(message);
            // Only Spanned messages get LinkMovementMethod, so their ClickableSpans can be tapped;
            // plain strings keep the default.
            if (message instanceof Spanned) viewCache.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            viewCache.messageView.setVisibility(View.GONE);
        }

        viewCache.buttonDivider.setVisibility(View.GONE);
        viewCache.leftButton.setVisibility(View.GONE);
        viewCache.rightButton.setText(btnText);
        viewCache.rightButton.setBackgroundResource(StringResources.drawable.common_dialog_one_btn_selector);
        viewCache.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPCommonDialog.this.clickListener.onClick();
            }
        });
        setContentView(contentView);
        return this;
    }
    
    /**
     * 两个按钮的弹出框，使用回调进行处理
     */
    public CPCommonDialog showTwoButtonDialog(String title, String message, String rightBtnText, String leftBtnText,
            final ConfirmCallback callback) {
        // Stored before binding, since both button handlers read this field at click time.
        this.confirmCallback = callback;
        CommonViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_custom, null);
            viewCache = new CommonViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_title);
            viewCache.messageView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_message);

            viewCache.leftButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_left);
            viewCache.rightButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_right);

            viewCache.titleDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_title_message);

            contentView.setTag(viewCache);
        } else {
            viewCache = (CommonViews) contentView.getTag();
        }
        if (!TextUtils.isEmpty(title)) {
            // The title is parsed as HTML, and HtmlImageGetter supplies drawables for image tags;
            // the message is set as plain text.
            viewCache.titleView.setText(Html.fromHtml(title, null, new HtmlImageGetter(getContext(), null)));
        }
        else {
            viewCache.titleView.setVisibility(View.GONE);
            viewCache.titleDivider.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(message)) {
            viewCache.messageView.setText(message);
        }else {
            viewCache.messageView.setVisibility(View.GONE);
        }

        // The third argument labels the right button and the fourth the left one.
        viewCache.rightButton.setText(rightBtnText);
        viewCache.leftButton.setText(leftBtnText);
        
        viewCache.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPCommonDialog.this.confirmCallback.onRightClick();
                
            }
        });
        viewCache.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPCommonDialog.this.confirmCallback.onLeftClick();
            }
        });
        setContentView(contentView);
        return this;
    }
    
    /** 两个按钮的回调：positive 为右侧按钮，negative 为左侧按钮 */
    public interface OnDialogButtonsPressedListener {
        void onPositiveButtonPressed();

        void onNegativeButtonPressed();
    }

    /** 一个按钮的回调 */
    public interface OnDialogButtonPressedListener {
        void onPressed();
    }

    /**
     * The same two-button dialog as showTwoButtonDialog, for callers that name the buttons
     * positive (right) and negative (left).
     */
    public CPCommonDialog prepareCustomTwoBtnDialog(String title, String message, String positiveText,
            String negativeText, final OnDialogButtonsPressedListener listener) {
        // Positive maps to the right button and negative to the left one, matching
        // showTwoButtonDialog's argument order.
        return showTwoButtonDialog(title, message, positiveText, negativeText, new ConfirmCallback() {
            @Override
            public void onRightClick() {
                listener.onPositiveButtonPressed();
            }

            @Override
            public void onLeftClick() {
                listener.onNegativeButtonPressed();
            }
        });
    }

    public CPCommonDialog prepareCustomOneBtnDialog(String title, CharSequence message, String btnText,
            final OnDialogButtonPressedListener listener) {
        // Wraps the listener so it is called from the single right button.
        return showOneButtonDialog(title, message, btnText, new DialogClickListener() {
            @Override
            public void onClick() {
                listener.onPressed();
            }
        });
    }

    /**
     * Same as showLoadingDialog.
     */
    public CPCommonDialog prepareLoadingDialog(String text, DialogClickListener onClickListener) {
        return showLoadingDialog(text, onClickListener);
    }

    /** 排队显示：前面的弹框关闭后才显示 */
    public void showDelay() {
        showInQueue();
    }

    /**
     * onRightClick is called by the right button and onLeftClick by the left one.
     */
    public interface ConfirmCallback{
        public void onRightClick();
        public void onLeftClick();
    }

    /**
     * Which buttons call which method depends on the nStatus passed on the first showInfoDialog
     * call.
     */
    public interface InfoDialogCallback{
        public void onCancel();
        public void onConfirm();
        public void onTake();
    }
    
    /**
     * 区域作业信息弹框，nStatus 决定按钮的文字与回调；按钮只在首次创建布局时设置
     */
    public CPCommonDialog showInfoDialog(String title, String content, int nStatus, final InfoDialogCallback callback, boolean bCanCancel) {
        this.infoCallback = callback;
        InfoViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_info_areaworking, null);
            viewCache = new InfoViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_title_infodialog);
            viewCache.closeLayout = (FrameLayout) contentView.findViewById(StringResources.id.fl_close_infodialog);
            viewCache.contentView = (TextView) contentView.findViewById(StringResources.id.tv_content_infodialog);
            viewCache.takeView = contentView.findViewById(StringResources.id.tvTake);

            viewCache.confirmButton = (Button) contentView.findViewById(StringResources.id.btn_confirm_infodialog);
            viewCache.forceRemoveButton = (Button) contentView.findViewById(StringResources.id.btn_forcerm_infodialog);

            // Status 1: take view hidden, confirm labeled take and calling onTake, force-remove
            // hidden. Status 2: the same confirm, plus force-remove calling onConfirm. Any other
            // value, such as 0: take view shown and calling onTake, confirm calling onConfirm,
            // force-remove calling onCancel.
            if(nStatus == 1){
                viewCache.takeView.setVisibility(View.GONE);
                viewCache.confirmButton.setText(StringResources.string.reward_area_working_dialog_take);
                viewCache.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onTake();
                    }
                });

                viewCache.forceRemoveButton.setVisibility(View.GONE);
            }else if(nStatus == 2){
                viewCache.takeView.setVisibility(View.GONE);
                viewCache.confirmButton.setText(StringResources.string.reward_area_working_dialog_take);
                viewCache.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onTake();
                    }
                });

                // bCanCancel only picks the force-remove label; the handler is onConfirm either
                // way.
                if(bCanCancel){
                    viewCache.forceRemoveButton.setText(StringResources.string.reward_area_working_dialog_invalidate);
                }else{
                    viewCache.forceRemoveButton.setText(StringResources.string.reward_area_working_dialog_confirm);
                }
                viewCache.forceRemoveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onConfirm();
                    }
                });

            } else {

                viewCache.takeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onTake();
                    }
                });

                // Without bCanCancel the confirm button keeps the label from the layout.
                if(bCanCancel){
                    viewCache.confirmButton.setText(StringResources.string.reward_area_working_dialog_invalidate);
                }

                viewCache.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onConfirm();
                    }
                });

                viewCache.forceRemoveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CPCommonDialog.this.infoCallback.onCancel();
                    }
                });
            }

            // Stored last, so any reuse skips the whole status branch and keeps the first call's
            // buttons.
            contentView.setTag(viewCache);
        } else {
            viewCache = (InfoViews) contentView.getTag();
        }
        
        // Title and content are replaced on every call, unlike the buttons.
        viewCache.titleView.setText(title);
        viewCache.contentView.setText(content);

        // The close area calls the overridden dismiss, so queue handling also applies here.
        viewCache.closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPCommonDialog.this.dismiss();
            }
        });

        setContentView(contentView);
        return this;
    }
    
    /**
     * No holder is cached; views are looked up on each call, so reuse only works when the loading
     * layout was inflated.
     */
    public CPCommonDialog showLoadingDialog(String text, DialogClickListener onClickListener) {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_loading, null);
        }
        ImageView loadingIV = (ImageView) contentView.findViewById(StringResources.id.iv_loading_chry);
        TextView loadingTV = (TextView) contentView.findViewById(StringResources.id.tv_loading_msg);
        ImageView cancelIV = (ImageView) contentView.findViewById(StringResources.id.iv_loading_cancel);
        // The background is set again on each call, and getBackground then returns the drawable
        // made from this resource.
        loadingIV.setBackgroundResource(StringResources.drawable.progress_200);
        loadingTV.setText(text);

        // 加载帧动画并立即开始;当Dialog取消后,停止帧动画
        loadingAnimation = (AnimationDrawable) loadingIV.getBackground();
        // Stored before binding, since the cancel handler reads this field at click time.
        this.clickListener = onClickListener;
        if (onClickListener != null) {
            cancelIV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CPCommonDialog.this.clickListener.onClick();
                }
            });
        } else {
            // Without a listener the cancel icon is hidden, so the dialog has no control of its
            // own.
            cancelIV.setVisibility(View.GONE);
        }
        
        // AnimationDrawable.start does nothing while running, so stopping first restarts from the
        // first frame; setOneShot(false) makes it loop until dismiss stops it.
        if(loadingAnimation != null){
            loadingAnimation.stop();
            loadingAnimation.setOneShot(false);
            loadingAnimation.start();
        }
                    
        setContentView(contentView);
        return this;
    }
    
    // 未绑定手机号dialog
    public CPCommonDialog showBindPhoneDialog(DialogClickListener onClickListener) {
        // Stored before binding, since the single button reads this field at click time.
        this.clickListener = onClickListener;
        CommonViews viewCache;
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(StringResources.layout.dialog_common_custom, null);
            viewCache = new CommonViews();
            viewCache.titleView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_title);
            viewCache.messageView = (TextView) contentView.findViewById(StringResources.id.tv_dialog_message);

            viewCache.leftButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_left);
            viewCache.rightButton = (Button) contentView.findViewById(StringResources.id.btn_dialog_right);

            viewCache.titleDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_title_message);
            viewCache.buttonDivider = (ImageView) contentView.findViewById(StringResources.id.line_dialog_between_twobutton);
            contentView.setTag(viewCache);
        } else {
            viewCache = (CommonViews) contentView.getTag();
        }
        // Page opened by the clickable part of the message.
        final String urlCall = "https://cache.maps.example/activity/lowcode/h5/cBO7123T/index.html?t=1643179563203";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("系统监测到您当前登录的淘宝账号，还未完成手机号的绑定。按照操作指引绑定手机号，并用手机号登录，方可切换实名认证信息\n查看操作指引");

        ClickableSpan callSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The route receives the page and its title in a string map under key_url and
                // key_title.
                HashMap<String, String> bundle = new HashMap<String, String>();
                bundle.put("key_url",urlCall);
                bundle.put("key_title","操作指引");
                RouterHelper.navigate("/app/WebViewActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link look: the link color comes from a resource and the
                // underline is off.
                ds.setColor(getContext().getResources().getColor(StringResources.color.color_027AFF));
                ds.setUnderlineText(false);
            }
        };

        // 前57个字符为说明文字，其后为可点击的"查看操作指引"
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getContext().getResources().getColor(StringResources.color.color_6A6A6A)),
                0, 57, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The clickable range runs from offset 57 to the current end, so if the appended text
        // changes, both the 57 here and in the color span must move with it; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the span.
        spannableStringBuilder.setSpan(callSpan, 57, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the ClickableSpan would not receive taps.
        viewCache.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        viewCache.messageView.setText(spannableStringBuilder);
        if (!TextUtils.isEmpty("")) {
            viewCache.titleView.setText("");
        } else {
            viewCache.titleView.setVisibility(View.GONE);
            viewCache.titleDivider.setVisibility(View.GONE);
        }
        // One-button look: left button and its divider hidden, right button with the one-button
        // background.
        viewCache.buttonDivider.setVisibility(View.GONE);
        viewCache.leftButton.setVisibility(View.GONE);
        viewCache.rightButton.setText("好的");
        viewCache.rightButton.setBackgroundResource(StringResources.drawable.common_dialog_one_btn_selector);
        viewCache.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPCommonDialog.this.clickListener.onClick();
            }
        });
        setContentView(contentView);
        return this;
    }

    /**
     * Needs a content view whose tag is a CommonViews; visibility is set both ways, so an empty
     * message hides the view and a later non-empty one shows it again.
     */
    public CPCommonDialog setMessage(@Nullable String message) {
        if (contentView == null) {
            // Thrown when no common-layout show or prepare method has run on this instance yet.
            throw new IllegalStateException("伙计，你应该先调用prepareCustom---BtnDialog函数来初始化Dialog，该函数只用来修改message提高复用性");
        }

        CommonViews commonViews = (CommonViews)contentView.getTag();
        commonViews.messageView.setText(message);
        commonViews.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        return this;
    }

    
    public interface DialogClickListener{
        public void onClick();
    }
    
    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }
    
    @Override
    public void onBackPressed() {
        // Without a listener, the default back handling cancels the dialog if it is cancelable;
        // with one, only the listener runs, so the dialog stays open unless the listener closes
        // it.
        if (backPressedListener == null)
            super.onBackPressed();
        else
            backPressedListener.onBackPressed();
    }

    /**
     * Alias type so setOnBackPressedListener can share the same field.
     */
    public interface OnBackPressedListener extends BackPressedListener {
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        setBackPressedListener(listener);
    }

    public interface BackPressedListener {
        /**
         * Override this if you want to do something just before user leave the
         * dialog by pressing "back" button.
         */
        public void onBackPressed();
    }

    /**
     * Pauses the queue before dismissing, so the head's dismiss listener does not advance. A
     * showing head is dismissed but stays at the front for resumeQueue to show again; a head that
     * is not showing is polled.
     */
    public static void dismissFirstInQueue() {
        queueEnabled = false;
        try {
            if (dialogQueue != null && dialogQueue.size() > 0) {
                Dialog peekedDialog = dialogQueue.peek();
                if (peekedDialog.isShowing()) {
                    peekedDialog.dismiss();
                } else {
                    dialogQueue.poll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls each entry before dismissing it, so dismiss finds it no longer queued and closes it
     * for real.
     */
    public static void dismissAllDialogs() {
        try {
            while(dialogQueue != null && dialogQueue.size() > 0){
                Dialog dialog = dialogQueue.poll();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops any entries left when an exception ended the loop early.
        if(dialogQueue != null){
            dialogQueue.clear();
        }
    }

    /** 按类型排队显示，同 queueDialogByType */
    public static void addToDialogQueue(Dialog dialog, String type) {
        // Goes to the typed scheduler, not the FIFO dialogQueue.
        queueDialogByType(dialog, type);
    }

    /** 关闭并清空排队中的弹框 */
    public static void clearDialogQueue() {
        dismissAllDialogs();
    }

    /**
     * Membership only; a true result does not mean the dialog is on screen.
     */
    public static boolean isQueued(Dialog dialog) {
        if (dialogQueue.size() > 0 && dialogQueue.contains(dialog)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Queues this dialog through the shared FIFO.
     */
    public void showInQueue() {
        enqueueDialog(this);
    }




    public static void advanceDialogQueue() {
        pollAndShowNext();
    }

    /**
     * Shows at once only when the queue is empty and enabled; the dialog is then still added, so
     * it becomes the head while on screen. Otherwise it waits at the tail for earlier dialogs to
     * be dismissed.
     */
    public static void enqueueDialog(Dialog dialog) {
        if (dialogQueue.size() == 0 && queueEnabled) {
            try {
                dialog.show();
            } catch (Exception e) {
                // The failed dialog is added and then polled at once, leaving the empty queue
                // empty, and it gets no dismiss listener.
                dialogQueue.offer(dialog);
                pollAndShowNext();
                return;
            }
        }
        dialogQueue.offer(dialog);
        // setOnDismissListener replaces any dismiss listener the caller set on this dialog before.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // While the queue is paused, a dismissed head stays in the queue.
                if (CPCommonDialog.isQueueEnabled()) {
                    CPCommonDialog.advanceDialogQueue();
                }
            }
        });
    }

    /**
     * Type keys for queueDialogByType; their order in dialogTypes sets their priority.
     */
    public static final String TYPE_UPGRADE = "Upgrade";
    public static final String TYPE_BEGINNER = "Beginner";
    public static final String TYPE_CORE_USER = "CoreUser";
    public static final String TYPE_NEWER_TASK_LIST = "NewerTaskList";
    public static final String TYPE_USER_UPGRADE = "UserUpgrade";
    public static final String TYPE_UNRECEIVED_TASK = "UnReceivedTask";
    public static final String TYPE_REWARD_NOTICE = "RewardNotice";
    public static final String TYPE_EDIT_TASK = "EditTask";
    public static final String TYPE_CLUSTER_NOTIFICATION = "ClusterNotification";

    /**
     * Holds one GTCommonDialogModel per type, in dialogTypes order, once initDialogStates has run.
     */
    public static ArrayList dialogStates = new ArrayList();
    /**
     * Filled by an instance initializer of an anonymous subclass; position in this list is the
     * showing priority.
     */
    public static ArrayList dialogTypes = new ArrayList() {{
        add(TYPE_UPGRADE);
        add(TYPE_BEGINNER);
        add(TYPE_CORE_USER);

        add(TYPE_NEWER_TASK_LIST);
        add(TYPE_USER_UPGRADE);
        add(TYPE_UNRECEIVED_TASK);
        add(TYPE_REWARD_NOTICE);
        add(TYPE_EDIT_TASK);
        add(TYPE_CLUSTER_NOTIFICATION);
    }};

    /**
     * Appends without clearing, so it is called only while dialogStates is empty, as
     * queueDialogByType checks.
     */
    public static void initDialogStates() {
        for (int i = 0; i < dialogTypes.size(); i++) {
            GTCommonDialogModel state = new GTCommonDialogModel();
            state.state = 0;
            state.type = (String)dialogTypes.get(i);
            state.dialog = null;
            dialogStates.add(state);
        }
    }

    /**
     * Fills the slot of the given type and restarts the shared wait; an unknown type matches no
     * slot, but the timer is still restarted.
     */
    public static void queueDialogByType(Dialog dialog, String type) {
        if (dialogStates.size() == 0) initDialogStates();
        // Removing the pending message restarts the 1.5 s wait, and also drops an immediate
        // dispatch queued by a recent dismiss.
        dispatchHandler.removeMessages(0);

        for (int i = 0; i < dialogStates.size(); i++) {
            final GTCommonDialogModel state = (GTCommonDialogModel)dialogStates.get(i);
            if (type.equals(state.type)) {
                // 1 表示该类型有待显示的弹框
                state.state = 1;
                // A second request for the same type replaces the stored dialog; the earlier
                // dialog's listener then fails the identity check below and leaves the slot alone.
                state.dialog = dialog;
                dialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the slot only if it still holds the dismissed dialog.
                        if (state.dialog == dialog) {
                            state.state = 0;
                            state.dialog = null;
                        }
                        // Resetting the flag and dispatching at once shows the next pending slot
                        // right after a dismiss.
                        delayedShowing = false;
                        dispatchHandler.sendEmptyMessage(0);
                    }
                });
            }
        }

        // Trace: requests at 0 ms and 1000 ms cancel the first message, so the dispatch runs at
        // 2500 ms and shows the highest-priority pending type. While a dispatched dialog is
        // showing, no new delayed dispatch is scheduled.
        if (!delayedShowing) {
            dispatchHandler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * True while a dialog shown by showNextDelayed is on screen; cleared by its dismiss listener
     * or when nothing could be shown.
     */
    public static boolean delayedShowing = false;

    /**
     * Delivers on the main thread; only message 0 does anything.
     */
    public static Handler dispatchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showNextDelayed();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Scans slots in priority order and shows the first one that is pending with a dialog; the
     * slot stays pending until that dialog's dismiss listener clears it.
     */
    public static void showNextDelayed() {
        for (int i = 0; i < dialogStates.size(); i++) {
            try {
                GTCommonDialogModel state = (GTCommonDialogModel)dialogStates.get(i);
                if (state.state == 1 && state.dialog != null) {
                    delayedShowing = true;
                    state.dialog.show();
                    return;
                }
            } catch (Exception e) {
                // A slot whose show throws stays pending, so it is tried again on the next
                // dispatch, and the scan moves on to lower slots.
                delayedShowing = false;
            }
        }
        // Reached when no slot could be shown, so later requests can schedule a delayed dispatch
        // again.
        delayedShowing = false;
    }
    
}
