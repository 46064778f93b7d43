/*
 * Full-screen overlay that edits one image tag and lists suggestions under the input. showInView
 * attaches it to a root view, fills in the old text, opens the soft keyboard and starts watching
 * global layouts. Each text change rebuilds the list around the typed keyword and asks the
 * delegate for matches, which come back through setMatchList. Picking a row, the editor action,
 * the cancel button or the keyboard closing all go through hide, which detaches the view.
 * Selections reach the delegate through notifySelect, always after hide. matchList is shared by
 * the text watcher, setMatchList, the adapter and the item click handler.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片标签输入框，带匹配列表
 */
public class ImageTagInputView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
		TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
	private EditText inputEdit;
	private ListView listView;
	private View clearButton;
	/**
	 * Rows shown in the list. Whenever the input has text, the last element is the TYPE_NONE row
	 * holding the typed keyword, and setMatchList depends on that.
	 */
	private List<ImageTagInputViewListData> matchList = new ArrayList<>();
	private TagListAdapter adapter;
	private ImageTagInputViewDelegate delegate;
	/**
	 * After the first layout with the keyboard closed, further such layouts within this many
	 * milliseconds are ignored.
	 */
	private static final long DEBOUNCE_MS = 500L;
	/**
	 * -1 means no keyboard-closed layout has been seen since showInView; otherwise it holds the
	 * time of the first one.
	 */
	private long lastShowTime = -1;
	/**
	 * Set by showInView so that the first keyboard-closed layout does not hide the view.
	 */
	private boolean skipNextLayout;

	public static class ImageTagInputViewListData {
		public static final int TYPE_NONE = 0; // 即时输入
		public static final int TYPE_LOCAL = 1; // 本地匹配
		public static final int TYPE_SERVER = 2; // 服务器匹配

		public ImageTagInputViewListData() {
		}

		// 分类输入类型：本地匹配？服务器匹配？
		public int type;
		public String text;

		public ImageTagInputViewListData(int t, String d) {
			this.type = t;
			this.text = d;
		}
	}

	public static interface ImageTagInputViewDelegate {
		public void imageTagInputViewSelectData(ImageTagInputViewListData data);

		public void imageTagInputViewRequestMatchList(String key);
	}

	public ImageTagInputView(Context context) {
		super(context);
		initView();
	}

	public ImageTagInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ImageTagInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.image_tag_input_view, this);
		setOrientation(VERTICAL);

		this.inputEdit = (EditText) findViewById(R.id.etInput);
		this.inputEdit.setFocusable(true);
		this.inputEdit.setFocusableInTouchMode(true);
		this.inputEdit.addTextChangedListener(this);
		this.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The trimmed text is sent as a TYPE_NONE row even when it is empty. Returning
				// false leaves the editor's default action handling in place.
				String text = inputEdit.getText().toString().trim();
				hide();
				notifySelect(new ImageTagInputViewListData(ImageTagInputViewListData.TYPE_NONE, text));
				return false;
			}
		});
		this.clearButton = findViewById(R.id.ivClear);
		this.clearButton.setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);
		this.listView = (ListView) findViewById(R.id.mListView);
		adapter = new TagListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void notifySelect(ImageTagInputViewListData data) {
		if (null != delegate) {
			delegate.imageTagInputViewSelectData(data);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear button follows the raw length, but the list uses the trimmed keyword. For
		// example, "  " shows the clear button while the list stays hidden.
		if (this.inputEdit.getText().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}

		matchList.clear();
		String keyword = inputEdit.getText().toString().trim();
		if (keyword.length() > 0) {
			// Kept on the adapter so matched rows can highlight it.
			adapter.keyword = keyword;
			// The list starts with only the typed row; later results from setMatchList are placed
			// before it.
			matchList.add(new ImageTagInputViewListData(ImageTagInputViewListData.TYPE_NONE, keyword));
			listView.setVisibility(View.VISIBLE);

			if (null != delegate) {
				// Called on every text change with a non-empty keyword; any results are expected
				// back through setMatchList.
				delegate.imageTagInputViewRequestMatchList(keyword);
			}
		} else {
			listView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 隐藏输入法并移除自身
	 */
	public void hide() {
		// Unregistered first so that no further keyboard checks run once the view is leaving the
		// tree.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		ViewGroup parent = (ViewGroup) getParent();
		// When the view is not attached, only the listener is removed and the keyboard is left as
		// it is.
		if (null != parent) {
			OtherUtil.closeSoft(inputEdit, getContext());
			parent.removeView(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivClear) {
			// Setting empty text runs afterTextChanged, which hides both the clear button and the
			// list.
			inputEdit.setText("");
		} else if (v.getId() == R.id.btnCancel) {
			hide();
		}
	}

	@Override
	public void onGlobalLayout() {
		// A zero gap between the root view height and the visible frame bottom means nothing
		// covers the window bottom, which is read as the keyboard being closed. For example, root
		// 1920 with bottom 1920 gives 0, while bottom 1200 gives 720 and is ignored.
		Rect r = new Rect();
		getWindowVisibleDisplayFrame(r);
		int screenHeight = getRootView().getHeight();
		int heightDifference = screenHeight - r.bottom;
		if (heightDifference == 0) {
			// The first zero-gap layout starts the timer and falls through to consume
			// skipNextLayout. Later ones within 500 ms return early. The first one after that
			// hides the view.
			if (-1 == lastShowTime) {
				lastShowTime = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - lastShowTime < DEBOUNCE_MS) {
				return;
			}
			if (skipNextLayout) {
				this.skipNextLayout = false;
			} else {
				this.hide();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hides before notifying, the same order the editor action uses.
		this.hide();
		this.notifySelect(matchList.get(position));
	}

	public void setDelegate(ImageTagInputViewDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Ignored unless a typed row exists and the results are non-empty, so empty results leave only
	 * the typed row. The typed row is kept at the end. For example, [add "ca"] plus [cat, car]
	 * becomes [cat, car, add "ca"].
	 */
	public void setMatchList(List<ImageTagInputViewListData> dataList) {
		if (this.matchList.size() > 0 && null != dataList && dataList.size() > 0) {
			ImageTagInputViewListData data = this.matchList.get(this.matchList.size() - 1);
			this.matchList.clear();
			this.matchList.addAll(dataList);
			this.matchList.add(data);

			adapter.notifyDataSetChanged();
		}
	}

	public void showInView(ViewGroup rootView, String oldText) {
		// Showing again while already attached does nothing.
		if (getParent() != null) {
			return;
		}

		if (null == rootView) {
			return;
		}

		// setText runs afterTextChanged before the view is added, so the list and the match
		// request for the old text are prepared up front.
		if (TextUtils.isEmpty(oldText)) {
			this.inputEdit.setText("");
		} else {
			this.inputEdit.setText(oldText);
		}

		rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// 设置光标位置
		this.inputEdit.setSelection(inputEdit.getText().toString().length());
		this.inputEdit.requestFocus();
		// 打开软件盘
		OtherUtil.openSoftByView(inputEdit, getContext());

		// Keyboard-watch state is reset on every show, so each show gets its own skip and timer.
		skipNextLayout = true;
		lastShowTime = -1L;
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public class TagListAdapter extends BaseAdapter {
		public String keyword;

		private TagListAdapter() {
		}

		@Override
		public int getCount() {
			return matchList.size();
		}

		@Override
		public Object getItem(int position) {
			return matchList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = null;
			if (convertView == null) {
				// The row's TextView is cached in the tag so recycled rows skip findViewById.
				convertView = inflate(getContext(), R.layout.image_tag_input_view_list_item, null);
				tv = (TextView) convertView.findViewById(R.id.tvContent);
				convertView.setTag(tv);
			} else {
				tv = (TextView) convertView.getTag();
			}

			ImageTagInputViewListData data = matchList.get(position);
			if (data.type == ImageTagInputViewListData.TYPE_NONE) {
				// The typed row gets a prefix label; matched rows show their text as is.
				tv.setText("添加：" + data.text);
			} else {
				tv.setText(matchList.get(position).text);
			}

			// Highlights only the first occurrence of the keyword in matched rows. When the
			// keyword is absent, the unstyled SpannableString still replaces the text. When the
			// keyword is null, the text set above stays.
			if (!TextUtils.isEmpty(data.text) && data.type != ImageTagInputViewListData.TYPE_NONE) {
				SpannableString sp = new SpannableString(data.text);
				ForegroundColorSpan span = new ForegroundColorSpan(
						getResources().getColor(R.color.categary_selected_color));

				// 获取搜索关键字
				if (null != keyword) {
					int startPos = data.text.indexOf(keyword);
					int keywordSize = keyword.length();

					if (startPos >= 0) {
						sp.setSpan(span, startPos, startPos + keywordSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					tv.setText(sp);
				}
			}

			return convertView;
		}
	}
}
