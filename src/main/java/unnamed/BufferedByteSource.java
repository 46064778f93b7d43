/*
 * Declares a buffered byte source that reads fixed-width numbers, decimal and hexadecimal numbers,
 * byte arrays, ByteStrings and strings in UTF-8 or a given Charset. It also offers byte and
 * ByteString searches, range comparison, selection against SelectionOptions, peeking, skipping and
 * draining into a ByteSink. It extends both Source and java.nio's ReadableByteChannel, so one
 * object serves both kinds of caller. Its okio Buffer is exposed through two accessors.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okio.Buffer;
import okio.ByteString;

/**
 * A buffered source of bytes that can be read as bytes, numbers and strings.
 */
public interface BufferedByteSource extends Source, ReadableByteChannel {
    /**
     * Deprecated accessor kept beside getBuffer(); both are declared to return an okio Buffer.
     */
    @Deprecated
    Buffer buffer();

    Buffer getBuffer();

    boolean exhausted() throws IOException;

    boolean request(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    int getIntSafe() throws IOException;

    long readLong() throws IOException;

    long readLongLe() throws IOException;

    long readDecimalLong() throws IOException;

    long readHexadecimalUnsignedLong() throws IOException;

    ByteString readByteString() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    int select(SelectionOptions options) throws IOException;

    String readUtf8() throws IOException;

    String readUtf8(long byteCount) throws IOException;

    @Nullable
    String readUtf8Line() throws IOException;

    String readUtf8LineStrict() throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    String readString(Charset charset) throws IOException;

    String readString(long byteCount, Charset charset) throws IOException;

    long indexOfByte(byte b) throws IOException;

    long indexOfByte(byte b, long fromIndex) throws IOException;

    long indexOfByte(byte b, long fromIndex, long toIndex) throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    long indexOf(ByteString bytes, long fromIndex) throws IOException;

    long indexOfElement(ByteString targetBytes) throws IOException;

    long indexOfElement(ByteString targetBytes, long fromIndex) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes, int bytesOffset, int byteCount) throws IOException;

    InputStream inputStream();

    /**
     * Returns another BufferedByteSource rather than a plain Source, so the whole reading API is
     * also available on the peeked view.
     */
    BufferedByteSource peek();

    long readAll(ByteSink sink) throws IOException;

    int read(byte[] sink) throws IOException;

    int read(byte[] sink, int offset, int byteCount) throws IOException;

    void readFully(byte[] sink) throws IOException;

    void readFully(Buffer sink, long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;
}
