/*
 * Lets the user review, retake and delete the photos and text of a PhotoRecord from the launching
 * intent, then returns an edited copy. loadPoiData splits the record's '|'-joined paths into
 * photoSlots, keyed 0-1 door, 2-3 phone, 4-5 address, 6-8 navi and floor*10+0..2 for floors. A tap
 * sets slotGroup, pendingPhotoSlot and photoMode, then previewPhoto shows a preview or opens
 * CameraActivity; onPhotoTaken and updatePhotoSlots read those fields, so they must be set first.
 * Saving runs detectChanges, then onSaveClick, where buildAllPaths rejoins slot paths and deletes
 * files no slot keeps, and createPoiCopy builds the returned record.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.camera.CameraActivity;
import com.autonavi.gxdtaojin.database.GoldDataManager;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.model.FloorPhotoInfo;
import com.autonavi.gxdtaojin.model.FloorPhotoSet;
import com.autonavi.gxdtaojin.model.LocationInfo;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.model.PhotoSlot;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.KeyboardUtil;
import com.autonavi.gxdtaojin.utils.PathUtils;
import com.autonavi.gxdtaojin.view.ConfirmDialog;
import com.autonavi.gxdtaojin.widget.wheel.WheelTextAdapter;
import com.autonavi.gxdtaojin.widget.wheel.WheelView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationNotifier.LocationListener {

    public static final int shootRequestLimit = 48;
    public static final String labelText = "配置查询";

    /**
     * View references filled by initViews. The door, address and phone groups each have two image
     * views and the navi group has three; each group's second and third views double as the button
     * for taking the next photo.
     */
    private FrameLayout titleLayout;
    private FrameLayout mainLayout;
    RelativeLayout categoryLayout;
    LinearLayout doorView;
    LinearLayout addressView;
    LinearLayout phoneView;
    private LinearLayout submitView;
    private LinearLayout secnicLayout;
    private LinearLayout floorMainLayout;
    private LinearLayout floorTitleLayout;
    private RelativeLayout addressInputLayout;
    private RelativeLayout phoneInputLayout;
    private RelativeLayout plotMapLayout;

    private ImageView previewImage;

    private TextView categoryPriceText;
    TextView categoryTypeText;
    private TextView doorNameText;
    private TextView doorMoneyText;
    private TextView addressNameText;
    private TextView addressMoneyText;
    private TextView phoneNameText;
    private TextView phoneMoneyText;
    private TextView secnicMoneyText;
    TextView floorNameText;
    private TextView floorShotText;

    ImageView doorFirstPhoto;
    ImageView doorSecondPhoto;
    private TextView doorVerifiedText;

    ImageView addressFirstPhoto;
    ImageView addressSecondPhoto;
    private TextView addressVerifiedText;
    EditText addressEdit;
    TextView addressInputButton;

    ImageView phoneFirstPhoto;
    ImageView phoneSecondPhoto;
    private TextView phoneVerifiedText;
    EditText phoneEdit;
    TextView phoneInputButton;

    ImageView secnicFirstPhoto;
    ImageView secnicSecondPhoto;
    ImageView secnicThirdPhoto;
    ImageView secnicHelpImage;
    ImageView floorHelpImage;

    private TitleBar titleBar;

    Button cancelButton;
    Button submitButton;
    RelativeLayout previewLayout;
    ImageView previewCloseButton;
    Button previewRetakeButton;
    Button previewDeleteButton;

    private Activity activity;
    Context context;

    private double longitude;
    private double latitude;
    private double poiLatitude;
    private double poiLongitude;
    /**
     * The record being edited. loadPoiData stores the split path arrays back on it, and the
     * build*Paths methods overwrite its path strings and flags before createPoiCopy copies from
     * it, so a save changes this object as well as producing the copy.
     */
    PhotoRecord poi;
    /**
     * Copied from poi.taskType. Values 0, 1 and 2 choose the layout in initLayoutByType; 2 also
     * shows the remark box instead of the discuss box, prices the door row with errorPrice and
     * skips all path rebuilding in buildAllPaths.
     */
    int poiType;
    /**
     * Both gate every photo tap; floorEnabled also gates the floor rows and the add-floor button.
     * Both start true.
     */
    boolean shootEnabled = true;
    boolean floorEnabled = true;
    /**
     * Local path of the last camera result, cut from the returned URI in onActivityResult and read
     * by onPhotoTaken; it is also kept across activity recreation.
     */
    private String photoPath;
    private ImageLoader photoCache;
    /**
     * Path and slot key of the photo shown in the preview overlay, set by showPhotoPreview. The
     * retake button passes photoIndex to openCamera, so a retake targets the same slot as the
     * preview.
     */
    String previewPath;
    int photoIndex = 0;
    /**
     * Position of the tapped photo inside its group: 1 first, 2 second, 3 third. updatePhotoViews2
     * and updatePhotoViews3 switch on it to know which photo of the row is being deleted.
     */
    int photoMode;
    /**
     * Last successful fix from onLocationChanged; checkShootDistance falls back to it when
     * LocationService has no last location.
     */
    private AMapLocation lastLocation = null;
    LocationInfo location = null;
    /**
     * Each dialog is created on first use and reused afterwards, so its listeners are attached
     * only once.
     */
    ConfirmDialog discardDialog = null;
    ConfirmDialog dropPhotoDialog = null;
    ConfirmDialog floorChosenDialog = null;

    /**
     * Used as both the name and the value of an extra in openCamera.
     */
    String cameraExtraKey;
    /**
     * Group of the tapped photo, in tens: 10 door, 20 address, 30 phone, 40 navi, 50 floor.
     * onPhotoTaken, updatePhotoSlots and updatePhotoViews2/3 switch on it, and openCamera asks the
     * camera for location only for 10.
     */
    int slotGroup;
    /**
     * Group code plus position, e.g. 21 is the first address photo and 53 the third photo of the
     * selected floor row. previewPhoto and onPhotoTaken switch on it.
     */
    int pendingPhotoSlot;
    /**
     * Allowed distance from the POI handed to openCamera. Each tap handler sets it from
     * ConfigDataManager for its group before previewPhoto, and selectFloorView sets it for floor
     * rows.
     */
    int wateryDistance;

    private LinearLayout discussLayout;
    EditText discussEdit;
    private LinearLayout remarkLayout;
    EditText remarkEdit;
    /**
     * Text field last switched into editing by its input button; a tap on the main layout hides
     * the keyboard for this field. It starts as the address field.
     */
    TextView currentInputButton;
    EditText currentInputEdit;
    Button numberPickLeftButton;
    Button numberPickRightButton;
    WheelView numberPickWheel;
    private RelativeLayout numberPickLayout;
    TextView addFloorButton;
    /**
     * Inflated floor rows in the order addFloorView added them.
     */
    private ArrayList<LinearLayout> floorViews = new ArrayList<LinearLayout>();
    /**
     * Slot key to PhotoSlot. Keys 0-5 are always created by loadPoiData, 6-8 only for navi
     * records, and each floor row owns three keys from floor*10, e.g. floor 3 uses 30, 31 and 32.
     * A missing key makes get return null, so code that reads a slot's fields needs its key to
     * exist.
     */
    HashMap<Integer, PhotoSlot> photoSlots;

    /**
     * Floor names from FloorPhotoInfo.floorNames(), set in updateFloorSlots; refreshFloorOptions
     * and findFloorIndex iterate it, so they need updateFloorSlots to have run first.
     */
    String [] floorOptions = null;
    /**
     * Wheel labels: the floor names with '  已拍' appended for floors that already have a row,
     * rebuilt by refreshFloorOptions.
     */
    private String [] floorLabels = FloorPhotoInfo.floorNames();
    /**
     * Names such as '3层' of floors that have a row, filled by addFloorView.
     */
    HashSet<String> shotFloors = null;
    /**
     * Name of the floor row about to be added, e.g. '3层'; addFloorView takes the number before '层'
     * from it.
     */
    String currentFloorName;
    /**
     * Floor numbers from the record's floor list split on '_'. Cleared in loadPoiData when no
     * floor photo was found, which makes updateFloorSlots build a single default row.
     */
    private String [] waterLevels;
    Button floorPickLeftButton;
    Button floorPickRightButton;
    WheelView floorPickWheel;
    private RelativeLayout floorPickLayout;
    /**
     * These floor view fields point at the row last bound by bindFloorViews, not at a fixed row.
     */
    private View floorSpinner;
    private ImageView floorFirstPhoto;
    private ImageView floorSecondPhoto;
    private ImageView floorThirdPhoto;
    /**
     * Slot key of the first photo of the selected floor row, floor*10, read from the row's view id
     * in selectFloorView; its two later photos use this key plus 1 and plus 2.
     */
    int currentFloorId = 10;
    /**
     * Number of the floor most recently added by addFloorView.
     */
    int lastFloorNumber;
    /**
     * Comma-joined floor numbers of the rows added, e.g. '1,3'; buildFloorPaths walks it, and an
     * empty list makes it keep the loaded floor data.
     */
    String floorNumberList;
    /**
     * Set by loadPoiData while reading the floor photos; if it stays false, waterLevels is
     * cleared.
     */
    private boolean hasFloorPhoto = false;
    /**
     * Paths of the selected floor row copied by selectFloorView, null where the slot is missing;
     * previewPhoto cases 51-53 preview these copies, not the live slots.
     */
    private String floorFirstPath;
    private String floorSecondPath;
    private String floorThirdPath;

    /**
     * Set true by detectChanges and by any photo taken or deleted; onSaveClick saves only when it
     * is true, and confirmExit asks before leaving when it is true.
     */
    boolean hasChanges = false;
    boolean hasSavedState;
    /**
     * Set when a stored photo could not be loaded and its slot was cleared or refilled while the
     * rows were built.
     */
    private boolean photoDirty = false;

    boolean pendingFlag;
    View pendingView;

    /**
     * Discuss text, remark text and category title as loaded, kept so detectChanges can compare
     * the edited values against them.
     */
    private String discussText;
    private String remarkText;
    private String poiTitle;

    private final int zeroValue = 0;
    private final int oneValue = 1;
    private final int twoValue = 2;
    private final int threeValue = 3;
    private final int fourValue = 4;
    private final int fiveValue = 5;
    private final int sixValue = 6;
    private final int sevenValue = 7;
    private final int eightValue = 8;

    /**
     * Copy built by prepareSave; null until a save is attempted. It is stored through
     * GoldDataManager and sent back in the result intent.
     */
    PhotoRecord savedPoi = null;

    /**
     * Starts the screen for a result with request code 84, passing the record under
     * 'verify_poi_object', the key onCreate reads and onSaveClick uses for the returned copy.
     */
    public static void launch(Activity activity, PhotoRecord poi){
        Intent intent = new Intent(activity.getApplicationContext(), CPSubmitVerifyPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        activity.startActivityForResult(intent, 84);
    }

    /**
     * Only the camera request 83 started by openCamera is handled. A result code of 0, which is
     * Activity.RESULT_CANCELED, returns early, so no photo state changes when the camera is
     * dismissed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (0 == resultCode) {
            return;
        } else {
            switch (requestCode) {
            case 83:
                Uri uri = data.getData();
                photoPath = uri.toString().substring(uri.toString().indexOf("///") + 2);
                // Coordinates reported by the camera, 0.0 when the extras are absent.
                latitude = data.getDoubleExtra("latImport", 0.0);
                longitude = data.getDoubleExtra("lngImport", 0.0);
                // onPhotoTaken uses slotGroup and pendingPhotoSlot as they were when the camera
                // was opened.
                onPhotoTaken();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.verify_right_poi_activity_layout);

        // context and activity both refer to this instance and are passed to helpers that take a
        // Context or an Activity.
        context = this;
        activity = this;
        ActivityHelper.getInstance(context).register();
        // Registers for onLocationChanged and onLocationIdle callbacks; onDestroy unregisters.
        LocationNotifier.getInstance().register(this);
        // Shared bitmap loader; the load and update helpers below cache bitmaps in it under slot
        // keys.
        photoCache = ImageLoader.getInstance();
        photoCache.init(activity);
        // The map must exist before loadPoiData fills it.
        photoSlots = new HashMap<Integer, PhotoSlot>();
        poi = (PhotoRecord) this.getIntent().getSerializableExtra("verify_poi_object");

        // loadPoiData runs before initViews because initViews reads poiType and the slots' owner
        // record, and the update*Slots calls in initLayoutByType read the slots it creates.
        // initViews must run before bindClickListeners and initLayoutByType, which both use the
        // views it finds.
        loadPoiData();

        initViews();
        initTitleBar();
        bindClickListeners();
        initLayoutByType();
        // The slot check runs after initLayoutByType so it sees the slots as the update methods
        // left them, including photos moved forward or cleared.
        validatePhotoSlots();
        // Location is requested last; checkShootDistance fetches the last location again itself
        // each time the camera is opened.
        requestLocation();
    }

    /**
     * Reads slots 0 to 5, which loadPoiData always creates, and checks whether all six have no
     * original path.
     */
    private void validatePhotoSlots() {
        boolean allEmpty = TextUtils.isEmpty(photoSlots.get(0).originalPath)
                            && TextUtils.isEmpty(photoSlots.get(1).originalPath)
                            && TextUtils.isEmpty(photoSlots.get(2).originalPath)
                            && TextUtils.isEmpty(photoSlots.get(3).originalPath)
                            && TextUtils.isEmpty(photoSlots.get(4).originalPath)
                            && TextUtils.isEmpty(photoSlots.get(5).originalPath);
        if (allEmpty || !photoDirty) {
        }
    }

    /**
     * Builds a slot for a path from the record. An existing file gives path and originalPath equal
     * to it and isOriginal true, marking a photo that came with the record; anything else,
     * including null, gives an empty slot with isOriginal false. deletePhotoFile ignores null and
     * empty paths, so the null calls used for padding delete nothing.
     */
    private PhotoSlot createPhotoSlot(String path) {
        PhotoSlot slot = new PhotoSlot();
        slot.originalPath = path;
        slot.path = path;

        if (PathUtils.isFileExists(path)) {
            slot.isOriginal = true;
        } else {
            deletePhotoFile(path);
            slot.originalPath = null;
            slot.path = null;
            slot.isOriginal = false;
        }

        return slot;
    }

    /**
     * Copies the record's fields into activity state and fills photoSlots. Each photo group is
     * padded with empty slots so every key that group's update and build methods read exists.
     */
    private void loadPoiData() {
        poiType = poi.taskType;
        discussText = poi.discuss;
        remarkText = poi.remark;

        // Type 0 measures shooting distance against the POI's own coordinates; other types use the
        // verify coordinates. These feed checkShootDistance and the camera extras.
        if (poiType == 0){
            poiLatitude = poi.latitude;
            poiLongitude = poi.longitude;
        } else {
            poiLatitude = poi.verifyLatitude;
            poiLongitude = poi.verifyLongitude;
        }
        // The displayed category prefers the changed category over the original one.
        if (!TextUtils.isEmpty(poi.newCategory)) {
            poiTitle = poi.newCategory;
        } else {
            poiTitle = poi.category;
        }

        // The door string is split on '|' (escaped because split takes a regular expression) and
        // only its first two entries are used: 'a.jpg|b.jpg' fills slots 0 and 1, 'a.jpg' fills
        // slot 0 and pads slot 1, and a third entry is ignored. A string of only separators yields
        // an empty array, which sets neither key.
        String pathStr = poi.doorPaths;
        if (!TextUtils.isEmpty(pathStr)) {
            poi.doorPathArray = pathStr.split("\\|");
            for (int i = 0; i < poi.doorPathArray.length; i++) {
                if (i == 0){
                    photoSlots.put(0, createPhotoSlot(poi.doorPathArray[0]));
                }
                if (i == 1) {
                    photoSlots.put(1, createPhotoSlot(poi.doorPathArray[1]));
                }
            }

            if (poi.doorPathArray.length == 1) {
                photoSlots.put(1, createPhotoSlot((String)null));
            }
        } else {
            photoSlots.put(0, createPhotoSlot((String)null));
            photoSlots.put(1, createPhotoSlot((String)null));
        }

        // Phone photos go to slots 2 and 3 with the same split, two-entry and padding rules as the
        // door photos.
        pathStr = poi.phonePaths;
        if (!TextUtils.isEmpty(pathStr)) {
            poi.phonePathArray = pathStr.split("\\|");
            for (int i = 0; i < poi.phonePathArray.length; i++) {
                if (i == 0){
                    photoSlots.put(2, createPhotoSlot(poi.phonePathArray[0]));
                }
                if (i == 1) {
                    photoSlots.put(3, createPhotoSlot(poi.phonePathArray[1]));
                }
            }

            if (poi.phonePathArray.length == 1) {
                photoSlots.put(3, createPhotoSlot((String)null));
            }
        } else {
            photoSlots.put(2, createPhotoSlot((String)null));
            photoSlots.put(3, createPhotoSlot((String)null));
        }

        // Address photos go to slots 4 and 5 under the same rules.
        pathStr = poi.addressPaths;
        if (!TextUtils.isEmpty(pathStr)) {
            poi.addressPathArray = pathStr.split("\\|");
            for (int i = 0; i < poi.addressPathArray.length; i++) {
                if (i == 0){
                    photoSlots.put(4, createPhotoSlot(poi.addressPathArray[0]));
                }
                if (i == 1) {
                    photoSlots.put(5, createPhotoSlot(poi.addressPathArray[1]));
                }
            }

            if (poi.addressPathArray.length == 1) {
                photoSlots.put(5, createPhotoSlot((String)null));
            }
        } else {
            photoSlots.put(4, createPhotoSlot((String)null));
            photoSlots.put(5, createPhotoSlot((String)null));
        }

        // Navi slots 6-8 exist only for the navi kind, which is why updateSecnicSlots and
        // buildSecnicPaths run only for that kind. One stored path pads 7 and 8, two pad 8, and
        // entries after the third are ignored.
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_NAVI)) {
            pathStr = poi.naviPaths;
            if (!TextUtils.isEmpty(pathStr)) {
                poi.naviPathArray = pathStr.split("\\|");
                for (int i = 0; i < poi.naviPathArray.length; i++) {
                    if (i == 0){
                        photoSlots.put(6, createPhotoSlot(poi.naviPathArray[0]));
                    }
                    if (i == 1) {
                        photoSlots.put(7, createPhotoSlot(poi.naviPathArray[1]));
                    }
                    if (i == 2) {
                        photoSlots.put(8, createPhotoSlot(poi.naviPathArray[2]));
                    }
                }

                if (poi.naviPathArray.length == 1) {
                    photoSlots.put(7, createPhotoSlot((String)null));
                    photoSlots.put(8, createPhotoSlot((String)null));
                } else if (poi.naviPathArray.length == 2) {
                    photoSlots.put(8, createPhotoSlot((String)null));
                }
            } else {
                photoSlots.put(6, createPhotoSlot((String)null));
                photoSlots.put(7, createPhotoSlot((String)null));
                photoSlots.put(8, createPhotoSlot((String)null));
            }
        }

        // Floor data is read only for the watery kind with a photo set. The floor list is split on
        // '_' and each number n gets three slots keyed n*10, n*10+1 and n*10+2, e.g. '1_3' creates
        // 10-12 and 30-32, filled from the set's paths at positions 0, 1 and 2. Integer.valueOf
        // throws NumberFormatException on a non-numeric entry.
        FloorPhotoSet floorSet = poi.floorPhotos;
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_WATERY) && floorSet != null) {
            if (!TextUtils.isEmpty(floorSet.getFloors())) {
                waterLevels = floorSet.getFloors().split("_");
                for (int i = 0; i < waterLevels.length; i++) {
                    FloorPhotoInfo floorInfo = new FloorPhotoInfo();

                    floorInfo.floor = waterLevels[i];
                    floorInfo.firstKey = Integer.valueOf(floorInfo.floor) * 10;
                    floorInfo.firstPath = floorSet.getPath(Integer.valueOf(floorInfo.floor), 0);
                    photoSlots.put(floorInfo.firstKey, createPhotoSlot(floorInfo.firstPath));
                    if (photoSlots.get(floorInfo.firstKey) != null) {
                        hasFloorPhoto = true;
                    }

                    floorInfo.secondKey = Integer.valueOf(floorInfo.floor) * 10 + 1;
                    floorInfo.secondPath = floorSet.getPath(Integer.valueOf(floorInfo.floor), 1);
                    photoSlots.put(floorInfo.secondKey, createPhotoSlot(floorInfo.secondPath));
                    if (photoSlots.get(floorInfo.secondKey) != null) {
                        hasFloorPhoto = true;
                    }

                    floorInfo.thirdKey = Integer.valueOf(floorInfo.floor) * 10 + 2;
                    floorInfo.thirdPath = floorSet.getPath(Integer.valueOf(floorInfo.floor), 2);
                    photoSlots.put(floorInfo.thirdKey, createPhotoSlot(floorInfo.thirdPath));
                    if (photoSlots.get(floorInfo.thirdPath) != null) {
                        hasFloorPhoto = true;
                    }
                }
            }
            // Without any floor photo the parsed levels are dropped, so updateFloorSlots starts a
            // fresh '1层' row instead of rebuilding stored ones.
            if (!hasFloorPhoto) {
                waterLevels = null;
            }
        }
    }

    /**
     * Clears the shooting coordinates, sets shootFlag to '0' and empties addressText on poi;
     * updateDoorSlots calls it when no door photo can be loaded.
     */
    private void clearPoiDistances() {
        poi.shootLongitude = 0.0;
        poi.shootLatitude = 0.0;
        poi.shootFlag = "0";
        poi.addressText = "";
    }

    /**
     * Finds and fills the views. The door, address and phone rows share one row layout, so each
     * child is looked up inside its own row by the same ids; the second photo of each row starts
     * hidden and the update*Slots methods reveal it.
     */
    private void initViews(){
        titleLayout = (FrameLayout)findViewById(R.id.title_layout);
        mainLayout = (FrameLayout)findViewById(R.id.verify_right_main_layout);
        plotMapLayout = (RelativeLayout)findViewById(R.id.verify_right_plot_map_layout);
        plotMapLayout.setVisibility(View.GONE);

        previewLayout = (RelativeLayout)findViewById(R.id.verify_right_preview_layout);
        previewDeleteButton = (Button)previewLayout.findViewById(R.id.photograph_del_btn);
        previewRetakeButton = (Button)previewLayout.findViewById(R.id.photograph_retake_btn);
        previewImage = (ImageView)previewLayout.findViewById(R.id.preview_image);
        previewCloseButton = (ImageView)previewLayout.findViewById(R.id.preview_close);

        submitView = (LinearLayout)findViewById(R.id.verify_right_submit_view);
        cancelButton = (Button)submitView.findViewById(R.id.verify_save_btn);
        submitButton = (Button)submitView.findViewById(R.id.verify_submit_btn);
        cancelButton.setText(getResources().getString(R.string.submitscreen_cancel));
        submitButton.setText(getResources().getString(R.string.submitscreen_save));

        categoryLayout = (RelativeLayout)findViewById(R.id.verify_right_category_view);
        categoryPriceText = (TextView)findViewById(R.id.verify_right_category_price);
        categoryTypeText = (TextView)findViewById(R.id.verify_right_category_type);

        doorView = (LinearLayout)findViewById(R.id.verify_right_door_view);
        doorNameText = (TextView)doorView.findViewById(R.id.verify_name);
        doorMoneyText = (TextView)doorView.findViewById(R.id.verify_money);
        doorFirstPhoto = (ImageView)doorView.findViewById(R.id.verify_first_photo);
        doorSecondPhoto = (ImageView)doorView.findViewById(R.id.verify_second_photo);
        doorVerifiedText = (TextView)doorView.findViewById(R.id.verify_verified);
        doorSecondPhoto.setVisibility(View.GONE);

        // Type 2 shows the door row with a different placeholder and with the error price.
        if (poiType == 2) {
            doorFirstPhoto.setBackgroundResource(R.drawable.btn_verify_worry_pic_selector);
        } else {
            doorFirstPhoto.setBackgroundResource(R.drawable.btn_door_selector);
        }

        doorNameText.setText(getResources().getString(R.string.photo_door));
        if (poiType == 2) {
            doorMoneyText.setText(String.valueOf(poi.errorPrice) + "元");
        } else {
            doorMoneyText.setText(String.valueOf(poi.doorPrice) + "元");
        }
        // A nonzero verified value greys the price and shows the verified label; the address and
        // phone rows follow the same rule.
        if (poi.doorVerified != 0) {
            doorMoneyText.setTextColor(getResources().getColor(R.color.gray_task));
            doorVerifiedText.setVisibility(View.VISIBLE);
        }

        addressView = (LinearLayout)findViewById(R.id.verify_right_address_view);
        addressNameText = (TextView)addressView.findViewById(R.id.verify_name);
        addressMoneyText = (TextView)addressView.findViewById(R.id.verify_money);
        addressFirstPhoto = (ImageView)addressView.findViewById(R.id.verify_first_photo);
        addressSecondPhoto = (ImageView)addressView.findViewById(R.id.verify_second_photo);
        addressVerifiedText = (TextView)addressView.findViewById(R.id.verify_verified);

        addressFirstPhoto.setBackgroundResource(R.drawable.btn_address_selector);
        addressNameText.setText(getResources().getString(R.string.photo_address));
        addressSecondPhoto.setVisibility(View.GONE);
        addressMoneyText.setText(String.valueOf(poi.addressPrice) + "元");
        if (poi.addressVerified != 0) {
            addressMoneyText.setTextColor(getResources().getColor(R.color.gray_task));
            addressVerifiedText.setVisibility(View.VISIBLE);
        }

        addressInputLayout = (RelativeLayout)addressView.findViewById(R.id.verify_input_word_view);
        addressInputLayout.setVisibility(View.GONE);
        addressEdit = (EditText)addressView.findViewById(R.id.verify_word_txt);
        // The text fields start read-only; their input buttons toggle editing in
        // mainClickListener.
        addressEdit.setFocusable(false);
        addressEdit.setFocusableInTouchMode(false);
        addressInputButton = (TextView)addressView.findViewById(R.id.verify_input_btn);
        addressEdit.setText(poi.addressText);
        if (poi.addressTextBonus > 0.0) {
            // When a text bonus is set, the hint appends the extra amount, e.g. a bonus of 0.5
            // adds '会有额外的0.5元哦'.
            addressEdit.setHint(getResources().getString(R.string.addr_text_input_tip) + "会有额外的"+String.valueOf(poi.addressTextBonus)+"元哦");
        } else {
            addressEdit.setHint(getResources().getString(R.string.addr_text_input_tip));
        }
        // The address field is the default target for hiding the keyboard until another input
        // button is tapped.
        currentInputButton = addressInputButton;
        currentInputEdit = addressEdit;

        phoneView = (LinearLayout)findViewById(R.id.verify_right_phone_view);
        phoneNameText = (TextView)phoneView.findViewById(R.id.verify_name);
        phoneMoneyText = (TextView)phoneView.findViewById(R.id.verify_money);
        phoneFirstPhoto = (ImageView)phoneView.findViewById(R.id.verify_first_photo);
        phoneSecondPhoto = (ImageView)phoneView.findViewById(R.id.verify_second_photo);
        phoneVerifiedText = (TextView)phoneView.findViewById(R.id.verify_verified);

        phoneSecondPhoto.setVisibility(View.GONE);
        phoneFirstPhoto.setBackgroundResource(R.drawable.btn_phone_selector);
        phoneNameText.setText(getResources().getString(R.string.photo_phone));
        phoneMoneyText.setText(String.valueOf(poi.phonePrice) + "元");
        if (poi.phoneVerified != 0) {
            phoneMoneyText.setTextColor(getResources().getColor(R.color.gray_task));
            phoneVerifiedText.setVisibility(View.VISIBLE);
        }

        phoneInputLayout = (RelativeLayout)phoneView.findViewById(R.id.verify_input_word_view);
        phoneInputLayout.setVisibility(View.GONE);
        phoneEdit = (EditText)phoneView.findViewById(R.id.verify_word_txt);
        // The phone field uses the phone keypad.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        phoneInputButton = (TextView)phoneView.findViewById(R.id.verify_input_btn);
        phoneEdit.setText(poi.phoneText);
        if (poi.phoneTextBonus > 0.0) {
            phoneEdit.setHint(getResources().getString(R.string.phone_text_input_tip) + "会有额外的" + String.valueOf(poi.phoneTextBonus) + "元哦");
        } else {
            phoneEdit.setHint(getResources().getString(R.string.phone_text_input_tip));
        }

        secnicLayout = (LinearLayout)findViewById(R.id.verify_right_secnic_view);
        secnicMoneyText = (TextView)secnicLayout.findViewById(R.id.secnic_money);
        secnicFirstPhoto = (ImageView)secnicLayout.findViewById(R.id.secnic_first_photo);
        secnicSecondPhoto = (ImageView)secnicLayout.findViewById(R.id.secnic_second_photo);
        secnicThirdPhoto = (ImageView)secnicLayout.findViewById(R.id.secnic_third_photo);
        secnicHelpImage = (ImageView)secnicLayout.findViewById(R.id.secnic_help_img);

        // The navi section appears only for navi records, showing the first photo view and the
        // navi price; later views appear once earlier photos are filled.
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_NAVI)) {
            secnicLayout.setVisibility(View.VISIBLE);
            secnicSecondPhoto.setVisibility(View.GONE);
            secnicThirdPhoto.setVisibility(View.GONE);
            secnicMoneyText.setText(String.valueOf(poi.naviPrice));
        } else {
            secnicLayout.setVisibility(View.GONE);
        }

        floorMainLayout = (LinearLayout)findViewById(R.id.verify_right_floor_main_view);
        floorTitleLayout = (LinearLayout)findViewById(R.id.verify_right_floor_title);
        addFloorButton = (TextView)findViewById(R.id.verify_add_floor);
        floorHelpImage = (ImageView)findViewById(R.id.verify_right_floor_help_img);
        floorShotText = (TextView)findViewById(R.id.verify_right_floor_shooted);
        // Already-shot floors are stored as e.g. '1_3' and shown as '1层,3层已拍'.
        if (!TextUtils.isEmpty(poi.shotFloorText)) {
            floorShotText.setText(poi.shotFloorText.replace("_", "层,") + "层已拍");
        } else {
            floorShotText.setVisibility(View.GONE);
        }
        // The floor section is shown only for watery records.
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_WATERY)) {
            floorMainLayout.setVisibility(View.VISIBLE);
        } else {
            floorMainLayout.setVisibility(View.GONE);
        }

        discussLayout = (LinearLayout)findViewById(R.id.verify_right_discuss_view);
        discussEdit = (EditText)findViewById(R.id.verify_right_discuss_editText);
        remarkLayout = (LinearLayout)findViewById(R.id.verify_right_remark_view);
        remarkEdit = (EditText)findViewById(R.id.verify_right_remark_editText);
        // Both pickers reuse the same child ids inside different layouts, so their buttons and
        // wheels are looked up within each layout.
        numberPickLayout = (RelativeLayout)findViewById(R.id.verify_right_number_pick_layout);
        numberPickLeftButton = (Button)numberPickLayout.findViewById(R.id.number_pick_left_btn);
        numberPickRightButton = (Button)numberPickLayout.findViewById(R.id.number_pick_right_btn);
        numberPickWheel = (WheelView)numberPickLayout.findViewById(R.id.number_pick_wheel);
        floorPickLayout = (RelativeLayout)findViewById(R.id.floor_number_pick_layout);
        floorPickLeftButton = (Button)floorPickLayout.findViewById(R.id.number_pick_left_btn);
        floorPickRightButton = (Button)floorPickLayout.findViewById(R.id.number_pick_right_btn);
        floorPickWheel = (WheelView)floorPickLayout.findViewById(R.id.number_pick_wheel);
    }

    /**
     * The title bar's back button goes through confirmExit, like the cancel button and the back
     * key, so unsaved changes are checked on each of these exits.
     */
    private void initTitleBar(){
        titleBar = new TitleBar(context, titleLayout);
        TextView titleText = titleBar.getTitleText();
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                confirmExit();
            }
        });
        titleText.setText(getResources().getText(R.string.preview_verify));
    }

    /**
     * Sets up the rows for poiType 0, 1 or 2; any other type leaves them as initViews left them.
     */
    private void initLayoutByType(){
        plotMapLayout.setVisibility(View.GONE);

        switch (poiType) {
        case 0:
            setupDoorType();
            break;
        case 1:
            setupAddressType();
            break;
        case 2:
            setupPhoneType();
            break;
        }
    }

    /**
     * Type 0 loads the door, phone and address photos and the discuss text, shows the category row
     * and fills the category wheel. With no title, a background image is shown in place of the
     * text.
     */
    private void setupDoorType(){
        updateDoorSlots();
        updatePhoneSlots();
        updateAddressSlots();
        updateDiscussView();

        categoryLayout.setVisibility(View.VISIBLE);
        categoryPriceText.setVisibility(View.GONE);

        if (TextUtils.isEmpty(poiTitle)) {
            categoryTypeText.setBackgroundResource(R.drawable.myprofile_img_setting);
        } else {
            categoryTypeText.setText(poiTitle);
        }

        setupNumberPicker();
    }

    /**
     * Type 1 loads the same rows as type 0 without the category row, plus the navi photos for navi
     * records and the floor rows and wheel for watery records. Only this type builds navi and
     * floor rows, so floorOptions stays null for the other types.
     */
    private void setupAddressType(){
        updateDoorSlots();
        updatePhoneSlots();
        updateAddressSlots();
        updateDiscussView();

        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_NAVI)) {
            updateSecnicSlots();
        }

        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_WATERY)) {
            updateFloorSlots();
            setupFloorPicker();
        }
    }

    /**
     * Type 2 loads only the door row and the remark box, and hides the address and phone rows.
     */
    private void setupPhoneType() {
        updateDoorSlots();
        updateDiscussView();

        addressView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
    }

    /**
     * Shows door slots 0 and 1 and repairs them when a file cannot be loaded, in four cases chosen
     * by which paths are set. A failing first photo is replaced by the second when that loads,
     * keeping filled slots at the front; when nothing loads the slots are cleared and
     * clearPoiDistances runs. Type 2 keeps the row and hides or disables the image instead, since
     * that row is its only photo row.
     */
    private void updateDoorSlots() {

        if (TextUtils.isEmpty(photoSlots.get(0).path) && TextUtils.isEmpty(photoSlots.get(1).path)) {            // 1. no door pictures
            if (poiType == 2) {
                doorSecondPhoto.setVisibility(View.GONE);
            } else {
                doorView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(0).path) && !TextUtils.isEmpty(photoSlots.get(1).path)) { // 2. two door pictures
            // Thumbnails are cached under the slot key, so the second photo uses key 1.
            if (loadCachedPhoto(doorFirstPhoto, photoSlots.get(0).path, 0)) {
                if (loadCachedPhoto(doorSecondPhoto, photoSlots.get(1).path, 1)) {
                    doorSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    deletePhotoFile(photoSlots.get(1).originalPath);
                    photoSlots.get(1).originalPath = null;
                    photoSlots.get(1).path = null;
                    photoSlots.get(1).isOriginal = false;
                    photoDirty = true;

                    doorSecondPhoto.setVisibility(View.GONE);
                }
            } else {
                photoDirty = true;
                deletePhotoFile(photoSlots.get(0).originalPath);
                // The second photo is drawn in the first view and its original path moves into
                // slot 0; slot 1 is then emptied.
                if (loadCachedPhoto(doorFirstPhoto, photoSlots.get(1).path, 1)) {
                    photoSlots.get(0).originalPath = photoSlots.get(1).originalPath;
                    photoSlots.get(0).path = photoSlots.get(0).originalPath;
                    photoSlots.get(1).originalPath = null;
                    photoSlots.get(1).path = null;
                    photoSlots.get(1).isOriginal = false;
                    doorSecondPhoto.setVisibility(View.GONE);
                } else {
                    deletePhotoFile(photoSlots.get(1).path);

                    photoSlots.get(0).originalPath = null;
                    photoSlots.get(1).originalPath = null;
                    photoSlots.get(0).path = null;
                    photoSlots.get(1).path = null;
                    photoSlots.get(0).isOriginal = false;
                    photoSlots.get(1).isOriginal = false;
                    clearPoiDistances();

                    if (poiType == 2) {
                        doorFirstPhoto.setEnabled(false);
                        doorSecondPhoto.setVisibility(View.GONE);
                    } else {
                        doorView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(0).path) && TextUtils.isEmpty(photoSlots.get(1).path)) {  // 3. only door first
            doorSecondPhoto.setVisibility(View.GONE);
            // An empty second slot cannot hold an original.
            photoSlots.get(1).isOriginal = false;
            if (!loadCachedPhoto(doorFirstPhoto, photoSlots.get(0).path, 0)) {
                photoDirty = true;
                photoSlots.get(1).isOriginal = false;
                deletePhotoFile(photoSlots.get(0).path);

                photoSlots.get(0).originalPath = null;
                photoSlots.get(0).path = null;
                clearPoiDistances();
                if (poiType == 2) {
                    doorFirstPhoto.setEnabled(false);
                    doorSecondPhoto.setVisibility(View.GONE);
                } else {
                    doorView.setVisibility(View.GONE);
                }
            }
        } else if (TextUtils.isEmpty(photoSlots.get(0).path) && !TextUtils.isEmpty(photoSlots.get(1).path)) {  // 4. only door second
            photoDirty = true;
            // Type 0 drops a lone second photo with its file and hides the row; other types move
            // it into the first slot as an original when it loads.
            if (poiType != 0) {
                if (loadCachedPhoto(doorFirstPhoto, photoSlots.get(1).path, 0)) {
                    photoSlots.get(0).originalPath = photoSlots.get(1).originalPath;
                    photoSlots.get(0).path = photoSlots.get(1).originalPath;
                    photoSlots.get(0).isOriginal = true;
                    doorSecondPhoto.setVisibility(View.GONE);
                } else {

                    deletePhotoFile(photoSlots.get(1).originalPath);
                    if (poiType == 2) {
                        doorSecondPhoto.setVisibility(View.GONE);
                        doorFirstPhoto.setEnabled(false);
                    } else {
                        doorView.setVisibility(View.GONE);
                    }
                }

                // In both outcomes slot 1 ends empty.
                photoSlots.get(1).originalPath = null;
                photoSlots.get(1).path = null;
                photoSlots.get(1).isOriginal = false;
            } else {
                deletePhotoFile(photoSlots.get(1).originalPath);
                photoSlots.get(1).originalPath = null;
                photoSlots.get(1).path = null;
                photoSlots.get(1).isOriginal = false;
                doorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same four-case repair as the door row for phone slots 2 and 3, without touching poi. When a
     * first photo shows, the second view becomes visible and the phone text row appears. A lone
     * second photo is moved into slot 2 as an original.
     */
    private void updatePhoneSlots() {

        if (TextUtils.isEmpty(photoSlots.get(2).path) && TextUtils.isEmpty(photoSlots.get(3).path)) {            // 1. no phone pictures
            phoneSecondPhoto.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(photoSlots.get(2).path) && !TextUtils.isEmpty(photoSlots.get(3).path)) { // 2. two phone pictures
            if (loadCachedPhoto(phoneFirstPhoto, photoSlots.get(2).path, 2)) {
                if (phoneInputLayout.getVisibility() == View.GONE) {
                    phoneInputLayout.setVisibility(View.VISIBLE);
                }

                if (!loadCachedPhoto(phoneSecondPhoto, photoSlots.get(3).path, 3)) {
                    deletePhotoFile(photoSlots.get(3).path);
                    photoSlots.get(3).originalPath = null;
                    photoSlots.get(3).path = null;
                    photoSlots.get(3).isOriginal = false;
                    photoDirty = true;
                }
                phoneSecondPhoto.setVisibility(View.VISIBLE);
            } else {

                photoDirty = true;
                deletePhotoFile(photoSlots.get(2).path);
                if (loadCachedPhoto(phoneFirstPhoto, photoSlots.get(3).path, 3)) {
                    if (phoneInputLayout.getVisibility() == View.GONE) {
                        phoneInputLayout.setVisibility(View.VISIBLE);
                    }
                    // Slot 3's file now belongs to slot 2, which is marked original.
                    photoSlots.get(2).originalPath = photoSlots.get(3).path;
                    photoSlots.get(2).path = photoSlots.get(2).originalPath;
                    photoSlots.get(3).path = null;
                    photoSlots.get(3).originalPath = null;
                    photoSlots.get(3).isOriginal = false;
                    photoSlots.get(2).isOriginal = true;
                    phoneSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    deletePhotoFile(photoSlots.get(3).path);

                    photoSlots.get(2).originalPath = null;
                    photoSlots.get(2).path = null;
                    photoSlots.get(3).originalPath = null;
                    photoSlots.get(3).path = null;
                    photoSlots.get(2).isOriginal = false;
                    photoSlots.get(3).isOriginal = false;
                    phoneSecondPhoto.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(2).path) && TextUtils.isEmpty(photoSlots.get(3).path)) {  // 3. only phone first
            if (loadCachedPhoto(phoneFirstPhoto, photoSlots.get(2).path, 2)) {
                phoneSecondPhoto.setVisibility(View.VISIBLE);
                if (phoneInputLayout.getVisibility() == View.GONE) {
                    phoneInputLayout.setVisibility(View.VISIBLE);
                }
            } else {
                deletePhotoFile(photoSlots.get(2).path);

                photoSlots.get(2).originalPath = null;
                photoSlots.get(2).path = null;
                photoSlots.get(2).isOriginal = false;
                photoDirty = true;
                phoneSecondPhoto.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(photoSlots.get(2).path) && !TextUtils.isEmpty(photoSlots.get(3).path)) {  // 4. only phone second
            if (loadCachedPhoto(phoneFirstPhoto, photoSlots.get(3).path, 3)) {
                if (phoneInputLayout.getVisibility() == View.GONE) {
                    phoneInputLayout.setVisibility(View.VISIBLE);
                }
                photoSlots.get(2).originalPath = photoSlots.get(3).path;
                photoSlots.get(2).path = photoSlots.get(3).path;
                photoSlots.get(2).isOriginal = true;
                phoneSecondPhoto.setVisibility(View.VISIBLE);
            } else {

                photoDirty = true;
                deletePhotoFile(photoSlots.get(3).path);
                phoneSecondPhoto.setVisibility(View.GONE);
            }

            photoSlots.get(3).originalPath = null;
            photoSlots.get(3).path = null;
            photoSlots.get(3).isOriginal = false;
        }
    }

    /**
     * Same four-case repair for address slots 4 and 5, revealing the address text row whenever a
     * first photo shows.
     */
    private void updateAddressSlots(){
        if (TextUtils.isEmpty(photoSlots.get(4).path) && TextUtils.isEmpty(photoSlots.get(5).path)) {            // 1. no address pictures
            addressSecondPhoto.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(photoSlots.get(4).path) && !TextUtils.isEmpty(photoSlots.get(5).path)) { // 2. two address pictures
            if (loadCachedPhoto(addressFirstPhoto, photoSlots.get(4).path, 4)) {
                if (addressInputLayout.getVisibility() == View.GONE) {
                    addressInputLayout.setVisibility(View.VISIBLE);
                }
                if (!loadCachedPhoto(addressSecondPhoto, photoSlots.get(5).path, 5)) {
                    deletePhotoFile(photoSlots.get(5).path);
                    photoSlots.get(5).originalPath = null;
                    photoSlots.get(5).path = null;
                    photoSlots.get(5).isOriginal = false;
                    photoDirty = true;
                }
                addressSecondPhoto.setVisibility(View.VISIBLE);
            } else {

                photoDirty = true;
                deletePhotoFile(photoSlots.get(4).path);
                if (loadCachedPhoto(addressFirstPhoto, photoSlots.get(5).path, 5)) {
                    if (addressInputLayout.getVisibility() == View.GONE) {
                        addressInputLayout.setVisibility(View.VISIBLE);
                    }
                    photoSlots.get(4).originalPath = photoSlots.get(5).path;
                    photoSlots.get(4).path = photoSlots.get(4).originalPath;
                    photoSlots.get(5).path = null;
                    photoSlots.get(5).originalPath = null;
                    photoSlots.get(5).isOriginal = false;
                    addressSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    deletePhotoFile(photoSlots.get(5).path);

                    photoSlots.get(4).originalPath = null;
                    photoSlots.get(4).path = null;
                    photoSlots.get(5).originalPath = null;
                    photoSlots.get(5).path = null;
                    photoSlots.get(4).isOriginal = false;
                    photoSlots.get(5).isOriginal = false;
                    addressSecondPhoto.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(4).path) && TextUtils.isEmpty(photoSlots.get(5).path)) {  // 3. only address first
            if (loadCachedPhoto(addressFirstPhoto, photoSlots.get(4).path, 4)) {
                addressSecondPhoto.setVisibility(View.VISIBLE);
                if (addressInputLayout.getVisibility() == View.GONE) {
                    addressInputLayout.setVisibility(View.VISIBLE);
                }
            } else {
                deletePhotoFile(photoSlots.get(4).path);

                photoSlots.get(4).originalPath = null;
                photoSlots.get(4).path = null;
                photoSlots.get(4).isOriginal = false;
                photoDirty = true;
                addressSecondPhoto.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(photoSlots.get(4).path) && !TextUtils.isEmpty(photoSlots.get(5).path)) {  // 4. only address second
            if (loadCachedPhoto(addressFirstPhoto, photoSlots.get(5).path, 5)) {
                if (addressInputLayout.getVisibility() == View.GONE) {
                    addressInputLayout.setVisibility(View.VISIBLE);
                }
                photoSlots.get(4).originalPath = photoSlots.get(5).path;
                photoSlots.get(4).path = photoSlots.get(5).path;
                photoSlots.get(4).isOriginal = true;
                addressSecondPhoto.setVisibility(View.VISIBLE);
            } else {

                photoDirty = true;
                deletePhotoFile(photoSlots.get(5).path);
                addressSecondPhoto.setVisibility(View.GONE);
            }

            photoSlots.get(5).originalPath = null;
            photoSlots.get(5).path = null;
            photoSlots.get(5).isOriginal = false;
        }
    }

    /**
     * Repairs navi slots 6 to 8 so the photos that load sit at the front. For example, if 6 fails
     * while 7 and 8 load, 7's paths move into 6, 8's into 7, and 8 is emptied, with the third view
     * left as the add-next button. Patterns not matched by the four cases, such as only slot 8
     * filled, leave the slots unchanged.
     */
    private void updateSecnicSlots(){
        if (TextUtils.isEmpty(photoSlots.get(6).path) && TextUtils.isEmpty(photoSlots.get(7).path) && TextUtils.isEmpty(photoSlots.get(8).path)) {    // 1. no photo
            // With no navi photo only the first view shows, as the button for the first shot.
            secnicFirstPhoto.setVisibility(View.VISIBLE);
            secnicSecondPhoto.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(photoSlots.get(6).path) && !TextUtils.isEmpty(photoSlots.get(7).path)
                && !TextUtils.isEmpty(photoSlots.get(8).path)) {                                                               // 2. three pictures
            if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(6).path, 6)) {                                  // 1 success
                if (loadCachedPhoto(secnicSecondPhoto, photoSlots.get(7).path, 7)) {                             // 2 success
                    if (loadCachedPhoto(secnicThirdPhoto, photoSlots.get(8).path, 8)) {                          // 3 success
                        secnicSecondPhoto.setVisibility(View.VISIBLE);
                        secnicThirdPhoto.setVisibility(View.VISIBLE);
                    } else {                                                                                        // 3 fail
                        deletePhotoFile(photoSlots.get(8).path);
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).isOriginal = false;

                        photoDirty = true;
                    }
                } else {                                                                                            // 2 fail
                    photoDirty = true;

                    secnicSecondPhoto.setVisibility(View.VISIBLE);
                    // Slot 8's photo is drawn into the second view under key 7 and takes slot 7's
                    // place.
                    if (loadCachedPhoto(secnicSecondPhoto, photoSlots.get(8).path, 7)) {                         // 3 success
                        photoSlots.get(7).originalPath = photoSlots.get(8).path;
                        photoSlots.get(7).path = photoSlots.get(8).path;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).isOriginal = false;
                        secnicThirdPhoto.setVisibility(View.VISIBLE);
                    } else {                                                                                        // 3 fail
                        deletePhotoFile(photoSlots.get(7).path);
                        photoSlots.get(7).originalPath = null;
                        photoSlots.get(7).path = null;
                        photoSlots.get(7).isOriginal = false;
                        deletePhotoFile(photoSlots.get(8).path);
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).isOriginal = false;
                    }
                }
            } else {                                                                                                // 1 fail
                photoDirty = true;

                deletePhotoFile(photoSlots.get(6).path);
                if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(7).path, 6)) {                              // 2 success
                    secnicSecondPhoto.setVisibility(View.VISIBLE);
                    photoSlots.get(6).originalPath = photoSlots.get(7).originalPath;
                    photoSlots.get(6).path = photoSlots.get(7).path;
                    if (loadCachedPhoto(secnicSecondPhoto, photoSlots.get(8).path, 7)) {                         // 3 success
                        photoSlots.get(7).originalPath = photoSlots.get(8).originalPath;
                        photoSlots.get(7).path = photoSlots.get(8).path;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).isOriginal = false;

                        secnicThirdPhoto.setVisibility(View.VISIBLE);

                    } else {                                                                                        // 3 fail
                        photoSlots.get(7).path = null;
                        photoSlots.get(7).originalPath = null;
                        photoSlots.get(7).isOriginal = false;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).isOriginal = false;
                    }
                } else {                                                                                            // 2 fail
                    if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(8).path, 6)) {                          // 3 success
                        photoSlots.get(6).originalPath = photoSlots.get(8).originalPath;
                        photoSlots.get(6).path = photoSlots.get(8).path;
                        photoSlots.get(7).path = null;
                        photoSlots.get(7).originalPath = null;
                        photoSlots.get(7).isOriginal = false;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).isOriginal = false;

                        secnicSecondPhoto.setVisibility(View.VISIBLE);
                    } else {                                                                                        // 3 fail
                        deletePhotoFile(photoSlots.get(8).path);
                        photoSlots.get(6).path = null;
                        photoSlots.get(6).originalPath = null;
                        photoSlots.get(6).isOriginal = false;
                        photoSlots.get(7).path = null;
                        photoSlots.get(7).originalPath = null;
                        photoSlots.get(7).isOriginal = false;
                        photoSlots.get(8).path = null;
                        photoSlots.get(8).originalPath = null;
                        photoSlots.get(8).isOriginal = false;

                        secnicSecondPhoto.setVisibility(View.GONE);
                        secnicThirdPhoto.setVisibility(View.GONE);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(6).path) && !TextUtils.isEmpty(photoSlots.get(7).path) 
                && TextUtils.isEmpty(photoSlots.get(8).path)) {                                                                // 3. two pictures
            if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(6).path, 6)) {
                secnicSecondPhoto.setVisibility(View.VISIBLE);
                if (loadCachedPhoto(secnicSecondPhoto, photoSlots.get(7).path, 7)) {
                    secnicThirdPhoto.setVisibility(View.VISIBLE);
                } else {

                    photoDirty = true;
                    photoSlots.get(7).path = null;
                    photoSlots.get(7).originalPath = null;
                    photoSlots.get(7).isOriginal = false;
                }
            } else {
                photoDirty = true;

                deletePhotoFile(photoSlots.get(6).path);
                if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(7).path, 6)) {
                    secnicSecondPhoto.setVisibility(View.VISIBLE);

                    photoSlots.get(6).originalPath = photoSlots.get(7).originalPath;
                    photoSlots.get(6).path = photoSlots.get(7).path;
                    photoSlots.get(7).path = null;
                    photoSlots.get(7).originalPath = null;
                    photoSlots.get(7).isOriginal = false;
                    secnicSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    deletePhotoFile(photoSlots.get(7).path);
                    photoSlots.get(6).path = null;
                    photoSlots.get(6).originalPath = null;
                    photoSlots.get(6).isOriginal = false;
                    photoSlots.get(7).path = null;
                    photoSlots.get(7).originalPath = null;
                    photoSlots.get(7).isOriginal = false;
                    secnicSecondPhoto.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(photoSlots.get(6).path) && TextUtils.isEmpty(photoSlots.get(7).path) 
                && TextUtils.isEmpty(photoSlots.get(8).path)) {                                                                // 4. only one
            if (loadCachedPhoto(secnicFirstPhoto, photoSlots.get(6).path, 6)) {
                secnicSecondPhoto.setVisibility(View.VISIBLE);
            } else {
                deletePhotoFile(photoSlots.get(6).path);
                photoSlots.get(6).path = null;
                photoSlots.get(6).originalPath = null;
                photoSlots.get(6).isOriginal = false;
                secnicSecondPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the floor rows. For each stored floor whose first slot exists it copies the three
     * slot paths into a FloorPhotoInfo, adds a row and loads it; with no stored floors it adds one
     * empty row. addFloorView must run before updateFloorSlot because it points the floor image
     * fields at the new row.
     */
    private void updateFloorSlots(){
        floorOptions = FloorPhotoInfo.floorNames();
        shotFloors = new HashSet<String>();

        if (waterLevels != null) {
            for (int i = 0; i < waterLevels.length; i++) {
                // A level whose first slot was not created is skipped.
                if (photoSlots.get(Integer.valueOf(waterLevels[i]) * 10) != null) {
                    FloorPhotoInfo floorInfo = new FloorPhotoInfo();

                    floorInfo.floor = waterLevels[i];
                    floorInfo.firstKey = Integer.valueOf(waterLevels[i]) * 10;
                    floorInfo.firstPath = photoSlots.get(floorInfo.firstKey).path;

                    floorInfo.secondKey = Integer.valueOf(waterLevels[i]) * 10 + 1;
                    floorInfo.secondPath = photoSlots.get(floorInfo.secondKey).path;

                    floorInfo.thirdKey = Integer.valueOf(waterLevels[i]) * 10 + 2;
                    floorInfo.thirdPath = photoSlots.get(floorInfo.thirdKey).path;

                    // The row name is built from the stored number, e.g. '3' becomes '3层', which
                    // addFloorView parses back into the number.
                    currentFloorName = waterLevels[i] + "层";
                    addFloorView();
                    updateFloorSlot(floorInfo);
                }
            }
        } else {
            // A record with no stored floor photos starts with one row for floor 1.
            currentFloorName = "1层";
            addFloorView();
        }
    }

    /**
     * Loads the three photos of the row last bound by addFloorView with the same shift-forward
     * repair as the navi row; the inline codes mark which paths are set, e.g. 110 means first and
     * second. A photo that fails is replaced by the next one that loads and unloadable slots are
     * cleared, but no file is deleted here. Patterns not listed, such as only the second path set,
     * change nothing.
     */
    private void updateFloorSlot(FloorPhotoInfo floorInfo) {
        if (!TextUtils.isEmpty(floorInfo.firstPath) && !TextUtils.isEmpty(floorInfo.secondPath) && !TextUtils.isEmpty(floorInfo.thirdPath)) { //111
            if (loadCachedPhoto(floorFirstPhoto, floorInfo.firstPath, floorInfo.firstKey)) {
                floorSecondPhoto.setVisibility(View.VISIBLE);
                if (loadCachedPhoto(floorSecondPhoto, floorInfo.secondPath, floorInfo.secondKey)) {
                    floorThirdPhoto.setVisibility(View.VISIBLE);
                    if (!loadCachedPhoto(floorThirdPhoto, floorInfo.thirdPath, floorInfo.thirdKey)){
                        photoSlots.get(floorInfo.thirdKey).originalPath = null;
                        photoSlots.get(floorInfo.thirdKey).path = null;
                        photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                    }
                } else {
                    floorSecondPhoto.setVisibility(View.VISIBLE);
                    // The third photo is drawn into the second view under the second key and moved
                    // into the second slot.
                    if (loadCachedPhoto(floorSecondPhoto, floorInfo.thirdPath, floorInfo.secondKey)){
                        floorThirdPhoto.setVisibility(View.VISIBLE);
                        photoSlots.get(floorInfo.secondKey).originalPath = photoSlots.get(floorInfo.thirdKey).originalPath;
                        photoSlots.get(floorInfo.secondKey).path = photoSlots.get(floorInfo.thirdKey).path;
                        photoSlots.get(floorInfo.thirdKey).originalPath = null;
                        photoSlots.get(floorInfo.thirdKey).path = null;
                        photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                    } else {
                        photoSlots.get(floorInfo.secondKey).originalPath = null;
                        photoSlots.get(floorInfo.secondKey).path = null;
                        photoSlots.get(floorInfo.secondKey).isOriginal = false;
                        photoSlots.get(floorInfo.thirdKey).originalPath = null;
                        photoSlots.get(floorInfo.thirdKey).path = null;
                        photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                    }
                }
            } else {
                if (loadCachedPhoto(floorFirstPhoto, floorInfo.secondPath, floorInfo.firstKey)) {
                    floorSecondPhoto.setVisibility(View.VISIBLE);
                    photoSlots.get(floorInfo.firstKey).originalPath = photoSlots.get(floorInfo.secondKey).originalPath;
                    photoSlots.get(floorInfo.firstKey).path = photoSlots.get(floorInfo.secondKey).path;
                    if (loadCachedPhoto(floorSecondPhoto, floorInfo.thirdPath, floorInfo.secondKey)){
                        floorThirdPhoto.setVisibility(View.VISIBLE);
                        photoSlots.get(floorInfo.secondKey).originalPath = photoSlots.get(floorInfo.thirdKey).originalPath;
                        photoSlots.get(floorInfo.secondKey).path = photoSlots.get(floorInfo.thirdKey).path;
                        photoSlots.get(floorInfo.thirdKey).originalPath = null;
                        photoSlots.get(floorInfo.thirdKey).path = null;
                        photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                    } else {
                        floorThirdPhoto.setVisibility(View.GONE);
                        photoSlots.get(floorInfo.secondKey).originalPath = null;
                        photoSlots.get(floorInfo.secondKey).path = null;
                        photoSlots.get(floorInfo.secondKey).isOriginal = false;
                        photoSlots.get(floorInfo.thirdKey).originalPath = null;
                        photoSlots.get(floorInfo.thirdKey).path = null;
                        photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                    }
                } else {
                    if (loadCachedPhoto(floorFirstPhoto, floorInfo.thirdPath, floorInfo.firstKey)) {
                        floorSecondPhoto.setVisibility(View.VISIBLE);
                        photoSlots.get(floorInfo.firstKey).originalPath = photoSlots.get(floorInfo.thirdKey).originalPath;
                        photoSlots.get(floorInfo.firstKey).path = photoSlots.get(floorInfo.thirdKey).path;
                    } else {
                        photoSlots.get(floorInfo.firstKey).originalPath = null;
                        photoSlots.get(floorInfo.firstKey).path = null;
                        photoSlots.get(floorInfo.firstKey).isOriginal = false;

                        floorSecondPhoto.setVisibility(View.GONE);
                        floorThirdPhoto.setVisibility(View.GONE);
                    }
                    photoSlots.get(floorInfo.secondKey).originalPath = null;
                    photoSlots.get(floorInfo.secondKey).path = null;
                    photoSlots.get(floorInfo.secondKey).isOriginal = false;
                    photoSlots.get(floorInfo.thirdKey).originalPath = null;
                    photoSlots.get(floorInfo.thirdKey).path = null;
                    photoSlots.get(floorInfo.thirdKey).isOriginal = false;
                }
            }
        } else if (!TextUtils.isEmpty(floorInfo.firstPath) && !TextUtils.isEmpty(floorInfo.secondPath) && TextUtils.isEmpty(floorInfo.thirdPath)) { //110
            if (loadCachedPhoto(floorFirstPhoto, floorInfo.firstPath, floorInfo.firstKey)) {
                floorSecondPhoto.setVisibility(View.VISIBLE);
                if (loadCachedPhoto(floorSecondPhoto, floorInfo.secondPath, floorInfo.secondKey)){
                    floorThirdPhoto.setVisibility(View.VISIBLE);
                } else {
                    photoSlots.get(floorInfo.secondKey).originalPath = null;
                    photoSlots.get(floorInfo.secondKey).path = null;
                    photoSlots.get(floorInfo.secondKey).isOriginal = false;
                }
            } else {
                if (loadCachedPhoto(floorFirstPhoto, floorInfo.secondPath, floorInfo.firstKey)) {
                    floorSecondPhoto.setVisibility(View.VISIBLE);
                    photoSlots.get(floorInfo.firstKey).originalPath = photoSlots.get(floorInfo.secondKey).originalPath;
                    photoSlots.get(floorInfo.firstKey).path = photoSlots.get(floorInfo.secondKey).path;
                    photoSlots.get(floorInfo.secondKey).originalPath = null;
                    photoSlots.get(floorInfo.secondKey).path = null;
                    photoSlots.get(floorInfo.secondKey).isOriginal = false;
                } else {
                    photoSlots.get(floorInfo.firstKey).originalPath = null;
                    photoSlots.get(floorInfo.firstKey).path = null;
                    photoSlots.get(floorInfo.firstKey).isOriginal = false;

                    photoSlots.get(floorInfo.secondKey).originalPath = null;
                    photoSlots.get(floorInfo.secondKey).path = null;
                    photoSlots.get(floorInfo.secondKey).isOriginal = false;
                }
            }
        } else if (!TextUtils.isEmpty(floorInfo.firstPath) && TextUtils.isEmpty(floorInfo.secondPath) && TextUtils.isEmpty(floorInfo.thirdPath)) { //100
            if (loadCachedPhoto(floorFirstPhoto, floorInfo.firstPath, floorInfo.firstKey)) {
                floorSecondPhoto.setVisibility(View.VISIBLE);
            } else {
                photoSlots.get(floorInfo.firstKey).originalPath = null;
                photoSlots.get(floorInfo.firstKey).path = null;
                photoSlots.get(floorInfo.firstKey).isOriginal = false;
            }
        }
    }

    /**
     * Type 2 edits the remark and other types the discuss text; the chosen box is shown, gets its
     * watcher and is prefilled with the loaded text when there is any, while the other box stays
     * hidden and empty.
     */
    private void updateDiscussView() {
        if (poiType == 2) {
            discussLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.VISIBLE);
            remarkEdit.addTextChangedListener(remarkWatcher);
            if (!TextUtils.isEmpty(remarkText)) {
                remarkEdit.setText(remarkText);
            }
        } else {
            discussLayout.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.GONE);
            discussEdit.addTextChangedListener(discussWatcher);
            if (!TextUtils.isEmpty(discussText)) {
                discussEdit.setText(discussText);
            }
        }
    }

    /**
     * Adds a floor row for currentFloorName, e.g. '3层' gives floor 3 and slot key 30. It creates
     * three empty slots when the floor has none, appends the number to floorNumberList, inflates
     * the row with the number as tag and the key as view id, attaches it and points the shared
     * floor view fields at it. The tap listeners capture this row, so each row's photos select
     * that row before acting.
     */
    final void addFloorView(){
        // Integer.valueOf throws NumberFormatException when the text before '层' is not a number.
        int floorKey = Integer.valueOf(currentFloorName.split("层")[0]) * 10;
        if (photoSlots.get(floorKey) == null) {
            photoSlots.put(floorKey, createPhotoSlot((String)null));
            photoSlots.put(floorKey + 1, createPhotoSlot((String)null));
            photoSlots.put(floorKey + 2, createPhotoSlot((String)null));
        }

        if (TextUtils.isEmpty(floorNumberList)) {
            floorNumberList = currentFloorName.split("层")[0];
        } else {
            floorNumberList = floorNumberList + "," + currentFloorName.split("层")[0];
        }
        lastFloorNumber = Integer.valueOf(currentFloorName.split("层")[0]);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.verify_floor_item, null);

        final LinearLayout floorLayout = (LinearLayout)view.findViewById(R.id.verify_photo);
        floorLayout.setTag(currentFloorName.split("层")[0]);
        // The view id carries the slot key back to selectFloorView.
        floorLayout.setId(floorKey);

        floorViews.add(floorLayout);
        // The last element is the row just added. A view that already has a parent must be removed
        // before addView, which otherwise throws IllegalStateException.
        LinearLayout lastFloorLayout = floorViews.get(floorViews.size() - 1);
        ViewGroup parent = (ViewGroup)lastFloorLayout.getParent();
        if (parent != null) {
            parent.removeView(lastFloorLayout);
        }
        floorTitleLayout.addView(lastFloorLayout);          //显示新加的子view
        // From here on floorFirstPhoto, floorSecondPhoto, floorThirdPhoto, floorNameText and
        // floorSpinner refer to this row.
        bindFloorViews(floorLayout);

        TextView viewText = (TextView)floorLayout.findViewById(R.id.verify_floor_money);
        viewText.setText(String.valueOf(poi.floorPrice) + "元");

        // The later photos stay hidden but keep their space until an earlier photo exists.
        floorSecondPhoto.setVisibility(View.INVISIBLE);
        floorThirdPhoto.setVisibility(View.INVISIBLE);

        floorSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> floorSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, floorOptions);
        floorSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        floorNameText.setText(currentFloorName);
        shotFloors.add(currentFloorName);
        // Labels are rebuilt so the new floor is marked as shot in the wheel.
        refreshFloorOptions();
        setupFloorPicker();

        floorFirstPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shootEnabled && floorEnabled) {
                    // Slot codes 51-53 and photoMode 1-3 select the first, second or third photo
                    // of the row that selectFloorView makes current.
                    slotGroup = 50;
                    pendingPhotoSlot = 51;
                    photoMode = 1;
                    selectFloorView(floorLayout);
                    previewPhoto();
                }
            }
        });

        floorSecondPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shootEnabled && floorEnabled) {
                    slotGroup = 50;
                    pendingPhotoSlot = 52;
                    photoMode = 2;
                    selectFloorView(floorLayout);
                    previewPhoto();
                }
            }
        });

        floorThirdPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shootEnabled && floorEnabled) {
                    slotGroup = 50;
                    pendingPhotoSlot = 53;
                    photoMode = 3;
                    selectFloorView(floorLayout);
                    previewPhoto();
                }
            }
        });

        floorSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shootEnabled && floorEnabled) {
                    slotGroup = 50;
                    // The spinner makes this row current and opens the floor wheel.
                    selectFloorView(floorLayout);
                    showFloorPicker();
                }
            }
        });

        // Any open floor wheel is closed once the row exists.
        hideFloorPicker();
    }

    /**
     * Rebuilds the wheel labels from floorOptions, marking each name found in shotFloors; e.g.
     * options ['1层', '2层'] with shotFloors {'1层'} give ['1层  已拍', '2层']. It then rebuilds the
     * floor wheel, which resets its selection.
     */
    private void refreshFloorOptions() {
        floorLabels  = new String [floorOptions.length];
        for (int i = 0; i < floorOptions.length; i++) {
            if (!shotFloors.contains(floorOptions[i])) {
                floorLabels[i] = floorOptions[i];
            } else {
                floorLabels[i] = floorOptions[i] + "  已拍";
            }
        }
        setupFloorPicker();
    }

    /**
     * Returns the position of a floor name in floorOptions, or 0 when the name is absent, so an
     * unknown name maps to the first option.
     */
    private int findFloorIndex(String floorName) {
        for (int i = 0; i < floorOptions.length; i++) {
            if (floorOptions[i].equals(floorName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Makes a floor row current: its view id becomes currentFloorId, the floor distance limit is
     * loaded, the shared floor view fields are rebound to it and its three paths are copied for
     * previewPhoto. A missing slot gives a null path, which showPhotoPreview treats as empty and
     * answers by opening the camera.
     */
    private void selectFloorView(LinearLayout parent){
        currentFloorId = parent.getId();
        this.wateryDistance = ConfigDataManager.mWatery_distance;

        bindFloorViews(parent);
        if (photoSlots.get(currentFloorId) == null) {
            floorFirstPath = null;
        } else {
            floorFirstPath =photoSlots.get(currentFloorId).path;
        }
        if (photoSlots.get(currentFloorId + 1) == null) {
            floorSecondPath = null;
        } else {
            floorSecondPath = photoSlots.get(currentFloorId + 1).path;
        }
        if (photoSlots.get(currentFloorId + 2) == null) {
            floorThirdPath = null;
        } else {
            floorThirdPath = photoSlots.get(currentFloorId + 2).path;
        }
    }

    /**
     * Points the shared floor view fields at one row. Every later floor image update writes into
     * whichever row was bound last, so callers bind before changing images.
     */
    private void bindFloorViews(LinearLayout parent){
        floorNameText = (TextView)parent.findViewById(R.id.verify_floor_name);
        floorFirstPhoto = (ImageView)parent.findViewById(R.id.verify_floor_first_photo);
        floorSecondPhoto = (ImageView)parent.findViewById(R.id.verify_floor_second_photo);
        floorThirdPhoto = (ImageView)parent.findViewById(R.id.verify_floor_third_photo);
        floorSpinner = parent.findViewById(R.id.floor_choose_spinner);
    }

    /**
     * Fills the category wheel from the configured type list, or five built-in labels when none is
     * configured, and selects poi.categoryIndex, or position 1 when none is stored. A non-numeric
     * index makes Integer.valueOf throw NumberFormatException.
     */
    private void setupNumberPicker(){
        if (numberPickWheel != null) {
            numberPickWheel.setTextColors(-1, 0x88ffffff, 0xffffff);
            String [] typeList = ConfigDataManager.getNewAddTypeArray();

            if (typeList == null) {
                typeList = new String [] {
                        "购物", "餐饮", "住宿", "娱乐", "其他"
                };
            }
            WheelTextAdapter textAdapter = new WheelTextAdapter(this,
                    R.layout.widget_numberpick_text_layout,
                    R.id.number_pick_tv,
                    typeList);

            numberPickWheel.setAdapter(textAdapter);

            if (!TextUtils.isEmpty(poi.categoryIndex)) {
                numberPickWheel.setCurrentItem(Integer.valueOf(poi.categoryIndex));
            } else {
                numberPickWheel.setCurrentItem(1);
            }
        }
    }

    /**
     * Shows the category wheel if it is not already visible.
     */
    final void showNumberPicker(){
        if (numberPickLayout != null) {
            if (numberPickLayout.getVisibility() != View.VISIBLE) {
                numberPickLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the category wheel and returns true only when it was visible, so callers can tell
     * whether a tap or back press was used up.
     */
    final boolean hideNumberPicker(){
        if (numberPickLayout != null) {
            if (numberPickLayout.getVisibility() == View.VISIBLE) {
                numberPickLayout.setVisibility(View.GONE);
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds the floor wheel from floorLabels and selects position 3 every time.
     */
    private void setupFloorPicker(){
        if (floorPickWheel != null) {
            floorPickWheel.setTextColors(-1, 0x88ffffff, 0xffffff);
            WheelTextAdapter textAdapter = new WheelTextAdapter(this,
                    R.layout.widget_numberpick_text_layout,
                    R.id.number_pick_tv,
                    floorLabels);
            floorPickWheel.setAdapter(textAdapter);

            floorPickWheel.setCurrentItem(3);
        }
    }

    /**
     * Refreshes the labels first so floors added since the last opening show as shot.
     */
    final void showFloorPicker(){
        refreshFloorOptions();

        if (floorPickLayout != null) {
            if (floorPickLayout.getVisibility() != View.VISIBLE) {
                floorPickLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true only when the floor wheel was visible and has been hidden.
     */
    final boolean hideFloorPicker(){
        if (floorPickLayout != null) {
            if (floorPickLayout.getVisibility() == View.VISIBLE) {
                floorPickLayout.setVisibility(View.GONE);
                return true;
            }
        }

        return false;
    }

    /**
     * Ends editing of a text field: the button goes back to '录入', the field becomes read-only and
     * the keyboard is hidden. The entered text stays in the field for detectChanges and
     * createPoiCopy.
     */
    private void finishInput(TextView button, View edit) {
        button.setText("录入");
        edit.setFocusableInTouchMode(false);
        edit.setFocusable(false);
        KeyboardUtil.hideSoftInput(edit, context);
    }

    private boolean isPhotoPairReady(ImageView first, ImageView second, String firstPath, String secondPath) {
        return false;
    }

    /**
     * Acts on the slot code stored by the tap handler. Door codes open the separate
     * CPSubmitPicPreviewActivity when the file exists and otherwise only show a toast, so door
     * photos never open the camera from here. Address, phone, navi and floor codes go to
     * showPhotoPreview; codes 21-22 use slots 4-5 and 31-32 use slots 2-3.
     */
    final void previewPhoto(){
        switch(pendingPhotoSlot){
        case 11:
            if (isPhotoPairReady(doorFirstPhoto, doorSecondPhoto, photoSlots.get(0).path, photoSlots.get(1).path)) {
                photoSlots.get(0).path = null;
                photoSlots.get(1).path = null;
            }

            if (PathUtils.isFileExists(photoSlots.get(0).path)) {
                CPSubmitPicPreviewActivity.start(context, 0, photoSlots.get(0).path);
            } else{
                showToast(getResources().getString(R.string.verify_file_exist_tip));
            }
            break;
        case 12:
            if (isPhotoPairReady(doorFirstPhoto, doorSecondPhoto, photoSlots.get(0).path, photoSlots.get(1).path)) {
                photoSlots.get(0).path = null;
                photoSlots.get(1).path = null;
            }

            if (PathUtils.isFileExists(photoSlots.get(1).path)) {
                CPSubmitPicPreviewActivity.start(context, 1, photoSlots.get(1).path);
            } else{
                showToast(getResources().getString(R.string.verify_file_exist_tip));
            }
            break;
        case 21:
            if (isPhotoPairReady(addressFirstPhoto, addressSecondPhoto, photoSlots.get(4).path, photoSlots.get(5).path)) {
                photoSlots.get(4).path = null;
                photoSlots.get(5).path = null;
            }

            showPhotoPreview(4, photoSlots.get(4).path);
            break;
        case 22:
            if (isPhotoPairReady(addressFirstPhoto, addressSecondPhoto, photoSlots.get(4).path, photoSlots.get(5).path)) {
                photoSlots.get(4).path = null;
                photoSlots.get(5).path = null;
            }

            showPhotoPreview(5, photoSlots.get(5).path);
            break;
        case 31:
            if (isPhotoPairReady(phoneFirstPhoto, phoneSecondPhoto, photoSlots.get(2).path, photoSlots.get(3).path)) {
                photoSlots.get(2).path = null;
                photoSlots.get(3).path = null;
            }

            showPhotoPreview(2, photoSlots.get(2).path);
            break;
        case 32:
            if (isPhotoPairReady(phoneFirstPhoto, phoneSecondPhoto, photoSlots.get(2).path, photoSlots.get(3).path)) {
                photoSlots.get(2).path = null;
                photoSlots.get(3).path = null;
            }
            showPhotoPreview(3, photoSlots.get(3).path);
            break;
        case 41:
            showPhotoPreview(6, photoSlots.get(6).path);
            break;
        case 42:
            showPhotoPreview(7, photoSlots.get(7).path);
            break;
        case 43:
            showPhotoPreview(8, photoSlots.get(8).path);
            break;
        case 51:
            showPhotoPreview(currentFloorId, floorFirstPath);
            break;
        case 52:
            showPhotoPreview(currentFloorId + 1, floorSecondPath);
            break;
        case 53:
            showPhotoPreview(currentFloorId + 2, floorThirdPath);
            break;
        }
    }

    /**
     * Shows the preview overlay for an existing file and remembers its path and slot key for
     * retake and delete. An empty path opens the camera directly; a path whose file is missing
     * shows a toast, then opens the camera. The bitmap comes from the cache under the slot key
     * when present, otherwise it is loaded and then read back from the cache.
     */
    private void showPhotoPreview(int slotNo, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (new File(path).exists()) {
                previewLayout.setVisibility(View.VISIBLE);

                previewPath = path;
                photoIndex = slotNo;

                if (!TextUtils.isEmpty(previewPath)) {
                    SoftReference<Bitmap> bm = photoCache.getCached(slotNo);
                    if (bm != null) {
                        previewImage.setImageBitmap(bm.get());
                    } else {
                        photoCache.load(slotNo, path, true);
                        previewImage.setImageBitmap((Bitmap) photoCache.getCached(slotNo).get());
                    }
                }
            } else {
                showToast(getResources().getString(R.string.verify_file_exist_tip));
                // wateryDistance was set by the tap handler or by selectFloorView for the current
                // group.
                openCamera(wateryDistance, slotNo);
            }
        } else {
            openCamera(wateryDistance, slotNo);
        }
    }

    /**
     * Without a network it only shows a toast. With one, a null location is filled from
     * LocationService's last known fix, while an existing location copies its coordinates into
     * latitude and longitude, so a first call with no location does not set them.
     */
    private void requestLocation(){
        if (!NetworkUtils.isConnect(this)) {
            showToast(getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            if (location == null) {
                location = LocationService.getInstance().getLastLocation();
            } else {
                this.latitude = location.latitude;
                this.longitude = location.longitude;
            }
        }
    }

    /**
     * Routes every fixed control through mainClickListener, which tells them apart by identity;
     * floor row photos get their own listeners in addFloorView. The last step reveals text rows
     * for groups that already have a first photo.
     */
    private void bindClickListeners() {
        mainLayout.setOnClickListener(mainClickListener);
        categoryLayout.setOnClickListener(mainClickListener);
        numberPickLeftButton.setOnClickListener(mainClickListener);
        numberPickRightButton.setOnClickListener(mainClickListener);
        doorFirstPhoto.setOnClickListener(mainClickListener);
        doorSecondPhoto.setOnClickListener(mainClickListener);
        addressFirstPhoto.setOnClickListener(mainClickListener);
        addressSecondPhoto.setOnClickListener(mainClickListener);
        phoneFirstPhoto.setOnClickListener(mainClickListener);
        phoneSecondPhoto.setOnClickListener(mainClickListener);
        cancelButton.setOnClickListener(mainClickListener);
        submitButton.setOnClickListener(mainClickListener);
        previewLayout.setOnClickListener(mainClickListener);
        previewRetakeButton.setOnClickListener(mainClickListener);
        previewDeleteButton.setOnClickListener(mainClickListener);
        previewCloseButton.setOnClickListener(mainClickListener);
        doorView.setOnClickListener(mainClickListener);
        addressView.setOnClickListener(mainClickListener);
        phoneView.setOnClickListener(mainClickListener);
        addressInputButton.setOnClickListener(mainClickListener);
        phoneInputButton.setOnClickListener(mainClickListener);

        secnicLayout.setOnClickListener(mainClickListener);
        secnicHelpImage.setOnClickListener(mainClickListener);
        secnicFirstPhoto.setOnClickListener(mainClickListener);
        secnicSecondPhoto.setOnClickListener(mainClickListener);
        secnicThirdPhoto.setOnClickListener(mainClickListener);

        addFloorButton.setOnClickListener(mainClickListener);
        floorHelpImage.setOnClickListener(mainClickListener);
        floorPickLeftButton.setOnClickListener(mainClickListener);
        floorPickRightButton.setOnClickListener(mainClickListener);

        updateInputViewsVisibility();
    }

    /**
     * One listener for all fixed controls: the first matching branch runs, and any unmatched view
     * only hides the category wheel. Photo taps set the distance limit, slotGroup, photoMode and
     * pendingPhotoSlot before previewPhoto, which reads them.
     */
    View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mainLayout) {
                // A tap on the background closes both wheels and the keyboard of the field last
                // edited.
                hideNumberPicker();
                hideFloorPicker();
                KeyboardUtil.hideSoftInput(currentInputEdit, context);
            } else if (view == categoryLayout) {
                // Category taps toggle the wheel: a hide that succeeds means it was open,
                // otherwise it is shown.
                if (!hideNumberPicker()) {
                    showNumberPicker();
                }
            } else if (view == numberPickLeftButton || view == numberPickRightButton) {
                // The wheel buttons only close the wheels; no selection is read here.
                hideNumberPicker();
            } else if (view == floorPickLeftButton || view == floorPickRightButton) {
                hideFloorPicker();
            } else if (view == previewLayout || view == previewCloseButton) {
                hidePreview();
            } else if (view == previewRetakeButton) {
                hidePreview();
                // Retake reuses the slot key of the previewed photo and the distance limit last
                // set.
                openCamera(wateryDistance, photoIndex);
            } else if (view == previewDeleteButton) {
                // Deletion waits for the confirm dialog; its OK button runs updatePhotoSlots with
                // the group and position still set from the tap that opened the preview.
                showDropPhotoDialog();
            } else if (view == cancelButton) {
                confirmExit();
            } else if (view == submitButton) {
                // Text edits are checked first so a save with only text changes is not refused.
                detectChanges();
                onSaveClick();
            } else if (view == addressInputButton) {
                currentInputButton = addressInputButton;
                currentInputEdit = addressEdit;
                // The button toggles editing: a focusable field is closed by finishInput, a
                // read-only one is opened, focused and its button relabelled '确定'.
                if (addressEdit.isFocusable()) {
                    finishInput(addressInputButton, addressEdit);
                } else {
                    addressEdit.setFocusableInTouchMode(true);
                    addressEdit.setFocusable(true);
                    addressEdit.requestFocus();
                    addressInputButton.setText("确定");
                }
            } else if (view == phoneInputButton) {
                currentInputButton = phoneInputButton;
                currentInputEdit = phoneEdit;
                if (phoneEdit.isFocusable()) {
                    finishInput(phoneInputButton, phoneEdit);
                } else {
                    phoneEdit.setFocusableInTouchMode(true);
                    phoneEdit.setFocusable(true);
                    phoneEdit.requestFocus();
                    phoneInputButton.setText("确定");
                }
            } else if (view == doorFirstPhoto || view == doorSecondPhoto) {
                if (shootEnabled) {
                    // Door photos use the modify distance, group 10 and codes 11 or 12.
                    wateryDistance = ConfigDataManager.mModify_distance;
                    slotGroup = 10;
                    photoMode = view == doorFirstPhoto ? 1 : 2;
                    pendingPhotoSlot = view == doorFirstPhoto ? 11 : 12;
                    previewPhoto();
                }
            } else if (view == addressFirstPhoto || view == addressSecondPhoto) {
                if (shootEnabled) {
                    // Address photos use the phone-address distance, group 20 and codes 21 or 22.
                    wateryDistance = ConfigDataManager.mPhone_Address_distance;
                    slotGroup = 20;
                    photoMode = view == addressFirstPhoto ? 1 : 2;
                    pendingPhotoSlot = view == addressFirstPhoto ? 21 : 22;
                    previewPhoto();
                }
            } else if (view == phoneFirstPhoto || view == phoneSecondPhoto) {
                if (shootEnabled) {
                    // Phone photos use the same distance as address photos, group 30 and codes 31
                    // or 32.
                    wateryDistance = ConfigDataManager.mPhone_Address_distance;
                    slotGroup = 30;
                    photoMode = view == phoneFirstPhoto ? 1 : 2;
                    pendingPhotoSlot = view == phoneFirstPhoto ? 31 : 32;
                    previewPhoto();
                }
            } else if (view == secnicFirstPhoto || view == secnicSecondPhoto || view == secnicThirdPhoto) {
                if (shootEnabled) {
                    // Navi photos use the modify distance, group 40 and codes 41 to 43.
                    wateryDistance = ConfigDataManager.mModify_distance;
                    slotGroup = 40;
                    if (view == secnicFirstPhoto) {
                        photoMode = 1;
                        pendingPhotoSlot = 41;
                    } else if (view == secnicSecondPhoto) {
                        photoMode = 2;
                        pendingPhotoSlot = 42;
                    } else {
                        photoMode = 3;
                        pendingPhotoSlot = 43;
                    }
                    previewPhoto();
                }
            } else if (view == addFloorButton) {
                if (shootEnabled && floorEnabled) {
                    // Adding a floor opens the floor wheel.
                    showFloorPicker();
                }
            } else {
                hideNumberPicker();
            }
        }
    };

    /**
     * Returns the phone field to read-only with its button labelled '录入'.
     */
    final void resetPhoneInput() {
        phoneEdit.setFocusableInTouchMode(false);
        phoneEdit.setFocusable(false);
        phoneEdit.clearFocus();
        phoneInputButton.setText("录入");
    }

    /**
     * Returns the address field to read-only with its button labelled '录入'.
     */
    final void resetAddressInput() {
        addressEdit.setFocusableInTouchMode(false);
        addressEdit.setFocusable(false);
        addressInputButton.clearFocus();
        addressInputButton.setText("录入");
    }

    /**
     * Re-enables both bottom buttons and shows the address or phone text row when that group has a
     * first photo. It never hides a row; updatePhotoSlots hides it when the group's last photo is
     * deleted.
     */
    private void updateInputViewsVisibility() {
        cancelButton.setEnabled(true);
        submitButton.setEnabled(true);

        if (!TextUtils.isEmpty(photoSlots.get(4).path)) {
            if (addressInputLayout.getVisibility() == View.GONE) {
                addressInputLayout.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(photoSlots.get(2).path)) {
            if (phoneInputLayout.getVisibility() == View.GONE) {
                phoneInputLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Compares edited text with the loaded values and sets hasChanges when any differ; it never
     * clears the flag, so photo changes recorded earlier survive. Loaded null or empty text counts
     * as '', so loaded discuss null with an empty box compares '' with '' and leaves the flag
     * alone.
     */
    final void detectChanges() {
        if (poiType == 2) {
            if (!TextUtils.equals(TextUtils.isEmpty(remarkText) ? "" : remarkText, remarkEdit.getText().toString())) {
                hasChanges = true;
            }
        } else {
            if (!TextUtils.equals(TextUtils.isEmpty(discussText) ? "" : discussText, discussEdit.getText().toString())) {
                hasChanges = true;
            }
        }

        // Only type 0 compares the title with the category it was taken from.
        if (poiType == 0) {
            if (!TextUtils.equals(poiTitle, TextUtils.isEmpty(poi.newCategory) ? poi.category : poi.newCategory)) {
                hasChanges = true;
            }
        }

        // An empty loaded address counts as changed only when the field is non-empty; otherwise
        // the texts must match exactly. The phone text follows the same rule.
        if (TextUtils.isEmpty(poi.addressText)){
            if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
                hasChanges = true;
            }
        } else if (!poi.addressText.equals(addressEdit.getText().toString())) {
            hasChanges = true;
        }

        if (TextUtils.isEmpty(poi.phoneText)){
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                hasChanges = true;
            }
        } else if (!poi.phoneText.equals(phoneEdit.getText().toString())) {
            hasChanges = true;
        }
    }

    /**
     * Shows the progress dialog, rebuilds the path strings on poi, which may delete replaced
     * files, and builds the copy. A null copy re-enables the save button and reports failure.
     */
    private boolean prepareSave() {
        showProgressDialog(context.getResources().getString(R.string.cpphotographactivity_save));
        buildAllPaths();
        savedPoi = createPoiCopy();
        if(savedPoi == null){
            submitButton.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Saves only after a change was recorded. On success the copy is stored through
     * GoldDataManager, returned under 'verify_poi_object' with RESULT_OK and the activity
     * finishes; with no change it only shows a toast.
     */
    final void onSaveClick() {
        if (hasChanges) {
            if (prepareSave()) {
                GoldDataManager.getInstance().updateMessage(savedPoi);
                dismissProgressDialog();

                showToast(getResources().getString(R.string.update_success));
                Intent result = new Intent();
                result.putExtra("verify_poi_object", savedPoi);
                setResult(Activity.RESULT_OK, result);

                // setResult runs before finish so the caller receives the copy.
                finish();
            }
            // Also runs after a failed prepareSave, closing the dialog it opened.
            dismissProgressDialog();
        } else {
            showToast(getResources().getString(R.string.verify_save_no_tip));
        }
    }

    /**
     * Joins the paths whose files exist with '|', skipping missing ones: both existing give 'a|b',
     * only the second gives 'b', and neither gives null.
     */
    private String joinTwoPaths(String firstPath, String secondPath){
        String ret = null;

        if (PathUtils.isFileExists(firstPath)) {
            ret = firstPath;
        }

        if (PathUtils.isFileExists(secondPath)) {
            if (PathUtils.isFileExists(ret)) {
                ret = ret + "|" + secondPath;
            } else {
                ret = secondPath;
            }
        }

        return ret;
    }

    /**
     * Three-path form of joinTwoPaths, e.g. a missing first file with the others present gives
     * 'b|c'.
     */
    private String joinThreePaths(String firstPath, String secondPath, String thirdPath) {
        String ret = null;

        if (PathUtils.isFileExists(firstPath)) {
            ret = firstPath;
        } else {
            ret = null;
        }

        if (PathUtils.isFileExists(secondPath)) {
            if (!TextUtils.isEmpty(ret)) {
                ret = ret + "|" + secondPath;
            } else {
                ret = secondPath;
            }
        }

        if (PathUtils.isFileExists(thirdPath)) {
            if (!TextUtils.isEmpty(ret)) {
                ret = ret + "|" + thirdPath;
            } else {
                ret = thirdPath;
            }
        }

        return ret;
    }

    /**
     * For types other than 2, deletes the current files of address slots 4-5 and phone slots 2-3
     * that are not originals, keeping files that came with the record.
     */
    final void cleanupUnusedPhotos() {
        if (poiType != 2) {
            if (photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal){

            } else if (photoSlots.get(4).isOriginal && !photoSlots.get(5).isOriginal){
                deletePhotoFile(photoSlots.get(5).path);
            } else if (!photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal){
                deletePhotoFile(photoSlots.get(4).path);
            } else if (!photoSlots.get(4).isOriginal && !photoSlots.get(5).isOriginal){
                deletePhotoFile(photoSlots.get(4).path);
                deletePhotoFile(photoSlots.get(5).path);
            }

            if (photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal){

            } else if (photoSlots.get(2).isOriginal && !photoSlots.get(3).isOriginal){
                deletePhotoFile(photoSlots.get(3).path);
            } else if (!photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal){
                deletePhotoFile(photoSlots.get(2).path);
            } else if (!photoSlots.get(2).isOriginal && !photoSlots.get(3).isOriginal){
                deletePhotoFile(photoSlots.get(2).path);
                deletePhotoFile(photoSlots.get(3).path);
            }
        }
    }

    /**
     * Writes poi.doorPaths from the existing files in slots 0 and 1, then deletes original files
     * no slot keeps. A slot whose isOriginal is false no longer holds its loaded photo, so its
     * originalPath is deleted and cleared, unless that file moved into slot 0 after a delete.
     * doorPhotoFlag is '1' when any door path remains, else '0'.
     */
    private void buildDoorPaths(){
        poi.doorPaths = joinTwoPaths(photoSlots.get(0).path, photoSlots.get(1).path);
        if (photoSlots.get(0).isOriginal && photoSlots.get(1).isOriginal) {
        } else if (photoSlots.get(0).isOriginal && !photoSlots.get(1).isOriginal) {
            // Example: deleting an original first photo moves slot 1's original into slot 0, so
            // slot 0's path equals slot 1's originalPath and that file must stay.
            if (!photoSlots.get(0).path.equals(photoSlots.get(1).originalPath)) {
                deletePhotoFile(photoSlots.get(1).originalPath);
                photoSlots.get(1).originalPath = null;
            }
        } else if (!photoSlots.get(0).isOriginal && photoSlots.get(1).isOriginal) {
            deletePhotoFile(photoSlots.get(0).originalPath);
            photoSlots.get(0).originalPath = null;
        } else if (!photoSlots.get(0).isOriginal && !photoSlots.get(1).isOriginal) {
            deletePhotoFile(photoSlots.get(0).originalPath);
            deletePhotoFile(photoSlots.get(1).originalPath);
            photoSlots.get(0).originalPath = null;
            photoSlots.get(1).originalPath = null;
        }

        if (!TextUtils.isEmpty(poi.doorPaths)) {
            poi.doorPhotoFlag = "1";
        } else {
            poi.doorPhotoFlag = "0";
        }
    }

    /**
     * Builds poi.addressPaths and addressPhotoFlag from slots 4 and 5, with the same deletion
     * rules as buildDoorPaths.
     */
    private void buildPhonePaths(){
        poi.addressPaths = joinTwoPaths(photoSlots.get(4).path, photoSlots.get(5).path);
        if (photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal) {
        } else if (photoSlots.get(4).isOriginal && !photoSlots.get(5).isOriginal) {
            if (!photoSlots.get(4).path.equals(photoSlots.get(5).originalPath)) {
                deletePhotoFile(photoSlots.get(5).originalPath);
                photoSlots.get(5).originalPath = null;
            }
        } else if (!photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal) {
            deletePhotoFile(photoSlots.get(4).originalPath);
            photoSlots.get(4).originalPath = null;
        } else if (!photoSlots.get(4).isOriginal && !photoSlots.get(5).isOriginal) {
            deletePhotoFile(photoSlots.get(4).originalPath);
            deletePhotoFile(photoSlots.get(5).originalPath);
            photoSlots.get(4).originalPath = null;
            photoSlots.get(5).originalPath = null;
        }

        if (!TextUtils.isEmpty(poi.addressPaths)) {
            poi.addressPhotoFlag = "1";
        } else {
            poi.addressPhotoFlag = "0";
        }
    }

    /**
     * Builds poi.phonePaths and phonePhotoFlag from slots 2 and 3, with the same deletion rules.
     */
    private void buildAddressPaths(){
        poi.phonePaths = joinTwoPaths(photoSlots.get(2).path, photoSlots.get(3).path);
        if (photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal) {
        } else if (photoSlots.get(2).isOriginal && !photoSlots.get(3).isOriginal) {
            if (!photoSlots.get(2).path.equals(photoSlots.get(3).originalPath)) {
                deletePhotoFile(photoSlots.get(3).originalPath);
                photoSlots.get(3).originalPath = null;
            }
        } else if (!photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal) {
            deletePhotoFile(photoSlots.get(2).originalPath);
            photoSlots.get(2).originalPath = null;
        } else if (!photoSlots.get(2).isOriginal && !photoSlots.get(3).isOriginal) {
            deletePhotoFile(photoSlots.get(2).originalPath);
            deletePhotoFile(photoSlots.get(3).originalPath);
            photoSlots.get(2).originalPath = null;
            photoSlots.get(3).originalPath = null;
        }

        if (!TextUtils.isEmpty(poi.phonePaths)) {
            poi.phonePhotoFlag = "1";
        } else {
            poi.phonePhotoFlag = "0";
        }
    }

    /**
     * Writes poi.naviPaths from slots 6-8 and deletes the original files of slots no longer
     * holding an original, skipping a file that moved one slot forward after a delete. The
     * patterns all-original and (new, original, original) delete nothing. naviFlag is 1 when any
     * navi path remains, else 0.
     */
    private void buildSecnicPaths(){
        poi.naviPaths = joinThreePaths(photoSlots.get(6).path, photoSlots.get(7).path, photoSlots.get(8).path);
        if (!photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
            deletePhotoFile(photoSlots.get(6).originalPath);
            deletePhotoFile(photoSlots.get(7).originalPath);
            deletePhotoFile(photoSlots.get(8).originalPath);
        } else if (!photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
            deletePhotoFile(photoSlots.get(6).originalPath);
            deletePhotoFile(photoSlots.get(7).originalPath);
        } else if (!photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
            deletePhotoFile(photoSlots.get(6).originalPath);
            if (!photoSlots.get(7).path.equals(photoSlots.get(8).originalPath)) {
                deletePhotoFile(photoSlots.get(8).originalPath);
            }
        } else if (photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
            if (!photoSlots.get(6).path.equals(photoSlots.get(7).originalPath)) {
                deletePhotoFile(photoSlots.get(7).originalPath);
            }
            deletePhotoFile(photoSlots.get(8).originalPath);
        } else if (photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
            if (!photoSlots.get(7).path.equals(photoSlots.get(8).originalPath)) {
                deletePhotoFile(photoSlots.get(8).originalPath);
            }
        } else if (photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
            deletePhotoFile(photoSlots.get(6).originalPath);
            if (!photoSlots.get(7).path.equals(photoSlots.get(8).originalPath)) {
                deletePhotoFile(photoSlots.get(7).originalPath);
            }
        }

        if (!TextUtils.isEmpty(poi.naviPaths)) {
            poi.naviFlag = 1;
        } else {
            poi.naviFlag = 0;
        }
    }

    /**
     * Rebuilds the floor photo set from floorNumberList: floor n joins slots n*10 to n*10+2, e.g.
     * '1,3' reads keys 10-12 and 30-32, and only floors with an existing file enter the set.
     * Original files are deleted by the same patterns as buildSecnicPaths, and the new set
     * replaces poi's floor list, path text and photos with the floor price attached.
     */
    private void buildFloorPaths(){
        // floorNumberList is filled by addFloorView, which updateFloorSlots calls at least once
        // when the floor rows are built. Without rows the loaded floor data is kept as it is.
        if (TextUtils.isEmpty(floorNumberList)) {
            return;
        }
        String [] levels = floorNumberList.split(",");
        int currentKey = 0;
        FloorPhotoSet floorSet = new FloorPhotoSet();

        for (int i = 0; i < levels.length; i++) {
            // Each listed floor needs its three slots, which addFloorView creates for every row.
            currentKey = Integer.valueOf(levels[i]) * 10;
            String url = joinThreePaths(photoSlots.get(currentKey).path, photoSlots.get(currentKey + 1).path, photoSlots.get(currentKey + 2).path);

            if (!TextUtils.isEmpty(url)) {
                floorSet.putPaths(Integer.valueOf(levels[i]), url);
            }
            if (!photoSlots.get(currentKey).isOriginal && !photoSlots.get(currentKey + 1).isOriginal && !photoSlots.get(currentKey + 2).isOriginal) {
                deletePhotoFile(photoSlots.get(currentKey).originalPath);
                deletePhotoFile(photoSlots.get(currentKey + 1).originalPath);
                deletePhotoFile(photoSlots.get(currentKey + 2).originalPath);
            } else if (!photoSlots.get(currentKey).isOriginal && !photoSlots.get(currentKey + 1).isOriginal && photoSlots.get(currentKey + 2).isOriginal) {
                deletePhotoFile(photoSlots.get(currentKey).originalPath);
                deletePhotoFile(photoSlots.get(currentKey + 1).originalPath);
            } else if (!photoSlots.get(currentKey).isOriginal && photoSlots.get(currentKey + 1).isOriginal && !photoSlots.get(currentKey + 2).isOriginal) {
                deletePhotoFile(photoSlots.get(currentKey).originalPath);
                if (!photoSlots.get(currentKey + 1).path.equals(photoSlots.get(currentKey + 2).originalPath)) {
                    deletePhotoFile(photoSlots.get(currentKey + 2).originalPath);
                }
            } else if (photoSlots.get(currentKey).isOriginal && !photoSlots.get(currentKey + 1).isOriginal && !photoSlots.get(currentKey + 2).isOriginal) {
                if (!photoSlots.get(currentKey).path.equals(photoSlots.get(currentKey + 1).originalPath)) {
                    deletePhotoFile(photoSlots.get(currentKey + 1).originalPath);
                }
                deletePhotoFile(photoSlots.get(currentKey + 2).originalPath);
            } else if (photoSlots.get(currentKey).isOriginal && photoSlots.get(currentKey + 1).isOriginal && !photoSlots.get(currentKey + 2).isOriginal) {
                if (!photoSlots.get(currentKey + 1).path.equals(photoSlots.get(currentKey + 2).originalPath)) {
                    deletePhotoFile(photoSlots.get(currentKey + 2).originalPath);
                }
            } else if (photoSlots.get(currentKey).isOriginal && !photoSlots.get(currentKey + 1).isOriginal && photoSlots.get(currentKey + 2).isOriginal) {
                deletePhotoFile(photoSlots.get(currentKey).originalPath);
                if (!photoSlots.get(currentKey + 1).path.equals(photoSlots.get(currentKey + 2).originalPath)) {
                    deletePhotoFile(photoSlots.get(currentKey + 1).originalPath);
                }
            }
        }

        if (floorSet != null) {
            poi.floorList = floorSet.getFloors();
            poi.floorPathText = floorSet.getPathText();
            poi.floorPhotos = floorSet;
            floorSet.setPrice(poi.floorPrice);
        }
    }

    /**
     * Path building runs only for task types other than 2; type 2 keeps doorPaths as loaded.
     * Navi and floor paths are built only for their own kind.
     */
    private void buildAllPaths(){
        if (poiType != 2) {
            // The builders write the strings and flags on poi that createPoiCopy then copies, so
            // they run before it in prepareSave.
            buildDoorPaths();
            buildPhonePaths();
            buildAddressPaths();

            if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_NAVI)) {
                buildSecnicPaths();
            }

            if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_WATERY)) {
                buildFloorPaths();
            }
        }
    }

    /**
     * Builds the record returned to the caller from poi's fields, just rewritten by buildAllPaths,
     * and from the current text boxes; status is set to 1. Navi and floor fields are copied only
     * for their kinds, and any field not assigned here keeps PhotoRecord's default.
     */
    private PhotoRecord createPoiCopy() {
        PhotoRecord result = new PhotoRecord();

        result.taskType = poiType;

        result.latitude = poi.latitude;
        result.longitude = poi.longitude;
        result.shootLatitude = poi.shootLatitude;
        result.shootLongitude = poi.shootLongitude;

        result.poiName = poi.poiName;
        result.submitTime = poi.submitTime;
        result.taskId = poi.taskId;
        result.poiId = poi.poiId;
        result.doorPrice = poi.doorPrice;
        result.addressPrice = poi.addressPrice;
        result.phonePrice = poi.phonePrice;
        result.errorPrice = poi.errorPrice;
        result.totalPrice = poi.totalPrice;

        result.doorPaths = poi.doorPaths;
        result.addressPaths = poi.addressPaths;
        result.phonePaths = poi.phonePaths;

        result.doorVerified = poi.doorVerified;
        result.addressVerified = poi.addressVerified;
        result.phoneVerified = poi.phoneVerified;
        result.verifyState = poi.verifyState;
        result.status = 1;
        result.userId = poi.userId;

        result.doorPhotoFlag = poi.doorPhotoFlag;
        result.addressPhotoFlag = poi.addressPhotoFlag;
        result.phonePhotoFlag = poi.phonePhotoFlag;
        result.shootFlag = poi.shootFlag;

        result.taskLatitude = poi.taskLatitude;
        result.taskLongitude = poi.taskLongitude;

        result.verifyLatitude = poi.verifyLatitude;
        result.verifyLongitude = poi.verifyLongitude;

        // Both boxes are read whatever the type; the box hidden by updateDiscussView is never
        // prefilled, so it gives an empty string.
        result.discuss = discussEdit.getText().toString();
        result.remark = remarkEdit.getText().toString();

        result.index = poi.index;

        result.category = poi.category;

        result.newCategory = poi.newCategory;
        result.categoryIndex = poi.categoryIndex;

        result.addressText = poi.addressText;

        result.poiKind = poi.poiKind;
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_NAVI)) {
            result.naviFlag = poi.naviFlag;
            result.naviPaths = poi.naviPaths;
            result.naviPrice = poi.naviPrice;
        }
        if (poi.poiKind != null && poi.poiKind.equals(CPApplication.POI_TYPE_WATERY)) {
            result.floorList = poi.floorList;
            result.floorPhotos = poi.floorPhotos;
            result.floorPathText = poi.floorPathText;
            result.floorPrice = poi.floorPrice;
        }

        // Overwrites the addressText copied above with the edited text.
        result.addressText = addressEdit.getText().toString();
        result.phoneText = phoneEdit.getText().toString();

        result.addressTextBonus = poi.addressTextBonus;
        result.phoneTextBonus = poi.phoneTextBonus;

        return result;
    }

    /**
     * Applies a confirmed delete to the current group. updatePhotoViews2 or updatePhotoViews3
     * first redraws the images and returns a code, then the slots shift to match. A slot receiving
     * a moved photo takes that photo's isOriginal; a removed photo's file is deleted only when it
     * was new, because original files are deleted at save by the build*Paths methods through
     * originalPath.
     */
    final void updatePhotoSlots() {
        hasChanges = true;

        int res;

        switch (slotGroup) {
        case 10:
            res = updatePhotoViews2(doorFirstPhoto, doorSecondPhoto, photoSlots.get(0).path, photoSlots.get(1).path);
            // Code 1: first deleted, second moves into slot 0. E.g. slot 0 new 'n.jpg' and slot 1
            // original 'o.jpg': n.jpg is deleted, slot 0 holds o.jpg as original and slot 1 is
            // empty.
            if (res == 1) {
                if (photoSlots.get(0).isOriginal && photoSlots.get(1).isOriginal) {
                    photoSlots.get(0).isOriginal = true;
                } else if (photoSlots.get(0).isOriginal && !photoSlots.get(1).isOriginal) {
                    photoSlots.get(0).isOriginal = false;
                } else if (!photoSlots.get(0).isOriginal && photoSlots.get(1).isOriginal) {
                    deletePhotoFile(photoSlots.get(0).path);
                    photoSlots.get(0).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(0).path);
                    photoSlots.get(0).isOriginal = false;
                }

                photoSlots.get(0).path = photoSlots.get(1).path;
                photoSlots.get(1).path = null;
                photoSlots.get(1).isOriginal = false;
            } else if (res ==2) {
                if (!photoSlots.get(0).isOriginal) {
                    deletePhotoFile(photoSlots.get(0).path);
                }
                photoSlots.get(0).path = null;
                photoSlots.get(0).isOriginal = false;
            } else if (res ==3) {
                if (!photoSlots.get(1).isOriginal) {
                    deletePhotoFile(photoSlots.get(1).path);
                }
                photoSlots.get(1).path = null;
                photoSlots.get(1).isOriginal = false;
            }
            break;
        case 20:
            res = updatePhotoViews2(addressFirstPhoto, addressSecondPhoto, photoSlots.get(4).path, photoSlots.get(5).path);
            if (res == 1) {
                if (photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal) {
                    photoSlots.get(4).isOriginal = true;
                } else if (photoSlots.get(4).isOriginal && !photoSlots.get(5).isOriginal) {
                    photoSlots.get(4).isOriginal = false;
                } else if (!photoSlots.get(4).isOriginal && photoSlots.get(5).isOriginal) {
                    deletePhotoFile(photoSlots.get(4).path);
                    photoSlots.get(4).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(4).path);
                    photoSlots.get(4).isOriginal = false;
                }
                photoSlots.get(4).path = photoSlots.get(5).path;
                photoSlots.get(5).path = null;
                photoSlots.get(5).isOriginal = false;
            } else if (res ==2) {
                if (!photoSlots.get(4).isOriginal) {
                    deletePhotoFile(photoSlots.get(4).path);
                }
                photoSlots.get(4).path = null;
                photoSlots.get(4).isOriginal = false;

                // With no address photo left, the address text is cleared and its row hidden; the
                // phone group does the same.
                addressEdit.setText("");
                addressInputLayout.setVisibility(View.GONE);
            } else if (res ==3) {
                if (!photoSlots.get(5).isOriginal) {
                    deletePhotoFile(photoSlots.get(5).path);
                }
                photoSlots.get(5).path = null;
                photoSlots.get(5).isOriginal = false;
            }
            break;
        case 30:
            res = updatePhotoViews2(phoneFirstPhoto, phoneSecondPhoto, photoSlots.get(2).path, photoSlots.get(3).path);
            if (res == 1) {
                if (photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal) {
                    photoSlots.get(2).isOriginal = true;
                } else if (photoSlots.get(2).isOriginal && !photoSlots.get(3).isOriginal) {
                    photoSlots.get(2).isOriginal = false;
                } else if (!photoSlots.get(2).isOriginal && photoSlots.get(3).isOriginal) {
                    deletePhotoFile(photoSlots.get(2).path);
                    photoSlots.get(2).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(2).path);
                    photoSlots.get(2).isOriginal = false;
                }
                photoSlots.get(2).path = photoSlots.get(3).path;
                photoSlots.get(3).path = null;
                photoSlots.get(3).isOriginal = false;
            } else if (res ==2) {
                if (!photoSlots.get(2).isOriginal) {
                    deletePhotoFile(photoSlots.get(2).path);
                }
                photoSlots.get(2).path = null;
                photoSlots.get(2).isOriginal = false;

                phoneEdit.setText("");
                phoneInputLayout.setVisibility(View.GONE);
            } else if (res ==3) {
                if (!photoSlots.get(3).isOriginal) {
                    deletePhotoFile(photoSlots.get(3).path);
                }
                photoSlots.get(3).path = null;
                photoSlots.get(3).isOriginal = false;
            }
            break;
        // Codes from updatePhotoViews3: 1 first deleted with two later photos, 2 first deleted
        // with one, 3 the only photo deleted, 4 second deleted with a third, 5 second deleted
        // alone, 6 third deleted.
        case 40:
            res = updatePhotoViews3(secnicFirstPhoto, secnicSecondPhoto, secnicThirdPhoto,
                    photoSlots.get(6).path, photoSlots.get(7).path, photoSlots.get(8).path);
            if (res == 1) {
                // In the listed patterns the isOriginal flags move along with the files they
                // belong to. Any other pattern deletes slot 6's current file when it was a new
                // photo and marks both shifted slots as new.
                if (photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
                    photoSlots.get(6).isOriginal = true;
                    photoSlots.get(7).isOriginal = true;
                } else if (photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
                    photoSlots.get(6).isOriginal = false;
                    photoSlots.get(7).isOriginal = true;
                } else if (photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
                    photoSlots.get(6).isOriginal = true;
                    photoSlots.get(7).isOriginal = false;
                } else if (!photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
                    deletePhotoFile(photoSlots.get(6).path);
                    photoSlots.get(6).isOriginal = true;
                    photoSlots.get(7).isOriginal = false;
                } else {
                    if (!photoSlots.get(6).isOriginal) {
                        deletePhotoFile(photoSlots.get(6).path);
                    }
                    photoSlots.get(6).isOriginal = false;
                    photoSlots.get(7).isOriginal = false;
                }
                // Paths shift one place forward and slot 8 empties.
                photoSlots.get(6).path = photoSlots.get(7).path;
                photoSlots.get(7).path = photoSlots.get(8).path;
                photoSlots.get(8).path = null;
                photoSlots.get(8).isOriginal = false;
            } else if (res ==2) {
                if (photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal) {
                    photoSlots.get(6).isOriginal = true;
                } else if (photoSlots.get(6).isOriginal && !photoSlots.get(7).isOriginal) {
                    photoSlots.get(6).isOriginal = false;
                } else if (!photoSlots.get(6).isOriginal && photoSlots.get(7).isOriginal) {
                    deletePhotoFile(photoSlots.get(6).path);
                    photoSlots.get(6).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(6).path);
                    photoSlots.get(6).isOriginal = false;
                }
                photoSlots.get(6).path = photoSlots.get(7).path;
                photoSlots.get(7).path = null;
                photoSlots.get(7).isOriginal = false;
            } else if (res ==3) {
                if (!photoSlots.get(6).isOriginal) {
                    deletePhotoFile(photoSlots.get(6).path);
                }
                photoSlots.get(6).path = null;
                photoSlots.get(6).isOriginal = false;
            } else if (res ==4) {
                if (photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
                    photoSlots.get(7).isOriginal = true;
                } else if (photoSlots.get(7).isOriginal && !photoSlots.get(8).isOriginal) {
                    photoSlots.get(7).isOriginal = false;
                } else if (!photoSlots.get(7).isOriginal && photoSlots.get(8).isOriginal) {
                    deletePhotoFile(photoSlots.get(7).path);
                    photoSlots.get(7).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(7).path);
                    photoSlots.get(7).isOriginal = false;
                }
                photoSlots.get(7).path = photoSlots.get(8).path;
                photoSlots.get(8).path = null;
                photoSlots.get(8).isOriginal = false;
            } else if (res ==5) {
                if (!photoSlots.get(7).isOriginal) {
                    deletePhotoFile(photoSlots.get(7).path);
                }
                photoSlots.get(7).path = null;
                photoSlots.get(7).isOriginal = false;
            } else if (res ==6) {
                if (!photoSlots.get(8).isOriginal) {
                    deletePhotoFile(photoSlots.get(8).path);
                }
                photoSlots.get(8).path = null;
                photoSlots.get(8).isOriginal = false;
            }
            break;
        // Floor rows use the same codes on keys currentFloorId to currentFloorId+2, so
        // selectFloorView must have made the row current and bound its views.
        case 50:
            res = updatePhotoViews3(floorFirstPhoto, floorSecondPhoto, floorThirdPhoto,
                    photoSlots.get(currentFloorId).path, photoSlots.get(currentFloorId + 1).path, photoSlots.get(currentFloorId + 2).path);
            if (res == 1) {
                if (photoSlots.get(currentFloorId).isOriginal && photoSlots.get(currentFloorId + 1).isOriginal && photoSlots.get(currentFloorId + 2).isOriginal) {
                    photoSlots.get(currentFloorId).isOriginal = true;
                    photoSlots.get(currentFloorId + 1).isOriginal = true;
                } else if (photoSlots.get(currentFloorId).isOriginal && !photoSlots.get(currentFloorId + 1).isOriginal && photoSlots.get(currentFloorId + 2).isOriginal) {
                    photoSlots.get(currentFloorId).isOriginal = false;
                    photoSlots.get(currentFloorId + 1).isOriginal = true;
                } else if (photoSlots.get(currentFloorId).isOriginal && photoSlots.get(currentFloorId + 1).isOriginal && !photoSlots.get(currentFloorId + 2).isOriginal) {
                    photoSlots.get(currentFloorId).isOriginal = true;
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                } else if (!photoSlots.get(currentFloorId).isOriginal && photoSlots.get(currentFloorId + 1).isOriginal && photoSlots.get(currentFloorId + 2).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId).path);
                    photoSlots.get(currentFloorId).isOriginal = true;
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                } else {
                    deletePhotoFile(photoSlots.get(currentFloorId).path);
                    photoSlots.get(currentFloorId).isOriginal = false;
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                }
                photoSlots.get(currentFloorId).path = photoSlots.get(currentFloorId + 1).path;
                photoSlots.get(currentFloorId + 1).path = photoSlots.get(currentFloorId + 2).path;
                photoSlots.get(currentFloorId + 2).path = null;
                photoSlots.get(currentFloorId + 2).isOriginal = false;
            } else if (res ==2) {
                if (photoSlots.get(currentFloorId).isOriginal && photoSlots.get(currentFloorId + 1).isOriginal) {
                    photoSlots.get(currentFloorId).isOriginal = true;
                } else if (photoSlots.get(currentFloorId).isOriginal && !photoSlots.get(currentFloorId + 1).isOriginal) {
                    photoSlots.get(currentFloorId).isOriginal = false;
                } else if (!photoSlots.get(currentFloorId).isOriginal && photoSlots.get(currentFloorId + 1).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId).path);
                    photoSlots.get(currentFloorId).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(currentFloorId).path);
                    photoSlots.get(currentFloorId).isOriginal = false;
                }
                photoSlots.get(currentFloorId).path = photoSlots.get(currentFloorId + 1).path;
                photoSlots.get(currentFloorId + 1).path = null;
                photoSlots.get(currentFloorId + 1).isOriginal = false;
            } else if (res ==3) {
                if (!photoSlots.get(currentFloorId).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId).path);
                }
                photoSlots.get(currentFloorId).path = null;
                photoSlots.get(currentFloorId).isOriginal = false;
            } else if (res ==4) {
                if (photoSlots.get(currentFloorId + 1).isOriginal && photoSlots.get(currentFloorId + 2).isOriginal) {
                    photoSlots.get(currentFloorId + 1).isOriginal = true;
                } else if (photoSlots.get(currentFloorId + 1).isOriginal && !photoSlots.get(currentFloorId + 2).isOriginal) {
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                } else if (!photoSlots.get(currentFloorId + 1).isOriginal && photoSlots.get(currentFloorId + 2).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId + 1).path);
                    photoSlots.get(currentFloorId + 1).isOriginal = true;
                } else {
                    deletePhotoFile(photoSlots.get(currentFloorId + 1).path);
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                }
                photoSlots.get(currentFloorId + 1).path = photoSlots.get(currentFloorId + 2).path;
                photoSlots.get(currentFloorId + 2).path = null;
                photoSlots.get(currentFloorId + 2).isOriginal = false;
            } else if (res ==5) {
                if (!photoSlots.get(currentFloorId + 1).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId + 1).path);
                }
                photoSlots.get(currentFloorId + 1).path = null;
                photoSlots.get(currentFloorId + 1).isOriginal = false;
            } else if (res ==6) {
                if (!photoSlots.get(currentFloorId + 2).isOriginal) {
                    deletePhotoFile(photoSlots.get(currentFloorId + 2).path);
                }
                photoSlots.get(currentFloorId + 2).path = null;
                photoSlots.get(currentFloorId + 2).isOriginal = false;
            }
            break;
        }

        // Text rows are shown again where a first photo still exists.
        updateInputViewsVisibility();
    }

    /**
     * Redraws a two-photo row for a delete and returns what happened. For photoMode 1, if the
     * second file exists its bitmap moves into the first view and the second view becomes the
     * add-next button, code 1; otherwise the first view gets its group placeholder and the second
     * is made invisible, code 2. photoMode 2 resets the second view, code 3; other modes return 0.
     */
    private int updatePhotoViews2(ImageView leftImage, ImageView rightImage,
                                  String leftPath, String rightPath) {
        int res = 0;
        int index = 0;

        switch (photoMode) {
        case 1: {
            if (PathUtils.isFileExists(rightPath)){
                switch (pendingPhotoSlot) {
                case 21:
                    index = 4;
                    break;
                case 31:
                    index = 2;
                    break;
                case 11:
                default:
                    index = 0;
                    break;
                }
                // Code 21 caches under 4 and 31 under 2, the first slots of the address and phone
                // groups; any other code uses 0.
                leftImage.setImageBitmap((Bitmap) photoCache.loadBitmap(index, rightPath, true).get());
                leftImage.setBackgroundResource(0);

                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
                res = 1;
            } else {
                leftImage.setImageBitmap(null);
                if (slotGroup == 10) {
                    leftImage.setBackgroundResource(R.drawable.btn_door_selector);
                } else if (slotGroup == 20) {
                    leftImage.setBackgroundResource(R.drawable.btn_address_selector);
                } else if (slotGroup == 30) {
                    leftImage.setBackgroundResource(R.drawable.btn_phone_selector);
                }

                rightImage.setVisibility(View.INVISIBLE);
                res = 2;
            }
            break;
        }
        case 2:
            rightImage.setImageBitmap(null);
            rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
            res = 3;
            break;
        default:
            break;
        }

        return res;
    }

    /**
     * Three-photo form. photoMode 1 returns 1 when middle and right paths are set (both move
     * left), 2 when only the middle is set, 3 otherwise; photoMode 2 returns 4 when the right path
     * is set, else 5; photoMode 3 returns 6. Cache keys start at 6 for navi and currentFloorId for
     * floors, e.g. floor 3 caches moved photos under 30 and 31.
     */
    private int updatePhotoViews3(ImageView leftImage, ImageView middleImage, ImageView rightImage,
                                  String leftPath, String middlePath, String rightPath) {
        int res = 0;
        int index = 0;

        switch (photoMode) {
        case 1: {
            if (!TextUtils.isEmpty(middlePath) && !TextUtils.isEmpty(rightPath)){
                switch (slotGroup) {
                case 40:
                    index = 6;
                    break;
                case 50:
                    index = currentFloorId;
                    break;
                default:
                    index = 0;
                    break;
                }
                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageBitmap((Bitmap) photoCache.loadBitmap(index, middlePath, false).get());
                leftImage.setBackgroundResource(0);
                middleImage.setVisibility(View.VISIBLE);
                middleImage.setImageBitmap((Bitmap) photoCache.loadBitmap(index + 1, rightPath, false).get());
                middleImage.setBackgroundResource(0);

                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
                res = 1;
            } else if (!TextUtils.isEmpty(middlePath) && TextUtils.isEmpty(rightPath)) {
                switch (slotGroup) {
                case 40:
                    index = 6;
                    break;
                case 50:
                    index = currentFloorId;
                    break;
                default:
                    index = 0;
                    break;
                }

                leftImage.setVisibility(View.VISIBLE);
                leftImage.setImageBitmap((Bitmap) photoCache.loadBitmap(index, middlePath, false).get());
                leftImage.setBackgroundResource(0);

                middleImage.setVisibility(View.VISIBLE);
                middleImage.setImageBitmap(null);
                middleImage.setBackgroundResource(R.drawable.btn_next_pic_selector);

                rightImage.setVisibility(View.INVISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);

                res = 2;
            } else {
                // No photo left: the first view shows the placeholder and the others are hidden.
                leftImage.setImageBitmap(null);
                leftImage.setBackgroundResource(R.drawable.btn_other_pic_selector);
                leftImage.setVisibility(View.VISIBLE);

                middleImage.setVisibility(View.INVISIBLE);
                middleImage.setImageBitmap(null);
                middleImage.setBackgroundResource(R.drawable.btn_next_pic_selector);

                rightImage.setVisibility(View.INVISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);

                res = 3;
            }
            break;
        }
        case 2: {
            if (!TextUtils.isEmpty(rightPath)) {
                switch (slotGroup) {
                case 40:
                    index = 7;
                    break;
                case 50:
                    index = currentFloorId + 1;
                    break;
                default:
                    index = 0;
                    break;
                }
                middleImage.setImageBitmap((Bitmap) photoCache.loadBitmap(index, rightPath, false).get());
                middleImage.setBackgroundResource(0);
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
                res = 4;
            } else {
                middleImage.setImageBitmap(null);
                middleImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
                res = 5;
                rightImage.setVisibility(View.INVISIBLE);
                rightImage.setImageBitmap(null);
                rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
            }
            break;
        }
        case 3:
            rightImage.setImageBitmap(null);
            rightImage.setBackgroundResource(R.drawable.btn_next_pic_selector);
            res = 6;
            break;
        default:
            break;
        }

        return res;
    }

    /**
     * Hides the preview overlay and calls release on the image loader.
     */
    final void hidePreview(){
        previewLayout.setVisibility(View.GONE);
        photoCache.release(-1000);
    }

    /**
     * Puts the door row back to its placeholders with the second view hidden.
     */
    private void resetDoorViews(){
        doorFirstPhoto.setImageBitmap(null);
        doorFirstPhoto.setBackgroundResource(R.drawable.btn_door_selector);
        doorSecondPhoto.setImageBitmap(null);
        doorSecondPhoto.setBackgroundResource(R.drawable.btn_next_pic_selector);
        doorSecondPhoto.setVisibility(View.GONE);
    }

    /**
     * Opens CameraActivity with request code 83 only when the location is not mocked, GPS is on
     * and checkShootDistance accepts the distance. The camera gets the POI coordinates, the
     * distance limit, whether location is needed, true only for the door group, and the slot key
     * as text, e.g. '31' for the second photo of floor 3.
     */
    private void openCamera(int distance, int key){
        if (!isLocationMocked(context) && isGpsEnabled(context)) {
            if (checkShootDistance(distance)) {
                boolean isNeedLocation = slotGroup == 10 ? true : false;

                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(cameraExtraKey, cameraExtraKey);
                intent.putExtra("my_poilocation_lat", poiLatitude);
                intent.putExtra("my_poilocation_lng", poiLongitude);
                intent.putExtra("shootedDistance", distance);
                intent.putExtra("isNeedLocation", isNeedLocation);
                intent.putExtra("mShootedTypeFlag", String.valueOf(key));

                startActivityForResult(intent, 83);
            }
        }
    }

    /**
     * Returns false with a toast when the position is farther from the POI than the limit, e.g.
     * limit 50 and distance 80. It prefers LocationService's last fix, then the last callback fix;
     * with neither it shows a failure toast and the distance stays 0.0, so any non-negative limit
     * passes.
     */
    private boolean checkShootDistance(int shootedDistance){
        double distance = 0.0;
        // This also replaces location, so a later requestLocation copies these coordinates.
        location = LocationService.getInstance().getLastLocation();
        if (location != null) {
            LatLng mylocation = new LatLng(location.latitude,
                    location.longitude);

            LatLng poiLocation = new LatLng(poiLatitude,
                    poiLongitude);
            distance = CPPhotoTransitActivity.calculateDistance(mylocation,
                    poiLocation);
        } else if (lastLocation != null) {
            LatLng mylocation = new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());

            LatLng poiLocation = new LatLng(poiLatitude,
                    poiLongitude);
            distance = CPPhotoTransitActivity.calculateDistance(mylocation,
                    poiLocation);
        } else {
            showToast(getResources().getString(R.string.cpphotographactivity_location_failed));
        }

        if (distance > shootedDistance) {
            showToast(getResources().getString(R.string.cpphotographactivity_modify_too_far));
            return false;
        }
        return true;
    }

    /**
     * Deletes a path only when it names an existing regular file and returns the result of
     * File.delete; null, empty, missing or directory paths return false.
     */
    private boolean deletePhotoFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File imageFile = new File(filePath);
            if (imageFile.exists() && imageFile.isFile()) {
                return imageFile.delete();
            }
        }

        return false;
    }

    /**
     * Stores a new camera photo in the slot chosen by the tap that opened the camera. When it
     * displays, hasChanges is set, the slot's previous file is deleted if it was itself new, the
     * slot takes the new path with isOriginal false, and a first photo reveals the next view. A
     * replaced original stays on disk until buildAllPaths handles it at save.
     */
    private void onPhotoTaken() {
        boolean refreshFlag = false;

        switch (slotGroup) {
        case 10:
            if (pendingPhotoSlot == 11) {
                refreshFlag = updateCachedPhoto(doorFirstPhoto, photoPath, 0);
            } else {
                refreshFlag = updateCachedPhoto(doorSecondPhoto, photoPath, 1);
            }

            if (refreshFlag) {
                hasChanges = true;
                if (pendingPhotoSlot == 11) {

                    if (!photoSlots.get(0).isOriginal) {
                        deletePhotoFile(photoSlots.get(0).path);
                    }
                    photoSlots.get(0).path = photoPath;
                    photoSlots.get(0).isOriginal = false;
                    doorSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    if (!photoSlots.get(1).isOriginal) {
                        deletePhotoFile(photoSlots.get(1).path);
                    }
                    photoSlots.get(1).path = photoPath;
                    photoSlots.get(1).isOriginal = false;
                }
            }
            break;
        case 20:
            if (pendingPhotoSlot == 21) {
                refreshFlag = updateCachedPhoto(addressFirstPhoto, photoPath, 4);
            } else {
                refreshFlag = updateCachedPhoto(addressSecondPhoto, photoPath, 5);
            }

            if (refreshFlag) {
                hasChanges = true;
                if (pendingPhotoSlot == 21) {
                    // The first address photo makes the address text row available; the phone
                    // group does the same.
                    if (addressInputLayout.getVisibility() == View.GONE){
                        addressInputLayout.setVisibility(View.VISIBLE);
                    }

                    if (!photoSlots.get(4).isOriginal) {
                        deletePhotoFile(photoSlots.get(4).path);
                    }
                    photoSlots.get(4).path = photoPath;
                    photoSlots.get(4).isOriginal = false;
                    addressSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    if (!photoSlots.get(5).isOriginal) {
                        deletePhotoFile(photoSlots.get(5).path);
                    }
                    photoSlots.get(5).path = photoPath;
                    photoSlots.get(5).isOriginal = false;
                }
            }
            break;
        case 30:
            if (pendingPhotoSlot == 31) {
                refreshFlag = updateCachedPhoto(phoneFirstPhoto, photoPath, 2);
            } else {
                refreshFlag = updateCachedPhoto(phoneSecondPhoto, photoPath, 3);
            }

            if (refreshFlag) {
                hasChanges = true;
                if (pendingPhotoSlot == 31) {
                    if (phoneInputLayout.getVisibility() == View.GONE){
                        phoneInputLayout.setVisibility(View.VISIBLE);
                    }

                    if (!photoSlots.get(2).isOriginal) {
                        deletePhotoFile(photoSlots.get(2).path);
                    }
                    photoSlots.get(2).path = photoPath;
                    photoSlots.get(2).isOriginal = false;
                    phoneSecondPhoto.setVisibility(View.VISIBLE);
                } else {
                    if (!photoSlots.get(3).isOriginal) {
                        deletePhotoFile(photoSlots.get(3).path);
                    }
                    photoSlots.get(3).path = photoPath;
                    photoSlots.get(3).isOriginal = false;
                }
            }
            break;
        case 40:
            if (pendingPhotoSlot == 41) {
                refreshFlag = updateCachedPhoto(secnicFirstPhoto, photoPath, 6);
            } else if (pendingPhotoSlot == 42) {
                refreshFlag = updateCachedPhoto(secnicSecondPhoto, photoPath, 7);
            } else {
                refreshFlag = updateCachedPhoto(secnicThirdPhoto, photoPath, 8);
            }

            if (refreshFlag) {
                hasChanges = true;
                if (pendingPhotoSlot == 41) {
                    if (!photoSlots.get(6).isOriginal) {
                        deletePhotoFile(photoSlots.get(6).path);
                    }
                    photoSlots.get(6).path = photoPath;
                    photoSlots.get(6).isOriginal = false;
                    secnicSecondPhoto.setVisibility(View.VISIBLE);
                } else if (pendingPhotoSlot == 42) {
                    if (!photoSlots.get(7).isOriginal) {
                        deletePhotoFile(photoSlots.get(7).path);
                    }
                    photoSlots.get(7).path = photoPath;
                    photoSlots.get(7).isOriginal = false;
                    secnicThirdPhoto.setVisibility(View.VISIBLE);
                } else {
                    if (!photoSlots.get(8).isOriginal) {
                        deletePhotoFile(photoSlots.get(8).path);
                    }
                    photoSlots.get(8).path = photoPath;
                    photoSlots.get(8).isOriginal = false;
                }
            }
            break;
        case 50:
            if (pendingPhotoSlot == 51) {
                refreshFlag = updateCachedPhoto(floorFirstPhoto, photoPath, currentFloorId);
            } else if (pendingPhotoSlot == 52) {
                refreshFlag = updateCachedPhoto(floorSecondPhoto, photoPath, currentFloorId + 1);
            } else {
                refreshFlag = updateCachedPhoto(floorThirdPhoto, photoPath, currentFloorId + 2);
            }

            if (refreshFlag) {
                hasChanges = true;
                if (pendingPhotoSlot == 51) {
                    if (!photoSlots.get(currentFloorId).isOriginal){
                        deletePhotoFile(photoSlots.get(currentFloorId).path);
                    }
                    photoSlots.get(currentFloorId).path = photoPath;
                    photoSlots.get(currentFloorId).isOriginal = false;
                    floorSecondPhoto.setVisibility(View.VISIBLE);
                } else if (pendingPhotoSlot == 52) {
                    if (!photoSlots.get(currentFloorId + 1).isOriginal){
                        deletePhotoFile(photoSlots.get(currentFloorId + 1).path);
                    }
                    photoSlots.get(currentFloorId + 1).path = photoPath;
                    photoSlots.get(currentFloorId + 1).isOriginal = false;
                    floorThirdPhoto.setVisibility(View.VISIBLE);
                } else {
                    if (!photoSlots.get(currentFloorId + 2).isOriginal){
                        deletePhotoFile(photoSlots.get(currentFloorId + 2).path);
                    }
                    photoSlots.get(currentFloorId + 2).path = photoPath;
                    photoSlots.get(currentFloorId + 2).isOriginal = false;
                }
            }
            break;
        }

        updateInputViewsVisibility();
    }

    /**
     * Draws a newly taken photo through the loader and returns true. Any exception returns false,
     * and if the file is also missing a failure toast is shown.
     */
    private boolean updateCachedPhoto(ImageView imageView, String path, int slotNo) {
        if (!TextUtils.isEmpty(path)) {
            try {
                imageView.setImageBitmap((Bitmap) photoCache.loadBitmap(slotNo, path, true).get());
                imageView.setBackgroundResource(0);
                return true;
            } catch (Exception e) {
                File imageFile = new File(path);
                if (!imageFile.exists()) {
                    deletePhotoFile(path);
                    showToast(getResources().getText(R.string.mall_photograph_takephoto_fail).toString());
                }
            }
        }

        return false;
    }

    /**
     * Same as updateCachedPhoto with the loader's third argument false and no toast; the
     * update*Slots methods use its result to decide whether a stored photo is kept.
     */
    private boolean loadCachedPhoto(ImageView imageView, String path, int slotNo) {
        if (!TextUtils.isEmpty(path)) {
            try {
                imageView.setImageBitmap((Bitmap) photoCache.loadBitmap(slotNo, path, false).get());
                imageView.setBackgroundResource(0);
                return true;
            } catch (Exception e) {
                File imageFile = new File(path);
                if (!imageFile.exists()) {
                    deletePhotoFile(path);
                }
            }
        }

        return false;
    }

    /**
     * Keeps the pending camera path, coordinates and the six door, phone and address paths across
     * recreation; navi and floor paths and the isOriginal flags are not stored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("file_path", photoPath);
        outState.putDouble("mark_location_lat", latitude);
        outState.putDouble("mark_location_lng", longitude);

        outState.putString("my_door_first_path", photoSlots.get(0).path);
        outState.putString("my_door_second_path", photoSlots.get(1).path);
        outState.putString("my_address_first_path", photoSlots.get(4).path);
        outState.putString("my_address_second_path", photoSlots.get(5).path);
        outState.putString("my_phone_first_path", photoSlots.get(2).path);
        outState.putString("my_phone_second_path", photoSlots.get(3).path);
    }

    /**
     * Runs after onCreate has rebuilt every slot from the intent, so the saved paths overwrite
     * those and reloadPhotos redraws the six images.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        photoPath = savedInstanceState.getString("file_path");
        latitude = savedInstanceState.getDouble("mark_location_lat", 0.0);
        longitude = savedInstanceState.getDouble("mark_location_lng", 0.0);

        photoSlots.get(0).path = savedInstanceState.getString("my_door_first_path");
        photoSlots.get(1).path = savedInstanceState.getString("my_door_second_path");
        photoSlots.get(4).path = savedInstanceState.getString("my_address_first_path");
        photoSlots.get(5).path = savedInstanceState.getString("my_address_second_path");
        photoSlots.get(2).path = savedInstanceState.getString("my_phone_first_path");
        photoSlots.get(3).path = savedInstanceState.getString("my_phone_second_path");

        reloadPhotos();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isLocationMocked(context) && isGpsEnabled(context)) {
        }
    }

    /**
     * Redraws each door, address and phone image whose slot has a path.
     */
    private void reloadPhotos(){
        if (!TextUtils.isEmpty(photoSlots.get(0).path)) {
            updateCachedPhoto(doorFirstPhoto, photoSlots.get(0).path, 0);
        }

        if (!TextUtils.isEmpty(photoSlots.get(1).path)) {
            updateCachedPhoto(doorSecondPhoto, photoSlots.get(1).path, 1);
        }

        if (!TextUtils.isEmpty(photoSlots.get(4).path)) {
            updateCachedPhoto(addressFirstPhoto, photoSlots.get(4).path, 4);
        }

        if (!TextUtils.isEmpty(photoSlots.get(5).path)) {
            updateCachedPhoto(addressSecondPhoto, photoSlots.get(5).path, 5);
        }

        if (!TextUtils.isEmpty(photoSlots.get(2).path)) {
            updateCachedPhoto(phoneFirstPhoto, photoSlots.get(2).path, 2);
        }

        if (!TextUtils.isEmpty(photoSlots.get(3).path)) {
            updateCachedPhoto(phoneSecondPhoto, photoSlots.get(3).path, 3);
        }
    }

    /**
     * Keeps a successful fix (error code 0) both as lastLocation and as a LocationInfo in
     * location, and copies its coordinates into latitude and longitude. A failed or null fix only
     * dismisses the location dialog.
     */
    @Override
    public void onLocationChanged(AMapLocation arg0) {
        dismissLocationDialog();
        if (null != arg0) {
            if (arg0.getErrorCode() == 0) {
                this.lastLocation = arg0;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();

                LocationInfo info = new LocationInfo();
                info.accuracy = arg0.getAccuracy();
                info.latitude = arg0.getLatitude();
                info.longitude = arg0.getLongitude();
                info.provider = arg0.getProvider();
                this.location = info;
            }
        }
    }

    /**
     * Called when no fix arrives; only dismisses the location dialog.
     */
    @Override
    public void onLocationIdle() {
        dismissLocationDialog();
    }

    /**
     * Stops location callbacks and detaches the bitmaps from the six door, address and phone
     * views.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();

        LocationNotifier.getInstance().unregister(this);
        doorFirstPhoto.setImageBitmap(null);
        doorSecondPhoto.setImageBitmap(null);
        addressFirstPhoto.setImageBitmap(null);
        addressSecondPhoto.setImageBitmap(null);
        phoneFirstPhoto.setImageBitmap(null);
        phoneSecondPhoto.setImageBitmap(null);
    }

    /**
     * Back closes, in order, the preview overlay, the category wheel or the floor wheel, and
     * otherwise goes through confirmExit. With the preview open it returns false without calling
     * super. The short-circuit means one press closes at most one wheel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (previewLayout.getVisibility() == View.VISIBLE){
                hidePreview();
                return false;
            }
            if (hideNumberPicker() || hideFloorPicker()) {
                return true;
            }
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    /**
     * Leaves at once when nothing changed, otherwise asks through the discard dialog. Nothing
     * happens while the preview overlay is visible.
     */
    final void confirmExit() {
        detectChanges();
        if (previewLayout.getVisibility() == View.GONE) {
            if (hasChanges) {
                if (discardDialog == null) {
                    discardDialog = new ConfirmDialog(this);
                    discardDialog.show();
                    discardDialog.getMessageText().setText("要放弃修改吗？");
                    Button okButton = discardDialog.getConfirmButton();
                    Button dialogCancelButton = discardDialog.getCancelButton();
                    okButton.setText("确定");
                    dialogCancelButton.setText("取消");
                    okButton.setOnClickListener(discardOkListener);
                    dialogCancelButton.setOnClickListener(discardCancelListener);
                } else if (!discardDialog.isShowing()) {
                    discardDialog.show();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Tells the user a floor is already taken; the message is updated each time the dialog is
     * reopened, and OK reopens the floor wheel.
     */
    final void showFloorChosenDialog(String floorName) {
        if (floorChosenDialog == null) {
            floorChosenDialog = new ConfirmDialog(this);
            floorChosenDialog.show();
            floorChosenDialog.getMessageText().setText(floorName + "已被选择,请选择其他楼层");
            Button okButton = floorChosenDialog.getConfirmButton();
            Button dialogCancelButton = floorChosenDialog.getCancelButton();
            okButton.setText("确定");
            dialogCancelButton.setText("取消");
            okButton.setOnClickListener(floorOkListener);
            dialogCancelButton.setOnClickListener(floorCancelListener);
        } else if (!floorChosenDialog.isShowing()) {
            floorChosenDialog.getMessageText().setText(floorName + "已被选择,请选择其他楼层");
            floorChosenDialog.show();
        }
    }

    /**
     * Asks before deleting the previewed photo.
     */
    final void showDropPhotoDialog() {
        if (dropPhotoDialog == null) {
            dropPhotoDialog = new ConfirmDialog(this);
            dropPhotoDialog.show();
            dropPhotoDialog.getMessageText().setText(getResources().getString(R.string.verify_drop_last_photo));
            Button okButton = dropPhotoDialog.getConfirmButton();
            Button dialogCancelButton = dropPhotoDialog.getCancelButton();
            okButton.setText("确定");
            dialogCancelButton.setText("取消");
            okButton.setOnClickListener(dropOkListener);
            dialogCancelButton.setOnClickListener(dropCancelListener);
        } else if (!dropPhotoDialog.isShowing()) {
            dropPhotoDialog.show();
        }
    }

    /**
     * Leaves without saving.
     */
    View.OnClickListener discardOkListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            discardDialog.dismiss();
            finish();
        }
    };

    View.OnClickListener discardCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            discardDialog.dismiss();
        }
    };

    /**
     * Closes the message and reopens the floor wheel.
     */
    View.OnClickListener floorOkListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            floorChosenDialog.dismiss();
            showFloorPicker();
        }
    };

    View.OnClickListener floorCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            floorChosenDialog.dismiss();
        }
    };

    /**
     * Applies the delete to the slots before closing the preview; updatePhotoSlots still sees the
     * group and position from the tap that opened it.
     */
    View.OnClickListener dropOkListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dropPhotoDialog.dismiss();
            updatePhotoSlots();
            hidePreview();
        }
    };

    View.OnClickListener dropCancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dropPhotoDialog.dismiss();
        }
    };

    TextWatcher discussWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    };

    // Counts ASCII characters as half a unit and all others as one unit.
    private long measureCharUnits(CharSequence s) {
        // Example: 'ab中' counts 0.5 + 0.5 + 1 = 2, and 'a' counts 0.5, which Math.round turns into
        // 1. Characters 0 and 0x7F fall outside the half-unit range and count as one.
        double size = 0.0;
        for (int i = 0; i < s.length(); i++) {
            char mChar = s.charAt(i);
            if (0 < mChar && mChar < 0x7F) {
                size += 0.5;
            } else {
                size += 1.0;
            }
        }
        return Math.round(size);
    }

    TextWatcher remarkWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }
    };

    /**
     * Collects the server settings, channel, user name, build version and the configured distance
     * and suggestion values into one text and shows it in a plain dialog.
     */
    final void showDebugInfo() {

        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append("服务器环境：http://server.example\r\n");
        messageBuffer.append("AMAP账户环境：https://auth.example/ws/auth\r\n");
        messageBuffer.append("淘宝登陆环境：https://auth.example/ws/auth/login/\r\n");
        messageBuffer.append("渠道：" + DeviceInfoUtils.getChannel() + "--" + DeviceInfoUtils.getChannelName()+ "\r\n");
        messageBuffer.append("用户名：" + GlobalCacheKt.getUserInfo().mUserName + "\r\n");

        messageBuffer.append("版本号：" + BuildConfig.VERSION_NAME + "\r\n");
        messageBuffer.append("判对距离：" + ConfigDataManager.right_distance + "\r\n");
        messageBuffer.append("判错距离：" + ConfigDataManager.wrong_distance + "\r\n");
        messageBuffer.append("地址电话距离：" + ConfigDataManager.mPhone_Address_distance + "\r\n");
        messageBuffer.append("修改门脸距离：" + ConfigDataManager.mModify_distance + "\r\n");
        messageBuffer.append("描点距离：" + ConfigDataManager.mPlot_distance + "\r\n");
        messageBuffer.append("描点定位精度距离：" + ConfigDataManager.mLocationAcr + "\r\n");
        messageBuffer.append("客户端建议请求数：" + ConfigDataManager.suggest_num + "\r\n");
        messageBuffer.append("客户端建议请求半径：" + ConfigDataManager.suggest_radius);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageBuffer.toString());
        builder.create().show();
    }
}
