package unnamed;

/**
 * Holds the extra parameter (the "thirdPartSchema=..." return address) that the screen opening the
 * real-name or signing flow leaves for it.
 */
public class SignatureHelper {
    private static final SignatureHelper INSTANCE = new SignatureHelper();

    private String param;

    public static SignatureHelper getInstance() {
        return INSTANCE;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * The parameter left by the opening screen, appended to the flow's url after "&".
     */
    public String buildParams() {
        return param;
    }
}
