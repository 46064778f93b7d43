/*
 * Shows the audit outcome of one collected record, item by item. A caller starts it through
 * launch, which puts a CheckResultInfo into the intent as a serializable extra. onCreate reads it
 * back, titles the screen from it, then fills one row per checked item: door photo, coordinate,
 * phone, address, category, comment, deletion, navigation and watermark. Each row is a
 * RelativeLayout container holding four TextViews with the same child ids, so a row's name,
 * validity, price and reason are looked up inside their own container. A row whose item is absent
 * is hidden with GONE.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.CheckResultInfo;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPCheckResultDetailsActivity extends CPBaseActivity {
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	/**
	 * Set to this activity in onCreate and passed to ActivityHelper and TitleBar as their Context.
	 */
	private Context activity;
	private Context context;
	/**
	 * Record being displayed. It is null when the intent carried no "result_info" extra, and in
	 * that case showResultDetails changes no rows.
	 */
	private CheckResultInfo resultInfo;
	/**
	 * Row views, four per item (name, validity, price, reason). Each group is assigned only when
	 * its row is shown.
	 */
	private TextView doorNameView, doorValidView, doorPriceView, doorReasonView;
	private TextView coordinateNameView, coordinateValidView,
			coordinatePriceView, coordinateReasonView;
	private TextView phoneNameView, phoneValidView, phonePriceView,
			phoneReasonView;
	private TextView addrNameView, addrValidView, addrPriceView, addrReasonView;
	private TextView categoryNameView, categoryValidView, categoryPriceView,
			categoryReasonView;
	private TextView commentNameView, commentValidView, commentPriceView,
			commentReasonView;
	private TextView deleteNameView, deleteValidView, deletePriceView,
			deleteReasonView;
	private TextView navNameView, navValidView, navPriceView, navReasonView;
	private TextView wateryNameView, wateryValidView, waterPriceView,
			waterReasonView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, since every row and the title
		// container are looked up in it.
		this.setContentView(R.layout.mygold_result_preview_activity);
		activity = this;
		ActivityHelper.getInstance(activity).init();
		// Must run before initTitleBar, which reads the title from resultInfo.
		loadResultInfo();
		initTitleBar();
		showResultDetails();
	}

	private void loadResultInfo() {
		// The key must match the one launch writes. An intent without it leaves resultInfo null.
		resultInfo = (CheckResultInfo) getIntent().getSerializableExtra("result_info");
	}

	private void showResultDetails() {
		// With no record, every row keeps the visibility its layout declares.
		if (resultInfo != null) {
			// 门头照片
			RelativeLayout doorLayout = (RelativeLayout) this
					.findViewById(R.id.p_door_pic);
			// The door photo row is hidden for a deleted record even when a photo exists; a
			// deleted record shows the deletion row below instead.
			if (resultInfo.hasDoorPic() && ! resultInfo.isDeleted()) {
				// The same child ids repeat in every row container, so searching within doorLayout
				// rather than the whole activity picks this row's views.
				doorNameView = (TextView) doorLayout
						.findViewById(R.id.tv_pname);
				doorValidView = (TextView) doorLayout
						.findViewById(R.id.tv_is_inavlid);
				doorPriceView = (TextView) doorLayout
						.findViewById(R.id.tv_price);
				doorReasonView = (TextView) doorLayout
						.findViewById(R.id.tv_reason);

				doorNameView.setText(R.string.pdoor_pic);
				if (resultInfo.isDoorPicValid()) {
					doorValidView.setText(R.string.pvalid);
				} else {
					doorValidView.setText(R.string.pinvalid);
				}
				// A positive price is shown with 元 appended by string concatenation, so the number
				// appears in its default Java text form. A price of zero or less makes the view
				// INVISIBLE, which keeps its space so the row's other views do not shift.
				if (resultInfo.getDoorPicPrice() > 0) {
					doorPriceView.setText(resultInfo.getDoorPicPrice() + "元");
				} else {
					doorPriceView.setVisibility(View.INVISIBLE);
				}
				// TextUtils.isEmpty is true for null as well as an empty string, so either one
				// removes the reason line with GONE. Otherwise the reason is filled in and forced
				// VISIBLE.
				if (TextUtils.isEmpty(resultInfo.getDoorPicReason())) {
					doorReasonView.setVisibility(View.GONE);
				} else {
					doorReasonView.setText(resultInfo.getDoorPicReason());
					doorReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				doorLayout.setVisibility(View.GONE);
			}

			// 坐标
			RelativeLayout coordinateLayout = (RelativeLayout) this
					.findViewById(R.id.p_coordinate);
			// The coordinate, phone, address and category rows follow the door pattern, but each
			// depends only on its own has-check and not on deletion.
			if (resultInfo.hasCoordinate()) {
				coordinateNameView = (TextView) coordinateLayout
						.findViewById(R.id.tv_pname);
				coordinateValidView = (TextView) coordinateLayout
						.findViewById(R.id.tv_is_inavlid);
				coordinatePriceView = (TextView) coordinateLayout
						.findViewById(R.id.tv_price);
				coordinateReasonView = (TextView) coordinateLayout
						.findViewById(R.id.tv_reason);

				coordinateNameView.setText(R.string.pcoordinate);
				if (resultInfo.isCoordinateValid()) {
					coordinateValidView.setText(R.string.pvalid);
				} else {
					coordinateValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getCoordinatePrice() > 0) {
					coordinatePriceView.setText(resultInfo.getCoordinatePrice() + "元");
				} else {
					coordinatePriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getCoordinateReason())) {
					coordinateReasonView.setVisibility(View.GONE);
				} else {
					coordinateReasonView.setText(resultInfo.getCoordinateReason());
					coordinateReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				coordinateLayout.setVisibility(View.GONE);
			}

			// 门头电话
			RelativeLayout phoneLayout = (RelativeLayout) this
					.findViewById(R.id.p_phone);
			if (resultInfo.hasPhone()) {
				phoneNameView = (TextView) phoneLayout
						.findViewById(R.id.tv_pname);
				phoneValidView = (TextView) phoneLayout
						.findViewById(R.id.tv_is_inavlid);
				phonePriceView = (TextView) phoneLayout
						.findViewById(R.id.tv_price);
				phoneReasonView = (TextView) phoneLayout
						.findViewById(R.id.tv_reason);

				phoneNameView.setText(R.string.pphone);
				if (resultInfo.isPhoneValid()) {
					phoneValidView.setText(R.string.pvalid);
				} else {
					phoneValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getPhonePrice() > 0) {
					phonePriceView.setText(resultInfo.getPhonePrice() + "元");
				} else {
					phonePriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getPhoneReason())) {
					phoneReasonView.setVisibility(View.GONE);
				} else {
					phoneReasonView.setText(resultInfo.getPhoneReason());
					phoneReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				phoneLayout.setVisibility(View.GONE);
			}

			// 门头地址
			RelativeLayout addrLayout = (RelativeLayout) this
					.findViewById(R.id.p_addr);
			if (resultInfo.hasAddr()) {
				addrNameView = (TextView) addrLayout.findViewById(R.id.tv_pname);
				addrValidView = (TextView) addrLayout.findViewById(R.id.tv_is_inavlid);
				addrPriceView = (TextView) addrLayout.findViewById(R.id.tv_price);
				addrReasonView = (TextView) addrLayout.findViewById(R.id.tv_reason);

				addrNameView.setText(R.string.paddr);
				if (resultInfo.isAddrValid()) {
					addrValidView.setText(R.string.pvalid);
				} else {
					addrValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getAddrPrice() > 0) {
					addrPriceView.setText(resultInfo.getAddrPrice() + "元");
				} else {
					addrPriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getAddrReason())) {
					addrReasonView.setVisibility(View.GONE);
				} else {
					addrReasonView.setText(resultInfo.getAddrReason());
					addrReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				addrLayout.setVisibility(View.GONE);
			}

			// 门头类别
			RelativeLayout categoryLayout = (RelativeLayout) this.findViewById(R.id.p_category);
			if (resultInfo.hasCategory()) {
				categoryNameView = (TextView) categoryLayout.findViewById(R.id.tv_pname);
				categoryValidView = (TextView) categoryLayout.findViewById(R.id.tv_is_inavlid);
				categoryPriceView = (TextView) categoryLayout.findViewById(R.id.tv_price);
				categoryReasonView = (TextView) categoryLayout.findViewById(R.id.tv_reason);

				categoryNameView.setText(R.string.pcategory);
				if (resultInfo.isCategoryValid()) {
					categoryValidView.setText(R.string.pvalid);
				} else {
					categoryValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getCategoryPrice() > 0) {
					categoryPriceView.setText(resultInfo.getCategoryPrice() + "元");
				} else {
					categoryPriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getCategoryReason())) {
					categoryReasonView.setVisibility(View.GONE);
				} else {
					categoryReasonView.setText(resultInfo.getCategoryReason());
					categoryReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				categoryLayout.setVisibility(View.GONE);
			}

			// 门头评论
			RelativeLayout commentLayout = (RelativeLayout) this.findViewById(R.id.p_comment);
			// Like the door row, the comment row is suppressed for a deleted record.
			if (resultInfo.hasComment() && ! resultInfo.isDeleted()) {
				commentNameView = (TextView) commentLayout.findViewById(R.id.tv_pname);
				commentValidView = (TextView) commentLayout.findViewById(R.id.tv_is_inavlid);
				commentPriceView = (TextView) commentLayout.findViewById(R.id.tv_price);
				commentReasonView = (TextView) commentLayout.findViewById(R.id.tv_reason);

				commentNameView.setText(R.string.pcomment);
				if (resultInfo.isCommentValid()) {
					commentValidView.setText(R.string.pvalid);
				} else {
					commentValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getCommentPrice() > 0) {
					commentPriceView.setText(resultInfo.getCommentPrice() + "元");
				} else {
					commentPriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getCommentReason())) {
					commentReasonView.setVisibility(View.GONE);
				} else {
					commentReasonView.setText(resultInfo.getCommentReason());
					commentReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				commentLayout.setVisibility(View.GONE);
			}

			// 删除
			RelativeLayout deleteLayout = (RelativeLayout) this.findViewById(R.id.p_delete);
			// The deletion row is the inverse: it is shown only for a deleted record. For example,
			// a deleted record that has a comment shows this row and hides both the comment and
			// door rows.
			if (resultInfo.isDeleted()) {
				deleteNameView = (TextView) deleteLayout.findViewById(R.id.tv_pname);
				deleteValidView = (TextView) deleteLayout.findViewById(R.id.tv_is_inavlid);
				deletePriceView = (TextView) deleteLayout.findViewById(R.id.tv_price);
				deleteReasonView = (TextView) deleteLayout.findViewById(R.id.tv_reason);

				deleteNameView.setText(R.string.pdelete);
				if (resultInfo.isDeleteValid()) {
					deleteValidView.setText(R.string.pvalid);
				} else {
					deleteValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getDeletePrice() > 0) {
					deletePriceView.setText(resultInfo.getDeletePrice() + "元");
				} else {
					deletePriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getDeleteReason())) {
					deleteReasonView.setVisibility(View.GONE);
				} else {
					deleteReasonView.setText(resultInfo.getDeleteReason());
					deleteReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				deleteLayout.setVisibility(View.GONE);
			}

			// 显示导航
			RelativeLayout navLayout = (RelativeLayout) this.findViewById(R.id.p_nav);
			// The navigation row follows the same pattern and is keyed only on hasNav.
			if (resultInfo.hasNav()) {
				navNameView = (TextView) navLayout.findViewById(R.id.tv_pname);
				navValidView = (TextView) navLayout.findViewById(R.id.tv_is_inavlid);
				navPriceView = (TextView) navLayout.findViewById(R.id.tv_price);
				navReasonView = (TextView) navLayout.findViewById(R.id.tv_reason);

				navNameView.setText(R.string.pnav);
				if (resultInfo.isNavValid()) {
					navValidView.setText(R.string.pvalid);
				} else {
					navValidView.setText(R.string.pinvalid);
				}
				if (resultInfo.getNavPrice() > 0) {
					navPriceView.setText(resultInfo.getNavPrice() + "元");
				} else {
					navPriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getNavReason())) {
					navReasonView.setVisibility(View.GONE);
				} else {
					navReasonView.setText(resultInfo.getNavReason());
					navReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				navLayout.setVisibility(View.GONE);
			}

			// 水印
			RelativeLayout wateryLayout = (RelativeLayout) this.findViewById(R.id.p_watery);
			if (resultInfo.hasWatery()) {
				wateryNameView = (TextView) wateryLayout.findViewById(R.id.tv_pname);
				wateryValidView = (TextView) wateryLayout.findViewById(R.id.tv_is_inavlid);
				waterPriceView = (TextView) wateryLayout.findViewById(R.id.tv_price);
				waterReasonView = (TextView) wateryLayout.findViewById(R.id.tv_reason);

				wateryNameView.setText(R.string.pwatery);
				// The watermark row is the one exception: its validity text comes straight from
				// getWateryStatus instead of choosing between pvalid and pinvalid.
				wateryValidView.setText(resultInfo.getWateryStatus());
				if (resultInfo.getWateryPrice() > 0) {
					waterPriceView.setText(resultInfo.getWateryPrice() + "元");
				} else {
					waterPriceView.setVisibility(View.INVISIBLE);
				}
				if (TextUtils.isEmpty(resultInfo.getWateryReason())) {
					waterReasonView.setVisibility(View.GONE);
				} else {
					waterReasonView.setText(resultInfo.getWateryReason());
					waterReasonView.setVisibility(View.VISIBLE);
				}
			} else {
				wateryLayout.setVisibility(View.GONE);
			}
		}
	}

	private void initTitleBar() {
		// The TitleBar is built over the title_layout container of this activity's layout.
		titleLayout = (FrameLayout) this.findViewById(R.id.title_layout);
		titleBar = new TitleBar(activity, titleLayout);
		TextView titleView = titleBar.getTitleView();
		// Back button handling is delegated to a CheckResultBackListener that is given this
		// activity.
		titleBar.getBackButton().setOnClickListener(
				new CheckResultBackListener(CPCheckResultDetailsActivity.this));
		titleView.setText(resultInfo.getTitle());
	}

	/**
	 * Entry point for callers. It packs resultInfo under "result_info", the key loadResultInfo
	 * reads, and starts this activity from the given context.
	 */
	public static void launch(Context context, CheckResultInfo resultInfo) {
		Intent intent = new Intent(context, CPCheckResultDetailsActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("result_info", resultInfo);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

}
