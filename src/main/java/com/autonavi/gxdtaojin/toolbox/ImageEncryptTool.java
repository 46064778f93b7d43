/*
 * Encrypts or decrypts an image file in place by transforming only its first 1024 bytes with a
 * native AES routine; the rest of the file is not changed. Both public methods read that prefix
 * and use isUnencryptedImage to decide whether the file is currently plain. They rewrite the
 * prefix only when the transformation fits that state, so a call that finds the file already in
 * the target state changes nothing. File access errors are printed and rethrown.
 */
package com.autonavi.gxdtaojin.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;

public class ImageEncryptTool {

	/**
	 * 最小文件大小，也是加解密的文件头字节数
	 */
	private static final int MIN_FILE_SIZE = 1024;

	/**
	 * Reads the first three bytes (6 / 2) as six hex digits with leading zeros and compares them
	 * with the two accepted signatures. An array shorter than three bytes throws inside the try
	 * and gives false.
	 */
	private static boolean isImageHeader(byte[] b) {
		try {
			byte[] b_h = new byte[3];
			System.arraycopy(b, 0, b_h, 0, 6 / 2);
			String fileCode = String.format("%06x", new BigInteger(1, b_h));
			if ("ffd8ff".equals(fileCode) || "524946".equals(fileCode)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 是否是未加密的图片
	 */
	private static boolean isUnencryptedImage(String filePath, byte[] deFilePrefixData) {

		// A prefix without an accepted signature is treated as encrypted.
		if (isImageHeader(deFilePrefixData)) {

			// 解密后的文件头仍像图片时无法直接判断，需再用系统解码确认
			if (isImageHeader(JniArithmetic.aesDecryptNoPadding(deFilePrefixData))) {
				
				// 通过系统api解码失败是加密图
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A large sample size makes the decoder build only a heavily reduced bitmap. That
				// is enough to tell success from failure while keeping memory use small.
				options.inSampleSize = 100;
				// decodeFile reads the file on disk, whose first bytes are the same prefix that
				// was passed in.
				Bitmap bm = BitmapFactory.decodeFile(filePath, options);
				if (bm != null) {
					bm.recycle();
				} else {
					return false;
				}
			}
			// Reached when the raw prefix looks like an image and either the decrypted prefix does
			// not, or the system decoder succeeded.
			return true;
		}
		
		return false;
	}

	/**
     * 解密图片
     * 
     * @param filePath 源文件路径
     */
    public static void decrypt(String filePath) throws IOException {
    	try {
    		if (TextUtils.isEmpty(filePath)) {
    			throw new IOException("filePath is empty");
    		}
    		
    		// Files shorter than the prefix size are rejected because the whole 1024-byte block
    		// must exist to be transformed.
    		if (new File(filePath).length() < MIN_FILE_SIZE) {
    			throw new IOException("file size must > " + MIN_FILE_SIZE + "Bytes");
    		}
	        // 以读写方式打开文件
	        RandomAccessFile randomAccessFile = new RandomAccessFile(new File(filePath), "rw");
	        try {
	        
	        byte[] deFilePrefixData = new byte[MIN_FILE_SIZE]; 

	        randomAccessFile.read(deFilePrefixData);
	        
	        if (!isUnencryptedImage(filePath, deFilePrefixData)) {
	        	// Decrypts only when the prefix is not judged to be a plain image, then writes the
	        	// result back over the same bytes at offset 0.
	        	deFilePrefixData = JniArithmetic.aesDecryptNoPadding(deFilePrefixData);
	        	
	        	// The rewind is needed because read left the file pointer at byte 1024.
	        	randomAccessFile.seek(0);
	        	randomAccessFile.write(deFilePrefixData);
	        }
	        } finally {
	        	randomAccessFile.close();
	        }
    	}catch(IOException e){
    		e.printStackTrace();
    		// Rethrown after printing so callers still see the failure; the inner finally has
    		// already closed the file.
    		throw e;
    	}
    }
	public static void encrypt(String filePath) throws IOException{
	    	try{
	    		if (TextUtils.isEmpty(filePath)) {
	    			throw new IOException("filePath is empty");
	    		}
	    		
	    		File srcFile = new File(filePath);
	    		if (srcFile.length() < MIN_FILE_SIZE) {
	    			throw new IOException("file size must > " + MIN_FILE_SIZE + "Bytes");
	    		}
	        // 以读写方式打开文件
	        RandomAccessFile randomAccessFile = new RandomAccessFile(srcFile, "rw");
	        try {
	        
	        byte[] enFilePrefixData = new byte[MIN_FILE_SIZE]; 
	        randomAccessFile.read(enFilePrefixData);
	        
	        // Encrypts only a prefix judged to be a plain image, so a file that is already
	        // encrypted, or is not an image, is left untouched.
	        if (isUnencryptedImage(filePath, enFilePrefixData)) {
	        	enFilePrefixData = JniArithmetic.aesEncryptNoPadding(enFilePrefixData);
	        	
	        	// Same rewind as in decrypt, because read moved the pointer past the prefix.
	        	randomAccessFile.seek(0);
	        	randomAccessFile.write(enFilePrefixData);
	        }
	        } finally {
	        	randomAccessFile.close();
	        }
    	}catch(IOException e){
    		e.printStackTrace();
    		throw e;
    	}    	
	}
    
}
