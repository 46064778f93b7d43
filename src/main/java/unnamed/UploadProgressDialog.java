/*
 * Upload progress dialog. onCreate inflates the layout and binds the text views, the bar and the
 * close button; after that, resetProgress and updateProgress drive the display. The close button
 * reports to an optional SubmitListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class UploadProgressDialog extends AlertDialog {
    public TextView uploadingText;
    public TextView totalText;
    public ProgressBar progressBar;

    public SubmitListener listener;
    public static interface SubmitListener{
        void onClose();
    }

    public UploadProgressDialog(Context context) {
        super(context);
    }

    public static SubmitListener getListener(UploadProgressDialog dialog) {
        return dialog.listener;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreate to have run, since the views are null until then. The bar max of 100 makes
     * progress a percentage.
     */
    public void resetProgress() {
        this.totalText.setText("%");
        this.progressBar.setMax(100);
    }

    /**
     * Example: 42.7 shows "42.7" in the text and sets the bar to 42, because the cast truncates;
     * the bar also leaves indeterminate mode.
     */
    public void updateProgress(double progress) {
        this.uploadingText.setText(String.valueOf(progress));
        this.progressBar.setProgress((int)progress);
        this.progressBar.setIndeterminate(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reward_rec_submit_process_bar_layout);
        this.uploadingText = (TextView)this.findViewById(R.id.tv_uploading_num);
        this.totalText = (TextView)this.findViewById(R.id.tv_total_num);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress);
        TextView textView = (TextView)this.findViewById(R.id.submit_closebtn);
        textView.setOnClickListener(new View.OnClickListener() {
            // Only notifies the listener and does not dismiss the dialog; with no listener set,
            // the click does nothing.
            @Override
            public void onClick(View view) {
                if (UploadProgressDialog.this.listener !=null)
                    UploadProgressDialog.this.listener.onClose();
            }
        });
    }

    @Override
    public void setMessage(CharSequence charSequence) {
        super.setMessage(charSequence);
    }

}
