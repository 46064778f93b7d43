/*
 * Backs a profile row with a title, content text, icon, arrow and placeholder. It serves as the
 * data source of GTProfileTextArrowTableViewCell and as the address-change listener of
 * GTCitySelectHolder. reloadViewByData and setPicker attach the view and the picker. showPicker
 * seeds the wheel from the current "province city" content. A selection comes back through
 * onChange, which refreshes the cell and POSTs the new location. The picker's owner shows the
 * progress dialog and the result toasts. The view and picker are held weakly, so every callback
 * checks that they still exist.
 */
package com.autonavi.gxdtaojin.function.profile.model;

import android.view.View;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.profile.profileconst.GTProfileConst;
import com.autonavi.gxdtaojin.function.profile.utils.GTCitySelectHolder;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileTextArrowTableViewCell;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.alsavio.basic.utils.KxToast;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GTProfileWithContentArrowViewModel extends GTProfileViewModel implements
        GTProfileTextArrowTableViewCell.TextArrowDataSource,
        GTCitySelectHolder.onSelectAddressChange {
    private String titleText;
    private String contentText;
    private boolean imageCheckedFlag;
    private int checkIconResId;
    private boolean showArrowFlag;
    /**
     * Colour of the content text when it is present, returned to the cell through getContentColor.
     */
    private int contentColorValue;
    /**
     * Text the cell shows in place of empty content, with its own colour in the next field.
     */
    private String contentHintText;
    private int contentHintColorValue;
    /**
     * Weak so this model does not keep the picker alive; it stays null until setPicker is called.
     */
    private WeakReference<GTCitySelectHolder> pickerRef = null;
    /**
     * Set on every reloadViewByData call, so it always points at the most recently bound cell.
     */
    private WeakReference<View> viewRef = null;
    /**
     * Profile record whose province and city are overwritten and sent when a new address is
     * chosen; with no record set, onChange refreshes the row but saves nothing.
     */
    private GTUserProfileInfo info = null;

    private OnArrowClickedListener arrowClickedListener;

    /**
     * The view type is fixed at 1, and every other display attribute comes from the arguments
     * unchanged.
     */
    public GTProfileWithContentArrowViewModel(int id, boolean show, String title,
                                              String content, int imageResId,
                                              int contentColorValue, String contentHint,
                                              int contentHintColor, boolean imageChecked,
                                              boolean showArrow, OnArrowClickedListener arrowClickedListener) {
        // view type 1: clickable row with arrow
        super(id, 1, show);
        titleText = title;
        this.contentColorValue = contentColorValue;
        contentText = content;
        showArrowFlag = showArrow;
        checkIconResId = imageResId;
        imageCheckedFlag = imageChecked;
        contentHintText = contentHint;
        contentHintColorValue = contentHintColor;
        this.arrowClickedListener = arrowClickedListener;

    }

    @Override
    public String getTitle() {
        return titleText;
    }

    @Override
    public String getContent() {
        return contentText;
    }

    @Override
    public int getIconResId() {
        return checkIconResId;
    }

    @Override
    public void reloadViewByData(View view) {
        // Kept so that onChange can rebind the same cell after the picker reports a new address.
        viewRef = new WeakReference<>(view);
        // Only a GTProfileTextArrowTableViewCell receives this model as its data source; any other
        // view is remembered but not filled.
        if (view instanceof GTProfileTextArrowTableViewCell) {
            ((GTProfileTextArrowTableViewCell) view).setDataSource(this);
        }
    }

    @Override
    public int getContentColor() {
        return contentColorValue;
    }

    @Override
    public String getPlaceholder() {
        return contentHintText;
    }

    @Override
    public int getPlaceholderColor() {
        return contentHintColorValue;
    }

    public void setInfo(GTUserProfileInfo info) {
        this.info = info;
    }

    /**
     * A null picker still replaces the reference, so showPicker then does nothing; otherwise this
     * model registers as the picker's address-change listener.
     */
    public void setPicker(GTCitySelectHolder picker) {
        pickerRef = new WeakReference<>(picker);
        if (picker != null) {
            pickerRef.get().setSelectAddressChange(this);
        }
    }

    @Override
    public boolean isArrowVisible() {
        return showArrowFlag;
    }

    @Override
    public boolean isSelected() {
        return imageCheckedFlag;
    }

    /**
     * Called by the cell when the row is tapped, and forwarded to the listener with this model so
     * that one listener can serve several rows.
     */
    @Override
    public void onItemClick() {
        if (arrowClickedListener != null) {
            arrowClickedListener.onClicked(this);
        }
    }

    public void setArrowClickedListener(OnArrowClickedListener listener) {
        this.arrowClickedListener = listener;
    }


    public void setImageChecked(boolean checked) {
        imageCheckedFlag = checked;
    }

    /**
     * Stores the new text first, so the content changes even when the view or picker is already
     * gone and nothing else runs.
     */
    @Override
    public void onChange(String text) {
        contentText = text;
        if (viewRef.get() == null) {
            return;
        }

        if (pickerRef.get() == null) {
            return;
        }

        GTCitySelectHolder holder = pickerRef.get();
        reloadViewByData(viewRef.get());

        // The content is expected to be "province city". For example "Zhejiang Hangzhou" gives
        // ["Zhejiang", "Hangzhou"], while "Beijing" gives a single element and returns after the
        // refresh without saving.
        String[] array = contentText.split(" ");
        if (array.length < 2) {
            return;
        }

        if (info == null) {
            return;
        }

        // Reports the confirmation to GTProfileConst with the view's context before the save
        // starts.
        GTProfileConst.profileAndressConfirmMobClick(viewRef.get().getContext());

        // Shows a saving-progress dialog on the picker's owner; saveLocation's callbacks dismiss
        // it only while the picker reference is still alive.
        holder.getOwner().showDialog("正在保存数据");
        saveLocation(array[0], array[1]);


    }


    /**
     * Opens the wheel panel. When the content already holds two space-separated parts, the wheel
     * starts at that province and city first.
     */
    public void showPicker() {
        if (pickerRef.get() == null) {
            return;
        }

        String[] array = contentText.split(" ");
        if (array.length >= 2) {
            pickerRef.get().setCurLocatioin(array[0], array[1]);
        }

        pickerRef.get().showWheelPanel();

    }

    /**
     * POSTs the full profile record to the consummate-user-info URL, with the request parameters
     * written by info.fillRequest.
     */
    private void saveLocation(final String province, final String city) {
        AnyRequest consummateRequest = new AnyRequest();
        consummateRequest.setRequestType(AnyRequest.Method.POST);
        consummateRequest.setUrl(Urls.consummateUserInfo);

        // Changes the shared record before the request is sent, so it holds the new province and
        // city even if the save fails.
        info.province = province;
        info.city = city;
        info.fillRequest(consummateRequest);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(consummateRequest, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                // Network failure: closes the dialog and shows the not-saved toast, but only if
                // the picker still exists.
                if (pickerRef.get() != null) {
                    pickerRef.get().getOwner().dismissDialog();
                    KxToast.show("所在地区未保存成功");
                }
            }

            @Override
            public void onSuccess(AnyResponse response) {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getData().toString());
                    // An errno of 0 means success, and the server then returns the saved user as a
                    // JSON string under user_info.
                    if (jsonObject.optInt("errno") == 0) {
                        JSONObject obj = new JSONObject(jsonObject.optString("user_info"));
                        String name = obj.optString("name");
                        String province = obj.optString("province");
                        String city = obj.optString("city");
                        String mobile = obj.optString("mobile");
                        String qq = obj.optString("qqnum");
                        String email = obj.optString("email");
                        // Saves the server's values locally, so later reads from
                        // UserInfoPrefHelper show what the server stored rather than what was
                        // sent.
                        UserInfoPrefHelper.storeUserInfo(name, province, city, mobile, qq, email);

                        if (pickerRef.get() != null) {
                            pickerRef.get().getOwner().dismissDialog();
                            KxToast.show("所在地区保存成功");
                        }

                        // Returns early so that the failure handling below runs only for a nonzero
                        // errno or a JSON parse error.
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached when errno is not 0 or when parsing throws, and reports both cases to
                // the user as not saved.
                if (pickerRef.get() != null) {
                    pickerRef.get().getOwner().dismissDialog();
                    KxToast.show("所在地区未保存成功");
                }

            }
        });
    }

    /**
     * Receives row taps through onItemClick and gets the tapped model, so it can call showPicker
     * or setImageChecked on that model.
     */
    public interface OnArrowClickedListener {
        void onClicked(GTProfileWithContentArrowViewModel model);
    }

}
