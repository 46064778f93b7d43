// Stand-in for Taobao member login (com.ali.user.open), which no registry serves: no one is signed in through Taobao, so a sign-in attempt fails with "not signed in". (its toast helper)
package com.ali.user.open.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
