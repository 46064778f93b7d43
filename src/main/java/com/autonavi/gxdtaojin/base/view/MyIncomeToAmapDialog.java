/*
 * Full-screen dialog that, three seconds after it is shown, opens a wallet feature in an external
 * map app through a custom URI and then dismisses itself. If starting that activity throws, it
 * shows a two-button prompt instead, whose positive button opens a download page in a browser. The
 * delayed launch is skipped when the dialog is already dismissed or the activity is finishing.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class MyIncomeToAmapDialog extends Dialog
{
   /**
    * The owning activity starts the external activity and hosts the fallback prompt.
    */
   private Activity activity = null;

   public MyIncomeToAmapDialog(Activity activity) {
      super(activity, R.style.FullScreenDialog);
      this.activity = activity;
   }

   /**
    * These static accessors let the anonymous Runnable and the listener reach the activity and the
    * launch method.
    */
   public static Activity getActivity(
            MyIncomeToAmapDialog myIncomeToAmapDialog) {
      return myIncomeToAmapDialog.activity;
   }

   public static void launchAmapWallet(MyIncomeToAmapDialog myIncomeToAmapDialog) {
      myIncomeToAmapDialog.openAmapWallet();
   }

   private void openAmapWallet() {
      try {
         // ACTION_VIEW with a custom scheme; if no app handles it, startActivity throws
         // ActivityNotFoundException, which the catch turns into the download prompt.
         Uri uri = Uri.parse("androidamap://openFeature?featureName=Wallet");
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(uri);
         activity.startActivity(intent);

      } catch (Exception e) {
         e.printStackTrace();

         // 如果唤起失败，提示用户下载高德地图

         showDownloadPrompt();
      }
   }

   private void showDownloadPrompt() {

      // No prompt is built for an activity that is going away.
      if (activity.isFinishing()) {
         return;
      }

      final CPCommonDialog dialog = new CPCommonDialog(activity);
      dialog.prepareCustomTwoBtnDialog(null, "安装高德地图后，使用高德钱包即可全部提现！请下载高德地图",
                                       "下载", "取消", new CPCommonDialog.OnDialogButtonsPressedListener() {

                                          @Override
                                          public void onPositiveButtonPressed() {
                                             // Acts only while the prompt is still showing, so a
                                             // second tap after dismissal starts nothing.
                                             if (dialog.isShowing()) {
                                                dialog.dismiss();
                                                try {
                                                   Uri uri = Uri
                                                            .parse("https://m.autonavi.com");
                                                   Intent intent = new Intent(
                                                            Intent.ACTION_VIEW, uri);
                                                   MyIncomeToAmapDialog.getActivity(MyIncomeToAmapDialog.this)
                                                            .startActivity(intent);
                                                } catch (Exception e) {
                                                   e.printStackTrace();
                                                }
                                             }
                                          }

                                          @Override
                                          public void onNegativeButtonPressed() {
                                             if (dialog.isShowing()) dialog.dismiss();
                                          }
                                       }).show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.gxdtaojin_to_amap_layout);

      // Touches outside do not cancel the dialog; the back key still can.
      setCanceledOnTouchOutside(false);
   }

   @Override
   public void show() {
      super.show();

      // 3秒后如果弹出窗口还显示，则拉起高德App，并关闭窗口
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            // Both conditions are checked when the delay ends, three seconds after show, not at
            // the moment show is called.
            if (MyIncomeToAmapDialog.this.isShowing() && !getActivity(MyIncomeToAmapDialog.this).isFinishing()) {
               launchAmapWallet(MyIncomeToAmapDialog.this);
               MyIncomeToAmapDialog.this.dismiss();
            }
         }
      }, 3000);
   }
}
