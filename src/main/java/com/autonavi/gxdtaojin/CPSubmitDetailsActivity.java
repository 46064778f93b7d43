/*
 * Shows one saved record as a preview screen with a submit button. onCreate reads a record id from
 * the intent and fetches the PhotoRecord from GoldDataManager. loadPoiData splits the record's
 * '|'-joined path strings into arrays, then the views are bound and every photo slot is blanked.
 * showPreview picks which sections to show from the record type. Each section loads its photos
 * synchronously through the shared ImageLoader, and each image view has its own slot index from 0
 * to 8. A non-cancelled result for request code 84 replaces the record and redraws the screen, or
 * deletes the record when all six of its path and floor fields are empty.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.FloorPhotoSet;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.base.view.AllFloorsLayout;
import com.autonavi.gxdtaojin.database.GoldDataManager;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.NetworkUtils;

import java.io.File;
import java.util.concurrent.Future;

public class CPSubmitDetailsActivity extends CPBaseActivity {
	Context activity;
	private FrameLayout titleLayout;
	private TitleBar titleBar;

	private LinearLayout picLayout;
	private RelativeLayout coordinateLayout;
	private RelativeLayout categoryLayout;
	private LinearLayout phoneLayout;
	private LinearLayout addressLayout;
	private LinearLayout navLayout;
	private LinearLayout commentLayout;

	private TextView picName;
	private TextView coordinateName;
	private TextView coordinateAddress;
	private TextView categoryName;
	private TextView phoneName;
	private TextView addressName;
	private TextView navName;
	private TextView commentName;

	private TextView picPrice;
	private TextView coordinatePrice;
	private TextView categoryValue;
	private EditText commentEdit;
	private TextView phonePrice;
	private TextView addressPrice;
	private TextView navPrice;

	private ImageView picFirstPhoto;
	private ImageView phoneFirstPhoto;
	private ImageView addressFirstPhoto;
	private ImageView navFirstPhoto;
	private ImageView picSecondPhoto;
	private ImageView phoneSecondPhoto;
	private ImageView addressSecondPhoto;
	private ImageView navSecondPhoto;
	private ImageView navThirdPhoto;

	private LinearLayout phoneOtherLayout;
	private LinearLayout addressOtherLayout;
	private AllFloorsLayout wateryLayout;

	private Button submitButton;

	ImageLoader picLoader;
	PhotoRecord poiData;
	private String poiId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_preview_activity);
		activity = this;
		ActivityHelper.from(activity).setup();
		
		// The extra key must match the one written by start(); a missing extra yields a null id
		// for the lookup below.
		poiId = getIntent().getStringExtra("mark_location_poiid");
		// The lookup can return null, which loadPoiData turns into a toast and finish().
		poiData = GoldDataManager.getInstance().getGoldDataBySqlId(poiId);
		loadPoiData();
		bindViews();
		clearPhotos();
		// finish() inside loadPoiData does not stop onCreate, so views are still bound and
		// cleared; this check keeps initTitleBar and showPreview, which dereference poiData, from
		// running on a null record.
		if (poiData == null) {
			return;
		}
		initTitleBar();
		showPreview();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Fills the array fields from the raw strings. split takes a regex, so the bar is escaped; a
	 * bare "|" would split between every character. Example: "a.jpg|b.jpg" becomes {"a.jpg",
	 * "b.jpg"}. A null raw string leaves the matching array as it was, so a record reloaded
	 * through onActivityResult keeps any array it already carried.
	 */
	private void loadPoiData() {
		if (poiData == null) {
			NetworkUtils.showToast(getResources().getString(R.string.poi_request_failed));
			finish();
			return;
		}

		if (poiData.picPathsRaw != null) {
			poiData.picPaths = poiData.picPathsRaw.split("\\|");
		}
		if (poiData.phonePathsRaw != null) {
			poiData.phonePaths = poiData.phonePathsRaw.split("\\|");
		}
		if (poiData.addressPathsRaw != null) {
			poiData.addressPaths = poiData.addressPathsRaw.split("\\|");
		}
		if (poiData.navPathsRaw != null) {
			poiData.navPaths = poiData.navPathsRaw.split("\\|");
		}

		// The floor photo set is rebuilt only when a floor id exists, and the stored selected
		// floor is reapplied so the view opens on it.
		if (poiData.floorId != null) {
			String path = poiData.floorDir;
			String floorId = poiData.floorId;
			poiData.floorPhotoSet = FloorPhotoSet.create(path, floorId);
			poiData.floorPhotoSet.setSelectedFloor(poiData.selectedFloor);
		}
	}

	/**
	 * The section containers reuse the same child ids (tv_name, tv_price, preview_first_photo), so
	 * each lookup is scoped to its own container rather than to the activity.
	 */
	private void bindViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		picLayout = (LinearLayout) findViewById(R.id.preview_pic);
		picName = (TextView) picLayout.findViewById(R.id.tv_name);
		picPrice = (TextView) picLayout.findViewById(R.id.tv_price);
		picFirstPhoto = (ImageView) picLayout
				.findViewById(R.id.preview_first_photo);
		picSecondPhoto = (ImageView) picLayout
				.findViewById(R.id.preview_second_photo);

		coordinateLayout = (RelativeLayout) findViewById(R.id.preview_coordinate);
		coordinateName = (TextView) coordinateLayout.findViewById(R.id.tv_name);
		coordinateAddress = (TextView) coordinateLayout
				.findViewById(R.id.tv_address);
		coordinatePrice = (TextView) coordinateLayout
				.findViewById(R.id.tv_price);

		categoryLayout = (RelativeLayout) findViewById(R.id.preview_category);
		categoryName = (TextView) categoryLayout.findViewById(R.id.tv_name);
		categoryValue = (TextView) categoryLayout.findViewById(R.id.tv_value);

		phoneLayout = (LinearLayout) findViewById(R.id.preview_phone);
		phoneOtherLayout = (LinearLayout) phoneLayout
				.findViewById(R.id.lly_p_other);
		phoneName = (TextView) phoneLayout.findViewById(R.id.tv_name);
		phonePrice = (TextView) phoneLayout.findViewById(R.id.tv_price);
		phoneFirstPhoto = (ImageView) phoneLayout
				.findViewById(R.id.preview_first_photo);
		phoneSecondPhoto = (ImageView) phoneLayout
				.findViewById(R.id.preview_second_photo);
		addressLayout = (LinearLayout) findViewById(R.id.preview_addr);
		addressOtherLayout = (LinearLayout) addressLayout
				.findViewById(R.id.lly_p_other);
		addressName = (TextView) addressLayout.findViewById(R.id.tv_name);
		addressPrice = (TextView) addressLayout.findViewById(R.id.tv_price);
		addressFirstPhoto = (ImageView) addressLayout
				.findViewById(R.id.preview_first_photo);
		addressSecondPhoto = (ImageView) addressLayout
				.findViewById(R.id.preview_second_photo);
		navLayout = (LinearLayout) findViewById(R.id.preview_nav);
		navName = (TextView) navLayout.findViewById(R.id.tv_name);
		navPrice = (TextView) navLayout.findViewById(R.id.tv_price);
		navFirstPhoto = (ImageView) navLayout
				.findViewById(R.id.preview_first_photo);
		navSecondPhoto = (ImageView) navLayout
				.findViewById(R.id.preview_second_photo);
		navThirdPhoto = (ImageView) navLayout
				.findViewById(R.id.preview_third_photo);

		commentLayout = (LinearLayout) findViewById(R.id.preview_comment);
		commentName = (TextView) commentLayout.findViewById(R.id.tv_name);
		commentEdit = (EditText) commentLayout.findViewById(R.id.et_value);

		submitButton = (Button) findViewById(R.id.submit_save_btn);
		
		wateryLayout = (AllFloorsLayout) findViewById(R.id.preview_watery);
		// The floors listener is attached only for records with a non-empty floor id; poiData is
		// checked here because bindViews runs even when the record lookup failed.
		if (poiData != null && (!TextUtils.isEmpty(poiData.floorId))) {
			wateryLayout.setListener(new WateryLayoutListener(this));
		}
	}
	
	/**
	 * Drops every displayed bitmap so a redraw or onDestroy leaves no old image in any slot; the
	 * slots' visibility is not changed here.
	 */
	private void clearPhotos() {
		addressFirstPhoto.setImageBitmap(null);
		addressSecondPhoto.setImageBitmap(null);
		phoneFirstPhoto.setImageBitmap(null);
		phoneSecondPhoto.setImageBitmap(null);
		picFirstPhoto.setImageBitmap(null);
		picSecondPhoto.setImageBitmap(null);
		navFirstPhoto.setImageBitmap(null);
		navSecondPhoto.setImageBitmap(null);
		navThirdPhoto.setImageBitmap(null);
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(activity, titleLayout);
		TextView title = titleBar.getTitleView();
		titleBar.getLeftButton().setOnClickListener(new TitleBarBackListener(this));
		// Type 0 records are titled with newName, all other types with name.
		if (poiData.type == 0) {
			title.setText(poiData.newName);
		} else {
			title.setText(poiData.name);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results return before data is read, because data is dereferenced below without
		// a null check.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case 84:
			poiData = (PhotoRecord) data
					.getSerializableExtra("verify_poi_object");
			loadPoiData();
			// When all six path and floor fields are empty, the record is removed from storage and
			// all loaded images are released. finish() does not return from this method, so the
			// views are still rebound and redrawn below.
			if (TextUtils.isEmpty(poiData.picPathsRaw)
					&& TextUtils.isEmpty(poiData.phonePathsRaw)
					&& TextUtils.isEmpty(poiData.addressPathsRaw)
					&& TextUtils.isEmpty(poiData.navPathsRaw)
					&& TextUtils.isEmpty(poiData.floorDir)
					&& TextUtils.isEmpty(poiData.floorId)) {
				GoldDataManager.getInstance().deleteGoldDataBySqlId(poiData.sqlId);
				ImageLoader.getInstance().releaseAll();
				finish();
			}
			bindViews();
			clearPhotos();
			showPreview();
			break;
		}
	}

	/**
	 * Three layouts: type 0 shows photo, category, phone, address, floors and comment; type 2
	 * shows only the photo section in its missing form plus the remark; every other type shows
	 * photo, phone, address, nav, comment and floors. Any exception from a section, including a
	 * failed Future.get, is caught and printed, and the submit listener is still attached because
	 * it sits after the try block.
	 */
	private void showPreview() {
		try {
			picLoader = ImageLoader.getInstance();
			picLoader.bindActivity(this);
			if (poiData.type == 0) {
				showPicSection(false);
				if (TextUtils.isEmpty(poiData.category)) {
					categoryLayout.setVisibility(View.GONE);
				}else{
					categoryName
					.setText("分类");
					categoryValue.setText(poiData.category + "");
					categoryLayout.setVisibility(View.VISIBLE);
				}
				showPhoneSection();
				showAddressSection();
				// The floor set is shown only when both the floor id and the floor directory are
				// non-empty; otherwise the view is cleared with null.
				if (!TextUtils.isEmpty(poiData.floorId) && !TextUtils.isEmpty(poiData.floorDir))
					wateryLayout.setFloorPhotoSet(poiData.floorPhotoSet);
					else
					wateryLayout.setFloorPhotoSet((FloorPhotoSet) null);
				showComment();
			} else if (poiData.type == 2) {
				showPicSection(true);
				phoneLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
				categoryLayout.setVisibility(View.GONE);
				navLayout.setVisibility(View.GONE);
				// The remark reuses the comment row with a different label.
				if(!TextUtils.isEmpty(poiData.remark)){
					commentName.setText("备注");
					commentEdit.setText(poiData.remark);
					commentLayout.setVisibility(View.VISIBLE);
				}else{
					commentLayout.setVisibility(View.GONE);
				}
			} else {
				showPicSection(false);
				categoryLayout.setVisibility(View.GONE);
				showPhoneSection();
				showAddressSection();
				showNavSection();
				showComment();
				// Unlike type 0, this branch checks only the floor id, and it clears the view
				// before setting the new set.
				if (!TextUtils.isEmpty(poiData.floorId)) {
					wateryLayout.setFloorPhotoSet((FloorPhotoSet) null);
					wateryLayout.setFloorPhotoSet(poiData.floorPhotoSet);
					}
					else
						wateryLayout.setFloorPhotoSet((FloorPhotoSet) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		submitButton
				.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Hides the comment row for a null or empty comment; otherwise fills it with its label and
	 * text.
	 */
	private void showComment() {
		if(TextUtils.isEmpty(poiData.comment)){
			commentLayout.setVisibility(View.GONE);
		}else{
			commentName.setText("评论");
			commentEdit.setText(poiData.comment);
			commentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * isGoldMissing switches the label and the price field (missingPrice instead of picPrice), and
	 * it always hides the coordinate row. Only indexes 0 and 1 of picPaths are drawn, into loader
	 * slots 0 and 1; further paths are ignored. Each Future.get blocks the calling thread until
	 * the photo has loaded.
	 */
	private void showPicSection(final boolean isGoldMissing) throws Exception {
		if (TextUtils.isEmpty(poiData.picPathsRaw)) {
			picLayout.setVisibility(View.GONE);
			coordinateLayout.setVisibility(View.GONE);
		} else {
			if (isGoldMissing)
				picName.setText("金矿不存在");
			else
				picName.setText("门脸照片");
			if (isGoldMissing)
				picPrice.setText(poiData.missingPrice + "元");
			else
				picPrice.setText(poiData.picPrice + "元");
			if (poiData.picPaths != null) {
				for (int j = 0; j < poiData.picPaths.length; j++) {
					if (j == 0) {
						// If the first photo file is gone, a placeholder is shown, every later
						// file that still exists is deleted from disk, and the loop ends without
						// touching the second slot. Example: {"a.jpg", "b.jpg"} with a.jpg missing
						// deletes b.jpg and shows only the placeholder.
						if (!fileExists(poiData.picPaths[j])) {
							picFirstPhoto.setImageResource(R.drawable.pic_is_gone);
							picFirstPhoto.setVisibility(View.VISIBLE);
							for (int i = 1; i < poiData.picPaths.length; i++){
								if (fileExists(poiData.picPaths[i])) {
									File file = new File(poiData.picPaths[i]);
									file.delete();
								}
							}
							break;
						} else {
							Future<?> futureLoadPhoto = picLoader
									.loadPhoto(0,
											poiData.picPaths[j]);
							picFirstPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							picFirstPhoto
									.setOnClickListener(new PicFirstPhotoListener(this));
							picFirstPhoto.setVisibility(View.VISIBLE);
						}
					}
					if (j == 1) {
						if (!fileExists(poiData.picPaths[j])) {
							picSecondPhoto.setVisibility(View.GONE);
						} else {
							Future<?> futureLoadPhoto = picLoader
									.loadPhoto(
											1,
											poiData.picPaths[j]);
							picSecondPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							picSecondPhoto
									.setOnClickListener(new PicSecondPhotoListener(this));
							picSecondPhoto.setVisibility(View.VISIBLE);
						}

					}
				}
			}
			picLayout.setVisibility(View.VISIBLE);
			// The coordinate row needs a non-empty coordinate other than "0"; it shows the record
			// address and never a price.
			if (isGoldMissing || TextUtils.isEmpty(poiData.coordinate)
					|| poiData.coordinate.equals("0"))
				coordinateLayout.setVisibility(View.GONE);
			else {
				coordinateName.setText("坐标");
				coordinateAddress.setText(poiData.address);
				coordinatePrice.setVisibility(View.GONE);
				coordinateLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean fileExists(String path) {
		// A null path counts as missing instead of reaching the File constructor.
		return path == null ? false : new File(path).exists();
	}

	/**
	 * Same pattern as the photo section, using loader slots 2 and 3: a missing first file shows
	 * the placeholder, deletes the later files and stops. A second row with the entered phone
	 * number appears only when the phone text is non-empty.
	 */
	private void showPhoneSection() throws Exception {
		if (TextUtils.isEmpty(poiData.phonePathsRaw)) {
			phoneLayout.setVisibility(View.GONE);
		} else {
			phoneName.setText("电话");
			phonePrice.setText(poiData.phonePrice + "元");
			if (poiData.phonePaths != null) {
				for (int j = 0; j < poiData.phonePaths.length; j++) {
					if (j == 0) {
						if (!fileExists(poiData.phonePaths[j])) {
							phoneFirstPhoto.setImageResource(R.drawable.pic_is_gone);
							phoneFirstPhoto.setVisibility(View.VISIBLE);
							for (int i = 1; i < poiData.phonePaths.length; i++){
								if (fileExists(poiData.phonePaths[i])) {
									File file = new File(poiData.phonePaths[i]);
									file.delete();
								}
							}
							break;
						}
						Future<?> futureLoadPhoto = picLoader.loadPhoto(
								2,
								poiData.phonePaths[j]);
						phoneFirstPhoto.setImageBitmap((Bitmap) futureLoadPhoto
								.get());
						phoneFirstPhoto
								.setOnClickListener(new PhoneFirstPhotoListener(this));
						phoneFirstPhoto.setVisibility(View.VISIBLE);
					}else if (j == 1) {
						if (fileExists(poiData.phonePaths[j])) {
							Future<?> futureLoadPhoto = picLoader
									.loadPhoto(
											3,
											poiData.phonePaths[j]);
							phoneSecondPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							phoneSecondPhoto
									.setOnClickListener(new PhoneSecondPhotoListener(this));
							phoneSecondPhoto.setVisibility(View.VISIBLE);
						} else
							phoneSecondPhoto.setVisibility(View.GONE);
					}
				}
			}
			if (!TextUtils.isEmpty(poiData.phone)) {
				TextView phoneEntry = (TextView) phoneOtherLayout
						.findViewById(R.id.tv_p_name);
				phoneEntry.setText("录入电话");
				TextView phoneEntryPrice = (TextView) phoneOtherLayout
						.findViewById(R.id.tv_p_price);
				// An entry price of 0 or below hides the price text instead of showing "0元".
				if (poiData.phoneEntryPrice > 0)
					phoneEntryPrice.setText(poiData.phoneEntryPrice + "元");
				else
					phoneEntryPrice.setVisibility(View.GONE);
				TextView addressEntryValue = (TextView) phoneOtherLayout
						.findViewById(R.id.tv_p_value);
				addressEntryValue.setText(poiData.phone);
				phoneOtherLayout.setVisibility(View.VISIBLE);
			} else
				phoneOtherLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mirrors the phone section with loader slots 4 and 5, with a second row for the entered
	 * address text.
	 */
	private void showAddressSection() throws Exception {
		if (TextUtils.isEmpty(poiData.addressPathsRaw)) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressName.setText("地址");
			addressPrice.setText(poiData.addressPrice + "元");
			if (poiData.addressPaths != null) {
				for (int j = 0; j < poiData.addressPaths.length; j++) {
					if (j == 0) {
						if (!fileExists(poiData.addressPaths[j])) {
							addressFirstPhoto.setImageResource(R.drawable.pic_is_gone);
							addressFirstPhoto.setVisibility(View.VISIBLE);
							for (int i = 1; i < poiData.addressPaths.length; i++){
								if (fileExists(poiData.addressPaths[i])) {
									File file = new File(poiData.addressPaths[i]);
									file.delete();
								}
							}
							break;
						}
						Future<?> futureLoadPhoto = picLoader.loadPhoto(
								4,
								poiData.addressPaths[j]);
						addressFirstPhoto
								.setImageBitmap((Bitmap) futureLoadPhoto.get());
						addressFirstPhoto
								.setOnClickListener(new AddressFirstPhotoListener(this));
						addressFirstPhoto.setVisibility(View.VISIBLE);
					}else if (j == 1) {
						if (fileExists(poiData.addressPaths[j])) {
							Future<?> futureLoadPhoto = picLoader.loadPhoto(
									5,
									poiData.addressPaths[j]);
							addressSecondPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							addressSecondPhoto
									.setOnClickListener(new AddressSecondPhotoListener(this));
							addressSecondPhoto.setVisibility(View.VISIBLE);
						} else
							addressSecondPhoto.setVisibility(View.GONE);
					}
				}
			}
			if (!TextUtils.isEmpty(poiData.address)) {
				TextView addressEntry = (TextView) addressOtherLayout
						.findViewById(R.id.tv_p_name);
				addressEntry.setText("录入地址");
				TextView addressEntryPrice = (TextView) addressOtherLayout
						.findViewById(R.id.tv_p_price);
				// As in the phone row, a non-positive entry price hides the price text.
				if (poiData.addressEntryPrice > 0)
					addressEntryPrice.setText(poiData.addressEntryPrice + "元");
				else
					addressEntryPrice.setVisibility(View.GONE);
				TextView addressEntryValue = (TextView) addressOtherLayout
						.findViewById(R.id.tv_p_value);
				addressEntryValue.setText(poiData.address);
				addressOtherLayout.setVisibility(View.VISIBLE);
			} else
				addressOtherLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows up to three photos in loader slots 6, 7 and 8; index 2 gets its own branch because the
	 * nav layout has a third image view. The missing-first-file rule is the same: placeholder,
	 * delete the later files, stop.
	 */
	private void showNavSection() throws Exception {
		if (TextUtils.isEmpty(poiData.navPathsRaw)) {
			navLayout.setVisibility(View.GONE);
		} else {
			navName.setText("景区导览图");
			navPrice.setText(poiData.navPrice + "元");
			if (poiData.navPaths != null) {
				for (int j = 0; j < poiData.navPaths.length; j++) {
					if (j == 0) {
						if (!fileExists(poiData.navPaths[j])) {
							navFirstPhoto.setImageResource(R.drawable.pic_is_gone);
							navFirstPhoto.setVisibility(View.VISIBLE);
							for (int i = 1; i < poiData.navPaths.length; i++){
								if (fileExists(poiData.navPaths[i])) {
									File file = new File(poiData.navPaths[i]);
									file.delete();
								}
							}
							break;
						}
						Future<?> futureLoadPhoto = picLoader.loadPhoto(
								6, poiData.navPaths[j]);
						navFirstPhoto
								.setImageBitmap((Bitmap) futureLoadPhoto.get());
						navFirstPhoto
								.setOnClickListener(new NavFirstPhotoListener(this));
						navFirstPhoto.setVisibility(View.VISIBLE);
					} else if (j == 1) {
						if (!fileExists(poiData.navPaths[j]))
							navSecondPhoto.setVisibility(View.GONE);
						else {
							Future<?> futureLoadPhoto = picLoader.loadPhoto(
									7,
									poiData.navPaths[j]);
							navSecondPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							navSecondPhoto
									.setOnClickListener(new NavSecondPhotoListener(this));
							navSecondPhoto.setVisibility(View.VISIBLE);
						}
					} else if (j == 2) {
						if (!fileExists(poiData.navPaths[j]))
							navThirdPhoto.setVisibility(View.GONE);
						else {
							Future<?> futureLoadPhoto = picLoader.loadPhoto(
									8,
									poiData.navPaths[j]);
							navThirdPhoto
									.setImageBitmap((Bitmap) futureLoadPhoto
											.get());
							navThirdPhoto
									.setOnClickListener(new NavThirdPhotoListener(this));
							navThirdPhoto.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			navLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Releases every photo held by the shared loader before leaving, since the loaded bitmaps
		// are kept there rather than in this activity.
		picLoader.releaseAll();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Image views are blanked first so the bitmaps are no longer referenced when garbage
		// collection is requested.
		clearPhotos();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Launches the preview for a stored record id, which onCreate reads back under the same key.
	 */
	public static void start(Context context, String poiId) {
		Intent intent = new Intent(context, CPSubmitDetailsActivity.class);
		intent.putExtra("mark_location_poiid", poiId);
		context.startActivity(intent);
	}

}	// end class
