/*
 * Saves camera pictures on a shared thread pool and reads saved ones back as bitmaps. savePicture
 * marks the file name as waiting and queues a CameraPictureCacheTask, which reports back through
 * preccssFail or precessSuccess on this singleton; both clear the waiting mark and forward to the
 * public callBack. cancleTask drops a still-queued task outright, or otherwise marks the name so a
 * later success becomes a CancelSave failure and the written file is deleted. The two name lists
 * are changed under this object's lock.
 */
package com.autonavi.gxdtaojin.picturemanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;
import com.drew.lang.annotations.Nullable;
import com.alsavio.basic.utils.PathUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PictureManager implements CameraPictureCacheTastkCallBack {

    private static final int BLOCK_SIZE = 1024;
	private static final PictureManager instance = new PictureManager();
	private BlockingDeque taskQueue = new LinkedBlockingDeque();
	/**
	 * Because the deque is unbounded, ThreadPoolExecutor only adds threads beyond the five core
	 * ones when the queue is full, so at most five tasks run and the rest wait in taskQueue, where
	 * cancleTask can still find them.
	 */
	private ExecutorService executor = new ThreadPoolExecutor(5, 10, 60, TimeUnit.SECONDS, taskQueue);
	public String filePath = PathUtil.getFilesDir()+"/";
	public CameraPictureManagerCallBack callBack ;
	/**
	 * Names cancelled after their task left the queue; an entry is consumed by the matching
	 * precessSuccess or cleared by preccssFail.
	 */
	private ArrayList cancelledFiles = new ArrayList() ;
	private ArrayList waitingFiles = new ArrayList() ;
	public static class SavePicConfig {
		public String fileName ;
		public String errorStr; // 失败返回错误原因
		public int maxSize ; //图片最大字节
		public @Nullable String  pictureUuid = null;
		public float rotateAngle = 0 ; // 旋转角度 
		public boolean isWebP = false ; // 是否转换为WebP
		public int picQuality = 75 ;    //质量压缩 (75)
		public int restrictRatio = 0; // 限制宽高比 
		public boolean isEncrypt = true ; // Is encrypt picture
	}
	
	/**
	 * Reads the whole file and returns null if it is shorter than BLOCK_SIZE. Otherwise it passes
	 * the first 1024 bytes to the native decrypt call, joins that output with the remaining bytes
	 * and decodes the result. A failed decrypt, an I/O error or an undecodable image also gives
	 * null.
	 */
	public Bitmap getBitmapFilePath(String filePath){
		try {
			File file = new File(filePath);
			FileInputStream inputStream = new FileInputStream(file);  
	        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
	        byte[] buffer = new byte[(int)file.length()];  
	        int len = 0;  
	        try {
	        while ((len = inputStream.read(buffer)) > 0) {   
	            outStream.write(buffer, 0, len);         
	        }  
	        } finally {
	            inputStream.close();
	        }
	        outStream.close();  
	        byte[] result = outStream.toByteArray();  
	          
	        byte[] encryptData = new byte[BLOCK_SIZE];  
            if (result.length < BLOCK_SIZE) {
                return null;
            }
            System.arraycopy(result, 0, encryptData, 0, BLOCK_SIZE);  
            
	        byte[] decryptBlock = JniArithmetic.aesDecryptNoPadding(encryptData);  
	        if (decryptBlock == null) {    
	            return null;
	        }
	        // The target is 16 bytes longer than the file: for a 3000-byte file it is 3016 bytes,
	        // with the decrypted block at the front and the other 1976 bytes right after it.
	        int blockLen = result.length + 16;
	        byte[] newByte= new byte[blockLen];  
	        System.arraycopy(decryptBlock, 0, newByte, 0, decryptBlock.length);  
	        System.arraycopy(result, BLOCK_SIZE, newByte, decryptBlock.length, result.length - BLOCK_SIZE);
	        return BitmapFactory.decodeByteArray(newByte, 0 , blockLen); 
		} catch (IOException e) {
			
		}
		return null;
	}
	public synchronized void cancleTask(String fileName){
		synchronized (this) {
			waitingFiles.remove(fileName) ;
		}
       Iterator iterator = taskQueue.iterator();
       while (iterator.hasNext()) {
    	   CameraPictureCacheTask temp = (CameraPictureCacheTask) iterator.next();
       		if (fileName.equals(temp.savePicConfig.fileName)) {
				// A removed task never runs, so no callback fires for it and nothing is recorded.
				if (taskQueue.remove(temp)) {
					return ;
				}
			}
		}
       // Reached only when no queued task matched, so the mark is what lets precessSuccess report
       // a cancel instead.
       synchronized (this) {
		cancelledFiles.add(fileName) ;
	}
	}
	public ArrayList getWaitingArray(){
		return waitingFiles ;
	}
	private PictureManager() {
	}
	public static PictureManager getInstance() {
		return instance;
	}

	@Override
	public void preccssFail(String fileName,
			@Nullable String pictureUUID, String errorstr, final CallBackErrorNm errorNm, CameraPictureCacheTask task) {
		synchronized (this) {
			waitingFiles.remove(fileName) ;
			cancelledFiles.remove(fileName) ;
		}
		if (callBack != null) {
			callBack.processFail(fileName, pictureUUID, errorstr, errorNm);
		}
    	Log.e("MainActivity=reccssFail", ":"+ fileName + ": errorNum ="+ errorNm );
	}

	@Override
	public void precessSuccess(String fileName, @Nullable String pictureUUID,CameraPictureCacheTask task) {
		// A name found in cancelledFiles turns this success into a CancelSave failure, deletes the
		// saved file and removes only that one entry, so the success callback is skipped.
		synchronized (this) {
			waitingFiles.remove(fileName) ;
		    for (int i = 0; i < cancelledFiles.size(); i++) {
		    	if (fileName.equals(cancelledFiles.get(i))) {
		    		if (callBack != null) {
		    			callBack.processFail(fileName, pictureUUID, "cancleArray=fileName", CallBackErrorNm.CancelSave);
		    		}
		    		File file = new File(task.filePath+"/"+task.savePicConfig.fileName);
		    		if (file.exists()) {
						file.delete() ;
					}
		    		cancelledFiles.remove(i) ; 
		    		return;
				}
			}
		}
		if (callBack != null) {
			callBack.precessSuccess(fileName);
		}
		Log.e("success", "MainActivity = " + fileName );
	}
	
	public void savePicture(final byte[] picBytes,final SavePicConfig savePicConfig){
		CameraPictureCacheTask task = new CameraPictureCacheTask() ;
		task.savePicConfig = savePicConfig ;
		task.filePath = filePath ;
		task.picBytes = picBytes ;
		task.callBack= this ;
		// The name is added to waitingFiles before the task is handed to the pool.
		synchronized (this) {
			waitingFiles.add(savePicConfig.fileName) ;
		}
		executor.execute(task);
	}


}
