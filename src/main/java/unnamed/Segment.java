package unnamed;

import javax.annotation.Nullable;

/**
 * A segment of a buffer.
 *
 * <p>Each segment in a buffer is a doubly-linked list node referencing the following and
 * preceding segments in the buffer.
 *
 * <p>The underlying byte arrays of segments may be shared between buffers and byte strings. When a
 * segment's byte array is shared the segment may not be recycled, nor may its byte data be changed.
 * The lone exception is that the owner segment is allowed to append to the segment, writing data at
 * {@code limit} and beyond. There is a single owning segment for each byte array. Positions,
 * limits, prev, and next references are not shared.
 */
public final class Segment {
    /**
     * The size of all segments in bytes.
     */
    public static final int SIZE = 8192;

    /**
     * Segments will be shared when doing so avoids {@code arraycopy()} of this many bytes.
     */
    public static final int SHARE_MINIMUM = 1024;

    /**
     * Readable bytes are [pos, limit). Only the owner may write at limit and beyond, up to SIZE.
     */
    public final byte[] data;

    /**
     * The next byte of application data byte to read in this segment.
     */
    public int pos;

    /**
     * The first byte of available data ready to be written to.
     */
    public int limit;

    /**
     * True if other segments or byte strings use the same byte array.
     */
    public boolean shared;

    /**
     * True if this segment owns the byte array and can append to it, extending {@code limit}.
     */
    public boolean owner;

    /**
     * Next segment in a linked or circularly-linked list.
     */
    public Segment next;

    /**
     * Previous segment in a circularly-linked list.
     */
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Returns a new segment that shares the underlying byte array with this. Adjusting pos and limit
     * are safe but writes are forbidden. This also marks the current segment as shared, which
     * prevents it from being pooled.
     */
    public final Segment sharedCopy() {
        // Marks this segment shared as well, so neither segment can be recycled or shifted. The
        // copy is not the owner, so it cannot append.
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }

    /**
     * Returns a new segment that its own private copy of the underlying byte array.
     */
    public final Segment unsharedCopy() {
        // Cloned array, so the copy is owner and unshared, and it may be written and recycled.
        return new Segment(data.clone(), pos, limit, false, true);
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if the
     * list is now empty.
     */
    @Nullable
    public final Segment pop() {
        // Yields null when this was the only node. Afterwards this node's links are cleared.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list. Returns the pushed
     * segment.
     */
    public final Segment push(Segment segment) {
        // next must be read into segment.next before being overwritten.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Splits this head of a circularly-linked list into two segments. The first segment contains the
     * data in {@code [pos..pos+byteCount)}. The second segment contains the data in {@code
     * [pos+byteCount..limit)}. This can be useful when moving partial segments from one buffer to
     * another.
     *
     * <p> Returns the new head of the circularly-linked list.
     */
    public final Segment split(int byteCount) {
        // Valid range is 1 to limit - pos inclusive.
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();

        Segment prefix;

        // We have two competing performance goals:
        //  - Avoid copying data. We accomplish this by sharing segments.
        //  - Avoid short shared segments. These are bad for performance because they are readonly and
        //    may lead to long chains of short segments.
        // To balance these goals we only share segments when the copy will be large.
        if (byteCount >= SHARE_MINIMUM) {
            // Prefixes of 1024 bytes or more share the array. Smaller ones are copied into a
            // pooled segment starting at offset 0.
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        // For a shared prefix, pos 100 and byteCount 2000 give a prefix of [100, 2100), and this
        // segment then starts at 2100.
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        // The prefix is inserted before this segment, so it becomes the new head.
        prev.push(prefix);
        return prefix;
    }

    /**
     * Call this when the tail and its predecessor may both be less than half full. This will copy
     * data so that segments can be recycled.
     */
    public final void compact() {
        // Requires at least two segments in the list.
        if (prev == this) throw new IllegalStateException();
        if (!prev.owner) return; // Cannot compact: prev isn't writable.
        int byteCount = limit - pos;
        // With prev.limit 6000 and prev.pos 3000, an unshared prev has 8192 - 6000 + 3000 = 5192
        // bytes free. A shared prev has only 2192, because it cannot be shifted.
        int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.
        writeTo(prev, byteCount);
        // Unlinks before recycling so the pool never receives a linked segment.
        pop();
        SegmentPool.recycle(this);
    }

    /**
     * Moves {@code byteCount} bytes from this segment to {@code sink}.
     */
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        // Shifts the sink's data to offset 0 to reclaim its consumed prefix before appending.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw new IllegalArgumentException();
            // Rejects the move when the data still would not fit after shifting.
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
