/*
 * Reports either a result code with its body, or an error message.
 */
package unnamed;

/**
 * 事件回调接口
 */
public interface StatusCallback {
	public abstract void onResult(String code, String body);
	public abstract void onError(String msg);
}
