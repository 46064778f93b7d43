package unnamed;

/**
 * The compose profile page's presenter, with the view, listener and callback it reports to.
 */
public interface ProfileContract {

    interface View {
        void onMessage(String message);
    }

    interface Listener {
        void onIndexChanged(int index);
    }

    interface Callback {
        void onProfileLoaded(ProfileData profile);

        void onProfileLoadFailed(int code, String message);
    }
}
