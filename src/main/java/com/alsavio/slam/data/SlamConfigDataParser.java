/*
 * Parses a JSON array of SLAM download entries and returns the first entry whose version equals
 * the requested one. It returns null if parsing yields null or no entry matches. Each entry pairs
 * yaml and bin storage paths with their MD5 strings.
 */
package com.alsavio.slam.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.JsonUtils2;

public class SlamConfigDataParser {

    @Nullable
    public static SlamDownloadData parse(String string, int version) {
        List<SlamDownloadData> slamDownloadData = JsonUtils2.fromJsonList(string, SlamDownloadData.class);
        if (slamDownloadData == null) {
            return null;
        }
        for (SlamDownloadData data : slamDownloadData) {
            if (data.version == version) {
                return data;
            }
        }
        return null;
    }

    /**
     * Keep stops code shrinking from removing or renaming these public fields, whose names the
     * JSON keys are matched against.
     */
    @Keep
    public static class SlamDownloadData {
        public int version;

        public String yamlOssPath;
        public String binOssPath;

        public String yamlMd5;
        public String binMd5;
    }

}
