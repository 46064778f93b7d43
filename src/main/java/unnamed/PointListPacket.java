/*
 * Point-list box that is either parsed from a record or built from scratch. Parsing reads a
 * 16-byte header of four 32-bit fields (sequence, point count, tile level and tile count), then
 * the points. getData re-serialises the current point list under a fresh header and wraps it with
 * withHeader.
 */
package unnamed;

import java.util.ArrayList;

public class PointListPacket extends UnknownBox {
    public static Logger2 logger = Logger2
            .getLogger(PointListPacket.class);
    public int sequence;
    public int pointCount;
    public int tileCount;

    public ArrayList<Point2> points;

    public static final class Point2 {
        public int x;
        public int y;

        public Point2(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public byte[] buffer;

    public int tileLevel;

    public int getTileLevel() {
        return this.tileLevel;
    }

    public int getTileCount() {
        return this.tileCount;
    }

    /**
     * Builder constructor: starts with no points and no sequence, and addPoint fills the list
     * before getData.
     */
    public PointListPacket(int tileLevel, int tileCount) {
        super(BoxType.POINT_LIST);

        this.tileLevel = tileLevel;
        this.tileCount = tileCount;
        this.points = new ArrayList();
    }

    public PointListPacket(TaskConfig record) {
        super(record);

        this.points = new ArrayList();

        byte[] arrayOfByte = getBytes();
        this.sequence = ByteUtils2
                .toInt32(arrayOfByte[0], arrayOfByte[1], arrayOfByte[2],
                        arrayOfByte[3]);
        this.pointCount = ByteUtils2
                .toInt32(arrayOfByte[4], arrayOfByte[5], arrayOfByte[6],
                        arrayOfByte[7]);
        this.tileLevel = ByteUtils2
                .toInt32(arrayOfByte[8], arrayOfByte[9], arrayOfByte[10],
                        arrayOfByte[11]);
        this.tileCount = ByteUtils2
                .toInt32(arrayOfByte[12], arrayOfByte[13], arrayOfByte[14],
                        arrayOfByte[15]);

        // Points follow the 16-byte header, two 16-bit values each
        int i = 16;
        // Stops at pointCount or when fewer than four bytes remain, so a short record yields fewer
        // points than its header claims.
        for (int j = 0; j < this.pointCount && i + 4 <= arrayOfByte.length; j++) {
            int k = ByteUtils2
                    .toInt16(arrayOfByte[i], arrayOfByte[(i + 1)]);
            int l = ByteUtils2
                    .toInt16(arrayOfByte[(i + 2)], arrayOfByte[(i + 3)]);

            Point2 localPoint = new Point2(k, l);

            this.points.add(localPoint);
            i += 4;
        }
    }

    @Override
    public byte[] getData() {
        // pointCount is reset from the list, so points added after parsing are counted.
        this.pointCount = this.points.size();

        // Sixteen header bytes plus four per point; for example, three points give 28 bytes.
        int i = 16 + 4 * this.pointCount;
        this.buffer = new byte[i];

        // The first field is written as 1024 plus tileLevel, not the parsed sequence; for example,
        // level 5 gives 1029. The tile-count field is always written as 1.
        ByteUtils2.writeInt32(1024 + this.tileLevel, this.buffer, 0);
        ByteUtils2.writeInt32(this.pointCount, this.buffer, 4);
        ByteUtils2.writeInt32(this.tileLevel, this.buffer, 8);
        ByteUtils2.writeInt32(1, this.buffer, 12);

        int j = 16;
        for (int k = 0; k < this.pointCount; k++) {
            Point2 localPoint = (Point2) this.points.get(k);

            ByteUtils2.writeInt16(localPoint.x, this.buffer, j);
            ByteUtils2.writeInt16(localPoint.y, this.buffer, j + 2);

            j += 4;
        }

        return withHeader(this.buffer);
    }

    public void addPoint(int x, int y) {
        Point2 point = new Point2(x, y);
        this.points.add(point);
    }

    public Point2 getPoint(int index) {
        return this.points.get(index);
    }

}
