/*
 * Wraps the one-view layout toggle_button, whose root is itself a ToggleButton, in a ViewBinding.
 * inflate inflates the layout and passes it to bind, which casts the root and stores it; no child
 * lookups occur.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ToggleButtonBinding implements ViewBinding {
    @NonNull
    public final ToggleButton rootView;

    public ToggleButtonBinding(@NonNull ToggleButton rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ToggleButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets it shape the root's layout params; attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.toggle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToggleButtonBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with message rootView; a non-null root that is
        // not a ToggleButton fails the cast with ClassCastException.
        if (rootView != null) {
            return new ToggleButtonBinding((ToggleButton) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
