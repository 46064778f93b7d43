/*
 * Wraps ImageTagInputView as its own delegate, turning its requests for a match list into POI-name
 * lookups near the given coordinates, and relays the picked name and the close to a separate outer
 * delegate. show records the coordinates, resets selected and attaches the input to the activity's
 * content view, so the context must be an Activity. Responses are checked against currentQuery so
 * only the latest key's results replace the match list.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片标签名称输入框：在当前Activity上显示ImageTagInputView，按图片经纬度从服务器取附近POI名称作为匹配列表
 */
public class ImageNameSuggestView extends ImageTagInputView implements ImageTagInputView.ImageTagInputViewDelegate {

	public interface ImageNameSuggestViewDelegate {
		// 输入框关闭; isCancel为true表示未选择任何名称
		public void imageNameSuggestViewClosed(boolean isCancel);

		public void imageNameSuggestViewSelectText(String text);
	}

	private ImageNameSuggestViewDelegate nameDelegate;
	private int taskType;
	private String lat;
	private String lng;
	private String currentQuery;
	private boolean selected;

	public ImageNameSuggestView(Context context) {
		super(context);
		// Registers this object with the parent view so its select and request callbacks arrive
		// here; the public setDelegate below only sets the outer delegate.
		super.setDelegate(this);
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public void setDelegate(ImageNameSuggestViewDelegate delegate) {
		this.nameDelegate = delegate;
	}

	public void show(String lat, String lng, String oldText) {
		this.lat = lat;
		this.lng = lng;
		selected = false;
		showInView((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content), oldText);
	}

	public boolean isShowing() {
		return getParent() != null;
	}

	@Override
	public void hide() {
		// Read before super.hide detaches the view; a hide while not showing reports no close.
		boolean showing = isShowing();
		super.hide();
		if (!showing) {
			return;
		}
		// ImageTagInputView hides before it reports a selection, so the close is reported after it
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (nameDelegate != null) {
					nameDelegate.imageNameSuggestViewClosed(!selected);
				}
			}
		});
	}

	@Override
	public void imageTagInputViewSelectData(ImageTagInputViewListData data) {
		// Set before the close that hide posts runs, so that close reports isCancel as false after
		// a pick.
		selected = true;
		if (nameDelegate != null) {
			nameDelegate.imageNameSuggestViewSelectText(data.text);
		}
	}

	@Override
	public void imageTagInputViewRequestMatchList(final String key) {
		// Remembered so that a slower response for an earlier key is dropped in onSuccess.
		currentQuery = key;
		AnyRequest request = new AnyRequest();
		request.setRequestType(0);
		request.setUrl(Urls.areaSuggestPoi);
		// Missing coordinates are sent as empty strings rather than left out.
		request.addParam("lng", lng == null ? "" : lng);
		request.addParam("lat", lat == null ? "" : lat);
		request.addParam("key", key);
		request.addParam("task_type", String.valueOf(taskType));
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

			@Override
			public void onFailure(Throwable throwable) {
			}

			@Override
			public void onSuccess(AnyResponse anyResponse) {
				// 只用最近一次输入的结果
				if (!key.equals(currentQuery) || anyResponse == null || anyResponse.getData() == null) {
					return;
				}
				try {
					JSONObject objs = new JSONObject(anyResponse.getData().toString());
					// A non-zero errno, like any parse error below, leaves the current match list
					// unchanged.
					if (objs.getInt("errno") != 0) {
						return;
					}
					JSONArray array = objs.getJSONArray("list");
					List<ImageTagInputViewListData> list = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						list.add(new ImageTagInputViewListData(ImageTagInputViewListData.TYPE_SERVER,
								array.getJSONObject(i).getString("name")));
					}
					setMatchList(list);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}
}
