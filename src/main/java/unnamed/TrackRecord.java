/*
 * Plain mutable holder of one track record's fields, with no behaviour or checks.
 */
package unnamed;

public final class TrackRecord {

    public String url;

    public RecordExtra extra;

    public RecordSegment segment;

    public ByteCodec byteCodec;

    public String title;

    public String remark;

    public long createdTime;

    public int count;

    public int status;
}
