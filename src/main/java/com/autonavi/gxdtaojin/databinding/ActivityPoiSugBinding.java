/*
 * Binds the POI suggestion search screen's layout to typed references for its root LinearLayout
 * and fourteen children. These are back and clear icons, a search field with its button, a
 * recycler list, and three groups of layouts and texts whose ids mark them as initial, empty and
 * no-result content. inflate builds the tree and passes its root to bind. bind resolves every
 * child by id in a fixed order and returns the binding only if all fourteen are present; otherwise
 * it throws a NullPointerException naming the first missing id. Each field is final, so the
 * binding always refers to the views found at bind time.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

public final class ActivityPoiSugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final AppCompatImageView clearView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView emptyAddPoiView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView goAddPoiView;

  @NonNull
  public final AppCompatImageView initView;

  @NonNull
  public final LinearLayout initLayout;

  @NonNull
  public final TextView initTextView;

  @NonNull
  public final LinearLayout notResultLayout;

  /**
   * Typed as the widget library's own recycler view. The view with id recyclerview must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GGCRecyclerView recyclerView;

  @NonNull
  public final TextView searchButton;

  /**
   * An EditText rather than a plain TextView, so callers can read and change the typed query
   * through it.
   */
  @NonNull
  public final EditText searchEditText;

  /**
   * Parameter order matches the lookup order in bind, and the values are stored under the field
   * names shown. For example, emptyGoAddNewPoi becomes emptyAddPoiView and recyclerview becomes
   * recyclerView.
   */
  public ActivityPoiSugBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backIv,
      @NonNull AppCompatImageView clearIv, @NonNull LinearLayout dataLl,
      @NonNull TextView emptyGoAddNewPoi, @NonNull LinearLayout emptyLl, @NonNull TextView emptyTv,
      @NonNull TextView goAddNewPoi, @NonNull AppCompatImageView initIv, @NonNull LinearLayout initLl,
      @NonNull TextView initTv, @NonNull LinearLayout notResultLl,
      @NonNull GGCRecyclerView recyclerview, @NonNull TextView searchBtn,
      @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.backView = backIv;
    this.clearView = clearIv;
    this.dataLayout = dataLl;
    this.emptyAddPoiView = emptyGoAddNewPoi;
    this.emptyLayout = emptyLl;
    this.emptyTextView = emptyTv;
    this.goAddPoiView = goAddNewPoi;
    this.initView = initIv;
    this.initLayout = initLl;
    this.initTextView = initTv;
    this.notResultLayout = notResultLl;
    this.recyclerView = recyclerview;
    this.searchButton = searchBtn;
    this.searchEditText = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiSugBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater, so width and height set
    // on the layout's root apply only after it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiSugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root's layout params can be built for it. Attaching is left to the
    // flag below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poi_sug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiSugBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Fourteen lookups run in this order and the first null ends the block. For example, if
    // init_iv is missing, back_iv through go_add_new_poi have already been found, id stays at
    // R.id.init_iv, and init_ll through search_et are skipped.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      AppCompatImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.data_ll;
      LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.empty_go_add_new_poi;
      TextView emptyGoAddNewPoi = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoAddNewPoi == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.go_add_new_poi;
      TextView goAddNewPoi = ViewBindings.findChildViewById(rootView, id);
      if (goAddNewPoi == null) {
        break missingId;
      }

      id = R.id.init_iv;
      AppCompatImageView initIv = ViewBindings.findChildViewById(rootView, id);
      if (initIv == null) {
        break missingId;
      }

      id = R.id.init_ll;
      LinearLayout initLl = ViewBindings.findChildViewById(rootView, id);
      if (initLl == null) {
        break missingId;
      }

      id = R.id.init_tv;
      TextView initTv = ViewBindings.findChildViewById(rootView, id);
      if (initTv == null) {
        break missingId;
      }

      id = R.id.not_result_ll;
      LinearLayout notResultLl = ViewBindings.findChildViewById(rootView, id);
      if (notResultLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // ViewBindings.findChildViewById returns a generic type, so a view with this id that is not
      // a GGCRecyclerView fails at this assignment rather than returning null.
      GGCRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Arguments follow the constructor's order
      // exactly, so a swapped pair of the same type would compile and bind the wrong views.
      return new ActivityPoiSugBinding((LinearLayout) rootView, backIv, clearIv, dataLl,
          emptyGoAddNewPoi, emptyLl, emptyTv, goAddNewPoi, initIv, initLl, initTv, notResultLl,
          recyclerview, searchBtn, searchEt);
    }
    // Reached only after a break. The numeric id is turned into its full resource name so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
