/*
 * Table row with a title, a content text or placeholder, an optional icon and an arrow. A tap
 * anywhere on the row calls the data source's onItemClick. setDataSource reads the source once, so
 * later changes in the source need another setDataSource call to show up.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class GTProfileTextArrowTableViewCell extends RelativeLayout implements View.OnClickListener
{
	public interface TextArrowDataSource
	{
		String getTitle();
		String getContent();
		int getContentColor();
		boolean isSelected();
		String getPlaceholder();
		int getPlaceholderColor();
		int getIconResId();
		boolean isArrowVisible();
		void onItemClick();
	}

	public TextArrowDataSource dataSource;

	public GTProfileTextArrowTableViewCell(Context context)
	{
		super(context);
		initViews();
	}

	public GTProfileTextArrowTableViewCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public final void initViews()
	{
		// The view fields below are assigned only here. Both constructors call this before any
		// setter can touch them.
		inflate(getContext(), R.layout.item_profile_text_arrow, this);
		setClickable(true);
		setOnClickListener(this);

		titleView = findViewById(R.id.title);
		contentView = findViewById(R.id.content);
		topSeparator = findViewById(R.id.top_separator_line);
		arrowButton = findViewById(R.id.arrow_btn);
		signIcon = findViewById(R.id.sign_icon);
		// With the arrow not clickable, taps on it are not consumed by the arrow and reach the
		// row's own click listener.
		arrowButton.setClickable(false);
	}

	public TextView titleView, contentView;
	public ImageView signIcon, arrowButton;
	public View topSeparator;

	public void setTopSeparatorVisible(boolean isVisible)
	{
		topSeparator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		// A null data source makes taps do nothing.
		if (dataSource != null)
		{
			dataSource.onItemClick();
		}
	}

	public void setDataSource(TextArrowDataSource source)
	{
		this.dataSource = source;
		// getTitle and getContent must not return null. endsWith and isEmpty are called on them
		// directly. A null source keeps the old views but stops click forwarding.
		if (source != null)
		{
			if (source.getTitle().endsWith("*")){
				SpannableString span = new SpannableString(source.getTitle());
				// indexOf finds the first "*", not the trailing one. For "姓名*", i is 2, so only
				// the character from 2 to 3 turns red. For "a*b*", the asterisk at index 1 is
				// colored instead.
				int i = source.getTitle().indexOf("*");
			span.setSpan(new ForegroundColorSpan(Color.RED), i, i+1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				titleView.setText(span);
			}else {
				titleView.setText(source.getTitle());
			}

			// Empty content shows the placeholder in its own color instead of the content color.
			if (source.getContent().isEmpty())
			{
				contentView.setText(source.getPlaceholder());
				contentView.setTextColor(source.getPlaceholderColor());
			}
			else
			{
				contentView.setText(source.getContent());
				contentView.setTextColor(source.getContentColor());
			}

			// A resource id of 0 or less hides the icon. The selected state is still applied
			// below, even when the icon is hidden.
			signIcon.setVisibility(source.getIconResId() > 0 ? View.VISIBLE : View.GONE);
			if (source.getIconResId() > 0)
			{
				signIcon.setImageResource(source.getIconResId());
			}
			signIcon.setSelected(source.isSelected());

			// INVISIBLE hides the arrow but keeps its layout space, unlike GONE.
			arrowButton.setVisibility(source.isArrowVisible() ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
