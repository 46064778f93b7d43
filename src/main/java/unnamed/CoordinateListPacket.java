/*
 * Serializes a list of CellRegion items into a payload. The payload is a 2-byte count, then 8
 * bytes per region holding top-left row, bottom-right row, top-left column and bottom-right
 * column, each written with ByteUtils.putShort.
 */
package unnamed;

import java.util.ArrayList;

public class CoordinateListPacket extends BaseRequest{

    public ArrayList coordinates;
    public CoordinateListPacket(ArrayList coordinates){
        super(RequestTypes.COORDINATE_LIST);
        this.coordinates = coordinates;
    }

    @Override
    public byte[] getPayload() {
        // For example, 3 regions give 2 + 8 * 3 = 26 bytes.
        byte[] payload = new byte[2 + 8 * this.coordinates.size()];
        ByteUtils.putShort(this.coordinates.size(), payload, 0);
        int pos = 2;
        for (int i = 0; i < this.coordinates.size(); ++i) {
            CellRegion cr = (CellRegion) this.coordinates.get(i);
            Cell2 c1 = cr.getTopLeft();
            Cell2 c2 = cr.getBottomRight();
            ByteUtils.putShort(c1.getRow(), payload, pos);
            ByteUtils.putShort(c2.getRow(), payload, pos + 2);
            ByteUtils.putShort(c1.getColumn(), payload, pos + 4);
            ByteUtils.putShort(c2.getColumn(), payload, pos + 6);
            pos += 8;
        }
        return payload;
    }
}
