/*
 * Form row with a title and a GTProfileTextField. The cell registers itself as the field's
 * listener, checks the text with its data source when editing ends, and colors it red if invalid.
 * setDataSource copies title, text, size, input type, length cap, hint and color into the views.
 * setNextOne links cells so that finishing one field moves focus to the next.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import com.autonavi.gxdtaojin.function.profile.utils.TextWatcherListener;

public class GTProfileTextFieldTableViewCell extends RelativeLayout implements TextWatcherListener
{
	public interface TextFieldDataSource
	{
		boolean isValid(String newValue);
		String getTitle();
		Spanned getTitleSpanned();
		float getTitleSize();
		int getTitleColor();
		String getText();
		float getTextSize();
		int getTextColor();
		String getHint();
		int getInputType();
		int getMaxWordNum();
	}

	public TextFieldDataSource dataSource;

	public TextView titleView;
	public GTProfileTextField editField;
	public View topSeparator;

	public GTProfileTextFieldTableViewCell(Context context)
	{
		super(context);
		initViews();
	}

	public GTProfileTextFieldTableViewCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public GTProfileTextField getEditField()
	{
		return editField;
	}

	public final void initViews()
	{
		inflate(getContext(), R.layout.item_profile_text_edit, this);

		titleView = findViewById(R.id.title);

		editField = findViewById(R.id.content);
		// The cell becomes the field's only outer listener. Calling setTextWatcherListener
		// elsewhere would replace the cell and turn off validation.
		editField.setTextWatcherListener(this);

		topSeparator = findViewById(R.id.top_separator_line);
	}

	public void setTopSeparatorVisible(boolean isVisible)
	{
		topSeparator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onTextChanging()
	{

	}

	@Override
	public void onEditorAction(int actionId)
	{

	}

	@Override
	public void onFinishEdit(String text)
	{
		// Without a data source no check runs. The text stays in its current color.
		if (dataSource != null && !dataSource.isValid(text))
		{
			editField.setTextColor(Color.RED);
		}
	}

	@Override
	public void onStartEdit()
	{
		// Starting an edit resets to black, not to the source's getTextColor.
		editField.setTextColor(Color.BLACK);
	}

	public void setDataSource(TextFieldDataSource source)
	{
		this.dataSource = source;
		if (source != null)
		{
			titleView.setTextColor(source.getTitleColor());

			Spanned title = source.getTitleSpanned();
			// A non-empty spanned title wins over the plain getTitle string.
			if (null != title && title.length() > 0)
			{
				titleView.setText(title);
			}
			else
			{
				titleView.setText(source.getTitle());
			}

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, source.getTitleSize());
			editField.setText(source.getText());
			editField.setTextSizeInSp(source.getTextSize());
			editField.setInputType(source.getInputType());
			// A value of 0 or less keeps any earlier length filter, as
			// GTProfileTextField.setMaxWordNum does.
			editField.setMaxWordNum(source.getMaxWordNum());
			editField.setHintText(source.getHint());
			editField.setTextColor(source.getTextColor());
		}
	}

	public void setNextOne(GTProfileTextFieldTableViewCell textFieldTableViewCell)
	{
		// A null cell ends the chain, so that field shows Done instead of Next.
		if (textFieldTableViewCell != null)
		{
			editField.setNextOne(textFieldTableViewCell.getEditField());
		}
		else
		{
			editField.setNextOne(null);
		}
	}
}
