/*
 * Keeps a process-wide cache of indoor task points grouped by floor number, held by a lazily
 * created singleton. startReadData clears the cache and starts LoadIndoorDataTask, which reads the
 * points from the database in the background. It then adds them on the UI side through
 * addDataToCache and calls the listener. While a load runs, readFinish is false, so the counters
 * return 0 and getAllIndoorData returns null. savePoiDataToDB copies every floor's points before
 * its background insert, and destroy cancels a pending load, empties the cache and drops the
 * listener.
 */
package com.autonavi.gxdtaojin.function.map.indoor;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CPIndoorDataController {

	private static CPIndoorDataController instance = null;

	/**
	 * Key is the floor number string, value is the points on that floor; addDataToCache keeps one
	 * entry per marker id on a floor by replacing the earlier one.
	 */
	private ConcurrentHashMap<String, ArrayList<IndoorTaskDataInfo>> floorDataMap = new ConcurrentHashMap<String, ArrayList<IndoorTaskDataInfo>>();
	
	private LoadIndoorDataTask loadTask;
	
	private ReadFinishListener readFinishListener;

	/**
	 * Starts true so counts work on a cache filled directly through addDataToCache; only a load
	 * sets it false, and its onPostExecute or destroy sets it back to true.
	 */
	private boolean readFinish = true;
	/**
	 * Set false when a save starts preparing its snapshot and true after the inserts finish.
	 */
	private boolean saving = true;

	/**
	 * Scans linearly and removes only the first entry whose marker id equals the new one. For
	 * example, with [id 5, id 7] and a new id 7, index 1 is removed.
	 */
	private void removeExistingInfo(ArrayList<IndoorTaskDataInfo> aFloorData, IndoorTaskDataInfo info){
		int index = -1;
		
		if(null == aFloorData){
			return;
		}
		
		for(int i = 0; i < aFloorData.size(); i++){
			if(aFloorData.get(i).getmMarkerId().equals(info.getmMarkerId())){
				index = i;
				break;
			}
		}
		
		if(index != -1){
			aFloorData.remove(index);
		}
	}


	private CPIndoorDataController(){
		
	}
	
	public static CPIndoorDataController getInstance(){
		if(null == instance){
			instance = new CPIndoorDataController();
		}
		
		return instance;
	}
	
	public void addDataToCache(IndoorTaskDataInfo indoorTaskDataInfo){
		if(null == indoorTaskDataInfo){
			return;
		}
		
		String floorNumer = indoorTaskDataInfo.getmFloorNum();
		
		if(TextUtils.isEmpty(floorNumer)){
			return;
		}
		
		// A new floor gets a fresh one-element list; on a known floor the same marker is replaced.
		// Re-adding id 7 to floor "2" leaves one id-7 entry, now at the end of the list.
		if(!floorDataMap.containsKey(floorNumer)){

			ArrayList<IndoorTaskDataInfo> aFloorData = new ArrayList<IndoorTaskDataInfo>();
			aFloorData.add(indoorTaskDataInfo);
			
			floorDataMap.put(floorNumer, aFloorData);
		}else{
			ArrayList<IndoorTaskDataInfo> aFloorData = floorDataMap.get(floorNumer);
			
			removeExistingInfo(aFloorData, indoorTaskDataInfo);
			
			aFloorData.add(indoorTaskDataInfo);
		}
	}
	
	public void destroy(){
		// Cancels only a load still in flight, and resets readFinish so later counts are not stuck
		// at 0.
		if(!readFinish && loadTask != null){
			loadTask.cancel(true);
			readFinish = true;
		}

		removeAll();
		this.readFinishListener = null;
		
	}
	
	/**
	 * Returns null when the cache is empty, the floor is blank or the floor is absent; otherwise
	 * it returns the live cached list, not a copy.
	 */
	public ArrayList<IndoorTaskDataInfo> getAFloorData(String floorNumber){
		if(floorDataMap.size() > 0 && !TextUtils.isEmpty(floorNumber)){
			
			return floorDataMap.get(floorNumber);
		}
		
		return null;
	}
	
	/**
	 * A null result means a load is in progress, not that there is no data.
	 */
	public ConcurrentHashMap<String, ArrayList<IndoorTaskDataInfo>> getAllIndoorData(){
		if(readFinish){
			return floorDataMap;
		}else{
			return null;
		}
	}
	
	/**
	 * Sums getShootedAFloor over every floor key. For example, floor "1" with 2 marked points and
	 * floor "2" with 1 gives 3.
	 */
	public int getShooted(){
		int count = 0;
		
		if(false == readFinish){
			return count;
		}else{
			if(floorDataMap.size() > 0){
				for(Map.Entry<String, ArrayList<IndoorTaskDataInfo>> entry : floorDataMap.entrySet()){
					count += getShootedAFloor(entry.getKey());
				}
			}
		}
		
		return count;
	}
	
	public int getShootedAFloor(String floorNumber){
		int count = 0;
		
		if(false == readFinish || TextUtils.isEmpty(floorNumber)){
			return count;
		}
		
		if(floorDataMap.size() > 0 && floorDataMap.containsKey(floorNumber)){
			final ArrayList<IndoorTaskDataInfo> aFloorInfos = floorDataMap.get(floorNumber);

			// A point counts as shot only when getmIsMarked() is exactly 1; null entries are
			// skipped.
			for(IndoorTaskDataInfo indoorTaskDataInfo : aFloorInfos){
				if(null != indoorTaskDataInfo &&
						indoorTaskDataInfo.getmIsMarked() == 1){
					count++;
				}
			}
		}
		
		return count;
	}
	
	/**
	 * Unlike getShooted, this adds raw list sizes, so null entries are counted too.
	 */
	public int getTotal(){
		int count = 0;
		
		if(false == readFinish){
			return count;
		}else{
			if(floorDataMap.size() > 0){
				for(Map.Entry<String, ArrayList<IndoorTaskDataInfo>> entry : floorDataMap.entrySet()){
					count += getTotalAFloor(entry.getKey());
				}
			}
		}
		
		return count;
	}
	
	public int getTotalAFloor(String floorNumber){
		int count = 0;
		
		if(false == readFinish || TextUtils.isEmpty(floorNumber)){
			return count;
		}
		
		if(floorDataMap.size() > 0 && floorDataMap.containsKey(floorNumber)){
			final ArrayList<IndoorTaskDataInfo> aFloorInfos = floorDataMap.get(floorNumber);

			count = aFloorInfos.size();
		}
		
		return count;
	}
	
	public boolean isReadFinish() {
		return readFinish;
	}
	
	public void removeAll(){
		floorDataMap.clear();
	}

	public void savePoiDataToDB(){
		if(floorDataMap.size() > 0){
			new SavePoiTask().execute();
		}
	}
	
	/**
	 * <p>
	 * 设置读取IndoorData完成后的监听器，不需要在读取完成后处理任何事件的话，直接传递 {@code null} 即可。
	 */
	public void setReadFinishListener(ReadFinishListener readFinishListener) {
		this.readFinishListener = readFinishListener;
	}

	public void startReadData(String taskId){
		// A pending load is cancelled before the cache is cleared, so its results cannot refill
		// the cache meant for the new task id.
		if(!readFinish && loadTask != null){
			loadTask.cancel(true);
		}

		floorDataMap.clear();
		
		loadTask = new LoadIndoorDataTask();
		loadTask.execute(taskId);
	}
	
	/**
	 * onPreExecute runs on the calling thread before the background step, so the floor lists are
	 * copied into allInfos first. doInBackground then iterates this private list rather than the
	 * shared map.
	 */
	public class SavePoiTask extends AsyncTask<Void, Void, Void> {

		private ArrayList<IndoorTaskDataInfo> allInfos;

		private SavePoiTask() {
			allInfos = new ArrayList<IndoorTaskDataInfo>();
		}

		@Override
		public Void doInBackground(Void... params) {
			
			for(IndoorTaskDataInfo info : allInfos){
				if(null != info){
					// Each non-null point is inserted one by one through the database manager.
					IndoorTaskPackDataManager.getInstance().insertIndoorTaskPackData(info);
				}
			}
			
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			allInfos.clear();
			saving = true;
		}

		@Override
		public void onPreExecute() {
			saving = false;

			Set<Map.Entry<String, ArrayList<IndoorTaskDataInfo>>> set = floorDataMap.entrySet();
			for (Map.Entry<String, ArrayList<IndoorTaskDataInfo>> entry : set) {
				if(null != entry.getValue()){
					allInfos.addAll(entry.getValue());
				}
			}
		}
	}
	
	
	/**
	 * doInBackground reads all points for the task id in params[0]. onPostExecute feeds them
	 * through addDataToCache, so duplicate marker ids collapse, then marks the read finished and
	 * calls the listener.
	 */
	public class LoadIndoorDataTask extends AsyncTask<String, Void, Void> {
		
		private ArrayList<IndoorTaskDataInfo> allInfos;

		private LoadIndoorDataTask() {
			super();
		}

		@Override
		public Void doInBackground(String... params) {
			allInfos = IndoorTaskPackDataManager.getInstance().getAllIndoorTaskPackData(params[0], true);
			
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// The isCancelled check stops adding as soon as the task is cancelled; a null result
			// leaves the cache empty but still finishes the read.
			for(int i = 0; !isCancelled(); i ++){
				if(null == allInfos || i >= allInfos.size()){
					break;
				}
				
				addDataToCache(allInfos.get(i));
			}
			
			readFinish = true;
			
			if(readFinishListener != null){
				readFinishListener.onReadFinish();
			}
		}

		@Override
		public void onPreExecute() {
			// Runs on the thread that calls execute, so readFinish is already false when
			// startReadData returns.
			readFinish = false;
		}

	}
	
	public interface ReadFinishListener {

		/**
		 * <p>
		 * 读取数据完成时调用。
		 */
		public void onReadFinish();
	}
}
