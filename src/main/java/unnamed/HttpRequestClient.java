package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.qx.wz.algo_common.algorithm.WZAlgorithmCode;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;
import com.yl.lib.privacy_proxy.privacy.WifiInfoPrivacyProxy;
import com.yl.lib.privacy_proxy.privacy.WifiManagerPrivacyProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpRequestClient {

    /**
     * These are default targets: setHost replaces the host for URLs built after the call, and the
     * port is used exactly as set.
     */
    public String host = "service.example";
    public int port = 8000;

    public String userAgent;
    public String basePath = "rest";
    /**
     * Because the field is static, the first id loaded is reused by every later instance;
     * loadDeviceId only looks it up again while the field is null.
     */
    public static String deviceId;
    public String appId;
    /**
     * Both timeouts are in milliseconds, and the constructor sets them to 3000 (3 s). They are
     * applied when each connection is opened, so a change affects only later requests.
     */
    public int readTimeout;
    public int connectTimeout;

    public HttpRequestClient(Context context){
        try {
            // If the package lookup throws, userAgent stays null and construction still continues.
            PackageInfo packageInfo = PrivacyProxyCall.getPackageInfo(context.getPackageManager(), context.getPackageName(), 16512);
            userAgent = "POP_Android_SDK" + " " + "1.0"+ "/" + packageInfo.packageName + "_" + packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        appId = "YOUR_APP_ID";

        deviceId = loadDeviceId(context);

        readTimeout = 3000;
        connectTimeout = 3000;

    }

    /**
     * Passes straight through to doRequest with the same arguments.
     */
    public HttpResponse3 request(Map<String, String> paramsMap, String mthodName){
         return doRequest(paramsMap, mthodName);
    }

    /**
     * 处理请求
     */
    public final HttpResponse3 doRequest(Map<String, String> paramsMap, String mthodName) {
        // Created first so that every outcome, including an exception, is returned through it;
        // fields not set below keep whatever values HttpResponse3 starts with.
        HttpResponse3 header = new HttpResponse3(this);
        HttpURLConnection connection = null;
        OutputStream writeOut = null;
        InputStream inputStream = null;
        try {
            boolean error = false;
            connection = openConnection2(mthodName);
            // The connection is opened before its output stream is taken, and the parameters are
            // then written as the request body.
            connection.connect();
            writeOut = new BufferedOutputStream(connection.getOutputStream());
            writeParams(paramsMap, writeOut);
            // The flush pushes out the bytes the BufferedOutputStream still holds, before
            // getResponseCode asks for the reply.
            writeOut.flush();
            int responseCode = connection.getResponseCode();
            // Status 200 gives NORMAL with the body decoded as UTF-8. Status 304 sets nothing. Any
            // other status gives SERVERWRONG and a note such as "HTTP_STATUS  404 errorMsg: <error
            // body>".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                byte[] data = readAll(inputStream);
                header.reportId = WZAlgorithmCode.NORMAL;
                header.response = bytesToString(data);
            }else if(responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // 未修改，无需处理
            }else {
                String errorMsg = "";
                InputStream errorStream = null;
                try {
                    // If getErrorStream fails, the failure is ignored and errorMsg stays empty.
                    errorStream = connection.getErrorStream();
                } catch (Exception eio) {
                }
                if (errorStream != null) {
                    byte[] errorData = readAll(errorStream);
                    errorMsg = bytesToString(errorData);
                }
                if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    error = true;
                }
             header.reportId = error? WZAlgorithmCode.SERVERWRONG : WZAlgorithmCode.SERVERWRONG;
               String errInfo = "HTTP_STATUS" + "  " + responseCode + " errorMsg: " + errorMsg;
               header.note = errInfo;

            }

        } catch (Exception e) {
            // Any exception is reported as TIMEOUT with its message. This covers connect and read
            // timeouts and also the RuntimeException that readAll wraps around read errors.
            header.reportId = WZAlgorithmCode.TIMEOUT;
            header.note = e.getMessage();
        } finally {
            // Each close is guarded on its own, so one failure does not stop the others or the
            // disconnect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writeOut != null) {
                try {
                    writeOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return header;
    }

    /**
     * 将请求参数转化为拼装字符串
     */
    public final String buildQuery(Map<String, String> paramsMap) {
        // Joins the URL-encoded pairs with "&" in the map's iteration order; for {a="1 2", b="x"}
        // the result is "a=1+2&b=x". An empty map gives an empty string.
        StringBuilder query = new StringBuilder();

        try {
            boolean hasParams = true;

            // A null key or value makes URLEncoder throw inside the loop; the exception is caught
            // and the pairs built before it are returned.
            for (Map.Entry<String, String> param : paramsMap.entrySet()) {
                if (hasParams) {
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    hasParams = false;
                } else {
                    query.append("&").append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }

        } catch (Exception e) {

        }
        return query.toString();
    }

    /**
     * byte转为字符串
     */
    public final String bytesToString(byte[] data) {
        // Returns null only if UTF-8 is unsupported; otherwise the bytes are decoded as UTF-8.
        String desc = null;
        try {
            desc = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return desc;
    }

    /**
     * 开启连接
     */
    public final HttpURLConnection openConnection2(String mthodName) throws IOException {

        StringBuffer sb = new StringBuffer();
        sb.append("http://").append(host).append(":").append(port);
        sb.append("/");

        sb.append(basePath).append("/");
        sb.append(mthodName).append("/");
        sb.append(appId).append("/").append(deviceId);
        String urlStr = sb.toString();

        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // setDoOutput lets doRequest take the output stream and write the request body.
        conn.setDoOutput(true);
        conn.setReadTimeout(readTimeout);
        conn.setConnectTimeout(connectTimeout);

        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestMethod("POST");
        return conn;
    }

    /**
     * 向服务器写数据
     */
    public final void writeBytes(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
    }

    public final void writeParams(Map<String, String> map, OutputStream os) throws IOException {
        // Writes the same key=value pairs as buildQuery straight to the stream, putting "&" only
        // between pairs.
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                writeBytes(os, "&".getBytes());
            }

            writeBytes(os, URLEncoder.encode(entry.getKey(), "UTF-8").getBytes("UTF-8"));
            writeBytes(os, "=".getBytes());

            // A null value fails this check, so only "key=" is written for it. A null key instead
            // throws from URLEncoder and ends the request in doRequest's catch block.
            if (entry.getValue() instanceof String) {
                writeBytes(os, URLEncoder.encode(entry.getValue(), "UTF-8").getBytes("UTF-8"));
            }
        }
    }

    /**
     * 响应流转换为byte
     */
    public final byte[] readAll(InputStream in) {
        // Copies the stream in 1 KB chunks until read returns -1, then closes both streams. A read
        // error is rethrown as a RuntimeException, which the request methods catch.
        byte[] data = null;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) >= 0) {
                bout.write(buffer, 0, len);
            }
            data = bout.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                bout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 优先使用MAC地址，否则读取或生成并保存设备ID
     */
    public static String loadDeviceId(Context context) {
        // The lookup runs only while the static id is null and a context is given; after that, the
        // cached id is returned unchanged.
        try {
            if (deviceId == null && TextUtils.isEmpty(deviceId) && context != null) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = WifiManagerPrivacyProxy.getConnectionInfo(wifiManager);
                    if (wifiInfo != null) {
                        deviceId = WifiInfoPrivacyProxy.getMacAddress(wifiInfo);
                    }
                }
                // A usable MAC address such as a1:b2:c3:d4:e5:f6 becomes a1b2c3d4e5f6. An empty
                // result, or the fixed 02:00:00:00:00:00 value, falls back to the id kept under
                // wzDeviceId in the wzSetting preferences.
                if (!TextUtils.isEmpty(deviceId) && !"02:00:00:00:00:00".equals(deviceId)) {
                    deviceId = deviceId.replace(":", "");
                } else {
                    SharedPreferences settings = context.getSharedPreferences("wzSetting",
                            Context.MODE_PRIVATE);
                    deviceId = settings.getString("wzDeviceId", null);
                    if (TextUtils.isEmpty(deviceId)) {
                        // A new id is "U" followed by a random UUID. It is saved with commit,
                        // which writes synchronously, so later launches read the same id back.
                        deviceId = "U" + UUID.randomUUID().toString();
                        if (!TextUtils.isEmpty(deviceId)) {
                            SharedPreferences.Editor et = settings.edit();
                            et.putString("wzDeviceId", deviceId);
                            et.commit();
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        // Any Throwable raised above is swallowed, so this returns whatever the field holds at
        // that point, which may still be null.
        return deviceId;
    }
    /**
     * Closing the gzip stream before toByteArray writes the gzip trailer, so the result is a
     * complete gzip stream. The close in finally covers the exception path. On failure the bytes
     * written so far are returned instead of an exception.
     */
    public final byte[] gzipCompress(byte[] uncompressedData) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(uncompressedData);
            gzip.flush();
            gzip.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception ex) {
                }
            }
        }
        return bos.toByteArray();
    }


    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns the static id that all instances share.
     */
    public String getDeviceId(){
        return deviceId;
    }

    /**
     * Builds the same URL as openConnection2, with path in place of the method name. It then posts
     * buildQuery's output compressed with gzipCompress.
     */
    public HttpResponse3 postCompressed(String path,Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append("http://").append(host).append(":").append(port);
        sb.append("/");

        sb.append(basePath).append("/");
        sb.append(path).append("/");
        sb.append(appId).append("/").append(deviceId);
        String urlStr = sb.toString();

        HttpResponse3 header = new HttpResponse3(this);
        // Preset so that a caught exception leaves SERVERDATAWRONG as the code, whereas doRequest
        // reports TIMEOUT in that case.
        header.reportId = WZAlgorithmCode.SERVERDATAWRONG;
        HttpURLConnection conn = null;
        OutputStream os = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Accept-Encoding asks the server for a gzip reply, and Content-Encoding marks the
            // request body as gzip.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Content-Encoding", "gzip");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            conn.setUseCaches(false);
            String query = buildQuery(params);
            byte[] tmp = gzipCompress(query.getBytes("UTF-8"));
            // Content-Length is the compressed size, so it can only be set after compression.
            conn.setRequestProperty("Content-Length", String.valueOf(tmp.length));
            os = conn.getOutputStream();
            os.write(tmp);
            os.flush();
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream body = conn.getInputStream();
                // The reply is unzipped only when the server labels it gzip; otherwise it is read
                // as it arrives.
                if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                    body = new GZIPInputStream(body);
                }
                bufferedInputStream = new BufferedInputStream(body);
                byte[] data = readAll(bufferedInputStream);
                header.reportId = WZAlgorithmCode.NORMAL;
                header.response = bytesToString(data);
            } else if(responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // 未修改，无需处理
            }else {
                String errorMsg = "";
                InputStream errorStream = conn.getErrorStream();
                if (errorStream != null) {
                    // The error stream is stored in bufferedInputStream so the finally block
                    // closes it. When there is no error stream, errorMsg stays empty.
                    bufferedInputStream = new BufferedInputStream(errorStream);
                }
                if (bufferedInputStream != null) {
                    byte[] errorData = readAll(bufferedInputStream);
                    errorMsg = bytesToString(errorData);
                }
                boolean error = false;
                if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    error = true;
                }
                header.reportId = error? WZAlgorithmCode.SERVERWRONG : WZAlgorithmCode.SERVERWRONG;
                String msg = "HTTP_STATUS" + "  " + responseCode + " errorMsg: " + errorMsg;
                header.note = msg;

            }
        } catch (Throwable e) {
            // Only the message is recorded here, and reportId keeps its preset SERVERDATAWRONG.
            header.note = e.getMessage();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return header;
    }
}
