/*
 * Binds the obtain-task screen layout, whose root is a GTDrawerLayout, to typed view fields.
 * inflate creates the view tree, and bind fills the fields by searching the root for each required
 * id. bind stops at the first missing id and throws an exception that names it. The drawerLayout
 * field is not looked up; it is the root view itself, so drawerLayout and rootView refer to the
 * same object.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.widget.drawerlayout.GTDrawerLayout;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

import lorvario.task.aoi.base.ui.toolbar.CustomToolbar;
import lorvario.task.aoi.pkg.base.ui.view.HeaderView;

import unnamed.AppResources2;

public final class ActivityAoiPackObtainTaskBinding implements ViewBinding {
  @NonNull
  public final GTDrawerLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final GTDrawerLayout drawerLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Button obtainButton;

  @NonNull
  public final TextView obtainTimeTv;

  @NonNull
  public final TextView taskInfoTipTv;

  @NonNull
  public final GGCRecyclerView taskRecyclerView;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final Guideline toolBarBottomGuideLine;

  public ActivityAoiPackObtainTaskBinding(@NonNull GTDrawerLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull GTDrawerLayout drawerLayout,
      @NonNull HeaderView headerView, @NonNull FrameLayout mapContainer,
      @NonNull Button obtainButton, @NonNull TextView obtainTimeTv,
      @NonNull TextView taskInfoTipTv, @NonNull GGCRecyclerView taskRecyclerView,
      @NonNull CustomToolbar toolBar, @NonNull Guideline toolBarBottomGuideLine) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.drawerLayout = drawerLayout;
    this.headerView = headerView;
    this.mapContainer = mapContainer;
    this.obtainButton = obtainButton;
    this.obtainTimeTv = obtainTimeTv;
    this.taskInfoTipTv = taskInfoTipTv;
    this.taskRecyclerView = taskRecyclerView;
    this.toolBar = toolBar;
    this.toolBarBottomGuideLine = toolBarBottomGuideLine;
  }

  @Override
  @NonNull
  public GTDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAoiPackObtainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoiPackObtainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is attached by hand if requested, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(AppResources2.layout.activity_aoi_pack_obtain_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoiPackObtainTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The root doubles as the drawer; if the layout root is another type, this cast throws
      // ClassCastException instead of the missing-view error.
      GTDrawerLayout drawerLayout = (GTDrawerLayout) rootView;

      id = AppResources2.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = AppResources2.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = AppResources2.id.obtainButton;
      Button obtainButton = ViewBindings.findChildViewById(rootView, id);
      if (obtainButton == null) {
        break missingId;
      }

      id = AppResources2.id.obtainTimeTv;
      TextView obtainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (obtainTimeTv == null) {
        break missingId;
      }

      id = AppResources2.id.taskInfoTipTv;
      TextView taskInfoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (taskInfoTipTv == null) {
        break missingId;
      }

      id = AppResources2.id.taskRecyclerView;
      GGCRecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = AppResources2.id.toolBar;
      CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The field name is the camel-case form of this underscore id name.
      id = AppResources2.id.tool_bar_bottom_guide_line;
      Guideline toolBarBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBottomGuideLine == null) {
        break missingId;
      }

      // Reached only after all nine looked-up children were found; the root is passed both as
      // rootView and as drawerLayout.
      return new ActivityAoiPackObtainTaskBinding((GTDrawerLayout) rootView, buttonContainer,
          drawerLayout, headerView, mapContainer, obtainButton, obtainTimeTv, taskInfoTipTv,
          taskRecyclerView, toolBar, toolBarBottomGuideLine);
    }
    // Turns the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
