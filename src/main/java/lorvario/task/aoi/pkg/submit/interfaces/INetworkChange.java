/*
 * Callback pair for a switch of the connection between mobile data and Wi-Fi.
 */
package lorvario.task.aoi.pkg.submit.interfaces;

public interface INetworkChange {
	void onChangeToMobile();
	
	void onChangeToWifi();
}
