/*
 * Binds the pack record screen layout to typed fields. Its ConstraintLayout root is also exposed
 * as container, alongside the tips text, tab strip, toolbar, pager, pager wrapper and title. bind
 * checks those six children in order and throws an error naming the first missing id. inflate
 * builds the tree and passes it to bind.
 */
package lorvario.task.aoi.databinding;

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

import unnamed.AppResources2;

public final class ActivityAoiPackRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView mRecordTips;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout mViewPagerLayout;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityAoiPackRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView mRecordTips,
      @NonNull TabLayout mTabLayout, @NonNull Toolbar mToolbar, @NonNull ViewPager mViewPager,
      @NonNull LinearLayout mViewPagerLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.mRecordTips = mRecordTips;
    this.mTabLayout = mTabLayout;
    this.mToolbar = mToolbar;
    this.mViewPager = mViewPager;
    this.mViewPagerLayout = mViewPagerLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAoiPackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAoiPackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(AppResources2.layout.activity_aoi_pack_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAoiPackRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as container without a lookup; this cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources2.id.mRecordTips;
      TextView mRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (mRecordTips == null) {
        break missingId;
      }

      id = AppResources2.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = AppResources2.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = AppResources2.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = AppResources2.id.mViewPagerLayout;
      LinearLayout mViewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerLayout == null) {
        break missingId;
      }

      id = AppResources2.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all six children were found.
      return new ActivityAoiPackRecordBinding((ConstraintLayout) rootView, container, mRecordTips,
          mTabLayout, mToolbar, mViewPager, mViewPagerLayout, toolbarTitle);
    }
    // id holds the lookup that failed; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
