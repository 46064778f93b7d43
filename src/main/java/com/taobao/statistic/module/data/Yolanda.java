/*
 * Runs background uploads of pending records as an Android service, starting one worker thread per
 * accepted start request. handleIntent checks the url and resource extras. Under the shared
 * uploadLocks table it refuses a resource locked less than 180000 ms ago; otherwise it records a
 * new lock and starts a daemon UploadThread. The thread builds a package from the pending keys,
 * posts it, and on a success response releases the package and removes its keys. Failures back
 * off, and the run ends after 60 seconds or the third failed wait. The thread then clears the
 * pending store, resets a running flag, removes its lock through the service, and stops the
 * service once no uploads remain.
 */
package com.taobao.statistic.module.data;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.taobao.statistic.core.Logger;
import com.taobao.statistic.core.Session;
import com.taobao.statistic.core.UploadOptions;
import com.taobao.statistic.core.store.KeyValueStore;
import com.taobao.statistic.module.record.RecordManager;
import com.taobao.statistic.module.record.RecordManager.RecordPackage;
import com.taobao.statistic.util.http.ResponseParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringUtils2;

public class Yolanda extends Service
  implements UploadListener
{
  /**
   * Static, so locks are shared by every instance in the process, keyed by "Lock_" plus the
   * resource identifier.
   */
  private static Hashtable<String, LockEntry> uploadLocks = new Hashtable();
  /**
   * Value 1 matches Service.START_STICKY, returned from onStartCommand.
   */
  private final int START_STICKY = 1;
  private boolean logEnabled = false;
  private String logPrefix = "TBSEngine:";
  /**
   * Read by releaseLock; each finishing thread writes its own lock name here first, under
   * uploadLocks.
   */
  private String lockKey = null;
  private UploadThread uploadThread = null;
  /**
   * Counts started threads; it is incremented and decremented only while holding uploadLocks.
   */
  private int activeUploads = 0;

  private void stopService()
  {
    if (this.logEnabled)
      Log.i("BackgroundUpload", this.logPrefix + "StopSelf");
    stopSelf();
  }

  /**
   * Returns null, so the service can only be started, not bound.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onCreate()
  {
    super.onCreate();
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  @SuppressLint({"Override"})
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    handleIntent(intent);
    // With a sticky result the system may restart the service with a null intent, which
    // handleIntent treats as invalid and stops.
    return this.START_STICKY;
  }

  /**
   * The older start callback routes to the same handler.
   */
  public void onStart(Intent intent, int startId)
  {
    handleIntent(intent);
  }

  void handleIntent(Intent intent)
  {
    // Both extras must be present; otherwise the service stops without uploading.
    if ((intent == null) || (!intent.hasExtra("url")) || (!intent.hasExtra("resourceIdentifier")))
    {
      stopService();
    }
    else
    {
      // The log flag is kept in a field, so it carries over to later intents that omit it.
      if (intent.hasExtra("logSwitch"))
        this.logEnabled = intent.getBooleanExtra("logSwitch", false);
      // This turns dev mode on only, never off.
      if ((intent.hasExtra("isDev")) && (intent.getBooleanExtra("isDev", false)))
        Logger.setDevMode(true);
      // Only the presence of the extra matters, not its value.
      boolean delay = intent.hasExtra("delay");
      String url = intent.getStringExtra("url");
      String resourceId = intent.getStringExtra("resourceIdentifier");
      if (!StringUtils2.isEmpty(resourceId))
        this.logPrefix = String.format("TBSEngine(%s):", new Object[] { resourceId });
      if (this.logEnabled)
        Log.i("BackgroundUpload", this.logPrefix + "ResourceIdentifier-->" + resourceId);
      if (StringUtils2.isEmpty(url))
      {
        stopService();
      }
      else
      {
        String lockName = "Lock_" + resourceId;
        boolean canStart;
        synchronized (uploadLocks)
        {
          // a lock on the same resource blocks new uploads for three minutes
          if (uploadLocks.containsKey(lockName))
          {
            // Example: a lock taken at time t refuses a request at t+120000 ms (under 180000) but
            // allows one at t+200000, which first removes the stale entry.
            LockEntry lockEntry = (LockEntry)uploadLocks.get(lockName);
            if (lockEntry == null)
              canStart = true;
            else{
              long now = System.currentTimeMillis();
              if (now - lockEntry.getTimestamp() >= 180000L)
              {
                if (now - lockEntry.getTimestamp() >= 180000L)
                  uploadLocks.remove(lockName);
                canStart = true;
              }else
                canStart = false;
            }
          }else
            canStart = true;
          if (canStart)
          {
            if (this.logEnabled)
              Log.i("BackgroundUpload", this.logPrefix + "StartUploadThread");
            // Recorded so releaseLock can remove this entry later.
            this.lockKey = lockName;
            LockEntry lockEntry = new LockEntry("", System.currentTimeMillis());
            uploadLocks.put(lockName, lockEntry);
            this.uploadThread = new UploadThread(url, resourceId, delay);
            this.uploadThread.lockName = lockName;
            this.uploadThread.setListener(this);
            // A daemon thread does not keep the process's VM alive.
            this.uploadThread.setDaemon(true);
            this.activeUploads++;
            this.uploadThread.start();
            // Returning here skips stopService, so the service keeps running until the thread
            // ends.
            return;
          }
          if (this.logEnabled)
            Log.i("BackgroundUpload", this.logPrefix + "Within three minutes,you can not start the background service multiple times for the same resource identification upload.");
        }
        // Reached only when the resource is still locked.
        stopService();
      }
    }
  }

  /**
   * Returns an empty list, never null, when the session, store or map is missing. Empty keys are
   * skipped.
   */
  public static ArrayList<String> listPendingKeys(Session session)
  {
    ArrayList<String> keys = new ArrayList();
    if (session != null)
    {
      KeyValueStore store = session.getPendingStore();
      if (store != null)
      {
        store.reload();
        Map<String,?> all = store.getAll();
        if (all != null)
        {
          Set entrySet = all.entrySet();
          String key;
          Iterator iterator = entrySet.iterator();
          while (iterator.hasNext()){
            key = (String)((Map.Entry)iterator.next()).getKey();
            if (StringUtils2.isEmpty(key))
              continue;
            keys.add(key);
          }
        }
      }
    }
    return keys;
  }

  public void releaseLock()
  {
    if ((!StringUtils2.isEmpty(this.lockKey)) && (uploadLocks.containsKey(this.lockKey)))
    {
      uploadLocks.remove(this.lockKey);
      if (this.logEnabled)
        Log.i("BackgroundUpload", this.logPrefix + "Remove Background Upload Lock:" + this.lockKey);
    }
  }

  class UploadThread extends Thread
  {
    private RecordManager uploader = null;
    private String url = "";
    private Session store = null;
    private int retryDelay = 1000;
    private UploadListener listener = null;
    private String lockName = null;

    /**
     * The session is built from the resource identifier and the cache directory
     * ".UTSystemConfig/<package name>". Options stay null unless delay is requested.
     */
    public UploadThread(String url, String aoppKey, boolean bool)
    {
      this.url = url;
      String TBS_SYSTEMCONFIG_CACHE_DIR = ".UTSystemConfig" + File.separator + getPackageName();
      this.store = new Session(Yolanda.this, aoppKey, TBS_SYSTEMCONFIG_CACHE_DIR);
      UploadOptions uploadOptions = null;
      if (bool)
      {
        uploadOptions = new UploadOptions();
        uploadOptions.setDelay(true);
      }
      this.uploader = new RecordManager(this.store, uploadOptions);
    }

    public void setListener(UploadListener listener)
    {
      this.listener = listener;
    }

    public void run()
    {
      int uploadState = -1;
      long startTime = System.currentTimeMillis();
      KeyValueStore metaStore = this.store.getPendingStore();
      byte[] rawDataa;
      List<String> pendingKeyList;
      RecordPackage recordPackage = null;
      // The 60-second limit is checked only at the loop head, so one slow send can run past it.
      while ((System.currentTimeMillis() - startTime <= 60000L) && (this.uploader != null))
      {
        // A package left unsent by a failed attempt is kept, so the retry resends the same
        // package.
        if (recordPackage == null)
          recordPackage = this.uploader.buildPackage(true, listPendingKeys(this.store));
        // No package to build means nothing is pending, so the loop ends.
        if (recordPackage == null)
          break;
        rawDataa = recordPackage.getData();
        Map<String,Object> attachments = null;
        if ((rawDataa != null) && (rawDataa.length > 0))
        {
          if (Yolanda.this.logEnabled)
          {
            Log.i("BackgroundUpload", Yolanda.this.logPrefix + "UploadSize-->" + rawDataa.length);
            if (recordPackage.getKeys() != null)
            {
              Iterator<String> iterator = recordPackage.getKeys().iterator();
              String eventJson;
              while (iterator.hasNext()){
                eventJson = (String)iterator.next();
                Logger.log(2, "BackgroundUpload", "Upload:" + eventJson);
              }
            }
          }
          attachments = new HashMap();
          attachments.put("resources", rawDataa);
          byte[] response = Packer.send(2, this.url, attachments);
          if ((response != null) && (response.length > 0))
          {
            String responseText = null;
            try
            {
              // If decoding fails, responseText stays null and is still passed to isSuccess.
              responseText = new String(response, 0, response.length, "UTF-8");
              if (Yolanda.this.logEnabled)
                Log.i("BackgroundUpload", Yolanda.this.logPrefix + responseText);
            }
            catch (UnsupportedEncodingException e)
            {
              e.printStackTrace();
            }
            if (ResponseParser.isSuccess(responseText))
            {
              pendingKeyList = recordPackage.getKeys();
              this.uploader.releasePackage(recordPackage);
              if (Yolanda.this.logEnabled)
                Log.i("BackgroundUpload", Yolanda.this.logPrefix + "ReleaseRecordPackage");
              // Removes the uploaded keys from the pending store so later builds do not include
              // them.
              if ((metaStore != null) && (pendingKeyList != null) && (pendingKeyList.size() > 0))
              {
                metaStore.reload();
                String metaKey;
                Iterator<String> iterator1 = pendingKeyList.iterator();
                while (iterator1.hasNext()){
                  metaKey = (String)iterator1.next();
                  metaStore.remove(metaKey);
                }
                metaStore.commit();
              }
              // Clearing the package forces a fresh build. The continue skips the sleep and leaves
              // retryDelay unchanged.
              recordPackage = null;
              uploadState = 1;
              continue;
            }
            if ((uploadState == 1) || (uploadState == -1))
              uploadState = 0;
          }
        }
        try
        {
          // Reached on empty data, an empty response or an unsuccessful response.
          sleep(this.retryDelay);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        // the wait doubles after each failed attempt; give up once it passes two seconds
        if (this.retryDelay > 2000)
          break;
        // Trace: the waits are 1000, 2000 and 4000 ms. After the 4000 ms wait the check above
        // breaks, so failures cost at most 7 s of sleeping.
        this.retryDelay *= 2;
      }
      if (metaStore != null)
      {
        // Clears every remaining pending entry, whether uploaded or not.
        metaStore.clear();
        metaStore.commit();
      }
      KeyValueStore vkeyValueStore = this.store.getConfigStore();
      if (vkeyValueStore != null)
      {
        vkeyValueStore.putLong("ISYRunning", 0L);
        vkeyValueStore.commit();
        Logger.log(2, "BackgroundUpload", "set ISYRunning=0l");
      }
      // The session is released and dropped; the thread does not use it afterwards.
      this.store.release();
      this.store = null;
      boolean lastUpload;
      synchronized (uploadLocks)
      {
        // releaseLock reads lockKey, so it is set to this thread's lock first. That removes the
        // right entry even if a later intent overwrote the field.
        Yolanda.this.lockKey = this.lockName;
        if (this.listener != null)
          this.listener.releaseLock();
        // Decrementing under the same lock as the increment keeps the count consistent; only the
        // thread that brings it to zero stops the service.
        lastUpload = --Yolanda.this.activeUploads <= 0;
      }
      if (lastUpload)
        stopService();
    }
  }
}
