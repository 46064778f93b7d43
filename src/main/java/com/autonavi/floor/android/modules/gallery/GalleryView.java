/*
 * Full-screen image gallery that is added on top of a ViewGroup, an Activity's decor view or a
 * Fragment's activity, and removed again by dismiss. Items live in one list that the setters
 * refill and the adapter shares, and a horizontal RecyclerView with a snap helper pages through
 * them. A scroll listener, registered only after attaching, keeps currentPosition up to date and
 * reports it, and the item-click and dismiss callbacks get the same position. Tapping a page
 * toggles the top bars, the back key or back button dismisses, and the right action removes the
 * current page.
 */
package com.autonavi.floor.android.modules.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.floor.android.ui.widget.GGCView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ClickActionListener;
import unnamed.GalleryAdapter;
import unnamed.GallerySnapHelper;
import unnamed.ImageItem;
import unnamed.RecyclerScrollAdapter;
import unnamed.ResourceIds;

/**
 * 图片预览 View 支持一下三个挂载目标
 * <ul>
 *     <li>{@link Activity#getWindow()} Window#getDecorView}</li>
 *     <li>{@link ViewGroup}</li>
 *     <li>{@link Fragment}</li>
 * </ul>
 */
@SuppressWarnings("unused")
public class GalleryView extends GGCView {
	
	/**
	 * Created in init and never replaced; setItems and setUrls refill it in place, so the adapter
	 * keeps the list reference it was given in setupViews.
	 */
	private List<ImageItem> items;
	private GalleryAdapter adapter;
	// views
	private RecyclerView recyclerView;
	private View statusBar;
	private ImageView backImageView;
	private View toolBar;
	private TextView titleTextView;
	private Group topViewGroup;
	private ImageView rightActionImageView;
	// status
	private boolean rightActionVisible;
	/**
	 * Used for the first scroll after attaching, for removal by the right action and for every
	 * callback; updated on each scroll event.
	 */
	private int currentPosition;
	private boolean attached;
	private int cachedStatusBarHeight;
	// listener
	private OnScrollListener scrollListener;
	private OnItemClickListener itemClickListener;
	private OnDismissListener dismissListener;
	
	public GalleryView(Context context) {
		super(context);
	}
	
	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public int getLayoutId() {
		return ResourceIds.layout.layout_gallery_view;
	}
	
	@Override
	public void init() {
		this.items = new LinkedList<>();
		// Focus is needed so the key listener below receives the back key.
		setFocusableInTouchMode(true);
		requestFocus();
		setOnKeyListener((v, keyCode, event) -> {
			// Acting only on ACTION_UP dismisses once per press, and returning true consumes the
			// event.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				dismiss();
				return true;
			}
			return false;
		});
	}
	
	@Override
	public void findViews() {
		topViewGroup = findViewById(ResourceIds.id.top_view_group);
		recyclerView = findViewById(ResourceIds.id.recycler_view);
		statusBar = findViewById(ResourceIds.id.status_bar);
		backImageView = findViewById(ResourceIds.id.back_image_view);
		titleTextView = findViewById(ResourceIds.id.title_text_view);
		toolBar = findViewById(ResourceIds.id.tool_bar);
		rightActionImageView = findViewById(ResourceIds.id.right_action_image_view);
	}
	
	@Override
	public void setupViews() {
		adapter = new GalleryAdapter();
		// Hands over the list created in init, so init must have run before this.
		adapter.setItems(items);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onAdapterItemClick);
		new GallerySnapHelper().attach(recyclerView);
		backImageView.setOnClickListener(this::onBackClick);
		rightActionImageView.setOnClickListener(new ClickActionListener(() -> selectCurrentPage()));
	}
	
	private void onAdapterItemClick(View v) {
		toggleBars();
	}
	
	private void onBackClick(View v) {
		dismiss();
	}
	
	private void selectCurrentPage() {
		// The item is removed before the listener runs, so the reported index is the removed
		// page's old index. With three items and currentPosition 1, item 1 goes, the listener gets
		// 1, and the list jumps back to the first of the two left.
		adapter.removeItem(currentPosition);
		OnItemClickListener listener = this.itemClickListener;
		if (listener != null) listener.onItemClick(this, currentPosition);
		if (adapter.isEmpty()) {
			dismiss();
		} else {
			recyclerView.scrollToPosition(0);
		}
	}
	
	@Override
	public void initAttributes(@NonNull AttributeSet attrs) {
	
	}
	
	/**
	 * Copies the entries into items rather than keeping the caller's list; before setupViews the
	 * adapter is null and receives the items there.
	 */
	public GalleryView setItems(@NonNull List<ImageItem> list) {
		items.clear();
		items.addAll(list);
		if (adapter != null) {
			adapter.setItems(items);
		}
		return this;
	}
	
	public GalleryView setUrls(@NonNull List<String> list) {
		items.clear();
		List<ImageItem> converts = new ArrayList<>(list.size());
		for (String url : list) {
			converts.add(new ImageItem(url));
		}
		items.addAll(converts);
		if (adapter != null) {
			adapter.setItems(items);
		}
		return this;
	}
	
	public GalleryView setLightTheme() {
		setColor(true);
		return this;
	}
	
	public GalleryView setDarkTheme() {
		setColor(false);
		return this;
	}
	
	public GalleryView hideStatusBar() {
		statusBar.setVisibility(GONE);
		return this;
	}
	
	/**
	 * Only stored: the jump to this page happens in initScrollListening after attaching, so a
	 * later call does not move the list.
	 */
	public GalleryView setCurrentPosition(int pos) {
		currentPosition = pos;
		return this;
	}
	
	public GalleryView setTitle(CharSequence title) {
		titleTextView.setText(title);
		return this;
	}
	
	public GalleryView setOnDismissListener(OnDismissListener listener) {
		this.dismissListener = listener;
		return this;
	}
	
	public GalleryView setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
		return this;
	}
	
	public GalleryView setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		return this;
	}
	
	public GalleryView setRightActionVisible(boolean visible) {
		rightActionVisible = visible;
		rightActionImageView.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}
	
	public GalleryView attachTo(ViewGroup parent) {
		this.attachTo(parent, 0);
		return this;
	}
	
	/**
	 * 传入 {@link Activity} 会自动在测量状态栏长度并计算出状态栏的高度并适应
	 */
	public GalleryView attachTo(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		// When the decor view is not a ViewGroup nothing is attached and attached stays false.
		if (!(decorView instanceof ViewGroup)) return this;
		ViewGroup parent = (ViewGroup) decorView;
		this.attachTo(parent, getStatusBarHeight());
		return this;
	}
	
	/**
	 * 传入 {@link Fragment} 则会转发给 {@link #attachTo(Activity)}
	 */
	public GalleryView attachTo(Fragment fragment) {
		return attachTo(fragment.getActivity());
	}
	
	/** 与 {@link #attachTo(ViewGroup)} 对应 */
	public void dismiss() {
		// Without a ViewGroup parent, as before attaching or after a dismiss, this returns early,
		// so the dismiss listener fires at most once per attach and runs while the view is still
		// in its parent.
		if (!(getParent() instanceof ViewGroup)) return;
		OnDismissListener listener = this.dismissListener;
		if (listener != null) listener.onDismiss(this, currentPosition);
		((ViewGroup) getParent()).removeView(this);
		attached = false;
	}
	
	public boolean isShowing() {
		return this.attached;
	}
	
	protected void setColor(boolean light) {
		// status bar
		statusBar.setBackgroundColor(light
				? Color.WHITE : Color.parseColor("#1D1D1D"));
		backImageView.setImageResource(light
				? ResourceIds.drawable.ic_arrow_back_black_24dp : ResourceIds.drawable.ic_arrow_back_white_24dp);
		toolBar.setBackgroundColor(light
				? Color.WHITE : Color.parseColor("#303030"));
		titleTextView.setTextColor(light
				? Color.parseColor("#DE000000") : Color.WHITE);
		setBackgroundColor(Color.WHITE);
	}
	
	protected void attachTo(ViewGroup parent, int statusBarHeight) {
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(this);
		// A height of 0, as passed by attachTo(ViewGroup), hides the status bar spacer; otherwise
		// its params are cast to ConstraintLayout params, so the spacer must sit in a
		// ConstraintLayout.
		if (statusBarHeight == 0) {
			statusBar.setVisibility(View.GONE);
		} else {
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
			params.height = statusBarHeight;
			statusBar.setLayoutParams(params);
		}
		// Posting defers the scroll listener and the jump to currentPosition to a later
		// main-thread pass, after this view has been added to its parent.
		post(this::initScrollListening); // 绘制完数据之后再调用
		this.attached = true;
	}
	
	private void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		updateCurrentPosition();
	}
	
	private void initScrollListening() {
		recyclerView.addOnScrollListener(new RecyclerScrollAdapter(this::onScrolled));
		recyclerView.scrollToPosition(currentPosition);
	}
	
	/**
	 * 切换顶部栏及右侧操作按钮的显示状态
	 */
	protected void toggleBars() {
		// The top group's visibility holds the toggle state: when it is GONE the background turns
		// white, the group appears, and the right action appears only if rightActionVisible is
		// set.
		final boolean shouldShow = topViewGroup.getVisibility() == GONE;
		setBackgroundColor(shouldShow ? Color.WHITE : Color.parseColor("#1D1D1D"));
		topViewGroup.setVisibility(shouldShow ? VISIBLE : GONE);
		rightActionImageView.setVisibility(shouldShow && rightActionVisible ? VISIBLE : GONE);
	}
	
	/**
	 * 获得当前页并更新当前的标记位置, 然后回调 {@link #scrollListener}
	 */
	protected void updateCurrentPosition() {
		LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
		// Without a layout manager, neither currentPosition nor the scroll listener is touched.
		if (lm == null) return;
		this.currentPosition = lm.t();
		OnScrollListener listener = this.scrollListener;
		if (listener != null) {
			listener.onScroll(this, currentPosition);
		}
	}
	
	protected int getStatusBarHeight() {
		// A cached value is returned first. Otherwise a positive platform dimen, e.g. 72 px, is
		// cached and returned, while the 24 dp fallback is not cached, so the lookup runs again on
		// each call.
		final int current = cachedStatusBarHeight;
		if (current > 0) return current;
		int px = getDimensionByName("status_bar_height");
		if (px > 0) {
			cachedStatusBarHeight = px;
			return px;
		}
		return dpToPx(24.0F);
	}
	
	protected int getDimensionByName(String name) {
		Resources r = getContext().getResources();
		// The "android" package points at the platform's own resources; getIdentifier returns 0
		// for an unknown name, which gives the 0 result below.
		int resourceId = r.getIdentifier(name, "dimen", "android");
		if (resourceId > 0) {
			return r.getDimensionPixelSize(resourceId);
		}
		return 0;
	}
	
	/**
	 * Called on every scroll event with the updated currentPosition.
	 */
	public interface OnScrollListener {
		void onScroll(GalleryView view, int position);
	}
	
	/**
	 * Called by the right action after the page at position has been removed.
	 */
	public interface OnItemClickListener {
		void onItemClick(GalleryView view, int position);
	}
	
	public interface OnDismissListener {
		void onDismiss(GalleryView view, int position);
	}
}
