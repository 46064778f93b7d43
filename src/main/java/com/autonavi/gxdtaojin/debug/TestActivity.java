/*
 * Debug screen whose handler loads one task configuration by a fixed id and shows a toast with
 * either the loader's failure message or a fixed success text.
 */
package com.autonavi.gxdtaojin.debug;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ali.user.open.core.util.ToastUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.gxdtaojin.R;
import com.alsavio.taskconfig.model.TaskConfigDetailData;

import unnamed.TaskConfigLoader;
import unnamed.ToastUtils;

@Route(path = "/app/TestActivity")
public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    public void loadTask(View view) {
        // Passes this activity as the context; the outcome arrives only through the callback,
        // whose two branches each show one toast.
        TaskConfigLoader.load(this, "429793", new TaskConfigLoader.LoadCallback() {
            @Override
            public void onFail(@NonNull String message) {
                ToastUtils.showMessage(message);
            }

            @Override
            public void onSuccess(@NonNull TaskConfigDetailData detailData) {
                ToastUtils.showMessage("加载成功");
            }
        });
    }

    /**
     * Uses a different toast utility from loadTask, one that takes this activity as its context.
     */
    public final void showToast(String msg) {
        ToastUtil.showToast(TestActivity.this, msg);
    }
}
