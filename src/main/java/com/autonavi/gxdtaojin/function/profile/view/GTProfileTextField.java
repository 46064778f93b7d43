/*
 * Wraps an EditText with a clear button and an optional GTCitySelectHolder picker. A
 * SingleLineTextWatcher turns the box's editor, focus and text events into this view's
 * TextWatcherListener calls. Those calls are forwarded to an optional outer listener, show or hide
 * the clear button, and move focus to the next field when editing ends. In picker mode, taps and
 * focus moves open the wheel panel, and the chosen address comes back through onChange.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.function.profile.utils.GTCitySelectHolder;
import com.autonavi.gxdtaojin.function.profile.utils.TextWatcherListener;
import com.autonavi.gxdtaojin.function.profile.utils.SingleLineTextWatcher;

/**
 * Edit box with a clear button. When a GTCitySelectHolder is set, moving here opens the picker and the
 * clear button stays hidden.
 */
public class GTProfileTextField extends RelativeLayout implements TextWatcherListener, View.OnClickListener, GTCitySelectHolder.onSelectAddressChange
{
	public GTProfileTextField(Context context)
	{
		super(context);
		initViews();
	}

	public GTProfileTextField(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public final void initViews()
	{
		inflate(getContext(), R.layout.edit_view_with_clear_button, this);

		editText = findViewById(R.id.edit_view);
		// The watcher field initializer runs before the constructor body, so it is already set
		// when initViews attaches it.
		editText.setOnEditorActionListener(watcher);
		editText.setOnFocusChangeListener(watcher);
		editText.addTextChangedListener(watcher);
		editText.setOnClickListener(this);
		editText.clearFocus();

		clearButton = findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(this);
	}

	public EditText editText;
	public Button clearButton;
	public SingleLineTextWatcher watcher = new SingleLineTextWatcher(this);

	/**
	 * Set through setNextOne. Following these links, one field's finished edit moves focus along a
	 * whole chain of fields.
	 */
	public GTProfileTextField nextField;
	public GTCitySelectHolder citySelectHolder;

	public TextWatcherListener textWatcherListener = null;

	public void requestFocusOnEdit()
	{
		// In picker mode, the wheel panel opens instead of the keyboard focusing the box.
		if (citySelectHolder != null)
		{
			citySelectHolder.showWheelPanel();
		}
		else
		{
			editText.requestFocus();
		}
	}

	public void setHintText(String text)
	{
		editText.setHint(text);
	}

	public void setInputType(int type)
	{
		editText.setInputType(type);
	}

	public void setMaxWordNum(int num)
	{
		// A value of 0 or less leaves the current filters in place. A positive value replaces all
		// filters with one length filter; for example, 11 caps input at 11 characters.
		if (num > 0)
		{
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
		}
	}

	public void setNextOne(GTProfileTextField textField)
	{
		nextField = textField;
		// A null next field gives a Done key, and a non-null one gives a Next key. The key's
		// effect comes from onFinishEdit.
		editText.setImeOptions(textField == null ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
	}

	public void setText(String text)
	{
		editText.setText(text);
	}

	public void setTextColor(@ColorInt int color)
	{
		editText.setTextColor(color);
	}

	public void setTextSizeInSp(float textSizeInSp)
	{
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp);
	}

	public void setTextWatcherListener(TextWatcherListener textListener)
	{
		textWatcherListener = textListener;
	}

	public void setHintText(@StringRes int resId){
		editText.setHint(resId);
	}

	@Override
	public void onChange(String value)
	{
		// Receives the address picked in the city holder and writes it straight into the box.
		editText.setText(value);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.clear_btn:
				editText.setText("");
				break;
			case R.id.edit_view:
				// In picker mode, a tap on the box opens the wheel panel.
				if (citySelectHolder != null)
				{
					citySelectHolder.showWheelPanel();
				}
				break;
			default:
				break;
		}
	}

	// 监听TextFieldWatcher回调
	@Override
	public void onTextChanging()
	{
		if (textWatcherListener != null)
		{
			textWatcherListener.onTextChanging();
		}
	}

	@Override
	public void onEditorAction(int actionId)
	{
	}

	@Override
	public void onFinishEdit(String text)
	{
		if (textWatcherListener != null)
		{
			textWatcherListener.onFinishEdit(text);
		}

		// The clear button is hidden once editing ends. Focus then moves to nextField, which may
		// open that field's picker.
		clearButton.setVisibility(GONE);

		if (nextField != null)
		{
			nextField.requestFocusOnEdit();
		}
	}

	@Override
	public void onStartEdit()
	{
		if (textWatcherListener != null)
		{
			textWatcherListener.onStartEdit();
		}

		// Picker fields never show the clear button, because their text comes only from the wheel.
		if (citySelectHolder == null)
		{
			clearButton.setVisibility(VISIBLE);
		}
	}

	public void setCitySelectHolder(GTCitySelectHolder cityPickHolder)
	{
		// The previous holder's callback is detached first, so it no longer writes into this
		// field. Passing null ends picker mode.
		if (citySelectHolder != null)
		{
			citySelectHolder.setSelectAddressChange(null);
		}

		citySelectHolder = cityPickHolder;
		if (citySelectHolder != null)
		{
			citySelectHolder.setSelectAddressChange(this);
		}
	}
}
