/*
 * A filter entry holding an icon, a name, a selected flag and two optional lists: describe infos
 * and sub items. Setters return this so an entry can be built in one chained expression. Both
 * lists are created lazily and may be null, which the isHas checks treat as empty. Sub item
 * selection is single-choice through setSubItemSelected, and getSelectedSubItem reads it back.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;

/**
 * Model 层
 */
public class GTFilterItem {

	/**
	 * 显示信息
	 */
	public static class DescribeInfo {
		private int icon;
		private String describeInfo;

		public String getDescribeInfo() {
			return describeInfo;
		}

		public int getIcon() {
			return icon;
		}

		public DescribeInfo setDescribeInfo(String describeInfo) {
			this.describeInfo = describeInfo;
			return this;
		}

		public DescribeInfo setIcon(int icon) {
			this.icon = icon;
			return this;
		}

	}

	/**
	 * 二级菜单项
	 */
	public static class SubItem {
		private String name;
		private int type; // 只是作为区分
		private boolean selected;// 是否选中

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public boolean isSelected() {
			return selected;
		}

		public SubItem setName(String name) {
			this.name = name;
			return this;
		}

		public SubItem setSelected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public SubItem setType(int type) {
			this.type = type;
			return this;
		}
	}

	private ArrayList<DescribeInfo> describeInfoList;

	@DrawableRes
	private int itemIcon;

	private String itemName;
	private boolean selected;

	private ArrayList<SubItem> subItemList;

	/**
	 * Creates the list on first use; a null info is still added.
	 */
	public GTFilterItem addDescInfo(DescribeInfo info) {
		if (null == this.describeInfoList) {
			this.describeInfoList = new ArrayList<DescribeInfo>();
		}
		this.describeInfoList.add(info);
		return this;
	}

	/**
	 * A null sub item is ignored.
	 */
	public GTFilterItem addSubItem(SubItem subItem) {
		if (null == subItem) {
			return this;
		}
		if (null == this.subItemList) {
			this.subItemList = new ArrayList<SubItem>();
		}
		this.subItemList.add(subItem);
		return this;
	}

	public ArrayList<DescribeInfo> getDescribeInfoList() {
		return describeInfoList;
	}

	public int getItemIcon() {
		return itemIcon;
	}

	public String getItemName() {
		return itemName;
	}

	/**
	 * Returns the first selected sub item, or null when there is no list or none is selected.
	 */
	public SubItem getSelectedSubItem() {
		if (isHasSubList()) {
			for (SubItem subItem : this.subItemList) {
				if (subItem.isSelected()) {
					return subItem;
				}
			}
		}
		return null;
	}

	public ArrayList<SubItem> getSubItemList() {
		return subItemList;
	}

	/**
	 * True if either list has at least one entry.
	 */
	public boolean hasSubView() {
		return isHasSubList() || isHasDescInfo();
	}

	public boolean isHasDescInfo() {
		return null != this.describeInfoList && this.describeInfoList.size() > 0;
	}

	public boolean isHasSubList() {
		return null != this.subItemList && this.subItemList.size() > 0;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Selects the first sub item and clears the rest; no list means no change.
	 */
	public GTFilterItem resetSubItem() {
		if (isHasSubList()) {
			setSubItemSelected(0);
		}
		return this;
	}

	/**
	 * Replaces the list reference; null is allowed.
	 */
	public GTFilterItem setDescribeInfoList(ArrayList<DescribeInfo> describeViewList) {
		this.describeInfoList = describeViewList;
		return this;
	}

	public GTFilterItem setItemIcon(int itemIcon) {
		this.itemIcon = itemIcon;
		return this;
	}

	public GTFilterItem setItemName(String itemName) {
		this.itemName = itemName;
		return this;
	}

	public GTFilterItem setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	/**
	 * Replaces the list reference; null is allowed.
	 */
	public GTFilterItem setSubItemList(ArrayList<SubItem> subItemList) {
		this.subItemList = subItemList;
		return this;
	}

	/**
	 * 设置选中某个
	 */
	public GTFilterItem setSubItemSelected(int selectedIndex) {
		if (null != this.subItemList && selectedIndex >= 0 && selectedIndex <= this.subItemList.size()) {
			// Exactly the entry at selectedIndex is marked: with 3 sub items and index 1 the flags
			// become false, true, false.
			for (int i = 0; i < this.subItemList.size(); i++) {
				SubItem item = this.subItemList.get(i);
				if (i == selectedIndex) {
					// setSelected returns the same object, so set writes the item back in place.
					this.subItemList.set(i, item.setSelected(true));
				}
				else {
					this.subItemList.set(i, item.setSelected(false));
				}
			}
		}
		return this;
	}

}
