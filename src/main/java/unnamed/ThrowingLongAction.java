package unnamed;

/**
 * 带异常的 {@link java.util.function.LongConsumer} 函数式接口
 */
public interface ThrowingLongAction {
    /**
     * Same shape as LongConsumer.accept, but it may throw checked exceptions.
     */
    void accept(long value) throws Exception;
}
