/*
 * Encrypts or decrypts, in place, the first 1024 bytes of an image file using the AES routines in
 * JniArithmetic, leaving the rest of the file untouched. decryptFile and encryptFile each read the
 * header, ask isPlainImage whether it is still plain, and rewrite it only when it is in the
 * opposite state. That makes a second call in the same direction leave the file as it is.
 * isPlainImage relies on isImageHeader's JPEG/RIFF magic-byte test and falls back to a full bitmap
 * decode when the test is ambiguous. Both entry points log any IOException and rethrow it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

/**
 * 图片文件头加密解密类
 */
public class ImageFileCrypto {
	/** 文件头加密的大小 */
	public static final int HEADER_SIZE = 1024;

	/**
	 * 解密文件
	 * 
	 * @throws IOException
	 *             文件大小小于1024字节时抛出异常
	 */
	public static void decryptFile(String filePath) throws IOException {
		try {
			if (TextUtils.isEmpty(filePath)) {
				throw new IOException("filePath is empty");
			}

			File f = new File(filePath);
			// A file of exactly HEADER_SIZE bytes passes this check; anything shorter is rejected
			// before the file is opened.
			if (f.length() < HEADER_SIZE) {
				throw new IOException("file size must > 1024Bytes");
			}

			RandomAccessFile rf = new RandomAccessFile(new File(filePath), "rw");
			try {
			byte[] buff = new byte[HEADER_SIZE];
			rf.read(buff);

			// Only an encrypted header is rewritten; a plain one is left alone, so running decrypt
			// twice does not scramble the file.
			if (!isPlainImage(filePath, buff)) {
				byte[] decryptedBuff = JniArithmetic.aesDecryptNoPadding(buff);
				// The read advanced the pointer to 1024, so it must go back to 0 for the decrypted
				// block to overwrite the original header.
				rf.seek(0);
				rf.write(decryptedBuff);
			}
			} finally {
				rf.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 加密文件
	 * 
	 * @throws IOException
	 *             文件大小小于1024字节时抛出异常
	 */
	public static void encryptFile(String filePath) throws IOException {
		try {
			if (TextUtils.isEmpty(filePath)) {
				throw new IOException("filePath is empty");
			}

			File f = new File(filePath);
			if (f.length() < HEADER_SIZE) {
				throw new IOException("file size must > 1024Bytes,path:"
						+ filePath);
			}

			RandomAccessFile rf = new RandomAccessFile(f, "rw");
			try {
			byte[] buff = new byte[HEADER_SIZE];
			rf.read(buff);

			// Encrypting is skipped when the header already fails the plain-image test, so the
			// header is never encrypted twice.
			if (isPlainImage(filePath, buff)) {

				byte[] encryptedBuff = JniArithmetic.aesEncryptNoPadding(buff);
				rf.seek(0);
				rf.write(encryptedBuff);
			}
			} finally {
				rf.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 头部信息判断（JPEG或RIFF文件头）
	 */
	public static boolean isImageHeader(byte[] b) {
		try {
			byte[] c = new byte[3];
			System.arraycopy(b, 0, c, 0, c.length);
			// The three bytes are read as an unsigned big-endian number and printed as six hex
			// digits: ffd8ff is the JPEG start marker and 524946 is ASCII "RIF" from a RIFF
			// header.
			String fileTypeHex = String.format("%06x", new BigInteger(1, c));
			if ("ffd8ff".equals(fileTypeHex) || "524946".equals(fileTypeHex)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断文件头是否为未加密的图片
	 */
	public static boolean isPlainImage(String filePath, byte[] b) {
		if (isImageHeader(b)) {
			byte[] decryptedBuff = JniArithmetic.aesDecryptNoPadding(b);
			// If both the raw and the decrypted header look like image headers, the header bytes
			// cannot settle the question. Decoding the whole file decides it instead: a null
			// bitmap means the file cannot be read as an image, so it is treated as encrypted.
			if (isImageHeader(decryptedBuff)) {
				// 解密后仍像图片头时，尝试解码文件以确认
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 100 decodes only about one pixel in 100 per side, which keeps
				// this check cheap; the bitmap is recycled right away.
				options.inSampleSize = 100;

				Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				} else {
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
