/*
 * Builds and checks feedback upload requests for the CP_FEED_BACK channel. A caller fills `info`,
 * for example through copyFrom. requestData then turns those fields into a POST with form
 * parameters and up to three picture files, unless the task's model type is 4, in which case the
 * task is returned untouched. checkResponse accepts only a JSON body whose code is 1.
 * onParseSuccess posts the parsed task back to its handler as message 106, with the model type in
 * arg1. parseData only logs and defers to the base class.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdtaojin.application.Urls;

public class FeedbackManager extends BaseModelManager {
    
    public static final String TAG = "jdoe";

    @Override
    public boolean parseData(CheckCallbackSlot task, boolean fromCache) {
        Logger6.debug("jdoe", "CPFeedBackManager ParserData()...");
        String value = "ParserData...";
        if (task == null || task.data != null) {
            Logger6.warn("jdoe", value);
        }
        if (task != null && task.data != null && task.getHandler() != null) {
            Logger6.debug("jdoe", "CPFeedBackManager ParserData()...have data");
            if (task.getModelType() != 1) {
                task.getModelType();
            }
        }
        // The base class decides the result; the logging above does not change it.
        return super.parseData(task, fromCache);
    }

    @Override
    public void onParseSuccess(CheckCallbackSlot obj) {
        Logger6.debug("jdoe", "CPFeedBackManager ParserSuccess()...");
        // Without a handler there is nobody to notify, so success is silently ignored.
        if (obj == null || obj.getHandler() == null) {
            return;
        }
        // Message.obtain reuses a pooled Message, and arg1 carries the model type so the receiver
        // can tell requests apart.
        final Message message = Message.obtain();
        message.what = 106;
        message.arg1 = obj.getModelType();
        message.obj = obj;
        obj.getHandler().sendMessage(message);
    }

    @Override
    public void onConsumed(int nConsumerId) {
    }

    @Override
    public String getChannelName() {
        return "CP_FEED_BACK";
    }

    @Override
    public boolean isFeedbackEnabled() {
        return true;
    }

    @Override
    public boolean checkResponse(CheckCallbackSlot obj) {
        final String json = obj.data;
        Logger6.debug("jdoe", "json:" + json);
        Logger6.debug("jdoe", "json.............:");
        try {
            final JSONObject jsonObject = new JSONObject(json);
            Logger6.debug("jdoe", "jsonObject.............:" + jsonObject.toString());
            // optInt yields 0 when code is missing or not numeric, so such a body counts as a
            // failure, just like any value other than 1.
            int code = jsonObject.optInt("code");
            Logger6.debug("jdoe", "ret is " + code);
            if (code != 1) {
                Logger6.debug("jdoe", "反馈请求失败");
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public CheckCallbackSlot requestData(CheckCallbackSlot obj) {
        // The base request setup always runs first, even for cached tasks; its return value is
        // ignored.
        super.requestData(obj);
        // Model type 4 is served from cache, so no URL, method or parameters are set on the task.
        if (obj.getModelType() == 4) {
            Logger6.debug("jdoe", "============get cache file , skip from requestData!!!");
            return obj;
        }

        Logger6.warn("jdoe", "make protocol");
        Logger6.debug("jdoe", "============after protocol : need to use network!!!");
        // All of these values come from `info`, which must be filled before this call, or the
        // parameters are sent as null.
        String sign = this.info.sign;
        String deviceId = this.info.deviceId;
        String dic = DeviceInfoUtils.getChannel();
        String model = Build.MODEL;
        String userAgent = this.getUserAgent();
        String dip = "12040";
        String type = this.info.type;
        String contact = this.info.contact;
        String description = this.info.description;
        String longitude = this.info.longitude;
        String latitude = this.info.latitude;
        // The same values sent in the request are also handed to the tracker, before the request
        // is built.
        Tracker.track("amap_lorvario", sign, deviceId, dic, model, userAgent, dip, type, contact, description, longitude, latitude, "TJAD_9.9.3.1");
        obj.method = "POST";
        obj.url = Urls.AUTONAVI_FEED_BACK_URL;
        // A new builder is created on every call, so parameters from an earlier request on the
        // same task do not carry over.
        obj.requestBuilder = new RequestBuilder();
        obj.requestBuilder.addParam("channel", "amap_lorvario");
        obj.requestBuilder.addParam("dip", dip);
        obj.requestBuilder.addParam("sign", sign);
        obj.requestBuilder.addParam("type", type);
        obj.requestBuilder.addParam("description", description);
        obj.requestBuilder.addParam("contact", contact);
        obj.requestBuilder.addParam("diu", deviceId);
        obj.requestBuilder.addParam("longitude", longitude);
        obj.requestBuilder.addParam("latitude", latitude);
        obj.requestBuilder.addParam("dic", dic);
        obj.requestBuilder.addParam("model", model);
        obj.requestBuilder.addParam("div", "TJAD_9.9.3.1");
        obj.requestBuilder.addParam("SDKVersion", String.valueOf(Build.VERSION.SDK_INT));
        obj.requestBuilder.addParam("username", UserInfoManager.getInstance().getUsername());
        // Each picture is optional and is attached only when its path is non-empty.
        try {
            String info_picture_path = this.info.picturePath;
            if (info_picture_path != null && !TextUtils.isEmpty(info_picture_path)) {
                obj.requestBuilder.addFile("picture", new File(this.info.picturePath));
            }

            String info_picturePath1 = this.info.picturePath1;
            if (info_picturePath1 != null && !TextUtils.isEmpty(info_picturePath1)) {
                obj.requestBuilder.addFile("picture1", new File(this.info.picturePath1));
            }

            info_picture_path = this.info.picturePath2;
            if (info_picture_path != null && !TextUtils.isEmpty(info_picture_path)) {
                obj.requestBuilder.addFile("picture2", new File(this.info.picturePath2));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Produces strings such as "Android/" followed by the OS release string.
     */
    public String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE;
    }

    public String getDottedVersion() {
        String version = String.valueOf(9931);

        String dotted = "";
        for(int i = 0; i < version.length(); ++i) {
            dotted = dotted + (String.valueOf(version.charAt(i)) + ".");
        }
        return dotted.substring(0, dotted.length() - 1);
    }

    /**
     * Task type for feedback requests; duplicate detection compares only its request identity.
     */
    public static class FeedbackTask extends CheckCallbackSlot {

        public FeedbackTask(int modelType) {
            super(modelType);
        }

        public FeedbackTask(int modelType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
            super(modelType, nReqType, sCtime, nCount, handle, nConsumeId);
        }

        @Override
        public boolean isSameRequest(CheckCallbackSlot obj) {
            // Two tasks count as the same request when both model type and request type match;
            // count, time, handler and consumer id are ignored.
            return obj.getModelType() == this.getModelType() && obj.getReqType() == this.getReqType();
        }
    }

    /**
     * A single mutable record per manager; every requestData call reads whatever it holds at that
     * moment.
     */
    public FeedbackInfo info = new FeedbackInfo();

    /**
     * A plain holder for one feedback submission; clear and the constructor both reset all 16
     * fields to null.
     */
    public class FeedbackInfo {
        public String appKey;
        public String sign;
        public String sequence;
        public String contact;
        public String description;
        public String deviceId;
        public String extra1;
        public String extra2;
        public String extra3;
        public String extra4;
        public String latitude;
        public String longitude;
        public String picturePath;
        public String picturePath1;
        public String picturePath2;
        public String type;

        public void clear() {
            this.appKey = null;
            this.sign = null;
            this.sequence = null;
            this.deviceId = null;
            this.extra1 = null;
            this.extra2 = null;
            this.extra3 = null;
            this.extra4 = null;
            this.type = null;
            this.longitude = null;
            this.latitude = null;
            this.contact = null;
            this.description = null;
            this.picturePath = null;
            this.picturePath1 = null;
            this.picturePath2 = null;
        }

        public FeedbackInfo() {
            super();
            this.appKey = null;
            this.sign = null;
            this.sequence = null;
            this.deviceId = null;
            this.extra1 = null;
            this.extra2 = null;
            this.extra3 = null;
            this.extra4 = null;
            this.type = null;
            this.longitude = null;
            this.latitude = null;
            this.contact = null;
            this.description = null;
            this.picturePath = null;
            this.picturePath1 = null;
            this.picturePath2 = null;
        }

        /**
         * Copies every field from a FeedbackData. sequence is always passed through
         * String.valueOf, while description and the three picture paths keep null as null and
         * convert other values to text.
         */
        public void copyFrom(FeedbackData data) {
            this.appKey = data.appKey;
            this.sign = data.sign;
            this.sequence = String.valueOf(data.sequence);
            this.deviceId = data.deviceId;
            this.extra1 = data.extra1;
            this.extra2 = data.extra2;
            this.extra3 = data.extra3;
            this.extra4 = data.extra4;
            this.type = data.type;
            this.longitude = data.longitude;
            this.latitude = data.latitude;
            this.contact = data.contact;
            this.description = data.description == null ? null : String.valueOf(data.description);
            this.picturePath = data.picturePath == null ? null : String.valueOf(data.picturePath);
            this.picturePath1 = data.picturePath1 == null ? null : String.valueOf(data.picturePath1);
            this.picturePath2 = data.picturePath2 == null ? null : String.valueOf(data.picturePath2);
        }
    }
}
