// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: the Taobao account signed in on the device is the one that the system property standin.taobao.account names; an authorisation asked of it is granted with an auth code that names that account, and with none set it fails with "not signed in". (its toast helper)
package com.ali.user.open.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
