package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * 二元判定接口
 * 
 */
public interface PairPredicate<T1, T2> {

    /**
     * 判定二元条件是否满足
     * 
     * @param v1 第一个值
     * @param v2 第二个值
     * @return 当满足时返回true，否则返回false
     * @throws Exception 判定失败时抛出
     */
    public boolean test(@NonNull T1 v1, @NonNull T2 v2) throws Exception;
}
