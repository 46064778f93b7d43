package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * Binding for activity_config_environment_layout with a FrameLayout root. All eight children are
 * required, and the field names follow the mixed snake_case and camelCase ids as they stand.
 */
public final class ActivityConfigEnvironmentLayoutBinding implements ViewBinding {

    @NonNull
    public final Button appEnvironmentParameterBtn;

    @NonNull
    public final Button appLimitParameterBtn;

    @NonNull
    public final Button btnExportDb;

    @NonNull
    public final CheckBox cbOrientSwitcher;

    @NonNull
    public final CheckBox cbSimulatePicData;

    @NonNull
    public final TextView dbNetworkAddress;

    @NonNull
    public final CheckBox distanceCheckSwitcher;

    @NonNull
    public final EditText etLogSubmitNum;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Three Buttons and three CheckBoxes share types, so arguments must follow exactly this order.
     * A swapped pair of the same type compiles and leaves fields pointing at the wrong views.
     */
    public ActivityConfigEnvironmentLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull TextView textView, @NonNull CheckBox checkBox3, @NonNull EditText editText) {
        this.rootView = frameLayout;
        this.appEnvironmentParameterBtn = button;
        this.appLimitParameterBtn = button2;
        this.btnExportDb = button3;
        this.cbOrientSwitcher = checkBox;
        this.cbSimulatePicData = checkBox2;
        this.dbNetworkAddress = textView;
        this.distanceCheckSwitcher = checkBox3;
        this.etLogSubmitNum = editText;
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so the exception reports the first missing id in
        // this order.
        int i = R.id.app_environment_parameter_btn;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.app_environment_parameter_btn);
        if (button != null) {
            i = R.id.app_limit_parameter_btn;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.app_limit_parameter_btn);
            if (button2 != null) {
                i = R.id.btnExportDb;
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.btnExportDb);
                if (button3 != null) {
                    i = R.id.cb_orient_switcher;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_orient_switcher);
                    if (checkBox != null) {
                        i = R.id.cbSimulatePicData;
                        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbSimulatePicData);
                        if (checkBox2 != null) {
                            i = R.id.db_network_address;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.db_network_address);
                            if (textView != null) {
                                i = R.id.distance_check_switcher;
                                CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.distance_check_switcher);
                                if (checkBox3 != null) {
                                    i = R.id.etLogSubmitNum;
                                    // If a plain TextView carried this id, the cast would throw
                                    // ClassCastException rather than the missing-view exception.
                                    EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etLogSubmitNum);
                                    if (editText != null) {
                                        return new ActivityConfigEnvironmentLayoutBinding((FrameLayout) view, button, button2, button3, checkBox, checkBox2, textView, checkBox3, editText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when some lookup returned null. getResourceName supplies the full resource
        // name for i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root FrameLayout gets no LayoutParams from its layout_
        // attributes.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_config_environment_layout, viewGroup, false);
        // Requires a non-null viewGroup when z is true, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
