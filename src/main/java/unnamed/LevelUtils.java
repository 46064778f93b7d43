package unnamed;

import com.autonavi.gxdtaojin.R;

/**
 * The user levels 1 to 10, their rank icons and the first rank's name.
 */
public class LevelUtils {
    private static final int[] LEVELS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    private static final int[] RANK_ICONS = {
            R.drawable.myrank_1_xiaobai, R.drawable.myrank_2_xuetu, R.drawable.myrank_3_xinxiu,
            R.drawable.myrank_4_yongshi, R.drawable.myrank_5_gaoshou, R.drawable.myrank_6_sanren,
            R.drawable.myrank_7_shizhe, R.drawable.myrank_8_zhanglao, R.drawable.myrank_9_zongshi,
            R.drawable.myrank_10_zhizun};

    public static int[] getLevels() {
        return LEVELS.clone();
    }

    public static String getDefaultRankName() {
        return "小白";
    }

    /** The icon of a level; levels below 1 take the first icon, above 10 the last. */
    public static int getRankIcon(int level) {
        int index = Math.max(1, Math.min(level, RANK_ICONS.length)) - 1;
        return RANK_ICONS[index];
    }
}
