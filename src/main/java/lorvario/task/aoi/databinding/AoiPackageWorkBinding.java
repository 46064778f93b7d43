/*
 * Binds the package-work screen, whose root is a GTDrawerLayout, to typed references for its map
 * container, custom header, tips and task-type views, remark input, report and save controls and
 * toolbar. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * looks up eighteen children by id in a fixed order, takes the drawer from the root itself, and
 * builds the binding only if every child is present; the first missing id ends the lookups with an
 * exception naming it. The instance thereafter exposes those views as final fields.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;

import lorvario.task.aoi.base.ui.toolbar.CustomToolbar;
import lorvario.task.aoi.pkg.work.view.subviews.HeaderView;
import lorvario.task.aoi.pkg.work.view.subviews.NotFindView;
import lorvario.task.aoi.pkg.work.view.subviews.PictureContentView;
import lorvario.task.aoi.pkg.work.view.subviews.TaskTypeView;
import lorvario.task.aoi.pkg.work.view.subviews.TipsView;

import unnamed.AppResources2;

/**
 * Holds twenty final view references, nineteen distinct when built by bind since drawer and root
 * are then the same object, fixed for the binding's lifetime.
 */
public final class AoiPackageWorkBinding implements ViewBinding {
    /**
     * Returned by getRoot and the view to place in a window or container.
     */
    @NonNull
    public final GTDrawerLayout root;

    @NonNull
    public final LinearLayout bottomContent;

    @NonNull
    public final TextView characterCount;

    @NonNull
    public final LinearLayout contentInfo;

    /**
     * Filled by bind from a cast of rootView rather than an id lookup, so when built there it
     * names the same object as root.
     */
    @NonNull
    public final GTDrawerLayout drawer;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final NotFindView notFindView;

    @NonNull
    public final PictureContentView pictureContent;

    @NonNull
    public final EditText remarkContent;

    @NonNull
    public final TextView remarks;

    @NonNull
    public final LinearLayout report;

    @NonNull
    public final ImageView reportIcon;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final Button saveTask;

    @NonNull
    public final LinearLayout takePictureButton;

    @NonNull
    public final TipsView tipsView;

    @NonNull
    public final CustomToolbar toolBar;

    @NonNull
    public final Guideline toolBarBottomGuideline;

    @NonNull
    public final TaskTypeView ttvType;

    /**
     * Does not check that root and drawer are the same view; bind passes rootView for both.
     */
    public AoiPackageWorkBinding(@NonNull GTDrawerLayout root,
            @NonNull LinearLayout bottomContent, @NonNull TextView characterCount,
            @NonNull LinearLayout contentInfo, @NonNull GTDrawerLayout drawer,
            @NonNull HeaderView headerView, @NonNull FrameLayout mapContainer,
            @NonNull NotFindView notFindView, @NonNull PictureContentView pictureContent,
            @NonNull EditText remarkContent, @NonNull TextView remarks,
            @NonNull LinearLayout report, @NonNull ImageView reportIcon,
            @NonNull TextView reportText, @NonNull Button saveTask,
            @NonNull LinearLayout takePictureButton, @NonNull TipsView tipsView,
            @NonNull CustomToolbar toolBar, @NonNull Guideline toolBarBottomGuideline,
            @NonNull TaskTypeView ttvType) {
        this.root = root;
        this.bottomContent = bottomContent;
        this.characterCount = characterCount;
        this.contentInfo = contentInfo;
        this.drawer = drawer;
        this.headerView = headerView;
        this.mapContainer = mapContainer;
        this.notFindView = notFindView;
        this.pictureContent = pictureContent;
        this.remarkContent = remarkContent;
        this.remarks = remarks;
        this.report = report;
        this.reportIcon = reportIcon;
        this.reportText = reportText;
        this.saveTask = saveTask;
        this.takePictureButton = takePictureButton;
        this.tipsView = tipsView;
        this.toolBar = toolBar;
        this.toolBarBottomGuideline = toolBarBottomGuideline;
        this.ttvType = ttvType;
    }

    /**
     * Returns GTDrawerLayout rather than View, so callers get drawer methods without a cast.
     */
    @Override
    @NonNull
    public GTDrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static AoiPackageWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AoiPackageWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout's root, not the parent;
        // attachment, if requested, follows separately.
        View root = inflater.inflate(AppResources2.layout.aoi_package_work, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AoiPackageWorkBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before the lookup, so breaking out leaves id on the view that
        // failed, and the message names the first missing one in lookup order; e.g. with both
        // remarks and ttv_type absent, only remarks is reported.
        missingId: {
            id = AppResources2.id.bottomContentView;
            LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomContent == null) {
                break missingId;
            }

            id = AppResources2.id.character_count;
            TextView characterCount = ViewBindings.findChildViewById(rootView, id);
            if (characterCount == null) {
                break missingId;
            }

            id = AppResources2.id.contentInfoView;
            LinearLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
            if (contentInfo == null) {
                break missingId;
            }

            // The root view is itself the drawer
            GTDrawerLayout drawer = (GTDrawerLayout) rootView;

            // The drawer cast above runs before this lookup, so a root that is not a
            // GTDrawerLayout throws ClassCastException once the first three children are found,
            // without checking the rest.
            id = AppResources2.id.headerView;
            // The lookup's result type follows the variable, so a view with this id of another
            // class throws ClassCastException at this assignment rather than breaking out.
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = AppResources2.id.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = AppResources2.id.notFindView;
            NotFindView notFindView = ViewBindings.findChildViewById(rootView, id);
            if (notFindView == null) {
                break missingId;
            }

            id = AppResources2.id.pictureContent;
            PictureContentView pictureContent = ViewBindings.findChildViewById(rootView, id);
            if (pictureContent == null) {
                break missingId;
            }

            id = AppResources2.id.remarkContent;
            EditText remarkContent = ViewBindings.findChildViewById(rootView, id);
            if (remarkContent == null) {
                break missingId;
            }

            id = AppResources2.id.remarks;
            TextView remarks = ViewBindings.findChildViewById(rootView, id);
            if (remarks == null) {
                break missingId;
            }

            id = AppResources2.id.report;
            LinearLayout report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = AppResources2.id.reportIcon;
            ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
            if (reportIcon == null) {
                break missingId;
            }

            id = AppResources2.id.reportText;
            TextView reportText = ViewBindings.findChildViewById(rootView, id);
            if (reportText == null) {
                break missingId;
            }

            id = AppResources2.id.saveTask;
            Button saveTask = ViewBindings.findChildViewById(rootView, id);
            if (saveTask == null) {
                break missingId;
            }

            // The takePictureBtn id fills the takePictureButton field.
            id = AppResources2.id.takePictureBtn;
            LinearLayout takePictureButton = ViewBindings.findChildViewById(rootView, id);
            if (takePictureButton == null) {
                break missingId;
            }

            id = AppResources2.id.tipsView;
            TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            id = AppResources2.id.toolBar;
            CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The guideline is looked up and required like any other child; a layout lacking
            // tool_bar_bottom_guide_line throws here.
            id = AppResources2.id.tool_bar_bottom_guide_line;
            Guideline toolBarBottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (toolBarBottomGuideline == null) {
                break missingId;
            }

            id = AppResources2.id.ttv_type;
            TaskTypeView ttvType = ViewBindings.findChildViewById(rootView, id);
            if (ttvType == null) {
                break missingId;
            }

            // rootView is cast to GTDrawerLayout a second time for root, yielding the same object
            // already held as drawer.
            return new AoiPackageWorkBinding((GTDrawerLayout) rootView, bottomContent,
                    characterCount, contentInfo, drawer, headerView, mapContainer, notFindView,
                    pictureContent, remarkContent, remarks, report, reportIcon, reportText, saveTask,
                    takePictureButton, tipsView, toolBar, toolBarBottomGuideline, ttvType);
        }
        // The numeric id is turned into its package:type/entry name so the exception says which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
