/*
 * Keeps per-type, per-language translation JSON files in the app cache directory under /dtf/lang/.
 * Each file name encodes the type, the upper-cased language and a version. The download path is
 * checkAndDownloadAll or updateAll, then downloadForType or updateLangForType, then
 * downloadLangFile. downloadLangFile fetches on a background task, renames a default-version file
 * to the version found inside its JSON, deletes other versions of that language, and keeps a per
 * type-and-language failure flag in PreferenceStore. The lookup path is getTextOrResource, which
 * lazily calls loadLangMap. loadLangMap chooses a cached version per type, falling back to
 * English, and flattens the files into the shared static langMap; keys that are missing fall back
 * to Android string resources. loadDocLangJson separately reads the DOC file into an org.json
 * object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.Coll;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多语种工具类.
 *
 */
public class MultiLangManager {
    // 类型：文档识别
    public static final String TYPE_DOC = "DOC";

    // 类型：人脸识别
    public static final String TYPE_FACE = "FACE";

    // 存储路径
    public static final String LANG_DIR = "/dtf/lang/";

    /**
     * The arguments are type, upper-cased language and version. For example, ("FACE", "ZH",
     * "v000123") gives "DTF_FACE_ZH_v000123.json". parseFileLang and parseVersionFromName reverse
     * this format.
     */
    public static final String FILE_NAME_FORMAT = "DTF_%s_%s_%s.json";

    /**
     * Builds the PreferenceStore key for the download-failure flag, for example "FACE_zh". The
     * language keeps the case the caller passed; only the file name upper-cases it.
     */
    public static final String NAME_PART_FORMAT = "%s_%s";

    // 初始化资源版本
    public static final String DEFAULT_VERSION = "v000000";

    /**
     * A flat map from resource entry name to translated text, built from all types. It stays null
     * until loadLangMap runs, and resetLangMap can set it back to null. When it is repopulated,
     * new entries overwrite old ones but nothing is removed.
     */
    public static Map<String, Object> langMap;

    // 类型集合
    public static List<String> typeList;

    public static final String DEFAULT_LANG = "en";

    /**
     * Set by loadLangMap to the language it actually loaded, or to "en" on fallback.
     * loadDocLangJson reads it.
     */
    public static String currentLang = DEFAULT_LANG;

    /**
     * Holds the locale tag when loadLangMap loads every type locally, and "en" otherwise.
     * getCurrentLang returns this value.
     */
    public static String currentCountry = DEFAULT_LANG;

    /**
     * Reads one byte at a time until -1, then decodes with the platform default charset. It does
     * not close the stream, so callers close it. On an IOException, any bytes already read are
     * discarded and "" is returned.
     */
    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            int c = inputStream.read();
            while (c != -1) {
                bos.write(c);
                c = inputStream.read();
            }
            return bos.toString();
        } catch (IOException ex) {
            return "";
        }
    }

    public static boolean isLangFileCached(Context context, String version, String currentLanguage,
                                           String type) {
        boolean isExist;
        // With no specific version (empty, or the default "v000000"), any cached file for this
        // type and language counts, whatever its version. With a specific version, only the exact
        // file name counts.
        if (StringUtils2.isEmpty(version) || DEFAULT_VERSION.equals(version)) {
            File langDirFile = new File(context.getCacheDir() + LANG_DIR);
            if (!langDirFile.exists() || langDirFile.listFiles() == null) {
                return false;
            }
            isExist = false;
            for (File file : langDirFile.listFiles()) {
                // The language is upper-cased to match the file-name form written by
                // downloadLangFile.
                if (parseFileLang(file.getName(), type).equals(currentLanguage.toUpperCase())) {
                    isExist = true;
                    break;
                }
            }
        } else {
            File file = new File(context.getCacheDir() + LANG_DIR, String.format(FILE_NAME_FORMAT, type,
                    currentLanguage.toUpperCase(), version));
            isExist = file.exists();
        }

        return isExist;
    }

    /**
     * Returns the version of the first file whose language matches. The order of listFiles is
     * unspecified, so after cleanup there is normally one file per language. Returns "" if the
     * directory is missing or nothing matches.
     */
    public static String findVersion(Context context, String currentLanguage, String type) {
        String version = "";
        File langDirFile = new File(context.getCacheDir(), LANG_DIR);
        if (langDirFile.listFiles() == null) {
            return version;
        }
        for (File file : langDirFile.listFiles()) {
            String fileName = file.getName();
            String fileLang = parseFileLang(fileName, type);

            if (currentLanguage.toUpperCase().equals(fileLang)) {
                version = parseVersionFromName(fileName);
                break;
            }
        }
        return version;
    }

    public static void deleteStaleFiles(Context context, String currentLanguage, String version,
                                        String type) {
        File[] files = new File(context.getCacheDir(), LANG_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            String version1 = parseVersionFromName(fileName);
            String fileLang = parseFileLang(fileName, type);
            // Deletes every file of this language whose version differs from the one to keep. If
            // version were "", this would also delete the file just downloaded. That is why
            // parseVersion returns "" when a rename fails, and the caller then skips cleanup.
            if (currentLanguage.toUpperCase().equals(fileLang) && !version1.equals(version)) {
                FileUtils2.deleteFile(file);
            }
        }
    }

    /**
     * Returns an empty object when the file is absent. Read or parse failures are logged and also
     * give the empty object. The stream is closed in finally even if parsing throws.
     */
    public static JSONObject readJsonFile(File file) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                try {
                    jsonObject = JSON.parseObject(readStream(inputStream));
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException",
                "errMsg", Log.getStackTraceString(e));
        }

        return jsonObject;
    }

    public static String parseVersionFromName(String name) {
        String version = "";
        try {
            // Worked example: "DTF_FACE_ZH_v000123.json" is first cut before the last dot to
            // "DTF_FACE_ZH_v000123". It is then cut after the last underscore, whose index is
            // taken from the full name, leaving "v000123". A name with no dot makes substring(0,
            // -1) throw; that is logged and "" is returned.
            version = name.substring(0, name.lastIndexOf("."));
            version = version.substring(name.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException",
                "errMsg", Log.getStackTraceString(e));
        }
        return version;
    }

    public static String parseFileLang(String fileName, String type) {
        // Worked example with type FACE: "DTF_FACE_ZH_CN_v000123.json" becomes
        // "ZH_CN_v000123.json" once the prefix is stripped. Everything before the last underscore,
        // "ZH_CN", is returned. Names without the type, or without an underscore after the prefix,
        // give "".
        if (fileName.contains(type)) {
            String fileNameTemp = fileName.replace("DTF_" + type + "_", "");
            int index = fileNameTemp.lastIndexOf("_");
            // 找不到"_"时，index 为 -1
            if (index > 0) {
                return fileNameTemp.substring(0, index);
            }
        }
        return "";
    }

    /**
     * 加载所有类型的国际化资源文件，本地不存在或上次下载失败时下载默认版本资源，后续用 updateAll 更新.
     */
    public static void checkAndDownloadAll(Context context) {
        // 先使用默认版本下载资源
        String currentLanguage = LocaleUtils.getLanguage();
        for (String type : getTypeList()) {
            downloadForType(context, currentLanguage, type);
        }
    }

    /**
     * 下载指定类型的语言包.
     */
    public static void downloadForType(Context context, String currentLanguage, String type) {
        // 标记是否下载失败
        boolean downloadFailed = PreferenceStore.getBoolean(String.format(NAME_PART_FORMAT, type, currentLanguage),
            false);
        // Re-downloads the default version when the last attempt for this type and language was
        // flagged as failed, even if an older file is cached.
        if (downloadFailed || !isLangFileCached(context, null, currentLanguage, type)) {
            downloadLangFile(context, DEFAULT_VERSION, currentLanguage, type);
        }

        // 默认版本额外下载一个 en 英文版本的语言包
        if (!isLangFileCached(context, null, DEFAULT_LANG, type)) {
            downloadLangFile(context, DEFAULT_VERSION, DEFAULT_LANG, type);
        }
    }

    /**
     * 更新所有类型的国际化资源文件及版本.
     */
    public static void updateAll(Context context) {
        String currentLanguage = LocaleUtils.getLanguage();
        for (String type : getTypeList()) {
            updateLangForType(context, currentLanguage, type);
        }
    }

    /**
     * 更新指定类型的语言包.
     */
    public static void updateLangForType(Context context, String currentLanguage, String type) {
        // The version comes from the server config for this type and is "" when the config is
        // absent. downloadLangFile maps "" to the default version.
        String version = getMultiLangVersion(type);
        // 下载该版本的文件
        downloadLangFile(context, version, currentLanguage, type);
        if (!DEFAULT_LANG.equals(currentLanguage)) {
            // 额外下载一个 en 英文版本的语言包
            downloadLangFile(context, version, DEFAULT_LANG, type);
        }
    }

    /**
     * 下载国际化资源文件.
     */
    public static void downloadLangFile(final Context context, final String version,
                                        final String currentLanguage, final String type) {
        String multiLangVer = version;

        if (StringUtils2.isEmpty(multiLangVer)) {
            multiLangVer = DEFAULT_VERSION;
        }

        // If the exact file for this version is already cached, nothing happens. With the default
        // version, any cached version of the language counts.
        if (!isLangFileCached(context, multiLangVer, currentLanguage, type)) {
            String resourcePreStr = context.getResources().getString(R.string.dtf_multi_lan_download_url);
            // With no URL template configured, the method returns without downloading and without
            // setting the failure flag.
            if (TextUtils.isEmpty(resourcePreStr)) {
                return;
            }

            final String finalMultiLangVer = multiLangVer;

            final String fileName = String.format(FILE_NAME_FORMAT, type, currentLanguage.toUpperCase(),
                multiLangVer);

            // The template receives the lower-cased type and the language as given. The local file
            // name, by contrast, uses the upper-cased language.
            final String url = String.format(resourcePreStr, type.toLowerCase(), currentLanguage);

            File tempLangDirFile = new File(context.getCacheDir() + LANG_DIR);
            if (!tempLangDirFile.exists()) {
                tempLangDirFile.mkdirs();
            }

            final File langFile = new File(tempLangDirFile.getAbsolutePath(), fileName);
            try {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the background task, so the caller returns before the file
                        // exists. Lookups made right after a call may still see the old files.
                        if (FileDownloader.isDownloaded(url, context.getCacheDir() + LANG_DIR, fileName,
                            null, 0)) {
                            // A default-version download is saved under the "v000000" name.
                            // parseVersion renames it to the version inside the JSON; if no
                            // version is obtained, cleanup is skipped so the fresh file is not
                            // deleted.
                            if (DEFAULT_VERSION.equals(finalMultiLangVer)) {
                                String fileVersion = getFileVersion(langFile);
                                // 检查本地，删除旧版本
                                if (!StringUtils2.isEmpty(fileVersion)) {
                                    cleanOldLangFiles(context, currentLanguage, fileVersion, type);
                                }
                            } else {
                                cleanOldLangFiles(context, currentLanguage, finalMultiLangVer, type);
                            }
                            // A successful download clears the failure flag, so downloadForType
                            // stops forcing re-downloads for this type and language.
                            PreferenceStore.putBoolean(String.format(NAME_PART_FORMAT, type, currentLanguage),
                                false);
                        } else {
                            // 标记下载失败
                            PreferenceStore.putBoolean(String.format(NAME_PART_FORMAT, type, currentLanguage), true);
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                                "MultiLanException", "downloadErrMsg", url);
                        }
                    }
                });
            } catch (Exception e) {
                FileUtils2.deleteFile(langFile);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "MultiLanException",
                    "DownloadErrMsg", e.getMessage());
                // 标记下载失败
                PreferenceStore.putBoolean(String.format(NAME_PART_FORMAT, type, currentLanguage), true);
            }
        }
    }

    /**
     * 获取已下载文件的版本号.
     */
    public static String getFileVersion(File langFile) {
        return parseVersion(langFile);
    }

    /**
     * 解析文件内容，获取版本号，并将临时文件重命名.
     */
    public static String parseVersion(File langFile) {
        // Returns the "version" field of the file's JSON after renaming the file to that version.
        // Returns "" when the field is missing or the rename fails. Example:
        // ".../DTF_DOC_EN_v000000.json" with version "v000042" becomes
        // ".../DTF_DOC_EN_v000042.json".
        String version = "";

        try {
            JSONObject json = readJsonFile(langFile);
            if (json.containsKey("version")) {
                version = json.getString("version");
                // replace acts on the whole absolute path, so every occurrence of "v000000" in it
                // is substituted.
                File tempFile = new File(langFile.getAbsolutePath().replace(DEFAULT_VERSION, version));
                if (!langFile.renameTo(tempFile)) {
                    version = "";
                }
            }
        } catch (JSONException ignored) {
        }

        return version;
    }

    /**
     * 删除旧版本语言文件.
     */
    public static void cleanOldLangFiles(Context context, String currentLanguage, String version,
                                         String type) {
        deleteStaleFiles(context, currentLanguage, version, type);
    }

    /**
     * 获取某种类型下，某个字段对应的值.
     */
    public static String getLocalizedText(int id, String type) {
        return getTextOrResource(type, id);
    }

    public static String getTextOrResource(String type, int resource) {
        // A resource id of -1 or an empty type gives "" without touching the map. Otherwise the
        // lookup key is the resource entry name; for example, R.string.title uses "title".
        if (!TextUtils.isEmpty(type) && -1 != resource) {
            String key = FaceConfigManager.getInstance().getContext().getResources()
                .getResourceEntryName(resource);
            if (langMap == null) {
                // The object returned by loadLangMap is ignored here; only the side effect of
                // filling langMap is used.
                loadLangMap();
            }

            if (langMap != null && langMap.containsKey(key)) {
                try {
                    return langMap.get(key).toString();
                } catch (JSONException ignored) {
                }
            }
            // This is the fallback when the key has no downloaded translation. It uses the app's
            // own string resource for the id.
            return FaceConfigManager.getInstance().getContext().getString(resource);
        } else {
            return "";
        }
    }

    /**
     * 清空已加载的多语言词条，除非 SdkSession 仍处于激活状态.
     */
    public static void resetLangMap() {
        // While the SDK session is active the loaded texts are kept. Otherwise the next lookup
        // rebuilds the map from the cached files.
        if (!SdkSession.getInstance().isActive()) {
            langMap = null;
        }
    }

    /**
     * 加载各个类型的多语言资源文件.
     */
    public static JSONObject loadLangMap() {
        if (langMap == null) {
            synchronized (MultiLangManager.class) {
                if (langMap == null) {
                    // The map is created before it is filled, so flattenJson can put into it. An
                    // existing map is kept and merged into, not cleared.
                    langMap = new HashMap<>();
                }
            }
        }
        // 将所有类型的文件都写入到 map
        Context context = FaceConfigManager.getInstance().getContext();
        String currentLanguage = LocaleUtils.getLanguage();
        // 记录所有的词条是否都是本地的
        boolean isAllExist = true;
        // 检查每种类型的词条文件，当前语言没有时回退到英文
        for (String type : getTypeList()) {
            String version = findVersion(context, currentLanguage, type);
            if (StringUtils2.isEmpty(version)) {
                // Falling back to English reassigns currentLanguage. The change carries over to
                // every later type in this loop and to the read loop below. For example, with
                // types DOC and FACE and only FACE missing "zh", both types are then read as "en".
                currentLanguage = DEFAULT_LANG;
                version = findVersion(context, currentLanguage, type);
            }

            // 任何一个文件不存在就置为 false
            if (StringUtils2.isEmpty(version)) {
                // If any type has neither the current language nor English cached, no file is
                // merged, and the current language and country are both recorded as "en".
                isAllExist = false;
                break;
            }
        }

        JSONObject jsonObject = new JSONObject();
        if (isAllExist) {
            for (String type : getTypeList()) {
                String version = findVersion(context, currentLanguage, type);
                File saveFile = new File(context.getCacheDir() + LANG_DIR,
                    String.format(FILE_NAME_FORMAT, type, currentLanguage.toUpperCase(), version));
                try {
                    // jsonObject is reassigned on each type, so the returned object holds only the
                    // last type's file. langMap holds the merged entries of all types.
                    jsonObject = readJsonFile(saveFile);
                    flattenJson(jsonObject);
                } catch (JSONException ignored) {
                }
            }
            // 保存当前语言
            MultiLangManager.currentLang = currentLanguage;
            MultiLangManager.currentCountry = LocaleUtils.getLocaleTag(context);
        } else {
            // 使用英文
            MultiLangManager.currentLang = DEFAULT_LANG;
            MultiLangManager.currentCountry = DEFAULT_LANG;
        }
        return jsonObject;
    }

    /**
     * 展开一级 json.
     */
    public static void flattenJson(JSONObject json) {
        // Flattens one level. Nested objects have their entries merged directly into langMap, and
        // other values are stored under their own key. Example:
        // {"version":"v1","common":{"ok":"OK"}} adds the keys "version" and "ok". Later keys
        // overwrite earlier ones, including across types. langMap must already be non-null.
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                mergeIntoMap((JSONObject) value);
            } else {
                langMap.put(key, value);
            }
        }
    }

    public static void mergeIntoMap(JSONObject json) {
        if (langMap != null) {
            // getInnerMap is fastjson's backing map of the object, so all of its entries are
            // copied in one step.
            langMap.putAll(json.getInnerMap());
        }
    }

    /**
     * 加载 DOC 类型的多语言资源.
     *
     * @param context context
     * @return json obj
     */
    public static org.json.JSONObject loadDocLangJson(Context context) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            InputStream inputStream;
            // If no language has been recorded yet, the current language and country are taken
            // from the device locale.
            if (TextUtils.isEmpty(currentLang)) {
                currentLang = LocaleUtils.getLanguage();
                currentCountry = LocaleUtils.getLocaleTag(context);
            }

            // English is read from the bundled asset "DTF_DOC_EN_v000000.json" rather than from
            // the cache. Other languages are read from the cached DOC file of whichever version
            // findVersion returns.
            if (currentLang.equals(DEFAULT_LANG)) {
                String fileName = String.format(FILE_NAME_FORMAT, "DOC", DEFAULT_LANG.toUpperCase(),
                    DEFAULT_VERSION);
                inputStream = FaceConfigManager.getInstance().getContext().getAssets().open(fileName);
            } else {
                String version = MultiLangManager.findVersion(context, currentLang, TYPE_DOC);
                File file = new File(context.getCacheDir() + LANG_DIR,
                        String.format(FILE_NAME_FORMAT, TYPE_DOC, currentLang.toUpperCase(), version));
                inputStream = new FileInputStream(file);
            }
            try {
                json = new org.json.JSONObject(readStream(inputStream));
            } finally {
                inputStream.close();
            }
        } catch (Exception ignored) {
        }

        return json;
    }

    /**
     * 获取多语言各个类型的版本.
     */
    public static String getMultiLangVersion(String type) {
        // Reads multiLangVer from the DOC or FACE config. An unknown type, a missing config or a
        // missing Coll gives "".
        String version = "";
        if (TYPE_DOC.equals(type)) {
            AndroidDocConfig config = FaceConfigManager.getInstance().getDocConfig();
            if (config != null) {
                Coll coll = config.getColl();
                if (null != coll) {
                    version = coll.multiLangVer;
                }
            }
        } else if (TYPE_FACE.equals(type)) {
            AndroidClientConfig config = FaceConfigManager.getInstance().getClientConfig();
            if (config != null) {
                Coll coll = config.getColl();
                if (null != coll) {
                    version = coll.multiLangVer;
                }
            }
        }
        return version;
    }

    /**
     * 获取多语种文件列表.
     */
    public static List<String> getTypeList() {
        if (typeList == null) {
            synchronized (MultiLangManager.class) {
                if (typeList == null) {
                    // Loaded once from the type_list string array resource. Arrays.asList gives a
                    // fixed-size list backed by that array.
                    typeList = Arrays
                        .asList(FaceConfigManager.getInstance().getResources().getStringArray(R.array.type_list));
                }
            }
        }
        return typeList;
    }

    /**
     * 获取当前实际加载好的语言.
     */
    public static String getCurrentLang() {
        List<String> types = getTypeList();

        // With exactly two types, the language actually loaded, as recorded by loadLangMap, is
        // returned. Any other type count returns the device locale tag directly.
        if (types != null && types.size() == 2) {
            if (langMap == null) {
                loadLangMap();
            }

            return currentCountry;
        } else {
            return LocaleUtils.getLocaleTag(FaceConfigManager.getInstance().getContext());
        }
    }
}
