/*
 * Binds a layout of six TextViews into a caller's ViewGroup: city, finish rate, quality, task
 * type, time and who. inflate adds the layout's views to the parent and then binds the parent, so
 * the holder's root is that ViewGroup. bind fetches the views by id in order, builds the holder
 * when all six are present, and otherwise throws naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemViewExclusiveReportListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView finishRateTv;

  @NonNull
  public final TextView qualityTv;

  @NonNull
  public final TextView taskTypeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView whoTv;

  /**
   * Parameters take the bare id names (city, finishRate and so on), and each is stored in the
   * matching field with a Tv suffix.
   */
  public ItemViewExclusiveReportListBinding(@NonNull View rootView, @NonNull TextView city,
      @NonNull TextView finishRate, @NonNull TextView quality, @NonNull TextView taskType,
      @NonNull TextView time, @NonNull TextView who) {
    this.rootView = rootView;
    this.cityTv = city;
    this.finishRateTv = finishRate;
    this.qualityTv = quality;
    this.taskTypeTv = taskType;
    this.timeTv = time;
    this.whoTv = who;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExclusiveReportListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, because @NonNull does not stop a null parent at run time and inflation
    // would have no target.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views into parent; the result is not kept, because bind searches
    // parent.
    inflater.inflate(R.layout.item_view_exclusive_report_list, parent);
    // If parent already held views with ids such as time or who, the lookups may find those older
    // views first.
    return bind(parent);
  }

  @NonNull
  public static ItemViewExclusiveReportListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.finishRate;
      TextView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.taskType;
      TextView taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.who;
      TextView who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      // Reached only when all six lookups found a TextView under rootView.
      return new ItemViewExclusiveReportListBinding(rootView, city, finishRate, quality, taskType,
          time, who);
    }
    // For example, if quality is missing, city and finishRate are found, id stays at R.id.quality,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
