package unnamed;

import com.bumptech.glide.request.target.Target;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片请求状态监听接口
 */
public interface ImageRequestListener<R> {
    /**
     * 图片加载失败
     *
     * @param e               失败的异常，可能为 null
     * @param model           加载的 model
     * @param target          加载的目标
     * @param isFirstResource 是否为首个资源
     */
    boolean onFailure(@Nullable GlideException e, Object model, Target<R> target,
                      boolean isFirstResource);

    /**
     * 加载资源完成
     *
     * @param resource        The loaded resource.
     * @param model           The model that was loaded.
     * @param target          加载的目标
     * @param dataSource      The {@link DataSource} the resource was loaded from.
     * @param isFirstResource 是否为首个资源
     */
    boolean onResourceLoaded(R resource, Object model, Target<R> target, DataSource dataSource,
                             boolean isFirstResource);
}
