/*
 * Turns lists of Android permission names into localized, readable labels and joins them into one
 * string separated by '、'. The two collectors map each recognised permission to a string resource,
 * choosing some resources by the running API level or by what else the list contains, and add each
 * resulting string once, in order of first appearance; unrecognised names are skipped.
 * describeCorePermissions uses the short core mapping and describeAllPermissions the broad one,
 * each handing its list to joinMessages, which falls back to the unknown-permission string when
 * nothing was collected.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：根据权限名称映射为用户友好的权限描述工具。
 */
public final class PermissionMessages {

    /**
     * Holds 33 as a plain int API level; the checks below read Build.VERSION_CODES.TIRAMISU
     * instead.
     */
    public static final int TIRAMISU_API_LEVEL = 33;

    /**
     * 将权限列表转换为简要说明，并以“、”拼接。
     *
     * @param context 用于读取字符串资源
     * @param coreDangerous 权限列表
     */
    public static String describeCorePermissions(Context context, List<String> coreDangerous) {
        // Example: [CAMERA, ACCESS_FINE_LOCATION] gives the camera message, then '、', then the
        // location message. Given a context, an empty list, a null list or one with no recognised
        // names yields the unknown-permission string.
        return joinMessages(context, collectCoreMessages(context, coreDangerous));
    }

    /**
     * 将权限列表转换为权限名称，并以“、”拼接。
     *
     * @param context 用于读取字符串资源
     * @param declaredPermissions 权限列表
     */
    public static String describeAllPermissions(Context context, List<String> declaredPermissions) {
        // Same flow as describeCorePermissions, but with the broad mapping, which uses short
        // permission names such as calendar, contacts or SMS instead of the core messages.
        return joinMessages(context, collectAllMessages(context, declaredPermissions));
    }

    public static String joinMessages(Context context, List<String> messages) {
        // Null and empty lists share the fallback, so an empty input gives the unknown-permission
        // string rather than an empty string.
        if (messages == null || messages.isEmpty()) {
            return context.getString(
                StringResources.CommonStrings.common_permission_unknown);
        }
        StringBuilder sb = new StringBuilder();
        for (String message : messages) {
            // The separator goes only between entries: ["a", "b", "c"] gives "a、b、c".
            if (sb.length() == 0) {
                sb.append(message);
            } else {
                sb.append("、").append(message);
            }
        }
        return sb.toString();
    }

    @NonNull
    public static List<String> collectCoreMessages(Context context,
        List<String> coreDangerous) {
        // A new list is built on every call, including the early returns, so callers may modify
        // what they get.
        List<String> messages = new ArrayList<>();
        // A null context or list gives an empty list instead of an exception.
        if (context == null) {
            return messages;
        }
        if (coreDangerous == null) {
            return messages;
        }
        // A null entry in the list throws NullPointerException, because a switch on a String
        // dereferences it.
        for (String permission : coreDangerous) {
            switch (permission) {
                // All three location names resolve to the same location message, so a list holding
                // both fine and coarse location still yields one entry.
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    String message;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !coreDangerous.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        && !coreDangerous.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        message = context.getString(
                            StringResources.CommonStrings.common_permission_location_message);
                    } else {
                        message = context.getString(
                            StringResources.CommonStrings.common_permission_location_message);
                    }
                    // Deduplication compares the resolved strings, so different permissions
                    // sharing a resource collapse into one entry at the position of the first.
                    if (!messages.contains(message)) {
                        messages.add(message);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    String message_camera = context.getString(
                        StringResources.CommonStrings.common_permission_camera_message);
                    if (!messages.contains(message_camera)) {
                        messages.add(message_camera);
                    }
                    break;
                // READ_MEDIA_IMAGES shares the storage message with the two external-storage
                // permissions.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    String message_storage = context.getString(
                        StringResources.CommonStrings.common_permission_storage_message);
                    if (!messages.contains(message_storage)) {
                        messages.add(message_storage);
                    }
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    // MANAGE_EXTERNAL_STORAGE counts only on API 30 and above; there it merges
                    // with the other storage permissions through the shared message, and below
                    // that it adds nothing.
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.R) {
                        String message_manage_storage = context.getString(
                            StringResources.CommonStrings.common_permission_storage_message);
                        if (!messages.contains(message_manage_storage)) {
                            messages.add(message_manage_storage);
                        }
                    }
                    break;
                // Permissions outside these groups add nothing to the core description.
                default:
                    break;
            }
        }

        return messages;
    }

    @NonNull
    public static List<String> collectAllMessages(Context context,
        List<String> declaredPermissions) {
        // Same null handling as the core collector: a null context or list returns an empty list.
        List<String> messages = new ArrayList<>();
        if (context == null) {
            return messages;
        }
        if (declaredPermissions == null) {
            return messages;
        }
        // Output order follows first appearance: [CAMERA, READ_CONTACTS, CAMERA, WRITE_CONTACTS]
        // yields the camera name, then the contacts name.
        for (String permission : declaredPermissions) {
            switch (permission) {
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    String message_calendar = context.getString(
                        StringResources.CommonStrings.common_permission_calendar);
                    if (!messages.contains(message_calendar)) {
                        messages.add(message_calendar);
                    }
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    // Notifications are listed only on API 33 and above; on older devices this
                    // permission is skipped.
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.TIRAMISU) {
                        String message_notifications = context.getString(
                            StringResources.CommonStrings.common_permission_post_notifications);
                        if (!messages.contains(message_notifications)) {
                            messages.add(message_notifications);
                        }
                    }
                    break;
                case Manifest.permission.CAMERA:
                    String message_camera = context.getString(
                        StringResources.CommonStrings.common_permission_camera);
                    if (!messages.contains(message_camera)) {
                        messages.add(message_camera);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    String message_microphone = context.getString(
                        StringResources.CommonStrings.common_permission_microphone);
                    if (!messages.contains(message_microphone)) {
                        messages.add(message_microphone);
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    String message_contacts = context.getString(
                        StringResources.CommonStrings.common_permission_contacts);
                    if (!messages.contains(message_contacts)) {
                        messages.add(message_contacts);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    String message;
                    // The background-location name is chosen only on API 29 and up when neither
                    // fine nor coarse location is in the list. E.g. [ACCESS_BACKGROUND_LOCATION]
                    // alone gives the background name, while [ACCESS_FINE_LOCATION,
                    // ACCESS_BACKGROUND_LOCATION] gives the plain location name once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !declaredPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        && !declaredPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        message = context.getString(
                            StringResources.CommonStrings.common_permission_location_background);
                    } else {
                        message = context.getString(
                            StringResources.CommonStrings.common_permission_location);
                    }
                    if (!messages.contains(message)) {
                        messages.add(message);
                    }
                    break;
                case Manifest.permission.READ_SMS:
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_SMS:
                    String message_sms = context.getString(
                        StringResources.CommonStrings.common_permission_sms);
                    if (!messages.contains(message_sms)) {
                        messages.add(message_sms);
                    }
                    break;
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    String message_call_logs;
                    // Below API 29 call-log permissions use the phone name, so together with phone
                    // permissions they collapse into one phone entry; from 29 on they get their
                    // own call-log name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        message_call_logs = context.getString(
                            StringResources.CommonStrings.common_permission_call_logs);
                    } else {
                        message_call_logs = context.getString(
                            StringResources.CommonStrings.common_permission_phone);
                    }
                    if (!messages.contains(message_call_logs)) {
                        messages.add(message_call_logs);
                    }
                    break;

                case Manifest.permission.ANSWER_PHONE_CALLS:
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.READ_PHONE_STATE:
                // These entries are matched by literal permission strings and share the phone name
                // with the constants above.
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    String message_phone = context.getString(
                        StringResources.CommonStrings.common_permission_phone);
                    if (!messages.contains(message_phone)) {
                        messages.add(message_phone);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    String message_activity_recognition;
                    // The activity-recognition resource depends on whether the device runs API 30
                    // and above or something older.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        message_activity_recognition = context.getString(
                            StringResources.CommonStrings.common_permission_activity_recognition_api30);
                    } else {
                        message_activity_recognition = context.getString(
                            StringResources.CommonStrings.common_permission_activity_recognition_api29);
                    }
                    if (!messages.contains(message_activity_recognition)) {
                        messages.add(message_activity_recognition);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    String message_body_sensors;
                    // Background body sensors is reported only on API 33 and above when
                    // BODY_SENSORS itself is absent, e.g. [BODY_SENSORS_BACKGROUND] alone.
                    // [BODY_SENSORS, BODY_SENSORS_BACKGROUND] gives the plain body-sensors name
                    // once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        !declaredPermissions.contains(Manifest.permission.BODY_SENSORS)) {
                        message_body_sensors = context.getString(
                            StringResources.CommonStrings.common_permission_body_sensors_background);
                    } else {
                        message_body_sensors = context.getString(
                            StringResources.CommonStrings.common_permission_body_sensors);
                    }
                    if (!messages.contains(message_body_sensors)) {
                        messages.add(message_body_sensors);
                    }
                    break;
                case "android.permission.NEARBY_WIFI_DEVICES":
                    String message_nearby_wifi;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message_nearby_wifi = context.getString(
                            StringResources.CommonStrings.common_permission_nearby_devices);
                    } else {
                        // Below API 33 this yields null, which the check below drops, so nothing
                        // is added.
                        message_nearby_wifi = null;
                    }
                    if (message_nearby_wifi != null && !messages.contains(message_nearby_wifi)) {
                        messages.add(message_nearby_wifi);
                    }
                    break;
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                    // Bluetooth permissions count from API 31; they and nearby Wi-Fi share the
                    // nearby-devices name, so any mix of them produces one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String message_bluetooth = context.getString(
                            StringResources.CommonStrings.common_permission_nearby_devices);
                        if (!messages.contains(message_bluetooth)) {
                            messages.add(message_bluetooth);
                        }
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    // Read and write external storage map to the general storage name at every API
                    // level.
                    String message_allStorage = context.getString(
                        StringResources.CommonStrings.common_permission_storage);
                    if (!messages.contains(message_allStorage)) {
                        messages.add(message_allStorage);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // All-files access is named only on API 30 and above, with its own resource
                    // rather than the storage one, so it can appear beside the storage entry.
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.R) {
                        String message_manage_storage = context.getString(
                            StringResources.CommonStrings.common_permission_all_file_access);
                        if (!messages.contains(message_manage_storage)) {
                            messages.add(message_manage_storage);
                        }
                    }
                    break;
                case "android.permission.READ_MEDIA_AUDIO":
                    // Audio and the three visual media permissions count only on API 33 and above;
                    // the visual ones share one image-and-video name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String message_audio = context.getString(
                            StringResources.CommonStrings.common_permission_music_and_audio);
                        if (!messages.contains(message_audio)) {
                            messages.add(message_audio);
                        }
                    }
                    break;
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                case "android.permission.READ_MEDIA_VIDEO":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String message_video = context.getString(
                            StringResources.CommonStrings.common_permission_image_and_video);
                        if (!messages.contains(message_video)) {
                            messages.add(message_video);
                        }
                    }
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Media location counts from API 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String message_media_location = context.getString(
                            StringResources.CommonStrings.common_permission_access_media_location);
                        if (!messages.contains(message_media_location)) {
                            messages.add(message_media_location);
                        }
                    }
                    break;

                // The remaining cases each map one permission name to its own resource with no
                // API-level check.
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    String message_alarm =
                        context.getString(
                            StringResources.CommonStrings.common_permission_alarms_reminders);
                    if (!messages.contains(message_alarm)) {
                        messages.add(message_alarm);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    String message_do_not_disturb_access =
                        context.getString(
                            StringResources.CommonStrings.common_permission_do_not_disturb_access);
                    if (!messages.contains(message_do_not_disturb_access)) {
                        messages.add(message_do_not_disturb_access);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String message_overlay =
                        context.getString(
                            StringResources.CommonStrings.common_permission_display_over_other_apps);
                    if (!messages.contains(message_overlay)) {
                        messages.add(message_overlay);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String message_install_unknown_apps =
                        context.getString(
                            StringResources.CommonStrings.common_permission_install_unknown_apps);
                    if (!messages.contains(message_install_unknown_apps)) {
                        messages.add(message_install_unknown_apps);
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    String message_ignore_battery_optimize =
                        context.getString(
                            StringResources.CommonStrings.common_permission_ignore_battery_optimize);
                    if (!messages.contains(message_ignore_battery_optimize)) {
                        messages.add(message_ignore_battery_optimize);
                    }
                    break;
                case Manifest.permission.PACKAGE_USAGE_STATS:
                    String message_usage_stats =
                        context.getString(
                            StringResources.CommonStrings.common_permission_apps_with_usage_access);
                    if (!messages.contains(message_usage_stats)) {
                        messages.add(message_usage_stats);
                    }
                    break;
                // The notification-listener service maps to the notification-access resource,
                // separate from the plain notifications name used for NOTIFICATION_SERVICE below.
                case Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                    String message_would_usage_stats =
                        context.getString(
                            StringResources.CommonStrings.common_permission_allow_notifications_access);
                    if (!messages.contains(message_would_usage_stats)) {
                        messages.add(message_would_usage_stats);
                    }
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    //修改系统设置
                    String message_write_settings =
                        context.getString(
                            StringResources.CommonStrings.common_permission_modify_system_settings);
                    if (!messages.contains(message_write_settings)) {
                        messages.add(message_write_settings);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    String message_notification_service = context.getString(
                        StringResources.CommonStrings.common_permission_allow_notifications);
                    if (!messages.contains(message_notification_service)) {
                        messages.add(message_notification_service);
                    }
                    break;
                case Manifest.permission.BIND_VPN_SERVICE:
                    String message_view_network_connections = context.getString(
                        StringResources.CommonStrings.common_permission_vpn);
                    if (!messages.contains(message_view_network_connections)) {
                        messages.add(message_view_network_connections);
                    }
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    String message_picture_in_picture = context.getString(
                        StringResources.CommonStrings.common_permission_picture_in_picture);
                    if (!messages.contains(message_picture_in_picture)) {
                        messages.add(message_picture_in_picture);
                    }
                    break;
                case "com.android.permission.GET_INSTALLED_APPS":
                    String message_get_installed_apps = context.getString(
                        StringResources.CommonStrings.common_permission_get_installed_apps);
                    if (!messages.contains(message_get_installed_apps)) {
                        messages.add(message_get_installed_apps);
                    }
                    break;
                // Unrecognised names are ignored, so a list of only unknown names ends as the
                // unknown-permission fallback once joined.
                default:
                    break;
            }
        }

        return messages;
    }

}
