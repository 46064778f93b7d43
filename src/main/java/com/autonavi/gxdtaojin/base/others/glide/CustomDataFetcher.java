/*
 * Feeds Glide the bytes of a local image file whose first 1024 bytes are stored encrypted.
 * loadData runs synchronously. It reads the whole file, decrypts that leading block through
 * JniArithmetic.aesDecryptNoPadding, writes the result back over the start of the buffer and hands
 * the wrapped bytes to the callback. Any failure hands over null instead.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.toolbox.JniArithmetic;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import me.prinefen.log.annotation.LogThisClass;
import me.prinefen.log.annotation.NoLog;

@LogThisClass
public class CustomDataFetcher implements DataFetcher<ByteBuffer> {
    private String filePath;
    private boolean cancelled;

    public CustomDataFetcher(PhotoInfoWrapper photo) {
        this.filePath = photo.filePath;
    }
    
    // 读取图片文件并解密前1024字节
    @Nullable
    private ByteBuffer readDecryptedFile(String filePath) {
    	
    	try {
    		
			File file = new File(filePath);
			
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// The buffer is the file's full size, so one read usually fills it. An empty file
			// reads 0 bytes, which ends the loop, and the method later returns null.
			byte[] buffer = new byte[(int) file.length()];
			int read;
			while ((read = fis.read(buffer)) > 0) {
				outputStream.write(buffer, 0, read);
			}
			fis.close();
			outputStream.close();
			byte[] decryptedData = outputStream.toByteArray();
			// A file under 1024 bytes can't hold the encrypted block. A 5000-byte file has bytes
			// 0–1023 replaced and bytes 1024–4999 passed through unchanged.
			if (decryptedData.length < 1024) {
				return null;
			}
			
			// 提取需要解密的字节数组
			byte[] aesData = new byte[1024];
			System.arraycopy(decryptedData, 0, aesData, 0, 1024);
			byte[] decryptedAesData = JniArithmetic.aesDecryptNoPadding(aesData);
			if (decryptedAesData == null) {
				return null;
			}
			System.arraycopy(decryptedAesData, 0, decryptedData, 0, 1024);
			
			return ByteBuffer.wrap(decryptedData);
			
		} catch (IOException e) {
			// An unreadable file only logs the stack trace and falls through to null.
			e.printStackTrace();
		}
    	return null;
    }

    @Override
    @NoLog
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
        if (cancelled) {
            callback.onDataReady(null);
        } else {
            callback.onDataReady(readDecryptedFile(filePath));
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
