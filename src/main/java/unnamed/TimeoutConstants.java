/*
 * Holds one timeout in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
 */
package unnamed;

/**
 * 超时常量类
 */
public class TimeoutConstants {
    public static final long TIMEOUT_MS = 5 * 60 * 1000;

}
