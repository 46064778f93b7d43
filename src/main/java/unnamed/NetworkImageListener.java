package unnamed;

import com.autonavi.gxdtaojin.toolbox.NetworkImageView;

/**
 * Puts a loaded image into its NetworkImageView: the bitmap, or the default image while there is
 * none, or the error image when the load failed. An answer given at once during a layout pass is
 * put in after the pass, as the view may not be changed within it.
 */
public class NetworkImageListener implements NetworkImageLoader.ImageListener {

    private final NetworkImageView view;
    private final boolean isInLayoutPass;

    public NetworkImageListener(NetworkImageView view, boolean isInLayoutPass) {
        this.view = view;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void onResponse(final NetworkImageLoader.ImageContainer response, boolean isImmediate) {
        if (isImmediate && isInLayoutPass) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    onResponse(response, false);
                }
            });
            return;
        }
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (NetworkImageView.getDefaultImageResId(view) != 0) {
            view.setImageResource(NetworkImageView.getDefaultImageResId(view));
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        if (NetworkImageView.getErrorImageResId(view) != 0) {
            view.setImageResource(NetworkImageView.getErrorImageResId(view));
        }
    }
}
