/*
 * Assembles a byte packet from the product id, channel, token, the app's version code, a seconds
 * timestamp and a payload. The constructor and setPayload check their inputs and throw fk on bad
 * ones. buildPacket reads the payload stored by setPayload, writes each field to a
 * ByteArrayOutputStream in a fixed order, and returns an empty array if any step throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3l.fk;

import java.io.ByteArrayOutputStream;

public final class RequestPacketBuilder{
	
	public String payload ;
	public Context context;
	public String productId ;
	public String channel ;
	public String token ;
	
	
	public RequestPacketBuilder(Context context, String productId ,String channel , String token ) throws fk{
		super();
		// The token must be non-empty and at most 256 chars, so a 257-char token is rejected.
		if(TextUtils.isEmpty(token) || token.length() > 256){
			throw new fk("无效的参数 - IllegalArgumentException");
		}
		this.context = context.getApplicationContext();
		this.productId = productId ;
		this.channel = channel ;
		this.token = token ;
	}

	
	/**
	 * Big-endian order: 0x01020304 becomes {1, 2, 3, 4}, most significant byte first.
	 */
	public static byte[] intToBytes(int value)
    {
        byte[] buffer = new byte[4];
        int offset = 0;
        buffer[offset + 0] = (byte) ((value >> 24) & 0xFF);
        buffer[offset + 1] = (byte) ((value >> 16) & 0xFF);
        buffer[offset + 2] = (byte) ((value >> 8) & 0xFF);
        buffer[offset + 3] = (byte) ((value >> 0) & 0xFF);
        return buffer;
    }

	
	public final void setPayload(String payload) throws fk {
		// The limit is 64 * 1024 = 65536 chars, counted in UTF-16 units, not in encoded bytes.
		if(TextUtils.isEmpty(payload) || payload.length() > 64 * 1024){
			throw new fk("无效的参数 - IllegalArgumentException");
		}
		this.payload = payload;
	}

	
	public final byte[] buildPacket() {
		byte[] packet = new byte[0];
		ByteArrayOutputStream os = null ;
		try {
			os = new ByteArrayOutputStream() ;
			StreamWriteUtils.writeString(os, productId) ;
			StreamWriteUtils.writeString(os, channel) ;
			StreamWriteUtils.writeString(os, token) ;
			StreamWriteUtils.writeString(os, String.valueOf(AppInfoUtils.getVersionCode(context))) ;
			int time = 0 ;
			try {
				// Seconds since the epoch, cast down to int.
				time = (int) (System.currentTimeMillis() / 1000);
			} catch (Throwable e) {
			} 
			os.write(intToBytes(time)) ;
			os.write(encodePayloadLength(payload)) ;
			os.write(StreamWriteUtils.encodeString(payload)) ;
			packet = os.toByteArray() ;
		} catch (Throwable t) {
			ErrorReporter2.report(t, "se", "tds");
		}finally {
			try {
				if(os != null){
					os.close() ;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return packet;
	}
	
	
	public final byte[] encodePayloadLength(String payload){
		if(TextUtils.isEmpty(payload)){
			return new byte[] {0 ,0} ;
		}
		byte[] value = StreamWriteUtils.encodeString(this.payload) ;
		if(value == null){
			return new byte[] {0 ,0} ;
		}
		return StreamWriteUtils.encodeLength(value.length) ;
	}

}
