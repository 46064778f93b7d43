/*
 * Implements a configurable text input widget with validation, persistence and value observation.
 * setProperty applies common attributes through AttributeHelper, then text, hint, length, input
 * type, required, editability and tips. A watcher added in onBeforeInit resizes the text, posts a
 * "ValidChange" event on EventBus when validity flips and refreshes the error line. saveState and
 * restoreState keep the value in ConfigStore under "ConfigWidget", and a second watcher reports
 * changes to a UI callback when an observable key is set.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.alsavio.taskconfig.systemwidget.LinearLayoutWidget;

import unnamed.ChangeEvent;
import unnamed.ConfigStore;
import unnamed.ConfigWidget;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePreviewer;
import unnamed.ResIds.LayoutIds;
import unnamed.ResIds.ViewIds;
import unnamed.TaskConfigWidgetHelper;
import unnamed.ToastUtils;
import unnamed.ViewTraverser;
import com.autonavi.gxdtaojin.taskconfig.AttributeHelper;

public class InputTextView extends GGCView implements ConfigWidget {

    public InputTextView(Context context) {
        super(context);
    }

    public EditText editText;
    public TextView errorTextView;

    /**
     * Passed to ImagePreviewer.run after each saveState.
     */
    public String saveAction;
    /**
     * Null means the requirement comes from the parent LinearLayoutWidget; setProperty "required"
     * sets it explicitly.
     */
    @Nullable
    public Boolean required = null;
    /**
     * Validity from the last text change, null until the first change, so the first edit always
     * posts a ValidChange event.
     */
    @Nullable
    public Boolean lastValid = null;
    /**
     * Set by the "onTextChange" property; while null, no observable value is reported and
     * setUiChangeCallBack does nothing.
     */
    @Nullable
    public String observableKey = null;
    @Nullable
    public ConfigWidget.UiChangeCallback uiChangeCallback = null;

    /**
     * Also decides whether getTextString normalizes the text as an integer.
     */
    public String inputType = "text";

    /**
     * When false, touches are intercepted and a click shows disableTips.
     */
    public boolean editable = true;

    public String disableTips = "";

    public String invalidTips = "";

    /**
     * Copy of the last "text" property; the live value is read from editText.
     */
    public String text = "";

    @Override
    public int getLayoutId() {
        return LayoutIds.view_input_text;
    }

    /**
     * 为点击无法输入提示语
     */
    private void onEditableClick(View view) {
        ToastUtils.show(disableTips);
    }

    @Override
    public void onBeforeInit() {
        // Runs before the other init steps, so editText and errorTextView exist by the time
        // setProperty or the listeners use them.
        editText = findViewById(ViewIds.et_input);
        errorTextView = findViewById(ViewIds.tv_error_tips);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Smaller 12sp size while empty so the hint shows small; typed text uses 16sp.
                if (s.length() == 0) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
                boolean isValid = isValid();
                // Posts only when validity changes, e.g. a required field going from empty to one
                // character, so listeners are not notified on every keystroke.
                if (lastValid == null || lastValid != isValid) {
                    EventBus.getDefault().post(new ChangeEvent("ValidChange"));
                }
                lastValid = isValid;
                updateErrorTips();
            }
        });
    }

    @Override
    public void initListeners() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtils.dipToPx(12);
        setLayoutParams(lp);
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
    }

    /**
     * Parent requirement changes alter isValid when required is null, so listeners are asked to
     * recheck.
     */
    @Override
    public void onRequiredChanged() {
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    public void updateErrorTips() {
        // Without configured invalidTips the error line stays hidden whatever the validity.
        if (TextUtils.isEmpty(invalidTips)) {
            errorTextView.setVisibility(View.GONE);
            return;
        }

        String errorString = getErrorTips();
        if (!TextUtils.isEmpty(errorString)) {
            errorTextView.setVisibility(View.VISIBLE);
            // The message is rendered into the error view through NoLineUrlSpan.
            NoLineUrlSpan.apply(errorTextView, errorString);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    @Nullable
    public String getErrorTips() {
        if (isEmpty()) {
            return null;
        } else if (!isValid()) {
            return invalidTips;
        }
        return null;
    }

    @Override
    public void restoreState(String valueName) {
        // Keeps text that is already present; only an empty field takes the stored value,
        // defaulting to the current empty text.
        if (!TextUtils.isEmpty(getTextString())) {
            return;
        }
        setText(ConfigStore.getString("ConfigWidget", valueName, getTextString()));
    }

    /**
     * 延时一段时间显示键盘。
     */
    public final void showKeyboardDelayed() {
        // The 200 ms delay is posted on editText, so showKeyboard runs later on its message queue.
        editText.postDelayed(this::showKeyboard, 200L);
    }

    private void showKeyboard() {
        // Skips the keyboard when the field is not visible at that moment.
        if (!ViewTraverser.isVisible(editText)) {
            return;
        }
        editText.requestFocus();
        // Places the cursor after any existing text before the keyboard opens.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void clearValue(String valueName) {
        ConfigStore.remove("ConfigWidget", valueName);
    }

    /**
     * An explicit required value wins; otherwise the parent must be a LinearLayoutWidget, or the
     * cast throws.
     */
    private boolean getRequired() {
        if (required == null) {
            return ((LinearLayoutWidget) getParent()).isRequired();
        } else {
            return required;
        }
    }

    @Override
    public boolean isValid() {
        // Only an empty required field is invalid; any text passes, since length and format are
        // enforced through filters and input type.
        if (getRequired() && editText.length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void saveState(String valueName) {
        ConfigStore.putString("ConfigWidget", valueName, getTextString());
        ImagePreviewer.getInstance().run(saveAction);
    }

    /**
     * Characters accepted in "lettersNumber" mode; the dash variant adds "-" for "floorNumber".
     */
    public static final String ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String ALPHANUMERIC_DASH = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-";

    private void setInputType(@NonNull String inputType) {
        this.inputType = inputType;
        switch (inputType) {
            case "float":
            // "float" and "decimal" share one numeric keyboard that allows a decimal point.
            case "decimal":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "lettersNumber":
                // Restricts typed characters to the set while reporting TYPE_CLASS_TEXT, so a text
                // keyboard is shown instead of a numeric one.
                DigitsKeyListener listener = new DigitsKeyListener() {
                    @Override
                    public char[] getAcceptedChars() {
                        return ALPHANUMERIC.toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }
                };
                editText.setKeyListener(listener);
                break;
            case "integer":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "integerSigned":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case "floorNumber":
                DigitsKeyListener floorListener = new DigitsKeyListener() {
                    @Override
                    public char[] getAcceptedChars() {
                        return ALPHANUMERIC_DASH.toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }
                };
                editText.setKeyListener(floorListener);
                break;
            case "text":
            // Unknown types fall back to plain text input.
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setHint(@NonNull String hint) {
        editText.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setText(@NonNull String text) {
        editText.setText(text);
    }

    private void setRequired(boolean required) {
        // Notifies listeners because changing the requirement can change isValid without any text
        // change.
        this.required = required;
        EventBus.getDefault().post(new ChangeEvent("ValidChange"));
    }

    @Override
    public boolean isConfigured() {
        return TaskConfigWidgetHelper.INSTANCE.hasUuidAndDescription(this);
    }

    @Override
    public FieldUploadData<String> getFieldData() {
        String data = getTextString();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        FieldUploadData<String> fieldData = new FieldUploadData<>();
        fieldData.setValue(data);
        return fieldData;
    }

    @NonNull
    public String getTextString() {
        // For integer types the text is parsed and reprinted, e.g. "007" becomes "7" and "-0"
        // becomes "0"; text that fails to parse, such as "-" or a value beyond int range, is
        // returned unchanged.
        String data = editText.getText().toString();
        if ("integer".equals(inputType) || "integerSigned".equals(inputType)) {
            try {
                data = String.valueOf(Integer.parseInt(data));
            } catch (NumberFormatException ignored) {
            }
        }
        return data;
    }

    @Override
    public boolean isEmpty() {
        return getTextString().equals("");
    }

    @Nullable
    @Override
    public Pair<String, String> getObservableValue() {
        if (observableKey == null) {
            return null;
        }
        String displayName = getTextString();
        // Each space in the reported value is replaced with a fixed surrogate-pair character.
        displayName = displayName.replaceAll(" ", "\ud83c\udc06");
        return new Pair<>(observableKey, displayName);
    }

    @Override
    public void setUiChangeCallBack(@NonNull ConfigWidget.UiChangeCallback callback) {
        if (observableKey == null) {
            return;
        }
        uiChangeCallback = callback;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newDisplayName = getTextString();
                if (uiChangeCallback != null && observableKey != null) {
                    uiChangeCallback.onValueChanged(observableKey, newDisplayName);
                }
            }
        });
    }

    @Override
    public void setProperty(@NonNull String propertyName, @NonNull String propertyValue) {
        // Common attributes handled by AttributeHelper end processing here.
        if (AttributeHelper.handlerCommonAttribute(this, propertyName, propertyValue)) {
            return;
        }
        switch (propertyName) {
            case "text":
                setText(propertyValue);
                // Also stored in text; editText holds the live value.
                text = propertyValue;
                break;
            case "hint":
                setHint(propertyValue);
                break;
            case "max_length":
                // A non-numeric value makes Integer.parseInt throw NumberFormatException.
                setMaxLength(Integer.parseInt(propertyValue));
                break;
            case "required":
                setRequired(Boolean.parseBoolean(propertyValue));
                break;
            case "inputType":
                setInputType(propertyValue);
                break;
            case "editable":
                this.editable = Boolean.parseBoolean(propertyValue);
                if (!editable) {
                    setOnClickListener(this::onEditableClick);
                }
                break;
            case "disable_tips":
                this.disableTips = propertyValue;
                break;
            case "invalid_tips":
                this.invalidTips = propertyValue;
                break;
            case "save_action":
                this.saveAction = propertyValue;
                break;
            case "onTextChange":
                this.observableKey = propertyValue;
                break;
            case "show_keyboard":
                // Only "true" schedules the keyboard; the value is not remembered.
                if (Boolean.parseBoolean(propertyValue)) {
                    showKeyboardDelayed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps touches from reaching the EditText so the click lands on this view
        // and shows disableTips.
        if (!editable) {
            return true;// 如果不能编辑，点击事件需要被父控件android.widget.LinearLayout.onInterceptTouchEvent捕获
        }
        return super.onInterceptTouchEvent(ev);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }
}
