/*
 * Bridges map-based SDK calls to remote services and reports each outcome through an APICallback.
 * The rpc handlers read a JSON string from the map's "data" entry, parse it with fastjson into a
 * request model, call the matching RpcService method, and pass the reply back as a JSON string
 * under "data". uploadLog joins log lines, gzips them and posts them with HttpUploader, then reads
 * an integer "code" from the JSON reply. uploadOssFile PUTs raw bytes to a URL presigned by
 * OssSigner from an OSSConfig. setupRpcService sets the gateway URLs and context on the RpcService
 * singleton, and the rpc handlers fetch that same singleton each time they run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.mpass.biz.model.ZimInitGwRequest;
import com.veldavan.face.network.mpass.biz.model.ZimInitGwResponse;
import com.veldavan.face.network.mpass.biz.model.ZimOcrMobileRequest;
import com.veldavan.face.network.mpass.biz.model.ZimOcrMobileResponse;
import com.veldavan.face.network.mpass.biz.model.ZimSMSMobileRequest;
import com.veldavan.face.network.mpass.biz.model.ZimSMSMobileResponse;
import com.veldavan.face.network.mpass.biz.model.ZimValidateGwResponse;
import com.veldavan.face.network.mpass.biz.model.ZimValidateJsonGwRequest;
import com.veldavan.face.network.mpass.biz.rpc.exception.RpcException;
import com.veldavan.face.utils.LogUtils;

import unnamed.HttpUploader;
import unnamed.OssSigner;
import unnamed.ProductInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each handler checks its input on the caller's thread and returns true once it has taken the
 * call; the rpc and log-upload work then runs inside ThreadDispatcher2.runConcurrent, so the callback fires
 * later, from that task. uploadOssFile is the exception: it uploads and calls back before it
 * returns.
 */
public class ZimFaceBridge implements ZimBridge {
    /**
     * Same value as the -1 that verifyDevice and verifyDeviceJson report as their error code when
     * the failure carries no source code.
     */
    public static final int DEFAULT_SOURCE_CODE = -1;

    /**
     * Sends an OCR request built from map "data" to RpcService.ocrIdentify. The reply reaches the
     * callback as {"data": JSON of ZimOcrMobileResponse}; a failure reaches it as a code plus a
     * stack trace.
     */
    @Override
    public boolean recognizeOcr(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        // A null map is still reported as taken (true), but the callback gets onError with all
        // three arguments null.
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimOcrMobileRequest request = null;
            Object data = map.get("data");
            // When "data" is missing or not a String, request stays null and that null is still
            // passed to ocrIdentify in the background task.
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimOcrMobileRequest.class);
                } catch (Throwable e) {
                    // A JSON parse failure is recorded under the "zimValidate" event name and
                    // answered at once, on the caller's thread, with an all-null onError.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimValidate", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            // The debug save is wrapped so that any failure here, including a null request when
            // "data" was absent, never blocks the rpc that follows.
            try {
                if (LogUtils.needLog()) {
                    LogUtils.save(request.zimId, "OcrDevice", map.toString());
                }
            } catch (Throwable ignored) {
            }

            // The anonymous Runnable can only capture effectively final locals, so request is
            // copied before being handed to the task.
            ZimOcrMobileRequest finalRequest = request;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    RpcService rpcService = RpcService.getRpcService();

                    try {
                        ZimOcrMobileResponse response = rpcService.ocrIdentify(finalRequest);

                        try {
                            if (LogUtils.needLog()) {
                                LogUtils.save(response.zimId, "OcrDevice", response.toString());
                            }
                        } catch (Throwable ignored) {
                        }

                        Map<String, Object> result = new HashMap<>();
                        // The response object is serialized back to a JSON string under the same
                        // "data" key the input used, so callers read results the way they wrote
                        // requests.
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } catch (Exception e) {
                        // Only Exception is caught in this task. A rate-limit failure maps to
                        // overRateCode, and any other exception is reported as the string "-1".
                        String code = RpcException.hasOverRateException(e) ? ((ErrorCodes.ErrorCodeConstants) null).overRateCode : String.valueOf(-1);
                        if (callback != null) {
                            callback.onError(code, Log.getStackTraceString(e), null);
                        }
                    }

                }
            });
            return true;
        }
    }

    /**
     * Starts a face-verify session through RpcService.faceVerifyInit, using the same input and
     * result shape as recognizeOcr. It differs in how it derives the error code and in catching
     * every Throwable.
     */
    @Override
    public boolean initVerify(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimInitGwRequest request = null;
            Object data = map.get("data");
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimInitGwRequest.class);
                } catch (Throwable e) {
                    // A parse failure is recorded under "zimInit" and answered with an all-null
                    // onError before any task is scheduled.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimInit", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            // zimId falls back to an empty string when no request was parsed, so both debug saves
            // here always receive a non-null key.
            String zimId = request == null ? "" : request.zimId;

            try {
                if (LogUtils.needLog()) {
                    LogUtils.save(zimId, "InitDevice", map.toString());
                }
            } catch (Throwable ignored) {
            }

            ZimInitGwRequest finalRequest = request;
            // finalZimId is captured for the response log inside the task. It keeps the same key
            // as the request log, even though the task never reads the response's own id.
            String finalZimId = zimId;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    RpcService rpcService = RpcService.getRpcService();

                    try {
                        ZimInitGwResponse response = rpcService.faceVerifyInit(finalRequest);

                        try {
                            if (LogUtils.needLog()) {
                                LogUtils.save(finalZimId, "InitDevice", response.toString());
                            }
                        } catch (Throwable ignored) {
                        }

                        Map<String, Object> result = new HashMap<>();
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } catch (Throwable e) {
                        // The rate-limit check picks overRateCode or initFailedCode, but that
                        // choice is kept only when the failure is a StatusInfo. Any other
                        // Throwable, including a rate-limit one, is reported as "Z7001".
                        String code = RpcException.hasOverRateException(e) ? ((ErrorCodes.ErrorCodeConstants) null).overRateCode : ((ErrorCodes.ErrorCodeConstants) null).initFailedCode;
                        if (!(e instanceof StatusInfo)) {
                            code = "Z7001";
                        }

                        if (callback != null) {
                            callback.onError(code, Log.getStackTraceString(e), null);
                        }
                    }

                }
            });
            return true;
        }
    }

    /**
     * Validates a captured face through RpcService.faceVerifyValidate and returns the response as
     * JSON under "data". On failure it reports a numeric source code.
     */
    @Override
    public boolean verifyDevice(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimValidateJsonGwRequest request = null;
            Object data = map.get("data");
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimValidateJsonGwRequest.class);
                } catch (Throwable e) {
                    // A parse failure is logged under the "zimValidate" event and answered with an
                    // all-null onError on the caller's thread.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimValidate", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            try {
                if (LogUtils.needLog()) {
                    // When request is null, the null dereference here is absorbed by the
                    // surrounding catch, so the task is still scheduled.
                    LogUtils.save(request.zimId, "VerifyDevice", map.toString());
                }
            } catch (Throwable ignored) {
            }

            ZimValidateJsonGwRequest finalRequest = request;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    try {
                        ZimValidateGwResponse response = RpcService.getRpcService().faceVerifyValidate(finalRequest);

                        try {
                            if (LogUtils.needLog()) {
                                // The response log uses the request's zimId, so the request and
                                // response entries land under the same key.
                                LogUtils.save(finalRequest.zimId, "VerifyDevice", response.toString());
                            }
                        } catch (Throwable ignored) {
                        }

                        Map<String, Object> result = new HashMap<>();
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } catch (Exception e) {
                        // The error code is the failure's own source code when it is a StatusInfo,
                        // otherwise -1. For example, a StatusInfo carrying source code 3 is
                        // reported as "3", and a timeout exception as "-1".
                        int sourceCode = -1;
                        if (e instanceof StatusInfo) {
                            sourceCode = ((StatusInfo) e).getSourceCode();
                        }

                        if (callback != null) {
                            callback.onError(String.valueOf(sourceCode), Log.getStackTraceString(e), null);
                        }
                    }

                }
            });
            return true;
        }
    }

    /**
     * Has the same body as verifyDevice: it parses the same ZimValidateJsonGwRequest and calls the
     * same faceVerifyValidate, so both entry points give identical results for the same map.
     */
    @Override
    public boolean verifyDeviceJson(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimValidateJsonGwRequest request = null;
            Object data = map.get("data");
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimValidateJsonGwRequest.class);
                } catch (Throwable e) {
                    // A parse failure is recorded under "zimValidate" and answered with an
                    // all-null onError before any background work is scheduled.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimValidate", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            try {
                if (LogUtils.needLog()) {
                    LogUtils.save(request.zimId, "VerifyDevice", map.toString());
                }
            } catch (Throwable ignored) {
            }

            ZimValidateJsonGwRequest finalRequest = request;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    try {
                        ZimValidateGwResponse response = RpcService.getRpcService().faceVerifyValidate(finalRequest);

                        try {
                            if (LogUtils.needLog()) {
                                LogUtils.save(finalRequest.zimId, "VerifyDevice", response.toString());
                            }
                        } catch (Throwable ignored) {
                        }

                        Map<String, Object> result = new HashMap<>();
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } catch (Exception e) {
                        // Same source-code mapping as verifyDevice: a StatusInfo's getSourceCode
                        // value, or -1 for any other exception.
                        int sourceCode = -1;
                        if (e instanceof StatusInfo) {
                            sourceCode = ((StatusInfo) e).getSourceCode();
                        }

                        if (callback != null) {
                            callback.onError(String.valueOf(sourceCode), Log.getStackTraceString(e), null);
                        }
                    }

                }
            });
            return true;
        }
    }

    /**
     * Asks RpcService to send an SMS code. Unlike the face handlers, it writes no debug log, and
     * success is judged by a non-null response rather than by the absence of an exception.
     */
    @Override
    public boolean sendSmsCode(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimSMSMobileRequest request = null;
            Object data = map.get("data");
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimSMSMobileRequest.class);
                } catch (Throwable e) {
                    // A parse failure is recorded under "smsVerifyCode" and answered immediately
                    // with an all-null onError.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "smsVerifyCode", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            ZimSMSMobileRequest finalRequest = request;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    RpcService rpcService = RpcService.getRpcService();
                    ZimSMSMobileResponse response = null;
                    String errorDetail = null;

                    // Any Throwable from the rpc is turned into a stack-trace string rather than
                    // rethrown, so the task always reaches the branch below.
                    try {
                        response = rpcService.sendSMSCode(finalRequest);
                    } catch (Throwable e) {
                        errorDetail = Log.getStackTraceString(e);
                    }

                    // A null response counts as failure whether or not an exception occurred. If
                    // the rpc returned null without throwing, errorDetail stays null in the
                    // onError call.
                    if (response != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else if (callback != null) {
                        // The fixed text goes in the code argument of onError, not in the message
                        // argument, which carries the stack trace.
                        callback.onError("短信验证码发送异常", errorDetail, null);
                    }

                }
            });
            return true;
        }
    }

    /**
     * Checks an entered SMS code through RpcService.checkSMSCode. It follows the same
     * null-response-means-failure rule as sendSmsCode.
     */
    @Override
    public boolean checkSmsCode(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            ZimSMSMobileRequest request = null;
            Object data = map.get("data");
            if (data instanceof String) {
                try {
                    request = JSON.parseObject((String) data, ZimSMSMobileRequest.class);
                } catch (Throwable e) {
                    // A parse failure is recorded under "checkSMSCode" and answered with an
                    // all-null onError before any background work is scheduled.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "checkSMSCode", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                    callback.onError(null, null, null);
                    return true;
                }
            }

            ZimSMSMobileRequest finalRequest = request;
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    RpcService rpcService = RpcService.getRpcService();
                    ZimSMSMobileResponse response = null;
                    String errorDetail = null;

                    // The rpc failure is reduced to its stack trace so the task can still report
                    // through the callback below.
                    try {
                        response = rpcService.checkSMSCode(finalRequest);
                    } catch (Throwable e) {
                        errorDetail = Log.getStackTraceString(e);
                    }

                    if (response != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("data", JSON.toJSONString(response));
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else if (callback != null) {
                        // As in sendSmsCode, the fixed text is passed as the error code and the
                        // captured trace as the message.
                        callback.onError("短信验证码校验失败", errorDetail, null);
                    }

                }
            });
            return true;
        }
    }

    /**
     * Uploads a JSON array of log lines as one gzip-compressed POST. All the work, including
     * parsing, runs in the background task, unlike the other handlers, which parse on the caller's
     * thread.
     */
    @Override
    public boolean uploadLog(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        if (map == null) {
            if (callback != null) {
                callback.onError(null, null, null);
            }

            return true;
        } else if (callback == null) {
            return true;
        } else {
            // lines is filled inside the task from "data". When "data" is not a String it stays
            // empty, and an empty gzip body is still posted.
            List<String> lines = new ArrayList<>();
            Object data = map.get("data");
            ThreadDispatcher2.runConcurrent(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (data instanceof String) {
                            try {
                                // Each array element is taken in its string form, so numbers or
                                // nested objects in the array become their JSON text.
                                JSONArray array = JSON.parseArray((String) data);
                                int size = array.size();

                                for (int index = 0; index < size; ++index) {
                                    lines.add(array.getString(index));
                                }
                            } catch (Throwable e) {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimUploadLog", new String[]{"status", "error", "errMsg", Log.getStackTraceString(e)});
                                if (callback != null) {
                                    callback.onError(null, null, null);
                                }

                                // A malformed array ends the task after an all-null onError, and
                                // nothing is uploaded.
                                return;
                            }
                        }

                        if (LogUtils.needLog()) {
                            try {
                                for (String line : lines) {
                                    // The sixteenth comma-separated field of each line (index 15)
                                    // is the debug-log category. A line with fewer than 16 fields
                                    // throws, and the catch below records it and skips every
                                    // remaining local save, but the upload still proceeds.
                                    LogUtils.save(AppConfig.getInstance().getZimId(), line.split(",")[15], line);
                                }
                            } catch (Throwable e) {
                                RecordService.getInstance().recordException(e);
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    ProductInfo productInfo = new ProductInfo(AppConfig.getInstance().getContext());
                    // Lines are concatenated with no separator, so any line breaks must already be
                    // inside the elements.
                    String content = StringUtils2.join(lines, "");
                    APICallback<Map<String, Object>> resultCallback = callback;
                    byte[] bytes;

                    try {
                        bytes = content.getBytes("UTF-8");
                    } catch (Throwable e) {
                        // UTF-8 is a charset every Java platform must support, so this wrap only
                        // turns the checked exception into an unchecked one.
                        throw new IllegalStateException(e);
                    }

                    int length = bytes.length;
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    GZIPOutputStream gzipStream = null;

                    byte[] body;
                    try {
                        // finish() writes the gzip trailer into byteStream; reading the bytes
                        // before it would give a truncated stream.
                        gzipStream = new GZIPOutputStream(byteStream);
                        gzipStream.write(bytes, 0, length);
                        gzipStream.finish();
                        body = byteStream.toByteArray();
                    } catch (Throwable e) {
                        // Thrown inside the Runnable, this escapes run() and the callback is never
                        // invoked for this upload.
                        throw new IllegalStateException(e);
                    } finally {
                        if (gzipStream != null) {
                            try {
                                gzipStream.close();
                            } catch (Throwable ignored) {
                            }
                        }

                        try {
                            byteStream.close();
                        } catch (Throwable ignored) {
                        }

                    }

                    // These headers go with the body on the POST. Content-Encoding says the body
                    // is gzip, matching the compression above.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-type", "text/xml");
                    headers.put("Content-Encoding", "gzip");
                    headers.put("ProcessName", "main");
                    headers.put("bizCode", "FintechFaceVerify");
                    headers.put("userId", "");
                    headers.put("productId", "YOUR_PRODUCT_ID");
                    headers.put("event", "default");
                    headers.put("productVersion", productInfo.getProductVersion());
                    headers.put("utdId", "");
                    HttpUploader uploader = new HttpUploader("https://mdap.mpaas.cn-hangzhou.aliyuncs.com/loggw/logUpload.do", productInfo.context);
                    HttpResponse response = null;

                    try {
                        // Any failure from post is swallowed, which leaves response null and takes
                        // the all-null error path below.
                        response = uploader.post(body, headers);
                    } catch (Throwable ignored) {
                    }

                    // When the post fails or returns nothing, onError gets all-null arguments. The
                    // same happens further down when the reply is not JSON or has no int "code".
                    if (response == null) {
                        // The uploader is released before reporting, so no connection resources
                        // are held while the callback runs.
                        uploader.release();
                        resultCallback.onError(null, null, null);
                        Pair.create(0L, 0L);
                    } else {
                        if (uploader.response != null) {
                            try {
                                StatusLine statusLine = uploader.response.getStatusLine();
                                if (statusLine != null) {
                                    statusLine.getStatusCode();
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        String responseText = null;
                        // The reply text is read here while the uploader still holds the response.
                        // It must happen before release() below.
                        if (uploader.response != null) {
                            try {
                                HttpEntity entity = uploader.response.getEntity();
                                boolean gzipped = false;
                                // The reply counts as compressed when its first Content-Encoding
                                // header contains "gzip" in any letter case; for example, "GZIP"
                                // or "x-gzip" both match.
                                if (uploader.response != null) {
                                    Header[] encodingHeaders = uploader.response.getHeaders("Content-Encoding");
                                    if (encodingHeaders != null && encodingHeaders.length > 0) {
                                        String encoding = encodingHeaders[0].getValue();
                                        if (encoding != null && encoding.toLowerCase().indexOf("gzip") > -1) {
                                            gzipped = true;
                                        }
                                    }
                                }

                                if (gzipped) {
                                    // The entity stream is inflated 256 bytes at a time. If
                                    // reading fails midway, the catch keeps whatever was already
                                    // written, so decoded may hold a partial body.
                                    InputStream contentStream = uploader.response.getEntity().getContent();
                                    byte[] decoded = null;
                                    if (contentStream != null) {
                                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                        GZIPInputStream gzipInput = null;

                                        try {
                                            gzipInput = new GZIPInputStream(contentStream);
                                            byte[] buffer = new byte[256];

                                            while (true) {
                                                int read = gzipInput.read(buffer);
                                                if (read < 0) {
                                                    break;
                                                }

                                                outputStream.write(buffer, 0, read);
                                            }
                                        } catch (Throwable ignored) {
                                        } finally {
                                            try {
                                                outputStream.close();
                                            } catch (Throwable ignored) {
                                            }

                                            if (gzipInput != null) {
                                                try {
                                                    gzipInput.close();
                                                } catch (Throwable ignored) {
                                                }
                                            }

                                        }

                                        decoded = outputStream.toByteArray();
                                    }

                                    if (decoded != null) {
                                        // The decoded size is stored on the uploader so the length
                                        // logic below prefers it over the compressed entity
                                        // length.
                                        uploader.responseLength = decoded.length;
                                        responseText = new String(decoded, "UTF-8");
                                    }
                                } else {
                                    if (entity != null) {
                                        // An uncompressed entity is read whole as text by
                                        // EntityUtils, which picks the charset from the response
                                        // when one is declared.
                                        responseText = EntityUtils.toString(entity);
                                    }

                                }
                            } catch (Throwable e) {
                                // Any read failure clears the text. That makes the JSON parse
                                // below fail, which reports an all-null onError.
                                responseText = null;
                            }
                        }

                        // Both sizes start at -1 meaning unknown. Each uses the count the uploader
                        // tracked when positive, otherwise the entity's getContentLength, which
                        // itself is -1 when the length is not known.
                        long responseLength = -1L;
                        long requestLength = -1L;
                        if (uploader.requestLength > 0L) {
                            requestLength = uploader.requestLength;
                        } else if (uploader.request instanceof HttpPost) {
                            try {
                                HttpEntity requestEntity = ((HttpPost) uploader.request).getEntity();
                                if (requestEntity != null) {
                                    requestLength = requestEntity.getContentLength();
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        if (uploader.responseLength > 0L) {
                            responseLength = uploader.responseLength;
                        } else if (uploader.response != null) {
                            try {
                                HttpEntity responseEntity = uploader.response.getEntity();
                                if (responseEntity != null) {
                                    responseLength = responseEntity.getContentLength();
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        // Safe to release here, because responseText and both sizes are already
                        // copied into locals.
                        uploader.release();

                        try {
                            // A null text becomes "", which org.json rejects with JSONException,
                            // so an empty reply is handled as a malformed one.
                            JSONObject json = new JSONObject(responseText == null ? "" : responseText);
                            // A missing or non-integer "code" also throws JSONException. A reply
                            // of {"code":200} gives onSuccess(null) with no result map, and
                            // {"code":500} gives onError("500", null, null).
                            int code = json.getInt("code");
                            if (code == 200) {
                                resultCallback.onSuccess(null);
                            } else {
                                resultCallback.onError(Integer.toString(code), null, null);
                            }
                        } catch (JSONException e) {
                            resultCallback.onError(null, null, null);
                        }

                        Pair.create(requestLength, responseLength);
                    }

                }
            });
            return true;
        }
    }

    /**
     * Uploads fileContent to object storage with one presigned PUT. It reports through the
     * callback before returning, on the caller's thread.
     */
    @Override
    public boolean uploadOssFile(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        // A null map or a missing "ossConfig" key is answered with onError whose message is the
        // literal "NULL".
        if (map != null && map.containsKey("ossConfig")) {
            Object configObject = map.get("ossConfig");
            // A value that is not an OSSConfig, including null, gets the same "NULL" error as a
            // missing key.
            if (!(configObject instanceof OSSConfig)) {
                if (callback != null) {
                    callback.onError(null, "NULL", null);
                }

                return true;
            } else {
                OSSConfig config = (OSSConfig) configObject;
                // These casts throw ClassCastException, out of this method, when the map holds
                // values of other types under these keys.
                String fileName = (String) map.get("fileName");
                byte[] fileContent = (byte[]) map.get("fileContent");
                String endPoint = config.OssEndPoint;
                String accessKeyId = config.AccessKeyId;
                String accessKeySecret = config.AccessKeySecret;
                String securityToken = config.SecurityToken;
                String bucketName = config.BucketName;
                endPoint = endPoint.trim();
                if (!endPoint.toLowerCase().startsWith("http")) {
                    endPoint = "https://" + endPoint;
                }

                long startTime = System.currentTimeMillis();
                boolean success = false;
                String message;
                // With no content nothing is sent or recorded, and the callback gets onError
                // carrying this message.
                if (fileContent == null) {
                    message = "OSSFile Empty";
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar field 12 is MINUTE, so the presigned URL expires 15 minutes from
                    // now.
                    calendar.add(12, 15);
                    Date expiration = calendar.getTime();
                    StringBuilder builder = new StringBuilder();
                    int responseCode = -1;
                    String headerFields = "";
                    String presignedUrl = "";
                    HttpURLConnection connection = null;
                    OutputStream outputStream = null;
                    InputStream inputStream = null;
                    BufferedReader reader = null;

                    try {
                        // Presigning happens inside the try, so a signing failure is also captured
                        // into the message rather than thrown.
                        presignedUrl = OssSigner.presignUrl(accessKeyId, accessKeySecret, securityToken, endPoint, bucketName, fileName, expiration);
                        connection = (HttpURLConnection) (new URL(presignedUrl)).openConnection();
                        connection.setReadTimeout(15000);
                        connection.setConnectTimeout(15000);
                        connection.setRequestMethod("PUT");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "");
                        outputStream = connection.getOutputStream();
                        outputStream.write(fileContent);
                        outputStream.flush();
                        outputStream.close();
                        // Reading the response code completes the PUT. Only after it is known does
                        // the code choose between the normal stream and the error stream.
                        responseCode = connection.getResponseCode();
                        if (responseCode == 200) {
                            inputStream = connection.getInputStream();
                        } else {
                            // getErrorStream can return null when the server sent no error body.
                            // The reader wrap then throws, and the catch records the trace instead
                            // of a body.
                            inputStream = connection.getErrorStream();
                        }

                        reader = new BufferedReader(new InputStreamReader(inputStream));

                        String line;
                        // The body is concatenated line by line with the line breaks dropped, and
                        // it becomes the callback's error message on failure.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }

                        Map<String, List<String>> fields = connection.getHeaderFields();
                        if (fields != null) {
                            headerFields = fields.toString();
                        }

                        reader.close();
                        inputStream.close();
                        connection.disconnect();
                    } catch (Exception e) {
                        // Exceptions append their trace to the same builder, so the message may
                        // hold part of a body followed by a stack trace.
                        builder.append(Log.getStackTraceString(e));
                    } finally {
                        // The finally block closes every resource again; these closes run whether
                        // the try finished or failed, and each one's own error is ignored.
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (Exception ignored) {
                        }

                        if (connection != null) {
                            connection.disconnect();
                        }
                    }

                    message = builder.toString();
                    // Success means exactly status 200. Any other status, including other 2xx
                    // codes, or -1 when no response arrived, is treated as failure.
                    success = responseCode == 200;
                    long uploadCost = System.currentTimeMillis() - startTime;
                    // The presigned URL carries the signature and security token in its query; only its base is recorded.
                    String loggedUrl = presignedUrl;
                    if (loggedUrl != null && loggedUrl.indexOf('?') >= 0) {
                        loggedUrl = loggedUrl.substring(0, loggedUrl.indexOf('?'));
                    }
                    // The event name records the outcome, and the fields carry enough to reproduce
                    // the request: host, bucket, file name, status, body, headers and elapsed
                    // milliseconds.
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, responseCode == 200 ? "ossHttpUploadSuccess" : "ossHttpUploadFileError", new String[]{"presignedUrl", loggedUrl,
                            "endPoint", endPoint, "bucketName", bucketName, "fileName", fileName, "code", String.valueOf(responseCode), "message", message, "headerFields", headerFields, "uploadCost", String.valueOf(uploadCost)});
                }

                // Success gives onSuccess(null). Failure passes the collected body or stack trace
                // as the message and leaves the code argument null.
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(null);
                    } else {
                        callback.onError(null, message, null);
                    }
                }

                return true;
            }
        } else {
            if (callback != null) {
                callback.onError(null, "NULL", null);
            }

            return true;
        }
    }

    /**
     * Returns false, so the call is not taken and no callback is ever invoked.
     */
    @Override
    public boolean rejectAlways(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    /**
     * Returns false without touching the map or the callback; the caller sees the call as not
     * handled.
     */
    @Override
    public boolean rejectWithoutHandling(Map<String, Object> map, APICallback<Map<String, Object>> callback) {
        return false;
    }

    /**
     * Configures the shared RpcService: the first gateway is both the remote URL and the head of
     * the candidate list, then the context is set. The map argument is ignored.
     */
    @Override
    public void setupRpcService(Context context, Map<String, Object> map) {
        RpcService.getRpcService().setRemoteUrl("https://mgw.mpaas.cn-hangzhou.aliyuncs.com/mgw.htm");
        List<String> urls = new ArrayList<>();
        urls.add("https://mgw.mpaas.cn-hangzhou.aliyuncs.com/mgw.htm");
        urls.add("https://cn-hangzhou-mgs-gw.cloud.alipay.com/mgw.htm");
        urls.add("https://mgw.realperson.antdigital.com/mgw.htm");
        RpcService.getRpcService().setUrls(urls);
        RpcService.getRpcService().setContext(context);
    }
}
