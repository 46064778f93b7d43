package com.autonavi.gxdtaojin.function.verifypoi;
import android.app.Activity;
import android.content.Intent;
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
import com.autonavi.gxdtaojin.base.view.GTImageWithTagUnitView;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyAreasLayout;
import com.autonavi.gxdtaojin.base.view.VerifyFloorsLayout;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.PicParamInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.verifypoi.view.IVerifyRightLayout;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.HashSet;
import java.util.List;

/**
 * An activity that also receives location-source callbacks and user-guide callbacks, so it is
 * registered as the listener for both.
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {
    // intent中附带的拍摄信息Key
    public final static String INPUT_DATA_KEY_PICINFO = "input_data_key_picinfo";

    /**
     * Sentinel for a value not yet set. Compare against this constant, not the literal, so the two
     * cannot drift apart.
     */
    private final static int UNSET_VALUE = -5999;

    /**
     * Static, so the value is shared by every instance of this activity and survives the activity
     * being recreated within the same process.
     */
    private static long lastClickTime;
    /**
     * Static like lastClickTime, so a value left by one instance is still seen by the next one.
     */
    private static boolean sharedFlag;

    private static final int ITEM_SIZE = 48;

    private double poiLat;
    private float locationAccuracy;

    private Activity activity;
    private Context context;

    private Button submitBtn;
    private EditText inputEditText;
    private FrameLayout photoContainer;
    private ImageView previewImageView;
    private LinearLayout contentLayout;
    private RelativeLayout titleLayout;
    private PhotoView photoView;
    private GTImageWithTagUnitView takePhotoImageView;
    private VerifyAreasLayout areasLayout;
    private VerifyFloorsLayout floorsLayout;
    private VerifyPoiLayout nameLayout;
    private WheelView wheelView;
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
    private PicParamInfo picParamInfo;
    private RoadDriveCapacityInfo roadDriveCapacityInfo;
    private RoadMakeUpInfo roadMakeUpInfo;
    private ScenicGateInfo.GateRecord scenicGateData;
    private ScenicGateInfo scenicGateInfo;
    private WateryInfo wateryInfo;
    private IUserGuideManager userGuideManager;
    private IVerifyRightLayout rightLayout;

    private BitmapManager bitmapManager;

    private PhotoManager photoManager;

    private ZoomManager zoomManager;

    private String poiId;
    private double poiLng;
    private float locationBearing;
    private long startTime;
    private Button cancelBtn;
    private LinearLayout bottomLayout;
    private RelativeLayout photoLayout;
    private VerifyFloorsLayout underFloorsLayout;
    private VerifyPoiLayout addressLayout;
    private RoadMakeUpInfo originalRoadMakeUpInfo;
    private String poiName;
    private double personLat;
    private float photoBearing;
    private int currentIndex;
    private Button photoBtn;
    private RelativeLayout guideLayout;
    private VerifyPoiLayout phoneLayout;
    private String poiAddress;
    private boolean isSubmitting;
    private double personLng;
    private float zoomScale;
    private int photoCount;
    private Button backBtn;
    private VerifyPoiLayout doorLayout;
    private String poiPhone;
    private double photoLat;
    private int maxPhotoCount;
    private VerifyPoiLayout navLayout;
    private String poiType;
    private double photoLng;
    private int minPhotoCount;
    private VerifyPoiLayout parkLayout;
    private String taskId;
    private double originalLat;
    private int screenWidth;
    private VerifyPoiLayout oilLayout;
    private String photoPath;
    private double originalLng;
    private int screenHeight;
    private VerifyPoiLayout bankLayout;
    private String remark;
    private int pageType;
    private VerifyPoiLayout scenicLayout;
    private String cityCode;
    private int verifyType;
    private VerifyPoiLayout roadLayout;
    private String submitTime;
    private int selectedFloor;
    private String extraInfo;

    // 人的位置信息
    private PersonLocation personLocation = null;

    /**
     * The dialogs start null and are only usable after they have been built. Check for null before
     * calling show or dismiss.
     */
    private CPCommonDialog confirmDialog = null;
    private CPCommonDialog cancelDialog = null;
    private CPCommonDialog deleteDialog = null;

    private CustomLoadLayoutUtils layoutUtils = null;
    /**
     * 0.0 is also a valid coordinate, so these values alone cannot tell an unset position from a
     * real one at latitude or longitude zero.
     */
    private double currentLat = 0.0;
    private double currentLng = 0.0;
    /**
     * Nothing assigns these three yet, so they stay 0.
     */
    private int tipRootPadding;
    private int tipImageWidth;
    private int itemSizePx;
    private String[] floorNames;
    private String[] areaNames;
    /**
     * A set, so adding the same tag twice keeps one entry, and iteration order is not the
     * insertion order.
     */
    private HashSet<String> selectedTags;
    private List<String> photoPaths;
    private boolean driveGuideShown;
    private ImageListView.OnImageClickListener imageClickListener;
    private View.OnClickListener clickListener;
    private GoldInfo2 submitGoldInfo;
    private TextView.OnEditorActionListener editorActionListener;
    private CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener;
    /**
     * Public and mutable, so any class holding this activity can replace the image display
     * options.
     */
    public DisplayImageOptions displayOptions;

    // 启动这个ACtivity的地方传递数据
    public static void show(Activity activity, GoldInfo2 item) {
        // Calls within 800 ms of the last accepted call are dropped silently. For example, a call
        // at t=1000 is accepted, t=1500 is ignored (500 < 800), and t=1900 is accepted (900).
        if ( System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }

        // The timestamp is updated only for accepted calls, so ignored calls do not extend the
        // window.
        lastClickTime = System.currentTimeMillis();

        // The Intent is built from the application context. The result still returns to the given
        // activity with request code 81.
        Intent intent = new Intent(activity.getApplicationContext(), CPVerifyRightPoiActivity.class);
        intent.putExtra("verify_poi_object", item);
        activity.startActivityForResult(intent, 81);
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // Only fixes with error code 0 are kept. A failed fix leaves the previous personLocation
        // in place.
        if (aLocation != null && aLocation.getErrorCode() == 0) {
            PersonLocation location = new PersonLocation();
            location.mAcr = aLocation.getAccuracy();
            location.mLat = aLocation.getLatitude();
            location.mLng = aLocation.getLongitude();
            location.mMode = aLocation.getProvider();
            personLocation = location;
        }
    }

    @Override
    public void onLocationTimeOut() {
        dismissDialog();
    }

    @Override
    public boolean isExtraFlag() {
        // Special types 20 and 22 set the extra flag. goldInfo must already be bound when this is
        // called.
        if (goldInfo.mSpecialType == 20 || goldInfo.mSpecialType == 22) {
            return true;
        }
        return false;
    }
}
