/*
 * Holds the string keys and request codes shared by intents, plus an instance form that parses one
 * push message body. Several constants are aliases that resolve to the same key string, and parse
 * fills the public fields from a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intent键值统一管理
 */
public class IntentKeys {
    public static final String KEY_IS_H5 = "is_h5";
    public static final String EXTRA_FROM_INTENT = "from_intent";
    public static final String EXTRA_SHOW_FLAG = "show_flag";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String KEY_H5_URL = "h5_url";
    public static final String KEY_H5_TITLE = "h5_title";
    public static final String KEY_ACTION = "action";

    /**
     * Extras of a push notification. TaobaoIntentService writes them under the KEY_ names, and
     * CPPushStartActivity reads the same entries under the short names: the feature name is the
     * action, the feature parameter the url to open, the message tag the feature kind.
     */
    public static final String KEY_BODY = "body";
    public static final String KEY_FROM_PUSH = "gdtj_push_flag"; // PushInfo.PUSH_MSG_FLAG, read by the screens a push opens
    public static final String KEY_MESSAGE_TAG = "message_tag";
    public static final String KEY_MESSAGE_ID = "message_id";
    /**
     * KEY_FEATURE_NAME and KEY_FEATURE_PARAM reuse "action" and "h5_url", so an intent that
     * carries both a feature parameter and an H5 url keeps only the value put last.
     */
    public static final String KEY_FEATURE_NAME = KEY_ACTION;
    public static final String KEY_FEATURE_PARAM = KEY_H5_URL;
    public static final String KEY_FEATURE_EXTRA = "feature_extra";
    public static final String KEY_PRIMARY_VALUE = "primary_value";
    public static final String KEY_SECONDARY_VALUE = "secondary_value";
    public static final String KEY_FEATURE_DATA = "feature_data";
    /**
     * These aliases resolve to existing strings: MESSAGE_ID to "message_id", PUSH_ACTION to
     * "action", FEATURE_NAME to "message_tag" rather than a feature-name key, URL to "h5_url" and
     * TITLE to "h5_title".
     */
    public static final String MESSAGE_ID = KEY_MESSAGE_ID;
    public static final String PUSH_ACTION = KEY_FEATURE_NAME;
    public static final String FEATURE_NAME = KEY_MESSAGE_TAG;
    public static final String URL = KEY_H5_URL;
    public static final String TITLE = KEY_H5_TITLE;
    public static final String TAKE_PIC_PATH_KEY = "takePicPath";
    public static final String SHOOTED_ACCURACY_KEY = "shootedAccuracy";
    public static final String SHOOTED_DISTANCE_KEY = "shootedDistance";
    public static final String NEED_LOCATION_KEY = "isNeedLocation";
    /**
     * 补录道路的ID特征
     */
    public static final String ADD_ROAD_SUFFIX = "_addroad";
    public static final String EXTRA_AREA_TASK_ID = "extra_area_task_id";

    /**
     * Each request code equals the number in its name, 100 to 108.
     */
    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    public static final int REQUEST_CODE_108 = 108;

    /**
     * Fields of one push message body, a JSON object; parse fills them. Missing text fields stay
     * null, missing values "0".
     */
    public String title;
    public String content;
    public String time;
    public String messageTag;
    public String featureName;
    public String featureParam;
    public String featureExtra;
    public String featureData;
    /**
     * These two start at "0" and are passed as parse's fallbacks, so a body without them keeps
     * whatever value the object already held.
     */
    public String primaryValue = "0";
    public String secondaryValue = "0";

    /**
     * The JSONObject constructor is the only step that throws; on malformed JSON the exception is
     * printed and no field changes. On a successful parse each text field is overwritten, becoming
     * null when its key is missing, while primaryValue and secondaryValue keep their previous
     * values. Values stored as numbers or booleans come back in their string form.
     */
    public void parse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            title = json.optString("title", null);
            content = json.optString("content", null);
            time = json.optString("time", null);
            messageTag = json.optString("messageTag", null);
            featureName = json.optString("featureName", null);
            featureParam = json.optString("featureParam", null);
            featureExtra = json.optString("featureExtra", null);
            featureData = json.optString("featureData", null);
            primaryValue = json.optString("primaryValue", primaryValue);
            secondaryValue = json.optString("secondaryValue", secondaryValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
