/*
 * Serializable carrier for one home-page dialog's configuration. CommonHomeDialog.create stores it
 * in the fragment arguments under "displayData", and readArguments reads it back in onCreateView.
 * The style classes then read its fields to pick a layout, fill in text, wire the two buttons and
 * set cancel behavior. It checks nothing, so any field may stay null, 0 or false when the sender
 * leaves it unset; the dialogs treat empty text as leaving that view alone.
 */
package com.autonavi.gxdtaojin.home.homedialog.data;

import java.io.Serializable;

/**
 * @description:将要展示的弹窗数据
 */
public class DialogDisplayData implements Serializable {

    /**
     * 弹窗的唯一ID
     */
    private String dialogId;

    /**
     * 弹窗的样式
     */
    private String dialogStyle;

    /**
     * Parsed as HTML by CommonHomeDialog.setupTitle; a null or empty title leaves the title view
     * as the layout defines it.
     */
    private String title;

    /**
     * Meaning depends on the style: HTML text in the base dialog, an image source given to Glide
     * by the two image styles, and the input parsed into CompletedTaskInfo entries by the
     * completed-task-list style.
     */
    private String content;

    /**
     * When true, performFirstAction dismisses after SkipRouter has handled the jump; when false
     * the dialog stays open.
     */
    private boolean firstButtonClickDismiss;

    private boolean secondButtonClickDismiss;


    /**
     * Null or empty skips setupFirstButton, so the button is shown only if the layout itself makes
     * it visible.
     */
    private String firstButtonText;

    private String secondButtonText;

    /**
     * Passed together with firstButtonJumpParam to SkipRouter.handleSkip; stays 0 when never set.
     */
    private int firstButtonJumpType;

    private String firstButtonJumpParam;

    private int secondButtonJumpType;

    private String secondButtonJumpParam;

    /**
     * Fed to setCancelable in setupWindow, which controls whether back press cancels the dialog.
     */
    private boolean backPressCancelable;

    /**
     * Fed to Dialog.setCanceledOnTouchOutside in setupWindow.
     */
    private boolean outsideCancelable;

    /**
     * Only read through CommonHomeDialog.isRiskDialog.
     */
    private boolean riskDialog;


    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setDialogStyle(String dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setFirstButtonText(String firstButtonText) {
        this.firstButtonText = firstButtonText;
    }

    public void setFirstButtonJumpType(int firstButtonJumpType) {
        this.firstButtonJumpType = firstButtonJumpType;
    }

    public void setFirstButtonJumpParam(String firstButtonJumpParam) {
        this.firstButtonJumpParam = firstButtonJumpParam;
    }

    public void setFirstButtonClickDismiss(boolean firstButtonClickDismiss) {
        this.firstButtonClickDismiss = firstButtonClickDismiss;
    }

    public void setSecondButtonClickDismiss(boolean secondButtonClickDismiss) {
        this.secondButtonClickDismiss = secondButtonClickDismiss;
    }

    public void setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
    }

    public void setSecondButtonJumpType(int secondButtonJumpType) {
        this.secondButtonJumpType = secondButtonJumpType;
    }

    public void setSecondButtonJumpParam(String secondButtonJumpParam) {
        this.secondButtonJumpParam = secondButtonJumpParam;
    }

    public void setBackPressCancelable(boolean backPressCancelable) {
        this.backPressCancelable = backPressCancelable;
    }

    public void setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
    }

    public void setRiskDialog(boolean riskDialog) {
        this.riskDialog = riskDialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getDialogStyle() {
        return dialogStyle;
    }

    public boolean isFirstButtonClickDismiss() {
        return firstButtonClickDismiss;
    }

    public boolean isSecondButtonClickDismiss() {
        return secondButtonClickDismiss;
    }

    public String getFirstButtonText() {
        return firstButtonText;
    }

    public String getSecondButtonText() {
        return secondButtonText;
    }

    public int getFirstButtonJumpType() {
        return firstButtonJumpType;
    }

    public String getFirstButtonJumpParam() {
        return firstButtonJumpParam;
    }

    public int getSecondButtonJumpType() {
        return secondButtonJumpType;
    }

    public String getSecondButtonJumpParam() {
        return secondButtonJumpParam;
    }

    public boolean isBackPressCancelable() {
        return backPressCancelable;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public boolean isRiskDialog() {
        return riskDialog;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
