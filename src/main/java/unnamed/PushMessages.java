/*
 * Defines Payload, a message with an id, two booleans, a count and a repeated list of names. Each
 * scalar has a presence flag that its setter sets. writeTo and getSerializedSize handle only
 * fields whose flag is set, plus every name. mergeFrom reads tags until it meets 0 or an unhandled
 * unknown field, and routes each tag to the matching setter or to addName. parseFrom and
 * parseFromStream both start from a new Payload.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushMessages {
  public static final class Payload extends
      MicroMessage {
    public static Payload parseFrom(byte[] data) {
      return (Payload) new Payload().mergeFromBytes(data);
    }

    public static Payload parseFromStream(MicroInputStream input) {
      return new Payload().mergeFrom(input);
    }

    public int id;
    public boolean hasId() { return hasId; }
    public int getId() {
      return id;
    }
    public Payload setId(int value) {
      hasId = true;
      id = value;
      return this;
    }
    public boolean hasId;

    public boolean enabled;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean isEnabled() {
      return enabled;
    }
    public Payload setEnabled(boolean value) {
      hasEnabled = true;
      enabled = value;
      return this;
    }
    public boolean hasEnabled;

    public int count;
    public boolean hasCount() { return hasCount; }
    public int getCount() {
      return count;
    }
    public Payload setCount(int value) {
      hasCount = true;
      count = value;
      return this;
    }
    public boolean hasCount;

    public boolean flag;
    public boolean hasFlag() { return flagSet; }
    public boolean isFlag() {
      return flag;
    }
    public Payload setFlag(boolean value) {
      flagSet = true;
      flag = value;
      return this;
    }
    /**
     * Presence flag for flag. hasFlag reads this field, not a field named hasFlag.
     */
    public boolean flagSet;

    public List<String> names = Collections.emptyList();
    public List<String> getNames() {
      return names;
    }
    public int getNameCount() {
      return names.size();
    }
    public Payload addName(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The initial list is the immutable shared empty list, so the first add swaps in an
      // ArrayList. A null name throws before anything changes.
      if (names.isEmpty()) {
        names = new ArrayList<String>();
      }
      names.add(value);
      return this;
    }

    @Override
    public int getCachedSize() {
      // cachedSize starts at -1, so the first call computes and stores the size, and later calls
      // return the stored number.
      if (cachedSize < 0) {
        getSerializedSize();
      }
      return cachedSize;
    }

    @Override
    public void writeTo(
        com.xiaomi.push.c output)
        throws IOException {
      if (hasId()) {
        output.M(1, getId());
      }
      if (hasEnabled()) {
        output.y(2, isEnabled());
      }
      if (hasCount()) {
        output.t(3, getCount());
      }
      if (hasFlag()) {
        output.y(4, isFlag());
      }
      // Each name is written separately under field 5, so three names produce three entries.
      for (String element : getNames()) {
        output.x(5, element);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = 0;
      if (hasId()) {
        size += com.xiaomi.push.c
          .H(1, getId());
      }
      if (hasEnabled()) {
        size += com.xiaomi.push.c
          .h(2, isEnabled());
      }
      if (hasCount()) {
        size += com.xiaomi.push.c
          .c(3, getCount());
      }
      if (hasFlag()) {
        size += com.xiaomi.push.c
          .h(4, isFlag());
      }
      {
        int dataSize = 0;
        for (String element : getNames()) {
          dataSize += com.xiaomi.push.c
            .l(element);
        }
        size += dataSize;
        // Adds one extra byte per name on top of what c.l reports for that name, matching the one
        // tag written per name in writeTo.
        size += 1 * getNames().size();
      }
      cachedSize = size;
      return size;
    }

    @Override
    public Payload mergeFrom(
        MicroInputStream input) {
      while (true) {
        int tag = input.readTag();
        // Tags 8, 16, 24, 32 and 42 are the field numbers 1 to 5 from writeTo times eight, with 2
        // added for the string field. Tag 0 ends the input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are handed to parseUnknownField. A false result stops parsing and
            // returns what was merged so far.
            if (!parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            setId(input.readUInt32());
            break;
          }
          case 16: {
            setEnabled(input.readBool());
            break;
          }
          case 24: {
            setCount(input.readInt32());
            break;
          }
          case 32: {
            setFlag(input.readBool());
            break;
          }
          case 42: {
            addName(input.readString());
            break;
          }
        }
      }
    }

    public int cachedSize = -1;
  }
}
