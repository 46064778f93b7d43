/*
 * Declares the contract for a submit queue keyed by task info id: callers enqueue or cancel one id
 * or all of them, ask whether an id is queued or submitting, resume a pause held for mobile data,
 * and register submit-progress and network-change listeners.
 */
package lorvario.task.aoi.pkg.submit.interfaces;

public interface ICommunityPackSubmitManager {

	void pushPackageToSubmitQueue(String taskInfoId, boolean pauseForMobileNetwork, boolean submitFromMobile);
	
	void cancelSubmitPackage(String taskInfoId);
	
	boolean isPackageInQueueOrSubmitting(String taskInfoId);
	
	boolean isPackageSubmitting(String taskInfoId);
	
	boolean isSubmitting();
	
	void addSubmitProcessListener(ICommunityPackSubmitProcess taskSubmitProcessListener);
	
	void resumeSubmitEvenUseMobileNetwork();
	
	void removeSubmitProcessListener(ICommunityPackSubmitProcess taskSubmitProcessListener);
	
	void removeAllProcessListener();
	
	void addNetworkChangeListener(INetworkChange listener);
	
	void removeNetworkChangeListener(INetworkChange listener);
	
	void removeAllNetworkChangeListener();
	
	void cancelAll();
}
