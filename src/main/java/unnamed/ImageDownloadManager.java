/*
 * Singleton that saves picture bytes on a thread pool and reports outcomes to a
 * CameraEventListener. submitTask records the file name in waitFileName and hands a
 * PictureSaveTask to the executor; that task calls back onSuccess or onFailed, which remove the
 * name again. cancelTask pulls a still-queued task out of the executor queue. Otherwise it marks
 * the name in cancleArray, so that onSuccess deletes the saved file and reports a CancelSave
 * failure instead. Both lists are guarded by the instance lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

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

public class ImageDownloadManager implements PictureSaveTask.DownloadCallback {
    public static final int DECRYPT_SIZE = 1024;
    public static final ImageDownloadManager INSTANCE = new ImageDownloadManager();
    public ArrayList cancleArray;
    public CameraEventListener listener;
    public ExecutorService taskExecutor;
    public ArrayList waitFileName;
    /**
     * This queue is also the executor's work queue, which cancelTask scans for tasks not yet
     * started. Because it is unbounded, the pool stays at its 5 core threads and never grows
     * toward 10.
     */
    public BlockingDeque taskQueue = new LinkedBlockingDeque();
    /**
     * Computed once when the singleton is built; every task saves under this directory.
     */
    public String dir = StorageUtils.getSaveDir() + "/";

    public ImageDownloadManager() {
        this.cancleArray = new ArrayList();
        this.waitFileName = new ArrayList();
        this.taskExecutor = new ThreadPoolExecutor(5, 10, 60L, TimeUnit.SECONDS, this.taskQueue);
    }

    public static ImageDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The method is already synchronized, so the inner blocks re-enter the same lock. A task
     * removed from the queue never runs, and its name is then not marked in cancleArray.
     */
    public synchronized void cancelTask(String taskId) {
        synchronized (this) {
            this.waitFileName.remove(taskId);
        }
        Iterator it = this.taskQueue.iterator();
        while (it.hasNext()) {
            PictureSaveTask pictureUpTask = (PictureSaveTask) it.next();
            if (taskId.equals(pictureUpTask.task.fileName)) {
                if (this.taskQueue.remove(pictureUpTask)) {
                    return;
                }
            }
        }
        // Reached when no queued task matched, meaning the task is running, already finished or
        // unknown. onSuccess or onFailed clears this mark later.
        synchronized (this) {
            this.cancleArray.add(taskId);
        }
    }

    /**
     * Returns null on IOException, for a file shorter than 1024 bytes, or when decryption yields
     * null.
     */
    public Bitmap loadDecryptedBitmap(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[(int) file.length()];
            try {
                while (true) {
                    int n = fis.read(b);
                    if (n <= 0) {
                        break;
                    }
                    bos.write(b, 0, n);
                }
            } finally {
                fis.close();
            }
            bos.close();
            byte[] input = bos.toByteArray();
            if (input.length < DECRYPT_SIZE) {
                return null;
            }
            byte[] oriPart = new byte[DECRYPT_SIZE];
            System.arraycopy(input, 0, oriPart, 0, DECRYPT_SIZE);
            byte[] decPart = JniArithmetic.aesDecryptNoPadding(oriPart);
            if (decPart == null) {
                return null;
            }
            // Sized 16 bytes beyond the input so a decrypted head of up to 1040 bytes fits. The
            // head goes first, followed by the untouched tail from offset 1024. Example: a
            // 5000-byte file with a 1024-byte decrypted head fills 5000 bytes, and the last 16
            // stay zero.
            byte[] decResult = new byte[input.length + 16];
            System.arraycopy(decPart, 0, decResult, 0, decPart.length);
            System.arraycopy(input, DECRYPT_SIZE, decResult, decPart.length, input.length - DECRYPT_SIZE);
            // decodeByteArray returns null when the bytes do not form a decodable image.
            Bitmap dec = BitmapFactory.decodeByteArray(decResult, 0, decResult.length);
            return dec;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onFailed(String fileName, @Nullable String httpUrl, String desc, CallBackErrorNm errorNum, PictureSaveTask task) {
        // A failed task is no longer pending and needs no cancel mark.
        synchronized (this) {
            this.waitFileName.remove(fileName);
            this.cancleArray.remove(fileName);
        }
        CameraEventListener cameraEventListener = this.listener;
        if (cameraEventListener != null) {
            cameraEventListener.onUploadFailed(fileName, httpUrl, desc, errorNum);
        }
        Log.e("MainActivity=reccssFail", ":" + fileName + ": errorNum =" + errorNum);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getPendingList() {
        return this.waitFileName;
    }

    @Override
    public void onSuccess(String fileName, @Nullable String httpUrl, PictureSaveTask task) {
        synchronized (this) {
            this.waitFileName.remove(fileName);
            int i = 0;
            // A cancel mark for this name turns the success into a CancelSave failure and deletes
            // the saved file. The early return then skips onUploadSuccess.
            while (i < this.cancleArray.size()) {
                if (fileName.equals((String) this.cancleArray.get(i))) {
                    CameraEventListener cameraEventListener = this.listener;
                    if (cameraEventListener != null) {
                        cameraEventListener.onUploadFailed(fileName, httpUrl, "cancleArray=fileName", CallBackErrorNm.CancelSave);
                    }
                    File file = new File(task.dirPath + "/" + task.task.fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    this.cancleArray.remove(i);
                    return;
                }
                i++;
            }
        }
        // The listener is notified outside the lock.
        CameraEventListener cameraEventListener = this.listener;
        if (cameraEventListener != null) {
            cameraEventListener.onUploadSuccess(fileName);
        }
        Log.e("success", "MainActivity = " + fileName);
    }

    public void submitTask(byte[] bytes, TaskParams task) {
        PictureSaveTask pictureSaveTask = new PictureSaveTask();
        pictureSaveTask.task = task;
        pictureSaveTask.dirPath = this.dir;
        pictureSaveTask.picBytes = bytes;
        pictureSaveTask.listener = this;
        synchronized (this) {
            // The name is added before execute, so the callbacks, which can run on a pool thread
            // right away, find it to remove.
            this.waitFileName.add(task.fileName);
        }
        this.taskExecutor.execute(pictureSaveTask);
    }

    /**
     * Per-picture parameters carried by PictureSaveTask. fileName is the key used by cancelTask
     * and by both callbacks.
     */
    public static class TaskParams {
        public String fileName;
        public int fileSize;
        public String imagePath;
        @Nullable
        public String errorMessage = null;
        public float progress = 0.0f;
        public boolean uploadFlag = false;
        public int quality = 75;
        public int rotation = 0;
        public boolean enabled = true;
    }
}
