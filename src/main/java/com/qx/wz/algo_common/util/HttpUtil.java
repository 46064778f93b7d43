/*
 * Sends form-encoded HTTP POST requests to a configurable host and returns the outcome as an
 * InvokeResult holding a status code, a body string or an error text. Two request paths exist.
 * call goes through executeRequest, openConnection2 and writeParams and sends a plain streamed
 * body. sendPost2 builds the body with buildFormBody and gzips it both ways. Both paths build the
 * same URL from the host, port, API path, client id and the device id. The device id is resolved
 * once by the static getDeviceId(Context) and then shared by every instance, since the field is
 * static.
 */
package com.qx.wz.algo_common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.qx.wz.algo_common.algorithm.WZAlgorithmCode;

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
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpUtil {

    /**
     * Host part of every request URL; setServerHost replaces it, and later requests use the new
     * value.
     */
    private String serverHost   = "service.example";

    private int port        = 8000;
    /**
     * Static, so the first id resolved is cached for the whole process and reused by all
     * instances.
     */
    private static String deviceId  = null;  // define the device

    private String apiPath      = "rest";
    private String userAgent;  //目前未使用
    private String clientId;
    /**
     * Connect and read timeouts in milliseconds, both set to 3000 by the constructor and applied
     * to each connection.
     */
    private int connectTimeout;
    private int readTimeout;

    /**
     * Package lookup failures are only printed, so construction still succeeds and sets the client
     * id, device id and timeouts.
     */
    public HttpUtil(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info =
                    pm.getPackageInfo(context.getPackageName(),PackageManager.GET_META_DATA |PackageManager.GET_CONFIGURATIONS);
            userAgent =  "POP_Android_SDK 1.0" +  "/" + info.packageName +  "_" + info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.clientId = "YOUR_CLIENT_ID";
        // Returns the cached static id when one is already set, so only the first construction
        // does the Wi-Fi and preferences lookup.
        deviceId = getDeviceId(context);
        this.readTimeout = 3000;
        this.connectTimeout  = 3000;
    }

    /**
     * 构造post请求的服务器连接
     * @param api 服务请求标识
     */
    private HttpURLConnection openConnection2(String api) throws IOException {

        /*
         * http://<host>:<port>/<api_entrance>/<api>/<client_id>/<device_id>
         */
        StringBuilder urlSB = new StringBuilder();
        // The path is host:port/apiPath/api/clientId/deviceId, the same layout sendPost2 builds
        // for itself.
        urlSB.append("http://").append(serverHost).append(":").append(port).append("/")
                .append(apiPath).append("/").append(api).append("/")
                .append(this.clientId).append("/").append(deviceId);
        String url = urlSB.toString();

        URL connect = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) connect
                .openConnection();
        // Enables the request body; the method is POST and keep-alive is requested.
        urlConnection.setDoOutput(true);
        urlConnection.setReadTimeout(this.readTimeout);
        urlConnection.setConnectTimeout(this.connectTimeout);
        urlConnection.setRequestProperty("Connection", "keep-alive");
        urlConnection.setRequestMethod("POST");

        return urlConnection;
    }

    /**
     * Non-static inner class, so instances exist only through an HttpUtil; only the methods here
     * create them.
     */
    public class InvokeResult {
        /** 正常返回*/
        public WZAlgorithmCode code;
        /** 返回结果*/
        public String result;
        /** 返回服务错误*/
        public String exception;


    }


    /**
     * Status 200 sets NORMAL with the decoded body. Status 304 leaves code, result and exception
     * null. Any other status sets SERVERWRONG with the status and error body. Any exception sets
     * TIMEOUT with its message.
     */
    private InvokeResult executeRequest(Map<String, String> paramsMap, String api) {
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        InvokeResult result = new InvokeResult();

        try {

            urlConnection = openConnection2(api);
            urlConnection.connect();
            outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
            // Parameters must be written and flushed before getResponseCode, which completes the
            // request.
            writeParams(paramsMap, outputStream);
            outputStream.flush();
            int code = urlConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                byte[] content = readAll(inputStream);
                result.code = WZAlgorithmCode.NORMAL;
                result.result = toUtf8String(content);
            } else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {

            } else {
                // getErrorStream may return null, in which case the error text is empty.
                String strError = "";
                InputStream inputErrorStream = null;
                try {
                    inputErrorStream = urlConnection.getErrorStream();
                } catch (Exception e) {
                }
                // A read failure here throws RuntimeException from readAll, which the outer catch
                // turns into TIMEOUT.
                strError = inputErrorStream != null ? toUtf8String(readAll(inputErrorStream))
                        : "";
                result.code = code == HttpURLConnection.HTTP_INTERNAL_ERROR ? WZAlgorithmCode.SERVERWRONG : WZAlgorithmCode.SERVERWRONG;// 服务给出错误的数据或者错误
                result.exception = "HTTP_STATUS  " + code + " errorMsg: " + strError ;
            }
        } catch (Exception e) {
            // Covers every exception, including bad URLs and write or read failures, not only
            // timeouts.
            result.code = WZAlgorithmCode.TIMEOUT;
            result.exception = e.getMessage();
        } finally {
            // Streams are closed before disconnect, and each close failure is only printed, so
            // cleanup continues.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * 拼接 key=value&key=value 形式的表单内容，出错时返回已拼接的部分
     */
    private String buildFormBody(Map<String, String> paramsMap) {
        // Pairs follow the map's iteration order. For example {a="1", b="x y"} gives "a=1&b=x+y".
        StringBuilder sb = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            boolean first = true;
            // A null key or value makes URLEncoder throw. The loop then stops, and the pairs
            // already appended are returned.
            for (Map.Entry<String, String> p : entries) {
                if (first) {
                    first = false;
                    sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(p.getValue(), "UTF-8"));
                } else {
                    sb.append("&").append(URLEncoder.encode(p.getKey(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }
            }
        } catch (Exception e) {
        }

        return sb.toString();
    }

    /**
     * Returns null only if UTF-8 decoding is unsupported; the exception is printed.
     */
    private String toUtf8String(byte[] data) {
        String result = null;
        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }



    private void writeBytes(OutputStream out, byte[] bs) throws IOException {
        out.write(bs);
    }

    /**
     * Streams the same key=value&... form as buildFormBody straight to the output, with no
     * intermediate string.
     */
    private void writeParams(Map<String, String> params, OutputStream out)
            throws IOException {
        boolean started = false;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (started)
                writeBytes(out, "&".getBytes());
            else
                started = true;

            writeBytes(out, URLEncoder.encode(e.getKey(), "UTF-8").getBytes("UTF-8"));

            writeBytes(out, "=".getBytes());
            // A null value fails the instanceof test, so the pair is written as "key=" with an
            // empty value.
            if (e.getValue() instanceof String) {
                writeBytes(out, URLEncoder.encode(e.getValue(), "UTF-8").getBytes("UTF-8"));
            }
        }
    }

    /**
     * Reads 1024-byte chunks until end of stream, then always closes the given stream, so callers
     * need not close it themselves.
     */
    private byte[] readAll(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] bs = new byte[1024];
            for (int n; (n = is.read(bs)) >= 0; ) {
                out.write(bs, 0, n);
            }

            return out.toByteArray();
        } catch (Exception e) {
            // Read errors surface as unchecked RuntimeException, so callers' catch blocks see them
            // as ordinary exceptions.
            throw new RuntimeException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置server服务器名称
     *
     * @param serverHost
     *            目标服务器域名
     */
    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    /**
     * 采用http基于post提交表单
     * @param api       服务请求标识
     * @param params   请求参数
     */
    public InvokeResult sendPost2(String api, Map<String, String> params) {
        //* http://<host>:<port>/<api_entrance>/<api>/<client_id>/<device_id>
        StringBuilder urlSB = new StringBuilder();
        urlSB.append("http://").append(serverHost).append(":").append(port)
                .append("/").append(apiPath).append("/").append(api)
                .append("/").append(this.clientId).append("/").append(deviceId);
        String url  =  urlSB.toString();


        InvokeResult result = new InvokeResult();
        // Starts as SERVERDATAWRONG, so an exception, or a 304 that sets nothing, leaves this code
        // in the result.
        result.code = WZAlgorithmCode.SERVERDATAWRONG;

        URL serverUrl = null;
        HttpURLConnection connection = null;
        BufferedInputStream in = null;
        OutputStream out = null;

        byte[] dicByte = null;
        try {



            serverUrl = new URL(url);

            connection = (HttpURLConnection) serverUrl.openConnection();
            // Asks for a gzip response and declares the request body as gzip, matching
            // gzipCompress below.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(this.readTimeout);
            connection.setConnectTimeout(this.connectTimeout);
            connection.setUseCaches(false);

            // Form text is UTF-8 encoded, then compressed. Content-Length is the compressed size,
            // so it must be computed first.
            dicByte = gzipCompress(buildFormBody(params).getBytes("UTF-8"));

            connection.setRequestProperty("Content-Length", String.valueOf(dicByte.length));
            out = connection.getOutputStream();
            out.write(dicByte);
            out.flush();

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream body = connection.getInputStream();
                // Only decompresses when the server reports gzip; otherwise the raw body is read.
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    body = new GZIPInputStream(body);
                }
                in = new BufferedInputStream(body);
                byte[] content = readAll(in);
                result.code = WZAlgorithmCode.NORMAL;
                result.result = toUtf8String(content);
            } else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {

            } else {
                String strError = "";
                // Unlike executeRequest, a failure here is not wrapped in its own try; it falls to
                // the Throwable catch.
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    in = new BufferedInputStream(errorStream);
                }
                strError = in != null ? toUtf8String(readAll(in))
                        : "";
                result.code = code == HttpURLConnection.HTTP_INTERNAL_ERROR ? WZAlgorithmCode.SERVERWRONG : WZAlgorithmCode.SERVERWRONG;// 服务给出错误的数据或者错误
                result.exception = "HTTP_STATUS  " + code + " errorMsg: " + strError ;
            }
        } catch (Throwable e) {
            // Catches Throwable, so errors also end here; only the message is recorded and the
            // code stays SERVERDATAWRONG.
            result.exception = e.getMessage();

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ee) {

            }
        }

        return result;
    }


    /**
     * Public entry for the uncompressed path; note the parameter order is params first, then api.
     */
    public  InvokeResult call(Map<String, String> params, String api) {
        return executeRequest(params,api);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Resolves the id in order: cached value, Wi-Fi MAC address, id saved in preferences, then a
     * new random id that is saved. Returns null when the context is null and nothing is cached.
     */
    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            try {

                if (TextUtils.isEmpty(deviceId) && context != null) {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifi != null) {
                        WifiInfo info = wifi.getConnectionInfo();
                        if (info != null) {

                            deviceId = info.getMacAddress();

                        }
                    }


                    // A MAC equal to this fixed literal is treated as unavailable, as is an empty
                    // one, and the preference fallback is used.
                    if (!TextUtils.isEmpty(deviceId) && !"02:00:00:00:00:00".equals(deviceId)) {
                        // Colons are stripped, so a MAC such as "0a:1b:2c:3d:4e:5f" becomes
                        // "0a1b2c3d4e5f".
                        deviceId = deviceId.replace(":", "");
                        return deviceId;
                    } else {


                        // Preferences keep the generated id across restarts, so the same device
                        // reuses it when no MAC is available.
                        SharedPreferences sharedPreference = context.getSharedPreferences("wzSetting", Context.MODE_PRIVATE);
                        deviceId = sharedPreference.getString("wzDeviceId", null);
                        if (!TextUtils.isEmpty(deviceId))
                            return deviceId;

                        // The "U" prefix marks ids that were generated rather than taken from the
                        // MAC.
                        deviceId ="U" + UUID.randomUUID().toString();
                        if (!TextUtils.isEmpty(deviceId)) {

                            SharedPreferences.Editor editor = sharedPreference.edit();
                            editor.putString("wzDeviceId", deviceId);
                            // commit writes synchronously, so the id is saved before it is
                            // returned.
                            editor.commit();


                        }
                    }
                }
            } catch (Throwable t) {

            }
        }
        // Any Throwable during lookup is swallowed; whatever deviceId holds by then, possibly
        // null, is returned.
        return deviceId;
    }


    /**
     * The stream must be closed before reading the buffer, because close writes the gzip trailer.
     */
    private byte[] gzipCompress(byte[] data) {
        GZIPOutputStream output = null;
        ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
        try {
            output = new GZIPOutputStream(byteArrayOutput);
            output.write(data);
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (Exception e) {

            }
        }
        // On a write failure the bytes produced so far are returned, possibly none.
        return byteArrayOutput.toByteArray();
    }

}
