/*
 * A ViewPager that shows a list of task pictures, one PageTagLayout per page, on which tags can be
 * added, selected, edited, moved and removed. setImageList (or setData, which wraps it) appends
 * the given list to imagePaths, builds a TagPagerAdapter over that same list and jumps to the
 * start page. The adapter records each page layout it creates in layouts and drops it when the
 * page is destroyed. Most public methods then scan layouts for the entry whose position equals
 * getCurrentItem() or a given index, so they need setImageList to have run first. Page-layout
 * events reach callers through pageListener, while tagListener decides tag moves and blank clicks.
 */
package com.autonavi.gxdtaojin.base.imagetag;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Description:图片滑动查看
 * 
 */
public class SlideImageTagView extends ViewPager {

	public SlideImageTagView(Context context) {
		super(context);
	}

	/** 图片路径 */
	public List<PackTaskDataInfo> imagePaths = new ArrayList<PackTaskDataInfo>();

	/** 滑动适配器 */
	public TagPagerAdapter pagerAdapter;

	/** 打标布局回调 */
	public OnTagPageListener pageListener;

	/** 标签编辑回调(setData) */
	public TagImageListener tagListener;

	/** 在初始化时跳过的位置 */
	public List<Integer> skipPositions = new ArrayList<Integer>();

	public SlideImageTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always declining to intercept means child pages get touch events first, so paging
		// happens only through events that reach onTouchEvent.
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any exception from ViewPager's own touch handling is printed, and the event is reported
		// as not handled.
		try{
			return super.onTouchEvent(ev);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Description: 获取当前展示tag个数
	 * @return 当前页tag个数或0
	 * @return int
	 */
	public int getTagCount() {
		// layouts holds only pages that are instantiated and not yet destroyed, so when the
		// current page has no live layout this returns 0.
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				return layout.tagViews.size();
			}
		}
		return 0;
	}

	/**
	 * Description: 刷新adapter
	 */
	public void notifyAdapterChanged() {
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Description: 作用于当前页的图片
	 */
	public void activateCurrentPage() {
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				layout.activate();
				break;
			}
		}
	}

	/**
	 * Description: 更新当前页相应布局
	 */
	public void updateCurrentPage() {
		// Unlike activateCurrentPage and finishCurrentPage there is no break, so every layout
		// whose position matches is updated.
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				layout.update();
			}
		}
	}
	
	/**
	 * Description: 作用当前页的图片
	 */
	public void finishCurrentPage() {
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				layout.finish();
				break;
			}
		}
	}

	/**
	 * Description: 获取每个图片tag信息
	 * @param index
	 * @param para
	 * @return void
	 */
	public void fillTagInfo(int index, PackTaskDataInfo para) {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == index) {
				PackTaskDataInfo.PicTagInfo info;
				TagView view;
				// The array is cleared before refilling so repeated calls replace the tags rather
				// than append them. Tags with empty text are skipped, so with 3 tag views and one
				// empty, mTagCount becomes 2.
				para.mTagArray.clear();
				for (int i = 0; i < layout.tagViews.size(); i++) {
					view = layout.tagViews.get(i);
					if (TextUtils.isEmpty(view.getText()))
						continue;

					info = new PackTaskDataInfo.PicTagInfo(view.x, view.y, view.getText().toString());
					para.mTagArray.add(info);
				}
				para.mTagCount = para.mTagArray.size();
				
				para.mRotate = layout.getCurrRotateAngle();
				
				// A page flagged 1 is switched to 0 once it holds at least one texted tag; nothing
				// here sets it back to 1.
				if(para.mNotEdit == 1 && para.mTagArray.size() > 0) {
					para.mNotEdit = 0;
				}
			}
		}

	}

	/**
	 * Description: 隐藏除当前编辑tagview之外的view
	 * @return void
	 */
	public void hideOtherTags() {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				for (TagView view : layout.tagViews) {
					// The selected tag stays visible; commitCurrentTagText makes all of them
					// visible again.
					if(view == layout.currentTag) continue;
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Description: 提交标签文本
	 * @param text
	 * @param isCancelEdit 是否取消本次编辑(如果true, text将无效)
	 * @return TagView 编辑的tagview
	 */
	public TagView commitCurrentTagText(String text, boolean isCancelEdit) {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				// The editing tag is used here, not currentTag.
				TagView tag = layout.editingTag;
				if (tag != null) {
					if(isCancelEdit) {
						// On cancel the tag recommits its own existing text, so the text argument
						// (null from cancelTagEdit) is never read.
						tag.commitText(tag.getText().toString());
					}else {
						tag.commitText(text);
						tag.setText(text);
					}
					layout.onTagCommitted(tag);

					for (TagView view : layout.tagViews) {
						view.setVisibility(View.VISIBLE);
					}
					return tag;
				}
				// The current page exists but has no editing tag, so the loop stops and null is
				// returned.
				break;
			}
		}
		return null;
	}

	/**
	 * Description:移除某一项
	 * 
	 * @param index
	 * @return void
	 */
	public void removeItem(int index) {

		// An out-of-range index throws, is caught and printed, and leaves the list unchanged.
		// Since getItemPosition returns POSITION_NONE, the refresh rebuilds every page and later
		// pages shift down one position.
		try {
			imagePaths.remove(index);
			pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Description: 获取当前tag
	 * 
	 * @return not null:当前tag或null
	 * @return TagView
	 */
	public TagView getCurrTag() {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				return layout.currentTag;
			}
			
		}
		return null;
	}

	/**
	 * 获取图片个数
	 * 
	 * @return int
	 */
	public int getSize() {
		return imagePaths == null ? 0 : imagePaths.size();
	}

	/**
	 * Description:
	 * 
	 * @param paths
	 *            图片路径
	 * @param index
	 *            起始页
	 * @param listener
	 *            事件回调
	 * @return void
	 */
	public void setImageList(List<PackTaskDataInfo> paths, int index, OnTagPageListener listener) {

		pageListener = listener;
		// Clamps the start page into range: with 5 pictures, 7 becomes 4 and -1 becomes 0. With an
		// empty list and a non-negative index the result is -1.
		index = index < 0 ? 0 : index >= paths.size() ? paths.size() - 1 : index;

		// With more than 3 pictures and a start page of 2 or more, the first pages are marked so
		// that instantiateItem, run during setAdapter and setCurrentItem, does not decode their
		// images: start 2 skips {0}, start 3 or more skips {0, 1}.
		if (paths.size() > 3 && index >= 2) {
			skipPositions.add(0);
			if(index > 2) skipPositions.add(1);
		}
		
		// addAll appends, so a second call keeps the pictures from the first one.
		imagePaths.addAll(paths);
		pagerAdapter = new TagPagerAdapter(imagePaths);
		setAdapter(pagerAdapter);
		setCurrentItem(index);
		// Cleared once the first pages are built, so later page creation loads images normally.
		skipPositions.clear();

		// The listener is set after setCurrentItem, so the initial jump does not report
		// onPageChanged.
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (pageListener != null) {
					pageListener.onPageChanged(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Description: 设置图片及标签编辑回调; 点击空白处由listener决定是否加标签
	 */
	public void setData(List<PackTaskDataInfo> paths, int index, final TagImageListener listener) {
		tagListener = listener;
		// Image-load failure is reported as onPageSelected, content clicks and raw layout touches
		// are ignored, and the bad-point check decides isUnfitToSubmit.
		setImageList(paths, index, new OnTagPageListener() {

			@Override
			public void onImageLoadFailed(int position) {
				listener.onPageSelected(position);
			}

			@Override
			public void onTagEvent(int position, TagView tag) {
				listener.onTagClicked(position, tag);
			}

			@Override
			public void onPageChanged(int newPosition) {
				listener.onPageChanged(newPosition);
			}

			@Override
			public void onContentClick() {
			}

			@Override
			public void onLayoutTouch(int position, MotionEvent motionEvent) {
			}

			@Override
			public boolean isUnfitToSubmit(int position) {
				return listener.isBadPoint(position);
			}
		});
	}

	/**
	 * Description: 当前页是否允许编辑/删除标签(坏点图片不允许)
	 */
	public boolean canEdit() {
		// With no listener set, editing is allowed.
		return pageListener == null || !pageListener.isUnfitToSubmit(getCurrentItem());
	}

	/**
	 * Description: 在当前页触摸位置加标签
	 */
	public void addTag(MotionEvent motionEvent) {
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				layout.addTag(motionEvent);
				break;
			}
		}
	}

	/**
	 * Description: 删除当前页选中的标签
	 */
	public void removeTag() {
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem() && layout.currentTag != null) {
				// Removal passes null text through the same commit and onTagCommitted path that
				// commitCurrentTagText uses.
				layout.currentTag.commitText(null);
				layout.onTagCommitted(layout.currentTag);
				break;
			}
		}
	}

	/**
	 * Description: 取消新加标签的编辑(没有文本的标签被去掉)
	 */
	public void cancelTagEdit() {
		// Because isCancelEdit is true, the null text is ignored and the editing tag keeps its
		// text.
		commitCurrentTagText(null, true);
	}

	/**
	 * Description: 取消某一页的标签选中
	 * @return 该页是否有选中的标签
	 */
	public boolean hasTagAt(int position) {
		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == position) {
				// The check is done by calling deselect, so it also clears the page's selection. A
				// page with no live layout gives false.
				return layout.deselect();
			}
		}
		return false;
	}

	/**
	 * Description: 将事件转给当前页
	 * @param motionEvent
	 * @return void
	 */
	public void forwardTouchToCurrentPage(MotionEvent motionEvent) {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				layout.handleTouch(motionEvent);
				break;
			}
		}
	}

	/**
	 * Description: 判断当前页tag编辑是否已完成
	 * @return boolean
	 */
	public boolean isCurrentTagEditDone() {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == getCurrentItem()) {
				// Editing counts as done when the selected tag is the editing tag, including when
				// both are null. A current page without a live layout also counts as done.
				return layout.currentTag == layout.editingTag;
			}
		}

		return true;
	}

	/**
	 * Description: 判断某一页数据是否被修改过(比如在tag上编辑)
	 * @param position
	 * @return boolean
	 */
	public boolean isPageModified(int position) {

		for (PageTagLayout layout : pagerAdapter.layouts) {
			if (layout.position == position) {
				return layout.isModified();
			}
		}

		return false;
	}

	/**
	 * 负责布局的滑动
	 * 
	 */
	public class TagPagerAdapter extends PagerAdapter {

		/**
		 * The same list object as imagePaths, so removeItem's change is seen by getCount.
		 */
		public List<PackTaskDataInfo> pathList;
		public List<PageTagLayout> layouts = new ArrayList<PageTagLayout>();
		public DisplayImageOptions displayOptions;

		public TagPagerAdapter(List<PackTaskDataInfo> pathList) {

			this.pathList = pathList;
			// Bitmaps are cached in memory only and decoded as RGB_565.
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((PageTagLayout) object).release();
			// Removing the destroyed layout keeps layouts limited to live pages, which the
			// position scans rely on.
			layouts.remove(object);
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pathList == null ? 0 : pathList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged recreate all pages, so each
			// layout's position is rebuilt after a removal.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The layout is registered even when its image is skipped. A skipped page gets no
			// setImage until the adapter recreates it.
			PageTagLayout layout = new PageTagLayout(getContext(), position);
			layouts.add(layout);
			
			if(!skipPositions.contains(position)) {
				PackTaskDataInfo path = pathList.get(position);
				// The image is decoded synchronously on the calling thread, sized to the pager's
				// current width and height.
				Bitmap bm = ImageLoader.getInstance().loadImageSync(Uri.fromFile(new File(path.mPictruePath)).toString()
						,new ImageSize(container.getWidth(), container.getHeight())
						,displayOptions);
				// A null bitmap or a missing file counts as a failure. The bitmap is dropped so
				// that setImage receives null.
				if(bm == null || (bm != null && !new File(path.mPictruePath).exists())) {
					if(pageListener != null) {
						pageListener.onImageLoadFailed(position);
					}
					bm = null;
				}
	
				// The third argument is the page's unfit-to-submit flag, false when no listener is
				// set.
				layout.setImage(bm, path,pageListener == null ? false: pageListener.isUnfitToSubmit(position));
			}else {
				// Removed by value through Integer.valueOf, not by index, so only that one skip
				// mark is consumed.
				skipPositions.remove(Integer.valueOf(position));
			}
			
			
			((ViewPager) container).addView(layout);
			return layout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


	}

	public class PageTagLayout extends ImageTagLayout {
		
		/**
		 * The index this layout was created for. Since layouts are rebuilt on data change, it
		 * stays matched to imagePaths.
		 */
		public int position;

		public PageTagLayout(Context context, int position) {
			super(context);
			this.position = position;
			
			// Each layout callback is forwarded with this page's position, and only while
			// pageListener is set.
			setCallback(new Callback() {
				
				@Override
				public void onLayoutTouch(MotionEvent motionEvent) {
					if(pageListener != null) {
						pageListener.onLayoutTouch(PageTagLayout.this.position,motionEvent);
					}
				}

				@Override
				public void onTagEvent(TagView view) {
					if(pageListener != null) {
						pageListener.onTagEvent(PageTagLayout.this.position,view);
					}
				}

				@Override
				public void onContentClick() {
					if(pageListener != null) {
						pageListener.onContentClick();
					}
				}
			});
		}

		@Override
		protected void onTagMoved(TagView tag) {
			// A set tagListener, that is after setData, takes over move handling from the base
			// layout.
			if (tagListener != null) {
				tagListener.onTagMoved();
			} else {
				super.onTagMoved(tag);
			}
		}

		@Override
		protected boolean onBlankClick(MotionEvent event) {
			// Returns true only when a tagListener received the blank click.
			if (tagListener == null) return false;
			tagListener.onBlankClick(position, event);
			return true;
		}
	}
	
	/**
	 * 打标布局回调
	 * 
	 */
	public interface OnTagPageListener {
		
		//某一页图片未加载出来
		public void onImageLoadFailed(int position);

		//tag回调
		public void onTagEvent(int position,TagView tag);
		
		//翻页时回调
		public void onPageChanged(int newPosition);
		
		//私有布局内容被点击
		public void onContentClick();
		
		/**
		 * Raw touch on a page layout, with that page's position; the setData wrapper ignores it.
		 */
		public void onLayoutTouch(int position,MotionEvent motionEvent);

		//根据图片判断是否不便于提交任务
		public boolean isUnfitToSubmit(int position);
	}

	/**
	 * 标签编辑回调(setData)
	 */
	public interface TagImageListener {

		/**
		 * Called after a tag is dragged, replacing the base layout's own handling.
		 */
		public void onTagMoved();

		public void onPageChanged(int nowPage);

		//某一页图片未加载出来
		public void onPageSelected(int index);

		//点击了图片空白处
		public void onBlankClick(int index, MotionEvent event);

		//标签被选中(取消选中时为null)
		public void onTagClicked(int index, TagView tag);

		/**
		 * True marks the page as a bad point: canEdit then refuses edits, and the flag is passed
		 * to the page's setImage.
		 */
		public boolean isBadPoint(int index);
	}
	
}
