/*
 * Request helpers built around getCommonNetworkParams, which assembles the device, account,
 * signing and optional GPS fields sent with requests. addCommonParams merges that map into a
 * caller's map. getCommonNetworkParamsKey caches just its key names. The other helpers URL-encode
 * values into query strings, build multipart parts, and classify URLs into request types. They
 * also create TLS socket factories over a trust manager that delegates to the platform default,
 * and stream download bodies to disk while posting progress to the main thread.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncProgressCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.model.CPPhoneSeparationCheckUtils;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.util.GDMainThreadExecutor;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ChannelUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CheckRootUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.network.URLManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GDNetworkUtil {

    /**
     * 公共参数的全部key
     */
    private static Set<String> commonParamKeys = null;

    /**
     * 手机设备信息. 各个字段以单空格分割
     */
    public static final String PHONE_INFO = "Android" + Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT + " " + Build.MANUFACTURER + " " + Build.MODEL;

    /**
     * 为网络请求 增加 相关公共参数（不含gps）
     *
     * @param params 要追加公共参数的参数表
     */
    public static void addCommonParams(Map<String, String> params) {

        // Uses the no-GPS variant, so lng and lat are never added. Existing entries with the same
        // keys are overwritten by the common values.
        params.putAll(getCommonNetworkParams());
    }


    /**
     * 用给定的证书管理器创建SSLSocketFactory，失败时返回null
     *
     * @param trustAllManager 证书管理器
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustAllManager) {
        SSLSocketFactory ssfFactory = null;

        try {
            // Only the given trust manager is installed, so it alone decides which server
            // certificate chains are accepted.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        // Any exception while getting or initialising the context leaves this null, so callers
        // must check before using it.
        return ssfFactory;
    }

    public static Map<String, String> getCommonNetworkParams() {
        // Default variant without GPS coordinates.
        return getCommonNetworkParams(false);
    }


    /**
     * 返回一个全部的key set
     */
    public static Set<String> getCommonNetworkParamsKey() {
        if (commonParamKeys == null) {
            commonParamKeys = new HashSet<>();
        }
        // Keys come from a GPS-enabled call, so lng and lat are included only if a location
        // existed at the first fill. Because the set is refilled only while empty, a later
        // location fix does not add them.
        if (commonParamKeys.isEmpty()) {
            commonParamKeys.addAll(getCommonNetworkParams(true).keySet());
        }
        return commonParamKeys;
    }

    public static String getSign(String userName, String password) {
        // Upper-cased MD5 hex of a fixed prefix, the user name, the password and a fixed suffix,
        // concatenated with no separators.
        String tempSign = "amap_lorvario" + userName + password + "YOUR_SIGN_SALT";
        return StringUtil.md5(tempSign).toUpperCase(Locale.getDefault());
    }

    /**
     * 根据URl 地址获取type
     */
    public static int getUrlEnt(String url) {
        // These are checked first, so login, Taobao login, feedback and UCC URLs map to OTHER even
        // if they share a prefix with a host in the second list.
        if (url.startsWith(Urls.AUTONAVI_LOGIN_URL) ||
                url.startsWith(Urls.AUTONAVI_LOGIN_TAOBAO_URL) ||
                url.startsWith(Urls.AUTONAVI_FEED_BACK_URL) ||
                url.startsWith(Urls.URL_NEW_TAOBAO_UCC)) {
            return GDNetworkConfig.REQUEST_URL_TYPE_OTHER;
        } else if (url.startsWith(Urls.huodongBase) ||
                url.startsWith(Urls.areaBase) ||
                url.startsWith(Urls.daoluBase) ||
                url.startsWith(Urls.daoluBaseForSubmit) ||
                url.startsWith(Urls.daoluBasePicForSubmit) ||
                url.startsWith(Urls.indoorBase) ||
                url.startsWith(Urls.subjectBase) ||
                url.startsWith(Urls.scatterBase) ||
                url.startsWith(Urls.editBase) ||
                url.startsWith(Urls.newServiceBase) ||
                url.startsWith(unnamed.ApiHostConfig.getApiHost()) ||
                url.startsWith(com.autonavi.collection.realname.network.CommunityUrls.getServerHost()) ||
                url.startsWith(URLManager.getBaseUrl())) {
            // A URL starting with any of the service hosts is LORVARIO. Anything unmatched falls
            // through to OTHER.
            return GDNetworkConfig.REQUEST_URL_TYPE_LORVARIO;
        }
        return GDNetworkConfig.REQUEST_URL_TYPE_OTHER;

    }

    /**
     * Format is random_imeiMd5_md5(userId_random_imeiMd5), with userId read from UserInfoManager.
     * With random 42 and device hash m, the result is "42_m_" plus the md5 of "<id>_42_m". A
     * negative random adds a leading minus sign.
     */
    public static String getVerify(String userName, int newRandom, String imeiMd5) {
        //随机数 + "_" + imeiMd5 + "_" + md5(使用者id + "_" + 随机数 + "_" + imeiMd5)
        String md5String = newRandom + "_" + imeiMd5 + "_" +
                StringUtil.md5(UserInfoManager.getInstance().getUserInfoId() + "_" + newRandom + "_" + imeiMd5);
        return md5String;
    }

    /**
     * Joins entries as key=value& in the map's iteration order, URL-encoding values but appending
     * keys raw. For example, {q: "a b"} gives "q=a+b". A null value is appended as the text null.
     * The trailing '&' is removed at the end, so the map needs at least one entry.
     */
    public static String paramMap2QueryRequest(Map<String, String> map) {
        final StringBuilder queryBuilder = new StringBuilder();
        final Set<String> keys = map.keySet();
        for (String key : keys) {
            queryBuilder.append(key);
            queryBuilder.append("=");
            queryBuilder.append(setEncodeParams(map.get(key)));
            queryBuilder.append("&");
        }
        queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        return queryBuilder.toString();
    }

    /**
     * The part carries file.getName() as its filename. The file's content is read when the request
     * body is written, not here.
     */
    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Plain text form field with no filename.
     */
    public static MultipartBody.Part prepareStringPart(String partName, String description) {
        return MultipartBody.Part.createFormData(partName, description);
    }

    /**
     * 打印出键值对
     */
    public static void printFileParamsters(Map<String, File> paramtersMap, String Tag) {
        // A null or empty map logs nothing. Otherwise it logs a START banner, then each key
        // right-aligned to 10 characters with its file path, then an END banner. A null File value
        // throws on getAbsolutePath.
        if (paramtersMap == null || paramtersMap.size() == 0) {
            return;
        }

        String lineHead = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ";
        String dividLine = "-----------------------------";
        String lineTail = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~";
        KXLog.d(Tag, "\n" + lineHead + Tag + " START " + lineTail);
        for (String key : paramtersMap.keySet()) {
            KXLog.d(Tag, String.format("%10s", key) + "  -->  " + paramtersMap.get(key).getAbsolutePath());
        }
        KXLog.d(Tag, dividLine + " " + Tag + "  END  " + dividLine + "\n");
    }

    /**
     * 打印出键值对
     */
    public static void printStrParameters(Map<String, String> paramtersMap, String Tag) {
        // Same banner layout as the file printer, but each value is logged as is. Null values
        // print as null.
        if (paramtersMap == null || paramtersMap.size() == 0) {
            return;
        }

        String lineHead = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ";
        String dividLine = "-----------------------------";
        String lineTail = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~";
        KXLog.d(Tag, "\n" + lineHead + Tag + " START " + lineTail);
        for (String key : paramtersMap.keySet()) {
            KXLog.d(Tag, String.format("%10s", key) + "  -->  " + paramtersMap.get(key));
        }
        KXLog.d(Tag, dividLine + " " + Tag + "  END  " + dividLine + "\n");
    }


    /**
     * 运行在UI 线程上
     *
     * @param runnable 要执行的任务
     */
    public static void runOnUIThread(Runnable runnable) {
        new GDMainThreadExecutor().execute(runnable);
    }

    /**
     * 设置编码参数，该参数大部分需要在发送前进行URL Encode，故单独提出来了
     * 从编码开始，支持字符串的一次编码，如果，之前已经编码了该参数，那么这里再次编码会把其中的转义字符替换掉，所以，要注意这里的
     * 字符串参数，不要带有已经编码的参数
     */
    public static String setEncodeParams(String key) {
        String encodeString = key;
        // Null or empty input is returned unencoded.
        if (TextUtils.isEmpty(key)) {
            return encodeString;
        }
        try {
            // Form encoding in UTF-8 turns spaces into '+' and an existing '%' into %25. That is
            // why values must not already be encoded.
            encodeString = URLEncoder.encode(key, GDNetworkConfig.DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is a charset every JVM must support, so this only satisfies the checked
            // exception.
            throw new RuntimeException("Encoding not supported: " + GDNetworkConfig.DEFAULT_PARAMS_ENCODING, uee);
        }
        return encodeString;
    }

    public static Map<String, String> getCommonNetworkParams(boolean needGps) {
        // A fresh map per call, so callers may modify it freely.
        Map<String, String> params = new HashMap<String, String>(10);

        params.put("version", DeviceInfoUtils.getAppVersion());

        // A new random number per call makes verify differ on every request.
        int random = new SecureRandom().nextInt();
        params.put("verify", getVerify(GlobalCacheKt.getUserInfo().mUserId, random, DeviceInfoUtils.getDeviceIdMd5()));

        params.put("imei", DeviceInfoUtils.getDeviceId());
        params.put("sign", GlobalCacheKt.getSign());
        params.put("rt", "json");
        params.put("phone", PHONE_INFO);
        // Falls back to gxd when no source is cached.
        params.put("from", GlobalCacheKt.getFrom() != null ? GlobalCacheKt.getFrom() : "gxd");
        params.put("login_name", GlobalCacheKt.getUserInfo().mLoginName);
        params.put("login_style", String.valueOf(GlobalCacheKt.getUserInfo().mLoginMode));
        params.put("tbid", GlobalCacheKt.getUserInfo().mMemberId);
        // Root detection runs only once the application context exists. Before that the field
        // reports 0.
        if (CPApplication.getmContext() != null) {
            params.put("root_status", String.valueOf(CheckRootUtil.getRootResult().rooted ? 1 : 0));

        } else {
            params.put("root_status", "0");
        }
        params.put("session_id", UserInfoManager.getInstance().getSessionId());
        params.put("version_code", String.valueOf(9827));

        CPApplication ctx = CPApplication.getInstance();
        params.put("checkPath", CPPhoneSeparationCheckUtils.getCheckDirPath(ctx));
        params.put("device_uuid", DeviceUUID.Companion.getCachedUuid());
        int isAS = CPPhoneSeparationCheckUtils.isRunAsSeparation(ctx, "com.autonavi.gxdtaojin");
        // True only when the separation check returns 0. Any other result gives false.
        params.put("ignoreCheckPath", isAS == 0 ? "true" : "false");

        params.put("wifi", DeviceInfoUtils.getWifiName());
        params.put("ip", DeviceInfoUtils.getWifiIpAddress());

        params.put("dic", ChannelUtils.getChannel(ctx));
        params.put("new_device_id", DeviceInfoUtils.getDeviceId());

        // Only the GPS variant adds coordinates, and only when a raw location is already
        // available. Otherwise lng and lat are absent.
        if (needGps) {
            AMapLocation location = LocationSourceManager.getInstance().getCurrentRawLocation();
            if (location != null) {
                params.put("lng", String.valueOf(location.getLongitude()));
                params.put("lat", String.valueOf(location.getLatitude()));
            }
        }

        return params;
    }

    /**
     * 使用系统默认证书校验的管理器
     */
    public static class TrustAllManager implements X509TrustManager {

        /**
         * Initialises the default TrustManagerFactory over the system key store (null KeyStore)
         * and returns its first X509TrustManager. Factory or key store errors, and the case where
         * none is found, become CertificateException. The lookup is repeated on every check, and
         * chains are validated exactly as the platform default would validate them.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws
                CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                CertificateException {
            // A CertificateException here, when the platform rejects the server chain, fails the
            // TLS handshake.
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // This method cannot throw a checked exception, so an unavailable platform manager
                // yields an empty issuer list instead.
                return new X509Certificate[0];
            }
        }
    }

    /**
     * Streams the body to path in 4 KB chunks, replacing any existing file. Returns true only
     * after every chunk is written and flushed. A null path or any IOException returns false.
     * After each chunk, progress is posted to the main thread as bytes so far and contentLength,
     * which OkHttp reports as -1 when unknown.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path, final IAnyAsyncProgressCallback progressCallBack) {
        if (path == null) {
            return false;
        }
        try {
            File futureStudioIconFile = new File(path);
            // The old file is deleted so createNewFile starts empty. A missing parent directory
            // makes createNewFile throw, which the outer catch turns into false.
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            futureStudioIconFile.createNewFile();

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                final long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                final GDMainThreadExecutor gdMainThreadExecutor = new GDMainThreadExecutor();

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    // Copied into a final local so each posted task reports the count at the
                    // moment it was queued.
                    final long progress = fileSizeDownloaded;
                    gdMainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the task, so a null callback makes each posted task
                            // do nothing.
                            if (progressCallBack != null) {
                                progressCallBack.onProgress(progress, fileSize);
                            }
                        }
                    });
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Streams are closed on both success and failure. An IOException from close
                // escapes to the outer catch and makes the result false, even after the return
                // true.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
