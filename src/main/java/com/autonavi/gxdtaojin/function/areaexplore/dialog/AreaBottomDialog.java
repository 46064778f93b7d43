/*
 * Shows a bottom sheet listing areas in either switch mode or remove mode. showDialog packs the
 * area list and the starting mode into the fragment arguments, and onCreateDialog reads them back,
 * inflates the layout, wires the buttons in bindViews and then draws the current mode in updateUi.
 * The second button flips removeState and redraws, and the confirm button reports the adapter's
 * selected index and the mode to the SwitchAreaCallback without dismissing. The callback is set
 * only through setCallback, so callers set it on the dialog that showDialog returns.
 */
package com.autonavi.gxdtaojin.function.areaexplore.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.adapter.SwitchAreaAdapter;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.SwitchAreaBundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class AreaBottomDialog extends BottomSheetDialogFragment {

    /**
     * Argument keys written by showDialog and read back in onCreateDialog; both sides must use the
     * same names.
     */
    public static final String AREA_LIST = "area_list";
    public static final String IS_REMOVE_STATE = "is_remove_state";
    public TextView firstBtn, moreAreaBtn;
    public TextView secondBtn;
    public RecyclerView recyclerView;
    public TextView confirmBtn;
    public TextView cancelBtn;


    public ArrayList<SwitchAreaBundle> areaList;
    /**
     * True while the sheet is in remove mode and false in switch mode; it starts from the argument
     * and the second button flips it.
     */
    public boolean removeState;
    public SwitchAreaCallback callback;
    public SwitchAreaAdapter adapter;

    /**
     * 统计具备移除条件的区域个数
     *
     * @return 可以移除的区域的个数
     */
    public final int countRemovable() {
        if (areaList.isEmpty()) {
            return 0;
        }

        int count = 0;
        // Besides counting, this loop clears isSelected on every area that cannot be removed; for
        // example canRemove values true, false, true return 2 and deselect the middle entry.
        for (SwitchAreaBundle bundle : areaList) {
            if (!bundle.canRemove) {
                bundle.isSelected = false;
            } else {
                count++;
            }
        }

        return count;
    }

    public final void bindViews(View view) {
        moreAreaBtn = view.findViewById(R.id.more_area_btn);
        firstBtn = view.findViewById(R.id.first_btn);
        secondBtn = view.findViewById(R.id.second_btn);
        recyclerView = view.findViewById(R.id.recycler_view);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);

        adapter = new SwitchAreaAdapter(getContext());

        moreAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the sheet before routing to the task map screen by its ARouter path.
                dismissAllowingStateLoss();
                ARouter.getInstance().build("/app/areaexplore/TaskMapActivity").navigation();
            }
        });
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeState = !removeState;
                updateUi();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; the callback decides what to do with the index and the
                // mode.
                if (callback != null) {
                    //执行移除或切换的逻辑
                    callback.onConfirm(adapter.getSelectedIndex(), removeState);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public final void updateUi() {
        // In remove mode confirm is enabled only when at least one area is removable, and the
        // countRemovable call also clears non-removable selections before the list reaches the
        // adapter; switch mode always enables confirm.
        if (removeState) {
            firstBtn.setText("移除区域");
            secondBtn.setText("切换区域");

            if (countRemovable() > 0) {
                //可以点击
                confirmBtn.setEnabled(true);
                confirmBtn.setBackground(getResources().getDrawable(R.drawable.shape_solid_e64a16_radius_8px));
            } else {
                //无法点击
                confirmBtn.setEnabled(false);
                confirmBtn.setBackground(getResources().getDrawable(R.drawable.shape_solid_66e64a16_radius_8px));
            }
        } else {
            firstBtn.setText("切换区域");
            secondBtn.setText("移除区域");

            confirmBtn.setEnabled(true);
            confirmBtn.setBackground(getResources().getDrawable(R.drawable.shape_solid_e64a16_radius_8px));
        }


        //ui配置好之后，设置适配器，初始化recyclerview

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The layout manager and adapter are set again on every call, so toggling the mode
        // reattaches the same adapter with the new mode.
        recyclerView.setAdapter(adapter);

        adapter.setAreaBundles(areaList, removeState);
    }

    public void setCallback(SwitchAreaCallback switchAreaCallback) {
        this.callback = switchAreaCallback;
    }

    /**
     * Builds and shows a new dialog rather than this instance and returns it so the caller can set
     * the callback; returns null when fragmentManager is null or the list is empty.
     */
    public AreaBottomDialog showDialog(FragmentManager fragmentManager, ArrayList<SwitchAreaBundle> switchAreaBundleList, boolean isRemoveState) {
        if (fragmentManager == null || switchAreaBundleList.isEmpty()) {
            return null;
        }
        AreaBottomDialog dialog = new AreaBottomDialog();

        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList(AREA_LIST, switchAreaBundleList);
        bundle.putBoolean(IS_REMOVE_STATE, isRemoveState);
        dialog.setArguments(bundle);

        dialog.show(fragmentManager, "AreaBottomDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Arguments must exist, which holds when the dialog came from showDialog; the mode falls
        // back to switch mode when the flag is missing.
        areaList = getArguments().getParcelableArrayList(AREA_LIST);
        removeState = getArguments().getBoolean(IS_REMOVE_STATE, false);

        View view = View.inflate(getContext(), R.layout.layout_bottom_dialog_area_explore, null);

        dialog.setContentView(view);

        // bindViews must run first, because updateUi uses the views and the adapter it creates.
        bindViews(view);
        updateUi();

        return dialog;
    }

    public interface SwitchAreaCallback {
        /**
         * 确认按钮点击的回调
         *
         * @param selectedIndex 选中的item下标
         * @param removeState   当前的状态,是否是删除状态
         */
        void onConfirm(int selectedIndex, boolean removeState);

    }
}
