/*
 * Groups a header, a body and an optional footer, and writes them to a Serializer in that order,
 * skipping any part that is null. The footer is set after construction.
 */
package unnamed;

import java.io.IOException;

public class PackedRecord {

    public RecordHeader header;

    public RecordBody body;

    public RecordFooter footer;

    public PackedRecord(RecordHeader header, RecordBody body) {
        this.header = header;
        this.body = body;
    }

    public void setFooter(RecordFooter footer) {
        this.footer = footer;
    }

    public void writeTo(Serializer output) throws IOException {
        if (header!=null)
            output.write(header);
        if (body !=null)
            output.write( body);
        if (footer !=null)
            output.write(footer);
    }
}
