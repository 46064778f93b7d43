/*
 * Groups HTTP header names, a POST method name, the gzip encoding value and eight negative error
 * codes from -1 to -8 that are named only by number.
 */
package unnamed;

public interface Constants2 {
    public interface HttpHeaders
    {
        String CONTENT_TYPE = "Content-Type";

        String CONTENT_LENGTH = "Content-Length";

        String CONTENT_ENCODING = "Content-Encoding";

        String METHOD_POST = "POST";

        String ENCODING_GZIP = "gzip";
    }
    public interface HttpErrorCodes
    {
        int ERROR_CODE_1 = -1;
        int ERROR_CODE_2 = -2;
        int ERROR_CODE_3 = -3;
        int ERROR_CODE_4 = -4;
        int ERROR_CODE_5 = -5;
        int ERROR_CODE_6 = -6;
        int ERROR_CODE_7 = -7;
        int ERROR_CODE_8 = -8;
    }
}
