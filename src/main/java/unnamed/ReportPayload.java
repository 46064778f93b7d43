/*
 * Builds a JSON fragment from the product's SDK version and name, the device network type and a
 * details value; toBytes passes it to PayloadCodec.encode.
 */
package unnamed;

import android.content.Context;

public final class ReportPayload {
    public Context context;
    public String details;
    public ProductInfo productInfo;

    public static String buildJson(Context context, ProductInfo productInfo,
                                   String details) {
        StringBuilder builder = new StringBuilder();
        try {
            // Gives "sdkversion":"…","product":"…","nt":"…","details":<details> with no outer
            // braces. details is appended unquoted, so it must already be valid JSON.
            builder.append("\"sdkversion\":\"").append(productInfo.getSdkVersion()).append("\",\"product\":\"").append(productInfo.getProduct()).append("\",\"nt\":\"").append(
                    DeviceUtil.getNetworkType(context)).append("\",\"details\":").append(details);
            return builder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If a getter throws, the text appended up to that point is returned.
        return builder.toString();
    }

    public final byte[] toBytes() {
        return PayloadCodec.encode(buildJson(this.context, this.productInfo,
                this.details));
    }
}
