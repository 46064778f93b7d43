/*
 * Debug screen with View-taking handlers that remove a stored upgrade-ignore setting from the
 * AppConfig store and fill dialog display data with random GBK-decoded text.
 */
package com.autonavi.gxdtaojin.debug;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.homedialog.data.DialogDisplayData;

import unnamed.ConfigStore;
import unnamed.ToastUtils;

@Route(path = "/app/HomeDialogTestActivity")
public class HomeDialogTestActivity extends AppCompatActivity {

    /**
     * Each of the length rounds decodes one random two-byte pair as GBK and appends the result; a
     * length of 0 or less yields an empty string.
     */
    public static String randomGbkString(int length) {
        StringBuilder sb = new StringBuilder();
        java.util.Random random = new java.util.Random();
        String string = "";
        for (int i = 0; i < length; i++) {
            int highByte = 0xB0 + Math.abs(random.nextInt(39));
            int lowByte = 0xA1 + Math.abs(random.nextInt(93));
            byte[] bytes = {Integer.valueOf(highByte).byteValue(), Integer.valueOf(lowByte).byteValue()};
            // If GBK is unsupported, the catch leaves string unchanged, so the previous round's
            // text is appended again, and nothing is appended on the first round.
            try {
                string = new String(bytes, "GBK");
            } catch (java.io.UnsupportedEncodingException e) {
                // ignore
            }
            sb.append(string);
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_dialog_home);
    }

    public void resetVersionCheck(View view) {
        // Removes the ignoreUpgrade entry from the AppConfig store instead of overwriting it.
        ConfigStore.remove("AppConfig", "ignoreUpgrade");
        ToastUtils.show("重置版本检查升级");
    }

    public void showDefaultDialog(View view) {

        SwitchCompat outsideSwitch = findViewById(R.id.switch_outside);

        DialogDisplayData data = new DialogDisplayData();
        data.setTitle("标题");
        // Kotlin's nextInt(10, 200) excludes the upper bound, so the content comes from 10 to 199
        // rounds of random text.
        data.setContent(randomGbkString(kotlin.random.Random.Default.nextInt(10, 200)));
        // Outside-tap cancelling follows the switch state at the moment of the call, while
        // back-press cancelling is always enabled.
        data.setOutsideCancelable(outsideSwitch.isChecked());
        data.setBackPressCancelable(true);

    }
}
