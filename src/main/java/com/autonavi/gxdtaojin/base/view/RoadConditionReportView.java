/*
 * Drives a bottom-sheet flow for reporting a road condition with photos. The flow moves through
 * three panels: road selection, condition type, and photo capture. currentPanel records which
 * panel is showing, and null means the report is closed. The host supplies task ids, valid bounds
 * and a listener. The listener's onReportTypeChosen is where it should start a capture, and each
 * result comes back through onPhotoResult. Photos live in three structures that share one slot
 * index: the bitmaps thumbnail list, the PhotoManager paths, and the packTaskInfos array.
 * selectedPosition picks the slot that the next result fills. Submitting hands packTaskInfos,
 * which may be null when no photo was ever stored, to listener.onSubmit.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewHelper.OnPhotoTapListener;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportListAdapter;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtil;
import unnamed.DensityUtil;
import unnamed.IdGenerator;
import unnamed.LocationCache;
import unnamed.UserInfoManager;

public class RoadConditionReportView extends FrameLayout {

	/**
	 * Callbacks to the host; onReportTypeChosen fires whenever a new capture is wanted for the
	 * current reportType: a type icon, the add slot, a missing file, or retake.
	 */
	public interface ElementClickListener {

		void onReportTypeChosen(int type);

		void onSubmit(PackTaskDataInfo[] info);

		void onReset();
	}

	/**
	 * Tags that showConfirmDialog uses to decide what its confirm button does.
	 */
	private static final int DIALOG_DROP_PIC = 12;
	private static final int DIALOG_ABANDON = 13;
	/**
	 * Capacity passed to the thumbnail adapter and the length of packTaskInfos.
	 */
	private static final int MAX_PHOTOS = 5;

	/**
	 * One of selectRoadLayout, chooseLayout or takePicLayout, or null when the report is closed;
	 * back, cancel and photo-result handling all branch on it.
	 */
	private View currentPanel;
	private View maskView;
	private FrameLayout cancelSelectRoadLayout;
	private Button nextButton;
	private RelativeLayout selectRoadLayout;
	private ImageView shigongIcon;
	private ImageView obstacleIcon;
	private ImageView demolitionIcon;
	private ImageView crackIcon;
	private ImageView checkFailIcon;
	private ImageView approachIcon;
	private ImageView moreIcon;
	private FrameLayout backChooseLayout;
	private FrameLayout cancelChooseLayout;
	private RelativeLayout chooseLayout;
	private TextView chooseReasonText;
	private FrameLayout backTakePhotoLayout;
	private Button reportButton;
	private FrameLayout cancelTakePicLayout;
	private RelativeLayout takePicLayout;
	private TextView reasonText;
	private EditText otherReasonInput;
	private HorizontalListView picListView;
	private PhotoView previewPhoto;
	private RelativeLayout previewLayout;
	private Button deleteButton;
	private Button retakeButton;
	/**
	 * Slot the next photo result is written to; a value equal to bitmaps.size() means the result
	 * is appended.
	 */
	private int selectedPosition;
	private ReportListAdapter picAdapter;
	/**
	 * Created lazily with MAX_PHOTOS entries; index i describes the photo at bitmaps index i, so
	 * deletions shift later entries left to keep them aligned.
	 */
	private PackTaskDataInfo[] packTaskInfos;
	/**
	 * Passed unchanged to every PhotoManager call in this view.
	 */
	private int photoType = 1;
	private String areaId;
	private String taskId;
	private LatLngBounds validBounds;
	private Context context;
	/**
	 * Condition code, from 1 to 7, set by the type icons; it is copied into each pack info and
	 * picks the reason text.
	 */
	private int reportType;
	/**
	 * Same list instance handed to the adapter, so every mutation here is followed by
	 * notifyDataSetChanged.
	 */
	private List<Bitmap> bitmaps = new ArrayList<>();
	/**
	 * Starts null and exitReport sets it back to null, so initPhotoManager or reset must run
	 * before a thumbnail click or a non-cancelled photo result.
	 */
	private PhotoManager photoManager;
	private BitmapManager bitmapManager;
	private ElementClickListener listener;
	/**
	 * When true, cancelling from the road-selection panel asks for confirmation first.
	 */
	private boolean abandonEnabled;

	public RoadConditionReportView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public RoadConditionReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RoadConditionReportView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	/**
	 * The layout must be inflated before findViews, and views must be found before listeners are
	 * attached, or the lookups and setters hit null.
	 */
	private void initView() {
		inflate(context, R.layout.road_condition_report, this);
		bitmapManager = BitmapManager.getInstance();
		findViews();
		setClickListeners();
	}

	private void setClickListeners() {
		ClickHandler clickHandler = new ClickHandler();
		cancelSelectRoadLayout.setOnClickListener(clickHandler);
		nextButton.setOnClickListener(clickHandler);
		shigongIcon.setOnClickListener(clickHandler);
		obstacleIcon.setOnClickListener(clickHandler);
		demolitionIcon.setOnClickListener(clickHandler);
		crackIcon.setOnClickListener(clickHandler);
		checkFailIcon.setOnClickListener(clickHandler);
		approachIcon.setOnClickListener(clickHandler);
		moreIcon.setOnClickListener(clickHandler);
		backChooseLayout.setOnClickListener(clickHandler);
		cancelChooseLayout.setOnClickListener(clickHandler);
		backTakePhotoLayout.setOnClickListener(clickHandler);
		deleteButton.setOnClickListener(clickHandler);
		retakeButton.setOnClickListener(clickHandler);
		reportButton.setOnClickListener(clickHandler);
		cancelTakePicLayout.setOnClickListener(clickHandler);
	}

	/**
	 * The divider is 12 dp converted by screen density; for example, a density of 3 gives 36 px.
	 */
	private void setupPicList() {
		picAdapter = new ReportListAdapter(
				getContext(),
				bitmaps,
				MAX_PHOTOS);
		picListView.setAdapter(picAdapter);
		picListView.setDividerWidth((int) (DensityUtil.getDensity(getContext()) * 12));
		picListView.setOnItemClickListener(this::onPicItemClick);
	}

	/**
	 * setupPicList is called only after picListView is assigned, because it sets the adapter on
	 * that view.
	 */
	private void findViews() {
		maskView = findViewById(R.id.mViewMasking);
		cancelSelectRoadLayout = (FrameLayout) findViewById(R.id.mFlCancelSelectRoad);
		nextButton = (Button) findViewById(R.id.mBtnNext);
		selectRoadLayout = (RelativeLayout) findViewById(R.id.mRlSelectRoad);
		shigongIcon = (ImageView) findViewById(R.id.mIvShigong);
		obstacleIcon = (ImageView) findViewById(R.id.mIvZhangaiwu);
		demolitionIcon = (ImageView) findViewById(R.id.mIvChaiQian);
		crackIcon = (ImageView) findViewById(R.id.mIvFenglu);
		checkFailIcon = (ImageView) findViewById(R.id.mIvCheckFail);
		approachIcon = (ImageView) findViewById(R.id.mIvJinqu);
		moreIcon = (ImageView) findViewById(R.id.mIvGengduo);
		backChooseLayout = (FrameLayout) findViewById(R.id.mFlBackChoose);
		cancelChooseLayout = (FrameLayout) findViewById(R.id.mFlCancelChoose);
		chooseLayout = (RelativeLayout) findViewById(R.id.mRlChoose);
		backTakePhotoLayout = (FrameLayout) findViewById(R.id.mFlBackTakePhoto);
		reportButton = (Button) findViewById(R.id.mBtnReport);
		cancelTakePicLayout = (FrameLayout) findViewById(R.id.mFlCancelTakePic);
		takePicLayout = (RelativeLayout) findViewById(R.id.mRlTakePic);
		otherReasonInput = (EditText) findViewById(R.id.mEtOtherReason);
		reasonText = (TextView) findViewById(R.id.mTvReasonTakePic);
		picListView = (HorizontalListView) findViewById(R.id.picListView);
		setupPicList();
		previewLayout = (RelativeLayout) findViewById(R.id.priview_layout);
		previewPhoto = (PhotoView) previewLayout
				.findViewById(R.id.preview_image);
		// Tapping the full-size preview closes it, which is the same effect as pressing back while
		// it is shown.
		previewPhoto.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				hidePreview();
			}
		});
		deleteButton = (Button) previewLayout
				.findViewById(R.id.photograph_del_btn);
		retakeButton = (Button) previewLayout
				.findViewById(R.id.photograph_retake_btn);
		// The lambda ignores hasFocus, so the analytics event is logged both when focus is gained
		// and when it is lost.
		otherReasonInput.setOnFocusChangeListener((v, hasFocus) -> MobclickAgent
				.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_REMARK"));
		chooseReasonText = (TextView) findViewById(R.id.road_report_choose_reason);
		chooseReasonText.setText(Html.fromHtml(context
				.getString(R.string.reward_area_roadreport_choose_title)));
	}

	/**
	 * Returns false with a toast when bounds were never set; otherwise it checks the last cached
	 * location against the bounds.
	 */
	private boolean checkDistance() {
		if (validBounds == null) {
			Toast.makeText(context,
					"初始化失败",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		double lat = LocationCache.getInstance().getLastLocation().latitude;
		double lng = LocationCache.getInstance().getLastLocation().longitude;
		boolean isAble = validBounds.contains(new LatLng(lat, lng));
		if (!isAble) {
			Toast.makeText(context, "距离不符合上报要求", Toast.LENGTH_SHORT).show();
		}
		return isAble;
	}

	/**
	 * A position equal to bitmaps.size() lies past the last thumbnail and asks for a new capture;
	 * any other position previews its file if it exists.
	 */
	private void onPicItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		selectedPosition = position;
		if (position == bitmaps.size()) {
			dispatchReportType();
			return;
		}
		String path = photoManager.getPath(selectedPosition, photoType);
		if (photoManager.fileExist(path)) {
			Bitmap bitmap = bitmapManager.getBitmap(path, true);
			previewPhoto.setImageBitmap(bitmap);
			previewLayout.setVisibility(View.VISIBLE);
		} else {
			// The file for this slot is gone, so its thumbnail, path and pack info are dropped and
			// a capture is requested into the add slot.
			if (!TextUtils.isEmpty(path)) {
				Toast.makeText(context,
						getResources().getString(R.string.verify_file_exist_tip),
						Toast.LENGTH_SHORT).show();
				photoManager.delete(selectedPosition, photoType);
				bitmaps.remove(selectedPosition);
				picAdapter.notifyDataSetChanged();
				if (packTaskInfos != null) {
					// Shifts later entries left over the removed slot; for example,
					// [A,B,C,null,null] with slot 1 removed becomes [A,C,null,null,null].
					for (int i = selectedPosition; i < packTaskInfos.length; i++) {
						packTaskInfos[i] = i + 1 < packTaskInfos.length ? packTaskInfos[i + 1] : null;
					}
				}
				// Points at the end so the requested capture is appended rather than overwriting a
				// slot.
				selectedPosition = bitmaps.size();
			}
			dispatchReportType();
		}
	}

	/**
	 * Builds the metadata for the photo just taken and stores it at selectedPosition. Missing
	 * extras default to 0, the timestamp is in seconds, and accuracy is truncated to an int.
	 */
	private void savePackInfo(Intent data) {
		Uri uri = data.getData();
		String uriString = uri.toString();
		// drop the "file://" scheme, keeping the leading slash of the path
		String path = uriString.substring(uriString.indexOf("///") + 2);
		if (packTaskInfos == null) {
			packTaskInfos = new PackTaskDataInfo[MAX_PHOTOS];
		}
		PackTaskDataInfo info = new PackTaskDataInfo();
		info.mAreaId = areaId;
		info.mTaskId = taskId;
		info.mUserId = UserInfoManager.getInstance().getUserInfoId();
		info.mRoadEvent = reportType;
		info.mLat = String.valueOf(data.getDoubleExtra(
				"my_poilocation_lat", 0));
		info.mLng = String.valueOf(data.getDoubleExtra(
				"my_poilocation_lng", 0));
		info.mPictruePath = path;
		info.mPicTrueId = IdGenerator.newId();
		info.mShootedOrient = String.valueOf(data.getIntExtra(
				"xDirection", 0));
		info.mShootedTime = System.currentTimeMillis() / 1000;
		info.mAccuracy = (int) data.getFloatExtra(
				"my_poilocation_acr", 0);
		packTaskInfos[selectedPosition] = info;
	}

	private void handlePhotoResult(Intent data, int position) {
		Uri uri = data.getData();
		String uriString = uri.toString();
		String path = uriString.substring(uriString.indexOf("///") + 2);
		hidePreview();
		// The old path is read before addOrUpdate replaces it, so its cached bitmap can be evicted
		// after the slot takes the new photo.
		String filePath = photoManager.getPath(position, photoType);
		photoManager.addOrUpdate(path, position, photoType);
		Bitmap bitmap = bitmapManager.loadThumbnail(path);
		// An unreadable photo is rolled back through removePhoto, and no pack info is saved for
		// it.
		if (bitmap == null) {
			removePhoto();
			Toast.makeText(context,
					getResources().getString(R.string.invalid_photo_tip),
					Toast.LENGTH_LONG).show();
		} else {
			// A position inside the list is a retake and replaces that thumbnail; the add slot
			// appends one.
			if (position < bitmaps.size()) {
				bitmaps.set(position, bitmap);
			} else {
				bitmaps.add(bitmap);
			}
			picAdapter.notifyDataSetChanged();
			if (!photoManager.isOriginPhoto(filePath)) {
				bitmapManager.removeBitmap(filePath);
			}
			savePackInfo(data);
		}
	}

	/**
	 * The early return means the preview bitmap is released only when a preview was actually
	 * shown.
	 */
	private void hidePreview() {
		if (previewLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		previewLayout.setVisibility(View.GONE);
		previewPhoto.setImageBitmap(null);
		bitmapManager.releasePreviewBitmap();
	}

	private void showConfirmDialog(final int type, String msg) {
		final CPCommonDialog dialog = new CPCommonDialog(context);
		dialog.showTwoButtonDialog(null, msg,
				getResources().getString(R.string.submitscreen_ok),
				getResources().getString(R.string.submitscreen_cancel),
				new CPCommonDialog.ConfirmCallback() {
					@Override
					public void onRightClick() {
						if (type == DIALOG_DROP_PIC) {
							// Deleting from the last index down keeps the remaining indices valid
							// while the list shrinks.
							for (int i = bitmaps.size() - 1; i >= 0; i--) {
								deletePhoto(i);
							}
							clearPackInfos();
							showChooseLayout(true);
							// After every photo is dropped, the next capture starts again at slot
							// 0.
							selectedPosition = 0;
						} else if (type == DIALOG_ABANDON) {
							exitReport();
						}
						dialog.dismiss();
						// Records "1" for the right button and "2" for the left button under the
						// same event.
						MobclickAgent
								.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM", "1");
					}

					@Override
					public void onLeftClick() {
						dialog.dismiss();
						MobclickAgent
								.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM", "2");
					}
				}).show();

	}

	private void dispatchReportType() {
		if (listener != null) {
			listener.onReportTypeChosen(reportType);
		}
	}

	/**
	 * Steps one panel back: from type choice to road selection, and from photo capture to type
	 * choice. Leaving photo capture asks for confirmation first when any photo info has been
	 * stored. On the road panel it does nothing.
	 */
	private void handleClick() {
		if (currentPanel == chooseLayout) {
			showSelectRoadLayout(true);
		} else if (currentPanel == takePicLayout) {
			if (hasPackInfo()) {
				showConfirmDialog(
						DIALOG_DROP_PIC,
						getResources().getString(
								R.string.reward_area_roadreport_drop_pic));
			} else {
				showChooseLayout(true);
			}
		}
	}

	/**
	 * The photo panel gets a fixed height of 255 dp at the bottom; for example, density 2 gives
	 * 510 px. A reportType outside 1 to 7 leaves the reason text unchanged.
	 */
	private void updateReasonText() {
		FrameLayout.LayoutParams param = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (DensityUtil.getDensity(getContext()) * 255));
		param.gravity = Gravity.BOTTOM;
		takePicLayout.setLayoutParams(param);
		switch (reportType) {
		case 1:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_shigong));
			break;
		case 2:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_zhangai));
			break;
		case 5:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_chaiqian));
			break;
		case 3:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_fenglu));
			break;
		case 7:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_checkfail));
			break;
		case 6:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_jinqu));
			break;
		case 4:
			reasonText.setText(getResources().getString(
					R.string.reward_area_road_report_gengduo));
			break;
		}
	}

	/**
	 * Keeps the array and nulls its entries, so later photos reuse the same MAX_PHOTOS slots.
	 */
	private void clearPackInfos() {
		if (hasPackInfo()) {
			for (int i = 0; i < packTaskInfos.length; i++) {
				if (packTaskInfos[i] != null) {
					packTaskInfos[i] = null;
				}
			}
		}
	}

	/**
	 * On the road-selection panel, confirmation depends on abandonEnabled; on any other panel,
	 * cancelling always asks before exitReport.
	 */
	private void handleCancel() {
		if (currentPanel == selectRoadLayout) {
			if (abandonEnabled) {
				showConfirmDialog(DIALOG_ABANDON, getResources().getString(
						R.string.reward_area_roadreport_abandon));
			} else {
				exitReport();
			}
		} else {
			showConfirmDialog(DIALOG_ABANDON, getResources().getString(
					R.string.reward_area_roadreport_abandon));
		}
	}

	/**
	 * Rolls back the slot at selectedPosition. The thumbnail is removed only if one exists there,
	 * and the path is read before delete so its cached bitmap can be evicted.
	 */
	private void removePhoto() {
		if (selectedPosition < bitmaps.size()) {
			bitmaps.remove(selectedPosition);
			picAdapter.notifyDataSetChanged();
		}
		String filePath = photoManager.getPath(selectedPosition, photoType);
		if (!photoManager.isOriginPhoto(filePath)) {
			bitmapManager.removeBitmap(filePath);
		}
		photoManager.delete(selectedPosition, photoType);
	}

	/**
	 * Removes the stored photo first, then the thumbnail if the index is in range; the pack info
	 * is left for the caller to shift.
	 */
	private void deletePhoto(int position) {
		photoManager.delete(position, photoType);
		if (position < bitmaps.size()) {
			bitmaps.remove(position);
			picAdapter.notifyDataSetChanged();
		}
	}

	private boolean hasPackInfo() {
		if (packTaskInfos != null && packTaskInfos.length > 0) {
			for (PackTaskDataInfo info : packTaskInfos) {
				if (info != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Priority order: an open preview closes first, then road selection cancels, and any other
	 * panel steps back.
	 */
	public void onBackPressed() {
		if (previewLayout.getVisibility() == View.VISIBLE) {
			hidePreview();
		} else if (currentPanel == selectRoadLayout) {
			handleCancel();
		} else {
			handleClick();
		}
	}

	/**
	 * A result that arrives while the type panel is shown first switches to the photo panel, even
	 * when the capture was cancelled.
	 */
	public void onPhotoResult(int resultCode, Intent data) {
		if (currentPanel == chooseLayout) {
			dispatchReportTypeFromChoose();
		}
		// A cancelled result only closes the preview, and nothing is stored.
		if (resultCode == Activity.RESULT_CANCELED) {
			hidePreview();
		} else {
			handlePhotoResult(data, selectedPosition);
		}
	}

	public void initPhotoManager() {
		photoManager = PhotoManager.newInstance();
	}

	public void setTaskInfo(String areaId, String taskId) {
		this.areaId = areaId;
		this.taskId = taskId;
	}

	/**
	 * Starts a fresh photo store and shows road selection with the slide-in animation, which also
	 * clears pack infos; abandon confirmation is switched off until setSubmitEnabled turns it on.
	 */
	public void reset() {
		photoManager = PhotoManager.newInstance();
		showSelectRoadLayout(false);
		abandonEnabled = false;
	}

	/**
	 * Coming back from photo capture only hides that panel; coming forward from road selection
	 * fades panels and raises the mask.
	 */
	public void showChooseLayout(boolean backFromTakePic) {
		if (backFromTakePic) {
			takePicLayout.setVisibility(View.GONE);
		} else {
			chooseLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_fadein));
			selectRoadLayout.startAnimation(AnimationUtils.loadAnimation(
					context, R.anim.ani_fadeout));
			selectRoadLayout.setVisibility(View.GONE);
			maskView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_fadein));
			maskView.setVisibility(View.VISIBLE);
		}
		chooseLayout.setVisibility(View.VISIBLE);
		currentPanel = chooseLayout;
	}

	/**
	 * Coming back from type choice fades the panels and drops the mask; the other path slides road
	 * selection in. Pack infos are cleared on every call.
	 */
	public void showSelectRoadLayout(boolean backFromChoose) {
		if (backFromChoose) {
			selectRoadLayout.startAnimation(AnimationUtils.loadAnimation(
					context, R.anim.ani_fadein));
			chooseLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_fadeout));
			chooseLayout.setVisibility(View.GONE);
			maskView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_fadeout));
			maskView.setVisibility(View.GONE);
		} else {
			selectRoadLayout.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_upin));
		}
		selectRoadLayout.setVisibility(View.VISIBLE);
		currentPanel = selectRoadLayout;
		clearPackInfos();
	}

	public void dispatchReportTypeFromChoose() {
		chooseLayout.setVisibility(View.GONE);
		takePicLayout.setVisibility(View.VISIBLE);
		updateReasonText();
		currentPanel = takePicLayout;
	}

	public boolean isActive() {
		return currentPanel != null;
	}

	public boolean isSelectRoadShown() {
		return currentPanel == selectRoadLayout;
	}

	public void setOnElementClickListener(ElementClickListener listener) {
		this.listener = listener;
	}

	public void setValidBounds(LatLngBounds validBounds) {
		this.validBounds = validBounds;
	}

	/**
	 * The mask is shown only from type choice onward, so it is hidden only when leaving a later
	 * panel. All photo state is then discarded before onReset.
	 */
	public void exitReport() {
		if (currentPanel == null) {
			return;
		}
		if (currentPanel != selectRoadLayout) {
			maskView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.ani_fadeout));
			maskView.setVisibility(View.GONE);
		}
		currentPanel.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.ani_downout));
		currentPanel.setVisibility(View.GONE);
		nextButton.setEnabled(false);
		currentPanel = null;
		photoManager = null;
		selectedPosition = 0;
		clearPackInfos();
		otherReasonInput.setText("");
		bitmaps.clear();
		if (listener != null) {
			listener.onReset();
		}
	}

	/**
	 * One flag both enables the next button and makes cancelling from road selection ask for
	 * confirmation.
	 */
	public void setSubmitEnabled(boolean enabled) {
		nextButton.setEnabled(enabled);
		abandonEnabled = enabled;
	}

	public class ClickHandler implements OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// With no break, a click that passes the fast-click guard falls through to the next
			// case and runs handleCancel.
			case R.id.mFlCancelSelectRoad:
				if (ClickUtil.isFastClick()) {
					return;
				}
			case R.id.mFlCancelChoose:
				handleCancel();
				break;
			case R.id.mBtnNext:
				if (ClickUtil.isFastClick()) {
					return;
				}
				showChooseLayout(false);
				break;
			case R.id.mIvShigong:
				// Each type icon checks distance first; when the location is outside bounds,
				// neither reportType nor the listener is touched.
				if (checkDistance()) {
					reportType = 1;
					dispatchReportType();
				}
				break;
			case R.id.mIvZhangaiwu:
				if (checkDistance()) {
					reportType = 2;
					dispatchReportType();
				}
				break;
			case R.id.mIvChaiQian:
				if (checkDistance()) {
					reportType = 5;
					dispatchReportType();
				}
				break;
			case R.id.mIvCheckFail:
				if (checkDistance()) {
					reportType = 7;
					dispatchReportType();
				}
				break;
			case R.id.mIvFenglu:
				if (checkDistance()) {
					reportType = 3;
					dispatchReportType();
				}
				break;
			case R.id.mIvJinqu:
				if (checkDistance()) {
					reportType = 6;
					dispatchReportType();
				}
				break;
			case R.id.mIvGengduo:
				if (checkDistance()) {
					reportType = 4;
					dispatchReportType();
				}
				break;
			case R.id.mFlBackChoose:
				if (ClickUtil.isFastClick()) {
					return;
				}
				handleClick();
				break;
			case R.id.mFlBackTakePhoto:
				handleClick();
				MobclickAgent
						.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_BACK");
				break;
			case R.id.mFlCancelTakePic:
				handleCancel();
				MobclickAgent
						.onEvent(context, "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCEL");
				break;
			case R.id.mBtnReport:
				// The free-text reason is attached only to the first pack info, and only when the
				// reason is non-empty and that entry exists.
				String reason = otherReasonInput.getText().toString();
				if (packTaskInfos != null && packTaskInfos.length > 0  && !TextUtils.isEmpty(reason) 
						&& null != packTaskInfos[0]) {
					packTaskInfos[0].mRoadEventInfo = reason;
				}
				if (listener != null) {
					listener.onSubmit(packTaskInfos);
				}
				break;
			// Removes the previewed photo, then shifts later pack infos left; for example,
			// deleting slot 0 of [A,B,null,null,null] gives [B,null,null,null,null].
			case R.id.photograph_del_btn:
				deletePhoto(selectedPosition);
				// shift the remaining entries left over the deleted one
				int i = selectedPosition;
				int j = i + 1;
				for (; i < packTaskInfos.length; i++, j++) {
					if (j == packTaskInfos.length) {
						packTaskInfos[i] = null;
					} else {
						packTaskInfos[i] = packTaskInfos[j];
					}
				}
				Toast.makeText(
						context,
						getResources().getString(
								R.string.cpphotographactivity_has_delete),
						Toast.LENGTH_SHORT).show();
				hidePreview();
				break;
			case R.id.photograph_retake_btn:
				// selectedPosition still points at the previewed slot, so the new result replaces
				// that photo instead of appending.
				dispatchReportType();
				break;
			}
		}
	}
}
