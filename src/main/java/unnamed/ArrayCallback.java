/*
 * A callback that receives a DataItem array once it is ready.
 */
package unnamed;

public interface ArrayCallback {
	void onArrayReady(DataItem[] arr);
}
