package unnamed;

/**
 * Reply whose failure text callers read through getMessage.
 */
public class FloorInfoResponse extends ApiResponse8 {

    public String getMessage() {
        return errinfo;
    }
}
