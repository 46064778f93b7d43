/*
 * Wraps an EditText whose behaviour is configured by string attributes: required flag, initial
 * text, hint, length cap, input type, change key and save route. The entered text leaves through
 * getFieldData, getObservableValue, saveValue and the change callback. Each of these reads it
 * through getTextString, which normalises integer input. Validity depends on the required flag,
 * which falls back to the parent LinearLayoutWidget when no required attribute was given. Changes
 * to validity or to the required state are announced as a FormChangeEvent("ValidChange") on the
 * default EventBus. Saved values live in the SPUtils "ConfigWidget" store, keyed by the caller's
 * save key. onFindViewId must run before handlerAttribute, because most attributes write to
 * editText.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.autonavi.gxdtaojin.taskconfig.systemwidget.LinearLayoutWidget;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class InputTextView extends GGCView implements ITaskConfigWidget {
    private EditText editText;
    private String saveAction;
    /**
     * Characters accepted when inputType is lettersNumber: ASCII digits plus lower- and upper-case
     * letters.
     */
    private static final String ALPHANUMERIC =
            "0123456789" +
                    "abcdefghijklmnopqrstuvwxyz" +
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Null means no required attribute has been handled yet, so getRequired asks the parent
     * instead.
     */
    @Nullable
    private Boolean required = null;
    /**
     * Validity seen at the previous text change. It is null until the first change, so the first
     * edit always posts an event.
     */
    @Nullable
    private Boolean lastValid = null;

    /**
     * Key from the onTextChange attribute. While it is null, getObservableValue returns null and
     * setUiChangeCallBack registers nothing.
     */
    @Nullable
    private String textChangeKey = null;

    @Nullable
    private UiChangeCallBack uiChangeCallBack = null;
    /**
     * Defaults to text, which getTextString returns exactly as typed.
     */
    private String inputType = "text";

    public InputTextView(Context context) {
        super(context);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    /**
     * When no required attribute was given, this view must sit directly inside a
     * LinearLayoutWidget, because the parent is cast to that type to read isRequired.
     */
    private boolean getRequired() {
        if (required == null) {
            return ((LinearLayoutWidget) getParent()).isRequired();
        }
        return required;
    }

    /**
     * For the integer types, the text is parsed and reformatted: "007" becomes "7", "+5" becomes
     * "5", and "-05" becomes "-5". Text that does not parse is returned as typed, for example "",
     * "-" or "99999999999", which is beyond int range. All other types return the raw text.
     */
    @NonNull
    private String getTextString() {
        String ans = editText.getText().toString();
        switch (inputType) {
            case "integer":
            case "integerSigned":
                try {
                    int i = Integer.parseInt(ans);
                    return String.valueOf(i);
                } catch (NumberFormatException e) {
                    return ans;
                }

            case "lettersNumber":
                return ans;

            case "float":
            case "decimal":
                return ans;

            case "text":
            default:
                return ans;
        }
    }

    /**
     * lettersNumber installs a DigitsKeyListener that accepts only ALPHANUMERIC keys while
     * reporting a text input class. The other names set the EditText input type directly, and any
     * unrecognised name falls back to plain text.
     */
    private void setInputType(@NonNull String inputType) {
        this.inputType = inputType;
        switch (inputType) {
            case "lettersNumber":
                DigitsKeyListener dkl = new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }

                    @Override
                    public char[] getAcceptedChars() {
                        return ALPHANUMERIC.toCharArray();
                    }
                };
                editText.setKeyListener(dkl);
                break;
            case "float":
            case "decimal":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;

            case "integer":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case "integerSigned":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;

            case "text":
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

    }

    /**
     * Posting here makes listeners re-check the form as soon as the required flag changes, without
     * waiting for an edit.
     */
    private void setRequired(boolean required) {
        this.required = required;
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }

    private void setText(@NonNull String text) {
        editText.setText(text);
    }

    @Override
    public boolean isInputWidget() {
        return true;
    }

    /**
     * Only the stored copy is removed; the text currently on screen is unchanged.
     */
    @Override
    public void deleteValue(String saveKey) {
        SPUtils.removeData("ConfigWidget", saveKey);
    }

    /**
     * Empty text gives null rather than an empty FieldUploadData, so callers must handle null.
     * With inputType integer and "007" typed, the value is "7".
     */
    @Override
    public FieldUploadData<String> getFieldData() {
        String content = getTextString();
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            FieldUploadData<String> data = new FieldUploadData<>();
            data.setValue(content);
            return data;
        }
    }


    /**
     * Spaces are swapped for a fixed two-char surrogate sequence before the pair is built. For
     * example, "a b" yields the key paired with "a", that sequence, then "b". The callback set by
     * setUiChangeCallBack gets the text without this swap.
     */
    @Override
    public @Nullable Pair<String, String> getObservableValue() {
        if (textChangeKey == null) {
            return null;
        } else {
            String content = getTextString();
            content = content.replaceAll(" ", "\uD83C\uDC06");
            return new Pair<>(textChangeKey, content);
        }
    }

    /**
     * max_length must parse as an int, or Integer.parseInt throws NumberFormatException.
     * onTextChange must arrive before setUiChangeCallBack is called, or the callback is dropped.
     * The text case fires the text watchers like a typed edit.
     */
    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        switch (attributeName) {
            case "required":
                setRequired(Boolean.parseBoolean(attributeValue));
                break;
            case "text":
                setText(attributeValue);
                break;
            case "hint":
                setHint(attributeValue);
                break;
            case "max_length":
                setMaxLength(Integer.parseInt(attributeValue));
                break;
            case "onTextChange":
                textChangeKey = attributeValue;
                break;
            case "save_action":
                saveAction = attributeValue;
                break;
            case "inputType":
                setInputType(attributeValue);
        }
    }

    @Override
    public boolean isInputEmpty() {
        // Uses the normalised text; normalising never turns a non-empty input into "", so this is
        // true only when nothing is typed.
        return getTextString().equals("");
    }

    @Override
    public boolean isInputValid() {
        // Uses the raw length, not the normalised text. An optional field is always valid, and a
        // required field is valid once any character is present, even an unparsable "-".
        return !getRequired() || editText.length() != 0;
    }

    @Override
    public int layoutID() {
        return R.layout.view_input_text;
    }

    @Override
    public void loadValue(String saveKey) {
        // Text already present, for example from the text attribute, wins over the saved value.
        // When nothing is stored, the default is the current empty text, so the field stays empty.
        if (!TextUtils.isEmpty(getTextString())) {
            return;
        }
        String value = SPUtils.getString("ConfigWidget", saveKey, getTextString());
        setText(value);
    }

    @Override
    public void onFindViewId() {
        editText = findViewById(R.id.et_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // The text is shown at 12sp while the field is empty and at 16sp once it has content.
            // The event is posted only when validity flips. For a required field, "" to "a" posts
            // once, while "a" to "ab" posts nothing.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                boolean newValid = isInputValid();
                if (lastValid == null || lastValid != newValid) {
                    EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
                }
                lastValid = newValid;
            }
        });
    }

    @Override
    public void onInitSelf() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dp2Px(12);
        setLayoutParams(params);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    public boolean runCheck() {
        // Checking is handed to TaskConfigHelper with this view.
        return TaskConfigHelper.INSTANCE.checkFieldAndDescription(this);
    }


    @Override
    public void saveValue(String saveKey) {
        // Stores the normalised text, then runs saveAction. saveAction stays null when no
        // save_action attribute was given, and it is passed on as it is.
        SPUtils.putString("ConfigWidget", saveKey, getTextString());
        TaskRouter.getInstance().run(saveAction);
    }

    public void setHint(@NonNull String hint) {
        editText.setHint(hint);
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Each call adds one more watcher, and every watcher calls the callback stored in the field.
     * After two calls, the latest callback hears each change twice. The text reported is the
     * normalised text.
     */
    @Override
    public void setUiChangeCallBack(@NonNull UiChangeCallBack uiChangeCallBack) {
        if (textChangeKey == null) {
            return;
        }
        this.uiChangeCallBack = uiChangeCallBack;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newText = getTextString();
                if (InputTextView.this.uiChangeCallBack != null && textChangeKey != null) {
                    InputTextView.this.uiChangeCallBack.onValueChange(textChangeKey, newText);
                }
            }
        });
    }

    @Override
    public void updateRequired() {
        // Announces a possible validity change without changing any state, so listeners re-read
        // isInputValid.
        EventBus.getDefault().post(new FormChangeEvent("ValidChange"));
    }
}
