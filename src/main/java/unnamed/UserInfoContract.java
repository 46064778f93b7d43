package unnamed;

/**
 * The profile screen (UserInfoActivity) and its presenter.
 */
public interface UserInfoContract {

    interface View {
        void enterEditMode();

        void showLoading();

        /** The load or save succeeded: show the presenter's data read-only. */
        void showContent();

        void onLoadFailed();

        void onSaveFailed();

        void confirmExit();

        void showRequiredDialog();
    }

    interface Presenter {
        void loadUserInfo(int consumerId);

        void saveUserInfo(int consumerId, String realName, String address, String mobile, String qq,
                String email);

        UserInfoData getUserInfo();

        /** Address, mobile and QQ are required; name and email are not. */
        boolean isRequiredComplete();
    }
}
