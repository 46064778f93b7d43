/*
 * View binding for the activity_region_pack_record layout. Inflating or binding an existing root
 * finds the tips text, tab layout, toolbar, view pager, its container and the toolbar title by id.
 * It returns direct references or throws NullPointerException naming the first missing id.
 * contentLayout is not looked up: it is the root view itself, so rootView and contentLayout are
 * the same object.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.AppResources3;

public final class ActivityRegionPackRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView recordTips;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerLayout;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityRegionPackRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView recordTips,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager,
      @NonNull LinearLayout viewPagerLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recordTips = recordTips;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionPackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionPackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root manually only when requested, so bind always receives
    // the layout root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources3.Layout.activity_region_pack_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionPackRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found, reported
    // in the order tips, tabs, toolbar, pager, pager container, title.
    missingId: {
      // The root doubles as contentLayout; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources3.Id.mRecordTips;
      TextView recordTips = ViewBindings.findChildViewById(rootView, id);
      if (recordTips == null) {
        break missingId;
      }

      id = AppResources3.Id.mTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the appcompat Toolbar, unlike the custom toolbar in the region detail binding.
      id = AppResources3.Id.mToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources3.Id.mViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources3.Id.mViewPagerLayout;
      LinearLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      id = AppResources3.Id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new ActivityRegionPackRecordBinding((ConstraintLayout) rootView, contentLayout,
          recordTips, tabLayout, toolbar, viewPager, viewPagerLayout, toolbarTitle);
    }
    // Resolves the numeric id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
