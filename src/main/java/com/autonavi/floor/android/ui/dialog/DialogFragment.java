/*
 * Dialog fragment whose dialog is created from an AlertDialog.Builder configured through the
 * nested Builder. build passes that builder and the cancelable flag into a new fragment, and
 * onCreateDialog calls create on it. The density helpers convert dp to px through the fragment's
 * context, with a fixed fallback density when no display metrics are reachable.
 */
package com.autonavi.floor.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

@SuppressWarnings("unused")
public class DialogFragment extends androidx.fragment.app.DialogFragment {
    public AlertDialog.Builder builder;

    /**
     * Fluent wrapper: each setter forwards to the AlertDialog.Builder and returns this for
     * chaining.
     */
    public static class Builder{
        public AlertDialog.Builder builder;
        public boolean cancelable;

        public Builder(Context context){
            builder = new AlertDialog.Builder(context);
            // Defaults to cancelable, the same as a dialog built without calling setCancelable.
            cancelable = true;
        }

        public DialogFragment build(){
            DialogFragment dialogFragment = new DialogFragment();
            // The builder is passed by reference, so changes made to it after build still apply
            // until onCreateDialog runs.
            dialogFragment.builder = builder;
            // The fragment flag must be set as well, because a DialogFragment applies its own
            // cancelable setting to the dialog it shows, overriding the one on the builder.
            dialogFragment.setCancelable(cancelable);
            return dialogFragment;
        }

        public AlertDialog.Builder getBuilder() {
            return builder;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Alias of setNegativeButton; setPositive below is the same for the positive button.
         */
        public Builder setNegative(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setPositive(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }
    }

    /**
     * 处理 dpi 对UI的影响
     */
    public float getDensity() {
        DisplayMetrics displayMetrics = getDisplayMetrics();

        if (displayMetrics == null) {
            Log.e("DialogFragment", "无法获取正确的屏幕分辨率");
            // Used when the fragment has no context, for example before it is attached.
            return 2.65F;
        } else {
            return displayMetrics.density;
        }
    }

    /**
     * 将对应的int Dp 转换为 px
     * @param dp int
     * @return px
     */
    public int dpToPxInt(int dp) {
        // The product is truncated toward zero: 3 dp at density 2.625 is 7.875 and becomes 7 px.
        return (int)(dp*getDensity());
    }

    public int dpToPx(float dp) {
        return (int) (dp*getDensity());
    }

    @Nullable
    public DisplayMetrics getDisplayMetrics() {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }

        return resources.getDisplayMetrics();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // builder is null when the fragment was not made by build, for example after the framework
        // recreates it with the no-argument constructor, since the field is not saved; the base
        // dialog is used then.
        if (builder == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return builder.create();
    }
}
