package unnamed;

/**
 * Reply whose outcome callers read through isSuccess and getMessage.
 */
public class FloorInfoResponse extends ApiResponse8 {

    public boolean isSuccess() {
        return isValid();
    }

    public String getMessage() {
        return errinfo;
    }
}
