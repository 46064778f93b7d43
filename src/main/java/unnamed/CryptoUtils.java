package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of strings, and string arrays kept as JSON text (["a","b"]).
 */
public class CryptoUtils {
    private static final Gson GSON = new Gson();

    public static boolean isEmpty(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The MD5 digest of the text as 32 lower-case hex digits, or null without MD5. */
    @Nullable
    public static String hash(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    @Nullable
    public static String encrypt(String text) {
        return hash(text);
    }

    /** The elements of a JSON array of strings, or null when the text is not one. */
    @Nullable
    public static String[] parseArray(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, String[].class);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String[] stringToArray(@Nullable String json) {
        return parseArray(json);
    }

    public static String arrayToString(@Nullable String[] array) {
        return GSON.toJson(array == null ? new String[0] : array);
    }
}
