package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;
import okio.ByteString;

/**
 * A source that transparently computes a hash of the bytes it reads. Useful for checksums.
 */
public final class DigestSource extends ForwardingSource {
  public final MessageDigest digest;
  public final Mac mac;

  /** Create a source that applies hash {@code algorithm} to all bytes read from {@code source}. */
  public static DigestSource md5(Source source) {
    return new DigestSource(source, "MD5");
  }

  /** Like {@link #md5}, but uses the hash algorithm SHA-1. */
  public static DigestSource sha1(Source source) {
    return new DigestSource(source, "SHA-1");
  }

  /** Like {@link #md5}, but uses the hash algorithm SHA-256. */
  public static DigestSource sha256(Source source) {
    return new DigestSource(source, "SHA-256");
  }

  /** Create a source that authenticates all bytes read from {@code source} using the {@code
   * hmacSha1} algorithm. */
  public static DigestSource hmacSha1(Source source, ByteString key) {
    return new DigestSource(source, key, "HmacSHA1");
  }

  /** Like {@link #hmacSha1}, but uses the MAC algorithm HmacSHA256. */
  public static DigestSource hmacSha256(Source source, ByteString key) {
    return new DigestSource(source, key, "HmacSHA256");
  }

  /**
   * Names are standard JCA algorithms. A missing algorithm is treated as impossible.
   */
  public DigestSource(Source source, String algorithm) {
    super(source);
    try {
      this.digest = MessageDigest.getInstance(algorithm);
      this.mac = null;
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError();
    }
  }

  /**
   * A key that the Mac rejects surfaces as IllegalArgumentException.
   */
  public DigestSource(Source source, ByteString key, String algorithm) {
    super(source);
    try {
      Mac mac = Mac.getInstance(algorithm);
      mac.init(new SecretKeySpec(key.toByteArray(), algorithm));
      this.mac = mac;
      this.digest = null;
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError();
    } catch (InvalidKeyException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    long result = super.read(sink, byteCount);
    // At end of stream nothing is hashed.
    if (result == -1L) return -1L;

    // Find the bytes that were just read and feed them into the hash.
    long start = sink.size - result;
    // The bytes just read are the last result bytes of the sink's segment ring, so the walk starts
    // at the tail.
    Segment s = sink.head;
    long pos = sink.size;
    // Walks back until pos, the sink offset of s's first byte, is at or before start. Example: 20
    // bytes in segments of 12 and 8, with 10 just read. The walk stops on the 12-byte segment at
    // pos 0, hashes its last 2 bytes, then all 8 bytes of the next.
    for (; pos > start; pos -= (s.limit - s.pos)) {
      s = s.prev;
    }
    while (pos < sink.size) {
      int offset = (int) (s.pos + start - pos);
      if (digest != null) {
        digest.update(s.data, offset, s.limit - offset);
      } else {
        mac.update(s.data, offset, s.limit - offset);
      }
      // Moves to the next segment's first offset, so every later segment is hashed from its s.pos.
      start = s.limit - s.pos + pos;
      s = s.next;
      pos = start;
    }

    return result;
  }

  /**
   * digest() and doFinal() reset the state, so a second call covers only bytes read after the
   * first.
   */
  public final ByteString hash() {
    byte[] result = digest != null ? digest.digest() : mac.doFinal();
    return ByteString.of(result);
  }
}
