package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * Holds protobuf-lite message classes whose fields are read directly or through getters.
 */
public final class ProtoMessages {
    public static final class EntryList extends GeneratedMessageLite<EntryList, Object> {
        /**
         * DEFAULT must be declared above the static block, because static initializers run in
         * textual order and it would otherwise still be null when registered.
         */
        public static final EntryList DEFAULT = new EntryList();
        public Internal.ProtobufList<Object> extras;
        public Internal.ProtobufList<Record> entries;
        public String name;

        static {
            // Registering the default instance lets GeneratedMessageLite find the prototype it
            // needs for parsing and building this message type.
            GeneratedMessageLite.registerDefaultInstance(EntryList.class, DEFAULT);
        }

        /**
         * Create a new empty entry list.
         */
        public EntryList() {
            // A new instance starts with an empty name and empty lists, not null, so a freshly
            // created message can be read without null checks.
            this.name = "";
            this.entries = GeneratedMessageLite.emptyProtobufList();
            this.extras = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Returns name.
         *
         * @return Name
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the entry at given index from list of entries.
         *
         * @param index Zero-based index from which entry is fetched
         * @return Record at given index
         */
        public Record getEntry(int index) {
            // Throws IndexOutOfBoundsException when index is negative or not less than
            // getEntryCount().
            return entries.get(index);
        }

        /**
         * Returns list of entries.
         *
         * @return All entries
         */
        public List<Record> getEntries() {
            // Returns the list held in the field itself, not a copy.
            return entries;
        }

        /**
         * Returns number of entries.
         *
         * @return Size of list of entries
         */
        public int getEntryCount() {
            return entries.size();
        }
    }

    public static final class Record extends GeneratedMessageLite<Record, Object> {
        public static final Record DEFAULT = new Record();

        public long timestamp;

        public Internal.ProtobufList<String> tags;

        public String title;
        public String description;

        public ByteString payload;
        public boolean enabled;

        static {
            GeneratedMessageLite.registerDefaultInstance(Record.class, DEFAULT);
        }

        /**
         * Besides the values set here, timestamp starts at 0 and enabled at false by Java
         * defaults.
         */
        public Record() {
            this.tags = emptyProtobufList();
            this.title = "";
            this.description = "";
            this.payload = ByteString.EMPTY;
        }

        /**
         * Returns whether is enabled.
         *
         * @return True if this instance is enabled, false otherwise
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns timestamp.
         *
         * @return Timestamp
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Returns title.
         *
         * @return Title
         */
        public String getTitle() {
            return title;
        }

        /**
         * Returns description.
         *
         * @return Description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Returns payload.
         *
         * @return Payload as bytes
         */
        public ByteString getPayload() {
            return payload;
        }
    }

    public static final class RouteTable extends GeneratedMessageLite<RouteTable, Object> {
        public static final RouteTable DEFAULT = new RouteTable();
        public Internal.ProtobufList<EntryList> routes;
        /**
         * Left at 0 by the constructor until parsing or assignment sets it.
         */
        public int version;
        public String name;

        static {
            GeneratedMessageLite.registerDefaultInstance(RouteTable.class, DEFAULT);
        }

        /**
         * Create a new empty list.
         */
        public RouteTable() {
            this.name = "";
            this.routes = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Creates a new instance of this {@link ProtoMessages.RouteTable} with bytes.
         *
         * @param data Bytes that contain serialized instance
         * @return New instance of this {@link ProtoMessages.RouteTable}
         * @throws InvalidProtocolBufferException If instance cannot be parsed from given bytes
         */
        public static RouteTable parseBytes(byte[] data) throws InvalidProtocolBufferException {
            // Parses with DEFAULT as the prototype and throws InvalidProtocolBufferException on
            // malformed input instead of returning a partial table.
            return GeneratedMessageLite.parseFrom(DEFAULT, data);
        }

        /**
         * Returns version.
         *
         * @return Version
         */
        public int getVersion() {
            return version;
        }

        /**
         * Returns the route at given index.
         *
         * @param index Zero-based index from which route is fetched
         * @return Route at given index
         */
        public EntryList getRoute(int index) {
            return routes.get(index);
        }

        /**
         * Returns name of list.
         *
         * @return Name of list
         */
        public String getName() {
            return name;
        }

        /**
         * Returns number of routes.
         *
         * @return Size of list of routes
         */
        public int getRouteCount() {
            return routes.size();
        }
    }
}
