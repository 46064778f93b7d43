/*
 * Box that holds nested child boxes, parsed lazily from its own data. The first call to getBoxes
 * or getBytes runs parseBoxes, which walks the headers after this box's 8-byte header and builds a
 * typed Box for each BoxType. It then sets parsed so later calls reuse the list. getBytes
 * concatenates the bytes of every child and wraps them with this box's header, so changes made
 * through addBox or removeBox appear in the output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ContainerBox extends Box {
   public ArrayList boxes;
   /**
    * Guards against reparsing: parseBoxes appends to boxes, so a second run would add every child
    * twice.
    */
   public boolean parsed = false;
   public static Logger2 LOG = Logger2.getLogger(ContainerBox.class);

   public ContainerBox(BoxType type) {
      super(type);
      this.setDirty(true);
      this.boxes = new ArrayList();
   }

   public ContainerBox(ChunkHeader header) {
      super(header);
      this.boxes = new ArrayList();
   }

   public void addBox(Box box) {
      this.boxes.add(box);
   }

   public Box[] getBoxes() {
      if (!this.parsed) {
         this.parseBoxes();
      }

      Object lst = this.boxes;
      return (Box[])((ArrayList)lst).toArray(new Box[((ArrayList)lst).size()]);
   }

   @Override
   public byte[] getBytes() {
      if (!this.parsed) {
         this.parseBoxes();
      }

      byte[] arr = new byte[0];

      byte[] merged;
      // The array is rebuilt for each child: with children of 3 and 5 bytes it grows 0 → 3 → 8. A
      // child returning null is skipped and leaves arr unchanged.
      for(Iterator it = this.boxes.iterator(); it.hasNext(); arr = merged) {
         Box box = (Box)it.next();
         byte[] bs = box.getBytes();
         merged = arr;
         if (bs != null) {
            merged = new byte[arr.length + bs.length];
            System.arraycopy(arr, 0, merged, 0, arr.length);
            System.arraycopy(bs, 0, merged, arr.length, bs.length);
         }
      }

      return this.withHeader(arr);
   }

   public final void parseBoxes() {
      // child boxes start right after the 8-byte header
      int pos = this.getOffset() + 8;
      // Stops at the smaller of this box's end and the data limit. For example, offset 100, size
      // 40 and limit 120 give pos 108 and max 120, so a size that runs past the buffer is clipped.
      int max = Math.min(this.getOffset() + this.getSize(), this.getLimit());

      while(pos < max) {
         ChunkHeader box = new ChunkHeader(this.getData(), pos);
         BoxType type = box.getHeader();
         Box mp4Box = null;
         if (type == BoxType.POINT_LIST) {
            mp4Box = new PointListPacket(box);
         } else if (type == BoxType.MOVIE) {
            mp4Box = new MovieBox(box);
         } else if (type == BoxType.MEDIA_DATA) {
            mp4Box = new MediaDataBox(box);
         } else if (type == BoxType.LOGGED_TASK) {
            mp4Box = new LoggedTask(box);
         } else if (type == BoxType.SKIP) {
            mp4Box = new SkipBox(box);
         } else if (type == BoxType.WIDE) {
            mp4Box = new WideBox(box);
         } else if (type == BoxType.USER_DATA) {
            mp4Box = new UserDataBox(box);
         } else if (type == BoxType.TRACK) {
            mp4Box = new TrackBox(box);
         } else if (type == BoxType.MEDIA) {
            mp4Box = new MediaBox(box);
         } else if (type == BoxType.HANDLER) {
            mp4Box = new HandlerBox(box);
         } else if (type == BoxType.DATA_INFORMATION) {
            mp4Box = new DataInformationBox(box);
         } else if (type == BoxType.SAMPLE_TABLE) {
            mp4Box = new SampleTableBox(box);
         } else if (type == BoxType.BYTE_ARRAY_MESSAGE) {
            mp4Box = new ByteArrayMessage(box);
         } else {
            mp4Box = new UnknownBox(box);
         }

         int boxSize = mp4Box.getSize();
         // A zero or negative size would never advance pos, so parsing ends here instead of
         // looping forever. That box and everything after it are dropped.
         if (boxSize <= 0) {
            break;
         }

         this.boxes.add(mp4Box);
         pos += boxSize;
      }

      this.parsed = true;
   }

   public void removeBox(Box box) {
      this.boxes.remove(box);
   }
}
