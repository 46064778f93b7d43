/*
 * Exposes native routines from the "arithmetic" library, which loads when the class initializes,
 * to zlib-compress and decompress byte arrays and to AES- and xx-encrypt and decrypt them. Some of
 * these routines have an overload with an explicit key or a no-padding variant.
 */
package com.autonavi.gxdtaojin.toolbox;

public class JniArithmetic {
	static {
		System.loadLibrary("arithmetic");
	}

	public static native byte[] zlibCompress(byte[] data);

	public static native byte[] zlibDecompress(byte[] data);

	public static native byte[] aesEncrypt(byte[] data);

	public static native byte[] aesEncrypt(byte[] data, byte[] key);

	public static native byte[] aesEncryptNoPadding(byte[] data);

	public static native byte[] aesDecrypt(byte[] data);

	public static native byte[] aesDecrypt(byte[] data, byte[] key);

	public static native byte[] aesDecryptNoPadding(byte[] data);

	public static native byte[] xxEncrypt(byte[] data);

	public static native byte[] xxEncrypt(byte[] data, byte[] key);

	public static native byte[] xxDecrypt(byte[] data);

	public static native byte[] xxDecrypt(byte[] data, byte[] key);
}
