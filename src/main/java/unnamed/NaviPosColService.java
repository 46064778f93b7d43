/*
 * Collects navigation IDs pushed through parameter updates and packs them for upload.
 * paramListener parses each update on the handler thread and appends a pair to naviIdList through
 * addToBuffer, which caps the list at config.maxSize. computeResult later takes a batch from
 * keeper, encodes every pair and writes them as one packed int array. Both paths use the inherited
 * read-write lock, and start/stop and pause/resume register or drop the listener.
 */
package unnamed;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 端侧轨迹采集
 */
public class NaviPosColService extends BaseLocationHandler {
    public IcecreamParamListener paramListener = new IcecreamParamListener() {
        @Override
        public void onParamChanged(final String newParams) {
            // With no handler the update is dropped.
            AmapHandler handler = NaviPosColService.this.handler;
            if (null == handler) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //导航事件
                    try {
                        JSONObject object = new JSONObject(newParams);
                        // An update without poscol_cmd, or with an empty poscol_naviid, is
                        // ignored. The cmd value itself is not stored: every pair gets first = 1.
                        if (object.optInt("poscol_cmd", -1) == -1) {
                            return;
                        }
                        String naviId = object.optString("poscol_naviid", "");
                        if (TextUtils.isEmpty(naviId)) {
                            return;
                        }
                        //开始导航
                        TimedPair<Integer, String> pair = new TimedPair<Integer, String>();
                        pair.first = 1;
                        pair.second = naviId;
                        addToBuffer(pair);
                    } catch (JSONException e) {
                        ALLog.d(e);
                    }
                }
            });
        }
    };

    /**
     * Oldest entry first; trimmed by addToBuffer.
     */
    public List<TimedPair<Integer,String>> naviIdList = new ArrayList<TimedPair<Integer, String>>();

    public ColumnInfo2 config;//配置
    public BatchSplitter<TimedPair<Integer,String>> keeper = new BatchSplitter<TimedPair<Integer, String>>();

    public NaviPosColService(AmapLooper looper, ColumnInfo2 config) {
        super(looper);
        this.config = config;
    }


    @Override
    public void start() {
        // paused marks that start registered the listener, so a second start does nothing until
        // stop clears it.
        if (paused) {
            return;
        }
        IcecreamHostUtils.addParamListener(paramListener);
        paused = true;
    }

    @Override
    public void stop() {
        if (!paused) {
            return;
        }
        IcecreamHostUtils.removeParamListener(paramListener);
        paused = false;
    }

    @Override
    public void pause() {
        // started marks a pause call. pause registers the listener only when neither flag is set,
        // and resume drops it only when start did not register it.
        if (!started && !paused) {
            IcecreamHostUtils.addParamListener(paramListener);
        }
        started = true;
    }

    @Override
    public void resume() {
        if (started && !paused) {
            IcecreamHostUtils.removeParamListener(paramListener);
        }
        started = false;
    }

    public int computeResult(ArgEncoder encoder) {
        int result = -1;
        lock.writeLock().lock();
        try {
            List<TimedPair<Integer, String>> list = keeper.takeBatch(naviIdList);
            int[] posColArray = new int[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                TimedPair<Integer,String> pair = list.get(i);
                int cmd = pair.first; //导航状态
                String naviId = pair.second; //导航任务ID
                long wallTime = pair.wallTime;
                long elapsedTime = pair.elapsedTime;

                // An empty ID is skipped, leaving 0 in that array slot.
                if (TextUtils.isEmpty(naviId)){
                    continue;
                }
                //请求编码
                posColArray[i] = ArgFormatter.format(encoder, elapsedTime, wallTime, cmd, encoder.encodeString(naviId));
            }
            // On any exception the method logs it and returns -1; the lock is released either way.
            result = ProtoFieldWriter.writePackedIntArray11(encoder, posColArray);
            list.clear();//清空数据
        } catch (Exception e) {
            ALLog.e(moduleName, e);
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    public final void addToBuffer(TimedPair<Integer, String> pair) {
        lock.readLock().lock();
        try {
            naviIdList.add(pair);
            //超出容量时删除最早的数据
            if (naviIdList.size() > config.maxSize) {
                naviIdList.remove(0);
            }
        } finally {
            lock.readLock().unlock();
        }
    }
}
