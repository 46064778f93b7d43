/*
 * Declares the Gson mapping for the explore response: a top-level exploreList whose items each
 * carry optional sections (header, treasure info, task card, daily task) plus a functionType. Each
 * @SerializedName gives the JSON key. @Keep stops code shrinking from removing or renaming these
 * classes, so reflection still finds their fields.
 */
package com.autonavi.gxdtaojin.discover.bundle;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TreasureExploreNetInfo {

    @Keep
    public static class DailyTask {

        @SerializedName("button_text")
        public String buttonText;

        @SerializedName("can_take")
        public boolean canTake;

        @SerializedName("desc")
        public String desc;

        @SerializedName("tips")
        public String tips;

        @SerializedName("title")
        public String title;
    }

    @Keep
    public static class Task {

        /**
         * Coordinates arrive as plain numbers; a missing key leaves 0.0, which cannot be told
         * apart from a real zero.
         */
        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        @SerializedName("price")
        public String price;

        @SerializedName("task_name")
        public String taskName;
    }

    @Keep
    public static class TaskCard {

        @SerializedName("desc")
        public String desc;

        @SerializedName("empty_desc")
        public String emptyDesc;

        @SerializedName("guide1_content")
        public String guide1Content;

        @SerializedName("guide1_title")
        public String guide1Title;

        @SerializedName("guide2_content")
        public String guide2Content;

        @SerializedName("guide2_title")
        public String guide2Title;

        /**
         * tasks is null when the key is missing and an empty list for an empty JSON array.
         */
        @SerializedName("tasks")
        public List<Task> tasks;

        @SerializedName("title")
        public String title;
    }

    @Keep
    public static class TreasureInfo {

        /**
         * money and treasureNum are primitives, so absent keys read as 0, while withdrawLabel
         * stays null.
         */
        @SerializedName("money")
        public double money;

        @SerializedName("treasure_num")
        public long treasureNum;

        @SerializedName("withdraw_label")
        public String withdrawLabel;
    }

    @SerializedName("exploreList")
    public List<ExploreListItem> exploreList;

    @Keep
    public static class ExploreListItem {

        @SerializedName("dailyTask")
        public DailyTask dailyTask;

        public String functionType;

        @SerializedName("header")
        public Header header;

        @SerializedName("taskCard")
        public TaskCard taskCard;

        @SerializedName("treasureInfo")
        public TreasureInfo treasureInfo;
    }

    @Keep
    public static class Header {

        @SerializedName("content")
        public String content;
    }
}
