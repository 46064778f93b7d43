/*
 * An activity that closes itself as soon as it is created; launch starts it from another activity
 * with FLAG_ACTIVITY_NEW_TASK.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.gxdtaojin.base.CPBaseActivity;

public class AutoFinishActivity extends CPBaseActivity {
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AutoFinishActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing right after super.onCreate means this screen never sets a layout.
        finish();
    }
}
