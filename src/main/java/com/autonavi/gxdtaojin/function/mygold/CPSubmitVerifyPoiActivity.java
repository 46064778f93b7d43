package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.VerifyPOILinearLayout;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.HashSet;

/**
 * Activity that also implements the location observer interface, so an instance can be handed to a
 * location source and receive its updates.
 */
public class CPSubmitVerifyPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver {

    private static final int ERROR_DATA_EXPIRED = -5025;
    /**
     * Static, so the value is shared by every instance and outlives a recreated activity for as
     * long as the process runs.
     */
    private static long lastShowTime;
    private static final int submitResultCode = -5999;
    /**
     * Primitive doubles start at 0.0, so before a fix is stored, an unset coordinate reads the
     * same as a real zero.
     */
    private double latitude;
    private float scale;
    private Context context;
    private Button actionButton;
    private EditText etWords;
    private FrameLayout bottomContainer;
    private ImageView imageView;
    public LinearLayout contentLayout;
    private RelativeLayout layoutPreview;
    private PhotoView photoPreview;
    private VerifyFloorsLayout floorsLayout;
    private VerifyPoiLayout poiLayout;
    private WheelView floorWheel;
    private AddrInfo addrInfo;
    private BankTimeInfo bankTimeInfo;
    private BranchBankInfo branchBankInfo;
    private ConfigInfo configInfo;
    private DoorInfo doorInfo;
    private GoldInfo2 goldInfo;
    private NavInfo navInfo;
    private OilInfo oilInfo;
    private OriginalInfo originalInfo;
    private ParkChargeInfo parkChargeInfo;
    private ParkEntranceInfo parkEntranceInfo;
    private PhoneInfo phoneInfo;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private RoadMakeUpInfo roadMakeUpInfo;
    private VerifyPOIInfo verifyPoiInfo;
    private WateryInfo wateryInfo;
    private VerifyPOILinearLayout verifyPoiLinearLayout;
    private BitmapManager bitmapManager;
    private CustomLoadLayoutUtils customLoadLayoutUtils;
    private PhotoManager photoManager;
    private ZoomManager zoomManager;
    private String cameraZoom;
    private double longitude;
    private Button cancelButton;
    private EditText discussEditText;
    private FrameLayout photoContainer;
    private LinearLayout floorLayout;
    private RelativeLayout floorPickLayout;
    private VerifyFloorsLayout basementFloorsLayout;
    private VerifyPoiLayout backPoiLayout;
    private String compressValue;
    private double entranceLat;
    private int mPoiType;
    private Button confirmButton;
    private LinearLayout discussLayout;
    private VerifyPoiLayout fifthPoiLayout;
    private String errorMessage;
    private double entranceLng;
    private int currClickIndex;
    private Button confirmButton2;
    private LinearLayout remarkLayout;
    private VerifyPoiLayout bottomPoiLayout;
    private String mOriginalBranchText;
    private double distance;
    private int mCurrentIndex;
    private LinearLayout bottomLayout;
    private VerifyPoiLayout verifyPoiLayout;
    private String cityName;
    private boolean enabled;
    private double bearing;
    private int layoutIndex;
    private VerifyPoiLayout eighthPoiLayout;
    private String address;
    private double accuracy;
    private int cameraMode;
    private VerifyPoiLayout phoneLayout;
    private String comment;
    private int pageIndex;
    private VerifyPoiLayout doorLayout;
    private int lastPosition;
    private VerifyPoiLayout driveLayout;
    private VerifyPoiLayout insidePoiLayout;
    private int currFloorNumber;
    private int floorCount;
    /**
     * These start null and stay null until assigned, so any reader must check for null first.
     */
    private AMapLocation aMapLocation = null;
    private PersonLocation personLocation = null;
    private CPCommonDialog discardDialog = null;
    private CPCommonDialog errorDialog = null;
    private CPCommonDialog mSecondDialog = null;
    /**
     * A fresh instance starts with no edits recorded, marked verified and allowed to submit.
     */
    private boolean hasModifications = false;
    private boolean isVerified = true;
    private boolean canSubmit = true;
    private String[] floorNames = null;
    /**
     * Evaluated once per instance during field initialization, before any constructor body runs.
     */
    private String[] allFloorNumbers = FloorWateryInfo.getAllFloorNum();
    private HashSet<String> floorSet = null;
    private int floorSequence = 10;
    /**
     * Blank finals: every constructor must assign each exactly once, and none can be replaced
     * afterwards.
     */
    private final int floorTypeCode;
    private final int minPhotoCount;
    private final int entranceTypeCode;
    /**
     * Defaults to false, so a new instance starts with no upload in progress.
     */
    private boolean isUploading;
    /**
     * Final listener fields keep one listener instance for the activity's lifetime, so the same
     * object can be registered and later compared or removed.
     */
    private final ImageListView.OnImageClickListener imageClickListener;
    private final View.OnClickListener clickListener;
    private GoldInfo2 submitGoldInfo;
    private final TextView.OnEditorActionListener editorActionListener;
    private final CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener;
    /**
     * Public, so other classes can read or replace these options directly.
     */
    public DisplayImageOptions displayOptions;
}
