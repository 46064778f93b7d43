/*
 * Encodes a location snapshot, an optional scan request and an optional list of location records
 * into one byte array, through the buffer inherited from BufferWriterBase. buildPayload resets
 * that buffer, then writes the header record, the request's items and events, and the record list.
 * Each child is written and its offset kept before the table that refers to it is opened, and the
 * root header table links them last. Before encoding, computeItemCodes and computeRecordCodes fill
 * per-item and per-record codes from coordinates or timestamps. Any Throwable during encoding is
 * logged, and buildPayload then returns null.
 */
package unnamed;

import android.os.SystemClock;

import com.amap.api.col._3l.kp;
import com.amap.api.col._3l.kq;
import com.amap.api.col._3l.kr;

import java.util.Iterator;
import java.util.List;

public final class PayloadEncoder extends BufferWriterBase {
    public PayloadEncoder() {
        super(2048);
    }

    /**
     * Sets g on each item from a coordinate pair: fields j and k for kq, kr and ks items, fields k
     * and l for kp items. Items of any other type keep their g, and a null or empty list is
     * ignored.
     */
    public static void computeItemCodes(List<com.amap.api.col._3l.ko> items) {
        if (items == null || items.size() == 0) return;
        Iterator<com.amap.api.col._3l.ko> it = items.iterator();
        while (it.hasNext()) {
            com.amap.api.col._3l.ko item = it.next();
            if (item instanceof kq) {
                kq t = (kq) item;
                item.g = CoordinateUtils.encodeCoordinates(CoordinateUtils.packCoordinates(t.j, t.k));
            } else if (item instanceof kr) {
                kr t = (kr) item;
                item.g = CoordinateUtils.encodeCoordinates(CoordinateUtils.packCoordinates(t.j, t.k));
            } else if (item instanceof com.amap.api.col._3l.ks) {
                com.amap.api.col._3l.ks t = (com.amap.api.col._3l.ks) item;
                item.g = CoordinateUtils.encodeCoordinates(CoordinateUtils.packCoordinates(t.j, t.k));
            } else if (item instanceof kp) {
                kp t = (kp) item;
                item.g = CoordinateUtils.encodeCoordinates(CoordinateUtils.packCoordinates(t.k, t.l));
            }
        }
    }

    /**
     * Overwrites each record's code with the encoding of its timestamp; the list must be non-null,
     * as it is not checked here.
     */
    public static void computeRecordCodes(List<LocationRecord> records) {
        Iterator<LocationRecord> it = records.iterator();
        while (it.hasNext()) {
            LocationRecord r = it.next();
            r.code = CoordinateUtils.encodeTimestamp(r.timestamp);
        }
    }

    /**
     * Returns -1 for an empty list; otherwise it returns the offset that BufferHelper.buildInt
     * writes for the vector of record offsets.
     */
    public final int encodeRecordList(long refTimestamp, List<LocationRecord> records) {
        computeRecordCodes(records);
        int count = records.size();
        int offsetsVector = -1;
        if (count > 0) {
            int[] recordOffsets = new int[count];
            for (int i = 0; i < count; i++) {
                LocationRecord r = records.get(i);
                // The name string goes into the buffer first, so the record written next can store
                // its offset.
                int strOffset = buffer.addString(r.name);
                // A record is the anchor only if its timestamp equals refTimestamp and is not -1;
                // a refTimestamp of -1 therefore marks no record, not even one whose timestamp is
                // -1.
                boolean isAnchor = (r.timestamp == refTimestamp && r.timestamp != -1L);
                // signalLevel and frequency are narrowed to short, so values outside -32768..32767
                // wrap.
                recordOffsets[i] = RecordEntryWriter.writeItem(buffer, isAnchor, r.timestamp, (short) r.signalLevel, strOffset, r.code, (short) r.frequency);
            }
            int vectorOffset = BufferHelper.createIntVector(buffer, recordOffsets);
            offsetsVector = BufferHelper.buildInt(buffer, vectorOffset);
        }
        return offsetsVector;
    }

    /**
     * Writes every item, then the source name, the item vector and the event vector, and last the
     * root that ties them to requestId. It returns -1 as soon as an item matches none of the four
     * handled types. r.events must be non-null, since its size is read without a check.
     */
    public final int encodeRequest(ScanData.RecordRequest r) {
        computeItemCodes(r.items);
        int itemCount = r.items.size();
        int[] itemOffsets = new int[itemCount];
        for (int i = 0; i < itemCount; i++) {
            com.amap.api.col._3l.ko item = r.items.get(i);
            // refType records which writer produced contentOffset: 1 for kq, 3 for kr, 2 for kp
            // and 4 for ks.
            int refType = 0;
            int contentOffset = -1;
            if (item instanceof kq) {
                kq trafficItem = (kq) item;
                // When i is false the shorter writeSimple form is used; when it is true,
                // writeDetailed is used with the extra fields.
                if (!trafficItem.i) {
                    contentOffset = TrafficRecordWriter.writeSimple(buffer, trafficItem.j, trafficItem.k, trafficItem.c, trafficItem.l);
                } else {
                    contentOffset = TrafficRecordWriter.writeDetailed(buffer, trafficItem.b(), trafficItem.c(), trafficItem.j, trafficItem.k, trafficItem.c, trafficItem.m, trafficItem.n, trafficItem.d, trafficItem.l);
                }
                refType = 1;
            } else if (item instanceof kr) {
                contentOffset = RoadRecordWriter.writeRecord(buffer, ((kr) item).b(), ((kr) item).c(), ((kr) item).j, ((kr) item).k, ((kr) item).l, ((kr) item).c, ((kr) item).m, ((kr) item).d);
                refType = 3;
            } else if (item instanceof kp) {
                kp poiItem = (kp) item;
                if (!poiItem.i) {
                    contentOffset = PoiRecordWriter.writeSimple(buffer, poiItem.j, poiItem.k, poiItem.l, poiItem.m, poiItem.n, poiItem.c);
                } else {
                    contentOffset = PoiRecordWriter.writeDetailed(buffer, poiItem.j, poiItem.k, poiItem.l, poiItem.m, poiItem.n, poiItem.c, poiItem.d);
                }
                refType = 2;
            } else if (item instanceof com.amap.api.col._3l.ks) {
                com.amap.api.col._3l.ks naviItem = (com.amap.api.col._3l.ks) item;
                contentOffset = NaviRecordWriter.writeRecord(buffer, naviItem.b(), naviItem.c(), naviItem.j, naviItem.k, naviItem.l, naviItem.c, naviItem.m, naviItem.d);
                refType = 4;
            }
            if (contentOffset == -1) return -1;
            // h and i become 0/1 bytes, and g, set by computeItemCodes, is narrowed to short.
            itemOffsets[i] = ItemWriter.writeItem(buffer, (byte) (item.h ? 1 : 0), (byte) (item.i ? 1 : 0), (short) item.g, (byte) refType, contentOffset);
        }
        int nameOffset = buffer.addString(r.sourceName);
        int itemsVector = VectorWriter.createVector(buffer, itemOffsets);
        int eventCount = r.events.size();
        int[] eventOffsets = new int[eventCount];
        for (int i = 0; i < eventCount; i++) {
            com.amap.api.col._3l.ko event = r.events.get(i);
            // Age in whole seconds between the event's e time and now on the elapsed-realtime
            // clock; an event 95,500 ms old gives 95.
            long deltaSeconds = (SystemClock.elapsedRealtime() - event.e) / 1000L;
            // Ages too large for a short, and negative ones, are clamped to 32767 so the short
            // casts below cannot wrap; an age of 40,000 s becomes 32767.
            if (deltaSeconds > 32767L || deltaSeconds < 0L) {
                deltaSeconds = 32767L;
            }
            int eventContentOffset = 0;
            byte eventRefType = 0;
            // kq, kr and ks events share writeOffset with type 1, and kp events use RecordWriter
            // with type 2; an event of any other type keeps offset 0 and type 0.
            if (event instanceof kq) {
                kq trafficEvent = (kq) event;
                eventContentOffset = TimeFieldWriter.writeOffset(buffer, trafficEvent.j, trafficEvent.k, (short) deltaSeconds);
                eventRefType = 1;
            } else if (event instanceof kr) {
                kr roadEvent = (kr) event;
                eventContentOffset = TimeFieldWriter.writeOffset(buffer, roadEvent.j, roadEvent.k, (short) deltaSeconds);
                eventRefType = 1;
            } else if (event instanceof kp) {
                kp poiEvent = (kp) event;
                eventContentOffset = RecordWriter.writeRecord(buffer, poiEvent.j, poiEvent.k, poiEvent.l, (short) deltaSeconds);
                eventRefType = 2;
            } else if (event instanceof com.amap.api.col._3l.ks) {
                com.amap.api.col._3l.ks naviEvent = (com.amap.api.col._3l.ks) event;
                eventContentOffset = TimeFieldWriter.writeOffset(buffer, naviEvent.j, naviEvent.k, (short) deltaSeconds);
                eventRefType = 1;
            }
            eventOffsets[i] = FormulaRecordWriter.writeRecord(buffer, eventRefType, eventContentOffset);
        }
        int eventsVector = VectorWriter.createCodeVector(buffer, eventOffsets);
        return VectorWriter.writeRoot(buffer, nameOffset, r.requestId, itemsVector, eventsVector);
    }

    /**
     * Latitude and longitude become integer micro-degrees by scaling by 1,000,000 and truncating,
     * so 116.3971285 becomes 116397128. Accuracy, speed and bearing are truncated to int, and
     * altitude to int and then to short.
     */
    public final int encodeHeader(HeaderData source) {
        long timestamp = source.timestamp;
        long elapsedRealtime = source.elapsedRealtime;
        int longitude = (int) (source.longitude * 1000000.0d);
        int latitude = (int) (source.latitude * 1000000.0d);
        int accuracy = (int) source.accuracy;
        int speed = (int) source.speed;
        int bearing = (int) source.bearing;
        short altitude = (short) ((int) source.altitude);
        byte status = source.status;
        // Arguments are passed by position: speed fills writeRecord's altitude parameter (slot 5),
        // bearing its speed parameter (slot 6), altitude its satelliteCount parameter (slot 7),
        // and timestamp its startElapsed parameter (slot 1).
        return MessageWriter.writeRecord(buffer, elapsedRealtime, timestamp, longitude, latitude, accuracy, speed, bearing, altitude, status);
    }

    /**
     * The buffer is reset first so that nothing from an earlier call is carried into this payload;
     * the result is null if any step throws.
     */
    public final byte[] buildPayload(HeaderData headerData, ScanData.RecordRequest request, long refTimestamp, List<LocationRecord> records) {
        super.reset();
        byte[] bytes = null;
        try {
            int headerOffset = encodeHeader(headerData);
            int itemsOffset = -1;
            if (request != null && request.items != null && request.items.size() > 0) {
                itemsOffset = encodeRequest(request);
            }
            int recordsOffset = -1;
            if (records != null && records.size() > 0) {
                recordsOffset = encodeRecordList(refTimestamp, records);
            }
            HeaderWriter.startHeader(buffer);
            HeaderWriter.writeHeader(buffer, headerOffset);
            // Parts that were skipped or returned -1 fail this test, so their fields are left out
            // of the header.
            if (itemsOffset > 0) {
                HeaderWriter.writeItemsOffset(buffer, itemsOffset);
            }
            if (recordsOffset > 0) {
                HeaderWriter.writeRecordsOffset(buffer, recordsOffset);
            }
            int rootOffset = HeaderWriter.endHeader(buffer);
            // Marks the header table as the root before the finished bytes are taken from the
            // buffer.
            buffer.setRoot(rootOffset);
            bytes = buffer.toByteArray();
        } catch (Throwable e) {
            ThrowableUtils.logStackTrace(e);
        }
        return bytes;
    }
}
