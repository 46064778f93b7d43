/*
 * Binds the activity_config_environment_layout layout, a FrameLayout root holding three buttons,
 * three check boxes, an address text view and an edit field for a log submit number. bind resolves
 * the eight children one after another and returns a binding only when all of them are found;
 * otherwise it throws, naming the first missing id. The inflate overloads route the inflated root
 * through bind. The binding stores references only, so reading a check box or the edit field
 * through it gives the live view's current state.
 */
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

    /**
     * The root handed to bind, narrowed to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Parameters follow bind's lookup order. Three Buttons come first and the three CheckBoxes sit
     * around dbNetworkAddress, so swapping same-typed arguments compiles and binds the wrong view.
     * EditText extends TextView, so etLogSubmitNum would also fit the dbNetworkAddress parameter.
     */
    public ActivityConfigEnvironmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button appEnvironmentParameterBtn, @NonNull Button appLimitParameterBtn, @NonNull Button btnExportDb, @NonNull CheckBox cbOrientSwitcher, @NonNull CheckBox cbSimulatePicData, @NonNull TextView dbNetworkAddress, @NonNull CheckBox distanceCheckSwitcher, @NonNull EditText etLogSubmitNum) {
        this.rootView = rootView;
        this.appEnvironmentParameterBtn = appEnvironmentParameterBtn;
        this.appLimitParameterBtn = appLimitParameterBtn;
        this.btnExportDb = btnExportDb;
        this.cbOrientSwitcher = cbOrientSwitcher;
        this.cbSimulatePicData = cbSimulatePicData;
        this.dbNetworkAddress = dbNetworkAddress;
        this.distanceCheckSwitcher = distanceCheckSwitcher;
        this.etLogSubmitNum = etLogSubmitNum;
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so the exception reports the first missing id in
        // this order.
        int id = R.id.app_environment_parameter_btn;
        // findChildViewById searches the root's descendants. A view with this id but a class other
        // than Button fails with ClassCastException on assignment rather than returning null.
        Button appEnvironmentParameterBtn = ViewBindings.findChildViewById(view, R.id.app_environment_parameter_btn);
        if (appEnvironmentParameterBtn != null) {
            id = R.id.app_limit_parameter_btn;
            Button appLimitParameterBtn = ViewBindings.findChildViewById(view, R.id.app_limit_parameter_btn);
            if (appLimitParameterBtn != null) {
                // Id names mix camel case (btnExportDb, cbSimulatePicData, etLogSubmitNum) with
                // snake case; each R.id constant must match the layout entry exactly as written.
                id = R.id.btnExportDb;
                Button btnExportDb = ViewBindings.findChildViewById(view, R.id.btnExportDb);
                if (btnExportDb != null) {
                    id = R.id.cb_orient_switcher;
                    CheckBox cbOrientSwitcher = ViewBindings.findChildViewById(view, R.id.cb_orient_switcher);
                    if (cbOrientSwitcher != null) {
                        id = R.id.cbSimulatePicData;
                        CheckBox cbSimulatePicData = ViewBindings.findChildViewById(view, R.id.cbSimulatePicData);
                        if (cbSimulatePicData != null) {
                            id = R.id.db_network_address;
                            TextView dbNetworkAddress = ViewBindings.findChildViewById(view, R.id.db_network_address);
                            if (dbNetworkAddress != null) {
                                id = R.id.distance_check_switcher;
                                CheckBox distanceCheckSwitcher = ViewBindings.findChildViewById(view, R.id.distance_check_switcher);
                                if (distanceCheckSwitcher != null) {
                                    id = R.id.etLogSubmitNum;
                                    // Last of the eight lookups; reaching the return below means
                                    // all eight children were found.
                                    EditText etLogSubmitNum = (EditText) ViewBindings.findChildViewById(view, R.id.etLogSubmitNum);
                                    if (etLogSubmitNum != null) {
                                        // The root is cast to FrameLayout only here. A root of
                                        // another type with all eight children present throws
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        return new ActivityConfigEnvironmentLayoutBinding((FrameLayout) view, appEnvironmentParameterBtn, appLimitParameterBtn, btnExportDb, cbOrientSwitcher, cbSimulatePicData, dbNetworkAddress, distanceCheckSwitcher, etLogSubmitNum);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when some lookup returned null. getResourceName supplies the full resource
        // name for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityConfigEnvironmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps inflate from attaching, so viewGroup only supplies layout params and bind
        // receives the inflated root instead of the parent that inflate would otherwise return.
        View root = layoutInflater.inflate(R.layout.activity_config_environment_layout, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
