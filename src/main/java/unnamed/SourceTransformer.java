/*
 * Contract for turning an Observable2 of T into a non-null R.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * 表示数据源转换器，通过源转换器，可以得到具备另一参数化类型的数据源。
 */
public interface SourceTransformer<T, R> {
    @NonNull
    R transform(@NonNull Observable2<T> observable);
}
