package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Builds simulated photo records along map polylines. For each line it interpolates between the
 * first two points, writes a placeholder image for each point, and saves a record to two stores.
 */
public class LinePhotoRecorder
{
    public interface ShotType
    {
        int TYPE_PRIMARY = 1;
        int TYPE_SECONDARY = 2;
    }

    /**
     * 给选中的道路信息写入数据
     */
    public static void writeSelectedLines(Context context, AreaGetTaskInfo taskInfo, HashSet<String> selectedLineIds, HashMap<String, Polyline> recommendPolys, int count, int degree)
    {
        // When either collection is null or empty, nothing is written and no toast is shown.
        if (selectedLineIds == null || selectedLineIds.size() == 0 || recommendPolys == null || recommendPolys.size() == 0)
        {
            return;
        }

        for (String id : selectedLineIds)
        {
            // Every selected id must be a key of recommendPolys. Only the first two points of each
            // polyline are read, so each polyline needs at least two.
            List<LatLng> points = recommendPolys.get(id).getPoints();

            LatLng start = points.get(0);
            LatLng end = points.get(1);

            // 计算经伟度坐标变化量
            double startLat = start.latitude;
            double startLng = start.longitude;
            double endLat = end.latitude;
            double endLng = end.longitude;
            // The step is start minus end divided by count, and it is subtracted on each pass, so
            // count must be above zero. With count 4, points fall at 0, 1/4, 1/2, 3/4 and the
            // whole way.
            double latChange = (startLat - endLat) / count;
            double lngChange = (startLng - endLng) / count;

            // The loop runs count + 1 times, so the last record lands exactly on the end point.
            // writeAllLines uses < and stops one step short of it.
            for (int i = 0; i <= count; i++)
            {
                String fileName = saveIconToFile(ShotType.TYPE_PRIMARY, context, taskInfo.getmTaskId());
                savePackTaskRecord(taskInfo, startLat, startLng, degree, fileName);
                startLat = startLat - latChange;
                startLng = startLng - lngChange;
            }

        }

        Toast.makeText(context, "\u6210\u529f\u7ed9" + selectedLineIds.size() + "\u6761\u8fb9\u6bcf\u6761\u5199\u5165" + count + "\u6761\u6570\u636e", Toast.LENGTH_LONG).show();
    }

    /**
     * 给所有的线写入数据
     */
    public static void writeAllLines(Context context, AreaGetTaskInfo taskInfo, HashMap<String, Polyline> recommendPolys, AMap aMap, final String countAll)
    {
        if (recommendPolys == null || recommendPolys.size() == 0)
        {
            return;
        }

        for (Map.Entry<String, Polyline> item : recommendPolys.entrySet())
        {
            String tag = item.getKey();
            List<LatLng> points = recommendPolys.get(tag).getPoints();

            LatLng start = points.get(0);
            LatLng end = points.get(1);

            int degree = getLineAngle(start, end, tag, aMap);

            // 算出点位数
            int count = TextUtils.isEmpty(countAll) ? (int) (AMapUtils.calculateLineDistance(start, end) / 10) + 1 : TextParser.parseInt(countAll);

            // 计算经伟度坐标变化量
            double startLat = start.latitude;
            double startLng = start.longitude;
            double endLat = end.latitude;
            double endLng = end.longitude;
            double latChange = (startLat - endLat) / count;
            double lngChange = (startLng - endLng) / count;

            for (int i = 0; i < count; i++)
            {
                String fileName = saveIconToFile(ShotType.TYPE_PRIMARY, context, taskInfo.getmTaskId());
                savePackTaskRecord(taskInfo, startLat, startLng, degree, fileName);
                startLat = startLat - latChange;
                startLng = startLng - lngChange;
            }

        }

        Toast.makeText(context, "\u6210\u529f\u7ed9" + recommendPolys.size() + "\u6761\u8fb9\u6bcf\u6761\u5199\u5165\u6a21\u62df\u6570\u636e", Toast.LENGTH_LONG).show();
    }

    /**
     * 给POI任务里的边写入指定条数的数据
     */
    public static void writePoiLines(Context context, PoiRoadTaskInfo taskInfo, HashMap<String, Polyline> recommendPolys, int count, int degree)
    {
        if (recommendPolys == null || recommendPolys.size() == 0)
        {
            return;
        }

        for (Map.Entry<String, Polyline> item : recommendPolys.entrySet())
        {
            List<LatLng> points = item.getValue().getPoints();

            LatLng start = points.get(0);
            LatLng end = points.get(1);

            // 计算经伟度坐标变化量
            double startLat = start.latitude;
            double startLng = start.longitude;
            double endLat = end.latitude;
            double endLng = end.longitude;
            double latChange = (startLat - endLat) / count;
            double lngChange = (startLng - endLng) / count;

            // This is milliseconds from the monotonic clock. The first interval is measured from
            // here, so it includes the first file write.
            long currentTime = System.nanoTime() / 1000000;
            long nextTime;

            for (int i = 0; i < count; i++)
            {
                String fileName = saveIconToFile(ShotType.TYPE_SECONDARY, context, taskInfo.getmTaskId());
                nextTime = System.nanoTime() / 1000000;
                // Milliseconds since the previous record was saved, stored as the shoot interval.
                // shootedTime is wall-clock seconds.
                long timeSpan = nextTime - currentTime;
                long shootedTime = System.currentTimeMillis() / 1000;
                savePoiRoadDetailRecord(taskInfo, startLat, startLng, degree, fileName, shootedTime, timeSpan);
                currentTime = nextTime;
                startLat = startLat - latChange;
                startLng = startLng - lngChange;
            }
        }

        // The toast reports count per line, not the total across all lines.
        Toast.makeText(context, "\u6210\u529f\u5199\u5165" + count + "\u6761\u6570\u636e", Toast.LENGTH_LONG).show();
    }

    /**
     * 按照间距给Poi任务里的边写入指定的数据
     */
    public static void writePoiLinesByDistance(Context context, PoiRoadTaskInfo taskInfo, HashMap<String, Polyline> recommendPolys, AMap aMap, final String countAll)
    {
        if (recommendPolys == null || recommendPolys.size() == 0)
        {
            return;
        }

        int count;
        for (Map.Entry<String, Polyline> item : recommendPolys.entrySet())
        {
            String tag = item.getKey();
            List<LatLng> points = item.getValue().getPoints();

            LatLng start = points.get(0);
            LatLng end = points.get(1);

            int degree = getLineAngle(start, end, tag, aMap);

            // 算出点位数
            count = TextUtils.isEmpty(countAll) ? (int) (AMapUtils.calculateLineDistance(start, end) / 10) + 1 : TextParser.parseInt(countAll);

            // 计算经伟度坐标变化量
            double startLat = start.latitude;
            double startLng = start.longitude;
            double endLat = end.latitude;
            double endLng = end.longitude;
            double latChange = (startLat - endLat) / count;
            double lngChange = (startLng - endLng) / count;

            long currentTime = System.nanoTime() / 1000000;
            long nextTime;

            for (int i = 0; i < count; i++)
            {
                String fileName = saveIconToFile(ShotType.TYPE_SECONDARY, context, taskInfo.getmTaskId());
                nextTime = System.nanoTime() / 1000000;
                long timeSpan = nextTime - currentTime;
                long shootedTime = System.currentTimeMillis() / 1000;
                savePoiRoadDetailRecord(taskInfo, startLat, startLng, degree, fileName, shootedTime, timeSpan);
                currentTime = nextTime;
                startLat = startLat - latChange;
                startLng = startLng - lngChange;
            }
        }

        Toast.makeText(context, "\u6210\u529f\u5199\u5165\u6a21\u62df\u6570\u636e", Toast.LENGTH_LONG).show();
    }

    /**
     * 计算方向，用于找到点所拍摄的道路中心的方向角以便
     * 模拟返回
     *
     * @return 方向角
     */
    public static int getLineAngle(LatLng start, LatLng end, String tag, AMap aMap)
    {

        // The last character of tag must be a digit, or parseInt throws. 0 selects the first angle
        // of each pair below.
        String directionStr = String.valueOf(tag.charAt(tag.length() - 1));
        int directionEnum = Integer.parseInt(directionStr);

        int degree = -1;
        // 取得两个点的屏幕位置
        Projection pj = aMap.getProjection();
        Point ps = pj.toScreenLocation(start);
        Point pe = pj.toScreenLocation(end);

        // 判断直线走向
        if ((ps.x < pe.x && ps.y > pe.y) || (ps.x > pe.x && ps.y < pe.y))
        {
            // 靠左
            if (directionEnum == 0)
            {
                degree = 315;
            }
            else
            {
                degree = 135;
            }

        }
        else if ((ps.x > pe.x && ps.y > pe.y) || (pe.x > ps.x && pe.y > ps.y))
        {
            // 靠左
            if (directionEnum == 0)
            {
                degree = 45;
            }
            else
            {
                degree = 225;
            }
        }

        // Returns -1 when both points share an x or a y on screen. The save methods then replace
        // it with a random angle.
        return degree;

    }

    public static File createImageFile(int type, String fileTag)
    {
        String storageDir = "";
        if (type == ShotType.TYPE_PRIMARY)
        {
            storageDir = PathManager.getInstance().getPackPath() + fileTag;
        }
        else if (type == ShotType.TYPE_SECONDARY)
        {
            storageDir = PathManager.getInstance().getPoiPath() + fileTag;
        }
        File file = new File(storageDir);
        // The directory is created before the check below, even when null is returned.
        file.mkdirs();
        // Returns null when the second character of the path is 'G'. saveIconToFile treats that as
        // a storage problem.
        if (storageDir.startsWith("G", 1))
        {
            return null;
        }
        else
        {
            // The file is named by the current millisecond, so two calls for the same tag within
            // one millisecond return the same file.
            return new File(file, String.valueOf(System.currentTimeMillis()));
        }
    }

    public static void fillSdkInfo(PackTaskDataInfo info)
    {
        LocationInfo nowLocation = LocationSourceManager.getInstance().getBestLocation();
        if (nowLocation != null)
        {
            info.mSdkLat = nowLocation.latitude + "";
            info.mSdkLng = nowLocation.longitude + "";
            info.mSdkTime = nowLocation.time + "";
            // Trusted only when the provider name contains "gps". With no best location, the SDK
            // fields keep their defaults.
            info.mSdkIsTrust = nowLocation.provider.contains("gps");
            info.mSdkIsMock = nowLocation.mock;
        }
    }

    public static void fillPoiSdkInfo(PoiRoadDetailInfo info)
    {
        LocationInfo nowLocation = LocationSourceManager.getInstance().getBestLocation();
        if (nowLocation != null)
        {
            info.mSdkLat = nowLocation.latitude + "";
            info.mSdkLng = nowLocation.longitude + "";
            info.mSdkTime = nowLocation.time + "";
            info.mSdkIsTrust = nowLocation.provider.contains("gps");
            info.mSdkIsMock = nowLocation.mock;
        }
    }

    /**
     * 模拟返回，生成以当前时间戳命名的文件
     *
     * @return 照片保存路径
     */
    public static String saveIconToFile(int type, Context context, String fileTag)
    {
        File file = createImageFile(type, fileTag);
        if (file == null)
        {
            ToastUtils.show("\u8bf7\u68c0\u67e5\u60a8\u7684SD\u5361");
            // The empty path is returned to the caller and then stored as the picture path.
            return "";
        }
        try
        {
            try (FileOutputStream out = new FileOutputStream(file))
            {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.about_app_icon);
                bmp.compress(Bitmap.CompressFormat.WEBP, 100, out);
            }
            ImageFileCrypto.encryptFile(file.getAbsolutePath());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The path is returned even when writing or encrypting threw, so the file may not hold the
        // image.
        return file.getAbsolutePath();
    }

    /**
     * 写入模拟返回的数据
     */
    public static void savePackTaskRecord(AreaGetTaskInfo taskInfo, double lat, double lng, int degree, String fileName)
    {
        PackTaskDataInfo info = new PackTaskDataInfo();
        info.mAreaId = taskInfo.getmAreaId();
        info.mTaskId = taskInfo.getmTaskId();
        String userId = UserInfoManager.getInstance().getUserInfoId();
        info.mUserId = userId;
        info.mRoadEvent = 0;
        info.mLat = String.valueOf(lat);
        info.mLng = String.valueOf(lng);
        info.mAccuracy = 30;
        info.mMode = 0;
        fillSdkInfo(info);
        info.mPictruePath = fileName;
        info.mPicTrueId = IdGenerator.nextId();
        // 随机生成角度
        Random random = new Random();
        // -1 is the no-direction value from getLineAngle. It is replaced by a random angle in
        // 0–359.
        if (degree == -1)
        {
            degree = random.nextInt(360);
            info.mShootedOrient = String.valueOf(degree);
        }
        else
        {
            info.mShootedOrient = String.valueOf(degree);
        }
        // Seconds since the epoch, narrowed to int.
        long timeSpan = (System.currentTimeMillis() / 1000);
        info.mShootedTime = (int) timeSpan;
        PackTaskDataManager.getInstance().savePackTask(info);

        // The record copies its fields from info, so info must be filled first. Both are stored
        // with submitted 0.
        PackTaskRecord record = new PackTaskRecord();
        record.taskId = info.mTaskId;
        record.areaId = info.mAreaId;
        record.userId = info.mUserId;
        record.picTrueId = info.mPicTrueId;
        record.shootedTime = info.mShootedTime;
        record.updateStatus = 0;
        record.lat = info.mLat;
        record.lng = info.mLng;
        record.shootedOrient = info.mShootedOrient;
        record.accuracy = info.mAccuracy;
        record.mode = info.mMode;
        record.roadEvent = info.mRoadEvent;

        // 存储
        PackTaskRecordStore.getInstance().save(record);
    }

    /**
     * Works like savePackTaskRecord but for POI roads. shootedTime and timeSpan come from the
     * caller instead of being read here.
     */
    public static void savePoiRoadDetailRecord(PoiRoadTaskInfo taskInfo, double lat, double lng, int degree, String fileName, long shootedTime, long timeSpan)
    {
        PoiRoadDetailInfo info = new PoiRoadDetailInfo();
        info.mRoadId = taskInfo.getmRoadId();
        info.mTaskId = taskInfo.getmTaskId();
        String userId = UserInfoManager.getInstance().getUserInfoId();
        info.mUserId = userId;
        info.mLat = String.valueOf(lat);
        info.mLng = String.valueOf(lng);
        info.mAccuracy = 30;
        info.mMode = 0;
        fillPoiSdkInfo(info);
        info.mPictruePath = fileName;
        info.mPicTrueId = IdGenerator.nextId();
        // 随机生成角度
        Random random = new Random();
        if (degree == -1)
        {
            degree = random.nextInt(360);
            info.mShootedOrient = String.valueOf(degree);
        }
        else
        {
            info.mShootedOrient = String.valueOf(degree);
        }
        info.mShootedTime = shootedTime;
        info.mShootInterval = timeSpan;
        info.mIsSubmitted = 0;
        PoiRoadDetailManager.getInstance().savePhoto(info);

        CheckItem2 record = new CheckItem2();
        record.taskId = info.mTaskId;
        record.roadId = info.mRoadId;
        record.userId = info.mUserId;
        record.picTrueId = info.mPicTrueId;
        record.shootedTime = info.mShootedTime;
        record.updateStatus = 0;
        record.lat = info.mLat;
        record.lng = info.mLng;
        record.shootedOrient = info.mShootedOrient;
        record.accuracy = info.mAccuracy;
        record.mode = info.mMode;

        RegionPoiManager.getInstance().insert(record);
    }
}
