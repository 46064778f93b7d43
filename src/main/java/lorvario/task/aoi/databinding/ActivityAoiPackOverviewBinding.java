/*
 * Binds the task overview screen layout to typed fields. Its GTDrawerLayout root also serves as
 * drawerLayout. bind casts the root first, then searches for seven children in order. It throws a
 * NullPointerException naming the first id it cannot find. inflate builds the tree from the layout
 * resource and passes it to bind.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class ActivityAoiPackOverviewBinding implements ViewBinding {
  @NonNull
  public final GTDrawerLayout rootView;

  @NonNull
  public final GTDrawerLayout drawerLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView taskInfoTipTv;

  @NonNull
  public final GGCRecyclerView taskRecyclerView;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final Guideline toolBarBottomGuideLine;

  public ActivityAoiPackOverviewBinding(@NonNull GTDrawerLayout rootView,
      @NonNull GTDrawerLayout drawerLayout, @NonNull HeaderView headerView,
      @NonNull FrameLayout mapContainer, @NonNull Button submitButton,
      @NonNull TextView taskInfoTipTv, @NonNull GGCRecyclerView taskRecyclerView,
      @NonNull CustomToolbar toolBar, @NonNull Guideline toolBarBottomGuideLine) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.headerView = headerView;
    this.mapContainer = mapContainer;
    this.submitButton = submitButton;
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
  public static ActivityAoiPackOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoiPackOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when asked; asking with a
    // null parent throws.
    View root = inflater.inflate(AppResources2.layout.activity_aoi_pack_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoiPackOverviewBinding bind(@NonNull View rootView) {
    // Every break follows an assignment to id, so id is always set when the error path runs.
    int id;
    missingId: {
      // No lookup is needed because the root itself is the drawer; a root of another type throws
      // ClassCastException here.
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

      id = AppResources2.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      id = AppResources2.id.tool_bar_bottom_guide_line;
      Guideline toolBarBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBottomGuideLine == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as drawerLayout.
      return new ActivityAoiPackOverviewBinding((GTDrawerLayout) rootView, drawerLayout, headerView,
          mapContainer, submitButton, taskInfoTipTv, taskRecyclerView, toolBar,
          toolBarBottomGuideLine);
    }
    // Reports the failing child by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
