package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * EN: Represents a supplier of results. There is no requirement that a new or distinct result be returned each
 * time the supplier is invoked.
 *
 * CN: 索引供应商
 */
public interface IndexedSupplier<T> {

    /**
     * EN: Gets a result.
     *
     * CN: 获取索引元素
     *
     * @return a result
     */
    @NonNull
    T get(int index) throws Exception;
}
