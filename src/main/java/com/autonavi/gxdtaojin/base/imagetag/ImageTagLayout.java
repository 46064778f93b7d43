/*
 * Shows one picture with name tags on top of it and turns touches into selecting, dragging, adding
 * and removing those tags. setImage loads the bitmap and its stored rotation, then update rebuilds
 * one TagView per entry in the data's tag list. Each tag keeps its position as fractions of this
 * layout's width and height, and onLayout centres it on that point. handleTouch notes which tag is
 * hit on ACTION_DOWN, drags the selected tag on ACTION_MOVE, and on ACTION_UP selects, deselects
 * or adds a tag. currentTag and editingTag hold the selection, and a tag with empty committed text
 * is dropped when it is committed or deselected.
 */
package com.autonavi.gxdtaojin.base.imagetag;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单张图片的打标布局(图片 + 其上的标签)
 * 
 */
public class ImageTagLayout extends FrameLayout {

	/** 本页所有标签 */
	public List<TagView> tagViews = new ArrayList<TagView>();

	/** 当前选中的标签 */
	public TagView currentTag;

	/** 正在编辑文本的标签 */
	public TagView editingTag;

	protected ImageView imageView;
	protected Callback callback;
	protected PackTaskDataInfo data;

	/** 图片不便于提交时不能加标签 */
	protected boolean unfitToSubmit;

	/**
	 * Degrees applied to imageView; it starts from data.mRotate and each activate adds 90.
	 */
	private int rotateAngle;
	/**
	 * Set by rotation, tag commit and the end of a drag, and never cleared in this class, so it
	 * reports any change since construction.
	 */
	private boolean modified;

	/** 按下时的位置和命中的标签, 用于区分点击和拖动 */
	private float downX, downY;
	/**
	 * Tag under the finger at ACTION_DOWN, or null; it is cleared at ACTION_UP so the next gesture
	 * starts fresh.
	 */
	private TagView touchedTag;
	/**
	 * Once true, the rest of the gesture moves the tag without rechecking the threshold, and
	 * ACTION_UP is not treated as a tap.
	 */
	private boolean dragged;

	public ImageTagLayout(Context context) {
		super(context);
		// Added first so that tags added later are drawn above the picture.
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Description: 设置图片及其已有标签
	 */
	public void setImage(Bitmap bm, PackTaskDataInfo data, boolean unfitToSubmit) {
		this.data = data;
		this.unfitToSubmit = unfitToSubmit;
		imageView.setImageBitmap(bm);
		// data is dereferenced here, so setImage needs a non-null data even though update
		// tolerates null.
		rotateAngle = data.mRotate;
		imageView.setRotation(rotateAngle);
		update();
	}

	/**
	 * Description: 作用于图片: 顺时针旋转90度
	 */
	public void activate() {
		// For example, 270 becomes 0, so the angle cycles through four positions.
		rotateAngle = (rotateAngle + 90) % 360;
		imageView.setRotation(rotateAngle);
		modified = true;
	}

	/**
	 * Description: 按数据重建标签
	 */
	public void update() {
		// Old views are removed and the selection is cleared first, so no field keeps pointing at
		// a view that is no longer attached.
		for (TagView view : tagViews) {
			removeView(view);
		}
		tagViews.clear();
		currentTag = null;
		editingTag = null;
		if (data == null) return;
		for (PackTaskDataInfo.PicTagInfo info : data.mTagArray) {
			addTagView(new TagView(getContext(), info.getmLocX(), info.getmLocY(), info.getmName()));
		}
	}

	/**
	 * Description: 结束本页的标签操作(取消选中和未提交的编辑)
	 */
	public void finish() {
		// The text the tag shows is committed. onTagCommitted then clears currentTag, so the
		// deselect branch below only runs when no edit was pending.
		if (editingTag != null) {
			editingTag.commitText(editingTag.getText().toString());
			onTagCommitted(editingTag);
		}
		if (currentTag != null) {
			currentTag.setSelected(false);
			currentTag = null;
		}
	}

	public int getCurrRotateAngle() {
		return rotateAngle;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Description: 标签文本已提交; 没有文本的标签被去掉
	 */
	public void onTagCommitted(TagView tag) {
		tag.setSelected(false);
		// isEmpty covers both null and "", so a new tag that never got a name disappears here.
		if (TextUtils.isEmpty(tag.committedText)) {
			tagViews.remove(tag);
			removeView(tag);
		}
		editingTag = null;
		currentTag = null;
		modified = true;
	}

	public void release() {
		imageView.setImageBitmap(null);
		callback = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleTouch(event);
		// Returning true keeps MOVE and UP events coming for the same gesture.
		return true;
	}

	/**
	 * Description: 处理触摸: 点标签选中(再点开始编辑), 拖动选中的标签, 点空白处取消选中或加标签
	 */
	public void handleTouch(MotionEvent event) {
		if (callback != null) {
			callback.onLayoutTouch(event);
		}
		float ex = event.getX(), ey = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ex;
			downY = ey;
			dragged = false;
			touchedTag = findTagAt(ex, ey);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the tag that is already selected can be dragged. The threshold uses summed axis
			// distances: from (100,100) to (106,105) gives 11, which is more than 10, so dragging
			// starts. The size checks keep the divisions below from using zero.
			if (touchedTag != null && touchedTag == currentTag && getWidth() > 0 && getHeight() > 0
					&& (dragged || Math.abs(ex - downX) + Math.abs(ey - downY) > 10)) {
				dragged = true;
				// Stored as fractions, e.g. ex 540 on a width of 1080 gives 0.5; requestLayout
				// makes onLayout place the tag again.
				touchedTag.x = ex / getWidth();
				touchedTag.y = ey / getHeight();
				requestLayout();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Branches in order: a drag ends, a tap on a tag, a tap on blank space with a
			// selection, a blank tap where tags can't be added, then a blank tap that adds a tag
			// unless onBlankClick handles it.
			if (dragged) {
				modified = true;
				onTagMoved(touchedTag);
			} else if (touchedTag != null) {
				// 选中的标签即为可编辑的标签
				editingTag = touchedTag;
				// A second tap on the selected tag keeps the selection and only reports it again
				// through the callback.
				if (touchedTag != currentTag) {
					if (currentTag != null) currentTag.setSelected(false);
					currentTag = touchedTag;
					currentTag.select();
				}
				if (callback != null) callback.onTagEvent(touchedTag);
			} else if (currentTag != null) {
				deselect();
			} else if (unfitToSubmit || getWidth() == 0 || getHeight() == 0) {
				if (callback != null) callback.onContentClick();
			} else if (!onBlankClick(event)) {
				addTag(event);
				if (callback != null) callback.onTagEvent(currentTag);
			}
			touchedTag = null;
			break;
		}
	}

	/**
	 * Description: 在触摸位置加一个空标签并开始编辑
	 */
	public void addTag(MotionEvent event) {
		// handleTouch only calls this with a non-zero size. The empty text means the tag is
		// removed on deselect or commit unless a name is committed first.
		TagView tag = new TagView(getContext(), event.getX() / getWidth(), event.getY() / getHeight(), "");
		addTagView(tag);
		currentTag = tag;
		editingTag = tag;
		tag.select();
	}

	/**
	 * Description: 取消选中
	 * @return 是否有选中的标签
	 */
	public boolean deselect() {
		if (currentTag == null) return false;
		currentTag.setSelected(false);
		// Deselecting drops an unnamed tag, as onTagCommitted does.
		if (TextUtils.isEmpty(currentTag.committedText)) {
			tagViews.remove(currentTag);
			removeView(currentTag);
		}
		currentTag = null;
		editingTag = null;
		// null tells the callback that nothing is selected.
		if (callback != null) callback.onTagEvent(null);
		return true;
	}

	/** 标签被拖动后 */
	protected void onTagMoved(TagView tag) {
		if (callback != null) callback.onTagEvent(tag);
	}

	/** 点击空白处; 返回true时不再自动加标签 */
	protected boolean onBlankClick(MotionEvent event) {
		return false;
	}

	private void addTagView(TagView tag) {
		tagViews.add(tag);
		addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private TagView findTagAt(float x, float y) {
		// The first visible tag in list order whose last laid-out bounds contain the point wins,
		// so where tags overlap the earlier added one is hit.
		for (TagView view : tagViews) {
			if (view.getVisibility() == VISIBLE && x >= view.getLeft() && x < view.getRight()
					&& y >= view.getTop() && y < view.getBottom()) {
				return view;
			}
		}
		return null;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 标签以其中心放在比例位置上
		for (TagView view : tagViews) {
			// Centre on the fractional point: x 0.5 on width 1000 with measured width 120 gives
			// left 440. Tags near an edge can extend past the layout.
			int l = (int) (view.x * getWidth()) - view.getMeasuredWidth() / 2;
			int t = (int) (view.y * getHeight()) - view.getMeasuredHeight() / 2;
			view.layout(l, t, l + view.getMeasuredWidth(), t + view.getMeasuredHeight());
		}
	}

	/**
	 * 打标布局回调
	 */
	public interface Callback {

		/**
		 * Receives every touch before the layout acts on it.
		 */
		public void onLayoutTouch(MotionEvent motionEvent);

		// 标签被选中/拖动/新加(取消选中时为null)
		public void onTagEvent(TagView view);

		// 不能加标签时点击了内容
		public void onContentClick();
	}
}
