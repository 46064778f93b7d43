/*
 * Builds a fixed-width, centred dialog that shows a text and a rank image, and reports a tap on
 * its OK button to a listener before closing. All views are set up in onCreate, so the
 * constructor's values are read only when the dialog is first created.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * @describe  新手等级到达提示弹窗
 */
public class RankCoreDialog extends Dialog {

    private static final String TAG=RankCoreDialog.class.getSimpleName();

    private String content;
    private OkListener listener;
    private int userRank;

    public RankCoreDialog(Activity activity, OkListener listener, String content, int userRank) {
        super(activity, R.style.CustomDialog);
        this.listener = listener;
        this.content = content;
        this.userRank=userRank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_core_dialog);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The fixed width is given in dp and converted for the screen by DisplayUtils.
        lp.width = DisplayUtils.dp2Px(getContext(), 261);
        dialogWindow.setGravity(Gravity.CENTER);
        setupViews();
    }

    private void setupViews() {
        TextView tvName = (TextView) findViewById(R.id.dialog_name);
        tvName.setText(content);

        /* image */
        ImageView rankImage= (ImageView) findViewById(R.id.rank_dialog_img);

        TextView nameRankView= (TextView) findViewById(R.id.dialog_name_rank_tip);

        // Only ranks 3 and 6 change anything; any other value keeps the layout's defaults for both
        // the image and the tip text.
        if(userRank== 3){
            rankImage.setBackgroundResource(R.drawable.junior_blue_bg);
            nameRankView.setVisibility(View.VISIBLE);//晋升初级作业员，显示文案
        }else if(userRank== 6){
            rankImage.setBackgroundResource(R.drawable.senior_yellow_bg);
            nameRankView.setVisibility(View.GONE);
        }

        Button btnOk = (Button) findViewById(R.id.ok_dialog);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener must be non-null, and it is called before the dialog dismisses
                // itself.
                listener.onClickListener();
                dismiss();
            }
        });


    }


    public interface OkListener {
        public void onClickListener();
    }
}
