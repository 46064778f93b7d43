/*
 * Recycles map TextOptions objects through a synchronized pool that holds at most ten. obtain
 * reuses a released instance after resetting its fields, and recycle hands an instance back to the
 * pool.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.util.Pools;

import com.amap.api.maps.model.TextOptions;

public class TextOptionsPool {


    /**
     * 缓存池大小
     */
    public static final int POOL_SIZE = 10;

    /**
     * 线程安全池
     */
    public static final Pools.SynchronizedPool<TextOptions> pool =
            new Pools.SynchronizedPool<>(POOL_SIZE);

    /**
     * 新建对象的默认值
     */
    private static final TextOptions DEFAULTS = new TextOptions();

    /**
     * 从池申请mapview 文字对象
     */
    public static TextOptions obtain() {
        TextOptions myTextOption = pool.acquire(); // 尝试复用
        // A reused object keeps whatever its last user set, so every field is reset. Color,
        // rotation and alignment come from the untouched DEFAULTS instance.
        if (myTextOption == null) {
            myTextOption = new TextOptions(); // 新建
        } else {
            // 清理复用的对象
            myTextOption.position(null)
                    .text("")
                    .fontColor(DEFAULTS.getFontColor())
                    .backgroundColor(Color.TRANSPARENT)
                    .fontSize(24)
                    .rotate(DEFAULTS.getRotate())
                    .align(DEFAULTS.getAlignX(), DEFAULTS.getAlignY())
                    .zIndex(1.f)
                    .typeface(Typeface.DEFAULT);
        }
        return myTextOption;
    }

    /**
     * 回收对象（放回池中）
     */
    public static void recycle(TextOptions myTextOption) {
        // If ten objects are already pooled, release returns false and this one is left for
        // garbage collection. Callers must not use an object after recycling it, since obtain may
        // hand it out again.
        pool.release(myTextOption); // 放入池中
    }

}
