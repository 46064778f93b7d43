/*
 * Runs a face-capture screen with a speaker toggle, building on `BaseFaceFragment`'s layout and
 * callbacks. `initViews` wires the exit and audio buttons, sets `displayRatio`, and pushes the
 * loading view 41dp down. `adjustLayout` pushes the top view 30dp down and hides the exit button.
 * `audioEnabled` is the shared toggle state: the button flips it, and `onStart` sends it to
 * `callBack` again. Turning audio off and `onPause` both call `faceverify.f.b()`; `onDestroy`
 * releases `faceverify.f.a` when it is set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ui.widget.iOSLoadingView;
import com.veldavan.face.verify.R;

public class FaceAudioFragment extends BaseFaceFragment {
	public static String audioDir = "dtf/audio/";
	public static String faceAudioDir = "dtf/face-audio/";
	public static String audioSuffix = ".mp3";
	public static String signatureKey = "sig";
	public ImageView audioIcon;
	/**
	 * Starts true, so `onStart` reports audio as on until the user taps the toggle.
	 */
	public boolean audioEnabled = true;

	public FaceAudioFragment() {
	}

	@Override
	public void initViews() {
		super.initViews();
		faceverify.f.a();
		displayRatio = 0.74f;

		setExitListener();
		audioIcon = (ImageView) findView(R.id.iv_toyger_audio_icon);
		findView(R.id.btn_toyger_audio).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state flips only when a callback exists; with no callback the icon below is
				// redrawn from the unchanged value, so icon and state stay in step.
				if (callBack != null) {
					audioEnabled = !audioEnabled;
					callBack.onElderAudioSwitch(audioEnabled);
				}
				if (audioIcon != null) {
					audioIcon.setImageDrawable(getResources().getDrawable(
							audioEnabled ? R.mipmap.dtf_audio_on : R.mipmap.dtf_audio_off));
					if (!audioEnabled) {
						faceverify.f.b();
					}
				}
			}
		});
		// A null result passes the cast, but a view of another type throws `ClassCastException`;
		// the layout-params cast also assumes a `LinearLayout` parent.
		final View loadingView = (iOSLoadingView) findView(R.id.loading_view);
		if (loadingView != null) {
			LinearLayout.LayoutParams layoutParams
					= (LinearLayout.LayoutParams)loadingView.getLayoutParams();
			layoutParams.setMargins(layoutParams.getMarginStart(),
					DimensionUtil.dpToPx(loadingView.getContext(), 41), layoutParams.getMarginEnd(), 0);
		}
		RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "suitable");
	}

	@Override
	public int getLayoutId() {
		return R.layout.dtf_activity_toyger_suitable;
	}

	@Override
	public void adjustLayout(double scaleWidth, double scaleHeight) {
		super.adjustLayout(scaleWidth, scaleHeight);

		View topView = getTopView();
		if (topView != null) {
			FrameLayout.LayoutParams layoutParams
					= (FrameLayout.LayoutParams)topView.getLayoutParams();
			layoutParams.setMargins(layoutParams.getMarginStart(),
					DimensionUtil.dpToPx(topView.getContext(), 30), layoutParams.getMarginEnd(), 0);
			// Reassigning the params makes the view take the new top margin.
			topView.setLayoutParams(layoutParams);
		}
		View exitButton = getExitButton();
		if (exitButton != null) {
			// The exit listener from `setExitListener` stays attached, but the hidden button
			// cannot be tapped while this layout is in effect.
			exitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void disableExitButton() {
		super.disableExitButton();
		View exitButton = getExitButton();
		if (exitButton != null) {
			exitButton.setEnabled(false);
		}
	}

	public View getTipsView() {
		return findView(R.id.face_common_tips);
	}

	public View getExitButton() {
		return findView(R.id.btn_exit);
	}

	public void setExitListener() {
		View exitView = getExitButton();
		if (exitView != null) {
			exitView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (closeCallBack != null) {
						closeCallBack.onClose();
					}

				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (faceverify.f.a != null) {
			faceverify.f.a.release();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(callBack != null){
			// Sends the current toggle value again on each start, so the callback holder matches
			// the icon after the fragment returns to the foreground.
			callBack.onElderAudioSwitch(audioEnabled);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		faceverify.f.b();
	}
}
