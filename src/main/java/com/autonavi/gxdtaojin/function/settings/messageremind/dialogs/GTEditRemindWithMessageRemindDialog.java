/*
 * Shows the edit reminder dialog with a message-remind check box, and reports the box's state
 * through OnResult when the left button is pressed. Touching outside does not close it.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.databinding.DialogEditRemindWithMessageRemindBinding;

/**
 * 编辑任务说明弹窗，带"开启短信提醒"勾选框。点按钮关闭弹窗并回报勾选结果。
 */
public class GTEditRemindWithMessageRemindDialog extends Dialog {

    public interface OnResult {
        void onResult(boolean openMessageRemind);
    }

    private final OnResult onResult;

    public GTEditRemindWithMessageRemindDialog(@NonNull Context context, @NonNull OnResult onResult) {
        super(context);
        this.onResult = onResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogEditRemindWithMessageRemindBinding binding = DialogEditRemindWithMessageRemindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.btnDialogLeft.setOnClickListener(v -> {
            // The check box is read at click time, after dismiss; the binding captured by the
            // lambda still holds its views.
            dismiss();
            onResult.onResult(binding.messageRemindCheckBox.isChecked());
        });
    }
}
