/*
 * Picks a camera capture size from the sizes a device supports. choose first walks a fixed list of
 * preferred sizes through findMatchingSize. Only when none of them matches does it hand the whole
 * array to a MinMaxSizeStrategy, which the constructor builds with pixel bounds from 1280x960 to
 * 2048x1536. The needSwap flag set at construction is used by both paths and decides whether
 * widths and heights are compared directly or crosswise.
 */
package com.autonavi.collection.camera.size;

import android.util.Size;

import com.autonavi.floor.android.log.KxLog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取拍摄尺寸
 * <br/>1600*1200 1440*1080 1920*1440 1280*960 2048*1536
 */
public class LorvarioCaptureSizeStrategy implements IOutputSizeStrategy {
    /**
     * Passed unchanged to findMatchingSize. When true, sizes are compared as given. When false, a
     * preferred width is matched against a supported height and the reverse.
     */
    private boolean needSwap;

    // 备选策略
    private MinMaxSizeStrategy minMaxStrategy;

    /**
     * 构造方法
     *
     * @param needSwap 长宽是否颠倒
     */
    public LorvarioCaptureSizeStrategy(boolean needSwap) {
        KxLog.i("CameraLib", "needSwap = " + needSwap);
        this.needSwap = needSwap;
        // Pixel-count bounds for the fallback: 1280*960 = 1,228,800 and 2048*1536 = 3,145,728.
        int minPixel = 1280 * 960;
        int maxPixel = 2048 * 1536;
        this.minMaxStrategy = new MinMaxSizeStrategy(needSwap, minPixel, maxPixel);
    }

    /**
     * Built fresh on each call. The list order is the priority order, so 1600x1200 wins over every
     * later entry.
     */
    private static List<Size> getExpectedSizes() {
        List<Size> sizes = new LinkedList<>();
        sizes.add(new Size(1600, 1200));
        sizes.add(new Size(1440, 1080));
        sizes.add(new Size(1920, 1440));
        sizes.add(new Size(1280, 960));
        sizes.add(new Size(2048, 1536));
        return sizes;
    }

    @Nullable
    @Override
    public Size choose(@NotNull Size[] sizes) {
        // 期望列表
        List<Size> expects = getExpectedSizes();
        //转换为列表
        List<Size> sizeList = Arrays.asList(sizes);
        // 寻找合适的尺寸
        Size size = findMatchingSize(expects, sizeList, needSwap);
        if (size != null) {
            KxLog.i("CameraLib","从预期列表中找到了尺寸：" + size.getWidth() + " x " + size.getHeight());
        } else {
           // 没有就走备选策略兜底
            size = minMaxStrategy.choose(sizes);
            if (size != null) {
                KxLog.w("CameraLib","从预期列表中没有找到期望的尺寸，经过计算，选择了: " + size.getWidth() + " x " + size.getHeight());
            } else {
                KxLog.e("CameraLib","从预期列表中没有找到期望的尺寸，经过计算也没有找到！ ");
            }
        }

        return size;
    }

    /**
     * 在支持的尺寸列表中找到期望列表相匹配的尺寸, 比较两者的长宽
     *
     * @param expects 期望列表
     * @param supports 支持的尺寸列表
     * @param changeEquals 为 true 时直接比较，否则宽高互换后比较
     * @return 匹配的尺寸
     */
    @Nullable
    private static Size findMatchingSize(List<Size> expects, List<Size> supports, boolean changeEquals) {
        // The preferred list is the outer loop, so priority comes from it and not from the
        // supported array. With supports {1280x960, 1920x1440} and direct comparison, 1920x1440 is
        // returned because it comes earlier in the preferred list.
        for (Size tmp : expects) {
            for (Size support : supports) {
                // 翻转宽高比较
                if (!changeEquals && tmp.getWidth() == support.getHeight() && tmp.getHeight() == support.getWidth()) {
                    return support;
                }
                // 正常宽高比较
                if (changeEquals && tmp.equals(support)) {
                    return support;
                }
            }
        }

        // Reached when no pair matches, including when either list is empty. choose then falls
        // back to the min/max strategy.
        return null;
    }
}
