/*
 * Gathers report fields in a public, mutable map and converts them to bytes with Java object
 * serialization. serialize returns null for a null or empty map and on any failure.
 */
package com.alibaba.motu.crashreporter.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class CrashReportSerialization {
    public Map<String, Object> resultMap = new HashMap<String, Object>();

    public byte[] serialize() {
        // An empty map yields null rather than a serialized empty map.
        if (resultMap == null || resultMap.size() <= 0) {
            return null;
        }
        try {
            byte[] bytes = serializeMap(resultMap);
            if (bytes != null) {
                return bytes;
            }
        } catch (Exception e) {
        }
        return null;
    }

    private byte[] serializeMap(Map map) {
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Every value in the map must be Serializable; otherwise writeObject throws
            // NotSerializableException and this returns null.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(map);
            // Closing the object stream flushes its buffered data before the bytes are taken.
            objectOutputStream.close();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }


}
