/*
 * Builds and shows a filter dialog whose grid lists DialogGridItemModel entries, and reports the
 * user's pick when the dialog closes. create() inflates the layout, binds the views and installs
 * the grid adapter; the setters then fill in the title, the items and an optional description.
 * show() builds the GTDialog once and can place it relative to an anchor view. Tapping an item
 * records its position and dismisses the dialog, while the close button only dismisses. Either
 * way, the dismiss listener plays the shrink animation and passes the selected position, and
 * whether it differs from the preselected one, to the OnFilterClickLister.
 */
package com.autonavi.gxdtaojin.function.main.tasks.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.GTDialog;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GTMainTaskDialogManager implements IMainTaskFilter{
	@BindView(R.id.dialog_filter_content)
	public RecyclerView mViewContent;
	@BindView(R.id.dialog_filter_content_parent)
	public View mViewParent;
	@BindView(R.id.dialog_filter_title)
	public TextView mViewTitle;
	@BindView(R.id.dialog_filter_desc_info)
	public LinearLayout mLayoutDescInfo;

	/**
	 * Inflated in create(); show() checks it to make sure create() has already run.
	 */
	private View rootView;
	private Context context;
	/**
	 * Null until create() runs; setAdapterDataList and the dismiss listener both dereference it.
	 */
	private GridItemAdapter adapter;
	/**
	 * Upper bound on grid columns; setAdapterDataList lowers the live column count for lists
	 * shorter than this.
	 */
	private static final int spanCount = 4;
	/**
	 * May stay null; the dismiss listener checks it before calling onFinish.
	 */
	private OnFilterClickLister onFilterClickListener;

	/**
	 * Shrinks the content to 10% over 300 ms around a pivot at 97% of its width and at its top
	 * edge, so it collapses toward the top-right corner; fillAfter leaves it at the shrunk frame.
	 */
	private void startDismissAnimation() {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.1f, 1f,
				0.1f, Animation.RELATIVE_TO_SELF, 0.97f,
				Animation.RELATIVE_TO_SELF, 0);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		mViewParent.startAnimation(scaleAnimation);
	}

	/**
	 * Grows the content from 10% to full size over 200 ms from its top-right corner (pivot x 1, y
	 * 0); fillAfter holds the final full-size frame.
	 */
	private void startShowAnimation(){
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF , 0);
		scaleAnimation.setDuration(200);
		scaleAnimation.setFillAfter(true);
		mViewParent.startAnimation(scaleAnimation);
	}

	/**
	 * Inflates with no parent view group, so the layout root's own layout attributes are not
	 * applied. Binding must come before the RecyclerView calls, because binding is what fills
	 * mViewContent.
	 */
	private void initViews(){
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_main_shop_filter,null);
		ButterKnife.bind(this,rootView);
		mViewContent.setLayoutManager(new GridLayoutManager(context,spanCount));
		adapter = new GridItemAdapter(context);
		mViewContent.setAdapter(adapter);
		// Gap of 10 dp, converted to pixels for this display, that SpaceItemDecoration puts
		// between cells.
		mViewContent.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2Px(context,10)));
	}

	/**
	 * Built on the first show() and reused afterwards, so its listeners are attached only once.
	 */
	private GTDialog dialog;

	public GTMainTaskDialogManager(Context context){
		this.context = context;
	}

	@Override
	public void create() {
		initViews();
	}

	@Override
	public void destroy() {
		dismiss();
	}

	@Override
	public void dismiss() {
		// The guard lets dismiss() run before any show() or while the dialog is already hidden
		// without failing.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * Wired up by the generated view binding. The close button dismisses without touching
	 * selectedPosition, so the dismiss listener reports whatever position is already stored.
	 */
	@OnClick({R.id.dialog_filter_btn_close})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.dialog_filter_btn_close:
				dismiss();
				break;
		}
	}

	@Override
	public void setAdapterDataList(List<DialogGridItemModel> dataList) {
		// Needs create() first, because the adapter is built there. An empty list is ignored by
		// the adapter, which keeps its old items, and the column count is also left as it was.
		adapter.setDataSource(dataList);
		int dataSize = dataList.size();
		// With fewer than 4 items, the column count drops to the item count so they fill one row
		// (3 items give 3 columns). With 4 or more items it goes back to 4.
		if (dataSize > 0){
			RecyclerView.LayoutManager layoutManager = mViewContent.getLayoutManager();
			if ((layoutManager instanceof GridLayoutManager)) {
				((GridLayoutManager)layoutManager).setSpanCount(Math.min(dataSize, spanCount));
			}
		}
	}

	@Override
	public void setDecsInfo(View descInfo) {
		mLayoutDescInfo.setVisibility(View.VISIBLE);
		mLayoutDescInfo.addView(descInfo);
	}

	@Override
	public void setOnFilterClickListener(OnFilterClickLister listener) {
		this.onFilterClickListener = listener;
	}

	@Override
	public void setTitle(String title) {
		if (mViewTitle == null){
			throw new RuntimeException("must invoke 'create' method before setTitle");
		}
		mViewTitle.setText(title);
	}

	@Override
	public void setTitle(int title) {
		if (mViewTitle == null){
			throw new RuntimeException("must invoke 'create' method before setTitle");
		}
		mViewTitle.setText(title);
	}

	@Override
	public void show() {
		show(null);
	}

	@Override
	public void show(View anchor) {
		if (rootView == null){
			throw new RuntimeException("must invoke 'create' method before show");
		}
		if (dialog == null){
			GTDialog.Builder builder = new GTDialog.Builder(context);
			// 计算适配宽度
			float width = SystemUtil.getScreenWidth(context) - (DisplayUtils.dp2Px(context,3) * 2);
			// The scale is the window width as a fraction of the screen width. On a 1080 px screen
			// where 3 dp is 9 px, width is 1080 - 18 = 1062 and the scale is about 0.983.
			builder.setDefaultBg(false).setCustomView(rootView).
					setWindowWidthScale(width / SystemUtil.getScreenWidth(context));
			dialog = builder.build();
			// Listeners set here live as long as the dialog, so every later open and close goes
			// through the same animation and callback path.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					onDialogShown(GTMainTaskDialogManager.this);
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					onDialogDismissed(GTMainTaskDialogManager.this);
					// onFinish receives -1 when no item was preselected or tapped. The flag
					// compares the tapped position with the preselected one.
					if (getOnFilterClickListener(GTMainTaskDialogManager.this) != null){
						getOnFilterClickListener(GTMainTaskDialogManager.this)
								.onFinish(getAdapter(GTMainTaskDialogManager.this).getSelectedPosition(),
										getAdapter(GTMainTaskDialogManager.this).hasSelectionChanged());
					}
				}
			});
		}

		// Places the window top at the anchor's top in window coordinates, less the visible
		// frame's top and a 25 dp margin. For example, an anchor at y 600 with the frame top at 72
		// and a 75 px margin gives params.y = 453.
		if (anchor != null){
			int[] location = new int[2];
			anchor.getLocationInWindow(location);
			Rect visibleFrame = new Rect();
			Window awindow = dialog.getWindow();
			// When getWindow() returns null the anchor is ignored and the dialog opens at its
			// default position.
			if (awindow != null){
				View decorView = awindow.getDecorView();
				decorView.getWindowVisibleDisplayFrame(visibleFrame);
				int marginTop = DisplayUtils.dp2Px(context,25);
				awindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				WindowManager.LayoutParams params = awindow.getAttributes();
				params.gravity = Gravity.TOP;
				params.y = location[1] - visibleFrame.top - marginTop;
				// Pushes the edited attributes back to the dialog's window before show() is
				// called.
				dialog.onWindowAttributesChanged(params);
			}
		}
		dialog.show();
	}

	/**
	 * Dialog显示时动画
	 * @param self 本类实例对象
	 */
	private static void onDialogShown(GTMainTaskDialogManager self){
		self.startShowAnimation();
	}

	/**
	 * Dialog消失时动画
	 * @param self 本类实例对象
	 */
	private static void onDialogDismissed(GTMainTaskDialogManager self){
		self.startDismissAnimation();
	}

	private static OnFilterClickLister getOnFilterClickListener(GTMainTaskDialogManager self){
		return self.onFilterClickListener;
	}

	private static GridItemAdapter getAdapter(GTMainTaskDialogManager self){
		return self.adapter;
	}

	private static GTDialog getDialog(GTMainTaskDialogManager self){
		return self.dialog;
	}

	/**
	 * Adds spacing to the left and bottom of every cell, except that positions 0, 4, 8 and so on,
	 * the first cell of each four-column row, get no left gap.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

		private int spacing;

		public SpaceItemDecoration(int spacing) {
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.left = spacing;
			outRect.bottom = spacing;
			// Tests against 4, not the current span count: with three items in three columns, only
			// position 0 gets no left gap.
			if (parent.getChildLayoutPosition(view) % 4 == 0){
				outRect.left = 0;
			}
		}
	}

	/**
	 * Inner class, so item clicks can reach the enclosing manager's dialog. selectedPosition is
	 * the position to report and confirmedPosition is the one marked selected in the data; both
	 * are -1 when there is none.
	 */
	public class GridItemAdapter extends RecyclerView.Adapter<GridItemViewHolder>{

		private List<DialogGridItemModel> dataList = new ArrayList<>();
		private Context context;
		private int selectedPosition = -1;
		private int confirmedPosition = -1;

		public GridItemAdapter(Context context) {
			this.context = context;
		}

		@Override
		public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(context).
					inflate(R.layout.dialog_main_shop_filter_item,null);
			// Each new item view gets a listener that reads the position stored in its tag by
			// onBindViewHolder and then dismisses the dialog, which leads to onFinish.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedPosition = (int) v.getTag();
					getDialog(GTMainTaskDialogManager.this).dismiss();
				}
			});
			return new GridItemViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(GridItemViewHolder holder, int position) {
			// A model flagged as selected sets both positions, so the preselected item counts as
			// unchanged; if several are flagged, the one bound last wins.
			DialogGridItemModel aModel = dataList.get(holder.getAdapterPosition());
			holder.imageView.setBackgroundResource(aModel.getImgResId());
			if (aModel.isSelected()){
				selectedPosition = holder.getAdapterPosition();
				confirmedPosition = selectedPosition;
			}
			holder.imageView.setSelected(aModel.isSelected());
			holder.textView.setText(aModel.getName());
			// The tag carries the position that the click listener reads back.
			holder.itemView.setTag(position);
		}

		@Override
		public int getItemCount() {
			return dataList.size();
		}

		public void setDataSource(List<DialogGridItemModel> dataList){
			// Null or empty input is ignored, which keeps the previous items and positions.
			if (dataList != null && dataList.size() > 0){
				this.dataList.clear();
				this.dataList.addAll(dataList);
				selectedPosition = -1;
				confirmedPosition = -1;
				notifyDataSetChanged();
			}
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Examples: preselected 1 and tapped 3 gives true; tapping 1 again gives false; no
		 * preselection and a tap on 2 compares -1 with 2 and gives true.
		 */
		public boolean hasSelectionChanged(){
			return confirmedPosition == selectedPosition ? false:true;
		}
	}

	/**
	 * Looks up the image and label views once per inflated item, so binding does not search the
	 * view tree again.
	 */
	public static class GridItemViewHolder extends RecyclerView.ViewHolder{

		public ImageView imageView;
		public TextView textView;

		public GridItemViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.item_img);
			textView = itemView.findViewById(R.id.item_text);
		}
	}
}
