/*
 * Shows and edits a user's profile: a header with name, level and core status, five rows (real
 * name, address, mobile, QQ, email) and a province and city picker that fills the address row. The
 * presenter is created and asked to load in onCreate, and the activity shows its data read-only
 * behind a loading dialog until showContent, onLoadFailed or enterEditMode runs. The title's right
 * button switches into editing, then validates rows in a fixed order and hands all five strings to
 * the presenter. The shared flags loaded and editing decide what a back press does.
 */
package com.autonavi.gxdtaojin.function.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.OnWheelChangedListener;
import com.autonavi.gxdtaojin.base.wheel.WheelView;
import com.autonavi.gxdtaojin.function.myprofile.CPMyRankActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CustomDialog;
import unnamed.ExitConfirmListener;
import unnamed.NumberFormatUtil;
import unnamed.RequiredFieldsListener;
import unnamed.StatTracker;
import unnamed.UserInfoContract;
import unnamed.UserInfoData;
import unnamed.UserInfoPresenter;
import unnamed.ValidateUtil;

public class UserInfoActivity extends CPBaseActivity implements View.OnClickListener,
        UserInfoContract.View {

    /**
     * Launches the screen with a plain intent and no extras, so everything shown comes from the
     * presenter.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * True between enterEditMode and the next showContent. While it is set, the title button saves
     * instead of entering edit mode, and back press compares the rows with stored data.
     */
    private boolean editing = false;

    private TextView titleRightView;

    /**
     * Each dialog is built on first need and reused afterwards, and it is reshown only when not
     * already visible, so repeated requests never stack a second copy.
     */
    private CustomDialog saveDialog = null;
    private CustomDialog requiredDialog = null;

    private TextView nameView;
    private TextView levelView;
    private TextView isCoreView;
    private View levelLayout;

    private UserInfoField realNameField;
    private UserInfoField addressField;
    private UserInfoField mobileField;
    private UserInfoField qqField;
    private UserInfoField emailField;

    /**
     * Edit box whose focus last changed, recorded by each row's focus listener; clearFocus hides
     * the keyboard from it and resets it to null.
     */
    private EditText focusedEdit = null;

    /**
     * Shared with addressField, which registers itself as the picker's listener; onBackPressed
     * also hides it.
     */
    private CityPicker cityPicker;

    private UserInfoContract.Presenter presenter;

    private static String KEY_USER_UID = "intent_key_user_uid";

    /**
     * False while a load or save is in flight, or after either has failed; while false, back press
     * exits at once without the required-field or unsaved-changes checks.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_layout);

        // The load starts before the views are bound, but showHeader and showReadOnlyFields still
        // run right after with whatever data the presenter holds at that point; showLoading then
        // puts up the dialog and clears loaded.
        presenter = new UserInfoPresenter(this, this);
        presenter.loadUserInfo(getRequestTag());

        bindViews();
        showHeader();
        showReadOnlyFields();
        showLoading();
    }

    @Override
    public void onBackPressed() {
        // Branches are tried in order: an unfinished load exits plainly, missing required data
        // shows the alert, and in edit mode any row differing from stored data asks for
        // confirmation (for example, stored QQ "12345" against row text "1234"); only otherwise is
        // the home tab selected before normal back handling.
        UserInfoData data = presenter.getUserInfo();
        // The picker is hidden first in every branch, so it never stays open behind a dialog.
        if (cityPicker != null)
            cityPicker.hide();
        if (!loaded) {
            super.onBackPressed();
        } else if (!presenter.isRequiredComplete()) {
            showRequiredDialog();
        } else if (editing &&
                (!realNameField.getContent().equals(data.getRealName()) ||
                        !addressField.getContent().equals(data.getAddress()) ||
                        !mobileField.getContent().equals(data.getMobile()) ||
                        !qqField.getContent().equals(data.getQq()) ||
                        !emailField.getContent().equals(data.getEmail()))
                ) {
            confirmExit();
        } else {
            finishToHome();
            super.onBackPressed();
        }
    }

    private void finishToHome() {
        // Selects page 3 of the home tab only when its static instance exists, then dismisses
        // every open CustomDialog before the activity finishes.
        if (CPHomeTabFragment.mInstance != null) {
            CPHomeTabFragment.mInstance.selectPage(3);
        }
        CustomDialog.dismissAll();
    }

    private void bindViews() {
        findViewById(R.id.title_left_frame).setOnClickListener(this);

        titleRightView = (TextView) findViewById(R.id.title_right_textview);
        titleRightView.setOnClickListener(this);

        TextView tipView = (TextView) findViewById(R.id.user_info_tips);
        // The icon needs explicit bounds because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without them; here it is fixed at 40 by 40.
        Drawable drawable = getResources().getDrawable(R.drawable.notice_light);
        drawable.setBounds(0, 0, 40, 40);
        tipView.setCompoundDrawables(drawable, null, null, null);

        nameView = (TextView) findViewById(R.id.user_info_name);
        levelView = (TextView) findViewById(R.id.user_info_level);
        isCoreView = (TextView) findViewById(R.id.user_info_is_core);
        levelLayout = findViewById(R.id.user_level_layout);

        realNameField = new UserInfoField(
                findViewById(R.id.user_info_real_name),
                Html.fromHtml(getString(R.string.user_info_real_name_with_signal))
        );
        realNameField.setType(UserInfoField.TYPE_NAME, null);

        addressField = new UserInfoField(
                findViewById(R.id.user_info_address),
                Html.fromHtml(getString(R.string.user_info_address_with_signal))
        );
        // The picker must exist before addressField.setType, which stores it and registers the row
        // as its listener.
        cityPicker = new CityPicker(findViewById(R.id.user_info_city_pick_layout));
        addressField.setType(UserInfoField.TYPE_ADDRESS, cityPicker);

        mobileField = new UserInfoField(findViewById(R.id.user_info_mobile_num),
                Html.fromHtml(getString(R.string.user_info_mobile_number_with_signal)));
        mobileField.setType(UserInfoField.TYPE_MOBILE, null);

        qqField = new UserInfoField(
                findViewById(R.id.user_info_qq_num),
                Html.fromHtml(getString(R.string.user_info_qq_num)));
        qqField.setType(UserInfoField.TYPE_QQ, null);

        // The email row uses the resource-id constructor, which runs the string through
        // Html.fromHtml just like the other rows.
        emailField = new UserInfoField(
                findViewById(R.id.user_info_email),
                R.string.user_info_email_address);
        emailField.setType(UserInfoField.TYPE_EMAIL, null);
    }

    private void clearFocus() {
        // Acts only if some row's box took or lost focus since the last call; clearing the
        // reference makes a second call do nothing.
        if (focusedEdit != null) {
            NumberFormatUtil.hideKeyboard(focusedEdit, this);
            focusedEdit = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_frame:
                clearFocus();
                onBackPressed();
                break;
            case R.id.title_right_textview:
                clearFocus();
                if (editing) {
                    StatTracker.onEvent(getApplicationContext(), "TJ30_MINE_MYINFO_SAVEEDIT");
                    // Rows are checked in the order name, email, address, mobile, QQ, and only the
                    // first failure is reported, so fixing one row can reveal the next. Name
                    // passes when empty and email is skipped when blank, while address, mobile and
                    // QQ must be filled; the empty-or-wrong choice picks the toast string that is
                    // formatted with the row's label. The address row is never marked red.
                    if (!realNameField.validate()) {
                        realNameField.markInvalid();
                        showTip(getString(R.string.user_info_wrong_toast_wrong,
                                getString(R.string.user_info_real_name)));
                    } else if (!(emailField.getContent().isEmpty()) && !emailField.validate()) {
                        emailField.markInvalid();
                        showTip(getString(R.string.user_info_wrong_toast_wrong,
                                getString(R.string.user_info_email_address)));
                    } else if (!addressField.validate()) {
                        showTip(getString(addressField.getContent().isEmpty() ?
                                R.string.user_info_wrong_toast_empty :
                                R.string.user_info_wrong_toast_wrong,
                                getString(R.string.user_info_address)));
                    } else if (!mobileField.validate()) {
                        mobileField.markInvalid();
                        showTip(getString(mobileField.getContent().isEmpty() ?
                                R.string.user_info_wrong_toast_empty :
                                R.string.user_info_wrong_toast_wrong,
                                getString(R.string.user_info_mobile_number)));
                    } else if (qqField.getContent().isEmpty() || !qqField.validate()) {
                        qqField.markInvalid();
                        showTip(getString(qqField.getContent().isEmpty() ?
                                R.string.user_info_wrong_toast_empty :
                                R.string.user_info_wrong_toast_wrong,
                                getString(R.string.user_info_qq_num_only)));
                    } else {
                        // All five strings go to the presenter in this order; showLoading then
                        // clears loaded, so a back press during the save exits without prompts.
                        presenter.saveUserInfo(getRequestTag(),
                                realNameField.getContent(), addressField.getContent(),
                                mobileField.getContent(), qqField.getContent(), emailField.getContent());
                        showLoading();
                    }
                } else {
                    // No request is made here; the rows switch to editable in place.
                    StatTracker.onEvent(getApplicationContext(), "TJ30_MINE_MYINFO_EDIT");
                    enterEditMode();
                }
                break;
            case R.id.user_level_layout:
                // Reached only while read-only, since enterEditMode removes this listener and
                // showContent restores it.
                CPMyRankActivity.show((Context) this);
                StatTracker.onEvent(this, "TJ20_MINE_LEVEL");
                break;
            default:
                break;
        }
    }

    @Override
    public void enterEditMode() {
        editing = true;
        // Removing the level row's listener stops a tap there from opening the rank screen in the
        // middle of an edit.
        levelLayout.setOnClickListener(null);
        titleRightView.setText(R.string.user_info_store_info);
        // The loading dialog is dismissed here too, so edit mode can be entered while a load or
        // save dialog is still up.
        dismissLoadingDialog();
        if (presenter != null) {
            // Each row is refilled from stored data in black with its own hint; a stored empty
            // string leaves the text the row already holds.
            UserInfoData data = presenter.getUserInfo();
            realNameField.showEditable(R.color.black, data.getRealName(),
                    R.string.user_info_real_name_hint);
            addressField.showEditable(R.color.black, data.getAddress(),
                    R.string.user_info_address_hint);
            mobileField.showEditable(R.color.black, data.getMobile(),
                    R.string.user_info_mobile_number_hint);
            qqField.showEditable(R.color.black, data.getQq(),
                    R.string.user_info_qq_num_hint);
            emailField.showEditable(R.color.black, data.getEmail(),
                    R.string.use_info_email_address_hint);
        }
    }

    @Override
    public void showLoading() {
        // loaded is cleared together with showing the dialog, so every wait on the presenter also
        // turns off the back-press checks.
        showLoadingDialog("正在加载...");
        loaded = false;
    }

    @Override
    public void showContent() {
        // Returns to the read-only state: the title button reads edit again, the level row is
        // clickable, and the header and rows are redrawn from the presenter's current data.
        loaded = true;
        editing = false;
        levelLayout.setOnClickListener(this);
        titleRightView.setText(R.string.edit);
        dismissLoadingDialog();
        showHeader();
        showReadOnlyFields();
    }

    private void showReadOnlyFields() {
        if (presenter != null) {
            // Rows are grayed with a shared not-filled hint; the picker only stores province and
            // city here and applies them to its wheels the next time it opens.
            UserInfoData data = presenter.getUserInfo();
            realNameField.showReadOnly(R.color.gray_task, data.getRealName(),
                    R.string.user_info_no_written_word);
            addressField.showReadOnly(R.color.gray_task, data.getAddress(),
                    R.string.user_info_no_written_word);
            mobileField.showReadOnly(R.color.gray_task, data.getMobile(),
                    R.string.user_info_no_written_word);
            qqField.showReadOnly(R.color.gray_task, data.getQq(),
                    R.string.user_info_no_written_word);
            emailField.showReadOnly(R.color.gray_task, data.getEmail(),
                    R.string.user_info_no_written_word);
            cityPicker.setSelection(data.getProvince(), data.getCity());
        }
    }

    @Override
    public void onLoadFailed() {
        // Clearing loaded here means that after a failed load, back press leaves directly.
        loaded = false;
        dismissLoadingDialog();
        showToast("网络忒差了");
    }

    @Override
    public void onSaveFailed() {
        // As with a failed load, loaded is cleared, so after a failed save back press leaves
        // directly even though the rows still hold the unsaved edits.
        loaded = false;
        dismissLoadingDialog();
        showToast("网络忒差了");
    }

    @Override
    public void confirmExit() {
        if (saveDialog == null) {
            saveDialog = new CustomDialog(this);
            saveDialog.setupConfirm(null, "资料尚未保存,确认退出?",
                    getResources().getString(R.string.submitscreen_ok),
                    getResources().getString(R.string.submitscreen_cancel),
                    new ExitConfirmListener(this)
            ).show();
        } else if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
    }

    @Override
    public void showRequiredDialog() {
        if (requiredDialog == null) {
            requiredDialog = new CustomDialog(this);
            requiredDialog.setupAlert(null, "必填项不可为空,请填写",
                    getResources().getString(R.string.submitscreen_ok),
                    new RequiredFieldsListener(this)
            ).show();
        } else if (!requiredDialog.isShowing()) {
            requiredDialog.show();
        }
    }

    private void showHeader() {
        // Reads user name, level and core status straight from the presenter; runs once in
        // onCreate before the load finishes and again from showContent.
        UserInfoData data = presenter.getUserInfo();
        nameView.setText(data.getUserName());
        levelView.setText(data.getLevel());
        isCoreView.setText(data.getCoreStatus());
    }

    /**
     * One labelled row with a title, an edit box and a delete button; its type picks the keyboard,
     * the length limit and the validation rule. The delete button shows only while the box both
     * has focus and holds text, and the invalid flag keeps the red mark until the box next gains
     * focus.
     */
    class UserInfoField implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
            View.OnTouchListener, CityPicker.OnCitySelectedListener {
        public static final int TYPE_NAME = 1;
        public static final int TYPE_ADDRESS = 2;
        public static final int TYPE_MOBILE = 3;
        public static final int TYPE_QQ = 4;
        public static final int TYPE_EMAIL = 5;
        private Button deleteButton;
        private EditText contentEdit;
        private TextView titleView;

        private boolean editable = true;

        private boolean focused = false;
        private boolean empty = true;

        /**
         * Set only for the address type; other rows keep null and never open the picker.
         */
        private CityPicker cityPicker = null;
        /**
         * Stays -1 until setType runs, so validate returns false for an untyped row because no
         * case matches.
         */
        private int inputType = -1;
        private boolean invalid = false;
        /**
         * Time of the last reported touch; starting at 0 makes the first touch always report.
         */
        private long lastReportTime = 0;

        private boolean shouldShowDelete() {
            // For example, a focused box with "abc" shows the button; a focused empty box, or an
            // unfocused one with text, hides it.
            return !empty && focused;
        }

        public UserInfoField(@NonNull View rootView, Spanned spTitle) {
            titleView = (TextView) rootView.findViewById(R.id.title_word);
            titleView.setText(spTitle);
            contentEdit = (EditText) rootView.findViewById(R.id.edit_content);
            contentEdit.setOnFocusChangeListener(this);
            contentEdit.addTextChangedListener(this);
            contentEdit.setOnClickListener(this);
            // The cursor starts hidden; setEditable turns it on only for non-address rows.
            contentEdit.setCursorVisible(false);
            contentEdit.setOnTouchListener(this);
            deleteButton = (Button) rootView.findViewById(R.id.item_user_info_delete_btn);
            deleteButton.setOnClickListener(this);
        }

        public UserInfoField(@NonNull View rootView, int strId) {
            this(
                    rootView,
                    Html.fromHtml(getString(strId))
            );
        }

        public void setType(int type, @Nullable CityPicker picker) {
            switch (type) {
                case TYPE_NAME: {
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    // setFilters replaces any earlier filters, so the name row takes at most 10
                    // characters, which together with validate gives a length of 2 to 10 for a
                    // filled name.
                    contentEdit.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(10)
                    });
                }
                break;
                case TYPE_MOBILE: {
                    contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                }
                break;
                case TYPE_QQ: {
                    contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
                case TYPE_ADDRESS: {
                    // inputType is assigned only after the switch, so this setEditable call still
                    // sees -1 and makes the address box non-focusable; later setEditable calls
                    // skip the focus settings for this row, so the box stays tap-only for the
                    // picker.
                    setEditable(false);
                    cityPicker = picker;
                    if (cityPicker != null) {
                        cityPicker.setListener(this);
                    }
                }
                break;
                case TYPE_EMAIL: {
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                break;
                default:
                    break;
            }
            inputType = type;
        }

        public String getContent() {
            return contentEdit.getText().toString();
        }

        public void showReadOnly(int color, String text, int hint) {
            setEditable(false);
            contentEdit.setTextColor(getResources().getColor(color));
            // An empty value is not written, so the row keeps its previous text and the hint shows
            // only when the box is already blank.
            if (!text.isEmpty()) {
                contentEdit.setText(text);
            }
            contentEdit.setHint(hint);
            // Read-only text is aligned to the end, while showEditable aligns it to the start.
            contentEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        public void showEditable(int color, String text, int hint) {
            setEditable(true);
            contentEdit.setTextColor(getResources().getColor(color));
            if (!text.isEmpty()) {
                contentEdit.setText(text);
            }
            contentEdit.setHint(hint);
            contentEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        public boolean validate() {
            boolean result = false;
            switch (inputType) {
                case TYPE_NAME: {
                    NumberFormatUtil.hideKeyboard(contentEdit, contentEdit.getContext());
                    // Passes when empty, or when ValidateUtil accepts the name and it has at least
                    // two characters: "" passes, while a one-character name fails. The keyboard is
                    // hidden first for every typed row except address.
                    result = getContent().isEmpty() ||
                            (ValidateUtil.isValidName(getContent()) && getContent().length() >= 2);
                }
                break;
                case TYPE_MOBILE: {
                    NumberFormatUtil.hideKeyboard(contentEdit, contentEdit.getContext());
                    result = ValidateUtil.isMobileNumber(getContent());
                }
                break;
                case TYPE_QQ: {
                    NumberFormatUtil.hideKeyboard(contentEdit, contentEdit.getContext());
                    result = ValidateUtil.isQqNumber(getContent());
                }
                break;
                case TYPE_ADDRESS: {
                    // The address only needs text, and it gets text solely from the picker's
                    // confirm button.
                    result = !getContent().isEmpty();
                }
                break;
                case TYPE_EMAIL: {
                    NumberFormatUtil.hideKeyboard(contentEdit, contentEdit.getContext());
                    result = ValidateUtil.isEmail(getContent());
                }
                break;
                default:
                    break;
            }
            return result;
        }

        public void markInvalid() {
            // The flag lets onFocusChange restore black the next time this box gains focus.
            invalid = true;
            contentEdit.setTextColor(getResources().getColor(R.color.red));
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
            // For the address row the box's focus settings are left as they are; only the editable
            // flag, which gates onClick, changes.
            if (inputType != TYPE_ADDRESS) {
                contentEdit.setFocusable(editable);
                contentEdit.setFocusableInTouchMode(editable);
                contentEdit.setCursorVisible(editable);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focused = hasFocus;
            deleteButton.setVisibility((shouldShowDelete()) ? View.VISIBLE : View.GONE);
            // Recorded on losing focus as well as gaining it, so clearFocus may hide the keyboard
            // from a box that has just lost focus.
            focusedEdit = contentEdit;
            if (hasFocus && invalid) {
                invalid = false;
                contentEdit.setTextColor(getResources().getColor(R.color.black));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both callbacks recompute emptiness from the current text, so setText from
            // showReadOnly or showEditable also updates the delete button.
            empty = s.length() == 0;
            deleteButton.setVisibility((shouldShowDelete()) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            empty = s.length() == 0;
            deleteButton.setVisibility((shouldShowDelete()) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onCitySelected(String res) {
            // The picker passes "province city"; setting it fires the text watcher just as typing
            // would.
            contentEdit.setText(res);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while read-only, so neither the delete button nor the picker
            // works outside edit mode.
            if (editable) {
                switch (v.getId()) {
                    case R.id.item_user_info_delete_btn: {
                        contentEdit.setText("");
                    }
                    break;
                    case R.id.edit_content: {
                        if (inputType == TYPE_ADDRESS) {
                            // For the address row, the keyboard of the last focused row is hidden
                            // and focusedEdit is left null before the picker opens.
                            clearFocus();
                            focusedEdit = (inputType != TYPE_ADDRESS) ? contentEdit : null;
                            cityPicker.show();
                        }
                        // A tap also turns the text back to black, although the invalid flag stays
                        // set until the box gains focus.
                        contentEdit.setTextColor(getResources().getColor(R.color.black));
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        private void reportChange() {
            // Allows at most one event per 100 ms for each row: touches at 1000, 1050 and 1120 ms
            // report only at 1000 and 1120.
            if (System.currentTimeMillis() - lastReportTime >= 100) {
                lastReportTime = System.currentTimeMillis();
                StatTracker.onEventWithLabel(getApplicationContext(),
                        "TJ30_MINE_MYINFO_EDIT_CONTENTCHANGE", String.valueOf(inputType));
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN reports, and returning false lets the box still handle the touch
            // for focus, clicks and cursor.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                reportChange();
            return false;
        }
    }

    /**
     * Picker over a layout that starts hidden. Its data is read from one asset at construction;
     * province and city hold the current choice and are rewritten as the first wheel moves and
     * when confirm reads the second wheel. The right button reports "province city" to the
     * listener, while the left one only hides.
     */
    static class CityPicker implements View.OnClickListener, OnWheelChangedListener {
        /**
         * Filled once by loadCityData; a province without a city list has no key here.
         */
        private Map<String, String[]> citiesByProvince = new HashMap<>();

        private WheelView firstWheel;
        private WheelView secondWheel;
        private String[] provinces;
        private String province = "";
        private String city = "";

        private View rootView;

        private OnCitySelectedListener listener = null;

        interface OnCitySelectedListener {
            void onCitySelected(String city);
        }

        public CityPicker(@NonNull View rootView) {
            this(rootView, "", "");
        }

        /**
         * populateProvinces returns early unless both the data and the first wheel exist, so it
         * must run after loadCityData and bindWheels.
         */
        public CityPicker(@NonNull View rootView, @NonNull String province, @NonNull String city) {
            this.rootView = rootView;
            this.city = city;
            this.province = province;
            this.rootView.setVisibility(View.GONE);
            loadCityData();
            bindWheels();
            populateProvinces(this.province);
        }

        public void setListener(OnCitySelectedListener listener) {
            this.listener = listener;
        }

        public void show() {
            // Only a hidden picker is rebuilt, so calling show while it is open keeps the user's
            // wheel positions; each opening resets the wheels from the stored province and city.
            if (rootView != null && rootView.getVisibility() == View.GONE) {
                populateProvinces(province);
                rootView.setVisibility(View.VISIBLE);
            }
        }

        private void hide() {
            // Private to this nested class, yet reachable from the enclosing activity, which calls
            // it in onBackPressed.
            if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
                rootView.setVisibility(View.GONE);
            }
        }

        public void setSelection(String province, String city) {
            // Only stores the values; the wheels change at the next show.
            this.province = province;
            this.city = city;
        }

        private void bindWheels() {
            Button leftButton = (Button) rootView.findViewById(R.id.wheel_view_left_btn);
            leftButton.setOnClickListener(this);
            Button rightButton = (Button) rootView.findViewById(R.id.wheel_view_right_btn);
            rightButton.setOnClickListener(this);

            firstWheel = (WheelView) rootView.findViewById(R.id.wheel_view_number_pick_first);
            // Only the first wheel gets a change listener; the second is read once, when confirm
            // is pressed.
            firstWheel.addChangingListener(this);
            firstWheel.setVisibleItems(5);
            secondWheel = (WheelView) rootView.findViewById(R.id.wheel_view_number_pick_second);
            secondWheel.setVisibility(View.VISIBLE);
            secondWheel.setVisibleItems(5);
        }

        private void populateProvinces(@NonNull String defaultProvince) {
            if (provinces == null || firstWheel == null) return;
            if (provinces.length > 0) {
                // A blank default falls back to the first province. populateCities later
                // overwrites province with the wheel's actual item, so a name not in the list ends
                // up as provinces[0].
                defaultProvince = (defaultProvince.isEmpty()) ?
                        provinces[0] : defaultProvince;
                province = defaultProvince;
            }
            setupWheel(
                    defaultProvince,
                    firstWheel,
                    provinces
            );
            // The remembered city is passed on so it stays selected if the chosen province lists
            // it.
            populateCities(city);
        }

        // update secondWheel
        private void populateCities(@Nullable String defaultCity) {
            // Returns early if the first wheel's index is beyond the list. A province with no city
            // list also returns, leaving the second wheel's earlier cities in place.
            if (firstWheel == null || provinces == null
                    || provinces.length <= firstWheel.getCurrentItem()) return;
            province = provinces[firstWheel.getCurrentItem()];
            String[] cities = citiesByProvince.get(province);
            if (secondWheel == null || cities == null) return;
            setupWheel(defaultCity, secondWheel, cities);
        }

        private void setupWheel(
                @Nullable String defaultHint,
                @NonNull WheelView targetWheel,
                @NonNull String[] items) {
            int defaultPos = 0;
            int index = 0;
            // Linear search, where a missing or blank hint keeps position 0: items {"A","B","C"}
            // with hint "B" select 1, with "Z" select 0.
            if (defaultHint != null && !defaultHint.isEmpty()) {
                // find the position of the preset item
                for (String item : items) {
                    if (item.equals(defaultHint)) {
                        defaultPos = index;
                        break;
                    }
                    ++index;
                }
            }
            targetWheel.setShadowColor(-1,
                    0x88FFFFFF,
                    0x00FFFFFF);
            // Each call sets a fresh adapter, replacing the wheel's whole item list.
            targetWheel.setViewAdapter(new NumberPickAdapter(rootView.getContext(),
                    R.layout.city_select_pick_text_item,
                    R.id.city_select_number_pick_tv, items));
            targetWheel.setCurrentItem(defaultPos);
        }

        private void updateSelection() {
            // Copies the second wheel's item into city only when the province has a list and the
            // index is in range; otherwise the previous city stays.
            if (province.isEmpty() || secondWheel == null ||
                    !citiesByProvince.containsKey(province)) return;
            String[] cities = citiesByProvince.get(province);
            if (cities != null &&
                    cities.length > secondWheel.getCurrentItem()) {
                city = cities[secondWheel.getCurrentItem()];
            }
        }

        private static final String CITY_JSON_FILE = "province_city.json";
        private static final String KEY_CITY_LIST = "citylist";

        private void loadCityData() {
            BufferedReader reader = null;
            try {
                InputStream in = rootView.getContext().getAssets().open(CITY_JSON_FILE);
                reader = new BufferedReader(new InputStreamReader(in));
                // Only the first line of the asset is parsed, so the JSON must sit on one line: an
                // object whose "citylist" array holds entries with the province under "p" and
                // cities under "c", each city named under "n".
                String data = reader.readLine();

                JSONObject json = new JSONObject(data);
                JSONArray array = json.getJSONArray(KEY_CITY_LIST);

                // Provinces are stored before their city list is read, so a province missing "c"
                // still appears on the first wheel.
                provinces = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    String provinceName = o.getString("p");
                    provinces[i] = provinceName;
                    JSONArray cities;
                    try {
                        cities = o.getJSONArray("c");
                    } catch (Exception e) {
                        // a province without a city list gets no entry
                        continue;
                    }

                    String[] cityArray = new String[cities.length()];
                    for (int j = 0; j < cities.length(); j++) {
                        cityArray[j] = cities.getJSONObject(j).getString("n");
                    }
                    citiesByProvince.put(provinceName, cityArray);
                }

            } catch (IOException e) {
                // Read and parse errors are only printed. If provinces was never created,
                // populateProvinces skips, and the wheels stay unfilled.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wheel_view_left_btn:
                    hide();
                    break;
                case R.id.wheel_view_right_btn: {
                    // Confirm reads the city before hiding, then hands the joined text to the
                    // listener: province "X" and city "Y" give "X Y".
                    updateSelection();
                    hide();
                    if (listener != null)
                        listener.onCitySelected(province + " " + city);
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Only the first wheel triggers a refill, keeping the current city if the new province
            // lists it.
            switch (wheel.getId()) {
                case R.id.wheel_view_number_pick_first: {
                    populateCities(city);
                }
                break;
                default:
                    break;
            }
        }
    }
}
