/*
 * Shows a task's photos in a grid, with a delete mode and a filter dropdown. It is a thin view:
 * createPresent builds a RoadPicListPresenter from intent extras, and that presenter drives every
 * widget change through the RoadPicListContract.View2 methods here. Back presses, activity results
 * and configuration changes are forwarded to the presenter. Views are injected by ButterKnife into
 * the @BindView fields, so no widget may be used before ButterKnife.bind has run in onCreate.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerActivity;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModelShotList;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.function.picturelist.road.adapter.GridSpacingItemDecoration;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import unnamed.ListPopupMenu;

public class GTRoadPicListActivity extends CPMVPActivity
        implements RoadPicListContract.View2, View.OnClickListener {

    /**
     * Intent extra holding the task type; when absent, onCreate falls back to TYPE_NONE and that
     * value is passed on to the presenter.
     */
    public static final String EXTRA_SHOW_TASK_TYPE = "show_task_type";

    @BindView(R.id.title_layout)
    FrameLayout mFlTitleBar;
    @BindView(R.id.title_left_frame)
    FrameLayout mFlBack;
    @BindView(R.id.title_mid_layout_text)
    TextView mTvTitle;
    @BindView(R.id.title_right_layout)
    LinearLayout mLlDelete;
    @BindView(R.id.title_right_textview)
    TextView mTvDeleteState;
    @BindView(R.id.divider_line)
    View mVLine;

    @BindView(R.id.rl_no_pictures)
    RelativeLayout mRlNoPictures;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.lay_delete_all)
    RelativeLayout mRlDeleteAll;
    @BindView(R.id.select_all_ray)
    RelativeLayout mRlSelectAll;
    @BindView(R.id.select_all_cb)
    CheckBox mCbSelectAll;
    @BindView(R.id.btn_delete_all)
    Button mBtnDelete;

    /**
     * Arrow drawn to the right of the title while the filter dropdown can be opened; see
     * initTitleArrow for why its bounds are set up front.
     */
    public Drawable titleArrow;

    /**
     * Confirmation dialog for deleting the selected photos; null until showDialog is first called.
     */
    public CPCommonDialog deleteDialog;

    public RoadPicListPresenter presenter;
    public GridSpacingItemDecoration itemDecoration;
    /**
     * Filter dropdown; a new instance replaces this one on each setDropdownItems call, and it
     * stays null until then.
     */
    public ListPopupMenu optionsPopup;
    /**
     * Kept so setSelectMode can put the checkbox listener back after detaching it.
     */
    public CompoundButton.OnCheckedChangeListener selectAllListener;

    /**
     * Request code for the photo viewer; the presenter's onActivityResult reloads data only for
     * this code.
     */
    public static final int REQUEST_PHOTO_VIEWER = 10003;

    public static final int TYPE_NONE = -1;
    public static final int TYPE_ROAD = 1;
    public static final int TYPE_POINT = 2;

    public int showTaskType = TYPE_NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the presenter created there sees it
        showTaskType = getIntent().getIntExtra(EXTRA_SHOW_TASK_TYPE, TYPE_NONE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_pic_list);
        // Must run after setContentView, because the binding looks its views up in the inflated
        // layout; it fills the @BindView fields through GTRoadPicListActivity_ViewBinding.
        ButterKnife.bind(this);

        initTitleArrow();

        mFlBack.setOnClickListener(this);
        mRlSelectAll.setOnClickListener(this);
    }

    /**
     * Bounds are set once here because setCompoundDrawables draws nothing for a drawable with
     * empty bounds; showMessage then reuses this drawable as is.
     */
    public final void initTitleArrow() {
        mTvTitle.setCompoundDrawables(null, null, null, null);
        titleArrow = getResources().getDrawable(R.drawable.cate_task_mygold_selector);
        titleArrow.setBounds(0, 0, titleArrow.getMinimumWidth(), titleArrow.getMinimumHeight());
    }

    @Override
    public IMVPPresent createPresent() {
        // May be null; the presenter then stops setup after storing the view, so no adapter or
        // listeners are installed.
        PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) getIntent().getSerializableExtra("shape_road");
        // The orientation at creation picks the first column count, 3 for portrait or 5 otherwise.
        presenter = new RoadPicListPresenter(taskInfo, getResources().getConfiguration().orientation, showTaskType);
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true while in delete mode, so the press is consumed and the
        // activity stays open.
        if (presenter.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The presenter recomputes columns and spacing first, then any open dropdown is closed,
        // since it was laid out against the old window size.
        presenter.onConfigurationChanged(newConfig);

        if (optionsPopup != null && optionsPopup.isShowing()) {
            optionsPopup.dismissWithAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_frame:
                finish();
                break;
            case R.id.select_all_ray:
                // Toggling the checkbox fires its change listener, so a tap anywhere on this row
                // acts as select-all or deselect-all.
                mCbSelectAll.setChecked(!mCbSelectAll.isChecked());
                break;
        }
    }

    @Override
    public void finishActivity() {
        // Only closes the delete dialog; the presenter calls this from both dialog buttons, and
        // the activity is not finished.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        // Marks the activity result as OK; the presenter calls this after a deletion, so the
        // caller gets RESULT_OK when photos were removed.
        setResult(RESULT_OK);
    }

    @Override
    public void setDeleteClickListener(View.OnClickListener l) {
        // Attached to the title text; the presenter uses it to open the filter dropdown.
        mTvTitle.setOnClickListener(l);
    }

    @Override
    public void setSubmitClickListener(View.OnClickListener l) {
        // Attached to the right side of the title bar, which switches delete mode on and off.
        mLlDelete.setOnClickListener(l);
    }

    @Override
    public void setSelectAllListener(CompoundButton.OnCheckedChangeListener l) {
        selectAllListener = l;
        mCbSelectAll.setOnCheckedChangeListener(selectAllListener);
    }

    @Override
    public void setBackClickListener(View.OnClickListener l) {
        // Attached to the bottom delete button, which asks for confirmation before deleting the
        // selection.
        mBtnDelete.setOnClickListener(l);
    }

    @Override
    public void setDropdownItems(String[] filterOptions, int currentSelectedPos, AdapterView.OnItemClickListener listener) {
        // Rebuilt on each call so the items and the selection match the presenter's current filter
        // list.
        optionsPopup = new ListPopupMenu(this);
        optionsPopup.replaceItemArray(filterOptions);
        optionsPopup.setSelection(currentSelectedPos);
        // Routed through dispatchItemClick so the popup closes after the presenter handles the
        // choice.
        optionsPopup.setOnItemClickListener((parent, view, pos, id) -> dispatchItemClick(listener, parent, view, pos, id));
        optionsPopup.showDropDown(mVLine);
    }

    private void dispatchItemClick(AdapterView.OnItemClickListener listener, AdapterView<?> parent, View view, int pos, long id) {
        listener.onItemClick(parent, view, pos, id);
        optionsPopup.dismissWithAnimation();
    }

    @Override
    public void showDialog(CPCommonDialog.ConfirmCallback listener) {
        // The dialog is built and bound to a listener only on the first call; later calls just
        // show that same dialog again if it is hidden.
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(this);
            deleteDialog.showTwoButtonDialog(null, getResources().getString(R.string.delete_selected_pic),
                    getResources().getString(R.string.sure),
                    getResources().getString(R.string.cancel), listener).show();
        } else if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void showSelectCount(int count) {
        // Here count is a visibility constant; the presenter passes View.GONE in delete mode,
        // hiding the back button, and View.VISIBLE otherwise.
        mFlBack.setVisibility(count);
    }

    @Override
    public void setSelectMode(boolean selected) {
        // Detach the listener so restoring the check state does not trigger select-all
        mCbSelectAll.setOnCheckedChangeListener(null);
        mCbSelectAll.setChecked(selected);
        mCbSelectAll.setOnCheckedChangeListener(selectAllListener);
    }

    @Override
    public void setColumnCount(int visibility) {
        // Here the value is a visibility constant that shows or hides the bottom select-all and
        // delete bar.
        mRlDeleteAll.setVisibility(visibility);
    }

    @Override
    public void showMessage(String title, boolean showArrow) {
        mTvTitle.setText(title);
        // The title is enabled only while the arrow shows, so the dropdown click and the pressed
        // state follow the arrow.
        mTvTitle.setEnabled(showArrow);
        mTvTitle.setCompoundDrawables(null, null, showArrow ? titleArrow : null, null);
    }

    @Override
    public void showTitle(String message) {
        // Text of the right title button, which the presenter switches between its cancel and
        // delete labels.
        mTvDeleteState.setText(message);
    }

    @Override
    public void setBottomBarVisible(boolean isShow) {
        // A true value means the list is empty: the placeholder is shown and the grid is hidden,
        // and false does the reverse.
        mRlNoPictures.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRvContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLayoutManager(GridLayoutManager layoutManager) {
        mRvContent.setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRvContent.setAdapter(adapter);
    }

    @Override
    public void addItemDecoration(GridSpacingItemDecoration decoration) {
        // The old decoration is removed first; otherwise each rotation would stack another spacing
        // on every cell.
        if (itemDecoration != null) {
            mRvContent.removeItemDecoration(itemDecoration);
        }

        itemDecoration = decoration;
        mRvContent.addItemDecoration(itemDecoration);
    }

    @Override
    public void showPicPreview(PoiRoadTaskInfo taskInfo, String taskId, List<String> picIdList, int curIndex) {
        GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
        intentModel.setOptionModel(new GTPVIOptionModel()
                .setHasRotate(true)
                .setHasDelete(true));
        // A null picIdList leaves the viewer unfiltered, so curIndex counts into all of the task's
        // photos; a list limits it to those ids.
        intentModel.setDataModel(new GTPVIDataModelShotList()
                .setTitle("已拍照片")
                .setCurrentIndex(curIndex)
                .setTaskId(taskId)
                .setFilterDataPicIdList(picIdList)
                .setTaskInfo(taskInfo));
        Intent photoIntent = GTPhotoViewerActivity.createIntent(this, intentModel);
        // The result comes back to onActivityResult under REQUEST_PHOTO_VIEWER.
        startActivityForResult(photoIntent, REQUEST_PHOTO_VIEWER);
    }


    /**
     * Marker annotation with source retention, so nothing of it is kept in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowTaskType {
    }

}
