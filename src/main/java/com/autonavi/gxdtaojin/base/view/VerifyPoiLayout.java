/*
 * Inflates its item layout through the generated view binding into this vertical LinearLayout and
 * copies each bound view into a public final field. The fields are set once in the constructor, so
 * they point to the same views for the life of this layout; the binding object itself is not kept.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.databinding.VerifyPoiLayoutBinding;

/**
 * 核实POI的一项：名称、奖励、帮助按钮、照片列表和文字输入行。
 * The item's views are exposed as fields, as screens fill them in directly.
 */
public class VerifyPoiLayout extends LinearLayout {
	public final TextView tvName;
	public final TextView tvPrice;
	public final ImageView ivHelp;
	public final TextView tvVerified;
	public final TextView tvDoorTip;
	public final ImageListView imageListView;
	public final RelativeLayout layoutInput;
	public final TextView tvInput;
	public final EditText etInput;

	public VerifyPoiLayout(Context context) {
		this(context, null);
	}

	public VerifyPoiLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Passing true attaches the inflated views as children of this layout, which
		// setOrientation above stacks vertically.
		VerifyPoiLayoutBinding binding = VerifyPoiLayoutBinding.inflate(LayoutInflater.from(context), this, true);
		tvName = binding.tvName;
		tvPrice = binding.tvPrice;
		ivHelp = binding.ivHelp;
		tvVerified = binding.tvVerified;
		tvDoorTip = binding.tvDoorTip;
		imageListView = binding.imageListView;
		layoutInput = binding.layoutInput;
		tvInput = binding.tvInput;
		etInput = binding.etInput;
	}
}
