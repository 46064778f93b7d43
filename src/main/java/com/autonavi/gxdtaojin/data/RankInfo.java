/*
 * Static table of ten rank tiers held in three parallel arrays: level thresholds in descending
 * order, names and image resources. Lookups turn a user level into a tier index by scanning the
 * thresholds from highest to lowest. The name and image then read that same index, so the three
 * arrays must keep the same length and order.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.R;

public class RankInfo {

    /**
     * Descending, so index 0 is the top tier; findLevelIndex and getLevelPosition both depend on
     * this order.
     */
    private static final int[] levelDegrees = new int[]{
        20, 18, 16, 14, 12, 10, 8, 6, 3, 1
    };
    private static final String[] levelNames = new String[]{
            "淘金至尊",
            "淘金宗师",
            "淘金长老",
            "淘金使者", "淘金散人",
            "淘金高手", "淘金勇士",
            "淘金新秀", "淘金学徒",
            "淘金小白"
    };
    private static final int[] levelImgResIds = new int[]{
            R.drawable.myrank_10_zhizun,
            R.drawable.myrank_9_zongshi,
            R.drawable.myrank_8_zhanglao,
            R.drawable.myrank_7_shizhe,
            R.drawable.myrank_6_sanren,
            R.drawable.myrank_5_gaoshou,
            R.drawable.myrank_4_yongshi,
            R.drawable.myrank_3_xinxiu,
            R.drawable.myrank_2_xuetu,
            R.drawable.myrank_1_xiaobai
    };

    public static int[] getLevelList() {
        return levelDegrees;
    }

    /**
     * Exact-match test. For example, 12 gives true and 13 gives false.
     */
    public static boolean belongToLevelList(int level) {
        boolean belong = false;
        for (int i = 0, len = levelDegrees.length; i < len; i++) {
            if (level == levelDegrees[i]) {
                belong = true;
                break;
            }
        }
        return belong;
    }

    private static int findLevelIndex(int level) {
        int index = -1;
        for (int i = 0, len = levelDegrees.length; i < len; i++) {
            // The first threshold not above the level wins. For example, level 13 fails 20, 18, 16
            // and 14, then matches 12 at index 4.
            if (level >= levelDegrees[i]) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            // Levels below 1, such as 0 or negative values, fall back to the lowest tier.
            index = levelDegrees.length - 1;
        }
        return index;
    }

    public static int getLevelPosition(int level) {
        int position = 0;
        // Starts at index 1 and advances while the level is at or below each threshold. For
        // example, 13 stops at index 3 (14), 25 stays 0, and 0 reaches 9.
        for (int i = 1, len = levelDegrees.length; i < len; i++) {
            if (level <= levelDegrees[i]) {
                position = i;
            } else {
                break;
            }
        }

        return position;

    }

    public static int getImgResId(int level) {
        int index = findLevelIndex(level);
        return levelImgResIds[index];
    }

    public static String getName(int level) {
        int index = findLevelIndex(level);
        return levelNames[index];
    }

    public static String setInitTitle(){
        // Name of the lowest tier, the last entry.
        return levelNames[levelDegrees.length-1];
    }
}
