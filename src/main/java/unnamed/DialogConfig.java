/*
 * Holds the settings of one dialog, read from and written to JSON by Gson: each public field is
 * bound to a snake_case key by @SerializedName, and the getters and setters only read and write
 * those fields. Two buttons are described the same way, each with a label, a click payload string,
 * an int skip type and a flag for whether a click dismisses the dialog. Further flags cover
 * cancelability, tapping outside and risk. Nothing checks or converts values, so callers get back
 * exactly what the JSON or the setters stored.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DialogConfig
{

    /**
     * The annotation string, not the field name, is the JSON key. Renaming the field keeps the
     * wire format, but editing the string breaks it for existing payloads.
     */
    @SerializedName("dialog_style")
    public String dialogStyle;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * Booleans and ints missing from the JSON keep their Java defaults, false and 0, because Gson
     * only assigns keys it finds.
     */
    @SerializedName("cancelable")
    public boolean cancelable;
    @SerializedName("confirm_button")
    public String confirmButton;
    @SerializedName("dialog_id")
    public String dialogId;
    @SerializedName("confirm_click_disappear")
    public boolean confirmClickDisappear;
    /**
     * Kept as a raw string; nothing in this class parses it or ties it to confirmSkipType.
     */
    @SerializedName("confirm_button_click")
    public String confirmButtonClick;
    @SerializedName("confirm_skip_type")
    public int confirmSkipType;
    @SerializedName("cancel_button")
    public String cancelButton;
    @SerializedName("click_white_hide")
    public boolean clickWhiteHide;
    @SerializedName("cancel_button_click")
    public String cancelButtonClick;
    @SerializedName("is_risk")
    public boolean isRisk;
    @SerializedName("cancel_click_disappear")
    public boolean cancelClickDisappear;
    @SerializedName("cancel_skip_type")
    public int cancelSkipType;

    /**
     * Setter parameter names differ from the fields they write. Each setter stores its argument
     * unchanged into the field named by the method.
     */
    public void setCancelButtonClick(String secondButtonJumpParam)
    {
        this.cancelButtonClick = secondButtonJumpParam;
    }

    public void setCancelSkipType(int secondButtonJumpType)
    {
        this.cancelSkipType = secondButtonJumpType;
    }

    public void setCancelButton(String secondButtonText)
    {
        this.cancelButton = secondButtonText;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public String getDialogId()
    {
        return dialogId;
    }

    public String getDialogStyle()
    {
        return dialogStyle;
    }

    public String getConfirmButtonClick()
    {
        return confirmButtonClick;
    }

    public int getConfirmSkipType()
    {
        return confirmSkipType;
    }

    public String getConfirmButton()
    {
        return confirmButton;
    }

    public String getCancelButtonClick()
    {
        return cancelButtonClick;
    }

    public int getCancelSkipType()
    {
        return cancelSkipType;
    }

    public String getCancelButton()
    {
        return cancelButton;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isCancelable()
    {
        return cancelable;
    }

    public boolean isConfirmClickDisappear()
    {
        return confirmClickDisappear;
    }

    public boolean isClickWhiteHide()
    {
        return clickWhiteHide;
    }

    public boolean isRisk()
    {
        return isRisk;
    }

    public boolean isCancelClickDisappear()
    {
        return cancelClickDisappear;
    }

    public void setCancelable(boolean backPressCancelable)
    {
        this.cancelable = backPressCancelable;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setDialogId(String dialogId)
    {
        this.dialogId = dialogId;
    }

    public void setDialogStyle(String dialogStyle)
    {
        this.dialogStyle = dialogStyle;
    }

    public void setConfirmClickDisappear(boolean firstButtonClickDismiss)
    {
        this.confirmClickDisappear = firstButtonClickDismiss;
    }

    public void setConfirmButtonClick(String firstButtonJumpParam)
    {
        this.confirmButtonClick = firstButtonJumpParam;
    }

    public void setConfirmSkipType(int firstButtonJumpType)
    {
        this.confirmSkipType = firstButtonJumpType;
    }

    public void setConfirmButton(String firstButtonText)
    {
        this.confirmButton = firstButtonText;
    }

    public void setClickWhiteHide(boolean outsideCancelable)
    {
        this.clickWhiteHide = outsideCancelable;
    }

    public void setRisk(boolean riskDialogType)
    {
        this.isRisk = riskDialogType;
    }

    public void setCancelClickDisappear(boolean secondButtonClickDismiss)
    {
        this.cancelClickDisappear = secondButtonClickDismiss;
    }
}
