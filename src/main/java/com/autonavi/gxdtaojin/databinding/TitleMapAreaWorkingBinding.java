/*
 * Binds the views of the title bar layout title_map_area_working to typed fields, so callers reach
 * each widget without looking it up themselves. Callers either use one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or call bind on a view already inflated from
 * this layout. bind looks up each required child in a fixed order and wraps the included header
 * view in a MainHeaderBinding. It builds the binding only once every lookup has found a view; the
 * first missing one ends the search with a NullPointerException that names it. The resulting
 * object only holds references and keeps no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to; a new inflate or bind call yields a new object.
 */
public final class TitleMapAreaWorkingBinding implements ViewBinding {
    /**
     * Filled from the child with ID area_wroking_right_lly, which is the first view bind looks up.
     */
    @NonNull
    public final LinearLayout areaWorkingRightLayout;
    /**
     * Root of the inflated layout; bind passes the same FrameLayout here and to titleFrame, so the
     * two fields hold one view.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * Same object as root, because bind casts the root view to FrameLayout and uses it for both
     * constructor arguments.
     */
    @NonNull
    public final FrameLayout titleFrame;
    /**
     * Filled from the child with ID title_buttom_line.
     */
    @NonNull
    public final ImageView titleBottomLine;
    @NonNull
    public final Button titleLeftButton;
    @NonNull
    public final Button titleLeftButton2;
    @NonNull
    public final Button titleLeftButtonOther;
    @NonNull
    public final ImageView titleMidBelowIcon;
    /**
     * A nested binding rather than a view, built by MainHeaderBinding.bind from the included
     * header view; its widgets are reached through that object.
     */
    @NonNull
    public final MainHeaderBinding titleMidEditLayout;
    @NonNull
    public final LinearLayout titleMidLayout;
    @NonNull
    public final LinearLayout titleMidLayoutState;
    @NonNull
    public final ImageView titleMidLayoutStateImg;
    @NonNull
    public final TextView titleMidLayoutStateText;
    @NonNull
    public final TextView titleMidLayoutText;
    @NonNull
    public final ImageView titleMidTextIcon;
    @NonNull
    public final LinearLayout titleMidTextLayout;
    @NonNull
    public final ImageView titleRightFunctionButton1;
    @NonNull
    public final Button titleRightHelp;
    @NonNull
    public final FrameLayout titleRightLayout;
    @NonNull
    public final Button titleRightRefreshButton;
    @NonNull
    public final ProgressBar titleRightRefreshProgress;
    @NonNull
    public final TextView titleRightTextview;

    /**
     * Stores each argument in its field with no checks. Parameters follow the order in which bind
     * passes them, and several names differ from the field they fill, for example
     * areaWrokingRightLly fills areaWorkingRightLayout and titleButtomLine fills titleBottomLine.
     * Many parameters share a type (five Buttons counting the two refresh and help ones, several
     * ImageViews and TextViews), so a direct caller that swaps two of them still compiles but gets
     * wrong fields.
     */
    public TitleMapAreaWorkingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout areaWrokingRightLly, @NonNull FrameLayout title, @NonNull ImageView titleButtomLine, @NonNull Button titleLeftButton, @NonNull Button titleLeftButton2, @NonNull Button titleLeftButtonOther, @NonNull ImageView titleMidBelowIcon, @NonNull MainHeaderBinding titleMidEditLayout, @NonNull LinearLayout titleMidLayout, @NonNull LinearLayout titleMidLayoutState, @NonNull ImageView titleMidLayoutStateImg, @NonNull TextView titleMidLayoutStateText, @NonNull TextView titleMidLayoutText, @NonNull ImageView titleMidTextIcon, @NonNull LinearLayout titleMidTextLayout, @NonNull ImageView titleRightFunctionButton1, @NonNull Button titleRightHelp, @NonNull FrameLayout titleRightLayout, @NonNull Button titleRightRefreshButton, @NonNull ProgressBar titleRightRefreshProgress, @NonNull TextView titleRightTextview) {
        this.root = rootView;
        this.areaWorkingRightLayout = areaWrokingRightLly;
        this.titleFrame = title;
        this.titleBottomLine = titleButtomLine;
        this.titleLeftButton = titleLeftButton;
        this.titleLeftButton2 = titleLeftButton2;
        this.titleLeftButtonOther = titleLeftButtonOther;
        this.titleMidBelowIcon = titleMidBelowIcon;
        this.titleMidEditLayout = titleMidEditLayout;
        this.titleMidLayout = titleMidLayout;
        this.titleMidLayoutState = titleMidLayoutState;
        this.titleMidLayoutStateImg = titleMidLayoutStateImg;
        this.titleMidLayoutStateText = titleMidLayoutStateText;
        this.titleMidLayoutText = titleMidLayoutText;
        this.titleMidTextIcon = titleMidTextIcon;
        this.titleMidTextLayout = titleMidTextLayout;
        this.titleRightFunctionButton1 = titleRightFunctionButton1;
        this.titleRightHelp = titleRightHelp;
        this.titleRightLayout = titleRightLayout;
        this.titleRightRefreshButton = titleRightRefreshButton;
        this.titleRightRefreshProgress = titleRightRefreshProgress;
        this.titleRightTextview = titleRightTextview;
    }

    /**
     * Returns the root typed as FrameLayout; the ViewBinding interface declares View, and the
     * narrower covariant return lets callers skip a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TitleMapAreaWorkingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleMapAreaWorkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can create layout params
        // suited to the parent while returning the inflated root itself instead of the parent.
        View root = inflater.inflate(R.layout.title_map_area_working, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true the parent must
        // be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from this layout; its root must be a FrameLayout, because it
     * is cast to one, or a ClassCastException follows.
     */
    @NonNull
    public static TitleMapAreaWorkingBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a lookup returns null and
        // control falls out of the nesting, the throw reports exactly that view. Example: if
        // title_mid_layout is absent, the seven lookups before it succeed, id is
        // R.id.title_mid_layout at the throw, and the message ends with that resource name.
        int id = R.id.area_wroking_right_lly;
        // findChildViewById searches the views below rootView and skips rootView itself, so an ID
        // placed on the root would count as missing.
        LinearLayout areaWrokingRightLly = ViewBindings.findChildViewById(rootView, R.id.area_wroking_right_lly);
        if (areaWrokingRightLly != null) {
            // The root serves as the title frame instead of being looked up as a child; this cast
            // runs only after the first lookup has succeeded.
            FrameLayout title = (FrameLayout) rootView;
            id = R.id.title_buttom_line;
            ImageView titleButtomLine = ViewBindings.findChildViewById(rootView, R.id.title_buttom_line);
            if (titleButtomLine != null) {
                id = R.id.title_left_button;
                Button titleLeftButton = ViewBindings.findChildViewById(rootView, R.id.title_left_button);
                if (titleLeftButton != null) {
                    id = R.id.title_left_button2;
                    Button titleLeftButton2 = ViewBindings.findChildViewById(rootView, R.id.title_left_button2);
                    if (titleLeftButton2 != null) {
                        id = R.id.title_left_button_other;
                        Button titleLeftButtonOther = ViewBindings.findChildViewById(rootView, R.id.title_left_button_other);
                        if (titleLeftButtonOther != null) {
                            id = R.id.title_mid_below_icon;
                            ImageView titleMidBelowIcon = ViewBindings.findChildViewById(rootView, R.id.title_mid_below_icon);
                            if (titleMidBelowIcon != null) {
                                id = R.id.title_mid_edit_layout;
                                // The included header is found as a plain View and passed to
                                // MainHeaderBinding.bind, which builds a binding for the header's
                                // own children before the outer lookups go on.
                                View titleMidEditLayout = ViewBindings.findChildViewById(rootView, R.id.title_mid_edit_layout);
                                if (titleMidEditLayout != null) {
                                    MainHeaderBinding binding_titleMidEditLayout = MainHeaderBinding.bind(titleMidEditLayout);
                                    id = R.id.title_mid_layout;
                                    LinearLayout titleMidLayout = ViewBindings.findChildViewById(rootView, R.id.title_mid_layout);
                                    if (titleMidLayout != null) {
                                        id = R.id.title_mid_layout_state;
                                        LinearLayout titleMidLayoutState = ViewBindings.findChildViewById(rootView, R.id.title_mid_layout_state);
                                        if (titleMidLayoutState != null) {
                                            id = R.id.title_mid_layout_state_img;
                                            ImageView titleMidLayoutStateImg = ViewBindings.findChildViewById(rootView, R.id.title_mid_layout_state_img);
                                            if (titleMidLayoutStateImg != null) {
                                                id = R.id.title_mid_layout_state_text;
                                                TextView titleMidLayoutStateText = ViewBindings.findChildViewById(rootView, R.id.title_mid_layout_state_text);
                                                if (titleMidLayoutStateText != null) {
                                                    id = R.id.title_mid_layout_text;
                                                    TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, R.id.title_mid_layout_text);
                                                    if (titleMidLayoutText != null) {
                                                        id = R.id.title_mid_text_icon;
                                                        ImageView titleMidTextIcon = ViewBindings.findChildViewById(rootView, R.id.title_mid_text_icon);
                                                        if (titleMidTextIcon != null) {
                                                            id = R.id.title_mid_text_layout;
                                                            LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, R.id.title_mid_text_layout);
                                                            if (titleMidTextLayout != null) {
                                                                id = R.id.title_right_function_button1;
                                                                ImageView titleRightFunctionButton1 = ViewBindings.findChildViewById(rootView, R.id.title_right_function_button1);
                                                                if (titleRightFunctionButton1 != null) {
                                                                    id = R.id.title_right_help;
                                                                    Button titleRightHelp = ViewBindings.findChildViewById(rootView, R.id.title_right_help);
                                                                    if (titleRightHelp != null) {
                                                                        id = R.id.title_right_layout;
                                                                        FrameLayout titleRightLayout = ViewBindings.findChildViewById(rootView, R.id.title_right_layout);
                                                                        if (titleRightLayout != null) {
                                                                            id = R.id.title_right_refresh_button;
                                                                            Button titleRightRefreshButton = ViewBindings.findChildViewById(rootView, R.id.title_right_refresh_button);
                                                                            if (titleRightRefreshButton != null) {
                                                                                id = R.id.title_right_refresh_progress;
                                                                                // The progress bar is looked up next to the refresh
                                                                                // button but held in its own field; bind sets no
                                                                                // visibility for either.
                                                                                ProgressBar titleRightRefreshProgress = ViewBindings.findChildViewById(rootView, R.id.title_right_refresh_progress);
                                                                                if (titleRightRefreshProgress != null) {
                                                                                    id = R.id.title_right_textview;
                                                                                    TextView titleRightTextview = ViewBindings.findChildViewById(rootView, R.id.title_right_textview);
                                                                                    if (titleRightTextview != null) {
                                                                                        // Reached only when all lookups succeeded; title is
                                                                                        // passed twice, once as the root and once as the
                                                                                        // title frame.
                                                                                        return new TitleMapAreaWorkingBinding(title, areaWrokingRightLly, title, titleButtomLine, titleLeftButton, titleLeftButton2, titleLeftButtonOther, titleMidBelowIcon, binding_titleMidEditLayout, titleMidLayout, titleMidLayoutState, titleMidLayoutStateImg, titleMidLayoutStateText, titleMidLayoutText, titleMidTextIcon, titleMidTextLayout, titleRightFunctionButton1, titleRightHelp, titleRightLayout, titleRightRefreshButton, titleRightRefreshProgress, titleRightTextview);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns id into the full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
