package unnamed;

/**
 * Base of the mobile-number check: sends a code to a number, then verifies the code the user typed.
 * Each step reports to its own callback, which may be null.
 */
public abstract class VerifyPresenter {
    public SendCodeCallback getCodeListener;
    public SaveCallback verifyCodeListener;

    public VerifyPresenter(SendCodeCallback getCodeListener, SaveCallback verifyCodeListener) {
        this.getCodeListener = getCodeListener;
        this.verifyCodeListener = verifyCodeListener;
    }

    public abstract void sendCode(String mobileNum);

    public abstract void verifyCode(String mobileNum, String code);

    public interface SendCodeCallback {
        void onSuccess(String remindWord);

        void onError(int errorCode, String remindWord);
    }

    public interface SaveCallback {
        void onSuccess(String remindWord);

        void onError(int errorCode, String remindWord);
    }
}
