/*
 * Collects GNSS NMEA sentences, groups them into batches of about one second, keeps at most
 * config.maxCount batches and serializes them on demand. The listener runs on the handler's
 * looper. It stamps each kept sentence with elapsed realtime and appends it to a pending list,
 * which moves into batches once 1000 ms have passed since the last flush. start/stop and
 * pause/resume register or remove the listener based on the inherited paused and started flags.
 * computeScore encodes the chosen batches under the write lock, while flushBatch adds to them
 * under the read lock.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NmeaCollector extends BaseLocationHandler {

    public NmeaColumnInfo config;
    public List<CachedLocation<List<String>>> batches = new ArrayList<>();
    public BatchSplitter<CachedLocation<List<String>>> batchBuffer = new BatchSplitter<>();

    public List<String> sentences = new ArrayList<>();
    public long lastBatchTime;
    public String[] filters;

    public NmeaCollector(AmapLooper looper, ColumnInfo2 config) {
        super(looper);
        // The config must be an NmeaColumnInfo, or the cast throws. An empty nmea setting leaves
        // filters null, and then start and pause never register the listener.
        this.config = (NmeaColumnInfo) config;
        if(!TextUtils.isEmpty(this.config.nmea)){
            filters = this.config.nmea.split(",");
        }
    }

    @Override
    public void start() {
        // Registration needs both flags clear and at least one filter. paused is set to true
        // either way, and stop relies on that value.
        if(!paused && !started && filters != null && filters.length > 0) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaListener,handler.getLooper());
        }
        paused = true;
    }

    @Override
    public void stop() {
        // The listener is removed only when paused is set and started is not. paused is then
        // cleared.
        if(paused && !started) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaListener);
        }

        paused = false;
    }

    @Override
    public void pause() {
        //如果只收集最近1次nmea，则不能暂停
        if(config.maxCount <=1 ){
            return;
        }

        if (!started && !paused && filters != null && filters.length > 0) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaListener,handler.getLooper());
        }
        started = true;
    }

    @Override
    public void resume() {
        if(config.maxCount <=1 ){
            return;
        }

        // The listener is removed only when started is set and paused is not. started is then
        // cleared.
        if (started && !paused) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaListener);
        }
        started = false;
    }

    /**
     * Encodes each selected batch as a vector of strings inside a record that also holds maxValue
     * and minValue. The record offsets are then packed into one vector, and that vector's offset
     * is returned. If anything throws, -1 is returned. The write lock keeps flushBatch, which
     * takes the read lock, from adding batches during encoding.
     */
    public int computeScore(ArgEncoder argEncoder) {
        int nmeaVector = -1;
        lock.writeLock().lock();
        try {
            List<CachedLocation<List<String>>> selected = batchBuffer.takeBatch(batches);
            int[] vectorArray = new int[selected.size()];

            for (int i = 0; i < selected.size(); i++) {
                CachedLocation<List<String>> record = selected.get(i);
                long lessValue = record.minValue;
                long maxValue = record.maxValue;
                List<String> batchValue = record.data;

                int len = batchValue.size();
                int[] listArray = new int[len];
                for (int j = 0; j < len; j++) {
                    String value = batchValue.get(j);
                    if (TextUtils.isEmpty(value)) {
                        // Strings that TextUtils.isEmpty flags are replaced with "" before
                        // encoding.
                        value = "";
                    }
                    listArray[j] = argEncoder.encodeString(value);
                }

                int listVector = TableWriter.writeIntVector(argEncoder, listArray);
                // Note the argument order: maxValue is passed before the minimum.
                int record1 = TableWriter.writeRecord(argEncoder, maxValue, lessValue, listVector);
                vectorArray[i] = record1;
            }
            nmeaVector = ProtoFieldWriter.writePackedIntArray1(argEncoder, vectorArray);

            //转换完成之后，清除内存数据
            selected.clear();
        } catch (Exception e) {
            ALLog.e(BaseLocationHandler.moduleName, e);
        }
        finally {
            lock.writeLock().unlock();
        }
        return nmeaVector;
    }

    public AmapNmeaListener nmeaListener = new AmapNmeaListener() {
        // Every sentence that matches a filter is kept. From a run of non-matching sentences only
        // the first is kept, because lastContain stays true until a match resets it. For example,
        // A(match), x, y, B(match) keeps A, x and B.
        private boolean lastContain = false;
        @Override
        public void onNmeaReceived(long l, String nmea) {
            if(TextUtils.isEmpty(nmea)){
                return;
            }
            long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            if(matchesFilter(nmea)) {


                addSentence(currentTime, l, nmea);
                lastContain = false;
            } else  {
                if(!lastContain){
                    addSentence(currentTime, l, nmea);
                    lastContain = true;
                }
            }

        }
    };


    private void addSentence(long time, long timestamp, String nmea) {

        // Each stored line has the form "elapsedRealtime,timestamp,sentence".
        String data = time + "," + timestamp + "," + nmea;

        sentences.add(data);

        // lastBatchTime starts at 0, so the first sentence is usually flushed alone. For example,
        // with sentences at 5000, 5400 and 6000 ms: the one at 5000 flushes by itself, the one at
        // 5400 waits, and the one at 6000 flushes [5400, 6000].
        if (time - lastBatchTime >= 1000) {

            // The batch keeps a reference to the list it receives, so a copy is taken before
            // sentences is cleared.
            List<String> copy = new ArrayList<>(sentences);

            sentences.clear();

            lastBatchTime = time;

            flushBatch(copy);
        }
    }

    private void flushBatch(List<String> batch) {
        lock.readLock().lock();
        try {
            if (batch != null && batch.size() > 0 ) {
                CachedLocation<List<String>> cachedLocation = new CachedLocation<>();
                cachedLocation.data = batch;
                batches.add(cachedLocation);
                // The oldest batch is dropped once the size exceeds maxCount. For example, with
                // maxCount 3 the fourth batch evicts the first. With maxCount 0 or less, each new
                // batch is removed right away.
                if (batches.size() > config.maxCount) {
                    //大于配置的条数，需要移除旧的数据
                    batches.remove(0);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean matchesFilter(String nmea){
        if(filters != null && filters.length >0){
            for(String filter:filters){
                // Plain substring test: any one filter found anywhere in the sentence counts as a
                // match.
                if(nmea.contains(filter)){
                    return true;
                }
            }
        }
        return false;
    }

}
