/*
 * Encrypts or decrypts the first 1024 bytes of a file in place, leaving the rest of the file
 * unchanged. Both methods follow the same steps. They check the path and the file length, read the
 * header through a read-write RandomAccessFile, and pass it to the native AES routine without
 * padding. They then write the result back at offset 0. Any IOException is printed and rethrown to
 * the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Encrypts or decrypts the header of a file in place
 */
public class FileHeaderCipher {
	/**
	 * Number of leading bytes transformed. A file of exactly 1024 bytes passes the length check
	 * and is transformed whole, while a 1000-byte file is rejected.
	 */
	public static final int HEADER_SIZE = 1024;
	
	/**
	 * Decrypts the file header
	 * 
	 */
	public static void decryptHeader(String filePath) throws IOException
    {
		try {
			if(TextUtils.isEmpty(filePath)){
				throw new IOException("filePath is empty");
			}
			
			File file = new File(filePath);
			if(file.length() < HEADER_SIZE){
				throw new IOException("file size must > "+HEADER_SIZE+"Bytes");
			}
			
            RandomAccessFile rafOut = new RandomAccessFile(file, "rw");
            try {
            byte[] buf = new byte[HEADER_SIZE];
            rafOut.read(buf);
            
            byte[] out = JniArithmetic.aesDecryptNoPadding(buf);
            // The read moved the file pointer past the header, so it has to be rewound before
            // writing. Without this, the result would be written after the header instead of
            // replacing it.
            rafOut.seek(0);
            rafOut.write(out);
            } finally {
            // Closes the file whether the native call or the write succeeds or throws.
            rafOut.close();
            }

        } catch (IOException e) {
        	// Prints the stack trace and rethrows, so callers still see the same failure.
        	e.printStackTrace();
            throw e;
        }
    }

    /**
     * Encrypts the file header
     */
    public static void encryptHeader(String filePath) throws IOException
    {

        try {
        	if(TextUtils.isEmpty(filePath)){
				throw new IOException("filePath is empty");
			}

			File file = new File(filePath);
			if(file.length() < HEADER_SIZE){
				throw new IOException("file size:"+file.length()+" must > "+HEADER_SIZE+"Bytes, path:" + filePath);
			}

            RandomAccessFile rafOut = new RandomAccessFile(file, "rw");
            try {
            byte[] buffer = new byte[HEADER_SIZE];
            rafOut.read(buffer);
            byte[] out = JniArithmetic.aesEncryptNoPadding(buffer);
            // Rewinds so the encrypted bytes overwrite the plaintext header rather than being
            // written after it.
            rafOut.seek(0);
            rafOut.write(out);
            } finally {
            rafOut.close();
            }

        } catch (IOException e) {
        	e.printStackTrace();
            throw e;
        }
    }

}
