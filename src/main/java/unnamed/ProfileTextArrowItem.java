/*
 * Backs one row of the profile list, which shows a title, a content text or hint, an icon and an
 * optional arrow. The cell reads these through the data-source methods once reloadViewByData binds
 * it, and clicks go to the ArrowClickListener. When setPicker binds a city picker, address choices
 * arrive in onChange, which expects a "province city" string, shows a loading dialog and sends the
 * region to the server through saveRegion. The callbacks store the returned basic info in
 * UserProfilePrefs, dismiss the dialog and show a result toast.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.profile.model.GTProfileViewModel;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.function.profile.utils.GTCitySelectHolder;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileTextArrowTableViewCell;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 文本箭头的实体类
 */
public class ProfileTextArrowItem extends GTProfileViewModel implements GTProfileTextArrowTableViewCell.TextArrowDataSource, GTCitySelectHolder.onSelectAddressChange {

	public String title;
	public int contentColor;
	public String content;
	public boolean showArrow;

	public int checkedImageRes;
	public boolean checked;
	public String contentHint;
	public int contentHintColor;

	// 箭头点击回调
	public ArrowClickListener arrowClickedListener;

	/**
	 * Both references start as null and are filled by reloadViewByData and setPicker; onChange
	 * calls get on them directly, so both must be set first.
	 */
	public WeakReference<View> viewRef = null;
	public WeakReference<GTCitySelectHolder> pickerRef = null;

	/**
	 * Must be set through setUserProfileInfo for an address change to be saved; saveRegion writes
	 * the chosen region into it.
	 */
	public GTUserProfileInfo userProfileInfo = null;

	/**
	 * 构造函数
	 *
	 * @param title        标题
	 * @param content      内容
	 * @param contentColor 内容的颜色值
	 * @param contentHint  提示文字
	 * @param checked      是否选中
	 * @param showArrow    是否有箭头
	 */
	public ProfileTextArrowItem(int viewType,
	                            boolean fold,
	                            String title,
	                            String content,
	                            int checkedImageRes,
	                            int contentColor,
	                            String contentHint,
								int contentHintColor,
	                            boolean checked,
	                            boolean showArrow,
	                            ArrowClickListener arrowClickedListener) {
		super(viewType, 1, fold);
		this.title = title;
		this.contentColor = contentColor;
		this.content = content;
		this.showArrow = showArrow;

		this.checkedImageRes = checkedImageRes;
		this.checked = checked;
		this.contentHint = contentHint;
		this.contentHintColor = contentHintColor;
		this.arrowClickedListener = arrowClickedListener;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public int getContentColor() {
		return this.contentColor;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public String getPlaceholder() {
		return this.contentHint;
	}

	@Override
	public int getPlaceholderColor() {
		return this.contentHintColor;
	}

	@Override
	public boolean isSelected() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public boolean isArrowVisible() {
		return this.showArrow;
	}

	@Override
	public int getIconResId() {
		return this.checkedImageRes;
	}

	@Override
	public void onItemClick() {
		// With no listener, the click is ignored.
		if (this.arrowClickedListener != null) {
			this.arrowClickedListener.onClicked(this);
		}
	}

	@Override
	public void reloadViewByData(View view) {
		// Held weakly so onChange can rebind this same view after the content changes, without
		// keeping the view alive.
		this.viewRef = new WeakReference<>(view);
		if (view instanceof GTProfileTextArrowTableViewCell) {
			((GTProfileTextArrowTableViewCell) view).setDataSource(this);
		}
	}

	/**
	 * 设置或更改 箭头点击的回调函数
	 *
	 * @param listener
	 */
	public void setArrowClickedListener(ArrowClickListener listener) {
		this.arrowClickedListener = listener;
	}

	@Override
	public void onChange(String address) {
		// Content is updated first, so the new address stays in the model even when the view or
		// picker is gone.
		this.content = address;
		if (this.viewRef.get() == null || this.pickerRef.get() == null) {
			return;
		}
		reloadViewByData(this.viewRef.get());
		// Splits on single spaces: "A B" gives province A and city B. A single word, or missing
		// profile info, skips the save.
		String[] regions = this.content.split(" ");
		if (regions.length >= 2 && this.userProfileInfo != null) {
			TrackingEvents.trackAddressChangeConfirm(this.viewRef.get().getContext());
			// The saveRegion callbacks dismiss this loading dialog again.
			this.pickerRef.get().getOwner().showLoading("正在保存数据");
			saveRegion(regions[0], regions[1]);
		}
	}

	public void setUserProfileInfo(GTUserProfileInfo userProfileInfo) {
		this.userProfileInfo = userProfileInfo;
	}

	/**
	 * 绑定地址选择器
	 *
	 * @param picker GTCitySelectHolder 对象
	 */
	public void setPicker(GTCitySelectHolder picker) {
		// A null picker still gives a reference whose get returns null, and applySelectedRegion
		// and the callbacks check for that.
		this.pickerRef = new WeakReference<>(picker);
		if (picker != null) {
			// setSelectAddressChange links the picker back to this item, so picker changes arrive in onChange.
			pickerRef.get().setSelectAddressChange(this);
		}
	}

	/**
	 * 更新选择器中的显示内容
	 */
	public void applySelectedRegion() {
		if (pickerRef.get() == null) {
			return;
		}
		String[] regions = this.content.split(" ");
		// The wheel is preset only when the content has at least two parts; the panel opens either
		// way.
		if (regions.length >= 2) {
			pickerRef.get().setCurLocatioin(regions[0], regions[1]);
		}
		pickerRef.get().showWheelPanel();
	}

	public final void saveRegion(final String province, final String city) {
		AnyRequest params = new AnyRequest();
		params.setRequestType(1);
		params.setUrl(Urls.consummateUserInfo);
		// The profile object is changed before the request goes out and is not restored if the
		// save fails.
		userProfileInfo.province = province;
		userProfileInfo.city = city;
		userProfileInfo.fillRequest(params);
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse anyResponse) {
				try {
					// Success needs errno 0 in the body. A missing user_info gives an empty
					// string, which the JSONObject constructor rejects, so that case ends with the
					// failure toast.
					JSONObject responseData = new JSONObject(anyResponse.getData().toString());
					if (responseData.optInt("errno") == 0) {
						JSONObject user_info = new JSONObject(responseData.optString("user_info"));
						UserProfilePrefs.saveBasicInfo(user_info.optString("name"), user_info.optString("province"), user_info.optString("city"),
								user_info.optString("mobile"), user_info.optString("qqnum"), user_info.optString("email"));
						if (pickerRef.get() != null) {
							pickerRef.get().getOwner().dismissDialog();
							ToastUtils.show("所在地区保存成功");
						}
						// Returning here stops the failure toast below from also running.
						return;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Reached when errno is not 0 or when the body could not be parsed.
				if (pickerRef.get() != null) {
					pickerRef.get().getOwner().dismissDialog();
					ToastUtils.show("所在地区未保存成功");
				}

			}

			@Override
			public void onFailure(Throwable error) {
				if (pickerRef.get() != null) {
					pickerRef.get().getOwner().dismissDialog();
					ToastUtils.show("所在地区未保存成功");
				}
			}
		});
	}

	/**
	 * 点击箭头的接口
	 */
	public interface ArrowClickListener {
		void onClicked(ProfileTextArrowItem data);
	}

}
